/*
 * Hosts the game. onCreate puts the GameView in a RelativeLayout, takes its engine into static
 * fields, seeds default settings on a fresh start, and starts a DisplayAddTask that briefly
 * attaches a banner ad through moListener. Static fields expose the activity, engine, view, layout
 * and ad to the rest of the game, so onCreate must run before any of them are used. Lifecycle and
 * menu callbacks pause and resume play through GameEngine. onResume reloads settings into
 * GameEngine's static fields, and killAll_Exit stops both loops and ends the process.
 */
package game.airhockey;

import java.util.Map;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

@SuppressWarnings("deprecation")
public class GameActivity extends Activity{
	
	/**
	 * Shared with the other classes through static access; set in onCreate and cleared in
	 * killAll_Exit.
	 */
	public static GameEngine    moGameEngine;
	public static GameView 	    moGameView;
	
	/**
	 * Holds one of the three APPLICATION_ constants below: NEW or RESTORE from onCreate depending
	 * on the saved bundle, or RESTART from onRestart.
	 */
	public static int 			miApplicationStatus;
	public static final int     APPLICATION_ONCREATE_NEW = 1;
	public static final int     APPLICATION_ONCREATE_RESTORE = 2;
	public static final int     APPLICATION_RESTART = 3;	
	
	public static final  String msMyDebugTag = "Debug";
	public static GameActivity 	moGameActivityRef;
	
	private static final int    MENU_RESUME = 1;
	private static final int    MENU_MAIN = 2;
	private static final int    MENU_EXIT = 3;
	
	/**
	 * Child count 1 means only the game view is attached and 2 means the banner is attached too.
	 * The counts keep the banner from being added twice or removed when absent.
	 */
	public OnCustomEventListener moListener  = new OnCustomEventListener(){
		public void onEvent(ApplicationEvents pEvent){
			switch(pEvent){
				case LAYOUT_WITH_ADD:
					if(moLayout.getChildCount() == 1){
						// Events arrive from DisplayAddTask's worker thread, and views may only be
						// changed on the UI thread.
						runOnUiThread(new Runnable() {public void run() {	moLayout.addView(moAdView);}});
					}
					break;
				case LAYOUT_WITHOUT_ADD:
					if(moLayout.getChildCount() > 1){
						runOnUiThread(new Runnable() {public void run() {	moLayout.removeView(moAdView);}});
					}
					break;
			}
	    }
	};
	
	@Override
	public void onCreate(Bundle poBundle) {
		super.onCreate(poBundle);
		
		moGameActivityRef = this;
	
		// The window feature has to be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// getEngine and setGameActivity are called before the view is placed in the layout, so the
		// engine is reachable as soon as onCreate returns.
		moGameView 	= new GameView(getApplicationContext());
		moGameView.setFocusable(true);
		moGameView.setFocusableInTouchMode(true);
		moGameEngine = moGameView.getEngine();
		moGameView.setGameActivity(this);
		// setupAddView reads moGameActivityRef, so it must stay after the assignment above.
		setupAddView();
		
		moLayout = new RelativeLayout(this);
		moLayout.addView(moGameView);
		
		setContentView(moLayout); 	
			
        if(poBundle == null){
        	miApplicationStatus = APPLICATION_ONCREATE_NEW;
        	SharedPreferences loSettings = getSharedPreferences("GameSettings",MODE_PRIVATE);
			Map<String,?> loPreferenceData = loSettings.getAll();
			// Eleven keys are written below. If fewer than eleven entries exist, all of them are
			// rewritten, scores included. For example, a file holding ten entries has its three
			// scores reset to 0.
			if(loPreferenceData.size() < 11){
				SharedPreferences.Editor loPreferenceEditor = loSettings.edit();
				loPreferenceEditor.putBoolean(GAME_MUSIC, true);
				loPreferenceEditor.putBoolean(GAME_SOUND_EFFECTS, true);
				loPreferenceEditor.putBoolean(GAME_VIBRATION, true);
				loPreferenceEditor.putBoolean(GAME_DISABLE_KEYS, false);
				loPreferenceEditor.putString(USER_NAME, "Tango");
				loPreferenceEditor.putString(FIRST_NAME, "Alpha");
				loPreferenceEditor.putString(SECOND_NAME, "Bravo");
				loPreferenceEditor.putString(THIRD_NAME, "Charlie");
				loPreferenceEditor.putInt(FIRST_SCORE, 0);
				loPreferenceEditor.putInt(SECOND_SCORE, 0);
				loPreferenceEditor.putInt(THIRD_SCORE, 0);				
				loPreferenceEditor.commit();
			}
        } else {
        	miApplicationStatus = APPLICATION_ONCREATE_RESTORE;
        	// The restored bundle is kept in a static field so it can be read after onCreate
        	// returns.
        	moBundle = poBundle;
        }
        
    	// A new task is needed for each showing, because an AsyncTask instance can be executed
    	// only once.
    	DisplayAddTask loAddTask = new DisplayAddTask(moGameActivityRef.moListener);
        loAddTask.execute(new String[]{""});
  
	}
	
	@Override
	public void onPause(){
		super.onPause();	
		// Stops drawing and pauses GameView play while the activity is not in front.
		GameEngine.pauseEngine();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	
	}	
	
	@Override
	public void onResume() {
    	super.onResume();
    	// Settings are reloaded on every resume, so changes made in the preferences screen take
    	// effect on return. Only the pause flag is cleared here; GameView.resumePlay is not
    	// called.
    	loadSharedSettings();
    	GameEngine.mlPause = false;
	}	

