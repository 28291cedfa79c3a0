/*
 * Checks a comment's rating and text before submission and shows a message in a one-button confirm
 * dialog. getInputError returns null when the input passes and otherwise returns the text to show.
 * That text can then go to showAlert, whose button closes the dialog and then runs an optional
 * callback.
 */
package com.bramenia.tutor.module.comment.base.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.model.comment.CommentRateType;
import com.bramenia.tutor.module.comment.base.CommentResIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CommentInputValidator {
    public static String getInputError(EditText inputText, CommentRateType rateType) {
        // The rating is checked first, so with no rating chosen the text box is never read.
        if (rateType == null) {
            return "请选择评价后再提交";
        }
        // 检查输入框是否合法
        String input = inputText.getText().toString();
        // Text is required only for the MEDIUM and INFERIOR ratings, and other ratings accept
        // blank input.
        if (rateType == CommentRateType.MEDIUM || rateType == CommentRateType.INFERIOR) {
            if (StringUtils.isBlank(input)) {
                return ResourceUtils.getString(CommentResIds.string.tutor_input_comment);
            }
        }
        int inputLen = input == null ? 0 : input.length();
        // The limit counts UTF-16 chars, so exactly 200 passes. For example, 215 chars gives a
        // message containing 15, the amount over the limit.
        if (inputLen > 200) {
            return String.format("超出%d个字", inputLen - 200);
        }
        return null;
    }

    public static void showAlert(Activity activity, String msg, final Function0<Unit> onConfirm) {
        // With no activity nothing is shown, and onConfirm never runs.
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity)
            .setDescription(msg)
            .setPositiveButton(new Function1<DialogInterface, Unit>() {
                @Override public Unit invoke(DialogInterface dialogInterface) {
                    // The dialog is dismissed before the callback, so the callback runs after the
                    // dialog has closed.
                    dialogInterface.dismiss();
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    return Unit.INSTANCE;
                }

            }, ResourceUtils.getString(CommentResIds.string.tutor_i_know))
            .show();
    }
}
