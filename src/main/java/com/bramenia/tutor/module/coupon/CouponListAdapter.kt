/*
 * Shows a pageable list of coupons by reusing CouponItemView rows. It marks the row whose coupon
 * id matches selectedCoupon and forwards clicks on valid coupons to onCouponClick. One shared
 * listener serves every row and reads each row's coupon back from its tag.
 */
package com.bramenia.tutor.module.coupon

import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter
import com.bramenia.tutor.model.common.coupon.Coupon
import com.bramenia.tutor.module.coupon.ui.CouponItemView
import kotlinx.android.synthetic.main.tutor_view_coupon_item.view.*

open class CouponListAdapter @JvmOverloads constructor(private val showCouponUse: Boolean = false) : PageableAdapter() {

    /**
     * 选中的优惠券
     */
    var selectedCoupon: Coupon? = null
        set(value) {
            field = value
            // A change can move the mark between any visible rows, so all rows are rebound.
            notifyDataSetChanged()
        }

    /**
     * 点击某个可用状态的优惠券
     */
    var onCouponClick: ((Coupon) -> Unit)? = null

    private val clickListener = CouponClickListener(this)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val couponItemView = convertView as? CouponItemView ?: CouponItemView(parent.context)
        val coupon = getItem(position) as Coupon

        couponItemView.setCoupon(coupon)

        // A row is clickable only when the coupon is valid and a callback is set.
        couponItemView.couponRoot.isEnabled = coupon.valid and (onCouponClick != null)
        // The tag is reset on every bind because recycled rows would otherwise report the previous
        // coupon.
        couponItemView.couponRoot.tag = coupon
        couponItemView.couponRoot.setOnClickListener(clickListener)
        couponItemView.couponUseButton.visibility = if (coupon.valid and showCouponUse) View.VISIBLE else View.GONE

        val selectedCoupon1 = selectedCoupon
        val selected = coupon.id == selectedCoupon1?.id
        couponItemView.selectMark.visibility = if (selected) View.VISIBLE else View.GONE
        return couponItemView
    }

    /**
     * 统一处理所有Coupon的Click逻辑
     */
    private class CouponClickListener(private val adapter: CouponListAdapter) : View.OnClickListener {
        override fun onClick(it: View) {
            val coupon = it.tag as Coupon
            adapter.onCouponClick?.invoke(coupon)
        }
    }

}
