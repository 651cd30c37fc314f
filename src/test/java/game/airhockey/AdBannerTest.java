/*
 * With the ad task allowed to run, the layout goes from the game view alone to that view plus the
 * ad view, then back to one child.
 */
package game.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AdBannerTest extends GameSession {
	@Override
	protected void beforeStart() {
		// Undoes the counting executor that startGame sets just before this call, so the ad task
		// runs instead of only being counted.
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	@Test
	public void bannerIsAddedAfterTheStartAndRemovedLater() {
		assertEquals(1, GameActivity.moLayout.getChildCount());
		assertTrue(await(() -> GameActivity.moLayout.getChildCount() == 2));
		assertSame(GameActivity.moAdView, GameActivity.moLayout.getChildAt(1));
		assertTrue(await(() -> GameActivity.moLayout.getChildCount() == 1));
	}
}
