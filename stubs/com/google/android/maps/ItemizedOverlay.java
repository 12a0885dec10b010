// Stand-in for Google Maps v1 (an add-on that can't be had here): an overlay of markers that its subclass
// holds and hands out through createItem and size. Nothing is drawn.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
    }
}
