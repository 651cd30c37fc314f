package game.sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import game.airhockey.GameEngine;
import game.airhockey.GameView;
import game.airhockey.R;

/**
 * Puck state and movement. All fields are static, so there is one puck per process.
 */
public class SpriteDisc {

	// Bitmap for the puck's image -> Hold reference
	public static Bitmap moImage;

	// Coordinates (top-left of image bounds)
	public static int mPosX = 0;
	public static int mPosY = 0;

	// Image size based on ratio of screen size
	public static int miImageWidth = 0;
	public static int miImageHeight = 0;
	public static final int SCREEN_DISC_RATIO = 10; // Width of the screen divided by this is the diameter of the ball 
	
	// Number of pixels that the puck moves each update cycle
	public static int movePixels = 3;
    public static final int INITIAL_MOVEMENT_PIXELS = 3;
    public static final int MINIMUM_MOVEMENT_PIXELS = 3;

	// Current movement directions -> Static Integer Inputs
	public static final int DISC_STILL = 0;
	public static final int DISC_MOVE_UP = 1;
	public static final int DISC_MOVE_DOWN = 2;
	public static final int DISC_MOVE_UP_LEFT = 3;
	public static final int DISC_MOVE_UP_RIGHT = 4;
	public static final int DISC_MOVE_DOWN_LEFT = 5;
	public static final int DISC_MOVE_DOWN_RIGHT = 6;
	// Current movement direction and angle
	public static int miDiscMovement = DISC_MOVE_UP;	// Movement initially upwards
	/**
	 * Stored as an index into the DISC_ANGLE_* constants, not in degrees.
	 */
	public static int miDiscAngle = SpriteDisc.DISC_ANGLE_90;	// Angle initially 90 degrees
	
	// Static Integer Inputs for different angles
	public static final int DISC_ANGLE_15 = 0;
	public static final int DISC_ANGLE_30 = 1;
	public static final int DISC_ANGLE_45 = 2;
	public static final int DISC_ANGLE_60 = 3;
	public static final int DISC_ANGLE_75 = 4;
	public static final int DISC_ANGLE_90 = 5;
	
	// Actual movement pixels for X & Y (based on speed and angle)
	public static int miMoveXPixels = 0;
	public static int miMoveYPixels = 0;

	// Variables used to ensure that the puck is not marked as being struck more than once
	public static boolean mlRecentlyStruck = false;
	private static final int STRUCK_CHECK_DELAY = 50;	// Time in milliseconds before the program re-checks if puck is struck after already moving clear of a wall alignment
	/**
	 * Each contact with a wall resets this. The wall checks are then skipped for more than
	 * STRUCK_CHECK_DELAY ms, so the puck can move clear before it is tested again. Without this, a
	 * puck still over the boundary would flip direction every frame.
	 */
	private static long mlTimeToCheckIfStruck = System.currentTimeMillis();	// Used to check if x time in milliseconds has passed since the puck was struck
	
	// Input values for 'miLastStruckBy'
	public static final int STRUCK_BY_STRIKER = 0;
	public static final int STRUCK_BY_OPPONENT = 1;
	/*
	 	Last played who struck the puck
	 	Initially by striker
	 */
	public static int miLastStruckBy = STRUCK_BY_STRIKER;

	// Surface left and right positions almost vertically in centre of playing area...
	// ... for puck to move into the 'x' (opponents) or 'Y' (strikers) goal
    public static int miGoalLeftPosition;
    public static int miGoalRightPosition;

	// Theoretical wall boundaries of the game playing area
	public static int miTopBoundary = 0;
	public static int miBottomBoundary = 0;
	public static int miLeftBoundary = 0;
	public static int miRightBoundary = 0;
	
