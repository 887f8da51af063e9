package com.google.android.gms.compat;

public final class AdRefreshTask implements Task {
    public final AdContext owner;

    public AdRefreshTask(AdContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each run updates the controller first, then leaves it disabled.
        AdContext owner = this.owner;

        owner.controller.update();
        owner.controller.setEnabled(false);
    }
}
