/*
 * Groups the GL texture parameters (min and mag filters, wrap modes, internal and pixel formats,
 * data type) so they travel as one value, as mOutputTextureOptions does to the framebuffer cache;
 * every field defaults to 0.
 */
package org.webrtc.facebeautify.gpuimage;

class GPUTextureOptions {

    public int minFilter;
    public int magFilter;
    public int wrapS;
    public int wrapT;
    public int internalFormat;
    public int format;
    public int type;
}
