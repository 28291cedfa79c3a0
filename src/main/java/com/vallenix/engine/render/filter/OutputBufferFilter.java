/*
 * Acts as a render target that redraws each incoming frame through a BGRFilter on its own render
 * executor, which shares the GL context, and passes the pixel bytes to an OutputBufferCallback. By
 * default the executor draws into an ImageReader, and onImageAvailable copies plane 0 into
 * mRGBABuffer without the row padding. If that path throws, the filter switches to an offscreen
 * executor whose onDraw reads the pixels back with GLPixelReader. onDraw writes mStartTime and
 * mFrameTimeStampNs, which onImageAvailable later reads for its timing log and for the buffer's
 * timestamp.
 */
package com.vallenix.engine.render.filter;

import android.media.Image;
import android.media.ImageReader;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.vallenix.engine.record.GLPixelReader;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.executor.BaseRenderConfig;
import com.vallenix.engine.render.executor.GLRenderExecutor;
import com.vallenix.engine.render.executor.ImageReaderConfig;
import com.vallenix.engine.render.executor.ImageReaderExecutor;
import com.vallenix.engine.render.executor.OfflineRenderExecutor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.ContextUtils;

public class OutputBufferFilter implements ImageReader.OnImageAvailableListener, IRenderTarget {
    private static final String TAG = "OutputBufferFilter";

    private static final long FOURCC_ARGB = 1111970369;

    private GLRenderExecutor                    mRenderExecutor;
    /**
     * A single buffer of width*height*4 bytes is reused for every frame; the callback receives
     * this same array, and the next frame overwrites it.
     */
    private byte[]                              mRGBABuffer;
    private int                                 mWidth, mHeight;
    private OutputBufferCallback                mCallback;
    private long                                mStartTime;
    private long                                mFrameTimeStampNs;

    /**
     * Starts false, so the constructor takes the ImageReader path; the fallback in
     * onImageAvailable sets it to true.
     */
    private boolean                             mReadPixelFromGL = false;
    /**
     * Guards mRenderExecutor, so newFrameReady does not submit a frame while onImageAvailable is
     * replacing the executor.
     */
    private Object                              mExecutorLock = new Object();

    public OutputBufferFilter(int width, int height, OutputBufferCallback callback) {
        mWidth = width;
        mHeight = height;
        mRGBABuffer = new byte[mWidth*mHeight*4];
        mCallback = callback;
        if (!mReadPixelFromGL) {
            mRenderExecutor = new ImageReaderExecutor();
            mRenderExecutor.setCallback(new MyExecutorCallback(mReadPixelFromGL));
            ImageReaderConfig config = new ImageReaderConfig(width, height, 1, 1, this);
            config.updateEglContext(GLRenderContext.getSharedContext());
            mRenderExecutor.start(config);
        } else {
            mRenderExecutor = new OfflineRenderExecutor();
            mRenderExecutor.setCallback(new MyExecutorCallback(mReadPixelFromGL));
            BaseRenderConfig config = new BaseRenderConfig(null, mWidth, mHeight);
            config.updateEglContext(GLRenderContext.getSharedContext());
            mRenderExecutor.start(config);
        }
    }

    @Override
    public void newFrameReady(Frame frame, int target) {
        // Finishes all GL commands on the caller's context, so the texture is complete before the
        // executor samples it from a shared context.
        GLES20.glFinish();
        // frame手动lock一次,外界不需要关注locked，由当前模块释放
        // filter 中如果是同步则完成后外部继续使用，如果是异步则当前模块进行unlock
        synchronized (mExecutorLock) {
            mRenderExecutor.frameAvailable(frame);
        }
    }

    public void release() {
        mRenderExecutor.stop();
    }

    /**
     * The flag is fixed for each callback, so each executor gets a callback that matches its
     * readback path. GL objects are made in onStart, where the executor's context is current.
     */
    private class MyExecutorCallback implements GLRenderExecutor.ExecutorCallback {
        private BGRFilter       filter;
        private GLPixelReader   glReader;
        private boolean         readPixelFromGL;

        public MyExecutorCallback(boolean readPixelFromGL) {
            this.readPixelFromGL = readPixelFromGL;
        }

