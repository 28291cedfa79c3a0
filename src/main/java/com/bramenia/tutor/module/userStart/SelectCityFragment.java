/*
 * Lists the cities of one province for a study phase and, when a city row is tapped, saves it as
 * the user's school and finishes with RESULT_OK. Each overridden entry point builds an AspectJ
 * join point, packs its arguments into a state array and passes a matching closure to
 * TutorAspect.aroundExecution, which runs the static body method. setupView reads the fragment
 * arguments and requests cities through StudentProfileApi. On success it hands the province to
 * init, which builds the adapter, while a failed request or a null parse result closes the screen.
 * The listView, adapter and studyPhase fields are shared by these steps, so clicks depend on
 * setupView and init having run first.
 */
package com.bramenia.tutor.module.userStart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.api.StudentProfileApi;
import com.bramenia.tutor.helper.ProvinceHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.model.user.School;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.zensazo.tutor.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityFragment extends BaseViewFragment implements AdapterView.OnItemClickListener
{
    /**
     * Holds one join point descriptor per wrapped method. The static initializer fills these once,
     * before any instance builds a JoinPoint from them.
     */
    private static JoinPoint.StaticPart getLayoutResIdPart = null;
    private static JoinPoint.StaticPart setupViewPart = null;
    private static JoinPoint.StaticPart initPart = null;
    private static JoinPoint.StaticPart onItemClickPart = null;

    /**
     * The static body methods write these fields through the fragment reference, because those
     * bodies run outside instance scope.
     */
    private ListView listView;
    private ListDataAdapter adapter;
    private StudyPhase studyPhase;

    static
    {
        initJoinPoints();
    }

    public SelectCityFragment()
    {
        // Stays NONE until setupViewBody reads the phase from the arguments, and
        // onSchoolClickedBody ignores clicks while it is NONE.
        this.studyPhase = StudyPhase.NONE;
    }

    private static void initJoinPoints()
    {
        // Each static part records the kind, name, declaring type, parameter types and names, and
        // return type of one method. That signature is what the aspect sees at runtime.
        Factory factory = new Factory("SelectCityFragment.java", SelectCityFragment.class);
        getLayoutResIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.userStart.SelectCityFragment",
                "", "", "", "int"), 57);
        setupViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.userStart.SelectCityFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 62);
        initPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "init", "com.bramenia.tutor.module.userStart.SelectCityFragment",
                "com.bramenia.tutor.helper.ProvinceHelper$Province", "province", "", "void"), 93);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.userStart.SelectCityFragment",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 143);
    }

    @Override
    protected int getLayoutId()
    {
        try
        {
            // The fragment is passed as both this and target. The state array must match
            // GetLayoutResIdClosure's indices, with the fragment at 0 and the join point at 1.
            JoinPoint point = Factory.makeJP(getLayoutResIdPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // The aspect decides whether to proceed into the closure. The closure returns the
            // layout id boxed, and Conversions.intValue unboxes it here.
            return Conversions.intValue(aspect.aroundExecution(new GetLayoutResIdClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        }
        catch (Throwable throwable)
        {
            // rethrow never returns normally. The throw keyword only ends this path, so no return
            // value is needed after the catch.
            throw rethrow(throwable);
        }
    }

    static final int layoutResIdBody(SelectCityFragment fragment, JoinPoint point)
    {
        // Body run by the aspect; its fragment and point parameters are unused.
        return R.layout.tutor_fragment_select_city;
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState)
    {
        try
        {
            // The arguments go into the join point as an Object array so the aspect can see them.
            // The state array adds the fragment first and the join point last, matching
            // SetupViewClosure's index order 0 to 4.
            JoinPoint point = Factory.makeJP(setupViewPart, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, inflater, view, savedInstanceState, point};
            aspect.aroundExecution(new SetupViewClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    static final void setupViewBody(final SelectCityFragment fragment, LayoutInflater inflater, View view, Bundle savedInstanceState, JoinPoint point)
    {
        // Goes through superSetupView because a static method cannot call super directly.
        fragment.superSetupView(inflater, view, savedInstanceState);
        fragment.listView = (ListView)view.findViewById(R.id.tutor_list);
        // The fragment must be created with arguments holding a StudyPhase under "study_phase" and
        // a ProvinceHelper.Province under "school". The province's id selects which cities are
        // requested.
        fragment.studyPhase = (StudyPhase)fragment.getArguments().getSerializable("study_phase");
        final ProvinceHelper.Province provinceArg = (ProvinceHelper.Province)fragment.getArguments().getSerializable("school");
        new StudentProfileApi(fragment).listCities(fragment.studyPhase, provinceArg.id, new DefaultResponseListener()
        {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response)
            {
                super.onSuccess2(request, response);
                // Parses response.data as a JSON list of ProvinceHelper.City. The anonymous
                // TypeToken subclass keeps the generic element type available at runtime.
                List cities = (List)GsonHelper.fromJson(response.data, new TypeToken<List<ProvinceHelper.City>>()
                {
                }.getType());
                // A null parse result is treated as a server error: show a toast and close.
                // Otherwise the cities are attached to the province argument object and shown
                // through init.
                if (cities != null)
                {
                    provinceArg.cities = cities;
                    fragment.init(provinceArg);
                }
                else
                {
                    ToastUtils.showToast(fragment.getActivity(), R.string.tutor_api_server_error);
                    fragment.finishWithAnimation();
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException error)
            {
                super.onFailure(request, error);
                // After the base listener's handling, the screen simply closes.
                fragment.finishWithAnimation();
            }
        });
    }

    private void init(ProvinceHelper.Province province)
    {
        try
        {
            // The province is the join point's single argument. The state order of fragment,
            // province and join point matches ShowCitiesClosure.
            JoinPoint point = Factory.makeJP(initPart, this, this, province);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, province, point};
            aspect.aroundExecution(new ShowCitiesClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    static final void showCities(final SelectCityFragment fragment, ProvinceHelper.Province province, JoinPoint point)
    {
        // A null province or a null city list closes the screen instead of showing a list.
        if (province != null && province.cities != null)
        {
            TitleNavigationFactory.setTitle(fragment, province.name);
            // The return value of sortAndIndex is not used, so the adapter shows whatever the same
            // province.cities list holds after this call.
            ProvinceHelper.sortAndIndex(province.cities, true);
            fragment.adapter = new ListDataAdapter()
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // convertView is never reused, so every call builds a fresh row view.
                    School school = (School)getItem(position);

                    View item;

                    if (school instanceof ProvinceHelper.Province)
                    {
                        // A Province flagged isIndex becomes a header: a new TextView with the
                        // name in bold gray at size 15, padded 16 dp left and 24 dp top, returned
                        // without divider handling.
                        if (((ProvinceHelper.Province)school).isIndex)
                        {
                            TextView textView = new TextView(parent.getContext());
                            textView.setText(SpannableBuilder.createFrom(school.name).setAbsoluteSize(15, true).setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_01)).setBold().getText());
                            textView.setPadding(ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(24.0F), 0, 0);
                            return textView;
                        }
                        // Both non-header branches inflate the same row layout.
                        item = fragment.layoutInflater.inflate(R.layout.tutor_view_search_school_item, parent, false);
                    }
                    else
                    {
                        item = fragment.layoutInflater.inflate(R.layout.tutor_view_search_school_item, parent, false);
                    }

                    // the divider is hidden when an index header follows
                    boolean hideDivider = false;
                    // Only a row that has a following row looks ahead. For example, with 5 rows,
                    // position 4 is last and keeps its divider, while position 2 hides its divider
                    // if row 3 is an index header.
                    if (position < getCount() - 1)
                    {
                        School nextItem = (School)getItem(position + 1);
                        if (nextItem instanceof ProvinceHelper.Province)
                        {
                            hideDivider = ((ProvinceHelper.Province)nextItem).isIndex;
                        }
                    }

                    ViewHolder.of(item).setText(R.id.tutor_text, (CharSequence)school.name)
                        .setVisibility(R.id.tutor_hdivider, hideDivider ? View.INVISIBLE : View.VISIBLE);

                    return item;
                }
            };
            fragment.adapter.setItems(province.cities);
            fragment.listView.setAdapter(fragment.adapter);
            // The fragment itself is the click listener, and it is attached only after the cities
            // have loaded.
            fragment.listView.setOnItemClickListener(fragment);
            return;
        }
        fragment.finishWithAnimation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // position and id are boxed with Conversions for the join point and the state array.
            // OnItemClickClosure unboxes indices 3 and 4 back to int and long.
            JoinPoint point = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
            aspect.aroundExecution(new OnItemClickClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    static final void onSchoolClickedBody(final SelectCityFragment fragment, AdapterView parent, View view, int position, long id, JoinPoint point)
    {
        ProvinceHelper.Province province = (ProvinceHelper.Province)fragment.adapter.getItem(position);
        // A click on a header row, or a click while the phase is NONE, has no effect.
        if (province.isIndex == false && fragment.studyPhase != StudyPhase.NONE)
        {
            final Intent intent = new Intent();
            School school = new School();
            school.parentId = province.parentId;
            school.name = "";
            // The saved School has an empty name, the clicked row's parentId and its id negated.
            // For example, a row with id 12 is sent as id -12.
            school.id = -province.id;
            // The Intent stores the School under School's class name and is returned to the caller
            // only from onResult.
            intent.putExtra(School.class.getName(), school);

            // Shows a loading dialog that onFinish dismisses.
            fragment.showStatusDialog(ResourceUtils.getString(R.string.tutor_loading));
            new StudentProfileApi(fragment).updateSchool(school, fragment.studyPhase, new BooleanResultCallback()
            {
                @Override
                protected void onResult(Boolean result)
                {
                    super.onResult(result);
                    fragment.setResultAndFinish(Activity.RESULT_OK, intent);
                }

                @Override
                protected boolean shouldIgnoreError(NetApiException e)
                {
                    // Shows the default error for each reported failure, then leaves the ignore
                    // decision to the base callback.
                    ApiErrorHelper.showDefaultError();
                    return super.shouldIgnoreError(e);
                }

                @Override
                protected void onFinish()
                {
                    super.onFinish();
                    fragment.dismissStatusDialog();
                }
            });
        }
    }

    // rethrows checked exceptions from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original Throwable is thrown unchanged. At the call
        // sites T is inferred as RuntimeException, so the callers need not declare checked types.
        throw (T)thrown;
    }

    // lets the static setup body reach the base implementation
    private void superSetupView(LayoutInflater inflater, View view, Bundle savedInstanceState)
    {
        super.setupView(inflater, view, savedInstanceState);
    }
}