	/**
	 * Call after the surface size is known. The puck is square, with a size of surface width / 10.
	 * For a width of 480 that is 48x48.
	 */
	public static void initialiseObjects() {
		// Create reference (bitmap) for the ball
		moImage = BitmapFactory.decodeResource(GameView.moContext.getResources(), R.drawable.disc);
		
		// Calculate the width and height of the bitmap image used based on the game-layout
		miImageWidth = GameView.miSurfaceWidth / SCREEN_DISC_RATIO;
		// Uses the width for both sides on purpose, so the puck stays round on screens that are
		// not square.
		miImageHeight = GameView.miSurfaceWidth / SCREEN_DISC_RATIO;
		
		// Re-size the bitmap based on the ratio
	    moImage = Bitmap.createScaledBitmap(moImage, miImageWidth, miImageHeight, true);
	}
	
	/**
	 * For a 480x800 surface the walls are top 40, bottom 704, left 48 and right 432. The goal
	 * mouth is from 124 to 355 (26% and 74% of the width, rounded down).
	 */
	public static void updateBoundaries() {
		// Set theoretical wall boundaries of the game playing area
		miTopBoundary = (int)((GameView.miSurfaceHeight/100f) * 5f);
		miBottomBoundary = (int)((GameView.miSurfaceHeight/100f) * 88f);
		miLeftBoundary = (int)((GameView.miSurfaceWidth/100f) * 10f);
		miRightBoundary = (int)((GameView.miSurfaceWidth/100f) * 90f);
		
		// Set goal surface area left and right positions to check if goal has been scored
	    miGoalLeftPosition = (int)((GameView.miSurfaceWidth * 26f)/100f);
	    miGoalRightPosition = (int)((GameView.miSurfaceWidth * 74f)/100f);
	}
	
	/**
	 * While the puck is marked as struck, checkIfStruck is skipped. miMoveXPixels and
	 * miMoveYPixels then keep their last values, so the puck carries on with its previous step
	 * size.
	 */
	public static void update() {
		// Check if the disc has been struck
		if (mlRecentlyStruck) {
			// Check if x milliseconds have passed since the disc was struck
			if (System.currentTimeMillis() > (mlTimeToCheckIfStruck + STRUCK_CHECK_DELAY)) {
				mlRecentlyStruck = false;
			}
		} else {
			// Check if the disc has hit an object
			checkIfStruck();
		}
		
		// Update puck position based on object striking, angle and speed etc.
		updatePosition();
	}
	
	public static void draw() {
		// Draw the disc on the screen
		GameView.moCanvas.drawBitmap(
				moImage,
				mPosX,
				mPosY,
				null);
	}

