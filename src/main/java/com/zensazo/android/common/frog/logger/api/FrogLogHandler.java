/*
 * Link between log nodes and the frog client: BaseFrogLogNode.log calls createData, adds its
 * params, then passes the entry to send.
 */
package com.zensazo.android.common.frog.logger.api;

import com.zensazo.android.common.frog.client.data.FrogData;

/**
 * Where log nodes hand their entries: it makes the entry for an event url (with the common and
 * event params filled in) and sends the finished entry on to the frog client.
 */
public interface FrogLogHandler {

    FrogData createData(String event);

    void send(FrogData data);
}
