/*
 * Computes a 0 to 4 signal level for a SignalStrength. On API 23 and later it returns the
 * platform's getLevel. Earlier versions read numeric fields out of the space-separated toString
 * text and bin them against fixed thresholds. GSM-type readings try LTE, then TD-SCDMA, then GSM,
 * taking the first known level; CDMA-type readings combine CDMA and EVDO. On that older path a
 * field that is not an integer surfaces as NumberFormatException.
 */
package com.vallenix.engine.common.live.helper;

import android.os.Build;
import android.telephony.SignalStrength;

public class SignalStrengthCompat {
    /**
     * Signal strength none or unknown.
     */
    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;

    /**
     * Signal strength poor.
     */
    public static final int SIGNAL_STRENGTH_POOR = 1;

    /**
     * Signal strength moderate.
     */
    public static final int SIGNAL_STRENGTH_MODERATE = 2;

    /**
     * Signal strength good.
     */
    public static final int SIGNAL_STRENGTH_GOOD = 3;

    /**
     * Signal strength great.
     */
    public static final int SIGNAL_STRENGTH_GREAT = 4;

    /**
     * The number of signal strength bins.
     */
    private static final int NUM_SIGNAL_STRENGTH_BINS = 5;
    /**
     * Invalid signal strength value
     */
    private static final int INVALID = Integer.MAX_VALUE;

    // Fields of signalStrength.toString(), read at the INDEX_* positions.
    private String[] parts;

    // Positions of the values in parts.
    private static final int INDEX_GSM_SIGNAL_STRENGTH = 1;
    private static final int INDEX_GSM_BIT_ERROR_RATE = 2;
    private static final int INDEX_CDMA_DBM = 3;
    private static final int INDEX_CDMA_ECIO = 4;
    private static final int INDEX_EVDO_DBM = 5;
    private static final int INDEX_EVDO_ECIO = 6;
    private static final int INDEX_EVDO_SNR = 7;
    private static final int INDEX_LTE_SIGNAL_STRENGTH = 8;
    private static final int INDEX_LTE_RSRP = 9;
    private static final int INDEX_LTE_RSRQ = 10;
    private static final int INDEX_LTE_RSSNR = 11;
    private static final int INDEX_LTE_CQI = 12;
    private static final int INDEX_TDSCDMA_RSCP = 13;

    /**
     * RSRP bounds in dBm, ascending: entries 0 to 4 are the lowest readings for levels 0 to 4, and
     * readings above entry 5 or below entry 0 count as unusable.
     */
    private static final int[] RSRP_THRESH_STRICT =
            new int[] {-140, -115, -105, -95, -85, -44};
    private static final int[] RSRP_THRESH_LENIENT =
            new int[] {-140, -128, -118, -108, -98, -44};
    /**
     * Offset added to the table indices 0 to 4 in getLteLevel; at 0 the table entries are read
     * directly.
     */
    private static final int RSRP_THRESH_TYPE_STRICT = 0;

    private SignalStrength signalStrength;

    /**
     * Splits the text once here so each getValue call only indexes and parses; token 0 is never
     * read, as the INDEX_ positions start at 1.
     */
    public SignalStrengthCompat(SignalStrength signalStrength) {
        this.signalStrength = signalStrength;
        parts = signalStrength.toString().split(" ");
    }

