/*
 * Defines the three carp record types as lite protobuf messages, each with a nested Builder. A
 * message keeps a bit field of which optional fields were set, so writeTo and getSerializedSize
 * emit only those, while getters return the empty string or zero for the rest. Instances come only
 * from a Builder: buildPartial copies the builder's values into a fresh message, build adds the
 * initialization check, and mergeFrom either copies the set fields of another message or reads
 * wire tags from a stream. Only CarpAttribute has required fields, so a Header2 or Entry counts as
 * initialized exactly when every attribute it holds has both key and value.
 */
package com.bramenia.android.carp.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The carp upload message (lite runtime, protobuf 2.6), as StatEntry and the dispatcher write it:
 * a stream of records, each a Header2 (the device and user state) or an Entry (one stat), framed
 * by CarpCodec.
 *
 * <pre>
 * message CarpAttribute { required string key = 1; required string value = 2; }
 * message Header2 { optional int32 userId = 1; optional string deviceId = 2; optional int32 productId = 3;
 *                   optional int32 hostProductId = 4; optional string osVersion = 5; optional string appVersion = 6;
 *                   optional string model = 7; optional string manufacturer = 8; repeated CarpAttribute extension = 9; }
 * message Entry { optional string url = 1; optional int32 category = 2; optional int64 seq = 3;
 *                 optional int64 time = 4; repeated CarpAttribute attributes = 5; }
 * </pre>
 */
public final class CarpProto {

    /**
     * Holds only nested types and helpers, so it is never instantiated.
     */
    private CarpProto() {
    }

    private static int stringSize(int field, String value) {
        // Counts the tag, the length varint and the UTF-8 bytes: key "ab" in field 1 costs 1 + 1 +
        // 2 = 4 bytes.
        return CodedOutputStream.computeStringSize(field, value);
    }

    /**
     * Skips a field this version does not know, as generated code does.
     */
    private static boolean skip(CodedInputStream input, int tag) throws IOException {
        // Returns false on an end-group tag, which makes each mergeFrom loop below stop as if the
        // input had ended.
        return input.skipField(tag);
    }

    // ---------------------------------------------------------------------------------------------

    public static final class CarpAttribute extends GeneratedMessageLite {
        private static final long serialVersionUID = 0L;
        /**
         * Shared instance with no bits set; every mergeFrom(other) returns at once when handed it,
         * since it has nothing to copy.
         */
        private static final CarpAttribute defaultInstance = new CarpAttribute();

        /**
         * Bit 1 marks key as set and bit 2 marks value; the strings alone cannot tell an unset
         * field from one set to the empty string.
         */
        private int bitField0_;
        private String key = "";
        private String value = "";
        /**
         * Minus one means not yet computed; the message has no setters, so once computed the size
         * stays right.
         */
        private int memoizedSerializedSize = -1;

        private CarpAttribute() {
        }

        public static CarpAttribute getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CarpAttribute getDefaultInstanceForType() {
            return defaultInstance;
        }

        public boolean hasKey() {
            return (bitField0_ & 1) != 0;
        }

