/*
 * Holds a list of filter entries plus a flattened list of leaves: top-level leaf entries and the
 * direct sub entries of the rest. The constructor selects each default option.
 * refreshOptionEnabled then enables or disables options of later leaves from the choices in the
 * first leaf. getDisplayText builds a label from the current selections, and getQueryParams turns
 * every leaf's selected values into request parameters keyed by queryName.
 */
package com.vallenix.tutor.data.filter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.common.helper.JsonHelper;
import com.zensazo.android.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLevelFilter implements Serializable {
    private static final long serialVersionUID = 5472982384680797752L;
    public final List<FilterEntry> entries = new ArrayList<>();
    /**
     * Top-level leaves and the direct children of non-leaf entries, in list order. Index 0 is the
     * entry whose choices drive refreshOptionEnabled.
     */
    private final List<FilterEntry> leafEntries = new ArrayList<>();

    public MultiLevelFilter(@NonNull List<FilterEntry> entries) {
        for (int i = 0; i < entries.size(); i++) {
            FilterEntry entry = entries.get(i);
            // A non-leaf top entry gets its default selected too, though only its sub entries join
            // leafEntries. When no option matches defaultOptionId, this selects the shared
            // NullOption.
            entry.getDefaultOption().setSelected(true);
            this.entries.add(entry);
            if (entry.isLeafEntry()) {
                leafEntries.add(entry);
            } else {
                for (FilterEntry subEntry : entry.getSubEntries()) {
                    subEntry.getDefaultOption().setSelected(true);
                    leafEntries.add(subEntry);
                }
            }
        }
    }

    /**
     * 拷贝出一个entry
     */
    public static FilterEntry copyEntry(FilterEntry entry) {
        // Serializes and parses back through JsonHelper, yielding a separate FilterEntry whose
        // option objects are new instances.
        return JsonHelper.fromJson(JsonHelper.toJson(entry), FilterEntry.class);
    }

    /**
     * 根据选项之间的依赖关系同步enabled状态
     */
    public final void refreshOptionEnabled(@NonNull FilterEntry parent) {
        // Any entry other than the first leaf is ignored.
        if (!parent.equals(leafEntries.get(0))) {
            return;
        }
        for (int i = 1; i < leafEntries.size(); i++) {
            FilterEntry child = leafEntries.get(i);
            Map<Integer, List<Integer>> contraMap = child.getParentOptionIdsMap();
            if (CollectionUtils.isEmpty(contraMap)) {
                continue;
            }
            List<FilterOption> options = child.getOptions();
            for(FilterOption option : options) {
                // Options absent from the map keep their current enabled flag.
                List<Integer> contraList = contraMap.get(option.getId());
                if (CollectionUtils.isEmpty(contraList)) {
                    continue;
                }
                List<Integer> selectIds = parent.getSelectedOptionIds();
                // When the parent is unrestricted, every listed option is re-enabled.
                if (selectIds.get(0) == FilterOption.NullOption.getId()) {
                    option.setEnabled(true);
                    continue;
                }
                // Example: with list [1,2] and parent selection [2] the option is enabled. With
                // selection [3] it is disabled, which also deselects it.
                boolean isEnabled = false;
                for (Integer id : selectIds) {
                    if (contraList.contains(id)) {
                        isEnabled = true;
                        break;
                    }
                }
                option.setEnabled(isEnabled);
            }
        }
    }

    /**
     * 获取实体中所有选中的选项拼接而成的字符串
     */
    public final String getDisplayText(@NonNull FilterEntry entry) {
        String name = "";
        if (entry.isLeafEntry()) {
            // An unchosen top-level leaf shows its filter name and an unchosen sub entry shows
            // nothing. This early return skips the trim below.
            if (!entry.hasValidOption()) {
                return entries.contains(entry) ? entry.getFilterName() : "";
            } else {
                for (FilterOption option : entry.getSelectedOptions()) {
                    name += option.getName() + "、";
                }
            }
        } else if (!entry.hasValidOption()) {
            name = entry.getFilterName() + "、";
        } else {
            for (FilterEntry subEntry : entry.getSubEntries()) {
                String subName = getDisplayText(subEntry);
                if (!TextUtils.isEmpty(subName)) {
                    name += subName + "、";
                }
            }
        }
        // Names are built with a trailing separator, so selections A and B give "A、B、" and then
        // "A、B".
        return name.substring(0, name.length() - 1);// 去除最后的"、"
    }

    /**
     * 获取整个筛选对应的queryParams
     */
    @NonNull
    public final Map<String, String> getQueryParams() {
        Map<String, String> queryParams = new HashMap<>();
        // Leaves whose selection joins to an empty string add no parameter. A later leaf with the
        // same queryName replaces an earlier one.
        for (FilterEntry entry : leafEntries) {
            List<FilterOption> options = entry.getSelectedOptions();
            String value = joinOptionValues(options);
            if (!TextUtils.isEmpty(value)) {
                queryParams.put(entry.getQueryName(), value);
            }
        }
        return queryParams;
    }

    /**
     * 选项列表的所有value拼接字符串
     */
    private static String joinOptionValues(List<FilterOption> options) {
        String values = "";
        if (CollectionUtils.isEmpty(options)) {
            return values;
        }
        for (FilterOption option : options) {
            // NullOption is skipped, so values 3 and 5 give "3,5," and the trim below turns that
            // into "3,5".
            if (!option.equals(FilterOption.NullOption)) {
                values += option.getValue() + ",";
            }
        }
        if (values.length() > 0) {
            values = values.substring(0, values.length() - 1);
        }
        return values;
    }
}
