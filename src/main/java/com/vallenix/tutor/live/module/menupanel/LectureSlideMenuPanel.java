/*
 * Side menu panel for lecture users with chat, teacher video, night mode and do-not-disturb
 * toggles. Each item view is tagged with its Integer id. onClick wraps the click and its AspectJ
 * join point in an OnClickClosure and hands it to AspectManager.aroundClick; the static
 * handleClick holds the per-item logic, keyed by the view's tag. enabledFlags is a bitmask of the
 * supported items, and getItemView returns null for any item whose bit is clear, so each branch
 * checks for a missing view. The video item depends on chat being checked, and on resume the
 * do-not-disturb item is resynced.
 */
package com.vallenix.tutor.live.module.menupanel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.dialog.ToastBuilder;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldController;
import com.vallenix.tutor.live.module.large.teachervideo.SwitchableTeacherVideo;
import com.vallenix.tutor.live.module.large.teachervideo.TeacherVideoController;
import com.vallenix.tutor.live.module.notification.NotificationManager;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.varys.aspect.AspectManager;
import com.bramenia.android.common.util.ColorResources;
import com.bramenia.android.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 听课用户侧滑菜单面板.
 */

public class LectureSlideMenuPanel extends MenuPanel implements LifecycleObserver, View.OnClickListener {

