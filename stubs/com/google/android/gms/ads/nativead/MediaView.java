/*
 * Stand-in for the Google Mobile Ads SDK's MediaView (com.google.android.gms.ads.nativead.MediaView):
 * the area a native ad's image or video shows in. The stand-in's ads have no media, so it stays empty.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * The SDK's MediaView also has a Context-only constructor, which this stub lacks.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
