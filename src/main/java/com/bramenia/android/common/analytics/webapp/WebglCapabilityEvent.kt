/*
 * Registers WebGL capability rules on a Validator, adding all 37 fields through addOptionalAction
 * rather than addAction. Unlike the other event objects in this package, it registers no result
 * property and no timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebglCapabilityEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        // Fields are listed in alphabetical order by name, as in the other event objects here, so
        // keeping that order makes it easy to check whether a field is already present before
        // adding one.
        validator.addOptionalAction("aliasedLineWidthRange")
        validator.addOptionalAction("aliasedPointSizeRange")
        validator.addOptionalAction("alphaBits")
        validator.addOptionalAction("angle")
        validator.addOptionalAction("antialias")
        validator.addOptionalAction("blueBits")
        validator.addOptionalAction("depthBits")
        validator.addOptionalAction("extensions")
        validator.addOptionalAction("fragmentShaderBestPrecision")
        validator.addOptionalAction("fragmentShaderFloatIntPrecision")
        validator.addOptionalAction("glVersion")
        validator.addOptionalAction("greenBits")
        validator.addOptionalAction("majorPerformanceCaveat")
        validator.addOptionalAction("manufacturer")
        validator.addOptionalAction("maxAnisotropy")
        validator.addOptionalAction("maxColorBuffers")
        validator.addOptionalAction("maxCombinedTextureImageUnits")
        validator.addOptionalAction("maxCubeMapTextureSize")
        validator.addOptionalAction("maxFragmentUniformVectors")
        validator.addOptionalAction("maxRenderBufferSize")
        validator.addOptionalAction("maxTextureImageUnits")
        validator.addOptionalAction("maxTextureSize")
        validator.addOptionalAction("maxVaryingVectors")
        validator.addOptionalAction("maxVertexAttributes")
        validator.addOptionalAction("maxVertexTextureImageUnits")
        validator.addOptionalAction("maxVertexUniformVectors")
        validator.addOptionalAction("maxViewportDimensions")
        validator.addOptionalAction("platform")
        validator.addOptionalAction("redBits")
        validator.addOptionalAction("renderer")
        validator.addOptionalAction("shadingLanguageVersion")
        validator.addOptionalAction("stencilBits")
        // unMaskedRenderer and unMaskedVendor are registered as fields of their own, separate from
        // renderer and vendor.
        validator.addOptionalAction("unMaskedRenderer")
        validator.addOptionalAction("unMaskedVendor")
        validator.addOptionalAction("userAgent")
        validator.addOptionalAction("vendor")
        validator.addOptionalAction("vertexShaderBestPrecision")
    }

    /**
     * invoke delegates to configure, so calling the object as a function and calling configure
     * register the same 37 fields.
     */
    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
