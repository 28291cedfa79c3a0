/*
 * Shows one lesson as a list: a header view holding the banner, teachers, replay, assessment,
 * outline, intro video, comments and prices, image rows from LessonImageAdapter, and a
 * customer-service footer. The fragment is the view side of LessonOverviewPresenter, which it
 * creates in onCreate, attaches in onCreateView and detaches in onDestroy; the presenter loads the
 * lesson and calls back into the render, show and error methods here. Buying or adding to cart
 * first passes checkPreCondition (login, user fetch, nickname), and any login it starts sets a
 * pending flag that survives recreation and is acted on in onActivityResult. While a lesson is
 * bound, a Handler posts run every second to redraw the price and sale state. Payment and
 * cart-change broadcasts trigger a reload or a purchase-bar rebind.
 */
package com.vallenix.tutor.module.course.lesson;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources.ColorIds;
import com.zensazo.tutor.TutorResources.DimenIds;
import com.zensazo.tutor.TutorResources.DrawableIds;
import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.StringIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.api.callback.ApiCallback;
import com.vallenix.tutor.common.config.UrlHelper;
import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.common.fragment.BaseFragment;
import com.vallenix.tutor.common.helper.DialogHelper;
import com.vallenix.tutor.common.helper.ImageLoader;
import com.vallenix.tutor.common.helper.ImageViewUtil;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.ViewBinder;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.common.netapi.NetApiException;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.common.util.ToastUtils;
import com.vallenix.tutor.common.util.TutorResourceUtils;
import com.vallenix.tutor.data.comment.CommentStat;
import com.vallenix.tutor.data.common.ProductType;
import com.vallenix.tutor.data.course.lesson.DualLessonDetail;
import com.vallenix.tutor.data.course.lesson.DualSemesterType;
import com.vallenix.tutor.data.course.lesson.IntroductionVideo;
import com.vallenix.tutor.data.course.lesson.Lesson;
import com.vallenix.tutor.data.course.lesson.LessonCategory;
import com.vallenix.tutor.data.course.lesson.LessonPurchaseConfig;
import com.vallenix.tutor.data.course.lesson.LessonStatus;
import com.vallenix.tutor.data.course.lesson.Outline;
import com.vallenix.tutor.data.course.lesson.OutlineItem;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.order.BusinessStatus;
import com.vallenix.tutor.data.order.OpenOrder;
import com.vallenix.tutor.data.teacher.TeacherDetail;
import com.vallenix.tutor.display.PopupHelper;
import com.vallenix.tutor.display.text.SpannableBuilder;
import com.vallenix.tutor.helper.BundleArgs;
import com.vallenix.tutor.helper.CommentStatHelper;
import com.vallenix.tutor.helper.PhoneClickSpan;
import com.vallenix.tutor.helper.PopupDialog;
import com.vallenix.tutor.helper.ShareHelper;
import com.vallenix.tutor.helper.SharePanel;
import com.vallenix.tutor.helper.UserSession;
import com.vallenix.tutor.helper.episode.EpisodePlayer;
import com.vallenix.tutor.log.FrogClickLogger;
import com.vallenix.tutor.log.FrogLogger;
import com.vallenix.tutor.log.FrogLoggerFactory;
import com.vallenix.tutor.module.cart.CartAnimator;
import com.vallenix.tutor.module.cart.CartSummary;
import com.vallenix.tutor.module.course.SalesSummaryDisplay;
import com.vallenix.tutor.module.course.dual.DualLessonFragment;
import com.vallenix.tutor.module.course.lesson.adapter.LessonImageAdapter;
import com.vallenix.tutor.module.course.outline.OutlineViewHelper;
import com.vallenix.tutor.module.course.purchase.PurchaseFragment;
import com.vallenix.tutor.module.customerservice.CustomerServiceHelper;
import com.vallenix.tutor.module.offlinecache.store.OfflineCacheManager;
import com.vallenix.tutor.module.router.ApiErrorRouter;
import com.vallenix.tutor.module.userCenter.EditNicknameFragment;
import com.vallenix.tutor.module.video.VideoPlayerHelper;
import com.vallenix.tutor.module.webinterface.browser.WebViewFragment;
import com.vallenix.tutor.ui.LoadMoreListView;
import com.vallenix.tutor.ui.ScrollIndicator;
import com.vallenix.tutor.ui.ScrollSignView;
import com.vallenix.tutor.ui.TeachersBar;
import com.vallenix.tutor.ui.video.MediaControllerView;
import com.bramenia.android.common.text.span.TagSpan;
import com.bramenia.android.common.util.AppConfig;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.zensazo.tutor.share.ShareContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays three roles: the presenter's LessonView, the CustomerServiceHelper callback, and its own
 * Runnable, which is the once-a-second sales summary refresh posted on handler.
 */
