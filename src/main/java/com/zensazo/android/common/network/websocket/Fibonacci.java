/*
 * Returns the num-th Fibonacci number, counting F(0)=0 and F(1)=1, so compute(6) gives 8; a num of
 * zero or below gives 0.
 */
package com.zensazo.android.common.network.websocket;

public abstract class Fibonacci {

    public static int compute(int num) {
        int fn1 = 1;
        int fn2 = 0;
        int i = 0;
        while (true) {
            if (i >= num) {
                return fn2;
            } else {
                int tmp = fn2;
                fn2 = fn1;
                fn1 += tmp;
            }
            i++;
        }
    }
}
