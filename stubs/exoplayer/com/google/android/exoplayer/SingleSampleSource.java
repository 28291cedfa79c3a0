/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer;

import java.io.IOException;

public final class SingleSampleSource implements SampleSource {
    public interface EventListener {
        void onLoadError(int sourceId, IOException e);
    }
}
