/*
 * Finds the distribution channel from the name of a marker entry inside the installed APK and
 * caches it in a static field. The first call scans the archive. Later calls return the cached
 * value, including the "debug" fallback, without reopening the APK.
 */
package com.bramenia.android.common.helper;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

	private static String channel;

	public static String getChannel() {
		if (!StringUtils.isBlank(channel)) {
			return channel;
		}
		String apkPath = ApplicationHelper.getContext().getApplicationInfo().sourceDir;
		ZipFile zipFile = null;
		String packageName = "";
		try {
			zipFile = new ZipFile(apkPath);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				if (entryName.startsWith("META-INF/channel_")) {
					packageName = entryName;
					break;
				}
			}
			// The split only measures the first segment, and everything after the first underscore
			// is kept, so "META-INF/channel_foo_bar" gives "foo_bar". When no entry matched,
			// packageName stays empty, yields one segment and leaves channel unset.
			String[] split = packageName.split("_");
			if (split != null && split.length >= 2) {
				channel = packageName.substring(split[0].length() + 1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != zipFile) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (StringUtils.isBlank(channel)) {
			channel = "debug";
		}
		return channel;
	}

}
