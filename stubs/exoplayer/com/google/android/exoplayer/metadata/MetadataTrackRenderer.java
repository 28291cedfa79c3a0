/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.metadata;

import com.google.android.exoplayer.TrackRenderer;

public final class MetadataTrackRenderer<T> extends TrackRenderer {
    public interface MetadataRenderer<T> {
        void onMetadata(T metadata);
    }
}
