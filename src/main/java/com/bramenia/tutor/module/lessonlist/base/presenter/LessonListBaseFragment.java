/*
 * Keeps the list settings in the fragment arguments. createArguments writes them, the protected
 * getters read them back with defaults, getItemView fills each row, and onItemClick routes a
 * lesson to its detail page.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.lesson.LessonUriBuilder;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.module.lessonlist.R;
import com.vallenix.tutor.base.fragment.BaseListFragment;

/**
 * Base of the lesson list pages (a channel's lesson group, the lessons a coupon applies to): a
 * paged list of lessons whose rows open the lesson's detail page. The arguments name the channel,
 * the group and its title, and the grade that the list is for.
 */
public abstract class LessonListBaseFragment extends BaseListFragment<BaseListItem> {

    /** The group's title, shown on the page. */
    public static final String GROUP_NAME_KEY = "LessonListBaseFragment.GROUP_NAME";
    /** Whether the list is filtered by the grade in the arguments (true unless a route gave one). */
    public static final String FILTERED_BY_GRADE = "LessonListBaseFragment.FILTERED_BY_GRADE";
    /** Whether the list's items can be opened. */
    public static final String KEY_ENABLED = "LessonListBaseFragment.ENABLED";
    public static final String CHANNEL_ID_KEY = "LessonListBaseFragment.CHANNEL_ID";
    /** The group id; ItemClickLogger tells group pages by it. */
    public static final String GROUP_ID_KEY = "LESSON_GROUP_ID";
    public static final String GRADE_KEY = "com.vallenix.tutor.constant.grade";

    /** Arguments for the list of the given grade (the signed-in user's grade when null). */
    public static Bundle createArguments(Grade grade) {
        Bundle args = new Bundle();
        // A null grade falls back to the signed-in user's grade. If both are null, no grade is
        // stored and getGrade falls back again when read.
        Grade listGrade = grade != null ? grade : ServiceLocator.getUserSession().getGrade();
        if (listGrade != null) {
            args.putSerializable(GRADE_KEY, listGrade);
        }
        // Always true here; a bundle that lacks it reads false from getBoolean.
        args.putBoolean(FILTERED_BY_GRADE, true);
        return args;
    }

    /** Arguments for a channel's lesson group. */
    public static Bundle createArguments(int channelId, int groupId, String groupName, Grade grade) {
        // Starts from the grade arguments, so a group list also carries the grade and
        // FILTERED_BY_GRADE.
        Bundle args = createArguments(grade);
        args.putInt(CHANNEL_ID_KEY, channelId);
        args.putInt(GROUP_ID_KEY, groupId);
        // An empty name is left out, so getGroupName returns null rather than an empty string.
        if (!TextUtils.isEmpty(groupName)) {
            args.putString(GROUP_NAME_KEY, groupName);
        }
        return args;
    }

    protected int getChannelId() {
        // No arguments or no id give 0.
        return getArguments() == null ? 0 : getArguments().getInt(CHANNEL_ID_KEY, 0);
    }

    protected int getGroupId() {
        return getArguments() == null ? 0 : getArguments().getInt(GROUP_ID_KEY, 0);
    }

    protected String getGroupName() {
        return getArguments() == null ? null : getArguments().getString(GROUP_NAME_KEY);
    }

    protected Grade getGrade() {
        Object grade = getArguments() == null ? null : getArguments().getSerializable(GRADE_KEY);
        // A missing or non-Grade value reads the session's grade at call time, which can be null.
        return grade instanceof Grade ? (Grade) grade : ServiceLocator.getUserSession().getGrade();
    }

    protected boolean isItemsEnabled() {
        // Items are enabled unless KEY_ENABLED is put as false, and createArguments never puts it.
        return getArguments() == null || getArguments().getBoolean(KEY_ENABLED, true);
    }

    @Override
    protected boolean isItemEnabled(PageableAdapter adapter, int position) {
        // Every row shares the list-wide setting.
        return isItemsEnabled();
    }

    /** One row a lesson: label, name, subtitle and, for a lesson, its price. */
    @Override
    protected View getItemView(PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        // Uses the same row layout and view ids as the channel page's LessonAdapter; recycled rows
        // are reused.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tutor_view_channel_lesson_item, parent, false);
        Object item = adapter.getItem(position);
        // An item that is not a BaseListItem gets empty texts, and only a LessonListItem shows a
        // price, so a recycled row never keeps an old price.
        BaseListItem listItem = item instanceof BaseListItem ? (BaseListItem) item : null;
        ((TextView) row.findViewById(R.id.channelLessonLabel)).setText(listItem == null ? "" : nonNull(listItem.getLabel()));
        ((TextView) row.findViewById(R.id.channelLessonTitle)).setText(listItem == null ? "" : nonNull(listItem.getName()));
        ((TextView) row.findViewById(R.id.channelLessonSubtitle)).setText(listItem == null ? "" : nonNull(listItem.getSubName()));
        ((TextView) row.findViewById(R.id.channelLessonPrice)).setText(listItem instanceof LessonListItem
                ? nonNull(((LessonListItem) listItem).getLessonPriceDescription()) : "");
        return row;
    }

    /** A lesson opens its detail page. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disabled lists and items that are not lessons ignore the click.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LessonListItem && isItemsEnabled()) {
            LessonListItem lesson = (LessonListItem) item;
            Router.routeFromFragment(this, LessonUriBuilder.INSTANCE.buildLessonDetailUri(lesson.getId(), lesson.getTeamId(), null), null);
        }
    }

    private static String nonNull(String text) {
        // Keeps null fields from reaching setText.
        return text == null ? "" : text;
    }
}
