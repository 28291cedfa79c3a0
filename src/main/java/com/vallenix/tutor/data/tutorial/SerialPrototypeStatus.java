/*
 * Two prototype states, each pairing an int code, 0 or 1, with a lowercase name.
 */
package com.vallenix.tutor.data.tutorial;

public enum SerialPrototypeStatus
{
	NEW(0, "new"),
	PUBLISHED(1, "published");
	
	private int value;
	private String name;

	SerialPrototypeStatus(int value, String name) {
		this.value = value;
		this.name = name;
	}
}
