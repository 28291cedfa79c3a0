/*
 * Shows a non-negative integer as a left-to-right row of SingleNumberImage children, one per
 * digit. Four hidden digit slots are made up front. setNumber adds slots when the number has more
 * digits, fills the leading slots and hides the rest, and never removes a child.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Stack;

public class NumberImage extends LinearLayout {
    public NumberImage(Context context) {
        this(context, null);
    }

    public NumberImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildren();
    }

    private void initChildren() {
        setOrientation(HORIZONTAL);
        final int maxDigits = 4;
        for (int i = 0; i < maxDigits; i++) {
            addDigitImage();
        }
    }

    private void addDigitImage() {
        SingleNumberImage singleNumbeImage = new SingleNumberImage(getContext());
        singleNumbeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        singleNumbeImage.setVisibility(GONE);
        addView(singleNumbeImage);
    }

    public void setNumber(int number) {
        if (number < 0) return;

        // Digits are pushed least significant first, so popping yields them most significant
        // first: 305 pushes 5, 0, 3 and pops 3, 0, 5 into slots 0 to 2. The first push happens
        // before the loop so that 0 still shows one digit.
        Stack<Integer> numbers = new Stack<Integer>();
        numbers.push(number % 10);
        number = number / 10;
        while (number > 0) {
            int n = number % 10;
            numbers.push(n);
            number = number / 10;
        }

        if (numbers.size() > getChildCount()) {
            int missing = numbers.size() - getChildCount();
            for (int i = 0; i < missing; i++) {
                addDigitImage();
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            SingleNumberImage childImage = (SingleNumberImage) getChildAt(i);
            if (!numbers.isEmpty()) {
                childImage.setNumber(numbers.pop());
                childImage.setVisibility(VISIBLE);
            } else {
                childImage.setVisibility(GONE);
            }
        }
    }
}
