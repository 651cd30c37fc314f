/*
 * Launches the app as the launcher would, then checks the logo screen and its hand-off to the game
 * once the animation has run.
 */
package game.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void launcherShowsTheAnimatedLogoThenStartsTheGame() {
		// The package's launch intent names LogoActivity, so the logo screen is the entry point.
		Intent loLaunch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("game.airhockey");
		assertEquals(LogoActivity.class.getName(), loLaunch.getComponent().getClassName());

		LogoActivity loLogo = Robolectric.buildActivity(LogoActivity.class, loLaunch).setup().get();
		ImageView loImage = loLogo.findViewById(R.id.ImageViewLogo);
		Bitmap loLogoImage = ((BitmapDrawable) loImage.getDrawable()).getBitmap();
		// The pixel at the centre of the logo bitmap checks which image the logo view shows.
		assertEquals(Color.rgb(0, 200, 230), loLogoImage.getPixel(loLogoImage.getWidth() / 2, loLogoImage.getHeight() / 2));
		// The window's frames run the logo's animation to its end, whose listener moves on.
		DeviceHost.idle(3000);
		// After 3 s the logo has asked for GameActivity and is finishing itself, so it is left off
		// the back stack.
		assertEquals(GameActivity.class.getName(), shadowOf(loLogo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loLogo.isFinishing());
	}
}
