/*
 * Lays out a new round from the current surface size. Striker and opponent become squares whose
 * side is the surface width divided by their ratio, each centred horizontally. The striker's top
 * sits at 13/20 of the height and the opponent's at 4/20; for a height of 800 that gives 520 and
 * 160. The disc is centred and given its starting speed and a random start. GameView's surface
 * width and height must already be set.
 */
package game.airhockey;

import game.sprites.SpriteDisc;
import game.sprites.SpriteOpponent;
import game.sprites.SpriteStriker;

public class GameConfiguration{
	
	public static void initialiseObjects(){
		SpriteStriker.miImageWidth  = GameView.miSurfaceWidth / SpriteStriker.SCREEN_STRIKER_RATIO;
		SpriteStriker.miImageHeight = GameView.miSurfaceWidth / SpriteStriker.SCREEN_STRIKER_RATIO;
		// Boundaries are derived from the image size, so they are refreshed only after the width
		// and height are assigned.
		SpriteStriker.updateBoundaries();
		
		SpriteOpponent.miImageWidth  = GameView.miSurfaceWidth / SpriteOpponent.SCREEN_STRIKER_RATIO;
		SpriteOpponent.miImageHeight = GameView.miSurfaceWidth / SpriteOpponent.SCREEN_STRIKER_RATIO;
		SpriteOpponent.updateBoundaries();
		
		SpriteStriker.miPosX = (GameView.miSurfaceWidth / 2) - (SpriteStriker.miImageWidth / 2);
		SpriteStriker.miPosY = (int)((GameView.miSurfaceHeight / 20.0f) * 13);
		
		SpriteOpponent.miPosX = (GameView.miSurfaceWidth / 2) - (SpriteOpponent.miImageWidth / 2);
		SpriteOpponent.miPosY = (int)((GameView.miSurfaceHeight / 20.0f) * 4);
		
		SpriteDisc.mPosX = (GameView.miSurfaceWidth / 2) - (SpriteDisc.miImageWidth / 2);
		SpriteDisc.mPosY = (GameView.miSurfaceHeight / 2) - (SpriteDisc.miImageHeight / 2);
		SpriteDisc.updateBoundaries();
		SpriteDisc.movePixels = SpriteDisc.INITIAL_MOVEMENT_PIXELS;
		SpriteDisc.startRandom();
	}
	
}
