/*
 * Sorts province and city lists alphabetically by the pinyin of their names, optionally inserting
 * a letter heading before each group. A fixed override table takes precedence over the pinyin
 * converter for listed names. City reuses Province, so a province's cities can be sorted and
 * indexed the same way.
 */
package com.bramenia.tutor.helper;

import com.bramenia.tutor.infra.model.user.School;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceHelper {
    private static final String[] TOP_CITIES = new String[]{"北京市", "天津市", "上海市", "重庆市"};
    private static Map<String, String> cityPinyinOverrides = new HashMap<>();

    public static class City extends Province {
    }

    public static class Province extends School {
        public List<City> cities;
        /**
         * Marks a heading entry inserted by sortAndIndex rather than a real place; callers tell
         * the two apart by this flag.
         */
        public boolean isIndex;
    }

    static {
        // This name's sort key comes from here instead of from the converter.
        cityPinyinOverrides.put("重庆市", "chongqingshi");
    }

    public static <T extends Province> void sortAndIndex(List<T> provinces, boolean includeIndex) {
        if (provinces != null && provinces.size() != 0) {
            Collections.sort(provinces, new Comparator<Province>() {
                public int compare(Province province1, Province province2) {
                    String key1 = ProvinceHelper.cityPinyinOverrides.get(province1.name);
                    if (key1 == null) {
                        key1 = PinyinHelper.getInstance().toPinyin(province1.name);
                    }
                    String key2 = ProvinceHelper.cityPinyinOverrides.get(province2.name);
                    if (key2 == null) {
                        key2 = PinyinHelper.getInstance().toPinyin(province2.name);
                    }
                    // Case-insensitive comparison of the keys; null or empty lists are left alone.
                    return key1.compareToIgnoreCase(key2);
                }
            });
            if (includeIndex) {
                // Insert an index entry before the first province of each initial letter
                int j = 0;
                char letter;
                int i = 0;
                // Two cursors: i walks the sorted list, and j walks the alphabet. Take keys
                // "anhui", "baoding", "beijing". At i=0, j=A a match inserts heading A, leaving
                // i=1, j=B. At i=1, "anhui" is A, lower than B, so i=2. At i=2, "baoding" matches
                // B, so heading B goes in at 2. Then both B names are below C and are skipped. The
                // result is A, anhui, B, baoding, beijing.
                while (i < provinces.size() && j < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) {
                    Province province = (Province) provinces.get(i);
                    String m = cityPinyinOverrides.get(province.name);
                    if (m == null) {
                        m = PinyinHelper.getInstance().toPinyin(province.name);
                    }
                    letter = Character.toUpperCase(m.charAt(0));
                    if (letter == "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(j)) {
                        Province indexProvince = new Province();
                        indexProvince.name = String.valueOf(letter);
                        indexProvince.isIndex = true;
                        ((List) provinces).add(i, indexProvince);
                        j++;
                        // The extra i++ steps past the newly inserted heading back onto the
                        // province that caused it.
                        i++;
                    } else if (letter > "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(j)) {
                        j++;
                    } else {
                        i++;
                    }
                }
            }
        }
    }
}
