/*
 * Shows teacher avatars and nicknames in one of two containers from the inflated layout.
 * setTeachers picks the single container for exactly one teacher and the multi container
 * otherwise, hiding the other one. Both paths go through bindTeacher, which loads the avatar image
 * and sets the name. Multi-teacher names are shortened, and at most three teachers are shown.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.ImageHelper;
import com.vallenix.tutor.common.url.UrlHelper;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.data.teacher.TeacherDetail;

import java.util.List;

/**  
 * 展示老师头像＋昵称的控件。支持两种布局形式：单老师布局和多老师布局。
 */
public class TeachersBar extends LinearLayout {
    private View singleTeacherContainer;
    private ImageView singleTeacherAvatar;
    private TextView singleTeacherName;
    private LinearLayout multiTeacherContainer;

    public TeachersBar(Context context) {
        this(context, null);
    }

    public TeachersBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeachersBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), TutorResources.LayoutIds.tutor_view_teachers_bar, this);
        singleTeacherContainer = findViewById(TutorResources.ViewIds.single_teacher_container);
        singleTeacherAvatar = (ImageView) findViewById(TutorResources.ViewIds.single_teacher_avatar);
        singleTeacherName = (TextView) findViewById(TutorResources.ViewIds.single_teacher_name);
        multiTeacherContainer = (LinearLayout) findViewById(TutorResources.ViewIds.multi_teacher_container);
    }

    public void setTeachers(List<TeacherDetail> teachers) {
        // A null or empty list returns without changing visibility, so whatever was shown before
        // stays.
        if (CollectionUtils.isEmpty(teachers)) {
            return;
        }
        if (teachers.size() == 1) {
            multiTeacherContainer.setVisibility(View.GONE);
            singleTeacherContainer.setVisibility(View.VISIBLE);
            setupSingleTeacher(teachers.get(0));
        } else {
            multiTeacherContainer.setVisibility(View.VISIBLE);
            singleTeacherContainer.setVisibility(View.GONE);
            setupMultiTeachers(teachers);
        }
    }

    private void setupSingleTeacher(TeacherDetail teacher) {
        bindTeacher(teacher, singleTeacherAvatar, singleTeacherName, false);
    }

    private void setupMultiTeachers(List<TeacherDetail> teachers) {
        // Cleared first so repeated calls do not add more views to those from the last call.
        multiTeacherContainer.removeAllViews();
        // Only the first three are shown: with five teachers, the views are for indexes 0, 1 and
        // 2.
        for (int i = 0; i < 3 && i < teachers.size(); i++) {
            TeacherDetail teacher = teachers.get(i);
            LinearLayout container = multiTeacherContainer;
            // Inflated without attaching so the child gets layout params from the container; it is
            // added explicitly after binding.
            View teacherView = LayoutInflater.from(getContext()).inflate(TutorResources.LayoutIds.tutor_view_teacher_vertical,
                    multiTeacherContainer, false);
            bindTeacher(teacher,
                    (ImageView) teacherView.findViewById(TutorResources.ViewIds.teacher_avatar),
                    (TextView) teacherView.findViewById(TutorResources.ViewIds.teacher_name),
                    true);
            container.addView(teacherView);
        }
    }

    /**
     * The avatar value is passed through UrlHelper.getImageUrl with 220 before ImageHelper loads
     * it into the view; when truncate is true, the nickname goes through StringUtils.truncate with
     * 3.
     */
    private static void bindTeacher(TeacherDetail teacher, ImageView avatarView, TextView nameView, boolean truncate) {
        ImageHelper.loadImage(UrlHelper.getImageUrl(teacher.getAvatar(), 220), avatarView);
        String name = teacher.getNickname();
        nameView.setText(truncate ? StringUtils.truncate(name, 3).toString() : name);
    }

}
