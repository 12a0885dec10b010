/*
 * Shows a satellite animation screen and then opens the map screen. onCreate binds eight image
 * views and shows the last four only when the static PhoneSpyActivity.maxEnabled flag is set. It
 * then loads a banner ad and starts three translate animations across the views. Only the
 * animation given to the fourth field carries a listener, so the end of that one animation is what
 * starts SpyMap.
 */
package com.drarotor.PhoneSpyLite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AnimActivity extends Activity {

	/**
	 * Fields are numbered by bind order, not by resource id: satImage1 holds satelliteView5 and
	 * satImage5 holds satelliteView1. So the views that checkIfMax reveals are satelliteView1, 2,
	 * 7 and 8.
	 */
	private ImageView satImage1;
	private ImageView satImage2;
	private ImageView satImage3;
	private ImageView satImage4;
	private ImageView satImage5;
	private ImageView satImage6;
	private ImageView satImage7;
	private ImageView satImage8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_layout);

		// initLayout must run before doAnimation, because doAnimation starts animations on the
		// fields that initLayout fills.
		initLayout();
		doAnimation();
		
		Toast.makeText(getApplicationContext(), "Tracking", Toast.LENGTH_LONG).show();
		
	}
	
	private void initLayout() {
		satImage1 = (ImageView)findViewById(R.id.satelliteView5);
		satImage2 = (ImageView)findViewById(R.id.satelliteView6);
		satImage3 = (ImageView)findViewById(R.id.satelliteView3);
		satImage4 = (ImageView)findViewById(R.id.satelliteView4);
		satImage5 = (ImageView)findViewById(R.id.satelliteView1);
		satImage6 = (ImageView)findViewById(R.id.satelliteView2);
		satImage7 = (ImageView)findViewById(R.id.satelliteView7);
		satImage8 = (ImageView)findViewById(R.id.satelliteView8);
		checkIfMax();
		
		AdView adView = (AdView)this.findViewById(R.id.adViewMain);
		    AdRequest adRequest = new AdRequest.Builder()
		    .build();
		    adView.loadAd(adRequest);
		
		
	}
	
	/**
	 * Only ever makes views visible; when the flag is false the views keep whatever visibility the
	 * layout gives them.
	 */
	private void checkIfMax() {
		if(PhoneSpyActivity.maxEnabled) {
			satImage5.setVisibility(View.VISIBLE);
			satImage6.setVisibility(View.VISIBLE);
			satImage7.setVisibility(View.VISIBLE);
			satImage8.setVisibility(View.VISIBLE);
		}
	}
	
	private void doAnimation() {
		// Slides a view right by 85% of its own width and back. REVERSE mode with a repeat count
		// of 3 gives four 1500 ms passes (out, back, out, back), 6000 ms in all, ending where it
		// started.
		TranslateAnimation trans1 = new TranslateAnimation(
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		TranslateAnimation.RELATIVE_TO_SELF, 0.85f,
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

		trans1.setRepeatMode(Animation.REVERSE);
		trans1.setRepeatCount(3);
		trans1.setDuration(1500);

		// Same timing as trans1, but moves left by 85% of the view's width.
		TranslateAnimation trans2 = new TranslateAnimation(
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		TranslateAnimation.RELATIVE_TO_SELF,  -0.85f,
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

		trans2.setRepeatMode(Animation.REVERSE);
		trans2.setRepeatCount(3);
		trans2.setDuration(1500);
		
		// Same motion and timing as trans2, kept as its own instance; the listener attached below
		// fires when this one ends, after the same 6000 ms as the others.
		TranslateAnimation transFinal = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF,  -0.85f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

				transFinal.setRepeatMode(Animation.REVERSE);
				transFinal.setRepeatCount(3);
				transFinal.setDuration(1500);


		transFinal.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// lets go to the next activity!
						try {
					        // Any exception from starting SpyMap is caught here and reported in a
					        // toast.
					        startActivity(new Intent(getApplicationContext(),SpyMap.class));
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "Google Map not found", Toast.LENGTH_LONG).show();
						}
					}
				});
		
		
		// trans1 and trans2 are each started on several views at once; transFinal goes only to
		// satImage4.
		satImage1.startAnimation(trans1);
		satImage2.startAnimation(trans2);
		satImage3.startAnimation(trans1);
		satImage4.startAnimation(transFinal);
		satImage5.startAnimation(trans1);
		satImage6.startAnimation(trans2);
		satImage7.startAnimation(trans1);
		satImage8.startAnimation(trans2);

		
	}

}
