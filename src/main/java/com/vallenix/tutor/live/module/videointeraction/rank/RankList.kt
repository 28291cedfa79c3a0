/*
 * Holds a ranking's leading items and the current user's own item; either may be null.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.common.data.BaseData

abstract class RankList<ITEM : Any> : BaseData() {
    var leadingItems: List<ITEM>? = null
    var myItem: ITEM? = null
}