public class LessonOverviewFragment extends BaseFragment implements LessonOverviewContract.LessonView,
        CustomerServiceHelper.Callback, Runnable
{
    private static final String TAG = LessonOverviewFragment.class.getSimpleName();
    /**
     * Saved-state keys for the two pending-login flags, and argument keys for the source tag and
     * the hidden bottom bar, all prefixed with the class's simple name.
     */
    private static final String LOGIN_FOR_BOOK_COURSE = TAG + ".LOGIN_FOR_BOOK_COURSE";
    private static final String LOGIN_FOR_ADD_TO_CART = TAG + ".LOGIN_FOR_ADD_TO_CART";
    private static final String KEY_FROM = TAG + ".KEY_FROM";
    private static final String ARG_HIDE_BOTTOM_BAR = TAG + ".ARG_HIDE_BOTTOM_BAR";

    /**
     * the data backed ListView for lesson overview.
     */
    LoadMoreListView listView;
    /**
     * the view head of {@link #listView}.
     */
    View headView;
    /**
     * background view
     */
    private View defaultView;
    /**
     * Loading animation of {@link #defaultView}
     */
    private ProgressBar progressBar;
    /**
     * Reload message of {@link #defaultView}
     */
    private View initReloadView;
    /**
     * Content container shown once the lesson is loaded.
     */
    private View concreteView;
    /**
     * padding view under status bar
     */
    protected View statusBarPaddingView;
    /**
     * The lesson id.
     */
    int lessonId;

    /**
     * Source tag: the KEY_FROM argument, or "URL:" plus the keyfrom URL parameter when that
     * argument is empty. It goes to the presenter, the display log, the purchase page bundle and
     * the post-login return URI.
     */
    private String keyFrom;

    /**
     * Lesson detail presenter.
     */
    LessonOverviewPresenter lessonPresenter;

    /**
     * position indicator. Just like the scroll bar of a list view.
     */
    ScrollIndicator scrollIndicator;

    /**
     * a divider below {@link #scrollIndicator}.
     */
    View indicatorDivider;

    /**
     * a divider below navigation bar.
     */
    View tutorDivider;

    /**
     * purchase entrance.
     */
    View bookCourseWrapper;

    /**
     * videoView for lesson.
     */
    private MediaControllerView introVideoView;
    /**
     * The video progress from #introVideoView
     */
    private int initialVideoPosition;

    /**
     * cartBadge and animCartBadge always get the same count and visibility in updateCartButtons;
     * addToCartAnimContainer and cartBadge are what the lazily built CartAnimator is given.
     */
    private TextView cartBadge;
    private TextView animCartBadge;
    private View addToCartAnimContainer;

    private CustomerServiceHelper customerServiceHelper;

    /**
     * Set when checkPreCondition sends a logged-out user to login, so the chosen action can resume
     * afterwards. Written in onSaveInstanceState, read back in initViews, and cleared by the login
     * results (3 and 101) in onActivityResult.
     */
    private boolean pendingBookCourse = false;
    private boolean pendingAddToCart = false;

    /**
     * Created on the first add-to-cart animation and reused after that.
     */
    private CartAnimator cartAnimator;
    private boolean hideBottomBar;

    /**
     * Logs overviewDisplay in onCreate with keyfrom and lesson_id extras; the same instance is
     * handed to ShareHelper when sharing.
     */
    FrogLogger frogLogger = FrogLoggerFactory.create("lesson");

    /**
     * Opens login, logging the given frog page.
     */
    static void requestLogin(LessonOverviewFragment fragment, String frogPage)
    {
        // Package-level route to the private goToLogin, which logs registerDisplay under frogPage
        // and starts login with a return URI pointing back at this lesson.
        fragment.goToLogin(frogPage);
    }

    /**
     * Scroll ranges of the lesson, outline, comments and detail sections for the position indicator.
     */
    static List<ScrollSignView.ScrollSign> buildScrollSigns(LessonOverviewFragment fragment)
    {
        // Heights covered by the status bar, nav bar and indicator are subtracted so each
        // section's range is measured from where content shows below those bars. Example: status
        // bar 60, nav bar 120, indicator 90 gives 270, so an outline container at Y 900 yields
        // 630.
        int topOffset = fragment.getStatusBarOffset()
                        + ResourceUtils.getDimensionPixelSize(DimenIds.tutor_navbar_height)
                        + ResourceUtils.getDimensionPixelSize(DimenIds.tutor_scroll_indicator_height);
        // getY is relative to the parent, so these values are only meaningful once the header has
        // been laid out.
        int outlineTop = (int) fragment.findView(ViewIds.outline_container).getY() - topOffset;
        int commentsTop = (int) fragment.findView(ViewIds.comments_container).getY() - topOffset;
        int detailTop = (int) fragment.findView(ViewIds.detail_container).getY() - topOffset;
        List<ScrollSignView.ScrollSign> signs = new ArrayList<>();
        // The first range runs from 0 to the outline's top, and the last range is open-ended up to
        // Integer.MAX_VALUE, so every scroll offset at or above 0 falls into some range.
        signs.add(new ScrollSignView.ScrollSign("\u8bfe\u7a0b", 0, outlineTop));
        // Comments get their own range only when they start below the outline. Otherwise just
        // three ranges are built and the outline's range stretches straight to the detail section.
        if (commentsTop > outlineTop)
        {
            signs.add(new ScrollSignView.ScrollSign("\u5927\u7eb2", outlineTop, commentsTop));
            signs.add(new ScrollSignView.ScrollSign("\u8bc4\u4ef7", commentsTop, detailTop));
        }
        else
        {
            signs.add(new ScrollSignView.ScrollSign("\u5927\u7eb2", outlineTop, detailTop));
        }
        signs.add(new ScrollSignView.ScrollSign("\u8be6\u60c5", detailTop, Integer.MAX_VALUE));
        return signs;
    }

    /**
     * Reloads the lesson with the loading view.
     */
    static void refreshWithLoading(LessonOverviewFragment fragment)
    {
        // Package-level route to refreshLesson with the loading view shown. Every other caller in
        // this class reloads without it.
        fragment.refreshLesson(true);
    }

    /**
     * Arguments that also hide the bottom purchase bar.
     */
    public static Bundle buildHideBottomBarArgs(int lessonId, String keyFrom)
    {
        // Builds on buildKeyFromArgs, so the lesson id, source tag and transparent status bar flag
        // are all present as well.
        Bundle args = buildKeyFromArgs(lessonId, keyFrom);
        args.putBoolean(ARG_HIDE_BOTTOM_BAR, true);
        return args;
    }

    public static Bundle buildKeyFromArgs(int lessonId, String keyFrom)
    {
        // buildArgs already sets the transparent status bar flag; setting it again here changes
        // nothing.
        Bundle bundle = buildArgs(lessonId);
        bundle.putString(KEY_FROM, keyFrom);
        bundle.putBoolean("activity_transparent_status_bar", true);
        return bundle;
    }

    public static Bundle buildChannelArgs(int lessonId, int channelId, int groupId)
    {
        Bundle args = buildArgs(lessonId);
        // Example: channelId 7, groupId 3 gives "channel7_group3". A groupId of 0 or below leaves
        // just "channel7".
        String keyFrom = String.format(Locale.getDefault(), "channel%d", channelId);
        if (groupId > 0)
        {
            keyFrom = String.format(Locale.getDefault(), "%s_group%d", keyFrom, groupId);
        }
        args.putString(KEY_FROM, keyFrom);
        args.putBoolean("activity_transparent_status_bar", true);
        return args;
    }

    public static Bundle buildArgs(int lessonId)
    {
        // "lesson_id" is the key onCreate and goToLogin read back, with 0 as the default when it
        // is absent.
        Bundle bundle = new Bundle();
        bundle.putInt("lesson_id", lessonId);
        bundle.putBoolean("activity_transparent_status_bar", true);
        return bundle;
    }

    /**
     * Tells checkPreCondition which pending flag to set when the user must log in first.
     */
    enum CheckPreConditionType
    {
        /**
         * 检查添加到购物车的前提条件
         */
        ADD_TO_CART,

        /**
         * 检查立即购买的前提条件
         */
        BOOK_NOW,
    }

    // Start region lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // An explicit source tag from arguments wins. Without one, the tag comes from the URL
        // parameter and is marked with a "URL:" prefix.
        this.keyFrom = BundleArgs.getString(getArguments(), KEY_FROM);
        if (TextUtils.isEmpty(keyFrom))
        {
            keyFrom = BundleArgs.getUrlParam(getArguments(), "keyfrom");
            keyFrom = "URL:" + keyFrom;
        }
        lessonId = BundleArgs.getInt(getArguments(), "lesson_id", 0);
        frogLogger.extra("keyfrom", keyFrom).extra("lesson_id", lessonId).log("overviewDisplay");

        // Only read here; initViews applies it by hiding the purchase bar.
        this.hideBottomBar = BundleArgs.getBoolean(getArguments(), ARG_HIDE_BOTTOM_BAR, false);

        // The presenter is built from the id and tag resolved above, so both must be set before
        // this line; it also receives savedInstanceState to restore itself.
        this.lessonPresenter = new LessonOverviewPresenter(this.lessonId, this.keyFrom);
        this.lessonPresenter.init(savedInstanceState);
    }

    @Override
    protected final void initViews(LayoutInflater inflater, View contentView, Bundle savedState)
    {
        super.initViews(inflater, contentView, savedState);

        // Restores the pending actions after recreation, so a login that finishes later still
        // resumes add-to-cart or book-now.
        if (savedState != null)
        {
            pendingAddToCart = savedState.getBoolean(LOGIN_FOR_ADD_TO_CART, false);
            pendingBookCourse = savedState.getBoolean(LOGIN_FOR_BOOK_COURSE, false);
        }
        // Two padding views get the status bar height: one over the loading/reload view and one
        // over the content.
        StatusBarUtils.setStatusBarPaddingViewHeight(findView(ViewIds.default_status_bar_padding_view));
        defaultView = findView(ViewIds.tutor_default_view);
        progressBar = (ProgressBar) findView(ViewIds.tutor_progress_bar);
        initReloadView = findView(ViewIds.tutor_init_reload);

        View onlyShowBackView = findView(ViewIds.tutor_navbar_left);
        onlyShowBackView.setOnClickListener(new NavBarLeftClickListener(this));

        statusBarPaddingView = findView(ViewIds.status_bar_padding_view);
        StatusBarUtils.setStatusBarPaddingViewHeight(statusBarPaddingView);

        findView(ViewIds.tutor_nav_bar_back).setOnClickListener(new NavBackClickListener(this));

        findView(ViewIds.tutor_nav_bar_share).setOnClickListener(new ShareClickListener(this));

        tutorDivider = findView(ViewIds.tutor_divider);
        indicatorDivider = findView(ViewIds.indicator_divider);
        scrollIndicator = (ScrollIndicator) findView(ViewIds.scroll_indicator);
        // The indicator starts fully transparent. The listener attached here handles locate
        // events, and NavBarStateListener, created with stateListener, works with the popup
        // helper.
        scrollIndicator.setAlpha(0);
        scrollIndicator.setLocateListener(new IndicatorLocateListener(this));

        concreteView = findView(ViewIds.tutor_concrete_view);
        listView = (LoadMoreListView) findView(ViewIds.tutor_list_view);
        // Inflated with the list as parent but not attached; renderLesson adds it as a header.
        headView = inflater.inflate(LayoutIds.tutor_view_lesson_overview_head, listView, false);
        bookCourseWrapper = findView(ViewIds.tutor_book_course_wrapper);

        cartBadge = (TextView) findView(ViewIds.cart_badge);
        addToCartAnimContainer = findView(ViewIds.add_to_cart_anim_container);
        animCartBadge = (TextView) findView(ViewIds.anim_cart_badge);

        customerServiceHelper = new CustomerServiceHelper(this);

        // Applied after bookCourseWrapper is looked up; renderSalesSummary still sets texts and
        // listeners on it while it is hidden.
        if (hideBottomBar)
        {
            bookCourseWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Attaches only after super.onCreateView has returned, so the presenter sees a fragment
        // whose base view already exists.
        lessonPresenter.attach(this);

        return view;
    }

    @Override
    protected final int getLayoutId()
    {
        return LayoutIds.tutor_fragment_lesson_overview;
    }

    @Override
    public void onDestroy()
    {
        // Detaching first stops presenter callbacks. Removing this Runnable stops run from
        // reposting itself on handler after the fragment is gone.
        lessonPresenter.detach(this);
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    /**
     * 显示"正在提交订单..."
     */
    @Override
    public final void showSubmittingOrder()
    {
        // Paired with onSubmitFinished, onOpenOrder, onOrderCanceled and onCreateOrderError, all
        // of which dismiss this progress dialog.
        showProgress(ResourceUtils.getString(StringIds.tutor_submitting_order));
    }

    /**
     * 订单提交完成.
     */
    @Override
    public final void onSubmitFinished()
    {
        dismissProgress();
    }

    private void updateCartButtons(boolean showAddToCart, boolean isInCart)
    {
        // Count comes from the global CartSummary, not from the lesson. A count of 0 hides both
        // badges, and 3 shows "3" on each.
        int summary = CartSummary.getCount();
        cartBadge.setText(String.valueOf(summary));
        cartBadge.setVisibility(summary > 0 ? View.VISIBLE : View.GONE);
        animCartBadge.setText(String.valueOf(summary));
        animCartBadge.setVisibility(summary > 0 ? View.VISIBLE : View.GONE);

        TextView addToCartText = (TextView) bookCourseWrapper.findViewById(ViewIds.tutor_add_to_cart);
        addToCartText.setVisibility(showAddToCart ? View.VISIBLE : View.GONE);
        // A lesson already in the cart keeps the button visible, shows the already-in-cart text
        // and disables it. onAddToCartError resets this with (true, false).
        addToCartText.setText(isInCart ?  StringIds.tutor_already_in_cart : StringIds.tutor_add_to_cart);
        addToCartText.setEnabled(!isInCart);
        // A fresh listener is set on every call, replacing the previous one.
        addToCartText.setOnClickListener(new AddToCartClickListener(this));
    }

    @Override
    public final void playAddToCartAnimation(Animator.AnimatorListener listener)
    {
        // Built once and reused. The second argument passed to play is 1.
        if (cartAnimator == null)
        {
            cartAnimator = new CartAnimator(addToCartAnimContainer, cartBadge);
        }
        cartAnimator.play(listener, 1);
    }

    private static void setCannotBookStatus(View bookCourseWrapper, String text)
    {
        // Used for states that cannot be bought: the buy button is hidden and the status text is
        // shown in its place.
        ViewBinder.of(bookCourseWrapper)
                .setVisibility(ViewIds.tutor_book_course, View.GONE)
                .setVisibility(ViewIds.tutor_cannot_book_status, View.VISIBLE)
                .setText(ViewIds.tutor_cannot_book_status, text);
    }

    @Override
    public final void onOpenOrder(OpenOrder openOrder)
    {
        // Closes the submitting-order progress before the purchase page opens.
        dismissProgress();

        Bundle bundle = new Bundle();
        bundle.putSerializable(OpenOrder.class.getName(), openOrder);
        bundle.putString("keyfrom", keyFrom);

        // Request code 105 has no case in onActivityResult, so its result goes to the default
        // branch and the base class.
        startFragmentForResult(PurchaseFragment.class, bundle, 105);
    }

    @Override
    public final void renderLesson(@NonNull CharSequence courseNameStr,
                                   @NonNull CharSequence courseScheduleStr,
                                   final @NonNull Lesson lesson)
    {
        Bundle lessonInfo = new Bundle();
        lessonInfo.putSerializable("frogLogger", frogLogger);

        // Removing before adding keeps exactly one header when the presenter renders the lesson
        // again, for example after refreshLesson.
        listView.removeHeaderView(headView);
        listView.addHeaderView(headView);

        String bannerImageId = lesson.getBannerImageId();
        final boolean hasBanner = !TextUtils.isEmpty(bannerImageId);

        // Colour 0 is fully transparent, so the status bar area starts clear. In the no-banner
        // branch it is then painted with the nav bar colour.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), statusBarPaddingView, 0);
        // The popup helper anchors on base_info_container when there is a banner and on
        // teachers_bar otherwise; its title is the lesson-intro string.
        PopupHelper popupHelper = new LessonPopupHelper(this,
                                         (ViewGroup) concreteView.getParent(),
                                         stateListener,
                                         hasBanner);
        popupHelper.setTitle(StringIds.tutor_lesson_intro);
        if (hasBanner)
        {
            /**
             * 有封面背景
             */
            tutorDivider.setVisibility(View.GONE);
            // With a banner the header image runs under the status bar and nav bar, so no top
            // padding is added and the divider under the nav bar is hidden.
            popupHelper.setAnchorView(headView.findViewById(ViewIds.base_info_container));
        }
        else
        {
            /**
             * 无封面背景
             */
            popupHelper.setAnchorView(headView.findViewById(ViewIds.teachers_bar));
            statusBarPaddingView.setBackgroundColor(ResourceUtils.getColor(ColorIds.tutor_navbar_bg_color));
            // Without a banner the header is pushed down by the status bar offset plus nav bar
            // height. Example: 60 + 120 gives 180 px of top padding.
            int topPadding = getStatusBarOffset() + ResourceUtils.getDimensionPixelSize(DimenIds.tutor_navbar_height);
            headView.setPadding(headView.getPaddingLeft(), topPadding, headView.getPaddingRight(),
                                headView.getPaddingBottom());
        }

        // 封面
        if (!TextUtils.isEmpty(bannerImageId))
        {
            // Image height is 0.64 of screen width. Example: 1080 px wide gives (int) 691.2 = 691
            // px, and that size is also requested from the image service through the width and
            // height query parameters.
            ImageView headImage = (ImageView) headView.findViewById(ViewIds.tutor_course_head_image);
            int headWidth = ScreenUtils.getScreenWidth();
            int headHeight = (int) (headWidth * 0.64f);
            headImage.getLayoutParams().height = headHeight;
            String headImageUrl = UrlHelper.getBaseUrl()
                                  + "/android/tutor/images/"
                                  + bannerImageId
                                  + String.format("?width=%d&height=%d", headWidth, headHeight);
            ImageLoader.load(headImageUrl, headImage);
        }

        // 课程名字
        TextView courseNamet = (TextView) headView.findViewById(ViewIds.tutor_course_name);
        courseNamet.setText(courseNameStr);
        // 上课时间(日期)
        TextView courseSchedulet = (TextView) headView.findViewById(ViewIds.tutor_course_schedule);
        courseSchedulet.setText(courseScheduleStr);

        // 老师
        final List<TeacherDetail> teachers = lesson.getTeachers();
        // The click listener captures this render's teacher list, so a re-render installs a
        // listener with the new list.
        final TeachersBar teachersBar = (TeachersBar) headView.findViewById(ViewIds.teachers_bar);
        teachersBar.setTeachers(teachers);
        teachersBar.setOnClickListener(new TeachersClickListener(this, teachers));

        // 往期回放
        final Episode pastReplayEpisode = lesson.getPastReplayEpisode();
        View pastReplay = findView(ViewIds.tutor_past_replay);
        if (pastReplayEpisode == null)
        {
            pastReplay.setVisibility(View.GONE);
        }
        else
        {
            pastReplay.setVisibility(View.VISIBLE);
            pastReplay.setOnClickListener(new PastReplayClickListener(this, pastReplayEpisode));
            TextView teacherNameView = (TextView) pastReplay.findViewById(ViewIds.tutor_teacher_name);
            // A replay without a teacher, or with an empty nickname, hides the name view instead
            // of leaving the previous text in it.
            String name = pastReplayEpisode.teacher != null ? pastReplayEpisode.teacher.nickname : null;
            if (StringUtils.isNotEmpty(name))
            {
                teacherNameView.setText(name);
                teacherNameView.setVisibility(View.VISIBLE);
            }
            else
            {
                teacherNameView.setVisibility(View.GONE);
            }
        }

        // 测评/测评报告
        final Lesson.AssessmentEntrance assessmentEntrance = lesson.getAssessmentEntrance();
        View assess = findView(ViewIds.tutor_assessment);
        if (assessmentEntrance == null)
        {
            assess.setVisibility(View.GONE);
        }
        else
        {
            assess.setVisibility(View.VISIBLE);
            assess.setOnClickListener(new AssessmentClickListener(this));
            // The subtitle view is hidden when the subtitle is empty. The action label depends on
            // isAttended, matching openAssessment, which opens the report URL for attended users
            // and the test URL otherwise.
            ViewBinder.of(assess)
                      .setText(ViewIds.tutor_title, assessmentEntrance.getTitle())
                      .setText(ViewIds.tutor_subtitle, assessmentEntrance.getSubTitle())
                      .setVisibility(ViewIds.tutor_subtitle, StringUtils.isNotEmpty(assessmentEntrance.getSubTitle()) ? View.VISIBLE : View.GONE)
                      .setText(ViewIds.tutor_assess_action, ResourceUtils.getString(assessmentEntrance.isAttended() ?
                              StringIds.tutor_assessment_view_result : StringIds.tutor_assessment_join));
        }

        // An empty or missing outline returns early from renderOutline, leaving whatever outline
        // views were there before.
        renderOutline(lesson.getOutline());

        // 视频
        final int id = lesson.getId();
        IntroductionVideo introductionVideo = lesson.getIntroductionVideo();
        if (introductionVideo != null)
        {
            // Only a lesson with an intro video sets introVideoView. Until then pauseVideo and the
            // network callbacks do nothing.
            this.introVideoView = (MediaControllerView) headView.findViewById(ViewIds.intro_video_view);
            introVideoView.setVisibility(View.VISIBLE);
            introVideoView.setFrogListener(new IntroVideoFrogListener(this, id));
            VideoPlayerHelper.setup(this, introductionVideo, introVideoView,
                                         ResourceUtils.getString(StringIds.tutor_lesson_intro));
            // A position saved by pauseVideo is applied once and then reset to 0, so a later
            // render does not seek back to it again.
            if (this.initialVideoPosition > 0)
            {
                this.introVideoView.setInitialPosition(initialVideoPosition);
                this.initialVideoPosition = 0;
            }
        }

        // 课程简介
        TextView contentTextView = (TextView) headView.findViewById(ViewIds.intro_text);
        contentTextView.setText(lesson.getContent());

        // 课程图片
        LessonImageAdapter adapter = new LessonImageAdapter(this, lesson.getImageIds());
        listView.setAdapter(adapter);
        // The footer is built only on the first render, when the list has no footer yet. Later
        // renders keep it as it is.
        if (listView.getFooterViewsCount() <= 0)
        {
            View footerView = layoutInflater.inflate(LayoutIds.tutor_view_lesson_overview_footer, listView, false);

            // 找找我们
            TextView helpText = (TextView) footerView.findViewById(ViewIds.tutor_view_need_customer_service);
            final FragmentActivity activity = getActivity();

            SpannableStringBuilder helpSpanText;
            // Only the tutor product shows a clickable phone number ending in a full stop; other
            // products show a single plain sentence.
            if (AppConfig.productId != ProductType.tutor.productId)
            {
                helpSpanText = SpannableBuilder.create()
                           .append(TutorResourceUtils.getString(StringIds.tutor_lesson_help_customer_service_in_modularity))
                           .builder;
            }
            else
            {
                SpannableBuilder helpSpan = SpannableBuilder.create()
                           .append(TutorResourceUtils.getString(StringIds.tutor_lesson_help_customer_service))
                           .append(" ")
                           .append("400-000-0000");
                helpSpan.setSpan(new PhoneClickSpan("lesson", activity));
                helpSpanText = helpSpan.append("\u3002").builder;
            }

            helpText.setText(helpSpanText);
            // LinkMovementMethod is what routes taps to the PhoneClickSpan; without it the span
            // would render but not respond.
            helpText.setMovementMethod(LinkMovementMethod.getInstance());
            listView.addFooterView(footerView);
        }

        this.bindPurchaseBar(lesson);

        LessonCategory courseCategory = lesson.getCategory();
        View consultBtn = bookCourseWrapper.findViewById(ViewIds.tutor_btn_customer_service);

        // Reads the flag from the presenter's lesson rather than from the lesson parameter. The
        // flag picks both the button label and how the click listener behaves.
        boolean isSupportPreSalesAgentGroup = lessonPresenter.lesson.isSupportPreSalesAgentGroup();
        int consultStringId = (isSupportPreSalesAgentGroup
                ? StringIds.tutor_consult
                : StringIds.tutor_customer_service);
        TextViewUtil.setText(consultBtn, ViewIds.tutor_text_customer_service, ResourceUtils.getString(consultStringId));

        consultBtn.setOnClickListener(new CustomerServiceClickListener(this, isSupportPreSalesAgentGroup, courseCategory));
        // Registers a layout-change listener on the list on each call; renderComments also calls
        // this.
        listenListLayoutChanges();
    }

    final int getStatusBarOffset()
    {
        // Counts the status bar only while its padding view is visible; otherwise it returns 0.
        // Example: visible with a 60 px status bar gives 60.
        int statusBarHeight = statusBarPaddingView != null
                              && statusBarPaddingView.getVisibility() == View.VISIBLE
                              ? ScreenUtils.getStatusBarHeight()
                              : 0;
        return statusBarHeight;
    }

    @Override
    public final void openAssessment(Lesson.AssessmentEntrance assessmentEntrance)
    {
        // Request code 201 is handled in onActivityResult by reloading the lesson, so the page is
        // refreshed when the web page returns.
        String url = assessmentEntrance.isAttended() ? assessmentEntrance.getAssessmentReportUrl() : assessmentEntrance.getAssessmentUrl();
        startFragmentForResult(WebViewFragment.class,
          WebViewFragment.buildArgs(url, ""),
          201);
    }

    @Override
    public final void handleApiError(NetApiException netApiException)
    {
        // The lesson-specific listener receives the router's follow-up; the final true argument
        // differs from the false used by the cart and order error paths.
        ApiErrorRouter.handle(netApiException, this, new LessonApiErrorListener(this), true);
    }

    private void renderOutline(Outline<OutlineItem> outline)
    {
        // Null outline or empty items leave the outline section untouched.
        if (outline == null || CollectionUtils.isEmpty(outline.getOutlineItems()))
        {
            return;
        }

        final List<OutlineItem> fullItems = outline.getOutlineItems();
        int itemCount = fullItems.size();

        TextView btnViewAllOutline = (TextView) headView.findViewById(ViewIds.btn_view_all_outline);
        // At most five items are listed inline. Example: 8 items show the first 5 plus a view-all
        // button labelled with the full count, 8; exactly 5 hides the button.
        if (itemCount > 5)
        {
            btnViewAllOutline.setText(ResourceUtils.getString(StringIds.tutor_view_all_outlines, Integer.valueOf(fullItems.size())));
            btnViewAllOutline.setVisibility(View.VISIBLE);
            btnViewAllOutline.setOnClickListener(new ViewAllOutlineClickListener(this));
        }
        else
        {
            btnViewAllOutline.setVisibility(View.GONE);
        }

        boolean started = OutlineViewHelper.isStarted(outline);
        headView.findViewById(ViewIds.outline_started_tip).setVisibility(started ? View.VISIBLE : View.GONE);
        LinearLayout outlineLayout = (LinearLayout) headView.findViewById(ViewIds.outline_item_container);
        // Cleared before rebuilding so repeated renders do not stack duplicate rows.
        outlineLayout.removeAllViews();
        for(int i = 0; i < 5 && i < fullItems.size(); i++)
        {
            OutlineItem item = fullItems.get(i);
            View view = OutlineViewHelper.createItemView(outlineLayout, true, layoutInflater, item);
            outlineLayout.addView(view);
        }
    }

    @Override
    protected final void onNetworkDisconnected()
    {
        // Pausing also stores the playback position through pauseVideo, so the next render can
        // resume from it.
        pauseVideo();
    }

    @Override
    protected final void onMobileNetworkConnected()
    {
        // Pauses on mobile data and shows a notice only if the video had already started playing.
        pauseVideo();
        if (introVideoView != null)
        {
            if (introVideoView.hasStarted())
            {
                ToastUtils.show(this, "当前处于移动数据网络");
            }
        }
    }

    private void pauseVideo()
    {
        // Does nothing before an intro video exists. The stored position is picked up by
        // renderLesson on its next call.
        if (this.introVideoView != null)
        {
            this.introVideoView.pause();
            this.initialVideoPosition = this.introVideoView.getCurrentPosition();
        }
    }

    @Override
    public final void renderComments(@NonNull CommentStat commentStat)
    {
        // With no comments the whole comments block is hidden and no layout listener is added.
        if (commentStat.getAllCount() == 0)
        {
            headView.findViewById(ViewIds.comments_container).setVisibility(View.GONE);
        }
        else
        {
            headView.findViewById(ViewIds.comments_container).setVisibility(View.VISIBLE);

            TextView rateValue = (TextView) headView.findViewById(ViewIds.rate_value);
            SpannableBuilder percent = SpannableBuilder.create();
            if (commentStat != null)
            {
                // The formatted rate is split at its first dot and drawn at three sizes. Example:
                // "98.5" gives "98." at 60, "5" at 49, then "%" at 20; "100" has no dot, so it is
                // "100" at 60 followed by "%".
                String fullStr = CommentStatHelper.formatGoodRate(commentStat);
                String leftStr;
                String rightStr;
                int dotIndex = fullStr.indexOf('.');
                if (dotIndex == -1)
                {
                    rightStr = "";
                    leftStr = fullStr;
                }
                else
                {
                    leftStr = fullStr.substring(0, dotIndex + 1);
                    rightStr = fullStr.substring(dotIndex + 1);
                }
                percent.append(leftStr).setTextSize(60);
                if (rightStr.length() > 0)
                {
                    percent.append(rightStr).setTextSize(49);
                }
                percent.append("%").setTextSize(20);
            }
            rateValue.setText(percent.builder);

            TextView rateTitle = (TextView) headView.findViewById(ViewIds.comment_title);
            rateTitle.setText(ResourceUtils.getString(StringIds.tutor_comments_count, commentStat.getAllCount()));

            // Each bar's progress is its percentage scaled to the good bar's max, truncated.
            // Example: max 100 and a good percent of 0.856 gives 85. All three bars are scaled
            // with that one max.
            int progressMax = ((ProgressBar) headView.findViewById(ViewIds.happy_percent)).getMax();
            ((ProgressBar) headView.findViewById(ViewIds.happy_percent)).setProgress((int) (progressMax * commentStat.getGoodPercent()));
            ((ProgressBar) headView.findViewById(ViewIds.sad_percent)).setProgress((int) (progressMax * commentStat.getMediumPercent()));
            ((ProgressBar) headView.findViewById(ViewIds.cry_percent)).setProgress((int) (progressMax * commentStat.getInferiorPercent()));

            headView.findViewById(ViewIds.btn_view_all).setOnClickListener(new ViewAllCommentsClickListener(this, commentStat));
            listenListLayoutChanges();
        }
    }

    @Override
    public final void bindPurchaseBar(@NonNull Lesson lesson)
    {
        // Called from renderLesson and from the cart-change broadcast, so the listeners are
        // replaced each time.
        bookCourseWrapper.findViewById(ViewIds.tutor_btn_cart).setOnClickListener(new CartClickListener(this));

        renderSalesSummary(lesson);

        // 今日下单
        BookCourseClickListener bookCourseListener = new BookCourseClickListener(this, lesson);
        bookCourseWrapper.findViewById(ViewIds.tutor_book_course).setOnClickListener(bookCourseListener);

        // Removing first keeps a single pending run however often the bar is rebound. The first
        // run waits TimeUtils.currentTime() % 60000 ms, from 0 to 59999, and after that run
        // reposts itself every second.
        handler.removeCallbacks(this);
        handler.postDelayed(this, TimeUtils.currentTime() % 60000L);
    }

    private void listenListLayoutChanges()
    {
        listView.addOnLayoutChangeListener(new ListLayoutChangeListener(this));
    }

    @Override
    public void run()
    {
        // Reposts before checking for a lesson, so the ticker keeps going while no lesson is
        // loaded and only stops through removeCallbacks.
        handler.postDelayed(this, 1000);
        if (lessonPresenter.lesson == null)
        {
            return;
        }
        if (this.bookCourseWrapper != null)
        {
            renderSalesSummary(lessonPresenter.lesson);
        }
    }

    private void renderSalesSummary(Lesson lesson)
    {
        // Begin compute status string

        SalesSummaryDisplay ssd = SalesSummaryHelper.build(lesson.getProduct(),
                                                            lesson.getCategory(), true);
        ssd.withMentor = lesson.isWithMentor();
        ssd.teamQuota = lesson.getTeamQuota();
        ssd.inCart = lesson.isInCart();

        // Purchased overrides every other state. Otherwise a lesson whose status maps to NEW is
        // shown as cancel, unless it is already stop-sale or sold-out.
        if (lesson.isPurchased())
        {
            ssd.saleState = SalesSummaryDisplay.SaleState.purchased;
        }
        else if (ssd.saleState != SalesSummaryDisplay.SaleState.stopSale
                 && ssd.saleState != SalesSummaryDisplay.SaleState.soldOut)
        {
            if (LessonStatus.fromValue(lesson.getStatus()) == LessonStatus.NEW)
            {
                ssd.saleState = SalesSummaryDisplay.SaleState.cancel;
            }
        }

        String remaining = ssd.remaining;
        String deadLine = ssd.deadline;
        String total = null;
        // The two strings are joined with ", " only when both are non-empty. Example: remaining "3
        // left" with an empty deadline gives just "3 left"; both empty leaves total empty, which
        // hides the view.
        if (TextUtils.isEmpty(remaining) || TextUtils.isEmpty(deadLine))
        {
            total = remaining + deadLine;
        }
        else
        {
            total = remaining + ", " + deadLine;
        }

        boolean totalInvisible = TextUtils.isEmpty(total);

        // 原价
        boolean hasBluffingPrice = ssd.bluffingPrice > 0;
        // Prices are cast to int, so fractions are dropped: 99.9 is shown as 99.
        SpannableBuilder priceSpan = SpannableBuilder.create()
                .append("\u00a5 ")
                .setTextSize(17)
                .append(String.valueOf((int) ssd.price))
                .setTextSize(22);

        SalesSummaryDisplay.SaleState saleState = ssd.saleState;
        boolean hasMentor = ssd.withMentor;
        String teamQuota = ssd.teamQuota;
        // The team-quota tag follows the price only without a crossed-out price, outside stop-sale
        // and sold-out, for mentored lessons with a non-empty quota.
        if (!hasBluffingPrice && saleState != SalesSummaryDisplay.SaleState.stopSale
            && saleState != SalesSummaryDisplay.SaleState.soldOut
            && hasMentor && !TextUtils.isEmpty(teamQuota))
        {
            priceSpan.appendSpace(6, true)
                    .append(teamQuota)
                    .setSpan(new TagSpan(getActivity(),
                            DrawableIds.tutor_tag_team_quota,
                            ResourceUtils.getColor(ColorIds.tutor_pumpkin),
                            ResourceUtils.getDimensionPixelSize(DimenIds.tutor_px30)))
                    .setTextSize(11);
        }

        // 批量更新UI
        ViewBinder.of(headView)
                // 有效价格
                .setText(ViewIds.tutor_lesson_price, priceSpan.builder)
                // 原价
                .setVisibility(ViewIds.tutor_lesson_bluffing_price, hasBluffingPrice ? View.VISIBLE : View.GONE)
                .setText(ViewIds.tutor_lesson_bluffing_price,
                        SpannableBuilder.create()
                                .append("\u00A5")
                                .appendSpace(1, true)
                                .append(String.valueOf((int) ssd.bluffingPrice))
                                .selectAll()
                                .setSpan(new StrikethroughSpan())
                                .builder)
                // 名额信息
                .setVisibility(ViewIds.tutor_sold_status_total, totalInvisible ? View.GONE : View.VISIBLE)
                .setText(ViewIds.tutor_sold_status_total, total);

        // 是否能加入购物车
        boolean canAddToCart = (saleState == SalesSummaryDisplay.SaleState.normal)
                || (saleState == SalesSummaryDisplay.SaleState.notLaunch);
        // Add-to-cart is shown only in the normal and not-yet-launched states; in every other
        // state it is hidden.
        updateCartButtons(canAddToCart, ssd.inCart);

        // 购买按钮/不能购买的原因
        switch (saleState)
        {
            // Purchased, sold-out and not-launched replace the buy button with a status text.
            // Stop-sale, cancel and overdue keep the button but disable it. Normal enables it.
            case purchased:
                // 已购买
                setCannotBookStatus(bookCourseWrapper, "已购买");
                break;
            case soldOut:
                // 已售罄
                setCannotBookStatus(bookCourseWrapper, "\u8bfe\u7a0b\u5df2\u552e\u7f44");
                break;
            case stopSale:
            case cancel:
            case overdue:
                // 停售/报名结束
                ViewBinder.of(bookCourseWrapper)
                        .setVisibility(ViewIds.tutor_book_course, View.VISIBLE)
                        .setEnabled(ViewIds.tutor_book_course, false)
                        .setText(ViewIds.tutor_book_course, "课程已停售")
                        .setVisibility(ViewIds.tutor_cannot_book_status, View.GONE);
                break;
            case notLaunch:
                // 尚未开售
                setCannotBookStatus(bookCourseWrapper, "即将开售");
                break;
            case normal:
                ViewBinder.of(bookCourseWrapper)
                        .setVisibility(ViewIds.tutor_book_course, View.VISIBLE)
                        .setEnabled(ViewIds.tutor_book_course, true)
                        .setText(ViewIds.tutor_book_course, "立即购买")
                        .setVisibility(ViewIds.tutor_cannot_book_status, View.GONE);
                break;
        }
    }

    @Override
    public final void share(int lessonId)
    {
        // Share items are built around the given lesson id and this fragment's logger.
        ShareHelper shareHelper = ShareHelper.create(getActivity(), ShareContentType.lessons, lessonId, frogLogger);
        SharePanel.show(LayoutInflater.from(getActivity()), getView(), SharePanel.createShareItems(shareHelper));
    }

    @Override
    public final void showDualLessonDialog(final Callback<Void> purchaseCallback)
    {
        // The listener receives purchaseCallback, so whether the purchase continues is decided by
        // how the dialog is answered.
        DialogHelper.showConfirmDialog(getActivity(),
                null,
                "你要购买的专题班课正在上课, 课后你可以无限次观看回放.",
                new DualLessonDialogListener(this, purchaseCallback), true);
    }

    // region new ui
    @Override
    public final void showLoading()
    {
        // Loading, content and reload are three exclusive states over defaultView, progressBar,
        // initReloadView and concreteView.
        defaultView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        initReloadView.setVisibility(View.INVISIBLE);
        concreteView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showContent()
    {
        defaultView.setVisibility(View.INVISIBLE);
        concreteView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showReload()
    {
        String clickMsg = ResourceUtils.getString(StringIds.tutor_click_to_reload);
        ReloadClickListener onClickListener = new ReloadClickListener(this);

        // A click on the reload view goes to ReloadClickListener; the spinner is hidden and the
        // content stays invisible until showContent.
        defaultView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        initReloadView.setVisibility(View.VISIBLE);
        TextViewUtil.setText(initReloadView, ViewIds.tutor_default_text, clickMsg);
        initReloadView.setOnClickListener(onClickListener);
        concreteView.setVisibility(View.INVISIBLE);

        ImageViewUtil.setImage(initReloadView,
                             ViewIds.tutor_default_image,
                             DrawableIds.tutor_no_network,
                             ResourceUtils.getDimensionPixelSize(DimenIds.tutor_navbar_height));
    }

    // endregion

    // end region
    @Override
    public final boolean checkPreCondition(StudyPhase selectedPhase, CheckPreConditionType type)
    {
        // A logged-out user is sent to login and the requested action is remembered. The result
        // handler for request code 3 or 101 resumes it.
        if (!UserSession.isLoggedIn())
        {
            goToLogin("classSelect");
            if (type == CheckPreConditionType.ADD_TO_CART)
            {
                pendingAddToCart = true;
            }
            else if (type == CheckPreConditionType.BOOK_NOW)
            {
                pendingBookCourse = true;
            }
            return false;
        }

        // Logged in but the user is not cached yet: it is fetched and false is returned, and
        // UserFetchListener gets selectedPhase and type.
        User accountVo = UserSession.getUser();
        if (accountVo == null)
        {
            UserSession.fetchUser(getActivity(), new ApiCallback(new UserFetchListener(this, selectedPhase, type),
                    null, User.class));
            return false;
        }

        // An empty nickname opens the nickname editor with request code 133. That result saves the
        // nickname and continues with bookNow.
        if (TextUtils.isEmpty(accountVo.nickname))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("account", accountVo);
            showFragmentForResult(EditNicknameFragment.class, bundle, 133);
            return false;
        }

        return true;
    }

    @Override
    public final void showPurchaseDialog(LessonPurchaseConfig dualLessonConfig, final boolean addToCart)
    {
        final PopupDialog orderTypeDialog = new PopupDialog(getContext(),
                LayoutIds.tutor_dialog_lesson_order_type);
        // One listener serves all three buttons, single, dual and cancel, and gets the dialog, the
        // addToCart flag and the config.
        OrderTypeClickListener singleListener = new OrderTypeClickListener(this, orderTypeDialog, addToCart, dualLessonConfig);

        boolean isDualSemester = dualLessonConfig.getType() == DualSemesterType.SUMMER_AUTUMN;
        // The single-option text takes the semester type string of the presenter's lesson, so that
        // lesson must be loaded.
        String singleText = ResourceUtils.getString(
                addToCart
                ? StringIds.tutor_add_lesson_to_cart
                : StringIds.tutor_lesson_join,
                new Object[]{lessonPresenter.lesson.getSemester().getTypeString(false)});
        // The dual-option text uses the summer-autumn string only for SUMMER_AUTUMN; every other
        // type uses the winter-spring string.
        String dualText = ResourceUtils.getString(isDualSemester
                                        ? StringIds.tutor_dual_summer_autumn
                                        : StringIds.tutor_dual_winter_spring);
        ViewBinder.of(orderTypeDialog.contentView)
                .setText(ViewIds.tutor_book_single, singleText)
                .setText(ViewIds.tutor_text_book_dual, dualText)
                // 秋/春优惠 label
                .setText(ViewIds.tutor_text_dual_discount, dualLessonConfig.getActivityLabel())
                                    .setOnClickListener(ViewIds.tutor_book_single, singleListener)
                                    .setOnClickListener(ViewIds.tutor_book_dual, singleListener)
                                    .setOnClickListener(ViewIds.tutor_book_cancel, singleListener);

        // The dialog is shown over this fragment's root view, with 170 dp converted to pixels.
        orderTypeDialog.show(getView(), ScreenUtils.dp2px(170.0F));
    }

    @Override
    public final void openDualLessonDetail(@NonNull final DualLessonDetail dualLessonDetail)
    {
        // Request code 0 has no case in onActivityResult and goes to the base class.
        startFragmentForResult(DualLessonFragment.class,
                DualLessonFragment.buildArgs(dualLessonDetail, lessonPresenter.lesson.isSupportPreSalesAgentGroup()), 0);
    }

    @Override
    public final void onNoDualLesson()
    {
        ToastUtils.show(getContext(), StringIds.tutor_no_dual_lesson);
    }

    @Override
    public final void onDualLessonDone()
    {
        // Called by the presenter once the dual-lesson flow has completed; it closes this page.
        finish();
    }

    @Override
    public final void onOrderCanceled()
    {
        dismissProgress();
    }

    @Override
    public final void onAddToCartError(NetApiException exception)
    {
        // Passing false to the router differs from handleApiError. When the router does not handle
        // the error, a generic add-to-cart failure toast is shown.
        boolean handled = ApiErrorRouter.handle(exception, this, new AddToCartErrorCallback(this), false);
        if (!handled)
        {
            ToastUtils.show(this, StringIds.tutor_add_to_cart_fail);
        }
        // The button is put back into its addable, not-in-cart state, and the lesson is reloaded
        // without the loading view to pick up the real cart state.
        updateCartButtons(true, false);
        refreshLesson(false);
    }

    // Start region Implement for LessonOverviewFragment

    //跳转到登录注册
    private void goToLogin(String frogPage)
    {
        // The register display is logged under the page name given by the caller, for example
        // "classSelect" from checkPreCondition.
        FrogLoggerFactory.create(frogPage).log("registerDisplay");
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_COMPLETE_ACCOUNT", true);
        // Reads the id from the arguments again rather than from the lessonId field; both come
        // from the same "lesson_id" key.
        int lessonId = BundleArgs.getInt(getArguments(), "lesson_id", 0);
        // Example: lesson 42 with keyFrom "channel7" yields a lesson-detail URI whose query is
        // lessonId=42&keyfrom=channel7.
        bundle.putString("uri", String.format(Locale.getDefault(),
                "native://tutor/lesson/detail?lessonId=%d&keyfrom=%s", lessonId, keyFrom));
        UserSession.startLogin(this, bundle);
    }

    // End region Implement for LessonOverviewFragment

    // region call back
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment still knows which action to resume after login.
        outState.putBoolean(LOGIN_FOR_ADD_TO_CART, this.pendingAddToCart);
        outState.putBoolean(LOGIN_FOR_BOOK_COURSE, this.pendingBookCourse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 3 and 101 are login results, 200 and 201 reload, 133 is the nickname
        // editor, 150 is the return from fullscreen video, and anything else goes to the base
        // class.
        switch (requestCode)
        {
            // Add-to-cart is resumed before book-now when both flags are set; with neither set the
            // lesson is just reloaded.
            case 3:
                if (resultCode == Activity.RESULT_OK)
                {
                    if (UserSession.isLoggedIn())
                    {
                        if (pendingAddToCart)
                        {
                            lessonPresenter.addToCart();
                        }
                        else if (pendingBookCourse)
                        {
                            lessonPresenter.bookNow();
                        }
                        else
                        {
                            refreshLesson(false);
                        }
                    }
                    else if (data != null)
                    {
                        // An OK result while still logged out restarts login with the returned
                        // extras. break skips clearing the flags, so the pending action waits for
                        // that next login.
                        UserSession.startLogin(this, new Bundle(data.getExtras()));
                        break;
                    }
                }
                // Any other outcome of this login result, including cancel, drops both pending
                // actions.
                pendingAddToCart = false;
                pendingBookCourse = false;
                break;
            case 201:
            case 200:
                refreshLesson(false);
                break;
            case 133:
                // Read before the result code is checked. The nickname is saved only for RESULT_OK
                // with a non-empty value and a cached user, and then the purchase continues with
                // bookNow.
                String nickName = BundleArgs.getStringExtra(data, "nickName");
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(nickName))
                {
                    User user = UserSession.getUser();
                    if (user != null)
                    {
                        user.nickname = nickName;
                        UserSession.saveUser(user);
                        lessonPresenter.bookNow();
                    }
                }
                break;
            // 视频全屏后返回了
            case 150:
                // Restores the playback position reached in fullscreen and resumes playback only
                // if it was playing there. Nothing happens if no intro video has been set up.
                if (resultCode == Activity.RESULT_OK && lessonPresenter != null && data != null)
                {
                    boolean isPlaying = data.getBooleanExtra("FullscreenVideoPlayFragment.isPlaying", false);
                    int playProgress = data.getIntExtra("FullscreenVideoPlayFragment.playProgress", 0);
                    if (introVideoView != null)
                    {
                        introVideoView.setInitialPosition(playProgress);
                        if (isPlaying)
                        {
                            introVideoView.start();
                        }
                    }
                }
                break;
            // Same as case 3 but without checking login first or restarting it.
            case 101:
                if (resultCode == Activity.RESULT_OK)
                {
                    if (pendingAddToCart)
                    {
                        lessonPresenter.addToCart();
                    }
                    else if (pendingBookCourse)
                    {
                        lessonPresenter.bookNow();
                    }
                    else
                    {
                        refreshLesson(false);
                    }
                }
                pendingAddToCart = false;
                pendingBookCourse = false;
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    // begin region receive broadcast case
    @Override
    protected final String[] getBroadcastActions()
    {
        // The two actions handled in onReceiveBroadcast.
        return new String[] {"order.pay.success", "ACTION_SHOPPING_CART_SUMMARY_CHANGE"};
    }

    @Override
    protected final void onReceiveBroadcast(Context context, Intent intent)
    {
        if (!TextUtils.isEmpty(intent.getAction()))
        {
            switch (intent.getAction())
            {
                // A successful payment reloads the lesson so the purchased state shows.
                case "order.pay.success":
                    refreshLesson(false);
                    break;
                // A cart change rebinds the purchase bar, which refreshes the badges through
                // renderSalesSummary and updateCartButtons.
                case "ACTION_SHOPPING_CART_SUMMARY_CHANGE":
                    bindPurchaseBar(lessonPresenter.lesson);
                    break;
                default:
                    break;
            }
        }
    }

    // end region receive broadcast case

    private void refreshLesson(boolean showLoading)
    {
        // Reloads with the presenter's own id, source tag and extra params; only showLoading
        // varies, and it is true only from refreshWithLoading.
        if (this.lessonPresenter != null)
        {
            this.lessonPresenter.loadLesson(this.lessonPresenter.lessonId,
                                   this.lessonPresenter.keyFrom, showLoading,
                                   this.lessonPresenter.extraParams, null);
        }
    }

    // end region call back

    // region lifecycle release res
    @Override
    public void onResume()
    {
        super.onResume();
        customerServiceHelper.resume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing also records the video position, so renderLesson can resume from it.
        customerServiceHelper.pause();
        pauseVideo();
    }

    // endregion
    @Override
    public final void updateRedPoint(boolean redPointState)
    {
        // redPointHelper is inherited; this only toggles the red point view between visible and
        // gone.
        redPointHelper.setVisibility(ViewIds.tutor_red_point, redPointState ? View.VISIBLE : View.GONE);
    }


    // region dispatch
    private void showCreateOrderFailed()
    {
        ToastUtils.showLong(getActivity(), StringIds.tutor_create_order_failed);
    }

    @Override
    public final void onNetError()
    {
        ToastUtils.show(getActivity(), StringIds.tutor_net_error);
    }

    @Override
    public final void onCreateOrderError(NetApiException netApiException)
    {
        // Dismissed first so the progress dialog closes on every path, including the early
        // returns.
        dismissProgress();

        // No exception, or one without API data, falls back to the generic create-order failure
        // toast.
        if (netApiException == null)
        {
            showCreateOrderFailed();
            return;
        }

        NetApiException.ApiExceptionData exceptionData = netApiException.getApiExceptionData();
        if (exceptionData == null)
        {
            showCreateOrderFailed();
            return;
        }

        int businessStatusCode = exceptionData.businessStatus;
        // The router gets the first chance. Only when it does not handle the error is the business
        // status checked: out of stock, expired, pending, paid, then the server message, then the
        // generic toast.
        boolean handled = ApiErrorRouter.handle(netApiException, this, new CreateOrderErrorCallback(this), false);
        if (!handled)
        {
            if (businessStatusCode == BusinessStatus.PRODUCT_OUT_OF_STOCK.toInt())
            {
                ToastUtils.showLong(getActivity(), StringIds.tutor_toast_season_soldout);
            }
            else if (businessStatusCode == BusinessStatus.PRODUCT_EXPIRED.toInt())
            {
                ToastUtils.showLong(getActivity(), StringIds.tutor_toast_season_over);
            }
            else if (businessStatusCode == BusinessStatus.ORDER_PENDING.toInt())
            {
                // A pending order shows a confirm dialog whose listener decides what follows,
                // instead of a toast.
                String remainderMsg = "\u5c0f\u733f\u53d1\u73b0\u4f60\u4e0a\u6b21\u6ca1\u6709\u4ed8\u6b3e\uff0c\u53bb\u770b\u770b\u5427";
                DialogHelper.showConfirmDialog(getActivity(),
                        null,
                        remainderMsg,
                        new PendingOrderDialogListener(this),
                        false);
            }
            else if (businessStatusCode == BusinessStatus.ORDER_PAID.toInt())
            {
                ToastUtils.showLong(getActivity(), StringIds.tutor_toast_season_paid);
            }
            else if (exceptionData.message != null)
            {
                ToastUtils.showLong(getActivity(), exceptionData.message);
            }
            else
            {
                showCreateOrderFailed();
            }
        }
        // Re-attaches the presenter on this path; the two early returns above do not reach it.
        lessonPresenter.attach(this);
    }


    // endregion

    @Override
    public final boolean onBackPressed()
    {
        // Once a lesson is loaded, back puts it in an OK result under "data" and reports the press
        // as handled. Before that, the base class decides.
        if (lessonPresenter != null && lessonPresenter.lesson != null)
        {
            Intent position = new Intent();
            position.putExtra("data", lessonPresenter.lesson);
            setResult(Activity.RESULT_OK, position);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Plays the past replay episode, from the offline cache when it is available.
     */
    static void playPastReplay(LessonOverviewFragment fragment, Episode episode)
    {
        // Logs the trial-lesson click before playing.
        FrogClickLogger.getInstance();
        FrogClickLogger.logClick("/click/lesson/trialLesson");
        EpisodePlayer player = new EpisodePlayer();
        player.fragment = fragment;
        player.episode = episode;
        // The replay does not start by itself.
        player.autoPlay = false;
        // A downloaded episode plays from the offline cache; otherwise it is streamed.
        if (OfflineCacheManager.isDownloaded(episode))
        {
            player.playOffline();
        }
        else
        {
            player.playOnline();
        }
    }

    // begin region PopupHelper
    private PopupHelper.StateListener stateListener = new NavBarStateListener(this);
    // end region

    // begin region Handler
    private Handler handler = new Handler();
    // end region

}
