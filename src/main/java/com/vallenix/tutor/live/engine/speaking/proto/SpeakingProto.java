/*
 * Defines eight protobuf-lite message types, each paired with a builder. UpstreamMessageProto
 * carries a required type plus optional text, payload bytes, a sequence number, Utterance entries
 * and TextList entries. DownstreamMessageProto carries a required type plus confidence, strings,
 * timing numbers and optional ScoreDetail and ScoreList sub-messages, which hold ScoreResult
 * entries that in turn hold WordInfo entries. A message is filled either by its builder's
 * buildUnchecked or by a private constructor that reads tags from a CodedInputStream, and
 * afterwards only its caches change. Presence of each singular field is kept in a bitfield, and
 * sizes are computed and memoized before anything is written.
 */
package com.vallenix.tutor.live.engine.speaking.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pure namespace: it declares no fields or methods of its own and only nests the eight message
 * classes. Those classes are linked only by the child PARSER and getDefaultInstance calls they
 * make while parsing, building and checking initialization.
 */
public final class SpeakingProto
{
    /**
     * Message with two required strings, text as field 1 and ref_text as field 2. It is read as
     * element 5 of UpstreamMessageProto and reports itself initialized only when both fields have
     * been set, even if set to the empty string.
     */
    public static final class Utterance extends GeneratedMessageLite
        implements SpeakingSessionOrBuilder
    {
        /**
         * Used only by UtteranceBuilder.buildUnchecked, which assigns the fields and presence bits
         * right after this constructor returns; apart from parsing, the message gets its values no
         * other way.
         */
        private Utterance(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        /**
         * Leaves every field null; only the static initializer uses it, and it must call
         * initFields before the instance is handed out so that getTextBytes never sees a null
         * reference.
         */
        private Utterance(boolean noInit)
        {
        }

        /**
         * Shared empty instance with no presence bits set; builders compare against it by identity
         * in mergeWith to skip merging an empty message.
         */
        private static final Utterance defaultInstance;

        public static Utterance getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Presence bits: bit 0 marks text as set, bit 1 marks ref_text as set. Presence is kept
         * apart from the value, so a field explicitly set to an empty string still counts as
         * present and is still written.
         */
        private int bitField0;
        // required string text = 1;
        private Object text;

        /**
         * Tests only the presence bit, not the content; for example a bitField0 of 2 (only bit 1
         * set) makes this false while hasRefText is true.
         */
        public boolean hasText()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * The field holds a String when the message came from the builder and a ByteString when it
         * came from the parser. A String is encoded as UTF-8 once and the bytes replace it, so
         * getSerializedSize and writeTo reuse the same ByteString rather than encoding twice.
         */
        public ByteString getTextBytes()
        {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // required string ref_text = 2;
        private Object refText;

        /**
         * Reads bit 1 of bitField0; the ref_text value itself may be an empty string while this
         * returns true.
         */
        public boolean hasRefText()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        /**
         * Same lazy String-to-ByteString swap as getTextBytes, applied to ref_text; after the
         * first call the field holds bytes.
         */
        public ByteString getRefTextBytes()
        {
            Object ref = refText;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                refText = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        /**
         * Gives both strings the empty string so that a message missing either field still sizes
         * and writes without null checks; it runs before parsing, so fields absent from the stream
         * keep this value.
         */
        private void initFields()
        {
            text = "";
            refText = "";
        }

        /**
         * Cache of the required-field check: -1 means not yet computed, 0 means a required field
         * is missing, 1 means both are present.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The answer is stored after the first call. That holds because the presence bits do not
         * change once the message is built or parsed; the builder's own isInitialized does not
         * cache for the opposite reason.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasText()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRefText()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose presence bit is set, in field-number order, and does not check
         * required fields itself. A message missing text is written without a field-1 record;
         * rejecting such messages is left to buildChecked or the library's checked parse.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            // Called for its side effect: it memoizes this message's size and converts both
            // strings to bytes before any output is produced.
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeBytes(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeBytes(2, getRefTextBytes());
            }
        }

        /**
         * Holds the computed wire size, or -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums one length-delimited record per set field. For text "hi" and ref_text "hello",
         * field 1 costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all, and field 2 costs
         * 1+1+5 = 7, so the memoized size is 11.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeBytesSize(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeBytesSize(2, getRefTextBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each call builds a fresh Utterance from the stream through the private reading
         * constructor. parsePartialFrom does not apply the required-field check; the library's
         * parseFrom methods add that check on top of it.
         */
        public static Parser<Utterance> PARSER = new AbstractParser<Utterance>()
        {
            @Override
            public Utterance parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                return new Utterance(input, extensionRegistry);
            }
        };

        @Override
        public Parser<Utterance> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates to GeneratedMessageLite, so Java serialization of this message goes through
         * the library's replacement object rather than the private fields declared here.
         */
        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * Every builder starts with both presence bits clear and both strings empty.
         */
        public static UtteranceBuilder newBuilder()
        {
            return UtteranceBuilder.create();
        }

        public UtteranceBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        /**
         * Because the fresh builder has nothing set, merging copies every field the prototype has
         * set, so the builder starts as an editable copy; an unset prototype field stays unset.
         */
        public static UtteranceBuilder newBuilderFrom(Utterance prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public UtteranceBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        /**
         * This override and the two below only widen the typed methods to the MessageLite
         * signatures the library calls; each returns the same object as its typed counterpart.
         */
        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public Utterance defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            // The default instance is built without a builder and then given empty strings; with
            // bitField0 left at 0 it reports hasText false and isInitialized false.
            defaultInstance = new Utterance(true);
            defaultInstance.initFields();
        }

        /**
         * Reads tags until end of input (tag 0) or until an end-group tag that skipField
         * refuses. Each tag is the field number shifted left by 3, OR-ed with the wire type.
         */
        private Utterance(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            // Filling defaults first means any field the stream never mentions reads as an empty
            // string. Values found in the stream then overwrite it, and a field repeated in the
            // stream keeps its last value.
            this.initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // The default branch is listed before the field cases, but a Java switch picks
                    // by label. Tags 10 and 18 still reach their own cases, and every other tag,
                    // such as 24 for an unknown field 3, goes to skipField.
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // skipField consumes the unknown field's value and returns false only
                            // for an end-group tag, which is what ends reading when this message
                            // is embedded as a group.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, a length-delimited value. The bytes
                        // are stored as read and only turned into a String on demand, so invalid
                        // UTF-8 is not rejected here.
                        case 10: {
                            bitField0 |= (1 << 0);
                            text = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2, also length-delimited; as with field 1 the presence
                        // bit is set before the bytes are read.
                        case 18: {
                            bitField0 |= (1 << 1);
                            refText = input.readBytes();
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                // Attaching this partly filled message lets UtteranceBuilder.mergeFrom recover and
                // merge whatever fields were read before the error.
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                // Any other I/O failure becomes the protobuf exception type, so parsePartialFrom
                // has a single checked exception and the partial message still travels with it.
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                // Runs whether reading succeeded or failed, so the message handed back inside an
                // exception has been finalized the same way as a complete one.
                makeExtensionsImmutable();
            }
        }

        /**
         * Mutable counterpart of Utterance: setters record values and presence bits, and
         * buildChecked or buildUnchecked copies them into a new Utterance. The builder can be
         * reused afterwards because strings are immutable and shared.
         */
        public static final class UtteranceBuilder extends GeneratedMessageLite.Builder
            implements SpeakingSessionOrBuilder
        {
            private UtteranceBuilder()
            {
                initBuilder();
            }

            private static UtteranceBuilder create()
            {
                return new UtteranceBuilder();
            }

            /**
             * Same bit layout as the message, bit 0 for text and bit 1 for ref_text, so
             * buildUnchecked copies the two bits across unchanged.
             */
            private int bitField0;
            // required string text = 1;
            private Object text = "";

            public boolean hasText()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            /**
             * Null is refused so the field never holds null; an empty string is accepted and still
             * sets the presence bit, which satisfies the required check.
             */
            public UtteranceBuilder setText(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 0);
                text = value;
                return this;
            }

            // required string ref_text = 2;
            private Object refText = "";

            public boolean hasRefText()
            {
                return ((bitField0 & (1 << 1)) == (1 << 1));
            }

            /**
             * Same rule as setText: null throws, and any other string, empty included, marks
             * ref_text as present.
             */
            public UtteranceBuilder setRefText(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 1);
                refText = value;
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Resets each field to its empty default and clears its presence bit, leaving the
             * builder as it was right after create.
             */
            @Override
            public UtteranceBuilder clear()
            {
                super.clear();
                text = "";
                bitField0 = (bitField0 & ~(1 << 0));
                refText = "";
                bitField0 = (bitField0 & ~(1 << 1));
                return this;
            }

            /**
             * Builds an unchecked snapshot and merges it into a new builder. A clone of a builder
             * that is missing required fields therefore still succeeds, and later changes to
             * either builder do not reach the other.
             */
            @Override
            public UtteranceBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public Utterance getDefaultInstanceForType()
            {
                return Utterance.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws the library's uninitialized-message exception when either string was never
             * set. For example, a builder with only setText called fails here but succeeds in
             * buildUnchecked.
             */
            public Utterance buildChecked()
            {
                Utterance result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values even when unset, in which case they are empty strings, and
             * carries each presence bit over only if it was set. The result's hasText and
             * hasRefText therefore match the builder's state at this moment.
             */
            public Utterance buildUnchecked()
            {
                Utterance result = new Utterance(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.text = text;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 1);
                }
                result.refText = refText;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * The library calls this with a message of this type; any other GeneratedMessageLite
             * causes a ClassCastException at the cast.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((Utterance) other);
            }

            /**
             * Set fields of other overwrite ours and unset ones leave ours alone. Example: the
             * builder has text "a" and ref_text "b" and other has only text "c"; the result is
             * text "c" and ref_text "b". The raw field is copied, so it may be a ByteString from a
             * parsed message.
             */
            public UtteranceBuilder mergeWith(Utterance other)
            {
                if (other == Utterance.getDefaultInstance()) return this;
                if (other.hasText()) {
                    bitField0 |= (1 << 0);
                    text = other.text;
                }
                if (other.hasRefText()) {
                    bitField0 |= (1 << 1);
                    refText = other.refText;
                }
                return this;
            }

            /**
             * Recomputed on every call rather than memoized, because setters and merges can change
             * the presence bits at any time.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasText()) {

                    return false;
                }
                if (!hasRefText()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses without the required check and merges the result. If parsing fails, the
             * partial message attached to the exception is taken, and the finally block merges it
             * before the exception leaves, so fields read before the failure end up in this
             * builder.
             */
            @Override
            public UtteranceBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                Utterance parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Utterance) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with a required title (field 1) and any number of strings in items (field 2). It is
     * element 6 of UpstreamMessageProto and is initialized as soon as title is set, whether or not
     * items has entries.
     */
    public static final class TextList extends GeneratedMessageLite
        implements SpeakingAudioOrBuilder
    {
        /**
         * Used only by buildUnchecked, which assigns title, items and bitField0 after this
         * returns.
         */
        private TextList(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        /**
         * Only for the default instance; fields stay null until initFields runs in the static
         * initializer.
         */
        private TextList(boolean noInit)
        {
        }

        private static final TextList defaultInstance;

        public static TextList getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Only bit 0 is used, for title; items has no presence bit because an empty list and an
         * absent repeated field encode the same way.
         */
        private int bitField0;
        // required string title = 1;
        private Object title;

        public boolean hasTitle()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * Encodes a String title to UTF-8 on first use and keeps the bytes in its place, so
         * repeated size and write passes do not re-encode.
         */
        public ByteString getTitleBytes()
        {
            Object ref = title;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                title = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // repeated string items = 2;
        private LazyStringList items;

        /**
         * Returns the stored list itself rather than a copy; after parsing or building it is
         * either the shared LazyStringArrayList.EMPTY or a list wrapped as unmodifiable.
         */
        public List<String> getItemsList()
        {
            return items;
        }

        /**
         * title becomes the empty string and items the shared empty list. That list is never added
         * to, because the parser and the builder swap in a new list before the first add.
         */
        private void initFields()
        {
            title = "";
            items = LazyStringArrayList.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Only the title bit is checked, since item strings need no check; the answer is cached in
         * memoizedIsInitialized.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Each item is written as its own field-2 record, so three items produce three
         * tag-length-value records after the optional title record.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeBytes(1, getTitleBytes());
            }
            for (int i = 0; i < items.size(); i++) {
                output.writeBytes(2, items.getByteString(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * For title "t" and items "ab" and "c": the title costs 1+1+1 = 3, the loop adds the
         * length-prefixed data (1+2)+(1+1) = 5, and one tag byte per item adds 2, giving a
         * memoized total of 10.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < items.size(); i++) {
                    dataSize += CodedOutputStream.computeBytesSizeNoTag(items
                        .getByteString(i));
                }
                size += dataSize;
                // Tag 18 fits in one varint byte, which is why each item adds exactly 1 byte for
                // its tag.
                size += 1 * getItemsList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Creates each TextList through the reading constructor; the required-title check is left
         * to the library's checked parse or to buildChecked.
         */
        public static Parser<TextList> PARSER = new AbstractParser<TextList>()
        {
            @Override
            public TextList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                return new TextList(input, extensionRegistry);
            }
        };

        @Override
        public Parser<TextList> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static TextListBuilder newBuilder()
        {
            return TextListBuilder.create();
        }

        public TextListBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static TextListBuilder newBuilderFrom(TextList prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public TextListBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public TextList defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new TextList(true);
            defaultInstance.initFields();
        }

        /**
         * mutable_bitField0 is local to this read. Its bit 1 records that items has already been
         * replaced by a fresh list, so the shared empty list is swapped out only once.
         */
        private TextList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited; a repeated title record replaces
                        // the earlier one.
                        case 10: {
                            bitField0 |= (1 << 0);
                            title = input.readBytes();
                            break;
                        }
                        case 18: {
                            // On the first field-2 record the shared empty list is replaced by a
                            // new LazyStringArrayList, and later records add to that same list.
                            if (!((mutable_bitField0 & (1 << 1)) == (1 << 1))) {
                                items = new LazyStringArrayList();
                                mutable_bitField0 |= (1 << 1);
                            }
                            // Stores the raw bytes; each item is converted to a String only when
                            // it is read through the list.
                            items.add(input.readBytes());
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                // Wrapping happens even after an exception, so the partial message attached to the
                // exception cannot have its items list altered.
                if (((mutable_bitField0 & (1 << 1)) == (1 << 1))) {
                    items = new UnmodifiableLazyStringList(items);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Mutable counterpart of TextList with copy-on-write handling of items. The list may be
         * shared with a built or merged message until the first change, when ensureItemsIsMutable
         * makes a private copy.
         */
        public static final class TextListBuilder extends GeneratedMessageLite.Builder
            implements SpeakingAudioOrBuilder
        {
            private TextListBuilder()
            {
                initBuilder();
            }

            private static TextListBuilder create()
            {
                return new TextListBuilder();
            }

            /**
             * Bit 0 marks title as set. Bit 1 does not mark presence; it means items is a private
             * list that this builder may change in place.
             */
            private int bitField0;
            // required string title = 1;
            private Object title = "";

            public boolean hasTitle()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            // repeated string items = 2;
            private LazyStringList items = LazyStringArrayList.EMPTY;

            /**
             * Copies items into a new list the first time a change is needed. Example: after
             * merging a message with items ["a"], items points at that message's read-only list
             * with bit 1 clear; the next change copies it to a private ["a"] and sets bit 1, so
             * the merged message is never altered.
             */
            private void ensureItemsIsMutable()
            {
                if (!((bitField0 & (1 << 1)) == (1 << 1))) {
                    items = new LazyStringArrayList(items);
                    bitField0 |= (1 << 1);
                }
            }

            private void initBuilder()
            {
            }

            /**
             * Restores the empty title and the shared empty list and clears both bits, so a later
             * change to items starts from a fresh copy.
             */
            @Override
            public TextListBuilder clear()
            {
                super.clear();
                title = "";
                bitField0 = (bitField0 & ~(1 << 0));
                items = LazyStringArrayList.EMPTY;
                bitField0 = (bitField0 & ~(1 << 1));
                return this;
            }

            /**
             * Builds a snapshot and merges it into a fresh builder. Because buildUnchecked freezes
             * items, the two builders then share one read-only list until either copies it.
             */
            @Override
            public TextListBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public TextList getDefaultInstanceForType()
            {
                return TextList.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws the library's uninitialized-message exception when title was never set; an
             * empty items list does not matter.
             */
            public TextList buildChecked()
            {
                TextList result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Only the title bit maps into the result. The items list is handed over as it stands
             * after being frozen, so result and builder share it, and any later builder change
             * copies it first.
             */
            public TextList buildUnchecked()
            {
                TextList result = new TextList(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.title = title;
                // If the builder owns a private list, it is wrapped read-only and ownership is
                // dropped; clearing bit 1 forces ensureItemsIsMutable to copy before the builder
                // next modifies items.
                if (((bitField0 & (1 << 1)) == (1 << 1))) {
                    items = new UnmodifiableLazyStringList(items);
                    bitField0 = (bitField0 & ~(1 << 1));
                }
                result.items = items;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((TextList) other);
            }

            /**
             * title is overwritten when other has one, and items are appended. Example: ours is
             * empty and other has ["a","b"], so ours takes that same list with bit 1 cleared;
             * merging ["c"] next copies it to a private list and appends, giving ["a","b","c"].
             */
            public TextListBuilder mergeWith(TextList other)
            {
                if (other == TextList.getDefaultInstance()) return this;
                if (other.hasTitle()) {
                    bitField0 |= (1 << 0);
                    title = other.title;
                }
                if (!other.items.isEmpty()) {
                    if (items.isEmpty()) {
                        items = other.items;
                        bitField0 = (bitField0 & ~(1 << 1));
                    }
                    else {
                        ensureItemsIsMutable();
                        items.addAll(other.items);
                    }
                }
                return this;
            }

            /**
             * Recomputed on each call because setters and merges can change the title bit.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasTitle()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges a partial message even when parsing fails, then rethrows, so the title and
             * items read before the error stay in this builder.
             */
            @Override
            public TextListBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                TextList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TextList) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with a required enum type (field 1), optional text (2), payload bytes (3) and int32
     * sequence (4), plus repeated Utterance (5) and TextList (6) entries. It is initialized only
     * when type is set and every nested Utterance and TextList is itself initialized.
     */
    public static final class UpstreamMessageProto extends
        GeneratedMessageLite implements SpeakingTopicOrBuilder
    {
        /**
         * Used by buildUnchecked, which sets every field and bitField0 directly afterwards.
         */
        private UpstreamMessageProto(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private UpstreamMessageProto(boolean noInit)
        {
        }

        /**
         * Shared empty instance; its type reads as INIT but hasType is false.
         */
        private static final UpstreamMessageProto defaultInstance;

        public static UpstreamMessageProto getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bits 0 to 3 mark type, text, payload and sequence as set. The two lists carry no bits
         * because an empty list stands for an absent repeated field.
         */
        private int bitField0;
        // required UpstreamMessageType type = 1;
        private UpstreamMessageType type;

        public boolean hasType()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * Returns INIT when the field was never set, because initFields defaults it there; only
         * hasType tells a real INIT from an absent type.
         */
        public UpstreamMessageType getType()
        {
            return type;
        }

        // optional string text = 2;
        private Object text;

        public boolean hasText()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        /**
         * Parsed text is stored as bytes and decoded here, and the String replaces the bytes only
         * when they are valid UTF-8. For invalid input the decoded String carries replacement
         * characters, the received bytes are kept, and each call decodes again, so re-serializing
         * writes the bytes that arrived.
         */
        public String getText()
        {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text = s;
                }
                return s;
            }
        }

        /**
         * Converse of getText: a String is encoded once and the bytes are kept in its place for
         * sizing and writing.
         */
        public ByteString getTextBytes()
        {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // optional bytes payload = 3;
        private ByteString payload;

        public boolean hasPayload()
        {
            return ((bitField0 & (1 << 2)) == (1 << 2));
        }

        /**
         * ByteString.EMPTY when unset, never null.
         */
        public ByteString getPayload()
        {
            return payload;
        }

        // optional int32 sequence = 4;
        private int sequence;

        public boolean hasSequence()
        {
            return ((bitField0 & (1 << 3)) == (1 << 3));
        }

        /**
         * 0 when unset; hasSequence distinguishes an explicit 0 from absence.
         */
        public int getSequence()
        {
            return sequence;
        }

        // repeated Utterance utterances = 5;
        private List<Utterance> utterances;

        /**
         * Counts entries of the list, which is the shared empty list when none were read or added.
         */
        public int getUtterancesCount()
        {
            return utterances.size();
        }

        /**
         * Delegates to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public Utterance getUtterance(int index)
        {
            return utterances.get(index);
        }

        // repeated TextList textLists = 6;
        private List<TextList> textLists;

        public int getTextListsCount()
        {
            return textLists.size();
        }

        /**
         * Same bounds rule as getUtterance, applied to the TextList entries.
         */
        public TextList getTextList(int index)
        {
            return textLists.get(index);
        }

        /**
         * type starts at INIT, the first declared constant; strings and bytes start empty,
         * sequence at 0, and both lists at the immutable Collections.emptyList.
         */
        private void initFields()
        {
            type = UpstreamMessageType.INIT;
            text = "";
            payload = ByteString.EMPTY;
            sequence = 0;
            utterances = Collections.emptyList();
            textLists = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Requires type and then asks each nested Utterance and TextList, stopping at the first
         * failure. The children cache their own answers, so a second call at either level repeats
         * no field checks.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getUtterancesCount(); i++) {
                if (!getUtterance(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getTextListsCount(); i++) {
                if (!getTextList(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in field-number order and only when present, with the repeated
         * entries last. The type goes out as its wire number from getNumber, not its ordinal, so
         * STOP is written as 3.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            // Besides memoizing this message's size, this fills in the cached size of each nested
            // entry, which writeMessage then reuses for the length prefixes.
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeEnum(1, type.getNumber());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeBytes(2, getTextBytes());
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                output.writeBytes(3, payload);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                output.writeInt32(4, sequence);
            }
            // Each Utterance becomes one length-delimited field-5 record holding its own encoding.
            for (int i = 0; i < utterances.size(); i++) {
                output.writeMessage(5, utterances.get(i));
            }
            for (int i = 0; i < textLists.size(); i++) {
                output.writeMessage(6, textLists.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: with only type DATA and sequence 7 set, the enum costs 1 tag byte plus 1 varint
         * byte and the int32 the same, for a total of 4. A sequence of -1 would instead cost 1+10
         * = 11, because negative int32 values are written as ten-byte varints.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeEnumSize(1, type.getNumber());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeBytesSize(2, getTextBytes());
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeBytesSize(3, payload);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeInt32Size(4, sequence);
            }
            // computeMessageSize adds the tag and length-prefix bytes to the child's own size; for
            // an Utterance of size 11 that is 1+1+11 = 13.
            for (int i = 0; i < utterances.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, utterances
                    .get(i));
            }
            for (int i = 0; i < textLists.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, textLists
                    .get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds each UpstreamMessageProto through the reading constructor, without the
         * required-type check.
         */
        public static Parser<UpstreamMessageProto> PARSER =
            new AbstractParser<UpstreamMessageProto>()
            {
                @Override
                public UpstreamMessageProto parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new UpstreamMessageProto(input, extensionRegistry);
                }
            };

        @Override
        public Parser<UpstreamMessageProto> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static UpstreamMessageProtoBuilder newBuilder()
        {
            return UpstreamMessageProtoBuilder.create();
        }

        public UpstreamMessageProtoBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static UpstreamMessageProtoBuilder newBuilderFrom(
            UpstreamMessageProto prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public UpstreamMessageProtoBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public UpstreamMessageProto defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new UpstreamMessageProto(true);
            defaultInstance.initFields();
        }

        /**
         * Reads tags until end of input over default-filled fields. Lists are created lazily, and
         * both are wrapped as unmodifiable in the finally block even when reading fails.
         */
        private UpstreamMessageProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            // Local ownership bits: bit 4 means utterances has been replaced by a new ArrayList,
            // and bit 5 means the same for textLists. They never touch bitField0.
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint.
                        case 8: {
                            int rawValue = input.readEnum();
                            // An unrecognised wire number such as 9 or 0 gives null. The value is
                            // consumed and dropped, and type and its bit keep what they held
                            // before; in a message with no valid type record that means INIT with
                            // hasType false, so isInitialized reports false.
                            UpstreamMessageType value = UpstreamMessageType.valueOf(rawValue);
                            if (value != null) {
                                bitField0 |= (1 << 0);
                                type = value;
                            }
                            break;
                        }
                        // Tag 18 is field 2, length-delimited; the text stays as bytes until
                        // getText decodes it.
                        case 18: {
                            bitField0 |= (1 << 1);
                            text = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited; the bytes are kept exactly as read.
                        case 26: {
                            bitField0 |= (1 << 2);
                            payload = input.readBytes();
                            break;
                        }
                        // Tag 32 is field 4 as a varint; readInt32 narrows the varint to 32 bits,
                        // so the ten-byte encoding of a negative number comes back as that
                        // negative int.
                        case 32: {
                            bitField0 |= (1 << 3);
                            sequence = input.readInt32();
                            break;
                        }
                        // Tag 42 is field 5. readMessage reads the length prefix and runs
                        // Utterance.PARSER limited to that many bytes, so a malformed entry raises
                        // an exception that aborts this whole message.
                        case 42: {
                            if (!((mutable_bitField0 & (1 << 4)) == (1 << 4))) {
                                utterances = new ArrayList<Utterance>();
                                mutable_bitField0 |= (1 << 4);
                            }
                            utterances.add(input.readMessage(Utterance.PARSER,
                                extensionRegistry));
                            break;
                        }
                        // Tag 50 is field 6, read the same way with TextList.PARSER; entries keep
                        // stream order.
                        case 50: {
                            if (!((mutable_bitField0 & (1 << 5)) == (1 << 5))) {
                                textLists = new ArrayList<TextList>();
                                mutable_bitField0 |= (1 << 5);
                            }
                            textLists.add(input.readMessage(TextList.PARSER,
                                extensionRegistry));
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                if (((mutable_bitField0 & (1 << 4)) == (1 << 4))) {
                    utterances = Collections.unmodifiableList(utterances);
                }
                if (((mutable_bitField0 & (1 << 5)) == (1 << 5))) {
                    textLists = Collections.unmodifiableList(textLists);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for UpstreamMessageProto. Scalar setters mark presence, the two lists use
         * copy-on-write ownership bits, and buildUnchecked freezes the lists it hands to the new
         * message.
         */
        public static final class UpstreamMessageProtoBuilder extends
            GeneratedMessageLite.Builder
            implements SpeakingTopicOrBuilder
        {
            private UpstreamMessageProtoBuilder()
            {
                initBuilder();
            }

            private static UpstreamMessageProtoBuilder create()
            {
                return new UpstreamMessageProtoBuilder();
            }

            /**
             * Bits 0 to 3 mark presence of type, text, payload and sequence, matching the message.
             * Bits 4 and 5 mean utterances and textLists are private lists this builder may change
             * in place.
             */
            private int bitField0;
            // required UpstreamMessageType type = 1;
            private UpstreamMessageType type =
                UpstreamMessageType.INIT;

            public boolean hasType()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            /**
             * Null is refused; any constant, INIT included, marks the type as present and
             * satisfies the required check.
             */
            public UpstreamMessageProtoBuilder setType(UpstreamMessageType value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 0);
                type = value;
                return this;
            }

            // optional string text = 2;
            private Object text = "";

            /**
             * Null throws; the String is kept as given and is only encoded to bytes when a built
             * message is sized or written.
             */
            public UpstreamMessageProtoBuilder setText(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 1);
                text = value;
                return this;
            }

            // optional bytes payload = 3;
            private ByteString payload = ByteString.EMPTY;

            /**
             * Null throws; ByteString.EMPTY is accepted and still marks payload as present, so an
             * empty field-3 record is written.
             */
            public UpstreamMessageProtoBuilder setPayload(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 2);
                payload = value;
                return this;
            }

            // optional int32 sequence = 4;
            private int sequence;

            /**
             * Any int, negative ones included, is accepted and marks sequence as present.
             */
            public UpstreamMessageProtoBuilder setSequence(int value)
            {
                bitField0 |= (1 << 3);
                sequence = value;
                return this;
            }

            // repeated Utterance utterances = 5;
            private List<Utterance> utterances = Collections.emptyList();

            /**
             * Copy-on-write guard: while bit 4 is clear, utterances may be the shared empty list
             * or a list shared with a built or merged message, so it is copied into a new
             * ArrayList before the first change.
             */
            private void ensureUtterancesIsMutable()
            {
                if (!((bitField0 & (1 << 4)) == (1 << 4))) {
                    utterances = new ArrayList<Utterance>(utterances);
                    bitField0 |= (1 << 4);
                }
            }

            public int getUtterancesCount()
            {
                return utterances.size();
            }

            public Utterance getUtterance(int index)
            {
                return utterances.get(index);
            }

            /**
             * Makes utterances private first so appending cannot alter a list shared with another
             * message, then appends values in iteration order.
             */
            public UpstreamMessageProtoBuilder addAllUtterances(
                Iterable<? extends Utterance> values)
            {
                ensureUtterancesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, utterances);
                return this;
            }

            // repeated TextList textLists = 6;
            private List<TextList> textLists = Collections.emptyList();

            /**
             * Same copy-on-write guard as ensureUtterancesIsMutable, using bit 5 for textLists.
             */
            private void ensureTextListsIsMutable()
            {
                if (!((bitField0 & (1 << 5)) == (1 << 5))) {
                    textLists = new ArrayList<TextList>(textLists);
                    bitField0 |= (1 << 5);
                }
            }

            public int getTextListsCount()
            {
                return textLists.size();
            }

            public TextList getTextList(int index)
            {
                return textLists.get(index);
            }

            private void initBuilder()
            {
            }

            /**
             * Restores every default and clears all six bits; the lists go back to
             * Collections.emptyList, so the next change copies.
             */
            @Override
            public UpstreamMessageProtoBuilder clear()
            {
                super.clear();
                type = UpstreamMessageType.INIT;
                bitField0 = (bitField0 & ~(1 << 0));
                text = "";
                bitField0 = (bitField0 & ~(1 << 1));
                payload = ByteString.EMPTY;
                bitField0 = (bitField0 & ~(1 << 2));
                sequence = 0;
                bitField0 = (bitField0 & ~(1 << 3));
                utterances = Collections.emptyList();
                bitField0 = (bitField0 & ~(1 << 4));
                textLists = Collections.emptyList();
                bitField0 = (bitField0 & ~(1 << 5));
                return this;
            }

            /**
             * Snapshot-and-merge clone: buildUnchecked freezes both lists, which are then shared
             * with the clone until one side copies them.
             */
            @Override
            public UpstreamMessageProtoBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public UpstreamMessageProto getDefaultInstanceForType()
            {
                return UpstreamMessageProto.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws when type is unset or any nested Utterance or TextList lacks a required
             * field, as decided by the built message's isInitialized.
             */
            public UpstreamMessageProto buildChecked()
            {
                UpstreamMessageProto result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Presence bits 0 to 3 carry over one to one, and the lists are frozen and shared with
             * the result. Values are copied even when unset, so an unset type goes over as INIT
             * with its bit clear.
             */
            public UpstreamMessageProto buildUnchecked()
            {
                UpstreamMessageProto result = new UpstreamMessageProto(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.type = type;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 1);
                }
                result.text = text;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 2);
                }
                result.payload = payload;
                if (((from_bitField0 & (1 << 3)) == (1 << 3))) {
                    to_bitField0 |= (1 << 3);
                }
                result.sequence = sequence;
                // Wrapping and clearing bit 4 means the builder no longer owns the list; a later
                // addAllUtterances copies it first, so the built message never changes.
                if (((bitField0 & (1 << 4)) == (1 << 4))) {
                    utterances = Collections.unmodifiableList(utterances);
                    bitField0 = (bitField0 & ~(1 << 4));
                }
                result.utterances = utterances;
                if (((bitField0 & (1 << 5)) == (1 << 5))) {
                    textLists = Collections.unmodifiableList(textLists);
                    bitField0 = (bitField0 & ~(1 << 5));
                }
                result.textLists = textLists;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((UpstreamMessageProto) other);
            }

            /**
             * Singular fields present in other overwrite ours, and lists are appended. text is
             * copied raw rather than through setText, so bytes from a parsed message stay bytes
             * and are not decoded. Example: ours has 2 utterances and other has 1, giving 3 in our
             * private copy.
             */
            public UpstreamMessageProtoBuilder mergeWith(UpstreamMessageProto other)
            {
                if (other == UpstreamMessageProto.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasText()) {
                    bitField0 |= (1 << 1);
                    text = other.text;
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                // When ours is empty the other list is reused without copying, and bit 4 is
                // cleared so that any later change copies it first.
                if (!other.utterances.isEmpty()) {
                    if (utterances.isEmpty()) {
                        utterances = other.utterances;
                        bitField0 = (bitField0 & ~(1 << 4));
                    }
                    else {
                        ensureUtterancesIsMutable();
                        utterances.addAll(other.utterances);
                    }
                }
                if (!other.textLists.isEmpty()) {
                    if (textLists.isEmpty()) {
                        textLists = other.textLists;
                        bitField0 = (bitField0 & ~(1 << 5));
                    }
                    else {
                        ensureTextListsIsMutable();
                        textLists.addAll(other.textLists);
                    }
                }
                return this;
            }

            /**
             * Recomputed on each call: checks type, then each nested entry's own isInitialized.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasType()) {

                    return false;
                }
                for (int i = 0; i < getUtterancesCount(); i++) {
                    if (!getUtterance(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getTextListsCount(); i++) {
                    if (!getTextList(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * On a parsing failure, whatever was read is still merged before the exception
             * propagates.
             */
            @Override
            public UpstreamMessageProtoBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                UpstreamMessageProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UpstreamMessageProto) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }

        /**
         * Wire values for field 1 of UpstreamMessageProto; the numbers start at 1, so 0 is not a
         * valid type on the wire.
         */
        public enum UpstreamMessageType implements Internal.EnumLite
        {
            /**
             * The second constructor argument is the wire number returned by getNumber and matched
             * in valueOf; for example MULTI_TEXT_INIT is number 4.
             */
            INIT(0, 1), DATA(1, 2), STOP(2, 3), MULTI_TEXT_INIT(3, 4);

            /**
             * Plain int copies of the wire numbers, for switch statements and comparisons that do
             * not go through the enum.
             */
            public static final int INIT_VALUE = 1;
            public static final int DATA_VALUE = 2;
            public static final int STOP_VALUE = 3;
            public static final int MULTI_TEXT_INIT_VALUE = 4;

            @Override
            public final int getNumber()
            {
                return value;
            }

            /**
             * Maps a wire number back to a constant and returns null for any number other than 1
             * to 4. This overloads the implicit valueOf(String), which throws instead of returning
             * null.
             */
            public static UpstreamMessageType valueOf(int value)
            {
                switch (value) {
                    case 1:
                        return INIT;
                    case 2:
                        return DATA;
                    case 3:
                        return STOP;
                    case 4:
                        return MULTI_TEXT_INIT;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup in the form the library's EnumLite handling
             * accepts.
             */
            public static Internal.EnumLiteMap<UpstreamMessageType>
                internalGetValueMap()
            {
                return internalValueMap;
            }

            /**
             * Delegates to valueOf, so unknown numbers also give null through this map.
             */
            private static Internal.EnumLiteMap<UpstreamMessageType> internalValueMap =
                new Internal.EnumLiteMap<UpstreamMessageType>()
                {
                    @Override
                    public UpstreamMessageType findValueByNumber(int number)
                    {
                        return UpstreamMessageType.valueOf(number);
                    }
                };

            private final int value;

            private UpstreamMessageType(int index, int value)
            {
                this.value = value;
            }

        }
    }

    /**
     * Message with a required enum type (field 1), optional scalars for confidence, text,
     * session_id, timestamp, offset, label and sequence, and optional ScoreDetail (field 7) and
     * ScoreList (field 10) sub-messages. It is initialized when type is set and each present
     * sub-message is itself initialized; parseFrom reads it from raw bytes.
     */
    public static final class DownstreamMessageProto extends GeneratedMessageLite
        implements SpeakingRoomOrBuilder
    {
        private DownstreamMessageProto(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private DownstreamMessageProto(boolean noInit)
        {
        }

        private static final DownstreamMessageProto defaultInstance;

        public static DownstreamMessageProto getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bits 0 to 9 follow fields 1 to 10 in order, one bit each, including the two
         * sub-messages.
         */
        private int bitField0;
        // required DownstreamMessageType type = 1;
        private DownstreamMessageType type;

        public boolean hasType()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * SCORE when unset; check hasType before relying on it.
         */
        public DownstreamMessageType getType()
        {
            return type;
        }

        // optional double confidence = 2 [default = 0];
        private double confidence;

        public boolean hasConfidence()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        /**
         * 0.0 when unset; hasConfidence distinguishes an explicit zero.
         */
        public double getConfidence()
        {
            return confidence;
        }

        // optional string text = 3 [default = ""];
        private Object text;

        public boolean hasText()
        {
            return ((bitField0 & (1 << 2)) == (1 << 2));
        }

        /**
         * Decodes bytes on demand and keeps the String only if the bytes were valid UTF-8.
         * Malformed input keeps its received bytes for re-encoding and is decoded with replacement
         * characters on every call.
         */
        public String getText()
        {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text = s;
                }
                return s;
            }
        }

        public ByteString getTextBytes()
        {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // optional string session_id = 4 [default = ""];
        private Object sessionId;

        public boolean hasSessionId()
        {
            return ((bitField0 & (1 << 3)) == (1 << 3));
        }

        /**
         * Same decode-and-cache rule as getText, applied to session_id.
         */
        public String getSessionId()
        {
            Object ref = sessionId;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sessionId = s;
                }
                return s;
            }
        }

        public ByteString getSessionIdBytes()
        {
            Object ref = sessionId;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sessionId = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // optional int64 timestamp = 5 [default = 0];
        private long timestamp;

        public boolean hasTimestamp()
        {
            return ((bitField0 & (1 << 4)) == (1 << 4));
        }

        /**
         * 0 when unset; hasTimestamp tells an explicit 0 from absence.
         */
        public long getTimestamp()
        {
            return timestamp;
        }

        // optional int32 offset = 6 [default = 0];
        private int offset;

        public boolean hasOffset()
        {
            return ((bitField0 & (1 << 5)) == (1 << 5));
        }

        public int getOffset()
        {
            return offset;
        }

        // optional ScoreDetail score_detail = 7;
        private ScoreDetail scoreDetail;

        public boolean hasScoreDetail()
        {
            return ((bitField0 & (1 << 6)) == (1 << 6));
        }

        /**
         * Never null: returns the ScoreDetail default instance when field 7 is absent, so
         * hasScoreDetail is what tells absence from an empty detail.
         */
        public ScoreDetail getScoreDetail()
        {
            return scoreDetail;
        }

        // optional string label = 8 [default = ""];
        private Object label;

        public boolean hasLabel()
        {
            return ((bitField0 & (1 << 7)) == (1 << 7));
        }

        /**
         * A String label is encoded to UTF-8 once and the bytes are kept in its place for sizing
         * and writing.
         */
        public ByteString getLabelBytes()
        {
            Object ref = label;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                label = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // optional int32 sequence = 9 [default = 0];
        private int sequence;

        public boolean hasSequence()
        {
            return ((bitField0 & (1 << 8)) == (1 << 8));
        }

        public int getSequence()
        {
            return sequence;
        }

        // optional ScoreList score_list = 10;
        private ScoreList scoreList;

        public boolean hasScoreList()
        {
            return ((bitField0 & (1 << 9)) == (1 << 9));
        }

        /**
         * Returns the ScoreList default instance when field 10 is absent, never null.
         */
        public ScoreList getScoreList()
        {
            return scoreList;
        }

        /**
         * Fills every field with its default, including the sub-messages' default instances, so no
         * getter returns null.
         */
        private void initFields()
        {
            type = DownstreamMessageType.SCORE;
            confidence = 0D;
            text = "";
            sessionId = "";
            timestamp = 0L;
            offset = 0;
            scoreDetail = ScoreDetail.getDefaultInstance();
            label = "";
            sequence = 0;
            scoreList = ScoreList.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Sub-messages are checked only when their bit is set. An absent one holds the default
         * instance, which would pass anyway, because neither ScoreDetail nor ScoreList has
         * required fields of its own; only their nested ScoreResult entries do.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasScoreDetail()) {
                if (!getScoreDetail().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasScoreList()) {
                if (!getScoreList().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order. Sub-messages are written with their own
         * length prefixes, using sizes cached by the preceding getSerializedSize call.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeEnum(1, type.getNumber());
            }
            // The double goes out as a fixed 8-byte value under tag 17.
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeDouble(2, confidence);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                output.writeBytes(3, getTextBytes());
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                output.writeBytes(4, getSessionIdBytes());
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                output.writeInt64(5, timestamp);
            }
            if (((bitField0 & (1 << 5)) == (1 << 5))) {
                output.writeInt32(6, offset);
            }
            if (((bitField0 & (1 << 6)) == (1 << 6))) {
                output.writeMessage(7, scoreDetail);
            }
            if (((bitField0 & (1 << 7)) == (1 << 7))) {
                output.writeBytes(8, getLabelBytes());
            }
            if (((bitField0 & (1 << 8)) == (1 << 8))) {
                output.writeInt32(9, sequence);
            }
            if (((bitField0 & (1 << 9)) == (1 << 9))) {
                output.writeMessage(10, scoreList);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: with type VAD, confidence 0.9 and timestamp 1000 set, the enum costs 2, the
         * double 1+8 = 9, and 1000 needs two varint bytes so the int64 costs 3, for a total of 14.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeEnumSize(1, type.getNumber());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeDoubleSize(2, confidence);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeBytesSize(3, getTextBytes());
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeBytesSize(4, getSessionIdBytes());
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                size += CodedOutputStream.computeInt64Size(5, timestamp);
            }
            if (((bitField0 & (1 << 5)) == (1 << 5))) {
                size += CodedOutputStream.computeInt32Size(6, offset);
            }
            if (((bitField0 & (1 << 6)) == (1 << 6))) {
                size += CodedOutputStream.computeMessageSize(7, scoreDetail);
            }
            if (((bitField0 & (1 << 7)) == (1 << 7))) {
                size += CodedOutputStream.computeBytesSize(8, getLabelBytes());
            }
            if (((bitField0 & (1 << 8)) == (1 << 8))) {
                size += CodedOutputStream.computeInt32Size(9, sequence);
            }
            if (((bitField0 & (1 << 9)) == (1 << 9))) {
                size += CodedOutputStream.computeMessageSize(10, scoreList);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds each DownstreamMessageProto through the reading constructor; this is the partial
         * path without the type check.
         */
        public static Parser<DownstreamMessageProto> PARSER =
            new AbstractParser<DownstreamMessageProto>()
            {
                @Override
                public DownstreamMessageProto parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new DownstreamMessageProto(input, extensionRegistry);
                }
            };

        @Override
        public Parser<DownstreamMessageProto> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * Goes through AbstractParser.parseFrom, which parses the whole array and then rejects a
         * result whose isInitialized is false. A frame without field 1, or with a sub-message
         * holding an incomplete ScoreResult, therefore raises InvalidProtocolBufferException.
         */
        public static DownstreamMessageProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static DownstreamMessageProtoBuilder newBuilder()
        {
            return DownstreamMessageProtoBuilder.create();
        }

        public DownstreamMessageProtoBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        /**
         * Seeds a builder with every set field of the prototype. Sub-messages are carried over by
         * reference, because merging into an empty builder replaces them rather than merging field
         * by field.
         */
        public static DownstreamMessageProtoBuilder newBuilderFrom(
            DownstreamMessageProto prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public DownstreamMessageProtoBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public DownstreamMessageProto defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new DownstreamMessageProto(true);
            defaultInstance.initFields();
        }

        /**
         * Reads tags until end of input over default-filled fields; there are no repeated fields
         * here, so nothing needs wrapping afterwards.
         */
        private DownstreamMessageProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint. A number other than 1 to 3 is consumed and
                        // dropped, and type and its bit keep whatever they held before.
                        case 8: {
                            int rawValue = input.readEnum();
                            DownstreamMessageType value = DownstreamMessageType.valueOf(rawValue);
                            if (value != null) {
                                bitField0 |= (1 << 0);
                                type = value;
                            }
                            break;
                        }
                        // Tag 17 is field 2 with wire type 1, a fixed 64-bit double.
                        case 17: {
                            bitField0 |= (1 << 1);
                            confidence = input.readDouble();
                            break;
                        }
                        case 26: {
                            bitField0 |= (1 << 2);
                            text = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited; it stays as bytes until
                        // getSessionId decodes it.
                        case 34: {
                            bitField0 |= (1 << 3);
                            sessionId = input.readBytes();
                            break;
                        }
                        // Tag 40 is field 5 as a varint, read as a full 64-bit value.
                        case 40: {
                            bitField0 |= (1 << 4);
                            timestamp = input.readInt64();
                            break;
                        }
                        // Tag 48 is field 6 as a varint, read into an int.
                        case 48: {
                            bitField0 |= (1 << 5);
                            offset = input.readInt32();
                            break;
                        }
                        // Tag 58 is field 7. If a score_detail was already read, the new one is
                        // merged into it instead of replacing it. For example, an earlier record
                        // with average 0.5 and two results and a later one with max 0.9 and one
                        // result leave the field with average 0.5, max 0.9 and three results.
                        case 58: {
                            ScoreDetail.ScoreDetailBuilder subBuilder = null;
                            if (((bitField0 & (1 << 6)) == (1 << 6))) {
                                subBuilder = scoreDetail.toBuilderTyped();
                            }
                            scoreDetail = input.readMessage(ScoreDetail.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeWith(scoreDetail);
                                scoreDetail = subBuilder.buildUnchecked();
                            }
                            bitField0 |= (1 << 6);
                            break;
                        }
                        // Tag 66 is field 8, length-delimited; the label bytes are stored
                        // undecoded.
                        case 66: {
                            bitField0 |= (1 << 7);
                            label = input.readBytes();
                            break;
                        }
                        // Tag 72 is field 9 as a varint.
                        case 72: {
                            bitField0 |= (1 << 8);
                            sequence = input.readInt32();
                            break;
                        }
                        // Tag 82 is field 10, handled with the same merge-on-repeat rule through
                        // ScoreListBuilder: results lists concatenate, and later index or total
                        // values win.
                        case 82: {
                            ScoreList.ScoreListBuilder subBuilder = null;
                            if (((bitField0 & (1 << 9)) == (1 << 9))) {
                                subBuilder = scoreList.toBuilderTyped();
                            }
                            scoreList = input.readMessage(ScoreList.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeWith(scoreList);
                                scoreList = subBuilder.buildUnchecked();
                            }
                            bitField0 |= (1 << 9);
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for DownstreamMessageProto: scalars are set directly, and the two sub-messages
         * are merged in through mergeScoreDetail and mergeScoreList rather than replaced.
         */
        public static final class DownstreamMessageProtoBuilder extends
            GeneratedMessageLite.Builder
            implements SpeakingRoomOrBuilder
        {
            private DownstreamMessageProtoBuilder()
            {
                initBuilder();
            }

            private static DownstreamMessageProtoBuilder create()
            {
                return new DownstreamMessageProtoBuilder();
            }

            /**
             * Same ten-bit layout as the message, bits 0 to 9 for fields 1 to 10, so
             * buildUnchecked copies them without remapping.
             */
            private int bitField0;
            // required DownstreamMessageType type = 1;
            private DownstreamMessageType type =
                DownstreamMessageType.SCORE;

            public boolean hasType()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            /**
             * Null throws; any constant marks type as present.
             */
            public DownstreamMessageProtoBuilder setType(DownstreamMessageType value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= (1 << 0);
                type = value;
                return this;
            }

            // optional double confidence = 2 [default = 0];
            private double confidence;

            /**
             * Any double, NaN included, is stored and marks confidence as present.
             */
            public DownstreamMessageProtoBuilder setConfidence(double value)
            {
                bitField0 |= (1 << 1);
                confidence = value;
                return this;
            }

            // optional string text = 3 [default = ""];
            private Object text = "";

            // optional string session_id = 4 [default = ""];
            private Object sessionId = "";

            // optional int64 timestamp = 5 [default = 0];
            private long timestamp;

            /**
             * Marks timestamp as present for any long value, zero included.
             */
            public DownstreamMessageProtoBuilder setTimestamp(long value)
            {
                bitField0 |= (1 << 4);
                timestamp = value;
                return this;
            }

            // optional int32 offset = 6 [default = 0];
            private int offset;

            /**
             * Marks offset as present; a negative offset costs 11 bytes on the wire.
             */
            public DownstreamMessageProtoBuilder setOffset(int value)
            {
                bitField0 |= (1 << 5);
                offset = value;
                return this;
            }

            // optional ScoreDetail score_detail = 7;
            private ScoreDetail scoreDetail = ScoreDetail.getDefaultInstance();

            public boolean hasScoreDetail()
            {
                return ((bitField0 & (1 << 6)) == (1 << 6));
            }

            public ScoreDetail getScoreDetail()
            {
                return scoreDetail;
            }

            /**
             * If a non-default detail is already set, a new ScoreDetail is built by merging value
             * into a copy of it; otherwise value replaces the field. Example: an existing average
             * 0.5 and an incoming min 0.1 give a detail holding both. The identity check against
             * the default instance lets a set-but-default detail be replaced outright.
             */
            public DownstreamMessageProtoBuilder mergeScoreDetail(ScoreDetail value)
            {
                if (((bitField0 & (1 << 6)) == (1 << 6)) &&
                    scoreDetail != ScoreDetail.getDefaultInstance()) {
                    scoreDetail =
                        ScoreDetail.newBuilderFrom(scoreDetail)
                            .mergeWith(value)
                            .buildUnchecked();
                }
                else {
                    scoreDetail = value;
                }
                bitField0 |= (1 << 6);
                return this;
            }

            // optional string label = 8 [default = ""];
            private Object label = "";

            // optional int32 sequence = 9 [default = 0];
            private int sequence;

            /**
             * Marks sequence as present for any int.
             */
            public DownstreamMessageProtoBuilder setSequence(int value)
            {
                bitField0 |= (1 << 8);
                sequence = value;
                return this;
            }

            // optional ScoreList score_list = 10;
            private ScoreList scoreList = ScoreList.getDefaultInstance();

            public boolean hasScoreList()
            {
                return ((bitField0 & (1 << 9)) == (1 << 9));
            }

            public ScoreList getScoreList()
            {
                return scoreList;
            }

            /**
             * Same merge-or-replace rule as mergeScoreDetail. An existing list with index 2 and
             * one result, merged with a list holding total 5 and two results, gives index 2, total
             * 5 and three results.
             */
            public DownstreamMessageProtoBuilder mergeScoreList(ScoreList value)
            {
                if (((bitField0 & (1 << 9)) == (1 << 9)) &&
                    scoreList != ScoreList.getDefaultInstance()) {
                    scoreList =
                        ScoreList.newBuilderFrom(scoreList).mergeWith(value).buildUnchecked();
                }
                else {
                    scoreList = value;
                }
                bitField0 |= (1 << 9);
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Resets all ten fields, with sub-messages back to their default instances, and clears
             * every bit.
             */
            @Override
            public DownstreamMessageProtoBuilder clear()
            {
                super.clear();
                type = DownstreamMessageType.SCORE;
                bitField0 = (bitField0 & ~(1 << 0));
                confidence = 0D;
                bitField0 = (bitField0 & ~(1 << 1));
                text = "";
                bitField0 = (bitField0 & ~(1 << 2));
                sessionId = "";
                bitField0 = (bitField0 & ~(1 << 3));
                timestamp = 0L;
                bitField0 = (bitField0 & ~(1 << 4));
                offset = 0;
                bitField0 = (bitField0 & ~(1 << 5));
                scoreDetail = ScoreDetail.getDefaultInstance();
                bitField0 = (bitField0 & ~(1 << 6));
                label = "";
                bitField0 = (bitField0 & ~(1 << 7));
                sequence = 0;
                bitField0 = (bitField0 & ~(1 << 8));
                scoreList = ScoreList.getDefaultInstance();
                bitField0 = (bitField0 & ~(1 << 9));
                return this;
            }

            /**
             * Snapshot-and-merge clone; sub-messages are immutable and are shared by reference.
             */
            @Override
            public DownstreamMessageProtoBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public DownstreamMessageProto getDefaultInstanceForType()
            {
                return DownstreamMessageProto.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws when type is unset or a present sub-message holds an incomplete ScoreResult.
             */
            public DownstreamMessageProto buildChecked()
            {
                DownstreamMessageProto result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the ten values and ten bits straight across, sharing sub-messages and strings
             * by reference; an unset type still goes over as SCORE with its bit clear.
             */
            public DownstreamMessageProto buildUnchecked()
            {
                DownstreamMessageProto result = new DownstreamMessageProto(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.type = type;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 1);
                }
                result.confidence = confidence;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 2);
                }
                result.text = text;
                if (((from_bitField0 & (1 << 3)) == (1 << 3))) {
                    to_bitField0 |= (1 << 3);
                }
                result.sessionId = sessionId;
                if (((from_bitField0 & (1 << 4)) == (1 << 4))) {
                    to_bitField0 |= (1 << 4);
                }
                result.timestamp = timestamp;
                if (((from_bitField0 & (1 << 5)) == (1 << 5))) {
                    to_bitField0 |= (1 << 5);
                }
                result.offset = offset;
                if (((from_bitField0 & (1 << 6)) == (1 << 6))) {
                    to_bitField0 |= (1 << 6);
                }
                result.scoreDetail = scoreDetail;
                if (((from_bitField0 & (1 << 7)) == (1 << 7))) {
                    to_bitField0 |= (1 << 7);
                }
                result.label = label;
                if (((from_bitField0 & (1 << 8)) == (1 << 8))) {
                    to_bitField0 |= (1 << 8);
                }
                result.sequence = sequence;
                if (((from_bitField0 & (1 << 9)) == (1 << 9))) {
                    to_bitField0 |= (1 << 9);
                }
                result.scoreList = scoreList;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((DownstreamMessageProto) other);
            }

            /**
             * Scalars present in other overwrite ours. text, session_id and label are copied in
             * their stored form, and the sub-messages are merged field by field through the merge
             * helpers.
             */
            public DownstreamMessageProtoBuilder mergeWith(DownstreamMessageProto other)
            {
                if (other == DownstreamMessageProto.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasConfidence()) {
                    setConfidence(other.getConfidence());
                }
                if (other.hasText()) {
                    bitField0 |= (1 << 2);
                    text = other.text;
                }
                if (other.hasSessionId()) {
                    bitField0 |= (1 << 3);
                    sessionId = other.sessionId;
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasOffset()) {
                    setOffset(other.getOffset());
                }
                if (other.hasScoreDetail()) {
                    mergeScoreDetail(other.getScoreDetail());
                }
                if (other.hasLabel()) {
                    bitField0 |= (1 << 7);
                    label = other.label;
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasScoreList()) {
                    mergeScoreList(other.getScoreList());
                }
                return this;
            }

            /**
             * Recomputed on each call, using the same rules as the message's isInitialized.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasType()) {

                    return false;
                }
                if (hasScoreDetail()) {
                    if (!getScoreDetail().isInitialized()) {

                        return false;
                    }
                }
                if (hasScoreList()) {
                    if (!getScoreList().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Partial results of a failed parse are merged before the exception is rethrown.
             */
            @Override
            public DownstreamMessageProtoBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                DownstreamMessageProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DownstreamMessageProto) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }

        /**
         * Wire values for field 1 of DownstreamMessageProto, numbered 1 to 3; SCORE also serves as
         * the default when the field is absent.
         */
        public enum DownstreamMessageType implements Internal.EnumLite
        {
            SCORE(0, 1), VAD(1, 2), MULTI_TEXT_SCORE(2, 3);

            public static final int SCORE_VALUE = 1;
            public static final int VAD_VALUE = 2;
            public static final int MULTI_TEXT_SCORE_VALUE = 3;

            @Override
            public final int getNumber()
            {
                return value;
            }

            /**
             * Returns null for any number other than 1, 2 or 3, which the parser treats as an
             * absent type.
             */
            public static DownstreamMessageType valueOf(int value)
            {
                switch (value) {
                    case 1:
                        return SCORE;
                    case 2:
                        return VAD;
                    case 3:
                        return MULTI_TEXT_SCORE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<DownstreamMessageType>
                internalGetValueMap()
            {
                return internalValueMap;
            }

            /**
             * Lookup used by the library; unknown numbers give null, as in valueOf.
             */
            private static Internal.EnumLiteMap<DownstreamMessageType> internalValueMap =
                new Internal.EnumLiteMap<DownstreamMessageType>()
                {
                    @Override
                    public DownstreamMessageType findValueByNumber(int number)
                    {
                        return DownstreamMessageType.valueOf(number);
                    }
                };

            private final int value;

            private DownstreamMessageType(int index, int value)
            {
                this.value = value;
            }

        }
    }

    /**
     * Message holding repeated ScoreResult entries as field 1 and optional average, max and min
     * floats and a word_count int as fields 2 to 5. It has no required fields of its own and is
     * initialized exactly when every ScoreResult is.
     */
    public static final class ScoreDetail extends GeneratedMessageLite
        implements SpeakingScoreOrBuilder
    {
        private ScoreDetail(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private ScoreDetail(boolean noInit)
        {
        }

        private static final ScoreDetail defaultInstance;

        public static ScoreDetail getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bit 0 is average, bit 1 max, bit 2 min and bit 3 word_count; results has no bit. The
         * builder uses a different layout and remaps it in buildUnchecked.
         */
        private int bitField0;
        // optional float average = 2;
        private float average;

        public boolean hasAverage()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * 0.0 when unset; getMax and getMin behave the same way.
         */
        public float getAverage()
        {
            return average;
        }

        // optional float max = 3;
        private float max;

        public boolean hasMax()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        public float getMax()
        {
            return max;
        }

        // optional float min = 4;
        private float min;

        public boolean hasMin()
        {
            return ((bitField0 & (1 << 2)) == (1 << 2));
        }

        public float getMin()
        {
            return min;
        }

        // optional int32 word_count = 5;
        private int wordCount;

        public boolean hasWordCount()
        {
            return ((bitField0 & (1 << 3)) == (1 << 3));
        }

        /**
         * 0 when unset; hasWordCount distinguishes an explicit zero.
         */
        public int getWordCount()
        {
            return wordCount;
        }

        // repeated ScoreResult results = 1;
        private List<ScoreResult> results;

        /**
         * Number of ScoreResult entries, 0 when none were read or merged.
         */
        public int getResultsCount()
        {
            return results.size();
        }

        /**
         * The parameter is a list position; out-of-range values throw IndexOutOfBoundsException
         * from List.get.
         */
        public ScoreResult getResults(int index)
        {
            return results.get(index);
        }

        /**
         * results starts as the immutable empty list and every number at zero.
         */
        private void initFields()
        {
            results = Collections.emptyList();
            average = 0F;
            max = 0F;
            min = 0F;
            wordCount = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * With no results the answer is true; otherwise the first ScoreResult lacking a required
         * field makes it false, and the answer is cached.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            for (int i = 0; i < getResultsCount(); i++) {
                if (!getResults(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field 1 goes first because results is field 1, though it is declared after the scalars;
         * the floats follow as fixed 4-byte values.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            for (int i = 0; i < results.size(); i++) {
                output.writeMessage(1, results.get(i));
            }
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeFloat(2, average);
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeFloat(3, max);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                output.writeFloat(4, min);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                output.writeInt32(5, wordCount);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: two results of size 20 cost 1+1+20 = 22 each, 44 together; a set average adds
         * 1+4 = 5 and a word_count of 12 adds 2, for a total of 51.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < results.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, results.get(i));
            }
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeFloatSize(2, average);
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeFloatSize(3, max);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeFloatSize(4, min);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeInt32Size(5, wordCount);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds each ScoreDetail through the reading constructor.
         */
        public static Parser<ScoreDetail> PARSER =
            new AbstractParser<ScoreDetail>()
            {
                @Override
                public ScoreDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new ScoreDetail(input, extensionRegistry);
                }
            };

        @Override
        public Parser<ScoreDetail> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static ScoreDetailBuilder newBuilder()
        {
            return ScoreDetailBuilder.create();
        }

        public ScoreDetailBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static ScoreDetailBuilder newBuilderFrom(ScoreDetail prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public ScoreDetailBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public ScoreDetail defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new ScoreDetail(true);
            defaultInstance.initFields();
        }

        /**
         * Reads over default-filled fields; the results list is created on the first field-1
         * record and wrapped as unmodifiable in the finally block.
         */
        private ScoreDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, a length-delimited ScoreResult read by
                        // ScoreResult.PARSER within its length prefix.
                        case 10: {
                            if (!((mutable_bitField0 & (1 << 0)) == (1 << 0))) {
                                results = new ArrayList<ScoreResult>();
                                mutable_bitField0 |= (1 << 0);
                            }
                            results.add(input.readMessage(ScoreResult.PARSER,
                                extensionRegistry));
                            break;
                        }
                        // Tag 21 is field 2 with wire type 5, a fixed 32-bit float; tags 29 and 37
                        // below are fields 3 and 4 in the same form.
                        case 21: {
                            bitField0 |= (1 << 0);
                            average = input.readFloat();
                            break;
                        }
                        case 29: {
                            bitField0 |= (1 << 1);
                            max = input.readFloat();
                            break;
                        }
                        case 37: {
                            bitField0 |= (1 << 2);
                            min = input.readFloat();
                            break;
                        }
                        // Tag 40 is field 5 as a varint.
                        case 40: {
                            bitField0 |= (1 << 3);
                            wordCount = input.readInt32();
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                if (((mutable_bitField0 & (1 << 0)) == (1 << 0))) {
                    results = Collections.unmodifiableList(results);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for ScoreDetail whose bit layout differs from the message's: bit 0 is results
         * ownership, and bits 1 to 4 mark presence of average, max, min and word_count.
         */
        public static final class ScoreDetailBuilder extends GeneratedMessageLite.Builder
            implements SpeakingScoreOrBuilder
        {
            private ScoreDetailBuilder()
            {
                initBuilder();
            }

            private static ScoreDetailBuilder create()
            {
                return new ScoreDetailBuilder();
            }

            /**
             * Bit 0 means results is a private list; bit 1 is average, bit 2 max, bit 3 min and
             * bit 4 word_count. Each presence bit sits one position higher than in the message.
             */
            private int bitField0;
            // repeated ScoreResult results = 1;
            private List<ScoreResult> results = Collections.emptyList();

            /**
             * Copies results into a new ArrayList before the first in-place change, while bit 0 is
             * clear.
             */
            private void ensureResultsIsMutable()
            {
                if (!((bitField0 & (1 << 0)) == (1 << 0))) {
                    results = new ArrayList<ScoreResult>(results);
                    bitField0 |= (1 << 0);
                }
            }

            public int getResultsCount()
            {
                return results.size();
            }

            public ScoreResult getResults(int index)
            {
                return results.get(index);
            }

            // optional float average = 2;
            private float average;

            /**
             * Sets builder bit 1, which becomes bit 0 of the built message.
             */
            public ScoreDetailBuilder setAverage(float value)
            {
                bitField0 |= (1 << 1);
                average = value;
                return this;
            }

            // optional float max = 3;
            private float max;

            /**
             * Sets builder bit 2, which becomes bit 1 of the message.
             */
            public ScoreDetailBuilder setMax(float value)
            {
                bitField0 |= (1 << 2);
                max = value;
                return this;
            }

            // optional float min = 4;
            private float min;

            /**
             * Sets builder bit 3, which becomes bit 2 of the message.
             */
            public ScoreDetailBuilder setMin(float value)
            {
                bitField0 |= (1 << 3);
                min = value;
                return this;
            }

            // optional int32 word_count = 5;
            private int wordCount;

            /**
             * Sets builder bit 4, which becomes bit 3 of the message.
             */
            public ScoreDetailBuilder setWordCount(int value)
            {
                bitField0 |= (1 << 4);
                wordCount = value;
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Restores zeros and clears results ownership and all four presence bits.
             */
            @Override
            public ScoreDetailBuilder clear()
            {
                super.clear();
                results = Collections.emptyList();
                bitField0 = (bitField0 & ~(1 << 0));
                average = 0F;
                bitField0 = (bitField0 & ~(1 << 1));
                max = 0F;
                bitField0 = (bitField0 & ~(1 << 2));
                min = 0F;
                bitField0 = (bitField0 & ~(1 << 3));
                wordCount = 0;
                bitField0 = (bitField0 & ~(1 << 4));
                return this;
            }

            /**
             * Snapshot-and-merge clone; results is frozen first and then shared with the clone.
             */
            @Override
            public ScoreDetailBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public ScoreDetail getDefaultInstanceForType()
            {
                return ScoreDetail.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws only if some ScoreResult lacks a required field; an empty detail builds fine.
             */
            public ScoreDetail buildChecked()
            {
                ScoreDetail result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Shifts each presence bit down by one. Example: builder bits 0b00110 (average and max
             * set, results not private) become message bits 0b00011, so hasAverage and hasMax are
             * true on the result.
             */
            public ScoreDetail buildUnchecked()
            {
                ScoreDetail result = new ScoreDetail(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                // Freezes a private results list and drops ownership, so result and builder share
                // it until the builder next copies it.
                if (((bitField0 & (1 << 0)) == (1 << 0))) {
                    results = Collections.unmodifiableList(results);
                    bitField0 = (bitField0 & ~(1 << 0));
                }
                result.results = results;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 0);
                }
                result.average = average;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 1);
                }
                result.max = max;
                if (((from_bitField0 & (1 << 3)) == (1 << 3))) {
                    to_bitField0 |= (1 << 2);
                }
                result.min = min;
                if (((from_bitField0 & (1 << 4)) == (1 << 4))) {
                    to_bitField0 |= (1 << 3);
                }
                result.wordCount = wordCount;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((ScoreDetail) other);
            }

            /**
             * results from other are appended, reusing other's list outright when ours is empty.
             * Each present scalar overwrites ours through its setter, which updates the presence
             * bits in the builder's own layout.
             */
            public ScoreDetailBuilder mergeWith(ScoreDetail other)
            {
                if (other == ScoreDetail.getDefaultInstance()) return this;
                if (!other.results.isEmpty()) {
                    if (results.isEmpty()) {
                        results = other.results;
                        bitField0 = (bitField0 & ~(1 << 0));
                    }
                    else {
                        ensureResultsIsMutable();
                        results.addAll(other.results);
                    }
                }
                if (other.hasAverage()) {
                    setAverage(other.getAverage());
                }
                if (other.hasMax()) {
                    setMax(other.getMax());
                }
                if (other.hasMin()) {
                    setMin(other.getMin());
                }
                if (other.hasWordCount()) {
                    setWordCount(other.getWordCount());
                }
                return this;
            }

            /**
             * Recomputed on each call over the current results entries.
             */
            @Override
            public final boolean isInitialized()
            {
                for (int i = 0; i < getResultsCount(); i++) {
                    if (!getResults(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * A failed parse still merges what was read before rethrowing.
             */
            @Override
            public ScoreDetailBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                ScoreDetail parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScoreDetail) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with an optional int index (field 1), repeated ScoreResult entries (field 2) and an
     * optional int total (field 3); like ScoreDetail it is initialized whenever every ScoreResult
     * is.
     */
    public static final class ScoreList extends GeneratedMessageLite
        implements SpeakingStatusOrBuilder
    {
        private ScoreList(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private ScoreList(boolean noInit)
        {
        }

        private static final ScoreList defaultInstance;

        public static ScoreList getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bit 0 is index and bit 1 is total; results has no bit.
         */
        private int bitField0;
        // optional int32 index = 1;
        private int index;

        public boolean hasIndex()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * 0 when unset; hasIndex tells an explicit 0 from absence.
         */
        public int getIndex()
        {
            return index;
        }

        // repeated ScoreResult results = 2;
        private List<ScoreResult> results;

        public int getResultsCount()
        {
            return results.size();
        }

        /**
         * The parameter named index is a list position, unrelated to the index field; out-of-range
         * values throw from List.get.
         */
        public ScoreResult getResults(int index)
        {
            return results.get(index);
        }

        // optional int32 total = 3;
        private int total;

        public boolean hasTotal()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        public int getTotal()
        {
            return total;
        }

        /**
         * Zeros and the immutable empty list.
         */
        private void initFields()
        {
            index = 0;
            results = Collections.emptyList();
            total = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * True for an empty list; otherwise false as soon as one ScoreResult is incomplete. Cached
         * after the first call.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            for (int i = 0; i < getResultsCount(); i++) {
                if (!getResults(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field order is index, results, total, matching field numbers 1 to 3.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeInt32(1, index);
            }
            for (int i = 0; i < results.size(); i++) {
                output.writeMessage(2, results.get(i));
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeInt32(3, total);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Presence, not value, decides what is counted: an index explicitly set to 0 still costs
         * 1+1 = 2 bytes, while an unset index costs nothing.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeInt32Size(1, index);
            }
            for (int i = 0; i < results.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, results.get(i));
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeInt32Size(3, total);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Parser<ScoreList> PARSER =
            new AbstractParser<ScoreList>()
            {
                @Override
                public ScoreList parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new ScoreList(input, extensionRegistry);
                }
            };

        @Override
        public Parser<ScoreList> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static ScoreListBuilder newBuilder()
        {
            return ScoreListBuilder.create();
        }

        public ScoreListBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static ScoreListBuilder newBuilderFrom(ScoreList prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public ScoreListBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public ScoreList defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new ScoreList(true);
            defaultInstance.initFields();
        }

        /**
         * Reads over default-filled fields; results is created on the first field-2 record and
         * frozen in the finally block.
         */
        private ScoreList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint.
                        case 8: {
                            bitField0 |= (1 << 0);
                            index = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2, one ScoreResult per record, kept in stream order.
                        case 18: {
                            if (!((mutable_bitField0 & (1 << 1)) == (1 << 1))) {
                                results = new ArrayList<ScoreResult>();
                                mutable_bitField0 |= (1 << 1);
                            }
                            results.add(input.readMessage(ScoreResult.PARSER,
                                extensionRegistry));
                            break;
                        }
                        // Tag 24 is field 3 as a varint.
                        case 24: {
                            bitField0 |= (1 << 1);
                            total = input.readInt32();
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                if (((mutable_bitField0 & (1 << 1)) == (1 << 1))) {
                    results = Collections.unmodifiableList(results);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for ScoreList whose bit 1 means results ownership, so total's presence moves
         * from builder bit 2 to message bit 1 in buildUnchecked.
         */
        public static final class ScoreListBuilder extends GeneratedMessageLite.Builder
            implements SpeakingStatusOrBuilder
        {
            private ScoreListBuilder()
            {
                initBuilder();
            }

            private static ScoreListBuilder create()
            {
                return new ScoreListBuilder();
            }

            /**
             * Bit 0 means index is present, bit 1 that results is private, and bit 2 that total is
             * present.
             */
            private int bitField0;
            // optional int32 index = 1;
            private int index;

            public ScoreListBuilder setIndex(int value)
            {
                bitField0 |= (1 << 0);
                index = value;
                return this;
            }

            // repeated ScoreResult results = 2;
            private List<ScoreResult> results = Collections.emptyList();

            /**
             * Copy-on-write guard for results, keyed on bit 1.
             */
            private void ensureResultsIsMutable()
            {
                if (!((bitField0 & (1 << 1)) == (1 << 1))) {
                    results = new ArrayList<ScoreResult>(results);
                    bitField0 |= (1 << 1);
                }
            }

            public int getResultsCount()
            {
                return results.size();
            }

            public ScoreResult getResults(int index)
            {
                return results.get(index);
            }

            // optional int32 total = 3;
            private int total;

            /**
             * Sets builder bit 2, which buildUnchecked turns into message bit 1.
             */
            public ScoreListBuilder setTotal(int value)
            {
                bitField0 |= (1 << 2);
                total = value;
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Zeros, the empty list, and all three bits cleared.
             */
            @Override
            public ScoreListBuilder clear()
            {
                super.clear();
                index = 0;
                bitField0 = (bitField0 & ~(1 << 0));
                results = Collections.emptyList();
                bitField0 = (bitField0 & ~(1 << 1));
                total = 0;
                bitField0 = (bitField0 & ~(1 << 2));
                return this;
            }

            @Override
            public ScoreListBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public ScoreList getDefaultInstanceForType()
            {
                return ScoreList.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            public ScoreList buildChecked()
            {
                ScoreList result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * index keeps bit 0 while total moves from bit 2 to bit 1. Example: builder bits 0b101
             * (index and total set) become message bits 0b11.
             */
            public ScoreList buildUnchecked()
            {
                ScoreList result = new ScoreList(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.index = index;
                // Freezes a private list and drops ownership, so the builder copies before
                // changing it again.
                if (((bitField0 & (1 << 1)) == (1 << 1))) {
                    results = Collections.unmodifiableList(results);
                    bitField0 = (bitField0 & ~(1 << 1));
                }
                result.results = results;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 1);
                }
                result.total = total;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((ScoreList) other);
            }

            /**
             * index and total overwrite when present; results are appended, sharing other's list
             * when ours is empty.
             */
            public ScoreListBuilder mergeWith(ScoreList other)
            {
                if (other == ScoreList.getDefaultInstance()) return this;
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (!other.results.isEmpty()) {
                    if (results.isEmpty()) {
                        results = other.results;
                        bitField0 = (bitField0 & ~(1 << 1));
                    }
                    else {
                        ensureResultsIsMutable();
                        results.addAll(other.results);
                    }
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                return this;
            }

            /**
             * Recomputed on each call over the current results.
             */
            @Override
            public final boolean isInitialized()
            {
                for (int i = 0; i < getResultsCount(); i++) {
                    if (!getResults(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Partial results of a failed parse are merged before rethrowing.
             */
            @Override
            public ScoreListBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                ScoreList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScoreList) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with eight required fields, text, sequence, start_offset, confidence, volume,
     * is_final, is_silent and is_last (fields 1 to 7 and 9), plus repeated WordInfo entries as
     * field 8. It is initialized only when all eight are set and every WordInfo is complete.
     */
    public static final class ScoreResult extends GeneratedMessageLite
        implements SpeakingResultOrBuilder
    {
        private ScoreResult(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private ScoreResult(boolean noInit)
        {
        }

        private static final ScoreResult defaultInstance;

        public static ScoreResult getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bits 0 to 6 mark fields 1 to 7, and bit 7 marks is_last, field 9, because words has no
         * bit.
         */
        private int bitField0;
        // required string text = 1;
        private Object text;

        public boolean hasText()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * Encodes a String text to UTF-8 bytes once and keeps them.
         */
        public ByteString getTextBytes()
        {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // required int32 sequence = 2;
        private int sequence;

        public boolean hasSequence()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        public int getSequence()
        {
            return sequence;
        }

        // required int32 start_offset = 3;
        private int startOffset;

        public boolean hasStartOffset()
        {
            return ((bitField0 & (1 << 2)) == (1 << 2));
        }

        public int getStartOffset()
        {
            return startOffset;
        }

        // required float confidence = 4;
        private float confidence;

        public boolean hasConfidence()
        {
            return ((bitField0 & (1 << 3)) == (1 << 3));
        }

        public float getConfidence()
        {
            return confidence;
        }

        // required float volume = 5;
        private float volume;

        public boolean hasVolume()
        {
            return ((bitField0 & (1 << 4)) == (1 << 4));
        }

        public float getVolume()
        {
            return volume;
        }

        // required bool is_final = 6;
        private boolean isFinal;

        public boolean hasIsFinal()
        {
            return ((bitField0 & (1 << 5)) == (1 << 5));
        }

        public boolean getIsFinal()
        {
            return isFinal;
        }

        // required bool is_silent = 7;
        private boolean isSilent;

        public boolean hasIsSilent()
        {
            return ((bitField0 & (1 << 6)) == (1 << 6));
        }

        public boolean getIsSilent()
        {
            return isSilent;
        }

        // repeated WordInfo words = 8;
        private List<WordInfo> words;

        /**
         * Number of WordInfo entries, 0 when none.
         */
        public int getWordsCount()
        {
            return words.size();
        }

        public WordInfo getWords(int index)
        {
            return words.get(index);
        }

        // required bool is_last = 9;
        private boolean isLast;

        public boolean hasIsLast()
        {
            return ((bitField0 & (1 << 7)) == (1 << 7));
        }

        public boolean getIsLast()
        {
            return isLast;
        }

        /**
         * Every required field gets a zero, false or empty default, which the presence bits
         * distinguish from real values.
         */
        private void initFields()
        {
            text = "";
            sequence = 0;
            startOffset = 0;
            confidence = 0F;
            volume = 0F;
            isFinal = false;
            isSilent = false;
            words = Collections.emptyList();
            isLast = false;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Checks the eight required bits in field order before any WordInfo; the first missing one
         * decides the answer, which is cached.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasText()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSequence()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStartOffset()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasConfidence()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasVolume()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsFinal()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsSilent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsLast()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getWordsCount(); i++) {
                if (!getWords(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * words (field 8) is written between is_silent (7) and is_last (9) to keep field-number
         * order.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeBytes(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeInt32(2, sequence);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                output.writeInt32(3, startOffset);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                output.writeFloat(4, confidence);
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                output.writeFloat(5, volume);
            }
            if (((bitField0 & (1 << 5)) == (1 << 5))) {
                output.writeBool(6, isFinal);
            }
            if (((bitField0 & (1 << 6)) == (1 << 6))) {
                output.writeBool(7, isSilent);
            }
            for (int i = 0; i < words.size(); i++) {
                output.writeMessage(8, words.get(i));
            }
            if (((bitField0 & (1 << 7)) == (1 << 7))) {
                output.writeBool(9, isLast);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example with text "ok", sequence 1, start_offset 0, any confidence and volume, three
         * booleans and no words: 4 + 2 + 2 + 5 + 5 + 2 + 2 + 2 = 24 bytes.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeBytesSize(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeInt32Size(2, sequence);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeInt32Size(3, startOffset);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeFloatSize(4, confidence);
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                size += CodedOutputStream.computeFloatSize(5, volume);
            }
            if (((bitField0 & (1 << 5)) == (1 << 5))) {
                size += CodedOutputStream.computeBoolSize(6, isFinal);
            }
            if (((bitField0 & (1 << 6)) == (1 << 6))) {
                size += CodedOutputStream.computeBoolSize(7, isSilent);
            }
            for (int i = 0; i < words.size(); i++) {
                size += CodedOutputStream.computeMessageSize(8, words.get(i));
            }
            if (((bitField0 & (1 << 7)) == (1 << 7))) {
                size += CodedOutputStream.computeBoolSize(9, isLast);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Parser<ScoreResult> PARSER =
            new AbstractParser<ScoreResult>()
            {
                @Override
                public ScoreResult parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new ScoreResult(input, extensionRegistry);
                }
            };

        @Override
        public Parser<ScoreResult> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static ScoreResultBuilder newBuilder()
        {
            return ScoreResultBuilder.create();
        }

        public ScoreResultBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static ScoreResultBuilder newBuilderFrom(ScoreResult prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public ScoreResultBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public ScoreResult defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new ScoreResult(true);
            defaultInstance.initFields();
        }

        /**
         * Reads over default-filled fields; words is created on the first field-8 record and
         * frozen in the finally block.
         */
        private ScoreResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            int mutable_bitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited.
                        case 10: {
                            bitField0 |= (1 << 0);
                            text = input.readBytes();
                            break;
                        }
                        // Tags 16 and 24 are fields 2 and 3 as varints.
                        case 16: {
                            bitField0 |= (1 << 1);
                            sequence = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0 |= (1 << 2);
                            startOffset = input.readInt32();
                            break;
                        }
                        // Tags 37 and 45 are fields 4 and 5 as fixed 32-bit floats.
                        case 37: {
                            bitField0 |= (1 << 3);
                            confidence = input.readFloat();
                            break;
                        }
                        case 45: {
                            bitField0 |= (1 << 4);
                            volume = input.readFloat();
                            break;
                        }
                        // Tags 48 and 56 are fields 6 and 7 as varint booleans.
                        case 48: {
                            bitField0 |= (1 << 5);
                            isFinal = input.readBool();
                            break;
                        }
                        case 56: {
                            bitField0 |= (1 << 6);
                            isSilent = input.readBool();
                            break;
                        }
                        case 66: {
                            // Bit 7 here belongs to the local mutable_bitField0 and marks the
                            // words list as created; it does not clash with bit 7 of bitField0,
                            // which is is_last.
                            if (!((mutable_bitField0 & (1 << 7)) == (1 << 7))) {
                                words = new ArrayList<WordInfo>();
                                mutable_bitField0 |= (1 << 7);
                            }
                            words.add(input.readMessage(WordInfo.PARSER,
                                extensionRegistry));
                            break;
                        }
                        // Tag 72 is field 9 as a varint boolean, recorded in bit 7.
                        case 72: {
                            bitField0 |= (1 << 7);
                            isLast = input.readBool();
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                if (((mutable_bitField0 & (1 << 7)) == (1 << 7))) {
                    words = Collections.unmodifiableList(words);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for ScoreResult; bit 7 is words ownership and bit 8 is is_last presence, which
         * buildUnchecked moves to bit 7.
         */
        public static final class ScoreResultBuilder extends
            GeneratedMessageLite.Builder
            implements SpeakingResultOrBuilder
        {
            private ScoreResultBuilder()
            {
                initBuilder();
            }

            private static ScoreResultBuilder create()
            {
                return new ScoreResultBuilder();
            }

            /**
             * Bits 0 to 6 match the message; bit 7 means words is a private list, and bit 8 marks
             * is_last.
             */
            private int bitField0;
            // required string text = 1;
            private Object text = "";

            public boolean hasText()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            // required int32 sequence = 2;
            private int sequence;

            public boolean hasSequence()
            {
                return ((bitField0 & (1 << 1)) == (1 << 1));
            }

            /**
             * Marks sequence as present for any int, zero included.
             */
            public ScoreResultBuilder setSequence(int value)
            {
                bitField0 |= (1 << 1);
                sequence = value;
                return this;
            }

            // required int32 start_offset = 3;
            private int startOffset;

            public boolean hasStartOffset()
            {
                return ((bitField0 & (1 << 2)) == (1 << 2));
            }

            public ScoreResultBuilder setStartOffset(int value)
            {
                bitField0 |= (1 << 2);
                startOffset = value;
                return this;
            }

            // required float confidence = 4;
            private float confidence;

            public boolean hasConfidence()
            {
                return ((bitField0 & (1 << 3)) == (1 << 3));
            }

            /**
             * Marks confidence as present; any float is accepted without a range check.
             */
            public ScoreResultBuilder setConfidence(float value)
            {
                bitField0 |= (1 << 3);
                confidence = value;
                return this;
            }

            // required float volume = 5;
            private float volume;

            public boolean hasVolume()
            {
                return ((bitField0 & (1 << 4)) == (1 << 4));
            }

            public ScoreResultBuilder setVolume(float value)
            {
                bitField0 |= (1 << 4);
                volume = value;
                return this;
            }

            // required bool is_final = 6;
            private boolean isFinal;

            public boolean hasIsFinal()
            {
                return ((bitField0 & (1 << 5)) == (1 << 5));
            }

            public ScoreResultBuilder setIsFinal(boolean value)
            {
                bitField0 |= (1 << 5);
                isFinal = value;
                return this;
            }

            // required bool is_silent = 7;
            private boolean isSilent;

            public boolean hasIsSilent()
            {
                return ((bitField0 & (1 << 6)) == (1 << 6));
            }

            public ScoreResultBuilder setIsSilent(boolean value)
            {
                bitField0 |= (1 << 6);
                isSilent = value;
                return this;
            }

            // repeated WordInfo words = 8;
            private List<WordInfo> words = Collections.emptyList();

            /**
             * Copy-on-write guard for words, keyed on bit 7.
             */
            private void ensureWordsIsMutable()
            {
                if (!((bitField0 & (1 << 7)) == (1 << 7))) {
                    words = new ArrayList<WordInfo>(words);
                    bitField0 |= (1 << 7);
                }
            }

            public int getWordsCount()
            {
                return words.size();
            }

            public WordInfo getWords(int index)
            {
                return words.get(index);
            }

            // required bool is_last = 9;
            private boolean isLast;

            public boolean hasIsLast()
            {
                return ((bitField0 & (1 << 8)) == (1 << 8));
            }

            /**
             * Sets builder bit 8, which becomes message bit 7.
             */
            public ScoreResultBuilder setIsLast(boolean value)
            {
                bitField0 |= (1 << 8);
                isLast = value;
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Restores defaults and clears all nine bits.
             */
            @Override
            public ScoreResultBuilder clear()
            {
                super.clear();
                text = "";
                bitField0 = (bitField0 & ~(1 << 0));
                sequence = 0;
                bitField0 = (bitField0 & ~(1 << 1));
                startOffset = 0;
                bitField0 = (bitField0 & ~(1 << 2));
                confidence = 0F;
                bitField0 = (bitField0 & ~(1 << 3));
                volume = 0F;
                bitField0 = (bitField0 & ~(1 << 4));
                isFinal = false;
                bitField0 = (bitField0 & ~(1 << 5));
                isSilent = false;
                bitField0 = (bitField0 & ~(1 << 6));
                words = Collections.emptyList();
                bitField0 = (bitField0 & ~(1 << 7));
                isLast = false;
                bitField0 = (bitField0 & ~(1 << 8));
                return this;
            }

            @Override
            public ScoreResultBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public ScoreResult getDefaultInstanceForType()
            {
                return ScoreResult.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws when any of the eight required fields is unset or a WordInfo is incomplete;
             * for example, a builder with every field but is_last set fails here.
             */
            public ScoreResult buildChecked()
            {
                ScoreResult result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bits 0 to 6 copy across unchanged, builder bit 8 becomes message bit 7, and words is
             * frozen and shared. Example: a builder with all eight fields set holds bits 0x17F
             * (bit 7 may also be set), producing message bits 0xFF.
             */
            public ScoreResult buildUnchecked()
            {
                ScoreResult result = new ScoreResult(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.text = text;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 1);
                }
                result.sequence = sequence;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 2);
                }
                result.startOffset = startOffset;
                if (((from_bitField0 & (1 << 3)) == (1 << 3))) {
                    to_bitField0 |= (1 << 3);
                }
                result.confidence = confidence;
                if (((from_bitField0 & (1 << 4)) == (1 << 4))) {
                    to_bitField0 |= (1 << 4);
                }
                result.volume = volume;
                if (((from_bitField0 & (1 << 5)) == (1 << 5))) {
                    to_bitField0 |= (1 << 5);
                }
                result.isFinal = isFinal;
                if (((from_bitField0 & (1 << 6)) == (1 << 6))) {
                    to_bitField0 |= (1 << 6);
                }
                result.isSilent = isSilent;
                // Freezes a private words list and drops ownership, so a later change copies it.
                if (((bitField0 & (1 << 7)) == (1 << 7))) {
                    words = Collections.unmodifiableList(words);
                    bitField0 = (bitField0 & ~(1 << 7));
                }
                result.words = words;
                if (((from_bitField0 & (1 << 8)) == (1 << 8))) {
                    to_bitField0 |= (1 << 7);
                }
                result.isLast = isLast;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((ScoreResult) other);
            }

            /**
             * Present fields of other overwrite ours; text is copied in its stored form, and words
             * are appended, reusing other's list when ours is empty.
             */
            public ScoreResultBuilder mergeWith(ScoreResult other)
            {
                if (other == ScoreResult.getDefaultInstance()) return this;
                if (other.hasText()) {
                    bitField0 |= (1 << 0);
                    text = other.text;
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasStartOffset()) {
                    setStartOffset(other.getStartOffset());
                }
                if (other.hasConfidence()) {
                    setConfidence(other.getConfidence());
                }
                if (other.hasVolume()) {
                    setVolume(other.getVolume());
                }
                if (other.hasIsFinal()) {
                    setIsFinal(other.getIsFinal());
                }
                if (other.hasIsSilent()) {
                    setIsSilent(other.getIsSilent());
                }
                if (!other.words.isEmpty()) {
                    if (words.isEmpty()) {
                        words = other.words;
                        bitField0 = (bitField0 & ~(1 << 7));
                    }
                    else {
                        ensureWordsIsMutable();
                        words.addAll(other.words);
                    }
                }
                if (other.hasIsLast()) {
                    setIsLast(other.getIsLast());
                }
                return this;
            }

            /**
             * Recomputed on each call using the builder's own bit layout, where is_last is bit 8.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasText()) {

                    return false;
                }
                if (!hasSequence()) {

                    return false;
                }
                if (!hasStartOffset()) {

                    return false;
                }
                if (!hasConfidence()) {

                    return false;
                }
                if (!hasVolume()) {

                    return false;
                }
                if (!hasIsFinal()) {

                    return false;
                }
                if (!hasIsSilent()) {

                    return false;
                }
                if (!hasIsLast()) {

                    return false;
                }
                for (int i = 0; i < getWordsCount(); i++) {
                    if (!getWords(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges a partial message before rethrowing a parse failure.
             */
            @Override
            public ScoreResultBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                ScoreResult parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScoreResult) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * Message with five required fields, text (1), flag (2), score (3), start_time (4) and
     * end_time (5). It is the element type of ScoreResult's words and is initialized only when all
     * five are set.
     */
    public static final class WordInfo extends GeneratedMessageLite
        implements SpeakingTurnOrBuilder
    {
        private WordInfo(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private WordInfo(boolean noInit)
        {
        }

        private static final WordInfo defaultInstance;

        public static WordInfo getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Bits 0 to 4 mark fields 1 to 5; the builder uses the same layout.
         */
        private int bitField0;
        // required string text = 1;
        private Object text;

        public boolean hasText()
        {
            return ((bitField0 & (1 << 0)) == (1 << 0));
        }

        /**
         * Encodes a String text once and keeps the bytes in its place.
         */
        public ByteString getTextBytes()
        {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        // required bool flag = 2;
        private boolean flag;

        public boolean hasFlag()
        {
            return ((bitField0 & (1 << 1)) == (1 << 1));
        }

        public boolean getFlag()
        {
            return flag;
        }

        // required float score = 3;
        private float score;

        public boolean hasScore()
        {
            return ((bitField0 & (1 << 2)) == (1 << 2));
        }

        public float getScore()
        {
            return score;
        }

        // required int32 start_time = 4;
        private int startTime;

        public boolean hasStartTime()
        {
            return ((bitField0 & (1 << 3)) == (1 << 3));
        }

        public int getStartTime()
        {
            return startTime;
        }

        // required int32 end_time = 5;
        private int endTime;

        public boolean hasEndTime()
        {
            return ((bitField0 & (1 << 4)) == (1 << 4));
        }

        public int getEndTime()
        {
            return endTime;
        }

        /**
         * Zero, false and empty defaults, told apart from real values by the presence bits.
         */
        private void initFields()
        {
            text = "";
            flag = false;
            score = 0F;
            startTime = 0;
            endTime = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Checks the five bits in field order and caches the answer.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasText()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasFlag()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasScore()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStartTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEndTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the five fields in order when present; score is a fixed 4-byte float, and the
         * times are varints.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException
        {
            getSerializedSize();
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                output.writeBytes(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                output.writeBool(2, flag);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                output.writeFloat(3, score);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                output.writeInt32(4, startTime);
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                output.writeInt32(5, endTime);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: text "go" costs 4 and flag 2, score costs 5, start_time 120 fits in one varint
         * byte for 2, and end_time 300 needs two bytes for 3, for a total of 16.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & (1 << 0)) == (1 << 0))) {
                size += CodedOutputStream.computeBytesSize(1, getTextBytes());
            }
            if (((bitField0 & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeBoolSize(2, flag);
            }
            if (((bitField0 & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeFloatSize(3, score);
            }
            if (((bitField0 & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeInt32Size(4, startTime);
            }
            if (((bitField0 & (1 << 4)) == (1 << 4))) {
                size += CodedOutputStream.computeInt32Size(5, endTime);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Parser<WordInfo> PARSER =
            new AbstractParser<WordInfo>()
            {
                @Override
                public WordInfo parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
                {
                    return new WordInfo(input, extensionRegistry);
                }
            };

        @Override
        public Parser<WordInfo> getParserForType()
        {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public static WordInfoBuilder newBuilder()
        {
            return WordInfoBuilder.create();
        }

        public WordInfoBuilder newBuilderTyped()
        {
            return newBuilder();
        }

        public static WordInfoBuilder newBuilderFrom(WordInfo prototype)
        {
            return newBuilder().mergeWith(prototype);
        }

        public WordInfoBuilder toBuilderTyped()
        {
            return newBuilderFrom(this);
        }

        @Override
        public MessageLite getDefaultInstanceForType()
        {
            return defaultInstanceOfType();
        }

        @Override
        public MessageLite.Builder newBuilderForType()
        {
            return newBuilderTyped();
        }

        @Override
        public MessageLite.Builder toBuilder()
        {
            return toBuilderTyped();
        }

        public WordInfo defaultInstanceOfType()
        {
            return defaultInstance;
        }

        static {
            defaultInstance = new WordInfo(true);
            defaultInstance.initFields();
        }

        /**
         * Reads over default-filled fields; there are no lists, so only makeExtensionsImmutable
         * runs at the end.
         */
        private WordInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this.initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited.
                        case 10: {
                            bitField0 |= (1 << 0);
                            text = input.readBytes();
                            break;
                        }
                        // Tag 16 is field 2 as a varint boolean.
                        case 16: {
                            bitField0 |= (1 << 1);
                            flag = input.readBool();
                            break;
                        }
                        // Tag 29 is field 3 with wire type 5, a fixed 32-bit float.
                        case 29: {
                            bitField0 |= (1 << 2);
                            score = input.readFloat();
                            break;
                        }
                        // Tags 32 and 40 are fields 4 and 5 as varints.
                        case 32: {
                            bitField0 |= (1 << 3);
                            startTime = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0 |= (1 << 4);
                            endTime = input.readInt32();
                            break;
                        }

                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                    .setUnfinishedMessage(this);
            }
            finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Builder for WordInfo; its five presence bits match the message's, so buildUnchecked does
         * no remapping.
         */
        public static final class WordInfoBuilder extends GeneratedMessageLite.Builder
            implements SpeakingTurnOrBuilder
        {
            private WordInfoBuilder()
            {
                initBuilder();
            }

            private static WordInfoBuilder create()
            {
                return new WordInfoBuilder();
            }

            private int bitField0;
            // required string text = 1;
            private Object text = "";

            public boolean hasText()
            {
                return ((bitField0 & (1 << 0)) == (1 << 0));
            }

            // required bool flag = 2;
            private boolean flag;

            public boolean hasFlag()
            {
                return ((bitField0 & (1 << 1)) == (1 << 1));
            }

            /**
             * Marks flag as present for either value, so false still satisfies the required check.
             */
            public WordInfoBuilder setFlag(boolean value)
            {
                bitField0 |= (1 << 1);
                flag = value;
                return this;
            }

            // required float score = 3;
            private float score;

            public boolean hasScore()
            {
                return ((bitField0 & (1 << 2)) == (1 << 2));
            }

            /**
             * Marks score as present; no range is enforced.
             */
            public WordInfoBuilder setScore(float value)
            {
                bitField0 |= (1 << 2);
                score = value;
                return this;
            }

            // required int32 start_time = 4;
            private int startTime;

            public boolean hasStartTime()
            {
                return ((bitField0 & (1 << 3)) == (1 << 3));
            }

            /**
             * Marks start_time as present; nothing ties it to end_time.
             */
            public WordInfoBuilder setStartTime(int value)
            {
                bitField0 |= (1 << 3);
                startTime = value;
                return this;
            }

            // required int32 end_time = 5;
            private int endTime;

            public boolean hasEndTime()
            {
                return ((bitField0 & (1 << 4)) == (1 << 4));
            }

            /**
             * Marks end_time as present; a value below start_time is accepted.
             */
            public WordInfoBuilder setEndTime(int value)
            {
                bitField0 |= (1 << 4);
                endTime = value;
                return this;
            }

            private void initBuilder()
            {
            }

            /**
             * Restores defaults and clears all five bits.
             */
            @Override
            public WordInfoBuilder clear()
            {
                super.clear();
                text = "";
                bitField0 = (bitField0 & ~(1 << 0));
                flag = false;
                bitField0 = (bitField0 & ~(1 << 1));
                score = 0F;
                bitField0 = (bitField0 & ~(1 << 2));
                startTime = 0;
                bitField0 = (bitField0 & ~(1 << 3));
                endTime = 0;
                bitField0 = (bitField0 & ~(1 << 4));
                return this;
            }

            @Override
            public WordInfoBuilder clone()
            {
                return create().mergeWith(buildUnchecked());
            }

            @Override
            public WordInfo getDefaultInstanceForType()
            {
                return WordInfo.getDefaultInstance();
            }

            @Override
            public MessageLite build()
            {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * Throws unless all five fields have been set.
             */
            public WordInfo buildChecked()
            {
                WordInfo result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the five values and bits one to one; the builder stays usable afterwards.
             */
            public WordInfo buildUnchecked()
            {
                WordInfo result = new WordInfo(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & (1 << 0)) == (1 << 0))) {
                    to_bitField0 |= (1 << 0);
                }
                result.text = text;
                if (((from_bitField0 & (1 << 1)) == (1 << 1))) {
                    to_bitField0 |= (1 << 1);
                }
                result.flag = flag;
                if (((from_bitField0 & (1 << 2)) == (1 << 2))) {
                    to_bitField0 |= (1 << 2);
                }
                result.score = score;
                if (((from_bitField0 & (1 << 3)) == (1 << 3))) {
                    to_bitField0 |= (1 << 3);
                }
                result.startTime = startTime;
                if (((from_bitField0 & (1 << 4)) == (1 << 4))) {
                    to_bitField0 |= (1 << 4);
                }
                result.endTime = endTime;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeWith((WordInfo) other);
            }

            /**
             * Each field present in other overwrites ours; text is copied in its stored form,
             * which may be bytes.
             */
            public WordInfoBuilder mergeWith(WordInfo other)
            {
                if (other == WordInfo.getDefaultInstance()) return this;
                if (other.hasText()) {
                    bitField0 |= (1 << 0);
                    text = other.text;
                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                return this;
            }

            /**
             * Recomputed on each call from the five bits.
             */
            @Override
            public final boolean isInitialized()
            {
                if (!hasText()) {

                    return false;
                }
                if (!hasFlag()) {

                    return false;
                }
                if (!hasScore()) {

                    return false;
                }
                if (!hasStartTime()) {

                    return false;
                }
                if (!hasEndTime()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges whatever was read before a parse failure, then rethrows.
             */
            @Override
            public WordInfoBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException
            {
                WordInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WordInfo) e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeWith(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

}
