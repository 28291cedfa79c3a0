/*
 * A ViewPager that lets vertical drags pass to other views. dispatchTouchEvent stores raw down and
 * latest move points and resets both direction flags at down, up and cancel; onTouchEvent, called
 * later in the same dispatch, decides the direction once per gesture from those points. Horizontal
 * drags go to the pager; vertical ones return false.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestedViewPager extends ViewPager {
	public NestedViewPager(Context context) {
		this(context, null);
	}

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static final String TAG = NestedViewPager.class.getSimpleName();

	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = event.getRawX();
			downPoint.y = event.getRawY();
			verticalDrag = false;
			horizontalDrag = false;
			break;
            
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			verticalDrag = false;
			horizontalDrag = false;
			break;   
            
		case MotionEvent.ACTION_MOVE:
			movePoint.x = event.getRawX();
			movePoint.y = event.getRawY();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Up always goes to the pager so a page can settle.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			return super.onTouchEvent(event);
		}
		if (!horizontalDrag && !verticalDrag) {
			float dx = Math.abs(downPoint.x - movePoint.x);
			float dy = Math.abs(downPoint.y - movePoint.y);
			boolean xMoved = dx > touchSlop;
			boolean yMoved = dy > touchSlop;
			// When both moves pass the slop and are equal, horizontal wins: dx 20, dy 20, slop 8
			// sets horizontalDrag.
			if (xMoved && (!yMoved || !(dy > dx))) {
				horizontalDrag = true;
			}
		}

		if (horizontalDrag == false) {
			if (!verticalDrag && !horizontalDrag) {
				float dx = Math.abs(downPoint.x - movePoint.x);
				float dy = Math.abs(downPoint.y - movePoint.y);
				boolean xMoved = dx > touchSlop;
				boolean yMoved = dy > touchSlop;
				// Vertical only if y passed the slop and dx is not larger.
				if (yMoved && (!xMoved || !(dx > dy))) {
					verticalDrag = true;
				}
			}
			if (verticalDrag) {
				// Returning false leaves the touch unconsumed by the pager.
				return false;
			} else {
				return super.onTouchEvent(event);
			}
		} else {
			return super.onTouchEvent(event);
		}
	}
    
	private boolean verticalDrag = false;
	private boolean horizontalDrag = false;
	/**
	 * System touch slop in pixels for this context.
	 */
	private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private PointF downPoint = new PointF();
	private PointF movePoint = new PointF();
}
