/*
 * Turns a "tutor/dialog" or "tutor/v2/dialog" URI into a two-button confirm dialog. The title,
 * message, button labels and follow-up URIs all come from the URI's query parameters. Each button
 * dismisses the dialog and hands its follow-up URI back to the owning UriDispatcher, so one error
 * URI can drive a chain of deep links. The optional Callback2 brackets the flow: onStart fires
 * once the dialog is shown, and onFinish fires only when the pressed button has no follow-up URI.
 */
package com.bramenia.tutor.infra.deeplink;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 弹窗处理类。用于处理schema中的弹窗信息，并根据弹窗的不同操作跳转到对应的路由。<br>
 * 跳转的过程中可以根据不同的状态回调状态。
 * @see UriDispatcher schema解析类，对schema进行解析并路由到不同的Handler，位于同包。
 */
class ConfirmDialogHandler extends RouteHandler {

    private Activity activity;
    private UriDispatcher dispatcher;
    private Callback2<Unit> callback;

    ConfirmDialogHandler(Activity activity, UriDispatcher dispatcher) {
        super(false, UriHelper.buildUris("tutor/dialog", "tutor/v2/dialog"));
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    public void setCallback(Callback2<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri mine, Bundle extras) {

        // Query parameters are copied into a Bundle first, and RouteHandler's prepareBundle may
        // then adjust it before any key is read.
        Bundle bundle = UriHelper.toBundle(mine);
        bundle = prepareBundle(mine, bundle);

        String title = ArgumentHelper.getString(bundle, "title");
        String message = ArgumentHelper.getString(bundle, "message");
        String negativeText = ArgumentHelper.getString(bundle, "negativeText");
        String positiveText = ArgumentHelper.getString(bundle, "positiveText");

        // A missing or empty action becomes null rather than an empty Uri, which lets each button
        // handler tell "no follow-up" apart from a real target.
        final Uri uriPositive = parseUri(ArgumentHelper.getString(bundle, "positiveAction"));
        final Uri uriNegative = parseUri(ArgumentHelper.getString(bundle, "negativeAction"));

        ConfirmDialog dialog = new ConfirmDialog(activity,
                R.layout.tutor_view_native_uri_confirm_dialog,
                android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setTitle(title);
        dialog.setDescription(message);
        dialog.setPositiveButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                // Without a dispatcher neither the callback nor the follow-up runs, but the dialog
                // still closes.
                if (dispatcher != null) {
                    // 弹窗没有positiveAction时，直接回调结束
                    if (uriPositive == null && callback != null) {
                        callback.onFinish(Unit.INSTANCE);
                    }

                    // For a null uriPositive, UriDispatcher.handle returns false at once, so only
                    // the onFinish above has any effect.
                    dispatcher.handle(uriPositive);
                }
                return Unit.INSTANCE;
            }
        }, positiveText);

        dialog.setNegativeButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                if (dispatcher != null) {
                    // 弹窗没有negativeAction时，直接回调结束
                    if (uriNegative == null && callback != null) {
                        callback.onFinish(Unit.INSTANCE);
                    }
                    dispatcher.handle(uriNegative);
                }
                return Unit.INSTANCE;
            }
        }, negativeText);

        // onStart is sent after show, so a listener sees it once the dialog is on screen; any
        // finish comes later from a button press.
        dialog.show();

        if (callback != null) {
            callback.onStart(Unit.INSTANCE);
        }

        // Reports the URI as handled as soon as the dialog is up, whatever the user later chooses.
        return true;
    }

    /**
     * Example: "" or null gives null, while "tutor/toast?message=hi" gives a parsed Uri.
     */
    private Uri parseUri(String schema) {
        return TextUtils.isEmpty(schema) ? null : Uri.parse(schema);
    }

    @Deprecated
    @Override
    @SuppressWarnings("deprecation")
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // Null means the dispatcher's navigator gets no fragment class to open, so the dialog is
        // the whole result.
        return null;
    }
}
