/*
 * List adapter for the home lesson list that puts a fixed header view at position 0 and shifts
 * every data item down by one. getItemViewType sorts rows into the header (0), BaseListItem lesson
 * rows (1) and promotion rows (2), and getView dispatches on that type. A lesson row receives a
 * Box from boxMap only when it starts a new box, so consecutive items with the same box id show
 * the box once. With a null boxMap, every lesson row is bound without a box.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.model.common.lesson.AssessmentItem;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonGroupListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.module.lessonlist.R;
import com.bramenia.tutor.module.lessonlist.base.home.model.Box;
import com.bramenia.tutor.module.lessonlist.base.home.model.TutorAppPromotionItem;
import com.bramenia.tutor.module.lessonlist.base.home.ui.LessonAssessmentItemViewWithBox;
import com.bramenia.tutor.module.lessonlist.base.home.ui.LessonGroupItemViewWithBox;
import com.bramenia.tutor.module.lessonlist.base.home.ui.LessonItemViewWithBox;

import java.util.Map;

public class HomeLessonListAdapter extends ListDataAdapter {

    /**
     * This view is returned as-is for position 0 and is searched by updateItemViewTopMargin, so it
     * must contain adZoneImageView and activitiesContainer.
     */
    private View headerView;
    private Map<Integer, Box> boxMap;

    public HomeLessonListAdapter(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getCount() {
        // There is one extra row for the header: 5 data items give 6 rows, and no data gives 1.
        return super.getCount() + 1;
    }

    /**
     * Empty means no data rows, with the header not counted, so a count of 1 reports true.
     */
    @Override
    public boolean isEmpty() {
        // 返回数据条数的个数
        return getCount() - 1 == 0;
    }

    @Override
    public Object getItem(int position) {
        // The header position maps to null, and position n maps to data index n - 1; for example,
        // position 3 gives item 2.
        return position <= 0 ? null : super.getItem(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every returned view type to be below this count, and types 0 to 2 are
        // used.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        Object item = getItem(position);
        if (item instanceof BaseListItem) {
            return 1;
        } else if (item instanceof TutorAppPromotionItem) {
            return 2;
        }
        // If the assertion does not throw, -1 reaches the default branch of getView, which returns
        // convertView as passed.
        AssertHelper.assertTrue(false, "Unknown home lesson list type.");
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return headerView;
            case 1:
                return createItemView(position, convertView, parent);
            case 2:
                return createPromotionView(position, convertView, parent);
            default:
                return convertView;
        }
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        BaseListItem item = (BaseListItem)getItem(position);
        Box box = null;
        if (boxMap != null) {
            // Position is at least 1 here. At position 1 the previous row is the header (type 0,
            // null item), so the first test is already true and the null item is never cast.
            int preViewType = getItemViewType(position - 1);
            Object preItem = getItem(position - 1);
            // 与上一个 item 不在同一盒子时才赋值盒子
            if (preViewType != 1 || item.getBoxId() != ((BaseListItem)preItem).getBoxId()) {
                // Example: box ids 7, 7, 9 at positions 1 to 3 give the box for 7 at position 1,
                // no box at 2, and box 9 at 3. A key missing from the map yields null.
                box = boxMap.get(item.getBoxId());
            }
        }
        // Each branch reuses convertView only when it is already the matching view class and
        // builds a new view otherwise.
        if (item instanceof AssessmentItem) {
            if (!(convertView instanceof LessonAssessmentItemViewWithBox)) {
                convertView = new LessonAssessmentItemViewWithBox(parent.getContext());
            }
            ((LessonAssessmentItemViewWithBox)convertView).bind((AssessmentItem)item, box);
        } else if (item instanceof LessonListItem) {
            if (!(convertView instanceof LessonItemViewWithBox)) {
                convertView = new LessonItemViewWithBox(parent.getContext());
            }
            ((LessonItemViewWithBox)convertView).bind((LessonListItem)item, box);
        } else if (item instanceof LessonGroupListItem) {
            if (!(convertView instanceof LessonGroupItemViewWithBox)) {
                convertView = new LessonGroupItemViewWithBox(parent.getContext());
            }
            ((LessonGroupItemViewWithBox)convertView).bind((LessonGroupListItem)item, box);
        }
        // Only the first data row sits directly under the header, so only it gets the margin that
        // depends on the header.
        if (position == 1) {
            updateItemViewTopMargin(convertView);
        }
        // 返回实例对象
        return convertView;
    }

    // 当头为大推荐图或者活动时，第一个 item 盒子标题与 header 距离不同，在此处更新
    private void updateItemViewTopMargin(View convertView) {
        int marginTop;
        // The ad image is checked first, so when both header parts are visible the 40 dp margin is
        // used.
        if (headerView.findViewById(R.id.adZoneImageView).getVisibility() == View.VISIBLE) {
            marginTop = 40;
        } else if (headerView.findViewById(R.id.activitiesContainer).getVisibility() == View.VISIBLE) {
            marginTop = 32;
        } else {
            return;
        }
        View boxTitle = convertView.findViewById(R.id.boxTitle);
        if (boxTitle == null) {
            // 非盒子 item 直接跳出
            return;
        }
        // The box title's layout params must be MarginLayoutParams for this cast to succeed.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)boxTitle.getLayoutParams();
        lp.setMargins(lp.leftMargin, DimensionKt.dpToPx(marginTop), lp.rightMargin, lp.bottomMargin);
        boxTitle.setLayoutParams(lp);
    }

    private View createPromotionView(int position, View convertView, ViewGroup parent) {
        TutorAppPromotionItem item = (TutorAppPromotionItem) getItem(position);
        // The download flag is read only when there is no view to recycle; a recycled promotion
        // view is returned unchanged.
        if (convertView == null) {
            // If the item hides the download option, an empty view is returned for a new view.
            if (item.isShowDownloadApp()) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tutor_view_popularizing, parent, false);
                // A click on the inflated promotion view goes through PromotionClickListener,
                // which launches the tutor app or opens its download page.
                convertView.setOnClickListener(new PromotionClickListener(this));
            } else {
                convertView = new View(parent.getContext());
            }
        }
        return convertView;
    }

    /**
     * Only the reference is stored. getView calls that follow use the new map, but this method
     * does not notify the list to redraw.
     */
    public void setBoxMap(Map<Integer, Box> boxMap) {
        this.boxMap = boxMap;
    }
}
