/*
 * Defines protocol-buffer lite message types. One message holds a single required string. One
 * describes a dialog with six optional strings and an enum. One holds a twelve-field tip record,
 * and three wrapper messages each carry that record as field 1. Every message type pairs an
 * immutable message with a mutable builder. Parsing enters through a static PARSER that calls a
 * private stream constructor, and building copies builder fields into a new message in
 * buildUnchecked. Presence is tracked per object in bitField0, with bit n-1 standing for field n,
 * and only fields whose bit is set are sized and written. String fields hold either a String or a
 * ByteString and convert lazily, and sizes and initialization checks are memoized with -1 meaning
 * not yet computed.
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
 * Holds no state or behaviour of its own; every type the program uses from here is a static nested
 * interface, message, builder or enum.
 */
public final class WebUiProto {

    /**
     * Each of these interfaces adds nothing to MessageLiteOrBuilder. Both a message and its
     * builder implement the matching interface, so code typed against it accepts either.
     */
    public interface TextMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface WShowDialogOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface NavbarTipInfoEventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface NavbarTipInfoRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface NavbarTipInfoResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface NavbarTipInfoProtoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }


    /**
     * Message with one string field numbered 1. It is the only type here whose isInitialized can
     * return false: without that field, build and AbstractParser.parseFrom reject it.
     */
    public static final class TextMessage extends GeneratedMessageLite implements TextMessageOrBuilder {
        private static final long serialVersionUID = 0;
        /**
         * Every parse, including the builder's mergeFrom, goes through this parser into the
         * private stream constructor. parsePartialFrom does not check required fields, so a
         * message lacking text can come back from it.
         */
        public static Parser<TextMessage> PARSER = new AbstractParser<TextMessage>() {

            @Override
            public TextMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TextMessage(input, extensionRegistry);
            }
        };
        /**
         * The boolean constructor skips initFields and leaves text null. The static block below
         * fills the defaults in, so getText on the default instance returns "" rather than failing
         * on a null cast.
         */
        private static final TextMessage DEFAULT_INSTANCE = new TextMessage(true);
        /**
         * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached getSerializedSize result, where -1 means not yet computed. Within this class it
         * is only written by the constructors and by getSerializedSize.
         */
        private int memoizedSerializedSize;
        /**
         * Presence bits for this message. Bit 0x1 is set when field 1 was parsed or copied from a
         * builder that had it. This bit, not the string value, decides hasText and whether the
         * field is written.
         */
        private int bitField0;
        /**
         * Holds a String or a ByteString. Parsing stores raw bytes, while the getters convert in
         * either direction and store the converted form back here.
         */
        private Object text;

        static {
            TextMessage.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Used only by buildUnchecked, which assigns text and bitField0 right after this returns.
         * Both caches start at -1 so they are computed from the copied fields.
         */
        private TextMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private TextMessage(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static TextMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TextMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses a message by reading tags until the end of input. Each tag is (field number << 3)
         * | wire type, so 10 = (1 << 3) | 2 is field 1 sent length-delimited. initFields runs
         * first so that a missing field reads as "" instead of null.
         */
        private TextMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    // CodedInputStream.readTag returns 0 once the input is exhausted, which is how
                    // case 0 ends the loop on a normal finish.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            // If field 1 occurs more than once, each occurrence overwrites text,
                            // so the last one wins.
                            this.bitField0 |= 0x1;
                            // Keeps the raw bytes. UTF-8 decoding is deferred to getText, so
                            // parsing never fails on invalid text.
                            this.text = input.readBytes();
                            break;
                        }
                        default: {
                            // Tags for any other field number, or field 1 with another wire type,
                            // are skipped and not kept anywhere, so re-serializing drops them.
                            // skipField returns false on an end-group tag, which ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that a builder's mergeFrom can recover the
                // fields read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                // Non-protocol I/O failures are rethrown as InvalidProtocolBufferException,
                // keeping the message text, so callers handle a single exception type carrying the
                // partial message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and failure alike, so even a partial message handed out through
                // the exception has had makeExtensionsImmutable applied.
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<TextMessage> getParserForType() {
            return TextMessage.PARSER;
        }

        /**
         * Tells an explicitly sent empty string apart from an absent field; getText returns "" in
         * both cases.
         */
        public boolean hasText() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Decodes on first use. When the field holds bytes, they are decoded as UTF-8 and the
         * String replaces them only if the bytes are valid UTF-8. For a single byte 0xFF, the
         * result contains a replacement character, the ByteString stays, and each later call
         * decodes again.
         */
        public String getText() {
            Object ref = this.text;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            // Keeping invalid bytes as a ByteString means getTextBytes and writeTo still emit
            // exactly the bytes that were received, rather than re-encoding the replacement
            // characters.
            if (bs.isValidUtf8()) {
                this.text = s;
            }
            return s;
        }

        /**
         * Encodes a String field to UTF-8 and stores the ByteString back, so getSerializedSize and
         * writeTo, which both call this, encode only once. Alternating getText and getTextBytes
         * can flip the stored form back and forth, but the value is the same.
         */
        public ByteString getTextBytes() {
            Object ref = this.text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.text = b;
                return b;
            }
            return (ByteString)ref;
        }

        /**
         * Defaults used before parsing. It sets only the value and leaves the presence bit clear.
         */
        private void initFields() {
            this.text = "";
        }

        /**
         * Computes the required-field check once and caches it. Because the message is not changed
         * after it is built or parsed, the cached answer stays correct.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // the text field is required
            if (!this.hasText()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 as tag, length and bytes when present, and nothing otherwise.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The returned size is discarded. The call fills memoizedSerializedSize and, through
            // getTextBytes, leaves text stored as a ByteString that the write below reuses.
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeBytes(1, this.getTextBytes());
            }
        }

        /**
         * Returns the encoded length. For text "hi" with the bit set: 1 tag byte, 1 length byte
         * and 2 data bytes give 4. An absent field contributes 0, so an empty message has size 0.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, this.getTextBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization whatever GeneratedMessageLite.writeReplace supplies, rather
         * than serializing these fields directly.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads the whole stream as one message. AbstractParser.parseFrom also checks
         * isInitialized, so a stream without field 1 fails with InvalidProtocolBufferException
         * here, even though parsePartialFrom would accept it.
         */
        public static TextMessage parseFrom(InputStream input) throws IOException {
            return TextMessage.PARSER.parseFrom(input);
        }

        public static TextMessageBuilder newBuilder() {
            return TextMessageBuilder.create();
        }

        public TextMessageBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Starts a fresh builder and merges the prototype into it, so only the prototype's present
         * fields are copied. The default instance yields an empty builder.
         */
        public static TextMessageBuilder newBuilderFrom(TextMessage prototype) {
            return newBuilder().mergeFromTextMessage(prototype);
        }

        /**
         * Used by toBuilder. The returned builder is independent of this message; later builder
         * changes do not touch it.
         */
        public TextMessageBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable counterpart of TextMessage with its own presence bit. Within this class text
         * reaches the builder through mergeFromTextMessage, including after a stream parse.
         */
        public static final class TextMessageBuilder extends GeneratedMessageLite.Builder implements TextMessageOrBuilder {
            private int bitField0;
            private Object text;

            /**
             * build enforces the required text field through buildChecked, while buildPartial
             * skips the check and can return a message whose hasText is false.
             */
            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            /**
             * Casts the argument. Passing any other message type throws ClassCastException instead
             * of merging.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromTextMessage((TextMessage)prototype);
            }

            /**
             * Starts with text "" and no presence bit, matching an empty message.
             */
            private TextMessageBuilder() {
                this.text = "";
                this.maybeForceBuilderInitialization();
            }

            private static TextMessageBuilder create() {
                return new TextMessageBuilder();
            }

            /**
             * ANDing with 0xFFFFFFFE clears only bit 0x1. The value is reset to "" as well, so a
             * later buildPartial yields the same content as the default instance.
             */
            @Override
            public TextMessageBuilder clear() {
                super.clear();
                this.text = "";
                this.bitField0 &= 0xFFFFFFFE;
                return this;
            }

            /**
             * Builds a partial message and merges it into a new builder. The copy therefore
             * carries only present fields, and shares the same String or ByteString object as the
             * original.
             */
            @Override
            public TextMessageBuilder clone() {
                return create().mergeFromTextMessage(this.buildUnchecked());
            }

            @Override
            public TextMessage getDefaultInstanceForType() {
                return TextMessage.getDefaultInstance();
            }

            /**
             * Fails with the library's uninitialized-message exception when text is absent. For
             * example, newBuilder().build() throws, while newBuilder().buildPartial() returns a
             * message with getText() "" and hasText() false.
             */
            public TextMessage buildChecked() {
                TextMessage result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies presence bits one by one into a fresh mask and assigns field references
             * directly. The builder stays usable afterwards, because later builder changes replace
             * references instead of editing the shared objects.
             */
            public TextMessage buildUnchecked() {
                TextMessage result = new TextMessage(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                // Copied even when absent, so the result holds the builder's current value, ""
                // after clear.
                result.text = this.text;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * The identity check skips the default instance, which has no bits set and would
             * change nothing. Otherwise a present text overwrites the builder's, and an absent one
             * leaves it alone.
             */
            public TextMessageBuilder mergeFromTextMessage(TextMessage other) {
                if (other == TextMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    this.bitField0 |= 0x1;
                    // Copies the stored representation as is, String or ByteString, without
                    // decoding.
                    this.text = other.text;
                }
                return this;
            }

            /**
             * Parses a full message from the stream, then merges it field by field into this
             * builder. The parsed fields override existing ones, and fields absent from the stream
             * keep their builder values.
             */
            @Override
            public TextMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TextMessage parsedMessage = null;
                try {
                    parsedMessage = TextMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    // The exception carries the partial message attached by the stream
                    // constructor. Recording it here lets the finally block merge the fields read
                    // before the failure before the exception propagates.
                    parsedMessage = (TextMessage)e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    // Runs on both paths. The null check covers a failure that produced no
                    // message.
                    if (parsedMessage != null) {
                        this.mergeFromTextMessage(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasText() {
                return (this.bitField0 & 0x1) == 0x1;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Mirrors the message's required-field rule directly from the builder's bit, with no
             * caching because the builder changes.
             */
            @Override
            public final boolean isInitialized() {
                return this.hasText();
            }

        }

    }

    /**
     * Dialog description with six optional strings in fields 1 to 6 and an enum in field 7. No
     * field is required, so isInitialized is always true and build never rejects it.
     */
    public static final class WShowDialog extends GeneratedMessageLite implements WShowDialogOrBuilder {
        private static final long serialVersionUID = 0;
        public static Parser<WShowDialog> PARSER = new AbstractParser<WShowDialog>() {

            @Override
            public WShowDialog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WShowDialog(input, extensionRegistry);
            }
        };
        private static final WShowDialog DEFAULT_INSTANCE = new WShowDialog(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Bit layout follows field order: 0x1 title, 0x2 message, 0x4 confirmText, 0x8 cancelText,
         * 0x10 imageUrl, 0x20 linkUrl, 0x40 dialogType.
         */
        private int bitField0;
        private Object title;
        private Object message;
        private Object confirmText;
        private Object cancelText;
        private Object imageUrl;
        private Object linkUrl;
        /**
         * Never null after initFields. It is DEFAULT until a known enum number is parsed or copied
         * in.
         */
        private DialogType dialogType;

        static {
            WShowDialog.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        private WShowDialog(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private WShowDialog(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static WShowDialog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public WShowDialog defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same loop as TextMessage's parser. Tags 10, 18, 26, 34, 42 and 50 are fields 1 to 6
         * length-delimited (for example 34 = (4 << 3) | 2), and 56 = (7 << 3) | 0 is field 7 as a
         * varint.
         */
        private WShowDialog(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            this.bitField0 |= 0x1;
                            this.title = input.readBytes();
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 0x2;
                            this.message = input.readBytes();
                            break;
                        }
                        case 26: {
                            this.bitField0 |= 0x4;
                            this.confirmText = input.readBytes();
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 0x8;
                            this.cancelText = input.readBytes();
                            break;
                        }
                        case 42: {
                            this.bitField0 |= 0x10;
                            this.imageUrl = input.readBytes();
                            break;
                        }
                        case 50: {
                            this.bitField0 |= 0x20;
                            this.linkUrl = input.readBytes();
                            break;
                        }
                        case 56: {
                            // Reads the raw number first and maps it through DialogType.valueOf.
                            // Only 0 and 1 map to a constant.
                            int rawValue = input.readEnum();
                            DialogType value = DialogType.valueOf(rawValue);
                            // An unknown number, say 5, maps to null. In that case the field keeps
                            // its previous value, its bit is left alone, and the 5 is stored
                            // nowhere, so writing the message again does not reproduce it.
                            if (value != null) {
                                this.bitField0 |= 0x40;
                                this.dialogType = value;
                            }
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<WShowDialog> getParserForType() {
            return WShowDialog.PARSER;
        }

        public boolean hasTitle() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Same lazy decode and cache-if-valid rule as TextMessage.getText. An absent title returns
         * "", so check hasTitle to tell absence from an empty string.
         */
        public String getTitle() {
            Object ref = this.title;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title = s;
            }
            return s;
        }

        /**
         * Encodes and stores back the UTF-8 form; both getSerializedSize and writeTo go through
         * it.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.title = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasMessage() {
            return (this.bitField0 & 0x2) == 0x2;
        }

        /**
         * Lazy decode for field 2. Invalid UTF-8 stays stored as bytes and is decoded again on
         * each call.
         */
        public String getMessage() {
            Object ref = this.message;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.message = s;
            }
            return s;
        }

        /**
         * Returns the stored bytes unchanged when the field came from parsing, so the original
         * encoding is preserved for writing.
         */
        public ByteString getMessageBytes() {
            Object ref = this.message;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.message = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasConfirmText() {
            return (this.bitField0 & 0x4) == 0x4;
        }

        /**
         * Field 3. It returns "" when absent, and bit 0x4 records whether it was sent.
         */
        public String getConfirmText() {
            Object ref = this.confirmText;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.confirmText = s;
            }
            return s;
        }

        /**
         * Converting to a ByteString here means a message read through getConfirmText and then
         * written encodes the String only once.
         */
        public ByteString getConfirmTextBytes() {
            Object ref = this.confirmText;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.confirmText = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasCancelText() {
            return (this.bitField0 & 0x8) == 0x8;
        }

        /**
         * Field 4 uses the same lazy decode; "" when absent.
         */
        public String getCancelText() {
            Object ref = this.cancelText;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cancelText = s;
            }
            return s;
        }

        /**
         * Stores back the encoded form of field 4.
         */
        public ByteString getCancelTextBytes() {
            Object ref = this.cancelText;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.cancelText = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasImageUrl() {
            return (this.bitField0 & 0x10) == 0x10;
        }

        /**
         * Field 5. No URL parsing or validation is done; the value is an arbitrary string.
         */
        public String getImageUrl() {
            Object ref = this.imageUrl;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.imageUrl = s;
            }
            return s;
        }

        /**
         * Stores back the encoded form of field 5.
         */
        public ByteString getImageUrlBytes() {
            Object ref = this.imageUrl;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.imageUrl = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasLinkUrl() {
            return (this.bitField0 & 0x20) == 0x20;
        }

        /**
         * Field 6 is a plain string with no URL checks, decoded lazily like the others.
         */
        public String getLinkUrl() {
            Object ref = this.linkUrl;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.linkUrl = s;
            }
            return s;
        }

        /**
         * Stores back the encoded form of field 6.
         */
        public ByteString getLinkUrlBytes() {
            Object ref = this.linkUrl;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.linkUrl = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasDialogType() {
            return (this.bitField0 & 0x40) == 0x40;
        }

        /**
         * Returns DEFAULT both when the field is absent and when DEFAULT was sent explicitly;
         * hasDialogType distinguishes the two.
         */
        public DialogType getDialogType() {
            return this.dialogType;
        }

        /**
         * Sets every field to its default without touching bitField0, so none count as present and
         * none are written.
         */
        private void initFields() {
            this.title = "";
            this.message = "";
            this.confirmText = "";
            this.cancelText = "";
            this.imageUrl = "";
            this.linkUrl = "";
            this.dialogType = DialogType.DEFAULT;
        }

        /**
         * With no required fields, the first call stores 1 and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in ascending field-number order, strings as length-delimited bytes
         * and the enum as its number.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeBytes(1, this.getTitleBytes());
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                output.writeBytes(2, this.getMessageBytes());
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                output.writeBytes(3, this.getConfirmTextBytes());
            }
            if ((this.bitField0 & 0x8) == 0x8) {
                output.writeBytes(4, this.getCancelTextBytes());
            }
            if ((this.bitField0 & 0x10) == 0x10) {
                output.writeBytes(5, this.getImageUrlBytes());
            }
            if ((this.bitField0 & 0x20) == 0x20) {
                output.writeBytes(6, this.getLinkUrlBytes());
            }
            if ((this.bitField0 & 0x40) == 0x40) {
                // Writes getNumber() (0 or 1), not the ordinal, which keeps the wire value tied to
                // the declared number.
                output.writeEnum(7, this.dialogType.getNumber());
            }
        }

        /**
         * Sums sizes of present fields only. For example, title "ok" adds 1 + 1 + 2 = 4 and
         * dialogType PERMISSION adds 1 tag byte + 1 varint byte = 2, giving 6; the result is
         * cached.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, this.getTitleBytes());
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, this.getMessageBytes());
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, this.getConfirmTextBytes());
            }
            if ((this.bitField0 & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4, this.getCancelTextBytes());
            }
            if ((this.bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.computeBytesSize(5, this.getImageUrlBytes());
            }
            if ((this.bitField0 & 0x20) == 0x20) {
                size += CodedOutputStream.computeBytesSize(6, this.getLinkUrlBytes());
            }
            if ((this.bitField0 & 0x40) == 0x40) {
                size += CodedOutputStream.computeEnumSize(7, this.dialogType.getNumber());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WShowDialog parseFrom(InputStream input) throws IOException {
            return WShowDialog.PARSER.parseFrom(input);
        }

        public static WShowDialogBuilder newBuilder() {
            return WShowDialogBuilder.create();
        }

        public WShowDialogBuilder createBuilder() {
            return newBuilder();
        }

        public static WShowDialogBuilder newBuilderFrom(WShowDialog prototype) {
            return newBuilder().mergeFromDialog(prototype);
        }

        public WShowDialogBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Wire enum for field 7. Each constant's second constructor argument is its wire number;
         * the first is accepted but not stored.
         */
        public enum DialogType implements Internal.EnumLite {
            DEFAULT(0, 0),
            PERMISSION(1, 1);

            public static final int DEFAULT_VALUE = 0;
            public static final int PERMISSION_VALUE = 1;
            private static Internal.EnumLiteMap<DialogType> internalValueMap;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps a wire number to a constant and returns null for anything else. The parser
             * relies on that null to drop unknown numbers.
             */
            public static DialogType valueOf(int value) {
                switch (value) {
                    case 0: {
                        return DialogType.DEFAULT;
                    }
                    case 1: {
                        return DialogType.PERMISSION;
                    }
                    default: {
                        return null;
                    }
                }
            }

            /**
             * Exposes number-to-constant lookup for protobuf library code through the EnumLiteMap
             * interface.
             */
            public static Internal.EnumLiteMap<DialogType> internalGetValueMap() {
                return DialogType.internalValueMap;
            }

            static {
                // The map delegates to valueOf, so both lookups agree, including null for unknown
                // numbers.
                internalValueMap = new Internal.EnumLiteMap<DialogType>() {

                    @Override
                    public DialogType findValueByNumber(int number) {
                        return DialogType.valueOf(number);
                    }
                };
            }

            /**
             * Only value is kept; index has no effect on getNumber or valueOf.
             */
            DialogType(int index, int value) {
                this.value = value;
            }
        }

        /**
         * Mutable counterpart of WShowDialog. Within this class strings enter only through
         * mergeFromDialog, which a stream mergeFrom also ends in, while dialogType also has a
         * setter.
         */
        public static final class WShowDialogBuilder extends GeneratedMessageLite.Builder implements WShowDialogOrBuilder {
            private int bitField0;
            private Object title;
            private Object message;
            private Object confirmText;
            private Object cancelText;
            private Object imageUrl;
            private Object linkUrl;
            private DialogType dialogType;

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromDialog((WShowDialog) prototype);
            }

            /**
             * Starts from the same defaults as initFields, with no presence bits, so buildPartial
             * right away equals an empty dialog.
             */
            private WShowDialogBuilder() {
                this.title = "";
                this.message = "";
                this.confirmText = "";
                this.cancelText = "";
                this.imageUrl = "";
                this.linkUrl = "";
                this.dialogType = DialogType.DEFAULT;
                this.maybeForceBuilderInitialization();
            }

            private static WShowDialogBuilder create() {
                return new WShowDialogBuilder();
            }

            /**
             * Resets each field and clears its bit in turn. The masks are the complements of the
             * bits, for example 0xFFFFFFBF clears 0x40, so after clear no field is present.
             */
            @Override
            public WShowDialogBuilder clear() {
                super.clear();
                this.title = "";
                this.bitField0 &= 0xFFFFFFFE;
                this.message = "";
                this.bitField0 &= 0xFFFFFFFD;
                this.confirmText = "";
                this.bitField0 &= 0xFFFFFFFB;
                this.cancelText = "";
                this.bitField0 &= 0xFFFFFFF7;
                this.imageUrl = "";
                this.bitField0 &= 0xFFFFFFEF;
                this.linkUrl = "";
                this.bitField0 &= 0xFFFFFFDF;
                this.dialogType = DialogType.DEFAULT;
                this.bitField0 &= 0xFFFFFFBF;
                return this;
            }

            /**
             * Round-trips through buildUnchecked and a fresh builder. Only present fields carry
             * over, and values are shared by reference.
             */
            @Override
            public WShowDialogBuilder clone() {
                return create().mergeFromDialog(this.buildUnchecked());
            }

            @Override
            public WShowDialog getDefaultInstanceForType() {
                return WShowDialog.getDefaultInstance();
            }

            /**
             * Can never throw here, since isInitialized is always true for this type.
             */
            public WShowDialog buildChecked() {
                WShowDialog result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies presence bits 0x1 through 0x40 into a new mask and assigns all seven values
             * by reference, present or not.
             */
            public WShowDialog buildUnchecked() {
                WShowDialog result = new WShowDialog(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                result.title = this.title;
                if ((from_bitField0_ & 0x2) == 0x2) {
                    to_bitField0_ |= 0x2;
                }
                result.message = this.message;
                if ((from_bitField0_ & 0x4) == 0x4) {
                    to_bitField0_ |= 0x4;
                }
                result.confirmText = this.confirmText;
                if ((from_bitField0_ & 0x8) == 0x8) {
                    to_bitField0_ |= 0x8;
                }
                result.cancelText = this.cancelText;
                if ((from_bitField0_ & 0x10) == 0x10) {
                    to_bitField0_ |= 0x10;
                }
                result.imageUrl = this.imageUrl;
                if ((from_bitField0_ & 0x20) == 0x20) {
                    to_bitField0_ |= 0x20;
                }
                result.linkUrl = this.linkUrl;
                if ((from_bitField0_ & 0x40) == 0x40) {
                    to_bitField0_ |= 0x40;
                }
                result.dialogType = this.dialogType;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Field by field, a present value in other overrides the builder's, while absent ones
             * leave it unchanged. Strings are copied in their stored form, and the enum goes
             * through setDialogType, whose null check passes because a present field holds a
             * constant.
             */
            public WShowDialogBuilder mergeFromDialog(WShowDialog other) {
                if (other == WShowDialog.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTitle()) {
                    this.bitField0 |= 0x1;
                    this.title = other.title;
                }
                if (other.hasMessage()) {
                    this.bitField0 |= 0x2;
                    this.message = other.message;
                }
                if (other.hasConfirmText()) {
                    this.bitField0 |= 0x4;
                    this.confirmText = other.confirmText;
                }
                if (other.hasCancelText()) {
                    this.bitField0 |= 0x8;
                    this.cancelText = other.cancelText;
                }
                if (other.hasImageUrl()) {
                    this.bitField0 |= 0x10;
                    this.imageUrl = other.imageUrl;
                }
                if (other.hasLinkUrl()) {
                    this.bitField0 |= 0x20;
                    this.linkUrl = other.linkUrl;
                }
                if (other.hasDialogType()) {
                    this.setDialogType(other.getDialogType());
                }
                return this;
            }

            /**
             * Same partial-merge-then-rethrow flow as TextMessageBuilder.mergeFrom, using
             * WShowDialog's parser.
             */
            @Override
            public WShowDialogBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WShowDialog parsedMessage = null;
                try {
                    parsedMessage = WShowDialog.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WShowDialog) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFromDialog(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Rejects null with NullPointerException before touching state, so the bit is never
             * set without a value.
             */
            public WShowDialogBuilder setDialogType(DialogType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x40;
                this.dialogType = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * No required fields, so a builder is always buildable.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Wrapper whose only field, number 1, is an embedded tip record. It shares its layout and
     * behaviour with the request and response wrappers below.
     */
    public static final class NavbarTipInfoEvent extends GeneratedMessageLite implements NavbarTipInfoEventOrBuilder {
        private static final long serialVersionUID = 0;
        public static Parser<NavbarTipInfoEvent> PARSER = new AbstractParser<NavbarTipInfoEvent>() {

            @Override
            public NavbarTipInfoEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NavbarTipInfoEvent(input, extensionRegistry);
            }
        };
        private static final NavbarTipInfoEvent DEFAULT_INSTANCE = new NavbarTipInfoEvent(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0;
        /**
         * Never null after initFields: it points at the tip record's shared default instance until
         * field 1 is read or merged.
         */
        private NavbarTipInfoProto tipInfo;

        static {
            NavbarTipInfoEvent.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        private NavbarTipInfoEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private NavbarTipInfoEvent(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static NavbarTipInfoEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public NavbarTipInfoEvent defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses the wrapper. Tag 10 = (1 << 3) | 2 is the embedded record. Repeated occurrences
         * are merged, not replaced, following protobuf's rule for embedded messages.
         */
        private NavbarTipInfoEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            // A builder is made only when field 1 was already seen. On the first
                            // occurrence the parsed record is stored directly.
                            NavbarTipInfoProto.NavbarTipInfoProtoBuilder subBuilder = null;
                            if ((this.bitField0 & 0x1) == 0x1) {
                                subBuilder = this.tipInfo.toBuilderCopy();
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // with the record's parser, limiting the nested read to its own bytes.
                            this.tipInfo = input.readMessage(NavbarTipInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Merges the new occurrence over a copy of the earlier one. For
                                // example, a first record with title "A" and a second with content
                                // "B" give title "A" and content "B", while a second title "C"
                                // would replace "A".
                                subBuilder.mergeFromTipInfo(this.tipInfo);
                                this.tipInfo = subBuilder.buildUnchecked();
                            }
                            this.bitField0 |= 0x1;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NavbarTipInfoEvent> getParserForType() {
            return NavbarTipInfoEvent.PARSER;
        }

        public boolean hasTipInfo() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Returns the shared default record, not null, when the field is absent; use hasTipInfo to
         * check.
         */
        public NavbarTipInfoProto getTipInfo() {
            return this.tipInfo;
        }

        private void initFields() {
            this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
        }

        /**
         * Always true: the wrapper has no required field, and the embedded record has none either.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * writeMessage emits tag 10, the record's size as a varint, then the record itself. The
         * size call above has already cached the nested size that this needs.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeMessage(1, this.tipInfo);
            }
        }

        /**
         * For a record holding only title "hi", the record is 4 bytes, so this wrapper is 1 tag
         * byte + 1 length byte + 4 = 6. An absent field gives 0.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeMessageSize(1, this.tipInfo);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static NavbarTipInfoEvent parseFrom(InputStream input) throws IOException {
            return NavbarTipInfoEvent.PARSER.parseFrom(input);
        }

        public static NavbarTipInfoEventBuilder newBuilder() {
            return NavbarTipInfoEventBuilder.create();
        }

        public NavbarTipInfoEventBuilder createBuilder() {
            return newBuilder();
        }

        public static NavbarTipInfoEventBuilder newBuilderFrom(NavbarTipInfoEvent prototype) {
            return newBuilder().mergeFromEvent(prototype);
        }

        public NavbarTipInfoEventBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable counterpart of the event wrapper. Its one field changes only through
         * mergeTipInfo, reached directly or via mergeFromEvent, and through clear.
         */
        public static final class NavbarTipInfoEventBuilder extends GeneratedMessageLite.Builder implements NavbarTipInfoEventOrBuilder {
            private int bitField0;
            private NavbarTipInfoProto tipInfo;

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromEvent((NavbarTipInfoEvent) prototype);
            }

            /**
             * Starts pointing at the record's default instance with no presence bit.
             */
            private NavbarTipInfoEventBuilder() {
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private static NavbarTipInfoEventBuilder create() {
                return new NavbarTipInfoEventBuilder();
            }

            /**
             * Resets the record to the default instance and clears bit 0x1, so mergeTipInfo
             * afterwards takes its replace path.
             */
            @Override
            public NavbarTipInfoEventBuilder clear() {
                super.clear();
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.bitField0 &= 0xFFFFFFFE;
                return this;
            }

            @Override
            public NavbarTipInfoEventBuilder clone() {
                return create().mergeFromEvent(this.buildUnchecked());
            }

            @Override
            public NavbarTipInfoEvent getDefaultInstanceForType() {
                return NavbarTipInfoEvent.getDefaultInstance();
            }

            public NavbarTipInfoEvent buildChecked() {
                NavbarTipInfoEvent result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The built wrapper shares the same record object as the builder. Records are not
             * changed after building, so the sharing is not visible to callers.
             */
            public NavbarTipInfoEvent buildUnchecked() {
                NavbarTipInfoEvent result = new NavbarTipInfoEvent(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                result.tipInfo = this.tipInfo;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Routes a present record through mergeTipInfo, so merging two wrappers merges their
             * records field by field instead of replacing one with the other.
             */
            public NavbarTipInfoEventBuilder mergeFromEvent(NavbarTipInfoEvent other) {
                if (other == NavbarTipInfoEvent.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTipInfo()) {
                    this.mergeTipInfo(other.getTipInfo());
                }
                return this;
            }

            @Override
            public NavbarTipInfoEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NavbarTipInfoEvent parsedMessage = null;
                try {
                    parsedMessage = NavbarTipInfoEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NavbarTipInfoEvent) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFromEvent(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Merges field by field when a non-default record is already present; otherwise it
             * stores value as is. Given a current record with title "A", merging one with priority
             * 3 yields title "A" and priority 3, while with bit 0x1 clear the incoming record is
             * simply stored.
             */
            public NavbarTipInfoEventBuilder mergeTipInfo(NavbarTipInfoProto value) {
                if ((this.bitField0 & 0x1) == 0x1 && this.tipInfo != NavbarTipInfoProto.getDefaultInstance()) {
                    // Builds through a fresh record builder, so the record previously held is left
                    // unchanged.
                    this.tipInfo = NavbarTipInfoProto.newBuilderFrom(this.tipInfo).mergeFromTipInfo(value).buildUnchecked();
                }
                else {
                    this.tipInfo = value;
                }
                this.bitField0 |= 0x1;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

    }

    /**
     * Request wrapper with the same single embedded tip record as field 1. Parsing, merging and
     * sizing work exactly as for the event wrapper; a separate type keeps requests distinct at
     * compile time.
     */
    public static final class NavbarTipInfoRequest extends GeneratedMessageLite implements NavbarTipInfoRequestOrBuilder {
        private static final long serialVersionUID = 0;
        public static Parser<NavbarTipInfoRequest> PARSER = new AbstractParser<NavbarTipInfoRequest>() {

            @Override
            public NavbarTipInfoRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NavbarTipInfoRequest(input, extensionRegistry);
            }
        };
        private static final NavbarTipInfoRequest DEFAULT_INSTANCE = new NavbarTipInfoRequest(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0;
        /**
         * Defaults to the record's shared default instance, so getTipInfo never returns null.
         */
        private NavbarTipInfoProto tipInfo;

        static {
            NavbarTipInfoRequest.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        private NavbarTipInfoRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private NavbarTipInfoRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static NavbarTipInfoRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public NavbarTipInfoRequest defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Tag 10 carries the record. A repeated field 1 is merged over the earlier occurrence
         * rather than replacing it; other tags are skipped and dropped.
         */
        private NavbarTipInfoRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            NavbarTipInfoProto.NavbarTipInfoProtoBuilder subBuilder = null;
                            if ((this.bitField0 & 0x1) == 0x1) {
                                // A copy of the earlier record, made only on a repeated
                                // occurrence, is what the new one merges over.
                                subBuilder = this.tipInfo.toBuilderCopy();
                            }
                            this.tipInfo = input.readMessage(NavbarTipInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // The merge gives later values precedence only for fields the
                                // later record actually sets.
                                subBuilder.mergeFromTipInfo(this.tipInfo);
                                this.tipInfo = subBuilder.buildUnchecked();
                            }
                            this.bitField0 |= 0x1;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NavbarTipInfoRequest> getParserForType() {
            return NavbarTipInfoRequest.PARSER;
        }

        public boolean hasTipInfo() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Shared default record when absent; a request with no record still answers field reads
         * with the record's defaults.
         */
        public NavbarTipInfoProto getTipInfo() {
            return this.tipInfo;
        }

        private void initFields() {
            this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the record length-prefixed under tag 10 only if bit 0x1 is set. An empty request
         * therefore serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeMessage(1, this.tipInfo);
            }
        }

        /**
         * Size is the nested record's size plus its tag byte and the varint length. For example, a
         * 130-byte record needs a 2-byte length, giving 133.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeMessageSize(1, this.tipInfo);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * AbstractParser.parseFrom checks isInitialized, which is always true for this wrapper, so
         * only malformed input fails here.
         */
        public static NavbarTipInfoRequest parseFrom(InputStream input) throws IOException {
            return NavbarTipInfoRequest.PARSER.parseFrom(input);
        }

        public static NavbarTipInfoRequestBuilder newBuilder() {
            return NavbarTipInfoRequestBuilder.create();
        }

        public NavbarTipInfoRequestBuilder createBuilder() {
            return newBuilder();
        }

        public static NavbarTipInfoRequestBuilder newBuilderFrom(NavbarTipInfoRequest prototype) {
            return newBuilder().mergeFromRequest(prototype);
        }

        public NavbarTipInfoRequestBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable request counterpart with the same one-field layout as the event builder.
         */
        public static final class NavbarTipInfoRequestBuilder extends GeneratedMessageLite.Builder implements NavbarTipInfoRequestOrBuilder {
            private int bitField0;
            private NavbarTipInfoProto tipInfo;

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromRequest((NavbarTipInfoRequest) prototype);
            }

            private NavbarTipInfoRequestBuilder() {
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private static NavbarTipInfoRequestBuilder create() {
                return new NavbarTipInfoRequestBuilder();
            }

            /**
             * Clearing puts the record back to the default instance, so the next mergeTipInfo
             * stores its argument directly.
             */
            @Override
            public NavbarTipInfoRequestBuilder clear() {
                super.clear();
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.bitField0 &= 0xFFFFFFFE;
                return this;
            }

            @Override
            public NavbarTipInfoRequestBuilder clone() {
                return create().mergeFromRequest(this.buildUnchecked());
            }

            @Override
            public NavbarTipInfoRequest getDefaultInstanceForType() {
                return NavbarTipInfoRequest.getDefaultInstance();
            }

            public NavbarTipInfoRequest buildChecked() {
                NavbarTipInfoRequest result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Shares the record reference with the builder and copies only bit 0x1.
             */
            public NavbarTipInfoRequest buildUnchecked() {
                NavbarTipInfoRequest result = new NavbarTipInfoRequest(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                result.tipInfo = this.tipInfo;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Skips the default instance and otherwise defers to mergeTipInfo for the nested
             * field.
             */
            public NavbarTipInfoRequestBuilder mergeFromRequest(NavbarTipInfoRequest other) {
                if (other == NavbarTipInfoRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTipInfo()) {
                    this.mergeTipInfo(other.getTipInfo());
                }
                return this;
            }

            /**
             * A failure partway through still merges whatever was read before the exception is
             * rethrown.
             */
            @Override
            public NavbarTipInfoRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NavbarTipInfoRequest parsedMessage = null;
                try {
                    parsedMessage = NavbarTipInfoRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NavbarTipInfoRequest) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFromRequest(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * When bit 0x1 is set but the record is still the default instance, value is stored
             * directly; merging into an empty record would give the same fields.
             */
            public NavbarTipInfoRequestBuilder mergeTipInfo(NavbarTipInfoProto value) {
                if ((this.bitField0 & 0x1) == 0x1 && this.tipInfo != NavbarTipInfoProto.getDefaultInstance()) {
                    this.tipInfo = NavbarTipInfoProto.newBuilderFrom(this.tipInfo).mergeFromTipInfo(value).buildUnchecked();
                }
                else {
                    this.tipInfo = value;
                }
                this.bitField0 |= 0x1;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

    }

    /**
     * Response wrapper, again a single embedded tip record in field 1, handled identically to the
     * request and event wrappers.
     */
    public static final class NavbarTipInfoResponse extends GeneratedMessageLite implements NavbarTipInfoResponseOrBuilder {
        private static final long serialVersionUID = 0;
        public static Parser<NavbarTipInfoResponse> PARSER = new AbstractParser<NavbarTipInfoResponse>() {

            @Override
            public NavbarTipInfoResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NavbarTipInfoResponse(input, extensionRegistry);
            }
        };
        private static final NavbarTipInfoResponse DEFAULT_INSTANCE = new NavbarTipInfoResponse(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0;
        /**
         * Starts as the shared default record, so getTipInfo on a response without field 1 returns
         * defaults instead of null.
         */
        private NavbarTipInfoProto tipInfo;

        static {
            NavbarTipInfoResponse.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        private NavbarTipInfoResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private NavbarTipInfoResponse(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static NavbarTipInfoResponse getDefaultInstance() {
            return NavbarTipInfoResponse.DEFAULT_INSTANCE;
        }

        public NavbarTipInfoResponse defaultInstance() {
            return NavbarTipInfoResponse.DEFAULT_INSTANCE;
        }

        /**
         * Reads tags until the end of input. Tag 10 parses an embedded record, merging it into any
         * earlier one, and everything else is skipped.
         */
        private NavbarTipInfoResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            NavbarTipInfoProto.NavbarTipInfoProtoBuilder subBuilder = null;
                            if ((this.bitField0 & 0x1) == 0x1) {
                                // A second field-1 occurrence in the same response is merged over
                                // a copy of the first.
                                subBuilder = this.tipInfo.toBuilderCopy();
                            }
                            this.tipInfo = input.readMessage(NavbarTipInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromTipInfo(this.tipInfo);
                                // buildUnchecked is used because the record has no required fields
                                // to check.
                                this.tipInfo = subBuilder.buildUnchecked();
                            }
                            this.bitField0 |= 0x1;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NavbarTipInfoResponse> getParserForType() {
            return NavbarTipInfoResponse.PARSER;
        }

        public boolean hasTipInfo() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Returns the stored record; callers must use hasTipInfo to tell an absent record from one
         * that was sent empty.
         */
        public NavbarTipInfoProto getTipInfo() {
            return this.tipInfo;
        }

        private void initFields() {
            this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes nothing for an absent record; otherwise it writes tag, length and the record's
         * own present fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeMessage(1, this.tipInfo);
            }
        }

        /**
         * Record size plus overhead. An empty but present record still costs 2 bytes: tag 10 and
         * length 0.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeMessageSize(1, this.tipInfo);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads the whole stream as one response; the initialization check cannot fail for this
         * type.
         */
        public static NavbarTipInfoResponse parseFrom(InputStream input) throws IOException {
            return NavbarTipInfoResponse.PARSER.parseFrom(input);
        }

        public static NavbarTipInfoResponseBuilder newBuilder() {
            return NavbarTipInfoResponseBuilder.create();
        }

        public NavbarTipInfoResponseBuilder createBuilder() {
            return newBuilder();
        }

        public static NavbarTipInfoResponseBuilder newBuilderFrom(NavbarTipInfoResponse prototype) {
            return newBuilder().mergeFromResponse(prototype);
        }

        public NavbarTipInfoResponseBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable response counterpart; the record changes only through mergeTipInfo and clear.
         */
        public static final class NavbarTipInfoResponseBuilder extends GeneratedMessageLite.Builder implements NavbarTipInfoResponseOrBuilder {
            private int bitField0;
            private NavbarTipInfoProto tipInfo;

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromResponse((NavbarTipInfoResponse) prototype);
            }

            private NavbarTipInfoResponseBuilder() {
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private static NavbarTipInfoResponseBuilder create() {
                return new NavbarTipInfoResponseBuilder();
            }

            @Override
            public NavbarTipInfoResponseBuilder clear() {
                super.clear();
                this.tipInfo = NavbarTipInfoProto.getDefaultInstance();
                this.bitField0 &= 0xFFFFFFFE;
                return this;
            }

            /**
             * The clone carries the record only if bit 0x1 was set, sharing the same record
             * object.
             */
            @Override
            public NavbarTipInfoResponseBuilder clone() {
                return create().mergeFromResponse(this.buildUnchecked());
            }

            @Override
            public NavbarTipInfoResponse getDefaultInstanceForType() {
                return NavbarTipInfoResponse.getDefaultInstance();
            }

            public NavbarTipInfoResponse buildChecked() {
                NavbarTipInfoResponse result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies bit 0x1 and the record reference into a new response.
             */
            public NavbarTipInfoResponse buildUnchecked() {
                NavbarTipInfoResponse result = new NavbarTipInfoResponse(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                result.tipInfo = this.tipInfo;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Merges a present record into the builder's through mergeTipInfo; an absent one
             * changes nothing.
             */
            public NavbarTipInfoResponseBuilder mergeFromResponse(NavbarTipInfoResponse other) {
                if (other == NavbarTipInfoResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTipInfo()) {
                    this.mergeTipInfo(other.getTipInfo());
                }
                return this;
            }

            /**
             * Same recovery flow as the other builders: the partial message is taken from the
             * exception and merged before rethrowing.
             */
            @Override
            public NavbarTipInfoResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NavbarTipInfoResponse parsedMessage = null;
                try {
                    parsedMessage = NavbarTipInfoResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NavbarTipInfoResponse) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFromResponse(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Chooses between a field-wise merge and a plain store based on bit 0x1 and whether
             * the current record is the shared default.
             */
            public NavbarTipInfoResponseBuilder mergeTipInfo(NavbarTipInfoProto value) {
                if ((this.bitField0 & 0x1) == 0x1 && this.tipInfo != NavbarTipInfoProto.getDefaultInstance()) {
                    this.tipInfo = NavbarTipInfoProto.newBuilderFrom(this.tipInfo).mergeFromTipInfo(value).buildUnchecked();
                }
                else {
                    this.tipInfo = value;
                }
                this.bitField0 |= 0x1;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

    }

    /**
     * Tip record with twelve optional fields: seven strings, two booleans, two int32 values and
     * one enum. It has no required field, and each field's bit follows its number, from 0x1 for
     * field 1 up to 0x800 for field 12.
     */
    public static final class NavbarTipInfoProto extends GeneratedMessageLite implements NavbarTipInfoProtoOrBuilder {
        private static final long serialVersionUID = 0;
        public static Parser<NavbarTipInfoProto> PARSER = new AbstractParser<NavbarTipInfoProto>() {

            @Override
            public NavbarTipInfoProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NavbarTipInfoProto(input, extensionRegistry);
            }
        };
        private static final NavbarTipInfoProto DEFAULT_INSTANCE = new NavbarTipInfoProto(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Presence mask: 0x1 title, 0x2 content, 0x4 actionText, 0x8 dismissible, 0x10 iconUrl,
         * 0x20 iconFormat, 0x40 durationSeconds, 0x80 linkUrl, 0x100 targetUrl, 0x200 priority,
         * 0x400 highlight, 0x800 trackingId.
         */
        private int bitField0;
        private Object title;
        private Object content;
        private Object actionText;
        private boolean dismissible;
        private Object iconUrl;
        private IconFormat iconFormat;
        private int durationSeconds;
        private Object linkUrl;
        private Object targetUrl;
        private int priority;
        private boolean highlight;
        private Object trackingId;

        static {
            NavbarTipInfoProto.DEFAULT_INSTANCE.initFields();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        private NavbarTipInfoProto(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private NavbarTipInfoProto(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static NavbarTipInfoProto getDefaultInstance() {
            return NavbarTipInfoProto.DEFAULT_INSTANCE;
        }

        public NavbarTipInfoProto defaultInstance() {
            return NavbarTipInfoProto.DEFAULT_INSTANCE;
        }

        /**
         * Field number and wire type decide each case. Length-delimited strings use tags 10, 18,
         * 26, 42, 66, 74 and 98 (98 = (12 << 3) | 2), and varints use 32, 48, 56, 80 and 88 (32 =
         * (4 << 3) | 0). A field sent with an unexpected wire type falls to default and is
         * dropped.
         */
        private NavbarTipInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            this.bitField0 |= 0x1;
                            this.title = input.readBytes();
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 0x2;
                            this.content = input.readBytes();
                            break;
                        }
                        case 26: {
                            this.bitField0 |= 0x4;
                            this.actionText = input.readBytes();
                            break;
                        }
                        case 32: {
                            this.bitField0 |= 0x8;
                            // Any non-zero varint reads as true.
                            this.dismissible = input.readBool();
                            break;
                        }
                        case 42: {
                            this.bitField0 |= 0x10;
                            this.iconUrl = input.readBytes();
                            break;
                        }
                        case 48: {
                            // Only 0, 1 and 2 map to an IconFormat. Any other number is discarded
                            // without setting bit 0x20, leaving iconFormat at UNKNOWN and absent.
                            int rawValue = input.readEnum();
                            IconFormat value = IconFormat.valueOf(rawValue);
                            if (value != null) {
                                this.bitField0 |= 0x20;
                                this.iconFormat = value;
                            }
                            break;
                        }
                        case 56: {
                            this.bitField0 |= 0x40;
                            // readInt32 takes the low 32 bits of the varint, so a 10-byte encoding
                            // of -1 reads back as -1.
                            this.durationSeconds = input.readInt32();
                            break;
                        }
                        case 66: {
                            this.bitField0 |= 0x80;
                            this.linkUrl = input.readBytes();
                            break;
                        }
                        case 74: {
                            this.bitField0 |= 0x100;
                            this.targetUrl = input.readBytes();
                            break;
                        }
                        case 80: {
                            this.bitField0 |= 0x200;
                            // Same int32 decoding as durationSeconds. Negative priorities are
                            // accepted as is, with no range check.
                            this.priority = input.readInt32();
                            break;
                        }
                        case 88: {
                            this.bitField0 |= 0x400;
                            this.highlight = input.readBool();
                            break;
                        }
                        case 98: {
                            this.bitField0 |= 0x800;
                            this.trackingId = input.readBytes();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NavbarTipInfoProto> getParserForType() {
            return NavbarTipInfoProto.PARSER;
        }

        public boolean hasTitle() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Field 1, decoded lazily. Valid UTF-8 is cached as a String; invalid bytes are decoded
         * again on each call.
         */
        public String getTitle() {
            Object ref = this.title;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title = s;
            }
            return s;
        }

        /**
         * Encodes a String once and stores the ByteString back for sizing and writing.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.title = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasContent() {
            return (this.bitField0 & 0x2) == 0x2;
        }

        /**
         * Field 2 is read lazily like title. It returns "" when absent, and hasContent tells
         * absence from an empty value.
         */
        public String getContent() {
            Object ref = this.content;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.content = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 2.
         */
        public ByteString getContentBytes() {
            Object ref = this.content;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.content = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasActionText() {
            return (this.bitField0 & 0x4) == 0x4;
        }

        /**
         * Field 3 follows the same lazy decode and caching rule.
         */
        public String getActionText() {
            Object ref = this.actionText;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.actionText = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 3.
         */
        public ByteString getActionTextBytes() {
            Object ref = this.actionText;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.actionText = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasDismissible() {
            return (this.bitField0 & 0x8) == 0x8;
        }

        /**
         * Returns false both when absent and when false was sent; hasDismissible tells the two
         * apart.
         */
        public boolean getDismissible() {
            return this.dismissible;
        }

        public boolean hasIconUrl() {
            return (this.bitField0 & 0x10) == 0x10;
        }

        /**
         * Field 5, an arbitrary string with no URL checks.
         */
        public String getIconUrl() {
            Object ref = this.iconUrl;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.iconUrl = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 5.
         */
        public ByteString getIconUrlBytes() {
            Object ref = this.iconUrl;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.iconUrl = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasIconFormat() {
            return (this.bitField0 & 0x20) == 0x20;
        }

        /**
         * UNKNOWN here can mean absent, explicitly sent as 0, or sent as an unrecognized number
         * that was dropped during parsing.
         */
        public IconFormat getIconFormat() {
            return this.iconFormat;
        }

        public boolean hasDurationSeconds() {
            return (this.bitField0 & 0x40) == 0x40;
        }

        /**
         * Returns 0 when absent. No unit conversion or range check is applied to the parsed int32.
         */
        public int getDurationSeconds() {
            return this.durationSeconds;
        }

        public boolean hasLinkUrl() {
            return (this.bitField0 & 0x80) == 0x80;
        }

        /**
         * Field 8 is decoded lazily.
         */
        public String getLinkUrl() {
            Object ref = this.linkUrl;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.linkUrl = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 8.
         */
        public ByteString getLinkUrlBytes() {
            Object ref = this.linkUrl;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.linkUrl = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasTargetUrl() {
            return (this.bitField0 & 0x100) == 0x100;
        }

        /**
         * Field 9 is decoded lazily.
         */
        public String getTargetUrl() {
            Object ref = this.targetUrl;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.targetUrl = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 9.
         */
        public ByteString getTargetUrlBytes() {
            Object ref = this.targetUrl;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.targetUrl = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasPriority() {
            return (this.bitField0 & 0x200) == 0x200;
        }

        /**
         * Returns 0 when absent, the same as an explicit 0; hasPriority distinguishes them.
         */
        public int getPriority() {
            return this.priority;
        }

        public boolean hasHighlight() {
            return (this.bitField0 & 0x400) == 0x400;
        }

        /**
         * Returns false when field 11 is absent.
         */
        public boolean getHighlight() {
            return this.highlight;
        }

        public boolean hasTrackingId() {
            return (this.bitField0 & 0x800) == 0x800;
        }

        /**
         * Field 12 is decoded lazily like the other strings.
         */
        public String getTrackingId() {
            Object ref = this.trackingId;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.trackingId = s;
            }
            return s;
        }

        /**
         * Stores back the UTF-8 form of field 12.
         */
        public ByteString getTrackingIdBytes() {
            Object ref = this.trackingId;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.trackingId = b;
                return b;
            }
            return (ByteString)ref;
        }

        /**
         * Sets defaults for all twelve fields without marking any present; the primitive
         * assignments repeat Java's own field defaults.
         */
        private void initFields() {
            this.title = "";
            this.content = "";
            this.actionText = "";
            this.dismissible = false;
            this.iconUrl = "";
            this.iconFormat = IconFormat.UNKNOWN;
            this.durationSeconds = 0;
            this.linkUrl = "";
            this.targetUrl = "";
            this.priority = 0;
            this.highlight = false;
            this.trackingId = "";
        }

        /**
         * Always true: there is no required field to check.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order, so the output is in ascending tag order no
         * matter how the record was built.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0 & 0x1) == 0x1) {
                output.writeBytes(1, this.getTitleBytes());
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                output.writeBytes(2, this.getContentBytes());
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                output.writeBytes(3, this.getActionTextBytes());
            }
            if ((this.bitField0 & 0x8) == 0x8) {
                // writeBool emits a single byte, 1 or 0, after the tag.
                output.writeBool(4, this.dismissible);
            }
            if ((this.bitField0 & 0x10) == 0x10) {
                output.writeBytes(5, this.getIconUrlBytes());
            }
            if ((this.bitField0 & 0x20) == 0x20) {
                output.writeEnum(6, this.iconFormat.getNumber());
            }
            if ((this.bitField0 & 0x40) == 0x40) {
                // writeInt32 sign-extends negatives, so -1 takes 10 value bytes plus its tag.
                output.writeInt32(7, this.durationSeconds);
            }
            if ((this.bitField0 & 0x80) == 0x80) {
                output.writeBytes(8, this.getLinkUrlBytes());
            }
            if ((this.bitField0 & 0x100) == 0x100) {
                output.writeBytes(9, this.getTargetUrlBytes());
            }
            if ((this.bitField0 & 0x200) == 0x200) {
                output.writeInt32(10, this.priority);
            }
            if ((this.bitField0 & 0x400) == 0x400) {
                output.writeBool(11, this.highlight);
            }
            if ((this.bitField0 & 0x800) == 0x800) {
                output.writeBytes(12, this.getTrackingIdBytes());
            }
        }

        /**
         * Sums present fields only. For example, dismissible true adds 2, priority 5 adds 2,
         * durationSeconds -1 adds 11 and trackingId "ab" adds 4, for 19 in all; the sum is cached.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, this.getTitleBytes());
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                size += CodedOutputStream.computeBytesSize(2, this.getContentBytes());
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, this.getActionTextBytes());
            }
            if ((this.bitField0 & 0x8) == 0x8) {
                size += CodedOutputStream.computeBoolSize(4, this.dismissible);
            }
            if ((this.bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.computeBytesSize(5, this.getIconUrlBytes());
            }
            if ((this.bitField0 & 0x20) == 0x20) {
                size += CodedOutputStream.computeEnumSize(6, this.iconFormat.getNumber());
            }
            if ((this.bitField0 & 0x40) == 0x40) {
                size += CodedOutputStream.computeInt32Size(7, this.durationSeconds);
            }
            if ((this.bitField0 & 0x80) == 0x80) {
                size += CodedOutputStream.computeBytesSize(8, this.getLinkUrlBytes());
            }
            if ((this.bitField0 & 0x100) == 0x100) {
                size += CodedOutputStream.computeBytesSize(9, this.getTargetUrlBytes());
            }
            if ((this.bitField0 & 0x200) == 0x200) {
                size += CodedOutputStream.computeInt32Size(10, this.priority);
            }
            if ((this.bitField0 & 0x400) == 0x400) {
                size += CodedOutputStream.computeBoolSize(11, this.highlight);
            }
            if ((this.bitField0 & 0x800) == 0x800) {
                size += CodedOutputStream.computeBytesSize(12, this.getTrackingIdBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns a builder with every field absent.
         */
        public static NavbarTipInfoProtoBuilder newBuilder() {
            return NavbarTipInfoProtoBuilder.create();
        }

        public NavbarTipInfoProtoBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a new builder; used by toBuilderCopy and by
         * the wrappers' nested merges.
         */
        public static NavbarTipInfoProtoBuilder newBuilderFrom(NavbarTipInfoProto prototype) {
            return newBuilder().mergeFromTipInfo(prototype);
        }

        public NavbarTipInfoProtoBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable record counterpart. The five non-string fields have setters, and strings reach
         * it only through mergeFromTipInfo, which a stream mergeFrom also uses.
         */
        public static final class NavbarTipInfoProtoBuilder extends GeneratedMessageLite.Builder implements NavbarTipInfoProtoOrBuilder {
            private int bitField0;
            private Object title;
            private Object content;
            private Object actionText;
            private boolean dismissible;
            private Object iconUrl;
            private IconFormat iconFormat;
            private int durationSeconds;
            private Object linkUrl;
            private Object targetUrl;
            private int priority;
            private boolean highlight;
            private Object trackingId;

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite prototype) {
                return mergeFromTipInfo((NavbarTipInfoProto) prototype);
            }

            /**
             * Only reference-typed fields are assigned here. dismissible, durationSeconds,
             * priority and highlight rely on Java's defaults, false and 0, which match initFields.
             */
            private NavbarTipInfoProtoBuilder() {
                this.title = "";
                this.content = "";
                this.actionText = "";
                this.iconUrl = "";
                this.iconFormat = IconFormat.UNKNOWN;
                this.linkUrl = "";
                this.targetUrl = "";
                this.trackingId = "";
                this.maybeForceBuilderInitialization();
            }

            private static NavbarTipInfoProtoBuilder create() {
                return new NavbarTipInfoProtoBuilder();
            }

            /**
             * Resets each value and clears its bit. The masks are complements of the bits, for
             * example 0xFFFFF7FF clears 0x800 for trackingId, so no field is present afterwards.
             */
            @Override
            public NavbarTipInfoProtoBuilder clear() {
                super.clear();
                this.title = "";
                this.bitField0 &= 0xFFFFFFFE;
                this.content = "";
                this.bitField0 &= 0xFFFFFFFD;
                this.actionText = "";
                this.bitField0 &= 0xFFFFFFFB;
                this.dismissible = false;
                this.bitField0 &= 0xFFFFFFF7;
                this.iconUrl = "";
                this.bitField0 &= 0xFFFFFFEF;
                this.iconFormat = IconFormat.UNKNOWN;
                this.bitField0 &= 0xFFFFFFDF;
                this.durationSeconds = 0;
                this.bitField0 &= 0xFFFFFFBF;
                this.linkUrl = "";
                this.bitField0 &= 0xFFFFFF7F;
                this.targetUrl = "";
                this.bitField0 &= 0xFFFFFEFF;
                this.priority = 0;
                this.bitField0 &= 0xFFFFFDFF;
                this.highlight = false;
                this.bitField0 &= 0xFFFFFBFF;
                this.trackingId = "";
                this.bitField0 &= 0xFFFFF7FF;
                return this;
            }

            /**
             * Only present fields carry over into the new builder; string objects are shared.
             */
            @Override
            public NavbarTipInfoProtoBuilder clone() {
                return create().mergeFromTipInfo(this.buildUnchecked());
            }

            @Override
            public NavbarTipInfoProto getDefaultInstanceForType() {
                return NavbarTipInfoProto.getDefaultInstance();
            }

            /**
             * Never throws for this type, since isInitialized is always true.
             */
            public NavbarTipInfoProto buildChecked() {
                NavbarTipInfoProto result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each presence bit individually into a new mask and assigns all twelve values,
             * present or not, by value or reference.
             */
            public NavbarTipInfoProto buildUnchecked() {
                NavbarTipInfoProto result = new NavbarTipInfoProto(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                result.title = this.title;
                if ((from_bitField0_ & 0x2) == 0x2) {
                    to_bitField0_ |= 0x2;
                }
                result.content = this.content;
                if ((from_bitField0_ & 0x4) == 0x4) {
                    to_bitField0_ |= 0x4;
                }
                result.actionText = this.actionText;
                if ((from_bitField0_ & 0x8) == 0x8) {
                    to_bitField0_ |= 0x8;
                }
                result.dismissible = this.dismissible;
                if ((from_bitField0_ & 0x10) == 0x10) {
                    to_bitField0_ |= 0x10;
                }
                result.iconUrl = this.iconUrl;
                if ((from_bitField0_ & 0x20) == 0x20) {
                    to_bitField0_ |= 0x20;
                }
                result.iconFormat = this.iconFormat;
                if ((from_bitField0_ & 0x40) == 0x40) {
                    to_bitField0_ |= 0x40;
                }
                result.durationSeconds = this.durationSeconds;
                if ((from_bitField0_ & 0x80) == 0x80) {
                    to_bitField0_ |= 0x80;
                }
                result.linkUrl = this.linkUrl;
                if ((from_bitField0_ & 0x100) == 0x100) {
                    to_bitField0_ |= 0x100;
                }
                result.targetUrl = this.targetUrl;
                if ((from_bitField0_ & 0x200) == 0x200) {
                    to_bitField0_ |= 0x200;
                }
                result.priority = this.priority;
                if ((from_bitField0_ & 0x400) == 0x400) {
                    to_bitField0_ |= 0x400;
                }
                result.highlight = this.highlight;
                if ((from_bitField0_ & 0x800) == 0x800) {
                    to_bitField0_ |= 0x800;
                }
                result.trackingId = this.trackingId;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * A present field in other overrides the builder's; an absent one leaves it unchanged.
             * Strings are copied in their stored form, while scalars and the enum go through the
             * setters, which set the same bits.
             */
            public NavbarTipInfoProtoBuilder mergeFromTipInfo(NavbarTipInfoProto other) {
                if (other == NavbarTipInfoProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTitle()) {
                    this.bitField0 |= 0x1;
                    this.title = other.title;
                }
                if (other.hasContent()) {
                    this.bitField0 |= 0x2;
                    this.content = other.content;
                }
                if (other.hasActionText()) {
                    this.bitField0 |= 0x4;
                    this.actionText = other.actionText;
                }
                if (other.hasDismissible()) {
                    this.setDismissible(other.getDismissible());
                }
                if (other.hasIconUrl()) {
                    this.bitField0 |= 0x10;
                    this.iconUrl = other.iconUrl;
                }
                if (other.hasIconFormat()) {
                    this.setIconFormat(other.getIconFormat());
                }
                if (other.hasDurationSeconds()) {
                    this.setDurationSeconds(other.getDurationSeconds());
                }
                if (other.hasLinkUrl()) {
                    this.bitField0 |= 0x80;
                    this.linkUrl = other.linkUrl;
                }
                if (other.hasTargetUrl()) {
                    this.bitField0 |= 0x100;
                    this.targetUrl = other.targetUrl;
                }
                if (other.hasPriority()) {
                    this.setPriority(other.getPriority());
                }
                if (other.hasHighlight()) {
                    this.setHighlight(other.getHighlight());
                }
                if (other.hasTrackingId()) {
                    this.bitField0 |= 0x800;
                    this.trackingId = other.trackingId;
                }
                return this;
            }

            /**
             * The partial record carried by a parse exception is merged before the exception
             * propagates, so fields read before the failure are not lost.
             */
            @Override
            public NavbarTipInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NavbarTipInfoProto parsedMessage = null;
                try {
                    parsedMessage = NavbarTipInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NavbarTipInfoProto) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFromTipInfo(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Marks field 4 present even when value is false, so an explicit false is written
             * while an absent field is not.
             */
            public NavbarTipInfoProtoBuilder setDismissible(boolean value) {
                this.bitField0 |= 0x8;
                this.dismissible = value;
                return this;
            }

            /**
             * Rejects null before changing state, so bit 0x20 always comes with a constant.
             */
            public NavbarTipInfoProtoBuilder setIconFormat(IconFormat value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x20;
                this.iconFormat = value;
                return this;
            }

            /**
             * Any int32 is accepted, including negatives and 0; setting 0 still marks the field
             * present.
             */
            public NavbarTipInfoProtoBuilder setDurationSeconds(int value) {
                this.bitField0 |= 0x40;
                this.durationSeconds = value;
                return this;
            }

            /**
             * No range check; the value is stored and marked present under bit 0x200.
             */
            public NavbarTipInfoProtoBuilder setPriority(int value) {
                this.bitField0 |= 0x200;
                this.priority = value;
                return this;
            }

            /**
             * Marks field 11 present whatever the value.
             */
            public NavbarTipInfoProtoBuilder setHighlight(boolean value) {
                this.bitField0 |= 0x400;
                this.highlight = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Always buildable, since no field is required.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Wire enum for field 6. Each constant's second argument is its wire number; the first is
         * not stored.
         */
        public enum IconFormat implements Internal.EnumLite {
            UNKNOWN(0, 0),
            PNG(1, 1),
            JPEG(2, 2);

            public static final int UNKNOWN_VALUE = 0;
            public static final int PNG_VALUE = 1;
            public static final int JPEG_VALUE = 2;
            private static Internal.EnumLiteMap<IconFormat> internalValueMap;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Returns null for numbers other than 0, 1 and 2, which the record's parser treats as
             * "drop this field".
             */
            public static IconFormat valueOf(int value) {
                switch (value) {
                    case 0: {
                        return IconFormat.UNKNOWN;
                    }
                    case 1: {
                        return IconFormat.PNG;
                    }
                    case 2: {
                        return IconFormat.JPEG;
                    }
                    default: {
                        return null;
                    }
                }
            }

            public static Internal.EnumLiteMap<IconFormat> internalGetValueMap() {
                return IconFormat.internalValueMap;
            }

            static {
                // Delegates to valueOf, so library lookups and parsing agree on which numbers are
                // known.
                internalValueMap = new Internal.EnumLiteMap<IconFormat>() {

                    @Override
                    public IconFormat findValueByNumber(int number) {
                        return IconFormat.valueOf(number);
                    }
                };
            }

            IconFormat(int index, int value) {
                this.value = value;
            }
        }

    }

}
