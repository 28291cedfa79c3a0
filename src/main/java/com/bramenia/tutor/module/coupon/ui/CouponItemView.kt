/*
 * Renders one coupon as a card: setCoupon fills the inflated layout with label, value, name,
 * expiry line and expandable description, then applyValidStyle recolors the card for valid or
 * invalid coupons. Views are looked up by id on each call, so one instance can be rebound to
 * another coupon, as a list would do. The description's expanded state is written back into the
 * Coupon, so rebinding the same object restores it. Text sizes come from companion constants
 * shared by all instances.
 */
package com.bramenia.tutor.module.coupon.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableFrameLayout
import com.bramenia.tutor.infra.widget.text.ExpandableTextView
import com.bramenia.tutor.model.common.coupon.Coupon
import com.bramenia.tutor.model.common.coupon.CouponCategory
import com.bramenia.tutor.model.common.coupon.CouponType
import com.bramenia.tutor.module.coupon.CouponR
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 优惠券
 * @property valueTextSize Int
 * @property currencySignTextSize Int
 * @property discountTextSize Int
 */
class CouponItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These values are read once, when the companion is first touched, and then shared by every
     * card. The three sizes set the value apart from the segments placed before or after it.
     */
    companion object CouponItemViewCompanion {
        private val valueTextSize: Int = ResourceUtils.getDimensionPixelOffset(CouponR.dimen.tutor_coupon_value_text_size)
        private val currencySignTextSize: Int = ResourceUtils.getDimensionPixelOffset(CouponR.dimen.tutor_coupon_currency_sign_text_size)
        private val discountTextSize: Int = ResourceUtils.getDimensionPixelOffset(CouponR.dimen.tutor_coupon_discount_text_size)
    }

    init {
        // Inflates the layout into this FrameLayout itself, so every findViewById in the methods
        // below searches that tree.
        inflate(context, CouponR.layout.tutor_view_coupon_item, this)
    }

    /**
     * 设置优惠券
     * @param coupon Coupon
     */
    fun setCoupon(coupon: Coupon) {
        val labelView = findViewById<TextView>(CouponR.id.couponLabelView)
        labelView.text = coupon.label
        val valueView = findViewById<TextView>(CouponR.id.couponValueView)
        // Only CASH and DISCOUNT get mixed sizes; any other category shows coupon.value as plain
        // text at the layout's own size.
        valueView.text = when (coupon.getCategory()) {
            // The segment at currencySignTextSize comes first, then a two-space gap, then the
            // value at valueTextSize.
            CouponCategory.CASH ->
                SpannableBuilder.create()
                        .append("")
                        .setAbsoluteSize(currencySignTextSize, true)
                        .appendSpace(2, true)
                        .append(coupon.value)
                        .setAbsoluteSize(valueTextSize, true)
                        .text

            // This mirrors CASH: the value leads at valueTextSize, and the segment at
            // discountTextSize trails after the two-space gap.
            CouponCategory.DISCOUNT ->
                SpannableBuilder.create()
                        .append(coupon.value)
                        .setAbsoluteSize(valueTextSize, true)
                        .appendSpace(2, true)
                        .append("")
                        .setAbsoluteSize(discountTextSize, true)
                        .text

            else -> coupon.value
        }
        val valueDescView = findViewById<TextView>(CouponR.id.couponValueDescView)
        valueDescView.text = coupon.valueDesc
        // A null, empty or whitespace-only description hides the view with GONE, so it takes no
        // room in the layout.
        valueDescView.visibility = if (coupon.valueDesc.isNullOrBlank()) View.GONE else View.VISIBLE
        val nameView = findViewById<FakeBoldTextView>(CouponR.id.couponNameView)
        nameView.text = coupon.name
        // 18dp and 9dp converted to pixels
        val normalTopMargin = (18 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // Density scales both values; at density 2.0 the normal margin is 36 px and the compact
        // one 18 px, with toInt truncating any fraction.
        val compactTopMargin = (9 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // A name that wraps onto more than one line gets the compact margin instead of the normal
        // one.
        nameView.setTopMargin(if (nameView.lineCount > 1) compactTopMargin else normalTopMargin)
        val expireInfoView = findViewById<TextView>(CouponR.id.couponExpireInfoView)
        expireInfoView.text = buildExpireInfo(coupon)
        val descTextView = findViewById<ExpandableTextView>(CouponR.id.couponDescView)
        descTextView.setText(coupon.desc)
        // The listener stores each toggle on the coupon, so a later setCoupon with the same object
        // reopens the description in the same state; it is attached before setExpanded is called.
        descTextView.setExpandableStateListener(object : ExpandableTextView.ExpandableStateListener {
            override fun onExpandedChanged(expanded: Boolean) {
                coupon.expand = expanded
            }

        })
        descTextView.setExpanded(coupon.expand)
        // Colors are applied last, after all text is set. Every styled view is set in both
        // branches, so no color from a previously bound coupon survives.
        applyValidStyle(coupon)
    }

    /**
     * 应用有效风格
     * @param coupon Coupon
     */
    private fun applyValidStyle(coupon: Coupon) {
        // A valid coupon picks its background by type: TUTORIAL gets its own, and every other type
        // shares the lesson background. Its text turns white and gray, and the state icon is
        // hidden.
        if (coupon.valid) {
            val couponRoot = findViewById<PressableFrameLayout>(CouponR.id.couponRoot)
            couponRoot.background = if (coupon.getType() == CouponType.TUTORIAL) ResourceUtils.getDrawable2(CouponR.drawable.tutor_coupon_tutorial_bg) else ResourceUtils.getDrawable2(CouponR.drawable.tutor_coupon_lesson_bg)

            val labelView = findViewById<TextView>(CouponR.id.couponLabelView)
            labelView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_White_01))

            val valueView = findViewById<TextView>(CouponR.id.couponValueView)
            valueView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_White_01))

            val valueDescView = findViewById<TextView>(CouponR.id.couponValueDescView)
            valueDescView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_White_01))

            val nameView = findViewById<FakeBoldTextView>(CouponR.id.couponNameView)
            nameView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_01))

            val expireInfoView = findViewById<TextView>(CouponR.id.couponExpireInfoView)
            expireInfoView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_05))

            val stateView = findViewById<ImageView>(CouponR.id.couponStateView)
            stateView.visibility = View.GONE
        }
        else {
            // An invalid coupon uses one background regardless of type, with all text grayed and
            // the state icon shown.
            val couponRoot = findViewById<PressableFrameLayout>(CouponR.id.couponRoot)
            couponRoot.background = ResourceUtils.getDrawable2(CouponR.drawable.tutor_coupon_invalid_bg)

            val labelView = findViewById<TextView>(CouponR.id.couponLabelView)
            labelView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_06))

            val valueView = findViewById<TextView>(CouponR.id.couponValueView)
            valueView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_06))

            val valueDescView = findViewById<TextView>(CouponR.id.couponValueDescView)
            valueDescView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_06))

            val nameView = findViewById<FakeBoldTextView>(CouponR.id.couponNameView)
            nameView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_05))

            val expireInfoView = findViewById<TextView>(CouponR.id.couponExpireInfoView)
            expireInfoView.setTextColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Gray_06))

            val stateView = findViewById<ImageView>(CouponR.id.couponStateView)
            stateView.visibility = View.VISIBLE

            // Used is checked first, so a coupon that is both used and expired shows the used
            // icon.
            if (coupon.isUsed()) {
                findViewById<ImageView>(CouponR.id.couponStateView).setImageResource(CouponR.drawable.tutor_icon_coupon_used)
            }
            else if (coupon.isExpired()) {
                findViewById<ImageView>(CouponR.id.couponStateView).setImageResource(CouponR.drawable.tutor_icon_coupon_expired)
            }
        }
    }

    /**
     * 构建过期信息
     * @param coupon Coupon
     * @return CharSequence
     */
    private fun buildExpireInfo(coupon: Coupon): CharSequence {
        val spanBuilder = SpannableBuilder.createFrom("")
        // The formatter is created on each call and given TimeUtils.TIME_ZONE, so the printed day
        // follows that zone whatever the device zone is.
        val simpleDateFormat = SimpleDateFormat("yyyy.M.d")
        simpleDateFormat.timeZone = TimeUtils.TIME_ZONE
        // expiredTime goes to Date as epoch milliseconds, and the M and d fields are not
        // zero-padded, so month 3 day 5 prints as 3.5 after the four-digit year.
        val dateText = simpleDateFormat.format(Date(coupon.expiredTime))
        spanBuilder.append(dateText)
        // Only expiring coupons get the suffix: two spaces and the about-to-expire string, colored
        // orange.
        if (coupon.expiring) {
            spanBuilder.append("  " + ResourceUtils.getString3(CouponR.string.tutor_coupon_about_to_expire)).setColor(ResourceUtils.getColor2(CouponR.color.tutor_color_std_Orange_01))
        }
        return spanBuilder.text
    }
}
