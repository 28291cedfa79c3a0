/*
 * A schema function that registers graphics-context names on a Validator, every one of them
 * through addOptionalAction. Unlike the event schemas in this package, it adds no common
 * properties and no nested action blocks.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object GlInfoSchema : (Validator) -> Unit {

    /**
     * invoke only registers names and returns Unit, and it reads nothing back from the Validator.
     */
    override fun invoke(validator: Validator) {
        with (validator) {
            // Calls are kept in alphabetical order of name, which makes a missing or duplicated
            // name easy to spot when one is added.
            addOptionalAction("aliasedLineWidthRange")
            addOptionalAction("aliasedPointSizeRange")
            addOptionalAction("alphaBits")
            addOptionalAction("angle")
            addOptionalAction("antialias")
            addOptionalAction("blueBits")
            addOptionalAction("depthBits")
            addOptionalAction("extensions")
            addOptionalAction("fragmentShaderBestPrecision")
            addOptionalAction("fragmentShaderFloatIntPrecision")
            addOptionalAction("glVersion")
            addOptionalAction("greenBits")
            addOptionalAction("majorPerformanceCaveat")
            addOptionalAction("manufacturer")
            addOptionalAction("maxAnisotropy")
            addOptionalAction("maxColorBuffers")
            addOptionalAction("maxCombinedTextureImageUnits")
            addOptionalAction("maxCubeMapTextureSize")
            addOptionalAction("maxFragmentUniformVectors")
            addOptionalAction("maxRenderBufferSize")
            addOptionalAction("maxTextureImageUnits")
            addOptionalAction("maxTextureSize")
            addOptionalAction("maxVaryingVectors")
            addOptionalAction("maxVertexAttributes")
            addOptionalAction("maxVertexTextureImageUnits")
            addOptionalAction("maxVertexUniformVectors")
            addOptionalAction("maxViewportDimensions")
            addOptionalAction("platform")
            addOptionalAction("redBits")
            addOptionalAction("renderer")
            addOptionalAction("shadingLanguageVersion")
            addOptionalAction("stencilBits")
            // Names are passed as string literals, so the exact casing here, as in
            // unMaskedRenderer and unMaskedVendor, is the name that gets registered; changing the
            // spelling changes the registered name.
            addOptionalAction("unMaskedRenderer")
            addOptionalAction("unMaskedVendor")
            addOptionalAction("userAgent")
            addOptionalAction("vendor")
            addOptionalAction("vertexShaderBestPrecision")
        }
    }
}
