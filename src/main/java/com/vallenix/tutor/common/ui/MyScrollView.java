/*
 * A ScrollView that tells one optional listener about each change of scroll position. It passes
 * itself to the listener rather than the offsets.
 */
package com.vallenix.tutor.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
  /**
   * Stays null until setScrollViewListener is called, and every constructor starts it at null.
   */
  private ScrollViewListener scrollViewListener;
  
  public MyScrollView(Context context)
  {
    super(context);
    this.scrollViewListener = null;
  }
  
  public MyScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.scrollViewListener = null;
  }
  
  public MyScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.scrollViewListener = null;
  }
  
  public void setScrollViewListener(ScrollViewListener scrollViewListener)
  {
    this.scrollViewListener = scrollViewListener;
  }
  
  @Override
  protected void onScrollChanged(int x, int y, int oldx, int oldy)
  {
    // The superclass runs first so normal scroll handling is done before the listener hears of it.
    // A null listener just means nobody is notified.
    super.onScrollChanged(x, y, oldx, oldy);
    if (this.scrollViewListener != null) {
      // Only the view is handed over, so the listener must read the new position from the view
      // itself.
      this.scrollViewListener.onScrollChanged(this);
    }
  }
}
