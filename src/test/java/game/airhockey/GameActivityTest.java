/*
 * Drives GameActivity through its settings, lifecycle, options menu and exits, starting from the
 * menu screen that GameSession prepares. The GameSettings file holds eleven entries written on
 * first start, and resume reads the default preferences into GameEngine's statics. Exits are
 * caught as statuses, and a saved bundle is fed to a new activity to bring back a held match.
 */
package game.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import game.sprites.SpriteDisc;
import game.sprites.SpriteScoreboard;
import game.sprites.SpriteStriker;

@SuppressWarnings("deprecation")
public class GameActivityTest extends GameSession {
	private static SharedPreferences gameSettings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
	}

	@Test
	public void firstStartWritesTheSettingsAndResumeReadsThePreferences() {
		assertSame(GameActivity.moGameView, GameActivity.moLayout.getChildAt(0));
		SharedPreferences loSettings = gameSettings();
		// Eleven entries are written on first start, among them the high-score table, whose first
		// name defaults to Alpha.
		assertEquals(11, loSettings.getAll().size());
		assertEquals("Alpha", loSettings.getString(GameActivity.FIRST_NAME, null));
		assertTrue(loSettings.getBoolean(GameActivity.GAME_MUSIC, false));

		PreferenceManager.getDefaultSharedPreferences(moHost.moController.get()).edit()
				.putString(GameActivity.USER_NAME, "Zed").putBoolean(GameActivity.GAME_MUSIC, false).commit();
		// Pausing and resuming makes the activity read the edited preferences back into the
		// engine.
		moHost.moController.pause().resume();
		assertEquals("Zed", GameEngine.msUser_Name);
		assertFalse(GameEngine.mbSettings_Music);
	}

	@Test
	public void settingsAreRewrittenOnlyWhenOneIsMissing() {
		// A changed score survives a new start while all eleven settings exist; once one is
		// removed, the next start rewrites the whole set and the score returns to 0.
		gameSettings().edit().putInt(GameActivity.FIRST_SCORE, 7).commit();
		Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals(7, gameSettings().getInt(GameActivity.FIRST_SCORE, 0));

		gameSettings().edit().remove(GameActivity.THIRD_NAME).commit();
		Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals(11, gameSettings().getAll().size());
		assertEquals(0, gameSettings().getInt(GameActivity.FIRST_SCORE, -1));
	}

	@Test
	public void absentPreferencesFallBackToTheirDefaults() {
		// No preference was edited, so each engine value is its default: name Tango, music, sound
		// and vibration on, and keys enabled.
		assertEquals("Tango", GameEngine.msUser_Name);
		assertTrue(GameEngine.mbSettings_Music);
		assertTrue(GameEngine.mbSettings_SoundEffects);
		assertTrue(GameEngine.mbSettings_Vibrate);
		assertFalse(GameEngine.mbSettings_Disable_Keys);
	}

	@Test
	public void optionsMenuResumesOrGoesBackToTheMenuWithANewAdCycle() {
		GameActivity loActivity = moHost.moController.get();
		Menu loMenu = new RoboMenu(loActivity);
		assertTrue(loActivity.onCreateOptionsMenu(loMenu));
		assertEquals("Resume", loMenu.getItem(0).getTitle().toString());
		assertEquals("Main menu", loMenu.getItem(1).getTitle().toString());
		assertEquals("Exit", loMenu.getItem(2).getTitle().toString());
		// Creating the options menu pauses the game, and the Resume item clears that pause again.
		assertTrue(GameEngine.mlPause);
		shadowOf(loActivity).clickMenuItem(1);
		assertFalse(GameEngine.mlPause);

		// The centre key starts a match, so Main menu is chosen from play: it shows the loading
		// screen, counts one ad task and reaches the menu screen later.
		moHost.key(KeyEvent.KEYCODE_DPAD_CENTER);
		int liAdCycles = miAdCycles;
		shadowOf(loActivity).clickMenuItem(2);
		assertEquals(GameEngine.DISPLAY_LOADING, GameEngine.miCurrentScreen);
		assertEquals(liAdCycles + 1, miAdCycles);
		assertTrue(await(() -> GameEngine.miCurrentScreen == GameEngine.DISPLAY_MENU));

		loActivity.openOptionsMenu();
		assertTrue(GameEngine.mlPause);
		loActivity.closeOptionsMenu();
		assertFalse(GameEngine.mlPause);
	}

	/** Checks the status that the action ends the process with, then gives the game back its parts. */
	private void assertExit(Integer piStatus, Runnable poAction) {
		// Puts the engine and view back into GameActivity's statics from GameView and the host, so
		// the next action and stopGame find them.
		assertEquals(piStatus, exitStatusOf(poAction));
		GameActivity.moGameEngine = GameView.moGameEngine;
		GameActivity.moGameView = moHost.moView;
	}

	@Test
	public void exitEndsTheProcessFromTheMenuTheOptionsAndAMatch() {
		// On the menu, the back key, a tap at the bottom left and the Exit item each end the
		// process with status -1.
		assertExit(-1, () -> moHost.key(KeyEvent.KEYCODE_BACK));
		assertExit(-1, () -> moHost.tap(50, 780));
		assertExit(-1, () -> shadowOf(moHost.moController.get()).clickMenuItem(3));

		// In a match with keys disabled the back key ends nothing; with keys enabled again it
		// exits with -1.
		GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME;
		GameEngine.mbSettings_Disable_Keys = true;
		assertExit(null, () -> moHost.key(KeyEvent.KEYCODE_BACK));
		GameEngine.mbSettings_Disable_Keys = false;
		assertExit(-1, () -> moHost.key(KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void savedMatchIsRestoredOnceTheSurfaceIsBackAndRestartClearsThePause() throws Exception {
		moHost.key(KeyEvent.KEYCODE_DPAD_DOWN);
		startHeldMatch();
		SpriteScoreboard.miScoreHome = 3;
		SpriteScoreboard.miScoreAway = 2;
		SpriteDisc.mPosX = 111;
		SpriteStriker.miPosY = 555;
		Bundle loSaved = new Bundle();
		moHost.moController.saveInstanceState(loSaved);

		// Menu screen and difficulty 0 are what a new process starts with, so the screen, menu
		// image and counter asserted below can only come from the bundle.
		GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
		setDifficulty(0);
		moHost.moController = Robolectric.buildActivity(GameActivity.class).setup(loSaved);
		moHost.attach();
		assertEquals(GameEngine.DISPLAY_GAME, GameEngine.miCurrentScreen);
		assertSame(GameView.moMenuImage[1], GameView.mCurrentMenuImage);
		assertEquals(3, SpriteScoreboard.miScoreHome);
		assertEquals(2, SpriteScoreboard.miScoreAway);
		assertEquals(111, SpriteDisc.mPosX);
		assertEquals(555, SpriteStriker.miPosY);
		Bundle loAgain = new Bundle();
		GameActivity.moGameView.saveData(loAgain);
		assertEquals(1, loAgain.getInt(GameView.STORE_DIFFICULTY_COUNTER));

		GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
		// Stopping pauses; after restart the pause is set by hand, so clearing both pause flags
		// can only come from the surface callbacks in attach.
		moHost.moController.pause().stop();
		assertTrue(GameEngine.mlPause);
		moHost.moController.restart().start().resume();
		GameEngine.mlPause = true;
		moHost.attach();
		assertFalse(GameEngine.mlPause);
		assertFalse(GameView.mlPausePlay);
	}
}
