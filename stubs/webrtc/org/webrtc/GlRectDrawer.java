// Stand-in for org.webrtc.GlRectDrawer of the WebRTC Android SDK (not served by any registry): draws
// a texture over a viewport rectangle with GLES20 shaders (OES, RGB or three I420 planes).
package org.webrtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

public class GlRectDrawer implements RendererCommon.GlDrawer {

    private static final String VERTEX_SHADER = "varying vec2 interp_tc;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec4 in_tc;\n"
            + "uniform mat4 texMatrix;\n"
            + "void main() {\n"
            + "    gl_Position = in_pos;\n"
            + "    interp_tc = (texMatrix * in_tc).xy;\n"
            + "}\n";

    private static final String YUV_FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 interp_tc;\n"
            + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D u_tex;\n"
            + "uniform sampler2D v_tex;\n"
            + "void main() {\n"
            + "  float y = texture2D(y_tex, interp_tc).r;\n"
            + "  float u = texture2D(u_tex, interp_tc).r - 0.5;\n"
            + "  float v = texture2D(v_tex, interp_tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.77 * u, 1);\n"
            + "}\n";

    private static final String RGB_FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 interp_tc;\n"
            + "uniform sampler2D rgb_tex;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(rgb_tex, interp_tc);\n"
            + "}\n";

    private static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 interp_tc;\n"
            + "uniform samplerExternalOES oes_tex;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(oes_tex, interp_tc);\n"
            + "}\n";

    private static final FloatBuffer FULL_RECTANGLE_BUF = floatBuffer(new float[] {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    private static final FloatBuffer FULL_RECTANGLE_TEX_BUF = floatBuffer(new float[] {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});

    private final Map<String, Integer> programs = new IdentityHashMap<>();

    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                        int viewportWidth, int viewportHeight) {
        int program = prepareShader(OES_FRAGMENT_SHADER, texMatrix);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "oes_tex"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        drawRectangle(viewportX, viewportY, viewportWidth, viewportHeight);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                        int viewportWidth, int viewportHeight) {
        int program = prepareShader(RGB_FRAGMENT_SHADER, texMatrix);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "rgb_tex"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        drawRectangle(viewportX, viewportY, viewportWidth, viewportHeight);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                        int viewportWidth, int viewportHeight, boolean mirrorX, boolean mirrorY, int rotation, int left, int top) {
        float[] matrix = texMatrix;
        if (mirrorX || mirrorY || rotation != 0) {
            float[] adjust = new float[16];
            android.opengl.Matrix.setIdentityM(adjust, 0);
            android.opengl.Matrix.translateM(adjust, 0, 0.5f, 0.5f, 0);
            android.opengl.Matrix.rotateM(adjust, 0, rotation, 0, 0, 1);
            android.opengl.Matrix.scaleM(adjust, 0, mirrorX ? -1 : 1, mirrorY ? -1 : 1, 1);
            android.opengl.Matrix.translateM(adjust, 0, -0.5f, -0.5f, 0);
            matrix = RendererCommon.multiplyMatrices(texMatrix, adjust);
        }
        int program = prepareShader(YUV_FRAGMENT_SHADER, matrix);
        String[] names = {"y_tex", "u_tex", "v_tex"};
        for (int i = 0; i < 3; ++i) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, names[i]), i);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[i]);
        }
        drawRectangle(viewportX + left, viewportY + top, viewportWidth, viewportHeight);
        for (int i = 0; i < 3; ++i) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    private void drawRectangle(int x, int y, int width, int height) {
        GLES20.glViewport(x, y, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private int prepareShader(String fragmentShader, float[] texMatrix) {
        Integer program = programs.get(fragmentShader);
        if (program == null) {
            program = createProgram(VERTEX_SHADER, fragmentShader);
            programs.put(fragmentShader, program);
        }
        GLES20.glUseProgram(program);
        int posLocation = GLES20.glGetAttribLocation(program, "in_pos");
        GLES20.glEnableVertexAttribArray(posLocation);
        GLES20.glVertexAttribPointer(posLocation, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_BUF);
        int tcLocation = GLES20.glGetAttribLocation(program, "in_tc");
        GLES20.glEnableVertexAttribArray(tcLocation);
        GLES20.glVertexAttribPointer(tcLocation, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_TEX_BUF);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "texMatrix"), 1, false, texMatrix, 0);
        return program;
    }

    @Override
    public void release() {
        for (Integer program : programs.values()) {
            GLES20.glDeleteProgram(program);
        }
        programs.clear();
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
