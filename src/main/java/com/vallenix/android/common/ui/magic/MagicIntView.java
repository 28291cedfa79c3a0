/*
 * A TextView that shows an integer counting up from 0 to a target in timed frames. Rendering with
 * animation starts the count at once. Rendering with animation false only stores the target, and
 * startMagic, called by MagicScrollDelegate when the view is visible enough, plays it later. The
 * frame Handler reads delay, slot and number from the view, so number must hold the end value
 * before frames arrive. NUMBER_UNKNOWN shows TEXT_UNKNOWN with no animation.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MagicIntView extends TextView implements IMagicView
{
    public static int NUMBER_UNKNOWN = -1;
    public static String TEXT_UNKNOWN = "?";

    /**
     * End value of the current count, read by each frame; null until something is rendered.
     */
    Integer number;
    /**
     * Set by startAnim.
     */
    int delay; //帧率
    /**
     * Set by startAnim together with delay.
     */
    int slot; //每次变化的字码数

    private AnimHandler handler;
    /**
     * Pending target waiting for startMagic; while it is non-null, needMagic is true.
     */
    private Integer targetNumber;

    public MagicIntView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MagicIntView(Context context)
    {
        super(context);
        init();
    }

    public MagicIntView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Bound to the thread that builds the view, which runs every frame.
        handler = new AnimHandler();
        setText("0");
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void startMagic()
    {
        if (needMagic())
        {
            if (targetNumber != number)
            {
                render(targetNumber, true);
                // Cleared so later scroll checks do not replay the count.
                targetNumber = null;
            }
        }
    }

    @Override
    public boolean needMagic()
    {
        return targetNumber != null;
    }

    @Override
    public int showMagicEarly()
    {
        // Zero means the count starts only when the whole measured height is visible.
        return 0;
    }

    public void renderWithoutMagic(int target)
    {
        // Cancels frames in flight so they cannot overwrite the text set here.
        handler.clear();
        if (target == NUMBER_UNKNOWN)
        {
            setText(TEXT_UNKNOWN);
            number = NUMBER_UNKNOWN;
        }
        else
        {
            renderNumber(target);
            setNumber(target);
        }
    }

    public void render(int target)
    {
        render(target, true);
    }

    public void render(int target, boolean animation)
    {
        render(target, 1, animation);
    }

    private void render(int target, int step, boolean animation)
    {
        if (!animation)
        {
            // Deferred: the target is only recorded, and startMagic animates it later.
            targetNumber = target;
        }
        else if (target == NUMBER_UNKNOWN)
        {
            handler.clear();
            setText(TEXT_UNKNOWN);
            number = NUMBER_UNKNOWN;
        }
        else if (number == null || (target != number))
        {
            // Reached only when the target differs from the stored number, so repeated renders of
            // the same value do not restart the count.
            handler.clear();
            // Counting always starts from 0, not from the value on screen.
            startAnim(0, target, step);
            // Set right after scheduling; the first frame is delayed, so it sees this value as its
            // end.
            number = target;
        }
    }

    private void startAnim(int current, int target, int step)
    {
        // Targets of 0 or below are shown at once.
        if (target <= current)
        {
            renderNumber(target);
        }
        else
        {
            float num = target-current;
            int time = 800;
            // 动画总时长约为time毫秒，每帧间隔不少于25毫秒
            int delay = Math.round(step*time/num);
            if (delay < 25)
            {
                delay = 25;
            }
            int count = Math.round(delay*num/time);

            // Keeps the increment at least 1, so the count always moves toward the target.
            if (count<=0)
            {
                count = 1;
            }
            this.delay = delay;
            this.slot = count;
            handler.sendAnimMessage(current);
        }
    }

    final void renderNumber(int number)
    {
        setText(String.valueOf(number));
    }

    class AnimHandler extends Handler
    {
        public static final int MSG_ANIM = 0;

        public void clear()
        {
            removeMessages(MSG_ANIM);
        }

        public void sendAnimMessage(int msg)
        {
            sendMessageDelayed(obtainMessage(MSG_ANIM, msg), delay);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_ANIM:
                    int num = (Integer)msg.obj;
                    renderNumber(num);

                    // Keeps scheduling until the shown value reaches number, capping the last step
                    // so it lands exactly on it; with slot 3 toward 100, 99 is followed by 100.
                    if (num < number)
                    {
                        num = num + slot;
                        sendAnimMessage(num > number ? number : num);
                    }
                    else
                    {
                        clear();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private void setNumber(int number)
    {
        this.number = number;
    }
}
