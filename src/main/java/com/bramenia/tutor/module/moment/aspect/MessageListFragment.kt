/*
 * Builds a list page of moment news on the shared ListFragment. A boolean argument set in
 * createArguments is read in onCreate and picks both the title and the endpoint the presenter
 * pages. The presenter fetches raw pages through the moment api. Its getItemType registers the
 * Gson deserializers that turn each item into its concrete news type before handing back the type
 * token. Rows come from the news adapter, item clicks do nothing, and showing content clears the
 * notification summary.
 */
package com.bramenia.tutor.module.moment.aspect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.legacy.widget.ListView
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.api.MomentApiImpl
import com.bramenia.tutor.module.moment.model.MomentBaseNews
import com.bramenia.tutor.module.moment.model.MomentNewsType
import com.vallenix.tutor.app.helper.NotificationSummaryHelper
import com.vallenix.tutor.base.fragment.list.ListFragment
import com.vallenix.tutor.base.mvp.list.AbstractListPresenter
import com.vallenix.tutor.base.mvp.list.ListContract
import com.vallenix.tutor.base.mvp.view.MvpView
import java.lang.reflect.Type

/**
 * The moments' messages: comments, replies, praises and new fans. Opened from the timeline's
 * news summary with the new messages only, or from its menu with all messages (the archive).
 */
class MessageListFragment : ListFragment<MomentBaseNews>() {

    /**
     * False until onCreate reads the argument; a missing argument also gives false, the
     * new-messages list.
     */
    private var showAll: Boolean = false

    /**
     * Lazy, so createAdapter hands back the same adapter instance on every call.
     */
    private val newsAdapter: MomentNewsAdapter by lazy { MomentNewsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAll = ArgumentHelper.getBoolean(arguments, argShowAllKey, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is chosen from showAll, which onCreate has already read, and is set before
        // super.onViewCreated.
        view.findViewById<TitleNavigation>(R.id.titleBar)!!.setTitle(if (showAll) "全部消息" else "新消息")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupAfterViewCreated(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.tutor_fragment_moment_messages

    /**
     * The presenter keeps its own copy of showAll; changing the field later does not switch its
     * endpoint.
     */
    override fun createPresenter(): ListContract.ListPresenterContract<MomentBaseNews> = MessageListPresenter(showAll)

    override fun createAdapter(): ListDataAdapter = newsAdapter

    // Rows are built by the news adapter.
    override fun getItemView(adapter: ListDataAdapter?, position: Int, convertView: View?, parent: ViewGroup): View? = null

    override fun createListView(): ListView = findViewById(R.id.momentNewsListView) as ListView

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit

    override fun getListEmptyText(): String = "暂无消息"

    override fun showContent() {
        super.showContent()
        // the new messages have been seen
        NotificationSummaryHelper.withSummary(NotificationClearLambda)
    }

    companion object {
        /**
         * Prefixed with the class name so the key does not clash with other fragments' argument
         * keys.
         */
        private val argShowAllKey = MessageListFragment::class.java.simpleName + ".ARG_SHOW_ALL"

        /**
         * @param showAll true for all messages (the archive), false for the new ones
         */
        fun createArguments(showAll: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(argShowAllKey, showAll)
            return args
        }
    }
}

/**
 * Pages the moment news: the new ones, or all of them from the archive.
 */
internal class MessageListPresenter(private val showAll: Boolean) : AbstractListPresenter<MomentBaseNews>() {

    override fun getViewClass(): Class<out MvpView> = ListContract.ListViewContract::class.java

    override fun requestRaw(cursor: String?, pageSize: Int, resultCall: ApiClient.ResultListener<ApiResponse>) {
        // A new api object is built for every page, with the attached view as the auth provider.
        val api = MomentApiImpl(getView() as AuthProvider)
        if (showAll) {
            api.getArchivedNews(cursor, pageSize, resultCall)
        } else {
            api.getNews(cursor, pageSize, resultCall)
        }
    }

    override fun getItemType(): Type {
        // The news items are parsed into their concrete types by newsType.
        GsonHelper.registerDeserializer(MomentNewsType::class.java, MomentNewsType.Companion.Deserializer())
        // The MomentBaseNews deserializer is registered second. Both are registered again on every
        // call, before the token is returned, so parsing sees them.
        GsonHelper.registerDeserializer(MomentBaseNews::class.java, MomentBaseNews.Companion.Deserializer())
        return NewsListTypeToken().type
    }
}
