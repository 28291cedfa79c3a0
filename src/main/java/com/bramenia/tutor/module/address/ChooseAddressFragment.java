/*
 * Drives a step-by-step region picker: a ListView shows the items an AddressPicker holds, a header
 * shows the path chosen so far, and the screen finishes with a result. The fragment passes itself
 * to the AddressPicker constructor as its AddressPickerView and exposes showItems, showPath,
 * showEmpty and showLeaf for updating the screen. The presenter is created in doOnCreate before
 * the base onCreate and is detached in doOnDestroy before the base onDestroy. Each lifecycle or
 * view callback builds an AspectJ join point, packs it with the receiver and arguments into a
 * closure's state array, and hands the closure to TutorAspect.weaveTutor. Closures such as
 * RenderListClosure then call the static or final do-methods here.
 */
package com.bramenia.tutor.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.vallenix.tutor.base.fragment.PresenterFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import android.widget.ListView;
import com.bramenia.tutor.module.address.model.ChooseItem;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChooseAddressFragment extends PresenterFragment
        implements AdapterView.OnItemClickListener, AddressPickerView {

    private ListView listView;
    /**
     * Keeps no list of its own and reads count and items straight from the presenter. After the
     * presenter changes, notifyDataSetChanged in doRenderList is what makes the rows re-read.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return presenter.getItemCount();
        }

        @Override
        public ChooseItem getItem(int position) {
            return presenter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(
                int position, final View convertView, final ViewGroup parent) {
            // Reuses the recycled row when the ListView offers one. It inflates with attachToRoot
            // false because the ListView attaches rows itself.
            View itemView = convertView;
            if (itemView == null) {
                itemView = layoutInflater.inflate(
                        ChooseAddressRes.LayoutRes.tutor_view_choose_address_list_item, parent, false);
            }
            ViewHolder.of(itemView)
                    .setText(ChooseAddressRes.IdRes.tutor_choose_name, (CharSequence) getItem(position).getName());
            // The bottom divider is hidden on the first and last rows and shown on the rest. With
            // 5 items, rows 0 and 4 hide it and rows 1 to 3 show it; a single item hides it on row
            // 0.
            if (position == getCount() - 1 || position == 0) {
                ViewUtils.makeInvisible(itemView.findViewById(ChooseAddressRes.IdRes.tutor_bottom_line), false);
            } else {
                ViewUtils.showView(itemView.findViewById(ChooseAddressRes.IdRes.tutor_bottom_line), false);
            }
            return itemView;
        }
    };
    /**
     * Assigned in doOnCreate; the adapter, click handling and result building all read it
     * afterwards.
     */
    private AddressPicker presenter;

    /**
     * doSetHeaderContent uses index 0 as the header when there are no choices yet.
     */
    private static final String[] stepTitles = new String[]{"请选择所在省市", "选择城市", "选择区县", "地址选择"};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // The state order (this, savedInstanceState, join point) must match the indices
            // OnCreateClosure.run casts.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, savedInstanceState, joinPoint};
            aspect.weaveTutor(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The = null runs before the static block because it comes first in the source. The parts
     * declared after the block have no initializer, since one would run later and overwrite the
     * value set by initJoinPoints.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Creates one static part per intercepted method from string signature fields. The callback
     * that matches each part reads it when building its join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChooseAddressFragment.java", ChooseAddressFragment.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.address.ChooseAddressFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        setupViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.address.ChooseAddressFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 73);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.bramenia.tutor.module.address.ChooseAddressFragment", "", "", "", "void"), 158);
        errorFinishJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "errorFinish", "com.bramenia.tutor.module.address.ChooseAddressFragment", "", "", "", "void"), 87);
        getLayoutResIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.address.ChooseAddressFragment", "", "", "", "int"), 94);
        interceptOnBackPressedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "interceptOnBackPressed", "com.bramenia.tutor.module.address.ChooseAddressFragment", "", "", "", "boolean"), 99);
        setHeaderContentByStepJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHeaderContentByStep", "com.bramenia.tutor.module.address.ChooseAddressFragment", "int", "step", "", "void"), 109);
        setHeaderContentByCurrentChoiceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHeaderContentByCurrentChoice", "com.bramenia.tutor.module.address.ChooseAddressFragment", "java.util.List", "choices", "", "void"), 113);
        renderListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renderList", "com.bramenia.tutor.module.address.ChooseAddressFragment", "", "", "", "void"), 131);
        chooseFinishedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "chooseFinished", "com.bramenia.tutor.module.address.ChooseAddressFragment", "boolean", "needModify", "", "void"), 143);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.address.ChooseAddressFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 153);
    }

    final void doOnCreate(Bundle savedInstanceState, JoinPoint joinPoint) {
        // The presenter is created first so that any code reached from super.onCreate finds it
        // set.
        presenter = new AddressPicker(this, new RegionRepository());
        super.onCreate(savedInstanceState);
    }

    /**
     * Follows the same join point and closure pattern as onCreate, with the inflater, root view
     * and saved state in the state array.
     */
    @Override
    protected void setupView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupViewJoinPoint, this, this, new Object[]{inflater, rootView, savedInstanceState});
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, inflater, rootView, savedInstanceState, joinPoint};
            aspect.weaveTutor(new OnCreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A static method cannot call super, so it reaches the base setupView through superSetupView.
     */
    static final void doSetupView(ChooseAddressFragment fragment, LayoutInflater inflater, View rootView, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superSetupView(inflater, rootView, savedInstanceState);
        // The list is bound to its adapter and click listener before the presenter is asked for
        // data.
        fragment.listView = (ListView) fragment.findViewById2(ChooseAddressRes.IdRes.tutor_list);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.listView.setOnItemClickListener(fragment);
        fragment.listView.setClickable(true);
        fragment.presenter.refreshPath();
        // The loading dialog opened here is dismissed later in doRenderList or errorFinish.
        fragment.showStatusDialog("读取数据中...");
        fragment.presenter.loadItems();
    }

    private static JoinPoint.StaticPart setupViewJoinPoint;
    private static JoinPoint.StaticPart errorFinishJoinPoint;

    /**
     * The state array holds only the receiver and the join point.
     */
    @Override
    public void showEmpty() {
        try {
            JoinPoint joinPoint = Factory.makeJP(errorFinishJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            aspect.weaveTutor(new OnDetachClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike doChooseFinished, this path sets no result before finishing the screen.
     */
    static final void errorFinish(ChooseAddressFragment fragment, JoinPoint joinPoint) {
        ToastUtils.showToast(fragment, "获取地址信息失败！请稍后再试...");
        fragment.dismissStatusDialog();
        fragment.finishWithAnimation();
    }

    private static JoinPoint.StaticPart getLayoutResIdJoinPoint;

    @Override
    protected int getLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLayoutResIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            // Conversions.intValue unboxes the Object that weaveTutor returns into the layout id.
            return Conversions.intValue(aspect.weaveTutor(new GetIntResultClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int doGetLayoutResId(ChooseAddressFragment fragment, JoinPoint joinPoint) {
        return ChooseAddressRes.LayoutRes.tutor_fragment_choose_address;
    }

    private static JoinPoint.StaticPart interceptOnBackPressedJoinPoint;

    /**
     * Conversions.booleanValue unboxes the answer; the value that comes back decides whether the
     * back press is consumed.
     */
    @Override
    public boolean interceptBackPress() {
        try {
            JoinPoint joinPoint = Factory.makeJP(interceptOnBackPressedJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            return Conversions.booleanValue(aspect.weaveTutor(new GetBooleanResultClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final boolean doInterceptOnBackPressed(ChooseAddressFragment fragment, JoinPoint joinPoint) {
        // Back always finishes through showLeaf(false), so the caller gets RESULT_OK with an
        // Intent that has no area list.
        fragment.showLeaf(false);
        return true;
    }

    private static JoinPoint.StaticPart setHeaderContentByStepJoinPoint;
    private static JoinPoint.StaticPart setHeaderContentByCurrentChoiceJoinPoint;

    /**
     * The state order (this, choices, join point) must match what SetHeaderClosure.run casts.
     */
    @Override
    public void showPath(List<String> currentChoices) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setHeaderContentByCurrentChoiceJoinPoint, this, this, currentChoices);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, currentChoices, joinPoint};
            aspect.weaveTutor(new SetHeaderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the choices into one header line: the first is followed by the province suffix and a
     * space, every later one by a space. For [A, B, C] the header reads "A省 B C " with a trailing
     * space. A null or empty list shows stepTitles[0] instead.
     */
    static final void doSetHeaderContent(ChooseAddressFragment fragment, List<String> choices, JoinPoint joinPoint) {
        if (choices == null || choices.size() == 0) {
            fragment.setTextString(ChooseAddressRes.IdRes.tutor_choose_address_header, stepTitles[0]);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < choices.size(); i++) {
            builder.append(choices.get(i));
            if (i == 0) {
                builder.append("省 ");
            } else {
                builder.append(" ");
            }
        }
        fragment.setTextString(ChooseAddressRes.IdRes.tutor_choose_address_header, builder.toString());
    }

    private static JoinPoint.StaticPart renderListJoinPoint;

    @Override
    public void showItems() {
        try {
            JoinPoint joinPoint = Factory.makeJP(renderListJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            aspect.weaveTutor(new RenderListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dismisses the loading dialog, then redraws the list. notifyDataSetChanged makes the adapter
     * re-read the presenter, and setSelection(0) scrolls back to the top, so each new list starts
     * at its first row.
     */
    static final void doRenderList(ChooseAddressFragment fragment, JoinPoint joinPoint) {
        fragment.dismissStatusDialog();
        if (fragment.listView != null) {
            fragment.listView.invalidate();
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setSelection(0);
        }
    }

    private static JoinPoint.StaticPart chooseFinishedJoinPoint;

    @Override
    public void showLeaf(boolean needModify) {
        try {
            // needModify is boxed with Conversions.booleanObject because the join point arguments
            // and the state array hold Objects.
            JoinPoint joinPoint = Factory.makeJP(chooseFinishedJoinPoint, this, this, Conversions.booleanObject(needModify));
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Conversions.booleanObject(needModify), joinPoint};
            aspect.weaveTutor(new ChooseFinishedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The chosen path names are attached only when needModify is true.
     */
    static final void doChooseFinished(ChooseAddressFragment fragment, boolean needModify, JoinPoint joinPoint) {
        // The result is RESULT_OK in both cases. A caller tells the two apart by whether the
        // "area" string list extra, read from presenter.getPathNames at finish time, is present.
        Intent intent = new Intent();
        if (needModify) {
            intent.putStringArrayListExtra("area", fragment.presenter.getPathNames());
        }
        fragment.setResultAndFinish(Activity.RESULT_OK, intent);
    }

    private static JoinPoint.StaticPart onItemClickJoinPoint;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Position and id are boxed here; ItemClickClosure unboxes them at state indices 3 and
            // 4.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.weaveTutor(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void doOnItemClick(ChooseAddressFragment fragment, AdapterView<?> adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // Only the position reaches the presenter. The id adds nothing, because getItemId makes it
        // equal to the position.
        fragment.presenter.selectItem(position);
    }

    private static JoinPoint.StaticPart onDestroyJoinPoint;

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            // The state array holds only the receiver and the join point, which DestroyClosure
            // reads at indices 0 and 1.
            aspect.weaveTutor(new DestroyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    final void doOnDestroy(JoinPoint joinPoint) {
        // The detach comes before the base onDestroy, the reverse of doOnCreate, which creates the
        // presenter before its base call.
        presenter.detach();
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the throwable propagates
        // unchanged. The return type lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }

    private void superSetupView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        // Gives static doSetupView a way to reach PresenterFragment's setupView.
        super.setupView(inflater, rootView, savedInstanceState);
    }
}
