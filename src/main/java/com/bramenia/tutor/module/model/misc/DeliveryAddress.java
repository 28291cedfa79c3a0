/*
 * Holds one address as plain fields with getters and setters, each null until set. Two read-only
 * values are derived from them: the first area, and a one-line text of the whole address.
 */
package com.bramenia.tutor.module.model.misc;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

/**
 * A delivery address of the current user, for textbooks and gifts sent with an order. The server
 * gives it an id once saved; an address with id 0 has not been saved yet.
 */
public class DeliveryAddress extends BaseData {

    private int id;
    private String name;
    private String phone;
    /** Province, city and district, in that order. */
    private List<String> areas;
    /** The detail part of the address (street, building, room). */
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getAreas() {
        return areas;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The first of the areas, or null when no area is set.
     */
    public String getProvince() {
        // Returns the first element as stored, even when it is null or empty, unlike
        // getFullAddress, which skips such parts.
        return areas == null || areas.isEmpty() ? null : areas.get(0);
    }

    /**
     * The areas and then the detail address, joined with single spaces; empty parts are skipped.
     */
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        if (areas != null) {
            for (String area : areas) {
                if (area != null && !area.isEmpty()) {
                    // A space goes in only before a part that follows another one, so skipped
                    // parts leave no double or leading spaces.
                    if (builder.length() > 0) {
                        builder.append(' ');
                    }
                    builder.append(area);
                }
            }
        }
        // For example, areas ["P", "", "C"] with address "Room 5" give "P C Room 5"; null areas
        // and a null address give an empty string, never null.
        if (address != null && !address.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(address);
        }
        return builder.toString();
    }
}
