/*
 * Keeps home and away scores as shared static state and draws each as a digit bitmap chosen by the
 * score value. initialiseObjects resets both scores, loads the images and calls positionImages to
 * scale and place them. It needs GameView.moContext and the surface size already set. draw reads
 * the points and images, so it must come after initialisation, and each score must stay between 0
 * and MAX_GOALS to index a bitmap.
 */
package game.sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import game.airhockey.GameView;
import game.airhockey.R;

public class SpriteScoreboard {

	public static final int MAX_GOALS = 10;
	public static int mWidth = 0;
	public static int mHeight = 0;
	public static int miScoreHome = 0;
	public static int miScoreAway = 0;
	private static Bitmap[] moScoreImages;
	public static Point moHomeScorePoint;
	public static Point moAwayScorePoint;

	public static void initialiseObjects() {
		miScoreHome = 0;
		miScoreAway = 0;
		// One slot per score from 0 to MAX_GOALS inclusive, so the index equals the score shown.
		moScoreImages = new Bitmap[MAX_GOALS + 1];
		moScoreImages[0] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.zero);
		moScoreImages[1] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.one);
		moScoreImages[2] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.two);
		moScoreImages[3] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.three);
		moScoreImages[4] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.four);
		moScoreImages[5] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.five);
		moScoreImages[6] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.six);
		moScoreImages[7] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.seven);
		moScoreImages[8] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.eight);
		moScoreImages[9] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.nine);
		moScoreImages[10] = BitmapFactory.decodeResource(
				GameView.moContext.getResources(), R.drawable.ten);
		positionImages();
	}

	public static void draw() {
		GameView.moCanvas.drawBitmap(moScoreImages[miScoreHome],
				moHomeScorePoint.x, moHomeScorePoint.y, null);
		GameView.moCanvas.drawBitmap(moScoreImages[miScoreAway],
				moAwayScorePoint.x, moAwayScorePoint.y, null);
	}

	public static void positionImages() {
		// Both images sit at 93% of the height, home at 2/20 and away at 17/20 of the width; an
		// 800x480 surface gives (80, 446) and (680, 446).
		moHomeScorePoint = new Point(
				(int) (GameView.miSurfaceWidth * 2.0f / 20.0f),
				(int) ((GameView.miSurfaceHeight / 100f) * 93));

		moAwayScorePoint = new Point(
				(int) (GameView.miSurfaceWidth * 17.0f / 20.0f),
				(int) ((GameView.miSurfaceHeight / 100f) * 93));

		for (int i=0; i < moScoreImages.length; i++) {
			// Each image becomes width/20 by height/13 with integer division, e.g. 40x36 on
			// 800x480.
			moScoreImages[i] = Bitmap.createScaledBitmap(moScoreImages[i], (GameView.miSurfaceWidth / 20), (GameView.miSurfaceHeight / 13), true);
		}

	}

}
