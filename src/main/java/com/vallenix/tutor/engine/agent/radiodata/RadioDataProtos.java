/*
 * Holds a lite protocol buffer message with three optional fields: an int32 sequence, an int32
 * index and a bytes payload. It comes with a Builder and a shared parser. Bytes become a frame
 * through defaultParser, which runs the stream constructor. A frame is built by calling setters on
 * a Builder and then build, which copies values and presence bits into a new RadioFrame. Both the
 * message and the builder track set fields in a bitField0 mask, and only set fields are written or
 * counted in the serialized size; toBuilder merges them back into a fresh Builder.
 */
package com.vallenix.tutor.engine.agent.radiodata;

public final class RadioDataProtos {
    /**
     * The message has no public setters; its fields are assigned only by the builder copy and by
     * the parsing constructor.
     */
    public static final class RadioFrame extends com.google.protobuf.GeneratedMessageLite
            implements RadioFrameOrBuilder {
        private RadioFrame(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            super(builder);

        }

        /**
         * Used only by the static initializer to create the default instance, whose values are
         * then set by initFields.
         */
        private RadioFrame(boolean noInit) {

        }

        /**
         * Shared instance with every field unset; mergeFromFrame recognises it by identity and
         * treats it as a no-op source.
         */
        private static final RadioFrame defaultInstance;

        public static RadioFrame getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceInternal();
        }

        public RadioFrame getDefaultInstanceInternal() {
            return defaultInstance;
        }

