/*
 * Retrofit API that fetches the my-page invite configuration as a suspending GET call whose result
 * may be null.
 */
package com.vallenix.tutor.app.service

import com.vallenix.tutor.app.helper.InviteFreshConfig
import retrofit2.http.GET

interface InviteFreshService {
    @GET("/tutor-student-app/android/my-page-config")
    suspend fun fetchInviteFreshConfig(): InviteFreshConfig?
}
