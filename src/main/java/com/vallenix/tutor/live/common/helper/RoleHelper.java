/*
 * Turns the delegate's numeric role code into a role name. Codes 312 and 319 both map to
 * "teacher", unlisted codes give "unknown", and isAdmin tests for the same code that maps to
 * "admin".
 */
package com.vallenix.tutor.live.common.helper;

import com.vallenix.tutor.live.common.LiveCommonSupports;

public class RoleHelper {

    public static boolean isAdmin() {
        return LiveCommonSupports.getDelegate().getRole() == 313;
    }

    public static String getRoleName() {
        switch (LiveCommonSupports.getDelegate().getRole()) {
            case 311:
                return "student";
            case 312:
                return "teacher";
            case 319:
                return "teacher";
            case 313:
                return "admin";
            case 316:
                return "mentor";
            default:
                return "unknown";
        }
    }
}
