/*
 * Lists one subject's assessment records and opens a record's report entry when it is tapped.
 * createBundle stores the subject in the arguments, and onCreateView reads it back and closes the
 * screen if it is absent; setupHead and getPresenter dereference it. Each public or protected
 * method, and getItemView, builds an AspectJ join point and hands TutorAspect.weaveTutor a closure
 * whose run calls the matching static _aroundBody method that holds the real logic. Data from the
 * presenter arrives in render and fills the adapter made in setupBody, whose getView draws rows
 * through getItemView.
 */
package com.bramenia.tutor.module.assessment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.tutor.base.fragment.stateful.ApiFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AssessmentItemListFragment extends ApiFragment<List<AssessmentRecordItem>> implements AdapterView.OnItemClickListener, AssessmentCallbacks.RecordsCallback {
    /**
     * One descriptor per intercepted method, filled once by ajc$preClinit in the static block;
     * makeJP reads them, so they must be set before any intercepted method runs.
     */
    private static JoinPoint.StaticPart createBundleJP;
    private static JoinPoint.StaticPart getContentLayoutIdJP;
    private static JoinPoint.StaticPart getItemViewJP;
    private static JoinPoint.StaticPart getPresenterJP;
    private static JoinPoint.StaticPart onCreateViewJP;
    private static JoinPoint.StaticPart onItemClickJP;
    private static JoinPoint.StaticPart renderJP;
    private static JoinPoint.StaticPart setupBodyJP;
    private static JoinPoint.StaticPart setupHeadJP;
    /**
     * TAG is set after the descriptors, and SUBJECT_KEY appends ".subject" to it, giving
     * "AssessmentItemListFragment.subject".
     */
    private static final String TAG;
    private static final String SUBJECT_KEY;
    /**
     * Created in setupBody; render and onItemClick use it without a null check, so both rely on
     * setupBody having run.
     */
    private ListDataAdapter adapter;
    private ListView listView;
    /**
     * Read from the arguments in onCreateView; setupHead and getPresenter call methods on it, so
     * they rely on it being non-null.
     */
    private Subject subject;

    /**
     * Defers each row to the fragment's getItemView and casts the item to AssessmentRecordItem, so
     * setItems must only be given such items.
     */
    private class RecordAdapter extends ListDataAdapter {
        private RecordAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView((AssessmentRecordItem) getItem(position), convertView, parent);
        }
    }

    // Static join point descriptors for the woven methods
    private static void ajc$preClinit() {
        // Every descriptor is built from this one Factory, which is tied to this class and its
        // file name.
        Factory factory = new Factory("AssessmentItemListFragment.java", AssessmentItemListFragment.class);
        createBundleJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "createBundle", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "com.bramenia.tutor.model.common.Subject", "subject", "", "android.os.Bundle"), 47);
        onCreateViewJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreateView", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 54);
        setupHeadJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "android.view.View", "head", "", "void"), 63);
        getContentLayoutIdJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "getContentLayoutId", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "", "", "", "int"), 68);
        setupBodyJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "setupBody", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "android.view.View", "body", "", "void"), 73);
        getPresenterJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "getPresenter", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "", "", "", "com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract$Presenter"), 89);
        renderJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "render", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "java.util.List", "data", "", "void"), 97);
        onItemClickJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 102);
        getItemViewJP = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "getItemView", "com.bramenia.tutor.module.assessment.AssessmentItemListFragment", "com.bramenia.tutor.module.assessment.model.AssessmentRecordItem:android.view.View:android.view.ViewGroup", "item:convertView:parent", "", "android.view.View"), 109);
    }

    static {
        // Runs first so the descriptors exist before TAG is set or any intercepted call is made.
        ajc$preClinit();
        TAG = AssessmentItemListFragment.class.getSimpleName();
        SUBJECT_KEY = (TAG + ".subject");
    }

    /**
     * Unlike the instance methods, this one declares Throwable instead of rethrowing it, so
     * callers must catch or declare it.
     */
    public static Bundle createBundle(Subject subject) throws Throwable {
        // The method is static, so the join point has no this or target, only the subject
        // argument.
        JoinPoint joinPoint = Factory.makeJP(createBundleJP, null, null, subject);
        return (Bundle) TutorAspect.aspectOf().weaveTutor(new CreateBundleClosure(new Object[]{subject, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final Bundle createBundle_aroundBody0(Subject subject, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        // The key written here is the one onCreateView reads back.
        bundle.putSerializable(SUBJECT_KEY, subject);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJP, this, this, new Object[]{inflater, container, savedInstanceState});
            // The state array order (fragment, inflater, container, saved state, join point) must
            // match the indices CreateViewClosure casts; every other intercepted method keeps the
            // same pairing with its closure.
            return (View) TutorAspect.aspectOf().weaveTutor(new CreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the aspect escape unchanged, even though this
            // override declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }

    static final View onCreateView_aroundBody2(AssessmentItemListFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The cast assumes the stored value is a Subject, as createBundle writes it.
        fragment.subject = (Subject) ArgumentHelper.getSerializable(fragment.getArguments(), SUBJECT_KEY);
        // Without a subject the screen is closed and no view is built, so the callbacks that
        // dereference subject are not reached from here.
        if (fragment.subject == null) {
            fragment.finishWithAnimation();
            return null;
        }
        // Goes through super$onCreateView because a static method cannot call super directly.
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupHead(View head) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupHeadJP, this, this, head);
            TutorAspect.aspectOf().weaveTutor(new SetupHeadClosure(new Object[]{this, head, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupHead_aroundBody4(AssessmentItemListFragment fragment, View head, JoinPoint joinPoint) {
        // Dereferences subject, which onCreateView sets from the arguments.
        TitleNavigationFactory.setTitle(fragment, fragment.subject.getName());
    }

    @Override
    protected int getContentLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getContentLayoutIdJP, this, this);
            // weaveTutor returns an Object, so ContentLayoutIdClosure boxes the layout id and
            // Conversions.intValue unboxes it here.
            return Conversions.intValue(TutorAspect.aspectOf().weaveTutor(new ContentLayoutIdClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int getContentLayoutId_aroundBody6(AssessmentItemListFragment fragment, JoinPoint joinPoint) {
        return R.layout.tutor_assessment_stub_list;
    }

    @Override
    protected void setupBody(View body) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupBodyJP, this, this, body);
            TutorAspect.aspectOf().weaveTutor(new SetupBodyClosure(new Object[]{this, body, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupBody_aroundBody8(AssessmentItemListFragment fragment, View body, JoinPoint joinPoint) {
        // Superclass setup runs first. A fresh adapter then replaces any earlier one, and the body
        // must contain a ListView with id tutor_list for the cast to succeed.
        fragment.super$setupBody(body);
        fragment.adapter = fragment.new RecordAdapter();
        fragment.listView = (ListView) body.findViewById(R.id.tutor_list);
        fragment.listView.setBackgroundResource(R.color.tutor_color_F3F4F5);
        // A divider height of zero draws no separators between rows.
        fragment.listView.setDividerHeight(0);
        fragment.listView.setAdapter(fragment.adapter);
        // Taps come back to this fragment's onItemClick.
        fragment.listView.setOnItemClickListener(fragment);
    }

    @Override
    protected SingleRequestContract.Presenter<List<AssessmentRecordItem>> getPresenter() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getPresenterJP, this, this);
            return (SingleRequestContract.Presenter) TutorAspect.aspectOf().weaveTutor(new CreatePresenterClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final SingleRequestContract.Presenter getPresenter_aroundBody10(AssessmentItemListFragment fragment, JoinPoint joinPoint) {
        // Created once and cached in the inherited presenter field, so later calls return the same
        // request, bound to the subject id read on the first call.
        if (fragment.presenter == null) {
            fragment.presenter = new AssessmentItemRequest(fragment.subject.getId());
        }
        return fragment.presenter;
    }

    @Override
    public void render(List<AssessmentRecordItem> data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(renderJP, this, this, data);
            TutorAspect.aspectOf().weaveTutor(new RenderListClosure(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void render_aroundBody12(AssessmentItemListFragment fragment, List data, JoinPoint joinPoint) {
        // Hands the loaded list straight to the adapter made in setupBody.
        fragment.adapter.setItems(data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // position and id are boxed because the state array holds Objects; ItemClickClosure
            // unboxes them with Conversions.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJP, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect.aspectOf().weaveTutor(new ItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onItemClick_aroundBody14(AssessmentItemListFragment fragment, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // position indexes the adapter directly, so it must lie within the current items.
        AssessmentRecordItem item = (AssessmentRecordItem) fragment.adapter.getItem(position);
        // TextUtils.isEmpty is true for null or empty, so such rows ignore taps; any other entry
        // is parsed as a URI and routed from this fragment.
        if (!TextUtils.isEmpty(item.getReportEntry())) {
            Router.routeFromFragment(fragment, Uri.parse(item.getReportEntry()), null);
        }
    }

    private View getItemView(AssessmentRecordItem data, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getItemViewJP, this, this, new Object[]{data, convertView, parent});
            return (View) TutorAspect.aspectOf().weaveTutor(new ItemViewClosure(new Object[]{this, data, convertView, parent, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final View getItemView_aroundBody16(AssessmentItemListFragment fragment, AssessmentRecordItem data, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        // A row is inflated only when no recycled view is offered; a recycled view is reused and
        // just gets new text.
        if (convertView == null) {
            convertView = fragment.layoutInflater.inflate(R.layout.tutor_adapter_assessment_item, parent, false);
        }
        // The name is set as it is, and the time text comes from the tutor_assessment_time_period
        // format filled with getTimePeriod.
        ViewHolder.of(convertView).setText(R.id.tutor_name, data.getName()).setText(R.id.tutor_time, ResourceUtils.getFormattedString(R.string.tutor_assessment_time_period, data.getTimePeriod()));
        return convertView;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast never fails and the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Gives the static body methods access to the superclass onCreateView.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does the same for setupBody.
     */
    private void super$setupBody(View body) {
        super.setupBody(body);
    }
}
