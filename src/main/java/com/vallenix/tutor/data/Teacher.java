/*
 * Extends the shared teacher model with helpers for the teacher list. fillTeacherItemView binds
 * one teacher into a row view, filling avatar, subject and grades, name, labels, price, lesson
 * count, rating and a favorite marker. It reuses convertView when one is given and inflates
 * adapter_teacher otherwise. parseList reads the list member of a response's data object and
 * converts it into teachers.
 */
package com.vallenix.tutor.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.tutor.common.api.TeacherApi;
import com.google.gsonex.JsonElement;
import com.zensazo.tutor.R;

import java.util.List;

import unnamed.FavoriteAnimation;
import unnamed.GradeFormatter;
import unnamed.ImageLoader;
import unnamed.JsonResponse;
import unnamed.LabelFormatter;
import unnamed.ListUtils;
import unnamed.ResourceHelper;
import unnamed.SectionFormatter;
import unnamed.TeacherListType;
import unnamed.ViewUtils;

public class Teacher extends com.vallenix.tutor.common.data.Teacher {
    public static View fillTeacherItemView(Teacher teacher,
                                           LayoutInflater inflater,
                                           View convertView,
                                           ViewGroup parent) {
        // A non-null convertView is reused as is, so it must already have the adapter_teacher
        // layout, because every view below is looked up by that layout's ids.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_teacher, parent, false);
        }

        ImageView avatarView = (ImageView) convertView.findViewById(R.id.teacher_avatar);

        ImageLoader.display(TeacherApi.getTeacherImageUrl(teacher.avatar), avatarView);

        // Teacher grades / course
        String gradeStr = ListUtils.join(teacher.grades, "/", new GradeFormatter());
        // teacher.course may be null here, as Order.buildFromSchedules also allows, so it is
        // checked.
        StringBuilder titleGradeStr = new StringBuilder();
        if (teacher.course != null) {
            titleGradeStr.append(teacher.course.name).append(" - ");
        }
        // The subject title reads as "course - grades" followed by the grade-level string, or only
        // the grades and that string when there is no course.
        titleGradeStr.append(gradeStr)
                .append(ResourceHelper.getString(R.string.grade_level));
        ViewUtils.setText(convertView, R.id.teacher_subject_grade, titleGradeStr);

        // Teacher name
        ViewUtils.setText(convertView, R.id.teacher_name, teacher.nickname);

        // Brief
        String brief = ListUtils.join(teacher.labels, " ", new LabelFormatter());
        ViewUtils.setText(convertView, R.id.teacher_brief, brief);

        // price
        String priceStr = String.valueOf((int) teacher.price);
        ViewUtils.setText(convertView, R.id.teacher_price, priceStr);

        // episode count
        String episodeCount = ResourceHelper.getString(R.string.teacher_all_teach)
                + teacher.episodeCount
                + ResourceHelper.getString(R.string.course_hour);
        ViewUtils.setText(convertView, R.id.teacher_episode_count, episodeCount);

        // Good percent
        if (teacher.getRateCount() != 0) {
            String goodPercent = ResourceHelper.getString(R.string.teacher_good_percent) +
                    String.valueOf(teacher.getRatePercent()) + "%";
            ViewUtils.setText(convertView, R.id.teacher_good_percent, goodPercent);
        } else {
            ViewUtils.setText(convertView, R.id.teacher_good_percent, "暂无评价");
        }

        View collectionView = convertView.findViewById(R.id.collected);
        // Favorites and non-favorites call different ViewUtils helpers on the collected view. For
        // favorites, FavoriteAnimation is queued with post, so it runs on the UI thread after this
        // bind returns.
        if (teacher.favorite) {
            ViewUtils.setVisible(collectionView, false);
            convertView.post(new FavoriteAnimation(convertView));
        } else {
            ViewUtils.setInvisible(collectionView, false);
        }
        return convertView;
    }

    public static List<Teacher> parseList(JsonResponse jsonResponse) {
        // Expects the response data to be an object whose list member holds the teacher array.
        JsonElement list = jsonResponse.data.getAsJsonObject().get("list");
        return SectionFormatter.fromJson(list, new TeacherListType().getType());
    }
}
