/*
 * Pairs an Owner marker with a long, both fixed at construction.
 */
package com.google.android.gms.compat;

public class TimedKey implements Storage.Factory {
    public final Owner key;
    public final long timestamp;

    public TimedKey(Owner owner, long timeToLive) {
        // The timeToLive argument is stored as timestamp.
        this.timestamp = timeToLive;
        this.key = owner;
    }

    public interface Owner {
    }
}
