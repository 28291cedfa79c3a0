/*
 * Province and city records built on School, plus helpers that insert A–Z letter header rows into
 * a name-sorted list and recognise the four municipality names.
 */
package com.vallenix.tutor.common.helper;

import com.vallenix.tutor.common.data.School;

import java.util.Collections;
import java.util.List;

public final class ProvinceHelper
{
    public static class City extends Province
    {
    }

    public static class Province extends School
    {
        // 是否为字母索引项
        public boolean isIndex;

        // 下属的市
        public List<City> cities;
    }

    public static <T extends Province> void insertIndexLetters(List<T> list)
    {
        if (list == null || list.size() == 0)
        {
            return;
        }

        // The list is sorted in place and must be mutable, because header rows are inserted into
        // it.
        Collections.sort(list, new ProvinceNameComparator());
        String indices = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int index = 0;
        // One forward pass: a letter equal to the current item's pinyin initial becomes a header
        // before it, a letter below the initial is skipped, and an initial below the letter moves
        // on to the next item. Initials B, B, D give B, b1, b2, D, d1, with A and C skipped.
        for (int i = 0; i < list.size() && index < indices.length();)
        {
            Province province = list.get(i);
            char c = PinyinHelper.getInstance().toPinyin(province.name).charAt(0);
            c = Character.toUpperCase(c);

            if (c == indices.charAt(index))
            {
                Province item = new Province();
                item.name = String.valueOf(c);
                item.isIndex = true;
                ((List) list).add(i, item);
                i++;
                index++;
            }
            else
            {
                if (c > indices.charAt(index))
                {
                    index++;
                }
                else
                {
                    i++;
                }
            }
        }
    }

    public static final String[] municipalities = new String[] { "北京市", "天津市", "上海市",
            "重庆市" };

    /**
     * A null name or any other name returns false; matching is exact.
     */
    public static boolean isMunicipality(String province)
    {
        if (province != null)
        {
            for (String m : municipalities)
            {
                if (province.equals(m))
                {
                    return true;
                }
            }
        }

        return false;
    }
}
