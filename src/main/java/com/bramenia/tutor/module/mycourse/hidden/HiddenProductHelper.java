/*
 * Supports hiding and restoring course products. A per-user StatusPrefs flag records whether the
 * first-hide tip is still due, and the tip dialog clears that flag once it is confirmed. A restore
 * confirmation dialog hands the chosen lesson to a callback. Two helpers read a product id from an
 * Intent extra and drop the matching item, one from a MyCourseListAdapter and one from a generic
 * ListAdapter2. The static initializer runs at class load and builds the extra key from PREFIX.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.prefs.StatusPrefs;
import com.bramenia.tutor.infra.widget.list.ListAdapter2;
import com.bramenia.tutor.module.mycourse.MyCourseResources;
import com.bramenia.tutor.module.mycourse.home.MyCourseListAdapter;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HiddenProductHelper
{
  private static final String PREFIX;
  private static final String FIRST_HIDE_LESSON_KEY = "a.FIRST_HIDE_LESSON";
  /**
   * Assigned in the static block as "a.product_id". Anyone who builds the Intent must use this
   * same key.
   */
  public static final String PRODUCT_ID_EXTRA;

  // Scopes the preference key to the current user
  private static String prefixedKey(String key)
  {
    // For example, user id 42 gives "42_a.FIRST_HIDE_LESSON", so each user keeps a separate flag.
    return ServiceLocator.getUserService().getUserId() + "_" + key;
  }

  public static boolean shouldShowFirstHideTip()
  {
    // Defaults to true, so the tip stays due until the flag has been stored as false.
    return StatusPrefs.getFlag(prefixedKey(FIRST_HIDE_LESSON_KEY), true);
  }

  public static void showHiddenLessonTip(Activity activity, Function0<Unit> onDismiss)
  {
    // Three segments with sizes 14, 10 and 14, so the middle bullet marker is drawn smaller than
    // the text around it.
    Spannable desc = SpannableBuilder.create().append("可在 “我的课程” - “ ").setAbsoluteSize(14, true).append("•••").setAbsoluteSize(10, true).append(" ” 中查看\n隐藏的班课。").setAbsoluteSize(14, true).getText();
    new ConfirmDialog(activity).setDescription(desc).setPositiveButton(new Function1()
    {
      @Override
      public Object invoke(Object o) {
        return this.onConfirm((DialogInterface) o);
      }

      public Unit onConfirm(DialogInterface di)
      {
        di.dismiss();
        // The flag is cleared only from the positive button, so the tip shows again until the user
        // confirms it.
        StatusPrefs.setFlagValue(HiddenProductHelper.prefixedKey(FIRST_HIDE_LESSON_KEY), false);
        if (onDismiss != null)
          onDismiss.invoke();
        return Unit.INSTANCE;
      }
    }
    , ResourceUtils.getString3(MyCourseResources.string.tutor_i_know))
    .show();
  }

  public static void showRestoreLessonDialog(Activity activity, ValueCallback2<LessonProductListItem> callback, LessonProductListItem lesson)
  {
    new ConfirmDialog(activity).setTitle("是否恢复该班课？").setPositiveButton(new Function1() {
      @Override
      public Object invoke(Object o) {
        return this.onConfirm((DialogInterface) o);
      }

      public Unit onConfirm(DialogInterface di)
      {
        di.dismiss();
        // The callback may be null. The dialog is cancelable, and cancelling it never calls the
        // callback.
        if (callback != null)
          callback.accept(lesson);
        return Unit.INSTANCE;
      }
    }, ResourceUtils.getString3(MyCourseResources.string.tutor_yes)).setNegativeButton(ResourceUtils.getString3(MyCourseResources.string.tutor_no)).setCancelable(true).show();
  }

  public static boolean removeProductFromAdapter(Intent data, MyCourseListAdapter adapter)
  {
    Object item;
    // A missing extra reads as 0, which is treated as "no product". The data Intent itself must be
    // non-null.
    int productId = data.getIntExtra(PRODUCT_ID_EXTRA, 0);
    // Short-circuiting means findProductItem is called only when the id is non-zero and the
    // adapter exists. The lookup result is assigned inside the condition.
    if ((productId != 0) && (adapter != null) && ((item = adapter.findProductItem(productId)) != null))
    {
      adapter.removeItem(item);
      return true;
    }
    return false;
  }

  public static boolean removeProductFromList(Intent data, ListAdapter2 listAdapter)
  {
    int productId = data.getIntExtra(PRODUCT_ID_EXTRA, 0);
    if ((productId != 0) && (listAdapter != null))
    {
      Object item = null;
      // A linear scan that stops at the first LessonProductListItem with the id. If the id appears
      // more than once, only that first match is removed.
      for (Object element : listAdapter.getData())
      {
        if ((element instanceof LessonProductListItem) && (((LessonProductListItem)element).getProductId() == productId))
        {
          item = element;
          break;
        }
      }
      if (item != null)
      {
        listAdapter.getData().remove(item);
        // The backing list is changed directly, so the full refresh must follow for the view to
        // drop the row.
        listAdapter.notifyDataSetChanged();
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Runs once at class load, so PRODUCT_ID_EXTRA is set before any static method reads it.
   */
  static
  {
    PREFIX = "a";
    PRODUCT_ID_EXTRA = PREFIX + ".product_id";
  }
}
