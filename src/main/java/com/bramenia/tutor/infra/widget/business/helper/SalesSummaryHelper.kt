/*
 * Turns a lesson's product sale window, quantities and class start time into two Chinese status
 * strings and a sale state for display. The overloads that take lesson objects unpack them into
 * the main buildSummary. That method asks SoldStatus whether the product is before, in or after
 * sale, takes the state from getSaleState, and fills the price and sale descriptions from the
 * countdown helpers. Every countdown reads the current time from TimeUtils when it is called, so
 * the same input gives different text at different moments. The private elapsed-unit helpers
 * return negative numbers for targets in the future. getSummaryText joins the two strings into a
 * single line.
 */
package com.bramenia.tutor.infra.widget.business.helper

import android.annotation.SuppressLint
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay
import com.bramenia.tutor.model.common.product.Product
import com.bramenia.tutor.model.common.product.SoldStatus
import java.text.SimpleDateFormat
import java.util.Date

object SalesSummaryHelper {

    @JvmStatic
    fun buildSummary(
        lesson: LessonListItem,
        showStartTimeIfBeforeSale: Boolean = false
    ): SalesSummaryDisplay = buildSummary(
        lesson.product, lesson.startTime, lesson.category, lesson.isTeamSale, showStartTimeIfBeforeSale)


    /**
     * Same as the list-item overload, but also marks the result enabled when the lesson is in the
     * cart.
     */
    @JvmStatic
    fun buildSummary(lesson: Lesson, showStartTimeIfBeforeSale: Boolean): SalesSummaryDisplay =
        buildSummary(
            lesson.product, lesson.startTime, lesson.category, lesson.isTeamSale, showStartTimeIfBeforeSale
        )
            .apply { isEnabled = lesson.isInCart }

    /**
     * 构建课程销售描述数据。
     * [showStartTimeIfBeforeSale] 为true的时候，当课程尚未开售，会展示开始报名的具体时刻
     */
    fun buildSummary(
        product: Product, startTime: Long, category: LessonCategory, isTeamSale: Boolean,
        showStartTimeIfBeforeSale: Boolean
    ): SalesSummaryDisplay {

        val soldStatus = SoldStatus(product)
        var saleDescription = ""
        var priceDescription = ""
        var saleState = SalesSummaryDisplay.SaleState.normal
        // An unknown category returns at once with both descriptions empty and state normal,
        // before the sale state is computed.
        if (category == LessonCategory.unknown) {
            return SalesSummaryDisplay(product.price, product.originalPrice, priceDescription, saleDescription, saleState)
        }
        saleState = getSaleState(product)
        val quantityText = getQuantityLimitText(product)

        if (soldStatus.isBeforeSale) {
            // Team sales show no quantity limit before launch; a non-team product with quantity 30
            // gets 限报30人 here.
            if (!isTeamSale) saleDescription = quantityText
            priceDescription = getBeforeSaleText(soldStatus, showStartTimeIfBeforeSale)
        } else if (soldStatus.isInSale) {
            priceDescription = getInSaleText(soldStatus)
            if (isTeamSale) {
                // Team sales show remaining places instead of a sign-up count, hidden once sold
                // out or when none remain.
                if (saleState != SalesSummaryDisplay.SaleState.soldOut && soldStatus.remainAmount > 0) {
                    saleDescription = String.format("剩余%d个名额", soldStatus.remainAmount)
                }
            } else {
                if (soldStatus.soldAmount > 0) {
                    saleDescription = String.format("%d人报名", soldStatus.soldAmount)
                }
            }

            // When the sale end is too far off for getInSaleText to produce text, this falls back
            // to the class start countdown.
            if (priceDescription.isEmpty()) {
                priceDescription = getClassStartCountdown(startTime)
            }

            // The quantity limit is appended only when neither countdown produced text; 12
            // sign-ups with limit 30 gives 12人报名，限报30人.
            if (priceDescription.isEmpty() && quantityText.isNotEmpty()
                && saleState != SalesSummaryDisplay.SaleState.soldOut && !isTeamSale
            ) {
                val comma = if (saleDescription.isNotEmpty()) "，" else ""
                saleDescription += "$comma$quantityText"
            }

            // A sold-out product drops any countdown and keeps only the sale description.
            if (saleState == SalesSummaryDisplay.SaleState.soldOut) {
                priceDescription = ""
            }
        } else if (soldStatus.isAfterSale) {
            // After the sale closes, only a non-team product with sign-ups keeps text, and
            // everything else is blank.
            if (!isTeamSale && soldStatus.soldAmount > 0) {
                priceDescription = ""
                saleDescription = String.format("%d人报名", soldStatus.soldAmount)
            } else {
                priceDescription = ""
                saleDescription = ""
            }
        }
        return SalesSummaryDisplay(product.price, product.originalPrice, priceDescription, saleDescription, saleState)
    }

