/*
 * Converts between Chinese numerals and ints, parses numbers with defaults, rounds floats and
 * steps a hash. Chinese-to-int conversion cuts the text at 亿 and 万 into up to three groups. Each
 * group becomes a zero-padded four-digit string through numberKCN2Arab, and the joined string is
 * parsed. Int-to-Chinese conversion cuts the decimal string into four-digit groups from the right,
 * spells each with numberKArab2CN, adds 万 or 亿, and collapses runs of 零.
 */
package com.vallenix.android.tutorcommon.util;

import java.math.BigDecimal;
import java.math.MathContext;

public class NumberUtils {

    /**
     * Units by digit position, thousands first; the empty last entry is the ones place.
     */
    private static final String[] units = {"千", "百", "十", ""};
    private static final String[] bigUnits = {"万", "亿"};
    private static final char[] numChars = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private static char numZero = '零';

    /**
     * Example "三万五千": 万 splits it into "三" in slot 1 and "五千" in slot 0. The empty slot 2 becomes
     * "0000", so the joined string "000000035000" parses to 35000. "三万" leaves slot 0 null.
     * Results beyond int range make parseInt throw NumberFormatException.
     */
    public static int numberCN2Arab(String number) {
        if (null != number) {
            int index = bigUnits.length - 1;
            int pos = 0;
            String tempNumKIndex = "";
            String tempNumK = "";
            String[] tempNumKs = new String[bigUnits.length + 1];
            String tempNum = number;

            tempNumKs[0] = tempNum;
            for (; index >= 0; index--) {
                pos = tempNum.indexOf(bigUnits[index]);
                if (pos != -1) {
                    String[] tempSplit = tempNum.split(bigUnits[index]);
                    if (tempNumKs[0] != null) {
                        tempNumKs[0] = null;
                    }

                    if (tempSplit[0] != null) {
                        tempNumKs[index + 1] = tempSplit[0];
                    }
                    if (tempSplit.length > 1) {
                        tempNum = tempSplit[1];
                        tempNumKs[0] = tempSplit[1];
                    } else {
                        break;
                    }
                }
            }
            for (index = tempNumKs.length - 1; index >= 0; index--) {
                if (tempNumKs[index] != null) {
                    tempNumK = tempNumKs[index];
                    tempNumKIndex += numberKCN2Arab(tempNumK);
                } else {
                    tempNumKIndex += "0000";
                }
            }
            return Integer.parseInt(tempNumKIndex);
        } else {
            return 0;
        }
    }

    /**
     * Returns 1-9 for 一 to 九 and 2 for 两; any other character, including 零 and the units, gives 0.
     */
    public static int numberCharCN2Arab(char number) {
        int numIndex = 0;
        if (numChars[0] == number) {
            numIndex = 1;
        } else if (numChars[1] == number || '两' == number) {
            numIndex = 2;
        } else if (numChars[2] == number) {
            numIndex = 3;
        } else if (numChars[3] == number) {
            numIndex = 4;
        } else if (numChars[4] == number) {
            numIndex = 5;
        } else if (numChars[5] == number) {
            numIndex = 6;
        } else if (numChars[6] == number) {
            numIndex = 7;
        } else if (numChars[7] == number) {
            numIndex = 8;
        } else if (numChars[8] == number) {
            numIndex = 9;
        }
        return numIndex;
    }

    public static char numberCharArab2CN(char number) {
        if (number == '0') {
            number = numZero;
        } else if (number > '0' && number <= '9') {
            number = numChars[number - '0' - 1];
        }
        return number;
    }

    /**
     * Example 1050000: its 7 digits form 2 groups with a 3-digit leading group, "105" and "0000".
     * The first becomes 一百零五万, the zero group adds 零, and the trailing 零 is stripped.
     */
    public static String numberArab2CN(Integer number) {
        // 转换数据，拆分小节
        String numString = String.valueOf(number);
        int len = numString.length();
        int segs = (len + 4 - 1) / 4;
        int splitPos = (len - 1) % 4 + 1;
        String[] numSegs = new String[segs];
        for (int i = segs - 1; i >= 0; i--) {
            int start = (i - 1) * 4 + splitPos;
            if (start < 0) {
                start = 0;
            }
            int end = i * 4 + splitPos;
            numSegs[i] = numString.substring(start, end);
        }
        String result = "";
        for (int i = 0; i < segs; i++) {
            // A later group that is zero adds no digits and no unit, only a 零 before what follows.
            if (i > 0 && Integer.parseInt(numSegs[i]) == 0) {
                result += numZero;
                continue;
            }
            // A later group under 1000 has leading zeros, so 零 goes before it: 10005 gives 一万零五.
            if (i > 0 && Integer.parseInt(numSegs[i]) < 1000) {
                result += numZero + numberKArab2CN(Integer.parseInt(numSegs[i]));
            } else {
                result += numberKArab2CN(Integer.parseInt(numSegs[i]));
            }
            if (i < segs - 1) {
                result += bigUnits[segs - i - 2];
            }
        }
        return result.replaceAll(numZero + "+", numZero + "").replaceAll(numZero + "$", "");
    }

