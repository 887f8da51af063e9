package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull (not in the served
 * androidx.annotation jar): marks a value as never null; no tool reads it here.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
