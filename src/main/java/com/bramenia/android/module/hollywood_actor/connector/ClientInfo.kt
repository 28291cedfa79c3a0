/*
 * Tags a ClientPayload as "ClientInfo"; sent first after connecting.
 */
package com.bramenia.android.module.hollywood_actor.connector

class ClientInfo(clientPayload: ClientPayload = ClientPayload())
    : ConnectorData("ClientInfo", clientPayload)
