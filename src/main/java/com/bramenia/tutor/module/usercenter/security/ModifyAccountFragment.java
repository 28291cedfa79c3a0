/*
 * Lets the user enter a new phone number, request an SMS code for it and submit both to change the
 * account. One TextWatcher on both inputs keeps the send button enabled only when the countdown
 * has finished and the phone is valid. It keeps the confirm button enabled only when the phone is
 * valid and a code is typed. Sending a code starts a 60 second CountdownTicker that relabels the
 * send button on each tick. Confirming shows a dialog and then calls AccountApi. Network callbacks
 * act on the UI only while the fragment is attached to an activity.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.NetworkStateHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.widget.pressable.PressableTextView;
import com.bramenia.android.mediator.customerservice.CustomerServiceUris;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.api.SmsCodeApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper2;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.network.HttpStatusUtils;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.widget.business.AccountValidator;
import com.bramenia.tutor.infra.widget.business.CountdownTicker;
import com.zensazo.tutor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ModifyAccountFragment extends HeadBodyFragment
  implements View.OnClickListener
{
  private User currentUser;
  private EditText phoneInput;
  private TextView sendCodeButton;
  private FrogLogger accountEventLogger = FrogLoggers.create("myAccount");
  private PressableTextView confirmButton;
  /**
   * Ticks every 1000 ms on a Handler created here, which binds to the looper of the thread that
   * constructs the fragment. isFinished gates the send button.
   */
  private CountdownTicker smsCountdownTimer = new CountdownTicker(1000L, new Handler());
  private EditText smsCodeInput;
  /**
   * Shared by phoneInput and smsCodeInput, so an edit in either one re-evaluates both buttons. The
   * send button stays disabled while a countdown runs, even for a valid number.
   */
  private TextWatcher phoneTextWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable s)
    {
      ModifyAccountFragment.this.sendCodeButton.setEnabled(ModifyAccountFragment.this.smsCountdownTimer.isFinished() && ModifyAccountFragment.this.isPhoneInputValid());
      ModifyAccountFragment.this.confirmButton.setEnabled(ModifyAccountFragment.this.isPhoneInputValid() && !TextUtils.isEmpty(ModifyAccountFragment.this.smsCodeInput.getText()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
  };

  @Override
  protected int getBodyLayoutId()
  {
    return R.layout.fragment_modify_account;
  }

  /**
   * Reads the phone field fresh on every call and checks it with AccountValidator.isValidMobile,
   * so no cached value can go stale.
   */
  private boolean isPhoneInputValid()
  {
    return AccountValidator.isValidMobile(this.phoneInput.getText().toString());
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == R.id.tutor_btn_obtain_sms_code)
      requestSmsCode();
    else if (view.getId() == R.id.btn_confirm_change_phone)
      showConfirmDialog();
  }

  @Override
  protected void setupBody(View body)
  {
    // Adjust-nothing keeps the layout from resizing when the keyboard opens, and state-visible
    // asks for the keyboard to be shown. This step is skipped when there is no activity.
    if (getActivity() != null)
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    // Cached for requestSmsCode, which refuses a number equal to this user's identity.
    this.currentUser = UserHelper.getCurrentUser();
    this.phoneInput = ((EditText)body.findViewById(R.id.input_phone_num));
    this.smsCodeInput = ((EditText)body.findViewById(R.id.input_sms_code));
    this.sendCodeButton = ((TextView)body.findViewById(R.id.tutor_btn_obtain_sms_code));
    this.confirmButton = ((PressableTextView)body.findViewById(R.id.btn_confirm_change_phone));
    this.phoneInput.addTextChangedListener(this.phoneTextWatcher);
    this.phoneInput.requestFocus();
    this.smsCodeInput.addTextChangedListener(this.phoneTextWatcher);
    // Starts disabled because the empty phone field is not a valid number. The watcher enables it
    // once a valid number is typed.
    this.sendCodeButton.setEnabled(false);
    this.sendCodeButton.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
  }

  @Override
  protected void setupHead(View head)
  {
    TitleNavigationFactory.setTitle(this, R.string.confirm_new_phone);
    TitleNavigationFactory.getNavigation(this).setLeftText(R.string.tutor_cancel);
  }

  /**
   * Does nothing when there is no activity. Otherwise the positive button's handler dismisses the
   * dialog itself and then submits the change.
   */
  private void showConfirmDialog()
  {
    if (getActivity() == null)
      return;
    new ConfirmDialog(getActivity())
        .setDescription(ResourceUtils.getString(R.string.modify_phone_dialog_tip))
        .setPositiveButton(ResourceUtils.getString(R.string.confirm_change), false, new Function1<DialogInterface, Unit>()
        {
          @Override
          public Unit invoke(DialogInterface dialog)
          {
            dialog.dismiss();
            ModifyAccountFragment.this.submitAccountChange();
            return Unit.INSTANCE;
          }
        })
        .setNegativeButton()
        .show();
    this.phoneInput.clearFocus();
    this.smsCodeInput.clearFocus();
  }

  /**
   * Reads both inputs once into locals, so the success handler stores exactly the phone that was
   * sent, even if the field changes later. The status dialog shown here is dismissed by either
   * handler while the fragment is attached.
   */
  private void submitAccountChange()
  {
    String phone = this.phoneInput.getText().toString();
    String smsCode = this.smsCodeInput.getText().toString();
    showStatusDialog(R.string.changing_account);
    new AccountApi(this)
        .updateAccount(phone, smsCode, new SuccessOnlyCallback(() -> handleChangeAccountSuccess(phone), error -> handleChangeAccountError(error)));
  }

  private void handleChangeAccountSuccess(String newPhone)
  {
    this.accountEventLogger.event(new String[] { "changeMyAccountSuccessDisplay" });
    // The event is logged even when detached. The toast, the identity update and the account
    // refresh happen only while attached to an activity.
    if (getActivity() != null && !isDetached())
    {
      dismissStatusDialog();
      ToastUtils.show(R.string.change_account_success);
      UserHelper.updateIdentity(newPhone);
      UserHelper.onAccountUpdated(getActivity(), false, true);
    }
  }

  /**
   * Returns true once the error is handled on screen, and false when detached. A 409 shows the
   * already-registered dialog, and codes failing isNot9xx show a network error toast. Otherwise
   * the server message is logged and toasted if exception data exists. Without that data, only the
   * status dialog is closed.
   */
  private boolean handleChangeAccountError(NetApiException error)
  {
    if (getActivity() != null && !isDetached())
    {
      dismissStatusDialog();
      // 409: the new phone is already registered
      if (error.code == 409)
        showAccountRegisteredDialog();
      else if (!HttpStatusUtils.isNot9xx(error.code))
        ToastUtils.show(R.string.tutor_api_net_error);
      else if (error.getApiExceptionData() != null)
      {
        String message = error.getApiExceptionData().message;
        LogEvent.create("/debug/modifyAccount/error").put("errorCode", Integer.valueOf(error.code))
            .put("message", message).send();
        ToastUtils.show(message);
      }
      return true;
    }
    return false;
  }

  private void requestSmsCode()
  {
    // Refuses to send a code to the phone already on the account, before any network check.
    if (TextUtils.equals(this.phoneInput.getText(), this.currentUser.getIdentity()))
    {
      ToastUtils.show(getActivity(), R.string.new_account_same_as_current);
      return;
    }
    if (!NetworkStateHelper.isNetworkAvailable(getActivity()))
    {
      ToastUtils.show(this, R.string.tutor_api_net_error);
      return;
    }
    // Each path below closes the status dialog opened here: the success listener, the error
    // listener while attached, or the catch block if sendSmsCode throws synchronously.
    showStatusDialog(R.string.tutor_sending_sms_code);
    try
    {
      new SmsCodeApi(this).sendSmsCode(this.phoneInput.getText().toString(),
          new SuccessOnlyCallback(new SuccessOnlyCallback.SuccessListener()
          {
            @Override
            public void onSuccess()
            {
              if (ModifyAccountFragment.this.getActivity() != null && !ModifyAccountFragment.this.isDetached())
              {
                ModifyAccountFragment.this.dismissStatusDialog();
                ToastUtils.show(ModifyAccountFragment.this, R.string.tutor_sending_sms_code_success);
                ModifyAccountFragment.this.startCountdown();
              }
            }
          }, new ErrorListener()
          {
            @Override
            public boolean onError(NetApiException error)
            {
              if (ModifyAccountFragment.this.getActivity() != null && !ModifyAccountFragment.this.isDetached())
              {
                ModifyAccountFragment.this.dismissStatusDialog();
                // 403 and 412 both show the too-frequent toast. Among other codes, 503 shows the
                // SMS service toast, 409 shows the already-registered dialog, and the rest go to
                // ApiErrorHelper2.
                if (error.code != 403 && error.code != 412)
                {
                  if (error.code == 503)
                    ToastUtils.show(R.string.tutor_sms_service_error);
                  else if (error.code == 409)
                    ModifyAccountFragment.this.showAccountRegisteredDialog();
                  else
                    ApiErrorHelper2.showApiError(ModifyAccountFragment.this.getActivity(), error);
                }
                else
                {
                  ToastUtils.show(R.string.tutor_request_too_frequent_try_later);
                }
                return true;
              }
              return false;
            }
          }));
    }
    catch (Exception e)
    {
      dismissStatusDialog();
      ToastUtils.show(this, R.string.tutor_api_server_error);
    }
  }

  /**
   * Used by both the SMS error path and the submit error path. The positive button routes to
   * customer service, and the negative button is labelled for typing the number again.
   */
  private void showAccountRegisteredDialog()
  {
    String message = ResourceUtils.getString(R.string.account_already_registered_tip);
    new ConfirmDialog(getActivity()).setDescription(message).setPositiveButton(new Function1<DialogInterface, Unit>()
    {
      @Override
      public Unit invoke(DialogInterface dialog)
      {
        dialog.dismiss();
        Router.routeFromFragment(ModifyAccountFragment.this, CustomerServiceUris.getCustomerServiceUri(false), null);
        return Unit.INSTANCE;
      }
    }, ResourceUtils.getString(R.string.contact_customer_service))
        .setNegativeButton(ResourceUtils.getString(R.string.input_phone_again)).show();
  }

  private void startCountdown()
  {
    long currentTimeMillis = System.currentTimeMillis();
    // Disabled at once, so the button cannot be tapped again before the first tick arrives.
    this.sendCodeButton.setEnabled(false);
    // the SMS code can be requested again after 60 seconds
    this.smsCountdownTimer.start(currentTimeMillis, 60000L + currentTimeMillis, new CountdownTicker.TickListener()
    {
      @Override
      public void onTick(long startTime, long endTime, long currentTime)
      {
        // Each tick shows the whole seconds left by integer division; for example, 59500 ms left
        // shows 59. Once the current time reaches the end, the button is re-enabled with the retry
        // label.
        ModifyAccountFragment.this.sendCodeButton.setEnabled(endTime <= currentTime);
        if (currentTime < endTime)
          ModifyAccountFragment.this.sendCodeButton.setText(ResourceUtils.getFormattedString(R.string.tutor_wait_for_x_seconds,
              Long.valueOf((endTime - currentTime) / 1000L)));
        else
          ModifyAccountFragment.this.sendCodeButton.setText(R.string.tutor_retry_obtain_sms_code);
      }
    });
  }
}
