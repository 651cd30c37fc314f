/*
 * Moves the computer-controlled mallet in the top part of the table and makes it hit the disc,
 * sharing all state through static fields. Each frame update() first runs the contact check, then,
 * at most once per difficulty delay, calls followDisc to step the mallet. That step depends on
 * which side of the mallet the disc is on, whether it is fully above the mallet, and its
 * SpriteDisc direction. A strike moves the mallet to a random spot just above the disc and
 * rewrites the disc's direction, angle, speed and last-striker fields. After a strike, contact
 * checks pause for STRUCK_CHECK_DELAY milliseconds.
 */
package game.sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import game.airhockey.GameView;
import game.airhockey.R;

public class SpriteOpponent
{
	/**
	 * Top-left pixel of the mallet image in surface coordinates; draw() renders it here and every
	 * hit, clamp and centring test measures from it.
	 */
	public static int miPosX = 0;
	public static int miPosY = 0;
	/**
	 * Mallet size used in all the geometry below; nothing in this class assigns them, so until
	 * they are set every width- or height-based offset is zero.
	 */
	public static int miImageWidth = 0;
	public static int miImageHeight = 0;

	public static boolean mlOpponentPause = false;

	/**
	 * Time of the last strike, compared against STRUCK_CHECK_DELAY to end the ignore window.
	 */
	private static long mlTimeToCheckIfStruck = System.currentTimeMillis();
	/**
	 * Time of the last followDisc step, so update() can rate-limit movement.
	 */
	private static long mlTimeToDiscFollow = System.currentTimeMillis();

	/**
	 * Milliseconds between follow steps; with 5-pixel steps, easy (100 ms) allows at most 10 steps
	 * a second, about 50 px/s, while difficult (5 ms) is limited mostly by the frame rate.
	 */
	public static final int DISC_FOLLOW_DELAY_EASY = 100;
	public static final int DISC_FOLLOW_DELAY_MEDIUM = 50;
	public static final int DISC_FOLLOW_DELAY_DIFFICULT = 5;
	public static int miDiscFollowDelay = DISC_FOLLOW_DELAY_EASY;
	
	public static boolean mlRecentlyStruck = false;

	/**
	 * Extra vertical margin in pixels added above and below the mallet when testing for contact;
	 * all three levels use 5.
	 */
	public static final int STRIKE_RANGE_EASY = 5;
	public static final int STRIKE_RANGE_MEDIUM = 5;
	public static final int STRIKE_RANGE_DIFFICULT = 5;
	public static int miStrikeRange = STRIKE_RANGE_EASY;

	/**
	 * Multiplier on the random disc speed after a strike; see the movePixels calculation near the
	 * end of checkOpponentDiscPosition.
	 */
	public static final int STRIKE_POWER_EASY = 1;
	public static final int STRIKE_POWER_MEDIUM = 2;
	public static final int STRIKE_POWER_DIFFICULT = 3;
	public static int miStrikePower = STRIKE_POWER_EASY;

	/**
	 * Limits the mallet is clamped to, filled by updateBoundaries from the surface size; all zero
	 * until it runs.
	 */
	public static int miTopBoundary = 0;
	public static int miBottomBoundary = 0;
	public static int miLeftBoundary = 0;
	public static int miRightBoundary = 0;

	/**
	 * Pixels moved per follow step on each axis.
	 */
	public static int OPPONENT_MOVE_PIXELS = 5;

	/**
	 * Number of sections the mallet width is divided into when placing it for a strike and when
	 * mapping the hit point to a disc angle.
	 */
	public static final int SCREEN_STRIKER_RATIO = 7;
	/**
	 * Milliseconds after a strike during which contact checks are skipped.
	 */
	private static final int STRUCK_CHECK_DELAY = 333;
	
	public static Bitmap moImage;

	public static int miAngle, miForce;


	/**
	 * Needs GameView.moContext to be set, and must run before draw() so moImage is not null.
	 */
	public static void initialiseObjects()
	{
		// loads the image
		moImage = BitmapFactory.decodeResource( GameView.moContext.getResources(), R.drawable.opponent );
	}

