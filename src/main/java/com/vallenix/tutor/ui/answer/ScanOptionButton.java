/*
 * A checkable option button for scan answers whose background drawable depends on the option type,
 * its variant and its checked state. Clicks flip the checked state through setChoose, and each
 * setter calls updateBackground so the drawable always matches the latest type and variant.
 */
package com.vallenix.tutor.ui.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.tutor.R;
import com.vallenix.tutor.ui.question.OptionItem;

public class ScanOptionButton extends CheckedTextView {

    /**
     * Read only for TRUE_OR_FALSE options: 0 picks the true drawable and any other value picks the
     * false one.
     */
    private int optionVariant;
    private OptionItem.OptionType optionType;
    OnCheckedChangeListener checkedChangeListener;

    public ScanOptionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ScanOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScanOptionButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        // The colour state list lets the text colour follow the checked state without extra code.
        setTextColor(getResources().getColorStateList(R.color.tutor_selector_text_option_button));

        // Routing clicks through setChoose, not toggle, keeps the background refreshed on every
        // click.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                setChoose(!isChecked());
            }
        });
    }

    public void setChoose(boolean isChecked) {
        super.setChecked(isChecked);
        updateBackground();
    }

    public void setOptionType(OptionItem.OptionType optionType) {
        this.optionType = optionType;
        updateBackground();
    }

    public void setOptionVariant(int optionVariant) {
        this.optionVariant = optionVariant;
        updateBackground();
    }

    /**
     * Example: type TRUE_OR_FALSE with variant 1 selects the false drawable. When the type is null
     * or any other value, resId stays 0, and setBackgroundResource(0) removes the background,
     * which is also the state until setOptionType is first called.
     */
    final void updateBackground() {
        int resId = 0;
        if (optionType == OptionItem.OptionType.MULTI) {
            resId = R.drawable.tutor_selector_option_btn_multi_scan;
        } else if (optionType == OptionItem.OptionType.SINGLE) {
            resId = R.drawable.tutor_selector_option_btn_single_scan;
        } else if (optionType == OptionItem.OptionType.TRUE_OR_FALSE) {
            if (optionVariant == 0) {
                resId = R.drawable.tutor_selector_option_btn_true_scan;
            } else {
                resId = R.drawable.tutor_selector_option_btn_false_scan;
            }
        }

        setBackgroundResource(resId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {

    }

}
