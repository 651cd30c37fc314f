/*
 * Stand-in for the ad service's banner view (see README). Nothing goes to a network: a loaded banner
 * takes its AdSize in dp and shows one plain colour.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize moAdSize;
	private boolean mbLoaded = false;

	public AdView(Activity poActivity, AdSize poAdSize, String psAdUnitId) {
		super(poActivity);
		moAdSize = poAdSize;
	}

	public void loadAd(AdRequest poAdRequest) {
		mbLoaded = true;
		invalidate();
	}

	@Override
	protected void onMeasure(int piWidthSpec, int piHeightSpec) {
		float lfDensity = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int)(moAdSize.miWidthDp * lfDensity), (int)(moAdSize.miHeightDp * lfDensity));
	}

	@Override
	protected void onDraw(Canvas poCanvas) {
		if(mbLoaded) {poCanvas.drawColor(Color.MAGENTA);}
	}
}
