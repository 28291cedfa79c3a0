/*
 * Builds and shows user-related dialogs: a blacklist notice that offers a call to customer
 * service, and a one-time grade-upgrade overlay. It also provides a check that sends blacklisted
 * users to the login page. The upgrade overlay is kept in a static field so only one shows at a
 * time. Showing it tells the server and clears the user's upgrade flag locally, so it is not
 * offered again.
 */
package com.vallenix.tutor.user.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.R;
import com.vallenix.tutor.app.helper.DialogFactory;
import com.vallenix.tutor.user.api.UserProfileApi;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 用户模块下的一些对话框
 */
public class UserDialogs {
    /**
     * Holds the upgrade overlay built most recently, or null. It is checked so a second copy is
     * not shown while one is visible, and it is cleared when the close listener dismisses the
     * overlay.
     */
    private static Dialog gradeUpgradeDialog;

    /**
     * 显示黑名单对话框
     *
     * @param activity activity
     */
    public static void showBlackListDialog(final Activity activity) {
        // Passes no dismiss callback, so closing the dialog does nothing extra.
        showBlackListDialog(activity, null);
    }

    /**
     * 显示黑名单对话框
     *
     * @param activity        activity
     * @param dismissCallback 关闭出回调
     */
    public static void showBlackListDialog(
            final Activity activity,
            final Function0<Unit> dismissCallback
    ) {
        // Built on the activity itself, whereas createBlackListDialog uses DialogFactory's dialog
        // context.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        Dialog dialog = buildBlackListDialog(activity, confirmDialog);
        // The dismiss listener runs however the dialog closes, including through the positive
        // button, which dismisses the dialog after starting the call.
        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissCallback != null) {
                            dismissCallback.invoke();
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * 构建黑名单遮罩对话框
     *
     * @param activity activity
     * @return 黑名单对话框
     */
    public static Dialog createBlackListDialog(final Activity activity) {
        return buildBlackListDialog(activity, new ConfirmDialog(DialogFactory.getDialogContext(activity)));
    }

    /**
     * The positive button hands the customer-service number to the contact service and then
     * dismisses the dialog itself; setNegativeButton() is used with no arguments.
     */
    private static Dialog buildBlackListDialog(final Activity activity, final ConfirmDialog confirmDialog) {
        return confirmDialog
                .setDescription(ResourceUtils.getString(R.string.tutor_user_in_black_list))
                .setPositiveButton("致电客服", false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        //联系客服
                        ServiceLocator.getContactService().call(activity, "400-000-0000");
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    }
                }).setNegativeButton().create();
    }

    /**
     * @param activity 要显示在哪个activity中
     */
    public static Dialog showGradeUpgradeDialog(Activity activity) {
        // Returns null without building anything when there is no usable activity, no current
        // user, no pending upgrade, or an overlay already showing, so callers must handle null.
        if (null == activity || activity.isFinishing()) {
            return null;
        }

        final User user = UserHelper.getCurrentUser();
        if (null == user || !user.isGradeUpgraded()) {
            return null;
        }

        if (null != gradeUpgradeDialog && gradeUpgradeDialog.isShowing()) {
            return null;
        }

        Grade grade = UserHelper.getGrade();
        // Replaces the static field before any content is set, even if an older hidden dialog was
        // left in it.
        gradeUpgradeDialog = DialogFactory.createDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.tutor_view_grade_upgrade, null);
        // Dismissing also clears the static field, so the next call may build a new overlay.
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradeUpgradeDialog.dismiss();
                gradeUpgradeDialog = null;
            }
        };
        // The text is the prefix in the dark colour, then the grade name in the highlight colour,
        // then a newline and the suffix. grade must be non-null here, since its name is read.
        SpannableBuilder hint = SpannableBuilder.create()
                .append(ResourceUtils.getString(R.string.tutor_grade_upgrade_hint_prefix))
                .setColor(ResourceUtils.getColor(R.color.tutor_color_333333))
                .append(grade.getName())
                .setColor(ResourceUtils.getColor(R.color.tutor_color_F86A43))
                .append("\n" + ResourceUtils.getString(R.string.tutor_grade_upgrade_hint_suffix))
                .setColor(ResourceUtils.getColor(R.color.tutor_color_333333));

        // The inner container is given an explicit null click listener, while the close button and
        // the root view both get the listener that closes the overlay.
        ViewHolder.of(rootView)
                .setText(R.id.tutor_hint, hint.getText())
                .setOnClickListener(R.id.tutor_container_grade_upgrade, (View.OnClickListener) null)
                .setOnClickListener(R.id.tutor_close, closeListener);
        rootView.setOnClickListener(closeListener);

        gradeUpgradeDialog.setContentView(rootView);
        StatusBarUtils.setupWindow(gradeUpgradeDialog.getWindow());
        EyeShieldHelper.setEyeShield(gradeUpgradeDialog);
        // The server call and the local flag reset happen when the overlay is shown, not when it
        // closes, so the prompt is used up as soon as it appears. The request passes a null
        // listener, so its result is never looked at.
        gradeUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //调用upgrade通知服务器改变年级提示不再显示
                new UserProfileApi(ApiLogger.getInstance()).upgradeGrade(null);
                // Once the cleared flag is saved, the isGradeUpgraded check above stops later
                // calls whatever the server request returns.
                user.setGradeUpgraded(false);
                UserHelper.saveCurrentUser(user);
            }
        });
        return gradeUpgradeDialog;
    }

    /**
     * 如果用户是黑名单用户并停止后续流程
     *
     * @param activity 当前页面
     * @param user     用户
     * @return true如果用户是黑名单用户
     */
    public static boolean blockIfInBlackList(Activity activity, User user) {
        // A missing activity or user also counts as blocked, so the caller stops; only a
        // blacklisted user triggers the login page, which is launched from the application
        // context.
        if (activity == null || user == null) {
            return true;
        } else if (user.isInBlackList()) {
            ServiceLocator.getUserSession().launchLoginPage(ApplicationHelper.getApplication(), false, false, true);
            return true;
        } else {
            return false;
        }
    }
}
