/*
 * Lets the signed-in user set a new password after confirming an SMS code sent to their account
 * identity. initViews wires the fields, registers a shared TextWatcher through execute() and sets
 * the first button states. A code request starts a 60-second countdown, tracked in
 * countDownEndTime and smsCodeSent, that controls the resend button's state and label. Submitting
 * checks the two password fields, encrypts the new password and sends it with the SMS code; on
 * success the user is sent to login. The static error helpers are also used by
 * ModifyAccountVerifyFragment.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.widget.pressable.PressableTextView;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.infra.network.HttpStatusUtils;
import com.bramenia.tutor.infra.widget.business.AccountValidator;
import com.bramenia.tutor.infra.widget.business.PasswordChecker;
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper;
import com.zensazo.tutor.R;

public class ModifyPasswordFragment extends BaseViewFragment implements View.OnClickListener
{
    private TitleNavigation titleNavigation;

    private EditText smsCodeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private PressableTextView confirmButton;
    private TextView errorHint;
    private TextView obtainSmsCodeButton;

    private User currentUser;

    /**
     * Wall-clock end of the resend countdown in milliseconds. The initial 0 is always in the past,
     * so no countdown is running.
     */
    private long countDownEndTime = 0L;
    /**
     * Once true, the idle resend button reads "retry" instead of "obtain"; it is never reset.
     */
    private boolean smsCodeSent = false;

    @Override
    protected void initViews(LayoutInflater inflater, View rootView, Bundle savedInstanceState)
    {
        super.initViews(inflater, rootView, savedInstanceState);
        currentUser = UserHelper.getCurrentUser();
        if (currentUser == null)
        {
            // Without a signed-in user the screen closes before any view is wired, so handlers
            // that read currentUser never run.
            finishWithAnimation();
            return;
        }

        titleNavigation = TitleNavigationFactory.create(this);
        titleNavigation.hideRight();

        setTextString(R.id.tutor_phone_num, currentUser.getIdentity());

        smsCodeInput = (EditText) findViewById(R.id.tutor_sms_code);
        // Focus on the code field together with SOFT_INPUT_STATE_VISIBLE below opens the keyboard
        // on that field. No code is requested automatically.
        smsCodeInput.requestFocus();
        obtainSmsCodeButton = (TextView) findViewById(R.id.tutor_btn_obtain_sms_code);
        obtainSmsCodeButton.setOnClickListener(this);

        newPasswordInput = (EditText) findViewById(R.id.tutor_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.tutor_password_confirm);
        errorHint = (TextView) findViewById(R.id.tutorSetPasswordErrorHint);
        confirmButton = (PressableTextView) findViewById(R.id.tutor_set_password_confirmButton);
        // Any previous error is hidden before validation, so only messages from this attempt are
        // shown.
        confirmButton.setOnClickListener(v -> {
            hideErrorHint();
            submitNewPassword();
        });

        // execute() only attaches the text watchers; refreshSubmitState then sets the first
        // confirm-button state and the idle "obtain" label.
        execute();
        refreshSubmitState();
        if (getActivity() != null)
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    /**
     * 点击获取验证码
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tutor_btn_obtain_sms_code)
        {
            requestSmsCode();
        }
    }

    /**
     * 向服务端发起获取验证码请求
     */
    private void requestSmsCode()
    {
        // With no connection the request is skipped and the network error is shown inline, leaving
        // the button state unchanged.
        if (!NetworkHelper2.isConnected())
        {
            showErrorRes(errorHint, R.string.tutor_api_net_error);
            return;
        }

        showStatusDialog(R.string.tutor_sending_sms_code);
        // smsCodeSent is set before the request, so even a failed attempt makes the re-enabled
        // button read "retry".
        smsCodeSent = true;
        obtainSmsCodeButton.setEnabled(false);
        new AccountApi(this).sendSmsCode(currentUser.getIdentity(), new SuccessOnlyCallback(new SuccessOnlyCallback.SuccessListener()
        {
            @Override
            public void onSuccess()
            {
                if (getActivity() == null || isDetached())
                {
                    return;
                }
                dismissStatusDialog();
                ToastUtils.showToast(getActivity(), ResourceUtils.getString(R.string.tutor_sending_sms_code_success));
                startCountdown();
            }
        }, new ErrorListener()
        {
            @Override
            public boolean onError(NetApiException e)
            {
                if (getActivity() == null || isDetached())
                {
                    return false;
                }
                dismissStatusDialog();
                // No countdown was started, so this re-enables the button right away with the
                // "retry" label.
                updateCountdownButton();
                showErrorOnFailure(getActivity(), errorHint, e);
                return true;
            }
        }));
    }

    /**
     * Public so ModifyAccountVerifyFragment can reuse the same code-to-message mapping as a toast.
     */
    public static void showApiError(Context context, NetApiException e)
    {
        ToastUtils.showToast(context, getErrorStringRes(e));
    }

    private static void showErrorOnFailure(Context context, TextView textView, NetApiException e)
    {
        int res = getErrorStringRes(e);
        // Only 403 (too frequent) is a toast; every other error goes into the inline hint
        // TextView.
        if (e.code == 403)
        {
            // 403 用 toast 提示，其余显示在错误提示中
            ToastUtils.showToast(context, res);
        }
        else
        {
            showErrorRes(textView, res);
        }
    }

    private static int getErrorStringRes(NetApiException e)
    {
        switch (e.code)
        {
            case 400:
                return R.string.tutor_phone_number_invalid;

            case 403:
                return R.string.tutor_request_too_frequent_try_later;

            case 503:
                return R.string.tutor_sms_service_error;

            default:
                // Unmapped codes pick between the generic "try later" text and the network error
                // text, depending on HttpStatusUtils.isNot9xx.
                if (HttpStatusUtils.isNot9xx(e.code))
                {
                    return R.string.tutor_obtain_sms_code_other_error_try_later;
                }
                return R.string.tutor_api_net_error;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown()
    {
        // Uses TimeUtils time, the same clock isCountingDown and updateCountdownButton read.
        countDownEndTime = TimeUtils.currentTimeMillis() + 60 * 1000;
        obtainSmsCodeButton.setEnabled(false);

        obtainSmsCodeButton.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Stops the polling loop once the fragment has left its activity.
                if (getActivity() == null || isDetached())
                {
                    return;
                }
                // Reposts every 200 ms while time remains. The pass after the end time skips the
                // repost but still updates, so the button returns to "retry" and is enabled.
                if (countDownEndTime > TimeUtils.currentTimeMillis())
                {
                    obtainSmsCodeButton.postDelayed(this, 200);
                }
                updateCountdownButton();
            }
        });
    }

    private void updateCountdownButton()
    {
        if (isCountingDown())
        {
            obtainSmsCodeButton.setEnabled(false);
            // With 45 900 ms left, integer division shows 45 seconds.
            obtainSmsCodeButton.setText(getString(R.string.tutor_wait_for_x_seconds, (countDownEndTime - TimeUtils.currentTimeMillis()) / 1000));
        }
        else
        {
            obtainSmsCodeButton.setEnabled(true);
            obtainSmsCodeButton.setText(smsCodeSent
                    ? R.string.tutor_retry_obtain_sms_code : R.string.tutor_obtain_sms_code);
        }
    }

    private boolean isCountingDown()
    {
        return countDownEndTime > TimeUtils.currentTimeMillis();
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword()
    {
        String newPassword = newPasswordInput.getText().toString();
        String passwordConfirm = confirmPasswordInput.getText().toString();
        // A non-empty result from checkRequired means a field is blank; that text is shown and
        // nothing is sent.
        String requiredHint = AccountValidator.checkRequired(newPassword, passwordConfirm);
        if (!TextUtils.isEmpty(requiredHint))
        {
            showErrorText(errorHint, requiredHint);
            return;
        }

        // An empty result stops the submission here; this method shows nothing itself for that
        // case.
        String encrypted = AccountHelper.validateAndEncryptPassword(getActivity(), newPassword, passwordConfirm);
        if (TextUtils.isEmpty(encrypted))
        {
            return;
        }

        showStatusDialog(R.string.tutor_loading);
        String smsCode = smsCodeInput.getText().toString();
        // Sends the identity, the typed SMS code and the encrypted new password in one
        // loginByPassword call.
        new AccountApi(this).loginByPassword(currentUser.getIdentity(), smsCode, encrypted,
                new SuccessOnlyCallback(new SuccessOnlyCallback.SuccessListener()
                {
                    @Override
                    public void onSuccess()
                    {
                        if (getActivity() == null || isDetached())
                        {
                            return;
                        }
                        dismissStatusDialog();
                        ToastUtils.showToast(getActivity(), "修改密码成功");
                        onPasswordResetDone();
                    }
                }, new ErrorListener()
                {
                    @Override
                    public boolean onError(NetApiException e)
                    {
                        if (getActivity() == null || isDetached())
                        {
                            return false;
                        }
                        dismissStatusDialog();
                        // In this flow 408 shows the expired-code hint and 403 the wrong-code
                        // hint; all other failures show a fixed failure text.
                        if (e.code == 408)
                        {
                            showErrorRes(errorHint, R.string.tutor_sms_code_expired_hint);
                        }
                        else if (e.code == 403)
                        {
                            showErrorRes(errorHint, R.string.tutor_sms_code_error);
                        }
                        else
                        {
                            showErrorText(errorHint, "修改密码失败");
                        }
                        return true;
                    }
                }));
    }

    private static void showErrorRes(TextView errorHint, int resId)
    {
        showErrorText(errorHint, ResourceUtils.getString(resId));
    }

    private static void showErrorText(TextView errorHint, String message)
    {
        errorHint.setText(message);
        errorHint.setVisibility(View.VISIBLE);
    }

    private void hideErrorHint()
    {
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when
        // errors come and go.
        errorHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Protected so subclasses can change where the user goes after a successful reset; here it is
     * the login screen.
     */
    protected void onPasswordResetDone()
    {
        UserHelper.navigateToLogin(getActivity());
    }

    /**
     * 当所有框都填写时，确认按钮才是可用的
     */
    private void execute()
    {
        // One watcher instance serves all three fields, so an edit to any of them recomputes the
        // submit state.
        TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                refreshSubmitState();
            }
        };

        smsCodeInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);
    }

    /**
     * 按钮的状态和字符串的更改
     */
    private void refreshSubmitState()
    {
        // PasswordChecker judges the three fields together; the countdown button is refreshed as a
        // side effect of every edit.
        boolean validFormFields = PasswordChecker.isValidFormFields(
                smsCodeInput.getText(), newPasswordInput.getText(), confirmPasswordInput.getText());
        confirmButton.setEnabled(validFormFields);
        updateCountdownButton();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.tutor_fragment_modify_password;
    }
}
