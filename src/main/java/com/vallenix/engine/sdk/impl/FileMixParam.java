/*
 * Bundles the near and far audio file sources with the output stream format that is passed to the
 * native file mix start.
 */
package com.vallenix.engine.sdk.impl;

public class FileMixParam {
    AudioFileSource nearSource;
    AudioFileSource farSource;
    AudioStream outputStream;

    public FileMixParam(AudioFileSource nearSource, AudioFileSource farSource, AudioStream outputStream) {
        this.nearSource = nearSource;
        this.farSource = farSource;
        this.outputStream = outputStream;
    }
}
