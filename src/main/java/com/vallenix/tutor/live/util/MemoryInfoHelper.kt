/*
 * Reads device memory through an ActivityManager that is cached on first use and fills one shared
 * MemoryInfo. Total memory is fetched only while it is still 0, while the low-memory flag is
 * refreshed on every call.
 */
package com.vallenix.tutor.live.util

import android.app.ActivityManager
import android.content.Context

object MemoryInfoHelper {

	private val memoryInfo = ActivityManager.MemoryInfo()
	private var activityManager: ActivityManager? = null

	fun getTotalMemoryMb(context: Context): Int {
		if (memoryInfo.totalMem == 0L) {
			refreshMemoryInfo(context)
		}
		// Converts bytes to megabytes; 4294967296 / 1048576 = 4096.
		return (memoryInfo.totalMem / (1024 * 1024)).toInt()
	}

	fun isLowMemory(context: Context): Boolean {
		refreshMemoryInfo(context)
		return memoryInfo.lowMemory
	}

	private fun refreshMemoryInfo(context: Context) {
		val manager = activityManager
			?: (context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
				.also {
					activityManager = it
				}
		manager.getMemoryInfo(memoryInfo)
	}
}
