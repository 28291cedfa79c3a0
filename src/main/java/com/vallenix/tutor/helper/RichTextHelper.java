/*
 * Renders text that contains <a> links into a TextView and turns each link into a clickable span
 * that opens its URL in the app's web view. StringUtils.splitLinks splits the content into
 * segments flagged as link or plain. Link segments are parsed as HTML and their URL spans are
 * replaced with a click listener, while plain segments are appended unchanged. The assembled
 * Spannable is set on the view and returned. A click goes through the fragment's router when a
 * fragment is given, and otherwise through the web view router on the hosting Activity.
 */
package com.vallenix.tutor.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.widget.TextView;

import com.vallenix.tutor.R;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewLinks;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.router.Router;
import com.zensazo.android.common.app.env.Logger2;

import java.util.List;

public class RichTextHelper {

    /**
     * Variant without a fragment and with chat mode off, so clicks always go through the hosting
     * Activity.
     */
    public static Spanned setRichText(final TextView tv, String content, final boolean canWebCloseOnBackKey) {
        return setRichText(null, tv, content, false, canWebCloseOnBackKey);
    }

    public static Spanned setRichText(final BaseFragment fragment, final TextView tv, String content, final boolean isChat, final boolean canWebCloseOnBackKey) {
        // Returns null whenever nothing is rendered. Empty content is still written to the view so
        // that any earlier text is cleared.
        if (tv == null) {
            return null;
        }
        if (TextUtils.isEmpty(content)) {
            tv.setText(content);
            return null;
        }
        // Without LinkMovementMethod the URL spans would be drawn but would never receive clicks.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // split the content with links '<a>' and '</a>'
        List<Pair<String, Boolean>> contentSpans = StringUtils.splitLinks(content);

        SpannableBuilder spannableBuilder = SpannableBuilder.create();
        for (Pair<String, Boolean> contentSpan : contentSpans) {
            // A true flag marks a segment that contains a link.
            if (contentSpan.second) {
                try {
                    // wrap url click listener
                    spannableBuilder.append(StringUtils
                            .replaceUrlSpans(Html.fromHtml(contentSpan.first),
                                    new StringUtils.OnUrlClickListener() {
                                        @Override
                                        public void onUrlClick(String url) {
                                            // A web view is opened only when the view's context is
                                            // an Activity. Any other context just logs an error
                                            // and the click does nothing.
                                            if (tv.getContext() instanceof Activity) {
                                                Bundle b = ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, null, isChat, isChat, canWebCloseOnBackKey);
                                                if (fragment == null) {
                                                    Activity activity = (Activity) tv.getContext();
                                                    ServiceLocator.getWebViewRouterApi().onPrepare(activity, b);
                                                } else {
                                                    Router.routeFromFragment(fragment, WebViewLinks.getOpenWebViewUri(), b);
                                                }
                                                // In chat mode each click is also logged under
                                                // "chat" as "openWebview".
                                                if (isChat) FrogLoggers.create("chat").click(new String[]{"openWebview"});
                                            } else {
                                                Logger2.error(ViewUtils.class, "context is not BaseActivity");
                                            }
                                        }
                                    }));
                } catch (Exception e) {
                    // fallback to original string
                    spannableBuilder.append(contentSpan.first);
                }
            } else {
                spannableBuilder.append(contentSpan.first);
            }
        }
        Spannable spannable = spannableBuilder.getText();
        tv.setText(spannable);
        // One link colour applies to every link span in the view.
        tv.setLinkTextColor(ResourceUtils.getColor2(R.color.tutor_color_std_Blue_02));
        return spannable;
    }

}
