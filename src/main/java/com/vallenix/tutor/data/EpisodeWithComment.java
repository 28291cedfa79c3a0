/*
 * An Episode extended with a public field for the student's comment.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.Teacher$EpisodeComment;
import com.vallenix.tutor.common.data.course.Episode;

public class EpisodeWithComment extends Episode {
    public Teacher$EpisodeComment studentComment;
}
