/*
 * Success callback for the user-info update that stores the new avatar id. It logs an
 * upload-success event, closes the status dialog and ends the crop view's export. It deletes the
 * cached crop, and the avatar capture as well when editSrcType is 1001. It then toasts and
 * finishes with RESULT_OK and no data.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.app.Activity;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.avatar.AvatarUtils;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.widget.image.CropImageView;
import com.bramenia.tutor.model.YTKUserInfo;
import com.zensazo.tutor.R;

class ClipAvatarFragment$4 implements ValueCallback2<YTKUserInfo> {
    final ClipAvatarFragment fragment;
    final CropImageView imageView;

    ClipAvatarFragment$4(ClipAvatarFragment fragment, CropImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void accept(YTKUserInfo ytkUserInfo) {
        FrogLoggers.create("myPortrait").event(new String[]{"uploadHeadPortraitSuccess"});
        fragment.dismissStatusDialog();
        imageView.endExport();
        // Same value that switches setupViewImpl to the capture-again labels; for any other source
        // only the crop cache is removed.
        if (fragment.editSrcType == 1001) {
            AvatarUtils.deleteAvatarCapture();
        }
        AvatarUtils.deleteCropCache();

        ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.tutor_upload_success));
        fragment.setResultAndFinish(Activity.RESULT_OK, null);
    }
}
