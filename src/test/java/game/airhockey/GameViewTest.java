/*
 * Drives GameView by keys, taps and the preferences screen, reading results from GameEngine's and
 * the sprites' statics and from pixels of posted frames. The menu's difficulty picks the menu
 * image, and when a match starts, the opponent's strike power and follow delay. Other tests cover
 * the high-score screen, pausing, and how updateHiScores ranks a new score into the three stored
 * ones.
 */
package game.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import game.sprites.SpriteDisc;
import game.sprites.SpriteOpponent;
import game.sprites.SpriteScoreboard;

@SuppressWarnings("deprecation")
public class GameViewTest extends GameSession {
	/**
	 * Each difficulty's menu image sits at its own index, so the identity of the shown image tells
	 * the difficulty.
	 */
	private static void assertMenu(int piDifficulty) {
		assertSame(GameView.moMenuImage[piDifficulty], GameView.mCurrentMenuImage);
	}

	@Test
	public void menuIsDrawnAndDifficultyFollowsTheKeys() {
		assertColour(MENU1, 240, 400);
		moHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertColour(MENU2, 240, 400);
		// Difficulty wraps both ways: 0 down to 1, up to 0, up again to 2, then down back to 0.
		moHost.key(KeyEvent.KEYCODE_DPAD_UP);
		moHost.key(KeyEvent.KEYCODE_DPAD_UP);
		assertColour(MENU3, 240, 400);
		moHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertMenu(0);
	}

	@Test
	public void difficultyRegionsChooseTheirMenuOnlyAfterTheGuard() {
		// Each region sets its difficulty, but a tap straight after another is ignored; after 250
		// ms it counts, and a tap outside the regions changes nothing.
		moHost.tap(300, 620);
		assertMenu(2);
		moHost.tap(240, 456);
		assertMenu(2);
		GameEngine.delay(250);
		moHost.tap(240, 456);
		assertMenu(1);
		GameEngine.delay(250);
		moHost.tap(190, 320);
		assertMenu(0);
		GameEngine.delay(250);
		moHost.tap(20, 20);
		assertMenu(0);
		assertEquals(GameEngine.DISPLAY_MENU, GameEngine.miCurrentScreen);
	}

