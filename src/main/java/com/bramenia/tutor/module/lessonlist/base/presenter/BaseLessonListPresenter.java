/*
 * Base presenter for lesson-list pages: it fetches pages through the subclass's requestLessonList
 * and parses replies into BaseListItem lists. getParser and requestPage each build an AspectJ join
 * point and hand a closure to TutorAspect's around advice. The closure's run calls back into
 * getDataParserBody or fetchDataBody. The grade given at construction goes with every page
 * request. The state hooks let subclasses store their own data after the base state.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.model.common.lesson.BaseListItem;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 所有课表类型页面的 Presenter 基类.
 */
public abstract class BaseLessonListPresenter extends BaseListPresenter<BaseListItem> {
    /**
     * Static join-point descriptors, built once in the class initializer and reused for every
     * call.
     */
    private static JoinPoint.StaticPart getDataParserStaticPart = null;
    private static JoinPoint.StaticPart fetchDataStaticPart = null;
    /**
     * Grade sent with each page request; protected and non-final, so subclasses can read or
     * replace it.
     */
    protected Grade grade;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseLessonListPresenter.java", BaseLessonListPresenter.class);
        // Each descriptor records a method-execution join point with its name, parameter types and
        // names, and return type; the aspect receives these on every call.
        getDataParserStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "getParser", "com.bramenia.tutor.module.lessonlist.base.group.BaseLessonListPresenter", "", "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$ElementParser"), 31);
        fetchDataStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "requestPage", "com.bramenia.tutor.module.lessonlist.base.group.BaseLessonListPresenter", "java.lang.String:int:com.bramenia.tutor.infra.api.base.ApiClient$ResultListener", "startCursor:limit:listener", "", "void"), 43);
    }

    /**
     * Subclass hook that performs the page request; cursor, limit and listener arrive unchanged
     * from requestPage, plus the stored grade.
     */
    protected abstract void requestLessonList(String startCursor, int limit, Grade grade, ApiClient.ResultListener<ApiResponse> listener);

    /**
     * Saves the subclass's state with the fragment's; called from onSaveState.
     */
    public void onSaveInstance(Bundle outState) {
    }

    /**
     * Restores what onSaveInstance saved; called from onRestoreState (null on a first start).
     */
    public void onRestoreSavedInstance(Bundle savedInstance) {
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Base state is written first, then the subclass hook, so subclass keys share the same
        // bundle.
        super.onSaveState(outState);
        onSaveInstance(outState);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Mirrors onSaveState: the base restore runs before the subclass hook.
        onRestoreSavedInstance(savedInstanceState);
    }

    public BaseLessonListPresenter(BaseListPresenter.ListViewCallback<BaseListItem> view, Grade grade) {
        super(view);
        this.grade = grade;
    }

    @Override
    protected BaseListPresenter.ElementParser<BaseListItem> getParser() {
        try {
            // The join point records this as both the executing object and the target, with no
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(getDataParserStaticPart, this, this);
            // The around advice decides whether the closure runs; its result is cast back to the
            // parser type.
            return (BaseListPresenter.ElementParser<BaseListItem>) TutorAspect.aspectOf().aroundExecution(new CreateParserClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The throw keyword lets the method end without a return; sneakyThrow itself rethrows
            // the original throwable unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void requestPage(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener) {
        try {
            // limit is boxed so it fits the join point's Object[] arguments.
            JoinPoint joinPoint = Factory.makeJP(fetchDataStaticPart, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener});
            // Order must match FetchClosure's unpacking: presenter, cursor, boxed limit, listener,
            // join point.
            Object[] args = {this, startCursor, Conversions.intObject(limit), listener, joinPoint};
            TutorAspect.aspectOf().aroundExecution(new FetchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real body of getParser, reached through CreateParserClosure; it returns a new stateless
     * parser on each call.
     */
    static final BaseListPresenter.ElementParser<BaseListItem> getDataParserBody(BaseLessonListPresenter presenter, JoinPoint joinPoint) {
        return new BaseListPresenter.ElementParser<BaseListItem>() {
            @Override
            public List<BaseListItem> parse(JsonElement jsonElement) {
                // The anonymous TypeToken subclass keeps the generic List<BaseListItem> type,
                // which a plain class literal would lose to erasure.
                return JsonHelper.parseListField(jsonElement, new TypeToken<List<BaseListItem>>() {
                }.getType());
            }
        };
    }

    static final void fetchDataBody(BaseLessonListPresenter presenter, String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener, JoinPoint joinPoint) {
        // Real body of requestPage, reached through FetchClosure; it adds the presenter's stored
        // grade to the paging arguments.
        presenter.requestLessonList(startCursor, limit, presenter.grade, listener);
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
