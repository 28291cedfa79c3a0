/*
 * A TutorialComment that also carries a Teacher.SerialItem through a plain getter and setter. The
 * item is null until it is set.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.common.data.Teacher;

public class SerialComment
    extends TutorialComment
{
    private Teacher.SerialItem serialItem;

    public Teacher.SerialItem getSerialItem()
    {
        return this.serialItem;
    }

    public void setSerialItem(Teacher.SerialItem item)
    {
        this.serialItem = item;
    }
}
