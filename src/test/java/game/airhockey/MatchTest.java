/*
 * Plays held matches: the updater is paused so a test can place sprites through their statics,
 * then resumed to watch play, goals and the end of a match. Positions, scores and screens are read
 * from statics, and colours from posted frames.
 */
package game.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import game.sprites.SpriteDisc;
import game.sprites.SpriteOpponent;
import game.sprites.SpriteScoreboard;
import game.sprites.SpriteStriker;

public class MatchTest extends GameSession {
	/** Puts the disc in the top goal mouth, last struck by the player, and lets play go on. */
	private static void shootIntoTheTopGoal() {
		// At x 200 the disc lies in the goal mouth, so moving up, the next update scores for the
		// player.
		SpriteDisc.mPosX = 200;
		SpriteDisc.mPosY = 20;
		SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP;
		SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_STRIKER;
		GameUpdater.resumeUpdater();
	}

	@Test
	public void strikerFollowsTouchesAndKeysWhileEveryPieceIsDrawn() {
		startHeldMatch();
		// The striker's position is the tap less 48 on each axis: (200, 550) gives (152, 502). A
		// tap at y 100, far up the table, leaves y as it is.
		moHost.tap(200, 550);
		assertEquals(152, SpriteStriker.miPosX);
		assertEquals(502, SpriteStriker.miPosY);
		moHost.tap(200, 100);
		assertEquals(502, SpriteStriker.miPosY);
		// With the disc just above it, the centre key moves the striker 20 up, from 502 to 482.
		SpriteDisc.mPosX = 176;
		SpriteDisc.mPosY = 300;
		moHost.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(482, SpriteStriker.miPosY);

		SpriteScoreboard.miScoreHome = 1;
		SpriteDisc.mPosX = 60;
		SpriteDisc.mPosY = 250;
		SpriteOpponent.miPosX = 300;
		SpriteOpponent.miPosY = 100;
		assertColour(TABLE, 5, 5);
		assertColour(DISC, 84, 274);
		assertColour(STRIKER, 200, 530);
		assertColour(OPPONENT, 334, 134);
		assertColour(Color.rgb(255, 162, 50), 60, 770);
		assertColour(Color.rgb(255, 50, 50), 420, 770);

		// The left key moves the striker, and once the updater resumes, the opponent and disc move
		// on their own.
		moHost.key(KeyEvent.KEYCODE_DPAD_LEFT);
		GameUpdater.resumeUpdater();
		assertTrue(await(() -> SpriteStriker.miPosX < 152));
		assertTrue(await(() -> SpriteOpponent.miPosX < 300));
		assertTrue(await(() -> SpriteDisc.mPosY != 250));
	}

	@Test
	public void playersGoalScoresWithItsBannerAndSoundThenPlayGoesOn() throws Exception {
		startHeldMatch();
		shootIntoTheTopGoal();
		// The goal makes the score 1 to 0, starts the yes sound and shows the banner; play then
		// returns with the striker reset to y 520.
		assertTrue(await(() -> GameEngine.miCurrentScreen == GameEngine.DISPLAY_GAME_ANIMATION));
		assertEquals(1, SpriteScoreboard.miScoreHome);
		assertEquals(0, SpriteScoreboard.miScoreAway);
		assertNotEquals(ShadowMediaPlayer.State.PREPARED, state(GameView.moYesAudio));
		assertColour(Color.rgb(255, 200, 0), 240, 360);

		assertTrue(await(() -> GameEngine.miCurrentScreen == GameEngine.DISPLAY_GAME));
		assertEquals(520, SpriteStriker.miPosY);
		assertEquals(1, SpriteScoreboard.miScoreHome);
	}

	@Test
	public void tenthGoalEndsTheMatchInTheHighScoresAndBackOnTheMenu() {
		// Up wraps difficulty 0 to 2. At 6 to 3 this goal makes ten goals, 7 to 3, a win, and 7
		// enters the table first under the default name Tango.
		moHost.key(KeyEvent.KEYCODE_DPAD_UP);
		startHeldMatch();
		SpriteScoreboard.miScoreHome = 6;
		SpriteScoreboard.miScoreAway = 3;
		shootIntoTheTopGoal();
		assertTrue(await(() -> GameEngine.miCurrentScreen == GameEngine.DISPLAY_GAME_WON));
		assertColour(Color.rgb(0, 180, 0), 240, 630);
		SharedPreferences loTable = RuntimeEnvironment.getApplication().getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
		assertEquals("Tango", loTable.getString(GameActivity.FIRST_NAME, ""));
		assertEquals(7, loTable.getInt(GameActivity.FIRST_SCORE, 0));

		assertTrue(await(() -> GameEngine.miCurrentScreen == GameEngine.DISPLAY_MENU));
		assertColour(MENU3, 240, 400);
	}
}
