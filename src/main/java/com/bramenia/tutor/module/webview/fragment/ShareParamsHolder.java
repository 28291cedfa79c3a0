/*
 * Sends download requests from the web view to the system browser instead of downloading in the
 * app. onDownloadStart boxes the content length and wraps all five arguments in an AspectJ join
 * point and a closure for TutorAspect.weaveTutor. handleDownloadStart passes only the url to
 * BrowserHelper.launchSystemBrowser, together with the fragment's activity and the
 * tutor_download_failed message.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.DownloadListener;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.exampic.BrowserHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ShareParamsHolder implements DownloadListener {

	private static JoinPoint.StaticPart downloadStartPart = null;

	final BaseBrowserFragment browserFragment;

	static {
		initJoinPoints();
	}

	ShareParamsHolder(BaseBrowserFragment fragment) {
		this.browserFragment = fragment;
	}

	@Override  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			JoinPoint joinPoint = Factory.makeJP(downloadStartPart, this, this, new Object[] { url, userAgent, contentDisposition,
					mimetype, Conversions.longObject(contentLength) });
			TutorAspect aspect = TutorAspect.getInstance();
			// Seven slots: this, url, userAgent, contentDisposition, mimetype, boxed length, join
			// point, read by position.
			Object[] args = new Object[7];
			args[0] = this;
			args[1] = url;
			args[2] = userAgent;
			args[3] = contentDisposition;
			args[4] = mimetype;
			// The long is boxed with Conversions.longObject for both the join point and the state.
			args[5] = Conversions.longObject(contentLength);
			args[6] = joinPoint;

			aspect.weaveTutor(new ShareParamsInvokeClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Failures propagate to the WebView caller unwrapped.
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", ShareParamsHolder.class);

		// Records a public void onDownloadStart(String, String, String, String, long) with its
		// five parameter names.
		downloadStartPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onDownloadStart", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$4", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:long",
						"url:userAgent:contentDisposition:mimetype:contentLength", "", "void"), 308);
	}

	static final void handleDownloadStart(ShareParamsHolder holder, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, JoinPoint point) throws Throwable {
		// userAgent, contentDisposition, mimetype and contentLength are ignored; getActivity is
		// read at call time, so a detached fragment passes null.
		BrowserHelper.launchSystemBrowser(holder.browserFragment.getActivity(), url, ResourceUtils.getString3(R.string.tutor_download_failed));
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
