/*
 * Drawing thread. While mIsRunning is set and play is not paused, it locks the GameView surface at
 * most once per PROCESS_DELAY, draws the screen chosen by miCurrentScreen and posts the canvas.
 * Game state lives in static fields shared with GameUpdater, which changes sprites and screens,
 * and with GameActivity, which writes settings and toggles the pause flag. backToMainMenu,
 * pauseEngine and resumeEngine are the static hooks other classes use to switch screens and stop
 * or restart play.
 */
package game.airhockey;

import android.graphics.Canvas;

import game.sprites.SpriteAnimation;

public class GameEngine extends Thread{
	
	/*==============================================================================================*/
	/*                 Variable Declarations                                                        */
	/*==============================================================================================*/

	public static volatile boolean mIsRunning = false;
	/**
	 * Volatile because the UI thread writes it while the drawing loop reads it.
	 */
	public static volatile boolean mlPause = false;
	private static final int THREAD_DELAY = 5;    // delay is in milliseconds
	private static final int PROCESS_DELAY = 28;  // delay is in milliseconds 1/0.028 = 35 iterations per second
	public static final int miDelay = 3000;
	
	public static  Canvas mCanvas = null;
	
	public static long mlCurrentTime;
	/**
	 * Static, so it carries over between engine threads. It is stamped after each drawn frame,
	 * which makes the gap measured from the end of the previous frame.
	 */
	private static long mlTimeToProcess = System.currentTimeMillis();  	
	
	/* ============ GAME DATA =========== */
	
	/* GAME ENGINE */
	public static 	int   	   miCurrentScreen = GameEngine.DISPLAY_MENU;  
	/**
	 * Values of miCurrentScreen. The draw switch below and GameUpdater's switch both dispatch on
	 * them.
	 */
	public static final int    DISPLAY_MENU_ANIMATION 	= 1;   
	public static final int    DISPLAY_MENU 			= 2;
	public static final int    DISPLAY_GAME 			= 3;
	public static final int    DISPLAY_HI_SCORES		= 4;
	public static final int    DISPLAY_LOADING			= 5;
	public static final int    DISPLAY_GAME_WON		    = 6;
	public static final int    DISPLAY_GAME_LOST		= 7;
	public static final int    DISPLAY_GAME_DRAW		= 8;
	public static final int    DISPLAY_GAME_ANIMATION   = 9;
	
	
	/* VARIABLES used for game flow */
	public static boolean mlGameOver = false;

	/* ============= SETTINGS =============== */
	public static boolean mbSettings_Music;
	public static boolean mbSettings_SoundEffects;
	public static boolean mbSettings_Vibrate;
	public static boolean mbSettings_Disable_Keys;
	
	/* ======== USER ======== */
	public static String  msUser_Name = "Tango";

	/* ====== HI SCORES ======== */
	public static String msHighScore_Name1 = "Alpha";
	public static String msHighScore_Name2 = "Bravo";
	public static String msHighScore_Name3 = "Charlie";	
	public static int miHighScore_Score1;  
	public static int miHighScore_Score2;    
	public static int miHighScore_Score3;  	
	
	/*==============================================================================================*/
	/*                 Constructor                                                                  */
	/*==============================================================================================*/
	
	public GameEngine() {
		initialiseObjects();
	}

	
	/*==============================================================================================*/
	/*                 Initialise Thread                                                            */
	/*==============================================================================================*/
	
	public void initialiseObjects(){
		
	}
	
	
	/*==============================================================================================*/
	/*                 Start / stop / set thread                                                    */
	/*==============================================================================================*/
	public void setRunState(boolean value){
		// The field is static, so the flag applies to every engine instance. The loop ends after
		// finishing its current pass.
		mIsRunning = value;
	}
	