    /**
     * Spells 0-9999, and offset lines up the digits with units so the last digit gets the empty
     * unit. 1001 first gives 一千零零一, which collapses to 一千零一. Values 10-19 drop the leading 一, so
     * 15 gives 十五.
     */
    private static String numberKArab2CN(Integer number) {
        char[] numString = String.valueOf(number).toCharArray();
        int offset = units.length - numString.length;
        String result = "";
        for (int i = 0; i < numString.length; i++) {
            if (numString[i] != '0') {
                if (number < 20 && i + offset == 2) {
                    // 10 to 19
                    result += units[i + offset];
                } else {
                    result += numberCharArab2CN(numString[i]) + units[i + offset];
                }
            } else {
                result += numberCharArab2CN(numString[i]);
            }
        }
        return result.replaceAll(numZero + "+", "" + numZero).replaceAll(numZero + "$", "");
    }

    /**
     * Reads the digit before each unit, so "五千" gives "5000". The ones digit comes from the last
     * character, which is 0 when that is a unit. An empty group yields "".
     */
    private static String numberKCN2Arab(String number) {
        if ("".equals(number)) {
            return "";
        }
        int[] tempInt = new int[4];
        if (number != null) {
            for (int i = 0; i < units.length; i++) {
                int pos = number.indexOf(units[i]);
                if (pos > 0) {
                    tempInt[i] = numberCharCN2Arab(number.charAt(pos - 1));
                }
            }
            tempInt[3] = numberCharCN2Arab(number.charAt(number.length() - 1));
            // A leading 十 has no digit before it, so "十" and "十五" set tens to 1, giving "0010" and
            // "0015".
            if ((number.length() == 2 || number.length() == 1) && number.charAt(0) == '十') {
                tempInt[2] = 1;
            }
        }
        String tempIntString = "";
        for (int j = 0; j < 4; j++) {
            tempIntString += tempInt[j];
        }

        return tempIntString;
    }

    public static long toLong(String str) {
        return toLong(str, 0);
    }

    /**
     * Blank input or a parse failure returns defValue; toInt and toFloat behave alike, so
     * toInt("12a", 7) gives 7.
     */
    public static long toLong(String str, int defValue) {
        long result = defValue;
        if (StringUtils.isBlank(str))
            return result;

        try {
            result = Long.parseLong(str);
        } catch (Exception ex) {

        }
        return result;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int defValue) {
        int result = defValue;

        if (StringUtils.isBlank(str))
            return result;

        try {
            result = Integer.parseInt(str);
        } catch (Exception ex) {

        }
        return result;
    }

    public static float toFloat(String str) {
        return toFloat(str, 0f);
    }

    public static float toFloat(String str, float defVal) {
        float result = defVal;

        if (StringUtils.isBlank(str))
            return result;

        try {
            result = Float.parseFloat(str);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 将浮点型转为字符串
     * @param f        数字
     * @param maxDigits 保留的最大有效位
     * @return 转换后的字符串
     */
    public static String formatFloat(float f, int maxDigits) {
        // new BigDecimal(f) keeps the float's exact binary value, and MathContext counts
        // significant digits: 3.14159f with 3 gives "3.14", 12345f with 2 gives "1.2E+4", and 0
        // means no rounding.
        MathContext mc = new MathContext(maxDigits);
        BigDecimal bigdec = new BigDecimal(f);
        BigDecimal rounded = bigdec.round(mc);
        return rounded.toString();
    }

    /**
     * hash(1, 2) is 33; the product wraps on int overflow.
     */
    public static int hash(int code, int constant) {
        return code * 31 + constant;
    }
}
