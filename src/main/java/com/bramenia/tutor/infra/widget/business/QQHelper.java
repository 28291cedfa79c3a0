/*
 * Offers a confirmation dialog for joining a class QQ group, and starts QQ when the user agrees.
 * joinClassQqGroup shows a toast when the group has no name; otherwise it builds the dialog. The
 * positive button passes the group's token to openQqWithToken, which either launches the QQ app or
 * opens a join-link URI, and shows a toast if that fails. The optional callback receives true for
 * the positive button and false for the negative one.
 */
package com.bramenia.tutor.infra.widget.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class QQHelper {

    // token为空时直接启动QQ，否则通过加群链接打开QQ
    private static boolean openQqWithToken(Activity activity, String token) {
        // Returns true once an activity has been started, and false after showing the failure
        // toast.
        if (TextUtils.isEmpty(token)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            // A null launch intent means no installed package answers to that package name.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } else {
                showOpenQqFailure();
                return false;
            }
        } else {
            Intent intent = new Intent();
            // The token is appended without escaping to the inner URL, which is already
            // percent-encoded.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + "http%3A%2F%2Fqm.qq" + ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + token));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no app handles this scheme, so the catch turns that case
            // into the toast.
            try {
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                showOpenQqFailure();
                return false;
            }
        }
    }

    /**
     * 无法启动QQ的通用处理
     */
    private static void showOpenQqFailure() {
        // 无法完成 加群 功能时的 Toast 提示
        ToastUtils.show("无法打开手机QQ，请安装或升级至最新版QQ");
    }

    public static void joinClassQqGroup(Activity activity, QQGroup group, String message, Function1<Boolean,Unit> callback) {
        // getQQ reads the name field, so a group without a name falls back to the caller's
        // message.
        if (group == null || TextUtils.isEmpty(group.getQQ())) {
            ToastUtils.show(activity, message);
            return;
        }

        new ConfirmDialog(activity)
                .setTitle(String.format("加入班级QQ群(%s)\n获取重要课程资料", group.getQQ()))
                .setDescription("加群验证：示例课堂登录手机号")
                .setPositiveButton(dialog -> {
                    openQqWithToken(activity, group.getAndroidToken());
                    if (callback!=null){
                        callback.invoke(true);
                    }
                    return Unit.INSTANCE;
                }, "打开手机QQ", true)
                .setNegativeButton(dialog -> {
                    if (callback!=null){
                        callback.invoke(false);
                    }
                    dialog.dismiss();return Unit.INSTANCE;
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Holds a group's name and the token used in the join link.
     */
    public static class QQGroup extends BaseData {
        private String androidToken;
        private int id;
        private String name;

        public String getQQ() {
            return this.name;
        }

        public String getAndroidToken() {
            return androidToken;
        }
    }
}
