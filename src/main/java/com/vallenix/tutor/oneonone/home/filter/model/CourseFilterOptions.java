/*
 * Holds the filter rows parsed from JSON and tracks which rows are visible and which option each
 * visible row has chosen. A child row appears only once particular options in its parent rows are
 * all chosen. Root rows start visible at NullOption. Child rows are indexed in dependency under
 * every combination of parent option ids that unlocks them. setCondition updates the chosen-id set
 * states, hides children the old choice had unlocked, and shows children the new choice unlocks.
 */
package com.vallenix.tutor.oneonone.home.filter.model;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseFilterOptions implements FilterOptions {
    /**
     * 依赖图
     * (int) -> (List<int>) -> (int)
     * optionA -> optionB -> optionC
     * 当A、B被选中时，C行被激活
     */
    private List<FilterEntry> entries;
    /**
     * Maps a set of option ids, one per parent row, to the child row those ids unlock together. A
     * later child with the same set replaces an earlier one.
     */
    private Map<HashSet<Integer>, FilterEntry> dependency;
    /**
     * Ids chosen across all visible rows, including NullOption's id for rows left at their
     * default.
     */
    private Set<Integer> states;

    private Set<FilterEntry> options;
    private Map<FilterEntry, FilterOption> conditions;

    private CourseFilterOptions(List<FilterEntry> entries) {
        this.entries = entries;
        this.dependency = new HashMap<>();
        this.states = new HashSet<>();

        this.options = new HashSet<>();
        this.conditions = new HashMap<>();

        this.init();
    }

    /**
     * Rows with an empty parentOptionIds map become visible roots. Any other row is registered
     * under each combination from generateDepKeysList and stays hidden until one combination is
     * fully chosen.
     */
    private void init() {
        if (entries == null) {
            return;
        }
        for (FilterEntry entry : entries) {
            if (entry == null) {
                continue;
            }

            if (isRootEntry(entry)) {
                options.add(entry);
                conditions.put(entry, NullOption);
            } else {
                for (HashSet<Integer> depKeys : generateDepKeysList(entry.getParentOptionIds())) {
                    dependency.put(depKeys, entry);
                }
            }
        }
    }

    @Override
    public void reset() {
        dependency.clear();
        states.clear();
        options.clear();
        conditions.clear();
        init();
    }

    @Override
    public Map<FilterEntry,  LinkedHashSet<FilterOption>> getOptions() {
        // Walks entries rather than the set, so the result keeps list order.
        Map<FilterEntry, LinkedHashSet<FilterOption>> options = new LinkedHashMap<>();
        for (FilterEntry entry : entries) {
            if (this.options.contains(entry)) {
                options.put(entry, assembleOptionSet(entry.getOptions()));
            }
        }
        return options;
    }

    @Override
    public Map<FilterEntry, FilterOption> getConditions() {
        Map<FilterEntry, FilterOption> conditions = new LinkedHashMap<>();
        for (FilterEntry entry : entries) {
            if (this.conditions.containsKey(entry)) {
                conditions.put(entry, this.conditions.get(entry));
            }
        }
        return conditions;
    }

    @Override
    public Map<? extends FilterEntry, FilterOption> setConditions(Map<FilterEntry, FilterOption> conditions) {
        // Choices are applied in list order, so a child activated by an earlier parent is already
        // visible when the loop reaches it, as long as it follows its parents. The returned map is
        // the live internal one.
        reset();

        if (conditions != null) {
            for (FilterEntry entry : entries) {
                if (!this.options.contains(entry)) {
                    continue;
                }
                if (conditions.containsKey(entry)) {
                    setCondition(entry, conditions.get(entry));
                } else {
                    setCondition(entry, NullOption);
                }
            }
        }
        return this.conditions;
    }

    @Override
    public Map<FilterEntry, FilterOption> setCondition(FilterEntry parent, FilterOption option) {
        // Example: child C depends on {10,20}, and states is {10,20}. Switching 10 to 11 first
        // hides C, drops 10 from states, then adds 11 and shows any child whose set is now fully
        // chosen.
        FilterOption oldOption = conditions.get(parent);
        if (oldOption != null) {
            for (Set<Integer> depKeys : dependency.keySet()) {
                if (depKeys.contains(oldOption.getId()) && states.containsAll(depKeys)) {
                    FilterEntry child = dependency.get(depKeys);
                    // Clearing the child's own choice first cascades the hiding to grandchildren.
                    setCondition(child, null);
                    options.remove(child);
                    conditions.remove(child);
                }
            }
            states.remove(oldOption.getId());
        }

        if (option != null) {
            conditions.put(parent, option);
            states.add(option.getId());
            for (Set<Integer> depKeys : dependency.keySet()) {
                // A set must contain the new id, so a child appears exactly when its last missing
                // parent option is chosen.
                if (depKeys.contains(option.getId()) && states.containsAll(depKeys)) {
                    options.add(dependency.get(depKeys));
                    conditions.put(dependency.get(depKeys), NullOption);
                }
            }
        }

        return conditions;
    }

    private static boolean isRootEntry(FilterEntry entry) {
        return entry != null &&
                entry.getParentOptionIds() != null &&
                entry.getParentOptionIds().isEmpty();
    }

    /**
     * Cartesian product of the id lists, one id per parent: {1:[10,11], 2:[20]} gives
     * [{10,20},{11,20}]. An empty map yields one empty set. An empty list yields none, so that row
     * is never registered.
     */
    private static List<HashSet<Integer>> generateDepKeysList(Map<Integer, ? extends List<Integer>> conditions) {
        List<HashSet<Integer>> depKeysList = new LinkedList<>();
        depKeysList.add(new HashSet<Integer>());

        for (List<Integer> options : conditions.values()) {
            List<HashSet<Integer>> newDepKeysList = new LinkedList<>();
            for (HashSet<Integer> depKeys : depKeysList) {
                for (int option : options) {
                    HashSet<Integer> newDepKeys = new HashSet<>(depKeys);
                    newDepKeys.add(option);
                    newDepKeysList.add(newDepKeys);
                }
            }
            depKeysList = newDepKeysList;
        }

        return depKeysList;
    }

    /**
     * NullOption leads, and a listed option equal to it is dropped as a duplicate.
     */
    private static LinkedHashSet<FilterOption> assembleOptionSet(List<FilterOption> options) {
        LinkedHashSet<FilterOption> optionSet = new LinkedHashSet<>();
        optionSet.add(NullOption);
        optionSet.addAll(options);
        return optionSet;
    }

    public static CourseFilterOptions fromJson(JsonElement json) {
        // The TypeToken keeps the generic element type, so Gson builds FilterEntry objects.
        Type filterM = new TypeToken<List<FilterEntry>>() {
        }.getType();
        List<FilterEntry> entries = (List<FilterEntry>) GsonHelper.fromJson(json, filterM);
        return new CourseFilterOptions(entries);
    }
}
