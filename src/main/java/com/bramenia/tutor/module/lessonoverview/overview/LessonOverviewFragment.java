/*
 * Shows one lesson's detail page. onCreate reads the lesson and team ids from the arguments and
 * builds a LessonOverviewPresenter; the presenter then calls back through the
 * LessonOverviewContract.View methods to render the header, teachers, outline, intro video, H5 or
 * native detail, and the price and booking bar. Booking, cart and dual-semester purchases first
 * pass checkPreCondition. For a user who is not logged in, it records a pending action that
 * onActivityResult resumes after a successful login. The fragment is also a Runnable that
 * re-renders the sales summary every second. It reports scroll position and page visibility to the
 * embedded web page through the bridge beans.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.api.base.ApiHost;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.user.helper.UserHelper;
import com.google.gson.JsonObject;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.helper.NetworkHelper;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.BottomPopupWindow;
import com.bramenia.android.common.util.BundleUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ThrottledClickListener;
import com.bramenia.android.common.util.ResUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.Mediator;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadListener;
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadWatcher;
import com.bramenia.android.mediator.customerservice.NoCustomerServiceApi;
import com.bramenia.android.mediator.navigation.LessonOrderPayUri;
import com.bramenia.android.mediator.web.WebRouter;
import com.bramenia.tutor.highschool.module.lessonoverview.ui.PastReplayFragment;
import com.bramenia.tutor.highschool.module.lessonoverview.ui2.HLessonCommentEntranceView;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.deeplink.UriDispatcher;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.analytics.EventLogger;
import com.bramenia.tutor.infra.legacy.view.Callback;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.padding.ViewPaddingKt;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.navigation.NavBarHelper;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.infra.share.support.ShareModalLauncher;
import com.bramenia.tutor.infra.tracker.display.DisplayTracker;
import com.bramenia.tutor.infra.pagelog.PageViewLogger;
import com.bramenia.tutor.infra.widget.business.RatingStarView;
import com.bramenia.tutor.infra.widget.business.ScrollIndicator;
import com.bramenia.tutor.infra.widget.business.ScrollSignView;
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.lesson.AssessmentEntrance;
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType;
import com.bramenia.tutor.model.common.lesson.DifficultRating;
import com.bramenia.tutor.model.common.lesson.EntranceStatus;
import com.bramenia.tutor.model.common.lesson.ImportantNotice;
import com.bramenia.tutor.model.common.lesson.ImportantNoticeItem;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.NewSection;
import com.bramenia.tutor.model.common.lesson.Outline;
import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;
import com.bramenia.tutor.module.customerservice.base.module.EaseTrackInfo;
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView;
import com.bramenia.tutor.module.embeddedweb.HorizontalBannerPositionBean;
import com.bramenia.tutor.module.embeddedweb.PositionChangeBean;
import com.bramenia.tutor.module.embeddedweb.VisibilityChangeBean;
import com.bramenia.tutor.module.lessonoverview.R;
import com.bramenia.tutor.module.lessonoverview.tracking.OutlineHelper;
import com.bramenia.tutor.module.lessonoverview.overview.animation.AddToCartAnimator;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonStatus;
import com.bramenia.tutor.module.lessonoverview.overview.ui.EmbeddedWebViewListView;
import com.bramenia.tutor.module.lessonoverview.overview.ui.TeachersBar;
import com.bramenia.tutor.module.model.misc.IntroductionVideo;
import com.bramenia.tutor.module.payment.base.model.BusinessStatus;
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper;
import com.bramenia.tutor.module.video.BaseVideoFragment;
import com.bramenia.tutor.module.video.VideoPlayerHelper;
import com.bramenia.tutor.module.video.ui.MediaControllerView;
import com.zensazo.tutor.share.ShareContentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LessonOverviewFragment extends BaseVideoFragment
        implements CustomerServiceUnreadListener, ShareModalLauncher, LessonOverviewContract.View, Runnable {
    private static final String simpleName = LessonOverviewFragment.class.getSimpleName();
    /**
     * Bundle keys for the three pending-login flags. They are built from the class's simple name,
     * so each key is unique to this fragment in the saved state.
     */
    private static final String loginForBookCourseKey = simpleName + ".LOGIN_FOR_BOOK_COURSE";
    private static final String loginForAddToCartKey = simpleName + ".LOGIN_FOR_ADD_TO_CART";
    private static final String loginForBookFullKey = simpleName + ".LOGIN_FOR_BOOK_FULL";
    /**
     * Argument key; when true, renderLesson hides the whole booking bar.
     */
    public static final String hideBottomBarArg = simpleName + ".ARG_HIDE_BOTTOM_BAR";
    public static final String lessonIdArg = simpleName + ".ARG_LESSON_ID";
    public static final String teamIdArg = simpleName + ".ARG_TEAM_ID";

    private EmbeddedWebView webView;
    TitleNavigation titleNavigation;
    EmbeddedWebViewListView listView;
    private View headView;
    private View concreteView;
    private View defaultView;
    private View loadingView;
    private PullRefreshView emptyView;
    View bookBarContainer;
    private TextView cartBadge;
    private TextView animCartBadge;
    private View addToCartAnimContainer;
    private TextView addToCartText;
    private View cartButton;
    private HLessonCommentEntranceView commentEntranceView;
    /**
     * Unread-count watcher for customer service. It is started in onResume and stopped in onPause,
     * and its callbacks arrive in onCustomerServiceUnreadChanged.
     */
    private CustomerServiceUnreadWatcher lifecycleListener;
    ScrollIndicator scrollIndicator;
    View verticalDivider;
    /**
     * Last cart state passed to renderAddToCartButton. interceptBackPress returns it to the caller
     * so the opener can tell whether the lesson ended up in the cart.
     */
    private boolean inCart;
    private AddToCartAnimator cartAnimationHelper;
    private MediaControllerView introVideoView;
    /**
     * Playback position saved by pauseVideo. renderVideo applies it once when the video is bound,
     * then resets it to 0 so a later render starts from the beginning.
     */
    private int videoPosition;
    /**
     * Set in onResume; onPause subtracts it to log how long the page was in the foreground.
     */
    private long resumeTimeMillis;
    protected View statusBarPaddingView;
    int lessonId;
    private int teamId;
    String keyFrom;
    private String userFrom;
    LessonOverviewPresenter presenter;
    private boolean hideBottomBar;
    FrogLogger frogLogger = FrogLoggers.create("lesson");
    /**
     * Pending-login flags; at most one drives a resumed purchase. checkPreCondition sets one
     * before sending the user to login. They survive recreation through onSaveInstanceState and
     * setupView. They are cleared after every login result.
     */
    private boolean loginForAddToCart = false;
    private boolean loginForBookCourse = false;
    private boolean loginForBookFull = false;
    /**
     * Guard against repeated taps on the past-replay entrance. enterPastReplay clears it on the
     * first tap, and only onResume sets it back to true.
     */
    boolean pastReplayEnabled = true;
    /**
     * Set when the assessment page is opened, so the lesson is reloaded once the user comes back
     * to this page.
     */
    private boolean refreshOnResume = false;
    /**
     * Bridge beans for the H5 detail page. registerMediatorCallback resets both to null on every
     * render. While they are null, notifyWebVisibilityChange and notifyWebPositionChange send
     * nothing.
     */
    VisibilityChangeBean visibilityBean = null;
    PositionChangeBean positionBean = null;
    /**
     * Reusable buffer for the web view's screen position during onScroll, which avoids allocating
     * on every scroll callback.
     */
    private int[] locationOnScreen = new int[2];
    /**
     * True until the first "visible" notification has been handled. notifyWebVisibilityChange uses
     * it to skip the very first visible event.
     */
    private boolean firstVisibilityPending = true;
    PageViewLogger logger = new PageViewLogger("LessonOverview");
    DisplayTracker analytics = new DisplayTracker();
    /**
     * Drives the sales-summary tick: run() re-posts itself on this handler. onDestroy and
     * renderSalesSummary remove pending posts so only one tick chain is queued.
     */
    private Handler handler = new Handler();
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Action for booking the full course. It asks the presenter only when isPurchaseEnabled
     * passes; otherwise isPurchaseEnabled has already shown the network-error toast.
     */
    private Function0<Unit> bookFullAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            if (LessonOverviewFragment.this.isPurchaseEnabled()) {
                LessonOverviewFragment.this.presenter.clickBookFullCourseButton();
            }
            return Unit.INSTANCE;
        }
    };
    private View.OnClickListener addToCartClickListener = new LessonOverviewFragmentClosure33(this);
    private View.OnClickListener cartClickListener = new LessonOverviewFragmentClosure34(this);
    private ThrottledClickListener bookClickListener = new LessonOverviewFragmentClosure36(this);
    /**
     * Re-registers the floating-indicator work whenever the outline block lays out again, for
     * example after its sections are rebuilt and its height changes.
     */
    private View.OnLayoutChangeListener outlineLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            LessonOverviewFragment.this.renderFloatingIndicator();
        }
    };
    boolean firstLoad = true;
    /**
     * Maps the navigation-bar helper to this layout's view ids. It also wires list scrolling to
     * the bar, the web page and the scroll indicator.
     */
    private NavBarHelper.NavBarConfig navbarListener = new NavBarHelper.NavBarConfig() {
        @Override
        public int getRootViewId() {
            return R.id.transparentBar;
        }

        @Override
        public int getLeftIconId() {
            return R.id.backImage;
        }

        @Override
        public int getRightIconId() {
            return R.id.rightImage;
        }

        @Override
        public int getTitleViewId() {
            return R.id.titleText;
        }

        @Override
        public int getLayerViewId() {
            return R.id.bottomDivider;
        }

        @Override
        public int getStatusBarViewId() {
            return R.id.status_bar_padding_view;
        }

        @Override
        public void registerScrollListener(final NavBarHelper.ScrollListener scrollListener) {
            LessonOverviewFragment.this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // A fling sends nothing, so the page gets a start event when a drag begins and
                    // an end event when all motion stops.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        LessonOverviewFragment.this.notifyWebPositionChange(true);
                    } else if (scrollState == SCROLL_STATE_IDLE) {
                        LessonOverviewFragment.this.notifyWebPositionChange(false);
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                    // Order per scroll frame: let the nav bar update its fade, hand the web view's
                    // current screen rectangle and size to the list view, then move the indicator.
                    scrollListener.onScrolled();
                    LessonOverviewFragment.this.webView.getLocationOnScreen(LessonOverviewFragment.this.locationOnScreen);
                    LessonOverviewFragment.this.listView.setWebViewLayout(LessonOverviewFragment.this.locationOnScreen,
                            LessonOverviewFragment.this.webView.getMeasuredWidth(),
                            LessonOverviewFragment.this.webView.getMeasuredHeight());
                    int indicatorY;
                    // The indicator receives a pixel offset, not an index. While the header is the
                    // first row, the offset is how far it has scrolled up: a top of -350 gives
                    // 350. Once the header is gone, the full header height is used, which places
                    // the indicator at its last section.
                    if (LessonOverviewFragment.this.listView.getFirstVisiblePosition() == 0) {
                        View firstView = LessonOverviewFragment.this.listView.getChildAt(0);
                        // Right after a layout the list can report position 0 with no child yet;
                        // the update is skipped until a child exists.
                        if (firstView == null) {
                            return;
                        }
                        indicatorY = -firstView.getTop();
                    } else {
                        indicatorY = LessonOverviewFragment.this.headView.getHeight();
                    }
                    LessonOverviewFragment.this.scrollIndicator.setSelectedIndex(indicatorY);
                }
            });
        }
    };

    /**
     * Package-level static bridges that let other classes in the package reach the private methods
     * they forward to.
     */
    static void access$6500(LessonOverviewFragment fragment, Lesson.PastReplay pastReplay) {
        fragment.enterPastReplay(pastReplay);
    }

    static void access$6700(LessonOverviewFragment fragment, String frogPage) {
        fragment.launchRegister(frogPage);
    }

    static void access$6800(LessonOverviewFragment fragment, List<ImportantNoticeItem> itemList) {
        fragment.popupServiceInfo(itemList);
    }

    static void access$7500(LessonOverviewFragment fragment, String message) {
        fragment.logShowAndBlock(message);
    }

    static void access$7700(LessonOverviewFragment fragment, boolean scrollStart) {
        fragment.notifyWebPositionChange(scrollStart);
    }

    static void access$8500(LessonOverviewFragment fragment, boolean showLoading) {
        fragment.reload(showLoading);
    }

    protected String getPageName() {
        return "LessonOverview";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.logView();
        // The "keyfrom" argument is read as a string first. If that gives an empty value,
        // getAsString is tried for the same key.
        this.keyFrom = BundleUtils.getString(getArguments(), "keyfrom");
        if (TextUtils.isEmpty(this.keyFrom)) {
            this.keyFrom = BundleUtils.getAsString(getArguments(), "keyfrom");
        }
        this.userFrom = BundleUtils.getString(getArguments(), "user_from");
        this.lessonId = BundleUtils.getInt(getArguments(), lessonIdArg, 0);
        this.teamId = BundleUtils.getInt(getArguments(), teamIdArg, 0);
        // Logs one display event per fragment creation. The channel and bundle-group flags default
        // to 0 when absent.
        EventLogger.create().put("keyfrom", this.keyFrom).put("lessonId", Integer.valueOf(this.lessonId))
                .put("gradeId", Integer.valueOf(UserHelper.getGradeId()))
                .put("channel", Integer.valueOf(BundleUtils.getInt(getArguments(), "channel_id", 0)))
                .put("isFromBundleGroup", Integer.valueOf(BundleUtils.getInt(getArguments(), "isFromBundleGroup", 0)))
                .logEvent("/event/lesson/overviewDisplay", true);
        this.hideBottomBar = BundleUtils.getBoolean(getArguments(), hideBottomBarArg, false);
        // The presenter is created here, but its view is attached only in onCreateView, so nothing
        // can be rendered before the layout exists.
        this.presenter = new LessonOverviewPresenter(this.lessonId, this.teamId, this.keyFrom, this.userFrom,
                new LessonOverviewRepository(this));
        this.presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        // Restores the pending-login flags so a login finished after process or fragment
        // recreation still resumes the right purchase.
        if (savedInstanceState != null) {
            this.loginForAddToCart = savedInstanceState.getBoolean(loginForAddToCartKey, false);
            this.loginForBookCourse = savedInstanceState.getBoolean(loginForBookCourseKey, false);
            this.loginForBookFull = savedInstanceState.getBoolean(loginForBookFullKey, false);
        }
        StatusBarUtils.setStatusBarPaddingViewHeight(findViewById(R.id.default_status_bar_padding_view));
        TitleNavigationFactory.setupDefault(this, R.string.tutor_lesson_intro);
        this.defaultView = findViewById(R.id.tutor_default_view);
        this.loadingView = findViewById(R.id.tutor_loading);
        this.emptyView = (PullRefreshView) findViewById(R.id.tutor_empty);
        this.emptyView.setCanRefresh(false);
        this.statusBarPaddingView = findViewById(R.id.status_bar_padding_view);
        StatusBarUtils.setStatusBarPaddingViewHeight(this.statusBarPaddingView);
        this.titleNavigation = TitleNavigationFactory.create(this, R.id.transparentBar);
        this.titleNavigation.setTitleRes(R.string.tutor_lesson_intro)
                .setOnRightClickListener(new LessonOverviewFragmentClosure(this));
        setupScrollIndicator();
        this.concreteView = findViewById(R.id.tutor_concrete_view);
        this.listView = (EmbeddedWebViewListView) findViewById(R.id.tutor_list_view);
        this.headView = inflater.inflate(R.layout.tutor_view_lesson_overview_head, this.listView, false);
        this.bookBarContainer = findViewById(R.id.bookBarContainer);
        this.cartBadge = (TextView) findViewById(R.id.cart_badge);
        this.addToCartAnimContainer = findViewById(R.id.add_to_cart_anim_container);
        this.animCartBadge = (TextView) findViewById(R.id.anim_cart_badge);
        this.addToCartText = (TextView) this.bookBarContainer.findViewById(R.id.tutor_add_to_cart);
        this.cartButton = this.bookBarContainer.findViewById(R.id.tutor_btn_cart);
        this.commentEntranceView = (HLessonCommentEntranceView) this.headView.findViewById(R.id.commentEntranceView);
        this.webView = (EmbeddedWebView) this.headView.findViewById(R.id.embeddedWebView);
        // The watcher is created here, but it only starts reporting in onResume.
        this.lifecycleListener = Mediator.customerService().createUnreadWatcher(this);
    }

    private void setupScrollIndicator() {
        this.verticalDivider = findViewById(R.id.indicator_divider);
        this.scrollIndicator = (ScrollIndicator) findViewById(R.id.scroll_indicator);
        // The scroll indicator starts fully transparent; the layout and scroll logic makes it
        // appear later.
        this.scrollIndicator.setAlpha(0.0f);
        this.scrollIndicator.setLocateListener(new LessonOverviewFragmentClosure12(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is attached before onLoad, so any synchronous render from the load already has
        // a target.
        this.presenter.attachView(this);
        this.presenter.onLoad();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_lesson_overview;
    }

    @Override
    public void onDestroy() {
        // Teardown order: detach the presenter so no more renders arrive, cancel the pending tick,
        // then destroy the web view before the base class finishes.
        this.presenter.detachView(this);
        this.handler.removeCallbacks(this);
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void showPurchaseLoading(int resId) {
        showProgressDialog(ResUtils.getString(resId));
    }

    public void dismissPurchaseLoading() {
        dismissProgressDialog();
    }

    /**
     * Fills the price area of the header and the booking bar from a sales summary. The booking
     * buttons are derived from the sale state and the lesson's assessment entrance.
     */
    public void updateSalesSummary(SalesSummaryDisplay salesSummary) {
        String coupon = salesSummary.getPriceDescription();
        String promo = salesSummary.getSaleDescription();
        String merchandiseDesc;
        // The price and sale descriptions are joined with a separator only when both are
        // non-empty. Otherwise they are simply concatenated, so whichever one exists is shown
        // alone. An empty result hides the promo line.
        if (!TextUtils.isEmpty(coupon) && !TextUtils.isEmpty(promo)) {
            merchandiseDesc = coupon + "\uff0c" + promo;
        } else {
            merchandiseDesc = coupon + promo;
        }
        boolean noPromo = TextUtils.isEmpty(merchandiseDesc);
        boolean hasOriginPrice = salesSummary.getOriginalPrice() > 0.0d;
        // The price is cast to int, so fractions are dropped: 199.9 shows as 199. The original
        // price is shown struck through, and only when it is above 0.
        SpannableBuilder priceDesc = SpannableBuilder.create().append("\u00a5").setAbsoluteSize(17, true)
                .appendSpace(4, true).append(String.valueOf((int) salesSummary.getPrice())).setAbsoluteSize(18, true)
                .selectAll();
        SalesSummaryDisplay.SaleState state = salesSummary.getSaleState();
        ViewHolder viewHolder = ViewHolder.of(this.headView)
                .setText(R.id.tutor_lesson_price, priceDesc.getText())
                .setVisibility(R.id.tutor_lesson_original_price, hasOriginPrice ? View.VISIBLE : View.GONE)
                .setText(R.id.tutor_lesson_original_price, SpannableBuilder.create().append("\u00a5").appendSpace(1, true)
                        .append(String.valueOf((int) salesSummary.getOriginalPrice())).selectAll()
                        .setSpan(new StrikethroughSpan()).getText())
                .setVisibility(R.id.tutor_sold_status_total, noPromo ? View.GONE : View.VISIBLE)
                .setText(R.id.tutor_sold_status_total, (CharSequence) merchandiseDesc);
        AssessmentEntrance assessmentEntrance = this.presenter.getLesson().getAssessmentEntrance();
        // Adding to the cart needs either no assessment entrance or one whose status is ENTERED.
        // It also needs a sale state of normal or notLaunch; a lesson that is sold out, for
        // example, hides the button.
        Boolean canAddToCart = assessmentEntrance == null || EntranceStatus.ENTERED.equals(assessmentEntrance.getStatus());
        Boolean canBuy = state == SalesSummaryDisplay.SaleState.normal || state == SalesSummaryDisplay.SaleState.notLaunch;
        renderAddToCartButton(canAddToCart.booleanValue() && canBuy.booleanValue(), salesSummary.isEnabled());
        renderBookButton(state);
        if (StringUtils.isNotBlank(salesSummary.getTip())) {
            viewHolder.setVisibility(R.id.lessonPriceDesc, View.VISIBLE)
                    .setText(R.id.lessonPriceDesc, (CharSequence) ("(" + salesSummary.getTip() + ")"));
            // For sold-out or stopped sales the tip is grayed out. Other states keep the layout's
            // default color.
            if (state == SalesSummaryDisplay.SaleState.soldOut || state == SalesSummaryDisplay.SaleState.stopSale) {
                viewHolder.setTextColor(R.id.lessonPriceDesc, ResUtils.getColor(R.color.tutor_color_std_Gray_07));
            }
        } else {
            viewHolder.setVisibility(R.id.lessonPriceDesc, View.GONE);
        }
    }

    /**
     * Updates both cart badges, shown only when the count is above 0, and the add-to-cart text.
     * When the lesson is already in the cart the button shows the "already in cart" text and is
     * disabled. When not visible, the listener on the text is left as it was.
     */
    private void renderAddToCartButton(boolean visible, boolean isInCart) {
        this.inCart = isInCart;
        int cartCount = ServiceLocator.getCartCallback().getItemCount();
        this.cartBadge.setText(String.valueOf(cartCount));
        this.cartBadge.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        this.animCartBadge.setText(String.valueOf(cartCount));
        this.animCartBadge.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        this.cartButton.setOnClickListener(this.cartClickListener);
        this.addToCartText.setVisibility(!visible ? View.GONE : View.VISIBLE);
        if (visible) {
            this.addToCartText.setText(isInCart ? R.string.tutor_already_in_cart : R.string.tutor_add_to_cart);
            this.addToCartText.setEnabled(!isInCart);
            this.addToCartText.setOnClickListener(this.addToCartClickListener);
        }
    }

    @Override
    public void startCartAnimation(LessonOverviewContract.LessonOverviewPresenter.Callback2 cartAnimListener) {
        // The animator is created lazily on first use and reused afterwards.
        if (this.cartAnimationHelper == null) {
            this.cartAnimationHelper = new AddToCartAnimator(this.addToCartAnimContainer, this.cartBadge);
        }
        this.cartAnimationHelper.playAddToCartAnimation(new LessonOverviewFragmentClosure35(this, cartAnimListener), 1);
    }

    /**
     * Maps the sale state to one of three bar layouts. purchased, soldOut and notLaunch hide the
     * button and show a status text. overdue, cancel and stopSale show a disabled button with
     * fixed text. normal shows the enabled button. Any other state leaves the bar unchanged.
     */
    private void renderBookButton(SalesSummaryDisplay.SaleState saleState) {
        switch (saleState) {
            case purchased:
                renderCannotBookStatus(this.bookBarContainer, "\u5df2\u62a5\u540d");
                break;
            case soldOut:
                renderCannotBookStatus(this.bookBarContainer, "\u8bfe\u7a0b\u5df2\u62a5\u6ee1");
                break;
            case overdue:
            case cancel:
            case stopSale:
                renderCannotBookButton(this.bookBarContainer, "\u8bfe\u7a0b\u62a5\u540d\u7ed3\u675f");
                break;
            case notLaunch:
                renderCannotBookStatus(this.bookBarContainer, "\u62a5\u540d\u5c1a\u672a\u5f00\u59cb");
                break;
            case normal:
                renderCanBookButton(this.bookBarContainer);
                break;
            default:
                break;
        }
    }

    private void logShowAndBlock(String message) {
        this.analytics.logShow(message);
        this.analytics.logBlock(message);
    }

    private void renderCannotBookStatus(View contentView, String status) {
        ViewHolder.of(contentView).setVisibility(R.id.tutor_book_course, View.GONE)
                .setVisibility(R.id.tutor_cannot_book_status, View.VISIBLE)
                .setText(R.id.tutor_cannot_book_status, (CharSequence) status);
    }

    private void renderCannotBookButton(View contentView, String buttonText) {
        ViewHolder.of(contentView).setVisibility(R.id.tutor_book_course, View.VISIBLE)
                .setEnabled(R.id.tutor_book_course, false)
                .setText(R.id.tutor_book_course, (CharSequence) buttonText)
                .setVisibility(R.id.tutor_cannot_book_status, View.GONE);
    }

    /**
     * The button label is the generic "book now" string unless an assessment entrance exists; then
     * the entrance's status-specific description is used.
     */
    private void renderCanBookButton(View contentView) {
        String tips = ResUtils.getString(R.string.tutor_book_now);
        AssessmentEntrance assessmentEntrance = this.presenter.getLesson().getAssessmentEntrance();
        if (assessmentEntrance != null) {
            tips = assessmentEntrance.getDescForStatus();
        }
        ViewHolder.of(contentView).setVisibility(R.id.tutor_book_course, View.VISIBLE)
                .setEnabled(R.id.tutor_book_course, true)
                .setOnClickListener(R.id.tutor_book_course, this.bookClickListener)
                .setText(R.id.tutor_book_course, (CharSequence) tips)
                .setVisibility(R.id.tutor_cannot_book_status, View.GONE);
    }

    @Override
    public void showOpenOrder(OpenOrder openOrder) {
        // Any purchase progress dialog is dismissed before routing to the payment page with the
        // open order and keyfrom.
        dismissProgress();
        Bundle arg = new Bundle();
        arg.putSerializable(OpenOrder.class.getName(), openOrder);
        arg.putString("keyfrom", this.keyFrom);
        Router.routeFromFragment(this, LessonOrderPayUri.getPayUri(), arg);
        this.analytics.onLaunchPayment();
    }

    /**
     * Renders the whole page from a loaded lesson. It may run again on every reload, so each step
     * replaces what the previous render put there.
     */
    @Override
    public void renderLesson(Lesson detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("frogLogger", this.frogLogger);
        ViewKt.setVisible(this.bookBarContainer, !this.hideBottomBar);
        // The header is removed before it is added so repeated renders never attach it twice.
        this.listView.removeHeaderView(this.headView);
        this.listView.addHeaderView(this.headView);
        String bannerId = detail.getBannerImageId();
        // A banner image makes the status bar transparent; without one, renderStatusBar shows an
        // opaque bar and pushes the header down.
        boolean transparentStatusBar = !TextUtils.isEmpty(bannerId);
        renderStatusBar(transparentStatusBar);
        renderHeadImage(bannerId);
        renderBasicInfo(getHeaderTitle(detail), getHeaderSubTitle(detail));
        renderPastPlayAndAssessment(detail.getPastReplay(), detail, detail.getPhase());
        renderTeachers(detail.getTeachers(), detail.isTeamSale());
        renderOutline(detail.getOutline());
        // The native intro video is used only for lessons without H5 content; H5 pages handle
        // their own media.
        if (!detail.usingH5Content()) {
            renderVideo(detail.getId(), detail.getIntroductionVideo());
        }
        renderDetailIntro(detail, transparentStatusBar);
        renderSalesSummary(detail);
        renderCustomerServicesView();
        renderFloatingIndicator();
        updateDifficultRatingStar(detail);
        this.logger.logSuccess();
    }

    private CharSequence getHeaderTitle(Lesson detail) {
        // The title is the formatted display labels followed by the lesson name. The numbers 18, 3
        // and 3 are passed unchanged to DisplayLabel.formatLabels.
        return SpannableBuilder.create().append(DisplayLabel.formatLabels(detail.getDisplayLabels(), 18, 3, 3))
                .append(detail.getName()).getText();
    }

    private CharSequence getHeaderSubTitle(Lesson detail) {
        SpannableBuilder builder = SpannableBuilder.create();
        if (detail.getSubName() != null) {
            builder.append(detail.getSubName());
        }
        return builder.getText();
    }

    private void renderStatusBar(boolean transparent) {
        NavBarHelper navBarHelper = new LessonOverviewFragmentClosure37(this, this.concreteView, this.navbarListener,
                0, 0, false, transparent);
        // With a transparent bar, progress starts at 0 and the bar fades in relative to the
        // basic-info block. With an opaque bar, it is shown at once, anchored to the teachers bar.
        if (transparent) {
            navBarHelper.applyScrollProgress(0.0f);
            navBarHelper.setAnchorView(this.headView.findViewById(R.id.base_info_container));
        } else {
            navBarHelper.showNavBar();
            navBarHelper.setAnchorView(this.headView.findViewById(R.id.teachers_bar));
            this.statusBarPaddingView.setBackgroundColor(ResUtils.getColor(R.color.tutor_color_std_White_01));
            this.titleNavigation.setBackgroundColor(ResUtils.getColor(R.color.tutor_color_std_White_01));
            // The header's top padding becomes the status-bar height plus the nav-bar height, so
            // content starts below the fixed bar. For example, 72 + 144 gives 216 px.
            this.headView.setPadding(this.headView.getPaddingLeft(),
                    getStatusBarPaddingHeight() + ResUtils.getDimensionPixelSize(R.dimen.tutor_navbar_height),
                    this.headView.getPaddingRight(), this.headView.getPaddingBottom());
        }
    }

    private int getStatusBarPaddingHeight() {
        // The status-bar height counts only when the padding view exists and is VISIBLE (0);
        // otherwise it is 0.
        if (this.statusBarPaddingView != null && this.statusBarPaddingView.getVisibility() == 0) {
            return ScreenUtils.getStatusBarHeight();
        }
        return 0;
    }

    private void renderHeadImage(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return;
        }
        ImageView imageView = (ImageView) this.headView.findViewById(R.id.tutor_course_head_image);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The image height is fixed at 0.64 of the screen width. On a 1080 px screen that is
        // 691.2, truncated to 691 px, and the same size is requested from the image URL.
        int imageHeight = (int) (screenWidth * 0.64f);
        imageView.getLayoutParams().height = imageHeight;
        ImageLoader.load(ApiUrls.getSizedImageUrl(imageId, screenWidth, imageHeight), imageView);
    }

    private void renderBasicInfo(CharSequence title, CharSequence subtitle) {
        ((TextView) this.headView.findViewById(R.id.tutor_course_name)).setText(title);
        ((TextView) this.headView.findViewById(R.id.tutor_course_schedule)).setText(subtitle);
    }

    @Override
    public void renderImportantNotice(ImportantNotice importantNotice) {
        View importantInfoContainer = findViewById(R.id.importantInfoContainer);
        // An empty notice list hides the entrance entirely. Otherwise the title is shown and
        // tapping it opens the notice popup.
        if (importantNotice.getImportantNoticeItemList().isEmpty()) {
            ViewKt.setVisible(importantInfoContainer, false);
            return;
        }
        ViewKt.setVisible(importantInfoContainer, true);
        ((TextView) importantInfoContainer.findViewById(R.id.importantInfoTitleView))
                .setText(importantNotice.getEntranceTitle());
        importantInfoContainer.setOnClickListener(new LessonOverviewFragmentClosure38(this, importantNotice));
    }

    @Override
    public void logShowOrBlock(String message, boolean isShow) {
        if (isShow) {
            this.analytics.logShow(message);
        } else {
            this.analytics.logBlock(message);
        }
    }

    @Override
    public void showAssessmentPassedDialog(String message) {
        new ConfirmDialog(getContext()).setDescription(message)
                .setPositiveButton(ResUtils.getString(R.string.tutor_i_know))
                .show();
    }

    /**
     * Fills a bottom popup with one title/description row per notice item. The popup is full width
     * (-1 is MATCH_PARENT) and fixed at 420 dp high, so longer lists must fit that area.
     */
    private void popupServiceInfo(List<ImportantNoticeItem> itemList) {
        BottomPopupWindow popupWindow = new BottomPopupWindow(getActivity(), R.layout.tutor_view_important_info_dialog,
                true);
        View dialogView = popupWindow.getContentView();
        dialogView.setClickable(true);
        LinearLayout itemsContainer = (LinearLayout) dialogView.findViewById(R.id.itemsContainer);
        for (ImportantNoticeItem importantNoticeItem : itemList) {
            View itemView = this.layoutInflater.inflate(R.layout.tutor_view_lesson_important_info_item, itemsContainer,
                    false);
            ((TextView) itemView.findViewById(R.id.itemTitleView)).setText(importantNoticeItem.getTitle());
            ((TextView) itemView.findViewById(R.id.itemDescView)).setText(importantNoticeItem.getContent());
            itemsContainer.addView(itemView);
        }
        dialogView.findViewById(R.id.closeBtn).setOnClickListener(new LessonOverviewFragmentClosure2(this, popupWindow));
        dialogView.getLayoutParams().width = -1;
        dialogView.getLayoutParams().height = ScreenUtils.dp2px(420.0f);
        popupWindow.showPopupWindowFromBottom(getView());
    }

    private void renderPastPlayAndAssessment(Lesson.PastReplay pastReplay, Lesson detail, StudyPhase studyPhase) {
        // The assessment entrance is rendered first because renderPastReplay reads its visibility
        // to choose its own margin.
        renderAssessmentEntrance();
        renderPastReplay(pastReplay, studyPhase, detail.getTrialTitle());
        Episode pastReplayEpisode = pastReplay == null ? null : pastReplay.getEpisodeWithTeam();
        // The shared container is hidden only when both entrances are absent. The divider between
        // them shows only when both are present.
        findViewById(R.id.assessmentPastPlayContainer).setVisibility(
                !assessmentEntranceVisible(detail) && !pastRePlayVisible(pastReplayEpisode) ? View.GONE : View.VISIBLE);
        findViewById(R.id.assessmentPastPlayHorizontalDivider).setVisibility(
                assessmentEntranceVisible(detail) && pastRePlayVisible(pastReplayEpisode) ? View.VISIBLE : View.GONE);
    }

    private boolean assessmentEntranceVisible(Lesson detail) {
        return detail.getAssessmentEntrance() != null;
    }

    private boolean pastRePlayVisible(Episode pastReplayEpisode) {
        return pastReplayEpisode != null;
    }

    private void renderTeachers(List<TeacherDetail> teachers, boolean isTeamSale) {
        TeachersBar teachersBar = (TeachersBar) this.headView.findViewById(R.id.teachers_bar);
        teachersBar.setTeachers(teachers, isTeamSale);
        teachersBar.setTeacherClickListener(new LessonOverviewFragmentClosure3(this));
    }

    @SuppressLint("SetTextI18n")
    private void renderPastReplay(Lesson.PastReplay pastReplay, StudyPhase studyPhase, String trialTitle) {
        View pastReplayContainer = findViewById(R.id.tutor_past_replay);
        // The entrance is shown only when there is a replay episode with a team. Its label is
        // fixed text and its icon a fixed drawable.
        if (pastReplay == null || pastReplay.getEpisodeWithTeam() == null) {
            pastReplayContainer.setVisibility(View.GONE);
            return;
        }
        pastReplayContainer.setVisibility(View.VISIBLE);
        pastReplayContainer.setOnClickListener(new LessonOverviewFragmentClosure4(this, pastReplay));
        ImageView entranceIcon = (ImageView) pastReplayContainer.findViewById(R.id.pastReplayEntranceIcon);
        TextView entranceTitle = (TextView) pastReplayContainer.findViewById(R.id.pastReplayEntranceTitle);
        entranceIcon.setImageResource(R.drawable.tutor_icon_past_replay);
        entranceTitle.setText("\u514d\u8d39\u8bd5\u542c");
        TextView pastReplayTrialTitle = (TextView) pastReplayContainer.findViewById(R.id.pastReplayTrialTitle);
        if (StringUtils.isNotBlank(trialTitle)) {
            View assessmentView = findViewById(R.id.tutor_assessment);
            // The trial title's end margin is 14 dp when the assessment entrance sits beside it
            // (not GONE, value 8). It is 20 dp when the title has the row to itself.
            int horizontalMarginValue = assessmentView != null && assessmentView.getVisibility() != 8 ? 14 : 20;
            ((ViewGroup.MarginLayoutParams) pastReplayTrialTitle.getLayoutParams())
                    .setMarginEnd(ScreenUtils.dp2px((float) horizontalMarginValue));
            pastReplayTrialTitle.setText(trialTitle);
            pastReplayTrialTitle.setVisibility(View.VISIBLE);
        } else {
            pastReplayTrialTitle.setVisibility(View.GONE);
        }
    }

    private void enterPastReplay(Lesson.PastReplay pastReplay) {
        if (!this.pastReplayEnabled) {
            return;
        }
        // The guard is cleared before the episode check, so even a tap that does nothing blocks
        // further taps until onResume.
        this.pastReplayEnabled = false;
        if (pastReplay.getEpisodeWithTeam() == null) {
            return;
        }
        EventLogger.create().put("lessonId", Integer.valueOf(this.lessonId)).logEvent("/click/lesson/trialLesson");
        // On mobile data, a confirm dialog asks before playing. On other networks the replay
        // screen opens directly, with request code -1.
        if (NetworkHelper.isMobileNetwork()) {
            new ConfirmDialog(getContext())
                    .setDescription("\u4f60\u73b0\u5728\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u662f\u5426\u7ee7\u7eed\u64ad\u653e\uff1f")
                    .setNegativeButton(new LessonOverviewFragmentClosure6(this), "\u6682\u4e0d\u64ad\u653e")
                    .setPositiveButton(new LessonOverviewFragmentClosure5(this, pastReplay), "\u7ee7\u7eed\u64ad\u653e")
                    .show();
        } else {
            launch(PastReplayFragment.class, PastReplayFragment.createArguments(this.lessonId, pastReplay), -1);
        }
    }

    private void renderAssessmentEntrance() {
        View assessmentView = findViewById(R.id.tutor_assessment);
        // Reads the assessment entrance from the presenter's lesson, which must already be loaded.
        // A null entrance hides the view.
        AssessmentEntrance assessmentEntrance = this.presenter.getLesson().getAssessmentEntrance();
        if (assessmentEntrance == null) {
            assessmentView.setVisibility(View.GONE);
            return;
        }
        assessmentView.setVisibility(View.VISIBLE);
        String entranceTitle = assessmentEntrance.getTitle();
        String subtitle = assessmentEntrance.getSubTitle();
        ViewHolder.of(assessmentView).setText(R.id.tutor_title, (CharSequence) entranceTitle)
                .setText(R.id.tutor_subtitle, (CharSequence) subtitle)
                .setVisibility(R.id.tutor_subtitle, StringUtils.isNotBlank(subtitle) ? View.VISIBLE : View.GONE);
        assessmentView.setOnClickListener(new LessonOverviewFragmentClosure7(this));
    }

    @Override
    public void enterAssessment() {
        AssessmentEntrance assessmentEntrance = this.presenter.getLesson().getAssessmentEntrance();
        String entranceUrl = assessmentEntrance != null ? assessmentEntrance.getEntrance() : "";
        // An empty or missing entrance URL cannot be routed: a debug event records whether the
        // entrance itself was null, and a server-error toast is shown.
        if (TextUtils.isEmpty(entranceUrl)) {
            LogEvent.create("debug/enterAssessment/routeUrlIsEmpty")
                    .put("assessmentEntranceIsNull", Boolean.valueOf(assessmentEntrance == null)).send();
            ToastUtils.show(ResUtils.getString(R.string.tutor_api_server_error));
            return;
        }
        Router.routeFromFragment(this, Uri.parse(entranceUrl), null);
        // The assessment page may change the lesson's state, so the lesson is reloaded when the
        // user returns to this page.
        this.refreshOnResume = true;
    }

    @Override
    public void renderCheckOrderFail(NetApiException error) {
        // When the server reports that an assessment is required, the user goes straight to the
        // assessment. Any other error goes to the shared network-error handling.
        if (error.getApiExceptionData() != null && needEnterAssessment(error)) {
            enterAssessment();
            return;
        }
        UriDispatcher.handleNetError(error, this, new LessonOverviewFragmentClosure8(this));
    }

    private void renderOutline(Outline outline) {
        // Nothing is rendered without a brief section; the outline views then keep their layout
        // defaults.
        if (outline != null && outline.getBriefSection() != null) {
            TextView outlineBtn = (TextView) this.headView.findViewById(R.id.btn_view_all_outline);
            if (!TextUtils.isEmpty(outline.getFullSectionDesc())) {
                outlineBtn.setText(outline.getFullSectionDesc());
                outlineBtn.setVisibility(View.VISIBLE);
                outlineBtn.setOnClickListener(new LessonOverviewFragmentClosure9(this, outline));
            } else {
                outlineBtn.setVisibility(View.GONE);
            }
            LinearLayout outlineOverviewView = (LinearLayout) this.headView.findViewById(R.id.outline_title_desc);
            if (outline.getOutlineDescs() != null && !outline.getOutlineDescs().isEmpty()) {
                setupTitleDesc(outlineOverviewView, outline.getOutlineDescs());
            }
            // The description block is visible only when there is at least one description line.
            outlineOverviewView.setVisibility(outline.getOutlineDescs() == null || outline.getOutlineDescs().isEmpty() ? View.GONE : View.VISIBLE);
            LinearLayout outlineView = (LinearLayout) this.headView.findViewById(R.id.outline_item_container);
            NewSection briefSection = outline.getBriefSection();
            // Sections are rebuilt from scratch each time. The negative bottom margin cancels the
            // bottom margin that the last section carries.
            outlineView.removeAllViews();
            OutlineHelper.INSTANCE.addSection(briefSection, outlineView);
            ViewKt.setBottomMargin(outlineView,
                    -ResUtils.getDimensionPixelSize(R.dimen.tutor_lesson_overview_outline_section_bottom_margin));
            // Remove then add, so the layout listener stays registered once however often the
            // outline is rendered.
            outlineView.removeOnLayoutChangeListener(this.outlineLayoutListener);
            outlineView.addOnLayoutChangeListener(this.outlineLayoutListener);
        }
    }

    /**
     * Creates one 13 dp gray TextView per description string, after clearing earlier ones.
     */
    private void setupTitleDesc(LinearLayout overview, List<String> descs) {
        overview.removeAllViews();
        for (String desc : descs) {
            TextView descView = new TextView(getActivity());
            descView.setText(desc);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            descView.setTextColor(ResUtils.getColor(R.color.tutor_color_std_Gray_05));
            overview.addView(descView);
        }
    }

    private void renderVideo(int lessonId, IntroductionVideo video) {
        if (video == null) {
            return;
        }
        this.introVideoView = (MediaControllerView) this.headView.findViewById(R.id.intro_video_view);
        this.introVideoView.setVisibility(View.VISIBLE);
        this.introVideoView.setFrogListener(new LessonOverviewFragmentClosure11(this, lessonId));
        VideoPlayerHelper.bindIntroductionVideo(this, video, this.introVideoView, ResUtils.getString(R.string.tutor_lesson_intro));
        // A position saved by pauseVideo is applied once here and then reset to 0.
        int position = this.videoPosition;
        if (position > 0) {
            this.introVideoView.setInitialPosition(position);
            this.videoPosition = 0;
        }
    }

    @Override
    protected void onActivePhoneCall() {
        pauseVideo();
    }

    @Override
    protected void onNetworkNotWifi() {
        pauseVideo();
        if (this.introVideoView != null && this.introVideoView.isPlaying()) {
            ToastUtils.show(this, "\u5f53\u524d\u5904\u4e8e\u79fb\u52a8\u6570\u636e\u7f51\u7edc");
        }
    }

    private void pauseVideo() {
        if (this.introVideoView != null) {
            this.introVideoView.pause();
            // The position is stored so the next renderVideo can restore it.
            this.videoPosition = this.introVideoView.getCurrentPosition();
        }
    }

    /**
     * Called with the fullscreen player's result. The inline player continues from the reported
     * position and starts only if the fullscreen player was playing.
     */
    public void onReturnFromFullscreenVideo(boolean isPlaying, int position) {
        if (this.introVideoView != null) {
            this.introVideoView.setInitialPosition(position);
            if (isPlaying) {
                this.introVideoView.start();
            }
        }
    }

    private void renderDetailIntro(Lesson detail, boolean transparentStatusBar) {
        TextView introText = (TextView) this.headView.findViewById(R.id.intro_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.webView.setOffscreenPreRaster(true);
        }
        // The inner web view wraps its content height, so the list grows with the page.
        this.webView.setInnerWebViewHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        registerMediatorCallback();
        setupWebViewMaskMinimumHeight(this.webView, transparentStatusBar);
        // H5 content: the plain intro text is hidden. If the inner web view is usable, the JS
        // bridges for position, visibility and banner position are registered before load, so the
        // page can use them from the start. The list gets an empty adapter and no bottom padding.
        // Native content: the intro text and an image adapter are used, with 35 dp bottom padding.
        if (detail.usingH5Content()) {
            introText.setVisibility(View.GONE);
            if (!this.webView.isInnerWebViewDisabled()) {
                this.webView.setup(this, new LessonOverviewFragmentClosure13(this));
                this.webView.registerJsBridge(PositionChangeBean.class, new LessonOverviewFragmentClosure14(this));
                this.webView.registerJsBridge(VisibilityChangeBean.class, new LessonOverviewFragmentClosure15(this));
                this.webView.registerJsBridge(HorizontalBannerPositionBean.class, new LessonOverviewFragmentClosure16(this));
                this.webView.setAutoReloadUrlOnRenderProcessGone(true);
                this.webView.load(detail.getContentUrl());
            } else {
                this.webView.setVisibility(View.GONE);
            }
            this.listView.setAdapter(new ListDataAdapter());
            ViewPaddingKt.setBottomPadding(this.listView, 0);
        } else {
            introText.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
            introText.setText(detail.getContent());
            LessonIntroImageAdapter adapter = new LessonIntroImageAdapter(this, detail.getImageIds());
            this.listView.setAdapter(adapter);
            ViewPaddingKt.setBottomPadding(this.listView, ScreenUtils.dp2px(35.0f));
        }
    }

    private void registerMediatorCallback() {
        // Clears bridge beans from an earlier page. Until they are assigned again, the notify
        // methods send nothing.
        this.visibilityBean = null;
        this.positionBean = null;
    }

    private void setupWebViewMaskMinimumHeight(EmbeddedWebView embeddedWebView, boolean transparentStatusBar) {
        View maskView = embeddedWebView.findViewById(R.id.maskView);
        View navbarContainer = findViewById(R.id.navbar_container);
        View detailContainer = this.headView.findViewById(R.id.detail_container);
        // The minimum-height calculation needs measured views, so it is registered to run on the
        // list's global layouts rather than now.
        this.listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LessonOverviewFragmentClosure17(this, navbarContainer, detailContainer, transparentStatusBar, maskView));
    }

    @Override
    public void renderCommentEntranceWithPast(CommentStat stat, Comment comment, boolean shouldShowLatestTag) {
        // A null comment hides the comment entrance. Otherwise a display event is logged, the
        // entrance is bound, and the floating indicator is recomputed because the sections have
        // moved.
        if (comment == null) {
            ViewKt.setGone(this.commentEntranceView, true);
            return;
        }
        ViewKt.setVisible(this.commentEntranceView, true);
        EventLogger.create().logEvent("/event/lesson/userRating");
        this.commentEntranceView.bind(stat, comment);
        this.commentEntranceView.setOpenCommentsDelegate(new LessonOverviewFragmentClosure18(this, stat, shouldShowLatestTag));
        renderFloatingIndicator();
    }

    @Override
    public void renderSalesSummary(Lesson detail) {
        updateSalesSummary(detail);
        // The book listener is set again here because this path also runs on the cart-change
        // broadcast.
        this.bookBarContainer.findViewById(R.id.tutor_book_course).setOnClickListener(this.bookClickListener);
        this.handler.removeCallbacks(this);
        // The first tick is delayed by the milliseconds already elapsed in the current minute: at
        // 45.300 s past the minute it waits 45,300 ms. After that, run() repeats every second.
        this.handler.postDelayed(this, TimeUtils.currentTimeMillis() % 60000L);
    }

    public void renderCustomerServicesView() {
        View customerServiceButton = this.bookBarContainer.findViewById(R.id.tutor_btn_customer_service);
        // When no customer-service implementation is available, the button is hidden and no
        // listener is attached.
        if (Mediator.customerService() instanceof NoCustomerServiceApi) {
            customerServiceButton.setVisibility(View.GONE);
            return;
        }
        boolean supportPreSalesAgentGroup = this.presenter.getLesson().isSupportPreSalesAgentGroup();
        // Lessons that support a pre-sales agent group label the button "consult"; others use the
        // generic customer-service label.
        int textRes = supportPreSalesAgentGroup ? R.string.tutor_consult : R.string.tutor_customer_service;
        ViewUtils.setText(customerServiceButton, R.id.tutor_text_customer_service, ResUtils.getString(textRes));
        LessonOverviewFragmentClosure19 openCustomerService = new LessonOverviewFragmentClosure19(this,
                supportPreSalesAgentGroup);
        customerServiceButton.setOnClickListener(new LessonOverviewFragmentClosure20(this, openCustomerService));
    }

    /**
     * Builds the tracking card sent to customer service. A null lesson gives null. The price is
     * formatted with two decimals, so 199.5 becomes "199.50" inside the fixed text. The URL is the
     * web page base plus "/lessons/<id>.html". The image is the first teacher's avatar, or an
     * empty string when there are no teachers.
     */
    static EaseTrackInfo buildTrackInfo(Lesson detail) {
        if (detail == null) {
            return null;
        }
        EaseTrackInfo easeTrackInfo = new EaseTrackInfo();
        easeTrackInfo.setTitle(detail.getName());
        easeTrackInfo.setPrice(String.format("\u00a5: %.2f\u5143", Double.valueOf(detail.getProduct().getPrice())));
        easeTrackInfo.setUrl(ApiUrls.getWebPageBase() + "/lessons/" + detail.getId() + ".html");
        easeTrackInfo.setImageUrl(CollectionUtils.isEmpty((Collection) detail.getTeachers()) ? ""
                : ApiHost.getAvatarUrl(detail.getTeachers().get(0).getAvatar()));
        return easeTrackInfo;
    }

    private void renderFloatingIndicator() {
        // The indicator work is deferred: a layout-change listener is registered on the list view
        // for each call, so it runs on later layouts rather than now.
        this.listView.addOnLayoutChangeListener(new LessonOverviewFragmentClosure21(this));
    }

    private void updateDifficultRatingStar(Lesson detail) {
        DifficultRating difficultRating = detail.getDifficultRating();
        RatingStarView ratingStarView = (RatingStarView) this.headView.findViewById(R.id.difficultRatingStar);
        // NONE hides the rating row; any other rating shows it with 14 sp description text.
        ratingStarView.setVisibility(difficultRating != DifficultRating.NONE ? View.VISIBLE : View.GONE);
        if (difficultRating != DifficultRating.NONE) {
            ratingStarView.setDescriptionTextSize(14.0f);
            ratingStarView.setRating(difficultRating.getRating());
        }
    }

    /**
     * Builds the indicator's sections from the current y positions of the outline, comment and
     * detail blocks. Each position is shifted up by the fixed top chrome: status bar, nav bar,
     * indicator height and 1 px.
     */
    final List<ScrollSignView.ScrollSign> buildScrollSigns() {
        int angle = getStatusBarPaddingHeight() + ResUtils.getDimensionPixelSize(R.dimen.tutor_navbar_height)
                + ResUtils.getDimensionPixelSize(R.dimen.tutor_scroll_indicator_height) + 1;
        // Example: chrome 60 + 132 + 120 + 1 = 313. With the outline at y 900, comments at 1500
        // and detail at 2000, the sections are [0,587), [587,1187), [1187,1687) and [1687,
        // MAX_VALUE).
        int indexOfFirstVisibleChild = (int) findViewById(R.id.outline_container).getY() - angle;
        int flags;
        if (ViewKt.isVisible(this.commentEntranceView)) {
            flags = (int) (this.commentEntranceView.getY() - angle);
        } else {
            flags = 0;
        }
        int count = (int) findViewById(R.id.detail_container).getY() - angle;
        List<ScrollSignView.ScrollSign> arrRect = new ArrayList<>();
        arrRect.add(new ScrollSignView.ScrollSign("\u8bfe\u7a0b", 0, indexOfFirstVisibleChild));
        // When the comment entrance is hidden its offset is 0, which is not past the outline. The
        // comment section is then dropped and the outline section runs directly to the detail
        // block, giving three sections.
        if (flags > indexOfFirstVisibleChild) {
            arrRect.add(new ScrollSignView.ScrollSign("\u5927\u7eb2", indexOfFirstVisibleChild, flags));
            arrRect.add(new ScrollSignView.ScrollSign("\u8bc4\u4ef7", flags, count));
        } else {
            arrRect.add(new ScrollSignView.ScrollSign("\u5927\u7eb2", indexOfFirstVisibleChild, count));
        }
        arrRect.add(new ScrollSignView.ScrollSign("\u8be6\u60c5", count, Integer.MAX_VALUE));
        return arrRect;
    }

    /**
     * The purchased flag overrides any state from the summary helper. An unpurchased lesson whose
     * status is NEW is shown as cancelled unless it is already stopSale or soldOut.
     */
    private void updateSalesSummary(Lesson detail) {
        SalesSummaryDisplay salesSummaryDisplay = SalesSummaryHelper.buildSummary(detail, true);
        if (detail.isPurchased()) {
            salesSummaryDisplay.setSaleState(SalesSummaryDisplay.SaleState.purchased);
        } else if (salesSummaryDisplay.getSaleState() != SalesSummaryDisplay.SaleState.stopSale
                && salesSummaryDisplay.getSaleState() != SalesSummaryDisplay.SaleState.soldOut
                && LessonStatus.fromValue(detail.getStatus()) == LessonStatus.NEW) {
            salesSummaryDisplay.setSaleState(SalesSummaryDisplay.SaleState.cancel);
        }
        salesSummaryDisplay.setTip(detail.getLessonPriceDescription());
        updateSalesSummary(salesSummaryDisplay);
    }

    @Override
    public void run() {
        // The next tick is queued before the update, so the chain continues even while the lesson
        // or the bar is still null. Only handler.removeCallbacks stops it.
        this.handler.postDelayed(this, 1000L);
        if (this.presenter.getLesson() != null && this.bookBarContainer != null) {
            updateSalesSummary(this.presenter.getLesson());
        }
    }

    @Override
    public void launchShareModal(int lessonId) {
        ShareRequest request = ShareRequest.create(getActivity(), ShareContentType.lessons, lessonId, this.frogLogger,
                null, null, null);
        ShareHelper.showShareBundlePopup(LayoutInflater.from(getActivity()), getView(), request);
    }

    @Override
    public void showSingleLessonHasStartedDialog(Callback<Void> callback) {
        new ConfirmDialog(getActivity())
                .setDescription("\u4f60\u8981\u62a5\u540d\u7684\u4e13\u9898\u73ed\u8bfe\u6b63\u5728\u4e0a\u8bfe, \u8bfe\u540e\u4f60\u53ef\u4ee5\u65e0\u9650\u6b21\u89c2\u770b\u56de\u653e\u3002")
                .setPositiveButton(new LessonOverviewFragmentClosure24(this, callback), "\u7ee7\u7eed\u62a5\u540d")
                .setNegativeButton(new LessonOverviewFragmentClosure22(this))
                .show();
        // The dialog's display is logged for analytics as soon as it is shown, whatever the user
        // chooses.
        this.analytics.logShow("havingClassWindow");
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Ending the loading state and showing content both switch to the concrete view.
     */
    @Override
    public void dismissLoading() {
        showConcreteView();
    }

    @Override
    public void showContent() {
        showConcreteView();
    }

    /**
     * Both overloads create the progress dialog lazily and share one helper instance.
     */
    private void showProgressDialog(String text) {
        if (this.progressDialogHelper == null) {
            this.progressDialogHelper = new ProgressDialogHelper(getActivity());
        }
        this.progressDialogHelper.showDialog(text);
    }

    private void showProgressDialog(boolean cancelable) {
        if (this.progressDialogHelper == null) {
            this.progressDialogHelper = new ProgressDialogHelper(getActivity());
        }
        this.progressDialogHelper.showDialog(null, cancelable);
    }

    private void dismissProgressDialog() {
        if (this.progressDialogHelper != null) {
            this.progressDialogHelper.dismissDialog();
        }
    }

    /**
     * Loading state: the default layer with its spinner covers the page, and the content and empty
     * views are INVISIBLE rather than GONE, so their layout is kept.
     */
    protected void showProgressBar() {
        this.defaultView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.INVISIBLE);
        this.concreteView.setVisibility(View.INVISIBLE);
    }

    protected void showConcreteView() {
        this.defaultView.setVisibility(View.INVISIBLE);
        this.concreteView.setVisibility(View.VISIBLE);
    }

    /**
     * Error state: the empty view shows the error text and image, and its image text is wired to
     * retry. An error toast is added only when firstLoad is false, so the first failure shows the
     * page-level error alone.
     */
    @Override
    public void showError(NetApiException error) {
        this.logger.logFailure(error);
        this.defaultView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        ApiErrorHelper.updateErrorTextAndImage(this.emptyView.getContentView());
        ViewUtils.bindClick(this.emptyView.getContentView(), R.id.tutor_empty_image_text,
                new LessonOverviewFragmentClosure25(this));
        this.concreteView.setVisibility(View.INVISIBLE);
        if (!this.firstLoad) {
            ApiErrorHelper.showErrorToast();
        }
    }

    /**
     * Returns true only for a logged-in user with a loaded user object. Not logged in: opens
     * registration and records which action to resume; a null or unknown type records nothing.
     * Logged in but without a user object: asks the user session to log in, passing the type
     * along, and returns false.
     */
    @Override
    public boolean checkPreCondition(CheckPreConditionType checkPreConditionType) {
        if (!UserHelper.isLoggedIn()) {
            launchRegister("classSelect");
            if (checkPreConditionType == null) {
                return false;
            }
            switch (checkPreConditionType) {
                case ADD_TO_CART:
                    this.loginForAddToCart = true;
                    break;
                case BOOK_NOW:
                    this.loginForBookCourse = true;
                    break;
                case BOOK_FULL:
                    this.loginForBookFull = true;
                    break;
                default:
                    return false;
            }
            return false;
        }
        if (UserHelper.getCurrentUser() == null) {
            ServiceLocator.getUserSession().requireLogin(getActivity(), new LessonOverviewFragmentClosure27(this, checkPreConditionType));
            return false;
        }
        return true;
    }

    @Override
    public void showPurchaseOptionDialog(LessonPurchaseConfig config, boolean addToCart) {
        BottomPopupWindow popupWindow = new BottomPopupWindow(getContext(), R.layout.tutor_dialog_lesson_order_type);
        LessonOverviewFragmentClosure28 optionClickListener = new LessonOverviewFragmentClosure28(this, popupWindow,
                addToCart, config);
        // Summer-autumn lessons use one fixed dual-option label; every other type uses the other.
        boolean summerAutumn = config.getType() == ConsecutiveSemesterType.SUMMER_AUTUMN;
        String singleText = ResUtils.getString(addToCart ? R.string.tutor_add_lesson_to_cart : R.string.tutor_lesson_join,
                new Object[]{this.presenter.getLesson().getSemester().getTypeString(false)});
        String dualText = summerAutumn ? "\u6691\u79cb\u8054\u62a5" : "\u5bd2\u6625\u8054\u62a5";
        // The dual option is enabled and clickable only when config.getContainLesson() is true.
        // Its discount label needs that plus a non-empty label. The hint is shown only when it is
        // false. The single and cancel options share the same click listener.
        ViewHolder.of(popupWindow.getContentView())
                .setText(R.id.tutor_book_single, (CharSequence) singleText)
                .setText(R.id.tutor_text_book_dual, (CharSequence) dualText)
                .setTextColor(R.id.tutor_text_book_dual, ResUtils.getColor(config.getContainLesson()
                        ? R.color.tutor_color_std_Gray_01
                        : R.color.tutor_color_std_Gray_05))
                .setText(R.id.tutor_text_dual_discount, (CharSequence) config.getActivityLabel())
                .setVisibility(R.id.tutor_text_dual_discount,
                        config.getContainLesson() && !config.getActivityLabel().isEmpty() ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.dual_discount_hint, !config.getContainLesson() ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tutor_book_single, optionClickListener)
                .setOnClickListener(R.id.tutor_book_dual, config.getContainLesson() ? optionClickListener : null)
                .setEnabled(R.id.tutor_book_dual, config.getContainLesson())
                .setOnClickListener(R.id.tutor_book_cancel, optionClickListener);
        popupWindow.showPopupWindowFromBottom(getView());
        this.analytics.logShow("dualBuyWindow");
    }

    public void launchDualLessonDetail() {
        Router.routeFromFragment(this, WebRouter.getWebPageUri(),
                ServiceLocator.getWebViewRouterApi().createWebViewBundle(ApiUrls.getDualsUrl() + this.lessonId, null, false, false));
    }

    @Override
    public void showProgress() {
        showProgressDialog(false);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void renderAdd2CartFail(NetApiException error) {
        // The fallback toast appears only when handleNetError returns false. The add button is
        // then reset to "not in cart", and the lesson reloads without the loading screen to resync
        // the state.
        if (!UriDispatcher.handleNetError(error, this, new LessonOverviewFragmentClosure29(this))) {
            ToastUtils.show(this, R.string.tutor_add_to_cart_fail);
        }
        renderAddToCartButton(true, false);
        reload(false);
    }

    /**
     * The analytics page event is sent only for a non-null page name; user_from is always
     * forwarded to registration.
     */
    private void launchRegister(String frogPage) {
        if (frogPage != null) {
            FrogLoggers.create(frogPage).event("loginDisplay");
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_from", this.userFrom);
        UserHelper.openRegister(this, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(loginForAddToCartKey, this.loginForAddToCart);
        outState.putBoolean(loginForBookCourseKey, this.loginForBookCourse);
        outState.putBoolean(loginForBookFullKey, this.loginForBookFull);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Request code 101 is the login result. Any pending purchase resumes only on
                    // RESULT_OK. The pending flags are cleared whether login succeeded or
                    // not, so a cancelled login never triggers a purchase later.
                    checkToResumePurchasing();
                    this.webView.setLoginSuccess();
                } else {
                    this.webView.setLoginCancel();
                }
                clearResumePurchasingState();
                break;
            case 150:
                // 150 carries the fullscreen player's state. It is applied only with RESULT_OK and
                // non-null data; the defaults are not playing and position 0.
                if (resultCode == Activity.RESULT_OK && this.presenter != null && data != null) {
                    onReturnFromFullscreenVideo(data.getBooleanExtra("FullscreenVideoPlayFragment.isPlaying", false),
                            data.getIntExtra("FullscreenVideoPlayFragment.playProgress", 0));
                }
                break;
            // 200 to 202 need no payload handling; each just reloads the lesson quietly.
            case 200:
            case 201:
            case 202:
                reload(false);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Without a network nothing resumes, not even the reload. Flags are checked in a fixed order:
     * add to cart, then book now, then book full. If none is set, the page simply reloads to
     * reflect the new login.
     */
    private void checkToResumePurchasing() {
        if (isPurchaseEnabled()) {
            if (this.loginForAddToCart) {
                this.presenter.loginSuccessForAdd2Cart();
            } else if (this.loginForBookCourse) {
                this.presenter.clickBookCourseButton();
            } else if (this.loginForBookFull) {
                this.presenter.clickBookFullCourseButton();
            } else {
                reload(false);
            }
        }
    }

    private void clearResumePurchasingState() {
        this.loginForAddToCart = false;
        this.loginForBookCourse = false;
        this.loginForBookFull = false;
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"order.pay.success", "BROADCAST_SHOPPING_CART_SUMMARY_CHANGE"};
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Broadcasts without an action are ignored. A successful payment reloads the lesson. A
        // cart change only re-renders the sales summary from the lesson already loaded, if any.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "order.pay.success":
                reload(false);
                break;
            case "BROADCAST_SHOPPING_CART_SUMMARY_CHANGE": {
                Lesson lesson = this.presenter.getLesson();
                if (lesson != null) {
                    renderSalesSummary(lesson);
                }
                break;
            }
            default:
                break;
        }
    }

    private void reload(boolean showLoading) {
        if (this.presenter != null) {
            this.presenter.reload(showLoading);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyWebVisibilityChange(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.resume();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.start();
        }
        if (this.refreshOnResume) {
            this.presenter.reload(false);
            this.refreshOnResume = false;
        }
        // Re-arms the past-replay entrance, which is blocked by the first tap until the user
        // returns to this page.
        this.pastReplayEnabled = true;
        this.resumeTimeMillis = TimeUtils.currentTimeMillis();
        // Each resume forces a transparent status bar, since other screens may have changed it.
        StatusBarUtils.setStatusBarColor(requireActivity().getWindow(), Color.TRANSPARENT);
    }

    @Override
    public void onPause() {
        this.webView.pause();
        super.onPause();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.stop();
        }
        pauseVideo();
        // Foreground time is measured from the last onResume, so each visit logs its own duration.
        long duration = TimeUtils.currentTimeMillis() - this.resumeTimeMillis;
        EventLogger.create().put("lessonId", Integer.valueOf(this.lessonId))
                .put("grade", Integer.valueOf(UserHelper.getGradeId())).put("duration", Long.valueOf(duration))
                .logEvent("/event/lesson/duration");
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyWebVisibilityChange(false);
    }

    @Override
    public void onCustomerServiceUnreadChanged(int unreadCount, boolean showRedDot) {
        this.viewHelper.setVisibility(R.id.tutor_red_point, showRedDot ? View.VISIBLE : View.GONE);
    }

    public void toastNetworkError() {
        ToastUtils.show(getActivity(), R.string.tutor_api_net_error);
    }

    @Override
    public void renderCreateOrderFailed(NetApiException error) {
        dismissProgressDialog();
        // When the server requires an assessment, the user goes there and the block is logged.
        // Other errors go to the shared handler, and the lesson loads again.
        if (error.getApiExceptionData() != null && needEnterAssessment(error)) {
            enterAssessment();
            logShowAndBlock("assessment");
            return;
        }
        UriDispatcher.handleNetError(error, this, new LessonOverviewFragmentClosure30(this),
                new LessonOverviewFragmentClosure31(this));
        this.presenter.onLoad();
    }

    @Override
    public boolean interceptBackPress() {
        // Once a lesson is loaded, back finishes with result -1 (RESULT_OK), returning the lesson
        // and its cart state. Before that, back falls to the base behaviour.
        if (this.presenter != null && this.presenter.getLesson() != null) {
            Intent data = new Intent();
            data.putExtra("data", this.presenter.getLesson());
            data.putExtra("com.bramenia.mediator.cart.REQUEST_ARG_HAS_ADDED_TO_CART", this.inCart);
            setResultAndFinish(-1, data);
            return true;
        }
        return super.interceptBackPress();
    }

    private void notifyWebVisibilityChange(boolean visible) {
        // Without a bean nothing is sent. A visible event still clears the first-visibility flag,
        // so after the bean is set the next visible event is delivered.
        if (this.visibilityBean == null) {
            if (visible) {
                this.firstVisibilityPending = false;
            }
            return;
        }
        JsonObject jsonObject = new JsonObject();
        if (visible) {
            // The first visible event is skipped; the page is visible when it loads.
            if (!this.firstVisibilityPending) {
                jsonObject.addProperty("visible", Boolean.valueOf(true));
                this.visibilityBean.trigger(this.webView, null, jsonObject.toString());
            }
            this.firstVisibilityPending = false;
        } else {
            // Hidden events are not sent while the activity is finishing.
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                jsonObject.addProperty("visible", Boolean.valueOf(false));
                this.visibilityBean.trigger(this.webView, null, jsonObject.toString());
            }
        }
    }

    /**
     * Sends the web view's position relative to the bottom of the nav bar or scroll indicator.
     * Both values are divided by screen width. Example on a 1080 px screen: web top 1500 and nav
     * bottom 300 give a top ratio of about 1.11. A list bottom of 2200 gives a visible ratio of
     * about 1.76.
     */
    private void notifyWebPositionChange(boolean scrollStart) {
        if (this.positionBean == null) {
            return;
        }
        float screenWidth = ScreenUtils.getScreenWidth();
        int[] location = new int[2];
        this.webView.getLocationOnScreen(location);
        int webViewTop = location[1];
        int navbarBottom;
        // Visibility 0 is VISIBLE. When the indicator is showing, its bottom edge is the limit;
        // otherwise the title bar's bottom is used.
        if (this.scrollIndicator.getVisibility() == 0) {
            this.scrollIndicator.getLocationOnScreen(location);
            navbarBottom = location[1] + this.scrollIndicator.getHeight();
        } else {
            this.titleNavigation.getLocationOnScreen(location);
            navbarBottom = location[1] + this.titleNavigation.getHeight();
        }
        this.listView.getLocationOnScreen(location);
        int listViewBottom = location[1] + this.listView.getHeight();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("topOffsetRatio", Float.valueOf((webViewTop - navbarBottom) / screenWidth));
        jsonObject.addProperty("visibleHeightRatio", Float.valueOf((listViewBottom - navbarBottom) / screenWidth));
        jsonObject.addProperty("scrollStart", Boolean.valueOf(scrollStart));
        this.positionBean.trigger(this.webView, null, jsonObject.toString());
    }

    @Override
    public boolean isPurchaseEnabled() {
        if (!NetworkHelper.isNetworkAvailable()) {
            toastNetworkError();
            return false;
        }
        return true;
    }

    /**
     * Callers must check getApiExceptionData() for null first, since the business status is read
     * from it directly.
     */
    private boolean needEnterAssessment(NetApiException netApiException) {
        return BusinessStatus.NEED_ASSESSMENT.toInt() == netApiException.getApiExceptionData().businessStatus;
    }

    /**
     * Which purchase action to resume after login; checkPreCondition maps each value to one
     * pending flag.
     */
    enum CheckPreConditionType {
        ADD_TO_CART,
        BOOK_NOW,
        BOOK_FULL
    }
}
