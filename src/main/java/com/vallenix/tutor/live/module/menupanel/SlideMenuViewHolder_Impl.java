/*
 * Resolves the slide menu's views lazily under the container view and caches each one, including
 * the menu item area and the cast-screen step, failure and back views. Every getter looks its view
 * up by id only while its field is null. The first call searches and later calls return the stored
 * view. An id that finds nothing leaves the field null, so the next call searches again.
 */
package com.vallenix.tutor.live.module.menupanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlideMenuViewHolder_Impl extends SlideMenuViewHolder {
  private View castScreenBack;

  private ViewGroup castScreenContainer;

  private TextView castScreenFailContent;

  private TextView castScreenStep1Content;

  private ImageView castScreenStep1Image;

  private TextView castScreenStep2Content;

  private ImageView castScreenStep3Image;

  /**
   * Fields start null and are filled one by one by their getters; this class never resets them.
   */
  private ViewGroup contentView;

  private View menuEmptyView;

  private ViewGroup menuItemContainer;

  /**
   * onReset is passed to SlideMenuViewHolder unchanged; this class never calls it.
   */
  public SlideMenuViewHolder_Impl(View containerView, Function1<? super SlideMenuViewHolder, Unit> onReset) {
    super(containerView, onReset);
  }

  @Override
  public ViewGroup getContentView() {
    if(contentView == null) {
      // The cast throws ClassCastException if the view with this id is not a ViewGroup. The
      // TextView and ImageView getters below cast the same way against their own types.
      contentView = (ViewGroup)getContainerView().findViewById(LiveResources.IdRes.live_menu_panel_content);
    }
    return contentView;
  }

  @Override
  public ViewGroup getMenuItemContainer() {
    if(menuItemContainer == null) {
      menuItemContainer = (ViewGroup)getContainerView().findViewById(LiveResources.IdRes.live_menu_panel_item_container);
    }
    return menuItemContainer;
  }

  @Override
  public ViewGroup getCastScreenContainer() {
    if(castScreenContainer == null) {
      castScreenContainer = (ViewGroup)getContainerView().findViewById(LiveResources.IdRes.live_menu_panel_cast_screen_container);
    }
    return castScreenContainer;
  }

  @Override
  public TextView getCastScreenStep1Content() {
    if(castScreenStep1Content == null) {
      castScreenStep1Content = (TextView)getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_step1_content);
    }
    return castScreenStep1Content;
  }

  @Override
  public ImageView getCastScreenStep1Image() {
    if(castScreenStep1Image == null) {
      castScreenStep1Image = (ImageView)getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_step1_image);
    }
    return castScreenStep1Image;
  }

  @Override
  public TextView getCastScreenStep2Content() {
    if(castScreenStep2Content == null) {
      castScreenStep2Content = (TextView)getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_step2_content);
    }
    return castScreenStep2Content;
  }

  @Override
  public ImageView getCastScreenStep3Image() {
    if(castScreenStep3Image == null) {
      castScreenStep3Image = (ImageView)getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_step3_image);
    }
    return castScreenStep3Image;
  }

  @Override
  public TextView getCastScreenFailContent() {
    if(castScreenFailContent == null) {
      castScreenFailContent = (TextView)getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_fail_content);
    }
    return castScreenFailContent;
  }

  @Override
  public View getCastScreenBack() {
    if(castScreenBack == null) {
      // castScreenBack and menuEmptyView are kept as plain View, so they need no cast and accept
      // any view type with their ids.
      castScreenBack = getContainerView().findViewById(LiveResources.IdRes.live_cast_screen_back);
    }
    return castScreenBack;
  }

  @Override
  public View getMenuEmptyView() {
    if(menuEmptyView == null) {
      menuEmptyView = getContainerView().findViewById(LiveResources.IdRes.live_menu_panel_empty);
    }
    return menuEmptyView;
  }
}