	@Override
	public void onRestart() {
		super.onRestart();
		miApplicationStatus = APPLICATION_RESTART;
	}

	@Override
	public void onStop(){
		super.onStop();
	}		
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu poMenu) {
		boolean lValue = true;
		super.onCreateOptionsMenu(poMenu);
		// Opening the menu pauses the game. Closing it resumes it, whether or not an item was chosen.
		GameEngine.pauseEngine();
		try{
			poMenu.add(0, MENU_RESUME,   0, R.string.menu_resume);
			poMenu.add(0, MENU_MAIN,     0, R.string.menu_main);
			poMenu.add(0, MENU_EXIT,     0, R.string.menu_exit);
		}catch(Exception pExc){
			lValue = false;
		}
		return lValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_EXIT:
				killAll_Exit();
				break;
			case MENU_MAIN:
				// The loading screen makes GameUpdater stop the game music and call
				// backToMainMenu(2000), and a fresh ad task shows the banner during that wait.
				GameEngine.miCurrentScreen = GameEngine.DISPLAY_LOADING;
				DisplayAddTask loAddTask = new DisplayAddTask(moGameActivityRef.moListener);
		        loAddTask.execute(new String[]{""});
				break;
		}
		// Runs for every item, including MAIN. The engine keeps drawing, which the loading screen
		// needs.
		GameEngine.resumeEngine();
		return true;
	}
	
	@Override
	public void onOptionsMenuClosed(Menu poMenu) {
		super.onOptionsMenuClosed(poMenu);
		// Covers the menu being dismissed without a choice, so the pause from onCreateOptionsMenu
		// never sticks.
		GameEngine.resumeEngine();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle poBundle) {
		super.onSaveInstanceState(poBundle);
		// The GameView writes its state into the bundle that onCreate later receives as poBundle.
		moGameView.saveData(poBundle);
	}	
	
	
	/**
	 * The order matters: the updater flag and the engine run flag are cleared so both loops end
	 * after their current pass, the statics are dropped, and then the process exits with status
	 * -1.
	 */
	public static void killAll_Exit(){
		GameUpdater.stopThread();
		moGameEngine.setRunState(false);
        moGameEngine = null;
        moGameView = null;
        System.exit(-1);
	}	
	
	/*==============================================================================================*/
	/*                 Shared Prefernces  for Menu                                                  */
	/*==============================================================================================*/
	
	public static final String  USER_NAME 			      = "USER_NAME";	
	public static final String  FIRST_NAME                 = "FIRST_NAME";
	public static final String  SECOND_NAME                = "SECOND_NAME"; 
	public static final String  THIRD_NAME                 = "THIRD_NAME";      
	public static final String  FIRST_SCORE                = "FIRST_SCORE";
	public static final String  SECOND_SCORE               = "SECOND_SCORE"; 
	public static final String  THIRD_SCORE                = "THIRD_SCORE";
	public static final String  GAME_MUSIC                 = "GAME_MUSIC";
	public static final String  GAME_SOUND_EFFECTS         = "GAME_SOUND_EFFECTS";
	public static final String  GAME_VIBRATION             = "GAME_VIBRATION";	
	public static final String  GAME_DISABLE_KEYS          = "GAME_DISABLE_KEYS";	
	
	
	/**
	 * Reads the default preference store, which GamePreferences edits, falling back to the same
	 * defaults that onCreate seeds. If music is off, menu music already playing is stopped at once
	 * rather than at the next screen change.
	 */
	public void loadSharedSettings(){
	    SharedPreferences loSettings = PreferenceManager.getDefaultSharedPreferences(this);		
		GameEngine.msUser_Name   = loSettings.getString(USER_NAME, "Tango");
	    GameEngine.mbSettings_Music          = loSettings.getBoolean(GAME_MUSIC, true);
	    GameEngine.mbSettings_SoundEffects   = loSettings.getBoolean(GAME_SOUND_EFFECTS, true);
	    GameEngine.mbSettings_Vibrate        = loSettings.getBoolean(GAME_VIBRATION, true);
	    GameEngine.mbSettings_Disable_Keys   = loSettings.getBoolean(GAME_DISABLE_KEYS, false);	
	    if(!GameEngine.mbSettings_Music){
			if(GameView.moMenuMusic != null){GameView.moMenuMusic.stop();}
		}
	}	
	
	/*==============================================================================================*/
	/*                 Add View   for Application                                                   */
	/*==============================================================================================*/
	
	public static RelativeLayout moLayout;
	public static AdView moAdView;
	public static AdRequest moAdViewRequest;
	
	/**
	 * Builds a banner aligned to the right edge and starts loading an ad immediately. The view is
	 * not attached here; the listener adds it later. Static, but it depends on moGameActivityRef
	 * being set first.
	 */
	public static void setupAddView(){
		moAdView = new AdView(moGameActivityRef, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout.LayoutParams loLayoutParameters = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		loLayoutParameters.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		moAdView.setLayoutParams(loLayoutParameters);
		moAdViewRequest = new AdRequest();
		moAdView.loadAd(moAdViewRequest);
	}
	
	/**
	 * Replaces the listener only for tasks created afterwards, since each DisplayAddTask keeps the
	 * listener it was given.
	 */
	public void setCustomEventListener(OnCustomEventListener eventListener) {
	    this.moListener = eventListener;
	}	
	
	/*==============================================================================================*/
	/*                 Bundle     for Application                                                   */
	/*==============================================================================================*/
	public static Bundle moBundle;
	
}
