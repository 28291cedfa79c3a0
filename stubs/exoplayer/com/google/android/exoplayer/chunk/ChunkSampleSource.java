/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.chunk;

import com.google.android.exoplayer.SampleSource;

public class ChunkSampleSource implements SampleSource {
    public interface EventListener extends BaseChunkSampleSourceEventListener {
    }
}
