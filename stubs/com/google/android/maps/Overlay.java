// Stand-in for Google Maps v1 (an add-on that can't be had here): a layer on a MapView. Nothing is drawn.
package com.google.android.maps;

public abstract class Overlay {
}
