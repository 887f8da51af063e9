/*
 * An Rx Action that makes its owner's controller update and then disables it, always in that
 * order.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Action;

public final class AdRefreshTask implements Action {
    public final AdContext owner;

    public AdRefreshTask(AdContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdContext owner = this.owner;

        owner.controller.update();
        owner.controller.setEnabled(false);
    }
}
