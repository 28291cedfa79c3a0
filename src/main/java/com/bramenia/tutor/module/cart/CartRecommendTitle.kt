package com.bramenia.tutor.module.cart

/**
 * The cart list's title row over the recommended lessons; an object with no members.
 */
object CartRecommendTitle
