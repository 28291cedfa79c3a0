/*
 * Replaces the engine's static entry points with no-ops that report success, except entering a
 * live room, which is scripted. enterLiveRoom sets liveRoomEntered and keeps the callback, then
 * posts the engine's answers to the main looper, including the state message from
 * studentEnterResult. Tests can later push server messages through sendUserData, which reuses that
 * callback and the same user data encoding. ShadowLivePlayEngine reads liveRoomEntered to decide
 * whether sends succeed. The static state lives until the Robolectric resetter clears it between
 * tests, and a test's own keynote is used only for the next entering.
 */
package com.zensazo.tutor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramenia.android.common.codec.Utf8Codec;
import com.google.protobuf.MessageLite;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.ILogger;
import com.vallenix.engine.sdk.api.LiveConfig;
import com.vallenix.engine.sdk.api.LivePlayEngineCallback;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.ReplayEngineCallback;
import com.vallenix.engine.sdk.api.UserConfig;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Robolectric shadow for the live-video engine's entry point, whose engine is a native Android
 * library (engine_jni) that the JVM cannot load: the library is not loaded and the app start's
 * engine calls (init, user config), a live or replay room's entering and leaving and the local engine's start and
 * stop (the video players') reach no engine. Entering a live room is answered as the engine answers it for a room
 * with no one else in it: the room is entered, the command and media channels connect (no clock offset), and the
 * room's server sends its state, a room info whose keynote is the backend stand-in's seeded live keynote, on its first
 * page; nothing else arrives. Until the room is
 * left, data sent to the room goes out ({@link ShadowLivePlayEngine}).
 */
@Implements(EngineSdk.class)
public class ShadowEngineSdk {
    /**
     * Package-visible so ShadowLivePlayEngine can check it; set by entering, cleared by leaving
     * and by reset.
     */
    static boolean liveRoomEntered;
    /** The keynote that the next entering answer holds in place of the seeded one (a test's own room), or null. */
    public static CommonProto.Board enteringKeynote;
    /**
     * Set by entering and kept after leaving; sendUserData needs a room entered since the last
     * reset, or this is null.
     */
    private static LivePlayEngineCallback liveCallback;

    /**
     * An empty static initializer keeps the class from loading the native library when it is first
     * touched.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void onAppInit(Context context, ILogger iLogger) {
    }

    @Implementation
    protected static void setUserConfig(UserConfig userConfig) {
    }

    @Implementation
    protected static int enterLiveRoom(LiveConfig liveConfig, LivePlayEngineCallback callback) {
        // Set before the answers are posted, so a send made right after entering, before the main
        // looper runs, already goes out.
        liveRoomEntered = true;
        liveCallback = callback;
        // Posted, so the answers arrive only when the main looper runs, after this has returned 0,
        // in the engine's order: entered, clock offset, command channel, room state, media
        // channel.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onEnterRoom(true);
            callback.onServerTimestampOffset(0);
            callback.onCommandConnecting();
            callback.onCommandConnected();
            callback.onUserData(studentEnterResult());
            callback.onMediaConnecting();
            callback.onMediaConnected();
        });
        return 0;
    }

    /**
     * The server's answer to the student's entering (user data type 252): the room's config (a reward rank without
     * coins, no quiz or widget settings), then its state, the room info of a room whose keynote (board 1) is one section
     * (a key point description) of the three PDF pages (ids 1 to 3) of the stand-in's seeded resource "keynote-live"
     * (study.json), on page 1, then a pre-class quiz of two single-choice questions (two sections that belong to the
     * quiz, each a question with its exercise on one page: ids 4 and 5, the PDF's first two pages).
     */
    private static byte[] studentEnterResult() {
        // The section's pages i = 0, 1, 2 get ids 1, 2, 3 and resource indexes 0, 1, 2.
        CommonProto.Board.Builder keynote = CommonProto.Board.newBuilder().setId(1).setCurrentPageId(1);
        CommonProto.LectureSection.LectureSectionBuilder section = CommonProto.LectureSection.newBuilder().setId(1).setType(7);
        for (int i = 0; i < 3; i++) {
            section.addPages(CommonProto.LecturePage.newBuilder().setId(i + 1).setType(3).setResourceId("keynote-live").setResourceIndex(i));
        }
        keynote.addSections(section);
        // Quiz i = 0, 1 gets section id 2 + i, sub-section id 20 + i, question id 801 + i and page
        // id 4 + i, reusing resource indexes 0 and 1.
        for (int i = 0; i < 2; i++) {
            keynote.addSections(CommonProto.LectureSection.newBuilder().setId(2 + i).setType(17).setBelongToQuiz(true)
                    .setQuizType(1).addSubSections(CommonProto.LectureSection.newBuilder().setId(20 + i).setType(8)
                            .setQuestionRole(4).setQuestionId(801 + i).setQuestionType(1).setOptionCount(4)
                            .addPages(CommonProto.LecturePage.newBuilder().setId(4 + i).setType(3)
                                    .setResourceId("keynote-live").setResourceIndex(i))));
        }
        // The seeded keynote is always built and then dropped for a test's own; clearing the field
        // means only the next entering uses it, and later entries fall back to the seeded one.
        if (enteringKeynote != null) {
            keynote = enteringKeynote.toBuilder();
            enteringKeynote = null;
        }
        // The header carries the default reward rank config and the body carries the keynote.
        return userData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder().setRewardRank(LectureModels.RewardRankConfigProto.getDefaultInstance()).build())
                .setBody(LectureModels.Body2.newBuilder().setKeynoteInfo(keynote)).build());
    }

    /** Delivers what the room's server sends to the entered room (a teacher's action): user data of the type and its message. */
    public static void sendUserData(int type, MessageLite message) {
        // Delivered at once on the calling thread, not posted, so the app handles it before this
        // returns.
        liveCallback.onUserData(userData(type, message));
    }

    private static byte[] userData(int type, MessageLite message) {
        // A message is the type written by Utf8Codec as a code point, then the message's bytes,
        // with no length between them.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Utf8Codec.writeCodePoint(out, type);
            message.writeTo(out);
        } catch (IOException e) {
            // Rethrown unchecked, so the callers of userData need no handling.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Implementation
    protected static void leaveLiveRoom() {
        // Only the flag is cleared; the kept callback stays until reset.
        liveRoomEntered = false;
    }

    @Resetter
    public static void reset() {
        liveRoomEntered = false;
        liveCallback = null;
        enteringKeynote = null;
    }

    @Implementation
    protected static int enterReplayRoom(ReplayEngineCallback callback) {
        return 0;
    }

    @Implementation
    protected static void leaveReplayRoom() {
    }

    @Implementation
    protected static int startLocalEngine(LocalEngineCallback callback, int userId) {
        return 0;
    }

    @Implementation
    protected static void stopLocalEngine() {
    }
}
