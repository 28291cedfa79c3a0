/*
 * Builds slash-joined paths under four fixed roots for web app download, unzip, load and runtime.
 * Each builder puts its root first, then comp, then any further parts in order, e.g.
 * downloadPath("a", "b") gives "/webAppDownload/a/b".
 */
package com.bramenia.android.webapp

object WebAppPaths {

    object Builder {

        @JvmStatic
        fun downloadPath(comp: String, vararg comps: String): String {
            return listOf("/webAppDownload", comp, *comps).joinToString("/")
        }

        @JvmStatic
        fun unzipPath(comp: String, vararg comps: String): String {
            return listOf("/webAppUnzip", comp, *comps).joinToString("/")
        }

        @JvmStatic
        fun loadPath(comp: String, vararg comps: String): String {
            return listOf("/webAppLoad", comp, *comps).joinToString("/")
        }

        @JvmStatic
        fun runtimePath(comp: String, vararg comps: String): String {
            return listOf("/webAppRuntime", comp, *comps).joinToString("/")
        }

    }
}
