/*
 * Pages through the list of products the user has hidden and lets one be unhidden. Each of the
 * three entry points (getParser, requestPage and unHiddenProduct) packs its arguments and a join
 * point into a closure and hands it to TutorAspect.weaveTutor. When the closure runs, it calls the
 * matching static body method. The static join point parts are built once in the static
 * initializer, so they exist before any instance method is called.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.mycourse.api.ProductApi;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HiddenProductListPresenter extends BaseListPresenter<LessonProductListItem> {
    /**
     * Static join point descriptors, one per woven method, filled in by initJoinPoints.
     */
    private static JoinPoint.StaticPart getParserJoinPoint = null;
    private static JoinPoint.StaticPart requestPageJoinPoint = null;
    private static JoinPoint.StaticPart unHiddenProductJoinPoint = null;

    /**
     * Created with this presenter and shared by the fetch and unhide bodies.
     */
    private ProductApi productApi = new ProductApi(this);

    /**
     * Builds a parser that reads the list field of the response JSON into LessonProductListItem
     * objects. The anonymous TypeToken keeps the generic element type available at run time.
     */
    static final BaseListPresenter.ElementParser getParserBody(HiddenProductListPresenter presenter, JoinPoint joinPoint) {
        return new BaseListPresenter.ElementParser<LessonProductListItem>() {
            @Override
            public List<LessonProductListItem> parse(JsonElement jsonElement) {
                return JsonHelper.parseListField(jsonElement, new TypeToken<List<LessonProductListItem>>() {
                }.getType());
            }
        };
    }

    /**
     * Forwards the cursor, page size and listener to the hidden-products request. The presenter is
     * passed in explicitly because this method is static.
     */
    static final void requestPageBody(HiddenProductListPresenter presenter, String startCursor, int limit, ApiClient.ResultListener listener, JoinPoint joinPoint) {
        presenter.productApi.getHiddenProducts(startCursor, limit, listener);
    }

    /**
     * Asks the API to unhide the product by its product id. Only on success is the item removed
     * from the list, after which the optional success listener is told. Errors go to errorCallback
     * and leave the list unchanged.
     */
    static final void unHiddenProductBody(final HiddenProductListPresenter presenter, final LessonProductListItem item, final SuccessOnlyCallback.SuccessListener successCallback, ErrorListener errorCallback, JoinPoint joinPoint) {
        presenter.productApi.unhideProduct(item.getProductId(), new SuccessOnlyCallback(new SuccessOnlyCallback.SuccessListener() {
            @Override
            public void onSuccess() {
                presenter.removeItem(item);
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }
        }, errorCallback));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HiddenProductListPresenter.java", HiddenProductListPresenter.class);
        // Each static part pairs the method-execution kind with a signature built from modifiers,
        // name, declaring type, parameter types and names, and return type.
        getParserJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListPresenter", "", "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 32);
        requestPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListPresenter", "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "startCursor:limit:listener", "", "void"), 44);
        unHiddenProductJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "unHiddenProduct", "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListPresenter", "com.bramenia.tutor.module.mycourse.model.LessonProductListItem:com.bramenia.tutor.infra.api.callback.NoneRequestCallback$NoneSuccessCallback:com.bramenia.tutor.infra.api.callback.ErrorCallback", "item:successCallback:errorCallback", "", "void"), 49);
    }

    static {
        initJoinPoints();
    }

    HiddenProductListPresenter(BaseListPresenter.ListViewCallback<LessonProductListItem> listViewCallback) {
        super(listViewCallback);
    }

    @Override
    protected BaseListPresenter.ElementParser<LessonProductListItem> getParser() {
        try {
            // The closure state holds this presenter and a join point whose this and target are
            // both the presenter. Any throwable from the aspect is rethrown unwrapped.
            return (BaseListPresenter.ElementParser) TutorAspect.aspectOf().weaveTutor(new CreateParserClosure(new Object[]{this, Factory.makeJP(getParserJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked always throws, so this throw statement is never reached normally.
            // It only lets the method end without a return value.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    protected void requestPage(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener) {
        try {
            // The limit is boxed so it fits the Object[] state and the join point arguments, and
            // FetchDataClosure unboxes it again.
            TutorAspect.aspectOf().weaveTutor(new FetchDataClosure(new Object[]{this, startCursor, Conversions.intObject(limit), listener, Factory.makeJP(requestPageJoinPoint, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Unlike the other two entry points, throwables from the aspect propagate unchanged to the
     * caller, which must handle Throwable.
     */
    void unHiddenProduct(LessonProductListItem item, SuccessOnlyCallback.SuccessListener successCallback, ErrorListener errorCallback) throws Throwable {
        TutorAspect.aspectOf().weaveTutor(new UnHiddenProductClosure(new Object[]{this, item, successCallback, errorCallback, Factory.makeJP(unHiddenProductJoinPoint, this, this, new Object[]{item, successCallback, errorCallback})}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows whatever the aspect threw without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so callers need not declare checked
        // exceptions. The cast is erased, though, so the original throwable, checked or not, is
        // what propagates.
        throw (T) thrown;
    }
}
