/*
 * Maps a lesson list item to the view model for the price line under its title, taking the flags
 * from the price description and the product's sale status.
 */
package com.bramenia.tutor.infra.widget.business

import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.product.SoldStatus

fun LessonListItem.toExtraPriceViewModel(): LessonItemExtraPriceViewModel {
    val status = this.product.let { SoldStatus(it) }
    val priceDesc = lessonPriceDescription
    // A null description and an empty one both hide the line.
    val showPriceDesc = !priceDesc.isNullOrEmpty()
    val notStopSaleAndHasLeft = !status.isAfterSale() && !status.isSoldOut()
    return LessonItemExtraPriceViewModel(
        showPriceDesc = showPriceDesc,
        priceDesc = priceDesc,
        notStopSaleAndHasLeft = notStopSaleAndHasLeft
    )
}