	// onClick 的切面连接点
	private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;
	static {
		// Built once for the class; onClick combines this static part with the panel and the
		// clicked view to make a fresh JoinPoint on every click.
		Factory factory = new Factory("LectureSlideMenuPanel.java", LectureSlideMenuPanel.class);
		ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.menupanel.LectureSlideMenuPanel",
						"android.view.View", "view", "", "void"), 167);
	}

	/**
	 * The ids are distinct powers of two (1, 2, 4, 8), so they double as bits of enabledFlags; for
	 * example, flags of 5 enable only chat and night mode.
	 */
	private static final int ITEM_ID_CHAT = 1;
	private static final int ITEM_ID_VIDEO = 2;
	private static final int ITEM_ID_BACKGROUND = 4;
	private static final int ITEM_ID_DONT_DISTURB = 8;

	private static final int[] MENU_IDS = new int[] { 
		// 菜单项和顺序定义
		 ITEM_ID_CHAT, 
		 ITEM_ID_VIDEO, 
		 ITEM_ID_BACKGROUND,
		 ITEM_ID_DONT_DISTURB,
	};
	private static final Map<Integer, String> MENU_TITLES = new HashMap<Integer, String>(); // 菜单项名定义
	  static {
		  MENU_TITLES.put(ITEM_ID_CHAT, "讨论区");
		  MENU_TITLES.put(ITEM_ID_VIDEO, "老师视频");
		  MENU_TITLES.put(ITEM_ID_BACKGROUND, "夜间模式");
		  MENU_TITLES.put(ITEM_ID_DONT_DISTURB, "上课免打扰");
	  }

	public static interface PanelCallback {
	}

	private TeacherVideoController teacherVideoController; // 老师视频
	private EyeShieldController eyeShieldController; // 夜间模式
	private int episodeId;
	private FrogLogger2 frogLogger;
	private boolean chatNotSupported;
	/**
	 * Bitmask of supported items, tested by isItemEnabled; an item whose bit is clear has no view
	 * returned by getItemView.
	 */
	private int enabledFlags;
	private PanelCallback callback;

	@Override
	public void onClick(View v) { // 处理菜单项点击事件
		JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
		AspectManager aspectManager = AspectManager.getInstance();
		Object[] closureArgs = {this, v, joinPoint};
		aspectManager.aroundClick(new OnClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
	}

	static final void handleClick(LectureSlideMenuPanel panel, View v) {

		// The tag must be an Integer; a null tag throws on unboxing, and an id not listed below
		// falls through to the default branch.
		int id = (Integer) v.getTag();
		switch (id) {
			case ITEM_ID_CHAT: { // 讨论区
				// When chat is unsupported, a dialog is shown only if a context exists, chat is
				// forced unchecked, and the video item is disabled because video needs chat to be
				// on.
				if(panel.chatNotSupported){
					if (panel.menuView.getContext() != null) {
						ToastBuilder toastBuilder = ToastBuilder.with(panel.menuView.getContext())
								.setMessage(ColorResources.getString(R.string.live_not_suport_chat_version))
								.setPositiveText("我知道了");
						toastBuilder.build().show();
					}
					panel.setItemChecked(ITEM_ID_CHAT, false);
					CheckedTextView videoItem = panel.getItemView(ITEM_ID_VIDEO);
					if(videoItem != null){
						videoItem.setEnabled(false);
					}
					return;
				}
				CheckedTextView chatItem = panel.getItemView(ITEM_ID_CHAT);
				if (chatItem != null) {
					chatItem.toggle();// 切换状态
					if (panel.callback != null) {
						chatItem.isChecked();
					}
					// 检查视频是否开启
					if(panel.isItemEnabled(ITEM_ID_VIDEO)){
						CheckedTextView videoItem = panel.getItemView(ITEM_ID_VIDEO);
						if(videoItem != null){
							videoItem.setEnabled(chatItem.isChecked());
							videoItem.setChecked(panel.teacherVideoController.isVideoOpen());
						}
					}
				}
				break;

			}

			case ITEM_ID_VIDEO: { // 老师视频
				CheckedTextView chatItem = panel.getItemView(ITEM_ID_CHAT);
				// Video toggles only while chat is checked; otherwise the click changes nothing.
				if (panel.teacherVideoController != null && chatItem != null && chatItem.isChecked()) {
					CheckedTextView videoItem = panel.getItemView(ITEM_ID_VIDEO);
					if(videoItem != null){
						// A switchable controller whose video is disabled refuses the click: it
						// shows a toast, unchecks the item, and leaves the switch without calling
						// toggleVideo.
						if (panel.teacherVideoController instanceof SwitchableTeacherVideo && !((SwitchableTeacherVideo) panel.teacherVideoController).videoEnabled) {
							// 拒绝视频
							panel.rootView.getContext();
							ToastUtil.show(R.string.live_toast_video_disabled);
							videoItem.setChecked(false);
							break; // break SWITCH
						}
						panel.teacherVideoController.toggleVideo(); // 切换状态
						// The check mark is taken from the controller after toggling, so the view
						// follows the real video state.
						videoItem.setChecked(panel.teacherVideoController.isVideoOpen());
						
						if (panel.callback != null) {
							panel.teacherVideoController.isVideoOpen();
						}
					}
	
				}
				break;
			}
			case ITEM_ID_BACKGROUND: { // 夜间模式
				panel.eyeShieldController.toggleMode(); // 切换模式
				int mode = panel.eyeShieldController.mode;
				// After toggling, the item is checked only when mode equals 0x01; a checked result
				// logs "exitDayMode", and any other mode logs "exitNightMode".
				boolean checked = (mode == 0x01);
				panel.setItemChecked(ITEM_ID_BACKGROUND, checked);

				String eventName = checked ? "exitDayMode" : "exitNightMode";
				panel.frogLogger.extra("episodeId", panel.episodeId).logEvent(new String[]{eventName});
				break;
			}
			case ITEM_ID_DONT_DISTURB: { // 上课免打扰
				CheckedTextView dontDisturbItem = panel.getItemView(ITEM_ID_DONT_DISTURB);
				if (dontDisturbItem != null) {
					dontDisturbItem.toggle(); // 切换状态
					// applyState receives the item after it has toggled, so it sees the new
					// checked state.
					NotificationManager.getInstance().applyState(dontDisturbItem, true);
					if (panel.callback != null) {
						dontDisturbItem.isChecked();
					}
				}
				break;
			}
			default:
				break;
		}

	}

	protected LectureSlideMenuPanel() {
		super(null);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	private void onActivityResume() {
		if (isShowing()) { // 如果面板已经显示, 更新菜单状态
			// The sync runs only while the panel is showing; getItemView may return null here if
			// do-not-disturb is not enabled.
			NotificationManager.getInstance().syncState((Checkable) getItemView(ITEM_ID_DONT_DISTURB));
		}
	}

	// 判断是否支持某些菜单项
	private boolean isItemEnabled(int menuItemId) {
		// Bitwise AND against the flags; for example, id 8 with flags 7 gives 0, so the item
		// counts as unsupported.
		return (menuItemId & enabledFlags) > 0;
	}

	// 更新菜单项状态: checked、unchecked.
	private void setItemChecked(int menuItemId, boolean toChecked) {
		CheckedTextView menuItem = getItemView(menuItemId);
		if (menuItem != null) {
			menuItem.setChecked(toChecked);
		}
	}

	// 根据菜单项ID, 获取View对象.
	private CheckedTextView getItemView(int menuItemId) {
		CheckedTextView menuItem = null;
		if (isItemEnabled(menuItemId)) {
			if (menuView != null) {
				// findViewWithTag compares tags with equals, so the boxed int id matches the
				// Integer tag set on the item view.
				menuItem = (CheckedTextView) menuView.findViewWithTag(menuItemId);
			}
		}

		return menuItem;
	}

}
