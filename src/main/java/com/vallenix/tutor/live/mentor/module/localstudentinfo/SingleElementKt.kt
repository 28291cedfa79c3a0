/*
 * True only when the collection holds exactly one element, whereas single() throws for any other
 * size.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

fun <T> Collection<T>.singleElement() = size == 1
