/*
 * Keeps the English quiz live rank behaviour but supplies a MentorQAQuizPresenter repository.
 */
package com.vallenix.tutor.live.module.englishquiz

class MentorQAQuizLivePresenter : EnglishQuizLivePresenter() {

    override fun initRepo(): EnglishQuizContract.EnglishQuizRepository {
        return MentorQAQuizPresenter(episode, this, debugLog)
    }
}
