/*
 * Drives an air-hockey drawing surface on Android. It loads and scales the bitmaps, creates the
 * sounds, starts the engine thread when the surface appears, and turns keys and touches into
 * changes of shared static state. Nearly all state is static, so the engine, updater and sprite
 * classes read and write the same screen number, positions, scores and canvas without holding a
 * reference to the view. GameEngine.miCurrentScreen decides which input branch runs. The draw
 * methods paint onto moCanvas, which must be assigned before any of them is called. Positions,
 * scores and difficulty travel through a Bundle via saveData and restoreData, and high scores live
 * in the GameSettings shared preferences.
 */
package game.airhockey;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import game.sprites.SpriteAnimation;
import game.sprites.SpriteDisc;
import game.sprites.SpriteOpponent;
import game.sprites.SpriteScoreboard;
import game.sprites.SpriteStriker;
import game.util.GameAudio;

/**
 * Game surface whose state lives in static fields shared with the engine, updater and sprites.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	//Background
	public static Bitmap moBackgroundImage;

	/**
	 * Three menu pictures, one per difficulty, indexed by miDifficultyCounter; mCurrentMenuImage
	 * is reassigned to the matching entry wherever that index changes.
	 */
	public static Bitmap[] moMenuImage;
	public static Bitmap mCurrentMenuImage;
	private static Drawable moPauseImage;

	/**
	 * Shared by every text draw; centre alignment makes the x given to drawText the middle of the
	 * text, which is why callers pass miSurfaceWidth / 2.
	 */
	public static Paint moPaint;
	
	/**
	 * Frames cycled by drawLoading, advancing one step per call.
	 */
	public static Bitmap[] moLoadingImages;
	public static Bitmap moHiScoresImage;
	public static Bitmap moWonImage;
	public static Bitmap moLostImage;
	public static Bitmap moDrawImage;
	
	/**
	 * Difficulty index from 0 to 2: it selects the menu picture and, in startGame, the opponent's
	 * strike power and follow delay; the directional keys wrap it around the ends of moMenuImage.
	 */
	private static int miDifficultyCounter = 0;

	/**
	 * Set in initialiseValues and again in surfaceChanged; every percentage-based layout and hit
	 * test below is derived from these.
	 */
	public static int miSurfaceWidth = 0;
	public static int miSurfaceHeight = 0;
	/**
	 * Last touch point, truncated from the event's float coordinates.
	 */
	public static int miTouchX;
	public static int miTouchY;
	
	/**
	 * Target of every draw method here; this class only reads it, so whatever renders a frame must
	 * assign it first.
	 */
	public static Canvas moCanvas = null;

	public static SurfaceHolder moSurfaceHolder;
	
	//Checking for the on Touch Delay
	public static long mlMenuOnTouchTime = System.currentTimeMillis();
	/**
	 * Menu taps arriving within this many milliseconds of the last difficulty tap are ignored,
	 * since only the difficulty branches refresh mlMenuOnTouchTime.
	 */
	private static final long MENU_ON_TOUCH_DELAY = 200;//In milli seconds.
	
	//For moving the Striker
	public static Point moStrikerMovementStartPoint;
	public static long mlStrikerMovementStartTime;
	/**
	 * True when the next in-bounds game touch should begin a new movement record; onTouchEvent
	 * clears it after recording the start and sets it again when the finger moves back or holds
	 * still.
	 */
	public static boolean mbStrikerMovementStart = true;
	/**
	 * Previous in-bounds game touch, compared with the current one to detect backward or
	 * stationary movement.
	 */
	public static Point moTouchLastPoint;
	
	//For Taking Device Dimensions.
	public static Rect moSurfaceSize = null;

	//************ Game Related ************
	public static GameEngine moGameEngine;
	public static GameUpdater moGameUpdater;
	public static GameActivity moGameActivity;
	public static GameAudio moMenuMusic;
	public static GameAudio moGameMusic;

	//Yes sound
	public static GameAudio moYesAudio;
	public static GameAudio moLaughingAudio;
	public static GameAudio moApplauseAudio;

	public static Context moContext;
	public static Vibrator moVibrator;
	
	/************ Pause and Play *************/
	public static boolean mlPausePlay = false;
	
	/************ Store the data *************/
	public static final String STORE_DIFFICULTY_COUNTER = "Difficulty Counter";
	/**
	 * Bundle keys shared by saveData and restoreData; a key absent from the bundle reads back as
	 * 0.
	 */
	public static final String STORE_SCORE_HOME = "Score Home";
	public static final String STORE_SCORE_AWAY = "Score Away";
	public static final String STORE_STRIKER_POS_X = "Striker Pos X";
	public static final String STORE_STRIKER_POS_Y = "Striker Pos Y";
	public static final String STORE_OPPONENT_POS_X = "Opponent Pos X";
	public static final String STORE_OPPONENT_POS_Y = "Opponent Pos Y";
	public static final String STORE_DISC_POS_X = "Disc Pos X";
	public static final String STORE_DISC_POS_Y = "Disc Pos Y";
	
	public static final String STORE_CURRENT_SCREEN = "Current Screen";
	
	/**
	 * Index of the loading frame drawn most recently.
	 */
	public static int miCurrentLoadingImage = 0;
	
	//Constructor
	public GameView(Context context)
	{
		// Registers this view as the holder's callback, so surfaceCreated does the size-dependent
		// setup; every bitmap decoded here is at its resource size and is rescaled in
		// initialiseValues once the surface size is known.
		super(context);
		
		setFocusable(true);//Allow the surface to get key events.
		
		moContext = context;
		moSurfaceHolder = getHolder();
		moSurfaceHolder.addCallback(this);
		
		moVibrator = (Vibrator)moContext.getSystemService(Context.VIBRATOR_SERVICE);
		
		// The engine is a Thread that is created here but not started; surfaceCreated starts it,
		// or replaces it if it has already finished.
		moGameEngine = new GameEngine();
		moGameUpdater = new GameUpdater();
		moMenuImage = new Bitmap[3];
		
		moMenuImage[0] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.menu1);
		moMenuImage[1] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.menu2);
		moMenuImage[2] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.menu3);

		// Kept as a Drawable rather than a Bitmap, so it is positioned with setBounds in
		// initialiseValues and drawn into those bounds.
		moPauseImage = moContext.getResources().getDrawable(R.drawable.pause);
		
		moBackgroundImage = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.table);
		
		moStrikerMovementStartPoint = new Point();
		moTouchLastPoint = new Point();
		
		moLoadingImages = new Bitmap[3];
		moLoadingImages[0] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.loading1);
		moLoadingImages[1] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.loading2);
		moLoadingImages[2] = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.loading3);
		
		moHiScoresImage = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.hi_scores);
		moWonImage = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.gamewon);
		moLostImage = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.gamelost);
		moDrawImage = BitmapFactory.decodeResource(moContext.getResources(), R.drawable.gamedraw);
		moPaint = new Paint();

		moPaint.setColor(Color.RED);
		moPaint.setTextSize(20);
		moPaint.setFakeBoldText(true);
		moPaint.setTextSkewX(-0.25f);
		moPaint.setTextAlign(Paint.Align.CENTER);
		
		// If any GameAudio constructor throws, the exception is swallowed and the fields after it
		// keep whatever they held before.
		try
		{
			moMenuMusic = new GameAudio(moContext, R.raw.menu_music);
			moGameMusic = new GameAudio(moContext, R.raw.game_music);
			
			moYesAudio = new GameAudio(moContext, R.raw.yes);
			moLaughingAudio = new GameAudio(moContext, R.raw.laughing);
			moApplauseAudio = new GameAudio(moContext, R.raw.won);
		}
		catch (Exception ex)
		{
		}
	}

	//To initialise all values which are not updated by Touch Events
	public static void initialiseValues()
	{
		//Initialise dimensions and positions.
		miSurfaceWidth = moSurfaceSize.right;
		// Needs moSurfaceSize, which surfaceCreated sets before calling this; the width and height
		// are copied before the scaling below because that scaling reads them.
		miSurfaceHeight = moSurfaceSize.bottom;
		
		GameConfiguration.initialiseObjects();
		SpriteScoreboard.initialiseObjects();
		SpriteAnimation.initialiseObjects();
		SpriteStriker.initialiseObjects();
		SpriteOpponent.initialiseObjects();
		SpriteDisc.initialiseObjects();

		moBackgroundImage = Bitmap.createScaledBitmap(moBackgroundImage, miSurfaceWidth, miSurfaceHeight, true);
		moHiScoresImage = Bitmap.createScaledBitmap(moHiScoresImage, miSurfaceWidth, miSurfaceHeight, true);
		// Striker and opponent bitmaps are scaled to the sprites' miImageWidth and miImageHeight
		// as they stand after the initialiseObjects calls above, so these lines have to stay after
		// those calls.
		SpriteStriker.moImage = Bitmap.createScaledBitmap(SpriteStriker.moImage, SpriteStriker.miImageWidth, SpriteStriker.miImageHeight, true);
		SpriteOpponent.moImage = Bitmap.createScaledBitmap(SpriteOpponent.moImage, SpriteOpponent.miImageWidth, SpriteOpponent.miImageHeight, true);
		
		for(int i = 0; i < moMenuImage.length; i++)
			moMenuImage[i] = Bitmap.createScaledBitmap(moMenuImage[i], miSurfaceWidth, miSurfaceHeight, true);

		// Selects the menu picture for the current difficulty; on a restore, restoreData selects
		// it again from the saved index.
		mCurrentMenuImage = moMenuImage[miDifficultyCounter];

		// Result pictures are half the surface width wide and an eighth of it tall; on a
		// 480-pixel-wide surface that is 240 by 60.
		moWonImage = Bitmap.createScaledBitmap(moWonImage, miSurfaceWidth / 2, miSurfaceWidth / 8, true);
		moLostImage = Bitmap.createScaledBitmap(moLostImage, miSurfaceWidth / 2, miSurfaceWidth / 8, true);
		moDrawImage = Bitmap.createScaledBitmap(moDrawImage, miSurfaceWidth / 2, miSurfaceWidth / 8, true);

		// Centres the pause icon in a box running from 9/20 to 11/20 of each side; on a 480 by 800
		// surface the bounds are 216, 360, 264, 440.
		moPauseImage.setBounds((int)(miSurfaceWidth * (9.0f / 20.0f)), (int)(miSurfaceHeight * (9.0f / 20.0f)), (int)(miSurfaceWidth * (11.0f / 20.0f)), (int)(miSurfaceHeight * (11.0f / 20.0f)));

		//Only if music is enabled in the settings
		if(GameEngine.mbSettings_Music) {moMenuMusic.loop();}
	}
	
	/**
	 * Returns the static engine, which surfaceCreated may have replaced with a new thread.
	 */
	public GameEngine getEngine()
	{
		return moGameEngine;
	}

	/************* Store and Load data ************/
	public void saveData(Bundle poBundle)
	{
		// A null bundle is ignored; the difficulty, the screen, the three sprite positions and the
		// two scores are written under the keys that restoreData reads back.
		if(poBundle != null)
		{
			poBundle.putInt(STORE_DIFFICULTY_COUNTER, miDifficultyCounter);
			poBundle.putInt(STORE_CURRENT_SCREEN, GameEngine.miCurrentScreen);
			
			poBundle.putInt(STORE_STRIKER_POS_X, SpriteStriker.miPosX);
			poBundle.putInt(STORE_STRIKER_POS_Y, SpriteStriker.miPosY);
			poBundle.putInt(STORE_OPPONENT_POS_X, SpriteOpponent.miPosX);
			poBundle.putInt(STORE_OPPONENT_POS_Y, SpriteOpponent.miPosY);
			poBundle.putInt(STORE_DISC_POS_X, SpriteDisc.mPosX);
			poBundle.putInt(STORE_DISC_POS_Y, SpriteDisc.mPosY);
			
			poBundle.putInt(STORE_SCORE_HOME, SpriteScoreboard.miScoreHome);
			poBundle.putInt(STORE_SCORE_AWAY, SpriteScoreboard.miScoreAway);
		}
	}
	
	/**
	 * Reads the bundle held by GameActivity rather than a parameter and does nothing when it is
	 * null; the menu picture is reselected from the restored index before positions and scores are
	 * copied back into the sprite classes.
	 */
	public void restoreData()
	{
		if(GameActivity.moBundle != null)
		{
			miDifficultyCounter = GameActivity.moBundle.getInt(STORE_DIFFICULTY_COUNTER);
			mCurrentMenuImage = moMenuImage[miDifficultyCounter];
			GameEngine.miCurrentScreen = GameActivity.moBundle.getInt(STORE_CURRENT_SCREEN);
			
			SpriteStriker.miPosX = GameActivity.moBundle.getInt(STORE_STRIKER_POS_X);
			SpriteStriker.miPosY = GameActivity.moBundle.getInt(STORE_STRIKER_POS_Y);
			SpriteOpponent.miPosX = GameActivity.moBundle.getInt(STORE_OPPONENT_POS_X);
			SpriteOpponent.miPosY = GameActivity.moBundle.getInt(STORE_OPPONENT_POS_Y);
			SpriteDisc.mPosX = GameActivity.moBundle.getInt(STORE_DISC_POS_X);
			SpriteDisc.mPosY = GameActivity.moBundle.getInt(STORE_DISC_POS_Y);
			
			SpriteScoreboard.miScoreHome = GameActivity.moBundle.getInt(STORE_SCORE_HOME);
			SpriteScoreboard.miScoreAway = GameActivity.moBundle.getInt(STORE_SCORE_AWAY);
		}
	}
	
	//Surface Lifecycle
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		//Now surface has been created, get its dimensions into moSurfaceSize.
		moSurfaceSize = holder.getSurfaceFrame();
		
		// Any other status leaves the surface untouched.
		switch(GameActivity.miApplicationStatus)
		{
			// Both a new launch and a restored launch need the full setup; only
			// APPLICATION_RESTART skips it and just lifts the pause.
			case GameActivity.APPLICATION_ONCREATE_NEW ://First run

				initialiseValues();
				
				//Start the game's engine thread.
				if(moGameEngine.getState() == Thread.State.TERMINATED)
				{
					// A finished Java Thread cannot be started again, so a terminated engine is
					// replaced by a new instance; otherwise the existing engine is set running and
					// started only if it has not started yet, because start on a started thread
					// throws.
					moGameEngine = new GameEngine();
					moGameEngine.start();
				}
				else
				{
					moGameEngine.setRunState(true);
					if(!moGameEngine.isAlive())
						moGameEngine.start();
				}

			break;
			
			case GameActivity.APPLICATION_ONCREATE_RESTORE ://Restart
				
				initialiseValues();
				
				// Runs after initialiseValues, so the saved positions, scores and difficulty are
				// the last values written.
				restoreData();
				
				//Start the game's engine thread.
				if(moGameEngine.getState() == Thread.State.TERMINATED)
				{
					moGameEngine = new GameEngine();
					moGameEngine.start();
				}
				else
				{
					moGameEngine.setRunState(true);
					if(!moGameEngine.isAlive())
						moGameEngine.start();
				}

			break;

			// Coming back from pause clears the engine pause flag; on the menu it also clears
			// mlPausePlay, while on the game screen that flag is kept, so the pause icon stays
			// until resumePlay.
			case GameActivity.APPLICATION_RESTART ://Back from pause

				//Reset pause
				GameEngine.mlPause = false;
				
				if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_MENU)
				{
					mlPausePlay = false;
				}

			break;
			
			default :
			break;
		}

	}
	
	/**
	 * Only the stored dimensions change here; percentage layouts and hit tests follow at once,
	 * while bitmaps scaled in initialiseValues keep their earlier size.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		miSurfaceWidth = width;
		miSurfaceHeight = height;
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}
	
	/**
	 * The menu pictures were scaled to the full surface, so the picture is drawn at the origin.
	 */
	public static void drawMenu()
	{
		moCanvas.drawBitmap(mCurrentMenuImage, 0, 0, null);
	}
	
	//**********************************     Input     **********************************//
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Starts as handled; only the menu key on the game screen and S on the menu set it to
		// false, and the menu's centre key takes startGame's result. Returning false lets the
		// system process the key as well, and unmatched keys are still reported as handled.
		boolean lbKeyUsed = true;
		
		if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_GAME)//Game Screen
		{
			
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			{
				// Directional keys only set the striker's motion direction; the movement itself
				// happens wherever miCurrentMotion is read.
				SpriteStriker.miCurrentMotion = SpriteStriker.MOTION_LEFT;
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				SpriteStriker.miCurrentMotion = SpriteStriker.MOTION_RIGHT;
			}
			else
			if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
			{
				SpriteStriker.miCurrentMotion = SpriteStriker.MOTION_UP;

			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				SpriteStriker.miCurrentMotion = SpriteStriker.MOTION_DOWN;

			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			{
				// The centre key stops motion and attempts a strike, but only when the striker
				// sits more than STRIKE_RANGE below its top touch boundary.
				SpriteStriker.miCurrentMotion = SpriteStriker.MOTION_NONE;
				
				//Striking the disc:
				if(SpriteStriker.miPosY - SpriteStriker.STRIKE_RANGE > SpriteStriker.miTouchTopBoundary)//If not near the top boundary.
				{
					// Compares the disc's horizontal centre with the striker's span: with the
					// striker at x 100 and width 40, a centre of 120 strikes straight up, 90
					// strikes up-left and 150 up-right, while a centre of exactly 100 or 140
					// matches no branch.
					if(SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2) > SpriteStriker.miPosX &&
							SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2) < SpriteStriker.miPosX + SpriteStriker.miImageWidth)
					{
						SpriteStriker.strikeDiscUp();
					}
					else
					if(SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2) < SpriteStriker.miPosX)
					{
						if(SpriteStriker.miPosX - SpriteStriker.STRIKE_RANGE > SpriteStriker.miTouchLeftBoundary)
							SpriteStriker.strikeDiscUpLeft();
						else
						{
							// Too close to the left edge for a sideways strike, so the striker is
							// snapped against the left touch boundary instead.
							SpriteStriker.miPosX = SpriteStriker.miTouchLeftBoundary;
						}
					}
					else
					if(SpriteDisc.mPosX + (SpriteDisc.miImageWidth / 2) > SpriteStriker.miPosX + SpriteStriker.miImageWidth)
					{
						if(SpriteStriker.miPosX + SpriteStriker.miImageWidth + SpriteStriker.STRIKE_RANGE < SpriteStriker.miTouchRightBoundary)
							SpriteStriker.strikeDiscUpRight();
						else
						{
							// Mirror of the left case: the striker's right side is placed on the
							// right touch boundary.
							SpriteStriker.miPosX = SpriteStriker.miTouchRightBoundary - SpriteStriker.miImageWidth;
						}
					}
				}
			}
			else 
			if(keyCode == KeyEvent.KEYCODE_P)
			{
				//Invert Pause/ Play
				if(mlPausePlay == false)
					pausePlay();
				else
					resumePlay();
			}
			else if(keyCode == KeyEvent.KEYCODE_MENU)
			{
				// Pauses the game but returns false, so the system still handles the menu key.
				pausePlay();
				
				lbKeyUsed = false;
			}
			else
			{
				// BACK exits only while the disable-keys setting is off; otherwise it is consumed
				// and does nothing.
				if(keyCode == KeyEvent.KEYCODE_BACK && GameEngine.mbSettings_Disable_Keys == false)//If even so, user wants to exit.
					GameActivity.killAll_Exit();
			}
		}
		else if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_MENU)//Menu Screen
		{
			if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				// Down steps through the three difficulties and wraps from 2 to 0; Up wraps from 0
				// to 2.
				if(miDifficultyCounter < moMenuImage.length - 1)
					miDifficultyCounter++;
				else
					miDifficultyCounter = 0;
				mCurrentMenuImage = moMenuImage[miDifficultyCounter];
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
			{
				if(miDifficultyCounter > 0)
					miDifficultyCounter--;
				else
					miDifficultyCounter = moMenuImage.length - 1;
				mCurrentMenuImage = moMenuImage[miDifficultyCounter];
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			{
				lbKeyUsed = startGame();
			}
			else if(keyCode == KeyEvent.KEYCODE_S)
			{
				//Pause the engine first.
				GameEngine.mlPause = true;
				
				// Pauses the engine before opening the settings screen as a new task from the
				// application context; returning false lets the system see the key too.
				Intent loSettings = new Intent(moContext.getApplicationContext(),GamePreferences.class);
				loSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				moContext.startActivity(loSettings);
				lbKeyUsed = false;
			}
			else if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				GameActivity.killAll_Exit();
			}
		}
		else if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_HI_SCORES)//HiScores Screen
		{
			// On the high-score screen only BACK does anything, returning to the menu; every other
			// key is still reported as handled.
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				//Back to the menu.
				GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
			}
		}

		//If we're interested in this event; "Return True".
		return lbKeyUsed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{

		//If we're not interested in this event; "Return False"
		return false;
	}

	/**
	 * On the game screen every motion event, not only a press, moves the striker when it falls
	 * inside the striker's boundaries; on the other screens only ACTION_DOWN is acted on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		//The surface took up the event
		boolean lbTouchEvent = true;

		miTouchX = (int)event.getX();
		miTouchY = (int)event.getY();
		
		if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_GAME)//Game state...
		{
			// Touches outside the striker's area change nothing but are still reported as handled.
			if(miTouchX >= SpriteStriker.miLeftBoundary && miTouchX <= SpriteStriker.miRightBoundary &&
					miTouchY >= SpriteStriker.miTopBoundary && miTouchY <= SpriteStriker.miBottomBoundary)
			{
				//Set its new center position "miPosX/miPosY".
				SpriteStriker.miPosX = miTouchX - (SpriteStriker.miImageWidth / 2);
				// Sprite positions are top-left corners, so half the image size is subtracted to
				// centre the striker under the finger; a touch at x 200 with an image width of 40
				// gives miPosX 180.
				SpriteStriker.miPosY = miTouchY - (SpriteStriker.miImageHeight / 2);
				
				/************ For Striker Movement *************/
				if(mbStrikerMovementStart == true)
				{
					// The first in-bounds touch after a reset records where and when the movement
					// began; later touches that move up the screen leave that record as it is.
					moStrikerMovementStartPoint.x = miTouchX;
					moStrikerMovementStartPoint.y = miTouchY;
				
					mlStrikerMovementStartTime = System.currentTimeMillis();
					
					mbStrikerMovementStart = false;
				}
				else if(moTouchLastPoint.y < miTouchY || //* Only Forward movement.
						(moTouchLastPoint.x == miTouchX && moTouchLastPoint.y == miTouchY))//* Same position for many touch events.
				{
					// A move toward a larger y, or an unchanged point, ends the current movement:
					// the start time is zeroed and the next touch starts a fresh record.
					mbStrikerMovementStart = true;
					
					mlStrikerMovementStartTime = 0;
				}
				
				// Runs after every in-bounds move, so the striker is checked against the disc at
				// its new position.
				SpriteStriker.checkStrikerDiscOverlap();

				//Store touch values to compare next touch event.
				moTouchLastPoint.x = miTouchX;
				moTouchLastPoint.y = miTouchY;
			}
		}
		else
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN) //What to do when the surface is touched?
			{
				
				if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_MENU)//Menu Screen
				{
					// Taps within MENU_ON_TOUCH_DELAY of the last difficulty tap are dropped. The
					// regions are percentages of the surface, tested in order; on a 480-wide
					// screen the exit region is x below 158 with y above 90% of the height.
					if(System.currentTimeMillis() > mlMenuOnTouchTime + MENU_ON_TOUCH_DELAY)
					{

						if(miTouchX < (int)((miSurfaceWidth / 100f) * 33) && miTouchY > (miSurfaceHeight *  90.0f / 100.0f))
						{
							GameActivity.killAll_Exit();
						}
						else if(miTouchX > (int)((miSurfaceWidth / 100f) * 66) && miTouchY > (miSurfaceHeight *  90.0f / 100.0f))
						{
							// The start region is the bottom strip to the right of 66% of the
							// width.
							lbTouchEvent = startGame();
						}
						else if(miTouchX > 0 && miTouchX < (int)((miSurfaceWidth / 100f) * 22) &&
								miTouchY > (int)(miSurfaceHeight / 100f * 68) && miTouchY < (int)(miSurfaceHeight / 100f * 82))
						{
							//Pause the engine first.
							GameEngine.mlPause = true;
							
							// The settings region is the left 22% of the width, between 68% and
							// 82% of the height.
							Intent loSettings = new Intent(moContext.getApplicationContext(),GamePreferences.class);
							loSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							moContext.startActivity(loSettings);
						}
						else if(miTouchX > (miSurfaceWidth / 100.0f) * 20 && miTouchX < (miSurfaceWidth / 100.0f) * 60 &&
								miTouchY > miSurfaceHeight / 100.0f * 35 && miTouchY < miSurfaceHeight / 100.0f * 45)
						{
							// Three bands pick difficulties 0, 1 and 2, which startGame maps to
							// the easy, medium and difficult opponent settings; each band
							// refreshes mlMenuOnTouchTime, so the delay check above then applies.
							miDifficultyCounter = 0;
							mCurrentMenuImage = moMenuImage[miDifficultyCounter];
							mlMenuOnTouchTime = System.currentTimeMillis();
						}
						else if(miTouchX > (miSurfaceWidth / 100.0f) * 30 && miTouchX < (miSurfaceWidth / 100.0f) * 70 &&
								miTouchY > miSurfaceHeight / 100.0f * 52 && miTouchY < miSurfaceHeight / 100.0f * 62)
						{
							miDifficultyCounter = 1;
							mCurrentMenuImage = moMenuImage[miDifficultyCounter];
							mlMenuOnTouchTime = System.currentTimeMillis();
						}
						else if(miTouchX > (miSurfaceWidth / 100.0f) * 40 && miTouchX < (miSurfaceWidth / 100.0f) * 80 &&
								miTouchY > miSurfaceHeight / 100.0f * 73 && miTouchY < miSurfaceHeight / 100.0f * 83)
						{
							miDifficultyCounter = 2;
							mCurrentMenuImage = moMenuImage[miDifficultyCounter];
							mlMenuOnTouchTime = System.currentTimeMillis();
						}
						else if((miTouchX > (int)((miSurfaceWidth / 100f) * 75) && miTouchX < miSurfaceWidth) &&
								((miTouchY > (int)(miSurfaceHeight / 100f * 30)) && (miTouchY < (int)(miSurfaceHeight / 100f * 50))))
						{
							// Right quarter of the width, between 30% and 50% of the height:
							// scores are loaded before the switch so that drawHiScores shows
							// current values, and this tap returns false.
							loadHiScores();
							GameEngine.miCurrentScreen = GameEngine.DISPLAY_HI_SCORES;
							lbTouchEvent = false;
						}
					}
				}
				else
				if(GameEngine.miCurrentScreen == GameEngine.DISPLAY_HI_SCORES)//HiScores Screen
				{
					//Back to the menu.
					GameEngine.miCurrentScreen = GameEngine.DISPLAY_MENU;
					// Any tap on the high-score screen returns to the menu.
					lbTouchEvent = false;
				}
			}
		}

		//You've handled the event
		return lbTouchEvent;
	}
	

	//*******************************************************************************************
	//*******************************************************************************************
	//******************************** High Level Drawing Methods *******************************
	//*******************************************************************************************
	//*******************************************************************************************
	public static void drawScreen()
	{
		//Draw on the Canvas
		moCanvas.drawBitmap(moBackgroundImage,0,0,null);
		// Saved and restored around the sprite draws, so any matrix or clip change made by the
		// sprites or the pause icon is undone before the method returns.
		moCanvas.save();
		
		//Draw the objects
		SpriteDisc.draw();
		// The draw order sets the layering: the disc first, then both strikers, then the
		// scoreboard on top.
		SpriteStriker.draw();
		SpriteOpponent.draw();
		SpriteScoreboard.draw();
		
		if(mlPausePlay)
		{
			// While paused, the icon is drawn over the table and the calling thread sleeps 250 ms
			// per frame, which slows redraws.
			moPauseImage.draw(moCanvas);
		
			//Little pause between each frame while paused
			try {Thread.sleep(250);} catch (Exception ex) {}
		}
		
		moCanvas.restore();

	}
	
	/**
	 * Advances the frame 0, 1, 2, 0 on each call, then centres it using frame 0's size, so every
	 * frame is placed as if it had that size.
	 */
	public static void drawLoading()
	{
		moCanvas.drawColor(Color.BLACK);//This method erases the entire Canvas's pixels to color black or other color.
		
		//Change the image from time to time.
		if(miCurrentLoadingImage >= moLoadingImages.length - 1)
			miCurrentLoadingImage = 0;
		else
			miCurrentLoadingImage++;
		
		moCanvas.drawBitmap( moLoadingImages[miCurrentLoadingImage], ((moSurfaceSize.width() / 2) - (moLoadingImages[0].getWidth() / 2)), (moSurfaceSize.height() / 2) - (moLoadingImages[0].getHeight() / 2), null);
	}
	
	public static void drawLoadingStage()
	{
		//Draw on the Canvas
		drawLoading();
		// The text sits at 75% of the height, below the centred loading frame.
		moCanvas.drawText("Loading Stage ", miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 75), moPaint);
	}
	
	public static void drawGameWon()
	{
		moCanvas.drawColor(Color.BLACK);
		moCanvas.drawText("Welldone " + GameEngine.msUser_Name, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 25), moPaint);
		moCanvas.drawText("You won.", miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 35), moPaint);
		// The y uses integer division: on an 854-high surface, 854 / 100 is 8, which gives 600.
		moCanvas.drawBitmap(moWonImage, (miSurfaceWidth / 2) - (moWonImage.getWidth() / 2), miSurfaceHeight / 100 * 75, null);
	}
	
	public static void drawGameLost()
	{
		moCanvas.drawColor(Color.BLACK);
		moCanvas.drawText("Ooops!", miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 25), moPaint);
		moCanvas.drawText("You lost " + GameEngine.msUser_Name, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 35), moPaint);
		moCanvas.drawBitmap(moLostImage, (miSurfaceWidth / 2) - (moLostImage.getWidth() / 2), miSurfaceHeight / 100 * 75, null);
	}
	
	public static void drawGameDraw()
	{
		moCanvas.drawColor(Color.BLACK);
		moCanvas.drawText("Its a draw " + GameEngine.msUser_Name, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 35), moPaint);
		moCanvas.drawBitmap(moDrawImage, (miSurfaceWidth / 2) - (moDrawImage.getWidth() / 2), miSurfaceHeight / 100 * 75, null);
	}
	
	public static void drawHiScores()
	{
		moCanvas.drawBitmap(moHiScoresImage, 0, 0, null);
		
		// Three rows at 40%, 60% and 90% of the height, filled by loadHiScores before the menu tap
		// switches to this screen.
		moCanvas.drawText(GameEngine.msHighScore_Name1 + " scored " + GameEngine.miHighScore_Score1, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 40), moPaint);
		moCanvas.drawText(GameEngine.msHighScore_Name2 + " scored " + GameEngine.miHighScore_Score2, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 60), moPaint);
		moCanvas.drawText(GameEngine.msHighScore_Name3 + " scored " + GameEngine.miHighScore_Score3, miSurfaceWidth / 2, (int)(miSurfaceHeight / 100f * 90), moPaint);
	}
	
	/****************** Event Handlers ********************/
	public boolean startGame()
	{
		// Called from the input handlers; the menu music is stopped only if it was created.
		if(moMenuMusic != null)
			moMenuMusic.stop();
		
		//Switch to the game screen.
		GameEngine.miCurrentScreen = GameEngine.DISPLAY_GAME;
		
		//This is needed so that we can move the image when the event Touch is triggered
		//instead of ignoring the touch command because of fast speed SpriteStriker image change.
		try
		{
			Thread.sleep(300);
		}catch(Exception ex){}
			
		// Any index other than 0, 1 or 2 leaves the opponent's strike power and follow delay
		// unchanged.
		switch(miDifficultyCounter)
		{
			case 0 :
				SpriteOpponent.miStrikePower = SpriteOpponent.STRIKE_POWER_EASY;
				SpriteOpponent.miDiscFollowDelay = SpriteOpponent.DISC_FOLLOW_DELAY_EASY;
			break;
			case 1 :
				SpriteOpponent.miStrikePower = SpriteOpponent.STRIKE_POWER_MEDIUM;
				SpriteOpponent.miDiscFollowDelay = SpriteOpponent.DISC_FOLLOW_DELAY_MEDIUM;
			break;
			case 2 :
				SpriteOpponent.miStrikePower = SpriteOpponent.STRIKE_POWER_DIFFICULT;
				SpriteOpponent.miDiscFollowDelay = SpriteOpponent.DISC_FOLLOW_DELAY_DIFFICULT;
			break;
		}
		
		// The updater starts only after the opponent settings are in place.
		moGameUpdater.startThread();

		if(GameEngine.mbSettings_Music) {moGameMusic.loop();}
			
		// Always true, so callers report the event as handled.
		return true;
	}
	
	//Method to pause/ play the game
	public static void pausePlay()
	{
		// Stops the updater and raises the flag that makes drawScreen show the pause icon;
		// resumePlay undoes both.
		GameUpdater.pauseUpdater();
		mlPausePlay = true;
	}
	
	public static void resumePlay()
	{
		GameUpdater.resumeUpdater();
		mlPausePlay = false;
	}
	
	//Load Highscores
	public static void loadHiScores()
	{
		// Missing entries show as Alpha, Bravo and Charlie, each with a score of 0.
		SharedPreferences loSettings = moGameActivity.getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
		
		// Needs moGameActivity from setGameActivity; fills the GameEngine fields that drawHiScores
		// prints.
		GameEngine.msHighScore_Name1 = loSettings.getString(GameActivity.FIRST_NAME, "Alpha");
		GameEngine.msHighScore_Name2 = loSettings.getString(GameActivity.SECOND_NAME, "Bravo");
		GameEngine.msHighScore_Name3 = loSettings.getString(GameActivity.THIRD_NAME, "Charlie");
		
		GameEngine.miHighScore_Score1 = loSettings.getInt(GameActivity.FIRST_SCORE, 0);
		GameEngine.miHighScore_Score2 = loSettings.getInt(GameActivity.SECOND_SCORE, 0);
		GameEngine.miHighScore_Score3 = loSettings.getInt(GameActivity.THIRD_SCORE, 0);
	}
	
	//Update Highscores
	public static void updateHiScores()
	{
		// Ranks the home score against the three stored scores, and only a strictly greater score
		// enters, so a tie does not. With stored scores 10, 7 and 3, a home score of 8 goes
		// second, 7 moves to third and 3 drops out. Each branch shifts the lower places down,
		// writes the new entry, then commits once.
		SharedPreferences loSettings = moGameActivity.getSharedPreferences("GameSettings", Context.MODE_PRIVATE);
		
		//Read old scores
		int liScore1 = loSettings.getInt(GameActivity.FIRST_SCORE, 0);
		int liScore2 = loSettings.getInt(GameActivity.SECOND_SCORE, 0);
		int liScore3 = loSettings.getInt(GameActivity.THIRD_SCORE, 0);
		
		if(SpriteScoreboard.miScoreHome > liScore1)//1st place
		{
			SharedPreferences.Editor loPreferenceEditor = loSettings.edit();//Helps to save to the Prefrences
			// Reads go through loSettings, which still holds the committed entries until commit,
			// so the values shifted down are the old ones; Tango is only the fallback when no name
			// was stored.
			loPreferenceEditor.putString(GameActivity.THIRD_NAME, loSettings.getString(GameActivity.SECOND_NAME,"Tango"));
			loPreferenceEditor.putInt(GameActivity.THIRD_SCORE, loSettings.getInt(GameActivity.SECOND_SCORE,0));
			
			loPreferenceEditor.putString(GameActivity.SECOND_NAME, loSettings.getString(GameActivity.FIRST_NAME,"Tango"));
			loPreferenceEditor.putInt(GameActivity.SECOND_SCORE, loSettings.getInt(GameActivity.FIRST_SCORE,0));
			
			loPreferenceEditor.putString(GameActivity.FIRST_NAME, GameEngine.msUser_Name);
			loPreferenceEditor.putInt(GameActivity.FIRST_SCORE, SpriteScoreboard.miScoreHome);
			loPreferenceEditor.commit();//Save the Preferences
		}
		else
		if(SpriteScoreboard.miScoreHome > liScore2)//2nd place
		{
			SharedPreferences.Editor loPreferenceEditor = loSettings.edit();//Helps to save to the Prefrences
			loPreferenceEditor.putString(GameActivity.THIRD_NAME, loSettings.getString(GameActivity.SECOND_NAME,"Tango"));
			loPreferenceEditor.putInt(GameActivity.THIRD_SCORE, loSettings.getInt(GameActivity.SECOND_SCORE,0));
			
			loPreferenceEditor.putString(GameActivity.SECOND_NAME, GameEngine.msUser_Name);
			loPreferenceEditor.putInt(GameActivity.SECOND_SCORE, SpriteScoreboard.miScoreHome);
			loPreferenceEditor.commit();//Save the Preferences
		}
		else
		if(SpriteScoreboard.miScoreHome > liScore3)//3rd place
		{
			// Third place replaces only the last entry; the higher places are untouched.
			SharedPreferences.Editor loPreferenceEditor = loSettings.edit();//Helps to save to the Prefrences
			loPreferenceEditor.putString(GameActivity.THIRD_NAME, GameEngine.msUser_Name);
			loPreferenceEditor.putInt(GameActivity.THIRD_SCORE, SpriteScoreboard.miScoreHome);
			loPreferenceEditor.commit();//Save the Preferences
		}
	}
	
	/**
	 * Must be called before loadHiScores or updateHiScores, which open the preferences through
	 * this activity.
	 */
	public void setGameActivity(GameActivity pGameActivity)
	{
		moGameActivity = pGameActivity;
	}
}
