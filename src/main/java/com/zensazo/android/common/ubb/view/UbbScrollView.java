/*
 * A ScrollView that records when each touch goes down and, on the matching up, calls
 * PopupController.dismiss when popups are enabled and TimeUtil.isWithin(lastTouchDownTime, 300) is
 * false. onTouchEvent requests focus unless the view is marked as in the above wrapper, and
 * reports the touch to PopupController when PopupManager holds this view as its current scroll
 * view. On each up it posts a delayed message to the ScrollHandler that every constructor creates.
 */
package com.zensazo.android.common.ubb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zensazo.android.common.app.util.UbbViewUtils;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.ubb.popup.PopupController;
import com.zensazo.android.common.ubb.popup.PopupManager;
import com.zensazo.android.common.util.TimeUtil;

import java.util.Random;

public class UbbScrollView extends ScrollView {

	/**
	 * Set on each ACTION_DOWN and compared at ACTION_UP; it stays 0 until the first down arrives.
	 */
	private long lastTouchDownTime = 0;

	/**
	 * Delay in milliseconds, since it is passed to Handler.sendMessageDelayed.
	 */
	private final long messageDelay = 10l;
	Handler handler;
	private boolean inAboveWrapper = false;
	private boolean popupEnabled = true;

	/**
	 * One-way switch: once set, onTouchEvent stops requesting focus and nothing here clears it.
	 */
	public void setInAboveWrapper() {
		inAboveWrapper = true;
	}

	private Random random = new Random();

	public interface ScrollChangedListener {
		void onScrollChanged();
	}

	public UbbScrollView(final Context context) {
		super(context);
		initHandler();
	}

	public UbbScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}

	public UbbScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
	}
	
	/**
	 * Called from all three constructors, so handler is set before any touch reaches onTouchEvent.
	 */
	private void initHandler() {
		handler = new ScrollHandler(this);
	}

	ScrollChangedListener scrollChangedListener;
	int state = 0;

	public void setScrollChangedListener(ScrollChangedListener l) {
		scrollChangedListener = l;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// getAction is not masked, so multi-touch pointer actions never match these cases and fall
		// through to default.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			if (popupEnabled && !TimeUtil.isWithin(lastTouchDownTime, 300)) {
				PopupController.dismiss();
			}
			break;
		default:
			break;
		}
		// The bookkeeping above runs first, and the ScrollView receives every event whatever the
		// case.
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (!inAboveWrapper) {
			UbbViewUtils.requestFocus(getContext(), UbbScrollView.this);
		}
		boolean current = PopupManager.getInstance().currentScrollView == this;
		if (current) {
			PopupController.onOwnerTouched(true);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			Message msg = obtainScrollMessage();
			handler.sendMessageDelayed(msg, messageDelay);
			break;
		default:
			break;
		}
		// An exception from the ScrollView's own handling is logged, and the event is then
		// reported as unhandled with false.
		try {
			result = super.onTouchEvent(ev);
		} catch (Exception e) {
			Logger.error(this, "", e);
		}
		return result;
	}

	/**
	 * The message's what value is a random int and may be negative.
	 */
	final Message obtainScrollMessage() {
		return handler.obtainMessage(random.nextInt());
	}

}
