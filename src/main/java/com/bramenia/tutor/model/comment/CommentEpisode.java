package com.bramenia.tutor.model.comment;

import com.vallenix.tutor.common.model.IdName;

/**
 * The episode a comment was written for, by id and name.
 */
public class CommentEpisode extends IdName {
}
