package game.sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import game.airhockey.GameView;
import game.airhockey.R;

public class SpriteStriker {
	// definition fields
	public static int miPosX = 0;
	public static int miPosY = 0;
	public static int miImageWidth = 0;
	public static int miImageHeight = 0;
	public static int miLeftBoundary;
	public static int miRightBoundary;
	public static int miTopBoundary = 0;
	public static int miBottomBoundary;
	public static Bitmap moImage;
	public static boolean mlStrikerPause = false;
	private static final int STRUCK_CHECK_DELAY = 250;
	private static long mlTimeToCheckIfStruck = System.currentTimeMillis();
	public static boolean mlRecentlyStruck = false;
	public static int miTouchTopBoundary = 0; // the region which is touched
												// responds
	public static int miTouchBottomBoundary = 0;
	public static int miTouchLeftBoundary = 0;
	public static int miTouchRightBoundary = 0;
	public static final int SCREEN_STRIKER_RATIO = 5;
	public static final int STRIKE_RANGE = 20;
	public static final int MOVE_PIXELS = 4;
	public static int miCurrentMotion = 0;
	public static final int MOTION_NONE = 0;
	public static final int MOTION_LEFT = 1;
	public static final int MOTION_RIGHT = 2;
	public static final int MOTION_UP = 3;
	public static final int MOTION_DOWN = 4;
	public static int miMovementSpeedX;
	public static int miMovementSpeedY;
	public static final int MOVEMENT_TIME_CHECK = 50;

	public static void initialiseObjects() {
		moImage = BitmapFactory.decodeResource(GameView.moContext
				.getResources(), R.drawable.striker);
	}

	public static void update() {
		// Moving first means the hit test sees this frame's position.
		updateOnKeyMotion();
		checkStrikerDiscPosition();
	}

	public static void draw() {
		GameView.moCanvas.drawBitmap(moImage, miPosX, miPosY, null);
	}

	/**
	 * The touch region spans 50-81% of the height and 18-81% of the width. The limits extend it by
	 * half the image on each side, and the clamp in updateOnKeyMotion subtracts the full image
	 * size, so the striker's centre stays inside the touch region. The current miImageWidth and
	 * miImageHeight are used, so set them first. On 720x1280 this gives touch top 640, bottom
	 * 1036, left 129 and right 583.
	 */
	public static void updateBoundaries() {
		miTouchTopBoundary = (int) ((GameView.miSurfaceHeight / 100f) * 50);
		miTouchBottomBoundary = (int) ((GameView.miSurfaceHeight / 100f) * 81);
		miTouchLeftBoundary = (int) ((GameView.miSurfaceWidth / 100f) * 18);
		miTouchRightBoundary = (int) ((GameView.miSurfaceWidth / 100f) * 81);
		miTopBoundary = miTouchTopBoundary - (miImageHeight / 2);
		miBottomBoundary = miTouchBottomBoundary + (miImageHeight / 2);
		miLeftBoundary = miTouchLeftBoundary - (miImageWidth / 2);
		miRightBoundary = miTouchRightBoundary + (miImageWidth / 2);
	}

	/**
	 * Strikes move the striker without clamping. The limits only apply when updateOnKeyMotion next
	 * runs.
	 */
	public static void strikeDiscUp() {
		miPosY -= STRIKE_RANGE;
	}

	public static void strikeDiscUpLeft() {
		miPosX -= STRIKE_RANGE;
		miPosY -= STRIKE_RANGE;
	}

	public static void strikeDiscUpRight() {
		miPosX += STRIKE_RANGE;
		miPosY -= STRIKE_RANGE;
	}

	public static void updateOnKeyMotion() {
		// move the striker
		if (miCurrentMotion == MOTION_LEFT) {
			miPosX -= MOVE_PIXELS;
		} else if (miCurrentMotion == MOTION_RIGHT) {
			miPosX += MOVE_PIXELS;
		} else if (miCurrentMotion == MOTION_UP) {
			miPosY -= MOVE_PIXELS;
		} else if (miCurrentMotion == MOTION_DOWN) {
			miPosY += MOVE_PIXELS;
		}

		// check boundaries of movement
		if (miPosX < miLeftBoundary) {
			miPosX = miLeftBoundary;
			miCurrentMotion = MOTION_NONE;
		} else if (miPosX > miRightBoundary - miImageWidth) {
			miPosX = miRightBoundary - miImageWidth;
			miCurrentMotion = MOTION_NONE;
		}
		if (miPosY < miTopBoundary) {
			miPosY = miTopBoundary;
			miCurrentMotion = MOTION_NONE;
		} else if (miPosY > miBottomBoundary - miImageHeight) {
			miPosY = miBottomBoundary - miImageHeight;
			miCurrentMotion = MOTION_NONE;
		}

		// check position of disc in relation to striker
		checkStrikerDiscOverlap();
	}

