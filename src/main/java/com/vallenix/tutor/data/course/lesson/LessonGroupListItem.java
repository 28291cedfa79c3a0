/*
 * Group list entry that adds a group id, a price range and a type string to the shared list
 * fields.
 */
package com.vallenix.tutor.data.course.lesson;

//团课组课列表项
public class LessonGroupListItem extends BaseListItem {
    private static final String SYSTEMATIC_BUNDLE_TYPE_NAME = "bundleSystematic";
    private int groupId;            //组课组id
    private double minPrice;        //最小价格
    private double maxPrice;        //最大价格
    private String type;            //SYSTEMATIC_BUNDLE_TYPE_NAME:系统课

    public boolean isSystemicBundle() {
        // Compares ignoring case, so "BUNDLESYSTEMATIC" also counts; a null type gives false.
        return SYSTEMATIC_BUNDLE_TYPE_NAME.equalsIgnoreCase(type);
    }

    public int getGroupId() {
        return groupId;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }
}
