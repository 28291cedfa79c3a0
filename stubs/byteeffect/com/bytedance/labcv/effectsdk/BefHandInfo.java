// Stand-in for com.bytedance.labcv.effectsdk.BefHandInfo of the ByteDance effect SDK (not served by
// any registry): a hand detection result.
package com.bytedance.labcv.effectsdk;

import android.graphics.Rect;

public class BefHandInfo {

    private BefHand[] hands = new BefHand[0];

    public BefHand[] getHands() {
        return hands;
    }

    public int getHandCount() {
        return hands == null ? 0 : hands.length;
    }

    public static class BefHand {
        private Rect rect = new Rect();
        private int action;

        public Rect getRect() {
            return rect;
        }

        public int getAction() {
            return action;
        }
    }
}
