/*
 * Blends a logo image, the second input texture, over the video frame inside a rectangle given in
 * normalized texture coordinates, leaving pixels outside it unchanged. init compiles the shader
 * through the two-input parent and looks up the three uniforms. The setters then write the
 * rectangle, the rotation and the alpha mode into the program.
 */
package org.webrtc.facebeautify.gpuimage;

public class GPUImageAddLogoFilter extends GPUImageTwoInputFilter {
    /**
     * logoPos.xy is the top-left corner and logoPos.zw the bottom-right. For rotation 0, pos =
     * (coord - topLeft) / (bottomRight - topLeft): with logoPos (0.8, 0.8, 0.9, 0.9), coord (0.85,
     * 0.85) samples the logo at (0.5, 0.5). For rotation 180 the rectangle is mirrored to 1 -
     * corner and the sample point is flipped: coord (0.15, 0.15) lies in [0.1, 0.2] and gives pos
     * = 1 - (0.9 + 0.15 - 1) / 0.1 = 0.5. Any other rotation draws no logo.
     */
    private static final String FRAGMENT_SHADER =
            " varying vec2 textureCoordinate;\n" +
                    " varying vec2 textureCoordinate2;\n" +
                    "\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform sampler2D inputImageTexture2;\n" +
                    "\n" +
                    " uniform vec4 logoPos;\n" +
                    " uniform int rotation;\n" +
                    " uniform int alphaInfo;\n" +
                    "\n" +
                    " void main() {\n" +
                    "   vec2 topLeft = logoPos.xy;\n" +
                    "   vec2 bottomRight = logoPos.zw;\n" +
                    "   vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   if (rotation == 0) {\n" +
                    "     if (textureCoordinate.x < topLeft.x ||\n" +
                    "         textureCoordinate.x > bottomRight.x ||\n" +
                    "         textureCoordinate.y < topLeft.y ||\n" +
                    "         textureCoordinate.y > bottomRight.y) {\n" +
                    "       gl_FragColor = base;\n" +
                    "     } else {\n" +
                    "       vec2 pos = (textureCoordinate - topLeft) / (bottomRight - topLeft);\n" +
                    "       vec4 overlay = texture2D(inputImageTexture2, pos);\n" +
                    "       if (alphaInfo != 0 && overlay.a > 0.000001) {\n" +
                    "         overlay = vec4(overlay.rgb / overlay.a, overlay.a);\n" +
                    "       }\n" +
                    "       gl_FragColor = vec4(overlay.rgb * overlay.a + base.rgb * (1.0 - overlay.a), base.a);\n" +
                    "     }\n" +
                    "   } else if (rotation == 180) {\n" +
                    "     if (textureCoordinate.x > 1.0 - topLeft.x ||\n" +
                    "         textureCoordinate.x < 1.0 - bottomRight.x ||\n" +
                    "         textureCoordinate.y > 1.0 - topLeft.y ||\n" +
                    "         textureCoordinate.y < 1.0 - bottomRight.y) {\n" +
                    "       gl_FragColor = base;\n" +
                    "     } else {\n" +
                    "       vec2 pos = vec2(1.0, 1.0) - (bottomRight + textureCoordinate - vec2(1.0, 1.0)) / (bottomRight - topLeft);\n" +
                    "       vec4 overlay = texture2D(inputImageTexture2, pos);\n" +
                    "       if (alphaInfo != 0 && overlay.a > 0.000001) {\n" +
                    "         overlay = vec4(overlay.rgb / overlay.a, overlay.a);\n" +
                    "       }\n" +
                    "       gl_FragColor = vec4(overlay.rgb * overlay.a + base.rgb * (1.0 - overlay.a), base.a);\n" +
                    "     }\n" +
                    "   } else {\n" +
                    "     gl_FragColor = base;\n" +
                    "   }\n" +
                    " }";

    private int mFilterLogoPosUniform;
    private int mFilterRotationUniform;
    private int mFilterAlphaInfoUniform;

    @Override
    public GPUImageFilter init() {
        super.initWithFragmentShaderFromString(FRAGMENT_SHADER);
        // uniformIndex returns -1 for a name that isn't an active uniform in the compiled shader.
        mFilterLogoPosUniform = mFirstFilterProgram.uniformIndex("logoPos");
        mFilterRotationUniform = mFirstFilterProgram.uniformIndex("rotation");
        mFilterAlphaInfoUniform = mFirstFilterProgram.uniformIndex("alphaInfo");
        return this;
    }

    /**
     * The values go into logoPos unchanged, and the shader reads the third and fourth as the
     * bottom-right corner rather than a size, all in 0..1 texture coordinates.
     */
    public void setLogoPosition(double offsetX, double offsetY, double width, double height) {
        float[] vec4 = new float[4];
        vec4[0] = (float) offsetX;
        vec4[1] = (float) offsetY;
        vec4[2] = (float) width;
        vec4[3] = (float) height;
        setFloatVec4(mFilterLogoPosUniform, vec4, mFilterProgram);
    }

    /**
     * Only 0 and 180 place the logo; any other value passes the frame through unchanged.
     */
    public void setRotation(int rotation) {
        setInteger(mFilterRotationUniform, rotation, mFilterProgram);
    }

    /**
     * A non-zero value makes the shader divide the logo's RGB by its alpha before blending,
     * undoing premultiplied alpha. Alpha at or below 0.000001 skips that divide, and the blended
     * pixel always keeps the frame's own alpha.
     */
    public void setAlphaInfo(int alphaInfo) {
        setInteger(mFilterAlphaInfoUniform, alphaInfo, mFilterProgram);
    }
}
