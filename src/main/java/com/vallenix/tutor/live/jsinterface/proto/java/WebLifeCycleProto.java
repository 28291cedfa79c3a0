/*
 * Defines eight protocol buffer lite message types, each with an immutable message class and a
 * mutable Builder, plus one two-value enum used by the first type. Three of the types carry data:
 * an error level enum, a URL string, and an integer total paired with a float progress value. The
 * other five have no fields, so they always encode to zero bytes and can only be told apart by the
 * Java type the caller expects. Data flows in two ways. Incoming bytes go through each class's
 * PARSER into a private stream constructor that fills fields and per-field has-bits. Outgoing
 * values are set on a Builder, copied into a new message by buildPartial, and written by writeTo,
 * which emits only fields whose has-bit is set.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Serves only as a container for the nested types; it has no fields or methods of its own, so
 * every use goes through a nested class's static factories or its PARSER.
 */
public final class WebLifeCycleProto {

    /**
     * These eight interfaces add nothing to MessageLiteOrBuilder. Accessors such as hasLevel,
     * getUrl or getProgress exist only on the concrete message classes, so code holding just an
     * interface reference cannot read any field.
     */
    public interface WFatalErrorOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface UrlMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface ProgressMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface DestroyEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface PauseEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface ResumeEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface FinishEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface StartEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }


    /**
     * Message with one optional enum field numbered 1, holding an ErrorLevel. The has-bit in
     * bitField0 tells an explicitly sent DEFAULT apart from an absent field, because both read
     * back as DEFAULT.
     */
    public static final class WFatalError extends GeneratedMessageLite implements WFatalErrorOrBuilder {
        /**
         * Each call builds a fresh WFatalError through the private stream constructor. No
         * initialization check runs here, which does not matter for this type because
         * isInitialized always ends up true.
         */
        public static Parser<WFatalError> PARSER = new AbstractParser<WFatalError>() {
            public WFatalError parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WFatalError(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Shared empty instance, created with the no-init constructor and completed by the static
         * block below. It has no has-bits set, so it serializes to zero bytes, and
         * Builder.mergeFrom recognises it by identity and skips it.
         */
        private static final WFatalError defaultInstance = new WFatalError(true);
        /**
         * Bit 0 (value 1) records whether level_ was read from input or set by a builder; the
         * other bits are never set by this class.
         */
        private int bitField0;
        private ErrorLevel level_;
        /**
         * Caches isInitialized: -1 means not yet computed and 1 means true. No code path stores 0.
         */
        private byte memoizedIsInitialized;
        /**
         * Caches getSerializedSize; -1 means not yet computed. The fields are only assigned during
         * construction or in buildPartial, so the cached value stays valid afterwards.
         */
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Reads tag/value pairs until readTag returns 0 (end of input) or skipField reports an
         * end-group tag. initFields runs first so that a stream without field 1 leaves level_ at
         * DEFAULT instead of null.
         */
        private WFatalError(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // A protobuf tag is the field number shifted left by three bits, ORed with the
                    // wire type. A value of 0 signals that no more data is available.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // continue jumps straight back to the while condition. The unknown
                            // field's bytes are consumed and thrown away, not kept, so
                            // re-serializing this message loses them.
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                        // Tag 8 is field 1 (1 << 3) with wire type 0, which is a varint. The
                        // switch reaches it even though it is written after default, because Java
                        // only takes default when no case label matches.
                        case 8:
                            int rawValue = input.readEnum();
                            // valueOf returns null for any number other than 0 or 1. For example,
                            // a raw value of 2 gives null, so neither the has-bit nor level_
                            // changes and hasLevel stays false. Both branches then break out of
                            // the switch and the loop continues.
                            ErrorLevel value = ErrorLevel.valueOf(rawValue);
                            if (value != null) {
                                this.bitField0 |= 1;
                                this.level_ = value;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Any other IOException from the stream is rewrapped so callers see a single
                // exception type that also carries the unfinished message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so an unfinished message handed out with an
                // exception is in the same state as a completed one.
                makeExtensionsImmutable();
            }
        }

        /**
         * Used only by Builder.buildPartial. The field values and has-bits are assigned by
         * buildPartial right after this returns, not by this constructor.
         */
        private WFatalError(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Leaves level_ null. Only the default instance is built this way, and the static block
         * then calls initFields to set level_ to DEFAULT.
         */
        private WFatalError(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static WFatalError getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Treats the whole remaining stream as one message. Because isInitialized is always true
         * here, the only failures are malformed input or stream errors, both reported as
         * exceptions.
         */
        public static WFatalError parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * The new builder receives only the fields whose has-bit is set in the prototype. Passing
         * the default instance returns an empty builder.
         */
        public static Builder newBuilder(WFatalError prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder from this message's present fields. Changes made on that builder never
         * reach this message, because buildPartial always creates a new instance.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public WFatalError getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<WFatalError> getParserForType() {
            return PARSER;
        }

        /**
         * Reads bit 0 of bitField0. This is the only way to tell an absent level from one that was
         * explicitly set or sent as DEFAULT.
         */
        public boolean hasLevel() {
            return (this.bitField0 & 1) == 1;
        }

        /**
         * Returns DEFAULT when the field is absent, because initFields or the builder's
         * initializer put it there.
         */
        public ErrorLevel getLevel() {
            return this.level_;
        }

        private void initFields() {
            this.level_ = ErrorLevel.DEFAULT;
        }

        /**
         * The type has no required fields, so the first call caches 1 and every call returns true.
         * The final return false is never reached with the values this class stores.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Calling getSerializedSize first fills the size cache before any bytes are written.
         * Nothing is written when the has-bit is clear, so an empty WFatalError encodes to zero
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeEnum(1, this.level_.getNumber());
            }
        }

        /**
         * Example: with level NEED_RELOAD present, the size is 1 byte of tag plus 1 byte of varint
         * 1, which gives 2. An explicitly set DEFAULT also gives 2 (tag plus varint 0). An absent
         * field gives 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.level_.getNumber());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization to the GeneratedMessageLite superclass, which supplies the
         * object that is actually written.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Wire values for the level field. The number passed as the second constructor argument is
         * what goes on the wire and what valueOf matches against.
         */
        public enum ErrorLevel implements Internal.EnumLite {
            DEFAULT(0, 0),
            NEED_RELOAD(1, 1);
            
            public static final int DEFAULT_VALUE = 0;
            public static final int NEED_RELOAD_VALUE = 1;
            /**
             * Lets generic protobuf code turn wire numbers into constants. It resolves them
             * through valueOf, so it also yields null for unknown numbers.
             */
            private static Internal.EnumLiteMap<ErrorLevel> internalValueMap;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<ErrorLevel>() {
                    public ErrorLevel findValueByNumber(int number) {
                        return ErrorLevel.valueOf(number);
                    }
                };
            }

            /**
             * Returns the wire number (0 or 1), which writeTo and getSerializedSize encode as the
             * enum value.
             */
            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps a wire number to a constant and returns null for anything outside 0 and 1, so
             * every caller must check for null. The stream constructor does this by dropping
             * unknown values.
             */
            public static ErrorLevel valueOf(int value) {
                switch (value) {
                    case 0:
                        return DEFAULT;
                    case 1:
                        return NEED_RELOAD;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ErrorLevel> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Only the wire value is stored; the index argument has no effect on any field.
             */
            private ErrorLevel(int index, int value) {
                this.value = value;
            }
        }

        /**
         * Mutable holder for one level value and its has-bit. Each build or buildPartial produces
         * a new message, so later changes on the same builder do not affect messages already
         * built.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WFatalError, Builder> implements WFatalErrorOrBuilder {
            private int bitField0;
            private ErrorLevel level_ = ErrorLevel.DEFAULT;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * -2 is every bit except bit 0, so the AND clears only the level has-bit. level_ goes
             * back to DEFAULT at the same time so the next build sees an absent, defaulted field.
             */
            public Builder clear() {
                super.clear();
                this.level_ = ErrorLevel.DEFAULT;
                this.bitField0 &= -2;
                return this;
            }

            /**
             * Copies through a built snapshot, so only a present level is carried over. An absent
             * level stays DEFAULT in both builders anyway.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public WFatalError getDefaultInstanceForType() {
                return WFatalError.getDefaultInstance();
            }

            /**
             * Never reaches the throw for this type, since WFatalError.isInitialized always
             * returns true.
             */
            public WFatalError build() {
                WFatalError result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * The has-bit is copied with the same bit position. For example, builder bits 1 give
             * message bits 1, and 0 gives 0. level_ is copied either way, so an absent field still
             * reads as DEFAULT.
             */
            public WFatalError buildPartial() {
                WFatalError result = new WFatalError((GeneratedMessageLite.Builder) this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = (from_bitField0 & 1) != 1 ? 0 : 1;
                result.level_ = this.level_;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * The identity check against the default instance skips work for the common empty
             * case. Otherwise a present level overwrites this builder's value, and an absent one
             * leaves it untouched.
             */
            public Builder mergeFrom(WFatalError other) {
                if (other == WFatalError.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, the finally block still merges the unfinished message into this
             * builder before the exception propagates. The builder can therefore hold the fields
             * read before the break.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WFatalError parsedMessage = null;
                try {
                    parsedMessage = WFatalError.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WFatalError) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Rejects null with NullPointerException before touching state, so the has-bit is
             * never set without a usable value.
             */
            public Builder setLevel(ErrorLevel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.level_ = value;
                return this;
            }
        }
    }

    /**
     * Message with one optional string field numbered 1. The value is stored as either a String or
     * a ByteString and converted on demand.
     */
    public static final class UrlMessage extends GeneratedMessageLite implements UrlMessageOrBuilder {
        /**
         * Builds each UrlMessage through the private stream constructor, with no validation of the
         * URL text.
         */
        public static Parser<UrlMessage> PARSER = new AbstractParser<UrlMessage>() {
            public UrlMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UrlMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final UrlMessage defaultInstance = new UrlMessage(true);
        private int bitField0;
        /**
         * Holds a String after initFields or after a successful getUrl, and a ByteString after
         * parsing or after getUrlBytes. Each accessor replaces it with the form it returns.
         */
        private Object url_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Same tag loop as WFatalError's stream constructor. The only field accepted is field 1 as
         * length-delimited bytes, and all other tags are skipped.
         */
        private UrlMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                        // Tag 10 is field 1 (1 << 3) with wire type 2, meaning length-delimited.
                        // The raw bytes are stored without UTF-8 checks, and decoding is left to
                        // getUrl.
                        case 10:
                            this.bitField0 |= 1;
                            // A later occurrence of field 1 in the same input replaces an earlier
                            // one, so the last value wins.
                            this.url_ = input.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Used only by Builder.buildPartial, which assigns url_ and the has-bit after
         * construction.
         */
        private UrlMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Leaves url_ null. Only the default instance uses this path, and the static block then
         * sets url_ to the empty string.
         */
        private UrlMessage(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static UrlMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads the rest of the stream as one UrlMessage. Malformed input surfaces as an
         * exception.
         */
        public static UrlMessage parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(UrlMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public UrlMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<UrlMessage> getParserForType() {
            return PARSER;
        }

        /**
         * Distinguishes an absent URL from one that was sent or set as the empty string; getUrl
         * returns "" in both cases.
         */
        public boolean hasUrl() {
            return (this.bitField0 & 1) == 1;
        }

        /**
         * Decodes a ByteString on first use and caches the String only if the bytes are valid
         * UTF-8. For example, bytes that are not valid UTF-8 are decoded again on every call and
         * url_ keeps the raw bytes, so re-serializing returns the original bytes unchanged.
         */
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.url_ = s;
            }
            return s;
        }

        /**
         * Encodes a cached String to UTF-8 once and keeps the ByteString, so alternating getUrl
         * and getUrlBytes calls switch the cached form back and forth.
         */
        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            this.url_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Writes the UTF-8 bytes only when the has-bit is set. An empty UrlMessage therefore
         * encodes to zero bytes, while an explicitly present empty string encodes to a tag and a
         * zero length.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeBytes(1, getUrlBytes());
            }
        }

        /**
         * Example: url "abc" present gives 1 byte of tag, plus 1 byte of length, plus 3 bytes of
         * data, for 5 bytes in total. A URL of 128 or more bytes needs a 2-byte length prefix.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getUrlBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable holder for the URL reference and its has-bit. The only ways shown for a value to
         * enter are mergeFrom from a message or from a stream.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UrlMessage, Builder> implements UrlMessageOrBuilder {
            private int bitField0;
            /**
             * Like the message field, this holds either a String or a ByteString. buildPartial
             * hands the same reference to the built message.
             */
            private Object url_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                this.url_ = "";
                // Clears only bit 0 (-2 is every bit except the lowest) and resets the value to
                // the empty string.
                this.bitField0 &= -2;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UrlMessage getDefaultInstanceForType() {
                return UrlMessage.getDefaultInstance();
            }

            public UrlMessage build() {
                UrlMessage result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies the url_ reference and the has-bit unchanged. For example, builder bits 1
             * give message bits 1, so hasUrl on the result matches this builder.
             */
            public UrlMessage buildPartial() {
                UrlMessage result = new UrlMessage((GeneratedMessageLite.Builder) this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = (from_bitField0 & 1) != 1 ? 0 : 1;
                result.url_ = this.url_;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Copies the other message's raw url_ field directly, whether it currently holds a
             * String or a ByteString. A present URL overwrites this builder's value, and an absent
             * one leaves it as is.
             */
            public Builder mergeFrom(UrlMessage other) {
                if (other == UrlMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUrl()) {
                    this.bitField0 |= 1;
                    this.url_ = other.url_;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, including a partial message attached to a parse
             * exception, before any exception propagates to the caller.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UrlMessage parsedMessage = null;
                try {
                    parsedMessage = UrlMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UrlMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with two independent optional fields: an int32 total as field 1 and a float progress
     * as field 2, each with its own has-bit.
     */
    public static final class ProgressMessage extends GeneratedMessageLite implements ProgressMessageOrBuilder {
        public static Parser<ProgressMessage> PARSER = new AbstractParser<ProgressMessage>() {
            public ProgressMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ProgressMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final ProgressMessage defaultInstance = new ProgressMessage(true);
        /**
         * Bit 0 (value 1) marks total as present and bit 1 (value 2) marks progress. For example,
         * a value of 3 means both fields are present.
         */
        private int bitField0;
        private int total_;
        private float progress_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Same tag loop as the other message types, with two recognised tags. Fields can arrive in
         * any order, and a repeated field keeps its last value.
         */
        private ProgressMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                        // Tag 8 is field 1 with wire type 0 (varint), read as a signed 32-bit int.
                        case 8:
                            this.bitField0 |= 1;
                            this.total_ = input.readInt32();
                            break;
                        // Tag 21 is field 2 (2 << 3 = 16) ORed with wire type 5 (32-bit fixed),
                        // read as an IEEE float.
                        case 21:
                            this.bitField0 |= 2;
                            this.progress_ = input.readFloat();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private ProgressMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only the default instance is built this way. Both numeric fields already hold zero, and
         * initFields sets them again in the static block.
         */
        private ProgressMessage(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static ProgressMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads the rest of the stream as one ProgressMessage. No range check is applied to either
         * value.
         */
        public static ProgressMessage parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ProgressMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public ProgressMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<ProgressMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasTotal() {
            return (this.bitField0 & 1) == 1;
        }

        /**
         * Returns 0 when absent, so callers that need to tell a real zero from a missing total
         * must check hasTotal.
         */
        public int getTotal() {
            return this.total_;
        }

        public boolean hasProgress() {
            return (this.bitField0 & 2) == 2;
        }

        /**
         * Returns 0.0 when absent. Any float, including NaN or negative values, is passed through
         * exactly as received or set.
         */
        public float getProgress() {
            return this.progress_;
        }

        private void initFields() {
            this.total_ = 0;
            this.progress_ = 0.0F;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Emits field 1 before field 2 when both are present, regardless of the order in which
         * they were parsed or set.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeInt32(1, this.total_);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeFloat(2, this.progress_);
            }
        }

        /**
         * Example: total 100 and progress present gives (1 tag + 1 varint) + (1 tag + 4 fixed
         * bytes) = 7 bytes. total 200 needs a 2-byte varint, and a negative total takes a 10-byte
         * varint, so -1 alone costs 11 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.total_);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeFloatSize(2, this.progress_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable holder for total, progress and their two has-bits. Each setter marks its own
         * field present without affecting the other field.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ProgressMessage, Builder> implements ProgressMessageOrBuilder {
            private int bitField0;
            private int total_;
            private float progress_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                this.total_ = 0;
                // -2 clears bit 0 (total) and, on the next line, -3 clears bit 1 (progress),
                // leaving any other bits as they were.
                this.bitField0 &= -2;
                this.progress_ = 0.0F;
                this.bitField0 &= -3;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProgressMessage getDefaultInstanceForType() {
                return ProgressMessage.getDefaultInstance();
            }

            public ProgressMessage build() {
                ProgressMessage result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Rebuilds the has-bits one field at a time. For example, builder bits 2 (only
             * progress set) give to_bitField0 = 0 from the first test and then 2 after the OR, so
             * the message reports hasTotal false and hasProgress true.
             */
            public ProgressMessage buildPartial() {
                ProgressMessage result = new ProgressMessage((GeneratedMessageLite.Builder) this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = (from_bitField0 & 1) != 1 ? 0 : 1;
                result.total_ = this.total_;
                if ((from_bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.progress_ = this.progress_;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Merges field by field. For example, if other carries only progress 0.5, this
             * builder's total and its has-bit remain as they were.
             */
            public Builder mergeFrom(ProgressMessage other) {
                if (other == ProgressMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (other.hasProgress()) {
                    setProgress(other.getProgress());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Any fields decoded before a parse failure are merged in the finally block, so the
             * builder may reflect partial input when the exception reaches the caller.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ProgressMessage parsedMessage = null;
                try {
                    parsedMessage = ProgressMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProgressMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Accepts any int, including negatives, which getSerializedSize encodes as 10-byte
             * varints.
             */
            public Builder setTotal(int value) {
                this.bitField0 |= 1;
                this.total_ = value;
                return this;
            }

            /**
             * Stores the float unchanged with no range check, then marks bit 1 present.
             */
            public Builder setProgress(float value) {
                this.bitField0 |= 2;
                this.progress_ = value;
                return this;
            }
        }
    }

    /**
     * Message with no fields. Any tag in its input is skipped and discarded, and it always
     * serializes to zero bytes, so its encoded form is the same as that of the other field-less
     * event types.
     */
    public static final class DestroyEvent extends GeneratedMessageLite implements DestroyEventOrBuilder {
        public static Parser<DestroyEvent> PARSER = new AbstractParser<DestroyEvent>() {
            public DestroyEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DestroyEvent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Empty default instance. Since the type has no fields, every DestroyEvent serializes to
         * the same zero-byte output.
         */
        private static final DestroyEvent defaultInstance = new DestroyEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Consumes the input until end of data or an end-group tag, skipping every field because
         * no tag is recognised.
         */
        private DestroyEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // With no case other than 0, every non-zero tag falls to default and is
                    // skipped, so parsing only checks that the input is well-formed.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private DestroyEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private DestroyEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static DestroyEvent getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Unlike the three field-carrying types, no static parseFrom is declared here, so parsing
         * from bytes goes through PARSER directly.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(DestroyEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public DestroyEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<DestroyEvent> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Writes nothing. The getSerializedSize call only caches the value 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
        }

        /**
         * Always returns 0 and caches it on first call, so an empty stream and a DestroyEvent
         * encode identically.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DestroyEvent, Builder> implements DestroyEventOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public DestroyEvent getDefaultInstanceForType() {
                return DestroyEvent.getDefaultInstance();
            }

            public DestroyEvent build() {
                DestroyEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Returns a new instance on each call, even though every instance carries the same
             * (empty) content.
             */
            public DestroyEvent buildPartial() {
                return new DestroyEvent((GeneratedMessageLite.Builder) this);
            }

            /**
             * Both branches return this, because there is no field to copy from another instance.
             */
            public Builder mergeFrom(DestroyEvent other) {
                if (other == DestroyEvent.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merging a parsed DestroyEvent changes nothing in the builder. The call's effects are
             * that the input is consumed and any parse exception is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DestroyEvent parsedMessage = null;
                try {
                    parsedMessage = DestroyEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DestroyEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Field-less message structured like DestroyEvent. Its zero-byte encoding cannot be told apart
     * from the other empty events, so the receiving side must know which type to parse from
     * context.
     */
    public static final class PauseEvent extends GeneratedMessageLite implements PauseEventOrBuilder {
        public static Parser<PauseEvent> PARSER = new AbstractParser<PauseEvent>() {
            public PauseEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PauseEvent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final PauseEvent defaultInstance = new PauseEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Skips every tag until end of input or an end-group tag, and keeps no data from the
         * stream.
         */
        private PauseEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private PauseEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private PauseEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static PauseEvent getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(PauseEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public PauseEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<PauseEvent> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Emits no bytes; the call below only fills the size cache with 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
        }

        /**
         * The size is fixed at 0 because the type declares no fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PauseEvent, Builder> implements PauseEventOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PauseEvent getDefaultInstanceForType() {
                return PauseEvent.getDefaultInstance();
            }

            public PauseEvent build() {
                PauseEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Each build returns a fresh, empty PauseEvent.
             */
            public PauseEvent buildPartial() {
                return new PauseEvent((GeneratedMessageLite.Builder) this);
            }

            /**
             * Nothing to merge, so this returns this whether or not other is the default instance.
             */
            public Builder mergeFrom(PauseEvent other) {
                if (other == PauseEvent.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Consumes the input and rethrows any parse error. A parsed or partial PauseEvent adds
             * nothing to the builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PauseEvent parsedMessage = null;
                try {
                    parsedMessage = PauseEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PauseEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Field-less message with the same structure as PauseEvent. Its bytes are always empty, so the
     * type alone carries the meaning.
     */
    public static final class ResumeEvent extends GeneratedMessageLite implements ResumeEventOrBuilder {
        public static Parser<ResumeEvent> PARSER = new AbstractParser<ResumeEvent>() {
            public ResumeEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResumeEvent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final ResumeEvent defaultInstance = new ResumeEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Reads and discards every field, ending at end of input or an end-group tag.
         */
        private ResumeEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private ResumeEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private ResumeEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static ResumeEvent getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ResumeEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public ResumeEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<ResumeEvent> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Produces no output, since there are no fields to write.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
        }

        /**
         * Fixed at 0 and memoized after the first call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ResumeEvent, Builder> implements ResumeEventOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ResumeEvent getDefaultInstanceForType() {
                return ResumeEvent.getDefaultInstance();
            }

            public ResumeEvent build() {
                ResumeEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Returns a new ResumeEvent with no state copied from this builder, since the builder
             * holds none.
             */
            public ResumeEvent buildPartial() {
                return new ResumeEvent((GeneratedMessageLite.Builder) this);
            }

            /**
             * Returns this in both branches, because the type has no fields to merge.
             */
            public Builder mergeFrom(ResumeEvent other) {
                if (other == ResumeEvent.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Consumes the input and rethrows any parse error. A partial ResumeEvent merged in the
             * finally block changes nothing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ResumeEvent parsedMessage = null;
                try {
                    parsedMessage = ResumeEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResumeEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Another field-less message type, identical in structure and encoding to StartEvent and the
     * other empty events.
     */
    public static final class FinishEvent extends GeneratedMessageLite implements FinishEventOrBuilder {
        public static Parser<FinishEvent> PARSER = new AbstractParser<FinishEvent>() {
            public FinishEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FinishEvent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final FinishEvent defaultInstance = new FinishEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Every tag is skipped, so any bytes sent with this message are accepted and dropped.
         */
        private FinishEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private FinishEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private FinishEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static FinishEvent getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(FinishEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public FinishEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<FinishEvent> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * Writes nothing for any FinishEvent.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
        }

        /**
         * Always 0, cached in memoizedSerializedSize on the first call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FinishEvent, Builder> implements FinishEventOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FinishEvent getDefaultInstanceForType() {
                return FinishEvent.getDefaultInstance();
            }

            public FinishEvent build() {
                FinishEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Creates a new, empty FinishEvent; there is no builder state to copy.
             */
            public FinishEvent buildPartial() {
                return new FinishEvent((GeneratedMessageLite.Builder) this);
            }

            /**
             * No fields to copy, so merging never changes the builder.
             */
            public Builder mergeFrom(FinishEvent other) {
                if (other == FinishEvent.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Used only for its effects on the stream and for exception propagation, since a
             * parsed FinishEvent contributes no data.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FinishEvent parsedMessage = null;
                try {
                    parsedMessage = FinishEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FinishEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Field-less message, laid out like the other four empty event types. It encodes to zero bytes
     * and decodes from any well-formed input.
     */
    public static final class StartEvent extends GeneratedMessageLite implements StartEventOrBuilder {
        public static Parser<StartEvent> PARSER = new AbstractParser<StartEvent>() {
            public StartEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StartEvent(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final StartEvent defaultInstance = new StartEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Accepts any well-formed input by skipping every field until end of data or an end-group
         * tag.
         */
        private StartEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (input.skipField(tag)) {
                                continue;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        private StartEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private StartEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static StartEvent getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(StartEvent prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public StartEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<StartEvent> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        /**
         * With no required fields, the first call caches 1 and every call returns true, so
         * Builder.build never throws.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                isInitialized = (byte) 1;
                this.memoizedIsInitialized = (byte) 1;
            }
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }

        /**
         * No bytes are emitted; the only effect is caching a size of 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
        }

        /**
         * Constant 0, cached so later calls return immediately.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartEvent, Builder> implements StartEventOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StartEvent getDefaultInstanceForType() {
                return StartEvent.getDefaultInstance();
            }

            public StartEvent build() {
                StartEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Returns a new, empty StartEvent on each call.
             */
            public StartEvent buildPartial() {
                return new StartEvent((GeneratedMessageLite.Builder) this);
            }

            /**
             * Returns this in both branches, because there is nothing to copy.
             */
            public Builder mergeFrom(StartEvent other) {
                if (other == StartEvent.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, the unfinished StartEvent is merged (a no-op) and the exception is
             * rethrown to the caller.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StartEvent parsedMessage = null;
                try {
                    parsedMessage = StartEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StartEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }
}
