/*
 * Renders one numbered answer image inside a padded vertical row, with overlay views for loading,
 * an empty slot, an error placeholder and a reset button. The constructor inflates the layout,
 * binds the views, routes the empty and reset clicks to the AnswerEditListener and leaves the
 * loading view showing. setImageUrl then does one of two things. It loads the image through
 * ImageHelper into picassoTarget, which sizes and reveals it, or, for an empty URL, calls
 * updateState to pick a placeholder from the editable and answered flags. Clicks do nothing until
 * setAnswerChangeListener supplies a listener.
 */
package com.vallenix.tutor.module.assignment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.ImageHelper;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.module.assignment.helper.AssignmentAnswerHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 题目图片item View
 */
public class ImageAnswerItemView extends LinearLayout
{
    ImageView contentView;
    View loadingView;
    View emptyView;
    View errorView;
    View resetView;

    private boolean editable;
    private boolean answered;
    private int answerIndex;
    private TextView indexView;

    int answerMode;

    /**
     * 适应屏幕的宽度
     */
    final int imageWidth = com.bramenia.android.common.util.ScreenUtils.getScreenWidth() - com.bramenia.android.common.util.ScreenUtils.dpToPx(22.0F) * 2;
    /**
     * Lower bound for the image height in pixels (55dp), applied by setContentHeight so a very
     * wide bitmap never shrinks the row below it.
     */
    final int minImageHeight = com.bramenia.android.common.util.ScreenUtils.dpToPx(55.0F);

    AssignmentAnswerHelper.AnswerEditListener answerEditListener;

    public final void showLoading()
    {
        loadingView.setVisibility(VISIBLE);
    }

    public final void hideLoading()
    {
        loadingView.setVisibility(GONE);
    }

    /**
     * Resulting states: editable and unanswered shows only the empty view, editable and answered
     * shows the error view plus reset, and read-only shows the error view alone.
     */
    public final void updateState()
    {
        contentView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        // Editable and not answered shows the empty view; any other combination shows the error view
        // instead, so exactly one of the two is visible.
        emptyView.setVisibility(editable && !answered ? VISIBLE : GONE);
        errorView.setVisibility(editable && !answered ? GONE : VISIBLE);
        // Reset appears only while editable and answered.
        resetView.setVisibility(!editable || !answered ? GONE : VISIBLE);

        // The cast requires resetView to sit in a RelativeLayout in the inflated layout; the
        // margin places it 50dp in from the right end of imageWidth.
        RelativeLayout.LayoutParams resetViewParams = (RelativeLayout.LayoutParams) resetView.getLayoutParams();
        resetViewParams.leftMargin = imageWidth - DensityUtil.dpToPx(50.0F);
    }

    public ImageAnswerItemView(Context context, boolean editable, boolean state, int answerIndex, int answerMode)
    {
        super(context);
        this.editable = editable;
        answered = state;
        this.answerIndex = answerIndex;
        this.answerMode = answerMode;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtil.dpToPx(10.0F), 0, DensityUtil.dpToPx(10.0F), 0);
        LayoutInflater.from(context).inflate(TutorResources.LayoutIds.tutor_view_assignment_image_answer_item, this);

        indexView = (TextView) findViewById(TutorResources.ViewIds.answer_index);
        contentView = (ImageView) findViewById(TutorResources.ViewIds.answer_content);
        loadingView = findViewById(TutorResources.ViewIds.answer_loading);
        emptyView = findViewById(TutorResources.ViewIds.answer_empty);
        errorView = findViewById(TutorResources.ViewIds.answer_error);
        resetView = findViewById(TutorResources.ViewIds.answer_reset);

        indexView.setText(String.valueOf(this.answerIndex));
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if(answerEditListener != null)
                {
                    answerEditListener.onEditImage();
                }
            }
        });
        resetView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(answerEditListener != null)
                {
                    // The listener hears of the deletion first, then the flag is cleared and
                    // updateState swaps in the empty view, since reset is only visible, and so
                    // clickable, while editable.
                    answerEditListener.onDelete(answerIndex);
                    answered = false;
                    updateState();
                }
            }
        });
        // The view starts in the loading state and stays there until a bitmap arrives or
        // setImageUrl gets an empty URL.
        showLoading();
    }

    /**
     * 设置图片高度，不小于最小高度
     */
    private void setContentHeight(int height)
    {
        contentView.getLayoutParams().height = Math.max(height, minImageHeight);
    }

    private Target picassoTarget = new Target()
    {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            hideLoading();
            // 按容器宽度等比缩放
            setContentHeight(bitmap.getHeight() * imageWidth / bitmap.getWidth());
            contentView.setImageBitmap(bitmap);
            contentView.setVisibility(VISIBLE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable)
        {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {
            showLoading();
        }
    };

    public void setImageUrl(String imageUrl)
    {
        if(StringUtils.isEmpty(imageUrl))
        {
            updateState();
        }
        else
        {
            ImageHelper.loadImage(imageUrl, picassoTarget, imageWidth);
        }
    }

    public void setAnswerChangeListener(AssignmentAnswerHelper.AnswerEditListener listener)
    {
        answerEditListener = listener;
    }
}