	@Test
	public void centreKeyStartsAMatchWithMusicAndMovingPlay() throws Exception {
		// At difficulty 0 a match gets strike power 1 and follow delay 100; the game music starts,
		// the menu music pauses and the disc moves on its own.
		moHost.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameEngine.DISPLAY_GAME, GameEngine.miCurrentScreen);
		assertEquals(1, SpriteOpponent.miStrikePower);
		assertEquals(100, SpriteOpponent.miDiscFollowDelay);
		assertEquals(ShadowMediaPlayer.State.STARTED, state(GameView.moGameMusic));
		assertEquals(ShadowMediaPlayer.State.PAUSED, state(GameView.moMenuMusic));
		int liDiscY = SpriteDisc.mPosY;
		assertTrue(await(() -> SpriteDisc.mPosY != liDiscY));
	}

	@Test
	public void eachDifficultyGivesItsStrikePowerAndFollowDelay() {
		// Difficulty 1 with a tap at the bottom right gives 2 and 50; the difficulty is kept, so
		// one more step down reaches 2, giving 3 and 5.
		moHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		moHost.tap(400, 760);
		assertEquals(GameEngine.DISPLAY_GAME, GameEngine.miCurrentScreen);
		assertEquals(2, SpriteOpponent.miStrikePower);
		assertEquals(50, SpriteOpponent.miDiscFollowDelay);

		GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
		moHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		moHost.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, SpriteOpponent.miStrikePower);
		assertEquals(5, SpriteOpponent.miDiscFollowDelay);
	}

	@Test
	public void highScoresShowTheKeptTableUntilATouchOrBack() {
		// The table is written before the tap, so the screen shows what the file holds when it
		// opens; Charlie is a third name written on first start.
		RuntimeEnvironment.getApplication().getSharedPreferences("GameSettings", Context.MODE_PRIVATE).edit()
				.putString(GameActivity.FIRST_NAME, "Ann").putInt(GameActivity.FIRST_SCORE, 8).commit();
		moHost.tap(420, 320);
		assertEquals(GameEngine.DISPLAY_HI_SCORES, GameEngine.miCurrentScreen);
		assertEquals("Ann", GameEngine.msHighScore_Name1);
		assertEquals(8, GameEngine.miHighScore_Score1);
		assertEquals("Charlie", GameEngine.msHighScore_Name3);
		assertColour(Color.rgb(255, 248, 220), 10, 10);
		boolean lbRedText = false;
		// The background has green 248, so any pixel in this row with green under 150 belongs to
		// the coloured text.
		for (int liX = 150; liX < 330; liX++) {lbRedText |= Color.green(moHost.pixel(liX, 315)) < 150;}
		assertTrue(lbRedText);

		moHost.tap(10, 10);
		assertEquals(GameEngine.DISPLAY_MENU, GameEngine.miCurrentScreen);
		moHost.tap(420, 320);
		moHost.key(KeyEvent.KEYCODE_BACK);
		assertEquals(GameEngine.DISPLAY_MENU, GameEngine.miCurrentScreen);
	}

	@Test
	public void settingsOpenFromTheMenuAndApplyOnResume() throws Exception {
		// A tap at the menu's left and the S key each start GamePreferences and pause the game.
		moHost.tap(50, 600);
		Intent loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GamePreferences.class.getName(), loIntent.getComponent().getClassName());
		assertTrue(GameEngine.mlPause);
		moHost.key(KeyEvent.KEYCODE_S);
		loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GamePreferences.class.getName(), loIntent.getComponent().getClassName());

		moHost.moController.pause().stop();
		GamePreferences loSettings = Robolectric.buildActivity(GamePreferences.class, loIntent).setup().get();
		((CheckBoxPreference) loSettings.findPreference(GameActivity.GAME_MUSIC)).setChecked(false);
		((EditTextPreference) loSettings.findPreference(GameActivity.USER_NAME)).setText("Zed");
		// The menu music has played through once and started again.
		DeviceHost.idle(600);
		// The menu music stays untouched while the game is stopped; the resume below applies the
		// new setting and pauses it.
		assertEquals(ShadowMediaPlayer.State.STARTED, state(GameView.moMenuMusic));

		moHost.moController.restart().start().resume();
		assertFalse(GameEngine.mbSettings_Music);
		assertEquals("Zed", GameEngine.msUser_Name);
		assertEquals(ShadowMediaPlayer.State.PAUSED, state(GameView.moMenuMusic));
	}

	@Test
	public void pauseHoldsTheMatchAndLeavingStopsTheDrawing() {
		// P toggles the pause in both GameView and GameUpdater and draws the pause screen; the
		// menu key pauses too.
		moHost.key(KeyEvent.KEYCODE_DPAD_CENTER);
		moHost.key(KeyEvent.KEYCODE_P);
		assertTrue(GameView.mlPausePlay);
		assertTrue(GameUpdater.mlPause);
		assertColour(Color.rgb(200, 230, 255), 240, 400);
		moHost.key(KeyEvent.KEYCODE_P);
		assertFalse(GameView.mlPausePlay);
		assertFalse(GameUpdater.mlPause);
		moHost.key(KeyEvent.KEYCODE_MENU);
		assertTrue(GameView.mlPausePlay);

		// After the activity pauses and 600 ms pass, no frame is posted in 300 ms, and resuming
		// brings the frames back.
		moHost.moController.pause();
		GameEngine.delay(600);
		int liFrames = moHost.frames();
		GameEngine.delay(300);
		assertEquals(liFrames, moHost.frames());
		moHost.moController.resume();
		assertTrue(await(() -> moHost.frames() > liFrames));
	}

	@Test
	public void highScoreTableTakesABetterScoreAndShiftsTheLowerOnesDown() {
		// Names keep their first-start order Alpha, Bravo, Charlie. A score enters only when it is
		// strictly higher: 5 takes second, pushing Bravo down and Charlie out; 4 ties the third
		// and stays out; 7 takes first; 6 ties the second, so it goes third.
		SharedPreferences loTable = RuntimeEnvironment.getApplication().getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
		loTable.edit().putInt(GameActivity.FIRST_SCORE, 6).putInt(GameActivity.SECOND_SCORE, 4).putInt(GameActivity.THIRD_SCORE, 2).commit();
		GameEngine.msUser_Name = "Zed";
		SpriteScoreboard.miScoreHome = 5;
		GameView.updateHiScores();
		assertEquals("Alpha Zed Bravo 6 5 4", table(loTable));
		SpriteScoreboard.miScoreHome = 4;
		GameView.updateHiScores();
		assertEquals("Alpha Zed Bravo 6 5 4", table(loTable));
		SpriteScoreboard.miScoreHome = 7;
		GameView.updateHiScores();
		assertEquals("Zed Alpha Zed 7 6 5", table(loTable));
		GameEngine.msUser_Name = "Yan";
		SpriteScoreboard.miScoreHome = 6;
		GameView.updateHiScores();
		assertEquals("Zed Alpha Yan 7 6 6", table(loTable));
	}

	/**
	 * Names, then scores, in rank order and one space apart, so each assertion checks the whole
	 * table at once.
	 */
	private static String table(SharedPreferences poTable) {
		return poTable.getString(GameActivity.FIRST_NAME, "") + " " + poTable.getString(GameActivity.SECOND_NAME, "") + " "
				+ poTable.getString(GameActivity.THIRD_NAME, "") + " " + poTable.getInt(GameActivity.FIRST_SCORE, 0) + " "
				+ poTable.getInt(GameActivity.SECOND_SCORE, 0) + " " + poTable.getInt(GameActivity.THIRD_SCORE, 0);
	}
}
