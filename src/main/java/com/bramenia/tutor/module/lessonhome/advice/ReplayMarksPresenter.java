/*
 * Presents one episode's replay marks and lets the user open a mark's replay position or delete
 * marks. Every overridden or advised method only builds a join point and hands a closure to
 * TutorAspect's around advice; the real work sits in the matching static Body method, which the
 * closure calls when the advice proceeds. The marks list is the shared state. Deletion prunes it
 * and the live mark cache only after the server call succeeds, exiting a replay replaces it with a
 * fresh fetch, and each change ends in renderView.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter;
import com.vallenix.tutor.base.mvp.view.MvpView;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.lessonhome.api.LiveMarkApi;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;
import com.zensazo.android.common.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ReplayMarksPresenter extends AbstractListPresenter implements ReplayMarksContract.Presenter {

    /**
     * One join point description per advised method, built once by initStaticParts in the static
     * initializer and reused by Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart deleteMarksPart = null;
    private static JoinPoint.StaticPart removeDeletedMarksPart = null;
    private static JoinPoint.StaticPart onExitReplayPart = null;
    private static JoinPoint.StaticPart onOpenReplayClickedPart = null;
    private static JoinPoint.StaticPart getViewClassPart = null;
    private static JoinPoint.StaticPart getViewPart = null;
    private static JoinPoint.StaticPart fetchDataPart = null;
    private static JoinPoint.StaticPart renderViewPart = null;
    private static JoinPoint.StaticPart getItemTypePart = null;

    private Episode episode;
    /**
     * Package-private list shown on screen. It is pruned in place through its iterator by
     * removeDeletedMarksBody, so it must support removal, and onExitReplayBody replaces it
     * wholesale.
     */
    List<ReplayMark> marks;

    static {
        // Must finish before any instance method runs, because every wrapper passes one of these
        // parts to Factory.makeJP.
        initStaticParts();
    }

    // Join point descriptions handed to the tracking aspect for each advised method.
    private static void initStaticParts() {
        // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
        // exception types and return type; several parameters are joined with colons, as in
        // "npts:imageIds".
        Factory factory = new Factory("ReplayMarksPresenter.java", ReplayMarksPresenter.class);
        deleteMarksPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "deleteMarks",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "java.util.List",
                "selectedMarks", "", "void"), 40);
        removeDeletedMarksPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "removeDeletedMarks",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "java.util.List:java.util.List",
                "npts:imageIds", "", "void"), 70);
        onExitReplayPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onExitReplay",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "", "", "", "void"), 83);
        onOpenReplayClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOpenReplayClicked",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "int", "position", "", "void"),
                97);
        getViewClassPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getViewClass",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "", "", "", "java.lang.Class"),
                103);
        getViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getView",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "", "", "",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksContract$View"), 109);
        fetchDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "fetchData",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter",
                "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener",
                "startCursor:limit:listener", "", "void"), 114);
        renderViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderView",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "", "", "", "void"), 119);
        getItemTypePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getListType",
                "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksPresenter", "", "", "",
                "java.lang.reflect.Type"), 124);
    }

    /**
     * Keeps the caller's list reference, so deletions also change the list the caller passed in
     * until onExitReplay swaps in a new one.
     */
    ReplayMarksPresenter(Episode episode, List<ReplayMark> marks) {
        this.episode = episode;
        this.marks = marks;
    }

    //region delete marks
    static final void deleteMarksBody(final ReplayMarksPresenter presenter, List<ReplayMark> selectedMarks, JoinPoint point) {
        // Shows loading, collects each selected mark's npt and image id, and asks the server to
        // remove those npts for this episode as a comma-joined string. Only onSuccess prunes the
        // local list and cache and redraws; onError shows the load error and onFinish hides
        // loading. An empty selection is not filtered out, so the request is still sent.
        presenter.getView().showLoading();
        final List<Long> npts = new ArrayList<>();
        final List<String> imageIds = new ArrayList<>();
        // npts and imageIds stay index-aligned, one entry per selected mark, since both lists go
        // to the cache together.
        for (ReplayMark mark : selectedMarks) {
            npts.add(mark.getNpt());
            imageIds.add(mark.getImageId());
        }
        new LiveMarkApi(presenter.getView().getToken()).removeReplayMarks(presenter.episode.id, StringUtils.join(npts, ","), new ApiCallback<Unit>() {
            @Override
            public void onSuccess(Unit res) {
                // Prune before rendering so the redraw no longer shows the removed marks.
                presenter.removeDeletedMarks(npts, imageIds);
                presenter.renderView();
            }

            @Override
            public void onError(ApiError2 err) {
                presenter.getView().showLoadError();
            }

            @Override
            public void onFinish() {
                presenter.getView().hideLoading3();
            }
        });
    }

    /**
     * Packs this, the selection and the join point in the order DeleteMarksClosure unpacks them;
     * the aspect decides when deleteMarksBody runs, and any throwable from it is rethrown
     * unchanged.
     */
    @Override
    public void deleteMarks(List<ReplayMark> selectedMarks) {
        try {
            JoinPoint point = Factory.makeJP(deleteMarksPart, this, this, selectedMarks);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, selectedMarks, point};
            aspect.around(new DeleteMarksClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Drops every local mark whose npt is in npts, removing through the iterator so traversal
     * stays valid. For example, marks at npts 10, 20, 30 with npts [20] leave 10 and 30. Matching
     * uses npt only; imageIds are used only for the live mark cache call on the same episode.
     */
    static final void removeDeletedMarksBody(ReplayMarksPresenter presenter, List<Long> npts, List<String> imageIds, JoinPoint point) {
        Iterator<ReplayMark> iterator = presenter.marks.iterator();
        while (iterator.hasNext()) {
            ReplayMark mark = iterator.next();
            if (npts.contains(mark.getNpt())) {
                iterator.remove();
            }
        }
        ServiceLocator.getLiveMarkCache().removeMarks(presenter.episode.id, npts, imageIds.toArray(new String[imageIds.size()]));
    }

    /**
     * The state array follows removeDeletedMarksBody's parameter order: presenter, npts, imageIds,
     * join point.
     */
    private void removeDeletedMarks(List<Long> npts, List<String> imageIds) {
        try {
            JoinPoint point = Factory.makeJP(removeDeletedMarksPart, this, this, npts, imageIds);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, npts, imageIds, point};
            aspect.around(new RemoveDeletedMarksClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    //endregion delete marks

    static final void onExitReplayBody(final ReplayMarksPresenter presenter, JoinPoint point) {
        // Refetches the episode's marks; only onSuccess is overridden, so only a successful fetch
        // replaces the list and redraws.
        new LiveMarkApi(presenter.getView().getToken()).fetchReplayMarks(presenter.episode.id, new ApiCallback<List<ReplayMark>>() {
            @Override
            public void onSuccess(List<ReplayMark> result) {
                presenter.marks = result;
                presenter.renderView();
            }
        });
        // Runs as soon as fetchReplayMarks returns, independently of its callback.
        ServiceLocator.getLiveMarkCache().clearMarks(presenter.episode.id);
    }

    @Override
    public void onExitReplay() {
        try {
            JoinPoint point = Factory.makeJP(onExitReplayPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new ExitReplayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * position indexes the current marks list directly, so it must lie in 0 to size minus 1 or
     * List.get throws. Position 2 opens the episode at the third mark's npt.
     */
    static final void onOpenReplayClickedBody(ReplayMarksPresenter presenter, int position, JoinPoint point) {
        ReplayMark mark = presenter.marks.get(position);
        presenter.getView().openReplay(presenter.episode, mark.getNpt());
    }

    @Override
    public void onOpenReplayClicked(int position) {
        try {
            // The int is boxed because both the join point arguments and the closure state are
            // Object arrays.
            JoinPoint point = Factory.makeJP(onOpenReplayClickedPart, this, this, Conversions.intObject(position));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), point};
            aspect.around(new OpenReplayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Names the view interface the base presenter should expect; it is always View2.
     */
    static final Class getViewClassBody(ReplayMarksPresenter presenter, JoinPoint point) {
        return ReplayMarksContract.View2.class;
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        try {
            JoinPoint point = Factory.makeJP(getViewClassPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (Class) aspect.around(new GetViewClassClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reaches the superclass getView through superGetView, since a static method cannot use super,
     * then casts; a view that does not implement View2 causes a ClassCastException.
     */
    static final ReplayMarksContract.View2 getViewBody(ReplayMarksPresenter presenter, JoinPoint point) {
        return (ReplayMarksContract.View2) presenter.superGetView();
    }

    /**
     * Every view call in this class passes through here, so each one is itself a join point handed
     * to the aspect.
     */
    @Override
    protected ReplayMarksContract.View2 getView() {
        try {
            JoinPoint point = Factory.makeJP(getViewPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (ReplayMarksContract.View2) aspect.around(new GetViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The marks are already held, so the cursor, limit and listener are unused; it just ends the
     * view's loading state and draws the current list.
     */
    static final void fetchDataBody(ReplayMarksPresenter presenter, String startCursor, int limit, ApiClient.ResultListener listener, JoinPoint point) {
        presenter.getView().finishLoading();
        presenter.renderView();
    }

    @Override
    protected void requestRaw(String startCursor, int limit, ApiClient.ResultListener listener) {
        try {
            JoinPoint point = Factory.makeJP(fetchDataPart, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, startCursor, Conversions.intObject(limit), listener, point};
            aspect.around(new FetchDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands the whole current list to the view each time; it is reached from delete success, the
     * refetch after exiting a replay, and fetchDataBody.
     */
    static final void renderViewBody(ReplayMarksPresenter presenter, JoinPoint point) {
        presenter.getView().showItems(presenter.marks, false, true);
    }

    final void renderView() {
        try {
            JoinPoint point = Factory.makeJP(renderViewPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new RenderViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected Type getItemType() {
        try {
            JoinPoint point = Factory.makeJP(getItemTypePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (Type) aspect.around(new GetItemTypeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final Type getItemTypeBody(ReplayMarksPresenter presenter, JoinPoint point) {
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so checked throwables pass through
        // unwrapped. The method never returns, and its RuntimeException return type lets callers
        // write throw rethrow(thrown) so that every path ends, even in methods that return a
        // value.
        throw (T) thrown;
    }

    /**
     * Lets the static getViewBody reach the superclass getView; calling this.getView here would
     * loop back through the advice without end.
     */
    private MvpView superGetView() {
        return super.getView();
    }

}
