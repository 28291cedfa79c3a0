/*
 * Declares one suspend Retrofit GET that loads the keynote pages of an episode as a list of
 * KeynotePage.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.model.KeynotePage

import retrofit2.http.GET
import retrofit2.http.Path

interface KeynotePageService {
    companion object
    @GET("tutor-student-episode/android/episodes/{episodeId}/keynotes/pages")
    suspend fun getKeynotePages(@Path("episodeId") episodeId: Int):List<KeynotePage>
}
