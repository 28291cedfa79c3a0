/*
 * Lets Retrofit endpoints declare Call<Unit>. For a Unit response type it returns a converter that
 * discards the body, and it declines every other type.
 */
package com.vallenix.tutor.live.network.api

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal object UnitConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return if (type == Unit::class.java) ResponseUnitConverter else null
    }

    private object ResponseUnitConverter : Converter<ResponseBody, Unit> {

        override fun convert(value: ResponseBody) {
            // The body is closed without being read.
            value.close()
        }
    }
}
