/*
 * Holds two arrays of Law entries, primary and second, as an Accessory subclass whose getType
 * reports the fixed value 183.
 */
package com.vallenix.tutor.data.sikao;

import com.vallenix.tutor.data.question.Accessory;

public class LawAccessory extends Accessory {

    private Law[] primary;

    private Law[] second;

    public Law[] getPrimary() {
        return primary;
    }

    public void setPrimary(Law[] primary) {
        this.primary = primary;
    }

    public Law[] getSecond() {
        return second;
    }

    public void setSecond(Law[] second) {
        this.second = second;
    }

    @Override
    public int getType() {
        return 183;
    }
}
