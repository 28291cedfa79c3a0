/*
 * Shows server notices as toasts. The room-closing wait is converted to whole minutes by
 * MinuteConverter before a hint string is chosen.
 */
package com.vallenix.tutor.live.module.servernotify;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.MinuteConverter;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

public class ServerNotifyViewImpl implements ServerNotifyContract.ServerNotifyView {

    @Override
    public void showServerMessage(String messsage) {
        ToastUtils.showToast(LiveAndroid.getApplication(),messsage);
    }

    @Override
    public void showDestroyRoomWait(long destroyRoomWait) {
        int min = MinuteConverter.toMinutes(destroyRoomWait);
        String hint;
        // Exactly one minute uses the fixed one-minute string; any other count is formatted into
        // the second string, so 5 fills in 5.
        if(min == 1){
            hint = ResourceUtils.getString(LiveResources.StringRes.live_close_room_tip_1_min_left);
        }else {
            hint = ResourceUtils.getFormattedString(LiveResources.StringRes.live_close_room_tip_15_min_left, min);
        }
        ToastUtils.showToast(hint);
    }

    @Override
    public void release() {

    }
}
