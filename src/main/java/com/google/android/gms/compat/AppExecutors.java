/*
 * Two shared executors: mainThreadExecutor posts each task to the handler from MainThreadUtil, and
 * immediateExecutor runs it at once on the caller's thread.
 */
package com.google.android.gms.compat;

import java.util.concurrent.Executor;

public final class AppExecutors {

    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            MainThreadUtil.getHandler().post(command);
        }
    };
    public static final Executor immediateExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

}
