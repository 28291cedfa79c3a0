/*
 * Read-only holder for the texts used when sharing a lesson (button label, dialog title and
 * success message), tied to an activity id. No setters exist, so nothing in this class changes the
 * values.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.data.BaseData;

public class LessonShareInfo extends BaseData
{
    private static final long serialVersionUID = 1469730110367513938L;
    private int activityId;
    private String shareButtonText;
    private String shareDialogTitle;
    private String successMessage;

    public String getSuccessMessage()
    {
        return successMessage;
    }

    public String getShareButtonText()
    {
        return shareButtonText;
    }

    public String getShareDialogTitle()
    {
        return shareDialogTitle;
    }

    public int getActivityId()
    {
        return activityId;
    }
}
