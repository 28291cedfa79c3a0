/*
 * Supplies the paged list of coupons for one order, with both list hooks routed through
 * TutorAspect's around advice. requestPage and getParser each build a JoinPoint from a static part
 * set up in the static block, pack `this` and their arguments into a closure, and pass it to
 * aroundExecution. The closure's run then calls the static body, requestCoupons or newDataParser.
 * requestCoupons asks the CouponFetcher for VALID coupons of orderId, hands the response's
 * hasInvalidCoupons flag to the view, then forwards the outcome to the caller's listener.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.infra.api.base.ApiClient;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.module.coupon.model.CouponFilter;

import com.android.volley.Request;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 可用优惠券列表的presenter
 */
public class CouponListPresenter extends BaseListPresenter<Coupon> {
    // join point descriptions used by the woven aspect
    private static JoinPoint.StaticPart getDataParserJoinPoint = null;
    private static JoinPoint.StaticPart fetchDataJoinPoint = null;
    private CouponContracts.CouponFetcher couponApi;
    CouponContracts.CouponListView couponView;
    /**
     * Set once in the constructor and sent with every page request; the static requestCoupons
     * reads it through the presenter it is given.
     */
    private int orderId;

    static {
        // Runs at class load, before any instance exists, so makeJP in getParser and requestPage
        // never receives a null static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CouponListPresenter.java", CouponListPresenter.class);
        // Describes getDataParser as a no-argument method returning IListDataParser; the aspect
        // sees this signature for the parser hook.
        getDataParserJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.coupon.CouponListPresenter", "",
                "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 37);
        // Records three parameters (startCursor, limit, listener) and a void return, matching the
        // args array built in requestPage.
        fetchDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.coupon.CouponListPresenter",
                "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener",
                "startCursor:limit:listener", "", "void"), 50);
    }

    CouponListPresenter(CouponContracts.CouponListView couponListView, int orderId,
                        CouponContracts.CouponFetcher couponApi) {
        super(couponListView);
        this.couponView = couponListView;
        this.orderId = orderId;
        this.couponApi = couponApi;
    }

    /**
     * Body of getParser, reached through GetDataParserClosure.run; it builds a fresh parser on
     * each call.
     */
    static final BaseListPresenter.ElementParser newDataParser(CouponListPresenter presenter, JoinPoint point) {
        return new BaseListPresenter.ElementParser<Coupon>() {
            @Override
            public List<Coupon> parse(JsonElement dataField) {
                // The anonymous TypeToken subclass keeps the generic List<Coupon> type at runtime,
                // which Gson needs because erasure would leave only a raw List.
                return JsonHelper.parseListField(dataField, new TypeToken<List<Coupon>>() {
                }.getType());
            }
        };
    }

    @Override
    protected BaseListPresenter.ElementParser<Coupon> getParser() {
        try {
            // The presenter serves as both `this` and target of the join point; getParser takes no
            // arguments, so none are recorded.
            JoinPoint point = Factory.makeJP(getDataParserJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            // The cast returns whatever the advice returns; when it proceeds, that is the parser
            // built by newDataParser.
            return (BaseListPresenter.ElementParser) aspect.aroundExecution(
                    new GetDataParserClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundExecution declares Throwable, so checked exceptions are passed on unchanged
            // rather than wrapped.
            throw rethrow(throwable);
        }
    }

    static final void requestCoupons(final CouponListPresenter presenter, String startCursor, int limit,
                                     final ApiClient.ResultListener<ApiResponse> listener, JoinPoint point) {
        // Each page request carries the cursor, the limit, this presenter's orderId and the VALID
        // filter value.
        presenter.couponApi.fetchCoupons(startCursor, limit, presenter.orderId, CouponFilter.VALID.getValue(), new BaseApi.Listener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                // the response tells whether there are also invalid coupons
                boolean hasInvalidCoupons = JsonHelper.getBoolean(response, false, "hasInvalidCoupons");
                // The view is updated before the caller's listener runs, so the listener sees the
                // flag already applied.
                presenter.couponView.setRefreshing(hasInvalidCoupons);
                // A null listener is allowed; the view still receives the flag.
                if (listener != null) {
                    listener.onSuccess2(request, response);
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException exception) {
                // Failures go straight to the listener and leave the view untouched.
                if (listener != null) {
                    listener.onFailure(request, exception);
                }
            }
        });
    }

    @Override
    protected void requestPage(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener) {
        try {
            // limit is boxed because join point arguments are an Object[]; this order (cursor,
            // limit, listener) follows the recorded signature.
            JoinPoint point = Factory.makeJP(fetchDataJoinPoint, this, this,
                    new Object[]{startCursor, Conversions.intObject(limit), listener});
            TutorAspect aspect = TutorAspect.aspectOf();
            // FetchDataClosure unpacks by position: 0 presenter, 1 cursor, 2 boxed limit, 3
            // listener, 4 join point, so this order must stay in step with it.
            Object[] args = {this, startCursor, Conversions.intObject(limit), listener, point};
            // The advice's return value is dropped because requestPage is void.
            aspect.aroundExecution(new FetchDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable propagates as
        // is; the RuntimeException return type lets callers write `throw rethrow(...)`.
        throw (T) thrown;
    }
}
