/*
 * Tags a dialog broadcast with the dialog's class name and a component hash so that a receiver can
 * tell whether an event belongs to it. The protected constructor writes both extras. match reads
 * them back and succeeds only when the class name and the receiver's hashCode both equal the
 * stored values.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;
import com.vallenix.android.tutorcommon.constant.FbArgumentConst;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;

public class BaseDialogIntent extends BroadcastIntent {
    private static final String BUNDLE_DIALOG_CLASS = "BUNDLE_DIALOG_CLASS";

    public BaseDialogIntent(Intent intent) {
        super(intent);
    }

    protected <T extends FbDialogFragment> BaseDialogIntent(String action, int componentHash, Class<T> clazz) {
        super(action);
        setDialogClass(clazz);
        setComponentHash(componentHash);
    }

    public <T extends FbDialogFragment> boolean match(FbActivity activity, Class<T> clazz) {
        return innerMatch(activity, clazz);
    }

    public <T extends FbDialogFragment> boolean match(Fragment fragment, Class<T> clazz) {
        return innerMatch(fragment, clazz);
    }

    /**
     * Takes Object so that the activity and fragment overloads share one check.
     */
    private <T extends FbDialogFragment> boolean innerMatch(Object activity, Class<T> clazz) {
        return isDialog(clazz) && activity.hashCode() == getComponentHash();
    }

    /**
     * Compares fully qualified names exactly, so asking with a superclass of the dialog that sent
     * the event returns false.
     */
    private <T extends FbDialogFragment> boolean isDialog(Class<T> clazz) {
        return classToString(clazz).equals(getDialogClass());
    }

    private String getDialogClass() {
        return wrappedIntent.getStringExtra(BUNDLE_DIALOG_CLASS);
    }

    private <T extends FbDialogFragment> void setDialogClass(Class<T> clazz) {
        wrappedIntent.putExtra(BUNDLE_DIALOG_CLASS, classToString(clazz));
    }

    private void setComponentHash(int hash) {
        wrappedIntent.putExtra(FbArgumentConst.COMPONENT_HASH, hash);
    }

    /**
     * An intent without this extra yields 0, so it matches only a receiver whose hashCode is 0.
     */
    private int getComponentHash() {
        return wrappedIntent.getIntExtra(FbArgumentConst.COMPONENT_HASH, 0);
    }

    private <T extends FbDialogFragment> String classToString(Class<T> clazz) {
        return clazz.getName();
    }
}
