/*
 * A TreeLevelIndicator with the home-screen look. init inflates that layout into the view and
 * points the inherited toggle image and top and bottom line fields at its children.
 */
package com.vallenix.tutor.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.ui.treeview.TreeLevelIndicator;

/**
 * 首页知识树层级的指示器
 */

public class HomeTreeLevelIndicator extends TreeLevelIndicator {
    public HomeTreeLevelIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTreeLevelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTreeLevelIndicator(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // super.init is not called, so this layout is the one inflated. It must hold the three ids
        // looked up below, or those fields end up null.
        inflater.inflate(TutorResources.layout.tutor_portal_view_home_tree_level_indicator, this);
        toggleImage = (ImageView) findViewById(TutorResources.id.tutor_image_toggle);
        topLine = findViewById(TutorResources.id.tutor_line_top);
        bottomLine = findViewById(TutorResources.id.tutor_line_bottom);
    }
}
