/*
 * Tests the player's striker: hit puts the striker at (200, 500) and the disc at a given point,
 * calls checkStrikerDiscPosition and reports the disc's new movement code and angle. One test maps
 * contact points to those results; the other sets the stroke's start point and the disc's prior
 * speed to check the speed a hit leaves.
 */
package game.sprites;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import game.airhockey.GameSession;
import game.airhockey.GameView;

public class SpriteStrikerTest extends GameSession {
	/** The striker at (200, 500), 96 px wide, meets the disc at (x, y); returns "movement angle". */
	private static String hit(int piDiscX, int piDiscY) {
		SpriteStriker.miPosX = 200;
		SpriteStriker.miPosY = 500;
		SpriteDisc.mPosX = piDiscX;
		SpriteDisc.mPosY = piDiscY;
		SpriteStriker.mlRecentlyStruck = false;
		SpriteStriker.checkStrikerDiscPosition();
		return SpriteDisc.miDiscMovement + " " + SpriteDisc.miDiscAngle;
	}

	/** The disc's speed after a hit that ends a stroke of piStroke px. */
	private static int speedAfterStroke(int piStroke, int piSpeed) {
		GameView.mbStrikerMovementStart = false;
		// Places the stroke's start piStroke px below y 548.
		GameView.moStrikerMovementStartPoint.y = 548 + piStroke;
		SpriteDisc.movePixels = piSpeed;
		hit(224, 460);
		return SpriteDisc.movePixels;
	}

	@Test
	public void whereTheDiscMeetsTheStrikerChoosesItsDirectionAndAngle() {
		SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_OPPONENT;
		assertEquals("1 5", hit(224, 460));
		assertEquals(SpriteDisc.STRUCK_BY_STRIKER, SpriteDisc.miLastStruckBy);
		assertEquals("2 5", hit(224, 540));
		assertEquals("4 0", hit(290, 460));
		assertEquals("4 4", hit(236, 460));
		assertEquals("5 0", hit(160, 540));
		assertEquals("3 3", hit(196, 460));
	}

	@Test
	public void strokeLengthSetsTheSpeedInThreeBands() {
		// A 5 px stroke lowers speed 8 to 6 but keeps 4; 30 px gives 7 and 31 px gives 9, so a
		// band edge lies between them, and 60 px gives 13.
		assertEquals(6, speedAfterStroke(5, 8));
		assertEquals(4, speedAfterStroke(5, 4));
		assertEquals(7, speedAfterStroke(30, 3));
		assertEquals(9, speedAfterStroke(31, 3));
		assertEquals(13, speedAfterStroke(60, 3));
	}
}
