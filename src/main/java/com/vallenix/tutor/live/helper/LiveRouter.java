/*
 * Opens the screen named by a URI from a Fragment or Activity, using a static UriMatcher that maps
 * the URI's authority and path to a code. Codes 3 and 4 (capture, network test) get a
 * fragment-container intent built at once. Codes 1 and 2 (live, replay) instead need an Episode
 * serialized as JSON under "liveEpisode" in the extras: gotoTargetActivity checks for an ongoing
 * call, restores a fake team, picks a room class from the episode's categories and starts it.
 * Every start goes through startActivityForResult on the fragment when one was given, so results
 * come back to the original starter.
 */
package com.vallenix.tutor.live.helper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources.StringRes;
import com.vallenix.tutor.live.activity.ConfirmDialogActivity;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.diagnosis.CaptureActivity;
import com.vallenix.tutor.live.diagnosis.NetworkTestActivity;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;

public class LiveRouter {
    /**
     * match returns -1 for any URI none of the registrations below fits; buildTargetIntent then
     * returns null and gotoTargetActivity logs and returns, so nothing starts.
     */
    private static UriMatcher uriMatcher = new UriMatcher(-1);
    private static IDebugLog routerLogger = FrogLog.createLog("RouterHelper");

    static {
        // Authority, then path, where "#" matches one numeric segment: host "live" with path
        // "episode/42" gives code 1, and parseId later yields 42.
        uriMatcher.addURI("live", "episode/#", 1);
        uriMatcher.addURI("replay", "episode/#", 2);
        uriMatcher.addURI("capture", "episode/#", 3);
        // A null path matches only the bare authority; parseId then returns -1 because the URI has
        // no last path segment.
        uriMatcher.addURI("networktest", null, 4);
    }

    /**
     * starter must be a Fragment or Activity or this throws; requestCode is passed through to
     * startActivityForResult unchanged.
     */
    public static void startTarget(Object starter, Uri uri, Bundle extras, int requestCode) {
        Fragment fragment = null;
        Activity activity = null;
        if (starter instanceof Fragment) {
            fragment = (Fragment) starter;
            // The host activity builds intents and runs the in-call check, while the fragment
            // itself starts them so the result is delivered to the fragment.
            activity = fragment.getActivity();
        } else if (starter instanceof Activity) {
            activity = (Activity) starter;
        } else {
            throw new IllegalArgumentException("starter should be fragment or activity");
        }
        // parseId parses the last path segment with Long.parseLong, so a non-numeric last segment
        // throws NumberFormatException here; the long is then narrowed to int.
        int episodeId = (int) ContentUris.parseId(uri);
        int matchCode = uriMatcher.match(uri);
        // Non-null only for codes 3 and 4; every other code falls through to the episode carried
        // in the extras.
        Intent intent = buildTargetIntent(matchCode, episodeId, activity, extras);
        if (intent != null) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else if (extras != null) {
            // When the extras give no episode, fromJson yields null and nothing is started.
            Episode episode = GsonHelper.fromJson(extras.getString("liveEpisode"), Episode.class);
            if (episode != null) {
                gotoTargetActivity(episode, matchCode, fragment, activity, extras, requestCode);
            }
        }
    }

