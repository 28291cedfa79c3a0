/*
 * Serves as the lesson module's scheme handler and lesson service. It lists three route handlers,
 * registers the AgendaCard Gson deserializer, and fetches a pre-study content link through a
 * Retrofit service.
 */
package com.bramenia.tutor.module.lessonhome.prestudy

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.mediator.app.LessonService
import com.bramenia.android.mediator.scheme.SchemeHandler
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lessonhome.api.ExerciseEntryService
import com.bramenia.tutor.module.lessonhome.route.ClassroomSchemeHandler
import com.bramenia.tutor.module.lessonhome.route.HomeworkSchemeHandler
import com.bramenia.tutor.module.lessonhome.route.LessonHomeRouteHandler

class PrestudyEntryProvider : SchemeHandler, LessonService {

    /**
     * Built on first use of fetchContentLink, so listing routes or registering deserializers
     * creates no Retrofit client.
     */
    private val exerciseEntryService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(ExerciseEntryService::class.java)
    }

    /**
     * Returns new handler instances on every call.
     */
    override fun getHandledUris(): List<UriRouter> {
        return listOf(
                LessonHomeRouteHandler(),
                ClassroomSchemeHandler(),
                HomeworkSchemeHandler()
        )
    }

    /**
     * Registers the AgendaCard deserializer with GsonHelper; registerDeserializers delegates here,
     * so both calls do the same.
     */
    override fun clear() {
        GsonHelper.registerDeserializer(AgendaCard::class.java, AgendaCard.Companion.Deserializer())
    }

    /** The lesson module's deserializers, registered at start (AppStartupHelper). */
    override fun registerDeserializers() = clear()

    override fun canHandle(uriRouter: UriRouter): Boolean {
        // Only LessonHomeRouteHandler is accepted, although getHandledUris also lists the
        // classroom and homework handlers.
        return uriRouter is LessonHomeRouteHandler
    }

    /**
     * The service takes lessonId, teamId, episodeId in that order, unlike this method's
     * parameters. Returns null when the entry has no protoEntry.
     */
    override suspend fun fetchContentLink(episodeId: Int, lessonId: Int, teamId: Int): String? {
        // Errors from the service call are not caught here and reach the caller of this suspend
        // function.
        val entry = exerciseEntryService.getPrestudyEntry(lessonId, teamId, episodeId)
        return entry.protoEntry
    }

}
