/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
