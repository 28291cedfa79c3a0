/*
 * Builds GLSL vertex and fragment shader source for a one-channel Gaussian blur at a given radius
 * and sigma. Both methods compute the same normalised weight table and fold each pair of
 * neighbouring texels into one linearly interpolated read. The vertex shader precomputes up to 7
 * pairs of sample coordinates as varyings. The fragment shader sums the red channel at those
 * coordinates and adds extra reads for any pairs beyond 7. Both strings must be built with the
 * same arguments so their varying arrays agree, and a radius of 0 or less yields pass-through
 * shaders.
 */
package org.webrtc.facebeautify.gpuimage;

import java.util.Locale;

public class GPUImageSingleComponentGaussianBlurFilter extends GPUImageGaussianBlurFilter {
    GPUImageSingleComponentGaussianBlurFilter() {

    }

    public String vertexShaderForOptimizedBlurOfRadius(final int blurRadius,
                                                       final float sigma) {
        String shaderString;
        // A radius of 0 or less falls through to the pass-through shader in the else branch.
        if (blurRadius > 0) {                 // Calculate the number of texels to read from

            float sumOfWeights = 0.0f;
            // The array has length blurRadius+2, but only indices 0..blurRadius are filled. The
            // last slot stays 0 and is read as the second weight of the final pair when blurRadius
            // is odd. Example: radius 3 gives pairs (1,2) and (3,4), and index 4 is the zero pad.
            float[] standardGaussianWeights = new float[blurRadius + 2];
            for (int currentGaussianWeightIndex = 0; currentGaussianWeightIndex < blurRadius + 1; currentGaussianWeightIndex++) {

                // Gaussian density at distance i: exp(-i^2/(2 sigma^2)) / sqrt(2 pi sigma^2).
                standardGaussianWeights[currentGaussianWeightIndex] =
                        (float)(1.0 / Math.sqrt(2.0 * Math.PI * Math.pow(sigma, 2.0))) *
                                (float)Math.exp(-Math.pow(currentGaussianWeightIndex, 2.0) / (2.0
                                        *
                                        Math.pow(sigma, 2.0)));

                if (currentGaussianWeightIndex == 0) {
                    sumOfWeights += standardGaussianWeights[currentGaussianWeightIndex];
                } else {
                    // Every nonzero distance is sampled on both sides, so it counts twice; after
                    // dividing, the centre weight plus twice the side weights sums to 1.
                    sumOfWeights += 2.0 * standardGaussianWeights[currentGaussianWeightIndex];
                }
            }

            // Next, normalize these weights to prevent the clipping of the Gaussian curve at the
            // end of the discrete samples from reducing luminance
            // We use the calculated sum of weights to do this
            for (int currentGaussianWeightIndex = 0; currentGaussianWeightIndex <
                    (blurRadius + 1); currentGaussianWeightIndex++) {
                standardGaussianWeights[currentGaussianWeightIndex] = standardGaussianWeights[currentGaussianWeightIndex] / sumOfWeights;
            }

            /** From these weights we calculate the offsets to read interpolated values from*/
            int numberOfOptimizedOffsets = Math.min(blurRadius / 2 + (blurRadius % 2),
                    7);
            // Each pair merges two adjacent texels into one bilinear read placed at their
            // weight-averaged distance. Example: weights 0.2 at 1 and 0.1 at 2 give an offset of
            // (0.2*1+0.1*2)/0.3 = 1.33. The pair count is ceil(radius/2), capped at 7, so there
            // are at most 15 varyings.
            float[] optimizedGaussianOffsets = new float[numberOfOptimizedOffsets];
            for (int currentOptimizedOffset = 0; currentOptimizedOffset < numberOfOptimizedOffsets;
                 currentOptimizedOffset++) {
                final float firstWeight = standardGaussianWeights[currentOptimizedOffset *
                        2 + 1];
                final float secondWeight = standardGaussianWeights[currentOptimizedOffset
                        * 2 + 2];

                float optimizedWeight = firstWeight + secondWeight;
                optimizedGaussianOffsets[currentOptimizedOffset] = (firstWeight *
                        (currentOptimizedOffset * 2 + 1) + secondWeight * (currentOptimizedOffset *
                                2 + 2)) / optimizedWeight;
            }

            final StringBuffer builder = new StringBuffer();
            // The varying array size 1+2n must match the fragment shader built with the same
            // radius and sigma.
            builder.append(String.format(
                    "\n" + "precision mediump float;\n" +
                            "attribute vec4 position;\n" + "attribute vec4 inputTextureCoordinate"
                            + ";\n" + "\n"
                            + "uniform float texelWidthOffset;\n" + "uniform float " +
                            "texelHeightOffset;\n" + "\n"
                            + "varying vec2 blurCoordinates[%d];\n" + "\n" + "void" +
                            " main()\n" + "{\n"
                            + "   gl_Position = position;\n" + "\n"
                            + "   vec2 singleStepOffset = vec2(texelWidthOffset, " +
                            "texelHeightOffset);\n",
                    1 + (numberOfOptimizedOffsets * 2)));
            // Slot 0 is the centre; odd slots step forward by the pair offset and even slots step
            // back by it.
            builder.append("blurCoordinates[0] = inputTextureCoordinate.xy;\n");
            for (int currentOptimizedOffset = 0; currentOptimizedOffset <
                    numberOfOptimizedOffsets; currentOptimizedOffset++) {

                // Locale.US keeps a dot as the decimal mark in %f, so the emitted numbers stay
                // valid GLSL literals.
                builder.append(String.format(Locale.US,
                        "\n" + "blurCoordinates[%d] = inputTextureCoordinate.xy + " +
                                "singleStepOffset * %f;\n"
                                + "blurCoordinates[%d] = inputTextureCoordinate.xy - " +
                                "singleStepOffset * %f;\n",
                        currentOptimizedOffset * 2 + 1,
                        optimizedGaussianOffsets[currentOptimizedOffset], currentOptimizedOffset *
                                2 + 2,
                        optimizedGaussianOffsets[currentOptimizedOffset]));
            }

            builder.append("}\n");
            shaderString = builder.toString();
        } else {
            // This pass-through shader uses a plain textureCoordinate varying, which matches the
            // radius-0 fragment shader.
            shaderString = ""
                    + "attribute vec4 position;\n"
                    + "attribute vec4 inputTextureCoordinate;\n "
                    + "\n"
                    + "varying vec2 textureCoordinate;\n "
                    + "\n"
                    + "void main()\n"
                    + "{\n"
                    + "    gl_Position = position;\n"
                    + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                    + "}";
        }
        return shaderString;
    }

