/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.dash;

import com.google.android.exoplayer.TimeRange;

public class DashChunkSource {
    public interface EventListener {
        void onAvailableRangeChanged(int sourceId, TimeRange availableRange);
    }
}
