/*
 * Lite protobuf message classes for Extra and Entry that follow the generated-code pattern. Each
 * immutable message keeps one presence bit per field in bitField0_, caches its encoded size, and
 * writes only the fields whose bit is set. Builders collect values and set the same bits;
 * buildPartial copies them into a new message, build also checks isInitialized, and mergeFrom
 * either copies the set fields of another message or parses wire tags from a stream. Entry nests
 * Extra as field 5, so Entry's size, writing and parsing call into Extra's.
 */
package com.bramenia.android.common.log.proto.v2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The v2 upload message of the common log (lite runtime, protobuf 2.6), as CommonLog writes it: a
 * stream of records, each a header (the device and user state) or an Entry (one log line), framed
 * by the record codec.
 *
 * <pre>
 * message Extra  { required string key = 1; required string value = 2; }
 * message Entry  { optional string url = 1; optional int32 category = 2; optional int64 seqId = 3;
 *                  optional int64 timestamp = 4; repeated Extra extras = 5; }
 * </pre>
 *
 * The header record is carp's (com.bramenia.android.carp.proto.CarpProto.Header2, written by
 * dispatch.HeaderBuilder): the common log and carp send the same header in the same layout.
 * The tree's com.bramenia.android.common.log.proto.CommonLogProto is another version of this
 * message (timestamp, elapsed, text, level); the entries here carry the url, category and sequence.
 */
public final class CommonLogProto {

    private CommonLogProto() {
    }

