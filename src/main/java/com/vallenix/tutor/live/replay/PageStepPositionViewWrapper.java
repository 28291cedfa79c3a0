/*
 * Tracks the current page among a replay's page intervals and drives the page-up and page-down
 * buttons. Clicks go through PreviousPageClickListener and NextPageClickListener to goPreviousPage
 * and goNextPage. These move currentPage and pass the new interval and direction to the
 * PageChangeListener. At either end, they pass a null interval and show a toast instead. seekToNpt
 * sets the page from a playback time without calling the listener. Each actual change of
 * currentPage posts a PageChangedEvent on the default EventBus.
 */
package com.vallenix.tutor.live.replay;

import android.view.View;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.bramenia.android.common.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PageStepPositionViewWrapper {

    /**
     * Carries the total number of pages and the new zero-based page index.
     */
    static public class PageChangedEvent {
        public final int pageCount;
        public final int currentPage;


        public PageChangedEvent(int pageCount, int currentPage) {
            this.pageCount = pageCount;
            this.currentPage = currentPage;
        }
    }

    /**
     * pageToInterval is null when the move was refused at the first or last page; up is true for
     * moves toward the previous page.
     */
    public static interface PageChangeListener {
        void onPageChanged(PageStepPositionViewWrapper sender, ReplaySummaryInfo.PageToInterval pageToInterval, boolean up);
    }

    private View upView;
    private View downView;
    private ReplaySummaryInfo.PageToInfo pageToInfo;
    private PageChangeListener listener;
    /**
     * Zero-based index into pageToInfo's interval list.
     */
    private int currentPage;

    public PageStepPositionViewWrapper(View replayInfoView,ReplaySummaryInfo.PageToInfo pageToInfo, PageChangeListener listener) {
        this.upView = replayInfoView.findViewById(LiveResources.IdRes.live_replay_page_up);
        this.downView = replayInfoView.findViewById(LiveResources.IdRes.live_replay_page_down);
        this.pageToInfo = pageToInfo;
        this.listener = listener;
        bindClicks();
    }

    private void bindClicks() {
        // Set directly instead of through setCurrentPage, so building the wrapper posts no
        // PageChangedEvent.
        currentPage = 0;
        upView.setOnClickListener(new PreviousPageClickListener(this));
        downView.setOnClickListener(new NextPageClickListener(this));
    }

    final void goPreviousPage() {
        // 判断是否是第一页
        if (currentPage <= 0) {
            // The listener is still told about the refused move, with a null interval.
            listener.onPageChanged(this, null, true);
            ToastUtils.show(upView.getContext(), "已经是第一页啦～");
            return;
        }

        // Updated first so the listener receives the interval of the page just moved to.
        setCurrentPage(currentPage-1);
        listener.onPageChanged(this,
                pageToInfo.getPageToIntervals().get(currentPage), true);
    }

    public void goNextPage() {
        // 判断是否是最后一页
        int pageCount = pageToInfo.getPageToIntervals().size();
        // With three intervals the last index is 2; an empty list gives -1, so every page counts
        // as the last.
        if (currentPage >= pageCount-1) {
            listener.onPageChanged(this, null, false);
            ToastUtils.show(upView.getContext(), "已经到最后一页啦～");
            return;
        }

        setCurrentPage(currentPage+1);
        listener.onPageChanged(this,
                pageToInfo.getPageToIntervals().get(currentPage), false);
    }

    public void seekToNpt(long timeInMs) {
        if (pageToInfo == null) {
            return;
        }

        List<ReplaySummaryInfo.PageToInterval> pageToIntervals = pageToInfo.getPageToIntervals();
        // Assumes at least one interval: get(0) fails on an empty list.
        long npt = pageToIntervals.get(0).getStartNpt();
        boolean found = false;

        // Pages are matched by cumulative duration from the first start: with start 1000 and
        // durations 5000 and 3000, time 7000 passes 6000 and falls below 9000, so page 1 is
        // chosen.
        for (int i = 0; i < pageToInfo.getPageToIntervals().size(); i++) {
            npt += pageToInfo.getPageToIntervals().get(i).getDuration();
            if (timeInMs < npt) {
                setCurrentPage(i);
                found = true;
                break;
            }
        }

        // Times at or beyond the end of the last interval select the last page.
        if (!found) {
            setCurrentPage(pageToInfo.getPageToIntervals().size()-1);
        }
    }

    public void setButtonsEnabled(boolean enabled) {
        upView.setEnabled(enabled);
        downView.setEnabled(enabled);
    }

    /**
     * An unchanged page returns early, so no duplicate event is posted.
     */
    private void setCurrentPage(int currentPage) {
        if (this.currentPage == currentPage)
            return;

        this.currentPage = currentPage;
        EventBus.getDefault().post(new PageChangedEvent(pageToInfo.getPageToIntervals().size(), this.currentPage));
    }

   public long plusOne(long i) {
       return i+1;
   }
}
