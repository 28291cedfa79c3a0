/*
 * Named item with a course id, a description, an image id and textbook images. description and
 * textbooks have getters only, and imageId has no accessor here.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.IdName;

public class KeypointTree extends IdName {

    public int courseId;
    private String description;
    private String imageId;
    private TextbookImage[] textbooks;

    public String getDescription() {
        return description;
    }

    public TextbookImage[] getTextbooks() {
        return textbooks;
    }


}
