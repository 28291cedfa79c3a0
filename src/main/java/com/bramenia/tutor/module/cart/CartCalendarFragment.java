/*
 * Shows a cart's lessons on a calendar, with an agenda list for the selected day and a status
 * line. onCreate builds a CartCalendarPresenter from the pre-selected variants in the fragment
 * arguments, and onCreateView attaches this fragment to it and asks for a refresh. The presenter
 * then calls back through showDailySchedules, showAgendaItems, renderStatus, showLoading,
 * showContent and showError. Each lifecycle and callback method builds an AspectJ join point and
 * passes it to TutorAspect's around advice, and the body runs in a matching static ...Impl method
 * that receives the fragment as its first argument. selectedSchedule is saved and restored across
 * recreation and is reselected after the calendar lays out. setupHead and setupBody must have run
 * before showDailySchedules, because it uses titleNavigation and calendarView.
 */
package com.bramenia.tutor.module.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.LoadingFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.calendar.BaseDailySchedule;
import com.bramenia.tutor.infra.calendar.CalendarView;
import com.bramenia.tutor.infra.calendar.DailyCellView;
import com.bramenia.tutor.infra.legacy.padding.ViewPaddingKt;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.model.CartAgendaListItem;
import com.bramenia.tutor.module.cart.model.CartDailySchedule;
import com.bramenia.tutor.module.cart.ui.CartAgendaItemView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the view side of CartContract, and fills the LoadingFragment head and body with a
 * title bar, a calendar and an agenda list.
 */
public class CartCalendarFragment extends LoadingFragment implements CartContract.CartView {
    // Static parts of the woven join points, filled in by initJoinPoints()
    private static JoinPoint.StaticPart JP_RENDER_STATUS;
    private static JoinPoint.StaticPart JP_RENDER_CALENDAR;
    private static JoinPoint.StaticPart JP_ON_CALENDAR_ITEM_CLICKED;
    private static JoinPoint.StaticPart JP_SHOW_AGENDA_LIST;
    private static JoinPoint.StaticPart JP_INIT_LOAD;
    private static JoinPoint.StaticPart JP_CREATE_BUNDLE;
    private static JoinPoint.StaticPart JP_ON_CREATE;
    private static JoinPoint.StaticPart JP_ON_SAVE_INSTANCE_STATE;
    private static JoinPoint.StaticPart JP_ON_CREATE_VIEW;
    private static JoinPoint.StaticPart JP_ON_DESTROY_VIEW;
    private static JoinPoint.StaticPart JP_SHOW_LOADING;
    private static JoinPoint.StaticPart JP_DISMISS_LOADING;
    private static JoinPoint.StaticPart JP_SHOW_ERROR;
    private static JoinPoint.StaticPart JP_SETUP_HEAD;
    private static JoinPoint.StaticPart JP_GOTO_TODAY;
    private static JoinPoint.StaticPart JP_GET_BODY_LAYOUT_ID;
    private static JoinPoint.StaticPart JP_SETUP_BODY;
    /**
     * Prefix for the two bundle keys below, so they cannot clash with keys that other classes put
     * in the same bundle.
     */
    private static final String SIMPLE_CLASS_NAME;
    /**
     * Key under which createBundle stores the variant list and onCreateImpl reads it back.
     */
    private static final String ARG_PRE_SELECTED_VARIANTS;
    /**
     * Key under which selectedSchedule is written to the saved state and read back in
     * onCreateImpl.
     */
    private static final String KEY_SCHEDULE_TO_RESTORE;
    /**
     * Built in onCreateImpl and null until then, which is why initLoadImpl checks it before use.
     */
    private CartContract.CartPresenter presenter;
    private TextView statusView;
    /**
     * The last day the user tapped, or the day restored from saved state; it may be null, and
     * showDailySchedules then falls back to its selectedIndex.
     */
    BaseDailySchedule selectedSchedule;
    /**
     * Assigned in setupBodyImpl; gotoToday and showDailySchedules dereference it, so they need
     * setupBody to have run first.
     */
    CalendarView calendarView;
    /**
     * Created lazily on the first non-empty agenda list, then reused for every later list.
     */
    private ListDataAdapter agendaAdapter;
    private ListView episodesListView;
    private TitleNavigation titleNavigation;
    /**
     * Shown in place of the agenda list when a day has no items.
     */
    private View emptyView;

