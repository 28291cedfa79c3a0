/*
 * Adapts a lesson outline for a list and offers two layouts over the same data. The section view
 * shows a title row followed by each section's sorted agenda items. The linear view flattens all
 * items and sorts them as one list. setOutline builds both lists up front, and setViewType picks
 * which one backs the base adapter. getItem unwraps section rows into either a title string or an
 * agenda item, and getView branches on that type. Item rows show an index, a labelled title, a
 * subtitle and a set of status tips drawn from class, cache and homework state.
 */
package com.vallenix.tutor.module.mylesson.lessonhome.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.adapter.BaseListAdapter;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.common.util.CollectionUtil;
import com.vallenix.tutor.common.util.ResUtil;
import com.vallenix.tutor.common.util.TimeUtil;
import com.vallenix.tutor.data.episode.AgendaListItem;
import com.vallenix.tutor.data.episode.DisplayLabel;
import com.vallenix.tutor.data.episode.LessonDetailOutline;
import com.vallenix.tutor.data.episode.LessonDetailOutlineSection;
import com.vallenix.tutor.data.episode.LessonEpisodePhase;
import com.vallenix.tutor.data.episode.homework.HomeworkStatus;
import com.vallenix.tutor.data.product.AgendaType;
import com.vallenix.tutor.helper.OffCacheHelper;
import com.vallenix.tutor.module.mylesson.lessonhome.StatusTipHelper;
import com.vallenix.tutor.module.mylesson.lessonhome.tip.cache.CacheTipHelper;
import com.vallenix.tutor.service.offcache.OffCacheService;
import com.vallenix.tutor.util.spannable.LabelSpan;
import com.vallenix.tutor.util.spannable.SpannableBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OutlineAdapter extends BaseListAdapter {
    /**
     * Read by getCount and getView. Assigning it directly, instead of calling setViewType, leaves
     * the base adapter's items unchanged.
     */
    public ViewType viewType;
    private boolean hideStateContainer;
    private LayoutInflater inflater;
    private OffCacheService offCache = OffCacheHelper.getService();
    /**
     * Each section-view row is either a title row (agendaItem null) or an item row (sectionTitle
     * null).
     */
    private List<OutlineRow> sectionRows;
    /**
     * Holds every agenda item across all sections, sorted as one list.
     */
    private List<AgendaListItem> linearItems;

    public enum ViewType {
        section,
        linear
    }

    private static final class OutlineRow {
        AgendaListItem agendaItem;
        String sectionTitle;
        public OutlineRow(AgendaListItem agendaItem, String sectionTitle) {
            this.agendaItem = agendaItem;
            this.sectionTitle = sectionTitle;
        }
    }

    OutlineAdapter(LessonDetailOutline outline, ViewType viewType, LayoutInflater inflater, boolean hideStateContainer) {
        this.inflater = inflater;
        setOutline(outline, viewType, hideStateContainer);
    }

    /**
     * A null outline, or one without sections, yields empty lists for both views.
     */
    public final void setOutline(@NonNull LessonDetailOutline outline, ViewType viewType, boolean hideStateContainer) {
        List<OutlineRow> sectionRows = new ArrayList<>();
        if (outline != null && !CollectionUtil.isEmpty(outline.getSections())) {
            for (LessonDetailOutlineSection section : outline.getSections()) {
                // Null or item-less sections are skipped, title included. A section that has items
                // but an empty title adds item rows with no title row before them.
                if (section != null && !CollectionUtil.isEmpty(section.getAgendaItems())) {
                    if (!TextUtils.isEmpty(section.getTitle())) {
                        sectionRows.add(new OutlineRow(null, section.getTitle()));
                    }
                    // Sorts the section's own list in place, so the outline object is reordered
                    // too.
                    sortItems(section.getAgendaItems());
                    for (AgendaListItem agendaItem : section.getAgendaItems()) {
                        sectionRows.add(new OutlineRow(agendaItem, null));
                    }
                }
            }
        }
        this.sectionRows = sectionRows;
        // The linear list copies items from the same sections, already sorted above, and then
        // sorts them again as one list.
        this.linearItems = buildLinearItems(outline);
        this.hideStateContainer = hideStateContainer;
        // Runs last so both lists and the hide flag are set before the base adapter receives its
        // items.
        setViewType(viewType);
    }

    public final void setViewType(ViewType viewType) {
        this.viewType = viewType;
        // viewType must not be null, because switching on a null enum throws NullPointerException.
        switch (viewType) {
            case section:
                this.setItems(this.sectionRows);
                break;
            case linear:
                this.setItems(this.linearItems);
                break;
            default:
                this.setItems(this.linearItems);
                break;
         }
    }

    @Override
    public final int getCount() {
        int count = 0;
        // Counts the active view's own list and falls back to the base count only if that list is
        // null.
        switch (viewType) {
            case section:
                count = this.sectionRows != null ? this.sectionRows.size() : super.getCount();
                break;
            case linear:
                count = linearItems != null ?  linearItems.size() : super.getCount();
                break;
            default:
                count = super.getCount();
                break;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Linear items pass through unchanged. A section row becomes its title String if it is a
        // title row, and its AgendaListItem otherwise.
        Object item = super.getItem(position);
        if (item instanceof OutlineRow) {
            OutlineRow row = (OutlineRow) item;
            if (!TextUtils.isEmpty(row.sectionTitle)) {
                item = row.sectionTitle;
            } else {
                item = row.agendaItem;
            }
        }
        return item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Title rows are always inflated fresh, and convertView is not reused for them.
        if (getItem(position) instanceof CharSequence) {
            convertView = inflater.inflate(R.layout.tutor_view_lesson_home_outline_section_title, parent, false);
            ((TextView) convertView.findViewById(R.id.tutor_course_outline_title)).setText((CharSequence) getItem(position));
        } else {
            AgendaListItem item = (AgendaListItem) getItem(position);
            // A null item returns convertView as passed, which may itself be null.
            if (item != null) {
                // convertView is reused only if it carries the item-layout tag. Title views are
                // never tagged, so they get replaced here.
                if (convertView == null || convertView.getTag() == null || ((Integer) convertView.getTag()).intValue() != R.id.tutor_VIEW_LESSON_ITEM) {
                    convertView = inflater.inflate(R.layout.tutor_adapter_lesson_outline_list_item, parent, false);
                    convertView.setTag(R.id.tutor_VIEW_LESSON_ITEM);
                }
                Context context = inflater.getContext();
                SpannableBuilder title = SpannableBuilder.create();
                if (!CollectionUtil.isEmpty(item.getDisplayLabels())) {
                    for (DisplayLabel label : item.getDisplayLabels()) {
                        // Each display label is added ahead of the title as a small span in the
                        // pumpkin colour.
                        title.append(label.getText()).setSpan(new LabelSpan(context, R.drawable.tutor_shape_pumpkin_rectangle, ResUtil.getColor(R.color.tutor_pumpkin), 3, true)).setTextSize(7, true);
                    }
                }
                title.append(item.getTitle());
                ViewHelper.of(convertView)
                        .setText(R.id.tutor_intro_comp_item_indicator, (CharSequence) String.valueOf(viewType == ViewType.linear ? (position + 1) : getSectionIndex(item)))
                        .setText(R.id.tutor_intro_comp_item_title, title.text)
                        .setText(R.id.tutor_intro_comp_item_content, (CharSequence) item.getSubtitle());
                LinearLayout taskContainer = (LinearLayout) convertView.findViewById(R.id.tutor_course_state_container);
                // Becomes true once a not-watched, cache or phase tip is placed, and is handed to
                // each later tip call.
                boolean tipFlag = false;
                if (!hideStateContainer) {
                    OffCacheService cache = this.offCache;
                    LayoutInflater inflater = LayoutInflater.from(taskContainer.getContext());
                    // Clears tips left over from a recycled view before adding new ones.
                    taskContainer.removeAllViews();
                    // Exam-type items get only the not-taken-exam tip, and only after class is
                    // over. All other items go through the watch, cache, phase and homework
                    // checks.
                    if (item.getType() == AgendaType.JAM) {
                        if (item.isClassOver() && !item.hasTakenExam()) {
                            StatusTipHelper.addTip(inflater, taskContainer, ResUtil.getString(R.string.tutor_have_not_taken_exam), R.color.tutor_cloud, false);
                        }
                    } else {
                        if (item.isClassOver()) {
                            if (!item.hasRead()) {
                                StatusTipHelper.addTip(inflater, taskContainer, ResUtil.getString(R.string.tutor_course_status_tip_not_watched), R.color.tutor_cloud, false);
                                tipFlag = true;
                            }
                            // A true result from addCacheTip also sets the flag; the || keeps a
                            // flag that is already true.
                            if (CacheTipHelper.addCacheTip(inflater, taskContainer, cache, item.getId(), tipFlag) || tipFlag) {
                                tipFlag = true;
                            }
                            LessonEpisodePhase episodePhase = LessonEpisodePhase.fromString(item.getPhase());
                            if (episodePhase == LessonEpisodePhase.failed || episodePhase == LessonEpisodePhase.postExerciseUnfinished) {
                                StatusTipHelper.addTip(inflater, taskContainer, episodePhase.getStatusTip(), R.color.tutor_cloud, tipFlag);
                                tipFlag = true;
                            }
                        }
                        if (item.isWithHomework()) {
                            // Before the item's start time, a fixed homework tip is shown without
                            // consulting the homework status.
                            if (TimeUtil.now() < item.getStartTime()) {
                                StatusTipHelper.addTip(inflater, taskContainer, "有作业", R.color.tutor_cloud, tipFlag);
                            } else {
                                HomeworkStatus homeworkStatus = item.getMyHomeworkStatus();
                                // getMyHomeworkStatus must not return null here, since switching
                                // on null throws. Statuses outside the four cases add no tip.
                                switch (homeworkStatus) {
                                    case HOMEWORK_NOT_FINISHED:
                                        StatusTipHelper.addTip(inflater, taskContainer, homeworkStatus.getStatusValue(), R.color.tutor_cloud, tipFlag);
                                        break;
                                    case HOMEWORK_FINISHED:
                                        StatusTipHelper.addTip(inflater, taskContainer, homeworkStatus.getStatusValue(), R.color.tutor_homework_finished, tipFlag);
                                        break;
                                    case HOMEWORK_GRADED:
                                        StatusTipHelper.addTip(inflater, taskContainer, homeworkStatus.getStatusValue(), R.color.tutor_homework_graded, tipFlag);
                                        break;
                                    case NOT_HOMEWORK_NOW:
                                        StatusTipHelper.addTip(inflater, taskContainer, homeworkStatus.getStatusValue(), R.color.tutor_cloud, tipFlag);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // The container is shown only if at least one tip was added.
                    if (taskContainer.getChildCount() > 0) {
                        taskContainer.setVisibility(View.VISIBLE);
                    } else {
                        taskContainer.setVisibility(View.GONE);
                    }
                } else {
                    taskContainer.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) convertView.findViewById(R.id.tutor_hdivider).getLayoutParams();
                // The last row gets no divider indent, and linear rows get the common margin. In
                // the section view, a row followed by a title row gets the common margin, while a
                // row followed by another item gets the px100 inset.
                int dividerMarginLeft = position >= getCount() - 1
                        ? 0
                        : viewType == ViewType.linear
                            ? ResUtil.getDimensionPixelSize(R.dimen.tutor_common_horizontal_margin)
                            : (getItem(position + 1) instanceof CharSequence)
                                ? ResUtil.getDimensionPixelSize(R.dimen.tutor_common_horizontal_margin)
                                : ResUtil.getDimensionPixelSize(R.dimen.tutor_px100);
                params.setMargins(dividerMarginLeft, 0, 0, 0);
            }
        }
        return convertView;
    }

    // 1-based position of the item within its section, or -1 if not found
    private int getSectionIndex(AgendaListItem item) {
        // Walks the rows and remembers the latest title index. For example, a title at 3 and a
        // match at 5 give 2. Items before any title count from -1, so a match at row 0 gives 1.
        // Matching is by id, so the first row with an equal id wins.
        int sectionBeginIndex = -1;
        for (int i = 0; i < sectionRows.size(); i++) {
            OutlineRow row = sectionRows.get(i);
            if (!TextUtils.isEmpty(row.sectionTitle)) {
                sectionBeginIndex = i;
            } else if (row.agendaItem != null && row.agendaItem.getId() == item.getId()) {
                return i - sectionBeginIndex;
            }
        }
        return -1;
    }


    /**
     * Flattens the items of every non-empty section into a new list, so the outline's own lists
     * are not reordered by this sort.
     */
    private List<AgendaListItem> buildLinearItems(LessonDetailOutline outline) {
        List<AgendaListItem> linearItems = new ArrayList<>();
        if (outline != null && !CollectionUtil.isEmpty(outline.getSections())) {
            for (LessonDetailOutlineSection section : outline.getSections()) {
                if (section != null && !CollectionUtil.isEmpty(section.getAgendaItems())) {
                    for (AgendaListItem agendaItem : section.getAgendaItems()) {
                        linearItems.add(agendaItem);
                    }
                }
            }
            sortItems(linearItems);
        }
        return linearItems;
    }

    private void sortItems(List<AgendaListItem> agendaItems) {
        // Collections.sort is stable and reorders the passed list in place, using a comparator
        // built with this adapter.
        Collections.sort(agendaItems, new AgendaItemComparator(this));
    }
}
