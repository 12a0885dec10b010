/*
 * Robolectric tests of the entry screen PhoneSpyActivity, built fresh in setUp for each test. Ad
 * SDK calls are checked through the log lines that the SDK classes write, collected by logs(tag),
 * which SpyMapTest uses too. The track helper sets the GPS provider state and the number and then
 * clicks Track, and three cases cover the five-digit minimum, the GPS settings request and the
 * start of AnimActivity. Other cases cover the max-satellites dialog, the more-apps buttons, key
 * handling on the number field and the installer-based AppStore type.
 */
package com.drarotor.PhoneSpyLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PhoneSpyActivityTest {
	private PhoneSpyActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(PhoneSpyActivity.class).setup().get();
	}

	static String logs(String tag) {
		// Joins every message logged under the tag with newlines, in log order, so a sequence of
		// calls compares as one string; a tag with no logs gives an empty string.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	private void track(String number, boolean gpsOn) {
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// GPS state must be set before the click, since the Track handler decides between settings
		// and animation at that moment.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
		((EditText) activity.findViewById(R.id.mainPhoneEditText)).setText(number);
		activity.findViewById(R.id.mainTrackButton).performClick();
	}

	@Test
	public void startsWithItsAdSdks() {
		// Order matters: startWithAppId is logged before cacheMoreApps, one line each.
		assertEquals("startWithAppId YOUR_CHARTBOOST_APP_ID\ncacheMoreApps Default", logs("Chartboost"));
		assertEquals("showBubble YOUR_APPNEXT_APP_ID", logs("Appnext"));
		// With max off at start, the Max button is shown pressed; the dialog test flips this.
		assertTrue(activity.findViewById(R.id.maxSatButton).isPressed());
	}

	@Test
	public void trackWithFewerThanFiveDigitsAsksForMore() {
		track("1234", true);
		assertEquals("Please enter at least 5 digits", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A four-digit number only raises the dialog and starts nothing.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void trackWithGpsOffOpensTheLocationSettings() {
		track("12345", false);
		assertEquals("Please activate GPS settings", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
		// The settings screen is started for a result under request code 1, not with a plain
		// start.
		assertEquals(1, started.requestCode);
	}

	@Test
	public void trackWithGpsOnStartsTheAnimation() {
		track("12345", true);
		assertEquals(AnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void maxSatellitesDialogSetsMaxAndThePressedState() {
		View maxSatButton = activity.findViewById(R.id.maxSatButton);
		// Positive sets maxEnabled and releases the pressed look; negative below clears it and
		// presses the button again, so pressed means max is off.
		answerMaxSatellites(maxSatButton, DialogInterface.BUTTON_POSITIVE);
		assertTrue(PhoneSpyActivity.maxEnabled);
		assertFalse(maxSatButton.isPressed());

		answerMaxSatellites(maxSatButton, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(PhoneSpyActivity.maxEnabled);
		assertTrue(maxSatButton.isPressed());
	}

	private static void answerMaxSatellites(View maxSatButton, int button) {
		maxSatButton.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Runs work posted by the dialog's click handler so the caller's asserts see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void freeGamesAndInfoShowMoreApps() {
		activity.findViewById(R.id.freeGameButton).performClick();
		activity.findViewById(R.id.mainInfoButton).performClick();
		// Each of the two buttons adds one showMoreApps line, so the log must end with exactly
		// two.
		assertTrue(logs("Chartboost").endsWith("showMoreApps Default\nshowMoreApps Default"));
	}

	@Test
	public void enterOnTheNumberFieldIsConsumedAndOtherKeysAreNot() {
		View field = activity.findViewById(R.id.mainPhoneEditText);
		// Enter and D-pad centre return true, so the field's own handling is skipped, while a
		// digit returns false and still reaches the field.
		assertTrue(activity.onKey(field, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertTrue(activity.onKey(field, KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
		assertFalse(activity.onKey(field, KeyEvent.KEYCODE_5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5)));
	}

	@Test
	public void appStoreFollowsTheInstaller() {
		Context context = RuntimeEnvironment.getApplication();
		// With no installer recorded the type is UNKNOWN; the installer package name then selects
		// GOOGLE_PLAY or AMAZON.
		assertEquals(AppStore.Type.UNKNOWN, AppStore.getType(context));
		context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
		assertEquals(AppStore.Type.GOOGLE_PLAY, AppStore.getType(context));
		context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.amazon.venezia");
		assertEquals(AppStore.Type.AMAZON, AppStore.getType(context));
	}
}
