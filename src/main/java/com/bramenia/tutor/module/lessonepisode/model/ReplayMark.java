/*
 * Holds a replay mark's room id, user id, image id and npt position, and builds its image urls
 * from the image id through TutorImageOSS.
 */
package com.bramenia.tutor.module.lessonepisode.model;

import com.bramenia.android.oss.TutorImageOSS;

public class ReplayMark implements KeynoteThumbnail
{
    private int roomId;
    private int userId;
    private String imageId;
    private long npt;

    public int getRoomId()
    {
        return roomId;
    }

    public int getUserId()
    {
        return userId;
    }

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
        return TutorImageOSS.getResizedUrl(imageId, 0, 0);
    }

    @Override
    public String getThumbnailUrl()
    {
        // Uses the same image id as getImageUrl, but passes size arguments of 400 by 300 instead
        // of 0 and 0.
        return TutorImageOSS.getResizedUrl(imageId, 400, 300);
    }
}
