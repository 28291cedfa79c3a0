/*
 * Only the fragment shader differs from BaseFilter. The program, the quad, the matrices and the
 * per-frame drawing are inherited. The .bgra swizzle writes blue into the red channel and red into
 * the blue channel.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;

/**
 * Draws a texture with red and blue swapped, so that the pixels read back as bytes come in the
 * order that OutputBufferFilter reports (its ARGB fourcc, little endian: B, G, R, A).
 */
public class BGRFilter extends BaseFilter {

    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate).bgra;\n"
            + "}\n";

    public BGRFilter(Context context) {
        super(context);
    }

    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }
}
