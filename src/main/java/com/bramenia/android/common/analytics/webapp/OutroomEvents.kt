/*
 * Pairs each out-of-room analytics event path with a validator made by passing a builder block to
 * ValidatorBuilder.buildValidator. Four paths carry rules: the animate webApp load event and the
 * three course pages. Each of the four adds a "result" entry through addRequiredCommonProperty,
 * whose check allows three strings, plus "start" and "end" actions that each add a "timestamp".
 * The webApp load entry also adds identifier actions and two optional reasons. Every other path
 * gets an empty block, so no rules are added for it here.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.ValidatedGroupCatalytic
import com.bramenia.android.common.events.ValidatorBuilder

// Validation rules for the out-of-room analytics events, keyed by event path.
object OutroomEvents {
    /**
     * Kotlin builds this read-only list once, on first access to the object. Each path appears
     * once, and the paths are in ASCII order: "videoRecord" sorts before "videoroom" because
     * uppercase letters come first.
     */
    val events: List<ValidatedGroupCatalytic> = listOf(
        ValidatedGroupCatalytic(
            "/event/outroom/animate/webApp/load",
            ValidatorBuilder.buildValidator {
                // Only this entry adds plain actions with no nested block (episodeId, webAppId,
                // webAppInstanceId). The course entries below leave them out.
                addAction("episodeId")
                addRequiredCommonProperty("result") {
                    // The predicate returns true only when the value equals one of these three
                    // strings. List membership uses equals, so "ok" passes, while "OK" or
                    // "success" return false.
                    it in listOf("cancelled", "failed", "ok")
                }
                addAction("webAppId")
                addAction("webAppInstanceId")
                // These two reasons use addOptionalAction rather than addAction. Nothing here
                // links them to a result value, so "cancelled" does not call for cancelReason, and
                // "failed" does not call for failReason.
                addOptionalAction("cancelReason")
                addOptionalAction("failReason")
                // The timestamp is added inside each action's own nested block, unlike "result",
                // which is added at the top level through addRequiredCommonProperty.
                addAction("end") {
                    addRequiredProperty("timestamp")
                }
                addAction("start") {
                    addRequiredProperty("timestamp")
                }
            }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/audio/listen/load",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/audio/speak/load",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/audio/tts/load",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/course/lessonEpisode",
            ValidatorBuilder.buildValidator {
                // lessonEpisode, lessonHomePage and myCourses build the same rules: the
                // three-value result check plus end and start actions, each with a timestamp.
                addRequiredCommonProperty("result") {
                    it in listOf("cancelled", "failed", "ok")
                }
                addAction("end") {
                    addRequiredProperty("timestamp")
                }
                addAction("start") {
                    addRequiredProperty("timestamp")
                }
            }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/course/lessonHomePage",
            ValidatorBuilder.buildValidator {
                addRequiredCommonProperty("result") {
                    it in listOf("cancelled", "failed", "ok")
                }
                addAction("end") {
                    addRequiredProperty("timestamp")
                }
                addAction("start") {
                    addRequiredProperty("timestamp")
                }
            }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/course/myCourses",
            ValidatorBuilder.buildValidator {
                addRequiredCommonProperty("result") {
                    // Each block builds its own copy of this list. A change to the allowed results
                    // must therefore be made in all four places.
                    it in listOf("cancelled", "failed", "ok")
                }
                addAction("end") {
                    addRequiredProperty("timestamp")
                }
                addAction("start") {
                    addRequiredProperty("timestamp")
                }
            }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/exercise/analysis/fullyRender",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/exercise/sheet/fullyRender",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/exercise/submit",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/knowledgeReview/getRewardInfo",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/knowledgeReview/submitFinish",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/page/webApp/internalLoad",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/page/webApp/loadImage",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/page/webApp/loadPage",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/page/webApp/renderFormula",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/page/webApp/uploadPhoto",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/video/interaction/load",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/videoPlay",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/videoRecord",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/videoroom/enter",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/blackScreen",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosEngine/webglExp",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosEngine/webglReport",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosHall/frameStateReport",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosHall/loadSubgame",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosHall/lowFPS",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosHall/webglcontextlost",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/cocosHall/webglcontextrestored",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/crash",
            ValidatorBuilder.buildValidator { }
        ),
        ValidatedGroupCatalytic(
            "/event/outroom/webApp/load",
            ValidatorBuilder.buildValidator { }
        )
    )
}
