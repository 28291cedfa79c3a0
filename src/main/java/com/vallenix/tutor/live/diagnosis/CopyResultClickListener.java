/*
 * Click listener for NetworkTestActivity's copy button: it puts the owner's diagnosis text on the
 * clipboard as plain text and shows a confirmation toast. onClick builds a join point and hands a
 * CopyResultClosure to LiveAspect.aroundClick, and the closure calls handleClick with the saved
 * state.
 */
package com.vallenix.tutor.live.diagnosis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.util.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CopyResultClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Owning fragment; handleClick reads its resultText and host activity on each click, so the
     * owner must still be attached.
     */
    final NetworkTestActivity owner;
    CopyResultClickListener(NetworkTestActivity owner) {
        this.owner = owner;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NetworkTestFragment.java", CopyResultClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "", "android.view.View", "", "", "void"), 59);
    }

    static {
        initJoinPoints();
    }


    static final void handleClick(CopyResultClickListener thiz, View v, JoinPoint joinPoint) {
        ClipboardManager copy = (ClipboardManager)
                thiz.owner.getActivity().getSystemService(Context
                        .CLIPBOARD_SERVICE);
        // Copies the text as it stands at click time.
        ClipData clip = ClipData.newPlainText("", thiz.owner.resultText.getText());
        copy.setPrimaryClip(clip);
        ToastUtils.show(thiz.owner.getActivity(), "诊断结果已复制");
    }

    // 点击先交给切面处理, 再由闭包回调 handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new CopyResultClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything from the aspect unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
