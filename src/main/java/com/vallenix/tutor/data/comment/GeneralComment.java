package com.vallenix.tutor.data.comment;

/**
 * Comment subtype that adds no fields of its own.
 */
public class GeneralComment
    extends Comment
{
}
