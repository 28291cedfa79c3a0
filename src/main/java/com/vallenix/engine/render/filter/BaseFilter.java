/*
 * Every draw follows the same path. The program is built lazily the first time (ensureProgram,
 * then onProgramCreated to look up locations). Then onBindGlslValue binds the texture, the
 * matrices and the quad, a four-vertex triangle strip is drawn, and the GL state is put back. The
 * MVP and texture matrices are shared fields: subclasses set them before a draw and restore them
 * after. As a stage, each frame is drawn into a cached output frame and handed on. When
 * deactivated, frames skip drawing and go on unchanged. All GL work needs the render thread's
 * context to be current.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.FrameBufferCache;
import com.vallenix.engine.render.base.RenderChain;
import com.vallenix.engine.render.common.GlUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one 2D texture over a quad through a GLES20 program: position = uMVPMatrix * vertex,
 * texture coordinate = uTexMatrix * coordinate, sampled from inputImageTexture on unit 0.
 * Subclasses give other shaders (raw resources) and bind their extra values in onBindGlslValue.
 * As a RenderChain stage it draws each incoming frame into an output frame of the same size.
 */
public class BaseFilter extends RenderChain {

    /**
     * aTextureCoord is given two floats per vertex, so GL fills z with 0 and w with 1. That is why
     * the translation column of uTexMatrix takes effect.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    textureCoordinate = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    /**
     * Strip order is bottom-left, bottom-right, top-left, top-right in clip space. Texture t = 0
     * lands at the bottom, matching GL's bottom-up rows.
     */
    private static final float[] VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    protected final Context mContext;
    /**
     * Read by every draw. A subclass that changes one for a single draw has to put it back, or
     * later draws inherit the change.
     */
    protected float[] mMVPMatrix = new float[16];
    protected float[] mTexMat = new float[16];
    protected FloatBuffer mVertexBuffer;
    protected FloatBuffer mTextureBuffer;
    protected int mProgram;

    /**
     * Filled by onProgramCreated. A name the shader lacks gets -1, and GL ignores calls made with
     * -1.
     */
    private int aPositionLocation;
    private int aTextureCoordLocation;
    private int uMVPMatrixLocation;
    private int uTexMatrixLocation;
    private int uTextureLocation;

    public BaseFilter(Context context) {
        mContext = context;
        Matrix.setIdentityM(mMVPMatrix, 0);
        Matrix.setIdentityM(mTexMat, 0);
        mVertexBuffer = floatBuffer(VERTICES);
        mTextureBuffer = floatBuffer(TEXTURE_COORDS);
    }

    /**
     * Volatile because active and deactive may be called from other threads while the render
     * thread reads the flag.
     */
    private volatile boolean mActive = true;

    /** Turns the filter on: frames are drawn through it. */
    public void active() {
        mActive = true;
    }

    /** Turns the filter off: frames pass through to the targets unchanged. */
    public void deactive() {
        mActive = false;
    }

    public boolean isActive() {
        return mActive;
    }

    @Override
    public void newFrameReady(Frame frame, int index) {
        if (!mActive) {
            // deliverFrame adds one lock per target, and the unlock then drops the lock this stage
            // was given, so the count stays balanced without drawing.
            deliverFrame(frame);
            frame.unLock();
            return;
        }
        super.newFrameReady(frame, index);
    }

    /** A raw resource with the vertex shader, or 0 for the built-in one. */
    protected int getVertexShaderResId() {
        return 0;
    }

    /** A raw resource with the fragment shader, or 0 for the built-in one. */
    protected int getFragmentShaderResId() {
        return 0;
    }

    protected String getVertexShader() {
        int resId = getVertexShaderResId();
        return resId == 0 ? VERTEX_SHADER : readRaw(resId);
    }

    protected String getFragmentShader() {
        int resId = getFragmentShaderResId();
        return resId == 0 ? FRAGMENT_SHADER : readRaw(resId);
    }

    private String readRaw(int resId) {
        try (InputStream in = mContext.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read gives -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapped as unchecked, so a missing resource surfaces from the first draw through
            // ensureProgram.
            throw new RuntimeException("cannot read shader " + resId, e);
        }
    }

    /** Builds the program on the first draw, on the thread whose GL context is current. */
    private void ensureProgram() {
        // A program id of 0 means not built. After release the program is built again on the next
        // draw.
        if (mProgram != 0) {
            return;
        }
        mProgram = GlUtils.createProgram(getVertexShader(), getFragmentShader());
        // Overrides of onProgramCreated must call super, or the base locations stay 0.
        onProgramCreated(mProgram);
    }

    protected void onProgramCreated(int program) {
        aPositionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uMVPMatrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        uTexMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
        uTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    protected void onBindGlslValue(int program, int textureType, int textureId, FloatBuffer vertexBuffer,
                                   FloatBuffer textureBuffer) {
        // The sampler reads unit 0, so the texture is bound to unit 0 and the uniform is set to 0
        // to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureType, textureId);
        GLES20.glUniform1i(uTextureLocation, 0);
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLocation, 1, false, mTexMat, 0);
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first.
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        // Two floats per vertex, packed tightly (stride 0).
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        textureBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    }

    /** Draws the texture over the current viewport. */
    public void draw(int textureId) {
        ensureProgram();
        GLES20.glUseProgram(mProgram);
        onBindGlslValue(mProgram, GLES20.GL_TEXTURE_2D, textureId, mVertexBuffer, mTextureBuffer);
        // Four vertices in a strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // State is unwound so that the next draw, by this filter or by another one, starts clean.
        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /** Draws the texture into the given rectangle of the current framebuffer. */
    public void draw(int textureId, int x, int y, int width, int height) {
        // The quad spans clip space from -1 to 1, so it fills exactly this rectangle.
        GLES20.glViewport(x, y, width, height);
        draw(textureId);
    }

    /** A frame of the given size from the cache, locked once for the caller. */
    protected Frame getOutputFrame(int width, int height) {
        return FrameBufferCache.getInstance().getFrame(width, height);
    }

    /** Draws the input into a new frame of the same size; the input's lock is dropped. */
    @Override
    public Frame renderFrame(Frame frame) {
        // The output has the same size as the input. Subclasses that resize, such as CropFilter,
        // work out their own size.
        Frame outputFrame = getOutputFrame(frame.getWidth(), frame.getHeight());
        outputFrame.bind();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(frame.getTexId(), 0, 0, frame.getWidth(), frame.getHeight());
        outputFrame.unbind();
        outputFrame.timeStampNs = frame.timeStampNs;
        // The input's data reference and timestamp travel with the rendered frame.
        outputFrame.data = frame.data;
        // The input is unlocked only after its texture has been drawn from.
        frame.unLock();
        return outputFrame;
    }

    /**
     * Returns the live array, so a change by the caller affects the next draw directly.
     */
    public float[] getMVPMatrix() {
        return mMVPMatrix;
    }

    public float[] getTexMatrix() {
        return mTexMat;
    }

    public void setMVPMatrix(float[] matrix) {
        // Copies 16 values. The caller's array is not kept.
        System.arraycopy(matrix, 0, mMVPMatrix, 0, 16);
    }

    public void setTexMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, mTexMat, 0, 16);
    }

    /** Turns the picture upside down (GL reads rows bottom up). */
    public void flipY() {
        // Replaces the whole texture matrix, which wipes any crop or other transform set there.
        MatrixUtil.setFlipY(mTexMat, 0);
    }

    @Override
    public void release() {
        // Deleting the program needs this filter's GL context current on the calling thread.
        super.release();
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // A direct buffer in native byte order, which GL can read: 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
