/*
 * Shows the entry screen for changing the account phone. setupBody fills in the current identity,
 * wires the button and asks the server when the phone was last changed. The reply fills a tip
 * line, and an error or a blank time gives a fallback tip instead. Clicking the button opens
 * ModifyAccountVerifyFragment as a modal with request code 1. A RESULT_OK for that code closes
 * this screen, also with RESULT_OK.
 */
package com.bramenia.tutor.module.usercenter.security;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.module.usercenter.security.api.VerifyBeforeUpdateAccountApi;
import com.bramenia.tutor.module.usercenter.security.model.UserPhoneUpdatedInfo;
import com.zensazo.tutor.R;

public class ModifyAccountEntranceFragment extends HeadBodyFragment
  implements View.OnClickListener
{
  private TextView lastUpdateTimeTip;
  private TextView modifyAccountButton;

  /**
   * Both callbacks write to lastUpdateTimeTip, so this must run only after setupBody has found
   * that view.
   */
  private void fetchLastUpdateInfo()
  {
    new VerifyBeforeUpdateAccountApi(getToken()).getUserPhoneUpdatedInfo(new ApiCallback<UserPhoneUpdatedInfo>() {
      @Override
      public void onError(ApiError2 apiError) {
        showLastUpdateTip(ResourceUtils.getString(R.string.modify_phone_update_count_new_user_tip));
      }

      @Override
      public void onSuccess(UserPhoneUpdatedInfo updatedInfo) {
        super.onSuccess(updatedInfo);
        // A non-blank time is formatted into the tip. A null or blank time falls through to the
        // same new-user tip used on error.
        if (StringUtils.isNotBlank(updatedInfo.getLastUpdatedTime()))
        {
          showLastUpdateTip(String.format(ResourceUtils.getString(R.string.modify_phone_update_count_tip), new Object[] { updatedInfo.getLastUpdatedTime() }));
          return;
        }
        showLastUpdateTip(ResourceUtils.getString(R.string.modify_phone_update_count_new_user_tip));
      }
    });
  }

  private void showLastUpdateTip(String tip) {
    this.lastUpdateTimeTip.setText(tip);
  }

  @Override
  protected int getBodyLayoutId()
  {
    return R.layout.fragment_modify_account_entrance;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request code 1 matches the launchModal call in onClick. Any other code, or any other result,
    // goes to the base class.
    if ((requestCode == 1) && (resultCode == Activity.RESULT_OK))
    {
      setResultAndFinish(Activity.RESULT_OK, null);
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == R.id.modify_account_btn)
    {
      FrogLoggers.create("myAccount").click(new String[] { "changeMyAccount" });
      launchModal(ModifyAccountVerifyFragment.class, null, 1);
    }
  }

  @Override
  protected void setupBody(View view)
  {
    User user = UserHelper.getCurrentUser();
    // Without a user, the assertion reports the problem and the screen closes before any view is
    // bound or the fetch starts.
    if (user == null)
    {
      AssertHelper.assertTrue(false, "ModifyAccountEntranceFragment: User cannot be null!");
      finishWithAnimation();
      return;
    }
    TitleNavigationFactory.setTitle(this, R.string.modify_phone);
    ((TextView)findViewById(R.id.current_phone)).setText(ResourceUtils.getFormattedString(R.string.current_phone_x, new Object[] { user.getIdentity() }));
    this.modifyAccountButton = ((TextView)findViewById(R.id.modify_account_btn));
    this.modifyAccountButton.setOnClickListener(this);
    this.lastUpdateTimeTip = ((TextView)findViewById(R.id.tv_last_update_time_tip));
    // Fetched last, once lastUpdateTimeTip has been assigned.
    fetchLastUpdateInfo();
  }
}
