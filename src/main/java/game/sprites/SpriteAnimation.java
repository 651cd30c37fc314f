package game.sprites;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import game.airhockey.GameConfiguration;
import game.airhockey.GameEngine;
import game.airhockey.GameView;
import game.airhockey.R;

/**
 * Shows the goal and own-goal banner and nudges the disc into the goal between a goal being scored
 * and play restarting. All state is static, so there is only one animation at a time.
 */
public class SpriteAnimation {
	
	// Corresponding values to the piAnimationType parameter inputted to the...
	// ... activateDraw() method indicating what type of animation to display.
	public static final int ANIMATION_GOAL_STRIKER = 0;
	public static final int ANIMATION_GOAL_OPPONENT = 1;
	public static final int ANIMATION_OWN_GOAL_STRIKER = 2;
	public static final int ANIMATION_OWN_GOAL_OPPONENT = 3;
	public static final int ANIMATION_NONE = 4;
	
	// Time in milliseconds for the image to be displayed on-screen
	private static final int ANIMATION_DURATION = 5000;
	
	// Detect the current animation type
	public static int miAnimationType = ANIMATION_NONE;
	
	// Array for 2 images for goals and own goals
	public static Drawable[] moImages = new Drawable[2];
	
	// Bounding-box for animation
	public static Rect moBoundaryRect;
	
	// Image alpha value used in blending effect
	public static int miAlphaValue = 0;
	
	// Time that the animation starts to be displayed
	public static long mlStartTime;
	
	/**
	 * Needs GameView.moContext and the surface size to be set first. The banner covers 20%-80% of
	 * the width and 34%-56% of the height; a 480x800 surface gives Rect(96, 272, 384, 448).
	 */
	public static void initialiseObjects() {
		// Load the 2 images (1 for goals, 1 for own goals)
		moImages[0] = GameView.moContext.getResources().getDrawable(R.drawable.goal);
		moImages[1] = GameView.moContext.getResources().getDrawable(R.drawable.owngoal);
		
		// Rect boundaries for drawn animation
		moBoundaryRect = new Rect((int)((GameView.miSurfaceWidth * 20f) / 100f),
								  (int)((GameView.miSurfaceHeight * 34f) / 100f),
								  (int)((GameView.miSurfaceWidth * 80f) / 100f),
								  (int)((GameView.miSurfaceHeight * 56f) / 100f));
		
		// Set the Rect boundaries to be used on the image
		for (int liIndex=0; liIndex<moImages.length; liIndex++) {
			// Both drawables share one Rect, so either one can be drawn without setting its bounds
			// again.
			moImages[liIndex].setBounds(moBoundaryRect);
		}
		
		miAnimationType = ANIMATION_NONE;
	}
	
	/**
	 * Runs each frame for ANIMATION_DURATION ms after activateDraw. The disc moves 1 px per frame
	 * in the scoring direction and the banner fades in.
	 */
	public static void update() {
		// If below the animation duration time, move the disc further into the goal...
		// ... according to it's moving direction and update the image transparency
		if (System.currentTimeMillis() < (mlStartTime + ANIMATION_DURATION)) {
			// Goals in the top goal move the disc up and goals in the bottom goal move it down.
			// DISC_STILL or a direction of the other sign leaves the disc where it is.
			switch (miAnimationType) {
				case ANIMATION_GOAL_STRIKER:
				case ANIMATION_OWN_GOAL_OPPONENT:
					// Disc: Move up screen
					if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP) {
						SpriteDisc.mPosY--;
					}
					// Disc: Move up-left screen
					else if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP_LEFT) {
						// Sideways drift stops at a goal post, so the disc stays inside the goal
						// mouth while the vertical movement goes on.
						if (SpriteDisc.mPosX > SpriteDisc.miGoalLeftPosition) {
							SpriteDisc.mPosX--;
						}
						SpriteDisc.mPosY--;
					} 
					// Disc: Move up-right screen
					else if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP_RIGHT) {
						if ((SpriteDisc.mPosX+SpriteDisc.miImageWidth) < SpriteDisc.miGoalRightPosition) {
							SpriteDisc.mPosX++;
						}
						SpriteDisc.mPosY--;
					}
					break;
					
