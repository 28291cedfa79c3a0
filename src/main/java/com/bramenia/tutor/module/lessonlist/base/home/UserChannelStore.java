/*
 * Stores a list of Integer channel ids as JSON in the user_channels_pref store. The key ends with
 * the current account's study phase name, so each phase keeps its own list. clearChannels wipes
 * the whole store, which removes the lists for every phase.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.prefs.PrefsStore;

import java.util.List;

public class UserChannelStore {

    public static void saveChannels(List<Integer> channels) {
        String json = GsonHelper.toJson2(channels);
        PrefsStore.forName("user_channels_pref")
                .putString("pref_key_user_channels_" + ServiceLocator.getAccountService().getStudyPhase().name(), json);
    }

    public static List<Integer> loadChannels() {
        String json = PrefsStore.forName("user_channels_pref")
                .getString("pref_key_user_channels_" + ServiceLocator.getAccountService().getStudyPhase().name(), "");
        return GsonHelper.fromJsonList(json, new TypeToken<List<Integer>>(){}.getType());
    }

    public static void clearChannels() {
        PrefsStore.forName("user_channels_pref")
                .clear();
    }
}
