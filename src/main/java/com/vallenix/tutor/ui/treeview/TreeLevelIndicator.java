/*
 * Draws the indicator at the start of a tree row: a toggle image between a top and a bottom
 * connector line. init inflates the layout and keeps the three views in public fields so row code
 * can reach them directly. applyTheme colours both lines and picks the toggle image from
 * hasChildren and expanded.
 */
package com.vallenix.tutor.ui.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;
import com.vallenix.tutor.TutorResIds;

public class TreeLevelIndicator extends FbRelativeLayout implements IThemable
{
    public ImageView toggleImage;
    public View topLine;
    public View bottomLine;

    /**
     * These two flags are read only in applyTheme, so changing them has no visible effect until
     * applyTheme runs again.
     */
    protected boolean hasChildren = false;
    protected boolean expanded = false;

    public TreeLevelIndicator(Context context)
    {
        super(context);
    }

    public TreeLevelIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TreeLevelIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        // Unlike the other views here, this init does not call super.init before inflating.
        inflater.inflate(TutorResIds.layout.tutor_view_tree_level_indicator, this);
        toggleImage = (ImageView) findViewById(TutorResIds.id.tutor_image_toggle);
        topLine = findViewById(TutorResIds.id.tutor_line_top);
        bottomLine = findViewById(TutorResIds.id.tutor_line_bottom);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(topLine, TutorResIds.color.tutor_line_keypoint_tree_indicator);
        getThemePlugin().applyBackgroundColor(bottomLine, TutorResIds.color.tutor_line_keypoint_tree_indicator);
        ThemePlugin themePlugin = getThemePlugin();
        // With no children the "none" image is used and expanded is ignored; otherwise expanded
        // chooses the expand image and folded chooses the fold image.
        themePlugin.applyImageResource(
                toggleImage,
                !hasChildren ? TutorResIds.drawable.tutor_level_drawable_tree_indicator_none
                        : expanded ? TutorResIds.drawable.tutor_level_drawable_tree_indicator_expand
                        : TutorResIds.drawable.tutor_level_drawable_tree_indicator_fold);
    }
}
