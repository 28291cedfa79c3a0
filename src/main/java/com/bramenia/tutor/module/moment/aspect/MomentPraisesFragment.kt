/*
 * Shows the people who praised one moment as a list under a titled bar, with pull-to-refresh
 * turned off. The moment id travels in the Bundle built by newArguments and is read in
 * onCreateView. The lazy presenter captures that id on first access. The base ListFragment gets
 * the layout, list view, adapter, presenter and empty-state text and image through these
 * overrides.
 */
package com.bramenia.tutor.module.moment.aspect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.vallenix.tutor.base.fragment.list.ListFragment
import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.legacy.widget.ListView
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.MomentPraise

class MomentPraisesFragment : ListFragment<MomentPraise>(), MomentPraiseDataView {

    /**
     * Stays 0 until onCreateView reads the arguments, and 0 is also the fallback when the key is
     * missing.
     */
    private var momentId : Long = 0L

    companion object {

        private val simpleName: String = MomentPraisesFragment::class.java.simpleName
        /**
         * Scoped by the class simple name so it is unlikely to clash with other keys in the same
         * Bundle.
         */
        private val argMomentIdKey = "${simpleName}.ARG_MOMENT_ID"

        /**
         * onCreateView reads the id back under the same key.
         */
        fun newArguments(momentId: Long): Bundle {
            val args = Bundle()
            args.putLong(argMomentIdKey, momentId)
            return args
        }
    }

    private val praiseAdapter: PraiseListAdapter by lazy { PraiseListAdapter() }
    private val praiseListView: ListView by lazy {
        // Resolved on first access, so the content view must already be inflated, and the cast
        // throws if that id names a different widget type.
        findViewById(R.id.momentPraiseListView) as ListView
    }
    private val praisePresenter: MomentPraisesPresenter by lazy {
        // Lazy, so a first access before onCreateView would fix the id at 0 for this presenter.
        MomentPraisesPresenter(momentId)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Read before super.onCreateView so that any presenter creation triggered from there sees
        // the real id.
        momentId = ArgumentHelper.getLong(arguments, argMomentIdKey, 0L)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TitleNavigation>(R.id.titleBar)!!.setTitle("点赞的人")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isPullRefreshEnabled(): Boolean {
        return false
    }

    override fun setupAfterViewCreated(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return R.layout.tutor_fragment_moment_praises
    }

    // Height left for the state view inside the list, below its top padding
    override fun getListHeight(): Int {
        // For example, a 1200 px tall list with 96 px top padding gives 1104.
        return praiseListView.height - praiseListView.paddingTop
    }

    override fun createPresenter(): ListContract.ListPresenterContract<MomentPraise> {
        return praisePresenter
    }

    override fun createAdapter(): ListDataAdapter {
        return praiseAdapter
    }

    override fun getItemView(adapter: ListDataAdapter?, position: Int, convertView: View?, parent: ViewGroup): View? {
        return null
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun createListView(): ListView {
        return praiseListView
    }

    override fun getListEmptyText(): String {
        return "暂无点赞的人"
    }

    override fun getListEmptyImageResId(): Int {
        return R.drawable.tutor_icon_no_praises
    }
}
