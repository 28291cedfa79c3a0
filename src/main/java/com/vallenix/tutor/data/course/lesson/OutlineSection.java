/*
 * One titled group of outline items of type T; Outline.getOutlineItems concatenates the items of
 * all groups.
 */
package com.vallenix.tutor.data.course.lesson;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.LinkedList;
import java.util.List;

public class OutlineSection<T> implements UnProguard {

    private String title;
    private List<T> items;

    public String getTitle() {
        return title;
    }

    @NonNull
    public List<T> getItems() {
        // Falls back to a new empty list when items is null, so Outline can add it without
        // checking.
        return items != null ? items :  new LinkedList<>();
    }
}
