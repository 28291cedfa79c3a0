/*
 * Keeps per-page stroke lists for a single pad, id 1001, and draws incoming stroke data on it.
 * onUserData routes each user-data type: page states are split into their parts, stroke lists and
 * single strokes go into pageStrokeInfoCache, lasso changes update the cache, and real-time header
 * and points go to the view only. A shared flag decides whether incoming data is drawn. When the
 * flag is off, data is still cached, and applyPageStrokes later clears the pad and redraws a page
 * from the cache.
 */
package com.vallenix.tutor.live.module.stroke;

import android.util.SparseArray;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.StrokeType;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.RealTimeStroke;
import com.vallenix.tutor.live.engine.small.userdata.RealTimeStrokeHeader;
import com.vallenix.tutor.live.engine.small.userdata.Stroke;
import com.vallenix.tutor.live.engine.small.userdata.StrokeInfo;
import com.vallenix.tutor.live.mediator.a.StrokeListener;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract.UserDataHandler;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@ServiceBindings(providers = StrokeListener.class)
public class SmallStrokePresenter extends RoomP<StrokeContract.StrokeView> implements UserDataHandler, StrokeModule {

    /**
     * Maps a page id to that page's strokes. setStrokeInfoToCache replaces a page's list whole,
     * and appendStrokeToCache grows it in place.
     */
    private SparseArray<List<Stroke>> pageStrokeInfoCache = new SparseArray<>();
    /**
     * When false, incoming strokes are only cached, not drawn; applyPageStrokes sets it back to
     * true.
     */
    private boolean shouldShowCurrentStroke = true;

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        switch (userData.getType()) {
            case 1003:
                // The parts go back through onUserData with the stroke lists first, so a list put
                // into the cache cannot replace a lasso stroke appended to the same page just
                // before.
                PageState pageState = ((PageState) userData);
                if (pageState.getStrokeInfo() != null) {
                    onUserData(pageState.getStrokeInfo());
                }
                for (StrokeInfo strokeInfo : pageState.getExtraStrokeInfo()) {
                    onUserData(strokeInfo);
                }
                if (pageState.getLassoState() != null) {
                    onUserData(pageState.getLassoState());
                }
                break;
            case 1022:
                onStrokeInfo(((StrokeInfo) userData));
                break;
            case 1021:
                Stroke stroke = (Stroke) userData;

                // The stroke is cached even while hidden, so it comes back when the page is
                // redrawn.
                appendStrokeToCache(stroke);
                if (shouldShowCurrentStroke()) {
                    getV().addStroke(1001, stroke);
                }
                break;
            case 10014:
                LassoState lassoState = (LassoState) userData;
                // An available lasso is stored as a stroke; otherwise every lasso stroke with no
                // vector is removed from all cached pages. In both cases the pad gets the lasso
                // state if drawing is on.
                if (lassoState.isAvailable()) {
                    appendStrokeToCache(Stroke.fromLassoState(lassoState));
                } else {
                    clearCachedLassoStateStroke();
                }

                if (shouldShowCurrentStroke()) {
                    getV().addStroke(1001, lassoState);
                }
                break;
            case 1050:
                // Real-time header and points are never cached, and a later applyPageStrokes
                // redraws only cached strokes.
                if (shouldShowCurrentStroke()) {
                    getV().setHeader((RealTimeStrokeHeader) userData);
                }
                break;
            case 1051:
                if (shouldShowCurrentStroke()) {
                    getV().addPoints((RealTimeStroke) userData);
                }
                break;
            default:
        }
    }

    /**
     * Only caches the list; nothing is drawn until applyPageStrokes runs for that page.
     */
    protected void onStrokeInfo(StrokeInfo strokeInfo) {
        setStrokeInfoToCache(strokeInfo);
    }

    @Override
    protected Class<StrokeContract.StrokeView> getViewClass() {
        return StrokeContract.StrokeView.class;
    }

    @Override
    public void applyPageStrokes(int pageIndex) {
        final List<Stroke> pageStrokeList = getStrokeInfoFromCache(pageIndex);
        shouldShowCurrentStroke = true;
        clearStrokes();

        if (pageStrokeList != null) {
            for (IStroke stroke : pageStrokeList) {
                getV().addStroke(1001, stroke);
            }
        }
    }

    public void clearStrokes() {
        getV().clear(1001);
    }

    private List<Stroke> getStrokeInfoFromCache(int pageIndex) {
        return pageStrokeInfoCache.get(pageIndex);
    }

    protected boolean shouldShowCurrentStroke() {
        return shouldShowCurrentStroke;
    }

    protected void clearStrokeInfoCache() {
        pageStrokeInfoCache.clear();
    }

    protected void setStrokeInfoToCache(StrokeInfo strokeInfo) {
        // Replaces any earlier list for the page with the info's list; later single strokes for
        // that page are added into that same list.
        pageStrokeInfoCache.put(strokeInfo.getPageId(), strokeInfo.getStrokeList());
    }

    protected void appendStrokeToCache(Stroke stroke) {
        int pageId = stroke.getCurrentPageId();
        final List<Stroke> pageStrokeList = pageStrokeInfoCache.get(pageId);
        // The reference check puts a list into the cache only when it was just created; an
        // existing list is grown in place.
        final List<Stroke> pageNewStrokeList = pageStrokeList == null ? new ArrayList<Stroke>() : pageStrokeList;
        pageNewStrokeList.add(stroke);
        if (pageStrokeList != pageNewStrokeList) {
            pageStrokeInfoCache.put(pageId, pageNewStrokeList);
        }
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

    @Override
    public void setShouldShowCurrentStroke(boolean shouldShowCurrentStroke) {
        this.shouldShowCurrentStroke = shouldShowCurrentStroke;
    }

    @Override
    public void setStrokePadVisible(boolean visible) {
        getV().setPadVisible(visible);
    }

    @Override
    public void setStrokeVisible(int pageIndex, boolean visible) {
        // Hiding clears the pad but keeps the cache, so showing the page again redraws it from the
        // cache.
        if (visible) {
            setShouldShowCurrentStroke(true);
            applyPageStrokes(pageIndex);
        } else {
            setShouldShowCurrentStroke(false);
            clearStrokes();
        }
    }
}
