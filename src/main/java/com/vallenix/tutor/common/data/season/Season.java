package com.vallenix.tutor.common.data.season;

import com.vallenix.tutor.common.data.IdName;

/**
 * A season (term) of a lesson by id and name, as listed with an episode.
 */
public class Season extends IdName {
}
