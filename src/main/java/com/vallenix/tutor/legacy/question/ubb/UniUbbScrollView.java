/*
 * A ScrollView that hides the soft keyboard on every touch unless it has been marked as in
 * material, and keeps a handler that follows the scroll position by polling. Each handled message
 * compares getScrollY with the last value seen, and it schedules another check 10 ms later only
 * while the position is still changing.
 */
package com.vallenix.tutor.legacy.question.ubb;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zensazo.android.common.app.util.KeyboardUtils;

import java.util.Random;

public class UniUbbScrollView extends ScrollView {
    public interface ScrollChangedListener {}


    private Context context;

    private Handler handler;
    private final long delayMillis = 10L;
    private ScrollChangedListener scrollListener;
    private boolean inMaterial = false;

    public UniUbbScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public UniUbbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public UniUbbScrollView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;

        // Handler() binds to the looper of the thread that builds the view, normally the main
        // thread, so handleMessage may read getScrollY.
        handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                int scrollY = getScrollY();
                // keeps polling until the scroll position stops changing
                if (scrollY != lastScrollY) {
                    // Each message gets a random what value, and only the delay matters. Example:
                    // with lastScrollY at 0 and the view at 40, one more check is sent 10 ms
                    // later, and if the view is still at 40 then, polling stops.
                    handler.sendMessageDelayed(handler.obtainMessage(random.nextInt()), delayMillis);
                    lastScrollY = scrollY;
                }
            }
        };
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setInMaterial() {
        // A one-way switch: once it is set, touches no longer hide the keyboard.
        this.inMaterial = true;
    }

    private int lastScrollY = 0;
    private Random random = new Random();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!inMaterial) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
        return super.onTouchEvent(ev);
    }
}
