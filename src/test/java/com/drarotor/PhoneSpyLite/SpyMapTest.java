/*
 * Robolectric tests of SpyMap, the map screen. Geocoder is shadowed to return a static address
 * list set before the activity opens, and fix() feeds one GPS location to the LocationManager and
 * idles the looper so the screen's first-fix work runs. Cases check the marker, zoom, centre and
 * address text, the empty geocoder result, location listeners across pause and resume, which share
 * targets each button offers, the Facebook sign-in path, and when interstitial ads load.
 */
package com.drarotor.PhoneSpyLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpyMapTest.GeocoderWithAddresses.class)
public class SpyMapTest {
	/**
	 * The expected share text is built with the system line separator, so the message must join
	 * its lines the same way to compare equal.
	 */
	private static final String NL = System.getProperty("line.separator");

	/** Android's Geocoder asks a backend that Robolectric lacks: this one answers with the given addresses. */
	@Implements(Geocoder.class)
	public static class GeocoderWithAddresses {
		/**
		 * Static so a test can set it before the activity builds its Geocoder; every query returns
		 * this same list whatever the coordinates or maxResults.
		 */
		static List<Address> addresses = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}

	/**
	 * Builds one US-locale Address whose lines are set in argument order from index 0, wrapped in
	 * a one-element list.
	 */
	private static List<Address> address(String... lines) {
		Address address = new Address(Locale.US);
		for (int i = 0; i < lines.length; i++) {
			address.setAddressLine(i, lines[i]);
		}
		List<Address> addresses = new ArrayList<Address>();
		addresses.add(address);
		return addresses;
	}

	private static SpyMap openAtFix(List<Address> addresses) {
		GeocoderWithAddresses.addresses = addresses;
		// The addresses are set before the build, since the geocoder can be queried as soon as the
		// first fix arrives.
		return fix(Robolectric.buildActivity(SpyMap.class).setup().get());
	}

