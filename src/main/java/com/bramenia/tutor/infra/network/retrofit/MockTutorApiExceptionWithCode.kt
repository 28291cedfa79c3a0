/*
 * Subclass of TutorApiException built through its Throwable-taking constructor.
 */
package com.bramenia.tutor.infra.network.retrofit

class MockTutorApiExceptionWithCode protected constructor() : TutorApiException(null as Throwable)
