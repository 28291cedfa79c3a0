/*
 * A TextView that shows an integer and can count up to a new value by stepping through
 * intermediate numbers on a Handler. A render can be deferred: render(n, false) only records a
 * target, and startMagic, called for example by MagicScrollDelegate when the view scrolls into
 * sight, later animates to it. The number field holds the final value while the text shows the
 * current frame. Handler messages carry each frame's value and stop once it reaches number.
 * NUMBER_UNKNOWN is shown as TEXT_UNKNOWN without animation.
 */
package com.vallenix.android.tutorcommon.ui.magic;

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
    
    private AnimHandler handler;
    
    /**
     * Pending value for a deferred render; null when nothing is waiting, which is what needMagic
     * reports.
     */
    private Integer targetNumber;
    /**
     * Last value rendered, null until the first render; the handler counts up toward it.
     */
    private Integer number;
    /**
     * Frame interval in milliseconds and the amount added per frame, both computed by startAnim
     * and read by AnimHandler.
     */
    private int delay;
    private int slot;
    
    public MagicIntView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MagicIntView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MagicIntView(Context context)
    {
        super(context);
        init();
    }
    
    private void init()
    {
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
        if (needMagic() && targetNumber != number)
        {
            render(targetNumber, true);
            // Clearing the target makes needMagic false, so later scroll events do not restart the
            // count.
            targetNumber = null;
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
        // No early start: the delegate then needs the view's full measured height to be visible.
        return 0;
    }
    
    public void renderWithoutMagic(int number)
    {
        // Cancels any running count so that later frames do not overwrite the value set here.
        handler.clear();
        if (number == NUMBER_UNKNOWN)
        {
            setText(TEXT_UNKNOWN);
            setNumber(NUMBER_UNKNOWN);
        }
        else
        {
            renderNumber(number);
            setNumber(number);
        }
    }
    
    public void render(int number)
    {
        render(number, true);
    }
    
    public void render(int number, boolean animStarted)
    {
        render(number, 1, animStarted);
    }
    
    private void render(int number, int duration, boolean animStarted)
    {
        // Deferred: only the target is stored and the text stays unchanged until startMagic.
        if (!animStarted)
        {
            targetNumber = number;
        }
        else
        {
            if (number == NUMBER_UNKNOWN)
            {
                handler.clear();
                setText(TEXT_UNKNOWN);
                setNumber(NUMBER_UNKNOWN);
            }
            else if (this.number == null || number != this.number)
            {
                handler.clear();
                startAnim(0, number, duration);
                setNumber(number);
            }
        }
    }

    private void startAnim(int from, int to, int duration)
    {
        // A target of 0 or below is shown at once with no frames.
        if (to <= from)
        {
            renderNumber(to);
            return;
        }
        
        float diff = to - from;
        
        // 动画总时长约为 duration * 800 毫秒
        int fraction = 1 * 800;
        
        // 每帧间隔至少25毫秒
        int delay = Math.round(duration * fraction / diff);
        // Example: 0 to 100 with duration 1 gives 800/100 = 8 ms, raised to 25; step =
        // round(100*25/800) = 3, so frames show 0, 3, 6 … 99 and then 100 through the clamp in
        // handleMessage. 0 to 10 gives 80 ms frames with step 1.
        if (delay < 25)
        {
            delay = 25;
        }
        int step = Math.round(diff * delay / 800);
        // Ensures the count advances by at least one per frame.
        if (step <= 0)
        {
            step = 1;
        }
        this.delay = delay;
        this.slot = step;
        
        // The first frame shows the start value after one interval.
        handler.sendAnimMessage(from);
    }

    private class AnimHandler extends Handler
    {
        public static final int MSG_ANIM = 0;

        public void clear()
        {
            removeMessages(MSG_ANIM);
        }

        public void sendAnimMessage(int number)
        {
            // Reads the outer delay field, so a new startAnim changes the interval of all later
            // frames.
            sendMessageDelayed(obtainMessage(MSG_ANIM, number), delay);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MSG_ANIM:
                int number = (Integer) msg.obj;
                renderNumber(number);
                // Frame values are compared with number, the final value, so the chain ends on the
                // frame that displays it; clamping the next value keeps the count from
                // overshooting.
                if (number >= MagicIntView.this.number)
                {
                    clear();
                }
                else
                {
                    int nextNumber = number + slot;
                    if (nextNumber > MagicIntView.this.number)
                    {
                        nextNumber = MagicIntView.this.number;
                    }
                    sendAnimMessage(nextNumber);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    }

    private void renderNumber(int value)
    {
        setText(String.valueOf(value));
    }

    private void setNumber(int number)
    {
        this.number = number;
    }
}
