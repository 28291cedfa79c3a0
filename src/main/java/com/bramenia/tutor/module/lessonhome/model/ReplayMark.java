/*
 * Holds a room id, user id, npt value and image id, and builds image URLs from the id through
 * TutorImageOSS.
 */
package com.bramenia.tutor.module.lessonhome.model;

import com.bramenia.android.oss.TutorImageOSS;

public class ReplayMark implements KeynoteThumbnail
{
    private int roomId;
    private int userId;
    private long npt;
    private String imageId;

    /**
     * The size passed to getResizedUrl for thumbnails, the same 400x300 that KeynotePage asks for.
     */
    private static final int THUMBNAIL_WIDTH = 400;
    private static final int THUMBNAIL_HEIGHT = 300;

    public int getRoomId()
    {
        return roomId;
    }

    public int getUserId() { return  userId; }

    public long getNpt()
    {
        return npt;
    }

    public String getImageId()
    {
        return imageId;
    }

    public String getImageUrl()
    {
        // Uses the same id as the thumbnail, but with zero width and height.
        return TutorImageOSS.getResizedUrl(imageId, 0, 0);
    }

    @Override
    public String getThumbnailUrl()
    {
        return TutorImageOSS.getResizedUrl(imageId, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
    }
}
