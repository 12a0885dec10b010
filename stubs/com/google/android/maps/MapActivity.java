// Stand-in for Google Maps v1 (an add-on that can't be had here): the activity a map screen extends.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
