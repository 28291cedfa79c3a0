/*
 * Pair of two ints compared by value: equals and hashCode both use the two fields, so equal pairs
 * produce equal hashes.
 */
package com.vallenix.tutor.live.engine;

import java.util.Objects;

public class IntPair {

    private int firstValue;

    private int secondValue;

    public static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }

    /**
     * Private, so of is the only way to create a pair; no method changes the fields afterwards.
     */
    private IntPair(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Null or an object of another class gives false. Order matters: of(1, 2) equals of(1, 2)
        // but not of(2, 1).
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IntPair intPair = (IntPair) o;

        return firstValue == intPair.firstValue && secondValue == intPair.secondValue;

    }

    @Override
    public int hashCode() {
        return Objects.hash(firstValue, secondValue);
    }
}
