/*
 * Draws with the fragment_shader_twoinput resource and a second texture input. setOverlapInput
 * stores the overlay texture; on every draw, after the base class binds its own values, that
 * texture is bound to unit 1 and wired to inputImageTexture2.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.vallenix.engine.sdk.R;

import java.nio.FloatBuffer;

public class TwoInputMixFilter extends BaseFilter {
    /**
     * Read on each draw, so the overlay texture can change between frames.
     */
    private int overlapTex;
    private int overlapTexLocation;

    public TwoInputMixFilter(Context context) {
        super(context);
    }

    public void setOverlapInput(int overlapTex) {
        this.overlapTex = overlapTex;
    }

    @Override
    protected int getFragmentShaderResId() {
        return R.raw.fragment_shader_twoinput;
    }

    @Override
    protected void onProgramCreated(int program) {
        super.onProgramCreated(program);
        overlapTexLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
    }

    @Override
    protected void onBindGlslValue(int program, int textureType, int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onBindGlslValue(program, textureType, textureId, vertexBuffer, textureBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(textureType, overlapTex);
        GLES20.glUniform1i(overlapTexLocation, 1);
    }
}