	// Check to see if the puck has struck any of the theoretical 'walls' on the screen...
	// ... this will then determine what the return direction of the puck will be
	public static void checkIfStruck() {
		// Check if disc has reached the top of the game area
		if (mPosY < miTopBoundary) {
			// If the puck has entered the opponent's goal (without striking the goalpost)
			if (mPosX > miGoalLeftPosition && (mPosX+miImageWidth) < miGoalRightPosition) {
				// If last struck by the opponent, activate animation for opponent own goal
				if (miLastStruckBy == STRUCK_BY_OPPONENT) {
					// A goal only counts when the whole puck is strictly between the posts. If it
					// touches or overlaps a post, it bounces off the wall instead.
					SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_OWN_GOAL_OPPONENT);
				}
				// Disc was not last struck by opponent, activate animation for striker goal
				else {
					SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_GOAL_STRIKER);
				}
				
				// return - if a goal has been scored then none of the other statements should be processed
				return;
			}
			// Default - top wall contact
			else {
				// Switch the vertical direction of the disc
				if (miDiscMovement == DISC_MOVE_UP) {
					miDiscMovement = DISC_MOVE_DOWN;
				} else if (miDiscMovement == DISC_MOVE_UP_LEFT) {
					miDiscMovement = DISC_MOVE_DOWN_LEFT;
				} else if (miDiscMovement == DISC_MOVE_UP_RIGHT) {
					miDiscMovement = DISC_MOVE_DOWN_RIGHT;
				}
				
				// Re-duce the ball movement speed for each contact (if not already at minimum)
				if (movePixels > MINIMUM_MOVEMENT_PIXELS) {
					// The speed is lowered by 1 per contact but never goes below
					// MINIMUM_MOVEMENT_PIXELS (3).
					movePixels--;
				}
				
				// Disc is recently struck
				mlRecentlyStruck = true;
				// Disc struck time
				mlTimeToCheckIfStruck = System.currentTimeMillis();
			}
		}
		
		// Check if disc has reached the bottom of the game area
		if ((mPosY+miImageHeight) > miBottomBoundary) {
			// If the puck has entered the player's goal (without striking the goalpost)
			if (mPosX > miGoalLeftPosition && (mPosX+miImageWidth) < miGoalRightPosition) {
				// If last struck by the striker, activate animation for striker own goal
				if (miLastStruckBy == STRUCK_BY_STRIKER) {
					SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_OWN_GOAL_STRIKER);
				}
				// Disc was not last struck by striker, activate animation for opponent goal
				else {
					SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_GOAL_OPPONENT);
				}
				
				// Check to see if the phone should vibrate
				if (GameEngine.mbSettings_Vibrate) {
					// Only goals in the bottom goal vibrate the device.
					GameView.moVibrator.vibrate(400);	// Vibrate for x amount of milliseconds
				}
				
				// return - if a goal has been scored then none of the other statements should be processed
				return;
			}
			// Default - bottom wall contact
			else {
				// Switch the vertical direction of the disc
				if (miDiscMovement == DISC_MOVE_DOWN) {
					miDiscMovement = DISC_MOVE_UP;
				} else if (miDiscMovement == DISC_MOVE_DOWN_LEFT) {
					miDiscMovement = DISC_MOVE_UP_LEFT;
				} else if (miDiscMovement == DISC_MOVE_DOWN_RIGHT) {
					miDiscMovement = DISC_MOVE_UP_RIGHT;
				}
				
				// Re-duce the ball movement speed for each contact (if not already at minimum)
				if (movePixels > MINIMUM_MOVEMENT_PIXELS) {
					movePixels--;
				}
				
				// Disc is recently struck
				mlRecentlyStruck = true;
				// Disc struck time
				mlTimeToCheckIfStruck = System.currentTimeMillis();
			}
		}
		
		// Check if disc has reached the left wall of the game area
		if (mPosX < miLeftBoundary) {
			// Switch the horizontal direction of the disc
			if (miDiscMovement == DISC_MOVE_UP_LEFT) {
				// Purely vertical directions have no horizontal part to flip, so they are left as
				// they are.
				miDiscMovement = DISC_MOVE_UP_RIGHT;
			} else if (miDiscMovement == DISC_MOVE_DOWN_LEFT) {
				miDiscMovement = DISC_MOVE_DOWN_RIGHT;
			}
			
			// Re-duce the ball movement speed for each contact (if not already at minimum)
			if (movePixels > MINIMUM_MOVEMENT_PIXELS) {
				movePixels--;
			}
			
			// Disc is recently struck
			mlRecentlyStruck = true;
			// Disc struck time
			mlTimeToCheckIfStruck = System.currentTimeMillis();
		}
		
		// Check if disc has reached the right wall of the game area
		if ((mPosX+miImageWidth) > miRightBoundary) {
			// Switch the horizontal direction of the disc
			if (miDiscMovement == DISC_MOVE_UP_RIGHT) {
				miDiscMovement = DISC_MOVE_UP_LEFT;
			} else if (miDiscMovement == DISC_MOVE_DOWN_RIGHT) {
				miDiscMovement = DISC_MOVE_DOWN_LEFT;
			}
			
			// Re-duce the ball movement speed for each contact (if not already at minimum)
			if (movePixels > MINIMUM_MOVEMENT_PIXELS) {
				movePixels--;
			}
			
			// Disc is recently struck
			mlRecentlyStruck = true;
			// Disc struck time
			mlTimeToCheckIfStruck = System.currentTimeMillis();
		}
		
		// Calculate movements based on angle and movement pixels
		switch (miDiscAngle) {
			// The ratios are approximate. At the default speed of 3, ANGLE_15 moves 9 px in X and
			// 3 px in Y per frame, and ANGLE_75 moves 3 px in X and 9 px in Y.
			case DISC_ANGLE_15:
				miMoveXPixels = movePixels * 3;
				miMoveYPixels = movePixels;
				break;
			case DISC_ANGLE_30:
				miMoveXPixels = movePixels * 2;
				miMoveYPixels = movePixels;
				break;
			case DISC_ANGLE_45:
				miMoveXPixels = movePixels;
				miMoveYPixels = movePixels;
				break;
			case DISC_ANGLE_60:
				miMoveXPixels = movePixels;
				miMoveYPixels = movePixels * 2;
				break;
			case DISC_ANGLE_75:
				miMoveXPixels = movePixels;
				miMoveYPixels = movePixels * 3;
				break;
			case DISC_ANGLE_90:
				// With this angle the diagonal directions move only vertically.
				miMoveXPixels = 0;
				miMoveYPixels = movePixels;
				break;
				
			// Do nothing -> This should never be necessary
			default:
				break;
		}
	}

	// Update puck position based on object striking, angle and speed etc.
	public static void updatePosition() {
		// Disc moves up
        if (miDiscMovement == DISC_MOVE_UP) {
			// UP and DOWN use only the Y step, so a non-zero X step from the angle is ignored.
			mPosY -= miMoveYPixels;
		}
		// Disc moves down
		else if (miDiscMovement == DISC_MOVE_DOWN) {
			mPosY += miMoveYPixels;
		}
		// Disc moves up-left
		else if (miDiscMovement == DISC_MOVE_UP_LEFT) {
			mPosX -= miMoveXPixels;
			mPosY -= miMoveYPixels;
		}
		// Disc moves up-right
		else if (miDiscMovement == DISC_MOVE_UP_RIGHT) {
			mPosX += miMoveXPixels;
			mPosY -= miMoveYPixels;
		}
		// Disc moves down-left
		else if (miDiscMovement == DISC_MOVE_DOWN_LEFT) {
			mPosX -= miMoveXPixels;
			mPosY += miMoveYPixels;
		}
		// Disc moves down-right
		else if (miDiscMovement == DISC_MOVE_DOWN_RIGHT) {
			mPosX += miMoveXPixels;
			mPosY += miMoveYPixels;
		}
		
		// Check if disc has entered opponent disc
		SpriteOpponent.checkOpponentDiscOverlap();
	}
	
	// Choose the start movement based on randomly generated angle and direction
	public static void startRandom() {
		/*
 		 * Possible return values:
 		 * 		0 -> DISC_ANGLE_15
 		 * 		1 -> DISC_ANGLE_30
 		 * 		2 -> DISC_ANGLE_45
 		 * 		3 -> DISC_ANGLE_60
 		 * 		4 -> DISC_ANGLE_75
 		 * 		5 -> DISC_ANGLE_90
		 */
		int liAngle = (int)(Math.random() * 6);
		
		/*
		 * Possible return values:
		 * 		1 -> DISC_MOVE_UP
		 * 		2 -> DISC_MOVE_DOWN
		 * 		3 -> DISC_MOVE_UP_LEFT
		 * 		4 -> DISC_MOVE_UP_RIGHT
		 * 		5 -> DISC_MOVE_DOWN_LEFT
		 * 		6 -> DISC_MOVE_DOWN_RIGHT
		 * The '+ 1' excludes DISC_STILL
		 */
		int liMovePosition = (int)(Math.random() * 6) + 1;
		
		// Math.random() is in [0, 1), so the angle is 0-5 and the direction is 1-6. DISC_STILL (0)
		// is never chosen. The step sizes are only recalculated the next time checkIfStruck runs.
		miDiscAngle = liAngle;
		miDiscMovement = liMovePosition;
	}
	
}
