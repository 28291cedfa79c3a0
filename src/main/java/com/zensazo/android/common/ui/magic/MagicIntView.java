/*
 * A text view that counts up to a staged integer, showing the numbers in between so the count
 * takes about 0.8 seconds. startMagic takes the value from pendingValue, records it as
 * currentValue and starts counting from zero. The handler then keeps posting the next number until
 * it reaches currentValue. The sentinel -1 shows a placeholder instead of counting.
 */
package com.zensazo.android.common.ui.magic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 整数的削百分比效果
 */
public class MagicIntView extends TextView implements MagicView {
	private Integer pendingValue;
	private Integer currentValue;
	private int step;
	private int delay;

	/**
	 * 空值，设为此值时显示占位符。
	 */
	public static int EMPTY_VALUE = -1;

	/**
	 * 空值的占位符。空值时，会以此文本进行展示。
	 */
	public static String PLACEHOLDER_TEXT = "?";

	private MagicIntHandler handler;

	public MagicIntView(Context context) {
		super(context);
		initView();
	}

	public MagicIntView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MagicIntView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		handler = new MagicIntHandler();
		setText("0");
	}

	@Override
	public final void startMagic() {
		// Nothing happens without a staged value. The staged value is cleared at the end, so each
		// one plays once.
		if (!isMagicReady() || pendingValue == currentValue) {
			return;
		}

		final int finalNumber = pendingValue;

		// The placeholder path cancels any running count, so no queued tick can overwrite the
		// placeholder text.
		if (finalNumber == EMPTY_VALUE) {
			// 空值，直接显示占位符，不需要动画
			handler.removeMessages(0);
			setText(PLACEHOLDER_TEXT);
			setNumber(EMPTY_VALUE);
		} else if (currentValue == null || finalNumber != currentValue) {
			handler.removeMessages(0);

			// 从0开始播放
			int startNumber = 0;
			// Zero or negative targets are shown directly, because counting up from 0 would have
			// no steps.
			if (finalNumber <= 0) {
				showValue(finalNumber);
			} else {
				// 首先定一个时长0.8s
				// x为需要播放的次数,t为时间 0.8=xt
				float x = finalNumber - startNumber;
				// For a target of 100, 800/100 gives 8 ms, which is raised to the 25 ms floor. The
				// step is then round(100*25/800) = 3, giving about 35 ticks. A target of 10 gives
				// an 80 ms delay and a step of 1.
				int eachAnimTime = Math.round(800f / x);
				if (eachAnimTime < 25) {
					eachAnimTime = 25;
				}
				// 根据上面的t，重新计算步长
				int step = Math.round(x * eachAnimTime / 800);
				if (step <= 0) {
					step = 1;
				}
				// Delay and step are stored on the view because the handler reads them on every
				// tick.
				MagicIntView.this.delay = eachAnimTime;
				MagicIntView.this.step = step;
				handler.scheduleUpdate(startNumber);
			}

			// currentValue is set before the first tick fires, and the handler uses it as the end
			// of the count.
			setNumber(finalNumber);
		}

		pendingValue = null;
	}

	@Override
	public final boolean isMagicReady() {
		return pendingValue != null;
	}

	/**
	 * 设定数值
	 * 
	 * @param number
	 */
	private void setNumber(int number) {
		currentValue = number;
	}

	/**
	 * 展示数值
	 * 
	 * @param number
	 */
	private void showValue(int number) {
		setText(String.valueOf(number));
	}

	private final class MagicIntHandler extends Handler {
		public final void scheduleUpdate(int number) {
			// Count messages use what 0, so removeMessages(0) cancels the whole pending count.
			sendMessageDelayed(obtainMessage(0, Integer.valueOf(number)), delay);
		}

		@Override
		public final void handleMessage(Message msg) {
			if (msg.what != 0) {
				super.handleMessage(msg);
				return;
			}

			// 取出数值并显示
			final int number = (Integer) msg.obj;
			showValue(number);

			// 无需继续动画
			if (number >= currentValue) {
				removeMessages(0);
				return;
			}

			// 如果尚未到顶，继续一次动画

			// 按照步长计算下一个数值
			int nextNumber = number + step;

			// 取整并设数，展示动画
			if (nextNumber > currentValue) {
				nextNumber = currentValue;
			}
			scheduleUpdate(nextNumber);

		}
	}

	@Override
	public View getView() {
		return this;
	}
}
