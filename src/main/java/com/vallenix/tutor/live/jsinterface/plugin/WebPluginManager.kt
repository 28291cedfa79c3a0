/*
 * Keeps at most one plugin per PluginType, links each to the shared JS interface and back to this
 * manager, and passes incoming proto messages to every registered plugin. Plugins must be
 * registered before dispatch reaches them. Clearing releases all plugins, but keeps FATAL_ERROR
 * reachable through dispatchToFatalErrorPlugin.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.jsinterface.registry.WebAppDataRegistry
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView

class WebPluginManager(private val jsInterface: ProtoBufferJsInterface) {
    enum class PluginType {
        SPEAKING,
        STORE,
        UI,
        AUDIO,
        VIDEO,
        NAVIGATE,
        ROOM,
        LIFECYCLE,
        PERMISSION,
        LIVE,
        UTIL,
        WEB_BIZ_EVENT,
        FATAL_ERROR// 崩溃状态插件
    }

    /**
     * When true, messages whose type code WebAppDataRegistry does not know reach no plugin at all.
     */
    var filterEnabled = false

    private val plugins = mutableMapOf<PluginType, BasePlugin?>()

    val allowedCodes: HashSet<Int> = hashSetOf()

    fun registerPlugin(type: PluginType, plugin: BasePlugin) {
        plugin.attachJsInterface(this.jsInterface)
        plugin.pluginManager = this

        // A plugin already registered under this type is released before it is replaced, so one
        // type never keeps two live plugins.
        plugins[type]?.also {
            it.release()
        }
        plugins[type] = plugin
    }

    fun pauseAll() {
        plugins.values.forEach { plugin ->
            plugin?.onRelease()
        }
    }

    fun clearPlugins() {
        plugins.apply {
            for ((type, plugin) in this) {
                plugin?.release()
                // the fatal error plugin is kept registered
                if (type == PluginType.FATAL_ERROR) {
                    continue
                }
                // Other entries keep their key with a null value, which dispatch and pauseAll skip
                // through safe calls.
                this[type] = null
            }
        }
    }

    fun dispatchToPlugins(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        plugins.forEach {
            if (filterEnabled) {
                if (WebAppDataRegistry.knownCodes.contains(webAppData.typeCode())) {
                    it.value?.dispatch(browser, webAppData, callbackFn)
                }
            } else {
                it.value?.dispatch(browser, webAppData, callbackFn)
            }
        }
    }

    fun dispatchToFatalErrorPlugin(webAppData: ProtoMessage) {
        // Does nothing when no FATAL_ERROR entry exists or the entry is not a FatalErrorPlugin.
        val plugin = plugins[PluginType.FATAL_ERROR]
        (plugin as? FatalErrorPlugin)?.onFatalError(webAppData)
    }

    fun listAllowedCodes(): List<Int> {
        return WebAppDataRegistry.handlerClasses().keys.toList()
    }

    fun isAllowedCode(code: Int): Boolean {
        return allowedCodes.contains(code)
    }
}