        @Override
        public long onStart() {
            filter = new BGRFilter(ContextUtils.getApplicationContext());
            if (readPixelFromGL) {
                filter.flipY();
                glReader = new GLPixelReader(mWidth, mHeight);
            }
            return 0;
        }

        @Override
        public long onDraw(Object arg) {
            if (!(arg instanceof Frame)) {
                return 0;
            }
            Frame frame = (Frame)arg;
            mStartTime = SystemClock.elapsedRealtime();
            if (readPixelFromGL) {
                glReader.bind();
            }
            GLES20.glClearColor(0, 0, 0, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            filter.draw(frame.getTexId(), 0, 0, mWidth, mHeight);
            // The frame is released right after its texture is drawn, before any readback
            // finishes.
            frame.unLock();
            if (readPixelFromGL) {
                ByteBuffer buffer = glReader.readPixel();
                ((Buffer) buffer).rewind();
                buffer.get(mRGBABuffer);
                long current = SystemClock.elapsedRealtime();
                Log.i(TAG, "read pixel time:" + (current - mStartTime));
                mCallback.onBufferReady(mRGBABuffer, mWidth, mHeight, FOURCC_ARGB, 0, frame.timeStampNs);
                glReader.unbind();
            }
            // Kept for onImageAvailable, which stamps the buffer once the reader delivers this
            // frame.
            mFrameTimeStampNs = frame.timeStampNs;
            return frame.timeStampNs;
        }

        @Override
        public void onStopped() {
            if (filter != null) {
                filter.release();
                filter = null;
            }
            if (glReader != null) {
                glReader.release();
                glReader = null;
            }
        }

        @Override
        public void onError() {

        }
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // After the fallback, images still arriving from the old reader are dropped.
        if (mReadPixelFromGL) {
            return;
        }
        try {
            Image image = reader.acquireNextImage();
            handleImage(image);
            long current = SystemClock.elapsedRealtime();
            Log.i(TAG, "read pixel time:" + (current - mStartTime));
            mCallback.onBufferReady(mRGBABuffer, mWidth, mHeight, FOURCC_ARGB, 0, mFrameTimeStampNs);
            image.close();
        } catch (Exception e) {
            e.printStackTrace();
            synchronized (mExecutorLock) {
                mRenderExecutor.stop();
                mReadPixelFromGL = true;
                mRenderExecutor = new OfflineRenderExecutor();
                mRenderExecutor.setCallback(new MyExecutorCallback(mReadPixelFromGL));
                BaseRenderConfig config = new BaseRenderConfig(null, 1, 1);
                config.updateEglContext(GLRenderContext.getSharedContext());
                mRenderExecutor.start(config);
            }
        }
    }

    /**
     * Reads plane 0 only. rowPadding is the number of bytes left after the pixels of each row: a
     * row stride of 416 with pixel stride 4 and width 100 gives 16.
     */
    private void handleImage(Image image) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer;
        int width = image.getWidth();
        int height = image.getHeight();
        int rowPadding;

        // 拷贝到ByteBuffer
        buffer = planes[0].getBuffer();
        // 图像经过padding, 在copy的时候需要丢掉padding字节
        rowPadding = planes[0].getRowStride() - planes[0].getPixelStride() * width;
        copyToByteArray(buffer, width, height, rowPadding);
    }

    /**
     * Assumes 4 bytes per pixel. Row i starts at i*rowPadding + i*width*4, which is one row stride
     * per row: with width 100 and padding 16, row 2 starts at 32 + 800 = 832.
     */
    private void copyToByteArray(ByteBuffer buffer, int width, int height, int rowPadding) {
        int length = width*4;
        int offset = 0;
        int bufferPos = 0;
        if (rowPadding == 0) {
            // 全部拷贝
            ((Buffer) buffer).position(0);
            buffer.get(mRGBABuffer);
        } else {
            // 一行一行拷贝
            for (int i = 0; i < height; i++) {
                ((Buffer) buffer).position(i*rowPadding + bufferPos);
                buffer.get(mRGBABuffer, offset, length);
                offset += length;
                bufferPos += length;
            }
        }
    }

    public interface OutputBufferCallback {
        void onBufferReady(byte[] buffer, int width, int height, long fourcc, int imageCount, long timeStampNs);
    }

    @Override
    public int nextAvailableFrameIndex() {
        return 0;
    }

}
