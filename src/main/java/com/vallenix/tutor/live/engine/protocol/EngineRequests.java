/*
 * Holds the values of one room request and assembles them through a nested fluent builder. Each
 * setter writes straight into a single shared instance and returns the builder, and build returns
 * that same instance. No value is checked or defaulted, so unset ints stay 0 and the list and name
 * stay null.
 */
package com.vallenix.tutor.live.engine.protocol;

import com.vallenix.tutor.live.engine.codec.proto.LiveMessages.IntListMessage;

import java.util.List;

/**
 * The room request that a ticket carries as its auth extension: the live category and client
 * protocol version, the feature pairs and the user's display name. EngineMessageSerializer packs it
 * into a CompositeMessage.
 */
public class EngineRequests {

    private int category;
    private int clientProtocolVersion;
    private List<IntListMessage> intListMessages;
    private String displayName;

    public int getCategory() {
        return category;
    }

    public int getClientProtocolVersion() {
        return clientProtocolVersion;
    }

    public List<IntListMessage> getIntListMessages() {
        return intListMessages;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static class Builder {
        /**
         * The builder creates its instance once, so calling build twice returns the same object,
         * and setters called after build still change it.
         */
        private final EngineRequests request = new EngineRequests();

        public Builder setCategory(int category) {
            request.category = category;
            return this;
        }

        public Builder setClientProtocolVersion(int clientProtocolVersion) {
            request.clientProtocolVersion = clientProtocolVersion;
            return this;
        }

        public Builder setIntListMessages(List<IntListMessage> intListMessages) {
            // The caller's list is stored by reference, so later changes to it show through
            // getIntListMessages.
            request.intListMessages = intListMessages;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public EngineRequests build() {
            return request;
        }
    }
}
