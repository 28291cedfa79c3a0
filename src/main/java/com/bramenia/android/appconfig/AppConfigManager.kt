/*
 * Keeps remote config entries in a key-to-entry map that is mirrored as JSON in SharedPreferences.
 * init must run first: it builds the API from the delegate and seeds the map from the cache.
 * refreshConfigs launches fetchConfigs, which downloads the list on the IO dispatcher under a
 * mutex. It then transforms entries matching transformKey, rebuilds configs and analysisKeys, and
 * rewrites the cache. The listener receives the keys after that.
 */
package com.bramenia.android.appconfig

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.bramenia.android.appconfig.data.BaseConfig
import com.bramenia.android.appconfig.network.AppConfigApi
import com.bramenia.android.appconfig.util.JsonUtils
import com.bramenia.android.appconfig.util.PrefsHelper
import com.bramenia.android.common.events.QoeReporter.EventReporter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object AppConfigManager {

    /**
     * Set only in init, so calling fetchConfigs before init throws because this is still
     * uninitialized.
     */
    private lateinit var appConfigApi: AppConfigApi

    private var preferences: SharedPreferences? = null

    private lateinit var application: Application

    private var analysisListener: AnalysisListener? = null
    private var configTransform: ((BaseConfig) -> BaseConfig)? = null

    /**
     * Keyed by config key, so a duplicate key in a fetched list keeps only the last entry;
     * loadFromPreferences replaces this map with a ConcurrentHashMap copy of the deserialized
     * cache.
     */
    var configs: MutableMap<String, BaseConfig> = ConcurrentHashMap()
        private set
    var analysisKeys = mutableListOf<String>()
        private set

    /**
     * Only a fetched entry whose key equals this one is passed through configTransform.
     */
    private var transformKey = ""

    lateinit var preferencesName: String
        private set

    private val mutex = Mutex()

    /**
     * 初始化
     */
    @JvmStatic
    fun init(application: Application, delegate: AppConfigDelegate, key: String) {
        this.application = application
        appConfigApi = AppConfigApi(delegate.build())
        this.preferencesName = key
        preferences = PrefsHelper.openPrefs(application, this.preferencesName)
        analysisListener = delegate.analysisListener

        // 尝试从缓存读取APP配置信息
        loadFromPreferences()
    }

    /**
     * 设置首选项文件名
     */
    @JvmStatic
    fun setPreferencesName(prefName: String) {
        // configs is not reloaded here; the next successful fetch saves its cache under the new
        // name.
        this.preferencesName = prefName
        refreshConfigs()
    }

    /**
     * 主动刷新配置列表
     */
    @JvmStatic
    fun refreshConfigs() {
        GlobalScope.launch {
            fetchConfigs()
            // Runs even when the fetch failed or returned nothing, in which case the listener gets
            // the previous, unchanged keys.
            analysisListener?.onAnalysisKeys(analysisKeys)
        }
    }

    /**
     * 设置转化
     */
    @JvmStatic
    fun setTransform(key: String, transform: ((BaseConfig) -> BaseConfig)?) {
        transformKey = key
        configTransform = transform
    }

    /**
     * 拉取APP配置信息
     */
    suspend fun fetchConfigs() {
        withContext(Dispatchers.IO) {

            // Serializes overlapping refreshes so one fetch's clear and store steps cannot
            // interleave with another's.
            mutex.withLock {
                // 拉取配置列表
                val resFilterList = mutableListOf<BaseConfig>()
                try {
                    // A null body becomes an empty list; only HTTP and IO errors are caught here,
                    // and any other exception leaves the coroutine.
                    resFilterList.addAll(appConfigApi.fetchConfigs().orEmpty())
                } catch (e: HttpException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // An empty or failed fetch leaves configs, analysisKeys and the cache as they
                // were, so it never wipes stored entries.
                if (resFilterList.isNotEmpty()) {
                    // 清空本地列表
                    if (configs.isNotEmpty()) {
                        configs.clear()
                    }

                    if (analysisKeys.size > 0) {
                        analysisKeys.clear()
                    }

                    // 更新本地列表
                    val transform = configTransform
                    val newConfigArray =
                            if (transform != null) {
                                // With transformKey "a" and fetched keys [a, b], only a's entry is
                                // replaced by transform(a), and b is kept as is.
                                resFilterList.map {
                                    if (it.key == transformKey) transform(it) else it
                                }.toMutableList()
                            } else {
                                resFilterList
                            }

                    newConfigArray.forEach(::storeConfig)

                    // 缓存APP配置信息
                    saveToPreferences()
                }
            }

        }
    }

    private fun storeConfig(config: BaseConfig) {
        // Only entries with both flags set are reported; a duplicated key is added here twice but
        // kept once in configs.
        if (config.needAnalysis && config.gray) {
            analysisKeys.add(config.key)
        }

        configs[config.key] = config
    }

    fun loadFromPreferences() {
        val preferences = PrefsHelper.openPrefs(application, preferencesName)
        // Reads the cache under the current preferencesName; a missing or empty value leaves
        // configs untouched.
        val json = PrefsHelper.getValue(preferences, "app_all_configs_preference", "", String::class)
        val type = object : TypeToken<HashMap<String, BaseConfig>>() {}.type
        if (!json.isNullOrEmpty()) {
            val loaded: Map<String, BaseConfig> = JsonUtils.fromJson(json, type)
            configs = ConcurrentHashMap(loaded)
        }
    }

    private fun saveToPreferences() {
        savePreferences(preferencesName, configs)
    }

    private fun savePreferences(prefName: String, configs: Map<String, BaseConfig>) {
        val preferences = PrefsHelper.openPrefs(application, prefName)
        // The whole map is serialized to one JSON string under a single key, overwriting the
        // previous cache.
        PrefsHelper.putValue(
            preferences,
            "app_all_configs_preference",
            JsonUtils.toJson(configs)
        )
    }

    /**
     * 获取APP配置信息
     * @param key APP配置的全局唯一key
     * @param defaultValue 未找到对应配置时返回的值
     * @return 根据对应key的value类型返回
     */
    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T> getValue(key: String, defaultValue: T, valueClass: Class<T>? = null): T {
        // A miss returns defaultValue silently; a hit reports an event, then BaseConfig.getValue
        // converts the value.
        val config = configs[key]
        if (config != null) {
            EventReporter.trackEnd(
                "/event/appConfig/$key", mapOf(
                    "gray" to config.getValueGrayValue(), "key" to key,
                    "value" to config.value
                )
            )
            return config.getValue(defaultValue, valueClass)
        }
        return defaultValue
    }
}
