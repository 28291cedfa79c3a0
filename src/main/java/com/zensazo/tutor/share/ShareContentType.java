/*
 * Lists kinds of shareable content and builds the relative path of each kind's share-info endpoint
 * from up to two numeric ids. Six constants have their own path pattern; lessons, banners and
 * other fall back to name/id/share-info. A fixed locale keeps number formatting the same on every
 * device.
 */
package com.zensazo.tutor.share;

import java.util.Locale;

public enum ShareContentType {

    lessonTeachers,lessons,banners,
    orders,other,tutorials,serial,lessonUserReport,guidance;

    public String getUrlSegment(int... ids){

        // Missing ids become zero: with no arguments or a null array both are zero, and with a
        // single id only the second is zero, so orders with just 3 gives
        // orders/3/activities/0/share-info.
        int firstId = ids == null || ids.length <= 0 ? 0 : ids[0];
        int secondId = ids == null || ids.length <= 1 ? 0 : ids[1];

        switch (this){
            case tutorials:
                return String.format(Locale.CHINA, "tutorials/teachers/%d/share-info", firstId);
            case lessonTeachers:
                return String.format(Locale.CHINA, "lessons/teachers/%d/share-info", firstId);
            case serial:
                // %s prints a boxed int in decimal, so firstId 5 and secondId 7 give
                // teachers/5/serial-prototypes/7/share-info.
                return String.format(Locale.CHINA, "teachers/%s/serial-prototypes/%d/share-info", firstId, secondId);
            case lessonUserReport:
                return String.format(Locale.CHINA, "lessons/%d/user-report/share-info", firstId);
            case orders:
                return String.format(Locale.CHINA, "orders/%d/activities/%d/share-info", firstId, secondId);
            case guidance:
                return String.format(Locale.CHINA, "grades/%d/guidance/share-info", firstId);
        }
        // super.toString() is the constant's name, so banners with id 12 gives
        // banners/12/share-info, and lessons with no ids gives lessons/0/share-info.
        return String.format(Locale.CHINA, "%s/%d/share-info", super.toString(), firstId);
    }
}
