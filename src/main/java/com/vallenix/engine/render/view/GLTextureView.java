/*
 * Displays frames on a TextureView by running a SurfaceRenderExecutor over the view's
 * SurfaceTexture. When the texture becomes available, an executor is started with the shared EGL
 * context and calls back onStart, onDraw and onStopped on its own thread. Producers hand frames in
 * through newFrameReady or showBitmap. onDraw either passes the object to a registered listener or
 * draws a Frame itself through a BaseFilter scaled and rotated to fit the view. Work posted before
 * the executor exists waits in mRunOnRender until onStart, mRunOnDraw tasks run before every draw,
 * and executorLock guards the executor reference between stopping and frame submission.
 */
package com.vallenix.engine.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.vallenix.engine.render.base.FakeFrame;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.common.GlUtils;
import com.vallenix.engine.render.common.ScaleUtil;
import com.vallenix.engine.render.executor.BaseRenderConfig;
import com.vallenix.engine.render.executor.GLRenderExecutor;
import com.vallenix.engine.render.executor.SurfaceRenderExecutor;
import com.vallenix.engine.render.filter.BaseFilter;

import java.util.LinkedList;
import java.util.Queue;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, SurfaceTexture.OnFrameAvailableListener, IRenderTarget, GLRenderExecutor.ExecutorCallback {

    /**
     * Scale mode passed to ScaleUtil.getScaleRatio in onDraw; setScaleType writes it on the render
     * thread.
     */
    private int mScaleType = ScaleUtil.SCALE_TYPE_FIT_CENTER;

    /**
     * Rotation in degrees about the z axis used in onDraw, stored in the opposite sense to the
     * value given to setRotation.
     */
    private int mRotation = 0;

    /**
     * TextureView 初始化后，先缓存需要执行的内容到此队列
     * 待有了 SurfaceTexture 后，再在渲染线程中运行
     */
    public Queue<Runnable> mRunOnRender = new LinkedList<>();

    /**
     * Null until onSurfaceTextureAvailable starts an executor, and null again once onStopped runs,
     * so callers check it before use.
     */
    private SurfaceRenderExecutor mRenderExecutor;

    /**
     * 默认的filer
     */
    private BaseFilter baseFilter;

    /**
     * Reused each frame: it is reset to identity before scaling and rotating, so nothing carries
     * over between draws.
     */
    private float[] mMVPMatrix = new float[16];

    /**
     * RGBA clear colour passed straight to glClearColor, so each component is expected in 0..1.
     */
    private float[] mBgColor = new float[]{0, 0, 0, 1};

    private GLTextureViewListener mGLTextureViewListener = null;

    /**
     * Kept so that, where reuse is allowed, the same texture is reattached instead of starting a
     * new executor; it is released in onStopped.
     */
    private SurfaceTexture mLastSurfaceTexture;

    /**
     * Copy of the last buffer given to setPreviewData; the array is reused while the length stays
     * the same.
     */
    private byte[] mPreviewData;

    /**
     * Tasks drained at the start of onStart and of every onDraw; access is synchronized on the
     * queue itself.
     */
    public Queue<Runnable> mRunOnDraw = new LinkedList<Runnable>();

    /**
     * Orders clearing mRenderExecutor in onStopped against code that submits frames or stops the
     * executor, so a frame is either handed to a live executor or unlocked.
     */
    private Object executorLock = new Object();

    public GLTextureView(Context context) {
        super(context);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
    }

    /**
     * Applied on the render thread, or deferred to onStart when no executor exists yet.
     */
    public void setScaleType(final int type) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mScaleType = type;
            }
        });
    }

    /**
     * Reuse is disabled for the one device model named in the check; on every other device the
     * texture may be kept.
     */
    private boolean couldReuseSurfaceTexture() {
        if (Build.MODEL.equals("OPPO R9m")) {
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Reattaching keeps the executor already bound to that texture, which is why
        // onSurfaceTextureDestroyed leaves it running when reuse applies.
        if (mLastSurfaceTexture != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && couldReuseSurfaceTexture()) {
            setSurfaceTexture(mLastSurfaceTexture);
        } else {
            mLastSurfaceTexture = surface;
            BaseRenderConfig baseRenderConfig = new BaseRenderConfig(mLastSurfaceTexture, width, height);
            // Sharing the global EGL context lets this executor draw textures created in that
            // context group.
            baseRenderConfig.updateEglContext(GLRenderContext.getSharedContext());
            mRenderExecutor = new SurfaceRenderExecutor();
            mRenderExecutor.setCallback(this);
            mRenderExecutor.start(baseRenderConfig);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mRenderExecutor != null) {
            // The listener is notified on the render thread so it can issue GL calls for the new
            // size.
            mRenderExecutor.post(new Runnable() {
                @Override
                public void run() {
                    if (mGLTextureViewListener != null) {
                        mGLTextureViewListener.onSizeChanged(width, height);
                    }
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The executor is stopped here only when the texture will not be reused; otherwise
        // stopping is left to onDetachedFromWindow.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || !couldReuseSurfaceTexture()) {
            if (mRenderExecutor != null) {
                mRenderExecutor.stop();
            }
        }
        // Returning false keeps the TextureView from releasing the SurfaceTexture; onStopped
        // releases it instead.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public long onStart() {
        if (mGLTextureViewListener != null) {
            mGLTextureViewListener.onDrawCreate(getSurfaceTexture());
        }
        if (mGLTextureViewListener != null) {
            mGLTextureViewListener.onSizeChanged(getWidth(), getHeight());
        }
        while (!mRunOnRender.isEmpty()) {
            mRunOnRender.poll().run();
        }
        runAll();
        return 0;
    }

    /**
     * Used only by the built-in draw path; when a listener draws, this colour is ignored.
     */
    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        mBgColor[0] = red;
        mBgColor[1] = green;
        mBgColor[2] = blue;
        mBgColor[3] = alpha;
    }

    @Override
    public long onDraw(Object object) {
        runAll();
        if (mGLTextureViewListener != null) {
            mGLTextureViewListener.onDrawFrame(object);
        } else if (object instanceof Frame) {
            Frame frame = (Frame)object;
            if (baseFilter == null) {
                baseFilter = new BaseFilter(getContext());
            }

            int frameWidth = frame.getWidth();
            int frameHeight = frame.getHeight();

            // Quarter turns swap the frame's axes so the fit is computed on the rotated size: a
            // 1280x720 frame at rotation 90 is fitted as 720x1280.
            if (mRotation == 90 || mRotation == 270) {
                frameWidth = frame.getHeight();
                frameHeight = frame.getWidth();
            }
            float[] vertexInfo = ScaleUtil.getScaleRatio(mScaleType, getWidth(), getHeight(), frameWidth, frameHeight);

            Matrix.setIdentityM(mMVPMatrix, 0);
            // rotateM post-multiplies, so vertices are rotated first and then scaled to the view's
            // aspect.
            Matrix.scaleM(mMVPMatrix, 0, vertexInfo[0], vertexInfo[1], 1);
            Matrix.rotateM(mMVPMatrix, 0, mRotation, 0, 0, 1);

            baseFilter.setMVPMatrix(mMVPMatrix);

            GLES20.glClearColor(mBgColor[0], mBgColor[1], mBgColor[2], mBgColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GlUtils.checkGlError("clear in GLTextureView");

            baseFilter.draw(frame.getTexId(), 0, 0, getWidth(), getHeight());
            // The frame is unlocked only after its texture has been drawn.
            frame.unLock();
        }
        return 0;
    }

    @Override
    public void onError() {

    }

    @Override
    public void setRotation(float rotation) {
        // Stored as 360 minus the angle truncated to int, modulo 360: 90 becomes 270, 270 becomes
        // 90, and 0 stays 0.
        mRotation = (360 - (int) rotation) % 360;
    }

    @Override
    public void onStopped() {
        if (mGLTextureViewListener != null) {
            mGLTextureViewListener.onDrawDestroy();
        }
        synchronized (executorLock) {
            mRenderExecutor = null;
        }
        if (mLastSurfaceTexture != null) {
            mLastSurfaceTexture.release();
            mLastSurfaceTexture = null;
        }
        mPreviewData = null;
        if (baseFilter != null) {
            baseFilter.release();
            baseFilter = null;
        }
    }

    public void setGLTextureViewListener(GLTextureViewListener glTextureViewListener) {
        mGLTextureViewListener = glTextureViewListener;
    }

    public void setPreviewData(byte[] data) {
        // The array is reallocated only when the length changes, so same-sized previews reuse one
        // buffer; null data throws on data.length.
        if (mPreviewData == null || mPreviewData.length != data.length) {
            mPreviewData = new byte[data.length];
        }
        System.arraycopy(data, 0, mPreviewData, 0, data.length);
    }

    public byte[] getPreviewData() {
        return mPreviewData;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The executor is only signalled here; null is passed in place of a Frame.
        if (mRenderExecutor != null) {
            mRenderExecutor.frameAvailable(null);
        }
    }

    /**
     * Tasks run on the render thread before the next draw, in insertion order.
     */
    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    /**
     * 在渲染线程中执行任务；渲染线程尚未创建时先放入队列，待渲染开始后执行
     */
    public void runOnRenderThread(final Runnable runnable) {
        if (mRenderExecutor != null) {
            mRenderExecutor.post(runnable);
        } else {
            mRunOnRender.add(runnable);
        }
    }

    /**
     * The lock is held while tasks run; a task that queues another on this thread has it run in
     * the same pass, since the loop re-checks the queue.
     */
    private void runAll() {
        if (mRunOnDraw != null) {
            synchronized (mRunOnDraw) {
                while (!mRunOnDraw.isEmpty()) {
                    mRunOnDraw.poll().run();
                }
            }
        }
    }

    @Override
    public int nextAvailableFrameIndex() {
        return 0;
    }

    @Override
    public void newFrameReady(Frame frame, int offset) {
        synchronized (executorLock) {
            if (mRenderExecutor != null) {
                // glFinish on the producer's thread ensures the frame's texture is fully rendered
                // before the render thread samples it.
                GLES20.glFinish();
                mRenderExecutor.frameAvailable(frame);
            } else {
                // With no executor, the frame is unlocked at once so its producer is not left
                // holding it.
                frame.unLock();
            }
        }
    }

    /**
     *
     * @param bitmap 要展示的图片
     * @param scaleType 展示时的 scale type
     */
    public void showBitmap(final Bitmap bitmap, final int scaleType) {
        synchronized (executorLock) {
            if (mRenderExecutor != null) {
                mRenderExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is redrawn flipped vertically into an ARGB_8888 copy, because
                        // GL texture rows start at the bottom. The copy is then uploaded as a
                        // texture.
                        Bitmap convertBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(convertBitmap);
                        android.graphics.Matrix m = new android.graphics.Matrix();
                        m.postScale(1, -1);
                        m.postTranslate(0, convertBitmap.getHeight());
                        canvas.drawBitmap(bitmap, m, null);
                        int textureId = GlUtils.createTexture(GLES20.GL_TEXTURE_2D, convertBitmap);
                        Frame frame = new FakeFrame(convertBitmap.getWidth(), convertBitmap.getHeight(),
                                textureId);
                        frame.lock();
                        // The requested scale type is swapped in around handleFrameAvailable, and
                        // the previous type is restored as soon as it returns.
                        int oldScaleType = mScaleType;
                        mScaleType = scaleType;
                        mRenderExecutor.handleFrameAvailable(frame);
                        mScaleType = oldScaleType;
                    }
                });
            }
        }
    }

    public int getFPS() {
        // Returns 0 when no executor is running.
        if (mRenderExecutor != null) {
            return mRenderExecutor.getFPS();
        }
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (executorLock) {
            if (mRenderExecutor != null) {
                mRenderExecutor.stop();
            }
        }
    }

    /**
     * Lets a client take over drawing: when set, onDraw hands every object to it instead of the
     * built-in filter, and its callbacks arrive on the render thread.
     */
    public interface GLTextureViewListener {
        /**
         * 当动画开始时，触发的方法
         * @param surfaceTexture 动画开始时的 Texture
         */
        public int onDrawCreate(SurfaceTexture surfaceTexture);

        /**
         * 当动画每帧刷新，触发的方法
         * @param data 刷新的内容
         */
        public int onDrawFrame(Object data);

        /**
         * 当surfaceTexture大小改变，触发的方法
         * @param width new width
         * @param height new height
         */
        public void onSizeChanged(int width, int height);


        /**
         * 动画结束后，触发的方法
         */
        public int onDrawDestroy();
    }
}