	/*==============================================================================================*/
	/*                 GameEngine thread: start thread                                                                  */
	/*==============================================================================================*/
	public void run(){
		mlCurrentTime = System.currentTimeMillis(); 
		while(mIsRunning){
			if(!mlPause){
				// A frame is drawn only once more than 28 ms have passed since the last one.
				// Otherwise the loop just sleeps 5 ms and checks again.
				if(System.currentTimeMillis() > (mlTimeToProcess + PROCESS_DELAY)){
					
					GameView.moCanvas = null;
					try{
						// lockCanvas can return null, for example while the surface is not ready;
						// that pass then draws nothing but still updates the frame time.
						GameView.moCanvas = GameView.moSurfaceHolder.lockCanvas(null);
						if (GameView.moCanvas != null) {
							// Synchronize the drawing
							synchronized (GameView.moSurfaceHolder) {
								// Screens other than the game add their own sleeps, 100 ms or 250
								// ms, while holding the canvas. This lowers their frame rate to
								// cut work on static images.
								switch(miCurrentScreen)
								{
									case DISPLAY_MENU:
										GameView.drawMenu();
										try {Thread.sleep(100);}catch(Exception pExc){}
										break;
									// No drawing here, yet the locked canvas is still posted in
									// the finally block.
									case DISPLAY_MENU_ANIMATION:		
										break;
									case DISPLAY_GAME:
										GameView.drawScreen();
										break;
									case DISPLAY_LOADING:
										GameView.drawLoading(); 
										try {Thread.sleep(250);}catch(Exception pExc){}
										break;
									case DISPLAY_GAME_ANIMATION:
										GameView.drawScreen();
										SpriteAnimation.draw();
										break;
									case DISPLAY_GAME_WON:
										GameView.drawGameWon();
										try {Thread.sleep(250);}catch(Exception pExc){}
										break;
									case DISPLAY_GAME_LOST:
										GameView.drawGameLost();
										try {Thread.sleep(250);}catch(Exception pExc){}
										break;
									case DISPLAY_GAME_DRAW:
										GameView.drawGameDraw();
										try {Thread.sleep(250);}catch(Exception pExc){}
										break;	
									case DISPLAY_HI_SCORES:
										GameView.drawHiScores();
										try {Thread.sleep(100);}catch(Exception pExc){}
										break;
								}
							}
						}
					}finally{
						// Unlocking in finally keeps the surface usable even if a draw call
						// throws.
						if (GameView.moCanvas != null) {
						GameView.moSurfaceHolder.unlockCanvasAndPost(GameView.moCanvas);
						}
					}
					
					mlTimeToProcess = System.currentTimeMillis();
				}
			}
			// Runs even when paused, so a paused loop polls every 5 ms instead of spinning.
			delay(THREAD_DELAY);
		}
	}
	
	

	/*==============================================================================================*/
	/*                 Utility Methods                                                              */
	/*==============================================================================================*/
	public static void backToMainMenu(int piDelay){
		// When GameUpdater calls this, the sleep runs on the updater thread itself. The won, lost,
		// draw or loading screen therefore stays drawn for piDelay ms before the menu appears, and
		// the updater loop exits afterwards because its flag is already cleared.
		GameUpdater.stopThread();
		GameView.initialiseValues();	
		System.gc();
		try {Thread.sleep(piDelay);}catch(Exception pExc){}
		miCurrentScreen = GameEngine.DISPLAY_MENU;		
	}
	
	/*==============================================================================================*/
	/*                 Pause / resume                                                               */
	/*==============================================================================================*/
	public static void pauseEngine(){
		// Pauses GameView play before stopping the drawing loop.
		GameView.pausePlay();
		mlPause = true;
	}
	
	public static void resumeEngine(){
		// Mirrors pauseEngine: GameView play resumes, then the drawing loop does.
		GameView.resumePlay();
		mlPause = false;
	}		
	
	public static void delay(int time){
		// An interrupted sleep is swallowed and simply returns early.
		try {Thread.sleep(time);}catch(Exception pExc){}
	}
	
}
