/*
 * A product search screen. It runs searches through ProductApi using the fragment's mentor flag,
 * keeps the search history as a JSON string list in a named PrefsStore, and shows results in a
 * MyCourseListAdapter. Clicking a result opens the lesson detail route, and a
 * "product.hidden.changed" broadcast removes rows from that adapter. Each overridden method packs
 * the receiver, its arguments and a JoinPoint into a closure and gives it to
 * TutorAspect.weaveTutor; the closure's run calls the matching static apply method, which holds
 * the real body. The state passed between steps is isMentorView, set in onCreate from the
 * createBundle arguments, and adapter, set in createAdapter and read by item clicks and
 * broadcasts.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper2.NativeUriKt;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.scheme.LessonHomeLinks;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.lesson.base.search.BaseSearchFragment;
import com.bramenia.tutor.module.mycourse.MyCourseResources;
import com.bramenia.tutor.module.mycourse.api.ProductApi;
import com.bramenia.tutor.module.mycourse.hidden.HiddenProductHelper;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyProductSearchFragment extends BaseSearchFragment {
    /**
     * Join point descriptors, one per intercepted method. ajc$preClinit fills them once when the
     * class loads, and each wrapper passes its own to Factory.makeJP.
     */
    private static JoinPoint.StaticPart clearHistoryPoint;
    private static JoinPoint.StaticPart createAdapterPoint;
    private static JoinPoint.StaticPart createBundlePoint;
    private static JoinPoint.StaticPart getBroadcastFiltersPoint;
    private static JoinPoint.StaticPart getHistoryPoint;
    private static JoinPoint.StaticPart launchProductHomePagePoint;
    private static JoinPoint.StaticPart onActivityResultPoint;
    private static JoinPoint.StaticPart onBroadcastReceivePoint;
    private static JoinPoint.StaticPart onCreatePoint;
    private static JoinPoint.StaticPart onItemClickPoint;
    private static JoinPoint.StaticPart parseDataPoint;
    private static JoinPoint.StaticPart saveHistoryPoint;
    private static JoinPoint.StaticPart searchPoint;
    private static JoinPoint.StaticPart setupViewPoint;
    private static JoinPoint.StaticPart showEmptyPoint;
    /**
     * Keys are prefixed with the class's simple name, so the mentor key reads
     * "MyProductSearchFragment.KEY_IS_MENTOR_VIEW".
     */
    private static final String simpleName = MyProductSearchFragment.class.getSimpleName();
    private static final String searchHistoryKey = simpleName + ".SEARCH_HISTORY_KEY";
    private static final String keyIsMentorView = simpleName + ".KEY_IS_MENTOR_VIEW";
    /**
     * Assigned only in applyCreateAdapter. applyItemClick and applyBroadcastReceive dereference
     * it, so they depend on createAdapter having run first.
     */
    private MyCourseListAdapter adapter;
    /**
     * False until applyOnCreate copies the flag from the arguments. applyLoadSearchData passes it
     * to searchProducts.
     */
    private boolean isMentorView = false;

    static {
        // Runs in the static initializer so that every StaticPart is non-null before any instance
        // method builds a join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each makeSJP records the kind "method-execution" and a signature string holding the
        // method name, the declaring class, the parameter types and names, and the return type.
        Factory factory = new Factory("MyProductSearchFragment.java", MyProductSearchFragment.class);
        createBundlePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createBundle", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "boolean", "isMentorView", "", "android.os.Bundle"), 56);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 63);
        createAdapterPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "createAdapter", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "", "", "", "com.bramenia.tutor.infra.legacy.widget.PageableAdapter"), 132);
        showEmptyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "showEmpty", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "android.view.View", "empty", "", "void"), 139);
        onActivityResultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 148);
        getBroadcastFiltersPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBroadcastFilters", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "", "", "", "[Ljava.lang.String;"), 160);
        onBroadcastReceivePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onBroadcastReceive", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 167);
        searchPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "search", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "java.lang.String:java.lang.String:int:com.bramenia.tutor.infra.model.user.StudyPhase:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "query:startCursor:limit:studyPhase:listener", "", "void"), 70);
        getHistoryPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getHistory", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "", "", "", "java.util.List"), 75);
        clearHistoryPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "clearHistory", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "", "", "", "void"), 85);
        saveHistoryPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "saveHistory", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "java.util.List", "list", "", "void"), 90);
        onItemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 96);
        launchProductHomePagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "launchProductHomePage", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "com.bramenia.tutor.module.mycourse.model.LessonProductListItem", "productListItem", "", "void"), 104);
        parseDataPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "parseData", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "com.bramenia.tutor.infra.api.base.ApiResponse", "response", "", "java.util.List"), 116);
        setupViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.mycourse.home.MyProductSearchFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 126);
    }

    /**
     * Builds the arguments Bundle for this fragment. It declares Throwable because the weaveTutor
     * call is not wrapped in rethrow$, and the boolean is boxed so it fits the closure state and
     * the join point arguments.
     */
    public static Bundle createBundle(boolean isMentorView) throws Throwable {
        return (Bundle) TutorAspect.aspectOf().weaveTutor(new CreateBundleClosure(new Object[]{Conversions.booleanObject(isMentorView), Factory.makeJP(createBundlePoint, null, null, Conversions.booleanObject(isMentorView))}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Writes the flag under keyIsMentorView, the same key that applyOnCreate reads. So
     * createBundle(true) used as the arguments makes a later onCreate set isMentorView to true.
     */
    static final Bundle applyCreateBundle(boolean isMentorView, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(keyIsMentorView, isMentorView);
        return bundle;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        try {
            TutorAspect.aspectOf().weaveTutor(new MyProductSearchCreateClosure(new Object[]{this, bundle, Factory.makeJP(onCreatePoint, this, this, bundle)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The throw keyword is there for the compiler. rethrow$ never returns normally, but
            // its RuntimeException return type lets this path end without a return value.
            throw rethrow$(thrown);
        }
    }

    static final void applyOnCreate(MyProductSearchFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The superclass onCreate runs first. Then the mentor flag is read from the arguments,
        // with false given as the fallback.
        fragment.super$onCreate(savedInstanceState);
        fragment.isMentorView = ArgumentHelper.getBoolean(fragment.getArguments(), keyIsMentorView, false);
    }

    @Override
    protected void loadSearchData(String query, String startCursor, int limit, StudyPhase studyPhase, BaseApi.Listener<ApiResponse> listener) {
        try {
            TutorAspect.aspectOf().weaveTutor(new SearchClosure(new Object[]{this, query, startCursor, Conversions.intObject(limit), studyPhase, listener, Factory.makeJP(searchPoint, this, this, new Object[]{query, startCursor, Conversions.intObject(limit), studyPhase, listener})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyLoadSearchData(MyProductSearchFragment fragment, String query, String startCursor, int limit, StudyPhase studyPhase, BaseApi.Listener<ApiResponse> listener, JoinPoint joinPoint) {
        // The query, cursor, limit and listener are forwarded unchanged. Only the mentor flag is
        // added from this fragment's state, and studyPhase is not passed on.
        new ProductApi(fragment).searchProducts(query, startCursor, limit, fragment.isMentorView, listener);
    }

    @Override
    protected List<String> getSearchHistory() {
        try {
            return (List) TutorAspect.aspectOf().weaveTutor(new GetHistoryClosure(new Object[]{this, Factory.makeJP(getHistoryPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final List applyGetSearchHistory(MyProductSearchFragment fragment, JoinPoint joinPoint) {
        // The store name here must match the one in applyClearHistory and applySaveHistory, or
        // history saved in one place would not be found in another.
        String history = PrefsStore.forName("MyProductSearchFragment.MY_PRODUCT_SEARCH_PREFf").getString(searchHistoryKey, null);
        if (TextUtils.isEmpty(history)) {
            // Returns null, not an empty list, when nothing is saved or the stored string is
            // empty, so callers must handle null.
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> element type, which Gson needs
        // to rebuild the list from the JSON text.
        return GsonHelper.fromJsonList(history, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    protected void clearHistory() {
        try {
            TutorAspect.aspectOf().weaveTutor(new ClearHistoryClosure(new Object[]{this, Factory.makeJP(clearHistoryPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyClearHistory(MyProductSearchFragment fragment, JoinPoint joinPoint) {
        // Removes only the history key and leaves any other entries in this store in place.
        PrefsStore.forName("MyProductSearchFragment.MY_PRODUCT_SEARCH_PREFf").remove(searchHistoryKey);
    }

    @Override
    protected void saveSearchHistory(List<String> list) {
        try {
            TutorAspect.aspectOf().weaveTutor(new SaveHistoryClosure(new Object[]{this, list, Factory.makeJP(saveHistoryPoint, this, this, list)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applySaveHistory(MyProductSearchFragment fragment, List list, JoinPoint joinPoint) {
        // Serializes the whole list and replaces the earlier value. For example,
        // ["math","english"] is stored as a JSON array, and applyGetSearchHistory reads it back as
        // the same two strings.
        PrefsStore.forName("MyProductSearchFragment.MY_PRODUCT_SEARCH_PREFf").putString(searchHistoryKey, GsonHelper.toJson(list));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            TutorAspect.aspectOf().weaveTutor(new ProductSearchItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), Factory.makeJP(onItemClickPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyItemClick(MyProductSearchFragment fragment, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) throws Throwable {
        // Looks up the row by its adapter position. Rows that are not LessonProductListItem,
        // including null, are ignored and open nothing.
        Object item = fragment.adapter.getItem(position);
        if (!(item instanceof LessonProductListItem)) {
            return;
        }
        // Goes through the wrapped private method, so this launch is intercepted as a join point
        // of its own.
        fragment.launchProductHomePage((LessonProductListItem) item);
    }

    static final void applyLaunchProductHomePage(MyProductSearchFragment fragment, LessonProductListItem productListItem, JoinPoint joinPoint) {
        // The request bundle marks the product list as the origin, carries the clicked item's own
        // mentor flag rather than the fragment's, and is routed to the detail URI built from the
        // item's lesson id.
        Bundle createRequestBundle = NativeUriKt.createRequestBundle(1);
        createRequestBundle.putBoolean("is_from_product_list", true);
        createRequestBundle.putBoolean("isMentorView", productListItem.getMentorView());
        createRequestBundle.putInt("source", 5);
        Router.routeFromFragment(fragment, LessonHomeLinks.buildDetailUri(productListItem.getLessonId()), createRequestBundle);
    }

    /**
     * Declares Throwable instead of using rethrow$, so the exception reaches applyItemClick, which
     * also declares Throwable.
     */
    private void launchProductHomePage(LessonProductListItem productListItem) throws Throwable {
        TutorAspect.aspectOf().weaveTutor(new LaunchProductHomeClosure(new Object[]{this, productListItem, Factory.makeJP(launchProductHomePagePoint, this, this, productListItem)}).linkClosureAndJoinPoint(69648));
    }

    static final List applyParseData(MyProductSearchFragment fragment, ApiResponse response, JoinPoint joinPoint) {
        // A missing response or missing data gives a new empty LinkedList, so callers get a list
        // rather than null in that case.
        if (response == null || response.data == null) {
            return new LinkedList();
        }
        // Otherwise the data must be a JSON object whose "list" field holds an array of products,
        // which is deserialized into LessonProductListItem entries.
        return (List) GsonHelper.fromJson(response.data.getAsJsonObject().get("list"), new TypeToken<List<LessonProductListItem>>() {
        }.getType());
    }

    @Override
    protected List<? extends Object> parseData(ApiResponse response) {
        try {
            return (List) TutorAspect.aspectOf().weaveTutor(new ParseDataClosure(new Object[]{this, response, Factory.makeJP(parseDataPoint, this, this, response)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applySetupView(MyProductSearchFragment fragment, LayoutInflater inflater, View view, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The superclass setup runs first so the text input exists before it is looked up. Only
        // its hint is then replaced.
        fragment.super$setupView(inflater, view, savedInstanceState);
        ((EditText) fragment.findViewById(MyCourseResources.ViewIds.tutor_text_input)).setHint(MyCourseResources.Strings.tutor_my_course_search_hint);
    }

    @Override
    protected void setupView(final LayoutInflater inflater, final View view, final Bundle savedInstanceState) {
        try {
            TutorAspect.aspectOf().weaveTutor(new SetupViewClosure(new Object[]{this, inflater, view, savedInstanceState, Factory.makeJP(setupViewPoint, this, this, new Object[]{inflater, view, savedInstanceState})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final PageableAdapter applyCreateAdapter(MyProductSearchFragment fragment, JoinPoint joinPoint) {
        // Each call builds a new adapter and overwrites the field, so clicks and broadcasts always
        // act on the adapter created most recently.
        fragment.adapter = new MyCourseListAdapter();
        fragment.adapter.hideDivider();
        return fragment.adapter;
    }

    @Override
    protected PageableAdapter createAdapter() {
        try {
            return (PageableAdapter) TutorAspect.aspectOf().weaveTutor(new CreateAdapterClosure(new Object[]{this, Factory.makeJP(createAdapterPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyShowEmpty(MyProductSearchFragment fragment, View empty, JoinPoint joinPoint) throws Throwable {
        // The default empty view is set up first. Then its text is replaced with a not-found
        // message formatted with the current query, and its image is swapped.
        fragment.super$showEmpty(empty);
        ((TextView) empty.findViewById(MyCourseResources.ViewIds.tutor_empty_text)).setText(ResourceUtils.getFormattedString(MyCourseResources.Strings.tutor_my_course_search_not_found, fragment.getQuery()));
        ((ImageView) empty.findViewById(MyCourseResources.ViewIds.tutor_empty_image)).setImageResource(MyCourseResources.Drawables.tutor_icon_no_available_lesson);
    }

    @Override
    protected void showEmpty(final View empty) {
        try {
            TutorAspect.aspectOf().weaveTutor(new ProductSearchShowEmptyClosure(new Object[]{this, empty, Factory.makeJP(showEmptyPoint, this, this, empty)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            TutorAspect.aspectOf().weaveTutor(new MyProductSearchActivityResultClosure(new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, Factory.makeJP(onActivityResultPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyActivityResult(MyProductSearchFragment fragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        // Refreshes only when all three conditions hold: requestCode is 1, data is non-null, and
        // its "is_class_transferred" extra is true. For example, requestCode 1 with data that
        // lacks the extra is handed to the superclass.
        if (requestCode != 1 || data == null || !data.getBooleanExtra("is_class_transferred", false)) {
            fragment.super$onActivityResult(requestCode, resultCode, data);
        } else {
            fragment.onRefresh();
        }
    }

    static final String[] applyGetBroadcastActions(MyProductSearchFragment fragment, JoinPoint joinPoint) {
        // Subscribes to a single action, the one that applyBroadcastReceive checks for.
        return new String[]{"product.hidden.changed"};
    }

    @Override
    protected String[] getBroadcastActions() {
        try {
            return (String[]) TutorAspect.aspectOf().weaveTutor(new BroadcastFiltersClosure(new Object[]{this, Factory.makeJP(getBroadcastFiltersPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyBroadcastReceive(MyProductSearchFragment fragment, Context context, Intent intent, JoinPoint joinPoint) {
        // The superclass handler always runs first. An empty or null action then stops here, and
        // only "product.hidden.changed" removes a product from the adapter, based on the intent.
        fragment.super$onBroadcastReceive(context, intent);
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("product.hidden.changed".equals(intent.getAction())) {
            HiddenProductHelper.removeProductFromAdapter(intent, fragment.adapter);
        }
    }

    @Override
    protected void onBroadcastReceived(final Context context, final Intent intent) {
        try {
            TutorAspect.aspectOf().weaveTutor(new MyProductSearchReceiveClosure(new Object[]{this, context, intent, Factory.makeJP(onBroadcastReceivePoint, this, this, context, intent)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at each call site, so the
        // original throwable is thrown unchanged and no throws clause is needed.
        throw (T) thrown;
    }

    // Accessors that let the static woven bodies reach the superclass implementations.
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }

    private void super$showEmpty(View empty) {
        super.showEmpty(empty);
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void super$onBroadcastReceive(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
    }
}
