package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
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
    private static JoinPoint.StaticPart getDataParserStaticPart = null;
    private static JoinPoint.StaticPart fetchDataStaticPart = null;
    protected Grade grade;

    static {
        // The join point static parts must exist before any instance method builds a JoinPoint
        // from them.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseLessonListPresenter.java", BaseLessonListPresenter.class);
        // The trailing number is the source line recorded in the join point signature.
        getDataParserStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.lessonlist.base.group.BaseLessonListPresenter", "", "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 31);
        fetchDataStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.lessonlist.base.group.BaseLessonListPresenter", "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "startCursor:limit:listener", "", "void"), 43);
    }

    /**
     * Subclasses do the actual request; the grade given here is the one passed at construction.
     */
    protected abstract void fetchDataWithGrade(String startCursor, int limit, Grade grade, BaseApi.Listener<ApiResponse> listener);

    public BaseLessonListPresenter(BaseListPresenter.ListViewCallback<BaseListItem> view, Grade grade) {
        super(view);
        this.grade = grade;
    }

    @Override
    protected BaseListPresenter.IListDataParser<BaseListItem> getDataParser() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getDataParserStaticPart, this, this);
            // The real parser is built in getDataParserBody; TutorAspect runs around it through
            // the closure.
            return (BaseListPresenter.IListDataParser) TutorAspect.aspectOf().aroundExecution(new CreateParserClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The aspect may throw any Throwable; sneakyThrow rethrows it unchanged even though
            // getDataParser declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void fetchData(String startCursor, int limit, BaseApi.Listener<ApiResponse> listener) {
        try {
            // limit is boxed because JoinPoint arguments and closure state are Object arrays.
            JoinPoint joinPoint = Factory.makeJP(fetchDataStaticPart, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener});
            // This order must match the indexes FetchClosure reads: presenter, cursor, limit,
            // listener, join point.
            Object[] args = {this, startCursor, Conversions.intObject(limit), listener, joinPoint};
            TutorAspect.aspectOf().aroundExecution(new FetchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final BaseListPresenter.IListDataParser getDataParserBody(BaseLessonListPresenter presenter, JoinPoint joinPoint) {
        return new BaseListPresenter.IListDataParser<BaseListItem>() {
            @Override
            public List<BaseListItem> parse(JsonElement jsonElement) {
                // Parses a list field of the response JSON into BaseListItem objects.
                return JsonHelper.parseListField(jsonElement, new TypeToken<List<BaseListItem>>() {
                }.getType());
            }
        };
    }

    static final void fetchDataBody(BaseLessonListPresenter presenter, String startCursor, int limit, BaseApi.Listener listener, JoinPoint joinPoint) {
        // Passes the presenter's stored grade, so a subclass never fetches without one.
        presenter.fetchDataWithGrade(startCursor, limit, presenter.grade, listener);
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
