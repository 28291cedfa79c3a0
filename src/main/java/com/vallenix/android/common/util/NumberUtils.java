/*
 * Converts between Chinese numerals and ints. Going from Arabic to Chinese, the digits are cut
 * into 4-digit groups from the right; numberKArab2CN spells each group with 千/百/十, and 万/亿 join
 * the groups. Going from Chinese to Arabic, the text is split at 亿 and then 万 into at most three
 * groups; numberKCN2Arab turns each group into a 4-digit string, and the strings are concatenated
 * and parsed.
 */
package com.vallenix.android.common.util;

import java.math.BigDecimal;
import java.math.MathContext;

public class NumberUtils {

    /**
     * 单位
     */
    private static final String[] units = { "千", "百", "十", "" };

    /**
     * Index 0 is 万 (10^4) and index 1 is 亿 (10^8); numberCN2Arab stores the text for unit i in
     * bigNums[i+1].
     */
    private static final String[] bigUnits = { "万", "亿" };

    /**
     * 数字
     */
    private static final char[] numChars = { '一', '二', '三', '四', '五', '六', '七', '八', '九' };

    private static char numZero = '零';

    /**
     * Trace "二万三千": 万 splits it into "二" and "三千", so the groups become [ "三千", "二", null ]. From
     * the top down: null gives "0000", "二" gives "0002" and "三千" gives "3000", so "000000023000"
     * parses to 23000. "五万" splits into one element, the loop breaks, and the empty lowest group
     * gives "0000", so the result is 50000. A null input returns 0.
     */
    public static int numberCN2Arab(String chineseNumber) {
        if(chineseNumber != null) {
            String[] bigNums = new String[bigUnits.length + 1];// 第一个是万以下的数值
            bigNums[0] = chineseNumber;
            String c = chineseNumber;
            for (int i = bigUnits.length - 1; i >= 0; i--) {
                if (c.indexOf(bigUnits[i]) != -1) {
                    String cs[] = c.split(bigUnits[i]);
                    // 去除万以下的数字
                    if (bigNums[0] != null)
                        bigNums[0] = null;
                    // The text before the unit belongs to that unit's group. The remainder is
                    // parsed next and is the lowest group until a 万 in it splits it again.
                    if (cs[0] != null)
                        bigNums[i + 1] = cs[0];
                    if (cs.length > 1) {
                        c = cs[1];
                        bigNums[0] = cs[1];
                    } else
                        break;
                }
            }
            String strResult = "";
            for (int k = bigNums.length - 1; k >= 0; k--) {
                if (bigNums[k] != null) {
                    strResult += numberKCN2Arab(bigNums[k]);
                } else {
                    strResult += "0000";
                }
            }
            // Leading zeros are harmless here, but a value above Integer.MAX_VALUE, such as 三十亿,
            // throws NumberFormatException.
            return Integer.parseInt(strResult);
        }
        return 0;
    }

    /**
     * 两 also counts as 2; 零, 十 and any other char give 0.
     */
    public static int numberCharCN2Arab(char chinese) {
        if (numChars[0] == chinese) {
            return 1;
        } else if (numChars[1] == chinese || '两' == chinese) {
            return 2;
        } else if (numChars[2] == chinese) {
            return 3;
        } else if (numChars[3] == chinese) {
            return 4;
        } else if (numChars[4] == chinese) {
            return 5;
        } else if (numChars[5] == chinese) {
            return 6;
        } else if (numChars[6] == chinese) {
            return 7;
        } else if (numChars[7] == chinese) {
            return 8;
        } else if (numChars[8] == chinese) {
            return 9;
        }
        return 0;
    }

    /**
     * Example: '0' gives 零 and '5' gives 五; chars outside 0–9 are returned unchanged.
     */
    public static char numberCharArab2CN(char number) {
        if (number == '0') {
            return numZero;
        } else if (number > '0' && number <= '9') {
            return numChars[number - '0' - 1];
        }
        return number;
    }

