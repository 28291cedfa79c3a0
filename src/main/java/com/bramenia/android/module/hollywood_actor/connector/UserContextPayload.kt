package com.bramenia.android.module.hollywood_actor.connector

/**
 * UserContext的Payload
 */
class UserContextPayload(
        val userId: Int = 0,
        val episodeId: Int = 0,
        val teamId: Int = 0
) : Payload()
