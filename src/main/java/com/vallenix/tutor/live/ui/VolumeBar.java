/*
 * Horizontal row of fixed-size bar views, one per volume step, built once from XML attributes with
 * resource dimensions as defaults. setVolume colours the first n bars orange and the rest grey.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类VolumeBar.java的实现描述：音量进度条，不要使用padding属性！这里将控件直接作为进度条了
 */
public class VolumeBar extends LinearLayout {
    private int itemWidth;
    private int itemHeight;
    private int itemGap;

    private List<View> volumeItems = new ArrayList<>();

    public VolumeBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public VolumeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public VolumeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // The step count is not kept in a field; volumeItems.size() holds it after this method.
        int maxVolume;
        // 从attrs中读取属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.live_VolumeBar, 0, 0);
        try {
            // Defaults to 9 steps when the attribute is absent.
            maxVolume = ta.getInt(R.styleable.live_VolumeBar_live_maxVolume, 9);
            itemWidth = ta.getDimensionPixelSize(R.styleable.live_VolumeBar_live_volume_line_width, getResources().getDimensionPixelSize(R.dimen.live_volume_bar_item_width));
            itemHeight = ta.getDimensionPixelSize(R.styleable.live_VolumeBar_live_volume_line_height, getResources().getDimensionPixelSize(R.dimen.live_volume_bar_item_height));
            itemGap = ta.getDimensionPixelSize(R.styleable.live_VolumeBar_live_volume_line_gap, getResources().getDimensionPixelSize(R.dimen.live_volume_bar_item_gap));
        } finally {
            ta.recycle();
        }

        setOrientation(HORIZONTAL);
        removeAllViews(); // 删除所有的子View
        volumeItems.clear();

        // 添加音量子View
        for (int i = 0; i < maxVolume; i++) {
            View item = getVolumeItemView();
            // Each bar is tagged with its index; nothing in this class reads the tag.
            item.setTag(i);
            addView(item);
            volumeItems.add(item);
        }

        // 若在编辑模式下，显示一半音量，这样方便用户编写、调整UI
        if (isInEditMode()) {
            // In the layout editor half the steps are lit, for example 4 of 9 after integer
            // division.
            setVolume(maxVolume / 2);
        }
    }

    /**
     * 直接返回一个View对象，最好能使用自定义图片设置背景
     */
    private View getVolumeItemView() {
        View item = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
        // Every bar, including the last, gets the right gap, so the row is count times (width plus
        // gap) wide.
        layoutParams.rightMargin = itemGap;
        item.setLayoutParams(layoutParams);
        item.setBackgroundColor(getResources().getColor(
                R.color.live_background_grey_4));
        return item;
    }

    /**
     * 设置当前音量
     */
    public void setVolume(int currentVolume) {
        for (int i = 0; i < volumeItems.size(); i++) {
            View item = volumeItems.get(i);

            // For example setVolume(3) lights bars 0 to 2; zero or negative lights none, and any
            // value at or above the count lights all.
            if (i < currentVolume) {
                item.setBackgroundColor(getResources().getColor(
                        R.color.live_common_orange
                ));
            } else {
                item.setBackgroundColor(getResources().getColor(
                        R.color.live_background_grey_4));
            }
        }
    }
}
