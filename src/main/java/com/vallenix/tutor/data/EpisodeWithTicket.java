/*
 * An Episode extended with a public ticket field.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.engine.Ticket;

public class EpisodeWithTicket extends Episode {
    public Ticket ticket;
}
