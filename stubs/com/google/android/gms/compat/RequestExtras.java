/*
 * Stand-in for the Google Mobile Ads SDK's extra request data that the project's AdRequest takes as
 * its last constructor argument (unused there).
 */
package com.google.android.gms.compat;

public class RequestExtras {
}