    /**
     * Tag plus length prefix plus UTF-8 bytes; for field 1 and "ab" that is 1 + 1 + 2 = 4.
     */
    private static int stringSize(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    /**
     * Skips a field this version does not know, as generated code does.
     */
    private static boolean skip(CodedInputStream input, int tag) throws IOException {
        // Returns false on an end-group tag, which the parse loops treat like the end of input.
        return input.skipField(tag);
    }

    // ---------------------------------------------------------------------------------------------

    public static final class Extra extends GeneratedMessageLite {
        private static final long serialVersionUID = 0L;
        /**
         * The shared empty message; builders' mergeFrom returns at once when given this exact
         * instance.
         */
        private static final Extra defaultInstance = new Extra();

        /**
         * Presence bits: 1 for key, 2 for value.
         */
        private int bitField0_;
        private String key = "";
        private String value = "";
        /**
         * Stays -1 until getSerializedSize first runs; a built message never changes, so the
         * cached value stays right.
         */
        private int memoizedSerializedSize = -1;

        private Extra() {
        }

        public static Extra getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Extra getDefaultInstanceForType() {
            return defaultInstance;
        }

        public boolean hasKey() {
            return (bitField0_ & 1) != 0;
        }

        public String getKey() {
            return key;
        }

        public boolean hasValue() {
            return (bitField0_ & 2) != 0;
        }

        public String getValue() {
            return value;
        }

        /**
         * Both fields are required.
         */
        @Override
        public boolean isInitialized() {
            return hasKey() && hasValue();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing, the order generated code uses; an Entry
            // that nests this Extra writes that size as its length prefix.
            getSerializedSize();
            if (hasKey()) output.writeString(1, key);
            if (hasValue()) output.writeString(2, value);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            // Example: key "ab" and value "xyz" give 4 + 5 = 9 bytes; an unset field adds nothing.
            if (hasKey()) size += stringSize(1, key);
            if (hasValue()) size += stringSize(2, value);
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Extra, Builder> {
            private int bitField0_;
            private String key = "";
            private String value = "";

            private Builder() {
            }

            public Builder setKey(String value) {
                // Null is rejected before any bit changes, so a failed call leaves the builder as
                // it was.
                if (value == null) throw new NullPointerException();
                bitField0_ |= 1;
                key = value;
                return this;
            }

            public Builder setValue(String value) {
                if (value == null) throw new NullPointerException();
                bitField0_ |= 2;
                this.value = value;
                return this;
            }

            @Override
            public Builder clear() {
                // Resets the presence bits and both strings so the builder can be used for a new
                // message.
                super.clear();
                bitField0_ = 0;
                key = "";
                value = "";
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so the clone keeps the presence bits and shares no
                // state with this builder.
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public Extra getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public boolean isInitialized() {
                // Mask 3 covers bits 1 and 2, so key and value must both have been set; a field
                // set to an empty string still counts.
                return (bitField0_ & 3) == 3;
            }

            @Override
            public Extra build() {
                Extra result = buildPartial();
                // Throws when key or value was never set; buildPartial skips this check.
                if (!result.isInitialized()) throw newUninitializedMessageException(result);
                return result;
            }

            @Override
            public Extra buildPartial() {
                Extra result = new Extra();
                result.bitField0_ = bitField0_;
                result.key = key;
                result.value = value;
                return result;
            }

            @Override
            public Builder mergeFrom(Extra other) {
                // The default instance has no fields set, so merging it would change nothing.
                if (other == defaultInstance) return this;
                // Only set fields are copied, and each one overwrites this builder's value.
                if (other.hasKey()) setKey(other.key);
                if (other.hasValue()) setValue(other.value);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Reads tags until 0, the end of input; a tag is field number << 3 | wire type, so
                // 10 is field 1 and 18 is field 2, both length-delimited.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setKey(input.readString());
                            break;
                        case 18:
                            setValue(input.readString());
                            break;
                        default:
                            // Unknown fields are read past and dropped, so writing the message
                            // again does not keep them.
                            if (!skip(input, tag)) return this;
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class Entry extends GeneratedMessageLite {
        private static final long serialVersionUID = 0L;
        private static final Entry defaultInstance = new Entry();

        /**
         * Presence bits: 1 url, 2 category, 4 seqId, 8 timestamp; extras have no bit and count by
         * the list's size.
         */
        private int bitField0_;
        private String url = "";
        private int category;
        private long seqId;
        private long timestamp;
        /**
         * Never modified: an empty list by default, and an unmodifiable copy once buildPartial
         * sets it.
         */
        private List<Extra> extras = Collections.emptyList();
        private int memoizedSerializedSize = -1;

        private Entry() {
        }

        public static Entry getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Entry getDefaultInstanceForType() {
            return defaultInstance;
        }

        private boolean has(int bit) {
            return (bitField0_ & bit) != 0;
        }

        public boolean hasUrl() {
            return has(1);
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns 0 when unset; with no hasCategory, callers cannot tell 0 from unset, and the
         * same holds for seqId and timestamp.
         */
        public int getCategory() {
            return category;
        }

        public long getSeqId() {
            return seqId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public List<Extra> getExtrasList() {
            return extras;
        }

        @Override
        public boolean isInitialized() {
            // Valid only when every nested Extra has both key and value; Entry's own fields are
            // all optional.
            for (Extra e : extras) {
                if (!e.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (has(1)) output.writeString(1, url);
            if (has(2)) output.writeInt32(2, category);
            // Bit 4 guards field 3 (seqId) and bit 8 guards field 4 (timestamp): the bits go 1, 2,
            // 4, 8 for fields 1 to 4.
            if (has(4)) output.writeInt64(3, seqId);
            if (has(8)) output.writeInt64(4, timestamp);
            // Each Extra is written as field 5, with its cached size as the length prefix, in list
            // order.
            for (Extra e : extras) output.writeMessage(5, e);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (has(1)) size += stringSize(1, url);
            // An int32 takes at most 5 bytes when it is not negative, but a negative category is
            // written as 10 bytes, 11 with its tag.
            if (has(2)) size += CodedOutputStream.computeInt32Size(2, category);
            if (has(4)) size += CodedOutputStream.computeInt64Size(3, seqId);
            if (has(8)) size += CodedOutputStream.computeInt64Size(4, timestamp);
            // computeMessageSize is tag plus length prefix plus body: the 9-byte Extra above adds
            // 1 + 1 + 9 = 11.
            for (Extra e : extras) size += CodedOutputStream.computeMessageSize(5, e);
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Entry, Builder> {
            private int bitField0_;
            private String url = "";
            private int category;
            private long seqId;
            private long timestamp;
            private List<Extra> extras = new ArrayList<>();

            private Builder() {
            }

            public Builder setUrl(String value) {
                if (value == null) throw new NullPointerException();
                bitField0_ |= 1;
                url = value;
                return this;
            }

            public Builder setCategory(int value) {
                bitField0_ |= 2;
                category = value;
                return this;
            }

            public Builder setSeqId(long value) {
                bitField0_ |= 4;
                seqId = value;
                return this;
            }

            public Builder setTimestamp(long value) {
                bitField0_ |= 8;
                timestamp = value;
                return this;
            }

            public Builder addExtras(Extra value) {
                if (value == null) throw new NullPointerException();
                // Only appends; the shown builder has no call to replace or remove one extra, only
                // clear() for all of them.
                extras.add(value);
                return this;
            }

            public Builder addAllExtras(Iterable<? extends Extra> values) {
                // Adds one at a time through addExtras, so a null element throws
                // NullPointerException after the earlier ones were already added.
                for (Extra e : values) addExtras(e);
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                url = "";
                category = 0;
                seqId = 0L;
                timestamp = 0L;
                extras = new ArrayList<>();
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public Entry getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public boolean isInitialized() {
                for (Extra e : extras) {
                    if (!e.isInitialized()) return false;
                }
                return true;
            }

            @Override
            public Entry build() {
                Entry result = buildPartial();
                // The same check as Extra's build, applied to every nested Extra.
                if (!result.isInitialized()) throw newUninitializedMessageException(result);
                return result;
            }

            @Override
            public Entry buildPartial() {
                Entry result = new Entry();
                result.bitField0_ = bitField0_;
                result.url = url;
                result.category = category;
                result.seqId = seqId;
                result.timestamp = timestamp;
                // Copies the list before wrapping it, so the built Entry keeps its extras as they
                // are even if this builder adds more later.
                result.extras = Collections.unmodifiableList(new ArrayList<>(extras));
                return result;
            }

            @Override
            public Builder mergeFrom(Entry other) {
                if (other == defaultInstance) return this;
                if (other.has(1)) setUrl(other.url);
                if (other.has(2)) setCategory(other.category);
                if (other.has(4)) setSeqId(other.seqId);
                if (other.has(8)) setTimestamp(other.timestamp);
                // Extras are appended rather than replaced: merging an Entry with two extras into
                // a builder that holds one gives three.
                extras.addAll(other.extras);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tags: 10 url, 16 category, 24 seqId and 32 timestamp (varints, wire type 0),
                    // and 42 extras (length-delimited); for example 24 = 3 << 3 | 0.
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setUrl(input.readString());
                            break;
                        case 16:
                            setCategory(input.readInt32());
                            break;
                        case 24:
                            setSeqId(input.readInt64());
                            break;
                        case 32:
                            setTimestamp(input.readInt64());
                            break;
                        // Parses one nested Extra within its length and adds it with buildPartial,
                        // so an Extra missing key or value is kept and only a later build()
                        // rejects the Entry.
                        case 42: {
                            Extra.Builder sub = Extra.newBuilder();
                            input.readMessage(sub, extensionRegistry);
                            addExtras(sub.buildPartial());
                            break;
                        }
                        default:
                            // Unknown fields are skipped and dropped; an end-group tag stops
                            // parsing early.
                            if (!skip(input, tag)) return this;
                    }
                }
            }
        }
    }
}
