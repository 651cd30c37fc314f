/*
 * Logic thread that runs beside GameEngine's drawing thread with the same 28 ms cadence. In the
 * game screen it moves striker, opponent and disc, in that order. On the loading, won, lost or
 * draw screens it stops the game music and sends play back to the menu after 2 s or 4 s, which
 * also ends this loop. The static flags let other classes stop or pause it without holding the
 * instance. startThread makes a new thread each time, so the updater can be restarted after
 * stopThread.
 */
package game.airhockey;

import game.sprites.SpriteAnimation;
import game.sprites.SpriteDisc;
import game.sprites.SpriteOpponent;
import game.sprites.SpriteStriker;

public class GameUpdater implements Runnable {

	private Thread moThread;
	private static volatile boolean mbThreadRunning = false;
	/**
	 * Starts true, so nothing updates until startThread clears it.
	 */
	public static volatile boolean mlPause = true;
	private static final int THREAD_DELAY = 5;    // delay is in milliseconds
	private static final int PROCESS_DELAY = 28;  // delay is in milliseconds 1/0.028 = 35 iterations per second
	private static long mlTimeToProcess = System.currentTimeMillis();	

	
	@Override
	public void run() {
		while(mbThreadRunning){
			if(!mlPause){
				if(System.currentTimeMillis() > (mlTimeToProcess + PROCESS_DELAY)){
					
					switch(GameEngine.miCurrentScreen){

						case GameEngine.DISPLAY_GAME:
							// Update all sprites
							SpriteStriker.update();
							SpriteOpponent.update();
							SpriteDisc.update();
							break;
						case GameEngine.DISPLAY_LOADING:
							if(GameView.moGameMusic != null){GameView.moGameMusic.stop();}
							GameEngine.backToMainMenu(2000);
							break;
						case GameEngine.DISPLAY_GAME_ANIMATION:
							SpriteAnimation.update();
							break;
						case GameEngine.DISPLAY_GAME_WON:
						case GameEngine.DISPLAY_GAME_LOST:
						case GameEngine.DISPLAY_GAME_DRAW:
							if(GameView.moGameMusic != null){GameView.moGameMusic.stop();}
							GameEngine.backToMainMenu(4000);
							break;
					}
					mlTimeToProcess = System.currentTimeMillis();
				}
			}
			
			try {
				Thread.sleep(THREAD_DELAY);
			} catch (Exception e) {}
		}
		// Drops the finished thread so startThread can create a new one.
		moThread = null;
	}

	public void startThread(){
		moThread = new Thread(this);
		mbThreadRunning = true;
		mlPause = false;
		moThread.start();	
	}
	
	public static void stopThread(){
		mbThreadRunning = false;
	}
	
	
	public static void pauseUpdater(){
		mlPause = true;	
	}
	
	public static void resumeUpdater(){
		mlPause = false;
	}
	
}
