/*
 * Error callback for the user-info update. It undoes the upload UI state, closing the status
 * dialog and ending the crop view's export, and shows the upload-failed toast.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.widget.image.CropImageView;
import com.zensazo.tutor.R;

class ClipAvatarFragment$5 implements ErrorListener {
    final ClipAvatarFragment fragment;
    final CropImageView imageView;

    ClipAvatarFragment$5(ClipAvatarFragment fragment, CropImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public boolean onError(NetApiException exception) {
        fragment.dismissStatusDialog();
        imageView.endExport();
        ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.tutor_upload_failed));
        // Always returns true, whatever the exception; the fragment stays open so the user can try
        // again.
        return true;
    }
}
