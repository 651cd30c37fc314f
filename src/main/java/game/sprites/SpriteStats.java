/*
 * Sets up two shared Paint objects that draw text in a font loaded from the app's assets, and maps
 * the display size to a font dimension resource id and to a speed value. initialiseObjects needs
 * GameView.moContext, and both lookups read the default display through GameView.moGameActivity.
 */
package game.sprites;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import game.airhockey.GameView;
import game.airhockey.R;

public class SpriteStats {
	// paint objects
	public static Paint moPaint;
	public static Paint moPaint2;
	
	public static void initialiseObjects() {
		moPaint = new Paint();
		moPaint.setColor(Color.GRAY);
		moPaint.setTextSize(12);
		moPaint.setFakeBoldText(true);
		moPaint2 = new Paint();
		moPaint2.setColor(Color.GREEN);
		moPaint2.setTextSize(14);
		moPaint2.setFakeBoldText(true);
		
		// Both paints share this one Typeface, so the asset is loaded once per call.
		Typeface loFont = Typeface.createFromAsset(GameView.moContext.getAssets(), "Crysta.ttf");
		moPaint.setTypeface(loFont);
		moPaint2.setTypeface(loFont);
	}
	
	/**
	 * Returns an R.dimen id, not a size, and the caller resolves it. Width divided by
	 * liWidthDivider with integer division falls into steps of 5, e.g. 1080 / 40 = 27 gives
	 * font_size_25, and 65 or more gives font_size_65.
	 */
	public static int getFontSizeForDevice(int liWidthDivider) {
		DisplayMetrics metrics = new DisplayMetrics();
		GameView.moGameActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int pixels = metrics.widthPixels;
		if (pixels / liWidthDivider < 15) {
			return R.dimen.font_size_10;
		} else if (pixels / liWidthDivider < 20) {
			return R.dimen.font_size_15;
		} else if (pixels / liWidthDivider < 25) {
			return R.dimen.font_size_20;
		} else if (pixels / liWidthDivider < 30) {
			return R.dimen.font_size_25;
		} else if (pixels / liWidthDivider < 35) {
			return R.dimen.font_size_30;
		} else if (pixels / liWidthDivider < 40) {
			return R.dimen.font_size_35;
		} else if (pixels / liWidthDivider < 45) {
			return R.dimen.font_size_40;
		} else if (pixels / liWidthDivider < 50) {
			return R.dimen.font_size_45;
		} else if (pixels / liWidthDivider < 55) {
			return R.dimen.font_size_50;
		} else if (pixels / liWidthDivider < 60) {
			return R.dimen.font_size_55;
		} else if (pixels / liWidthDivider < 65) {
			return R.dimen.font_size_60;
		} else {
			return R.dimen.font_size_65;
		}
	}

	/**
	 * Uses the display height, and taller displays get smaller values in steps of 100 pixels, e.g.
	 * 720 gives 15.
	 */
	public static int getSpeedForDevice() {
		DisplayMetrics metrics = new DisplayMetrics();
		GameView.moGameActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int pixels = metrics.heightPixels;
		if (pixels < 300) {
			return 40;
		} else if (pixels < 400) {
			return 35;
		} else if (pixels < 500) {
			return 30;
		} else if (pixels < 600) {
			return 25;
		} else if (pixels < 700) {
			return 20;
		} else if (pixels < 800) {
			return 15;
		} else {
			return 10;
		}
	}

}
