/*
 * Keeps process-wide LarkV2 reporting state in static fields. enterRoom and onExitRoom add and
 * remove the episodeId and appStatus headers. The foreground listeners registered by init set
 * appStatus to 1 or 2. The post methods build EventRequestBuilder entries that all go out through
 * postEntry. Headers are rebuilt from the static fields on each change, so the order of enterRoom,
 * app-status changes and onExitRoom decides which headers are set at any point.
 */
package com.vallenix.tutor.live.module.lark;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.engine.sdk.api.LarkV2;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.common.LiveCommonSupports;
import com.vallenix.tutor.live.provider.LiveAppInfoProvider;
import com.vallenix.tutor.live.request.EventRequestBuilder;
import com.vallenix.tutor.live.request.HeaderBuilder;
import com.bramenia.android.common.helper.ForegroundTracker;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public class LiveLarkHelper implements LifecycleObserver {

    private static IDebugLog logger = FrogLog.createLog(LiveLarkHelper.class.getSimpleName());
    /**
     * Zero means no room is entered. enterRoom uses it to tell a room switch from a first entry,
     * and updateHeader leaves the header out while it is zero.
     */
    private static int episodeId;
    /**
     * Starts at 1, and the foreground start and stop listeners set it to 1 or 2.
     */
    private static int appStatus = 1;
    private static LiveLarkHelper instance = new LiveLarkHelper();
    /**
     * Set when enterRoom exits the previous room itself, so that the following onExitRoom call
     * returns without removing the new room's headers.
     */
    private static boolean exitSkipped = false;

    public static LiveLarkHelper getInstance() {
        return instance;
    }

    public static void enterRoom(int episodeId) {
        LiveAppInfoProvider.getInstance().setMode(episodeId);
        logger.warn("onEnterRoom", "episodeId", episodeId);
        // Example: entering room 5 and then room 7 runs onExitRoom once here for room 5. The next
        // onExitRoom call is then swallowed, which leaves room 7's episodeId header in place.
        if (LiveLarkHelper.episodeId != 0) {
            // 切换直播间：先退出上一个直播间，并跳过下一次 onExitRoom
            onExitRoom();
            // Set only after the call above, so that call itself runs in full.
            exitSkipped = true;
        }
        LiveLarkHelper.episodeId = episodeId;
        updateHeader();
    }

    private static void updateHeader() {
        final HeaderBuilder builder = new HeaderBuilder();
        // The episodeId header is added only while a room is entered, but appStatus is always
        // sent.
        if (episodeId != 0) {
            builder.putHeader("episodeId", String.valueOf(episodeId));
        }
        builder.putHeader("appStatus", String.valueOf(appStatus));
        LarkV2.updateHeader(builder.getHeader());
    }

    private static void changeAppStatus(int status) {
        appStatus = status;
        logger.warn("onAppStatusChange", "appStatus", appStatus);
        updateHeader();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onExitRoom() {
        // A skip consumes the flag, so only one exit is ignored per room switch, and episodeId is
        // not reset on that path.
        if (exitSkipped) {
            exitSkipped = false;
            return;
        }
        logger.warn("onExitRoom", "episodeId", episodeId);
        final HeaderBuilder builder = new HeaderBuilder();
        // Removes appStatus too, and the next updateHeader call puts it back.
        builder.removeHeader("episodeId").removeHeader("appStatus");
        LarkV2.updateHeader(builder.getHeader());
        episodeId = 0;
    }

    public static void postPageEvent(String path, final int appPage, final int retCode) {
        final EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(path).putValue("pageId", String.valueOf(appPage));
        // A retCode of -1 leaves the code field out of the event.
        if (retCode != -1) {
            builder.putValue("code", String.valueOf(retCode));
        }
        postEntry(builder.getValueEntry());
    }

    public static void postAnswerEvent(String action, UserQuizAnswer answer, final int retCode) {
        final EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(action).putValue("answer", GsonHelper.toJson2(answer));
        if (retCode != -1) {
            builder.putValue("code", String.valueOf(retCode));
        }
        postEntry(builder.getValueEntry());
    }

    public static void postEntry(LarkV2.ValueEntry entry) {
        logger.warn("postValueEntry");
        LarkV2.postValueEntry(entry);
    }


    public static int getSentryId() {
        int id;
        // Maps role 311, 312 and 313 to 310, 320 and 330, and any other role gives 300.
        switch (LiveCommonSupports.getDelegate().getRole()) {
            case 311:
                id = 310;
                break;
            case 312:
                id = 320;
                break;
            case 313:
                id = 330;
                break;
            default:
                id = 300;
        }
        return id;
    }

    public static void postSentryEvent(String action, final String tag, String... values) {
        final EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(action)
                .putValue("sentryId", String.valueOf(getSentryId()))
                .putValue("sentryTag", tag);
        // Values are read as key/value pairs, and an odd count drops all of them. For example,
        // three values add no fields, while four add two.
        if (!CollectionUtils.isEmpty(values) && values.length % 2 == 0) {
            for (int i = 0; i < values.length; i += 2) {
                builder.putValue(values[i], values[i + 1]);
            }
        }
        postEntry(builder.getValueEntry());
    }

    public static void postEvent(String path, @Nullable Map<String, String> values) {
        final EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(path);
        if (values != null && !values.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = values.entrySet();
            for (Map.Entry<String, String> value : entrySet) {
                builder.putValue(value.getKey(), value.getValue());
            }
        }
        // Every generic event gets a localTimestamp from TimeUtils.now(), added after the caller's
        // values.
        builder.putValue("localTimestamp", String.valueOf(TimeUtils.now()));
        postEntry(builder.getValueEntry());
    }


    public static void init() {
        // The listeners are registered before the first header update and before the app/start
        // event, which is posted with no extra values.
        registerAppStatusListeners();
        updateHeader();
        postEvent("app/start", null);
    }

    private static void registerAppStatusListeners() {
        ForegroundTracker.addStopListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The stop listener sets appStatus 2 and the start listener sets 1, and each
                // pushes new headers at once.
                changeAppStatus(2);
                return Unit.INSTANCE;
            }
        });
        ForegroundTracker.addStartListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                changeAppStatus(1);
                return Unit.INSTANCE;
            }
        });
    }
}
