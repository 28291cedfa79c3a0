/*
 * Carries a server id and display name, with equals and hashCode based on the id alone, so
 * collections treat entries with one id as the same.
 */
package com.vallenix.tutor.common.model;

/**
 * An entity the server names by id, with its display name (subject, grade, teacher, label, ...).
 * Two instances are equal when their ids are equal.
 */
public class IdName extends BaseData {
    private int id;
    private String name;

    public IdName() {
    }

    public IdName(String name) {
        this.name = name;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any subclass passes here, so entries of two subclasses with one id are equal; name-only
        // instances all keep id 0 and are equal to one another.
        if (!(o instanceof IdName)) {
            return false;
        }
        return id == ((IdName) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
