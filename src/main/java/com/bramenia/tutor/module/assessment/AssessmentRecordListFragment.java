/*
 * Lists subjects built from the assessment records of one API request and opens the item list for
 * a subject when its row is tapped. Each overridden hook builds an AspectJ join point, packs
 * itself and its arguments into a closure and hands that closure to TutorAspect. The closure then
 * calls the matching static body method below. Those body methods share the adapter, list view and
 * presenter fields, and setupBody must run before render or any row binding because only it
 * creates the adapter.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.tutor.base.fragment.stateful.ApiFragment;
import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.DividerHelper;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;
import com.bramenia.tutor.module.assessment.service.AssessmentApiImpl;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AssessmentRecordListFragment extends ApiFragment<List<AssessmentRecord>>
    implements AdapterView.OnItemClickListener, AssessmentRecordListContract.RecordListView {

    /**
     * Gives the base class the same lazily created presenter that getPresenter returns, so one
     * instance is shared.
     */
    protected SingleRequestContract.Presenter<List<AssessmentRecord>> createPresenter() {
        return getPresenter();
    }

    // Method bodies below are invoked by the aspect closures.

    static final void applyHeadLayout(AssessmentRecordListFragment fragment, View headView, JoinPoint joinPoint) {
        // Only the title is set; the head view passed in is not used.
        TitleNavigationFactory.setTitle(fragment, R.string.tutor_assessment_record);
    }

    static final int resolveContentLayoutId(AssessmentRecordListFragment fragment, JoinPoint joinPoint) {
        // configureBody looks up a ListView with id tutor_list inside the body view.
        return R.layout.tutor_assessment_stub_list;
    }

    /**
     * Created in configureBody; renderList, handleItemClick and bindSubjectView all read it, so
     * each needs setupBody to have run first.
     */
    private ListDataAdapter adapter;
    private ListView listView;

    static final void configureBody(final AssessmentRecordListFragment fragment, View bodyView, JoinPoint joinPoint) {
        // Runs the base body setup before the list is configured. A static method cannot call
        // super, so it goes through the private superSetupBody bridge.
        fragment.superSetupBody(bodyView);

        // Rows are built by getItemView, so every row binding also passes through the aspect. Each
        // item is cast to Subject, so the presenter's converted items must be Subjects.
        fragment.adapter = new ListDataAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return fragment.getItemView((Subject)getItem(position), position, convertView, parent);
            }
        };

        fragment.listView = (ListView) bodyView.findViewById(R.id.tutor_list);
        fragment.listView.setBackgroundResource(R.color.tutor_color_F3F4F5);
        // The 20dp top padding with clipToPadding off leaves a gap above the first row that
        // scrolls with the content instead of clipping rows.
        fragment.listView.setPadding(0, ScreenUtils.dp2px(20.0F), 0, 0);
        fragment.listView.setClipToPadding(false);
        // Rows draw their own dividers, so the list divider is switched off.
        fragment.listView.setDividerHeight(0);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.listView.setOnItemClickListener(fragment);
    }

    static final AssessmentRecordListPresenter createPresenterInstance(AssessmentRecordListFragment fragment, JoinPoint joinPoint) {
        // Creates the presenter once and keeps it in the inherited field, so later calls return
        // the same instance.
        if (fragment.presenter == null) {
            fragment.presenter = new AssessmentRecordListPresenter(new AssessmentApiImpl(fragment));
        }
        return (AssessmentRecordListPresenter) fragment.presenter;
    }

    static final void renderList(AssessmentRecordListFragment fragment, List data, JoinPoint joinPoint) {
        // The adapter holds the presenter's converted items rather than the raw records, so rows
        // and clicks both see the converted items.
        fragment.adapter.setItems(fragment.getPresenter().convertToItems(data));
    }

    static final void handleItemClick(AssessmentRecordListFragment fragment, AdapterView parent, View view, int position,
            long id, JoinPoint joinPoint) throws Throwable {
        // The clicked position indexes the adapter, and that row's subject goes into the arguments
        // bundle that starts AssessmentItemListFragment.
        fragment.launch(AssessmentItemListFragment.class, AssessmentItemListFragment.createBundle((Subject) fragment.adapter.getItem(position)));
    }

    static final View bindSubjectView(AssessmentRecordListFragment fragment, Subject item, int position, View convertView,
            ViewGroup parent, JoinPoint joinPoint) {
        // A recycled row is reused as it is, and only a null convertView inflates a new row, which
        // is not attached to the parent here.
        if (convertView == null) {
            convertView = fragment.layoutInflater.inflate(R.layout.tutor_adapter_assessment_subject, parent, false);
        }
        // Both flags are recomputed on every bind, and the top divider is set either way, so a
        // recycled row never keeps its old position's look. With 3 items, position 0 shows the top
        // divider and position 2 counts as last.
        final boolean isFirstOne = (position == 0);
        final boolean isLastOne = (position == fragment.adapter.getCount() - 1);

        ViewHolder.of(convertView)
                .setText(R.id.tutor_subject, (CharSequence) item.getName())
                .setVisibility(R.id.tutor_top_divider, isFirstOne ? View.VISIBLE : View.GONE);

        // The last row gets a different divider setup from the other rows, chosen by isLastOne.
        DividerHelper.setupDivider(convertView.findViewById(R.id.tutor_subject_divider), isLastOne,
                R.color.tutor_color_E7E7E7, R.color.tutor_color_DCDCDC, 12, 0);
        return convertView;
    }

    /**
     * One static join point description per wrapped method, built once in initJoinPoints and
     * passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart setupHeadPart;
    private static JoinPoint.StaticPart getContentLayoutIdPart;
    private static JoinPoint.StaticPart setupBodyPart;
    private static JoinPoint.StaticPart getPresenterPart;
    private static JoinPoint.StaticPart renderPart;
    private static JoinPoint.StaticPart onItemClickPart;
    private static JoinPoint.StaticPart getItemViewPart;

    static {
        initJoinPoints();
    }

    /**
     * Each signature gives the modifiers as a string (4 protected, 1 public, 2 private), then the
     * name, declaring type, colon-joined parameter types and names, and the return type.
     */
    private static void initJoinPoints() {
        Factory tutorFactory = new Factory("AssessmentRecordListFragment.java", AssessmentRecordListFragment.class);
        setupHeadPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("4",
                "setupHead", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "android.view.View", "head", "", "void"), 36);
        getContentLayoutIdPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("4",
                "getContentLayoutId", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "", "", "", "int"), 41);
        setupBodyPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("4",
                "setupBody", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "android.view.View", "body", "", "void"), 46);
        getPresenterPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("4",
                "getPresenter", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "", "", "", "com.bramenia.tutor.module.assessment.AssessmentRecordListPresenter"), 64);
        renderPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("1",
                "render", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "java.util.List", "data", "", "void"), 72);
        onItemClickPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("1",
                "onItemClick", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 77);
        getItemViewPart = tutorFactory.makeSJP("method-execution", tutorFactory.makeMethodSig("2",
                "getItemView", "com.bramenia.tutor.module.assessment.AssessmentRecordListFragment", "com.bramenia.tutor.model.common.Subject:int:android.view.View:android.view.ViewGroup", "item:position:convertView:parent", "", "android.view.View"), 82);
    }

    // Each of these runs its body through the aspect via a closure.

    @Override
    protected void setupHead(View headView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupHeadPart, this, this, headView);
            TutorAspect tutorAspect = TutorAspect.getInstance();
            // The array order is fragment, arguments, then join point, matching how
            // SetupHeadClosure2 reads its state. Changing only one side breaks the casts there.
            Object args[] = new Object[]{this, headView, joinPoint};
            tutorAspect.weaveTutor(new SetupHeadClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected int getContentLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getContentLayoutIdPart, this, this);
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, joinPoint};
            // The aspect returns an Object, so the layout id comes back boxed and is unboxed here.
            return Conversions.intValue(tutorAspect.weaveTutor(new ContentLayoutIdClosure2(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void setupBody(View bodyView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupBodyPart, this, this, bodyView);
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, bodyView, joinPoint};
            tutorAspect.weaveTutor(new SetupBodyClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected AssessmentRecordListPresenter getPresenter() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getPresenterPart, this, this);
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, joinPoint};
            return (AssessmentRecordListPresenter) tutorAspect.weaveTutor(new GetPresenterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void render(List<AssessmentRecord> data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(renderPart, this, this, data);
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, data, joinPoint};
            tutorAspect.weaveTutor(new RenderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position and id are boxed with Conversions for both the join point and the closure
            // state; ItemClickClosure2 unboxes them at indexes 3 and 4.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            tutorAspect.weaveTutor(new ItemClickClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private View getItemView(Subject item, int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getItemViewPart, this, this, new Object[]{item, Conversions.intObject(position), convertView, parent});
            TutorAspect tutorAspect = TutorAspect.getInstance();
            Object args[] = new Object[]{this, item, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) tutorAspect.weaveTutor(new GetItemViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked throwables pass through. The
        // RuntimeException return type lets callers write throw rethrow(...) and end the path.
        throw (T) thrown;
    }

    /**
     * Exposes the base class setupBody to the static configureBody, which cannot use super itself.
     */
    private void superSetupBody(View view) {
        super.setupBody(view);
    }
}