    /**
     * Wraps createBundleImpl in TutorAspect's around advice; the arguments and the join point go
     * to the closure in a state array.
     */
    public static Bundle createBundle(ArrayList<ProductVariant> preSelectedVariants) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(JP_CREATE_BUNDLE, null, null, preSelectedVariants);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {preSelectedVariants, joinPoint};
        return (Bundle) aspect.aroundMethodExecution(new CartCalendarCreateBundleClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * The list is stored as a Serializable, and onCreateImpl reads it back as a plain List under
     * the same key.
     */
    static final Bundle createBundleImpl(ArrayList preSelectedVariants, JoinPoint joinPoint) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(CartCalendarFragment.ARG_PRE_SELECTED_VARIANTS, preSelectedVariants);
        return bundle;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // The join point carries this fragment as both this and target, plus the saved-state
            // bundle as its single argument.
            JoinPoint joinPoint = Factory.makeJP(JP_ON_CREATE, this, this, savedInstanceState);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeABundle(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler
            // accept a path that ends without a return.
            throw rethrow(throwable);
        }
    }

    /**
     * Calls super first, then restores the selection, and builds a new presenter on every
     * creation. getArguments must be non-null, so the fragment has to be created with a bundle
     * such as the one from createBundle.
     */
    static final void onCreateImpl(final CartCalendarFragment cartCalendarFragment, Bundle savedInstanceState, final JoinPoint joinPoint) {
        cartCalendarFragment.superOnCreate(savedInstanceState);
        // There is no saved state on first creation, so selectedSchedule keeps its null default.
        if (savedInstanceState != null) {
            cartCalendarFragment.selectedSchedule = (BaseDailySchedule) savedInstanceState.getSerializable(CartCalendarFragment.KEY_SCHEDULE_TO_RESTORE);
        }
        List preSelectedVariants = (List) cartCalendarFragment.getArguments().getSerializable(CartCalendarFragment.ARG_PRE_SELECTED_VARIANTS);
        // The repository is given this fragment, and the presenter gets the variant list exactly
        // as it was read from the arguments.
        cartCalendarFragment.presenter = new CartCalendarPresenter(preSelectedVariants, new CartLessonRepository(cartCalendarFragment));
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_SAVE_INSTANCE_STATE, this, this, bundle);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, bundle, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeBBundle(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The selection may be null; onCreateImpl then restores null, and the next showDailySchedules
     * selects dailySchedules.get(selectedIndex) instead.
     */
    static final void onSaveInstanceStateImpl(final CartCalendarFragment cartCalendarFragment, final Bundle savedInstanceState, final JoinPoint joinPoint) {
        cartCalendarFragment.superOnSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(CartCalendarFragment.KEY_SCHEDULE_TO_RESTORE, cartCalendarFragment.selectedSchedule);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_CREATE_VIEW, this, this, new Object[] { layoutInflater, viewGroup, bundle });
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, layoutInflater, viewGroup, bundle, joinPoint};
            return (View) aspect.aroundMethodExecution(new CartFragmentInvokeCreateView(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The view is inflated by super, then this fragment is attached to the presenter before
     * refresh is requested.
     */
    static final View onCreateViewImpl(final CartCalendarFragment cartCalendarFragment, final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle, final JoinPoint joinPoint) {
        final View onCreateView = cartCalendarFragment.superOnCreateView(layoutInflater, viewGroup, bundle);
        cartCalendarFragment.presenter.attachView(cartCalendarFragment);
        cartCalendarFragment.presenter.refresh();
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_DESTROY_VIEW, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeA(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Detaches from the presenter before super tears down the views, so the presenter stops
     * calling into views that are going away.
     */
    static final void onDestroyViewImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        cartCalendarFragment.presenter.detachView(cartCalendarFragment);
        cartCalendarFragment.superOnDestroyView();
    }

    @Override
    public void showLoading() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_LOADING, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundMethodExecution(new CartCalendarShowLoadingClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Switches to LoadingFragment's initial loading state.
     */
    static final void showLoadingImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        cartCalendarFragment.showInitLoadingState();
    }

    @Override
    public void showContent() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DISMISS_LOADING, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeC(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * showContent ends in LoadingFragment.reload().
     */
    static final void dismissLoadingImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        cartCalendarFragment.reload();
    }

    @Override
    public void showError(final NetApiException error) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_ERROR, this, this, error);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, error, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeANetError(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The exception is not inspected; every error shows the same load-error state.
     */
    static final void showErrorImpl(final CartCalendarFragment cartCalendarFragment, final NetApiException ex, final JoinPoint joinPoint) {
        cartCalendarFragment.showLoadError();
    }

    @Override
    protected void setupHead(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SETUP_HEAD, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeAView(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Creates the title bar with an empty title and a right-hand "today" button that starts
     * hidden. renderCalendarImpl shows it once schedules are set, so it cannot be tapped before
     * the calendar has data.
     */
    static final void setupHeadImpl(final CartCalendarFragment cartCalendarFragment, final View view, final JoinPoint joinPoint) {
        cartCalendarFragment.titleNavigation = TitleNavigationFactory.create(cartCalendarFragment);
        // The Kotlin Function1 listener must return Unit, so the inner method returns
        // Unit.INSTANCE after delegating.
        cartCalendarFragment.titleNavigation.setTitle("").setRightTextRes(AppResources.StringRes.tutor_today).hideRight().setBottomDividerVisible(false).setOnRightClickListener(new Function1() {
            @Override
            public Object invoke(Object view) {
                return onGotoTodayClicked((View) view);
            }

            public Unit onGotoTodayClicked(final View view) {
                cartCalendarFragment.gotoToday();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Package-private; only the title bar's right-click listener calls it.
     */
    final void gotoToday() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GOTO_TODAY, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundMethodExecution(new CartCalendarGotoTodayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void gotoTodayImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        cartCalendarFragment.calendarView.selectToday(true);
    }

    @Override
    protected int getBodyLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_BODY_LAYOUT_ID, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The advice returns an Object, so Conversions.intValue unboxes it back into the
            // layout id.
            return Conversions.intValue(aspect.aroundMethodExecution(new CartFragmentInvokeIntE(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int getBodyLayoutIdImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        // This layout must contain the calendar_status, calendarView, tutor_episodes_list and
        // tutor_empty ids that setupBodyImpl looks up.
        return AppResources.LayoutRes.tutor_cart_fragment_calendar;
    }

    @Override
    protected void setupBody(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SETUP_BODY, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeBView(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets super set up first, then finds the child views and installs the calendar's bind and
     * click callbacks.
     */
    static final void setupBodyImpl(final CartCalendarFragment cartCalendarFragment, final View view, final JoinPoint joinPoint) {
        cartCalendarFragment.superSetupBody(view);
        cartCalendarFragment.statusView = (TextView) view.findViewById(AppResources.IdRes.calendar_status);
        cartCalendarFragment.calendarView = (CalendarView) view.findViewById(AppResources.IdRes.calendarView);
        // Colours each day's indicator by priority: conflicted episodes first, then pre-selected
        // ones, then gray. Cells whose schedule is not a CartDailySchedule are left unchanged.
        cartCalendarFragment.calendarView.setOnBindDailyCellView(new Function2() {
            @Override
            public Object invoke(Object cellView, Object schedule) {
                return colorCellIndicator((DailyCellView) cellView, (BaseDailySchedule) schedule);
            }

            public Unit colorCellIndicator(final DailyCellView dailyCellView, final BaseDailySchedule baseDailySchedule) {
                if (baseDailySchedule instanceof CartDailySchedule) {
                    final CartDailySchedule cartDailySchedule = (CartDailySchedule) baseDailySchedule;
                    int color;
                    // A day with both conflicted and pre-selected episodes gets C017, because the
                    // conflict check runs first.
                    if (cartDailySchedule.hasAnyConflictedEpisodes()) {
                        color = ResourceUtils.getColor(AppResources.ColorRes.tutor_color_std_C017);
                    }
                    else if (cartDailySchedule.hasAnyPreSelectedEpisodes()) {
                        color = ResourceUtils.getColor(AppResources.ColorRes.tutor_color_std_C018);
                    }
                    else {
                        color = ResourceUtils.getColor(AppResources.ColorRes.tutor_color_std_Gray_06);
                    }
                    dailyCellView.setIndicatorColor(color);
                }
                return Unit.INSTANCE;
            }
        });
        // Only days backed by a CartDailySchedule are forwarded; taps on any other cell do
        // nothing.
        cartCalendarFragment.calendarView.setOnDailyCellClick(new Function1() {
            @Override
            public Object invoke(Object cellView) {
                return onDailyCellClicked((DailyCellView) cellView);
            }

            public Unit onDailyCellClicked(final DailyCellView dailyCellView) {
                if (dailyCellView.getDailySchedule() instanceof CartDailySchedule) {
                    cartCalendarFragment.onCalendarItemClicked((CartDailySchedule) dailyCellView.getDailySchedule());
                }
                return Unit.INSTANCE;
            }
        });
        cartCalendarFragment.episodesListView = (ListView) view.findViewById(AppResources.IdRes.tutor_episodes_list);
        // Adds 32 dp of bottom padding to the agenda list, converted to pixels for the current
        // screen density.
        ViewPaddingKt.setBottomPadding(cartCalendarFragment.episodesListView, DimensionKt.dpToPx(32));
        cartCalendarFragment.emptyView = view.findViewById(AppResources.IdRes.tutor_empty);
    }

    /**
     * The static Impl methods cannot use super, so this instance method exposes the superclass
     * call.
     */
    private void superSetupBody(final View view) {
        super.setupBody(view);
    }

    @Override
    public void renderStatus(final String status) {
        try {
            // The status string is the join point's only argument.
            JoinPoint joinPoint = Factory.makeJP(JP_RENDER_STATUS, this, this, status);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, status, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeAString(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Once shown, the status line is not hidden again by this class.
     */
    static final void renderStatusImpl(final CartCalendarFragment cartCalendarFragment, final String text, final JoinPoint joinPoint) {
        cartCalendarFragment.statusView.setVisibility(View.VISIBLE);
        cartCalendarFragment.statusView.setText(text);
    }

    @Override
    public void showDailySchedules(final List<CartDailySchedule> dailySchedules, final long startTime, final long endTime, final int selectedIndex) {
        try {
            // The primitive arguments are boxed with Conversions, because a join point and its
            // closure state hold only Objects.
            JoinPoint joinPoint = Factory.makeJP(JP_RENDER_CALENDAR, this, this, new Object[] { dailySchedules, Conversions.longObject(startTime), Conversions.longObject(endTime), Conversions.intObject(selectedIndex) });
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, dailySchedules, Conversions.longObject(startTime), Conversions.longObject(endTime), Conversions.intObject(selectedIndex), joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeAListLongs(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * selectedIndex is used as an index into dailySchedules. It must lie in
     * 0..dailySchedules.size()-1 whenever there is no restorable selection, so an empty list with
     * no prior selection would throw inside the layout callback.
     */
    static final void renderCalendarImpl(final CartCalendarFragment cartCalendarFragment, final List dailySchedules, final long startTime, final long endTime, final int selectedIndex, final JoinPoint joinPoint) {
        // Reveals the "today" button now that there are schedules to move to.
        cartCalendarFragment.titleNavigation.showRight();
        cartCalendarFragment.calendarView.setSchedules(dailySchedules);
        // Selection waits for the next global layout pass after setSchedules, and the listener
        // removes itself first, so each call selects once.
        cartCalendarFragment.calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cartCalendarFragment.calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // keep the restored selection if it can still be selected, else select the given index
                if (cartCalendarFragment.selectedSchedule == null || !cartCalendarFragment.calendarView.selectSchedule(cartCalendarFragment.selectedSchedule, false)) {
                    cartCalendarFragment.calendarView.selectSchedule((BaseDailySchedule) dailySchedules.get(selectedIndex), false);
                }
            }
        });
    }

    /**
     * Private; only the daily-cell click listener set up in setupBodyImpl calls it.
     */
    private void onCalendarItemClicked(final CartDailySchedule cartDailySchedule) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_CALENDAR_ITEM_CLICKED, this, this, cartDailySchedule);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, cartDailySchedule, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeASchedule(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onCalendarItemClickedImpl(final CartCalendarFragment cartCalendarFragment, final CartDailySchedule selectedSchedule, final JoinPoint joinPoint) {
        // Stored before notifying the presenter, so it is saved with the instance state and
        // reselected by the next showDailySchedules.
        cartCalendarFragment.selectedSchedule = selectedSchedule;
        cartCalendarFragment.presenter.selectSchedule(selectedSchedule);
    }

    @Override
    public void showAgendaItems(final List<CartAgendaListItem> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_AGENDA_LIST, this, this, list);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, list, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeAList(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null or empty list shows the empty view and leaves the adapter untouched.
     */
    static final void showAgendaListInCurrentDateImpl(final CartCalendarFragment cartCalendarFragment, final List items, final JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(items)) {
            cartCalendarFragment.episodesListView.setVisibility(View.GONE);
            cartCalendarFragment.emptyView.setVisibility(View.VISIBLE);
        }
        else {
            cartCalendarFragment.episodesListView.setVisibility(View.VISIBLE);
            cartCalendarFragment.emptyView.setVisibility(View.GONE);
            // Creating the adapter only once avoids resetting the ListView on every day change;
            // later calls just swap the items.
            if (cartCalendarFragment.agendaAdapter == null) {
                cartCalendarFragment.agendaAdapter = new ListDataAdapter() {
                    @Override
                    public View getView(final int position, final View convertView, final ViewGroup parent) {
                        final CartAgendaListItem cartAgendaListItem = (CartAgendaListItem) this.getItem(position);
                        CartAgendaItemView cartAgendaItemView;
                        // A recycled row is reused only if it is already a CartAgendaItemView;
                        // otherwise a new row is built from the parent's context.
                        if (convertView instanceof CartAgendaItemView) {
                            cartAgendaItemView = (CartAgendaItemView) convertView;
                        }
                        else {
                            cartAgendaItemView = new CartAgendaItemView(parent.getContext());
                        }
                        cartAgendaItemView.setCartAgendaListItem(cartAgendaListItem);
                        return cartAgendaItemView;
                    }
                };
                cartCalendarFragment.episodesListView.setAdapter(cartCalendarFragment.agendaAdapter);
            }
            cartCalendarFragment.agendaAdapter.setItems(items);
            // Scrolls back to the first row, so a newly selected day does not keep the previous
            // day's scroll offset.
            cartCalendarFragment.episodesListView.setSelectionFromTop(0, 0);
        }
    }

    @Override
    protected void initLoad() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_INIT_LOAD, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundMethodExecution(new CartFragmentInvokeF(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * presenter is set only in onCreateImpl, so a call before that does nothing.
     */
    static final void initLoadImpl(final CartCalendarFragment cartCalendarFragment, final JoinPoint joinPoint) {
        if (cartCalendarFragment.presenter != null) {
            cartCalendarFragment.presenter.refresh();
        }
    }

    static {
        // The join-point static parts must exist before any wrapped method builds a join point, so
        // they are created first in the static initialiser.
        CartCalendarFragment.initJoinPoints();
        SIMPLE_CLASS_NAME = CartCalendarFragment.class.getSimpleName();
        // With the simple class name "CartCalendarFragment", this key becomes
        // "CartCalendarFragment.ARG_PRE_SELECTED_VARIANTS".
        ARG_PRE_SELECTED_VARIANTS = CartCalendarFragment.SIMPLE_CLASS_NAME + ".ARG_PRE_SELECTED_VARIANTS";
        KEY_SCHEDULE_TO_RESTORE = CartCalendarFragment.SIMPLE_CLASS_NAME + ".KEY_SCHEDULE_TO_RESTORE";
    }

    private static void initJoinPoints() {
        // One Factory builds the static part of every join point here, each a method-execution
        // described by the signature strings given.
        final Factory factory = new Factory("CartCalendarFragment.java", CartCalendarFragment.class);
        JP_CREATE_BUNDLE = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createBundle", "com.bramenia.tutor.module.cart.CartCalendarFragment", "java.util.ArrayList", "preSelectedLessonIds", "", "android.os.Bundle"), 48);
        JP_ON_CREATE = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.cart.CartCalendarFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        JP_GET_BODY_LAYOUT_ID = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBodyLayoutId", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "int"), 133);
        JP_SETUP_BODY = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupBody", "com.bramenia.tutor.module.cart.CartCalendarFragment", "android.view.View", "body", "", "void"), 138);
        JP_RENDER_STATUS = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renderStatus", "com.bramenia.tutor.module.cart.CartCalendarFragment", "java.lang.String", "status", "", "void"), 176);
        JP_RENDER_CALENDAR = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renderCalendar", "com.bramenia.tutor.module.cart.CartCalendarFragment", "java.util.List:long:long:int", "scheduleList:startDate:endDate:selectedIndex", "", "void"), 183);
        JP_ON_CALENDAR_ITEM_CLICKED = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onCalendarItemClicked", "com.bramenia.tutor.module.cart.CartCalendarFragment", "com.bramenia.tutor.module.cart.model.CartDailySchedule", "schedule", "", "void"), 197);
        JP_SHOW_AGENDA_LIST = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showAgendaListInCurrentDate", "com.bramenia.tutor.module.cart.CartCalendarFragment", "java.util.List", "agendaList", "", "void"), 203);
        JP_INIT_LOAD = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initLoad", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "void"), 235);
        JP_ON_SAVE_INSTANCE_STATE = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "com.bramenia.tutor.module.cart.CartCalendarFragment", "android.os.Bundle", "outState", "", "void"), 78);
        JP_ON_CREATE_VIEW = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.bramenia.tutor.module.cart.CartCalendarFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 84);
        JP_ON_DESTROY_VIEW = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroyView", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "void"), 92);
        JP_SHOW_LOADING = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showLoading", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "void"), 98);
        JP_DISMISS_LOADING = factory.makeSJP("method-execution", factory.makeMethodSig("1", "dismissLoading", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "void"), 103);
        JP_SHOW_ERROR = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showError", "com.bramenia.tutor.module.cart.CartCalendarFragment", "com.bramenia.tutor.infra.api.base.NetApiException", "error", "", "void"), 108);
        JP_SETUP_HEAD = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.cart.CartCalendarFragment", "android.view.View", "head", "", "void"), 113);
        JP_GOTO_TODAY = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoToday", "com.bramenia.tutor.module.cart.CartCalendarFragment", "", "", "", "void"), 128);
    }

    // Lets a checked Throwable from the aspect pass through methods that do not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable propagates
        // unchanged, even if it is a checked exception.
        throw (T) thrown;
    }

    /**
     * This and the following super... helpers exist because the static Impl methods cannot call
     * super on the fragment that is passed to them.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private View superOnCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    private void superOnDestroyView() {
        super.onDestroyView();
    }
}
