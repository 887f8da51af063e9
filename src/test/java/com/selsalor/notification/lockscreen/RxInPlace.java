/*
 * A JUnit rule that routes the io and Android main-thread schedulers to trampoline, so Rx work
 * runs in order on the calling thread, then restores the defaults.
 */
package com.selsalor.notification.lockscreen;

import org.junit.rules.ExternalResource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the app's background and main-thread Rx work in place, for the length of one test.
 */
public class RxInPlace extends ExternalResource {
    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        // Both resets run after each test, so the overrides never reach tests that lack the rule.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
