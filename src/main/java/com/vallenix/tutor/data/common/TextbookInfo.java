package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.IdName;

/**
 * One textbook of a textbook suite, by id and name.
 */
public class TextbookInfo extends IdName {
}
