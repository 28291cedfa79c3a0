/*
 * Handles the result of the version-info request that FbRuntime.checkClientUpdate starts.
 * afterDecode stores the decoded VersionInfo and the current time in the pref store. onSuccess
 * sends a force-update broadcast for an unsupported version, or a version-updated broadcast plus
 * the update notification for a supported one with a newer release.
 */
package com.vallenix.android.common;

import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.broadcast.intent.ForceUpdatedIntent;
import com.vallenix.android.common.broadcast.intent.VersionUpdatedIntent;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.network.api.GetVersionInfoApi;
import com.vallenix.android.common.util.L;

class CheckClientUpdateApi extends GetVersionInfoApi {
	final FbRuntime runtime;
	CheckClientUpdateApi(FbRuntime runtime) {
		this.runtime = runtime;
	}
	@Override
	protected void onSuccess(VersionInfo versionInfo) {
		// Unsupported takes priority: a forced update skips the new-version broadcast and
		// notification even when a newer version exists.
		if (!versionInfo.isSupported()) {
			ForceUpdatedIntent forceUpdatedIntent = new ForceUpdatedIntent();
			LocalBroadcastManager.getInstance(FbApplication.getInstance())
				.sendBroadcast(forceUpdatedIntent.getWrappedIntent());
		} else if (versionInfo.hasNewVersion()) {
			VersionUpdatedIntent versionUpdatedIntent = new VersionUpdatedIntent();
			LocalBroadcastManager.getInstance(FbApplication.getInstance())
				.sendBroadcast(versionUpdatedIntent.getWrappedIntent());
			// The notification is still limited by showClientUpdateNotification's ten-day window,
			// so the broadcast can go out without a notification.
			runtime.showClientUpdateNotification();
		}
	}

	@Override
	protected void onFailed(ApiException e) {
		L.e(this, e);
	}

	@Override
	protected void afterDecode(VersionInfo versionInfo) {
		// The saved check time is what lets checkClientUpdate skip further requests for the next
		// day.
		runtime.getDataSource().getPrefStore()
			.setVersionInfo(versionInfo);
		runtime.getDataSource().getPrefStore()
			.setLastTimeCheckClientUpdate(System.currentTimeMillis());
	}
}
