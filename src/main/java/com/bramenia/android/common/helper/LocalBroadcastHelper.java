/*
 * Registers in-process broadcast receivers through LocalBroadcastManager and keeps at most one
 * receiver per action in a map. Because of that map, registering an action again replaces its
 * receiver, and unregisterAll can remove everything this instance added. Each receiver forwards to
 * a ReceiverCallback. Sending is static and goes through the application context's manager, so it
 * reaches receivers registered by any helper instance.
 */
package com.bramenia.android.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bramenia.android.common.util.ApplicationHelper;

import java.util.HashMap;
import java.util.Map;

public class LocalBroadcastHelper {

	private Context context;
	private Map<String, BroadcastReceiver> receivers = new HashMap<>();

	public LocalBroadcastHelper(Context context) {
		this.context = null == context ? ApplicationHelper.getContext() : context;
	}

	/**
	 * register more broadcast with same callback, be careful when using, if register same action with different callback,
	 * the callback will be covered by last one, please use registerReceiver
	 * @param receiverCallback callback
	 * @param actions more action to be register with same callback
	 */
	public void registerReceivers(ReceiverCallback receiverCallback, String... actions) {
		if (null == actions) {
			return;
		}
		// If an action appears twice in the list, only its last registration stays active.
		for (String action : actions) {
			registerReceiver(action, receiverCallback);
		}
	}

	public void registerReceiver(String action, final ReceiverCallback receiverCallback) {
		// Removing and then unregistering keeps the one-receiver-per-action rule: an earlier
		// receiver for this action stops before the new one starts.
		BroadcastReceiver receiver = receivers.remove(action);
		if (null != receiver) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				receiverCallback.onReceive2(context, intent);
			}
		};
		receivers.put(action, receiver);
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	public void unregisterAll() {
		for (BroadcastReceiver receiver : receivers.values()) {
			unregisterReceiver(receiver);
		}
		// Clearing after the loop lets the same helper register again from scratch.
		receivers.clear();
	}

	public static void sendBroadcast(String action) {
		sendBroadcast(new Intent(action));
	}

	public static void sendBroadcast(Intent intent) {
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplicationHelper.getContext()).sendBroadcast(intent);
	}

	public static interface ReceiverCallback {
		public void onReceive2(Context context, Intent intent);
	}
}