    public String fragmentShaderForOptimizedBlurOfRadius(final int blurRadius,
                                                         final float sigma) {
        String shaderString;
        if (blurRadius > 0) {
            /** First, generate the normal Gaussian weights for a given sigma.*/
            float sumOfWeights = 0.0f;
            // Same weight table and zero pad as the vertex shader, recomputed here so both stages
            // use identical values.
            float[] standardGaussianWeights = new float[blurRadius + 2];
            for (int currentGaussianWeightIndex = 0; currentGaussianWeightIndex < blurRadius + 1; currentGaussianWeightIndex++) {

                standardGaussianWeights[currentGaussianWeightIndex] =
                        (float)(1.0 / Math.sqrt(2.0 * Math.PI * Math.pow(sigma, 2.0))) *
                                (float)Math.exp(-Math.pow(currentGaussianWeightIndex, 2.0) / (2.0
                                        *
                                        Math.pow(sigma, 2.0)));

                if (currentGaussianWeightIndex == 0) {
                    sumOfWeights += standardGaussianWeights[currentGaussianWeightIndex];
                } else {
                    sumOfWeights += 2.0 * standardGaussianWeights[currentGaussianWeightIndex];
                }
            }

            /** Next, normalize these weights to prevent the clipping of the Gaussian curve at the
             end of the discrete samples from reducing luminance
             We use the calculated sum of weights to do this*/
            for (int currentGaussianWeightIndex = 0; currentGaussianWeightIndex <
                    (blurRadius + 1); currentGaussianWeightIndex++) {
                standardGaussianWeights[currentGaussianWeightIndex] = standardGaussianWeights[currentGaussianWeightIndex] / sumOfWeights;
            }

            /**
             When the blur radius goes above a certain size, we can start reducing the number of
             texture reads we do by relying on the hardware's linear interpolation.
             */
            int trueNumberOfOptimizedOffsets = blurRadius / 2 + (blurRadius % 2);

            // Pairs beyond this cap get no varyings; their reads are emitted further down,
            // relative to blurCoordinates[0].
            int maximumNumberOfLevelsOfOptimization = 7;
            int numberOfOptimizedOffsets = Math.min(trueNumberOfOptimizedOffsets,
                    maximumNumberOfLevelsOfOptimization);

            final StringBuffer builder = new StringBuffer();
            builder.append(String.format(" \n" + "precision mediump float;\n"
                            + " uniform sampler2D inputImageTexture;\n"
                            + " uniform float texelWidthOffset;\n"
                            + " uniform float texelHeightOffset;\n" + " \n"
                            + " varying vec2 blurCoordinates[%d];\n" + " \n"
                            + " void main()\n"
                            + " {\n"
                            + "    float sum = 0.0;\n",
                    1 + 2 * numberOfOptimizedOffsets));

            /** Inner texture loop*/
            builder.append(String.format(Locale.US, "sum += texture2D(inputImageTexture, " +
                            "blurCoordinates[0]).r * %f;\n",
                    standardGaussianWeights[0]));

            // Both mirrored reads of a pair use the merged weight because the kernel is symmetric,
            // and only the red channel is sampled.
            for (int currentBlurCoordinateIndex = 0; currentBlurCoordinateIndex <
                    numberOfOptimizedOffsets; currentBlurCoordinateIndex++) {
                float firstWeight =
                        standardGaussianWeights[currentBlurCoordinateIndex *
                                2 + 1];

                float secondWeight = standardGaussianWeights[currentBlurCoordinateIndex * 2 + 2];
                float optimizedWeight = firstWeight + secondWeight;

                builder.append(String.format(Locale.US,
                        "sum += texture2D(inputImageTexture, blurCoordinates[%d])" +
                                ".r * %f;\n",
                        (currentBlurCoordinateIndex * 2) + 1, optimizedWeight));
                builder.append(String.format(Locale.US,
                        "sum += texture2D(inputImageTexture, blurCoordinates[%d])" +
                                ".r * %f;\n",
                        (currentBlurCoordinateIndex * 2) + 2, optimizedWeight));
            }

            /** If the number of required samples exceeds the amount we can pass in via varyings,
             we have to do dependent texture reads in the fragment shader*/
            if (trueNumberOfOptimizedOffsets > numberOfOptimizedOffsets) {
                // Overflow pairs compute their offsets here in the fragment shader from the
                // texel-step uniforms. Example: radius 20 gives 10 true pairs; 7 of them are
                // varyings and pairs 7 to 9 are read here.
                builder.append("highp vec2 singleStepOffset = vec2(texelWidthOffset, " +
                        "texelHeightOffset);\n");

                for (int currentOverlowTextureRead = numberOfOptimizedOffsets;
                     currentOverlowTextureRead < trueNumberOfOptimizedOffsets;
                     currentOverlowTextureRead++) {
                    float firstWeight = standardGaussianWeights[currentOverlowTextureRead *
                            2 + 1];
                    float secondWeight = standardGaussianWeights[currentOverlowTextureRead * 2 + 2];

                    float optimizedWeight = firstWeight + secondWeight;
                    float optimizedOffset = (firstWeight *
                            (currentOverlowTextureRead * 2 + 1) + secondWeight * (currentOverlowTextureRead *
                            2 + 2)) / optimizedWeight;

                    // These are dependent reads at blurCoordinates[0] plus or minus the offset,
                    // with the same merged weight as above.
                    builder.append(String.format(Locale.US,
                            "sum += texture2D(inputImageTexture, " +
                                    "blurCoordinates[0] + singleStepOffset * %f).r * %f;\n",
                            optimizedOffset, optimizedWeight));
                    builder.append(String.format(Locale.US,
                            "sum += texture2D(inputImageTexture, " +
                                    "blurCoordinates[0] - singleStepOffset * %f).r * %f;\n",
                            optimizedOffset, optimizedWeight));
                }
            }

            // footer
            builder.append("\n" + "gl_FragColor = vec4(sum, sum, sum, 1.0);\n" + "}\n");
            // The footer writes the summed red value to r, g and b with alpha 1, so the output is
            // grey.
            shaderString = builder.toString();
        } else {
            // A radius of 0 or less copies the texture unchanged.
            shaderString = ""
                    + "varying highp vec2 textureCoordinate;\n "
                    + "\n"
                    + "uniform sampler2D inputImageTexture;\n "
                    + "\n"
                    + "void main()\n"
                    + "{\n"
                    + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}";
        }
        return shaderString;
    }
}
