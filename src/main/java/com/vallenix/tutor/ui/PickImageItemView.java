/*
 * Holds one cell of an image picker. The three-argument constructor, which the other two reach,
 * inflates the cell layout into this frame and keeps its image, checkbox and cover children in
 * public fields for callers to fill.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zensazo.tutor.TutorResources;

public class PickImageItemView extends FrameLayout
{
    public ImageView imageView;
    public CheckBox checkBox;
    public View coverView;
    /**
     * Nothing in this class sets path, so it stays null until a caller assigns it.
     */
    public String path;

    public PickImageItemView( Context context )
    {
        this( context, null );
    }

    public PickImageItemView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public PickImageItemView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        inflate( getContext(), TutorResources.LayoutIds.tutor_adapter_pick_image_item, this );
        imageView = ( ImageView ) findViewById( TutorResources.ViewIds.tutor_image );
        checkBox = ( CheckBox ) findViewById( TutorResources.ViewIds.tutor_checkbox );
        coverView = findViewById( TutorResources.ViewIds.tutor_cover );
    }

    public CheckBox getCheckBox()
    {
        return checkBox;
    }
}
