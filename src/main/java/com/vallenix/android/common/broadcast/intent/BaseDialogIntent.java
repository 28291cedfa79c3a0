/*
 * Tags a broadcast intent with a dialog fragment's class name and an int component hash, so a
 * receiver can check whether the broadcast concerns it. The protected constructor writes both
 * extras into the wrapped intent. The match methods read them back and require two things: the
 * stored name must equal the given class's getName(), and the stored hash must equal the receiver
 * object's hashCode().
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbArgumentConst;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

public class BaseDialogIntent extends BroadcastIntent {
    private static final String BUNDLE_DIALOG_CLASS = "BUNDLE_DIALOG_CLASS";

    /**
     * Wraps a received intent as is; match reads the extras that the other constructor wrote into
     * it.
     */
    public BaseDialogIntent(Intent intent) {
        super(intent);
    }

    protected <T extends FbDialogFragment> BaseDialogIntent(String action, int componentHash,
            Class<T> dialogClass) {
        super(action);
        setDialogClass(dialogClass);
        setComponentHash(componentHash);
    }

    public <T extends FbDialogFragment> boolean match(FbActivity activity, Class<T> dialogClass) {
        return innerMatch(activity, dialogClass);
    }

    public <T extends FbDialogFragment> boolean match(Fragment fragment, Class<T> dialogClass) {
        return innerMatch(fragment, dialogClass);
    }

    /**
     * Activities and fragments share this path because only their hashCode() is compared.
     */
    private <T extends FbDialogFragment> boolean innerMatch(Object object, Class<T> dialogClass) {
      return isDialog(dialogClass) && object.hashCode() == getComponentHash();
  }

    private <T extends FbDialogFragment> boolean isDialog(Class<T> dialogClass) {
        return classToString(dialogClass).equals(getDialogClass());
    }

    private String getDialogClass() {
        return wrappedIntent.getStringExtra(BaseDialogIntent.BUNDLE_DIALOG_CLASS);
    }

    private <T extends FbDialogFragment> void setDialogClass(Class<T> dialogClass) {
        wrappedIntent.putExtra(BaseDialogIntent.BUNDLE_DIALOG_CLASS, classToString(dialogClass));
    }

    private void setComponentHash(int componentHash) {
        wrappedIntent.putExtra(FbArgumentConst.COMPONENT_HASH, componentHash);
    }

    private int getComponentHash() {
        // A missing extra reads as 0, so such an intent matches only an object whose hashCode() is
        // 0 and whose class name also matches.
        return wrappedIntent.getIntExtra(FbArgumentConst.COMPONENT_HASH, 0);
    }

    private <T extends FbDialogFragment> String classToString(Class<T> dialogClass) {
        return dialogClass.getName();
    }

}
