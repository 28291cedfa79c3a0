/*
 * Empty class with no fields or methods.
 */
package com.vallenix.tutor.live.module.placeholder;

public class EmptyPlaceholder {
}
