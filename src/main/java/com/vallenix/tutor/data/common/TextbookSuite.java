/*
 * Catalog entry grouping a list of TextbookInfo, returned as stored.
 */
package com.vallenix.tutor.data.common;

import java.util.List;

public class TextbookSuite extends Catalog {
    private List<TextbookInfo> textbooks;

    public List<TextbookInfo> getTextbooks() {
        return textbooks;
    }
}
