/*
 * Lets the user choose one option for each course filter entry and returns the choices to the
 * calling screen. A presenter from createPresenter loads options from the study phase and earlier
 * queries in the arguments, then calls onOptionsLoaded or onOptionsUpdated. Those build or refresh
 * an adapter that shows each entry as a four-column grid of options. Tapping an unselected option
 * stores it in the presenter's filter data and re-renders the list, and the navigation bar's right
 * button returns the phase and conditions as the result. Subclasses supply the presenter and the
 * adapter.
 */
package com.vallenix.tutor.oneonone.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.TutorBaseFragment;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.infra.error.view.ErrorViewHelper;
import com.vallenix.tutor.infra.layout.TutorGridLayout;
import com.vallenix.tutor.infra.list.ListView;
import com.vallenix.tutor.infra.navigation.NavigationBarHelper;
import com.vallenix.tutor.model.user.StudyPhase;
import com.vallenix.tutor.oneonone.home.filter.model.FilterEntry;
import com.vallenix.tutor.oneonone.home.filter.model.FilterOption;
import com.bramenia.android.common.data.UnProguard;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.tutor.R;
import com.bramenia.tutor.infra.filter.FilterSubEntryOptionItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

abstract class CourseFilterFragment extends TutorBaseFragment
        implements CourseFilterPresenter.CourseFilterView {
    private CourseFilterPresenter presenter;
    private CourseFilterAdapter adapter;
    private ListView filterList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before initViews and onActivityCreated use it.
        this.presenter = createPresenter();
    }

    protected abstract CourseFilterPresenter createPresenter();

    @Override
    protected final int getLayoutResId() {
        return R.layout.tutor_fragment_filter_course;
    }

    @Override
    protected final void initViews(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.initViews(inflater, contentView, savedInstanceState);

        // Confirms with the presenter's current conditions and does nothing until its filter data
        // exists; the listener is a Kotlin function, hence the Unit return.
        NavigationBarHelper.getNavigationBar(this).setOnRightClickListener(check -> {
            CourseFilterPresenter filterPresenter = presenter;
            if (filterPresenter.filterData != null) {
                filterPresenter.getView().onFilterConfirmed(filterPresenter.studyPhase,
                        filterPresenter.filterData.getConditions());
            }
            return Unit.INSTANCE;
        });

        filterList = (ListView)contentView.findViewById(R.id.tutor_list);

        // Inflated against the list for layout params but not attached, then added as the footer.
        View footerView = inflater.inflate(R.layout.tutor_view_footer, filterList, false);
        filterList.addFooterView(footerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments or a study phase nothing is fetched; queries may be null and are
        // passed on as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            StudyPhase studyPhase = (StudyPhase)bundle.getSerializable("study_phase");
            Map<FilterEntry, FilterOption> queries = (Map<FilterEntry, FilterOption>)bundle
                    .getSerializable("FILTER_COURSE_QUERIES");
            if (studyPhase != null) {
                presenter.fetchOptions(studyPhase, queries);
            }
        }
    }

    protected abstract CourseFilterAdapter createAdapter(
            Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions);

    @Override
    public void onOptionsLoaded(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions) {
        // Each load replaces any earlier adapter.
        adapter = createAdapter(options, conditions);
        filterList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionsUpdated(
            Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions) {

        // Creates the adapter if no load has happened yet; otherwise it swaps the maps in place so
        // the list keeps the same adapter.
        if (adapter == null) {
            adapter = createAdapter(options, conditions);
            filterList.setAdapter(adapter);
        } else {
            adapter.setOptions(options);
            adapter.setConditions(conditions);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterConfirmed(StudyPhase studyPhase, Map<? extends FilterEntry, FilterOption> queries) {
        // A HashMap copy loses key order, so the key order is sent separately as a LinkedList
        // under FILTER_COURSE_QUERIES_ORDER.
        Intent intent = new Intent();
        intent.putExtra("study_phase", studyPhase);
        intent.putExtra("FILTER_COURSE_QUERIES", new HashMap<>(queries));
        intent.putExtra("FILTER_COURSE_QUERIES_ORDER", new LinkedList<>(queries.keySet()));
        finishWithResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void showLoading() {
        showProgressDialog(R.string.tutor_loading,
                getResources().getInteger(R.integer.tutor_common_animation_duration));
    }

    /**
     * Cleared on the first retry tap, so any failure after a retry also shows the retry-failed
     * tip.
     */
    private boolean firstLoad = true;

    @Override
    public void showError() {
        // Returns early when the fragment is detached, since the view lookup and the resources
        // need it attached.
        if (!isAdded()) {
            return;
        }

        final View emptyView = findView(R.id.tutor_empty_container);
        ViewHelper.show(emptyView, false);
        ErrorViewHelper.updateErrorTextAndImage(emptyView);
        emptyView.bringToFront();
        // Tapping hides the error view and refetches with the presenter's last study phase and
        // queries.
        emptyView.setOnClickListener(view -> {
            firstLoad = false;
            ViewHelper.hide(emptyView, false);
            CourseFilterPresenter filterPresenter = presenter;
            filterPresenter.fetchOptions(filterPresenter.studyPhase, filterPresenter.queries);
        });

        if (!firstLoad) {
            ErrorViewHelper.showRetryFailedTip();
        }
    }

    @Override
    public void onErrorRetry() {
        showError();
    }

    @Override
    public void hideLoading() {
        super.getProgressHelper().dismiss();
    }

    protected class CourseFilterAdapter extends BaseAdapter implements UnProguard {

        private Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options;
        private Map<? extends FilterEntry, FilterOption> conditions;
        /**
         * Every row this adapter has inflated, kept so that setAlpha reaches all of them; recycled
         * rows are not added twice.
         */
        private List<View> views = new ArrayList<>();

        public CourseFilterAdapter(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
                Map<? extends FilterEntry, FilterOption> conditions) {
            this.options = options;
            this.conditions = conditions;
        }

        public void setAlpha(float alpha) {
            for (View v : views) {
                if (v != null) {
                    v.setAlpha(alpha);
                }
            }
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public FilterEntry getItem(int i) {
            // Position i maps to the i-th key in the map's iteration order, and a new array is
            // built on each call. With a LinkedHashMap that is insertion order.
            return (FilterEntry)options.keySet().toArray()[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterEntry entry = getItem(i);

            // A new row is inflated only when no recycled view is given.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.tutor_view_filter_sub_entry, viewGroup, false);
                views.add(view);
            }

            ((TextView)view.findViewById(R.id.filter_entry_title)).setText(entry.getFilterName());

            LinkedHashSet<FilterOption> entryOptions = this.options.get(entry);
            // With no condition for the entry, option.equals(null) is false, so no option shows as
            // selected.
            FilterOption condition = this.conditions.get(entry);

            TutorGridLayout gridLayout = (TutorGridLayout)view.findViewById(R.id.filter_options);
            // Rebuilds the grid on every bind, four columns across the full screen width, and
            // removes old option views first so a recycled row drops its earlier entry's options.
            gridLayout.setColumnCount(4);
            gridLayout.setTotalWidth(ScreenUtils.getScreenWidth());
            gridLayout.removeAllViews();

            for (FilterOption option : entryOptions) {
                View itemView = new FilterSubEntryOptionItemView(getContext());

                // The chosen option is marked selected and gets no click listener; every other
                // option gets one.
                if (option.equals(condition)) {
                    ((TextView)itemView.findViewById(R.id.filter_option)).setText(option.getName());
                    itemView.setSelected(true);
                } else {
                    ((TextView)itemView.findViewById(R.id.filter_option)).setText(option.getName());
                    itemView.setSelected(false);
                    setItemClickListener(itemView, entry, option);
                }
                gridLayout.addViewAdjust(itemView);
            }

            return view;
        }

        /**
         * Neither setter redraws anything; the caller must call notifyDataSetChanged, as
         * onOptionsUpdated does.
         */
        void setOptions(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options) {
            this.options = options;
        }

        void setConditions(Map<? extends FilterEntry, FilterOption> conditions) {
            this.conditions = conditions;
        }

        private void setItemClickListener(final View itemView, final FilterEntry entry, final FilterOption option) {
            if (itemView == null) {
                return;
            }

            // Stores the choice in the presenter's filter data and sends the refreshed options and
            // conditions back through onOptionsUpdated, which re-renders the list. Nothing happens
            // until the presenter and its filter data exist.
            itemView.setOnClickListener(check -> {
                if (presenter != null) {
                    CourseFilterPresenter filterPresenter = presenter;
                    if (filterPresenter.filterData != null) {
                        filterPresenter.filterData.setCondition(entry, option);
                        filterPresenter.getView().onOptionsUpdated(filterPresenter.filterData.getOptions(),
                                filterPresenter.filterData.getConditions());
                    }
                }
            });
        }
    }
}
