/*
 * Adds one extra sampler to BaseFilter. On each draw, the texture from setTexture2 is bound to
 * unit 1 and the uniform inputImageTexture2 is set to that unit; its location is looked up once,
 * when the program is created.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class TwoInputFilter extends BaseFilter {

    /**
     * Stays 0 until setTexture2 is called, so texture name 0 is bound to unit 1 until then.
     */
    private int textId2;

    /**
     * 第二个纹理输入变量
     */
    private int uTextureLocation2;

    public TwoInputFilter(Context context) {
        super(context);
    }

    @Override
    protected void onProgramCreated(int program) {
        super.onProgramCreated(program);
        uTextureLocation2 = GLES20.glGetUniformLocation(program, "inputImageTexture2");
    }

    @Override
    protected void onBindGlslValue(int program, int textureType, int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onBindGlslValue(program, textureType, textureId, vertexBuffer, textureBuffer);

        /**
         * 处理第二个纹理输入
         */
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(textureType, textId2);
        GLES20.glUniform1i(uTextureLocation2, 1);
    }

    public void setTexture2(int textId2) {
        this.textId2 = textId2;
    }

}
