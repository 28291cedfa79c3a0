/*
 * Tracks which filter entries are visible and which option each one has chosen. A child entry
 * appears only once every parent option id in one of its required combinations is selected.
 * Entries come from fromJson, and init shows each root entry at NullOption and indexes the rest by
 * their id combinations. setCondition swaps an entry's choice: it first clears and hides children
 * that relied on the old id, then reveals children the new id completes. states holds the selected
 * ids that these checks read, and reset rebuilds all four structures from entries.
 */
package com.vallenix.tutor.data.filter;

import com.vallenix.tutor.common.helper.JsonHelper;
import com.google.gson.JsonElement;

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
     * Keyed by one combination of parent option ids, and a later entry with the same combination
     * replaces the earlier one. The key sets are never changed after insertion, so their hashes
     * stay valid.
     */
    private Map<HashSet<Integer>, FilterEntry> dependency;
    private List<FilterEntry> entries;
    private Map<FilterEntry, FilterOption> conditions;
    /**
     * Entries currently shown. conditions holds the chosen option of each shown entry, and states
     * holds the ids of all chosen options, including NullOption's id.
     */
    private Set<FilterEntry> options;
    private Set<Integer> states;

    private CourseFilterOptions(List<FilterEntry> entries) {
        this.entries = entries;
        dependency = new HashMap<HashSet<Integer>, FilterEntry>();
        states = new HashSet<Integer>();
        options = new HashSet<FilterEntry>();
        conditions = new HashMap<FilterEntry, FilterOption>();
        init();
    }
    private void init(){
        if(entries != null) {
            for (FilterEntry filterEntry : entries) {
                if (filterEntry == null) {
                    continue;
                }

                // Root means a non-null, empty parent map. Any other entry becomes visible only
                // through its dependency keys.
                if (isRootEntry(filterEntry)) {
                    options.add(filterEntry);
                    conditions.put(filterEntry, FilterOption.NullOption);
                } else {
                    for(HashSet<Integer> keys : generateDepKeysList(filterEntry.getParentOptionIds())){
                        dependency.put(keys,filterEntry);
                    }
                }
            }
        }
    }
    @Override
    public void reset(){
        dependency.clear();
        states.clear();
        options.clear();
        conditions.clear();
        init();
    }

    @Override
    public Map<FilterEntry,LinkedHashSet<FilterOption>> getOptions() {
        // Follows the order of entries, and each value lists NullOption before the entry's own
        // options.
        Map<FilterEntry,LinkedHashSet<FilterOption>> showEntries = new LinkedHashMap<FilterEntry,LinkedHashSet<FilterOption>>();
        for(FilterEntry filterEntry : entries){
            if(options.contains(filterEntry)){
                showEntries.put(filterEntry,assembleOptionSet(filterEntry.getOptions()));
            }
        }
        return showEntries;
    }

    @Override
    public Map<FilterEntry, FilterOption> getConditions() {
        Map<FilterEntry,FilterOption> showConditions = new LinkedHashMap<FilterEntry, FilterOption>();
        for(FilterEntry filterEntry : entries){
            if(conditions.containsKey(filterEntry)){
                showConditions.put(filterEntry,conditions.get(filterEntry));
            }
        }
        return showConditions;
    }

    @Override
    public Map<? extends FilterEntry, FilterOption> setConditions(Map<FilterEntry, FilterOption> input) {
        // Children revealed by an earlier entry become visible while the loop runs, so they are
        // visited too if they come later in entries. An entry listed before its parent is skipped.
        // Entries missing from input fall back to NullOption.
        reset();
        if(input != null){
            for(FilterEntry filterEntry : entries){
                if(!options.contains(filterEntry)){
                    continue;
                }
                if(input.containsKey(filterEntry)){
                    setCondition(filterEntry,input.get(filterEntry));
                } else {
                    setCondition(filterEntry,FilterOption.NullOption);
                }
            }
        }
        // Returns the live map, unlike getConditions, which builds an ordered copy.
        return conditions;
    }

    @Override
    public Map<FilterEntry, FilterOption> setCondition(FilterEntry entry, FilterOption option) {
        // Example: a child keyed by {5} is visible while parent option 5 is chosen. Choosing 6
        // clears and hides that child and removes 5 from states. It then adds 6 and reveals any
        // child whose key holds 6 and is now fully in states, starting it at NullOption.
        FilterOption oldOption = conditions.get(entry);
        if(oldOption != null){
            for(Set<Integer> keys : dependency.keySet()){
                if(keys.contains(oldOption.getId()) && states.containsAll(keys)){
                    // Clearing the child's own choice first hides its dependents and drops its id.
                    setCondition(dependency.get(keys), null);
                    options.remove(dependency.get(keys));
                    conditions.remove(dependency.get(keys));
                }
            }
            states.remove(oldOption.getId());
        }
        // A null option leaves the entry with no condition, and the recursive clear above relies
        // on this.
        if(option != null){
            conditions.put(entry,option);
            states.add(option.getId());
            for(Set<Integer> keys : dependency.keySet()){
                if(keys.contains(option.getId()) && states.containsAll(keys)){
                    options.add(dependency.get(keys));
                    conditions.put(dependency.get(keys), FilterOption.NullOption);
                }
            }
        }
        return conditions;
    }

    private static boolean isRootEntry(FilterEntry filterEntry){
        return filterEntry != null && filterEntry.getParentOptionIds() != null && filterEntry.getParentOptionIds().isEmpty();
    }
    /**
     * Builds the cartesian product of the id lists, so {1:[10,11], 2:[20]} gives {10,20} and
     * {11,20}. An empty list makes the product empty, so that entry is never revealed.
     */
    private static List<HashSet<Integer>> generateDepKeysList(Map<Integer,? extends List<Integer>> deps){
        List<HashSet<Integer>> result = new LinkedList<HashSet<Integer>>();
        result.add(new HashSet<Integer>());
        for(List<Integer> ids : deps.values()){
            List<HashSet<Integer>> temp = new LinkedList<HashSet<Integer>>();
            for(HashSet<Integer> result_item : result){
                for(int id : ids){
                    HashSet<Integer> newSet = new HashSet<Integer>(result_item);
                    newSet.add(id);
                    temp.add(newSet);
                }
            }
            result = temp;
        }
        return result;
    }
    private static LinkedHashSet<FilterOption> assembleOptionSet(List<FilterOption> otherOptions){
        LinkedHashSet<FilterOption> options = new LinkedHashSet<FilterOption>();
        options.add(FilterOption.NullOption);
        options.addAll(otherOptions);
        return options;
    }
    /**
     * Parses the entry list with EntryListType's type and builds the initial visible state.
     */
    public static CourseFilterOptions fromJson(JsonElement e){
        List<FilterEntry> entries = JsonHelper.fromJson(e,new EntryListType().getType());
        return new CourseFilterOptions(entries);
    }
}
