/*
 * An RxJava error consumer that prints each received throwable's stack trace, then clears the
 * loading flag on the owning AdContext.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Consumer<Throwable> {
    public final AdContext owner;

    public ErrorHandler(AdContext adContext) {
        this.owner = adContext;
    }

    @Override
    public final void accept(Throwable obj) {
        AdContext adContext = this.owner;
        Throwable th = (Throwable) obj;
        // Throws if the constructor was given a null owner.
        Intrinsics.checkNotNull(adContext, "this$0");
        th.printStackTrace();
        adContext.setLoading(false);
    }
}
