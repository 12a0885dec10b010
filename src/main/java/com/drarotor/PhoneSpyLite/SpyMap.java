/*
 * Map screen that shows the device's own position and lets the user share it. initLocation enables
 * a location overlay and, on its first fix, marks the point with MyOverlay, zooms to it and
 * reverse-geocodes it. The results are stored in coordinates and formattedAddress, which makeText
 * turns into the share text. The share buttons send that text through a chosen app or, for
 * Facebook when its app is installed, through the Facebook SDK dialog. Location updates are
 * switched off in onPause and back on in onResume, and an interstitial ad is scheduled 12 seconds
 * after creation.
 */
package com.drarotor.PhoneSpyLite;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpyMap extends MapActivity implements View.OnClickListener {
	private MapView mapView;
	private MyLocationOverlay m_locationOverlay;
	/**
	 * Divisor that turns the map API's microdegree integers into degrees: 37422006 becomes
	 * 37.422006.
	 */
	private static final double GEO_CONVERSION = 1e6;
	 /**
	  * Platform line separator, placed between the lines of the share text.
	  */
	 static final String NEW_LINE = System.getProperty("line.separator");
	
	private ImageButton twitterButton;
	private ImageButton facebookButton;
	private ImageButton infoButton;
	private ImageButton mailButton; 

	/**
	 * Both stay null until the first fix (and, for formattedAddress, a successful geocode), so
	 * share text built earlier contains the word null where they go.
	 */
	private String formattedAddress;
	private String coordinates;
	
	/**
	 * Created in onCreate only when isFacebookInstalled returns true; otherwise it stays null.
	 */
	Facebook facebook;
	
	  @Override  
	   protected void onCreate(Bundle savedInstanceState) {  
	       super.onCreate(savedInstanceState);
	       
	       setContentView(R.layout.map_layout);
	       
	       initLayout();
	       
	       // Must follow initLayout, because initLocation reads mapView.
	       initLocation();
	       
	       if(isFacebookInstalled()){
	      facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	       }

	       
	   }  
	  	
	  
	  /**
	   * Looks up the Facebook app's package by name; a NameNotFoundException means it is not
	   * installed.
	   */
	  protected boolean isFacebookInstalled() {
		  boolean installed = false;
		   try {
		      getPackageManager().getApplicationInfo("com.facebook.katana", 0);
		      installed = true;
		   } catch (PackageManager.NameNotFoundException e) {
		    installed = false;
		   }
		   return installed;
		  
		}
	  
	  @Override
	  public void onResume() {
	   		super.onResume();
	   		// Starts location updates again after onPause, so a first fix still pending arrives.
	   		m_locationOverlay.enableMyLocation();
	  }

	private void upgradeDialog() {
		
		
	}

	private void initLayout() {
		mapView = (MapView)findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		// Shows satellite imagery, with built-in zoom buttons.
		mapView.setSatellite(true);
		
		infoButton = (ImageButton)(findViewById(R.id.infoButton));
		infoButton.setOnClickListener(this);
		
		twitterButton = (ImageButton)(findViewById(R.id.twitterButton));
		twitterButton.setOnClickListener(this);
		
		facebookButton = (ImageButton)(findViewById(R.id.facebookButton)); 
		facebookButton.setOnClickListener(this);
		
		mailButton = (ImageButton)(findViewById(R.id.mailButton));
		mailButton.setOnClickListener(this);	
		
		AdView adView = (AdView)this.findViewById(R.id.adViewMain);
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
	    adView.loadAd(adRequest);
	
	
	}
	
	/**
	 * Builds a new interstitial on each call and shows it as soon as it loads; a failed load shows
	 * nothing.
	 */
	private void showAdmobAd() {
		
		
		   final  InterstitialAd interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(getResources().getString(R.string.ad_id_interst));

		    // Set the AdListener.
		    interstitial.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		            interstitial.show();
		        }  

		    });

		    AdRequest adRequest = new AdRequest.Builder()
		        .build();

		    interstitial.loadAd(adRequest);
		
	}

	private void initLocation() {
		
		  // The Handler is bound to the looper of the thread running onCreate, the UI thread, so
		  // showAdmobAd runs there about 12000 ms after the screen is created.
		  Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		         public void run() { 
		        	 showAdmobAd();
		         } 
		    }, 12000); 
		
	     
		// These locals are final so the first-fix callback below can use them.
		final List<Overlay> mapOverlays = mapView.getOverlays();
	      Drawable drawable = this.getResources().getDrawable(R.drawable.target);
	      final MyOverlay myOverlay = new MyOverlay(drawable,this);
	      
	      m_locationOverlay = new MyLocationOverlay(this, mapView);
	      // Starts location updates; runOnFirstFix below waits on them.
	      m_locationOverlay.enableMyLocation();
	      
	      final Geocoder geocoder = new Geocoder(getApplicationContext());  
	      
	      final TextView mapTextView = (TextView)findViewById(R.id.mapTextView);
	      
	     final  MapController controller = mapView.getController(); 
	     
	      // The first-fix callback may run off the UI thread, so its work is posted to mapView,
	      // which changes the overlays, controller and text view on the UI thread.
	      m_locationOverlay.runOnFirstFix(new Runnable() { 
		         public void run() { 
		        	 mapView.post(new Runnable(){
		        		 public void run() { 

		        		     GeoPoint point = m_locationOverlay.getMyLocation();
		        		     // For example, a latitude of 48856600 microdegrees gives 48.8566
		        		     // degrees.
		        		     double latitude = point.getLatitudeE6() / GEO_CONVERSION;
		        		     double longitude = point.getLongitudeE6() / GEO_CONVERSION;
		        		     // Stored for makeText as latitude and longitude separated by a space.
		        		     coordinates = latitude + " " + longitude;   

		        		     OverlayItem overlayitem = new OverlayItem(point, "This is the location!", null);  
		        		     myOverlay.addOverlay(overlayitem);
		        		     // The overlay is added to the map only after it holds the location
		        		     // item.
		        		     mapOverlays.add(myOverlay);
		        		     controller.setZoom(17);  
		        		     controller.animateTo(point);   

		        		     // add the location as text
		        		     try {

		        		      // At most one result is asked for. A null or empty result, or an address
		        		      // without lines, leaves the text view and formattedAddress unchanged.
		        		      List<Address> address = geocoder.getFromLocation(latitude, longitude, 1); // 1 = only the first address get
		        		      if (address == null || address.isEmpty() || address.get(0).getMaxAddressLineIndex() < 0) {
		        		       return;
		        		      }
		        		      StringBuilder sb = new StringBuilder();

		        		      for(int i = 0; i < address.get(0).getMaxAddressLineIndex(); i++) {
		        		       sb.append(address.get(0).getAddressLine(i));
		        		       sb.append(", ");
		        		      }
		        		      sb.append(address.get(0).getAddressLine(address.get(0).getMaxAddressLineIndex()));
		        		      
		        		      mapTextView.setText(sb);
		        		      formattedAddress = sb.toString();

		        		     
		        		     } catch (IOException e) {
		        		      // A geocoder I/O failure is only logged; coordinates were already
		        		      // set above, so later share text still includes them.
		        		      e.printStackTrace();
		        		   
		        		     }
		        		    }
		        		   });
		         } 
		         
		    });
	}

	/**
	 * Reports that no route is shown, as MapActivity asks every subclass to declare.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		
        // Stops location updates while the screen is hidden; onResume turns them back on.
        m_locationOverlay.disableMyLocation();
		
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.infoButton:
			
			   // The info button shows a fresh interstitial once it loads, in the same way as
			   // showAdmobAd.
			   final  InterstitialAd interstitial = new InterstitialAd(this);
			    interstitial.setAdUnitId(getResources().getString(R.string.ad_id_interst));

			    // Set the AdListener.
			    interstitial.setAdListener(new AdListener() {
			        @Override
			        public void onAdLoaded() {
			            interstitial.show();
			        }  

			        @Override
			        public void onAdFailedToLoad(int i) {
			        }

			        @Override
			        public void onAdClosed() {
			        
			        }
			    });

			    AdRequest adRequest = new AdRequest.Builder()
			        .build();

			    interstitial.loadAd(adRequest);

			
			break;

		case R.id.facebookButton:
			
			// With the Facebook app installed, the SDK login and post dialog is used. Otherwise
			// the generic share list is filtered to apps whose names contain "facebook".
			if(isFacebookInstalled()){
				sendFacebook();
			}else {

				share("facebook", makeText(), "Send your facebook post using:");
			}
			
			break;
		case R.id.twitterButton:
			
			// Offers only apps whose package or activity name contains "twitter".
			share("twitter", makeText(), "Send your tweet using:");		
			
			break;
		case R.id.mailButton:
		
			// Offers only apps whose package or activity name contains "mail", for example a name
			// containing "email".
			share("mail", makeText(), "Send your email using:");
			
			break;
		 }
		
	}


	private void upgradeDialog2() {
	        
	}

	
	/**
	 * Logs in through the SDK and, on success, opens the wall-post dialog with the share text;
	 * login errors and cancel do nothing.
	 */
	private void sendFacebook() {
		

		facebook.authorize(this, new Facebook.DialogListener() {

	        @Override
	        public void onComplete(Bundle values) {
	        	postOnWall(makeText());
	        }

	        @Override
	        public void onFacebookError(FacebookError error) {}

	        @Override
	        public void onError(DialogError e) {}

	        @Override
	        public void onCancel() {}
	        
	    });

		
	}
	
	
    /**
     * The message goes in the description field, beside a fixed link, name and caption.
     */
    public void postOnWall(String msg) {   
        try {
            Bundle parameters = new Bundle();
            parameters.putString("link", "https://play.google.com/store/apps/details?id=com.drarotor.PhoneSpyLite");     
            parameters.putString("name", "PhoneSpy");
            parameters.putString("caption", "PhoneSpy");
            parameters.putString("description", msg);

            // Any exception while opening the dialog is printed to the log.
            facebook.dialog(this, "stream.publish", parameters, new PostDialogListener());
       
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared handlers that log dialog errors and ignore cancel; subclasses only supply onComplete.
     */
    public abstract class BaseDialogListener implements Facebook.DialogListener {

        @Override
        public void onFacebookError(FacebookError e) {
            e.printStackTrace();
        }

        @Override
        public void onError(DialogError e) {
            e.printStackTrace();
        }

        @Override
        public void onCancel() {
            // no-op
        }

    }

 

    public class PostDialogListener extends BaseDialogListener {
        @Override
        public void onComplete(Bundle values) {
            // A post_id in the result bundle counts as a successful post; without one, the other
            // toast is shown.
            final String postId = values.getString("post_id");
            if (postId != null) {
               Toast.makeText(getApplicationContext(), "Message posted on the wall.", 
                       Toast.LENGTH_SHORT).show();  
          
            } else {
                Toast.makeText(getApplicationContext(), "No message posted on the wall.", 
                        Toast.LENGTH_SHORT).show();  
         
            }
        }
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the login result back to the Facebook SDK so the authorize call in sendFacebook
        // can finish.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }
	
	
	/**
	 * Builds one targeted text/plain send intent for each installed activity whose lowercased
	 * package or activity name contains appName, so appName must be given in lowercase.
	 */
	private void share(String appName, String contents, String chooserMessage) {

		List<Intent> targetedShareIntents = new ArrayList<Intent>();

		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType("text/plain");

		List<ResolveInfo> resInfo = this.getPackageManager().queryIntentActivities(share, 0);


		// When no activity handles a plain-text send at all, nothing happens.
		if (!resInfo.isEmpty()){

			for (ResolveInfo info : resInfo) {

				Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);

				targetedShare.setType("text/plain");

				// For example, appName "twitter" matches any activity whose package or class name
				// contains "twitter" once lowercased.
				if (info.activityInfo.packageName.toLowerCase().contains(appName) || info.activityInfo.name.toLowerCase().contains(appName)) {

					targetedShare.putExtra(Intent.EXTRA_TEXT,contents);

					targetedShare.putExtra(Intent.EXTRA_SUBJECT,"Your location");

					targetedShare.setPackage(info.activityInfo.packageName);

					targetedShareIntents.add(targetedShare);

				}

			}

			// no installed app matches the requested one
			if (targetedShareIntents.isEmpty()) {
				return;
			}

			// The first match becomes the chooser's main intent and the rest are passed as extra
			// initial intents; with one match that extras array is empty.
			Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserMessage);

			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,targetedShareIntents.toArray(new Parcelable[] {}));

			startActivity(chooserIntent);

		}

	}

	/**
	 * Five lines: a fixed title, a label, the coordinates, a label, then the address with no
	 * trailing separator.
	 */
	private String makeText() {
		
		String full = "PhoneSpy Locate Yourself Free GPS App." + NEW_LINE;
		full = full + "The coordinates are:" + NEW_LINE;
		full = full + coordinates + NEW_LINE;
		full = full + "The address is:" + NEW_LINE;
		full = full + formattedAddress;
			
		return full;
	}	

}
