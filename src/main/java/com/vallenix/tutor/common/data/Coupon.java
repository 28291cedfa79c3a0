/*
 * A coupon record filled from data, with nested enums for its type and for list filters. getType
 * converts the raw type string on every call. isExpired and isUsed compare the raw status string
 * with the names of the private CouponStatus constants. valid is the only field with a setter.
 */
package com.vallenix.tutor.common.data;

public class Coupon extends BaseData {

    private int id;
    private String name;
    private String type;
    private String value;
    private long createdTime;
    private long expiredTime;
    private String label;

    private boolean valid;
    private boolean expiring;

    /**
     * Defaults to an empty string, so when no status arrives, isExpired and isUsed both return
     * false instead of calling equals on null.
     */
    private String status = "";

    private String desc;

    public void setValid(boolean isValid) {
        valid = isValid;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns UNKNOWN for a null or unrecognized type string, so callers never receive null.
     */
    public CouponType getType() {
        return CouponType.fromString(type);
    }

    public boolean isExpiring() {
        return expiring;
    }

    public String getValue() {
        return value;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isExpired() {
        return status.equals(CouponStatus.expired.name());
    }

    public boolean isUsed() {
        return status.equals(CouponStatus.used.name());
    }

    /**
     * The constant names are lowercase so that name() matches the status text directly. For
     * example, "used" makes isUsed true.
     */
    private enum CouponStatus {
        valid,
        expired,
        used
    }

    public String getDesc() {
        return desc;
    }

    public enum CouponType {

        UNKNOWN(0, "unknown"),
        TUTORIAL(1, "tutorial"),
        LESSON(2, "lesson");

        private int id;

        private String name;

        private CouponType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Matching ignores case, so "Lesson" gives LESSON. A null name matches nothing and falls
         * through to UNKNOWN.
         */
        static CouponType fromString(String name) {
            for (CouponType type : CouponType.values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public enum CouponFilter {

        UNKNOWN(0, "unknown"),
        ALL(1, "all"),
        VALID(2, "valid"),
        INVALID(3, "invalid");

        private int id;

        private String name;

        private CouponFilter(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Compares against toString(), which is the constant name such as "VALID", not the name
         * field. Because case is ignored, "valid" still gives VALID, and unknown text gives
         * UNKNOWN.
         */
        public static CouponFilter fromString(String name) {
            for (CouponFilter filter : CouponFilter.values()) {
                if (filter.toString().equalsIgnoreCase(name)) {
                    return filter;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns the lowercase key, for example "invalid".
         */
        public final String getName() {
            return this.name;
        }
    }

}