	private static SpyMap fix(SpyMap map) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.856613);
		fix.setLongitude(2.352222);
		// The fix goes to every listener registered for GPS updates, and idling then runs any work
		// posted from that callback.
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		return map;
	}

	private static void shareTarget(String packageName, String activityName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		// Makes the target appear when a plain-text ACTION_SEND intent is resolved, which is where
		// the share buttons look for apps.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	@Test
	public void marksTheFirstFixAndShowsItsAddress() {
		SpyMap map = openAtFix(address("1 Rue de Rivoli", "75001 Paris", "France"));
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// The first fix adds exactly one MyOverlay, holding the marker at the fix.
		assertEquals(1, mapView.getOverlays().size());
		GeoPoint marker = ((MyOverlay) mapView.getOverlays().get(0)).createItem(0).getPoint();
		assertEquals(48856613, marker.getLatitudeE6());
		assertEquals(2352222, marker.getLongitudeE6());
		// The map is zoomed to 17 and centred on the same point as the marker.
		assertEquals(17, mapView.getZoomLevel());
		assertEquals(marker, mapView.getMapCenter());
		// Address lines are joined with ", " in index order.
		assertEquals("1 Rue de Rivoli, 75001 Paris, France", ((TextView) map.findViewById(R.id.mapTextView)).getText().toString());
	}

	@Test
	public void leavesTheTextWhenTheGeocoderFindsNothing() {
		SpyMap map = openAtFix(new ArrayList<Address>());
		assertEquals(1, ((MapView) map.findViewById(R.id.mapView)).getOverlays().size());
		// An empty geocoder result still adds the marker but leaves the text empty.
		assertEquals("", ((TextView) map.findViewById(R.id.mapTextView)).getText().toString());
	}

	@Test
	public void pausingStopsLocationUpdatesUntilResumed() {
		GeocoderWithAddresses.addresses = address("Paris");
		ActivityController<SpyMap> controller = Robolectric.buildActivity(SpyMap.class).setup().pause();
		SpyMap map = controller.get();
		// A paused map has no location listener left; after resume, a new fix must again give the
		// marker and the address.
		assertTrue(shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		fix(controller.resume().get());
		assertEquals(1, ((MapView) map.findViewById(R.id.mapView)).getOverlays().size());
		assertEquals("Paris", ((TextView) map.findViewById(R.id.mapTextView)).getText().toString());
	}

	@Test
	public void sharesOnlyWithTheMatchingTargets() {
		shareTarget("com.twitter.android", "com.twitter.android.Composer");
		shareTarget("com.example.mail", "com.example.mail.Compose");
		shareTarget("com.example.post", "com.example.post.MailActivity");
		shareTarget("com.example.notes", "com.example.notes.Note");
		SpyMap map = openAtFix(address("Paris"));
		// Coordinates appear as the fix's degrees separated by one space, followed by the address.
		String text = "PhoneSpy Locate Yourself Free GPS App." + NL + "The coordinates are:" + NL + "48.856613 2.352222" + NL
				+ "The address is:" + NL + "Paris";

		map.findViewById(R.id.twitterButton).performClick();
		Intent chooser = shadowOf(map).getNextStartedActivity();
		// The chooser carries the first matching target's intent in EXTRA_INTENT; the Twitter
		// package is the only Twitter match, hence no initial intents.
		Intent tweet = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals(text, tweet.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Your location", tweet.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

		map.findViewById(R.id.mailButton).performClick();
		chooser = shadowOf(map).getNextStartedActivity();
		// The mail button matches both the mail package and the MailActivity in the post package,
		// so the activity name counts as well as the package; the notes app matches neither
		// button.
		assertEquals("com.example.mail", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.example.post", ((Intent) others[0]).getPackage());
	}

	@Test
	public void facebookWithoutItsAppSharesOnlyWithAMatchingTarget() {
		shareTarget("com.example.notes", "com.example.notes.Note");
		SpyMap map = openAtFix(address("Paris"));
		map.findViewById(R.id.facebookButton).performClick();
		// With no Facebook app and no matching target, no chooser is started at all.
		assertEquals(null, shadowOf(map).getNextStartedActivity());

		shareTarget("com.example.facebooklite", "com.example.facebooklite.Share");
		// A target registered after the first click is found on the next one, so targets are
		// looked up on each click.
		map.findViewById(R.id.facebookButton).performClick();
		Intent chooser = shadowOf(map).getNextStartedActivity();
		assertEquals("com.example.facebooklite", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
	}

	@Test
	public void facebookWithItsAppSignsInAndThenPosts() {
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		// With com.facebook.katana installed the button starts the Facebook sign-in for a result
		// instead of a share chooser.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
		SpyMap map = openAtFix(address("Paris"));

		map.findViewById(R.id.facebookButton).performClick();
		Intent signIn = shadowOf(map).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", signIn.getPackage());
		// The OK result completes the sign-in; Facebook.dialog then completes with an empty Bundle
		// that has no post_id, which gives this toast.
		shadowOf(map).receiveResult(signIn, Activity.RESULT_OK, new Intent());
		assertEquals("No message posted on the wall.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsAnInterstitialAfter12SecondsAndOnInfo() {
		SpyMap map = Robolectric.buildActivity(SpyMap.class).setup().get();
		// At 11.9 s no interstitial has loaded; the next 100 ms reach 12 s and bring exactly one
		// load, and the info button adds one more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11900));
		assertEquals(0, countInterstitialLoads());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, countInterstitialLoads());
		map.findViewById(R.id.infoButton).performClick();
		assertEquals(2, countInterstitialLoads());
	}

	private static long countInterstitialLoads() {
		// Only interstitial loads with this unit id count, so banner loads logged under the same
		// tag are left out.
		return PhoneSpyActivityTest.logs("GoogleMobileAds").lines()
				.filter(line -> line.equals("interstitial loadAd YOUR_ADMOB_INTERSTITIAL_ID")).count();
	}
}
