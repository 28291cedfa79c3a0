/*
 * Static helpers for the lesson home screen that format a millisecond duration as minutes and
 * seconds and build a two-colour progress fraction. They also load a replay image that only
 * becomes clickable once it has loaded, and open an image preview.
 */
package com.bramenia.tutor.module.lessonhome.helper;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;
import com.bramenia.tutor.module.lessonhome.LessonHomeResources;

public class LessonHomeUtil {

    /**
     * Takes milliseconds and truncates, and minutes are not capped at 59, so 3,725,000 ms prints
     * as 62:05.
     */
    public static String formatDuration(long recordDuration) {
        long minutes = recordDuration / 1000 / 60;
        long seconds = recordDuration / 1000 % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 生成 指定题目进度的文案
     *
     * @param finished 完成数目
     * @param total    总的需要完成的数目
     * @return 内容
     */
    public static CharSequence buildProgressText(int finished, int total) {
        SpannableBuilder builder = SpannableBuilder.create();
        // The finished count and the "/total" suffix get different colours; for example, 3 and 10
        // render as "3" then "/10".
        builder.append(String.valueOf(finished)).setColor(ResourceUtils.getColor(LessonHomeResources.color.tutor_color_333333))
               .append("/" + total).setColor(ResourceUtils.getColor(LessonHomeResources.color.tutor_color_949494));
        return builder.getText();
    }

    public static void loadReplayImage(String url, final ImageView imageView, int width, final View.OnClickListener clickListener) {
        // While the image loads, a tap does nothing; if loading fails, onError leaves the listener
        // cleared.
        imageView.setOnClickListener(null); //先把监听事件屏蔽
        ImageLoader.load(url, imageView, width, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setOnClickListener(clickListener); //成功之后再添加监听事件
            }

            @Override
            public void onError() {

            }
       },LessonHomeResources.drawable.tutor_icon_replay_mark_placeholder );
    }

    public static void previewImage(BaseFragment fragment, String imageUrl) {
        MediatorImageViewerFactory.ImagePreviewLauncher.launch(fragment, MediatorImageViewerFactory.ImagePreviewLauncher.newViewer(imageUrl, true));
    }

}
