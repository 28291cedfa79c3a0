/*
 * Extends BaseFilter with two extra sampler inputs. After the base class binds its own program
 * values, the textures given to setTexture2 and setTexture3 are bound to units 1 and 2, and the
 * uniforms inputImageTexture2 and inputImageTexture3 are pointed at those units.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class ThreeInputFilter extends BaseFilter {

    private int textId2;
    private int textId3;

    /**
     * 第二个纹理输入变量
     */
    private int uTextureLocation2;
    /**
     * Both locations are looked up once per program in onProgramCreated. If the shader lacks a
     * uniform, its location is -1 and GL ignores the glUniform1i call.
     */
    private int uTextureLocation3;

    public ThreeInputFilter(Context context) {
        super(context);
    }

    @Override
    protected void onProgramCreated(int program) {
        super.onProgramCreated(program);
        uTextureLocation2 = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        uTextureLocation3 = GLES20.glGetUniformLocation(program, "inputImageTexture3");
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

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(textureType, textId3);
        GLES20.glUniform1i(uTextureLocation3, 2);
    }

    public void setTexture2(int textId2) {
        this.textId2 = textId2;
    }

    public void setTexture3(int textId3) {
        this.textId3 = textId3;
    }
}
