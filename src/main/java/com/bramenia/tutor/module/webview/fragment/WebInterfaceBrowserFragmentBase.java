/*
 * Implements the native side of a JavaScript bridge for an embedded web page: it registers itself
 * as every delegate on the WebViewInterface, and each page request (login, navigation bar buttons,
 * sharing, photos, image upload, payment, speech grading, cart, video, zipped pages) is handled
 * here and answered by calling a JavaScript trigger through evalJs. Requests that leave the screen
 * keep their bean in a field, which onSaveInstanceState and onCreate carry across recreation,
 * until onActivityResult or a helper listener delivers the outcome. Results that arrive before the
 * page's script is ready are held until onJsLoadComplete sets jsReady and flushes them. The
 * navigation bar's right button always runs whatever listener rightClickListener currently holds,
 * and the collapsing header follows the page's scroll position.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.payment.PaymentHelper;
import com.vallenix.tutor.live.speaking.DownstreamMessage;
import com.google.gson.JsonObject;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewLinks;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.navigation.HeaderCollapseHelper;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.photo.TaskRunner;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.base.data.CartItem;
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper;
import com.bramenia.tutor.module.webview.exampic.ExamPicUploadHelper;
import com.bramenia.tutor.module.webview.exampic.PlayCompletionChecker;
import com.bramenia.tutor.module.webview.exampic.WebViewImageActionHelper;
import com.bramenia.tutor.module.webview.jsinterface.SpeechRecognizeHelper;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;
import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.BaseBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.LoginBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PaymentBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PlayPrestudyVideoBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeStopBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.TopBarTransitionBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadExamPicBean2;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;
import com.bramenia.tutor.module.webview.jsinterface.callback.CameraDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.CaptureDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.CartDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ChooseImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.NavbarDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.NavigatorDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.OpenZippedWebViewDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PaymentDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PlayPrestudyVideoDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PreviewImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.RegisterDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareInfoUrlDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareLinkDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareWXMiniProgramDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.SpeakGraderDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.SyncCookieDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.TopBarTransitionDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.UploadExamPicDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.UploadImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.VisibilityChangeDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.WechatMiniProgramDelegate;
import com.bramenia.tutor.module.webview.webpack.WebPack;
import com.bramenia.tutor.module.webview.webpack.ZipBrowserFragment;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.speak.SpeechClient;
import com.zensazo.android.common.speak.audio.AudioInitException;
import com.zensazo.android.common.util.StringUtils;
import com.zensazo.tutor.share.ShareBean;
import com.zensazo.tutor.share.ShareContentType;
import com.zensazo.tutor.share.ShareSdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.PermissionRequest;

/**
 * Abstract: subclasses must supply popShareWindow, and may override the empty hooks
 * webviewToBitmap, popImageShareWindow and getHeaderCollapseOwner. Every delegate method here is
 * reached through the WebViewInterface set up in configWebViewInterface, so each one answers by
 * calling back into the page's script.
 */
