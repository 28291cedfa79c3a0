/*
 * Wraps a list of option strings so it can be iterated directly in a for-each loop.
 */
package com.vallenix.tutor.live.data.ballot;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.Iterator;
import java.util.List;

public class Choice extends BaseData implements Iterable<String> {
    private List<String> choices;

    // utility
    public static Choice wrapAsChoice(List<String> choices) {
        Choice c = new Choice(choices);
        return c;
    }

    private Choice(List<String> choices) {
        this.choices = choices;
    }

    @Override
    public Iterator<String> iterator() {
        return choices.iterator();
    }
}
