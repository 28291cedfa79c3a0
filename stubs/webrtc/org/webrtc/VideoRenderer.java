// Stand-in for org.webrtc.VideoRenderer of the WebRTC library that the live-video engine ships
// (not served by any registry): the old render-callback API (Callbacks, I420Frame) that the
// engine's render tracks and views use.
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoRenderer {

    /** Receives the frames of one video track; each frame is handed back with renderFrameDone. */
    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** One video frame: either three YUV planes in memory or an OES texture. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        public final boolean yuvFrame;
        public final float[] samplingMatrix;
        public int textureId;
        public int rotationDegree;

        /**
         * This stub checks no rotation; WebRTC's I420Frame constructors throw
         * IllegalArgumentException for one that is not a multiple of 90.
         */
        public I420Frame(int width, int height, int rotationDegree, int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
            this.yuvFrame = true;
            this.samplingMatrix = new float[] {1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
        }

        public I420Frame(int width, int height, int rotationDegree, int textureId, float[] samplingMatrix) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = null;
            this.yuvPlanes = null;
            this.yuvFrame = false;
            this.textureId = textureId;
            this.samplingMatrix = samplingMatrix;
        }

        /** Width after the rotation is applied. */
        public int rotatedWidth() {
            return (rotationDegree % 180 == 0) ? width : height;
        }

        /** Height after the rotation is applied. */
        public int rotatedHeight() {
            return (rotationDegree % 180 == 0) ? height : width;
        }

        @Override
        public String toString() {
            return width + "x" + height + ":" + (yuvFrame ? "yuv" : "texture " + textureId);
        }
    }

    /** Hands a frame back to its producer once it is drawn; this stand-in keeps no frame pool. */
    public static void renderFrameDone(I420Frame frame) {
        // Only the fields are cleared here; WebRTC's renderFrameDone also releases the native
        // frame that the I420Frame wraps.
        if (frame != null) {
            frame.yuvPlanes = null;
            frame.textureId = 0;
        }
    }
}