public abstract class WebInterfaceBrowserFragmentBase
		extends CommonWebInterfaceBrowserFragment
		implements ExamPicUploadHelper.UploadCallback, CameraDelegate, CaptureDelegate, CartDelegate,
		ChooseImageDelegate, NavbarDelegate, NavigatorDelegate, OpenZippedWebViewDelegate, PaymentDelegate,
		PlayPrestudyVideoDelegate, PreviewImageDelegate, RegisterDelegate, ShareImageDelegate, ShareInfoUrlDelegate,
		ShareLinkDelegate, ShareWXMiniProgramDelegate, SpeakGraderDelegate, SyncCookieDelegate,
		TopBarTransitionDelegate, UploadExamPicDelegate, UploadImageDelegate, VisibilityChangeDelegate,
		WechatMiniProgramDelegate {
	/**
	 * Each saved-state key below is prefixed with the simple class name, so the keys stay distinct
	 * inside the Bundle that the superclass also writes to.
	 */
	private static final String simpleName = WebInterfaceBrowserFragmentBase.class.getSimpleName();
	private static final String uploadExamPicBeanKey = simpleName + ".KEY_UPLOAD_EXAM_PIC_BEAN_2";
	private static final String chooseImageBeanKey = simpleName + ".KEY_CHOOSE_IMG_BEAN";
	private static final String cameraBeanKey = simpleName + ".KEY_CAMERA_BEAN";
	private static final String cameraResultKey = simpleName + ".KEY_CAMERA_RESULT";
	private static final String paymentBeanKey = simpleName + ".key_payment_bean";
	private static final String topBarTransitionBeanKey = simpleName + ".key_top_bar_transition_bean";
	private static final String playPrestudyVideoBeanKey = simpleName + ".key_play_prestudy_video_bean";

	/**
	 * Read only in renderBody, so setting it decides whether the right button is shown when the
	 * body is rendered; setLeftRightButton clears it when the page hides the right button.
	 */
	protected boolean rightButtonVisible;
	/**
	 * Swapped by the share and button handlers; the click listener that setupHead installs on the
	 * nav bar reads this field on every click, so a new assignment takes effect without
	 * registering again.
	 */
	protected View.OnClickListener rightClickListener;
	/**
	 * These three are stored by the setShareLink* delegate calls and only held here, for
	 * subclasses to read when they build a share.
	 */
	protected String shareDescription;
	protected String shareIcon;
	protected String shareImage;
	ImageView backImageView;
	TextView backTextView;
	ImageView rightImageView;
	TextView rightTextView;
	/**
	 * Remembers the last LoginBean, so that after the login screen returns onLoginSuccess can
	 * still find the callback to fire.
	 */
	private BaseBean baseBean;
	/**
	 * When non-null, interceptOnBackPressed runs this instead of the default back handling.
	 */
	private View.OnClickListener leftClickListener;

	/**
	 * Set to false after the first onStart, so the page is told it became visible only when the
	 * fragment comes back, not when it first starts.
	 */
	private boolean firstStart = true;
	private UploadExamPicBean2 uploadExamPicBean;
	private TaskRunner cameraPermissionChecker;
	private ExamPicUploadHelper photoUploadHelper;
	ChooseImageBean chooseImageBean;
	/**
	 * Not written to saved state, unlike cameraResult; it waits here until sendChooseImageResult
	 * can deliver it.
	 */
	String chooseImageResult;
	private CameraBean cameraBean;
	String cameraResult;

	private WebViewImageActionHelper imageActionHelper;
	/**
	 * A picked set of paths is turned into a JSON array; cancelling sends an empty array, which
	 * sendChooseImageResult then reports with the error "error".
	 */
	private WebViewImageActionHelper.ChooseImageListener imageActionListener =
			new WebViewImageActionHelper.ChooseImageListener() {
				@Override
				public void onChoose(String[] paths) {
					chooseImageResult = GsonHelper.toJson(paths);
					sendChooseImageResult();
				}

				@Override
				public void onCancel() {
					onChoose(new String[0]);
				}
			};
	/**
	 * A capture is wrapped as a one-element JSON array; cancelling stores "[]", which
	 * sendCameraResult reports as an error.
	 */
	private WebViewImageActionHelper.CameraListener imageSelectionListener =
			new WebViewImageActionHelper.CameraListener() {
				@Override
				public void onCapture(String imagePath) {
					cameraResult = GsonHelper.toJson(new String[]{imagePath});
					sendCameraResult();
				}

				@Override
				public void onCancel() {
					cameraResult = "[]";
					sendCameraResult();
				}
			};
	/**
	 * On failure the page gets "{}", which sendUploadImageResult treats as the error case.
	 */
	private WebViewImageActionHelper.UploadImageListener imageSaveListener =
			new WebViewImageActionHelper.UploadImageListener() {
				@Override
				public void onSuccess(ImageUploadHelper.ImageMeta imageMeta) {
					sendUploadImageResult(GsonHelper.toJson(imageMeta));
				}

				@Override
				public void onFailure() {
					sendUploadImageResult("{}");
				}
			};

	private UploadImageBean uploadImageBean;
	private PaymentBean paymentBean;
	/**
	 * -1 means not yet computed; updateCollapsePercentage fills it lazily and onTransitionUpdated
	 * sets it back to -1 so the next scroll recomputes it.
	 */
	private float collapseDistance = -1;
	/**
	 * Last vertical scroll offset of the browser, kept even while the top bar transition is off,
	 * so a later enable starts from the current position.
	 */
	private int scrollY = 0;
	private TopBarTransitionBean topBarTransitionBean;
	private HeaderCollapseHelper headerCollapseHelper;

	private SpeechClient speechRecognizer;
	private SpeakGradeInitBean speakGradeInitBean;

	/**
	 * Set by onVisibilityChange; onStart and onStop call it with true or false.
	 */
	private Function1<Boolean, Unit> visibilityChangeCallback;
	private PlayPrestudyVideoBean playPrestudyVideoBean;

	@Override
	protected WebViewInterface configWebViewInterface(WebViewInterface webViewInterace) {
		webViewInterace.setShareInfoUrlDelegate(this);
		webViewInterace.setRegisterDelegate(this);
		webViewInterace.setNavbarDelegate(this);
		webViewInterace.setNavigatorDelegate(this);
		webViewInterace.setUploadExamPicDelegate(this);
		webViewInterace.setCaptureDelegate(this);
		webViewInterace.setShareImageDelegate(this);
		webViewInterace.setShareLinkDelegate(this);
		webViewInterace.setPreviewImageDelegate(this);
		webViewInterace.setChooseImageDelegate(this);
		webViewInterace.setCameraDelegate(this);
		webViewInterace.setUploadImageDelegate(this);
		webViewInterace.setPaymentDelegate(this);
		webViewInterace.setTopBarTransitionDelegate(this);
		webViewInterace.setSpeakGraderDelegate(this);
		webViewInterace.setCartDelegate(this);
		webViewInterace.setVisibilityChangeDelegate(this);
		webViewInterace.setWechatMiniProgramDelegete(this);
		webViewInterace.setOpenZippedWebViewDelegate(this);
		webViewInterace.setSyncCookieDelegate(this);
		webViewInterace.setPlayPrestudyVideoDelegate(this);
		webViewInterace.setShareWXMiniProgramDelegate(this);
		return super.configWebViewInterface(webViewInterace);
	}

	protected abstract void popShareWindow(ShareInfoUrlBean bean);

	@Override
	protected void setupHead(View view) {
		super.setupHead(view);
		// The right button starts hidden with the share icon; it is shown only by renderBody,
		// setupShareView, setShareImage or setLeftRightButton.
		navBar.setRightImage(R.drawable.tutor_icon_navbar_share_right).hideRightButton()
				.setOnRightClickListener(
						new View.OnClickListener()      {
							public void onClick(View v) {
								if (rightClickListener != null) {
									rightClickListener.onClick(v);
								}
							}
						});
		// Kept for subclasses; nothing in this class reads these four views after the lookup.
		backImageView = (ImageView) navBar.findViewById(R.id.backImage);
		backTextView = (TextView) navBar.findViewById(R.id.backText);
		rightImageView = (ImageView) navBar.findViewById(R.id.rightImage);
		rightTextView = (TextView) navBar.findViewById(R.id.rightText);
	}

	@Override
	protected void renderBody() {
		super.renderBody();
		if (rightButtonVisible) {
			navBar.showRightButton();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skipped on the first start, so the page is only told it is visible again after a stop.
		if (visibilityChangeCallback != null && !firstStart) {
			visibilityChangeCallback.invoke(true);
		}
		firstStart = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (speechRecognizer != null) {
			speechRecognizer.stop();
		}
		// While the activity is finishing the page is not told it is hidden.
		if (visibilityChangeCallback != null && getActivity() != null && !getActivity().isFinishing()) {
			visibilityChangeCallback.invoke(false);
		}
	}

	@Override
    public boolean interceptOnBackPressed() {
		// A page-set left trigger takes over the back key: it runs with a null View and returning
		// true consumes the event, so the default back handling never runs.
		if (leftClickListener != null) {
			leftClickListener.onClick(null);
		} else {
			return super.interceptOnBackPressed();
		}
		return true;
	}

	@Override
    public void openShareView(final ShareInfoUrlBean bean) {
		Logger2.debug(this, "openShareView " + bean);
		if (bean == null) {
			return;
		}
		// Opens the share window at once and also binds it to the right button, so tapping the
		// button later reopens the same share.
		popShareWindow(bean);
		rightClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popShareWindow(bean);
			}
		};
	}

	@Override
    public void setupShareView(final ShareInfoUrlBean bean) {
		Logger2.debug(this, "setupShareView " + bean);
		if (bean == null) {
			return;
		}
		// Unlike openShareView this only shows or hides the button; when hidden, the previous
		// rightClickListener stays in place.
		if (bean.hidden) {
			navBar.hideRightButton();
		} else {
			navBar.showRightButton();
			rightClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popShareWindow(bean);
				}
			};
		}
	}

	@Override
	public void enter(LoginBean loginBean) {
		if (loginBean == null) {
			return;
		}
		// Stored before branching so that, if the login screen is needed, onLoginSuccess later
		// fires loginBean.callback.
		baseBean = loginBean;
		if (ServiceLocator.getAccountService().isLogin()) {
			// The cookie sync comes before the callback, so the page learns about the login only
			// after native cookies have been synced for it.
			syncCookie();
			callbackEnter(loginBean.callback);

		} else {
			Bundle bundle = new Bundle();
			// The login screen is started for a result; onActivityResult treats request code 101
			// with RESULT_OK as a successful login.
			bundle.putString("user_from", loginBean.getUserFrom());
			ServiceLocator.getAccountService().toLogin(this, bundle);
		}
	}

    private void callbackEnter(String callback) {
		// The current user is serialised to JSON and passed as the result, with a null error.
		evalJs(callback, (String) null, GsonHelper.toJson(ServiceLocator.getAccountService().getUser()));
	}

    private void syncCookie() {
		try {
			// The URL comes from the fragment arguments under "url"; if the fragment is detached,
			// the application context is used instead of the activity.
			TutorBrowserHelper.syncCookie(getActivity() != null ? getActivity() : ApplicationHelper.getApplication(), ArgumentHelper.getString(getArguments(), "url"));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

    private void onLoginSuccess() {
		syncCookie();
		// Nothing is sent back if the bean had an empty callback, even though cookies were still
		// synced.
		if (baseBean != null && !TextUtils.isEmpty(baseBean.callback)){
			callbackEnter(baseBean.callback);
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Returns straight away, so a successful login never reaches the image helpers below.
			case 101:
				if (resultCode == Activity.RESULT_OK) {
					onLoginSuccess();
					return;
				}
				break;
			case 400:
				if (resultCode == Activity.RESULT_OK) {
					// 400 is the request code passed to enterVideoWithMeta in playPrestudyVideo;
					// the result is reported only on RESULT_OK.
					onPlayPrestudyVideoResult(PlayCompletionChecker.isPlayCompleted(data));
				}
				break;
			case 812:
				// Without result data no payment callback is fired and paymentBean stays set.
				if (data == null) {
					break;
				}
				switch (resultCode) {
					// The result code becomes the error argument of the payment callback: 200
					// gives null, 201 gives "2", 202 a fixed message, 301 "4", 302 "3", anything
					// else "1". For example, a result code of 500 falls through both switches and
					// sends "1".
					case 200:
						onPaymentResult(null);
						break;
					case 201:
						onPaymentResult("2");
						break;
					case 202:
						onPaymentResult("支付结果确认中");
						break;
					default:
						switch (resultCode) {
							case 301:
								onPaymentResult("4");
								break;
							case 302:
								onPaymentResult("3");
								break;
							default:
								onPaymentResult("1");
								break;
						}
				}
				break;
		}

		// Each helper only sees results while its own request is pending, so unrelated request
		// codes don't reach helpers that have nothing in progress.
		if (uploadExamPicBean != null) {
			try {
				getPhotoUploadHelper().processActivityResult(requestCode, resultCode, data);
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}
		if (chooseImageBean != null || cameraBean != null || uploadImageBean != null) {
			try {
				getWebViewImageActionHelper().processActivityResult(requestCode, resultCode, data);
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}
	}

	@Override
    public void setBarTitle(NavbarTipInfoBean bean) {
		if (bean != null && !TextUtils.isEmpty(bean.title)) {
			navBar.setTitle(bean.title);
		}
	}

	/**
	 * Shared by setLeftBtn and setRightBtn. The first visible look that applies wins: a known icon
	 * (right only), then text, then just showing the button. For example, icon "info" on the right
	 * sets the info drawable and ignores bean.text.
	 */
	private void setLeftRightButton(final NavbarTipInfoBean bean, boolean isLeft) {
		if (bean == null) {
			return;
		}
		if (bean.hidden) {
			if (isLeft){
				navBar.hideLeftButton();
			} else {
				navBar.hideRightButton();
				rightButtonVisible = false;
			}
		} else {
			int rightIcon = -1;
			// rightIcon stays -1 on the left side and for icon names other than "share" or "info",
			// so those cases go on to the text check.
			if (!isLeft && StringUtils.isNotBlank(bean.icon)) {
				if (bean.icon.equals("share")) {
					rightIcon = R.drawable.tutor_icon_navbar_share_right;
				} else if (bean.icon.equals("info")) {
					rightIcon = R.drawable.tutor_icon_navbar_info_right;
				}
			}
			if (rightIcon != -1) {
				if (isLeft) {
					navBar.setLeftImage(rightIcon);
				} else {
					navBar.setRightImage(rightIcon);
				}
			} else if (StringUtils.isNotBlank(bean.text)){
				if (isLeft){
					navBar.setLeftText(bean.text);
				} else {
					navBar.setRightText(bean.text);
				}
			} else {
				if (isLeft){
					navBar.showLeftButton();
				} else {
					navBar.showRightButton();
				}
			}
			// Tapping runs the page's trigger with no arguments; an empty trigger stores null, so
			// the button does nothing on tap and, on the left, back presses fall back to the
			// default.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					evalJs(bean.trigger, new Object[0]);
				}
			};
			if (isLeft) {
				leftClickListener = TextUtils.isEmpty(bean.trigger) ? null : listener;
			} else {
				rightClickListener = TextUtils.isEmpty(bean.trigger) ? null : listener;
			}
		}
	}

	@Override
    public void setLeftBtn(NavbarTipInfoBean bean) {
		setLeftRightButton(bean, true);
	}

	public void evalJs(String callback, Object[] params) {
		// A new WebViewInterface is wrapped around the current web view on each call; nothing is
		// cached between calls.
		new WebViewInterface(getWebView()).evalJs(callback, params);
	}

	public void evalJs(String callback, String error, String param) {
		new WebViewInterface(getWebView()).evalJs(callback, error, param);
	}

	@Override
	public void setRightBtn(NavbarTipInfoBean bean) {
		setLeftRightButton(bean, false);
	}

	@Override
    public void toasts(NavbarTipInfoBean bean) {
		if (bean != null && !TextUtils.isEmpty(bean.message)) {
			ToastUtils.show(this, bean.message);
		}
	}

	@Override
	public void back() {
		finishWebView();
	}

	@Override
    public void openWebView(String url, String title) {
		// Opens another web view page through the router; the two false flags are passed through
		// to createArguments unchanged.
		Router.routeFromFragment(this, WebViewLinks.getOpenWebViewUri(), ServiceLocator.getWebViewService().createArguments(url, title, false, false));
	}

	@Override
    public void navigateNative(String nativeUrl, boolean closeWebview) {
		// An empty URL fails an assertion and returns without routing or closing.
		if(TextUtils.isEmpty(nativeUrl)) {
			AssertHelper.assertTrue(false, "Webview navigate native url is empty.");
			return;
		}

		Router.routeFromFragment(this, Uri.parse(nativeUrl), Router.createBundle(-1));
		if(closeWebview) {
			// Posting defers finishing to a later pass of the main loop, so the route started
			// above is begun before this web view is closed.
			new Handler().post(
				new Runnable() {
					@Override
					public void run() {
						WebInterfaceBrowserFragmentBase.this.finishWebView();
					}
				}
			);
		}
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the beans and cameraResult are saved; uploadImageBean, chooseImageResult and the
		// pending script callback are not, so those are lost if the fragment is recreated.
		outState.putSerializable(uploadExamPicBeanKey, this.uploadExamPicBean);
		outState.putSerializable(chooseImageBeanKey, chooseImageBean);
		outState.putSerializable(cameraBeanKey, cameraBean);
		outState.putSerializable(cameraResultKey, cameraResult);
		outState.putSerializable(paymentBeanKey, paymentBean);
		outState.putSerializable(topBarTransitionBeanKey, topBarTransitionBean);
		outState.putSerializable(playPrestudyVideoBeanKey, playPrestudyVideoBean);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			uploadExamPicBean = (UploadExamPicBean2)savedInstanceState.getSerializable(uploadExamPicBeanKey);
			chooseImageBean = (ChooseImageBean) savedInstanceState.getSerializable(chooseImageBeanKey);
			cameraBean = (CameraBean) savedInstanceState.getSerializable(cameraBeanKey);
			// cameraResult is a String, so it is read back with getString even though it was
			// stored with putSerializable.
			cameraResult = savedInstanceState.getString(cameraResultKey);
			paymentBean = (PaymentBean) savedInstanceState.getSerializable(paymentBeanKey);
			topBarTransitionBean = (TopBarTransitionBean) savedInstanceState.getSerializable(topBarTransitionBeanKey);
			playPrestudyVideoBean = (PlayPrestudyVideoBean) savedInstanceState.getSerializable(playPrestudyVideoBeanKey);
		}
	}

	private TaskRunner getCameraPermissionChecker() {
		if (cameraPermissionChecker == null) {
			// Built lazily and handed to ExamPicUploadHelper, which runs its camera tasks through
			// it, so each of those tasks waits for the camera permission check first.
			cameraPermissionChecker = new TaskRunner() {
				@Override
				public void execute(Runnable task) {
					requestCameraPermissionAndRunWithPermissionDesc(task);
				}
			};
		}
		return cameraPermissionChecker;
	}

	private void requestCameraPermissionAndRunWithPermissionDesc(final Runnable taskNeedsCameraPermission) {
		Function0<Unit> action = new Function0<Unit>() {
			@Override
			public Unit invoke() {
				requestCameraPermissionAndRun(taskNeedsCameraPermission);
				return Unit.INSTANCE;
			}
		};
		// The action, and with it the camera task, runs only once PermissionHelper allows the
		// camera permission.
		PermissionHelper.ensurePermission(getContext(), PermissionHelper.PermissionType.CAMERA_PERMISSION, action);
	}

    private ExamPicUploadHelper getPhotoUploadHelper() {
		if (photoUploadHelper == null) {
			// Created on first use with this fragment as host and as the upload callback; the same
			// instance then handles later takePhoto calls and activity results.
			photoUploadHelper = new ExamPicUploadHelper(this, this, getCameraPermissionChecker());
		}
		return photoUploadHelper;
	}

	void requestCameraPermissionAndRun(Runnable taskNeedsCameraPermission) {
		// A null task is ignored.
		if (taskNeedsCameraPermission != null) {
			taskNeedsCameraPermission.run();
		}
	}

	private LogEvent log(String path) {
		// Log paths all share the "/WebInterfaceBrowserFragment/" prefix whatever subclass is
		// running.
		return LogEvent.create("/WebInterfaceBrowserFragment/" + path);
	}

	@Override
	public void uploadExamPic2(UploadExamPicBean2 bean2) {
		log("uploadExamPic2").send();
		// Stored before the photo flow starts, so onActivityResult forwards results to the photo
		// helper and onUploaded/onFailed know which trigger to answer.
		uploadExamPicBean = bean2;
		try {
			getPhotoUploadHelper().takePhoto();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void onUploaded(String imageId, String localPath) {
		log("onUploadPicSuccess")
				.put("imageId", imageId)
				.put("localPath", localPath)
				.put("bean", uploadExamPicBean)
				.send();
		if (uploadExamPicBean != null) {
			// Sends {"imageId": ..., "localPath": ...} as the result with a null error, then
			// clears the bean so a second upload callback has nothing to answer.
			JsonObject result = new JsonObject();
			result.addProperty("imageId", imageId);
			result.addProperty("localPath", localPath);
			evalJsOrPendingUtilJsReady(uploadExamPicBean.getTrigger(), null, result.toString());
			uploadExamPicBean = null;
		}
	}

	@Override
	public void onFailed(String msg) {
		log("onUploadPicFail")
				.put("reason", msg)
				.put("bean", uploadExamPicBean)
				.send();
		if (uploadExamPicBean != null) {
			// The failure message becomes the error and "{}" the result.
			evalJsOrPendingUtilJsReady(uploadExamPicBean.getTrigger(), msg, "{}");
			uploadExamPicBean = null;
		}
	}

	/**
	 * A single slot: a second deferred callback before the script is ready replaces the first.
	 */
	private String pendingTrigger = null;
	private String pendingError = null;
	private String pendingResult = null;
	private boolean jsReady = false;

	/**
	 * Defers when the page's script is not ready yet, for example when an upload finishes while
	 * the page is still reloading; onJsLoadComplete then sends it.
	 */
	private void evalJsOrPendingUtilJsReady(String trigger, String error, String result) {
		if (jsReady) {
			evalJs(trigger, error, result);
		} else {
			pendingTrigger = trigger;
			pendingError = error;
			pendingResult = result;
		}
	}

	private void evalPendingJsCallback() {
		// The slot is emptied after sending, so one deferred callback is sent at most once.
		evalJs(pendingTrigger, pendingError, pendingResult);
		pendingTrigger = null;
		pendingError = null;
		pendingResult = null;
	}

	@Override
	public void onJsLoadComplete() {
		super.onJsLoadComplete();
		// jsReady is set before flushing, so the send methods below see it as true; deferred
		// choose-image and camera results are also delivered here.
		jsReady = true;
		if (pendingTrigger != null && pendingResult != null) {
			evalPendingJsCallback();
		}
		sendChooseImageResult();
		sendCameraResult();
	}

	/**
	 * Receives the pixel rectangle worked out by webviewCapture; the body here does nothing.
	 */
	protected void webviewToBitmap(final int x, final int y, final int w, final int h, CaptureBean captureBean) {

	}

	@Override
	public void webviewCapture(CaptureBean captureBean) {
		if (captureBean == null) {
			return;
		}

		float[] ratios = captureBean.getRectRatios();
		int[] size = BitmapUtils.getWebViewSize(getWebView());
		// A null size makes the capture end silently, without calling the callback.
		if (size == null) {
			return;
		}
		int width = size[0], height = size[1];
		ratios = validateRectRatio(ratios);
		if (ratios == null) {
			// Invalid ratios answer the callback with the error "error" and result "{}".
			evalJs(captureBean.callback, "error", "{}");
		} else {
			// Offsets are rounded down and sizes up. For example, ratios {0.1, 0.2, 1.5, 0.5} on a
			// 1080x1920 view: the width ratio is clamped to 1, giving x 108, y 384, width 1080,
			// height 960.
			webviewToBitmap((int) Math.floor(ratios[0] * width),
							(int) Math.floor(ratios[1] * height),
							(int) Math.ceil(ratios[2] * width),
							(int) Math.ceil(ratios[3] * height),
							captureBean);
		}
	}

	/**
	 * Ratios are {x, y, width, height} as fractions of the web view. Null means the whole view,
	 * {0, 0, 1, 1}; a wrong length, a width or height of zero or less, or an origin outside [0, 1)
	 * gives null; width and height above 1 are clamped in the caller's array itself.
	 */
	private float[] validateRectRatio(float[] ratios) {
		if (ratios == null) {
			return new float[]{0, 0, 1, 1};
		} else if (ratios.length != 4) {
			return null;
		} else if (ratios[2] <= 0 || ratios[3] <= 0 ||
				   ratios[0] < 0 || ratios[0] >= 1 ||
				   ratios[1] < 0 || ratios[1] >= 1) {
			return null;
		}
		if (ratios[2] > 1) {
			ratios[2] = 1;
		}
		if (ratios[3] > 1) {
			ratios[3] = 1;
		}
		return ratios;
	}

	/**
	 * The body is empty; shareImage and setShareImage call it for both the immediate share and the
	 * right-button share.
	 */
	protected void popImageShareWindow(ShareImageBean shareImageBean) {
	}

	@Override
	public void shareImage(final ShareImageBean shareImageBean) {
		if (shareImageBean == null) {
			return;
		}
		// Works like openShareView: opens now and binds the same bean to the right button.
		popImageShareWindow(shareImageBean);
		rightClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popImageShareWindow(shareImageBean);
			}
		};
	}

	@Override
	public void setShareImage(final ShareImageBean shareImageBean) {
		if (shareImageBean == null) {
			return;
		}
		// Hiding leaves the previous rightClickListener in place, as setupShareView does.
		if (shareImageBean.isHidden()) {
			navBar.hideRightButton();
		} else {
			navBar.showRightButton();
			rightClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popImageShareWindow(shareImageBean);
				}
			};
		}
	}

	@Override
	public void shareWXMiniProgram(@NotNull WXMiniProgramShareBean wxMiniProgramShareData) {
		shareWXMiniProgramHandler(wxMiniProgramShareData);
	}

	private void shareWXMiniProgramHandler(final WXMiniProgramShareBean wxMiniProgramShareData) {
		// Sharing waits for the thumbnail; the share starts only inside the loader callback, with
		// whatever bitmap it delivers.
		ImageLoader.loadBitmap(wxMiniProgramShareData.getThumbUrl(), new ImageLoader.Callback() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				shareWXMiniProgramSns(wxMiniProgramShareData, bitmap);
			}
		});
	}

	private void shareWXMiniProgramSns(WXMiniProgramShareBean wxMiniProgramShareData, Bitmap thumbBitmap) {
		WXMiniProgramBean miniProgram = wxMiniProgramShareData.getMiniProgram();
		// Because the load is asynchronous, the activity is checked again here, and a bean without
		// a mini-program part shares nothing.
		if (miniProgram != null && getActivity() != null) {
			ShareBean shareBean = new ShareBean()
					.setThumbBitmap(thumbBitmap)
					.setTitle(wxMiniProgramShareData.getTitle())
					.setDescription(wxMiniProgramShareData.getDescription())
					.setWebpageUrl(miniProgram.getWebpageUrl())
					.setPath(miniProgram.getPath())
					.setUserName(miniProgram.getUserName())
					.setMiniProgramType(miniProgram.getType());
			ShareSdk.shareMiniProgram(getActivity(), shareBean, null);
		}
	}

	public void setDescription(String description) {
		shareDescription = description;
	}

	public void setIcon(String icon) {
		shareIcon = icon;
	}

	public void setImage(String image) {
		shareImage = image;
	}

	@Override
	public void setShareLinkDescription(String description) {
		setDescription(description);
	}

	@Override
	public void setShareLinkIcon(String icon) {
		setIcon(icon);
	}

	@Override
	public void setShareLinkImage(String image) {
		setImage(image);
	}

	private WebViewImageActionHelper getWebViewImageActionHelper() {
		if (imageActionHelper == null) {
			// Created once; the three listeners are attached here, so every choose, camera and
			// upload result goes through the listener fields above.
			imageActionHelper = new WebViewImageActionHelper(this);
			try {
				imageActionHelper.setChooseImageListener(imageActionListener);
				imageActionHelper.setCameraListener(imageSelectionListener);
				imageActionHelper.setUploadImageListener(imageSaveListener);
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}
		return imageActionHelper;
	}

	@Override
	public void previewImages(PreviewImageBean bean) {
		try {
			getWebViewImageActionHelper().previewImages(bean);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	final void sendChooseImageResult() {
		// Needs the script to be ready, a pending request and a result; if any is missing it does
		// nothing, and the call from onJsLoadComplete tries again. An empty array "[]" is sent
		// with the error "error".
		if (jsReady && chooseImageBean != null && chooseImageResult != null) {
			String error = null;
			if (TextUtils.equals(chooseImageResult, "[]")) {
				error = "error";
			}
			evalJs(chooseImageBean.getTrigger(), error, chooseImageResult);
			// Both fields are cleared after sending, so a later onJsLoadComplete won't send the
			// same result twice.
			chooseImageBean = null;
			chooseImageResult = null;
		}
	}

	@Override
	public void chooseImage(ChooseImageBean bean) {
		// Stored at once, so the permission callback picks up whatever bean is held when
		// permission is granted, not necessarily this one.
		chooseImageBean = bean;
		pickImageWithPermissionDesc();
	}

	private void pickImageWithPermissionDesc() {
		Function0<Unit> pickImageAction = new Function0<Unit>() {
			@Override
			public Unit invoke() {
				// Reads the field rather than the argument of chooseImage, so a second chooseImage
				// before permission arrives decides which bean is used.
				pickImage(chooseImageBean);
				return Unit.INSTANCE;
			}
		};
		PermissionHelper.ensurePermission(getContext(), PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION, pickImageAction);
	}

	public void pickImage(ChooseImageBean bean) {
		// A null bean starts nothing; chooseImageBean stays null, so no result is ever sent.
		if (bean == null) {
			return;
		}

		try {
			getWebViewImageActionHelper().chooseImage(bean);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	final void sendCameraResult() {
		// Same rules as sendChooseImageResult: waits for jsReady, and "[]" (a cancel) is reported
		// with the error "error".
		if (jsReady && cameraBean != null && cameraResult != null) {
			String error = null;
			if (TextUtils.equals(cameraResult, "[]")) {
				error = "error";
			}
			evalJs(cameraBean.getTrigger(), error, cameraResult);
			cameraBean = null;
			cameraResult = null;
		}
	}

	@Override
	public void takePhoto(CameraBean cameraBean) {
		doTakePhotoWithPermissionDesc(cameraBean);
	}

	private void doTakePhotoWithPermissionDesc(final CameraBean cameraBean) {
		Function0<Unit> takePhotoWithPermissionAction = new Function0<Unit>() {
			@Override
			public Unit invoke() {
				doTakePhoto(cameraBean);
				return Unit.INSTANCE;
			}
		};
		PermissionHelper.ensurePermission(getContext(), PermissionHelper.PermissionType.CAMERA_PERMISSION, takePhotoWithPermissionAction);
	}

	void doTakePhoto(CameraBean cameraBean) {
		// Unlike chooseImage, the bean is stored only after the camera permission is allowed, so a
		// denied permission leaves cameraBean unchanged.
		this.cameraBean = cameraBean;
		try {
			getWebViewImageActionHelper().takePhoto();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	final void sendUploadImageResult(String result) {
		// Sent only while the script is ready and a request is pending; unlike the choose and
		// camera results the result string is not kept, and a result that arrives while jsReady is
		// false is not sent later.
		if (jsReady && uploadImageBean != null) {
			String error = null;
			if (TextUtils.equals(result, "{}")) {
				error = "error";
			}
			evalJs(uploadImageBean.getTrigger(), error, result);
			uploadImageBean = null;
		}
	}

	@Override
	public void uploadImage(UploadImageBean bean) {
		// Stored first so onActivityResult forwards results to the image helper while the upload
		// is pending.
		uploadImageBean = bean;
		try {
			getWebViewImageActionHelper().uploadImage(bean);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void webviewPayment(PaymentBean webviewPaymentBean) {
		paymentBean = webviewPaymentBean;
		// For the alipay channel the payment field is parsed as JSON and only its "alipay_prepay"
		// string is passed on, using alipayV2; for weixin the raw string is passed. Any other
		// channel starts nothing, and paymentBean stays set.
		PaymentHelper.PaymentChannel paymentChannel = PaymentHelper.PaymentChannel.of(webviewPaymentBean.getType());
		if (paymentChannel == PaymentHelper.PaymentChannel.alipay) {
			JsonObject jsonPayment = GsonHelper.fromJson(webviewPaymentBean.getPayment(), JsonObject.class);
			PaymentHelper.startPayment(this, PaymentHelper.PaymentChannel.alipayV2, jsonPayment.get("alipay_prepay").getAsString());
		} else if (paymentChannel == PaymentHelper.PaymentChannel.weixin) {
			PaymentHelper.startPayment(this, paymentChannel, webviewPaymentBean.getPayment());
		}
	}

	private void onPaymentResult(String res) {
		if (this.paymentBean != null) {
			// The single result string is the only argument of the page callback; the bean is then
			// cleared, so a repeated result does nothing.
			this.evalJs(paymentBean.callback, new String[]{res});
			paymentBean = null;
		}
	}

	@Override
	protected void onBrowserScrollChanged(int left, int top, int oldLeft, int oldTop) {
		this.scrollY = top;
		// Collapse is only updated while a transition with a positive banner aspect ratio is set.
		if (topBarTransitionEnable()) {
			getHeaderCollapseHelper().updateCollapse(updateCollapsePercentage());
		}
	}

	private boolean topBarTransitionEnable() {
		return topBarTransitionBean != null
				&& Float.compare(topBarTransitionBean.getBannerAspectRatio(), 0) > 0;
	}

	private float updateCollapsePercentage() {
		// Worked out once per transition: with width 1000, banner ratio 0.5, status bar 50 and
		// header 100, bannerDistance is 350; page ratio 3 gives 3000, which is taller than a 1800
		// view, so the distance is min(350, 1200) = 350, and a scroll of 175 gives 0.5.
		if (collapseDistance < 0) {
			int width = getWebView().getMeasuredWidth();
			int height = getWebView().getMeasuredHeight();
			//暂且只算宽度为准
			float bannerDistance = topBarTransitionBean.getBannerAspectRatio() * width
					- ScreenUtils.getStatusBarHeight() - headerCollapseHelper.getHeaderHeight();
			float pageDistance = topBarTransitionBean.getPageAspectRatio() * width;
			// A page no taller than the view has nothing to scroll, so the distance is set to 0.
			if (pageDistance <= height) {
				collapseDistance = 0;
			} else {
				collapseDistance = Math.min(bannerDistance, pageDistance - height);
			}
		}
		// Capped at 1, so scrolling past the distance keeps the header fully collapsed.
		return Math.min(this.scrollY / collapseDistance, 1);
	}

	@Override
	public void onTransitionUpdated(TopBarTransitionBean webviewTopBarTransitionBean) {
		View view = getView();
		if (view == null) {
			return;
		}
		topBarTransitionBean = webviewTopBarTransitionBean;
		// The distance is reset, since it depends on this bean's aspect ratios.
		collapseDistance = -1;
		View contentContainer = view.findViewById(R.id.tutor_content_container);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
		if (topBarTransitionEnable()) {
			// Adding BELOW with anchor 0 removes the rule, so the content moves up under the
			// header while the transition is on; otherwise it is placed below the head container.
			layoutParams.addRule(RelativeLayout.BELOW, 0);
			getHeaderCollapseHelper().setStatusBarMode(getInitStatusBarMode());
			getHeaderCollapseHelper().updateCollapse(updateCollapsePercentage());
		} else {
			layoutParams.addRule(RelativeLayout.BELOW, R.id.tutor_head_container);
			getHeaderCollapseHelper().reset();
		}
		contentContainer.setLayoutParams(layoutParams);
		// Brought to the front so the header is drawn over content that now lies beneath it.
		getHeadContainer().bringToFront();
	}

	private HeaderCollapseHelper getHeaderCollapseHelper() {
		// Created once with the head container, owner and starting status bar mode; it reads
		// topBarTransitionBean, so it must first be reached after a transition bean is set, as
		// both callers ensure.
		if (headerCollapseHelper == null) {
			headerCollapseHelper = new HeaderCollapseHelper(getHeadContainer(),
					getHeaderCollapseOwner(),
					getInitStatusBarMode(),
					0,
					true) {
			};
		}
		return headerCollapseHelper;
	}

	private int getInitStatusBarMode() {
		// Only "light", in any case, gives mode 1; any other value, including null, gives 0.
		return "light".equalsIgnoreCase(topBarTransitionBean.getNavColor()) ? 1 : 0;
	}

	protected HeaderCollapseHelper.HeaderCollapseOwner getHeaderCollapseOwner() {
		// The default owner overrides nothing; subclasses may return their own.
		return new HeaderCollapseHelper.HeaderCollapseOwner() {
		};
	}

	@Override
	public void initSpeechRecognize(SpeakGradeInitBean speakGradeInitBean) {
		// Kept so the audio permission denial callbacks can still report to this bean's trigger.
		this.speakGradeInitBean = speakGradeInitBean;
		doInitSpeechRecognizeWithPermissionDesc(speakGradeInitBean);
	}

	private void doInitSpeechRecognizeWithPermissionDesc(final SpeakGradeInitBean speakGradeInitBean) {
		Function0<Unit> initSpeakGraderAction = new Function0<Unit>() {
			@Override
			public Unit invoke() {
				doInitSpeechRecognize(speakGradeInitBean);
				return Unit.INSTANCE;
			}
		};
		PermissionHelper.ensurePermission(getContext(), PermissionHelper.PermissionType.RECORD_AUDIO, initSpeakGraderAction);
	}

	public void doInitSpeechRecognize(final SpeakGradeInitBean speakGradeInitBean) {
		// One client is reused across inits; each init replaces its listener, so callbacks always
		// go to the latest bean's triggers.
		if (speechRecognizer == null) {
			speechRecognizer = new SpeechClient(SpeechRecognizeHelper.serverUrl());
		}
		speechRecognizer.setListener(new SpeechClient.SpeechListener() {
			@Override
			public void onStart() {
				evalJs(speakGradeInitBean.getOnReady(), (String) null, "{}");
			}

			@Override
			public void onResult(DownstreamMessage result) {
				evalJs(speakGradeInitBean.getTrigger(), (String) null, SpeechRecognizeHelper.successCallbackString(result));
			}

			@Override
			public void onError(Exception e) {
				// An AudioInitException is reported as a permission error, any other exception as
				// a recognition error; both go to the same trigger with a null error argument.
				evalJs(speakGradeInitBean.getTrigger(), (String) null, e instanceof AudioInitException
						? SpeechRecognizeHelper.permissionErrorCallBackString() : SpeechRecognizeHelper.recognizeErrorCallBackString());
			}
		});
		// The bean's content is passed as the language, then recognition starts at once.
		speechRecognizer.setLanguage(speakGradeInitBean.getContent());
		speechRecognizer.start();
	}

	@Override
	public void startSpeechRecognize() {
		// Calls markAudioFinished on an existing client; with no client yet it does nothing.
		if (speechRecognizer != null) {
			speechRecognizer.markAudioFinished();
		}
	}

	@Override
	public void stopSpeechRecognize(SpeakGradeStopBean speakGradeStopBean) {
		if (speechRecognizer != null) {
			// A forced stop calls stop; otherwise finishSpeaking is called.
			if (speakGradeStopBean.isForced()) {
				speechRecognizer.stop();
			} else {
				speechRecognizer.finishSpeaking();
			}
		}
	}

	@Override
    public void addToCart(final AddToCartBean bean) {
		if (bean == null) {
			return;
		}
		showProgress(false);
		List<Pair<Integer, Integer>> addedGoods = new ArrayList<>();
		// Each item becomes a (productId, variantId) pair in the same order.
		for (CartItem item : bean.getItems()) {
			addedGoods.add(new Pair<Integer, Integer>(item.getProductId(), item.getVariantId()));
		}
		ServiceLocator.getCartCallback().addToCart(this, addedGoods,
				new Function0<Unit>() {
					@Override
					public Unit invoke() {
						// The page gets "1" on success and "0" on any failure; the failure code
						// itself is not passed on.
						evalJs(bean.callback, new String[]{"1"});
						return Unit.INSTANCE;
					}
				},
				new Function1<Integer, Unit>() {
					@Override
					public Unit invoke(Integer code) {
						evalJs(bean.callback, new String[]{"0"});
						return Unit.INSTANCE;
					}
				});
	}

	@Override
	public void onVisibilityChange(final VisibilityChangeBean bean) {
		if (bean == null) return;
		// Only the latest bean's callback is kept; a null Boolean counts as hidden.
		visibilityChangeCallback = new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean visible) {
				String visibility = (visible != null && visible) ? "visible" : "hidden";
				evalJs(bean.callback, (String) null, visibility);
				return Unit.INSTANCE;
			}
		};
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			// Hands the permission result to the generated permissions dispatcher after the
			// superclass has handled it.
			WebInterfaceBrowserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void onCameraShowRationale(PermissionRequest request) {
		super.onCameraShowRationale(request);
	}

	@Override
	public void onCameraNeverAskAgain() {
		super.onCameraNeverAskAgain();
	}

	void onAudioShowRationale(PermissionRequest request) {
		// Shows the rationale through PermissionHelper, which is given the pending request.
		PermissionHelper.runRequestCallback(getContext(), request);
	}

	void onAudioPermissionDenied() {
		// Without an earlier initSpeechRecognize there is no trigger to report to, so nothing is
		// sent.
		if (speakGradeInitBean != null) {
			evalJs(speakGradeInitBean.getTrigger(), (String) null, SpeechRecognizeHelper.permissionErrorCallBackString());
		}
	}

	void onAudioNeverAskAgain() {
		// Shows the audio permission dialog, then reports the same permission error as a plain
		// denial.
		PermissionHelper.showAudioPermissionDialog(getContext());
		if (speakGradeInitBean != null) {
			evalJs(speakGradeInitBean.getTrigger(), (String) null, SpeechRecognizeHelper.permissionErrorCallBackString());
		}
	}

	@Override
	public void launchWechatMiniProgram(WechatMiniProgramBean miniProgramBean) {
		try {
			Router.routeFromFragment(this, miniProgramBean.generateOpenUri(), null);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void openZippedWebView(ZippedWebViewBean zippedWebViewBean) {
		WebPack webPack = WebPack.fromZippedWebViewBean(zippedWebViewBean);
		// The zipped page opens in a new ZipBrowserFragment; when close is set this web view
		// finishes right after.
		openFragment(ZipBrowserFragment.class, ZipBrowserFragment.Companion.createZipBundle(webPack));
		if (zippedWebViewBean.getClose()) {
			finishWebView();
		}
	}

	/**
	 * 从webview获取host所有的Cookie，并且同步到tutor native中
	 */
	@Override
	public void syncCookie(String url) {
		// This public overload takes its URL from the page; the private syncCookie() uses the URL
		// in the fragment arguments instead.
		FragmentHelper.syncCookie(this, url);
	}

	@Override
	public void playPrestudyVideo(PlayPrestudyVideoBean playPrestudyVideoBean) {
		if (playPrestudyVideoBean == null) {
			return;
		}
		this.playPrestudyVideoBean = playPrestudyVideoBean;
		// Request code 400 here must match the case in onActivityResult that reports whether
		// playback completed.
		ServiceLocator.getVideoNavigator().enterVideoWithMeta(this,
				playPrestudyVideoBean.getEpisodeId(),
				playPrestudyVideoBean.getVideoId(),
				playPrestudyVideoBean.getAlertOnQuit(),
				null,
				null,
				400);
	}

	private void onPlayPrestudyVideoResult(boolean isFinished) {
		if (playPrestudyVideoBean != null) {
			JsonObject result = new JsonObject();
			result.addProperty("finish", isFinished);
			// Sends {"finish": true|false}, deferred if the script is not yet ready, and clears
			// the bean.
			evalJsOrPendingUtilJsReady(playPrestudyVideoBean.getTrigger(), null, result.toString());
			playPrestudyVideoBean = null;
		}
	}

	/***
	 * 是否有pending但是JS还没回调的trigger。
	 */
	protected boolean isTriggerPending() {
		// Same test as onJsLoadComplete uses before flushing.
		return pendingTrigger != null && pendingResult != null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets status bar mode 0 on every resume, whatever mode a top bar transition chose before.
		StatusBarUtils.setStatusBarMode(requireActivity().getWindow(), 0);
	}

	/**
	 * 创建分享参数
	 *
	 * @param contentType 分享类型
	 * @param trigger 点击的 trigger
	 */
	protected final ShareRequest createShareBundle(ShareContentType contentType, int id,
			FrogLogger logger, final String trigger) {
		// Each outcome is routed to the matching on* method with the same trigger.
		return ShareRequest.shareBundle(getActivity(), contentType, id, logger,
				new Function0<Unit>() {
					@Override
					public Unit invoke() {
						onShareCanceled(trigger);
						return Unit.INSTANCE;
					}
				},
				new Function0<Unit>() {
					@Override
					public Unit invoke() {
						onShareFailed(trigger);
						return Unit.INSTANCE;
					}
				},
				new Function1<SharePlatform, Unit>() {
					@Override
					public Unit invoke(SharePlatform sharePlatform) {
						onShareSucceed(trigger, sharePlatform);
						return Unit.INSTANCE;
					}
				});
	}

	protected final void onShareCanceled(String trigger) {
		// Cancel sends the error "1" and failure "2", each with an empty quoted string as the
		// result.
		triggerShareResult(trigger, null, "1");
	}

	protected final void onShareFailed(String trigger) {
		triggerShareResult(trigger, null, "2");
	}

	protected final void onShareSucceed(String trigger, SharePlatform platform) {
		triggerShareResult(trigger, platform, null);
	}

	protected final void triggerShareResult(String trigger, SharePlatform platform, String error) {
		// With an empty trigger there is nothing to call, so the outcome is dropped.
		if (TextUtils.isEmpty(trigger)) {
			return;
		}
		// The result is a JSON string literal: a platform key abc becomes "abc" with quotes, and
		// no platform gives "".
		final String tmpResult = "\"" + (platform == null ? "" : platform.getKey()) + "\"";
		evalJs(trigger, error, tmpResult);
	}

	/**
	 * Rethrows what the woven helpers declare as Throwable unchanged, so callers need no throws clause.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The type parameter is erased, so this cast is never checked and the original throwable
		// propagates unchanged; the RuntimeException return type lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
