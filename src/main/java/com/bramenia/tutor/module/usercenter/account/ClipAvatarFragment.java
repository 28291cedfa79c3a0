/*
 * Screen that shows a picked image in a CropImageView and uploads the cropped result as an avatar.
 * Each of getLayoutId, onCreate, setupView, initImage, cropAvatar and updateAvatarIdInUserInfo
 * only builds an AspectJ join point, packs it with its arguments into a closure and passes that to
 * TutorAspect.weaveTutor; the closures' run methods call the static methods here that do the work.
 * onCreate reads the image Uri and two flags from the arguments, and setupView loads the image and
 * wires the cancel and crop listeners. A crop click saves a 500 by 500 bitmap and uploads it,
 * after which the callbacks either return the image id or write it into the user info.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.base.fragment.PresenterFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.avatar.AvatarUtils;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.widget.image.CropImageView;
import com.bramenia.tutor.model.YTKUserInfo;
import com.zensazo.tutor.R;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择头像页面
 */
public class ClipAvatarFragment extends PresenterFragment {

    // 切面织入所需的连接点信息
    private static JoinPoint.StaticPart getLayoutResIdJoinPoint = null;
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart setupViewJoinPoint = null;
    private static JoinPoint.StaticPart initImageJoinPoint = null;
    private static JoinPoint.StaticPart cropAvatarJoinPoint = null;
    private static JoinPoint.StaticPart updateAvatarIdJoinPoint = null;

    /**
     * Package-private so ClipAvatarFragment$3 can read it; it is false unless the arguments carry
     * extra_is_from_name_guide as true.
     */
    boolean fromNameGuide;

    /**
     * Null when the arguments lack raw_image_uri; initImageImpl treats that as a failed selection.
     */
    private Uri rawImageUri;

    /**
     * Bundle.getInt gives 0 when edit_src_type is absent; only 1001 changes behaviour, selecting
     * the capture labels and the capture-file cleanup in ClipAvatarFragment$4.
     */
    int editSrcType;