    /**
     * Maps the sale phase to a state: notLaunch before sale, soldOut only while in sale, stopSale
     * after, and normal otherwise, including when SoldStatus reports none of the three phases.
     */
    @JvmStatic
    fun getSaleState(product: Product): SalesSummaryDisplay.SaleState {
        var state = SalesSummaryDisplay.SaleState.normal

        val soldStatus = SoldStatus(product)
        if (soldStatus.isBeforeSale) {
            state = SalesSummaryDisplay.SaleState.notLaunch
        } else if (soldStatus.isInSale) {
            if (soldStatus.isSoldOut) {
                state = SalesSummaryDisplay.SaleState.soldOut
            }
        } else if (soldStatus.isAfterSale) {
            state = SalesSummaryDisplay.SaleState.stopSale
        }

        return state
    }

    private fun getQuantityLimitText(product: Product): String {
        val maxQuantity = product.quantity
        // A non-positive quantity yields an empty string, which buildSummary checks before
        // appending the limit text.
        return if (maxQuantity <= 0) "" else String.format("限报%d人", maxQuantity)
    }

    /**
     * [startTime]里到上课时间超过7天的时候会显示空字符串
     */
    fun getClassStartCountdown(startTime: Long): String {
        // Negative while the class is still ahead; zero or positive means it has started, and
        // nothing is shown.
        val countdown = TimeUtils.getCurrentTimeMillis() - startTime
        if (countdown >= 0) {
            return ""
        }
        // 所有取整都是向下取整中，比如1天超过1分钟显示为相差1天
        val deltaDays = Math.ceil(countdown / RESOLUTION_DAY.toDouble()).toLong()
        if (deltaDays < -7) {
            return ""
        }
        // 3.5 days ahead gives deltaHours -84 and the text 距上课开始3天; 5.5 hours ahead gives -5 and
        // 5小时; 40 minutes ahead gives 0 hours and falls through to the minute branch with 40分钟.
        val deltaHours = Math.ceil(countdown.toDouble() / RESOLUTION_HOUR.toDouble()).toLong()
        if (deltaHours <= -24) {
            return String.format("距上课开始%s", "${-deltaDays}天")
        }
        if (deltaHours <= -1) {
            return String.format(
                "距上课开始%s",
                "${-deltaHours}小时"
            )
        }
        val deltaMinutes = Math.ceil(countdown.toDouble() / RESOLUTION_MINUTE.toDouble()).toLong()
        return String.format(
            "距上课开始%s",
            "${-deltaMinutes}分钟"
        )
    }

    /**
     * Returns empty unless the product is before sale; any other result ends with 开始报名.
     */
    fun getBeforeSaleText(soldStatus: SoldStatus, showStartTimeIfBeforeSale: Boolean): String {
        if (!soldStatus.isBeforeSale) return ""

        // Calendar-day difference between today and the sale start day, negative when the start is
        // on a later day, so -1 means tomorrow.
        val delta = getDaysSinceStart(soldStatus.startSaleTime)
        val text = when {
            // Two or more calendar days ahead shows only the date, with the clock time added when
            // showStartTimeIfBeforeSale is set.
            delta < -1 -> {
                TimeUtils.formatTime(soldStatus.startSaleTime, "M月d日") +
                    if (showStartTimeIfBeforeSale){
                        formatClockTime(soldStatus.startSaleTime)
                    } else ""
            }
            delta == -1L -> {
                "明天" + formatClockTime(soldStatus.startSaleTime)
            }
            // On the same day and at least one full hour away, today's clock time is shown; 2h10m
            // ahead gives ceil(-2.17) = -2.
            getStartHoursElapsed(soldStatus.startSaleTime) <= -1L -> {
                "今天" + formatClockTime(soldStatus.startSaleTime)
            }
            else -> {
                // 45 minutes ahead gives -45 and 45分钟后开始报名; a start between one and two minutes
                // away also shows 1.
                val mins = getStartMinutesElapsed(soldStatus.startSaleTime)
                val min = if (mins < -1) -mins else 1 // 低于1分钟的相差时间，例如现在是对28s后卖，按照1分钟显示
                "${min}分钟后"
            }
        }
        return String.format("%s开始报名", text)
    }

