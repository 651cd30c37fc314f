/*
 * Timer that shows the ad banner for a while. When the layout holds only the game view, it waits 2
 * s, asks the listener to add the banner, and then waits 12 s more. onPostExecute then asks, on
 * the UI thread, for the banner to be removed. When the banner is already attached, it skips both
 * waits and removes it straight away.
 */
package game.airhockey;

import android.os.AsyncTask;

public class DisplayAddTask extends AsyncTask<String, Void, String>{
	
	OnCustomEventListener moListener;
	
	public DisplayAddTask(OnCustomEventListener pListener) {
	    this.moListener = pListener;
	}

    protected String doInBackground(String... strings) {
    	if(GameActivity.moLayout.getChildCount() == 1){
	    	try{
	    		Thread.sleep(2000);
	    		// The listener is called from the background thread, so it must post the view
	    		// change to the UI thread itself.
	    		if(moListener != null){moListener.onEvent(ApplicationEvents.LAYOUT_WITH_ADD);}
	    		Thread.sleep(12000);
	    	}catch(Exception pExc){
	    		System.out.println("Error: " + pExc.toString());
	    	}
    	}
        return "";
    }


    protected void onPostExecute(String result) {
		if(moListener != null){moListener.onEvent(ApplicationEvents.LAYOUT_WITHOUT_ADD);}
    }
}
