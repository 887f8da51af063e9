/*
 * Base for a screen's ad events; subclasses supply only slot(). A click goes to AdState, a failed
 * load hides the slot, and an opened ad stamps AdState.lastAdTime with the current time in
 * milliseconds.
 */
package com.google.android.gms.compat;

import android.view.View;

/**
 * Ad events of a screen's native ad: a click goes to the shared ad state, a failed load hides the
 * screen's ad slot, an opened ad records the time.
 */
public abstract class SlotAdListener extends AdListener {
    /** The screen's ad slot. */
    protected abstract View slot();

    @Override
    public void onAdClicked() {
        AdState.INSTANCE.notifyAdClicked();
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        slot().setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis();
    }
}
