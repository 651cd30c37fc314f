/*
 * The start (see README): not a test. It launches the game as the device would, delivers the keys
 * (KeyEvent names without KEYCODE_) and taps (x:y) listed in -Dinput, comma-separated, and writes
 * the frame on screen to target/screen.png.
 */
package game.airhockey;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
	@Test
	public void start() throws Exception {
		DeviceHost loHost = DeviceHost.start();
		for (String lsInput : System.getProperty("input", "").split(",")) {
			if (lsInput.contains(":")) {
				String[] lsPoint = lsInput.split(":");
				loHost.tap(Integer.parseInt(lsPoint[0].trim()), Integer.parseInt(lsPoint[1].trim()));
			} else if (!lsInput.isBlank()) {
				loHost.key(KeyEvent.class.getField("KEYCODE_" + lsInput.trim()).getInt(null));
			}
			DeviceHost.idle(500);
			GameEngine.delay(500);
		}
		loHost.awaitFrames(2);
		loHost.writePng("target/screen.png");
		System.out.println("Screen " + GameEngine.miCurrentScreen + " written to target/screen.png");
	}
}
