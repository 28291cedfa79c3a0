/*
 * Two-state status enum that pairs each constant with an int code and a lowercase text name.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem.oneonone;

enum SerialPrototypeStatus {
    NEW(0, "new"),
    PUBLISHED(1, "published");

    private int value;
    private String name;

    SerialPrototypeStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }


}
