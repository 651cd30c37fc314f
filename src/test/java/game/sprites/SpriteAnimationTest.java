/*
 * Calls SpriteAnimation's statics directly to check who a goal scores for, how the banner fades in
 * and how a match ends.
 */
package game.sprites;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import game.airhockey.GameEngine;
import game.airhockey.GameSession;

public class SpriteAnimationTest extends GameSession {
	/**
	 * Sets both scores, lets exitDraw decide, and returns the screen it chose.
	 */
	private static int endWith(int piHome, int piAway) {
		SpriteScoreboard.miScoreHome = piHome;
		SpriteScoreboard.miScoreAway = piAway;
		SpriteAnimation.exitDraw();
		return GameEngine.miCurrentScreen;
	}

	@Test
	public void eachGoalGivesThePointToTheRightSide() {
		// A goal by the striker and an own goal by the opponent each score for home; the other two
		// score away.
		SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_GOAL_STRIKER);
		SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_OWN_GOAL_OPPONENT);
		assertEquals(2, SpriteScoreboard.miScoreHome);
		SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_GOAL_OPPONENT);
		SpriteAnimation.activateDraw(SpriteAnimation.ANIMATION_OWN_GOAL_STRIKER);
		assertEquals(2, SpriteScoreboard.miScoreAway);
		assertEquals(2, SpriteScoreboard.miScoreHome);
	}

	@Test
	public void bannerFadesInUpTo255() {
		// From 0, 25 steps reach 250, so each step adds 10; further steps would pass 255 and are
		// held there.
		SpriteAnimation.miAlphaValue = 0;
		for (int i = 0; i < 25; i++) {SpriteAnimation.applyAlpha();}
		assertEquals(250, SpriteAnimation.miAlphaValue);
		SpriteAnimation.applyAlpha();
		SpriteAnimation.applyAlpha();
		assertEquals(255, SpriteAnimation.miAlphaValue);
	}

	@Test
	public void tenGoalsEndTheMatchAsAWinALossOrADraw() {
		// Nine goals leave play going; at ten the higher side wins, and equal scores draw.
		assertEquals(GameEngine.DISPLAY_GAME, endWith(5, 4));
		assertEquals(GameEngine.DISPLAY_GAME_WON, endWith(6, 4));
		assertEquals(GameEngine.DISPLAY_GAME_LOST, endWith(4, 6));
		assertEquals(GameEngine.DISPLAY_GAME_DRAW, endWith(5, 5));
	}
}