				// Disc: Move down screen	
				case ANIMATION_GOAL_OPPONENT:	
				case ANIMATION_OWN_GOAL_STRIKER:
					if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN) {
						SpriteDisc.mPosY++;
					}
					// Disc: Move down-left screen
					else if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN_LEFT) {
						if (SpriteDisc.mPosX > SpriteDisc.miGoalLeftPosition) {
							SpriteDisc.mPosX--;
						}
						SpriteDisc.mPosY++;
					}
					// Disc: Move down-right screen
					else if (SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN_RIGHT) {
						if ((SpriteDisc.mPosX+SpriteDisc.miImageWidth) < SpriteDisc.miGoalRightPosition) {
							SpriteDisc.mPosX++;
						}
						SpriteDisc.mPosY++;
					}
					break;
				
				// Do nothing -> This should never be necessary
				default:
					break;
			}
			
			// Apply alpha blending to the image
			applyAlpha();
		}
		// Default - display time has elapsed
		else {
			exitDraw();
		}
	}
	
	/**
	 * Image 0 is used for every case except the striker's own goal. Alpha is set again before each
	 * draw because the drawables are static and shared.
	 */
	public static void draw() {
		switch (miAnimationType) {
			case ANIMATION_GOAL_STRIKER:
			case ANIMATION_GOAL_OPPONENT:
			case ANIMATION_OWN_GOAL_OPPONENT:
				// Update the draw-able alpha values
				moImages[0].setAlpha(miAlphaValue);
				// Draw the image
				moImages[0].draw(GameView.moCanvas);
				break;
				
			case ANIMATION_OWN_GOAL_STRIKER:
				moImages[1].setAlpha(miAlphaValue);
				moImages[1].draw(GameView.moCanvas);
				break;
				
			// Do nothing -> This should never be necessary
			default:
				break;
		}
	}
	
	/**
	 * Adds 10 per frame and stops at 255. Starting from 0 it reaches 250 after 25 frames and 255
	 * on the 26th.
	 */
	public static void applyAlpha() {
		// Do not allow the alpha value to go beyond 255
		if ((miAlphaValue + 10) > 255) {
			// miAlphaValue remains as 255
			miAlphaValue = 255;
		} else {
			miAlphaValue += 10;
		}
	}
	
	/**
	 * Alpha goes back to 0 so the next animation fades in from transparent again.
	 */
	public static void exitDraw() {
		// Return the alpha to transparent (0)
		miAlphaValue = 0;
			
		// Check current user score to see if win condition has been met
		if (SpriteScoreboard.miScoreHome + SpriteScoreboard.miScoreAway >= SpriteScoreboard.MAX_GOALS) {
			// The game ends once 10 goals have been scored in total, counting both sides. For
			// example, 6-4 ends the game and 5-5 ends it as a draw.
			declareWinner();
		} else {
			// Re-initialise the positioning, movement etc. of objects on the game-screen
			GameConfiguration.initialiseObjects();
			
			// Reset animation type to "ANIMATION_NONE"
			miAnimationType = ANIMATION_NONE;
			GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME;
		}
	}
	
	/**
	 * Scores the goal, switches screens and starts the animation timer. Each call adds exactly one
	 * point, so it must be called once per goal.
	 */
	public static void activateDraw(int piAnimationType) {
		miAnimationType = piAnimationType;
		GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME_ANIMATION;
		
		switch (miAnimationType) {
			case ANIMATION_GOAL_STRIKER:
			case ANIMATION_OWN_GOAL_OPPONENT:
				// Both cases are goals in the top goal, so they count for the home side.
				SpriteScoreboard.miScoreHome++;
				if (miAnimationType == ANIMATION_GOAL_STRIKER) {
					// The sound plays only for the striker's own goal, not for the opponent's own
					// goal.
					if (GameEngine.mbSettings_SoundEffects) {
						GameView.moYesAudio.play();
					}
				}
				break;
				
			case ANIMATION_OWN_GOAL_STRIKER:
			case ANIMATION_GOAL_OPPONENT:
				SpriteScoreboard.miScoreAway++;
				break;
				
			// Do nothing -> This should never be necessary
			default:
				break;
		}
		
		// Store a time for the animation to start/ continue displaying
		mlStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Equal scores give a draw. The hi-scores are updated on every outcome.
	 */
	public static void declareWinner() {
		if (SpriteScoreboard.miScoreHome > SpriteScoreboard.miScoreAway) {
			// The home player won
			GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME_WON;
			if (GameEngine.mbSettings_SoundEffects) {
				GameView.moApplauseAudio.play();
			}
		} else if (SpriteScoreboard.miScoreHome < SpriteScoreboard.miScoreAway) {
			// The away player won
			GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME_LOST;
		} else {
			// Default - the players drew the game
			GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME_DRAW;
		}
		
		// Update hi-scores
		GameView.updateHiScores();
	}
}
