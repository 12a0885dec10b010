// Stand-in for the Chartboost ad SDK (no ad network here): the activity that the entry screen extends.
package com.chartboost.sdk;

import android.app.Activity;

public class ChartboostActivity extends Activity {
}
