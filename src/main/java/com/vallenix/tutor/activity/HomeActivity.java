/*
 * Runs the home screen with three bottom tabs: book course, my courses and user center. onCreate
 * leaves early in two cases: when the activity is not the task root, and when a login intent is
 * consumed. Otherwise it builds the tabs and routes any deep-link or push intent through
 * handleIntent. Only when no intent was handled does it refresh the profile, update config and
 * coupons. The two local broadcast receivers registered in onCreate are released in onDestroy. The
 * red dot on the user-center tab is recomputed on every resume from unread notices, new coupons
 * and pending tests.
 */
package com.vallenix.tutor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.common.activity.ReusingActivity;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.common.frog.DeviceFrogData;
import com.vallenix.tutor.fragment.CourseInfoFragment;
import com.vallenix.tutor.helper.CouponHelper;
import com.vallenix.tutor.helper.EngineTestHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zensazo.tutor.R;

import unnamed.BookCourseFragment;
import unnamed.PersonalInfoFragment;
import unnamed.MyCoursesFragment;
import unnamed.UserCenterFragment;
import unnamed.NoticeFragment;
import unnamed.TeacherHomeFragment;
import unnamed.TeacherFragment;
import unnamed.AnnouncementFragment;
import unnamed.CourseRoomFragment;
import unnamed.SessionHelper;
import unnamed.NotificationHelper;
import unnamed.EventTracker;
import unnamed.LiveLifeCycleHelper;
import unnamed.ProfileCallback;
import unnamed.ConfigCallback;
import unnamed.XmppMessageReceiver;
import unnamed.CouponStatusReceiver;
import unnamed.UpdateChecker;
import unnamed.IntentBuilder;
import unnamed.FrogManager;
import unnamed.ViewWrapper;
import unnamed.ViewUtils;
import unnamed.ResourceHelper;
import unnamed.ToastHelper;

/**
 * @说明 首页
 *
 */
public class HomeActivity extends ReusingActivity
{

    /**
     * Injected from the layout. It stays null if onCreate returns before setContentView, which
     * onRestoreInstanceState checks for.
     */
    @ViewInject(android.R.id.tabhost)
    private FragmentTabHost tabHost;

    /**
     * Custom views act as the tab buttons. Their selected state is driven by setSelectedTab, not
     * by the tab host.
     */
    @ViewInject(R.id.tab1)
    private View tabBookCourseView;

    @ViewInject(R.id.tab2)
    private View tabMyCoursesView;

    @ViewInject(R.id.tab3)
    private View tabUserCenterView;

    /**
     * Each string serves as both the tab-spec tag and the label text, so switching by tag and the
     * visible label always use the same value.
     */
    private String bookCourseTag = ResourceHelper.getString(R.string.book_course);
    private String myCoursesTag = ResourceHelper.getString(R.string.my_courses);
    private String userCenterTag = ResourceHelper.getString(R.string.user_center);

    /**
     * Set by the first back press. Once set, nothing in this class clears it, so every later back
     * press finishes normally.
     */
    private boolean backPressedOnce;

    /**
     * Kept so the same instances can be unregistered later. A null value means nothing is
     * registered.
     */
    private BroadcastReceiver messageReceiver;
    private BroadcastReceiver couponReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Notification setup happens only for a logged-in user. onDestroy releases it without
        // checking login.
        if (SessionHelper.isLoggedIn())
        {
            NotificationHelper.init();
        }
        TutorLogger.debug("onCreate");
        TutorLogger.debug("task root ? = ", isTaskRoot());
        // A second instance launched above an existing task closes at once. Its onDestroy still
        // runs, but the unregister helpers do nothing while the receiver fields are null.
        if (!isTaskRoot())
        {
            finish();
            return;
        }
        setContentView(R.layout.activity_home);

        LiveLifeCycleHelper.attach(this);
        // When the login intent is consumed, setup stops here. No tabs are built and no receivers
        // are registered for this instance.
        if (SessionHelper.handleLoginIntent(this, getIntent()))
        {
            return;
        }

        // 底部切换tab
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Indicators are empty strings because the visible tab buttons are the separate tab1 to
        // tab3 views.
        tabHost.addTab(tabHost.newTabSpec(bookCourseTag).setIndicator(""), BookCourseFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(myCoursesTag).setIndicator(""), MyCoursesFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(userCenterTag).setIndicator(""), UserCenterFragment.class, null);

        ViewUtils.setText(tabBookCourseView, R.id.text, bookCourseTag);
        ((ImageView) tabBookCourseView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tab_book_course);
        ViewUtils.setText(tabMyCoursesView, R.id.text, myCoursesTag);
        ((ImageView) tabMyCoursesView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tab_my_courses);
        ViewUtils.setText(tabUserCenterView, R.id.text, userCenterTag);
        ((ImageView) tabUserCenterView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tab_user_center);
        // Marks book course as the default selection. onRestoreInstanceState depends on this when
        // it later moves the selection.
        setSelectedTab(tabBookCourseView);

