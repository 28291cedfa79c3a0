/*
 * Binds the offline-cache screen: a downloading banner for unfinished caches and one row per
 * CacheItem built by OfflineCacheDataProcessor. bindDownloading stores on the banner, as a Boolean
 * tag, whether any unfinished caches exist, and setDownloadingVisible reads that tag so the banner
 * is reshown only if the last bind found caches. getView recycles rows through ViewHolder and
 * fills the selection icon, title, subtitle, teachers and status, formatting each one by whether
 * the row is a LessonItem or an EpisodeItem.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.legacy.view.ViewBinder;
import com.bramenia.tutor.infra.storage.StorageSizeUtils;
import com.bramenia.tutor.infra.widget.business.helper.TeacherListRenderer;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;
import com.bramenia.tutor.module.offlinecache.OfflineCacheStrings;

import java.util.List;
import java.util.Set;

public class OfflineCacheListViews {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The first row sits 12dp below the top. Every later row gets a negative 16dp top margin, so
     * it is pulled up to overlap the row above.
     */
    private final int topMargin = DimensionKt.dpToPx(12);
    private final int overlapMargin = DimensionKt.dpToPx(-16);
    /**
     * Tag key under which bindDownloading stores a Boolean on the banner container.
     */
    private static final int uncompletedTagKey = OfflineCacheStrings.id.tutor_offline_cache_has_uncompleted;

    public OfflineCacheListViews(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Hiding always applies. Showing applies only when the tag is true, so before any
     * bindDownloading call, or after one with no caches, the banner stays as it is.
     */
    public void setDownloadingVisible(View rootView, boolean visible) {
        View view = rootView.findViewById(OfflineCacheStrings.id.downloading_container);
        if (!visible) {
            view.setVisibility(View.GONE);
        }
        else {
            Object data = view.getTag(uncompletedTagKey);
            if (data != null && data instanceof Boolean && (Boolean) data) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the first cache decides the status: its speed if it is IN_PROGRESS, otherwise the
     * paused text. The list from buildWithLessons puts an in-progress cache first when one exists.
     */
    public void bindDownloading(View rootView, List<OfflineCache> caches) {

        View container = rootView.findViewById(OfflineCacheStrings.id.downloading_container);
        if (CollectionUtils.isEmpty(caches)) {
            container.setTag(uncompletedTagKey, false);
            container.setVisibility(View.GONE);
        }
        else {
            container.setTag(uncompletedTagKey, true);
            container.setVisibility(View.VISIBLE);

            String status = ResourceUtils.getString(OfflineCacheStrings.string.tutor_download_paused);
            OfflineCache firstCache = caches.get(0);
            if (firstCache.getState() == OfflineCacheState.IN_PROGRESS) {
                status = firstCache.getSpeedString();
            }

            ViewBinder.of(rootView)
                      .setText(OfflineCacheStrings.id.downloading_episode_count,
                              ResourceUtils.getFormattedString(OfflineCacheStrings.string.tutor_downloading_with_count, caches.size()))
                      .setText(OfflineCacheStrings.id.downloading_state, status);
        }
    }

    /**
     * Adapter items must be CacheItems. selectIds holds the values of getId for the selected rows.
     */
    public View getView(Adapter adapter,
            View convertView,
            boolean shouldShowEditState,
            int position,
            ViewGroup parent,
            Set<Integer> selectIds) {

        View view;
        ViewHolder holder;
        // A new row gets its ViewHolder stored as the view tag; a recycled row reads it back
        // without further lookups.
        if (convertView == null) {
            view = inflater.inflate(OfflineCacheStrings.layout.tutor_offline_cache_adapter_product, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Margins are reset on every bind because a recycled view may still carry another
        // position's margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemContainer.getLayoutParams();
        if (position == 0) {
            //第一个 item，上边距正常
            params.setMargins(0, topMargin, 0, 0);
        }
        else {
            //与上边距离修正
            params.setMargins(0, overlapMargin, 0, 0);
        }

        OfflineCacheDataProcessor.CacheItem cacheItem = (OfflineCacheDataProcessor.CacheItem) adapter.getItem(position);
        // -1 means no progress. Only episode rows query the service, and lesson status text
        // ignores this value.
        float downloadProgress = -1f;
        if (cacheItem instanceof OfflineCacheDataProcessor.EpisodeItem) {
            int episodeId = ((OfflineCacheDataProcessor.EpisodeItem) cacheItem).getEpisodeId();
            downloadProgress = ServiceLocator.getOfflineCacheService().getProgress(episodeId);
        }

        holder.checkIcon.setVisibility(shouldShowEditState ? View.VISIBLE : View.GONE);

        // The check image is updated even while hidden, so entering edit mode shows the current
        // selection without a rebind.
        holder.checkIcon.setImageResource(selectIds.contains(cacheItem.getId())
                ? OfflineCacheStrings.drawable.tutor_icon_radio_checked : OfflineCacheStrings.drawable.tutor_icon_radio_unchecked);

        holder.titleView.setText(getTitle(cacheItem));

        holder.subtitleView.setText(getSubtitle(cacheItem));

        bindTeachers(holder.teachersContainer, cacheItem.getTeachers(), cacheItem.isTeamSale());

        holder.statusView.setText(getStatusText(cacheItem, downloadProgress));
        return view;
    }

    private CharSequence getTitle(OfflineCacheDataProcessor.CacheItem cacheItem) {
        if (cacheItem instanceof OfflineCacheDataProcessor.LessonItem) {
            return buildLessonTitle(((OfflineCacheDataProcessor.LessonItem) cacheItem));
        }
        else if (cacheItem instanceof OfflineCacheDataProcessor.EpisodeItem) {
            return ((OfflineCacheDataProcessor.EpisodeItem) cacheItem).getTitle();
        }
        return "";
    }

    /**
     * When the product has display labels, they are formatted and placed in front of the title in
     * one spannable.
     */
    private CharSequence buildLessonTitle(OfflineCacheDataProcessor.LessonItem lessonItem) {
        SpannableBuilder builder = SpannableBuilder.create();
        if (lessonItem.getDisplayLabels() != null) {
            builder.append(DisplayLabel.formatLabels(lessonItem.getDisplayLabels(), 15, 3, 0));
        }
        builder.append(lessonItem.getTitle());

        return builder.getText();
    }

    /**
     * A single lesson gets a date-time range, multiple and systemic lessons get a period, and an
     * episode gets a date-time range; any other lesson category falls through to an empty
     * subtitle.
     */
    private CharSequence getSubtitle(OfflineCacheDataProcessor.CacheItem cacheItem) {
        if (cacheItem instanceof OfflineCacheDataProcessor.LessonItem) {
            switch (((OfflineCacheDataProcessor.LessonItem) cacheItem).getCategory()) {
                case single:
                    return getDateText(cacheItem, true);

                case multiple:
                case systemic:
                    return buildPeriodText(cacheItem);
            }
        }
        else if (cacheItem instanceof OfflineCacheDataProcessor.EpisodeItem) {
            return buildDateSpan(cacheItem, true).getText();
        }
        return "";
    }

    private CharSequence getDateText(OfflineCacheDataProcessor.CacheItem cacheItem, boolean includeTime) {
        return buildDateSpan(cacheItem, includeTime).getText();
    }

    private SpannableBuilder buildDateSpan(OfflineCacheDataProcessor.CacheItem cacheItem, boolean includeTime) {
        String dateStr = formatTimeRange(cacheItem, includeTime);

        SpannableBuilder builder = SpannableBuilder.create();
        builder.append(dateStr);

        return builder;

    }

    /**
     * The year is added only when the start time is not in the current year, so a range crossing
     * into the next year is formatted without it. includeTime chooses between the date-time and
     * date-only formatters.
     */
    static String formatTimeRange(OfflineCacheDataProcessor.CacheItem cacheItem, boolean includeTime) {

        StringBuilder date = new StringBuilder();

        long startTime = cacheItem.getStartTime();
        long endTime = cacheItem.getEndTime();
        if (TimeUtils.isThisYear(startTime)) {
            if (includeTime) {
                date.append(TimeUtils.formatDateTimeRange(startTime, endTime));
            } else {
                date.append(TimeUtils.formatDateRange(startTime, endTime));
            }
        }
        else {
            if (includeTime) {
                date.append(TimeUtils.formatDateTimeRangeWithYear(startTime, endTime));
            }
            else {
                date.append(TimeUtils.formatDateRangeWithYear(startTime, endTime));
            }
        }
        return date.toString();
    }

    /**
     * Uses the same current-year rule as formatTimeRange, but with the period formatters.
     */
    private CharSequence buildPeriodText(OfflineCacheDataProcessor.CacheItem cacheItem) {

        SpannableBuilder builder = SpannableBuilder.create();

        long startTime = cacheItem.getStartTime();
        long endTime = cacheItem.getEndTime();
        if (TimeUtils.isThisYear(startTime)) {
            builder.append(TimeUtils.formatPeriod(startTime, endTime));
        }
        else {
            builder.append(TimeUtils.formatPeriodWithYear(startTime, endTime));
        }
        return builder.getText();
    }


    /**
     * Old teacher views are removed before adding new ones, so a recycled row does not pile up
     * teachers from earlier items.
     */
    private void bindTeachers(LinearLayout teacherLayout, List<TeacherBasic> teachers, boolean teamSale) {

        if (CollectionUtils.isEmpty(teachers)) {
            teacherLayout.setVisibility(View.GONE);
        }
        else {
            teacherLayout.setVisibility(View.VISIBLE);
            teacherLayout.removeAllViews();

            TeacherListRenderer.addTeachers(teacherLayout, teachers, teamSale);
        }
    }

    /**
     * Lesson rows show their cache count and combined size; episode rows show the formatted
     * download progress and size; any other type shows an empty string.
     */
    private String getStatusText(OfflineCacheDataProcessor.CacheItem cacheItem, float downloadProgress) {
        if (cacheItem instanceof OfflineCacheDataProcessor.LessonItem) {
            OfflineCacheDataProcessor.LessonItem item = (OfflineCacheDataProcessor.LessonItem) cacheItem;
            return ResourceUtils.getFormattedString(OfflineCacheStrings.string.tutor_offline_cache_lesson_status,
                    item.getCacheCount(), formatSize(cacheItem));
        }

        if (cacheItem instanceof OfflineCacheDataProcessor.EpisodeItem) {
            return ResourceUtils.getFormattedString(OfflineCacheStrings.string.tutor_offline_cache_episode_status,
                    ServiceLocator.getOfflineCacheService().formatProgress(downloadProgress),
                    formatSize(cacheItem));
        }

        return "";
    }

    private static String formatSize(OfflineCacheDataProcessor.CacheItem cacheItem) {
        return StorageSizeUtils.formatSize(cacheItem.getTotalSize(), 1);
    }


    /**
     * Holds the row's child views, looked up once and kept as the row's tag for reuse.
     */
    private static class ViewHolder {

        LinearLayout itemContainer;

        ImageView checkIcon;

        TextView titleView;

        TextView subtitleView;

        LinearLayout teachersContainer;

        TextView statusView;

        public ViewHolder(View view) {
            itemContainer = (LinearLayout) view.findViewById(OfflineCacheStrings.id.item_container);
            checkIcon = (ImageView) view.findViewById(OfflineCacheStrings.id.offline_cache_check);
            titleView = (TextView) view.findViewById(OfflineCacheStrings.id.tutor_title);
            subtitleView = (TextView) view.findViewById(OfflineCacheStrings.id.tutor_subtitle);
            teachersContainer = (LinearLayout) view.findViewById(OfflineCacheStrings.id.tutor_teachers_container);
            statusView = (TextView) view.findViewById(OfflineCacheStrings.id.tutor_status_text);
        }
    }
}
