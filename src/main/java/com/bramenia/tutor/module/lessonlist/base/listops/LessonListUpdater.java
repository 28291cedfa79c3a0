/*
 * Copies a changed lesson's product and purchased state into every matching row of a list adapter,
 * then redraws the list. The Intent must carry a serialized Lesson under "data". A null intent, a
 * null adapter or a missing lesson makes the call do nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.listops;

import android.content.Intent;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 处理 lesson 列表更新的方法集合
 */

public abstract class LessonListUpdater {
  public static void applyLessonUpdate(Intent data, ListDataAdapter adapter) {
    if (data == null || adapter == null) {
      return;
    }

    final Lesson lesson = ArgumentHelper.getSerializableExtra(data, "data");
    if (lesson == null) {
      return;
    }

    adapter.forEachMatching(new Function1<Object, Boolean>() {
      @Override
      public Boolean invoke(Object o) {
        // Rows match on id only, so every LessonListItem with the lesson's id is updated, and rows
        // of other types are left alone.
        return o instanceof LessonListItem && ((LessonListItem) o).getId() == lesson.getId();
      }
    }, new Function1<Object, Unit>() {
      @Override
      public Unit invoke(Object o) {
        if (o instanceof LessonListItem) {
          LessonListItem listItem = (LessonListItem) o;
          listItem.setProduct(lesson.getProduct());
          listItem.setPurchased(lesson.isPurchased());
        }
        return Unit.INSTANCE;
      }
    });

    // The rows are changed in place, so the list only shows the new product and purchase state
    // after this refresh.
    adapter.notifyDataSetChanged();
  }
}
