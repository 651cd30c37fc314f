/*
 * Wraps one MediaPlayer created from a resource, using a playing flag so repeated play calls leave
 * a running clip alone. The completion listener clears that flag, or restarts playback when loop
 * mode is set, and stop pauses rather than rewinds.
 */
package game.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class GameAudio
{
	private MediaPlayer moPlayer;
	private String msName;
	private boolean mbPlaying = false, mbLoop = false;
	private boolean mlNormalMode = true, mlThreadRunning=false;

	public GameAudio(Context ctx, int resID)
	{
		msName = ctx.getResources().getResourceName(resID);

		AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		// The ringer mode is read once here, so isNormalMode does not follow later changes.
		mlNormalMode = (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);

		moPlayer = MediaPlayer.create(ctx, resID);
		moPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mbPlaying = false;
				// restart playback when looping is enabled
				if(mbLoop) { mbPlaying = true; mp.start(); }
			}
		});
	}

	public synchronized void play()
	{ if(!mbPlaying && moPlayer != null) { mbPlaying = true; moPlayer.start(); } }

	public synchronized void stop(){
		try {
			mbLoop = false;
			// Pausing keeps the position, so the next play resumes mid-clip instead of from the
			// start.
			if(mbPlaying) {mbPlaying = false; moPlayer.pause();}
		}catch(Exception e) { System.err.println("AduioClip::stop "+msName +" "+e.toString()); }
	}

	public synchronized void loop()
	{ if(moPlayer != null) { mbLoop = true; mbPlaying = true; moPlayer.start(); } }

	public void release()
	{
		if(moPlayer != null) {
			// Nulling the field makes play() and loop() skip a released player.
			moPlayer.release(); moPlayer = null;
		}
	}

	public boolean isNormalMode() {return mlNormalMode;}


	public void run() {
		while (mlThreadRunning) {
			play();
		}
		mlThreadRunning = false;
	}
}
