/*
 * Stand-in for the ad service's AdSize (see README): only the banner size that GameActivity asks for.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int miWidthDp;
	final int miHeightDp;

	private AdSize(int piWidthDp, int piHeightDp) {
		miWidthDp = piWidthDp;
		miHeightDp = piHeightDp;
	}
}
