package com.google.android.gms.compat;

public final class ErrorHandler implements ErrorListener {
    public final AdContext owner;

    public ErrorHandler(AdContext adContext) {
        this.owner = adContext;
    }

    @Override
    public final void onError(Object obj) {
        AdContext adContext = this.owner;
        // The cast throws ClassCastException if obj is not a Throwable, before loading is reset.
        Throwable th = (Throwable) obj;
        Checks.checkNotNull(adContext, "this$0");
        th.printStackTrace();
        adContext.setLoading(false);
    }
}
