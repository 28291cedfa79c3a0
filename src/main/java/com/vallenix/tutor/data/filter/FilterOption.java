/*
 * Holds one choosable value of a filter entry, with an id, a display name and a query value, plus
 * enabled and selected flags. setEnabled and setSelected keep the rule that a selected option is
 * enabled. Equality covers only id, name and value.
 */
package com.vallenix.tutor.data.filter;

import com.vallenix.tutor.common.data.BaseData;

import java.security.InvalidParameterException;

/**
 * 筛选项选项
 */
public class FilterOption extends BaseData {
    private static final int NULL_OPTION_ID = 0;
    private static final String NULL_OPTION_NAME = "不限";
    private static final String NULL_OPTION_VALUE = "";
    /** 表示无选项 */
    static final FilterOption NullOption = new FilterOption(NULL_OPTION_ID, NULL_OPTION_NAME, NULL_OPTION_VALUE);

    /** 选项ID */
    private int id;
    /** 选项名 */
    private String name;
    /** 选项值 */
    private String value;

    private boolean enabled = true;
    private boolean selected = false;

    public FilterOption() {}

    public FilterOption(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public FilterOption setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public FilterOption setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public FilterOption setValue(String value) {
        this.value = value;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also deselects, which keeps the selected-implies-enabled rule.
        if (!enabled) {
            selected = false;
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        // Selecting a disabled option throws, while deselecting is always allowed.
        if (!enabled && selected) {
            throw new InvalidParameterException();
        }
        this.selected = selected;
    }

    boolean copyState(FilterOption target) {
        boolean copied = false;
        // Copies both flags together, so a target that obeys the enabled rule leaves this option
        // obeying it too. Returns true only when a flag actually changed.
        if (target != null && target.equals(this)) {
            if (enabled != target.enabled || selected != target.selected) {
                enabled = target.enabled;
                selected = target.selected;
                copied = true;
            }
        }
        return copied;
    }
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + id;
        result = 31 * result + name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof FilterOption &&
                ((FilterOption) o).id == id &&
                ((FilterOption) o).getName().equals(name) &&
                ((FilterOption) o).getValue().equals(value);
    }
}
