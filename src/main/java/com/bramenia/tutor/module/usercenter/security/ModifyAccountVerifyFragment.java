/*
 * Runs the verification step a signed-in user must pass before changing the account's phone
 * number: either re-entering their password or confirming a code texted to the current phone,
 * chosen once in setupBody from whether the user has a password. Button clicks land in onClick,
 * which starts the password check, the SMS-code check or the code request. A successful check
 * launches ModifyAccountFragment with request code 1, and onActivityResult closes this screen with
 * RESULT_OK when that step returns. The SMS path also runs a 60-second resend countdown, which
 * onDestroy stops.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.RsaEncryptor;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.widget.pressable.PressableTextView;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.infra.widget.business.CountdownTicker;
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper;
import com.bramenia.tutor.module.usercenter.security.api.VerifyBeforeUpdateAccountApi;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.R;

import kotlin.Unit;

public class ModifyAccountVerifyFragment extends HeadBodyFragment implements View.OnClickListener
{
    /**
     * Read once in setupBody. Every other method dereferences it without a check, so they rely on
     * setupBody having returned early when there is no signed-in user.
     */
    private User currentUser;

    /**
     * Set only on the phone-code path, and passwordInput only on the password path. The other
     * path's fields stay null, but onClick only reaches methods whose button that path wired up.
     */
    private EditText smsCodeInput;
    private TextView passwordInput;

    private TextView obtainSmsCodeButton;
    /**
     * Shared by every startCountdown call and stopped in onDestroy, so ticks stop touching the
     * button once the fragment is destroyed.
     */
    private CountdownTicker countDown = new CountdownTicker(1000L, new Handler());

    /**
     * Built during field initialization, so getToken() is evaluated when the fragment object is
     * constructed, not when the views are set up.
     */
    private VerifyBeforeUpdateAccountApi verifyApi = new VerifyBeforeUpdateAccountApi(getToken());

    @Override
    protected void setupBody(View bodyView)
    {
        currentUser = UserHelper.getCurrentUser();
        if (currentUser == null)
        {
            // With no signed-in user the screen closes before any view is wired, so none of the
            // click handlers can run.
            finishWithAnimation();
            return;
        }
        TitleNavigation titleNavigation = TitleNavigationFactory.create(this);
        // Email-identity accounts get no left button, and interceptBackPress also returns true for
        // them.
        if (isEmailAccount())
        {
            titleNavigation.hideLeft();
        }
        else
        {
            titleNavigation.setLeftText(R.string.tutor_cancel);
        }
        // The title reads "set phone number" for email accounts, which have no phone yet, and
        // "change phone number" otherwise.
        titleNavigation.setTitle(isEmailAccount() ? "设置手机号" : "更换手机号");
        if (getActivity() != null)
        {
            // Asks for the keyboard to be shown and tells the window not to resize or pan for it.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        initViews(bodyView);
    }

    private void initViews(View bodyView)
    {
        // A user who has a password confirms it; a user without one must prove control of the
        // current phone by SMS instead.
        if (currentUser.isPasswordExists())
        {
            setupConfirmPasswordViews(bodyView);
        }
        else
        {
            setupConfirmCurrentPhoneViews(bodyView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 matches the launch in goToNewPhoneStep. Any result from that step,
        // whatever its resultCode, finishes this screen with RESULT_OK and no data.
        if (requestCode == 1)
        {
            setResultAndFinish(Activity.RESULT_OK, (Intent)null);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean interceptBackPress()
    {
        // For email accounts this returns true without consulting the superclass; other accounts
        // use the default back handling.
        return isEmailAccount() || super.interceptBackPress();
    }

    private boolean isEmailAccount()
    {
        // The account type is derived from the identity string each time, not stored.
        AccountHelper.AccountType type = AccountHelper.detectAccountType(currentUser.getIdentity());
        return type == AccountHelper.AccountType.EMAIL;
    }

    /**
     * 确认当前手机接受验证码
     */
    private void setupConfirmCurrentPhoneViews(View bodyView)
    {
        // Only one of the two containers in fragment_modify_account_verify is visible at a time;
        // setupConfirmPasswordViews does the inverse.
        bodyView.findViewById(R.id.confirm_password_container).setVisibility(View.GONE);
        bodyView.findViewById(R.id.confirm_current_phone_container).setVisibility(View.VISIBLE);

        TextView currentPhone = (TextView)bodyView.findViewById(R.id.current_phone);
        currentPhone.setText(currentUser.getIdentity());
        smsCodeInput = (EditText)bodyView.findViewById(R.id.input_sms_code);
        obtainSmsCodeButton = (TextView)bodyView.findViewById(R.id.tutor_btn_obtain_sms_code);
        obtainSmsCodeButton.setOnClickListener(this);
        final PressableTextView btnConfirmCurrentPhone = (PressableTextView)bodyView.findViewById(R.id.btn_confirm_current_phone);
        btnConfirmCurrentPhone.setOnClickListener(this);

        smsCodeInput.addTextChangedListener(new TextWatcher()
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
                // The confirm button is enabled as soon as the code field is non-empty; no length
                // or format check happens here.
                btnConfirmCurrentPhone.setEnabled(s != null && s.length() > 0);
            }
        });
    }

    /**
     * 确认输入密码
     */
    private void setupConfirmPasswordViews(View bodyView)
    {
        bodyView.findViewById(R.id.confirm_password_container).setVisibility(View.VISIBLE);
        bodyView.findViewById(R.id.confirm_current_phone_container).setVisibility(View.GONE);

        passwordInput = (TextView)bodyView.findViewById(R.id.input_password);
        final TextView btnConfirmPassword = (TextView)bodyView.findViewById(R.id.btn_confirm_password);
        btnConfirmPassword.setOnClickListener(this);

        passwordInput.addTextChangedListener(new TextWatcher()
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
                btnConfirmPassword.setEnabled(s != null && s.length() > 0);
            }
        });

    }

    @Override
    public void onClick(View v)
    {
        // Ids are compared one after another, so each wired button maps to exactly one action.
        if (v.getId() == R.id.btn_confirm_password)
        {
            verifyPassword();
        }
        else if (v.getId() == R.id.btn_confirm_current_phone)
        {
            verifySmsCode();
        }
        else if (v.getId() == R.id.tutor_btn_obtain_sms_code)
        {
            execute();
        }
    }

    private void goToNewPhoneStep()
    {
        // The request code 1 here is what onActivityResult checks for.
        launch(ModifyAccountFragment.class, null, 1);
    }

    private void verifySmsCode()
    {
        showStatusDialog("正在验证");
        // Sends the current identity with the typed code. The status dialog stays up until a
        // callback dismisses it.
        verifyApi.verifyPhone(currentUser.getIdentity(), smsCodeInput.getText().toString(),
                new ApiCallback<Unit>()
                {
                    @Override
                    public void onSuccess(Unit result)
                    {
                        super.onSuccess(result);
                        // The response can arrive after the user leaves; the check keeps the
                        // callback from touching the dialog or launching navigation on a detached
                        // fragment.
                        if (getActivity() == null || isDetached())
                        {
                            return;
                        }
                        dismissStatusDialog();
                        goToNewPhoneStep();
                    }

                    @Override
                    public void onError(ApiError2 error)
                    {
                        super.onError(error);
                        if (getActivity() == null || isDetached())
                        {
                            return;
                        }
                        dismissStatusDialog();
                        // 403 means too many requests, 401 a wrong code and 408 an expired code;
                        // any other status goes to the shared API error display.
                        switch (error.getResponseCode())
                        {
                            case 403:
                                ToastUtils.showToast(R.string.tutor_request_too_frequent_try_later);
                                break;
                            case 401:
                                ToastUtils.showToast(R.string.tutor_sms_code_error);
                                break;
                            case 408:
                                ToastUtils.showToast(R.string.tutor_sms_code_expired_hint);
                                break;
                            default:
                                ApiErrorHelper.showApiError(error.toNetApiException());
                                break;
                        }
                    }

                    // Empty override: this screen adds no handling of its own for an unauthorized
                    // result.
                    @Override
                    public void onUnauthorized()
                    {
                    }
                }
        );
    }

    protected void verifyPassword()
    {
        String password = passwordInput.getText().toString();
        showStatusDialog("正在验证");
        String ciphertext;
        try
        {
            // The plain password is RSA-encrypted on the device and only the ciphertext is passed
            // to verifyPassword.
            ciphertext = RsaEncryptor.encrypt(password);
        }
        catch (Exception e)
        {
            Logger2.error(this, "Failed to encrypt password.");
            // An encryption failure is logged and rethrown unchecked, so the request is never
            // sent.
            throw new RuntimeException(e);
        }
        verifyApi.verifyPassword(ciphertext, new ApiCallback<Unit>()
        {
            // As in the SMS path, onSuccess checks that the fragment is still attached before it
            // touches the dialog and navigates.
            @Override
            public void onSuccess(Unit result)
            {
                super.onSuccess(result);
                if (getActivity() == null || isDetached())
                {
                    return;
                }
                dismissStatusDialog();
                goToNewPhoneStep();
            }

            @Override
            public void onError(ApiError2 error)
            {
                super.onError(error);
                dismissStatusDialog();
                // 401 shows the wrong-password message and 403 the too-frequent message; anything
                // else uses ApiErrorHelper.
                if (error.getResponseCode() == 401)
                {
                    ToastUtils.showToast(R.string.password_error);
                }
                else if (error.getResponseCode() == 403)
                {
                    ToastUtils.showToast(R.string.tutor_request_too_frequent_try_later);
                }
                else
                {
                    ApiErrorHelper.showApiError(error.toNetApiException());
                }
            }

            @Override
            public void onUnauthorized()
            {

            }
        });
    }

    private void execute()
    {
        showStatusDialog(R.string.tutor_sending_sms_code);
        // Requests a code for the current identity. On success the resend countdown starts;
        // failures are shown as a toast through ModifyPasswordFragment.showApiError.
        new AccountApi(this)
                .sendSmsCode(currentUser.getIdentity(), new SuccessOnlyCallback(new SuccessOnlyCallback.SuccessListener()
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
                        ModifyPasswordFragment.showApiError(getActivity(), e);
                        // Returning true marks the error as handled here, while the detached case
                        // returns false and leaves it to SuccessOnlyCallback.
                        return true;
                    }
                }));
    }

    private void startCountdown()
    {
        // The button is disabled up front, and the countdown target is 60 000 ms after the current
        // wall-clock time.
        long now = System.currentTimeMillis();

        obtainSmsCodeButton.setEnabled(false);
        countDown.start(now, now + 60 * 1000 /* 60秒倒计时 */, new CountdownTicker.TickListener()
        {
            @Override
            public void onTick(long start, long end, long now)
            {
                // The button is re-enabled only once now reaches end, so it cannot be tapped
                // during the countdown.
                obtainSmsCodeButton.setEnabled(end <= now);
                if (now < end)
                {
                    // Remaining seconds use integer division; for example, 59 500 ms left shows as
                    // 59 and 999 ms left shows as 0.
                    obtainSmsCodeButton.setText(ResourceUtils
                            .getFormattedString(R.string.tutor_wait_for_x_seconds, (end - now) / 1000));
                }
                else
                {
                    obtainSmsCodeButton.setText(R.string.tutor_retry_obtain_sms_code);
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Stops the ticker before the views go away.
        countDown.stop();
        super.onDestroy();
    }

    @Override
    protected int getBodyLayoutId()
    {
        return R.layout.fragment_modify_account_verify;
    }

}