	/**
	 * The contact check runs every frame, but following only runs after the delay, so a strike is
	 * never missed even on frames where the mallet does not move.
	 */
	public static void update()
	{
		// timestamp to check if struck
		checkOpponentDiscPosition();

		// timestamp to follow disc
		if ( System.currentTimeMillis() > ( mlTimeToDiscFollow + miDiscFollowDelay ) )
		{
			followDisc();
			// The timer restarts from the moment of this step, so the delay is measured between
			// steps rather than on a fixed schedule.
			mlTimeToDiscFollow = System.currentTimeMillis();
		}
	}

	/**
	 * Confines the mallet to 10%–40% of the height and 12%–81% of the width; e.g. a 1080x1920
	 * surface gives top 192, bottom 768, left 129 (10.8*12 = 129.6 truncated) and right 874.
	 */
	public static void updateBoundaries()
	{
		// updates the boundaries based on screen size
		miTopBoundary = (int) ( ( GameView.miSurfaceHeight / 100.0f ) * 10.0f );
		miBottomBoundary = (int) ( ( GameView.miSurfaceHeight / 100.0f ) * 40.0f );
		miLeftBoundary = (int) ( ( GameView.miSurfaceWidth / 100.0f ) * 12.0f );
		miRightBoundary = (int) ( ( GameView.miSurfaceWidth / 100.0f ) * 81.0f );
	}

