/*
 * The device's part, which Robolectric leaves out (see README): the media the player knows, the
 * launch from LogoActivity, and a compositor that hands GameView a surface over a Bitmap through the
 * view's own holder callbacks. Keys and taps reach the GameView as the device delivers them.
 */
package game.airhockey;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class DeviceHost implements SurfaceHolder {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	private final Bitmap moBuffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private Bitmap moScreen;
	private int miFrames;
	public ActivityController<GameActivity> moController;
	public GameView moView;

	/** The whole start: LogoActivity until its animation ends, then the activity that it asked for, given its surface. */
	public static DeviceHost start() {
		// The media player knows every sound, so that GameView's constructor can create them.
		ShadowMediaPlayer.setMediaInfoProvider(poSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		LogoActivity loLogo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		idle(3000);
		Intent loNext = shadowOf(loLogo).getNextStartedActivity();
		DeviceHost loHost = new DeviceHost();
		loHost.moController = Robolectric.buildActivity(GameActivity.class, loNext).setup();
		loHost.attach();
		return loHost;
	}

	/** The compositor gives the view its surface: it becomes the view's holder and the callbacks run. */
	public void attach() {
		moView = GameActivity.moGameView;
		GameView.moSurfaceHolder = this;
		for (SurfaceHolder.Callback loCallback : shadowOf(moView).getFakeSurfaceHolder().getCallbacks()) {
			loCallback.surfaceCreated(this);
			loCallback.surfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		}
		awaitFrames(1);
	}

	public static void idle(long plMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(plMillis));
	}

	/** A key pressed and released, as the window delivers it from its root view to the focused GameView. */
	public void key(int piKeyCode) {
		View loRoot = moController.get().getWindow().getDecorView();
		loRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, piKeyCode));
		loRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, piKeyCode));
	}

	/** A tap at (x, y) on the surface. */
	public void tap(int piX, int piY) {
		long llNow = SystemClock.uptimeMillis();
		moView.dispatchTouchEvent(MotionEvent.obtain(llNow, llNow, MotionEvent.ACTION_DOWN, piX, piY, 0));
		moView.dispatchTouchEvent(MotionEvent.obtain(llNow, llNow + 50, MotionEvent.ACTION_UP, piX, piY, 0));
	}

	/** Waits, at most 10 s, until the game's engine has posted piCount more frames. */
	public void awaitFrames(int piCount) {
		int liTarget;
		synchronized (this) {liTarget = miFrames + piCount;}
		long llEnd = System.currentTimeMillis() + 10000;
		while (frames() < liTarget && System.currentTimeMillis() < llEnd) {GameEngine.delay(10);}
	}

	public synchronized int frames() {return miFrames;}

	/** The colour at (x, y) of the last frame posted. */
	public synchronized int pixel(int piX, int piY) {return moScreen.getPixel(piX, piY);}

	public synchronized void writePng(String psPath) throws Exception {
		try (FileOutputStream loOut = new FileOutputStream(psPath)) {
			moScreen.compress(Bitmap.CompressFormat.PNG, 100, loOut);
		}
	}

	@Override public Canvas lockCanvas() {return new Canvas(moBuffer);}
	@Override public Canvas lockCanvas(Rect poDirty) {return lockCanvas();}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas poCanvas) {
		moScreen = moBuffer.copy(Bitmap.Config.ARGB_8888, false);
		miFrames++;
	}

	@Override public Rect getSurfaceFrame() {return new Rect(0, 0, WIDTH, HEIGHT);}
	@Override public void addCallback(Callback poCallback) {}
	@Override public void removeCallback(Callback poCallback) {}
	@Override public boolean isCreating() {return false;}
	@Override public void setType(int piType) {}
	@Override public void setFixedSize(int piWidth, int piHeight) {}
	@Override public void setSizeFromLayout() {}
	@Override public void setFormat(int piFormat) {}
	@Override public void setKeepScreenOn(boolean pbScreenOn) {}
	@Override public Surface getSurface() {return null;}
}
