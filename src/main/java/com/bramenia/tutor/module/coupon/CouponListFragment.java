/*
 * Lists the user's coupons in a paged list fragment whose presenter fetches each page back through
 * this fragment's fetchCoupons. The arguments decide the mode. A positive order id makes the page
 * a chooser that preselects the coupon passed in and finishes with a result on a tap. The show-use
 * flag only changes how the rows are drawn. Callers decode the result with readResultCoupon.
 */
package com.bramenia.tutor.module.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.tutor.base.fragment.BaseListFragment;
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.module.coupon.api.CouponApi2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 我的优惠券: the valid coupons of the user, a page at a time, on {@link CouponListPresenter}.
 * Opened with {@link #createCouponBundle} from an order it is a chooser: tapping a coupon returns
 * it to the order (tapping the chosen one again returns none). Opened with
 * {@link #createBundleShowCouponUse} each valid coupon shows its "use" button.
 */
public class CouponListFragment extends BaseListFragment<Coupon>
        implements CouponContracts.CouponListView, CouponContracts.CouponFetcher {

    /**
     * The simple class name prefixes every argument key, keeping the keys apart from other entries
     * in the same bundle.
     */
    private static final String TAG = CouponListFragment.class.getSimpleName();
    /** The order (the coupon type that the presenter asks for) that the page chooses a coupon for. */
    static final String ARG_COUPON_TYPE = TAG + ".orderId";
    private static final String ARG_SELECTED_COUPON = TAG + ".selectedCoupon";
    private static final String ARG_SHOW_COUPON_USE = TAG + ".showCouponUse";
    /** The chosen coupon (JSON of {@link Coupon}; absent when none) in the result intent. */
    public static final String RESULT_COUPON = Coupon.class.getName();

    /**
     * Created on the first getBaseListPresenter call and reused after that.
     */
    private CouponListPresenter presenter;
    private CouponListAdapter couponAdapter;
    /**
     * Null until initViews runs.
     */
    private View historyEntry;

    public static Bundle createBundleShowCouponUse() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_COUPON_USE, true);
        return bundle;
    }

    /**
     * An orderId above 0 turns on chooser mode. A null coupon leaves its key out, which means
     * nothing is preselected.
     */
    public static Bundle createCouponBundle(int orderId, Coupon coupon) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COUPON_TYPE, orderId);
        if (coupon != null) {
            bundle.putString(ARG_SELECTED_COUPON, GsonHelper.toJson(coupon));
        }
        return bundle;
    }

    /** Reads the coupon that this page returned in its result intent; null when none was chosen. */
    public static Coupon readResultCoupon(Intent data) {
        // A null intent and a missing extra both read as no coupon.
        String json = data == null ? null : data.getStringExtra(RESULT_COUPON);
        return json == null ? null : GsonHelper.fromJson(json, Coupon.class);
    }

    private int getOrderId() {
        // Returns 0 when the argument is absent, which isChooser treats as not a chooser.
        return ArgumentHelper.getInt(getArguments(), ARG_COUPON_TYPE, 0);
    }

    private boolean isChooser() {
        // Zero and negative ids both give a plain list.
        return getOrderId() > 0;
    }

    @Override
    protected BaseListPresenter<Coupon> getBaseListPresenter() {
        if (presenter == null) {
            presenter = new CouponListPresenter(this, getOrderId(), this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return CouponR.layout.tutor_fragment_coupon_list;
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initViews(inflater, view, savedInstanceState);
        TitleNavigationFactory.setNavigationTitle(this, CouponR.string.tutor_coupon_list_title);
        historyEntry = view.findViewById(CouponR.id.couponHistoryEntry);
        historyEntry.setOnClickListener(new DClosure3(this));
    }

    @Override
    protected PageableAdapter createAdapter() {
        // The show-use flag defaults to false when the bundle lacks it.
        couponAdapter = new CouponListAdapter(ArgumentHelper.getBoolean(getArguments(), ARG_SHOW_COUPON_USE, false));
        // Only a chooser gets a preselected coupon and a click handler.
        if (isChooser()) {
            String json = ArgumentHelper.getString(getArguments(), ARG_SELECTED_COUPON);
            couponAdapter.setSelectedCoupon(json == null ? null : GsonHelper.fromJson(json, Coupon.class));
            couponAdapter.setOnCouponClick(new Function1<Coupon, Unit>() {
                @Override
                public Unit invoke(Coupon coupon) {
                    onCouponChosen(coupon);
                    return Unit.INSTANCE;
                }
            });
        }
        return couponAdapter;
    }

    @Override
    protected View getItemView(PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        // couponAdapter is the same object that createAdapter returned, so the adapter argument is
        // not used.
        return couponAdapter.getView(position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows handle their own clicks (CouponListAdapter's listener on each coupon's root).
    }

    private void onCouponChosen(Coupon coupon) {
        Coupon selected = couponAdapter.getSelectedCoupon();
        // Coupons are matched by id only, and tapping the selected one clears the choice. For
        // example, with coupon 7 chosen, tapping 7 returns no extra and tapping 9 returns coupon
        // 9.
        Coupon result = selected != null && selected.getId() == coupon.getId() ? null : coupon;
        couponAdapter.setSelectedCoupon(result);
        Intent data = new Intent();
        if (result != null) {
            data.putExtra(RESULT_COUPON, GsonHelper.toJson(result));
        }
        // Both cases finish with RESULT_OK, so a cleared choice is still a result, which
        // readResultCoupon turns into null.
        setResultAndFinish(Activity.RESULT_OK, data);
    }

    @Override
    public void fetchCoupons(String startCursor, int maxCount, int couponType, String orderFilter,
            BaseApi.Listener<ApiResponse> resultListener) {
        // The presenter hands the order id as couponType; the filter is the coupon state.
        new CouponApi2(this).requestCoupons(startCursor, maxCount, couponType, orderFilter, resultListener);
    }

    /**
     * The presenter reports here whether the user also has used or expired coupons; the entry
     * line that tells so shows only then.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // Null before initViews; a call made then is ignored.
        if (historyEntry != null) {
            historyEntry.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected LoadListHints createHints() {
        // The empty state shows the no-coupon hint string, and the other hint texts are left to
        // LoadListHints.
        return new LoadListHints() {
            @Override
            protected String getEmptyText() {
                return getString(CouponR.string.tutor_empty_coupon_hint);
            }
        };
    }
}
