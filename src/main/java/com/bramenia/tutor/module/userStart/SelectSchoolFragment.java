/*
 * Lets the user search for a school in one study phase and saves the choice on the current user.
 * Each edit of the search field sends a suggestion request, and its results fill the list. If that
 * request fails, the list falls back to the provinces loaded during setup. When no result starts
 * with the query, a tappable tip submits the raw text as a school. A picked school is first sent
 * to the server and then stored locally; a picked province opens SelectCityFragment with request
 * code 5, and that result is stored locally without the server call.
 */
package com.bramenia.tutor.module.userStart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.PresenterFragment;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.api.StudentProfileApi;
import com.bramenia.tutor.helper.ProvinceHelper;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.frog.FrogLogCompat;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.model.user.School;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.model.user.User;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.util.StringUtils;
import com.zensazo.tutor.R;

import java.util.List;

public class SelectSchoolFragment extends PresenterFragment {
    /**
     * Stays NONE unless the arguments carry "study_phase"; updateSchool refuses to save anything
     * while it is NONE.
     */
    private StudyPhase studyPhase = StudyPhase.NONE;

    EditText searchEdit;
    private View deleteButton;
    private TextView cancelButton;
    private TextView tipView;
    private ListView listView;
    private View loadingView;
    private View resultHeaderView;

    private ListDataAdapter adapter;
    /**
     * Holds the latest suggestion request so that doSuggest and listProvince can cancel it before
     * replacing what the list shows.
     */
    private ApiRequest request;

    /**
     * Filled only when ProvinceCallback succeeds; listProvince hands whatever this holds at that
     * moment to the adapter.
     */
    List<ProvinceHelper.Province> provinceList;