    /**
     * Does nothing when activity is null.
     */
    private static void gotoTargetActivity(Episode episode, int matchCode, Fragment fragment, Activity activity, Bundle extras, int requestCode) {
        if (activity != null) {
            // During a call the user sees a confirm screen instead of entering the room.
            if (AndroidUtilsKt.isInCall(activity)) {
                showEnterRoomConfirm(activity);
                return;
            }
            Class targetRoomClass = null;
            EpisodeCategory episodeCategory = episode.getEpisodeCategory();
            Intent intent = new Intent();
            if (extras != null) {
                // Runs before the extras are copied, because restoreFakeTeam removes "fakeTeamId"
                // and the key therefore never reaches the intent.
                restoreFakeTeam(episode, extras);
                intent.putExtras(extras);
            }
            if (episodeCategory == EpisodeCategory.small) {
                // Small-category episodes never carry a team, which also discards a fake team
                // restored just above.
                episode.team = null;
            }
            // Put after putExtras, so the Episode object replaces the "liveEpisode" JSON string
            // copied from the extras under the same key.
            intent.putExtra("liveEpisode", episode);
            String msg = GsonHelper.toJson(episode);
            // Only codes 1 and 2 lead to a room; a capture or network-test code cannot arrive here
            // because buildTargetIntent already handled it.
            if (matchCode != 1 && matchCode != 2) {
                routerLogger.putField("episode", msg).putField("match", Integer.valueOf(matchCode)).info("gotoTargetActivity/NoLiveOrReplayMatches");
                return;
            }
            // Code 1 asks for the live room class, code 2 for the replay class.
            targetRoomClass = getTargetRoomClass(episode.getLiveCategory(), episodeCategory, matchCode == 1);
            // Null means no room class exists for this category combination, so the user gets a
            // dialog.
            if (targetRoomClass == null) {
                showNotSupportEnterRoomDialog(activity);
                routerLogger.putField("episode", GsonHelper.toJson(episode)).info("gotoTargetActivity/NoRoomClassMatches");
                return;
            }
            routerLogger.putField("episode", msg).putField("verifyUserId", Integer.valueOf(LiveAndroid.getSupports().getUserId())).warn("gotoTargetActivity/Normal");
            intent.setClass(activity, targetRoomClass);
            startActivityCompat(activity, fragment, intent, requestCode);
            return;
        }
    }

    /**
     * A known live category takes precedence; the episode category is consulted only when the live
     * category is UNKNOWN.
     */
    private static Class<?> getTargetRoomClass(LiveCategory liveCategory, EpisodeCategory episodeCategory, boolean isLive) {
        if (liveCategory == LiveCategory.UNKNOWN) {
            return EpisodeCategory.getTargetRoomClass(episodeCategory, isLive);
        }
        return LiveCategory.getTargetRoomClass(liveCategory, isLive);
    }

    /**
     * A missing key reads as -1 and leaves the team as it is; any id of 0 or above builds a fake
     * team. The key is removed from the caller's own bundle.
     */
    private static void restoreFakeTeam(Episode episode, Bundle extras) {
        int fakeTeamId = extras.getInt("fakeTeamId", -1);
        if (fakeTeamId >= 0) {
            episode.team = Team.buildFakeTeam(fakeTeamId);
            extras.remove("fakeTeamId");
        }
    }

    /**
     * A fragment with no host activity cannot start an activity, so the call is skipped without
     * any message.
     */
    private static void startActivityCompat(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment != null) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null for every code except 3 and 4. For code 3 the episode id is written into extras
     * before the capture screen is built, so that screen can read it.
     */
    private static Intent buildTargetIntent(int matchCode, int episodeId, Activity activity, Bundle extras) {
        Intent targetIntent = null;
        switch (matchCode) {
            case 3:
                extras.putInt("episodeId", episodeId);
                targetIntent = FragmentContainerHelper.create(activity).fragment(CaptureActivity.class, extras).build();
                break;
            case 4:
                targetIntent = FragmentContainerHelper.create(activity).fragment(NetworkTestActivity.class, extras).build();
                break;
        }
        return targetIntent;
    }

    private static void showEnterRoomConfirm(Activity activity) {
        ConfirmDialogActivity.a(activity, "inCallEnterRoom");
    }

    private static void showNotSupportEnterRoomDialog(Activity activity) {
        // Showing a dialog on a finishing activity would fail, so it is skipped.
        if (activity != null && !activity.isFinishing()) {
            new ConfirmDialog(activity).setDescription(ResourceUtils.getString(StringRes.live_not_support_enter_room)).setPositiveButton(ResourceUtils.getString(StringRes.tutor_confirm_dialog_ok), false).show();
        }
    }
}