        /**
         * Returns the empty string when key was never set; hasKey tells the two cases apart.
         */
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
            // An attribute missing either field can still come out of buildPartial, which the
            // parsers below use, but build refuses it, and a Header2 or Entry holding it fails its
            // own check.
            return hasKey() && hasValue();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing, as every writeTo here does; in Header2 and
            // Entry this also caches the nested sizes that writeMessage reads for its length
            // prefixes.
            getSerializedSize();
            if (hasKey()) output.writeString(1, key);
            if (hasValue()) output.writeString(2, value);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            // An unset field adds nothing, so an attribute with neither field set has size 0 and
            // writes no bytes.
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
            // Gives a builder holding a copy of this message's set fields; changes to that builder
            // never reach this message.
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CarpAttribute, Builder> {
            private int bitField0_;
            private String key = "";
            private String value = "";

            private Builder() {
            }

            public Builder setKey(String value) {
                // The null check comes before the bit is set, so a null leaves the builder
                // unchanged.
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
                super.clear();
                bitField0_ = 0;
                key = "";
                value = "";
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial and mergeFrom, so the clone keeps only the set
                // fields and works on its own state.
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public CarpAttribute getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public boolean isInitialized() {
                // Both bits must be set: 1 for key plus 2 for value gives 3.
                return (bitField0_ & 3) == 3;
            }

            @Override
            public CarpAttribute build() {
                CarpAttribute result = buildPartial();
                // Throws when key or value was never set, so a built attribute always carries
                // both.
                if (!result.isInitialized()) throw newUninitializedMessageException(result);
                return result;
            }

            @Override
            public CarpAttribute buildPartial() {
                CarpAttribute result = new CarpAttribute();
                result.bitField0_ = bitField0_;
                result.key = key;
                result.value = value;
                return result;
            }

            @Override
            public Builder mergeFrom(CarpAttribute other) {
                // Only set fields are copied; a field set on this builder but unset on other keeps
                // its value.
                if (other == defaultInstance) return this;
                if (other.hasKey()) setKey(other.key);
                if (other.hasValue()) setValue(other.value);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    // Each tag is the field number shifted left three bits, or-ed with the wire
                    // type: key is field 1 with length-delimited type 2, so its tag is 8 + 2 = 10,
                    // and value, field 2, gets 16 + 2 = 18. A tag of 0 means the input ended.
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
                            // Unknown fields are skipped and not kept, so serializing the result
                            // again drops them.
                            if (!skip(input, tag)) return this;
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class Header2 extends GeneratedMessageLite {
        private static final long serialVersionUID = 0L;
        private static final Header2 defaultInstance = new Header2();

        /**
         * Bits 1, 2, 4, 8, 16, 32, 64 and 128 mark userId, deviceId, productId, hostProductId,
         * osVersion, appVersion, model and manufacturer in that order; the bit is not the field
         * number, so productId, field 3, uses bit 4.
         */
        private int bitField0_;
        private int userId;
        private String deviceId = "";
        private int productId;
        private int hostProductId;
        private String osVersion = "";
        private String appVersion = "";
        private String model = "";
        private String manufacturer = "";
        /**
         * Empty and immutable by default; built messages get an unmodifiable copy of the builder's
         * list.
         */
        private List<CarpAttribute> extension = Collections.emptyList();
        private int memoizedSerializedSize = -1;

        private Header2() {
        }

        public static Header2 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Header2 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public int getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getProductId() {
            return productId;
        }

        public int getHostProductId() {
            return hostProductId;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getModel() {
            return model;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public List<CarpAttribute> getExtensionList() {
            return extension;
        }

        /**
         * Private, yet the nested Builder reads it on other messages in mergeFrom; outside code
         * sees only the getters' defaults.
         */
        private boolean has(int bit) {
            return (bitField0_ & bit) != 0;
        }

        @Override
        public boolean isInitialized() {
            // All scalar fields are optional, so only the attributes decide, and an empty list
            // passes.
            for (CarpAttribute e : extension) {
                if (!e.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Fields go out in field-number order, and attributes go last in the order they were
            // added, each as a length-prefixed message under field 9.
            if (has(1)) output.writeInt32(1, userId);
            if (has(2)) output.writeString(2, deviceId);
            if (has(4)) output.writeInt32(3, productId);
            if (has(8)) output.writeInt32(4, hostProductId);
            if (has(16)) output.writeString(5, osVersion);
            if (has(32)) output.writeString(6, appVersion);
            if (has(64)) output.writeString(7, model);
            if (has(128)) output.writeString(8, manufacturer);
            for (CarpAttribute e : extension) output.writeMessage(9, e);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            // Negative int32 values are sign-extended to ten bytes, so a userId of -1 costs 11
            // bytes with its tag.
            if (has(1)) size += CodedOutputStream.computeInt32Size(1, userId);
            if (has(2)) size += stringSize(2, deviceId);
            if (has(4)) size += CodedOutputStream.computeInt32Size(3, productId);
            if (has(8)) size += CodedOutputStream.computeInt32Size(4, hostProductId);
            if (has(16)) size += stringSize(5, osVersion);
            if (has(32)) size += stringSize(6, appVersion);
            if (has(64)) size += stringSize(7, model);
            if (has(128)) size += stringSize(8, manufacturer);
            // Each nested size includes its tag and length prefix and calls the attribute's own
            // getSerializedSize, which caches it there too.
            for (CarpAttribute e : extension) size += CodedOutputStream.computeMessageSize(9, e);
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

        public static final class Builder extends GeneratedMessageLite.Builder<Header2, Builder> {
            /**
             * Unlike the other builders, this one keeps its scalar fields and bits in a Header2 it
             * changes in place, with the attributes in a separate list.
             */
            private Header2 result = new Header2();
            private List<CarpAttribute> extension = new ArrayList<>();

            private Builder() {
            }

            private static String checked(String value) {
                // Throws before anything is stored, so a string setter given null leaves the
                // builder unchanged.
                if (value == null) throw new NullPointerException();
                return value;
            }

            public Builder setUserId(int value) {
                result.bitField0_ |= 1;
                // Sets the bit and the value in the builder's Header2; nothing unsets a single
                // field, so once set it stays set until clear.
                result.userId = value;
                return this;
            }

            public Builder setDeviceId(String value) {
                result.deviceId = checked(value);
                result.bitField0_ |= 2;
                return this;
            }

            public Builder setProductId(int value) {
                result.bitField0_ |= 4;
                result.productId = value;
                return this;
            }

            public Builder setHostProductId(int value) {
                result.bitField0_ |= 8;
                result.hostProductId = value;
                return this;
            }

            public Builder setOsVersion(String value) {
                result.osVersion = checked(value);
                result.bitField0_ |= 16;
                return this;
            }

            public Builder setAppVersion(String value) {
                result.appVersion = checked(value);
                result.bitField0_ |= 32;
                return this;
            }

            public Builder setModel(String value) {
                result.model = checked(value);
                result.bitField0_ |= 64;
                return this;
            }

            public Builder setManufacturer(String value) {
                result.manufacturer = checked(value);
                result.bitField0_ |= 128;
                return this;
            }

            public Builder addExtension(CarpAttribute value) {
                if (value == null) throw new NullPointerException();
                extension.add(value);
                return this;
            }

            public Builder addAllExtension(Iterable<? extends CarpAttribute> values) {
                // Adds one at a time, so a null in the middle throws after the earlier attributes
                // were already added.
                for (CarpAttribute e : values) addExtension(e);
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                // Replaces both holders, which drops every set bit and every attribute at once.
                result = new Header2();
                extension = new ArrayList<>();
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial and mergeFrom, so the clone gets its own Header2 and
                // list.
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public Header2 getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public boolean isInitialized() {
                for (CarpAttribute e : extension) {
                    if (!e.isInitialized()) return false;
                }
                return true;
            }

            @Override
            public Header2 build() {
                Header2 built = buildPartial();
                // Fails only when an attribute lacks key or value, since every Header2 field is
                // optional.
                if (!built.isInitialized()) throw newUninitializedMessageException(built);
                return built;
            }

            /**
             * Copies the fields set so far, so the builder can go on without changing what it
             * built.
             */
            @Override
            public Header2 buildPartial() {
                Header2 built = new Header2();
                built.bitField0_ = result.bitField0_;
                built.userId = result.userId;
                built.deviceId = result.deviceId;
                built.productId = result.productId;
                built.hostProductId = result.hostProductId;
                built.osVersion = result.osVersion;
                built.appVersion = result.appVersion;
                built.model = result.model;
                built.manufacturer = result.manufacturer;
                built.extension = Collections.unmodifiableList(new ArrayList<>(extension));
                return built;
            }

            @Override
            public Builder mergeFrom(Header2 other) {
                if (other == defaultInstance) return this;
                if (other.has(1)) setUserId(other.userId);
                if (other.has(2)) setDeviceId(other.deviceId);
                if (other.has(4)) setProductId(other.productId);
                if (other.has(8)) setHostProductId(other.hostProductId);
                if (other.has(16)) setOsVersion(other.osVersion);
                if (other.has(32)) setAppVersion(other.appVersion);
                if (other.has(64)) setModel(other.model);
                if (other.has(128)) setManufacturer(other.manufacturer);
                // Attributes are appended, not replaced: merging a header with two attributes into
                // a builder holding one gives three.
                extension.addAll(other.extension);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            // Field 1 as a varint is tag 8; fields 3 and 4 are 24 and 32, the
                            // strings, fields 2 and 5 to 8, are 18 and 42 to 66, and attributes,
                            // field 9, are 74.
                            setUserId(input.readInt32());
                            break;
                        case 18:
                            setDeviceId(input.readString());
                            break;
                        case 24:
                            setProductId(input.readInt32());
                            break;
                        case 32:
                            setHostProductId(input.readInt32());
                            break;
                        case 42:
                            setOsVersion(input.readString());
                            break;
                        case 50:
                            setAppVersion(input.readString());
                            break;
                        case 58:
                            setModel(input.readString());
                            break;
                        case 66:
                            setManufacturer(input.readString());
                            break;
                        case 74: {
                            CarpAttribute.Builder sub = CarpAttribute.newBuilder();
                            // readMessage reads the length prefix and parses only that many bytes
                            // into the sub-builder, so a tag of 0 there ends the nested message,
                            // not the header.
                            input.readMessage(sub, extensionRegistry);
                            // buildPartial keeps an attribute even when key or value is missing,
                            // so parsing does not fail on it; a later build does.
                            addExtension(sub.buildPartial());
                            break;
                        }
                        default:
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
         * Bits 1, 2, 4 and 8 mark url, category, seq and time; only url has a public has-method.
         */
        private int bitField0_;
        private String url = "";
        private int category;
        private long seq;
        private long time;
        private List<CarpAttribute> attributes = Collections.emptyList();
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
         * Returns 0 both when category was never set and when it was set to 0.
         */
        public int getCategory() {
            return category;
        }

        public long getSeq() {
            return seq;
        }

        public long getTime() {
            return time;
        }

        public List<CarpAttribute> getAttributesList() {
            return attributes;
        }

        @Override
        public boolean isInitialized() {
            for (CarpAttribute e : attributes) {
                if (!e.isInitialized()) return false;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Same layout as Header2: set scalars in field order, then each attribute as a
            // length-prefixed message under field 5.
            if (has(1)) output.writeString(1, url);
            if (has(2)) output.writeInt32(2, category);
            if (has(4)) output.writeInt64(3, seq);
            if (has(8)) output.writeInt64(4, time);
            for (CarpAttribute e : attributes) output.writeMessage(5, e);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (has(1)) size += stringSize(1, url);
            if (has(2)) size += CodedOutputStream.computeInt32Size(2, category);
            // seq and time are int64 varints: a value under 128 takes one byte after the tag, and
            // negatives take ten.
            if (has(4)) size += CodedOutputStream.computeInt64Size(3, seq);
            if (has(8)) size += CodedOutputStream.computeInt64Size(4, time);
            for (CarpAttribute e : attributes) size += CodedOutputStream.computeMessageSize(5, e);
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
            /**
             * Keeps its own fields and bits, which buildPartial copies into a new Entry.
             */
            private int bitField0_;
            private String url = "";
            private int category;
            private long seq;
            private long time;
            private List<CarpAttribute> attributes = new ArrayList<>();

            private Builder() {
            }

            public Builder setUrl(String value) {
                if (value == null) throw new NullPointerException();
                // Takes any non-null value and still sets bit 1, so an empty url is written as two
                // bytes, tag and zero length.
                bitField0_ |= 1;
                url = value;
                return this;
            }

            public Builder setCategory(int value) {
                bitField0_ |= 2;
                category = value;
                return this;
            }

            public Builder setSeq(long value) {
                bitField0_ |= 4;
                seq = value;
                return this;
            }

            public Builder setTime(long value) {
                bitField0_ |= 8;
                time = value;
                return this;
            }

            public Builder addAttributes(CarpAttribute value) {
                if (value == null) throw new NullPointerException();
                attributes.add(value);
                return this;
            }

            public Builder addAllAttributes(Iterable<? extends CarpAttribute> values) {
                for (CarpAttribute e : values) addAttributes(e);
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                // Resets every field to its default and drops the bits, so a cleared builder
                // builds an Entry with no fields set, like the default instance.
                bitField0_ = 0;
                url = "";
                category = 0;
                seq = 0L;
                time = 0L;
                attributes = new ArrayList<>();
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
                for (CarpAttribute e : attributes) {
                    if (!e.isInitialized()) return false;
                }
                return true;
            }

            @Override
            public Entry build() {
                Entry result = buildPartial();
                if (!result.isInitialized()) throw newUninitializedMessageException(result);
                // Throws only when an attribute lacks key or value; an Entry with no fields set
                // builds fine and serializes to nothing.
                return result;
            }

            @Override
            public Entry buildPartial() {
                Entry result = new Entry();
                result.bitField0_ = bitField0_;
                result.url = url;
                result.category = category;
                result.seq = seq;
                result.time = time;
                // A copy, so attributes added to the builder afterwards do not show up in entries
                // already built.
                result.attributes = Collections.unmodifiableList(new ArrayList<>(attributes));
                return result;
            }

            @Override
            public Builder mergeFrom(Entry other) {
                if (other == defaultInstance) return this;
                if (other.has(1)) setUrl(other.url);
                if (other.has(2)) setCategory(other.category);
                if (other.has(4)) setSeq(other.seq);
                if (other.has(8)) setTime(other.time);
                // Appends other's attributes after any already here, in their order.
                attributes.addAll(other.attributes);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setUrl(input.readString());
                            break;
                        case 16:
                            // category is field 2 as a varint, tag 16; seq and time are 24 and 32,
                            // url 10 and attributes 42.
                            setCategory(input.readInt32());
                            break;
                        case 24:
                            setSeq(input.readInt64());
                            break;
                        case 32:
                            setTime(input.readInt64());
                            break;
                        case 42: {
                            CarpAttribute.Builder sub = CarpAttribute.newBuilder();
                            input.readMessage(sub, extensionRegistry);
                            // As in Header2, an attribute missing key or value is kept, and only
                            // build rejects the entry holding it.
                            addAttributes(sub.buildPartial());
                            break;
                        }
                        default:
                            if (!skip(input, tag)) return this;
                    }
                }
            }
        }
    }
}