	/**
	 * Clamps the position left by the previous step into the boundaries first, so a move made in
	 * this call may leave the mallet outside until the next call. It then branches on whether the
	 * disc centre is right or left of the mallet centre and whether the disc is entirely above the
	 * mallet. The disc's direction then decides the step. When the two centres are exactly equal
	 * neither branch runs and the mallet stays put.
	 */
	public static void followDisc()
	{
		// checks if it has hit boundaries
		if ( miPosX <= miLeftBoundary )
		{
			miPosX = miLeftBoundary;
		}
		else if ( miPosX >= miRightBoundary - miImageWidth )
		{
			// Subtracting the width keeps the mallet's right edge, not its left edge, inside the
			// right boundary.
			miPosX = miRightBoundary - miImageWidth;
		}

		if ( miPosY <= miTopBoundary )
		{
			miPosY = miTopBoundary;
		}
		else if ( miPosY >= miBottomBoundary - miImageHeight )
		{
			miPosY = miBottomBoundary - miImageHeight;
		}

		// disc is to the right of the opponent
		if ( SpriteDisc.mPosX + ( SpriteDisc.miImageHeight / 2 ) > miPosX + ( miImageWidth / 2 ) )
		{
			// True when the disc's bottom edge is above the mallet's top edge, meaning the disc is
			// between the mallet and the top of the screen.
			if ( SpriteDisc.mPosY + SpriteDisc.miImageHeight < miPosY )
			{
				switch ( SpriteDisc.miDiscMovement )
				{
					case SpriteDisc.DISC_MOVE_UP:
					case SpriteDisc.DISC_MOVE_UP_LEFT:
					case SpriteDisc.DISC_MOVE_UP_RIGHT:
						// While the disc heads up, the mallet centre drifts back into the band
						// between 40% and 50% of the width and stops there; on a 1080-pixel width
						// that band is 432 to 540.
						if ( miPosX + ( miImageWidth / 2 ) > GameView.miSurfaceWidth / 2 )
						{
							miPosX -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosX + ( miImageWidth / 2 ) < GameView.miSurfaceWidth / 10.0f * 4.0f )
						{
							miPosX += OPPONENT_MOVE_PIXELS;
						}

						// to control the opponent so it will partly follow the
						// disc in certain circumstances
						if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP )
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 25.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}

							if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 20.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}
						else if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP_LEFT )
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 30.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}
							else if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 25.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}
						else
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 35.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}
							else if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 30.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}

						break;
					// The disc is coming down from above. If it lies within about half a mallet
					// width either side (right edge past miPosX - w/2 and left edge before miPosX
					// + 1.5w), the mallet jitters sideways so the hit point varies.
					case SpriteDisc.DISC_MOVE_DOWN:
						// the disc is directly in front of or behind the
						// mallet, then make sure that hits it
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth / 2 ) )
								&& SpriteDisc.mPosX < ( miPosX + ( ( miImageWidth * 3.0f ) / 2.0f ) ) )
						{
							moveRandomLeft();
						}

						// Advances only while the mallet's bottom edge plus one step stays above
						// half the surface height, so the mallet never crosses the middle.
						if ( ( miPosY + miImageHeight + OPPONENT_MOVE_PIXELS ) < ( GameView.miSurfaceHeight / 2 ) )
						{
							miPosY += OPPONENT_MOVE_PIXELS;
						}

						break;
					// Same test as DOWN, but the nudge goes right; DOWN_RIGHT below nudges left.
					case SpriteDisc.DISC_MOVE_DOWN_LEFT:
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth / 2 ) )
								&& SpriteDisc.mPosX < ( miPosX + ( ( miImageWidth * 3.0f ) / 2.0f ) ) )
						{
							moveRandomRight();
						}

						if ( ( miPosY + miImageHeight + OPPONENT_MOVE_PIXELS ) < ( GameView.miSurfaceHeight / 2 ) )
						{
							miPosY += OPPONENT_MOVE_PIXELS;
						}

						break;
					case SpriteDisc.DISC_MOVE_DOWN_RIGHT:
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth / 2 ) )
								&& SpriteDisc.mPosX < ( miPosX + ( ( miImageWidth * 3.0f ) / 2.0f ) ) )
						{
							moveRandomLeft();
						}

						if ( ( miPosY + miImageHeight + OPPONENT_MOVE_PIXELS ) < ( GameView.miSurfaceHeight / 2 ) )
						{
							miPosY += OPPONENT_MOVE_PIXELS;
						}

						break;
					default:
						break;
				}
			}
			else
			{
				// The disc is level with or below the mallet's top. If it is moving up, the mallet
				// steps diagonally down-right toward it. If it is moving down, the mallet returns
				// to 40%–50% of the width and 10%–15% of the height.
				switch ( SpriteDisc.miDiscMovement )
				{
					case SpriteDisc.DISC_MOVE_UP:
					case SpriteDisc.DISC_MOVE_UP_LEFT:
					case SpriteDisc.DISC_MOVE_UP_RIGHT:
						miPosX += OPPONENT_MOVE_PIXELS;
						// No clamp here; the next followDisc call pulls the mallet back inside the
						// boundaries.
						miPosY += OPPONENT_MOVE_PIXELS;
						break;
					case SpriteDisc.DISC_MOVE_DOWN:
					case SpriteDisc.DISC_MOVE_DOWN_LEFT:
					case SpriteDisc.DISC_MOVE_DOWN_RIGHT:
						if ( miPosX + ( miImageWidth / 2 ) > GameView.miSurfaceWidth / 2 )
						{
							miPosX -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosX + ( miImageWidth / 2 ) < ( GameView.miSurfaceWidth / 100.0f ) * 40.0f )
						{
							miPosX += OPPONENT_MOVE_PIXELS;
						}

						// Measured at the mallet's top edge. On a 1920-pixel height the mallet
						// rises while below 288 and sinks while above 192.
						if ( miPosY > ( GameView.miSurfaceHeight / 100.0f ) * 15.0f )
						{
							miPosY -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosY < ( GameView.miSurfaceHeight / 100.0f ) * 10.0f )
						{
							miPosY += OPPONENT_MOVE_PIXELS;
						}
						break;
					default:
						break;
				}
			}
		}
		// disc is to the left of the opponent
		else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageHeight / 2 ) < miPosX + ( miImageWidth / 2 ) )
		{
			if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight ) < miPosY )
			{
				switch ( SpriteDisc.miDiscMovement )
				{
					case SpriteDisc.DISC_MOVE_UP:
					case SpriteDisc.DISC_MOVE_UP_LEFT:
					case SpriteDisc.DISC_MOVE_UP_RIGHT:
						if ( miPosX + ( miImageWidth / 2 ) > GameView.miSurfaceWidth / 2 )
						{
							miPosX -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosX + ( miImageWidth / 2 ) < ( GameView.miSurfaceWidth / 100.0f ) * 40.0f )
						{
							miPosX += OPPONENT_MOVE_PIXELS;
						}

						// to control the opponent so it will partly follow the
						// disc in certain circumstances
						if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP )
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 25.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}
							else if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 20.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}
						else if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_UP_LEFT )
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 30.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}
							else if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 25.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}
						else
						{
							if ( miPosY + ( miImageWidth / 2 ) > ( GameView.miSurfaceHeight / 100.0f ) * 35.0f )
							{
								miPosY -= OPPONENT_MOVE_PIXELS;
							}
							else if ( miPosY + ( miImageWidth / 2 ) < ( GameView.miSurfaceHeight / 100.0f ) * 30.0f )
							{
								miPosY += OPPONENT_MOVE_PIXELS;
							}
						}

						break;
					case SpriteDisc.DISC_MOVE_DOWN:
						// the disc is directly in front of or behind the
						// mallet, then make sure that hits it
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth / 2 ) )
								&& SpriteDisc.mPosX < ( miPosX + ( ( miImageWidth * 3.0f ) / 2.0f ) ) )
						{
							moveRandomRight();
						}

						break;
					case SpriteDisc.DISC_MOVE_DOWN_LEFT:
						// to check if it would be easy to just bounce the disc
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth * 2 ) ) )
						{
							moveRandomRight();
						}

						break;
					case SpriteDisc.DISC_MOVE_DOWN_RIGHT:
						// to check if it would be easy to just bounce the disc
						if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > ( miPosX - ( miImageWidth * 2 ) ) )
						{
							moveRandomLeft();
						}

						break;
					default:
						break;
				}
			}
			else
			{
				switch ( SpriteDisc.miDiscMovement )
				{
					case SpriteDisc.DISC_MOVE_UP:
					case SpriteDisc.DISC_MOVE_UP_LEFT:
					case SpriteDisc.DISC_MOVE_UP_RIGHT:
						// Steps diagonally down-left toward a rising disc level with or below the
						// mallet.
						miPosX -= OPPONENT_MOVE_PIXELS;
						miPosY += OPPONENT_MOVE_PIXELS;
						break;
					case SpriteDisc.DISC_MOVE_DOWN:
					case SpriteDisc.DISC_MOVE_DOWN_LEFT:
					case SpriteDisc.DISC_MOVE_DOWN_RIGHT:
						if ( miPosX + ( miImageWidth / 2 ) > GameView.miSurfaceWidth / 2 )
						{
							miPosX -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosX + ( miImageWidth / 2 ) < ( GameView.miSurfaceWidth / 100.0f ) * 40.0f )
						{
							miPosX += OPPONENT_MOVE_PIXELS;
						}

						if ( miPosY > ( GameView.miSurfaceHeight / 100.0f ) * 15.0f )
						{
							miPosY -= OPPONENT_MOVE_PIXELS;
						}
						else if ( miPosY < ( GameView.miSurfaceHeight / 100.0f ) * 10.0f )
						{
							miPosY += OPPONENT_MOVE_PIXELS;
						}
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Math.random() is below 1, so liRandomNo is 0–99 and the shift happens half the time. It
	 * moves half a width left if that stays inside the left boundary, otherwise half a width right
	 * if that fits, otherwise not at all.
	 */
	public static void moveRandomOnXAxis()
	{
		int liRandomNo = (int) ( Math.random() * 100 );

		if ( liRandomNo < 50 )
		{
			if ( miPosX - ( miImageWidth / 2 ) > miLeftBoundary )
			{
				miPosX -= miImageWidth / 2;
			}
			else if ( miPosX + miImageWidth + ( miImageWidth / 2 ) < miRightBoundary )
			{
				miPosX += miImageWidth / 2;
			}
		}
	}

	public static void moveRandomRight()
	{
		// Truncation gives 0 to w-1 pixels; for w = 80 the step is 0–79.
		int liRandomMovement = (int) ( miImageWidth * Math.random() );

		// only moves the opponent right if it stays within the boundary
		if ( miPosX + miImageWidth + liRandomMovement < miRightBoundary )
		{
			miPosX += liRandomMovement;
		}
	}

	public static void moveRandomLeft()
	{
		// Same random range as moveRandomRight; the strict > keeps the left edge off the boundary
		// itself.
		int liRandomMovement = (int) ( miImageWidth * Math.random() );

		// only moves the opponent left if it stays within the boundary
		if ( miPosX - liRandomMovement > miLeftBoundary )
		{
			miPosX -= liRandomMovement;
		}
	}

	// strikes the disc downward
	public static void strikeDiscDown()
	{
		// randomly places the mallet relative to the disc so the disc
		// can be hit at various points of the mallet
		int liRandom = (int) ( Math.random() * ( SCREEN_STRIKER_RATIO + 5 ) );

		// SCREEN_STRIKER_RATIO + 5 is 12 and Math.random() is below 1, so liRandom is 0–11 and
		// each value has a case. Cases 0–11 put the mallet's left edge progressively further right
		// of the disc, so the disc meets the mallet anywhere from its right edge to past its left
		// edge. E.g. w = 70 and a disc at x = 300, 40 wide: case 2 gives 300 + 20 - 60 = 260,
		// putting the disc centre 60 px (6/7 of the width) into the mallet.
		switch ( liRandom )
		{
			case 0:
				miPosX = SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 5 ) - miImageWidth;
				break;
			case 1:
				miPosX = SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - miImageWidth;
				break;
			case 2:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 1.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 3:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 2.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 4:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 3.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 5:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 4.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 6:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 5.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 7:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 ) - ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 6.0f ) ) / SCREEN_STRIKER_RATIO ) );
				break;
			case 8:
				miPosX = SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2 );
				break;
			case 9:
				miPosX = (int) ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 5.0f ) * 4.0f );
				break;
			case 10:
				miPosX = SpriteDisc.mPosX + SpriteDisc.miImageWidth;
				break;
			case 11:
				miPosX = SpriteDisc.mPosX + SpriteDisc.miImageWidth + 1;
				break;
			default:
				break;
		}

		// Puts the mallet's bottom edge on the disc's top edge so it sits directly above the disc.
		miPosY = SpriteDisc.mPosY - miImageHeight;
	}

	public static void draw()
	{
		// Needs moImage loaded by initialiseObjects and GameView.moCanvas valid for the current
		// frame.
		GameView.moCanvas.drawBitmap( moImage, miPosX, miPosY, null );
	}

	/**
	 * Inside the ignore window after a strike it returns at once, skipping the overlap correction
	 * too. Otherwise it tests the disc against the mallet box, stretched vertically by
	 * miStrikeRange. On contact it either dodges or strikes, and finally pushes an overlapping
	 * disc off the mallet vertically.
	 */
	public static void checkOpponentDiscPosition()
	{
		if ( mlRecentlyStruck )
		{
			if ( System.currentTimeMillis() > ( mlTimeToCheckIfStruck + STRUCK_CHECK_DELAY ) )
			{
				mlRecentlyStruck = false;
			}
			else
			{
				return;
			}
		}

		// Only the vertical extent gets the margin. With miPosY = 200, height 60 and range 5, the
		// disc counts as touching when its bottom is past 195 and its top is before 265.
		if ( SpriteDisc.mPosY + SpriteDisc.miImageHeight > miPosY - miStrikeRange
				&& SpriteDisc.mPosY < miPosY + miImageHeight + miStrikeRange
				&& SpriteDisc.mPosX + SpriteDisc.miImageWidth >= miPosX
				&& SpriteDisc.mPosX <= miPosX + miImageWidth )
		{
			// checks if want to strike it
			if ( SpriteDisc.mPosY + SpriteDisc.miImageHeight > ( miPosY - miStrikeRange )
					&& SpriteDisc.mPosY + SpriteDisc.miImageHeight < ( miPosY + ( miImageHeight / 2 ) ) )
			{
				// checks if it should move the opponent because of the disc
				// hitting the bottom of it
				if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN )
				{
					// This block runs when the disc's bottom edge lies between the margin above
					// the mallet and the mallet's middle. That is contact with the upper half, so
					// there is no strike; downward discs only make the mallet sidestep. The return
					// also skips the overlap correction.
					moveRandomOnXAxis();
				}
				else if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN_LEFT )
				{
					moveRandomRight();
				}
				else if ( SpriteDisc.miDiscMovement == SpriteDisc.DISC_MOVE_DOWN_RIGHT )
				{
					moveRandomLeft();
				}
				return;
			}

			// strikes the disc down
			strikeDiscDown();

			// takes the striking point on the image and matches it to a section
			// for the ball movement
			if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 5 ) > miPosX + miImageWidth )
			{
				// strikeDiscDown has just put the mallet's bottom on the disc's top, so with
				// positive sizes the disc centre is always below the mallet centre and each rung
				// picks a DOWN variant. The rungs map where the disc centre falls across the
				// mallet's seven sections to an angle. The right edge gives 15 and the middle
				// section 90, falling back to 15 at the left edge, with left-side hits sending the
				// disc left.
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_15;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + miImageWidth )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_30;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 1.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_45;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 2.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_60;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 3.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_RIGHT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_RIGHT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_75;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 4.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_90;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 5.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_75;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX + ( ( miImageWidth * ( SCREEN_STRIKER_RATIO - 6.0f ) ) / SCREEN_STRIKER_RATIO ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_60;
			}
			else if ( SpriteDisc.mPosX + ( SpriteDisc.miImageWidth / 2.0f ) > miPosX )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_45;
			}
			else if ( SpriteDisc.mPosX + ( ( SpriteDisc.miImageWidth / 5.0f ) * 4.0f ) > ( miPosX ) )
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_30;
			}
			else
			{
				if ( SpriteDisc.mPosY + ( SpriteDisc.miImageHeight / 2 ) < miPosY + ( miImageHeight / 2 ) )
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_UP_LEFT;
				}
				else
				{
					SpriteDisc.miDiscMovement = SpriteDisc.DISC_MOVE_DOWN_LEFT;
				}

				SpriteDisc.miDiscAngle = SpriteDisc.DISC_ANGLE_15;
			}

			// The speed is random within a range set by the surface height and strike power, plus
			// 3. E.g. height 800 and power 3 give (800/100)*3 = 24, so movePixels is 3–26; integer
			// division means heights under 100 always give 3.
			SpriteDisc.movePixels = (int) ( Math.random() * ( ( GameView.miSurfaceHeight / 100 ) * miStrikePower ) ) + 3;

			SpriteDisc.miLastStruckBy = SpriteDisc.STRUCK_BY_OPPONENT;
			// Starts the ignore window; without it the disc, still inside the contact zone next
			// frame, would be struck again.
			mlRecentlyStruck = true;
			mlTimeToCheckIfStruck = System.currentTimeMillis();
		}

		// checks if the ball and mallet have overlapped, and corrects it if
		// they have
		if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > miPosX
				&& SpriteDisc.mPosX < miPosX + miImageWidth
				&& SpriteDisc.mPosY + SpriteDisc.miImageHeight > miPosY
				&& SpriteDisc.mPosY < miPosY + miImageHeight )
		{
			// the ball is underneath the mallet
			if ( SpriteDisc.mPosY > miPosY + ( miImageHeight / 2 ) )
			{
				// move the ball so it doesn't overlap
				SpriteDisc.mPosY = miPosY + miImageHeight;
			}
			else
			{
				// move the ball to the top of the mallet
				SpriteDisc.mPosY = miPosY;
			}
		}
	}

	// to check the first time the opponent is initialised if the disc is
	// overlapping
	public static void checkOpponentDiscOverlap()
	{
		// checks if the ball and mallet have overlapped, and corrects it if
		// they have
		if ( SpriteDisc.mPosX + SpriteDisc.miImageWidth > miPosX
				&& SpriteDisc.mPosX < miPosX + miImageWidth
				&& SpriteDisc.mPosY + SpriteDisc.miImageHeight > miPosY
				&& SpriteDisc.mPosY < miPosY + miImageHeight )
		{
			// the ball is underneath the mallet
			if ( SpriteDisc.mPosY > miPosY + ( miImageHeight / 2 ) )
			{
				// move the ball so it doesn't overlap
				SpriteDisc.mPosY = miPosY + miImageHeight;
			}
		}
	}
}
