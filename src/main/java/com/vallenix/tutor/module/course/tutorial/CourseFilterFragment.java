/*
 * Shows a list of course filter categories, each with a grid of selectable options, and hands the
 * chosen options back to the caller. Concrete subclasses supply the presenter and the adapter. The
 * presenter is created in onCreate and given the study phase and current queries from the
 * arguments in onActivityCreated. It calls back onFiltersLoaded or onFiltersUpdated with an option
 * set per entry and the selected option per entry. The right navbar item asks the presenter to
 * submit, which ends in finishWithResult; an OK result for request code 141 carries a chosen
 * option back into the presenter.
 */
package com.vallenix.tutor.module.course.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.common.fragment.BaseFragment2;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.common.widget.ListView;
import com.vallenix.tutor.data.filter.FilterEntry;
import com.vallenix.tutor.data.filter.FilterOption;
import com.vallenix.tutor.data.filter.FilterOptions;
import com.vallenix.tutor.helper.OptionViewHelper;
import com.vallenix.tutor.ui.TutorGridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 选课筛选的二级页Fragment
 */
public abstract class CourseFilterFragment extends BaseFragment2 implements CourseFilterPresenter.View
{
    private ListView listView;
    private CourseFilterAdapter adapter;
    /**
     * Package-visible and set in onCreate, so it exists before onActivityCreated calls
     * loadFilters.
     */
    CourseFilterPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.tutor_fragment_filter_course;
    }

    @Override
    protected final void onViewCreated(LayoutInflater inflater, View rootView, Bundle savedInstanceState)
    {
        super.onViewCreated(inflater, rootView, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.tutor_navbar_title))
                .setText(ResourceUtils.getString(R.string.tutor_filter_course));
        ((TextView) rootView.findViewById(R.id.tutor_navbar_right))
                .setTextColor(ResourceUtils.getColor(R.color.tutor_selector_common_orange));

        listView = (ListView) rootView.findViewById(R.id.tutor_list);
        // The empty view starts hidden; showEmptyView reveals it later.
        TextViewUtil.setDisplayed(rootView.findViewById(R.id.tutor_empty), false);

        // Inflated against listView only for layout parameters and not attached, since
        // addFooterView adds it to the list.
        View listFooter = inflater.inflate(R.layout.tutor_view_footer, listView, false);
        listView.addFooterView(listFooter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            StudyPhase phase = (StudyPhase) bundle.getSerializable("study_phase");
            Map<FilterEntry, FilterOption> query =
                    (Map<FilterEntry, FilterOption>) bundle.getSerializable("FILTER_COURSE_QUERIES");

            // Filters load only when a study phase was passed; the query map may be null and is
            // passed on as it is.
            if (phase != null)
            {
                presenter.loadFilters(phase, query);
            }
        }
    }

    @Override
    protected void onNavbarItemClicked(View item)
    {
        if (item.getId() == R.id.tutor_navbar_right)
        {
            presenter.submitQueries();
        }
        else
        {
            super.onNavbarItemClicked(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 141:
                if (resultCode == Activity.RESULT_OK)
                {
                    // The returned option is read from the filter_option extra of the result
                    // intent and handed to the presenter.
                    FilterOption option = (FilterOption) data.getSerializableExtra("filter_option");
                    presenter.updateFilterOtherOption(option);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFiltersLoaded(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions)
    {
        // Each full load replaces any earlier adapter, whereas onFiltersUpdated keeps the existing
        // adapter and swaps its maps.
        adapter = createAdapter(options, conditions);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFiltersUpdated(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions)
    {
        if (adapter == null)
        {
            // An update that arrives before any load still gets an adapter here.
            adapter = createAdapter(options, conditions);
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.setOptions(options);
            adapter.setConditions(conditions);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void finishWithResult(StudyPhase phase, Map<? extends FilterEntry, FilterOption> queries)
    {
        Intent intent = new Intent();
        intent.putExtra("study_phase", phase);
        // The queries travel twice: as a HashMap copy, which loses key order, and as a LinkedList
        // of keys in the map's own iteration order, so the receiver can rebuild the order; for
        // example, entries A then B in an ordered map arrive as the list [A, B].
        intent.putExtra("FILTER_COURSE_QUERIES", new HashMap<FilterEntry, FilterOption>(queries));
        intent.putExtra("FILTER_COURSE_QUERIES_ORDER", new LinkedList<FilterEntry>(queries.keySet()));
        setResult(Activity.RESULT_OK, intent);
    }

    protected abstract CourseFilterAdapter createAdapter(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
            Map<? extends FilterEntry, FilterOption> conditions);

    protected abstract CourseFilterPresenter createPresenter();

    @Override
    public final void showLoading()
    {
        // Shows the loading tip for the common animation duration read from resources.
        this.showLoadingTip(R.string.tutor_loading,
                getResources().getInteger(R.integer.tutor_common_animation_duration));
    }

    @Override
    public final void showLoadError()
    {
        // A load error only removes the loading view; no error message is shown.
        hideLoadingView();
    }

    @Override
    public final void showEmptyView()
    {
        View emptyView = findViewById(R.id.tutor_empty);
        TextViewUtil.setVisible(emptyView, true);
        // Brought to front so it sits above the list; its clicks go to EmptyViewClickListener.
        emptyView.bringToFront();
        emptyView.setOnClickListener(new EmptyViewClickListener(this, emptyView));
        ViewHelper.setImage(emptyView, R.id.tutor_empty_image, 0, 0);
    }

    @Override
    public final void showNoData()
    {
        showEmptyView();
    }

    protected class CourseFilterAdapter extends BaseAdapter implements UnProguard
    {
        private Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options;
        private Map<? extends FilterEntry, FilterOption> conditions;
        /**
         * Item views inflated by this adapter, kept so setAlpha can fade all of them; a recycled
         * view is not added twice because only newly inflated views are appended.
         */
        private List<View> views = new ArrayList<View>();

        public CourseFilterAdapter(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options,
                Map<? extends FilterEntry, FilterOption> selected)
        {
            this.options = options;
            this.conditions = selected;
        }

        public void setAlpha(float alpha)
        {
            for (View view : views)
            {
                if (view != null)
                {
                    view.setAlpha(alpha);
                }
            }
        }

        @Override
        public int getCount()
        {
            // One row per filter entry in options.
            return options.size();
        }

        @Override
        public FilterEntry getItem(int position)
        {
            // A position maps to the entry at that index in the key set's iteration order; the key
            // set is copied to an array on every call.
            return (FilterEntry) options.keySet().toArray()[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            FilterEntry entry = getItem(position);
            View itemView = convertView;
            if (itemView == null)
            {
                itemView = getActivity().getLayoutInflater().inflate(
                        R.layout.tutor_view_course_filter_item, parent, false);
                views.add(itemView);
            }

            ((TextView) itemView.findViewById(R.id.tutor_option_title)).setText(entry.getFilterName());

            LinkedHashSet<FilterOption> values = options.get(entry);
            FilterOption selectedItem = conditions.get(entry);

            TutorGridLayout gridLayout = (TutorGridLayout) itemView.findViewById(R.id.tutor_option_content);

            // A recycled row still holds the previous entry's option views, so the grid is cleared
            // before it is rebuilt.
            gridLayout.removeAllViews();

            // The entry whose query name is region gets the fixed null, default and other layout;
            // every other entry lists all its option values.
            if (TextUtils.equals(entry.getQueryName(), "region"))
            {// 地区
                renderOptionsForDistrict(gridLayout, entry, selectedItem);
            }
            else
            {
                // 其它
                for (FilterOption val : values)
                {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View optionItemView = inflater.inflate(
                            R.layout.tutor_view_course_filter_option_item,
                            parent,
                            false);
                    // A selected option gets no click listener, so tapping it again does nothing;
                    // unselected options get an OptionClickListener for their value.
                    if (val.equals(selectedItem))
                    {
                        OptionViewHelper.setSelected(optionItemView, val);
                        // 分类等选项，选中的选项不需要监听事件
                    }
                    else
                    {
                        OptionViewHelper.setUnselected(optionItemView, val);
                        setItemClickListener(optionItemView, entry, val);
                    }
                    gridLayout.addViewAdjust(optionItemView);
                }
            }

            return itemView;
        }

        public void setOptions(Map<? extends FilterEntry, LinkedHashSet<FilterOption>> options)
        {
            this.options = options;
        }

        public void setConditions(Map<? extends FilterEntry, FilterOption> conditions)
        {
            this.conditions = conditions;
        }

        /**
         * 地区的展示
         */
        private void renderOptionsForDistrict(TutorGridLayout gridLayout, FilterEntry entry,
                FilterOption selectedItem)
        {
            // 地区：为空，行政区，其他
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // 地区（为空）
            View nullItemView = inflater.inflate(R.layout.tutor_view_course_filter_option_item, null, false);
            // The null option always comes first and is clickable only when it is not the current
            // selection.
            gridLayout.addViewAdjust(nullItemView);
            if (FilterOptions.NullOption.equals(selectedItem))
            {
                OptionViewHelper.setSelected(nullItemView, FilterOptions.NullOption);
            }
            else
            {
                OptionViewHelper.setUnselected(nullItemView, FilterOptions.NullOption);
                setItemClickListener(nullItemView, entry, FilterOptions.NullOption);
            }

            // 地区（行政区）
            FilterOption defaultOption = entry.getDefaultOption();
            View defaultView = inflater.inflate(R.layout.tutor_view_course_filter_option_item, null, false);
            // The second chip shows the current selection, selected, when it is not the null
            // option; otherwise it shows the entry's default option, unselected and clickable, and
            // is left out when that default is itself the null option. Example: with district X
            // selected the row is null (clickable), X (selected), other; with the null option
            // selected and default D it is null (selected), D (clickable), other.
            if (!FilterOptions.NullOption.equals(selectedItem))
            {
                OptionViewHelper.setSelected(defaultView, selectedItem);
                gridLayout.addViewAdjust(defaultView);
            }
            else if (!FilterOptions.NullOption.equals(defaultOption))
            {
                OptionViewHelper.setUnselected(defaultView, defaultOption);
                setItemClickListener(defaultView, entry, defaultOption);
                gridLayout.addViewAdjust(defaultView);
            }

            // 地区（其他）
            View otherView = inflater.inflate(R.layout.tutor_view_course_filter_option_item_other, null);
            // The other chip is always added last, and its clicks go to an
            // OtherOptionClickListener for this entry.
            gridLayout.addViewAdjust(otherView);
            otherView.setOnClickListener(new OtherOptionClickListener(this, entry));
        }

        private void setItemClickListener(View itemView, FilterEntry entry, FilterOption selectedOption)
        {
            // Null views are skipped rather than given a listener.
            if (itemView != null)
            {
                itemView.setOnClickListener(new OptionClickListener(this, entry, selectedOption));
            }
        }
    }
}
