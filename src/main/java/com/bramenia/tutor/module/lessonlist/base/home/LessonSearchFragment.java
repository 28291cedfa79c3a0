/*
 * Runs the lesson search screen: a search box with server-backed autocomplete suggestions, a
 * pageable list of lesson results, a custom empty state, and a search history kept in preferences.
 * Each overridden hook builds an AspectJ join point from a static part prepared at class
 * initialization. It then passes a closure holding the fragment, its arguments and that join point
 * to TutorAspect.weaveTutor. The static methods with a trailing JoinPoint parameter carry the
 * screen's logic. View setup has to come first, because it assigns searchInput, which the
 * suggestion rows and the search call both dereference. Parsed results are LessonListItem lists
 * shown by resultAdapter, which handleActivityResult also passes to LessonListUpdater.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.FeatureSwitch;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.legacy.widget.AdapterUtils;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.infra.widget.business.LessonItemView;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.module.lesson.base.search.BaseSearchFragment;
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListDrawables;
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListIds;
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListLayouts;
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListStrings;
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService;
import com.bramenia.tutor.module.lessonlist.base.home.model.SearchSuggestion;
import com.bramenia.tutor.module.lessonlist.base.listops.LessonBundleBuilder;
import com.bramenia.tutor.module.lessonlist.base.listops.LessonListUpdater;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LessonSearchFragment extends BaseSearchFragment {
    /**
     * Static parts of the join points, one per intercepted method; all stay null until
     * ajc$preClinit fills them during class initialization, and Factory.makeJP reads them on every
     * call.
     */
    private static JoinPoint.StaticPart setupViewJoinPoint = null;
    private static JoinPoint.StaticPart searchJoinPoint = null;
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    private static JoinPoint.StaticPart createAdapterJoinPoint = null;
    private static JoinPoint.StaticPart parseDataJoinPoint = null;
    private static JoinPoint.StaticPart showEmptyJoinPoint = null;
    private static JoinPoint.StaticPart onActivityResultJoinPoint = null;
    private static JoinPoint.StaticPart getHistoryJoinPoint = null;
    private static JoinPoint.StaticPart clearHistoryJoinPoint = null;
    private static JoinPoint.StaticPart saveHistoryJoinPoint = null;
    private static JoinPoint.StaticPart getHistoryPrefKeyJoinPoint = null;
    private static JoinPoint.StaticPart getFrogLoggerJoinPoint = null;
    /**
     * Sends both the suggestion requests and the lesson search requests; the suggestion filter and
     * dismissDropDownAndSearch share this one instance, built with this fragment.
     */
    private LessonListService searchHelper = new LessonListService(this);
    /**
     * Assigned only in setupSearchView_aroundBody8; the suggestion row touch listener and
     * dismissDropDownAndSearch dereference it, so neither may run before view setup.
     */
    private AutoCompleteTextView searchInput;
    /**
     * Result list adapter whose items must be LessonListItem objects, since getView casts them;
     * getResultAdapter returns this same instance, and parseSearchResults and handleActivityResult
     * read or update it.
     */
    final PageableAdapter resultAdapter = new PageableAdapter() {
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LessonListItem lessonListItem = (LessonListItem) getItem(position);
            // Only a null view creates a new LessonItemView; a recycled row is reused, and every
            // row is then rebound to the item at this position.
            if (view == null) {
                view = new LessonItemView(LessonSearchFragment.this.getContext());
            }
            ((LessonItemView) view).setLessonListItem(lessonListItem);
            return view;
        }
    };

    /**
     * Drop-down adapter for the search box; its Filter fetches suggestions for the typed text and
     * swaps the whole list in when results are published.
     */
    private class SuggestionAdapter extends PageableAdapter implements Filterable {
        private List<SearchSuggestion> suggestions;

        public SuggestionAdapter() {
            // Starts empty, so getCount returns 0 and the clear() in publishResults has a list to
            // act on before any filtering has run.
            this.suggestions = new ArrayList();
        }

        @Override
        public int getCount() {
            return this.suggestions == null ? 0 : this.suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the suggestion text rather than the SearchSuggestion object, so anything
            // reading items from the drop-down gets plain strings, as onSuggestionClick expects.
            return getSuggestionAt(position);
        }

        /**
         * List.get throws IndexOutOfBoundsException for a position outside the current
         * suggestions.
         */
        public String getSuggestionAt(int position) {
            return this.suggestions.get(position).getSuggestion();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a row only when no recycled view is passed in; layoutInflater is a field
            // inherited from the base fragment.
            if (view == null) {
                view = LessonSearchFragment.this.layoutInflater.inflate(LessonListLayouts.tutor_view_search_suggestion_item, viewGroup, false);
            }
            TextView textView = (TextView) view.findViewById(LessonListIds.suggestionItemText);
            textView.setText(getSuggestionAt(position));
            // Only the first row gets a 60 dp height and an 8 dp top margin on its text; other
            // positions leave the row's layout params as they are.
            if (position == 0) {
                view.getLayoutParams().height = ScreenUtils.dpToPx(60.0f);
                ViewKt.setTopMargin(textView, ScreenUtils.dpToPx(8.0f));
            }
            // Touching any row hides the soft keyboard for the search box; returning false leaves
            // the touch unconsumed, so the drop-down still treats the tap as an item click.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    AndroidUtilsKt.hideSoftInput(view.getContext(), LessonSearchFragment.this.searchInput);
                    return false;
                }
            });
            // The mask on the row's container is switched on or off by FeatureSwitch.isEnabled()
            // each time a row is bound.
            EyeShieldHelper.applyEyeShieldMask((FrameLayout) view.findViewById(LessonListIds.dialogEyeShieldMaskContainer), FeatureSwitch.isEnabled());
            return view;
        }

        @Override
        public Filter getFilter() {
            // Android's Filter runs performFiltering on a worker thread and publishResults on the
            // UI thread, so the suggestion request through searchHelper stays off the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Null or empty text yields null results, which publishResults takes as the
                    // signal to empty the list.
                    if (TextUtils.isEmpty(charSequence)) {
                        return null;
                    }
                    FilterResults filterResults = new FilterResults();
                    // Requests suggestions for the typed text and the user's current study phase,
                    // then parses the response into SearchSuggestion objects; the anonymous
                    // TypeToken carries the generic list type.
                    filterResults.values = JsonHelper.parseList(LessonSearchFragment.this.searchHelper.searchSuggestions(String.valueOf(charSequence), ServiceLocator.getUserSession().getStudyPhase()), new TypeToken<List<SearchSuggestion>>() {
                    }.getType());
                    // The count is taken from the newly parsed values.
                    filterResults.count = ((List) filterResults.values).size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Null results clear the list in place without calling notifyDataSetChanged;
                    // otherwise the parsed list itself replaces the old one and the drop-down is
                    // told to refresh.
                    if (filterResults == null) {
                        SuggestionAdapter.this.suggestions.clear();
                        return;
                    }
                    SuggestionAdapter.this.suggestions = (List) filterResults.values;
                    SuggestionAdapter.this.notifyDataSetChanged();
                }
            };
        }
    }

    @Override
    protected List<? extends Object> parseData(ApiResponse response) {
        try {
            // Every intercepted method follows this pattern: build a join point from the static
            // part, this and the arguments, wrap the fragment, arguments and join point in a
            // closure, and pass it to TutorAspect.weaveTutor, whose return value is cast to the
            // method's result type.
            JoinPoint joinPoint = Factory.makeJP(parseDataJoinPoint, this, this, response);
            return (List) TutorAspect.aspectOf().weaveTutor(new ApiResultClosure(new Object[]{this, response, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs the base class's setupView before looking up the search box, then stores the box in
     * searchInput and makes it an autocomplete field backed by a fresh SuggestionAdapter.
     */
    static final void setupSearchView_aroundBody8(LessonSearchFragment fragment, LayoutInflater layoutInflater, View view, Bundle bundle, JoinPoint joinPoint) {
        fragment.superOnViewCreated(layoutInflater, view, bundle);
        fragment.searchInput = (AutoCompleteTextView) fragment.findViewById2(LessonListIds.tutor_text_input);
        fragment.searchInput.setHint(LessonListStrings.tutor_lesson_search_hint);
        SuggestionAdapter suggestionAdapter = fragment.new SuggestionAdapter();
        fragment.searchInput.setAdapter(suggestionAdapter);
        // Drops the drop-down background and places the list 1 pixel below the box, flush with its
        // left edge.
        fragment.searchInput.setDropDownBackgroundDrawable(null);
        fragment.searchInput.setDropDownVerticalOffset(1);
        fragment.searchInput.setDropDownHorizontalOffset(0);
        // A threshold of 1 starts filtering, and so a suggestion request, from the first typed
        // character.
        fragment.searchInput.setThreshold(1);
        // A tapped suggestion goes to SuggestionClickListener, which starts a search for the
        // chosen text.
        fragment.searchInput.setOnItemClickListener(new SuggestionClickListener(fragment));
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            // SetupViewClosure reads its state as fragment, inflater, view, saved state and join
            // point, so the array must keep exactly this order.
            JoinPoint joinPoint = Factory.makeJP(setupViewJoinPoint, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect.aspectOf().weaveTutor(new SetupViewClosure(new Object[]{this, inflater, view, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void loadSearchData(String query, String startCursor, int limit, StudyPhase studyPhase, BaseApi.Listener<ApiResponse> listener) {
        try {
            // Primitive arguments are boxed through Conversions.intObject so they fit the Object
            // arrays of the join point and the closure.
            JoinPoint joinPoint = Factory.makeJP(searchJoinPoint, this, this, new Object[]{query, startCursor, Conversions.intObject(limit), studyPhase, listener});
            TutorAspect.aspectOf().weaveTutor(new LessonFetchClosure(new Object[]{this, query, startCursor, Conversions.intObject(limit), studyPhase, listener, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Closes any open suggestion drop-down before the lesson search starts, so suggestions do not
     * stay open over the results; query, cursor, page size, phase and listener go to searchHelper
     * unchanged.
     */
    static final void dismissDropDownAndSearch(LessonSearchFragment fragment, String query, String startCursor, int limit, StudyPhase studyPhase, ApiClient.ResultListener<ApiResponse> listener, JoinPoint joinPoint) {
        fragment.searchInput.dismissDropDown();
        fragment.searchHelper.searchLessons(query, startCursor, limit, studyPhase, listener);
    }

    /**
     * Reads the tapped lesson from the adapter view and logs a lesson-cell click event carrying
     * its id. It then opens the lesson through LessonItemRouter with a bundle whose source key is
     * searchList.
     */
    static final void onLessonItemClick(LessonSearchFragment fragment, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) throws Throwable {
        BaseListItem baseListItem = (BaseListItem) AdapterUtils.getItem(adapterView, position);
        RouteBuilder.create().put("lessonId", Integer.valueOf(baseListItem.getId())).openUrl("/click/lessonSearch/lessonCell");
        LessonItemRouter.route(fragment, baseListItem, LessonBundleBuilder.create(baseListItem).setKeyFrom("searchList").build());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect.aspectOf().weaveTutor(new AdapterItemClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the single resultAdapter field rather than a new adapter, so every call shares the
     * instance that parseSearchResults and handleActivityResult also use.
     */
    static final PageableAdapter getResultAdapter(LessonSearchFragment fragment, JoinPoint joinPoint) {
        return fragment.resultAdapter;
    }

    @Override
    protected PageableAdapter createAdapter() {
        try {
            JoinPoint joinPoint = Factory.makeJP(createAdapterJoinPoint, this, this);
            return (PageableAdapter) TutorAspect.aspectOf().weaveTutor(new NoArgResultClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Parses the list member of the response's data object into LessonListItem objects; a null
     * response or null data gives an empty LinkedList, never null. For example, an empty list
     * while resultAdapter has no rows logs the search-fail event, but an empty later page with
     * rows already shown does not.
     */
    static final List parseSearchResults(LessonSearchFragment fragment, ApiResponse response, JoinPoint joinPoint) {
        if (response != null && response.data != null) {
            // getAsJsonObject throws when data is not a JSON object; a missing list member yields
            // null, which is not a JsonArray and so skips the fail event.
            JsonElement jsonElement = response.data.getAsJsonObject().get("list");
            if ((jsonElement instanceof JsonArray) && ((JsonArray) jsonElement).size() == 0 && fragment.resultAdapter.isEmpty()) {
                RouteBuilder.create().openUrl("/event/lessonSearch/fail");
            }
            return (List) GsonHelper.fromJson4(jsonElement, new SearchResultTypeToken(fragment).getType());
        }
        return new LinkedList();
    }

    /**
     * Lets the base class show the empty view first, then sets the message. An empty query gets
     * the generic no-lesson text, and any other query gets the not-found text formatted with that
     * query; both cases set the no-lesson icon.
     */
    static final void updateEmptyView(LessonSearchFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        fragment.superShowEmpty(view);
        TextView textView = (TextView) view.findViewById(LessonListIds.tutor_empty_text);
        if (TextUtils.isEmpty(fragment.getQuery())) {
            textView.setText(LessonListStrings.tutor_no_matched_lesson);
        } else {
            textView.setText(ResourceUtils.getFormattedString(LessonListStrings.tutor_lesson_search_not_found, new Object[]{fragment.getQuery()}));
        }
        ((ImageView) view.findViewById(LessonListIds.tutor_empty_image)).setImageResource(LessonListDrawables.tutor_icon_no_available_lesson);
    }

    @Override
    protected void showEmpty(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showEmptyJoinPoint, this, this, view);
            TutorAspect.aspectOf().weaveTutor(new ViewClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            TutorAspect.aspectOf().weaveTutor(new IntentResultClosure(new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleActivityResult(LessonSearchFragment fragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        // Only request code 107 is handled here, and every other code goes to the base class. For
        // 107, only RESULT_OK with data applies a lesson update to the shown results.
        if (requestCode != 107) {
            fragment.superOnActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // The returned intent and resultAdapter go to LessonListUpdater; under code 107 a
            // canceled result or a null intent is dropped and never reaches the base class.
            LessonListUpdater.applyLessonUpdate(data, fragment.resultAdapter);
        }
    }

    /**
     * Reads the saved history JSON from a preferences store whose name and entry key are both the
     * history pref key. Absent or empty text returns null rather than an empty list.
     */
    static final List loadHistory(LessonSearchFragment fragment, JoinPoint joinPoint) throws Throwable {
        String string = PrefsStore.forName(fragment.getHistoryPrefKey()).getString(fragment.getHistoryPrefKey(), null);
        return TextUtils.isEmpty(string) ? null : (List) GsonHelper.fromJsonList(string, new HistoryTypeToken(fragment).getType());
    }

    @Override
    protected List<String> getSearchHistory() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getHistoryJoinPoint, this, this);
            return (List) TutorAspect.aspectOf().weaveTutor(new AspectValueClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes null under the history key; loadHistory treats a null or empty stored string as no
     * history.
     */
    static final void clearHistoryPrefs(LessonSearchFragment fragment, JoinPoint joinPoint) throws Throwable {
        PrefsStore.forName(fragment.getHistoryPrefKey()).putString(fragment.getHistoryPrefKey(), null);
    }

    @Override
    protected void clearHistory() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearHistoryJoinPoint, this, this);
            TutorAspect.aspectOf().weaveTutor(new AspectVoidClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Serializes the given list to JSON and overwrites the stored value, making that list the
     * whole saved history.
     */
    static final void saveHistoryPrefs(LessonSearchFragment fragment, List list, JoinPoint joinPoint) throws Throwable {
        PrefsStore.forName(fragment.getHistoryPrefKey()).putString(fragment.getHistoryPrefKey(), GsonHelper.toJson2(list));
    }

    @Override
    protected void saveSearchHistory(List<String> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(saveHistoryJoinPoint, this, this, list);
            TutorAspect.aspectOf().weaveTutor(new ListArgClosure(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Has no try block, so its declared Throwable passes straight to the static history bodies,
     * which declare throws Throwable too; the returned string names both the preferences store and
     * its entry.
     */
    private String getHistoryPrefKey() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getHistoryPrefKeyJoinPoint, this, this);
        return (String) TutorAspect.aspectOf().weaveTutor(new AspectObjectClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls FrogLoggers.create for the lessonSearch page on every invocation; onSuggestionClick
     * reaches it through getFrogLogger to log suggestion taps.
     */
    static final FrogLogger createFrogLogger(LessonSearchFragment fragment, JoinPoint joinPoint) {
        return FrogLoggers.create("lessonSearch");
    }

    @Override
    protected FrogLogger getFrogLogger() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getFrogLoggerJoinPoint, this, this);
            return (FrogLogger) TutorAspect.aspectOf().weaveTutor(new AspectResultClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a fixed page name and ignores both parameters.
     */
    static final String getPageName(LessonSearchFragment fragment, JoinPoint joinPoint) {
        return "com.vallenix.tutor.fragment.course.lesson.search";
    }

    // Throws any throwable unchecked, so woven bodies can propagate it unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridges to the super implementations: a static body cannot use super, so it calls
     * these on the fragment instance instead.
     */
    private void superOnViewCreated(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }

    private void superShowEmpty(View view) {
        super.showEmpty(view);
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    static {
        // Runs ajc$preClinit when the class initializes, so every static part is set before any
        // instance method builds a join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Creates one static part per intercepted method. In each makeMethodSig the first argument
        // holds modifier flags as in java.lang.reflect.Modifier (4 protected, 1 public, 2
        // private), followed by name, declaring type, parameter types and names, exceptions and
        // return type.
        Factory factory = new Factory("LessonSearchFragment.java", LessonSearchFragment.class);
        setupViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 70);
        searchJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "search", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "java.lang.String:java.lang.String:int:com.bramenia.tutor.infra.model.user.StudyPhase:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "query:startCursor:limit:studyPhase:listener", "", "void"), 95);
        getHistoryPrefKeyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getHistoryPrefKey", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "", "", "", "java.lang.String"), 266);
        getFrogLoggerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getFrogLogger", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "", "", "", "com.bramenia.tutor.infra.frog.IFrogLogger"), 271);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 101);
        createAdapterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "createAdapter", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "", "", "", "com.bramenia.tutor.infra.legacy.widget.PageableAdapter"), 125);
        parseDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "parseData", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "com.bramenia.tutor.infra.api.base.BaseResponse", "response", "", "java.util.List"), 130);
        showEmptyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "showEmpty", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "android.view.View", "empty", "", "void"), 145);
        onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 158);
        getHistoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getHistory", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "", "", "", "java.util.List"), 246);
        clearHistoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "clearHistory", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "", "", "", "void"), 256);
        saveHistoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "saveHistory", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment", "java.util.List", "list", "", "void"), 261);
    }
}
