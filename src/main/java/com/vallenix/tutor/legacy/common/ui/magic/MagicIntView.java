/*
 * A TextView that shows an integer and, when animateToTarget is called, counts up to a pending
 * target in timed steps. setValue shows the number at once and stores it as the target.
 * animateToTarget then records it as currentNumber and starts the StepHandler, which shows each
 * value and schedules the next until it reaches currentNumber. The value -1 shows a question mark
 * and is never animated.
 */
package com.vallenix.tutor.legacy.common.ui.magic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MagicIntView extends TextView implements MagicItem
{
    /**
     * Built with no Looper argument, so it posts to the thread that constructed the view. Messages
     * with what 0 carry the number to show, and counting stops at currentNumber as read when each
     * message runs.
     */
    private final class StepHandler extends Handler
    {

        public final void scheduleStep(int curNumber)
        {
            Message msg = obtainMessage(0, curNumber);
            sendMessageDelayed(msg, delay);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    int curNumber = ((Integer) msg.obj).intValue();
                    showText(curNumber);
                    // Reaching currentNumber ends the chain. Otherwise the next value is capped so
                    // the last step lands exactly on it; for a target of 100, 99 + 3 becomes 100.
                    if (curNumber >= MagicIntView.this.currentNumber.intValue())
                    {
                        this.removeMessages(0);
                        return;
                    }
                    curNumber += step;
                    if (curNumber > MagicIntView.this.currentNumber.intValue())
                    {
                        curNumber = MagicIntView.this.currentNumber.intValue();
                    }
                    scheduleStep(curNumber);
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public static int EMPTY_VALUE = -1;
    public static String EMPTY_VALUE_TEXT = "?";
    private static final int TIME_PER_ANIMATION = 800;
    private static final int TIME_PER_STEP = 25;

    private StepHandler handler;
    private int delay;
    private int step;
    private Integer currentNumber;
    private Integer target;

    private void initView()
    {
        handler = new StepHandler();
        setText("0");
    }

    public MagicIntView(Context context)
    {
        super(context);
        initView();
    }

    public MagicIntView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public MagicIntView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public final void animateToTarget()
    {
        if (hasPendingTarget() && target != currentNumber)
        {
            int nextNumber = target.intValue();
            if (nextNumber == EMPTY_VALUE)
            {
                handler.removeMessages(0);
                setText(EMPTY_VALUE_TEXT);
                setNumber(EMPTY_VALUE);
            }
            else if (currentNumber == null || nextNumber != currentNumber.intValue())
            {
                handler.removeMessages(0);
                if (nextNumber <= 0)
                {
                    showText(nextNumber);
                }
                else
                {
                    // Aims for about 800 ms in total, with steps no faster than 25 ms. For 100:
                    // delay = round(800 / 100) = 8 is raised to 25, and step = round(25 * 100 /
                    // 800) = 3. For 10: delay is 80 and step is 1.
                    delay = Math.round(TIME_PER_ANIMATION / (float) nextNumber);
                    delay = delay >= TIME_PER_STEP ? delay : TIME_PER_STEP;
                    step = Math.round(delay * (float) nextNumber / TIME_PER_ANIMATION);
                    step = step <= 0 ? 1 : step;
                    handler.scheduleStep(0);
                }
                // The first step is delayed, so currentNumber already holds the new end value by
                // the time the handler reads it.
                setNumber(nextNumber);
            }
            target = null;
        }
    }

    @Override
    public final boolean hasPendingTarget()
    {
        return target != null;
    }

    /**
     * Shows the number and keeps it as the target that animateToTarget counts up to. currentNumber
     * is left alone except for the empty value.
     */
    public final void setValue(int number)
    {
        if (number == EMPTY_VALUE)
        {
            setText(EMPTY_VALUE_TEXT);
            setNumber(EMPTY_VALUE);
            return;
        }
        showText(number);
        target = Integer.valueOf(number);
    }

    private void showText(int number)
    {
        setText(String.valueOf(number));
    }

    private void setNumber(int number)
    {
        currentNumber = Integer.valueOf(number);
    }

    @Override
    public final int getThreshold()
    {
        // Zero means the scroll view only animates this view once its full measured height is
        // visible.
        return 0;
    }

    @Override
    public View getView()
    {
        return this;
    }
}
