/*
 * Writes to logcat with a tag naming the calling class's short name, method and line number,
 * optionally prefixed by tagPrefix. Each public method finds its caller by a fixed stack depth.
 */
package com.vallenix.tutor.live.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log工具, 通过此工具能够把对应的类和函数在TAG中表示出来, 方便进行logcat过滤<br/>
 * 也可以用于release环境中日志的打印
 */
public class TagLogger {
	/**
	 * A global setting that applies to every later call; an empty value means no prefix.
	 */
	public static String tagPrefix = "";

	public static void debug(String text) {
		Log.d(buildTag(callerStackElement()), text);
	}

	public static void error(String text) {
		// Only error() replaces null text with the string "null".
		if(text == null){
			text = "null";
		}
		Log.e(buildTag(callerStackElement()), text);
	}
	public static void logError(String tipsText, Throwable throwable)
	{
		Log.e(buildTag(callerStackElement()), tipsText, throwable);
	}
	public static void info(String text) {
		Log.i(buildTag(callerStackElement()), text);
	}

	public static void warn(String s) {
		Log.w(buildTag(callerStackElement()), s);
	}

	private static String buildTag(StackTraceElement element) {
		String clzName = element.getClassName();
		String shortName = clzName.substring(clzName.lastIndexOf(".") + 1);
		String name = String.format("%s.%s(L:%d)", shortName,
				element.getMethodName(), element.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			name = tagPrefix + ":" + name;
		}
		return name;
	}

	private static StackTraceElement callerStackElement() {
		// Index 4 skips the frames of the stack walk itself, this helper and the public log
		// method. It must therefore be called directly from those methods, because any extra
		// wrapper shifts the tag to the wrong frame.
		return Thread.currentThread().getStackTrace()[4];
	}
}
