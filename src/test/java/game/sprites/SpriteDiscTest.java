/*
 * Places the disc through its statics and calls checkIfStruck once per case, to test wall bounces,
 * slowing and goal detection.
 */
package game.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import game.airhockey.GameEngine;
import game.airhockey.GameSession;
import game.airhockey.GameView;

public class SpriteDiscTest extends GameSession {
	/** Places the disc, moving in piMovement, and lets it check the walls. */
	private static void hit(int piX, int piY, int piMovement) {
		SpriteDisc.mPosX = piX;
		SpriteDisc.mPosY = piY;
		SpriteDisc.miDiscMovement = piMovement;
		SpriteDisc.checkIfStruck();
	}

	@Test
	public void discBouncesOffEachWallAndSlowsDownToItsMinimum() {
		// From speed 5, the top and bottom walls each flip the vertical direction and take one
		// pixel off; the side walls flip the horizontal one, and speed stays 3. At x 60 no goal is
		// scored.
		SpriteDisc.movePixels = 5;
		hit(60, 30, SpriteDisc.DISC_MOVE_UP_LEFT);
		assertEquals(SpriteDisc.DISC_MOVE_DOWN_LEFT, SpriteDisc.miDiscMovement);
		assertEquals(4, SpriteDisc.movePixels);
		hit(60, 680, SpriteDisc.DISC_MOVE_DOWN_RIGHT);
		assertEquals(SpriteDisc.DISC_MOVE_UP_RIGHT, SpriteDisc.miDiscMovement);
		assertEquals(3, SpriteDisc.movePixels);
		hit(40, 400, SpriteDisc.DISC_MOVE_UP_LEFT);
		assertEquals(SpriteDisc.DISC_MOVE_UP_RIGHT, SpriteDisc.miDiscMovement);
		hit(400, 400, SpriteDisc.DISC_MOVE_DOWN_RIGHT);
		assertEquals(SpriteDisc.DISC_MOVE_DOWN_LEFT, SpriteDisc.miDiscMovement);
		assertEquals(3, SpriteDisc.movePixels);
		assertEquals(0, SpriteScoreboard.miScoreHome + SpriteScoreboard.miScoreAway);
	}

	@Test
	public void goalCountsOnlyStrictlyBetweenThePosts() {
		// The disc at the left post, or with its right edge at the right post, is no goal; one
		// pixel inside the left post is.
		hit(SpriteDisc.miGoalLeftPosition, 30, SpriteDisc.DISC_MOVE_UP);
		hit(SpriteDisc.miGoalRightPosition - SpriteDisc.miImageWidth, 30, SpriteDisc.DISC_MOVE_UP);
		assertEquals(0, SpriteScoreboard.miScoreHome);
		hit(SpriteDisc.miGoalLeftPosition + 1, 30, SpriteDisc.DISC_MOVE_UP);
		assertEquals(1, SpriteScoreboard.miScoreHome);
		assertEquals(GameEngine.DISPLAY_GAME_ANIMATION, GameEngine.miCurrentScreen);
	}

	@Test
	public void whoStruckLastTellsAGoalFromAnOwnGoalAndTheBottomGoalVibrates() {
		// The side that struck last decides: the opponent's disc in the top goal is its own goal,
		// and the striker's in the bottom goal is its own. Only the bottom goal with the opponent
		// last is checked to start the vibrator.
		SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_OPPONENT;
		hit(200, 30, SpriteDisc.DISC_MOVE_UP);
		assertEquals(SpriteAnimation.ANIMATION_OWN_GOAL_OPPONENT, SpriteAnimation.miAnimationType);
		assertFalse(shadowOf(GameView.moVibrator).isVibrating());
		hit(200, 680, SpriteDisc.DISC_MOVE_DOWN);
		assertEquals(SpriteAnimation.ANIMATION_GOAL_OPPONENT, SpriteAnimation.miAnimationType);
		assertTrue(shadowOf(GameView.moVibrator).isVibrating());
		SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_STRIKER;
		hit(200, 680, SpriteDisc.DISC_MOVE_DOWN);
		assertEquals(SpriteAnimation.ANIMATION_OWN_GOAL_STRIKER, SpriteAnimation.miAnimationType);
		hit(200, 30, SpriteDisc.DISC_MOVE_UP);
		assertEquals(SpriteAnimation.ANIMATION_GOAL_STRIKER, SpriteAnimation.miAnimationType);
	}
}
