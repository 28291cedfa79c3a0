/*
 * Supplies BaseListPresenter with a coupon parser and a page loader for invalid coupons of one
 * coupon type. Both overridden hooks build an AspectJ join point and hand a closure to
 * TutorAspect. The aspect then reaches the real bodies, createDataParser and
 * requestInvalidCoupons, through CreateDataParserClosure and FetchInvalidCouponsClosure.
 * couponType, set once in the constructor, is the only instance state. Every page request sends it
 * to CouponApi2 together with CouponFilter.INVALID's value.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.infra.api.base.ApiClient;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.module.coupon.api.CouponApi2;
import com.bramenia.tutor.module.coupon.model.CouponFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class InvalidCouponListPresenter extends BaseListPresenter<Coupon> {
    /**
     * Both static parts are filled by initJoinPoints in the static block below. They are declared
     * above that block, so their null initializers run first and do not wipe the values out.
     */
    private static JoinPoint.StaticPart getDataParserJoinPoint = null;
    private static JoinPoint.StaticPart fetchDataJoinPoint = null;
    /**
     * Never changed after construction. requestInvalidCoupons reads it for every page.
     */
    private int couponType;
    static {  initJoinPoints();  }

    InvalidCouponListPresenter(BaseListPresenter.ListViewCallback<Coupon> view, int couponType2) {
        super(view);
        couponType = couponType2;
    }

    @Override
    protected BaseListPresenter.ElementParser<Coupon> getParser() {
        // Passes no method arguments to the join point. The state array {this, point} must keep
        // this order because CreateDataParserClosure reads index 0 as the presenter and index 1 as
        // the join point.
        try {
            JoinPoint point = Factory.makeJP(getDataParserJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // Whatever the aspect returns is cast to ElementParser. A proceed that reaches the
            // closure yields the parser from createDataParser.
            return (BaseListPresenter.ElementParser) aspect.weaveJoinPoint(new CreateDataParserClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void requestPage(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener) {
        try {
            // The limit is boxed with Conversions.intObject both for the join point arguments and
            // for the state. The state order (presenter, cursor, limit, listener, point) matches
            // the indexes FetchInvalidCouponsClosure reads.
            JoinPoint point = Factory.makeJP(fetchDataJoinPoint, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, startCursor, Conversions.intObject(limit), listener, point};
            aspect.weaveJoinPoint(new FetchInvalidCouponsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the aspect escape an override that cannot declare them,
            // without wrapping them.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a new CouponApi2 for each page and does not use the join point. For example, with
     * limit 20 and couponType 3 it calls requestCoupons(startCursor, 20, 3,
     * CouponFilter.INVALID.getValue(), listener).
     */
    static final void requestInvalidCoupons(InvalidCouponListPresenter presenter, String startCursor, int limit, ApiClient.ResultListener listener, JoinPoint joinPoint) {
        new CouponApi2(presenter).requestCoupons(startCursor, limit, presenter.couponType, CouponFilter.INVALID.getValue(), listener);
    }

    /**
     * Registers a method-execution static part for each of the two hooks. These are reused for
     * every call and paired with a fresh join point built in getParser and requestPage.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("InvalidCouponListPresenter.java", InvalidCouponListPresenter.class);
        getDataParserJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.coupon.InvalidCouponListPresenter", "", "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 31);
        fetchDataJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.coupon.InvalidCouponListPresenter", "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "startCursor:limit:listener", "", "void"), 43);
    }

    /**
     * Returns a new parser on every call; the presenter and join point are unused. The anonymous
     * TypeToken subclass keeps List<Coupon> available at runtime despite erasure, so
     * JsonHelper.parseListField can build Coupon elements.
     */
    static final BaseListPresenter.ElementParser<Coupon> createDataParser(InvalidCouponListPresenter presenter, JoinPoint joinPoint) {
        return new BaseListPresenter.ElementParser<Coupon>() {
            @Override
            public List<Coupon> parse(JsonElement item) {
                return JsonHelper.parseListField(item, new TypeToken<List<Coupon>>() {
                }.getType());
            }
        };
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
