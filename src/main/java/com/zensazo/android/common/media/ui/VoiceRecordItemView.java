/*
 * Shows one voice clip as a bar whose text gives the length in seconds and whose width grows
 * linearly with that length. init inflates the layout, fills the ViewId fields through
 * ViewInjector and loads the play animation for the current theme. setDuration then updates text
 * and width together, and applyTheme reapplies the themed resources to the views.
 */
package com.zensazo.android.common.media.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.android.common.ape.R;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.network.data.ApiCall;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.util.TimeUtils;

public class VoiceRecordItemView extends YtkLinearLayout {

    public interface AudioRecordItemViewDelegate {
    }
    
    /**
     * Pixel bounds computed once per process from the display density when the class loads; they
     * are the bar widths at the maximum and minimum duration.
     */
    private static final int maxWidthPx = DisplayUtils.dpToPx(230.0F);
    private static final int minWidthPx = DisplayUtils.dpToPx(40.0F);
    /**
     * Clip length in milliseconds.
     */
    protected long duration;
    AudioRecordItemViewDelegate delegate;
    private String url;
    private AnimationDrawable animation;
    private ApiCall downloadApi;

    @ViewId(resName = "ytkmedia_voice_piece")
    private LinearLayout pieceLayout;
    @ViewId(resName = "ytkmedia_voice_piece_indicator")
    private ImageView indicatorView;
    @ViewId(resName = "ytkmedia_voice_piece_text")
    private TextView pieceText;
    @ViewId(resName = "ytkmedia_voice_record_fail_resend")
    private TextView resendText;
    @ViewId(resName = "ytkmedia_voice_record_unread")
    private ImageView unreadView;

    public VoiceRecordItemView(Context context) {
        super(context);
    }

    public VoiceRecordItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public VoiceRecordItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attr) {
        super.init(context, inflater, attr);
        inflater.inflate(R.layout.ytkmedia_view_voice_record_item, this);
        // Runs after inflate, so the views named by the ViewId fields exist in this layout.
        ViewInjector.inject(this, this);

        // Resolve the play animation for the current theme
        Context ctx = getContext();
        int animResId = ThemeUtils.getThemedResId(ctx, ThemePlugin.getInstance().currentTheme, R.drawable.ytkmedia_anim_voice_play);
        // The themed resource is cast directly, so it must be an animation-list drawable.
        animation = (AnimationDrawable) ctx.getResources().getDrawable(animResId);

        setOrientation(HORIZONTAL);
        pieceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        resendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        pieceLayout.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long length) {
        // Needs init to have run, since pieceText is injected there.
        this.duration = length;
        pieceText.setText(getDurationDisplay());

        pieceText.setWidth(getWidthByDuration());
    }



    public void setDownloadPublicResourceApi(ApiCall api) {
        downloadApi = api;
    }

    private int getWidthByDuration() {
        long maxDuration = getMaxDuration();
        long minDuration = getMinDuration();
        // Linear map of duration onto width: at density 1, a 30000 ms clip gives 190 * 29000 /
        // 59000 = 93 in long arithmetic, plus 40, so 133 px. Durations outside the min and max are
        // not clamped.
        return (int) ((maxWidthPx - minWidthPx) * (duration - minDuration) / (maxDuration - minDuration) + minWidthPx);
    }

    protected String getDurationDisplay() {
        // The seconds value from TimeUtils is followed by a double-quote mark; %d needs it to be
        // an integer type.
        return String.format("%d\"", TimeUtils.msToSeconds(duration));
    }

    /**
     * Protected so subclasses can change the 60 s and 1 s bounds that the width scale uses.
     */
    protected long getMaxDuration() {
        return 60 * 1000;
    }

    protected long getMinDuration() {
        return 1 * 1000;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(pieceLayout, R.drawable.ytkmedia_selector_bg_voice_piece);
        getThemePlugin().applyImage(indicatorView, R.drawable.ytkmedia_voice_play_3);
        getThemePlugin().applyTextColor(pieceText, R.color.ytkmedia_text_voice_piece);
        getThemePlugin().applyBackground(resendText, R.drawable.ytkmedia_icon_voice_send_failed);
        getThemePlugin().applyImage(unreadView, R.drawable.ytkmedia_icon_voice_unread);
    }
}
