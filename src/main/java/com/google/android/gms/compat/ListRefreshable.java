package com.google.android.gms.compat;

/**
 * A lock-screen notification list that the container refreshes.
 */
public interface ListRefreshable {
    /** Turns reloading on data-changed broadcasts on or off; when off, a change is kept pending. */
    void setRefreshEnabled(boolean enabled);

    /** Reloads the list if a change came while refreshing was off. */
    void refreshIfPending();

    /** Scrolls the list back to its first row. */
    void scrollToTop();
}