    /**
     * Returns one of the SIGNAL_STRENGTH_ values; only the pre-23 path parses parts and can throw.
     */
    public int getSignalLevel() throws NumberFormatException {
        // From API 23 on, SignalStrength computes the level itself
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return signalStrength.getLevel();
        } else {
            return getCompatSignalLevel();
        }
    }

    private int getCompatSignalLevel() throws NumberFormatException {
        if (signalStrength.isGsm()) {
            // LTE first, then TD-SCDMA, then GSM
            int lteLevel = getLteLevel();
            if (lteLevel != SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
                return lteLevel;
            }
            int tdScdmaLevel = getTdScdmaLevel();
            if (tdScdmaLevel != SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
                return tdScdmaLevel;
            }
            return getGsmLevel();
        } else {
            // Both levels are computed before either is checked, so a malformed CDMA or EVDO field
            // throws even when the other level alone would decide.
            int cdmaLevel = getCdmaLevel();
            int evdoLevel = getEvdoLevel();
            if (evdoLevel == SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
                /* We don't know evdo, use cdma */
                return cdmaLevel;
            } else if (cdmaLevel == SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
                /* We don't know cdma, use evdo */
                return evdoLevel;
            } else {
                /* We know both, use the lowest level */
                return cdmaLevel < evdoLevel ? cdmaLevel : evdoLevel;
            }
        }
    }

    private int getLteLevel() throws NumberFormatException {
        int rsrpIconLevel;
        int snrIconLevel;
        final int rsrp;
        final int rssnr;
        int levelRssnr;
        final int[] rsrpThreshType = RSRP_THRESH_STRICT;

        /*
         * RSSNR thresholds
         */
        final int[] snrThresh = new int[] { -200, -30, 10, 45, 130, 300 };

        rsrp = getValue(INDEX_LTE_RSRP);
        // A reading above -44, including INVALID, gets -1, as does one below -140; -1 marks the
        // measure as unusable rather than giving a level.
        if (rsrp > rsrpThreshType[5])
            rsrpIconLevel = -1;
        else if (rsrp >= rsrpThreshType[RSRP_THRESH_TYPE_STRICT + 4])
            rsrpIconLevel = 4;
        else if (rsrp >= rsrpThreshType[RSRP_THRESH_TYPE_STRICT + 3])
            rsrpIconLevel = 3;
        else if (rsrp >= rsrpThreshType[RSRP_THRESH_TYPE_STRICT + 2])
            rsrpIconLevel = 2;
        else if (rsrp >= rsrpThreshType[RSRP_THRESH_TYPE_STRICT + 1])
            rsrpIconLevel = 1;
        else if (rsrp >= rsrpThreshType[RSRP_THRESH_TYPE_STRICT + 0])
            rsrpIconLevel = 0;
        else
            rsrpIconLevel = -1;
        rssnr = getValue(INDEX_LTE_RSSNR);
        // Same binning on RSSNR: -200 starts level 0 and -30, 10, 45 and 130 start levels 1 to 4,
        // while readings above 300 or below -200 give -1.
        if (rssnr > snrThresh[5])
            levelRssnr = -1;
        else if (rssnr >= snrThresh[4])
            levelRssnr = 4;
        else if (rssnr >= snrThresh[3])
            levelRssnr = 3;
        else if (rssnr >= snrThresh[2])
            levelRssnr = 2;
        else if (rssnr >= snrThresh[1])
            levelRssnr = 1;
        else if (rssnr >= snrThresh[0])
            levelRssnr = 0;
        else
            levelRssnr = -1;
        // With both measures usable the weaker one wins: RSRP -100 dBm meets -105 but not -95,
        // giving 2, and RSSNR 50 meets 45, giving 3, so the result is 2.
        if ((levelRssnr != -1) && (rsrpIconLevel != -1)) {
            snrIconLevel = (rsrpIconLevel < levelRssnr) ? rsrpIconLevel
                    : levelRssnr;
        } else if (levelRssnr != -1) {
            snrIconLevel = levelRssnr;
        } else if (rsrpIconLevel != -1) {
            snrIconLevel = rsrpIconLevel;
        } else {
            /* none or unknown: fall back to the LTE signal strength */
            int lteSignalStrength = getValue(INDEX_LTE_SIGNAL_STRENGTH);
            // Fallback bins 0 to 63: 12 and above is great, 8 to 11 good, 5 to 7 moderate and 0 to
            // 4 poor; for example 10 gives good, while a negative value or one above 63 gives
            // none.
            if (lteSignalStrength <= 63) {
                if (lteSignalStrength >= 12)
                    return SIGNAL_STRENGTH_GREAT;
                else if (lteSignalStrength >= 8)
                    return SIGNAL_STRENGTH_GOOD;
                else if (lteSignalStrength >= 5)
                    return SIGNAL_STRENGTH_MODERATE;
                else if (lteSignalStrength >= 0)
                    return SIGNAL_STRENGTH_POOR;
            }
            return SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        }
        return snrIconLevel;
    }

    /**
     * Bins the TD-SCDMA RSCP in dBm: for example -80 is below -73 but at least -97, so it is
     * moderate; anything above -25 or below -110 counts as none.
     */
    private int getTdScdmaLevel() throws NumberFormatException {
        final int tdScdmaDbm = getValue(INDEX_TDSCDMA_RSCP);

        if (tdScdmaDbm > -25 || tdScdmaDbm == INVALID) {
            return SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        } else if (tdScdmaDbm >= -49) {
            return SIGNAL_STRENGTH_GREAT;
        } else if (tdScdmaDbm >= -73) {
            return SIGNAL_STRENGTH_GOOD;
        } else if (tdScdmaDbm >= -97) {
            return SIGNAL_STRENGTH_MODERATE;
        } else if (tdScdmaDbm >= -110) {
            return SIGNAL_STRENGTH_POOR;
        }
        return SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
    }

    /**
     * ASU 3 to 4 is poor, 5 to 7 moderate, 8 to 11 good and 12 or more great; for example 6 gives
     * moderate.
     */
    private int getGsmLevel() throws NumberFormatException {
        // Values of 2 or less and 99 count as no signal.
        int asu = getValue(INDEX_GSM_SIGNAL_STRENGTH);
        if (asu <= 2 || asu == 99) {
            return SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        } else if (asu >= 12) {
            return SIGNAL_STRENGTH_GREAT;
        } else if (asu >= 8) {
            return SIGNAL_STRENGTH_GOOD;
        } else if (asu >= 5) {
            return SIGNAL_STRENGTH_MODERATE;
        } else {
            return SIGNAL_STRENGTH_POOR;
        }
    }

    /**
     * Bins dBm and Ec/Io separately and returns the lower; since none is 0, a value below either
     * floor makes the result none. For example -80 dBm gives good (3) and Ec/Io -120 gives
     * moderate (2), so the result is 2.
     */
    private int getCdmaLevel() throws NumberFormatException {
        final int cdmaDbm = getValue(INDEX_CDMA_DBM);
        final int cdmaEcio = getValue(INDEX_CDMA_ECIO);
        int levelDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        int levelEcio = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;

        if (cdmaDbm >= -75) {
            levelDbm = SIGNAL_STRENGTH_GREAT;
        } else if (cdmaDbm >= -85) {
            levelDbm = SIGNAL_STRENGTH_GOOD;
        } else if (cdmaDbm >= -95) {
            levelDbm = SIGNAL_STRENGTH_MODERATE;
        } else if (cdmaDbm >= -100) {
            levelDbm = SIGNAL_STRENGTH_POOR;
        }

        if (cdmaEcio >= -90) {
            levelEcio = SIGNAL_STRENGTH_GREAT;
        } else if (cdmaEcio >= -110) {
            levelEcio = SIGNAL_STRENGTH_GOOD;
        } else if (cdmaEcio >= -130) {
            levelEcio = SIGNAL_STRENGTH_MODERATE;
        } else if (cdmaEcio >= -150) {
            levelEcio = SIGNAL_STRENGTH_POOR;
        }

        int level = levelDbm < levelEcio ? levelDbm : levelEcio;

        return level;
    }

    /**
     * Same scheme for EVDO dBm and SNR: for example -70 dBm gives good (3) and SNR 8 gives great
     * (4), so the result is 3.
     */
    private int getEvdoLevel() throws NumberFormatException {
        int evdoDbm = getValue(INDEX_EVDO_DBM);
        int evdoSnr = getValue(INDEX_EVDO_SNR);
        int levelEvdoDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        int levelEvdoSnr = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;

        if (evdoDbm >= -65) {
            levelEvdoDbm = SIGNAL_STRENGTH_GREAT;
        } else if (evdoDbm >= -75) {
            levelEvdoDbm = SIGNAL_STRENGTH_GOOD;
        } else if (evdoDbm >= -90) {
            levelEvdoDbm = SIGNAL_STRENGTH_MODERATE;
        } else if (evdoDbm >= -105) {
            levelEvdoDbm = SIGNAL_STRENGTH_POOR;
        }

        if (evdoSnr >= 7) {
            levelEvdoSnr = SIGNAL_STRENGTH_GREAT;
        } else if (evdoSnr >= 5) {
            levelEvdoSnr = SIGNAL_STRENGTH_GOOD;
        } else if (evdoSnr >= 3) {
            levelEvdoSnr = SIGNAL_STRENGTH_MODERATE;
        } else if (evdoSnr >= 1) {
            levelEvdoSnr = SIGNAL_STRENGTH_POOR;
        }

        return levelEvdoDbm < levelEvdoSnr ? levelEvdoDbm : levelEvdoSnr;
    }

    /**
     * Integer.valueOf accepts only an optional sign and decimal digits, so a token such as a word
     * or a decimal fraction throws NumberFormatException; an index past the last token throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getValue(int index) throws NumberFormatException {
        return Integer.valueOf(parts[index]);
    }
}