	public static void checkStrikerDiscPosition() {
		// skip the check for a short while after a strike
		if (mlRecentlyStruck) {
			// For 250 ms after a strike no new hit is registered, so one contact that lasts
			// several frames counts only once.
			if (System.currentTimeMillis() > (mlTimeToCheckIfStruck + STRUCK_CHECK_DELAY)) {
				mlRecentlyStruck = false;
			} else {
				return;
			}
		}

		// check if hit
		if (SpriteDisc.mPosY + SpriteDisc.miImageHeight >= miPosY
				&& SpriteDisc.mPosY <= miPosY + miImageHeight
				&& SpriteDisc.mPosX + SpriteDisc.miImageWidth >= miPosX
				&& SpriteDisc.mPosX <= miPosX + miImageWidth) {

			// if it is not already recording movement, start recording it now
			// (for movement speed calculation)
			if (!GameView.mbStrikerMovementStart) {
				// record the movement speed
				miMovementSpeedX = Math.abs((miPosX + (miImageWidth / 2))
						- (GameView.moStrikerMovementStartPoint.x));
				// Speed is the pixel distance from the recorded start point to the striker centre,
				// not divided by time. It is measured only while no movement is marked as started.
				// miMovementSpeedY is zeroed after every hit, so later hits in the same movement
				// fall into the slow band.
				miMovementSpeedY = Math.abs((miPosY + (miImageHeight / 2))
						- (GameView.moStrikerMovementStartPoint.y));

				// mark movement as started and reset its start time
				GameView.mbStrikerMovementStart = true;
				GameView.mlStrikerMovementStartTime = 0;
			}

			// choose the disc direction and angle from where the disc hit the
			// striker
			if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 5) > miPosX
					+ miImageWidth) {
				// disc almost past the right edge of the striker
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}
				// Angle runs from DISC_ANGLE_15 at the outer edge zones to DISC_ANGLE_90 in the
				// middle seventh of the striker. Zones are tested from the right edge leftwards and
				// the first match wins. In each zone, a disc centre above the striker centre picks
				// the first movement value.
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_15;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ miImageWidth) {
				// disc centre past the right edge of the striker
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_30;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 6f) / 7f)) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_45;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 5f) / 7f)) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_60;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 4f) / 7f)) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_75;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 3f) / 7f)) {
				// disc centre near the middle of the striker
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN;
				}
				// Only the middle zone moves the disc straight up or down. Right zones send it
				// up-right or down-right, and left zones up-left or down-left.
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_90;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 2f) / 7f)) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_75;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX
					+ ((miImageWidth * 1f) / 7f)) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_60;
			} else if (SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2f) > miPosX) {
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					// disc centre above striker centre
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_45;
			} else if ((SpriteDisc.mPosX + ((SpriteDisc.miImageWidth / 5f) * 4f)) > miPosX) {
				// disc on the left edge of the striker
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_30;
			} else {
				// disc almost past the left edge of the striker
				if (SpriteDisc.mPosY + (SpriteDisc.miImageHeight / 2) < miPosY
						+ (miImageHeight / 2)) {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				} else {
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}
				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_15;
			}

			// check movement speed to calculate how fast to hit the disc
			if (miMovementSpeedY <= (MOVEMENT_TIME_CHECK / 10f)) {
				// movement was very slow, so it should hit the disc a little
				// slower
				if (SpriteDisc.movePixels >= 5) {
					// With MOVEMENT_TIME_CHECK at 50 the bands are up to 5, 6 to 30, and over 30.
					// For example, 21 gives 21/7+3 = 6, 40 gives 40/5+3 = 11, and 50 or more caps
					// at 13. A slow hit lowers the speed by 2 only while it is at least 5, so this
					// branch never takes it below 3.
					SpriteDisc.movePixels -= 2;
				}
			} else if (miMovementSpeedY > (MOVEMENT_TIME_CHECK / 10f)
					&& miMovementSpeedY <= (MOVEMENT_TIME_CHECK * 0.6f)) {
				// movement was normal
				SpriteDisc.movePixels = (miMovementSpeedY / 7) + 3;
			} else if (miMovementSpeedY > (MOVEMENT_TIME_CHECK * 0.6f)) {
				// movement was fast, hit it faster
				SpriteDisc.movePixels = (miMovementSpeedY < (MOVEMENT_TIME_CHECK * 1f) ? (miMovementSpeedY / 5)
						: 10) + 3;
			}

			// reset movement parameters
			miMovementSpeedY = 0;

			// record the fact that the disc has been struck
			SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_STRIKER;

			// record the main time struck check
			mlRecentlyStruck = true;
			// Starts the 250 ms window checked at the top of this method.
			mlTimeToCheckIfStruck = System.currentTimeMillis();
		}
	}

	public static void checkStrikerDiscOverlap() {
		// move the disc above the striker when it overlaps the striker's upper half
		if (SpriteDisc.mPosX + SpriteDisc.miImageWidth > miPosX
				&& SpriteDisc.mPosX < miPosX + miImageWidth
				&& SpriteDisc.mPosY + SpriteDisc.miImageHeight > miPosY
				&& SpriteDisc.mPosY < miPosY + miImageHeight) {
			// Overlap uses strict comparisons, unlike the inclusive hit test, so edges that only
			// touch are left alone. Only a disc whose bottom is above the striker's middle is
			// lifted to sit directly on top. A deeper overlap is not moved.
			if (SpriteDisc.mPosY + SpriteDisc.miImageHeight < miPosY
					+ (miImageHeight / 2)) {
				SpriteDisc.mPosY = miPosY - SpriteDisc.miImageHeight;
			}
		}
	}

}
