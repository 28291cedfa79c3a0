/*
 * A footer view with a progress bar and a message that switches between a loading look and an idle
 * "load more" look. No separate flag is kept: isLoading reads the progress bar's visibility, so it
 * reflects whatever setLoading last applied. Instances must come from inflate, which looks up the
 * two child views; setLoading and isLoading need those children.
 */
package com.vallenix.android.common.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.container.FbLinearLayout;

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
            textView.setText(R.string.loading);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            textView.setText(R.string.load_more);
        }
    }

    public boolean isLoading()
    {
        // VISIBLE means loading; GONE, as set by setLoading(false), means idle.
        return progressBar.getVisibility() == View.VISIBLE;
    }

    private void init()
    {
        progressBar = (ProgressBar) findViewById(R.id.loadmore_progress);
        textView = (TextView) findViewById(R.id.loadmore_message);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();

        // textView is null until init runs, so theming before then skips the text colour.
        if (textView != null)
        {
            getThemePlugin().applyTextColor(textView, R.color.text_content);
        }
    }

    public static LoadMoreView inflate(LayoutInflater inflater)
    {
        // The layout's root must be a LoadMoreView for this cast. It is inflated without a parent,
        // and init runs right after to bind the children.
        LoadMoreView view = (LoadMoreView) inflater.inflate(R.layout.view_load_more_footer, null);
        view.init();
        return view;
    }
}
