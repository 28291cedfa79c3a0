/*
 * A vertical list for a long answer: a header text first, uploaded images in the middle, and an
 * inflated bottom bar with the photo upload button last. The image count is the child count minus
 * the fixed children. addImage therefore inserts each image just before the bottom bar, and isFull
 * compares the total against capacity plus the fixed count. showAnswer hides the bottom bar and
 * adds a title at the top, raising capacity by one so that extra child is not counted against the
 * images. Image taps reach the listener set through setOnImageClickListener by way of
 * ImageClickListener.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.config.ApiConfig;
import com.vallenix.tutor.common.helper.ImageLoader;
import com.vallenix.tutor.common.helper.ImageUploadHelper;
import com.vallenix.tutor.common.helper.DimenUtils;
import com.vallenix.tutor.common.helper.ViewUtils2;
import com.vallenix.tutor.common.util.FileUtils;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.data.zensazo.question.ImageAnswer;

/**
 * 大题作答视图，展示已经上传的图片，并且能上传图片
 */
public class GiantAnswerView extends LinearLayout {
    /**
     * Package-private so ImageClickListener can read it when an image is tapped. While it is null,
     * taps are ignored.
     */
    GiantAnswerView.OnImageClickListener imageClickListener;
    private int capacity = 3; // 允许上传的图片数量上限
    private int padding = DimenUtils.dip2px(10.0F);
    private int fixedChildCount = 2; // 标题和底部视图，不计入图片数量
    /**
     * A field initializer runs after the superclass constructor but before initViews, so the bar
     * is ready when initViews adds it. It is inflated with this view as parent for its layout
     * params, but not attached.
     */
    private ViewGroup bottomView = (ViewGroup) LayoutInflater.from(getContext())
            .inflate(TutorResources.layout.tutor_view_giant_answer_bottom, this, false);

    public GiantAnswerView(Context context) {
        super(context);
        initViews();
    }

    public GiantAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiantAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图，主要包含标题，拍照上传按钮
     */
    private void initViews() {
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);
        final TextView header = new TextView(getContext());
        header.setPadding(padding, padding * 2, padding, 0);
        // The tag lets showAnswer find the header later with findViewWithTag.
        header.setTag("header");
        header.setTextColor(ResourceUtils.getColor(TutorResources.color.tutor_text_dark_grey));
        header.setTextSize(ResourceUtils.getDimension(TutorResources.dimen.tutor_text_size_30));
        header.setText("请在纸上作答，拍照上传，以便老师查看");
        addView(header);
        // Added last, and addImage relies on it staying the last child.
        addView(bottomView);
    }

    /**
     * 向当前视图追加一张图片
     * @param image 要追加的图片
     */
    public final void addImage(ImageUploadHelper.Image image) {
        final String imageId = image.getImageId();
        // A null id or a full view makes the image drop silently.
        if (imageId == null || isFull()) {
            return;
        }
        String url;
        // Uses the local file if it still exists. Otherwise it builds a remote url from the API
        // base url and asks for a 1024 by 1024 size.
        if (FileUtils.fileExists(image.localPath)) {
            url = ImageLoader.toFileUrl(image.localPath);
        } else {
            url = String.format("%s/%s?width=%d&height=%d", ApiConfig.getBaseUrl() + "/android/tutor/user-images",
                    imageId, 1024, 1024);
        }
        ImageView imageView = new ImageView(getContext());
        // 设置布局参数
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        imageView.setTag(imageId);
        imageView.setPadding(padding, padding, padding, 0);
        imageView.setAdjustViewBounds(true);
        // 将图片View加入
        addView(imageView, getChildCount() - 1);

        ImageLoader.loadImage(url, imageView, 1024);
        imageView.setOnClickListener(new ImageClickListener(this, image));
        // Refreshed after each add so the button state follows the new count.
        refreshBottomView();
    }

    /**
     * 展示解题过程
     * @param answer 图片答案
     */
    public final void showAnswer(ImageAnswer answer) {
        // 答案中并没有包含上传图片的按钮
        bottomView.setVisibility(GONE);

        final TextView middleTitle = new TextView(getContext());
        middleTitle.setPadding(padding, padding, padding, 0);
        middleTitle.setTextSize(ResourceUtils.getDimension(TutorResources.dimen.tutor_text_size_28));
        middleTitle.setTextColor(ResourceUtils.getColor(TutorResources.color.tutor_text_grey));
        middleTitle.setText("解题过程");
        // For example, capacity 3 becomes 4. With the title, header and bar, the limit is 4 + 2 =
        // 6 children, which is still three images. Each call adds another title and another
        // increment.
        capacity++; // 解题过程分隔符应当不算在可展示图片数量范围内
        addView(middleTitle, 0);

        final TextView header = (TextView) findViewWithTag("header");
        header.setPadding(padding, padding * 2, padding, padding * 2);
        header.setText("你未作答");
        // A null answer, a null image list and an empty list all count as not answered.
        if (answer == null || answer.getImages() == null || answer.getImages().isEmpty()) {
            // 展示通用提示，字样为“你未作答”
            header.setVisibility(VISIBLE);
        } else {
            // 去掉通用提示
            header.setVisibility(GONE);
            for (ImageUploadHelper.Image image : answer.getImages()) {
                addImage(image);
            }
        }

        setPadding(0, 0, 0, padding * 2);
    }

    /**
     * 更新底部视图，主要是拍照上传按钮以及提示
     */
    public final void refreshBottomView() {
        final TextView hintView = (TextView) bottomView.findViewById(TutorResources.id.tutor_text);
        if (hintView == null) {
            return;
        }
        // Counts children beyond the header and bar, so any image makes this true.
        boolean hasPaths = getChildCount() > fixedChildCount;
        if (hasPaths) {
            ViewUtils2.setVisible(bottomView.findViewById(TutorResources.id.tutor_to_next), false);
        } else {
            ViewUtils2.setGone(bottomView.findViewById(TutorResources.id.tutor_to_next), false);
        }
        // With capacity 3, five children (header, three images, bar) reach 3 + 2, and the bar is
        // disabled.
        if (isFull()) {
            ViewUtils2.setEnabled(bottomView, false);
            hintView.setText("最多只能上传三张照片");
            hintView.setTextColor(ResourceUtils.getColor(TutorResources.color.tutor_text_grey));
        } else {
            ViewUtils2.setEnabled(bottomView, true);
            hintView.setText("拍照上传");
            hintView.setTextColor(ResourceUtils.getColorStateList(TutorResources.color.tutor_selector_common_orange));
        }
    }

    /**
     * 是否已经不能添加新的图片了
     */
    private boolean isFull() {
        // Hidden children still count, because getChildCount includes views set to GONE.
        return getChildCount() >= capacity + fixedChildCount;
    }

    /**
     * 设置上传按钮的单击事件监听器
     * @param listener 要设置的事件监听器
     */
    public void setBottomClickListener(final View.OnClickListener listener) {
        // The listener goes on the take-photo child inside the bottom bar, not on the bar itself.
        ViewUtils2.setOnClickListener(bottomView, TutorResources.id.tutor_take_photo, listener);
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        // This only changes the limit. The bar's text and enabled state update on the next
        // refreshBottomView.
        this.capacity = capacity;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageUploadHelper.Image image);
    }
}
