/*
 * Holds the views of a room's load mask and switches between them: a root with loading, error and
 * backup child masks, plus reward coin views. The show methods make the root visible with exactly
 * one of the loading or error masks showing, and hideMask hides the root. Each of these logs
 * through logger when one is set. Clicks on the error back button go to LoadMaskViewHolder$1 and
 * clicks on the root go to LoadMaskViewHolder$2.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.reward.CoinNumber;

public final class LoadMaskViewHolder {

    public final ImageView backgroundImage;

    public final View rewardCoinItem;
    public final CoinNumber firstDigit;
    public final CoinNumber secondDigit;
    public final View spaceIcon;

    public interface LoadMaskViewHolderCallback {
        void onBackClicked();
    }

    public final View rootView;
    public final View loadingMask;
    public final View errorMask;
    public final View backupMask;

    /**
     * Both fields are optional and set by the owner after construction; a null callback or logger
     * just skips that step.
     */
    public LoadMaskViewHolderCallback callback;
    public FrogLogger logger;

    public LoadMaskViewHolder(View rootView) {
        this.rootView = rootView;
        loadingMask = rootView.findViewById(R.id.live_room_mask_loading);
        errorMask = rootView.findViewById(R.id.live_room_mask_error);
        backupMask = rootView.findViewById(R.id.live_room_mask_backup);
        backgroundImage = (ImageView) rootView.findViewById(R.id.reward_background);
        rewardCoinItem = rootView.findViewById(R.id.reward_coin_item);
        firstDigit = (CoinNumber) rootView.findViewById(R.id.number1);
        secondDigit = (CoinNumber) rootView.findViewById(R.id.number2);
        spaceIcon = rootView.findViewById(R.id.space3_icon);
        errorMask.findViewById(R.id.live_room_error_back).setOnClickListener(new LoadMaskViewHolder$1(this));
        this.rootView.setOnClickListener(new LoadMaskViewHolder$2(this));
    }

    public final void showLoadingMask() {
        this.rootView.setVisibility(View.VISIBLE);
        // All three child masks are set on each show call because hideMask leaves their visibility
        // as it was.
        loadingMask.setVisibility(View.VISIBLE);
        errorMask.setVisibility(View.GONE);
        backupMask.setVisibility(View.GONE);
        if (logger != null) {
            logger.log("LoadMaskViewHolder", "showLoadingMask");
        }
    }

    public final void showErrorMask() {
        this.rootView.setVisibility(View.VISIBLE);
        loadingMask.setVisibility(View.GONE);
        errorMask.setVisibility(View.VISIBLE);
        // Neither show method makes the backup mask visible.
        backupMask.setVisibility(View.GONE);
        if (logger != null) {
            logger.log("LoadMaskViewHolder", "showErrorMask");
        }
    }

    public final void hideMask() {
        this.rootView.setVisibility(View.GONE);
        if (logger != null) {
            logger.log("LoadMaskViewHolder", "hideMask");
        }
    }
}
