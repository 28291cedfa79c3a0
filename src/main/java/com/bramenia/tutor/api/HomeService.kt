/*
 * A Retrofit gateway GET call that returns the entry URL record for a key query.
 */
package com.bramenia.tutor.api

import com.bramenia.tutor.model.EntryUrlKV
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeService {

    @GET("/tutor-exercise-gateway/android/entry-url")
    suspend fun getEntryUrl(@Query("key") key: String): EntryUrlKV

}
