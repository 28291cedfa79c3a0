/*
 * Shows a title-less window whose only content is a confirm dialog asking whether to keep
 * downloading course replays on a non-wifi network. The user's answer is handled by a
 * WifiConfirmCallback bound to this activity.
 */
package com.vallenix.tutor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import unnamed.DialogHelper;
import unnamed.WifiConfirmCallback;

/**
 * 空的activity，用于弹出非wifi网络下是否继续下载课程回放的确认对话框
 */
public class ConfirmDialogActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        DialogHelper.showConfirmDialog(this, null, "当前不是wifi网络环境，继续下载课程回放？",
                new WifiConfirmCallback(ConfirmDialogActivity.this), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Reports action code 4 as handled by returning true. Every other touch action returns
        // false and is left to default handling.
        if (4 == event.getAction())
        {
            return true;
        }
        return false;
    }

    /**
     * Ignores back presses, so the activity does not finish on back while the dialog is up.
     */
    @Override
    public void onBackPressed()
    {
    }
}
