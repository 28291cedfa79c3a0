/*
 * A ScrollView that hides the soft keyboard on touch unless setInMaterial was called. When it is
 * the scroll view UbbSelectionManager currently holds, it hides the UBB selector popup and, each
 * time a finger lifts, posts a short delayed message to its UbbScrollHandler. The handler is
 * created in every constructor through attachContext, so it exists before any touch event arrives.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.util.KeyboardUtils;
import com.vallenix.tutor.ubb.UbbSelectionManager;

import java.util.Random;

public class UniUbbScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged();
    }

    Handler handler;
    private Context context;
    /**
     * Delay in milliseconds between ACTION_UP and delivery of the posted message.
     */
    private final long delayMillis = 10;
    private boolean inMaterial = false;
    int scrollCount = 0;
    private Random random = new Random();

    ScrollChangedListener scrollListener;

    public UniUbbScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachContext(context);
    }

    public UniUbbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachContext(context);
    }

    public UniUbbScrollView(Context context) {
        super(context);
        attachContext(context);
    }

    private void attachContext(Context context) {
        this.context = context;
        handler = new UbbScrollHandler(this);
    }

    public void setScrollChangedListener(ScrollChangedListener l) {
        scrollListener = l;
    }

    /**
     * 设置后触摸时不再隐藏软键盘。
     */
    public void setInMaterial() {
        inMaterial = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 隐藏输入键盘
        if (!inMaterial) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
        // 检查当前ScrollView是否是所关注的
        boolean isNeedScroll = this == UbbSelectionManager.getInstance().currentScrollView ? true : false;
        if (isNeedScroll) {
            final UbbSelectorPair sp = UbbSelectorPair.getInstance(context);
            sp.setHidePopupView(true);
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP posts a message; other actions just hide the popup.
                handler.sendMessageDelayed(createMessage(), delayMillis);
                break;
            }
        }
        // The event always reaches ScrollView, so normal scrolling works in both branches above.
        return super.onTouchEvent(event);
    }

    final Message createMessage() {
        // The message's what field is a random int drawn from this view's Random.
        return handler.obtainMessage(random.nextInt());
    }

}
