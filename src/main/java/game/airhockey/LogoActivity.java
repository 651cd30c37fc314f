/*
 * Splash screen: plays the logo animation on the image view, and when the animation ends it opens
 * GameActivity and finishes itself, so pressing back does not return to the logo. The animation is
 * cleared when the activity pauses.
 */
package game.airhockey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class LogoActivity extends Activity {

	@Override
	public void onCreate(Bundle poBundle) {
		super.onCreate(poBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo_layout);
		
		final ImageView loImageView = findViewById(R.id.ImageViewLogo);
		Animation loAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_anim);	
			loAnimation.setAnimationListener(new AnimationListener() {	
				@Override
				public void onAnimationEnd(Animation animation) {
					startActivity(new Intent(LogoActivity.this,GameActivity.class));
					// Finishing here removes the splash from the back stack.
					finish();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			});
		loImageView.startAnimation(loAnimation);
	}
	
	@Override
    protected void onPause() {
    	super.onPause();
		final ImageView loImageView = findViewById(R.id.ImageViewLogo);
    	loImageView.clearAnimation();
    	
    }	

}
