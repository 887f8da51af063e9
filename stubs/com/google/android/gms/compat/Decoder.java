package com.google.android.gms.compat;

/**
 * Stand-in for Glide's GifDecoder, of which only the byte-array part of its BitmapProvider is named.
 */
public interface Decoder {
    interface ArrayProvider {
        byte[] allocateBytes(int size);
    }
}
