/*
 * Binds the self-reward panel, found by id inside the given view, to the stimulation View2
 * contract. It shows or hides the panel, writes the gold count as "x " plus the number (5 shows "x
 * 5"), and shows toasts through ToastUtils. Release does nothing.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.bramenia.android.common.util.ToastUtils;

public class SelfRewardView implements StimulationContract.View2 {

    private View rootView;

    public SelfRewardView(View view) {
        // The passed view must contain live_self_reward, because every later call works on this
        // child view.
        rootView = view.findViewById(LiveResources.IdRes.live_self_reward);
    }

    @Override
    public void setVisible(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden panel takes no layout space.
        rootView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGoldCount(int count) {
        ViewBinder.of(rootView)
                .setText(LiveResources.IdRes.live_gold_count, "x " + count);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void release() {

    }
}
