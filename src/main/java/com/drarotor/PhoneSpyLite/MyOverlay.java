/*
 * Keeps map markers in the order they were added and hands them to the ItemizedOverlay base by
 * index through createItem and size; addOverlay appends one marker and then calls populate.
 */
package com.drarotor.PhoneSpyLite;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The marker overlay of SpyMap: every item is drawn with the given drawable.
 */
public class MyOverlay extends ItemizedOverlay<OverlayItem> {
	private final ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	public MyOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker);
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		// Item i is the i-th marker added; an index outside 0 to size()-1 makes ArrayList.get
		// throw IndexOutOfBoundsException.
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
