package com.google.android.gms.compat;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/**
 * Stand-in for androidx.core's ContentInfoCompat and its builders: wraps the real ContentInfoCompat,
 * whose own builder picks the platform (API 31+) or the legacy form.
 */
public final class ContentPayload {
    public final ContentInfoCompat info;

    public ContentPayload(ContentInfoCompat info) {
        this.info = info;
    }

    public abstract static class Builder {
        private final ClipData clip;
        private final int source;

        Builder(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        public ContentPayload build() {
            return new ContentPayload(new ContentInfoCompat.Builder(clip, source).build());
        }
    }

    public static final class Api31Builder extends Builder {
        public Api31Builder(ClipData clip, int source) {
            super(clip, source);
        }
    }

    public static final class LegacyBuilder extends Builder {
        public LegacyBuilder(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