    static {
        // Runs when the class loads, so every static join-point part is set before any instance
        // method passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Each static part records the woven method's name, declaring type, parameter types and names,
     * declared exceptions and return type; the join points built from them are what TutorAspect
     * receives.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ClipAvatarFragment.java", ClipAvatarFragment.class);
        getLayoutResIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment", "", "", "", "int"), 53);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 58);
        setupViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 66);
        initImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initImage",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment",
                "com.bramenia.tutor.infra.widget.image.CropImageView", "imageView", "java.io.IOException", "void"),
                107);
        cropAvatarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "cropAvatar",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment",
                "com.bramenia.tutor.infra.widget.image.CropImageView", "imageView", "", "void"), 117);
        updateAvatarIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateAvatarIdInUserInfo",
                "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment",
                "java.lang.String:com.bramenia.tutor.infra.widget.image.CropImageView", "avatarId:imageView", "",
                "void"), 156);
    }

    /**
     * Static bridge so ClipAvatarFragment$3, a separate class, can reach the private
     * updateAvatarIdInUserInfo.
     */
    static void accessUpdateAvatarIdInUserInfo(ClipAvatarFragment fragment, String avatarId, CropImageView imageView) {
        fragment.updateAvatarIdInUserInfo(avatarId, imageView);
    }

    @Override
    protected int getLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLayoutResIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, joinPoint};
            // weaveTutor returns Object, so LayoutResIdClosure boxes the layout id with
            // Conversions.intObject and it is unboxed here.
            return Conversions.intValue(aspect.weaveTutor(new LayoutResIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * super.onCreate runs first, as Android fragments require. getArguments is dereferenced three
     * times, so the fragment must be created with an arguments bundle.
     */
    static final void initArguments(ClipAvatarFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superOnCreate(savedInstanceState);
        fragment.rawImageUri = (Uri) fragment.getArguments().getParcelable("raw_image_uri");
        fragment.editSrcType = fragment.getArguments().getInt("edit_src_type");
        fragment.fromNameGuide = fragment.getArguments().getBoolean("extra_is_from_name_guide", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.weaveTutor(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Order matters: the base view setup runs first, then the labels are set and the image is
     * loaded, and only then are the listeners attached. A failed load still reaches the listener
     * step even though setResultAndFinish has been called.
     */
    static final void setupViewImpl(ClipAvatarFragment fragment, LayoutInflater inflater, View contentView,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superSetupView(inflater, contentView, savedInstanceState);
        // With editSrcType 1001 the buttons read capture-again and use-this-picture; any other
        // value gives cancel and use-this-photo.
        ViewHolder.of(contentView)
                .setText(R.id.tutor_cancel, fragment.editSrcType == 1001 ?
                        ResourceUtils.getString(R.string.tutor_capture_again) : ResourceUtils.getString(R.string.tutor_cancel))
                .setText(R.id.tutor_crop, fragment.editSrcType == 1001 ?
                        ResourceUtils.getString(R.string.tutor_use_this_picture) : ResourceUtils.getString(R.string.tutor_use_this_photo));

        final CropImageView imageView = contentView.findViewById(R.id.tutor_image);
        // initImage declares IOException; the handler reacts as initImageImpl does on a missing
        // image, with a select-failed toast and RESULT_CANCELED.
        try {
            fragment.initImage(imageView);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(ResourceUtils.getString(R.string.tutor_select_failed));
            fragment.setResultAndFinish(Activity.RESULT_CANCELED, null);
        }
        // The crop listener keeps this imageView, so every later click crops the view filled by
        // initImage above.
        ViewHolder.of(contentView)
                .setOnClickListener(R.id.tutor_cancel, new ClipAvatarFragment$2(fragment))
                .setOnClickListener(R.id.tutor_crop, new ClipAvatarFragment$1(fragment, imageView));
    }

    @Override
    protected void setupView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupViewJoinPoint, this, this,
                    new Object[]{inflater, contentView, savedInstanceState});
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, inflater, contentView, savedInstanceState, joinPoint};
            aspect.weaveTutor(new SetupViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The throws clause only satisfies the try/catch in setupViewImpl; any Throwable from the
     * woven call leaves through rethrow unchanged.
     */
    private void initImage(CropImageView imageView) throws IOException {
        try {
            JoinPoint joinPoint = Factory.makeJP(initImageJoinPoint, this, this, imageView);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, imageView, joinPoint};
            aspect.weaveTutor(new InitImageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * There is a single failure path for a null Uri, a null view or a bitmap that fails to load: a
     * select-failed toast and RESULT_CANCELED. Only a loaded bitmap returns early.
     */
    static final void initImageImpl(ClipAvatarFragment fragment, CropImageView imageView, JoinPoint joinPoint) {
        try {
            Uri rawImageUri = fragment.rawImageUri;
            if (rawImageUri != null && imageView != null) {
                Bitmap bitmap = BitmapUtils.loadBitmapFromUri(rawImageUri, 2048);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            }
            ToastUtils.show(ResourceUtils.getString(R.string.tutor_select_failed));
            fragment.setResultAndFinish(Activity.RESULT_CANCELED, null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * 打裁剪截头像
     */
    final void cropAvatar(CropImageView imageView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(cropAvatarJoinPoint, this, this, imageView);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, imageView, joinPoint};
            aspect.weaveTutor(new CropAvatarClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The network check comes first, so when offline no bitmap is scaled, no cache file is written
     * and no dialog is shown.
     */
    static final void cropAvatarImpl(ClipAvatarFragment fragment, CropImageView imageView, JoinPoint joinPoint) {
        if (!NetworkHelper2.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.tutor_api_net_error));
            return;
        }

        // The crop is stretched to exactly 500 by 500 with filtering, whatever its shape; for
        // example, a 1000 by 800 crop is halved in width and scaled by 0.625 in height.
        Bitmap cropAvatarBitmap = Bitmap.createScaledBitmap(imageView.getCroppedBitmap(), 500, 500, true);
        // The upload takes a file path, not the bitmap, so it starts only when saveCropCache
        // reports success. Otherwise the upload-failed toast appears without the status dialog.
        if (AvatarUtils.saveCropCache(cropAvatarBitmap)) {
            fragment.showStatusDialog(ResourceUtils.getString(R.string.tutor_is_uploading));
            AvatarUtils.uploadAvatar(AvatarUtils.getAvatarPath("crop_cache"), new ClipAvatarFragment$3(fragment, imageView));
        } else {
            ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.tutor_upload_failed));
        }
    }

    /**
     * Sends a user info object with only the avatar id set, serialized with GsonHelper.toJson2.
     * DataHandler parses the reply as YTKUserInfo and routes success to ClipAvatarFragment$4 and
     * errors to ClipAvatarFragment$5, both of which close the status dialog opened in
     * cropAvatarImpl.
     */
    static final void updateAvatarIdInUserInfoImpl(ClipAvatarFragment fragment, String avatarId,
            CropImageView imageView, JoinPoint joinPoint) {
        YTKUserInfo userInfo = new YTKUserInfo();
        userInfo.setAvatarId(avatarId);
        String jsonBody = GsonHelper.toJson2(userInfo);
        new AccountApi(fragment).updateUserInfo(jsonBody, new DataHandler<>(
                new ClipAvatarFragment$4(fragment, imageView),
                new ClipAvatarFragment$5(fragment, imageView),
                YTKUserInfo.class));
    }

    private void updateAvatarIdInUserInfo(String avatarId, CropImageView imageView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateAvatarIdJoinPoint, this, this, avatarId, imageView);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, avatarId, imageView, joinPoint};
            aspect.weaveTutor(new UpdateAvatarClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reached only through LayoutResIdClosure; the layout does not depend on the arguments.
     */
    static final int getLayoutResIdImpl(ClipAvatarFragment fragment, JoinPoint joinPoint) {
        return R.layout.tutor_fragment_clip_portrait;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static initArguments cannot use super itself, so it calls the base onCreate through this
     * method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same role for setupViewImpl: it runs the base class's setupView before this screen's own
     * view work.
     */
    private void superSetupView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.setupView(inflater, contentView, savedInstanceState);
    }
}
