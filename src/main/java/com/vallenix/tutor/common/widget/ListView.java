/*
 * Extends the platform list with a pull-down refresh header and a load-more footer. The header
 * starts hidden by a negative top padding equal to its measured height. onTouchEvent turns drag
 * distance into padding and moves headState between pulling, release-to-refresh, refreshing and
 * idle. updateHeaderState sets the labels and schedules ScrollRunnable, which steps the padding
 * toward a target and calls the refresh listener once the header is fully shown. onScroll records
 * the visible range, onScrollStateChanged starts a load when the list stops near its end, and
 * callers end each cycle with finishRefresh and finishLoadMore.
 */
package com.vallenix.tutor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.TextViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registers itself as its own scroll listener so it can track the visible range and still forward
 * each event to a listener set by the caller.
 */
public class ListView extends android.widget.ListView implements
		AbsListView.OnScrollListener {

	// 顶部刷新
	public LinearLayout headerView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ProgressBar progressBar;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	public int headerHeight; // 刷新控件的高度
	private int headerWidth;

	/**
	 * pullStarted and touchStartY are set together on the first DOWN or MOVE seen while the first
	 * row is visible, and pullStarted is cleared on UP or CANCEL; every drag distance is measured
	 * from touchStartY.
	 */
	private boolean pullStarted;
	private int touchStartY;
	/**
	 * Set when a drag crosses into the release-to-refresh state; cleared on UP or CANCEL and by
	 * the pulling branch of updateHeaderState.
	 */
	private boolean refreshPending;

	// 底部加载更多
	private View footerView;
	private View loadMoreProgress;
	private TextView loadMoreTextView;
	private View.OnClickListener footerClickListener;

	public boolean canLoadMore = false;
	private boolean canRefresh = false;
	private boolean autoLoadMore = true;

	// 0: 松开刷新, 1: 下拉刷新, 2: 正在刷新, 3: 普通
	public int headState;
	// 1: 加载中, 2: 显示按钮, 3: 自动加载
	int footerState;

	private int firstVisibleItem;
	private int lastVisibleItem;
	/**
	 * Both indexes are derived in onScroll by subtracting 2 for the header and footer rows, and
	 * are compared only in onScrollStateChanged.
	 */
	private int lastItemIndex;

	private boolean hasOverflow;

	private AbsListView.OnScrollListener userScrollListener;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private OnStatisticsListener statisticsListener;
	private OnSizeChangedListener sizeChangedListener;
	private LayoutInflater layoutInflater;
	private boolean moveToFirstItemAfterRefresh = false;

	/**
	 * Overrides canRefresh: while true, setCanRefresh stores false and isRefreshEnabled reports
	 * false.
	 */
	private boolean refreshDisabled;

	/**
	 * The single pending header animation; each schedule call cancels it before replacing it, so
	 * at most one is queued.
	 */
	private ScrollRunnable scrollRunnable;

	private boolean touchEnabled = true;

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnStatisticsListener {
		void onPullRefresh();
	}

	public interface OnSizeChangedListener {
		void onHeightChanged(int height);
	}

	public ListView(Context context) {
		super(context);
		init(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setCanLoadMore(boolean canLoad) {
		canLoadMore = canLoad;
		if (canLoadMore && getFooterViewsCount() == 0) {
			setupFooter();
		}
	}

	public final void hideLoadMoreViews() {
		TextViewUtil.hide(loadMoreProgress, false);
		TextViewUtil.hide(loadMoreTextView, false);
	}

	public final boolean isRefreshEnabled() {
		if (refreshDisabled)
			return false;
		else
			return canRefresh;
	}

	public void setCanRefresh(boolean enabled) {
		if (refreshDisabled)
			canRefresh = false;
		else
			canRefresh = enabled;
	}

	public void setAutoLoadMore(boolean auto) {
		autoLoadMore = auto;
	}

	/**
	 * 刷新完成后是否移动到第一个位置
	 */
	public void setMoveToFirstItemAfterRefresh(boolean move) {
		moveToFirstItemAfterRefresh = move;
	}

	/**
	 * Inits the views.
	 */
	private void init(Context context) {
		setCacheColorHint(0);
		layoutInflater = LayoutInflater.from(context);
		headerView = (LinearLayout) layoutInflater.inflate(
				TutorResources.LayoutIds.tutor_head, null);
		progressBar = (ProgressBar) headerView
				.findViewById(TutorResources.ViewIds.tutor_head_progressBar);
		tipsTextView = (TextView) headerView
				.findViewById(TutorResources.ViewIds.tutor_head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(TutorResources.ViewIds.tutor_head_lastUpdatedTextView);
		// The header is measured before it is laid out so its height is known at once; a top
		// padding of minus that height then pushes its content above the list, hiding it until
		// pulled.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// 配置layout
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		new StringBuilder("width:").append(headerWidth).append(" height:")
				.append(headerHeight);
		// false makes the header unselectable; being added here, it takes position 0, which is why
		// firstVisibleItem 0 means the list is at its top.
		addHeaderView(headerView, null, false);
		headState = 3;
		// Listeners
		super.setOnScrollListener(this);
		// Animations
		LinearInterpolator interpolator = new LinearInterpolator();
		// Two 250 ms half-turn rotations about the view centre, one in each direction; fillAfter
		// keeps the end angle once each finishes.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
	}

	private void setupFooter() {
		// init footer
		footerView = layoutInflater.inflate(
				TutorResources.LayoutIds.tutor_listfooter_more, null);
		footerView.setVisibility(View.VISIBLE);

		loadMoreProgress = footerView
				.findViewById(TutorResources.ViewIds.tutor_load_more_progress);
		loadMoreTextView = (TextView) footerView
				.findViewById(TutorResources.ViewIds.tutor_load_more);
		footerClickListener = new FooterClickListener(this);
		footerView.setOnClickListener(footerClickListener);
		// Both callers reach this only when no footer exists yet, so repeated enabling does not
		// stack footers.
		addFooterView(footerView);
		// The initial footer state follows autoLoadMore: 3 for automatic loading, 2 for a
		// tap-to-load button.
		if (autoLoadMore) {
			footerState = 3;
		} else {
			footerState = 2;
		}
	}

	/**
	 * Measure view.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with no size, so width is not bounded by a parent;
		// height is exact only for a positive pixel size in the layout params, otherwise unbounded
		// so the natural wrap height comes out.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		userScrollListener = l;
		// Re-registering this keeps the list's own tracking active; the caller's listener is only
		// forwarded to from onScroll and onScrollStateChanged.
		super.setOnScrollListener(this);
	}

	/**
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 *      , int, int, int)
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Example: first 0, 10 visible and 52 total (header, 50 rows, footer) gives
		// lastVisibleItem 8 and lastItemIndex 50.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 2;// headerView
		// and
		// footerView
		lastItemIndex = totalItemCount - 2;// 计算包含headerview
		if (totalItemCount > visibleItemCount) {
			hasOverflow = true;
		} else {
			hasOverflow = false;
		}
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	/**
	 * @param view
	 * @param scrollState
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView
	 *      , int)
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (canLoadMore) {
			// 距离末尾 20 项以内时触发加载更多
			if (lastVisibleItem + 20 >= lastItemIndex
					&& scrollState == SCROLL_STATE_IDLE
					&& footerState != 1) {
				if (autoLoadMore) {
					if (isRefreshEnabled()) {
						if (headState != 2) {// 当正在刷新时，不启动加载更多
							footerState = 1;
							startLoadMore();
							updateFooterState();
						}
					} else {
						footerState = 1;
						startLoadMore();
						updateFooterState();
					}

				} else {
					// Without auto loading the footer only switches to its tap-to-load look.
					footerState = 2;
					updateFooterState();
				}
			}
		} else {
			if (footerView != null) {
				footerView.getVisibility();
			}
		}

		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	private void updateFooterState() {
		if (canLoadMore) {
			// Case 1 swaps the text for the spinner; cases 2 and 3 look the same, showing the text
			// and reattaching the click listener, which setFooterMessageNonClickable may have
			// removed.
			switch (footerState) {
			case 1:
				loadMoreTextView.setVisibility(View.GONE);
				loadMoreProgress.setVisibility(View.VISIBLE);
				break;
			case 2:
				loadMoreTextView.setVisibility(View.VISIBLE);
				loadMoreProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				footerView.setOnClickListener(footerClickListener);
				break;
			case 3:
				loadMoreTextView.setVisibility(View.VISIBLE);
				loadMoreProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				footerView.setOnClickListener(footerClickListener);
				break;

			default:
				footerView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * @see android.widget.AbsListView#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With touch disabled the list never takes gestures from its children; otherwise the
		// platform decides.
		return touchEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 更新有循环加载，不需要刷新
		if (isRefreshEnabled()) {
			// While a load-more is running, pull handling is skipped and the event goes straight
			// to the platform list.
			if (canLoadMore && footerState == 1) {
				return super.onTouchEvent(event);
			}
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release a partial pull (state 1) springs back to hidden state 3 and a full
				// pull (state 0) starts a refresh through state 2; a refresh already running is
				// left as it is.
				if (headState != 2 && headState != 4) {
					if (headState == 1) {
						headState = 3;
						updateHeaderState();
					}
					if (headState == 0) {
						headState = 2;
						updateHeaderState();
						if (statisticsListener != null) {
							statisticsListener.onPullRefresh();
						}
					}
				}
				pullStarted = false;
				refreshPending = false;
				break;
			case MotionEvent.ACTION_DOWN:
				// A pull can begin only while position 0 is visible; MOVE repeats the check so a
				// drag that scrolls back to the top also starts one, measured from that point.
				if (firstVisibleItem == 0 && !pullStarted) {
					pullStarted = true;
					touchStartY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!pullStarted && firstVisibleItem == 0) {
					pullStarted = true;
					touchStartY = y;
				}
				// 头部刷新关键代码
				if (headState == 2 || !pullStarted || headState == 4) {
					break;
				}
				// While the header is pulled out, setSelection(0) keeps the list at its top so
				// rows move down with the header instead of scrolling.
				if (headState == 0) {
					setSelection(0);
					// Drag distance is halved before being compared with headerHeight. With
					// headerHeight 80, a 120 px drag gives 60 < 80, state 1; a 200 px drag gives
					// 100 >= 80, state 0. Dragging above the start point returns to state 3.
					if ((y - touchStartY) / 2 < headerHeight
							&& y - touchStartY > 0) {
						headState = 1;
						updateHeaderState();
					} else if (y - touchStartY < 0) {
						headState = 3;
						updateHeaderState();
					}
				}
				if (headState == 1) {
					setSelection(0);
					if ((y - touchStartY) / 2 >= headerHeight) {
						headState = 0;
						refreshPending = true;
						updateHeaderState();
					} else if (y - touchStartY < 0) {
						headState = 3;
						updateHeaderState();
					}
				}
				if (headState == 3) {
					if (y - touchStartY > 0) {
						headState = 1;
						updateHeaderState();
					}
				}
				// Padding follows the finger at half speed: 120 px gives a top padding of -80 + 60
				// = -20, partly shown, and 200 px gives 100 - 80 = 20, fully shown with 20 px of
				// slack.
				if (headState == 1) {
					headerView.setPadding(0, -1 * headerHeight
							+ (y - touchStartY) / 2, 0, 0);
				}
				if (headState == 0) {
					headerView.setPadding(0, (y - touchStartY) / 2
							- headerHeight, 0, 0);
				}
				break;
			default:
				break;
			}
		}
		// The event always reaches the platform list afterwards, so normal scrolling and clicks
		// keep working during a pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Updates the header text states.
	 */
	public final void updateHeaderState() {
		// The tip view decides whether the progress bar is hidden in states 0, 1 and 3; once
		// hideHeaderTip hides it, the bar keeps whatever visibility it had.
		View tip = headerView
				.findViewById(TutorResources.ViewIds.tutor_tip);
		switch (headState) {
		case 0:
			if (tip.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.GONE);
			}
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			tipsTextView.setText(TutorResources.StringIds.tutor_p2refresh_release_refresh);
			break;
		case 1:
			if (tip.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.GONE);
			}
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			if (refreshPending) {
				refreshPending = false;
				tipsTextView.setText(TutorResources.StringIds.tutor_p2refresh_pull_to_refresh);
			} else {
				tipsTextView.setText(TutorResources.StringIds.tutor_p2refresh_pull_to_refresh);
			}
			break;
		case 2:
			// Animates the header to fully shown; on arrival ScrollRunnable calls the refresh
			// listener.
			scheduleHeaderScroll(0, 2);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView
					.setText(TutorResources.StringIds.tutor_p2refresh_doing_head_refresh);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Animates the header back to fully hidden.
			scheduleHeaderScroll(-headerHeight, 3);
			if (tip.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.GONE);
			}
			tipsTextView.setText(TutorResources.StringIds.tutor_p2refresh_pull_to_refresh);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	public void setmStatisticsListener(
			OnStatisticsListener mStatisticsListener) {
		this.statisticsListener = mStatisticsListener;
	}

	/**
	 * Set the listener that will be notified when a pull-down refresh
	 * starts, and enables refreshing.
	 * 
	 * @param refreshListener
	 *            The refresh listener.
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// A null listener is ignored and leaves refreshing as it was.
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			setCanRefresh(true);
		}
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		if (loadMoreListener != null) {
			this.loadMoreListener = loadMoreListener;
			canLoadMore = true;
			// Any footer already present, including one added by a caller, blocks creating the
			// load-more footer.
			if (canLoadMore && getFooterViewsCount() == 0) {
				setupFooter();
			}
		}
	}

	/**
	 * Resets the list to a normal state after a refresh.
	 */
	public final void finishRefresh() {
		if (moveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		lastUpdatedTextView.setText(getResources().getString(
				TutorResources.StringIds.tutor_p2refresh_refresh_lasttime)
				+ new SimpleDateFormat(
						"yyyy年MM月dd日 HH:mm",
						Locale.CHINA).format(new Date()));
		// Cancels any header animation still queued before the collapse to hidden is scheduled.
		removeCallbacks(scrollRunnable);
		if (!refreshDisabled)
			scheduleHeaderScroll(-headerHeight, 3);
		// Refresh stays off until the collapse completes, when ScrollRunnable turns it back on
		// with final state 3; with refresh disabled no collapse is scheduled and it stays off.
		setCanRefresh(false);
	}

	private void scheduleHeaderScroll(int to, int finalState) {
		// Each call replaces the pending animation; its first step runs 100 ms later.
		removeCallbacks(scrollRunnable);
		scrollRunnable = new ScrollRunnable(to, finalState);
		postDelayed(scrollRunnable, 100);
	}

	private final class ScrollRunnable implements Runnable {

		private int finalState;
		private int to;

		public ScrollRunnable(int to, int nextState) {
			super();
			this.to = to;
			this.finalState = nextState;
		}

		@Override
		public final void run() {
			int top = headerView.getPaddingTop();
			// Done once the top padding reaches the target. updateHeaderState schedules another
			// animation for states 2 and 3, which the removeCallbacks below cancels, ending the
			// chain. A target of 0 means the header is fully shown, which is when the refresh
			// listener is told.
			if (top <= to) {
				headState = finalState;
				updateHeaderState();
				// Refreshing turns off on entering state 2 and back on once collapsed to state 3.
				setCanRefresh(finalState == 3);
				removeCallbacks(scrollRunnable);
				if (to == 0 && refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else {
				// Steps are 24 px while the padding is positive and 8 px at or below zero, capped
				// at the distance left. Example: from 60 to 0 the padding goes 36, 12, 0;
				// collapsing from 0 to -80 takes ten 8 px steps, each posted 1 ms apart.
				int incr = top > 0 ? 24 : 8; // slower when collapse
				incr = Math.min(incr, Math.max(top - to, 0));
				headerView.setPadding(0, top - incr, 0, 0);
				postDelayed(this, 1);
			}
		}
	}

	/**
	 * Shows the footer progress and asks the listener to load more items.
	 */
	final void startLoadMore() {
		// Without a load-more listener the footer is left unchanged.
		if (loadMoreListener != null) {
			loadMoreTextView
					.setText(TutorResources.StringIds.tutor_p2refresh_doing_end_refresh);
			loadMoreTextView.setVisibility(View.GONE);
			loadMoreProgress.setVisibility(View.VISIBLE);
			loadMoreListener.onLoadMore();
		}
	}

	public final void finishLoadMore() {
		// Returns the footer to idle so the next stop near the end can trigger again; until this
		// is called footerState stays 1 and no further load starts.
		if (autoLoadMore) {
			footerState = 3;
		} else {
			footerState = 2;
		}
		updateFooterState();
	}

	public void setAdapter(BaseAdapter adapter) {
		// Each adapter set through this overload stamps the current time, formatted for the
		// Chinese locale, as the last update.
		lastUpdatedTextView.setText(getResources().getString(
				TutorResources.StringIds.tutor_p2refresh_refresh_lasttime)
				+ new SimpleDateFormat(
						"yyyy年MM月dd日 HH:mm",
						Locale.CHINA).format(new Date()));
		super.setAdapter(adapter);
	}

	public final void startRefresh() {
		// Shows the header fully at once and enters state 2; the scheduled scroll to 0 finds the
		// padding already there, so the refresh listener runs after the 100 ms delay.
		setSelection(0);
		headerView.setPadding(0, 0, 0, 0);
		headState = 2;
		updateHeaderState();
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// The caller's listener is wrapped together with this list before being registered.
		super.setOnItemClickListener(new ItemClickWrapper(this, listener));
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		super.setOnItemLongClickListener(new ItemLongClickWrapper(this, listener));
	}

	/**
	 * 当footer在showmore状态时，显示信息
	 */
	public final View setFooterMessage(String msg) {
		// The footer must already exist, from setCanLoadMore(true) or setOnLoadListener, or its
		// views are null here.
		TextViewUtil.hide(loadMoreProgress, false);
		loadMoreTextView.setText(msg);
		TextViewUtil.show(loadMoreTextView, false);
		footerView.setOnClickListener(footerClickListener);
		return footerView;
	}

	/**
	 * 当footer在showmore状态时，显示信息，并设置无法点击
	 */
	public final View setFooterMessageNonClickable(String msg) {
		setFooterMessage(msg);// 复用了上部分代码
		// Clearing the listener after the shared setup leaves the message showing while taps on
		// the footer do nothing.
		footerView.setOnClickListener(null);
		return footerView;
	}

	/**
	 * 隐藏顶部下拉刷新的提示视图
	 */
	public final void hideHeaderTip() {
		if (headerView != null) {
			View tip = headerView
					.findViewById(TutorResources.ViewIds.tutor_tip);
			TextViewUtil.hide(tip, false);
		}
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.sizeChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the new height is passed to the listener.
		if (sizeChangedListener != null)
			sizeChangedListener.onHeightChanged(h);
	}

	public void setDisableRefresh(boolean disableRefresh) {
		// Takes effect through isRefreshEnabled and setCanRefresh; canRefresh itself is not
		// changed here.
		this.refreshDisabled = disableRefresh;
	}

	@Override
	public boolean isItemChecked(int position) {
		// Positions are shifted by the header count, so with one header, position 0 checks list
		// row 1, the first adapter item.
		return super.isItemChecked(getHeaderViewsCount() + position);
	}

	public void setLoadMoreFooterViewMinHeight(int minHeight) {
		if (footerView != null) {
			// Has no effect until the footer exists.
			footerView.setMinimumHeight(minHeight);
		}
	}

	public void setTouchEnabled(boolean enable) {
		touchEnabled = enable;
	}

}
