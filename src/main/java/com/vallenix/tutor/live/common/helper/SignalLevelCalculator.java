/*
 * Derives a signal level from 0 to 4 from a SignalStrength. On API 23 and later it uses the
 * platform's getLevel. On older releases it splits the object's toString output on spaces, reads
 * numeric fields by index and grades each against fixed threshold ladders. GSM readings fall from
 * one ladder to the next while the result stays 0, and CDMA readings combine a CDMA grade with an
 * EVDO grade.
 */
package com.vallenix.tutor.live.common.helper;

import android.os.Build;
import android.telephony.SignalStrength;

public class SignalLevelCalculator {

    private static final int[] gsmThresholds = {
            -140, -115, -105, -95, -85, -44
    };
    private static final int[] cdmaThresholds = {
            -140, -128, -118, -108, -98, -44
    };
    private SignalStrength signalStrength;
    private String[] parts;

    public SignalLevelCalculator(SignalStrength signalStrength) {
        this.signalStrength = signalStrength;
        // Split once here; every grader indexes into this array.
        this.parts = signalStrength.toString().split(" ");
    }

    public int getLevel() throws NumberFormatException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return signalStrength.getLevel();
        } else {
            return computeLevel();
        }
    }

    private int computeLevel() throws NumberFormatException {
        int level;
        int levelEvdo;
        // The first non-zero grade wins: GSM 0 and LTE 3 gives 3, and UMTS is never consulted.
        if (signalStrength.isGsm()) {
            level = getGsmLevel();
            if (level == 0) {
                level = getLteLevel();
                if (level == 0) {
                    level = getUmtsLevel();
                }
            }
        } else {
            level = getCdmaLevel();
            levelEvdo = getEvdoLevel();
            // Takes the lower of the two grades unless one of them is 0: CDMA 0 with EVDO 2 gives
            // 2, CDMA 3 with EVDO 2 gives 2, and EVDO 0 keeps the CDMA grade.
            if (levelEvdo != 0) {
                if (level == 0) {
                    level = levelEvdo;
                } else {
                    if (level >= levelEvdo) {
                        level = levelEvdo;
                    }
                }
            }
        }
        return level;
    }

    private int getGsmLevel() throws NumberFormatException {
        int level, asu;
        final int[] thresholds = gsmThresholds;
        // Field 9 outside -140 to -44 grades as -1; for example -100 is at least -105 but below
        // -95, so it grades 2.
        int gsm_dbm = parseField(9);
        if (gsm_dbm > thresholds[5]) level = -1;
        else if (gsm_dbm >= thresholds[4]) level = 4;
        else if (gsm_dbm >= thresholds[3]) level = 3;
        else if (gsm_dbm >= thresholds[2]) level = 2;
        else if (gsm_dbm >= thresholds[1]) level = 1;
        else if (gsm_dbm >= thresholds[0]) level = 0;
        else level = -1;
        // Field 11 is graded on its own ladder, with -1 above 300 or below -200; for example 50
        // grades 3.
        int gsmBER = parseField(11);
        if (gsmBER > 300) asu = -1;
        else if (gsmBER >= 130) asu = 4;
        else if (gsmBER >= 45) asu = 3;
        else if (gsmBER >= 10) asu = 2;
        else if (gsmBER >= -30) asu = 1;
        else if (gsmBER >= -200) asu = 0;
        else asu = -1;
        // With both grades in range the smaller wins, so 2 and 3 give 2; if only one is in range
        // it is used alone.
        if (asu != -1 && level != -1) {
            return level >= asu ? asu : level;
        } else if (asu != -1) {
            return asu;
        } else if (level != -1) {
            return level;
        } else {
            // Reached only when both grades are -1; this ladder never yields -1, since values
            // above 63 or below 0 grade 0.
            int lteTimingAdvance = parseField(8);
            if (lteTimingAdvance > 63) asu = 0;
            else if (lteTimingAdvance >= 12) asu = 4;
            else if (lteTimingAdvance >= 8) asu = 3;
            else if (lteTimingAdvance >= 5) asu = 2;
            else if (lteTimingAdvance >= 0) asu = 1;
            else asu = 0;
            return asu;
        }
    }

    private int getLteLevel() throws NumberFormatException {
        int LteEN = parseField(13);
        int asu;
        // Integer.MAX_VALUE and values above -25 grade 0; for example -60 is at least -73, so it
        // grades 3.
        if (LteEN > -25 || LteEN == Integer.MAX_VALUE) asu = 0;
        else if (LteEN >= -49) asu = 4;
        else if (LteEN >= -73) asu = 3;
        else if (LteEN >= -97) asu = 2;
        else if (LteEN >= -110) asu = 1;
        else asu = 0;
        return asu;
    }

    private int getUmtsLevel() throws NumberFormatException {
        final int asu = parseField(1);
        final int level;
        // 99 and anything at or below 2 grade 0; for example 10 is at least 8 but below 12, so it
        // grades 3.
        if (asu <= 2 || asu == 99) level = 0;
        else if (asu >= 12) level = 4;
        else if (asu >= 8) level = 3;
        else if (asu >= 5) level = 2;
        else level = 1;
        return level;
    }

    private int getCdmaLevel() throws NumberFormatException {
        final int cdmaDbm = parseField(3);
        final int cdmaEcio = parseField(4);
        int levelDbm;
        int levelEcio;
        if (cdmaDbm >= -75) levelDbm = 4;
        else if (cdmaDbm >= -85) levelDbm = 3;
        else if (cdmaDbm >= -95) levelDbm = 2;
        else if (cdmaDbm >= -100) levelDbm = 1;
        else levelDbm = 0;

        if (cdmaEcio >= -90) levelEcio = 4;
        else if (cdmaEcio >= -110) levelEcio = 3;
        else if (cdmaEcio >= -130) levelEcio = 2;
        else if (cdmaEcio >= -150) levelEcio = 1;
        else levelEcio = 0;
        // The weaker grade wins: -80 grades 3, -120 grades 2, so the level is 2.
        int level = (levelDbm < levelEcio) ? levelDbm : levelEcio;
        return level;
    }

    private int getEvdoLevel() throws NumberFormatException {
        int evdoDbm, evdoSnr;
        int levelEvdoDbm;
        int levelEvdoSnr;

        evdoDbm = parseField(5);
        evdoSnr = parseField(7);
        if (evdoDbm >= -65) levelEvdoDbm = 4;
        else if (evdoDbm >= -75) levelEvdoDbm = 3;
        else if (evdoDbm >= -90) levelEvdoDbm = 2;
        else if (evdoDbm >= -105) levelEvdoDbm = 1;
        else levelEvdoDbm = 0;
        if (evdoSnr >= 7) levelEvdoSnr = 4;
        else if (evdoSnr >= 5) levelEvdoSnr = 3;
        else if (evdoSnr >= 3) levelEvdoSnr = 2;
        else if (evdoSnr >= 1) levelEvdoSnr = 1;
        else levelEvdoSnr = 0;
        // The weaker grade wins: -70 grades 3 and 7 grades 4, so the level is 3.
        int level = (levelEvdoDbm < levelEvdoSnr) ? levelEvdoDbm : levelEvdoSnr;
        return level;
    }

    private int parseField(int field) throws NumberFormatException {
        // A non-integer token throws NumberFormatException, and an index past the end of parts
        // throws an undeclared ArrayIndexOutOfBoundsException.
        return Integer.valueOf(parts[field]);
    }

}
