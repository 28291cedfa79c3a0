/*
 * One selectable choice with an id, display name and query value, plus enabled and selected flags.
 * The setters keep a disabled option unselected: disabling clears the selection, and selecting a
 * disabled option throws. Equality and hashing use id, name and value only, so copyState can move
 * the flags between equal copies.
 */
package com.vallenix.tutor.oneonone.home.filter.model;

import com.vallenix.tutor.common.model.BaseData;

import java.security.InvalidParameterException;

public class FilterOption extends BaseData {
    private static final int NULL_OPTION_ID = 0;
    private static final String NULL_OPTION_NAME = "不限";
    private static final String NULL_OPTION_VALUE = "";

    /**
     * One instance with id 0 is shared by every row as the placeholder choice, so its flags are
     * shared too. Its empty value is what hasValidOption treats as invalid.
     */
    static final FilterOption NullOption = new FilterOption(NULL_OPTION_ID, NULL_OPTION_NAME, NULL_OPTION_VALUE);

    private boolean enabled = true;
    private boolean selected = false;

    private int id;
    private String name;
    private String value;

    public FilterOption() {
    }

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
        // Clearing the selection here stops a disabled option from staying selected.
        if (!enabled) {
            this.selected = false;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if (!this.enabled && selected) {
            throw new InvalidParameterException();
        }
        this.selected = selected;
    }

    /**
     * 复制状态，主要是enable和select
     * 比较标准: equals
     */
    boolean copyState(FilterOption option) {
        // Copies only from an equal option and returns true only when a flag actually changed.
        // Null or unequal input leaves this option untouched.
        if (option != null && option.equals(this)) {
            if (this.enabled != option.enabled || this.selected != option.selected) {
                this.enabled =  option.enabled;
                this.selected = option.selected;
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + this.id;
        result = 31 * result + name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FilterOption) {
            FilterOption option = (FilterOption) o;
            return option.id == this.id &&
                    option.getName().equals(this.name) &&
                    option.getValue().equals(this.value);
        }
        return false;
    }
}