    /**
     * Puts only the study phase in the bundle; the optional "school" prefill and "setPhase" flag
     * read by this fragment must be added by the caller.
     */
    public static Bundle createBundle(StudyPhase studyPhase) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("study_phase", studyPhase);
        return bundle;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause; the soft input mode set in setupView shows it again on
        // entry.
        AndroidUtilsKt.hideSoftInput(getActivity(), searchEdit);
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("study_phase")) {
            studyPhase = (StudyPhase) getArguments().getSerializable("study_phase");
            // The "setPhase" flag picks an event name from the phase, and doSuggest logs the same
            // name again for each search.
            if (getArguments().getBoolean("setPhase", false)) {
                FrogLoggers.create((String) null).event(
                        new String[]{studyPhase == StudyPhase.CHU_ZHONG ? "setChuZhongSchool" : "setGaoZhongSchool"});
            }
        }
        // The province request starts here, right after the phase is read, so that the fallback
        // list may already be there when a first search fails.
        getProvinceList();
        searchEdit = (EditText) findViewById(R.id.tutor_text_input);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        doSuggest(query);
                    } else {
                        resetTip();
                    }
                    // Both branches return false, so after the query is sent or the hint reset,
                    // the editor still runs its default handling of the action.
                    return false;
                }
                return false;
            }
        });
        deleteButton = findViewById(R.id.tutor_image_delete);

        cancelButton = (TextView) findViewById(R.id.tutor_btn_cancel);
        tipView = (TextView) findViewById(R.id.tutor_text_tip);
        listView = (ListView) findViewById(R.id.tutor_list_view);
        loadingView = findViewById(R.id.tutor_loading);
        // init runs after every view above is looked up, because it attaches listeners and the
        // adapter to them.
        init();

        // Pans the window instead of resizing it and asks for the keyboard to show when the screen
        // opens.
        AndroidUtilsKt.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void init() {

        String school = null;
        // The prefill is set before SearchTextWatcher is attached below, so it starts no search;
        // resetTip then shows the default hint, and the prefilled name is searched only after the
        // user edits it or presses Enter.
        if (getArguments().containsKey("school")) {
            school = getArguments().getString("school");
        }
        if (StringUtils.isNotBlank(school)) {
            searchEdit.setText(school);
            searchEdit.setSelection(searchEdit.getText().length());
        }
        resetTip();
        // 事件
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press sends one request;
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSuggest(getKeyword());
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        renderSearchBar(getKeyword());
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, whose updateSuggestions finds an empty
                // query and calls resetTip; the call below then runs resetTip a second time.
                searchEdit.setText("");
                resetTip();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        adapter = new SchoolAdapter();
        // The header is wrapped in a FrameLayout, so that listProvince and renderListView can hide
        // or show resultHeaderView while the frame stays in the list's header slot. A tap on that
        // slot yields a null item, which onSchoolSelect hands to updateSchool, where it is
        // ignored.
        resultHeaderView = createResultHeaderView();
        FrameLayout headerLayout = new FrameLayout(listView.getContext());
        headerLayout.addView(resultHeaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.addHeaderView(headerLayout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CitySelectAspect());
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change updates the clear button and starts a search. Typing "abc" one
            // letter at a time sends three requests, and each new one cancels the one before it.
            renderSearchBar(s.toString());
            updateSuggestions();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Trims the text first, so a query of only spaces counts as empty and shows the hint instead
     * of searching.
     */
    final void updateSuggestions() {
        String query = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            doSuggest(query);
        } else {
            resetTip();
        }
    }

    private String getKeyword() {
        return searchEdit.getText().toString().trim();
    }

    /**
     * The clear button shows only while the field holds text; whitespace counts as text here
     * because the keyword is not trimmed on the watcher path.
     */
    private void renderSearchBar(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void doSuggest(String query) {
        if(getArguments() != null && getArguments().getBoolean("setPhase", false)) {
            FrogLogCompat.event(studyPhase == StudyPhase.CHU_ZHONG ? "setChuZhongSchool" : "setGaoZhongSchool", "search");
        }
        // Cancels the previous request before the new one, so the callback that fills the list
        // belongs to the latest keyword.
        cancelRequest();
        Logger2.debug(this, "do suggest " + query);
        ViewUtils.showView(loadingView, false);

        StudentProfileApi schoolApi = new StudentProfileApi(this);
        // Keeps the handle for the next cancel. The callback carries the query so that a failure
        // can name it in the fallback tip.
        request = schoolApi.suggestSchools(studyPhase, query, new SuggestCallback(this, query));
    }

    private View createResultHeaderView() {
        TextView resultHeaderView = new TextView(getContext());
        resultHeaderView.setPadding(ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(24.0F), 0, ScreenUtils.dp2px(4.0F));
        resultHeaderView.setText(SpannableBuilder.createFrom("")
                .setAbsoluteSize(15, true)
                .setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_05)).getText());
        return resultHeaderView;
    }

    /**
     * Fallback on a failed search: shows the province list, hides the loading view and results
     * header, and shows a tip that names the query which failed.
     */
    private void listProvince(String query) {
        cancelRequest();
        ViewKt.setGone(loadingView, true);
        ViewKt.setVisible(listView, true);
        ViewKt.setGone(resultHeaderView, true);
        Logger2.debug(this, "list province");
        adapter.setItems(provinceList);
        ViewKt.setVisible(tipView, true);
        tipView.setText(getEmptyTip(query));
    }

    /**
     * Bound to this fragment as release host. A failure switches the list to provinces, while a
     * success renders the schools with the no-match check.
     */
    private class SuggestCallback extends UiCallback<List<School>> {
        private String keyword;

        public SuggestCallback(Object releaseHost, String keyword) {
            super(releaseHost);
            this.keyword = keyword;

        }

        @Override
        protected void onFailure(Throwable ex, boolean forceAbort) {
            dismissLoading();
            listProvince(keyword);
        }

        @Override
        protected void onSuccess(List<School> result) {
            dismissLoading();
            renderListView(result, false);

        }
    }

    private class ProvinceCallback extends UiCallback<List<ProvinceHelper.Province>> {

        public ProvinceCallback(Object releaseHost) {
            super(releaseHost);
        }

        @Override
        protected void onSuccess(List<ProvinceHelper.Province> result) {
            // Only stores the list; it becomes visible the next time a suggestion request fails.
            provinceList = result;
        }
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    final void dismissLoading() {
        ViewUtils.makeInvisible(loadingView, false);
    }

    /**
     * The only caller passes false, so the branch that runs checks whether any result name starts
     * with the current trimmed query.
     */
    private void renderListView(List<School> schools, boolean showEmptyTip) {
        if (!showEmptyTip) {
            boolean exactMatching = false;
            final String query = getQuery();
            // Example: for the query "Central", a result named "Central High" matches and hides
            // the tip, while only "North Central" leaves no match; an empty result list always
            // leaves no match.
            for (School school : schools) {
                // 搜索结果是否匹配
                if (school.name.startsWith(query)) {
                    exactMatching = true;
                    break;
                }
            }
            if (!exactMatching) {
                setTip(getNotFoundTip());
                // setTip disables the tip view, so it is enabled again here; without this the
                // click listener below would not fire, because a disabled view ignores clicks.
                tipView.setEnabled(true);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        School school = new School();
                        // The new School carries only the query captured when these results
                        // arrived, not the text typed since.
                        school.name = query;
                        onSchoolSelect(school);
                    }
                });
            } else {
                ViewKt.setVisible(tipView, false);
            }

        } else {
            setTip(getEmptyTip(getQuery()));
        }
        ViewKt.setVisible(listView, true);
        ViewKt.setVisible(resultHeaderView, true);
        // The adapter is shared with listProvince, so setting the items here replaces any province
        // list shown before.
        adapter.setItems(schools);
        adapter.notifyDataSetChanged();
    }

    private void resetTip() {
        setTip(getResetTip());
        // Hides only the list. The results header and the loading view keep whatever state they
        // had.
        listView.setVisibility(View.GONE);
    }

    private void setTip(CharSequence tip) {
        if (tipView == null) {
            return;
        }
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        // Disabled by default, so a click listener left from an earlier no-match tip does nothing
        // while another tip is shown.
        tipView.setEnabled(false);
    }

    protected String getResetTip() {
        return ResourceUtils.getString(R.string.tutor_school_select_empty_hint);
    }

    private CharSequence getEmptyTip(String query) {
        return SpannableBuilder.create()
        .append(ResourceUtils.getString(R.string.tutor_tip_school_not_found_part_1))
        .append(query).setColor(ResourceUtils.getColor(R.color.tutor_color_101010))
        .append(ResourceUtils.getString(R.string.tutor_tip_school_not_found_part_2))
        .selectAll()
        .setAbsoluteSize(15, true).getText();
    }

    private CharSequence getNotFoundTip() {
        return SpannableBuilder
            .createFrom("")
            .setColor(ResourceUtils.getColor(R.color.tutor_color_std_Blue_02))
            .setAbsoluteSize(15, true).getText();
    }

    private String getQuery() {
        return searchEdit.getText().toString().trim();
    }

    private class SchoolAdapter extends ListDataAdapter {
        @Override
        protected void bindView(View convertView, final Object school, int position) {
            // The tag is set by SchoolHolder.newInstance, so every recycled row already carries
            // its holder.
            SchoolHolder holder = (SchoolHolder) convertView.getTag();
            holder.bindTo((School) school);
        }

        @Override
        protected View newView(ViewGroup parent, int viewType) {
            return SchoolHolder.newInstance(parent);
        }
    }

    private static class SchoolHolder {
        TextView schoolText;
        TextView subTitleView;

        static View newInstance(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutor_view_city_holder, parent, false);
            SchoolHolder holder = new SchoolHolder(root);
            root.setTag(holder);
            return root;
        }

        SchoolHolder(View root) {
            schoolText = (TextView) root.findViewById(R.id.tutor_view_city_title);
            subTitleView = (TextView) root.findViewById(R.id.tutor_view_city_sub_title);
        }

        void bindTo(final School item) {
            ViewKt.setVisible(subTitleView, false);
            // Hides the title when the name is blank, and the subtitle is always hidden, so
            // provinces and schools share this one row layout.
            ViewKt.setGone(schoolText, !StringUtils.isNotBlank(item.name));
            schoolText.setText(SpannableBuilder.createFrom(item.name)
                    .setAbsoluteSize(16, true).setColor(ResourceUtils.getColor(R.color.tutor_color_101010))
                    .getText());
        }


    }

    /**
     * 多级地区选择，首先需要选择省份
     */
    private void onSchoolSelect(School school) {
        if (school instanceof ProvinceHelper.Province) {
            ProvinceHelper.Province province = (ProvinceHelper.Province) school;
            // A province marked as index is not selectable and does nothing when tapped.
            if (province.isIndex) {
                return;
            }
            Bundle args = new Bundle();
            args.putSerializable("school", province);
            args.putSerializable("study_phase", studyPhase);
            // Request code 5 must match the check in onActivityResult, which stores the returned
            // school.
            launch(SelectCityFragment.class, args, 5);
        } else {
            updateSchool(school);
        }
    }

    class CitySelectAspect implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            School school = (School) parent
                .getItemAtPosition(position);
            onSchoolSelect(school);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 5) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // A school returned from the city screen goes straight to updateUserSchool, without
            // the server call in updateSchool; results that are cancelled or carry no data are
            // ignored.
            updateUserSchool((School) data.getSerializableExtra(School.class.getName()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_select_school;
    }

    private void updateSchool(final School school) {
        // Also covers the null item from a header tap and a fragment opened without a phase.
        if (school == null || studyPhase == StudyPhase.NONE) {
            return;
        }
        showStatusDialog(ResourceUtils.getString(R.string.tutor_loading));
        // 更新学校
        StudentProfileApi schoolApi = new StudentProfileApi(this);
        // Only onSuccess is overridden here, so the local save and the finish happen only after
        // the server accepts the school.
        schoolApi.updateSchool(school, studyPhase, new UiCallback<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                updateUserSchool(school);
            }
        });

    }

    private void updateUserSchool(School school) {
        User user = UserHelper.getCurrentUser();
        if (user != null) {
            if (school.name != null) {
                // Cuts the name at the first '(' when it is not the first character. For example,
                // "Central High (East)" becomes "Central High " with the trailing space kept,
                // while "(East)" stays as it is. The School passed in is changed in place.
                int index = school.name.indexOf('(');
                if (index > 0) {
                    school.name = school.name.substring(0, index);
                }
            }
            user.updateSchool(studyPhase, school);
            UserHelper.saveCurrentUser(user);
        }
        // Finishes with RESULT_OK even when no user is logged in, in which case nothing was saved.
        setResultAndFinish(Activity.RESULT_OK, null);
    }

    private void getProvinceList() {
        StudentProfileApi schoolApi = new StudentProfileApi(this);
        // Uses the phase read in setupView, so a fragment opened without arguments asks for
        // provinces of phase NONE.
        schoolApi.listProvinces(studyPhase, new ProvinceCallback(this));
    }
}
