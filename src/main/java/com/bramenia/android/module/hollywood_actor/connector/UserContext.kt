package com.bramenia.android.module.hollywood_actor.connector

/**
 * 发送给工作台，提供关于用户的参数，主要是userId，episodeId，teamId
 */
class UserContext(userContextPayload: UserContextPayload)
    : ConnectorData("UserContext", userContextPayload)
