/*
 * Receives the outcome of the avatar image upload started by cropAvatarImpl. On success the image
 * id either goes back to the caller in the result intent, when the fragment was opened from the
 * name guide, or is written into the user info through
 * ClipAvatarFragment.accessUpdateAvatarIdInUserInfo. On error it closes the status dialog, ends
 * the crop view's export and shows the upload-failed toast.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.app.Activity;
import android.content.Intent;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.widget.image.CropImageView;
import com.zensazo.tutor.R;

class ClipAvatarFragment$3 implements ImageUploadHelper.UploadCallback {
    final ClipAvatarFragment fragment;
    final CropImageView imageView;

    ClipAvatarFragment$3(ClipAvatarFragment fragment, CropImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(ImageUploadHelper.ImageMeta imageMeta) {
        // Name-guide flow: finishes at once with RESULT_OK and the id under extra_clip_avatar_id,
        // skipping the user-info update that the other branch starts.
        if (fragment.fromNameGuide) {
            Intent intent = new Intent();
            intent.putExtra("extra_clip_avatar_id", imageMeta.getImageId());
            imageView.endExport();
            ToastUtils.show(R.string.tutor_upload_success);
            fragment.setResultAndFinish(Activity.RESULT_OK, intent);
        } else {
            ClipAvatarFragment.accessUpdateAvatarIdInUserInfo(fragment, imageMeta.getImageId(), imageView);
        }
    }

    @Override
    public void onError(ApiError2 apiError) {
        // Mirrors ClipAvatarFragment$5, so a failed upload and a failed user-info update leave the
        // screen in the same state.
        fragment.dismissStatusDialog();
        imageView.endExport();
        ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.tutor_upload_failed));
    }
}
