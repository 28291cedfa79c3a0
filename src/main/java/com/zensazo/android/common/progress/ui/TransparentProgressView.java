/*
 * A progress view for transparent use. It inflates its own layout into itself, keeps the message
 * text view, and clears its own background. Messages are written straight to the text view, and
 * empty text is never hidden.
 */
package com.zensazo.android.common.progress.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zensazo.android.common.layout.YtkRelativeLayout;
import com.zensazo.android.common.progress.ProgressResources;

public class TransparentProgressView extends YtkRelativeLayout {

    private TextView messageText;

    public TransparentProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TransparentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentProgressView(Context context) {
        super(context);
    }

    @Override
    public final void inflateAttrs(LayoutInflater inflater, AttributeSet attrs) {
        super.inflateAttrs(inflater, attrs);
        inflater.inflate(ProgressResources.layout.ytkprogress_view_transparent, this);
        messageText = (TextView) findViewById(ProgressResources.id.ytkprogress_message_text);
        // A resource id of 0 removes any background, so only the inflated layout draws anything.
        setBackgroundResource(0);
    }

    /**
     * An empty message leaves the text view visible but blank, unlike ProgressView, which hides
     * it.
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setMessage(int resId) {
        messageText.setText(resId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
    }

}
