/*
 * Holds one image address; it is Serializable so it can travel in an Intent or Bundle extra.
 */
package com.google.android.gms.compat;

import java.io.Serializable;

/**
 * One image of the wallpaper preview: the address Glide loads it from (a Uri or URL string).
 */
public class Wallpaper implements Serializable {
    public final String imageUrl;

    public Wallpaper(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
