/*
 * Handles engine lookup results for LivePlayActivity. Non-empty parameters are stored as JSON text
 * on the activity's ticket and in the shared MicStateManager, and the activity then continues
 * through access$4600. Any engine error ends the activity.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.engine.manager.MicStateManager;
import com.vallenix.tutor.live.helper.LiveEngineHelper;
import com.google.gson.JsonObject;
import com.bramenia.android.common.util.StringUtils;

final class LivePlayActivityClosure8 implements LiveEngineHelper.EngineCallback {
    final LivePlayActivity activity;

    LivePlayActivityClosure8(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEngineParams(JsonObject engineParams) {
        // A null object becomes an empty string, so null parameters or a null ticket make this
        // callback do nothing.
        String it = engineParams != null ? engineParams.toString() : "";
        if (this.activity.ticket != null && !StringUtils.isEmpty(it)) {
            this.activity.ticket.setEngineParams(it);
            MicStateManager.getInstance().setEngineParams(it);
            LivePlayActivity.access$4600(this.activity);
        }
    }

    @Override
    public final void onEngineError(String errMsg) {
        // errMsg is ignored; every error finishes the activity with the same reason.
        this.activity.finishWithReason("cannotGetEngineServers");
    }
}
