/*
 * Tests the opponent paddle against the disc through static fields that SpriteOpponent and
 * SpriteDisc share, so place resets both before every call. One test checks that a disc below the
 * opponent is struck downward and a disc above it is left alone; the other checks that an
 * overlapping disc is pushed out below.
 */
package game.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import game.airhockey.GameSession;

public class SpriteOpponentTest extends GameSession {
	private static void place(int piDiscX, int piDiscY) {
		SpriteOpponent.miPosX = 200;
		SpriteOpponent.miPosY = 150;
		SpriteDisc.mPosX = piDiscX;
		SpriteDisc.mPosY = piDiscY;
		SpriteOpponent.mlRecentlyStruck = false;
	}

	@Test
	public void strikeSendsTheDiscDownAtLeastAtTheFloorSpeed() {
		SpriteOpponent.miStrikePower = 1;
		// Direction and speed are asserted as ranges, so each range must hold on all 40 runs.
		for (int i = 0; i < 40; i++) {
			place(210, 200);
			SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP;
			SpriteOpponent.checkOpponentDiscPosition();
			assertEquals(200 - SpriteOpponent.miImageHeight, SpriteOpponent.miPosY);
			assertTrue(SpriteDisc.miDiscMovement == 2 || SpriteDisc.miDiscMovement >= 5);
			// With strike power 1, the disc's speed must lie from 3 up to 10.
			assertTrue(SpriteDisc.movePixels >= 3 && SpriteDisc.movePixels < 3 + 8);
			assertEquals(SpriteDisc.STRUCK_BY_OPPONENT, SpriteDisc.miLastStruckBy);
		}

		SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_STRIKER;
		// A disc at y 110 lies above the opponent's top at 150, so neither the opponent nor the
		// last striker changes.
		place(210, 110);
		SpriteOpponent.checkOpponentDiscPosition();
		assertEquals(SpriteDisc.STRUCK_BY_STRIKER, SpriteDisc.miLastStruckBy);
		assertEquals(150, SpriteOpponent.miPosY);
	}

	@Test
	public void discOverlappingTheLowerHalfIsMovedBelowTheOpponent() {
		place(210, 190);
		SpriteOpponent.checkOpponentDiscOverlap();
		assertEquals(150 + SpriteOpponent.miImageHeight, SpriteDisc.mPosY);
		place(210, 160);
		SpriteOpponent.checkOpponentDiscOverlap();
		assertEquals(160, SpriteDisc.mPosY);
		assertNotEquals(0, SpriteOpponent.miImageHeight);
	}
}
