/*
 * Shows a month calendar of course schedules with the agenda of the selected day listed below it.
 * The wrapper methods build an AspectJ JoinPoint and hand a closure holding their arguments to
 * TutorAspect.weaveTutor, while the static methods ending in Impl hold the bodies. setupHead hides
 * and disables the right title action, setupBody wires the list and the calendar, and setupView
 * starts the first fetch through ProductApi. A refreshed EpisodeCalendar reaches setCalendarImpl,
 * which fills the calendar and, after the next layout, reselects selectedSchedule or today, while
 * onCalendarItemClickedImpl stores a chosen day and refills the agenda. selectedSchedule survives
 * recreation through the saved-state bundle, and an activity result with requestCode 107 triggers
 * a refetch gated by needsRefresh.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.vallenix.tutor.base.fragment.LoadingFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.calendar.BaseDailySchedule;
import com.bramenia.tutor.infra.calendar.CalendarView;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.legacy.padding.ViewPaddingKt;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.module.mycourse.MyCourseResources;
import com.bramenia.tutor.module.mycourse.api.ProductApi;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyCourseCalendarFragment extends LoadingFragment {
    /**
     * Each descriptor stays null until the static block runs initStaticParts; the matching wrapper
     * method passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart logMonthSwitchSJP = null;
    private static JoinPoint.StaticPart logMonthSlideSJP = null;
    private static JoinPoint.StaticPart setupViewSJP = null;
    private static JoinPoint.StaticPart initLoadSJP = null;
    private static JoinPoint.StaticPart refreshSJP = null;
    private static JoinPoint.StaticPart setCalendarSJP = null;
    private static JoinPoint.StaticPart onCalendarItemClickedSJP = null;
    private static JoinPoint.StaticPart onActivityResultSJP = null;
    private static JoinPoint.StaticPart createBundleSJP = null;
    private static JoinPoint.StaticPart onCreateSJP = null;
    private static JoinPoint.StaticPart onSaveInstanceStateSJP = null;
    private static JoinPoint.StaticPart setupHeadSJP = null;
    private static JoinPoint.StaticPart gotoTodaySJP = null;
    private static JoinPoint.StaticPart getBodyLayoutIdSJP = null;
    private static JoinPoint.StaticPart setupBodySJP = null;
    private static JoinPoint.StaticPart logDayItemClickSJP = null;
    private static final String CLASS_NAME;
    private static final String KEY_SCHEDULE_TO_RESTORE;
    private static final String IS_MENTOR_VIEW_KEY;
    /**
     * Package-private and read directly by EpisodeCalendarErrorListener; it is created in
     * setupHeadImpl, so it is null before setupHead runs.
     */
    TitleNavigation titleNavigation1;
    /**
     * Created in setupBodyImpl; onCalendarItemClickedImpl replaces its items and checks isEmpty to
     * choose between the list and the empty view.
     */
    ListDataAdapter agendaAdapter;
    /**
     * Shared with ScrollToSelectedListener, which selects a day on it after layout.
     */
    CalendarView calendarView;
    private ListView episodesList;
    private View emptyView;
    /**
     * The day whose agenda is shown, a StudentDailySchedule or null; it is saved in
     * onSaveInstanceState, restored in onCreate and reselected by ScrollToSelectedListener once
     * new schedules arrive.
     */
    BaseDailySchedule selectedSchedule;
    /**
     * Read from the fragment arguments in onCreate with a false default, and sent with each
     * getCalendar request.
     */
    private boolean isMentorView;
    private ProductApi calendarApi = new ProductApi(this);
    /**
     * Set by gotoTodayImpl and cleared by the next onCalendarItemClickedImpl, so that selection is
     * not logged as a day click.
     */
    private boolean jumpingToToday = false;
    /**
     * True until the first onCalendarItemClickedImpl call, which skips logging and clears it.
     */
    private boolean firstBind = true;
    private FrogLogger frogLogger = FrogLoggers.create("calendar");
    /**
     * Gate for refreshImpl: while it is false, results with requestCode 107 fetch nothing.
     */
    boolean needsRefresh = false;

    static {
        // This must follow the null field initializers above, because static initializers run in
        // textual order; run before them, the built parts would be overwritten with null.
        initStaticParts();
        CLASS_NAME = MyCourseCalendarFragment.class.getSimpleName();
        // Keys are prefixed with the simple class name, so this one is
        // "MyCourseCalendarFragment.KEY_SCHEDULE_TO_RESTORE".
        KEY_SCHEDULE_TO_RESTORE = CLASS_NAME + ".KEY_SCHEDULE_TO_RESTORE";
        IS_MENTOR_VIEW_KEY = CLASS_NAME + ".KEY_IS_MENTOR_VIEW";
    }

    // Join point descriptors for every woven method of this fragment.
    private static void initStaticParts() {
        // Each signature below gives the declaring type, colon-separated parameter types and
        // names, and the return type as strings, so a parameter change in a woven method must be
        // mirrored here.
        Factory factory = new Factory("MyCourseCalendarFragment.java", MyCourseCalendarFragment.class);
        createBundleSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createBundle",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "boolean", "isMentorView", "",
                "android.os.Bundle"), 88);
        onCreateSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 95);
        setupViewSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 238);
        initLoadSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initLoad",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "", "", "", "void"), 246);
        refreshSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refresh",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "", "", "", "void"), 271);
        setCalendarSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setCalendar",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment",
                "com.bramenia.tutor.module.mycourse.calendar.EpisodeCalendar", "schedule", "", "void"), 290);
        onCalendarItemClickedSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onCalendarItemClicked",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment",
                "com.bramenia.tutor.infra.calendar.BaseDailySchedule", "schedule", "", "void"), 306);
        onActivityResultSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment",
                "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 330);
        onSaveInstanceStateSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSaveInstanceState",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "android.os.Bundle",
                "outState", "", "void"), 106);
        setupHeadSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupHead",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "android.view.View", "head",
                "", "void"), 112);
        gotoTodaySJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoToday",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "", "", "", "void"), 127);
        getBodyLayoutIdSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getBodyLayoutId",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "", "", "", "int"), 134);
        setupBodySJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupBody",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "android.view.View", "body",
                "", "void"), 139);
        logDayItemClickSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "logDayItemClick",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment",
                "com.bramenia.tutor.infra.calendar.BaseDailySchedule", "schedule", "", "void"), 222);
        logMonthSwitchSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "logMonthSwitch",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "boolean", "nextMonth", "",
                "void"), 229);
        logMonthSlideSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "logMonthSlide",
                "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment", "boolean", "nextMonth", "",
                "void"), 233);
    }

    /**
     * Static bridge that lets other classes in this package call the private
     * onCalendarItemClicked.
     */
    static void access$6100(MyCourseCalendarFragment fragment, BaseDailySchedule schedule) {
        fragment.onCalendarItemClicked(schedule);
    }

    /**
     * Static bridge to the private setCalendar, called by EpisodeCalendarSuccessListener.
     */
    static void access$6200(MyCourseCalendarFragment fragment, EpisodeCalendar calendar) {
        fragment.setCalendar(calendar);
    }

    /**
     * Static bridge that lets other classes in this package call the private logMonthSwitch.
     */
    static void access$6800(MyCourseCalendarFragment fragment, boolean nextMonth) {
        fragment.logMonthSwitch(nextMonth);
    }

    /**
     * Builds the argument bundle that onCreateImpl reads back; the boolean is boxed for the join
     * point and the closure, and the woven result is cast back to Bundle. Unlike the other
     * wrappers, it declares Throwable instead of rethrowing it.
     */
    public static Bundle createBundle(boolean isMentorView) throws Throwable {
        JoinPoint point = Factory.makeJP(createBundleSJP, null, null, Conversions.booleanObject(isMentorView));
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {Conversions.booleanObject(isMentorView), point};
        return (Bundle) aspect.weaveTutor(new BooleanReturnClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * For example, createBundle(true) yields a bundle in which onCreateImpl finds isMentorView
     * true.
     */
    static final Bundle createBundleImpl(boolean isMentorView, JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MENTOR_VIEW_KEY, isMentorView);
        return bundle;
    }

    /**
     * Runs the superclass onCreate before reading the mode from the arguments, falling back to the
     * false default passed here.
     */
    static final void onCreateImpl(MyCourseCalendarFragment fragment, Bundle bundle, JoinPoint point) {
        fragment.callSuperOnCreate(bundle);
        fragment.isMentorView = ArgumentHelper.getBoolean(fragment.getArguments(), IS_MENTOR_VIEW_KEY, false);
        // A null bundle means a first creation, so selectedSchedule stays null and
        // ScrollToSelectedListener later falls back to today.
        if (bundle != null) {
            fragment.selectedSchedule = (BaseDailySchedule) bundle.getSerializable(KEY_SCHEDULE_TO_RESTORE);
        }
        // Logs a pageView event on each creation, recreation from saved state included.
        fragment.frogLogger.event(new String[]{"pageView"});
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onCreateSJP, this, this, bundle);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, bundle, point};
            aspect.weaveTutor(new BundleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyRethrow throws the caught Throwable itself, so checked exceptions leave
            // unwrapped; the outer throw only marks this path as ending for Java's flow checks.
            throw sneakyRethrow(thrown);
        }
    }

    static final void onSaveInstanceStateImpl(MyCourseCalendarFragment fragment, Bundle bundle, JoinPoint point) {
        fragment.callSuperOnSaveInstanceState(bundle);
        // Saves the selection, possibly null, for onCreateImpl to restore when the fragment is
        // recreated.
        bundle.putSerializable(KEY_SCHEDULE_TO_RESTORE, fragment.selectedSchedule);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onSaveInstanceStateSJP, this, this, bundle);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, bundle, point};
            aspect.weaveTutor(new BundleActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void setupHeadImpl(MyCourseCalendarFragment fragment, View view, JoinPoint point) {
        // The right action starts hidden and disabled with the tutor_today text; setCalendarImpl
        // shows and enables it once data arrives, and EpisodeCalendarErrorListener hides it again
        // when the first load fails.
        fragment.titleNavigation1 = TitleNavigationFactory.create(fragment);
        fragment.titleNavigation1.setTitle("").setRightTextRes(MyCourseResources.string.tutor_today).hideRight()
                .setRightEnabled(false).setOnRightClickListener(new TodayClickListener(fragment));
    }

    @Override
    protected void setupHead(View view) {
        try {
            JoinPoint point = Factory.makeJP(setupHeadSJP, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.weaveTutor(new ViewActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void gotoTodayImpl(MyCourseCalendarFragment fragment, JoinPoint point) {
        // Raised before selectToday, so a selection callback caused by the jump is not logged as a
        // day click; onCalendarItemClickedImpl clears it.
        fragment.jumpingToToday = true;
        fragment.frogLogger.click(new String[]{"today"});
        fragment.calendarView.selectToday(true);
    }

    final void gotoToday() {
        try {
            JoinPoint point = Factory.makeJP(gotoTodaySJP, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.weaveTutor(new RefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final int getBodyLayoutIdImpl(MyCourseCalendarFragment fragment, JoinPoint point) {
        // The list, empty view and calendar that setupBodyImpl looks up are expected in this
        // layout.
        return MyCourseResources.layout.tutor_my_course_fragment_calendar;
    }

    @Override
    protected int getBodyLayoutId() {
        try {
            JoinPoint point = Factory.makeJP(getBodyLayoutIdSJP, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            // The woven result comes back boxed, and Conversions.intValue unboxes it.
            return Conversions.intValue(aspect.weaveTutor(new IntReturnClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void setupBodyImpl(MyCourseCalendarFragment fragment, View view, JoinPoint point) {
        // The base class setup runs before any of the view lookups below.
        fragment.callSuperSetupBody(view);
        fragment.episodesList = (ListView) fragment.findViewById(MyCourseResources.id.tutor_episodes_list);
        // With clipping off, rows draw into the 32dp bottom padding, so the last row can scroll
        // clear of the bottom edge.
        fragment.episodesList.setClipChildren(false);
        fragment.episodesList.setClipToPadding(false);
        ViewPaddingKt.setBottomPadding(fragment.episodesList, DimensionKt.dpToPx(32));
        // The adapter must exist before onCalendarItemClickedImpl fills it.
        fragment.agendaAdapter = new AgendaAdapter(fragment);
        fragment.episodesList.setAdapter(fragment.agendaAdapter);
        fragment.episodesList.setOnItemClickListener(new MyCourseAgendaClickListener(fragment, fragment));
        fragment.emptyView = fragment.findViewById(MyCourseResources.id.tutor_empty);
        fragment.calendarView = (CalendarView) fragment.findViewById(MyCourseResources.id.calendarView);
        // Calendar cell binding, cell clicks and calendar callbacks are attached here, and each
        // listener receives this fragment.
        fragment.calendarView.setOnBindDailyCellView(new IndicatorColorBinder(fragment));
        fragment.calendarView.setOnDailyCellClick(new DailyCellClickListener(fragment));
        fragment.calendarView.setOnCalendarCallback(new CalendarCallbackAdapter(fragment));
    }

    @Override
    protected void setupBody(View view) {
        try {
            JoinPoint point = Factory.makeJP(setupBodySJP, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.weaveTutor(new ViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Declares Throwable, so a checked exception passes on to onCalendarItemClickedImpl instead of
     * being rethrown here.
     */
    private void logDayItemClick(BaseDailySchedule schedule) throws Throwable {
        JoinPoint point = Factory.makeJP(logDayItemClickSJP, this, this, schedule);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, schedule, point};
        aspect.weaveTutor(new DailyScheduleClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void logDayItemClickImpl(MyCourseCalendarFragment fragment, BaseDailySchedule schedule, JoinPoint point) {
        // A null schedule logs nothing; otherwise the day parameter is startDate formatted as
        // yyyy-MM-dd.
        if (schedule != null) {
            fragment.frogLogger.withParam("day", TimeUtils.format(schedule.startDate, "yyyy-MM-dd"))
                    .click(new String[]{"dayView"});
        }
    }

    static final void logMonthSwitchImpl(MyCourseCalendarFragment fragment, boolean nextMonth, JoinPoint point) {
        // The option is 1 for a switch to the next month and 0 otherwise; for example, nextMonth
        // false logs option 0.
        fragment.frogLogger.withParam("option", Integer.valueOf(nextMonth ? 1 : 0)).click(new String[]{"monthSwitch"});
    }

    private void logMonthSwitch(boolean nextMonth) {
        try {
            JoinPoint point = Factory.makeJP(logMonthSwitchSJP, this, this, Conversions.booleanObject(nextMonth));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(nextMonth), point};
            aspect.weaveTutor(new SetBooleanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void logMonthSlideImpl(MyCourseCalendarFragment fragment, boolean nextMonth, JoinPoint point) {
        // Uses the same option encoding as logMonthSwitchImpl but logs under monthSlide.
        fragment.frogLogger.withParam("option", Integer.valueOf(nextMonth ? 1 : 0)).click(new String[]{"monthSlide"});
    }

    /**
     * Package-private, unlike logMonthSwitch, so classes in this package reach it directly rather
     * than through a bridge.
     */
    final void logMonthSlide(boolean nextMonth) {
        try {
            JoinPoint point = Factory.makeJP(logMonthSlideSJP, this, this, Conversions.booleanObject(nextMonth));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(nextMonth), point};
            aspect.weaveTutor(new ApplyBooleanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void setupViewImpl(MyCourseCalendarFragment fragment, LayoutInflater inflater, View view, Bundle bundle,
            JoinPoint point) {
        // The first calendar fetch starts right after the base view setup.
        fragment.callSuperSetupView(inflater, view, bundle);
        fragment.loadInitData();
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(setupViewSJP, this, this, new Object[]{inflater, view, bundle});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, inflater, view, bundle, point};
            aspect.weaveTutor(new LayoutInflateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void initLoadImpl(MyCourseCalendarFragment fragment, JoinPoint point) {
        // Initial fetch: success goes to EpisodeCalendarCallback and failure to
        // EpisodeCalendarErrorListener, which switches the page to its load-error state.
        fragment.calendarApi.getCalendar(fragment.isMentorView, new DataHandler(new EpisodeCalendarCallback(fragment),
                new EpisodeCalendarErrorListener(fragment), EpisodeCalendar.class));
    }

    @Override
    protected void loadInitData() {
        try {
            JoinPoint point = Factory.makeJP(initLoadSJP, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.weaveTutor(new CalendarLoadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void refreshImpl(MyCourseCalendarFragment fragment, JoinPoint point) {
        // While needsRefresh is false, refresh sends no request, even for requestCode 107.
        if (!fragment.needsRefresh) {
            return;
        }
        // Refetches with the same mentor flag; success updates the calendar through
        // EpisodeCalendarSuccessListener, while failure only shows the API error through
        // ApiErrorListener.
        fragment.calendarApi.getCalendar(fragment.isMentorView, new DataHandler(new EpisodeCalendarSuccessListener(fragment),
                new ApiErrorListener(fragment), EpisodeCalendar.class));
    }

    private void refresh() throws Throwable {
        JoinPoint point = Factory.makeJP(refreshSJP, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, point};
        aspect.weaveTutor(new CalendarRefreshClosure(args).linkClosureAndJoinPoint(69648));
    }

    private void setCalendar(EpisodeCalendar calendar) {
        try {
            JoinPoint point = Factory.makeJP(setCalendarSJP, this, this, calendar);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, calendar, point};
            aspect.weaveTutor(new EpisodeCalendarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void setCalendarImpl(MyCourseCalendarFragment fragment, EpisodeCalendar calendar, JoinPoint point) {
        // A null calendar fails here, before any view changes.
        List<StudentDailySchedule> list = calendar.genStudentDailyScheduleList();
        // Shows and enables the right action that setupHeadImpl hid.
        fragment.titleNavigation1.showRight();
        fragment.titleNavigation1.setRightEnabled(true);
        fragment.calendarView.setSchedules(list);
        // Selection waits for the layout pass after setSchedules, and the listener removes itself
        // after one run.
        fragment.calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSelectedListener(fragment));
    }

    private void onCalendarItemClicked(BaseDailySchedule schedule) {
        try {
            JoinPoint point = Factory.makeJP(onCalendarItemClickedSJP, this, this, schedule);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, schedule, point};
            aspect.weaveTutor(new DailyScheduleActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void onCalendarItemClickedImpl(MyCourseCalendarFragment fragment, BaseDailySchedule schedule,
            JoinPoint point) throws Throwable {
        // Only clicks made by the user are logged, not the initial selection or the jump to today.
        if (!fragment.firstBind && !fragment.jumpingToToday) {
            fragment.logDayItemClick(schedule);
        }
        // Both flags are cleared on every call; for example, the first call logs nothing and
        // clears firstBind, and a second call with no jump in progress is logged.
        if (fragment.firstBind) {
            fragment.firstBind = false;
        }
        if (fragment.jumpingToToday) {
            fragment.jumpingToToday = false;
        }
        // The cast expects StudentDailySchedule values, which setCalendarImpl supplies; a null
        // schedule passes the cast and clears the agenda.
        StudentDailySchedule studentSchedule = (StudentDailySchedule) schedule;
        // Stored even when null, so a later save keeps no selection and the next layout falls back
        // to today.
        fragment.selectedSchedule = studentSchedule;
        if (studentSchedule != null) {
            fragment.agendaAdapter.setItems(studentSchedule.agendaListItems);
        } else {
            fragment.agendaAdapter.setItems(null);
        }
        // The empty view replaces the list whenever the adapter reports no rows.
        if (fragment.agendaAdapter.isEmpty()) {
            ViewUtils.showView(fragment.emptyView, false);
            ViewUtils.hideView(fragment.episodesList, false);
        } else {
            ViewUtils.hideView(fragment.emptyView, false);
            ViewUtils.showView(fragment.episodesList, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            JoinPoint point = Factory.makeJP(onActivityResultSJP, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), intent});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), intent, point};
            aspect.weaveTutor(new ActivityResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    static final void onActivityResultImpl(MyCourseCalendarFragment fragment, int requestCode, int resultCode,
            Intent intent, JoinPoint point) throws Throwable {
        // For 107, only refresh runs, which still checks needsRefresh; resultCode and the intent
        // are ignored and the superclass is not called.
        if (requestCode == 107) {
            fragment.refresh();
        } else {
            fragment.callSuperOnActivityResult(requestCode, resultCode, intent);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static Impl methods reach superclass behavior, which super cannot do
     * from a static context.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    private void callSuperSetupBody(View view) {
        super.setupBody(view);
    }

    private void callSuperSetupView(LayoutInflater inflater, View view, Bundle bundle) {
        super.setupView(inflater, view, bundle);
    }

    private void callSuperOnActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
