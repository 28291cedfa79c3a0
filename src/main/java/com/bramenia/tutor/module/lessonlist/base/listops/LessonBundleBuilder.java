/*
 * A builder for the argument Bundle that opens either a lesson group or a single lesson from a
 * list item. Callers chain setters and then call build, which picks the bundle shape from the
 * item's runtime type. Unset fields keep their defaults: channel and course ids of -1, the
 * click-logger tag as the strategy source, the current user's grade, and fromBundleGroup 0. Group
 * bundles go through LessonListBaseFragment.createArguments, and lesson bundles come from the
 * service locator's lesson bundle source.
 */
package com.bramenia.tutor.module.lessonlist.base.listops;

import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonGroupListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.module.lessonlist.base.click.ItemClickLogger;
import com.bramenia.tutor.module.lessonlist.base.click.StrategyFactory;
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonListBaseFragment;

public class LessonBundleBuilder {
  protected BaseListItem item;

  protected int channelId = -1;
  protected int courseId = -1;
  protected String source = ItemClickLogger.TAG;
  /**
   * Read from the user session once, when the builder is constructed; setGrade can replace it only
   * with a non-null grade.
   */
  protected Grade grade = ServiceLocator.getUserSession().getGrade();
  protected String keyFrom;
  protected String userFrom;
  protected boolean enabled = true;
  protected int fromBundleGroup = 0;

  protected LessonBundleBuilder(BaseListItem item) {
    this.item = item;
  }

  public static LessonBundleBuilder create(BaseListItem item) {
    return new LessonBundleBuilder(item);
  }

  public LessonBundleBuilder setUserFrom(String userFrom) {
    this.userFrom = userFrom;
    return this;
  }

  public LessonBundleBuilder setKeyFrom(String keyFrom) {
    this.keyFrom = keyFrom;
    return this;
  }

  public LessonBundleBuilder setFromBundleGroup(int fromBundleGroup) {
    this.fromBundleGroup = fromBundleGroup;
    return this;
  }

  public LessonBundleBuilder setChannelId(int channelId) {
    this.channelId = channelId;
    return this;
  }

  public LessonBundleBuilder setCourseId(int courseId) {
    this.courseId = courseId;
    return this;
  }

  public LessonBundleBuilder setSource(String source) {
    this.source = source;
    return this;
  }

  public LessonBundleBuilder setGrade(Grade grade) {
    if (grade != null) {
      this.grade = grade;
    }
    return this;
  }

  /**
   * The group check comes first, so a LessonGroupListItem is always built as a group. An item of
   * neither type, or null, yields a null Bundle that callers must handle.
   */
  public Bundle build() throws Throwable {
    if (item instanceof LessonGroupListItem) {
      return buildGroupBundle((LessonGroupListItem) item);

    } else if (item instanceof LessonListItem) {
      return buildLessonBundle((LessonListItem) item);
    }
    return null;
  }

  protected Bundle buildGroupBundle(LessonGroupListItem item) throws Throwable {
    // Bundle groups are addressed by their bundle group id and plain groups by their group id; the
    // matching id is passed on as groupId.
    int groupId = item.isBundleGroup() ? item.getBundleGroupId() : item.getGroupId();
    Bundle args = LessonListBaseFragment.createArguments(channelId, groupId, item.getName(), this.grade);
    // 增加全局策略
    args.putString(StrategyFactory.STRATEGY_NAME, source);
    args.putBoolean(LessonListBaseFragment.KEY_ENABLED, enabled);
    args.putInt("isFromBundleGroup", fromBundleGroup);
    // keyfrom and user_from are only added when they are non-empty, so those keys are absent
    // rather than blank.
    if (!TextUtils.isEmpty(this.keyFrom)) {
      args.putString("keyfrom", this.keyFrom);
    }
    if (!TextUtils.isEmpty(this.userFrom)) {
      args.putString("user_from", this.userFrom);
    }
    return args;
  }

  protected Bundle buildLessonBundle(LessonListItem item) {
    Bundle args;
    // When a keyFrom is set it alone selects the base bundle and channelId and courseId are not
    // passed; otherwise the ids build it. Either way channel_id is then written below.
    if (TextUtils.isEmpty(keyFrom)) {
      args = ServiceLocator.getLessonBundleSource().buildBundle(channelId, courseId);
    } else {
      args = ServiceLocator.getLessonBundleSource().buildBundleFromKeyfrom(keyFrom);
    }
    if (!TextUtils.isEmpty(this.userFrom)) {
      args.putString("user_from", userFrom);
    }
    args.putInt("channel_id", this.channelId);
    args.putInt("isFromBundleGroup", fromBundleGroup);
    return args;
  }
}
