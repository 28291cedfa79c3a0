/*
 * An empty marker type that MediaPlayerEngineImpl implements.
 */
package com.vallenix.tutor.engine.agent.acl

interface MediaPlayerApi
