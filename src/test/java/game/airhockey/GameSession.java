package game.airhockey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import game.sprites.SpriteDisc;
import game.util.GameAudio;

/**
 * Each test starts the game as the device would, on the menu with its surface; game state is static
 * and outlives a test, so what the tests rely on is reset here, and the game's threads are stopped
 * after each. Ad cycles are counted, not run (AdBannerTest runs them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameSession {
	public static final int TABLE = Color.rgb(20, 60, 140);
	public static final int DISC = Color.rgb(250, 220, 0);
	public static final int STRIKER = Color.rgb(220, 30, 30);
	public static final int OPPONENT = Color.rgb(30, 200, 60);
	public static final int MENU1 = Color.rgb(0, 110, 110);
	public static final int MENU2 = Color.rgb(110, 40, 140);
	public static final int MENU3 = Color.rgb(140, 70, 20);

	protected DeviceHost moHost;
	protected int miAdCycles;

	@Before
	public void startGame() throws ReflectiveOperationException {
		setDifficulty(0);
		GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
		GameEngine.mlPause = false;
		GameView.mlPausePlay = false;
		GameActivity.moBundle = null;
		SpriteDisc.mlRecentlyStruck = false;
		ShadowPausedAsyncTask.overrideExecutor(poTask -> miAdCycles++);
		beforeStart();
		moHost = DeviceHost.start();
	}

	/** Sets the difficulty that GameView keeps, as a new process or a test needs it. */
	protected static void setDifficulty(int piDifficulty) throws ReflectiveOperationException {
		Field loDifficulty = GameView.class.getDeclaredField("miDifficultyCounter");
		loDifficulty.setAccessible(true);
		loDifficulty.setInt(null, piDifficulty);
	}

	/** Settings a test needs before the game starts. */
	protected void beforeStart() {}

	@After
	public void stopGame() throws Exception {
		GameUpdater.stopThread();
		Field loField = GameUpdater.class.getDeclaredField("moThread");
		loField.setAccessible(true);
		Thread loUpdater = (Thread) loField.get(GameView.moGameUpdater);
		if (loUpdater != null) {loUpdater.interrupt(); loUpdater.join();}
		GameView.moGameEngine.setRunState(false);
		GameView.moGameEngine.join();
	}

	/** Waits, at most 20 s, for the condition, running the main looper's due work meanwhile. */
	protected static boolean await(BooleanSupplier poCondition) {
		long llEnd = System.currentTimeMillis() + 20000;
		while (!poCondition.getAsBoolean()) {
			if (System.currentTimeMillis() > llEnd) {return false;}
			DeviceHost.idle(10);
			GameEngine.delay(10);
		}
		return true;
	}

	/** Waits for a frame drawn after this call and checks the colour at (x, y). */
	protected void assertColour(int piColour, int piX, int piY) {
		moHost.awaitFrames(2);
		assertTrue(String.format("%06x at %d,%d", moHost.pixel(piX, piY), piX, piY),
				await(() -> moHost.pixel(piX, piY) == piColour));
	}

	/** The status that the action ends the process with, caught before the process ends; null if none. */
	@SuppressWarnings("removal")
	protected static Integer exitStatusOf(Runnable poAction) {
		class ExitCaught extends SecurityException {
			final int miStatus;
			ExitCaught(int piStatus) {miStatus = piStatus;}
		}
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission poPermission) {}
			@Override public void checkPermission(java.security.Permission poPermission, Object poContext) {}
			@Override public void checkExit(int piStatus) {throw new ExitCaught(piStatus);}
		});
		try {
			poAction.run();
			return null;
		} catch (ExitCaught pExc) {
			return pExc.miStatus;
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** The state of the player behind one of the game's sounds. */
	protected static ShadowMediaPlayer.State state(GameAudio poAudio) throws ReflectiveOperationException {
		Field loPlayer = GameAudio.class.getDeclaredField("moPlayer");
		loPlayer.setAccessible(true);
		return shadowOf((MediaPlayer) loPlayer.get(poAudio)).getState();
	}

	/** Starts a match from the menu and holds the updater, so positions stay as a test sets them. */
	protected void startHeldMatch() {
		moHost.key(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
		GameUpdater.pauseUpdater();
		GameEngine.delay(50);
	}
}
