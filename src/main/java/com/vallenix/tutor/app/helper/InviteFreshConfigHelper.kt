/*
 * Keeps one in-memory InviteFreshConfig mirrored as JSON in a prefs store. The cache is read from
 * prefs when the object is first initialised; fetchConfig asks InviteFreshRepository for a newer
 * one on the IO dispatcher, replaces the cache and writes it back. getConfig serves the cached
 * value in the meantime.
 */
package com.vallenix.tutor.app.helper

import com.vallenix.tutor.app.version.InviteFreshRepository
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Config helper
 */
object InviteFreshConfigHelper {

    /**
     * Cached config, loaded from prefs on first use
     */
    private var config = load()

    /**
     * Config
     *
     * @return Config
     */
    fun getConfig(): InviteFreshConfig {
        // Before any stored or fetched config exists, this is the all-default instance.
        return config
    }

    /**
     * 加载Config
     *
     * @return Config
     */
    private fun load(): InviteFreshConfig {
        val json = PrefsStore.forName("INVITE_FRESH_CONFIG_HELPER")
                .getString(PrefsStore.suffixedKey("INVITE_FRESH_CONFIG"), "")
        val config = GsonHelper.fromJson(json, InviteFreshConfig::class.java)
        // A null parse result, such as when nothing has been stored yet, falls back to the
        // defaults.
        return config ?: InviteFreshConfig()
    }

    /**
     * 保存Config
     */
    private fun save() {
        // Writes under the same store name and key that load reads, so the next process start
        // picks up the last fetched config.
        PrefsStore.forName("INVITE_FRESH_CONFIG_HELPER")
                .putString(PrefsStore.suffixedKey("INVITE_FRESH_CONFIG"), GsonHelper.toJson(config))
    }

    /**
     * 获取Config
     */
    @JvmStatic
    fun fetchConfig() {
        // GlobalScope ties the request to no screen, so the fetch runs on after the caller has
        // gone.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // An empty answer keeps the cached config.
                config = InviteFreshRepository().fetchInviteFreshConfig() ?: return@launch
                // Reached only for a non-null answer.
                save()
            } catch (ignore: TutorApiException) {
            }
        }
    }

}
