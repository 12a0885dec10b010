/*
 * Main entry screen: takes a phone number, lets the user toggle a maximum satellites option, and
 * starts AnimActivity. onClick requires at least five characters and an enabled GPS provider
 * before moving on; if GPS is off, it opens the location settings screen instead. Only the length
 * of the number is checked; the text itself is not passed on. The satellite choice lives in the
 * static maxEnabled field, which AnimActivity reads, making it state shared between the two
 * screens. Ad SDKs are started in onCreate and onStart, and two buttons open the Chartboost
 * more-apps view.
 */
package com.drarotor.PhoneSpyLite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PhoneSpyActivity extends ChartboostActivity implements View.OnClickListener, View.OnKeyListener {
	private LocationManager m_locManager;
	private EditText phoneNumberET;
	private Button trackButton;
	private Button mainInfoButton;
	private ImageButton maxSatButton;
	private static final int ENABLE_GPS_REQUEST_CODE = 1;
	
	/**
	 * Static, so it outlives this instance. onCreate resets it to false each time this activity is
	 * created, and the dialog in onClick sets it.
	 */
	public static boolean maxEnabled;
	Appnext appnext;
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	    String appIdCb = "YOUR_CHARTBOOST_APP_ID";
	    String appSignatureCb = "YOUR_CHARTBOOST_APP_SIGNATURE";
	   Chartboost.startWithAppId(this, appIdCb, appSignatureCb);   
	    
   
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        initLayout();
        
        // Reset together with the button: pressed means the option is off and unpressed means it
        // is on, matching the dialog handlers below.
        maxEnabled = false;
        maxSatButton.setPressed(true);
        
        // Used by onClick to check whether the GPS provider is enabled.
        m_locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Create our Appnext instance.
     appnext = new Appnext(this);
     		appnext.setAppID("YOUR_APPNEXT_APP_ID");
   	 
   appnext.showBubble();
         
		   InterstitialAd interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(getResources().getString(R.string.ad_id_interst));

		    // Set the AdListener.
		    interstitial.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		        }  

		        @Override
		        public void onAdFailedToLoad(int i) {
		        }

		        @Override
		        public void onAdClosed() {
		        
		        }
		    });

       
    }
	 
		@Override
		public void onResume() {
			super.onResume();
			
		

		}
		
		@Override
		public void onStart() {
			 super.onStart();
			 
			 // Requests the more-apps content on every start, ahead of the showMoreApps calls in
			 // onClick.
			 Chartboost.cacheMoreApps("Default");
		}
    
    private void initLayout() {
    	phoneNumberET = (EditText)(findViewById(R.id.mainPhoneEditText));
    	trackButton = (Button)(findViewById(R.id.mainTrackButton));
    	trackButton.setOnClickListener(this);
    	
    	phoneNumberET.setOnKeyListener(this);
    	   
    	   maxSatButton = (ImageButton)(findViewById(R.id.maxSatButton));
    	  maxSatButton.setOnClickListener(this);
    	  
    	  mainInfoButton = (Button)(findViewById(R.id.mainInfoButton));
    	  mainInfoButton.setOnClickListener(this);
    	
    	  ImageButton freeGameButton = (ImageButton)(findViewById(R.id.freeGameButton));
    	  freeGameButton.setOnClickListener(this);
    	  
    	    AdView adView = (AdView)this.findViewById(R.id.adViewMain);
    	    AdRequest adRequest = new AdRequest.Builder()
    	    .build();
    	    adView.loadAd(adRequest);
    	
		
	}

	@Override
	public void onClick(View v) {
		// The switch handles only freeGameButton and the if chain below handles the other three
		// buttons. Both run on every click, and each button id matches exactly one branch.
		switch (v.getId()) {
		case R.id.freeGameButton:
			Chartboost.showMoreApps("Default");
			break;

		}
	
		// Three outcomes: under five characters shows an alert, GPS off opens location settings,
		// otherwise AnimActivity starts. For example, "1234" has length 4 and stops at the alert;
		// any characters, spaces included, count toward the five.
		if(v.getId() == trackButton.getId()){
		
			// validate at least 5 chars
			if (phoneNumberET.getText().toString().length() < 5) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please enter at least 5 digits").setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				builder.show();

			} else if (!m_locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// request to activate GPS
                Toast.makeText(getApplicationContext(), "Please activate GPS settings", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              	  // After returning from settings the user must tap Track again, because the GPS
              	  // check runs only on click.
              	  startActivityForResult(intent, ENABLE_GPS_REQUEST_CODE);

			} else {
				// lets go to the next activity!
		        startActivity(new Intent(this,AnimActivity.class));
			}
		
		}
		else if (v.getId() == maxSatButton.getId()) {
			
		    // Both answers set maxEnabled and the button's pressed state together so they stay in
		    // step. Dismissing the dialog without answering leaves both as they were.
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("Enable maximum satellites?")
		           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   // change button image!
		            	   maxEnabled = true;
		            	   maxSatButton.setPressed(false);
		            	   dialog.cancel();
		               }
		           })
		           .setNegativeButton("No", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   
		            	   // change button image!
		            	   maxEnabled = false;
		            	   maxSatButton.setPressed(true);
		            	   dialog.cancel();
		               }
		           });
		    builder.show();
		    
		} else if(v.getId() == mainInfoButton.getId()){
			
			// The info button opens the same more-apps view as freeGameButton.
			Chartboost.showMoreApps("Default");
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
    	// Enter or D-pad center in the number field only hides the soft keyboard and consumes the
    	// key; it does not start tracking. Other keys return false so the field handles them
    	// normally.
    	if ((v.getId() == phoneNumberET.getId()) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(phoneNumberET.getWindowToken(), 0);
			return true;
    	}
    	return false;
		
	}
}