    /**
     * Empty unless in sale. Days use truncating division, while hours and minutes use ceil, and
     * both round the remaining time down.
     */
    fun getInSaleText(soldStatus: SoldStatus): String {
        if (!soldStatus.isInSale) return ""

        val deltaDays = getDaysElapsed(soldStatus.endSaleTime)
        val deltaHours = getEndHoursElapsed(soldStatus.endSaleTime)
        val deltaMin = getEndMinutesElapsed(soldStatus.endSaleTime)
        return when {
            // Eight or more full days left gives an empty string, so buildSummary falls back to
            // the class start countdown; 7.5 days left gives deltaDays -7 and 距报名结束7天.
            deltaDays < -7 -> {
                ""
            }
            deltaHours <= -24 -> {
                String.format("距报名结束%s", "${-deltaDays}天")
            }
            deltaHours <= -1 -> {
                String.format("距报名结束%s", "${-deltaHours}小时")
            }
            else -> {
                // deltaMin < -1离结束时间小于1分钟的时候显示为距离结束1分钟
                val mins = if (deltaMin < -1) -deltaMin else 1
                String.format(
                    "距报名结束%s",
                    "${mins}分钟"
                )
            }
        }
    }

    /**
     *  获取活动状态描述
     */
    fun getSummaryText(item: LessonListItem): CharSequence {
        // The sale description comes first, and blank parts are skipped, so two parts are joined
        // with a full-width comma and a single part stands alone.
        val summary = buildSummary(item, false)
        return listOf(summary.saleDescription, summary.priceDescription).filter {
            it.isNotBlank()
        }.joinToString("，")
    }

    //--------------------------------
    // constants
    //--------------------------------
    private const val RESOLUTION_DAY: Long = 24 * 60 * 60 * 1000
    private const val RESOLUTION_HOUR: Long = 60 * 60 * 1000
    private const val RESOLUTION_MINUTE: Long = 60 * 1000

    /**
     * Formats the time as 24-hour HH:mm in the default time zone, with a new formatter on each
     * call.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatClockTime(time: Long): String {
        return SimpleDateFormat("HH:mm").format(Date(time))
    }

    /**
     * Subtracts day-start times from TimeUtils, so the result counts calendar days rather than
     * 24-hour spans.
     */
    private fun getDaysSinceStart(targetValue: Long): Long {
        val now = TimeUtils.getCurrentTimeMillis()
        return (TimeUtils.getDayStartTime(now) - TimeUtils.getDayStartTime(targetValue)) / RESOLUTION_DAY
    }

    /**
     * Integer division truncates toward zero, so -7.5 days becomes -7.
     */
    private fun getDaysElapsed(targetValue: Long): Long {
        val now = TimeUtils.getCurrentTimeMillis()
        return (now - targetValue) / RESOLUTION_DAY
    }

    private fun getStartHoursElapsed(targetValue: Long): Long {
        return getElapsedUnits(targetValue, RESOLUTION_HOUR)
    }

    private fun getEndHoursElapsed(targetValue: Long): Long {
        return getElapsedUnits(targetValue, RESOLUTION_HOUR)
    }

    private fun getStartMinutesElapsed(targetValue: Long): Long {
        return getElapsedUnits(targetValue, RESOLUTION_MINUTE)
    }

    private fun getEndMinutesElapsed(targetValue: Long): Long {
        return getElapsedUnits(targetValue, RESOLUTION_MINUTE)
    }

    /**
     * Takes the ceil of the signed difference. For future targets this truncates toward zero, so
     * -2.6 hours becomes -2; for past targets it rounds up.
     */
    private fun getElapsedUnits(targetValue: Long, unit: Long): Long {
        val now = TimeUtils.getCurrentTimeMillis()
        val elapsed = (now - targetValue).toDouble()
        return Math.ceil(elapsed * 1.0 / unit).toLong()
    }
}
