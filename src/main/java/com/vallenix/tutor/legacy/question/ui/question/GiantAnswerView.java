/*
 * Builds a photo answer area with a header prompt, photo views and a bottom bar with upload
 * controls, stacked vertically. addImage inserts each photo just above the bottom bar and then
 * refreshes the bar. The bar's enabled state and text depend on whether the child count has
 * reached the fixed views plus the image limit. showAnswer switches the view to display a
 * submitted ImageAnswer: it hides the bottom bar, adds a label on top and shows the answer's
 * photos.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.common.helper.ImageHelper;
import com.vallenix.tutor.common.helper.ImageUploadHelper;
import com.vallenix.tutor.common.helper.ImageUploadHelper.Image;
import com.vallenix.tutor.common.util.FileUtils;
import com.vallenix.tutor.legacy.question.data.answer.ImageAnswer;
import com.vallenix.tutor.legacy.util.TextInputHost;
import com.bramenia.android.common.util.DensityUtil;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.tutor.res.R;

public class GiantAnswerView extends LinearLayout {
    private OnImageClickListener imageClickListener;
    private ViewGroup bottomView;
    /**
     * isFull checks this photo limit against the child count.
     */
    private int maxImages = 3;
    private int padding = DensityUtil.dpToPx(10.0f);
    // header text view and bottom bar
    private int fixedChildCount = 2;

    public interface OnImageClickListener {
        void onImageClick(Image image);
    }

    public GiantAnswerView(Context context) {
        super(context);
        // The bottom bar is inflated without attaching, so that init can add it last, after the
        // header.
        this.bottomView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tutor_legacy_view_giant_answer_bottom, (ViewGroup) this, false);
        init();
    }

    public GiantAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bottomView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tutor_legacy_view_giant_answer_bottom, (ViewGroup) this, false);
        init();
    }

    public GiantAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bottomView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tutor_legacy_view_giant_answer_bottom, (ViewGroup) this, false);
        init();
    }

    private void init() {
        // The view takes MATCH_PARENT width and WRAP_CONTENT height, with vertical orientation.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setOrientation(1);
        TextView infoView = new TextView(getContext());
        infoView.setPadding(this.padding, this.padding * 2, this.padding, 0);
        // The tag lets showAnswer find this header again with findViewWithTag.
        infoView.setTag("header");
        infoView.setTextColor(ResourceUtils.getColor(R.color.tutor_color_std_C002));
        infoView.setTextSize(1, 15.0f);
        infoView.setText("请在纸上作答，拍照上传，以便老师查看");
        addView(infoView);
        addView(this.bottomView);
    }

    public final void addImage(final Image image) {
        String id = image.getImageId();
        // Images without an id, or arriving when the view is full, are dropped without notice.
        if (id == null || isFull()) {
            return;
        }
        // A local file that still exists is preferred over the remote thumbnail for the id.
        String url = FileUtils.exists(image.localPath) ? ImageHelper.toLocalUri(image.localPath) : ImageUploadHelper.getThumbnailUrl(id);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        imageView.setTag(id);
        imageView.setPadding(this.padding, this.padding, this.padding, 0);
        imageView.setAdjustViewBounds(true);
        // Inserting before the last child keeps the bottom bar at the end, below every photo.
        addView(imageView, getChildCount() - 1);
        ImageHelper.loadImage(url, imageView, 1024);
        imageView.setOnClickListener(new View.OnClickListener() { // from class: com.vallenix.tutor.legacy.question.ui.question.GiantAnswerView.1
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (GiantAnswerView.this.imageClickListener != null) {
                    GiantAnswerView.this.imageClickListener.onImageClick(image);
                }
            }
        });
        // Runs after each insertion so that the bar's text and enabled state match the new count.
        updateBottomState();
    }

    public final void showAnswer(ImageAnswer answer) {
        this.bottomView.setVisibility(8);
        TextView processView = new TextView(getContext());
        processView.setPadding(this.padding, this.padding, this.padding, 0);
        processView.setTextSize(1, 14.0f);
        processView.setTextColor(ResourceUtils.getColor(R.color.tutor_color_std_C003));
        processView.setText("解题过程");
        // The label added below is one more child counted by isFull, so the limit grows by one to
        // allow the same number of photos. With 3, the cap moves from 5 to 6 children: label,
        // header, bottom bar and three photos. The limit must rise before the addImage calls
        // below.
        this.maxImages++;
        addView(processView, 0);
        TextView header = (TextView) findViewWithTag("header");
        header.setPadding(this.padding, this.padding * 2, this.padding, this.padding * 2);
        header.setText("你未作答");
        // The header keeps its fallback text only when there are no images; any image hides it.
        if (answer != null && answer.getImages() != null && !answer.getImages().isEmpty()) {
            header.setVisibility(8);
            for (Image image : answer.getImages()) {
                addImage(image);
            }
        } else {
            header.setVisibility(0);
        }
        setPadding(0, 0, 0, this.padding * 2);
    }

    public final void updateBottomState() {
        TextView infoView = (TextView) this.bottomView.findViewById(R.id.tutor_text);
        if (infoView == null) {
            return;
        }
        // More children than the two fixed ones means at least one photo is present, so the
        // next-step control is shown.
        if (getChildCount() > this.fixedChildCount) {
            TextInputHost.showView(this.bottomView.findViewById(R.id.tutor_to_next), false);
        } else {
            TextInputHost.hideView(this.bottomView.findViewById(R.id.tutor_to_next), false);
        }
        // When the view is full, the whole bar is disabled and its text switches to a limit
        // notice.
        if (isFull()) {
            TextInputHost.setViewEnabled(this.bottomView, false);
            infoView.setText("最多只能上传三张照片");
            infoView.setTextColor(ResourceUtils.getColor(R.color.tutor_color_std_C003));
            return;
        }
        TextInputHost.setViewEnabled(this.bottomView, true);
        infoView.setText("拍照上传");
        infoView.setTextColor(ResourceUtils.getColorStateList(R.color.tutor_selector_common_orange));
    }

    private boolean isFull() {
        // With the default limit of 3, the view is full at 5 children.
        return getChildCount() >= this.fixedChildCount + this.maxImages;
    }

    public void setBottomClickListener(View.OnClickListener listener) {
        TextInputHost.setOnClickListener(this.bottomView, R.id.tutor_take_photo, listener);
    }

    public int getCapacity() {
        return this.maxImages;
    }

    /**
     * This only changes the limit; the bar updates at the next addImage or updateBottomState call.
     */
    public void setCapacity(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
