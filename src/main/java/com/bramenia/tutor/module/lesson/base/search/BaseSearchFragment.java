/*
 * Base search screen with one text input, a saved-history list and a paged result list. Subclasses
 * supply history storage through saveSearchHistory, getSearchHistory and clearHistory, and results
 * through loadSearchData. The navigation bar's right button and the input's listeners lead into
 * search. search saves the trimmed query to history, hides history and empty views, shows the
 * loading view, stores the query and refreshes. loadData then passes the trimmed query and the
 * study phase from the arguments to loadSearchData, and the show overrides switch between result,
 * empty, failure and history views.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallenix.tutor.base.fragment.TutorLoadListFragment;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.module.lesson.base.R;
import com.zensazo.android.common.app.env.Logger2;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseSearchFragment extends TutorLoadListFragment implements AdapterView.OnItemClickListener {

    /**
     * Stays NONE unless the fragment arguments carry a value under KEY_STUDY_PHASE, and is passed
     * unchanged to every loadSearchData call.
     */
    private StudyPhase studyPhase = StudyPhase.NONE;

    ListView historyList;
    protected View historyBlockView;
    AutoCompleteTextView queryInput;
    View emptyView;
    protected View loadingView2;

    /**
     * Last keyword sent to search; loadData reads it, and the clear button resets it to an empty
     * string.
     */
    String query;
    private static final String KEY_STUDY_PHASE = "study_phase";

    @Override
    protected int getLayoutResId() {
        return R.layout.tutor_fragment_base_search;
    }

    /**
     * Views are bound before super.setupView, and listView is only touched after the superclass
     * setup has run.
     */
    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            studyPhase = (StudyPhase) getArguments().getSerializable(KEY_STUDY_PHASE);
        }
        historyBlockView = findViewById(R.id.tutor_history_block);
        historyList = (ListView) findViewById(R.id.tutor_history);
        loadingView2 = findViewById(R.id.tutor_loading);
        queryInput = (AutoCompleteTextView) findViewById(R.id.tutor_text_input);
        ViewKt.setFakeBold(queryInput, true);

        emptyView = findViewById(R.id.tutor_empty);
        super.setupView(inflater, view, savedInstanceState);
        listView.setOnItemClickListener(this);
        ViewUtils.hideView(loadingView2, false);

        // Pull-to-refresh is turned off, so a new search through search is the way results are
        // reloaded.
        listView.setCanRefresh(false);
        listView.setDisableRefresh(true);

        setupInput();
        showSearchHistory();

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        queryInput.requestFocus();
        view.findViewById(R.id.tutor_image_delete).setOnClickListener(new ClearClickListener(this));
        TitleNavigation titleNavigation = (TitleNavigation) findViewById(R.id.navBar);
        if (titleNavigation != null) {
            titleNavigation.setRightTextColorRes(R.color.tutor_color_std_Orange_01);
            titleNavigation.setOnRightClickListener(new SearchRightClickFunction(this));
        }
    }

    /**
     * Reads history from the subclass on every call, so it also serves to redisplay history after
     * the clear button is pressed.
     */
    private <T extends ListAdapter & Filterable> void showSearchHistory() {
        Logger2.debug(this, "show search history");

        final List<String> historyList = getSearchHistory();
        // With no saved history it returns before touching any view, so the empty view and history
        // block keep their current visibility.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }

        // The header is added only once, so repeated calls do not stack headers, and it is passed
        // as not selectable.
        if (this.historyList.getHeaderViewsCount() < 1) {
            View header = layoutInflater.inflate(R.layout.tutor_view_search_history_header, this.historyList, false);
            this.historyList.addHeaderView(header, null, false);
        }

        final HistoryAdapter adapter = new HistoryAdapter(this);
        this.historyList.setAdapter(adapter);
        adapter.setItems(historyList);
        this.historyList.setOnItemClickListener(new HistoryItemClickListener(this, adapter));

        ViewUtils.hideView(emptyView, false);
        ViewUtils.showView(historyBlockView, false);
    }

    /**
     * Static entry point so ClearClickListener, a separate class in this package, can run the
     * private showSearchHistory.
     */
    static void access$6500(BaseSearchFragment fragment) {
        fragment.showSearchHistory();
    }

    protected abstract void saveSearchHistory(List<String> historyList);

    protected abstract List<String> getSearchHistory();

    protected abstract void clearHistory();

    /**
     * Blank queries return before any view changes, and hideKeyboard is false when the caller
     * wants the keyboard to stay open.
     */
    protected void search(final String query, final boolean hideKeyboard) {
        Logger2.debug(this, "search " + query);
        if (StringUtils.isBlank(query)) {
            return;
        }
        if (hideKeyboard) {
            AndroidUtilsKt.hideSoftInput(getActivity(), queryInput);
        }
        // Old results are cleared and the list made invisible, not gone, so only the loading view
        // shows until the new page arrives.
        clearContent();
        ViewUtils.hideView(historyBlockView, false);
        ViewUtils.hideView(emptyView, false);
        ViewUtils.makeInvisible(listView, false);
        ViewUtils.showView(loadingView2, false);

        saveQueryToHistory(query);

        // Set after the history save and before onRefresh, since loadData reads this field for the
        // keyword.
        this.query = query;
        onRefresh();
    }

    /**
     * Strips only space characters from both ends, moves the query to the front of the history and
     * drops any earlier copy. For "  cat " the loops stop at i = 2 and length = 5, giving "cat",
     * and history ["dog", "cat"] becomes ["cat", "dog"].
     */
    private void saveQueryToHistory(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        int length = query.length();
        int i = 0;
        while (i < length && query.charAt(i) == ' ') {
            i++;
        }
        while (i < length && query.charAt(length - 1) == ' ') {
            length--;
        }
        query = query.substring(i, length); // 无首尾空格

        List<String> historyList = getSearchHistory();
        // A null history from the subclass is treated as empty, so the first query starts a new
        // list.
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        historyList.remove(query);
        historyList.add(0, query);
        saveSearchHistory(historyList);
    }


    /**
     * Public entry that always hides the soft keyboard.
     */
    public void search(String query) {
        search(query, true);
    }

    public String getQuery() {
        return query;
    }

    @Override
    protected boolean refreshDelay() {
        return true;
    }

    @Override
    protected void loadData(String startCursor, int limit, BaseApi.Listener<ApiResponse> listener) {
        String keyword = query;
        // A null query becomes an empty keyword, and surrounding whitespace is trimmed again here.
        keyword = null != keyword ? keyword.trim() : "";
        loadSearchData(keyword, startCursor, limit, studyPhase, new SearchRequestCallback(this, false, listener, startCursor));
    }

    /**
     * 请求数据
     */
    protected abstract void loadSearchData(String keyword, String startCursor, int limit, StudyPhase studyPhase,
                                           BaseApi.Listener<ApiResponse> listener);

    private void setupInput() {

        queryInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        queryInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void showListView() {
        super.showListView();
        ViewUtils.hideView(emptyView, false);
        ViewUtils.hideView(loadingView2, false);
    }

    /**
     * On failure history and loading views are hidden and the empty view is shown before the
     * superclass handles the retry view.
     */
    @Override
    protected void showLoadFailed(View retryView) {
        ViewUtils.hideView(historyBlockView, false);
        ViewUtils.hideView(loadingView2, false);
        showEmptyView();
        super.showLoadFailed(retryView);
    }

    /**
     * The parameter, not the field, is shown and has its click listener removed, while the view
     * found by the tutor_empty id has pull-refresh disabled.
     */
    @Override
    protected void showEmpty(View emptyView) {
        ((PullRefreshView) findViewById(R.id.tutor_empty)).setCanRefresh(false);
        ViewUtils.hideView(listView, false);
        ViewUtils.showView(emptyView, false);
        ViewUtils.hideView(historyBlockView, false);

        emptyView.setOnClickListener(null);
    }

    /**
     * Guarded because the result adapter may not exist yet, for example when search runs before
     * any page has loaded.
     */
    final void clearContent() {
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    /** The items of one result page, as {@link #parseData} reads them, for the request callback. */
    final List<? extends Object> parseItems(ApiResponse response) {
        return parseData(response);
    }

    /**
     * Creates a logger for the runtime class on each call, so subclasses log under their own
     * class.
     */
    protected FrogLogger getFrogLogger() {
        return FrogLoggers.createFor(getClass());
    }
}
