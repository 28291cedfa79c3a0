/*
 * A footer row inflated from a layout, showing a progress bar and a message that switches between
 * loading text and load-more text. The progress bar's visibility doubles as the loading flag that
 * isLoading reads. Child views are looked up only in inflate, so instances must be created through
 * it. A view built by a constructor alone has null children, and calling setLoading on it throws a
 * NullPointerException.
 */
package com.vallenix.android.tutorcommon.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;

public class LoadMoreView extends FbLinearLayout
{
    private ProgressBar progressBar;
    private TextView textView;

    public LoadMoreView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public LoadMoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadMoreView(Context context)
    {
        super(context);
    }

    public void setLoading(boolean loading)
    {
        if (loading)
        {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(R.string.tutor_loading);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            textView.setText(R.string.tutor_load_more);
        }
    }

    public boolean isLoading()
    {
        // VISIBLE means loading; GONE, set by setLoading(false), means not loading.
        return progressBar.getVisibility() == View.VISIBLE;
    }

    private void init()
    {
        progressBar = (ProgressBar) findViewById(R.id.tutor_loadmore_progress);
        textView = (TextView) findViewById(R.id.tutor_loadmore_message);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        // textView stays null until inflate calls init, so theming before that point skips the
        // text color.
        if (textView != null)
        {
            getThemePlugin().applyTextColor(textView, R.color.tutor_text_content);
        }
    }

    public static LoadMoreView inflate(LayoutInflater inflater)
    {
        LoadMoreView loadMoreView = (LoadMoreView) inflater.inflate(
                R.layout.tutor_view_load_more_footer, null);
        loadMoreView.init();
        return loadMoreView;
    }
}