        @Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return newBuilderForTypeInternal();
        }

        @Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return toBuilderInternal();
        }

        /**
         * Presence mask: bit 0x1 is sequence, 0x2 is index and 0x4 is data. Getters return the
         * stored value even when the bit is clear, so callers must use the has methods to tell an
         * explicit 0 from an absent field.
         */
        private int bitField0;
        // optional int32 sequence = 1;
        private int sequence;

        public boolean hasSequence() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        public int getSequence() {
            return sequence;
        }

        // optional int32 index = 2;
        private int index;

        public boolean hasIndex() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public int getIndex() {
            return index;
        }

        // optional bytes data = 3;
        private com.google.protobuf.ByteString data;

        public boolean hasData() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        public com.google.protobuf.ByteString getData() {
            return data;
        }

        /**
         * Resets values to their proto defaults but leaves bitField0 alone, so all fields still
         * read as absent.
         */
        private void initFields() {
            sequence = 0;
            index = 0;
            data = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * -1 means not yet computed, 1 means true and 0 means false; the code below only ever
         * stores 1.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before writing, so later size queries return the memoized
            // value.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, sequence);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, index);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, data);
            }
        }

        /**
         * Cached byte length, -1 until first computed; the cache holds because the fields never
         * change after construction.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // For example, with only sequence 5 set the size is one tag byte plus one varint byte,
            // which gives 2. A frame with no fields set has size 0.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, sequence);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, index);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, data);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RadioFrame parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses a complete frame from a byte array through the shared parser; malformed input
            // raises InvalidProtocolBufferException.
            return defaultParser.parseFrom(data);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForTypeInternal() {
            return newBuilder();
        }

        public static Builder newBuilder(RadioFrame prototype) {
            return newBuilder().mergeFromFrame(prototype);
        }

        public Builder toBuilderInternal() {
            return newBuilder(this);
        }

        /**
         * Single parser shared by parseFrom, getParserForType and Builder.mergeFrom; each parse
         * creates a new frame through the stream constructor.
         */
        public static com.google.protobuf.Parser<RadioFrame> defaultParser = new com.google.protobuf.AbstractParser<RadioFrame>() {
            @Override
            public RadioFrame parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return parseFrame(input, extensionRegistry);
            }

            public RadioFrame parseFrame(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new RadioFrame(input, extensionRegistry);
            }
        };

        @Override
        public com.google.protobuf.Parser<RadioFrame> getParserForType() {
            return defaultParser;
        }

        private RadioFrame(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults are set first, so fields absent from the input keep their proto default
            // values.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // Each tag packs the field number and wire type as number * 8 + type; a tag of
                    // 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped and dropped. skipField returns false on
                            // an end-group tag, which also ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 8 is field 1 as a varint (1 * 8 + 0); reading it also sets the sequence
                        // presence bit.
                        case 8: {
                            bitField0 |= 0x00000001;
                            sequence = input.readInt32();
                            break;
                        }
                        // 16 is field 2 as a varint (2 * 8 + 0).
                        case 16: {
                            bitField0 |= 0x00000002;
                            index = input.readInt32();
                            break;
                        }
                        // 26 is field 3, length-delimited (3 * 8 + 2). If a field appears more
                        // than once, the last value read wins.
                        case 26: {
                            bitField0 |= 0x00000004;
                            data = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly filled frame is attached to the exception, so Builder.mergeFrom can
                // keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same
                // partial frame attached.
                throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Mutable counterpart that keeps its own copies of the fields and the presence mask. Each
         * setter sets the matching bit and returns this for chaining.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder implements RadioFrameOrBuilder {

            private int bitField0;
            // optional int32 sequence = 1;
            private int sequence;

            // optional int32 index = 2;
            private int index;

            // optional bytes data = 3;
            private com.google.protobuf.ByteString data = com.google.protobuf.ByteString.EMPTY;

            @Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            @Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildPartialInternal();
            }

            @Override
            public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(
                    com.google.protobuf.GeneratedMessageLite other) {
                return mergeFromFrame((RadioFrame) other);
            }

            private void initFields() {
            }

            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores every value to its default and clears its bit, so a cleared builder builds
             * a frame with no fields set.
             */
            public Builder clear() {
                super.clear();
                sequence = 0;
                bitField0 = (bitField0 & ~0x00000001);
                index = 0;
                bitField0 = (bitField0 & ~0x00000002);
                data = com.google.protobuf.ByteString.EMPTY;
                bitField0 = (bitField0 & ~0x00000004);
                return this;
            }

            public Builder clone() {
                // Copies by building a partial frame from this builder and merging it into a new
                // builder, so only set fields carry over.
                return create().mergeFromFrame(buildPartialInternal());
            }

            public RadioFrame getDefaultInstanceForType() {
                return RadioFrame.getDefaultInstance();
            }

            /**
             * The check cannot fail for this message, because isInitialized on a frame always
             * returns true.
             */
            public RadioFrame buildChecked() {
                RadioFrame result = buildPartialInternal();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.GeneratedMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }


            /**
             * Values are copied whether or not their bit is set, but the frame's mask gets only
             * the bits that are set, so an unset field still reads as absent. The ByteString
             * reference is shared with the frame.
             */
            public RadioFrame buildPartialInternal() {
                RadioFrame result = new RadioFrame(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.sequence = sequence;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.index = index;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.data = data;
                result.bitField0 = to_bitField0;
                return result;
            }

            public Builder mergeFromFrame(RadioFrame other) {
                if (other == RadioFrame.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. For example, merging a
                // frame with only index 3 into a builder holding sequence 7 gives sequence 7 and
                // index 3.
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // On a parse failure the partial frame taken from the exception is still merged in
                // the finally block before the exception propagates, so the builder keeps whatever
                // was read.
                RadioFrame parsedMessage = null;
                try {
                    parsedMessage = RadioFrame.defaultParser.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (RadioFrame) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromFrame(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setSequence(int value) {
                bitField0 |= 0x00000001;
                sequence = value;

                return this;
            }

            public Builder setIndex(int value) {
                bitField0 |= 0x00000002;
                index = value;

                return this;
            }

            /**
             * Null is rejected; to reset data, call clear instead.
             */
            public Builder setData(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                data = value;

                return this;
            }

        }

        static {
            // Runs once when the class loads, so getDefaultInstance never returns null; the noInit
            // constructor leaves the mask at 0.
            defaultInstance = new RadioFrame(true);
            defaultInstance.initFields();
        }
    }
}
