/*
 * Robolectric tests of AnimActivity. After setup it toasts "Tracking", and once the main looper
 * runs its queued work it starts SpyMap, or toasts "Google Map not found" when SpyMap cannot be
 * resolved. The third test checks that the four views in MAX_ONLY follow the static
 * PhoneSpyActivity.maxEnabled flag.
 */
package com.drarotor.PhoneSpyLite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnimActivityTest {
	private static final int[] MAX_ONLY = {R.id.satelliteView1, R.id.satelliteView2, R.id.satelliteView7, R.id.satelliteView8};

	@Test
	public void opensTheMapWhenTheAnimationEnds() {
		AnimActivity activity = Robolectric.buildActivity(AnimActivity.class).setup().get();
		assertEquals("Tracking", ShadowToast.getTextOfLatestToast());
		// The start of SpyMap only happens when the looper runs the work queued during setup, so
		// before this idle no activity has been started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SpyMap.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saysSoWhenTheMapCannotStart() {
		Application application = RuntimeEnvironment.getApplication();
		// With checkActivities on, starting an activity that nothing resolves throws, and SpyMap
		// is then removed from the package manager, so the activity's failure branch is the one
		// that runs and toasts.
		shadowOf(application).checkActivities(true);
		shadowOf(application.getPackageManager()).removeActivity(new ComponentName(application, SpyMap.class));
		Robolectric.buildActivity(AnimActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Google Map not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheExtraSatellitesOnlyWithMaxOn() {
		// The flag is set before each build because the activity's views take their visibility
		// from it when it is created.
		PhoneSpyActivity.maxEnabled = false;
		AnimActivity activity = Robolectric.buildActivity(AnimActivity.class).setup().get();
		for (int id : MAX_ONLY) {
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
		}
		PhoneSpyActivity.maxEnabled = true;
		activity = Robolectric.buildActivity(AnimActivity.class).setup().get();
		for (int id : MAX_ONLY) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}
}
