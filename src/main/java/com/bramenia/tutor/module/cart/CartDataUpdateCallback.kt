/*
 * Merges a newly loaded page into the cart adapter's rows, redraws the list, then passes whether
 * the list is empty to the presenter's loading state and to the action bar with whether the
 * recommend title is present.
 */
package com.bramenia.tutor.module.cart

internal class CartDataUpdateCallback(
    private val owner: CartAspect
) : Function4<List<Any>, Boolean, Boolean, Boolean, Unit> {
    override fun invoke(list: List<Any>, isLoadMore: Boolean, morePackage: Boolean, hasData: Boolean) {
        updateList(list, isLoadMore, morePackage, hasData)
    }

    fun updateList(list: List<Any>, isLoadMore: Boolean, morePackage: Boolean, hasData: Boolean) {
        // A fresh load replaces all rows; a load-more appends after the existing ones.
        if (!isLoadMore) {
            owner.adapter.data.clear()
        }
        owner.adapter.data.addAll(list)
        owner.adapter.notifyDataSetChanged()
        // Checked after the merge, so an empty load-more page leaves a non-empty list out of the
        // loading state.
        owner.presenter.setLoading(owner.adapter.data.isEmpty())
        // contains compares against the CartRecommendTitle object, so only that exact instance counts
        // as the title row.
        owner.updateActionBar(owner.adapter.data.isEmpty(), owner.adapter.data.contains(CartRecommendTitle))
    }
}