        // 处理pushIntent
        if (!handleIntent(getIntent()))
        {
            if (SessionHelper.isLoggedIn())
            {
                User user = SessionHelper.getUser();
                // Refetches the profile when any field the app needs is missing. For example, a
                // user with a nickname and school but replaySuccessEpisodeCount 0 still triggers a
                // fetch.
                if (user != null && (TextUtils.isEmpty(user.nickname) || user.school == null || user.replaySuccessEpisodeCount <= 0))
                {
                    SessionHelper.fetchUser(new ProfileCallback(this, this));
                }
            }

            // Update checking and coupon refresh run only on a normal launch, not when a teacher,
            // push or course-room intent was handled.
            new UpdateChecker(this).checkUpdate(new ConfigCallback(this));

            CouponHelper.refreshCoupons();
        }

        // 注册广播
        unregisterMessageReceiver();
        messageReceiver = new XmppMessageReceiver(HomeActivity.this);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("xmpp_message_coming"));
        unregisterCouponReceiver();
        couponReceiver = new CouponStatusReceiver(HomeActivity.this);
        LocalBroadcastManager.getInstance(this).registerReceiver(couponReceiver, new IntentFilter("coupon_status"));

        // Logs a device record to the FrogManager tracker once per created home screen.
        FrogManager.getInstance().log(new DeviceFrogData());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance goes through the same routing as the
        // launch intent. The boolean result is not needed here.
        handleIntent(intent);
    }

    @Override
    public void onDestroy()
    {
        unregisterMessageReceiver();
        unregisterCouponReceiver();

        NotificationHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Recomputed on each resume, so counts changed on other screens show up when the user
        // returns.
        updateRedPoint();
    }

    /**
     * 更新红点
     */
    public final void updateRedPoint()
    {
        boolean result = false;
        if (SessionHelper.isLoggedIn())
        {
            int courseNum = NotificationHelper.getUnreadCount();
            int couponNum = CouponHelper.getNewCouponCount();
            // The dot shows when any source is non-zero. For example, 0 unread notices, 0 new
            // coupons and a pending test still give true. A logged-out user never sees it.
            result = courseNum > 0 || couponNum > 0 || EngineTestHelper.hasPendingTest();
        }
        showRedPoint(result);
    }

    /**
     * Clears all three buttons before selecting one, so exactly one tab view is selected
     * afterwards.
     */
    private void setSelectedTab(View view)
    {
        tabBookCourseView.setSelected(false);
        tabMyCoursesView.setSelected(false);
        tabUserCenterView.setSelected(false);
        view.setSelected(true);
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3 })
    public void selectTab(View view)
    {
        // Taps on the tab that is already selected are ignored. The my-courses tab needs login: a
        // logged-out tap opens login and leaves the selection unchanged.
        if (!view.isSelected())
        {
            switch (view.getId())
            {
                case R.id.tab1:
                    tabHost.setCurrentTabByTag(bookCourseTag);
                    EventTracker.track("dateClass", "tabButton");
                    setSelectedTab(view);
                    break;
                case R.id.tab2:
                    if (SessionHelper.isLoggedIn())
                    {
                        tabHost.setCurrentTabByTag(myCoursesTag);
                        EventTracker.track("myClass", "tabButton");
                        setSelectedTab(view);
                    }
                    else
                    {
                        SessionHelper.startLogin(this);
                    }
                    break;
                case R.id.tab3:
                    tabHost.setCurrentTabByTag(userCenterTag);
                    EventTracker.track("personal", "tabButton");
                    setSelectedTab(view);
                    break;
            }
        }
    }

    /**
     * Returns true when the intent caused navigation, which makes onCreate skip its startup
     * refreshes. Three intent shapes are recognised, checked in order: a teacher bundle under
     * "data", a push flag, and a bundle from the course room.
     */
    private boolean handleIntent(Intent intent)
    {
        if (intent == null)
        {
            return false;
        }

        // 处理找老师数据
        Bundle data = intent.getBundleExtra("data");
        if (data != null)
        {
            // The teacher is read before the target is checked. Only a TeacherFragment target uses
            // it; any other target falls through to the push check.
            Teacher teacher = (Teacher) data.getSerializable("teacher");
            if (TextUtils.equals(data.getString("target"), TeacherFragment.class.getName()))
            {
                // The teacher home screen gets only the id, while the teacher screen gets the
                // whole serialized object. Both are keyed by the Teacher class name.
                Bundle homeArgs = new Bundle();
                homeArgs.putInt(Teacher.class.getName(), teacher.getId());
                Intent homeIntent = IntentBuilder.from(this, ReusingActivity.class).withFragment(TeacherHomeFragment.class, homeArgs).build();
                Bundle teacherArgs = new Bundle();
                teacherArgs.putSerializable(Teacher.class.getName(), teacher);
                // Starts both screens as one stack, with the teacher screen on top of the teacher
                // home screen, so back from the teacher leads to the teacher home.
                startActivities(new Intent[] { homeIntent, IntentBuilder.from(this, ReusingActivity.class).withFragment(TeacherFragment.class, teacherArgs).build() });
                return true;
            }
        }

        // A push intent first switches the visible tab, then opens the detail screen named by
        // target_fragment.
        if (intent.getBooleanExtra("push_intent", false))
        {
            SessionHelper.handleLoginIntent(this, intent);
            String targetTag = intent.getStringExtra("target_fragment");
            if (TextUtils.equals(targetTag, CourseInfoFragment.class.getName())) // my course
            {
                tabHost.setCurrentTabByTag(myCoursesTag);
                setSelectedTab(tabMyCoursesView);
            }
            else if (TextUtils.equals(targetTag, PersonalInfoFragment.class.getName())) // user
            // center
            {
                tabHost.setCurrentTabByTag(userCenterTag);
                setSelectedTab(tabUserCenterView);
            }
            // Clears the push flag on this intent object, so handling the same intent again does
            // not repeat the navigation.
            intent.putExtra("push_intent", false);
            if (intent != null)
            {
                String fragmentName = intent.getStringExtra("target_fragment");
                Bundle args = intent.getBundleExtra("args_bundle");
                if (TextUtils.equals(fragmentName, CourseInfoFragment.class.getName()))
                {
                    // Opens the detail fragment with the push's argument bundle on top of the home
                    // screen. Notice and announcement targets leave the tab unchanged.
                    startActivity(CourseInfoFragment.class, args, 0);
                }
                else if (TextUtils.equals(fragmentName, NoticeFragment.class.getName()))
                {
                    startActivity(NoticeFragment.class, args, 0);
                }
                else if (TextUtils.equals(fragmentName, AnnouncementFragment.class.getName()))
                {
                    startActivity(AnnouncementFragment.class, args, 0);
                }
            }
            // Returns true for any push intent, even when target_fragment matched none of the
            // known fragments.
            return true;
        }

        // The third shape carries a bundle keyed by the Bundle class name whose "from" field names
        // the sender. A missing bundle or an empty sender means nothing is handled.
        Bundle bundle = intent.getBundleExtra(Bundle.class.getName());
        if (bundle == null)
        {
            return false;
        }

        String from = bundle.getString("from");
        if (from == null || from.isEmpty())
        {
            return false;
        }

        if (from.equals(CourseRoomFragment.class.getName()))
        {
            // Returning from the course room selects my courses and reopens course info with the
            // same bundle.
            SessionHelper.handleLoginIntent(this, intent);
            tabHost.setCurrentTabByTag(myCoursesTag);
            setSelectedTab(tabMyCoursesView);
            startActivity(CourseInfoFragment.class, bundle, 0);
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed()
    {
        // The first press only shows an exit hint. Any later press performs the normal back
        // action.
        if (backPressedOnce)
        {
            super.onBackPressed();
        }
        else
        {
            backPressedOnce = true;
            ToastHelper.show(this, getString(R.string.tip_exit_app_next_back_pressed)
                    + getString(R.string.app_name));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the tab index, not the tag. onRestoreInstanceState maps it back to a tag.
        outState.putInt("nowTab", tabHost.getCurrentTab());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Skipped when tabHost was never set up because onCreate returned early.
        if (null != tabHost)
        {
            if (savedInstanceState.containsKey("nowTab"))
            {
                tabHost.setCurrentTab(savedInstanceState.getInt("nowTab"));
            }
            String tab = bookCourseTag;
            // Maps the index back to a tag: 1 is my courses and 2 is user center. Any other index
            // keeps book course, whose button onCreate already selected.
            switch (tabHost.getCurrentTab())
            {
                case 1:
                    tab = myCoursesTag;
                    setSelectedTab(tabMyCoursesView);
                    break;
                case 2:
                    tab = userCenterTag;
                    setSelectedTab(tabUserCenterView);
                    break;
                default:
                    break;
            }
            if (SessionHelper.isLoggedIn())
            {
                // A logged-in user gets the restored tab re-applied by tag.
                tabHost.setCurrentTabByTag(tab);
            }
            else
            {
                // A logged-out user is not left on my courses. Because setSelectedTab just
                // deselected the book-course button, selectTab passes its already-selected check
                // and switches back to book course.
                if (tab.equals(myCoursesTag))
                {
                    selectTab(tabBookCourseView);
                }
            }
        }
    }

    private void unregisterMessageReceiver()
    {
        if (messageReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    private void unregisterCouponReceiver()
    {
        if (couponReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(couponReceiver);
            couponReceiver = null;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the dot keeps its layout space when hidden.
     */
    private void showRedPoint(boolean bShow)
    {
        if (tabUserCenterView != null)
        {
            // 个人中心的红点
            ViewWrapper.of(tabUserCenterView).setVisibility(R.id.red_point, bShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
