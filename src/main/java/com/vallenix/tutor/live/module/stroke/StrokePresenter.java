/*
 * Routes stroke user data to one of two pads per page, keeps each page's strokes in a cache, and
 * redraws pages from that cache. onUserData dispatches by type: stroke lists and single strokes
 * enter pageStrokeInfoCache, lasso changes update the cache and pad, real-time headers select the
 * page's pad, and page and room states are split into their parts. A stroke widget state moves one
 * page, videoStrokePageId, to the secondary pad through strokeManager. That page is drawn even
 * while the shared show flag is off.
 */
package com.vallenix.tutor.live.module.stroke;

import android.util.SparseArray;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStroke;
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader;
import com.vallenix.tutor.live.engine.common.userdata.Stroke;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.state.StrokeWidgetStateData;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.mediator.a.StrokeListener;
import com.vallenix.tutor.live.mediator.a.VideoStrokeListener;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract.UserDataHandler;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@ServiceBindings(providers = {StrokeListener.class, VideoStrokeListener.class})
public abstract class StrokePresenter extends RoomP<StrokeContract.StrokeView>
        implements VideoStrokeListener, UserDataHandler, StrokeModule {

    protected IDebugLog debugLog = FrogLog.createLog("StrokePresenter");
    private SparseArray<List<Stroke>> pageStrokeInfoCache = new SparseArray<>();
    // Shared show flag for pages on their mapped pads; the widget page is checked separately in
    // shouldShowCurrentStroke.
    protected boolean shouldShowCurrentStroke = true;
    // Maps page ids to pad ids; the stroke widget moves a page to the secondary pad and back.
    private StrokeIdMap strokeManager = new StrokeIdMap();
    // Page shown by the stroke widget. It is set from every widget state and reset to -1 on CLOSE.
    private int videoStrokePageId = -1;
    // Page of the last real-time stroke header; the points that follow belong to it.
    private int realTimeStrokePageId = -1;

    @Override
    protected Class<StrokeContract.StrokeView> getViewClass() {
        return StrokeContract.StrokeView.class;
    }

    @Override
    public void attach(@NotNull StrokeContract.StrokeView mvpView) {
        // Registers the same view with the capture registry as both the web mask provider and the
        // video mask provider.
        super.attach(mvpView);
        CaptureProviderRegistry captureProvider = getScreenCaptureService();
        captureProvider.addWebMaskProvider(getV());
        captureProvider.setVideoMaskProvider(getV());
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }

        switch (userData.getType()) {
            case 128:
                StrokeWidgetStateData strokeWidgetData = StrokeWidgetStateData.getStrokeWidgetData(
                        (RoomInfo) userData);
                if (strokeWidgetData != null) {
                    onStrokeWidgetStateData(strokeWidgetData);
                }
                break;
            case 146:
                onStrokeInfo(((StrokeInfo) userData));
                break;
            case 154:
                Stroke stroke = (Stroke) userData;

                // Cached first, so the stroke survives a later redraw even when it is not drawn
                // now; it is drawn on the pad that strokeManager maps its page to.
                appendStrokeToCache(stroke);
                if (shouldShowCurrentStroke(stroke.getCurrentPageId())) {
                    getV().addStroke(strokeManager.getStrokeId(stroke.getCurrentPageId()), stroke);
                }
                break;
            case 10014:
                LassoState lassoState = (LassoState) userData;
                // An available lasso is stored as a stroke, while an unavailable one removes every
                // lasso stroke with no vector from all pages. The pad gets the lasso state in both
                // cases.
                if (lassoState.isAvailable()) {
                    appendStrokeToCache(Stroke.fromLassoState(lassoState));
                } else {
                    clearCachedLassoStateStroke();
                }

                if (shouldShowCurrentStroke(lassoState.getPageId())) {
                    getV().addStroke(strokeManager.getStrokeId(lassoState.getPageId()), lassoState);
                }
                break;
            case 220:
                RealTimeStrokeHeader header = (RealTimeStrokeHeader) userData;
                // Recorded before the show check, so the points that follow are judged against
                // this page even if the header itself is not drawn.
                realTimeStrokePageId = header.getCurrentPageId();
                if (shouldShowCurrentStroke(header.getCurrentPageId())) {
                    // Selecting the page's pad makes it current, so setHeader and later addPoints
                    // both act on it.
                    getV().selectPad(strokeManager.getStrokeId(header.getCurrentPageId())).setHeader(header);
                }
                break;
            case 222:
                // Points have no page id here, so they are checked against the last header's page
                // and drawn on whichever pad was selected last.
                if (shouldShowCurrentStroke(realTimeStrokePageId)) {
                    getV().addPoints((RealTimeStroke) userData);
                }
                break;
            case 240:
                PageState pageState = ((PageState) userData);
                // Logs at warn level the flag, the widget page and a size summary of each stroke
                // list before the parts are dispatched.
                debugLog.putField("shouldShowCurrentStroke", shouldShowCurrentStroke)
                        .putField("videoStrokePageId", videoStrokePageId)
                        .putField("strokeInfo", strokeInfoListToString(pageState.getStrokeInfoList()))
                        .putField("lassoState", pageState.getLassoState())
                        .putField("pageId", pageState.getPageId())
                        .warn("onPageState");

                // Each stroke list goes through the type-146 path before the lasso state, so the
                // cached lists are in place when the lasso stroke is appended.
                for (StrokeInfo info : pageState.getStrokeInfoList()) {
                    onUserData(info);
                }
                if (pageState.getLassoState() != null) {
                    onUserData(pageState.getLassoState());
                }
                break;
            case 11001:
                Object widgetData = ((WidgetState) userData).getWidgetData();
                if (widgetData instanceof StrokeWidgetStateData) {
                    onStrokeWidgetStateData((StrokeWidgetStateData) widgetData);
                }
                break;
            default:
                break;
        }
    }

    private String strokeInfoListToString(List<StrokeInfo> list) {
        StringBuilder builder = new StringBuilder();
        // Example: lists for pages 3 and 5 holding 4 and 0 strokes give "strokeInfo list size:2 ,
        // every page stroke size: [3 , 4] [5 , 0] ".
        builder.append("strokeInfo list size:").append(list.size());
        builder.append(" ,").append(" every page stroke size: ");
        for (StrokeInfo info : list) {
            builder.append("[")
                    .append(info.getPageId())
                    .append(" , ")
                    .append(info.getStrokes().size())
                    .append("] ");
        }
        return builder.toString();
    }

    protected void onStrokeInfo(StrokeInfo strokeInfo) {
        setStrokeInfoToCache(strokeInfo);
        // Only the widget page is pushed at once, with no clear before setStrokes; other pages are
        // drawn when applyPageStrokes runs.
        if (shouldShowVideoStroke(strokeInfo.getPageId())) {
            applyVideoStrokes(videoStrokePageId);
        }
    }

    @Override
    public void applyPageStrokes(int pageIndex) {
        // Turns the shared flag back on, then clears the page's pad before setting the cached
        // strokes, so nothing is drawn twice.
        shouldShowCurrentStroke = true;
        clearStrokes(pageIndex);
        applyStrokes(pageIndex);
    }

    private void applyVideoStrokes(int pageIndex) {
        applyStrokes(pageIndex);
    }

    private void applyStrokes(int pageIndex) {
        final List<Stroke> pageStrokeList = getStrokeInfoFromCache(pageIndex);
        if (pageStrokeList != null) {
            int strokeId = strokeManager.getStrokeId(pageIndex);
            // Copied so the view gets its own List<IStroke> rather than the cached list that later
            // appends grow.
            ArrayList<IStroke> list = new ArrayList<>(pageStrokeList);
            getV().setStrokes(strokeId, list);
        }
    }

    public void clearStrokes() {
        // Clears only the default pad and leaves the secondary pad as it is.
        getV().clear(strokeManager.getDefaultStrokeId());
    }

    private void clearStrokes(int pageId) {
        getV().clear(strokeManager.getStrokeId(pageId));

    }

    protected boolean shouldShowCurrentStroke(int pageIndex) {
        // Example: with the flag off and videoStrokePageId 4, page 4 is shown and page 2 is not.
        // The initial -1 of realTimeStrokePageId never matches, because a widget page must be 0 or
        // more.
        return shouldShowCurrentStroke || shouldShowVideoStroke(pageIndex);
    }

    private boolean shouldShowVideoStroke(int pageIndex) {
        return videoStrokePageId >= 0 && videoStrokePageId == pageIndex;
    }

    private List<Stroke> getStrokeInfoFromCache(int pageIndex) {
        return pageStrokeInfoCache.get(pageIndex);
    }

    protected void clearStrokeInfoCache() {
        pageStrokeInfoCache.clear();
    }

    protected void setStrokeInfoToCache(StrokeInfo strokeInfo) {
        // Replaces the page's list with the info's list; later strokes for the page are added into
        // that list.
        pageStrokeInfoCache.put(strokeInfo.getPageId(), strokeInfo.getStrokes());
    }

    protected void appendStrokeToCache(Stroke stroke) {
        int pageId = stroke.getCurrentPageId();
        List<Stroke> pageStrokeList = pageStrokeInfoCache.get(pageId);
        if (pageStrokeList == null) {
            pageStrokeList = new ArrayList<>();
            pageStrokeInfoCache.put(pageId, pageStrokeList);
        }
        pageStrokeList.add(stroke);
    }

    // Removes lasso strokes without a vector from every cached page.
    private void clearCachedLassoStateStroke() {
        for (int i = 0; i < pageStrokeInfoCache.size(); i++) {
            int pageId = pageStrokeInfoCache.keyAt(i);
            List<Stroke> pageStrokeList = getStrokeInfoFromCache(pageId);
            // Null or empty lists are skipped, and removing through the iterator lets items be
            // dropped during the loop.
            if (CollectionUtils.isEmpty((Collection<?>) pageStrokeList)) {
                continue;
            }
            Iterator<Stroke> iterator = pageStrokeList.iterator();
            while (iterator.hasNext()) {
                IStroke stroke = iterator.next();
                if (stroke.getStrokeType() == StrokeType.LASSO
                        && stroke.getVector() == null) {
                    iterator.remove();
                }
            }
        }
    }

    // On open, the widget's page is drawn on the secondary pad; on close, drawing returns to the default pad.
    private void onStrokeWidgetStateData(StrokeWidgetStateData widgetStateData) {
        // The page id is kept for OPEN and dropped again on CLOSE.
        videoStrokePageId = widgetStateData.getStrokePageId();
        switch (widgetStateData.state()) {
            case OPEN:
                // The page-to-pad mapping is undone on CLOSE.
                strokeManager.putStrokeId(widgetStateData.getStrokePageId(), strokeManager.getSecondaryStrokeId());
                // The secondary pad becomes the current one, so calls made on the current pad go
                // there.
                getV().selectPad(strokeManager.getSecondaryStrokeId());
                // The widget page now maps to the secondary pad, so this clears that pad. The
                // page's strokes return through onStrokeInfo, which sends the widget page to its
                // pad.
                clearStrokes(widgetStateData.getStrokePageId());
                break;
            case CLOSE:
                videoStrokePageId = -1;
                strokeManager.putStrokeId(widgetStateData.getStrokePageId(), strokeManager.getDefaultStrokeId());
                // The secondary pad is cleared before the default pad is made current again. The
                // page's cached strokes stay and are drawn on the default pad the next time the
                // page is applied.
                getV().clear(strokeManager.getSecondaryStrokeId());
                getV().selectPad(strokeManager.getDefaultStrokeId());
                break;
            default:
                break;
        }
    }

    @Override
    public void setShouldShowCurrentStroke(boolean shouldShowCurrentStroke) {
        this.shouldShowCurrentStroke = shouldShowCurrentStroke;
    }

    @Override
    public void setStrokePadVisible(boolean visible) {
        getV().setPadVisible(visible);
    }

    @Override
    public void setStrokeVisible(int pageId, boolean visible) {
        if (visible) {
            setShouldShowCurrentStroke(true);
            applyPageStrokes(pageId);
        } else {
            setShouldShowCurrentStroke(false);
            // Only the default pad is cleared; the widget page still passes the show check and
            // keeps drawing on the secondary pad.
            clearStrokes();
        }
    }

    @Override
    public void clearVideoStroke() {
        // The cache is untouched, so the widget page can be drawn again from it.
        getV().clear(strokeManager.getSecondaryStrokeId());
    }
}
