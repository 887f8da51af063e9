package com.google.android.gms.compat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for ViewCompat.performReceiveContent, taking the ContentPayload stand-in.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, payload.info);
        return rest == null ? null : new ContentPayload(rest);
    }
}
