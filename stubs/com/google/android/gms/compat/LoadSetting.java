package com.google.android.gms.compat;

/**
 * Stand-in for one Glide request option (such as a Transformation) that RequestBuilder applies.
 */
public interface LoadSetting {
}
