/*
 * Keypoint catalog kinds, each pairing a numeric id with a string value.
 */
package com.vallenix.tutor.data.comment;

public enum KeypointCatalogType {
    TEXTBOOK(1, "textbook"), SYLLABUS(2, "syllabus"), TEXTBOOK_SUITE(3, "textbookSuite");

    private int id;
    private String value;

    private KeypointCatalogType(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Exact, case-sensitive match, unlike the cart enums. Unmatched input returns null, and a null
     * argument throws NullPointerException because equals is called on it.
     */
    public static KeypointCatalogType fromValue(String value) {
        for (KeypointCatalogType catalogType : KeypointCatalogType.values()) {
            if (value.equals(catalogType.value))
                return catalogType;
        }
        return null;
    }
}