    public static String numberArab2CN(Integer number) {
        // 待分隔的数字
        String raw = String.valueOf(number);
        int rawLength = raw.length();
        // 数字分隔成4位一组
        int grop = (rawLength + 4 - 1) / 4;
        // 第一组元素/剩余元素的位数
        int behind = (rawLength - 1) % 4 + 1;
        // 保存4位一组的数字
        String[] rawGroup = new String[grop];
        // Groups are cut from the right, so the first group takes the leftover digits. For 12345:
        // grop 2, behind 1, which gives "1" and "2345" and finally "一万二千三百四十五". For 100010000 the
        // groups "1", "0001", "0000" give "一亿零一万": the zero group adds only a 零, which the final
        // cleanup drops from the end. An input of 0 yields "".
        for (int i = grop - 1; i >= 0; i--) {
            int begin = (i - 1) * 4 + behind;
            if (begin < 0) {
                begin = 0;
            }
            int end = i * 4 + behind;
            String tmp = raw.substring(begin, end);
            rawGroup[i] = tmp;
        }
        String result = "";
        for (int k = 0; k < grop; k++) {
            // A later group that is zero adds no digits and no unit, only a 零 before what follows.
            if (k > 0 && Integer.parseInt(rawGroup[k]) == 0) {
                result += numZero;
                continue;
            }
            // 去掉大于4位数转化的数据前面的"零"
            if (k > 0 && Integer.parseInt(rawGroup[k]) < 1000) {
                result += numZero + numberKArab2CN(Integer.parseInt(rawGroup[k]));
            } else {
                result += numberKArab2CN(Integer.parseInt(rawGroup[k]));
            }
            // 加入"万"和"亿"
            if (k < grop - 1) {
                result += bigUnits[grop - k - 2];
            }
        }
        // 删除末尾的"零"输出
        return result.replaceAll(numZero + "+", numZero + "").replaceAll(numZero + "$", "");
    }

    /**
     * unitsPos aligns the digits to the right end of units, so the first digit of a 3-digit number
     * takes 百. Each zero adds 零; runs of 零 are then merged and a trailing one is dropped. Example:
     * 1010 gives "一千零一十零" and then "一千零一十". An input of 0 gives "".
     */
    private static String numberKArab2CN(Integer number) {
        char[] chars = String.valueOf(number).toCharArray();
        String result = "";
        // 定位
        int unitsPos = units.length - chars.length;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != '0') {
                // 如果输出的是"一十"，"一"自动去除
                if (number >= 20 || (unitsPos + i != 2)) {
                    result += numberCharArab2CN(chars[i]) + units[unitsPos + i];
                } else {
                    result += units[unitsPos + i];
                }
            } else {
                // 加入"零"
                result += numberCharArab2CN(chars[i]);
            }
        }
        // 多个"零"合并成一个"零"
        return result.replaceAll(numZero + "+", numZero + "").replaceAll(numZero + "$", "");
    }

    /**
     * 千以内的数字
     */
    private static String numberKCN2Arab(String chinese) {
        // An empty group adds no digits to the concatenation in numberCN2Arab.
        if ("".equals(chinese))
            return "";
        else {
            int[] arabNum = new int[4];
            if (chinese != null) {
                for (int i = 0, len = units.length; i < len; i++) {
                    // The digit for each unit is the char just before that unit, which requires
                    // flag > 0. The ones unit is the empty string, whose indexOf is 0, so it is
                    // skipped here and read from the last char instead. Example: "三百零五" gives
                    // "0305", and for "三千" the last char 千 gives a ones digit of 0.
                    int flag = chinese.indexOf(units[i]);
                    if (flag > 0) {
                        arabNum[i] = numberCharCN2Arab(chinese.charAt(flag - 1));
                    }
                }
                // 个数位
                arabNum[3] = numberCharCN2Arab(chinese.charAt(chinese.length() - 1));
                // 处理十、二十等数字
                if ((chinese.length() == 2 || chinese.length() == 1) && chinese.charAt(0) == '十') {
                    arabNum[2] = 1;
                }
            }
            String arab = "";
            for (int i = 0; i < 4; i++) {
                arab += arabNum[i];
            }
            return arab;
        }
    }

    public static long toLong(String input) {
        return toLong(input, 0);
    }

    /**
     * A blank or unparsable input returns defaultValue, which is taken as an int and widened to
     * long.
     */
    public static long toLong(String input, int defaultValue) {
        if (StringUtils.isBlank(input)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(input);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(String input) {
        return toInt(input, 0);
    }

    public static int toInt(String input, int defaultValue) {
        if (StringUtils.isBlank(input)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(input);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(String input) {
        return toFloat(input, 0f);
    }

    public static float toFloat(String input, float defaultValue) {
        if (StringUtils.isBlank(input)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(input);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * precision counts significant digits, not decimal places: 3.14159f with 3 gives "3.14", and
     * 1234.5f with 2 gives "1.2E+3". Precision 0 means no rounding, so the exact binary value of
     * the float is printed in full.
     */
    public static String formatFloat(float value, int precision) {
        MathContext mathContext = new MathContext(precision);
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.round(mathContext).toString();
    }

    /**
     * One step of the 31-multiplier hash combination; call it in a chain, for example
     * hash(hash(17, a), b).
     */
    public static int hash(int hash, int value) {
        return 31 * hash + value;
    }
}
