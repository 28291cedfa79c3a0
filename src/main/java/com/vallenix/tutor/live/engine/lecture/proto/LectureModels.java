package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Holder for the lecture live-room user-data wire messages.
 */
public final class LectureModels {

    private LectureModels() {
    }

    public static final class AllBanProto extends GeneratedMessageLite {
        private static final AllBanProto DEFAULT_INSTANCE = new AllBanProto(true);
        public static Parser<AllBanProto> PARSER = new AbstractParser<AllBanProto>() {
            public AllBanProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AllBanProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean allBan_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto srcUser_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private AllBanProto(AllBanProtoBuilder builder) {
            super(builder);
        }

        private AllBanProto(boolean noInit) {
        }

        private AllBanProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            allBan_ = input.readBool();
                            break;
                        }
                        case 18: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = srcUser_.toBuilder();
                            }
                            srcUser_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(srcUser_);
                                srcUser_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static AllBanProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public AllBanProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<AllBanProto> getParserForType() {
            return PARSER;
        }

        public boolean hasAllBan() { return (bitField0_ & 1) == 1; }
        public boolean getAllBan() { return allBan_; }
        public boolean hasSrcUser() { return (bitField0_ & 2) == 2; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getSrcUser() { return srcUser_; }

        private void initFields() {
            allBan_ = false;
            srcUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, allBan_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, srcUser_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, allBan_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, srcUser_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static AllBanProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AllBanProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AllBanProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AllBanProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AllBanProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static AllBanProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AllBanProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanProtoBuilder newBuilder() {
            return AllBanProtoBuilder.create();
        }

        public AllBanProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AllBanProtoBuilder newBuilder(AllBanProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public AllBanProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static AllBanProtoBuilder newBuilderFrom(AllBanProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public AllBanProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public AllBanProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public AllBanProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class AllBanProtoBuilder extends GeneratedMessageLite.Builder<AllBanProto, AllBanProtoBuilder> {
            private int bitField0_;
            private boolean allBan_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto srcUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();

            private AllBanProtoBuilder() {
            }

            private static AllBanProtoBuilder create() {
                return new AllBanProtoBuilder();
            }

            public AllBanProtoBuilder clear() {
                super.clear();
                allBan_ = false;
                srcUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public AllBanProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public AllBanProto getDefaultInstanceForType() {
                return AllBanProto.getDefaultInstance();
            }

            public AllBanProto build() {
                AllBanProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public AllBanProto buildPartial() {
                AllBanProto result = new AllBanProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.allBan_ = allBan_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.srcUser_ = srcUser_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public AllBanProtoBuilder mergeFrom(AllBanProto other) {
                if (other == AllBanProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAllBan()) { setAllBan(other.getAllBan()); }
                if (other.hasSrcUser()) { mergeSrcUser(other.getSrcUser()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public AllBanProtoBuilder merge(AllBanProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public AllBanProtoBuilder mergeFromMessage(AllBanProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public AllBanProto buildResult() {
                return build();
            }

            /** Same as build. */
            public AllBanProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public AllBanProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public AllBanProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public AllBanProto buildPartialImpl() {
                return buildPartial();
            }

            public AllBanProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                AllBanProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AllBanProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasAllBan() { return (bitField0_ & 1) == 1; }
            public boolean getAllBan() { return allBan_; }
            public AllBanProtoBuilder setAllBan(boolean value) {
                
                bitField0_ |= 1;
                allBan_ = value;
                return this;
            }
            public AllBanProtoBuilder clearAllBan() {
                bitField0_ &= ~1;
                allBan_ = false;
                return this;
            }
            public boolean hasSrcUser() { return (bitField0_ & 2) == 2; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getSrcUser() { return srcUser_; }
            public AllBanProtoBuilder setSrcUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                srcUser_ = value;
                return this;
            }
            public AllBanProtoBuilder clearSrcUser() {
                bitField0_ &= ~2;
                srcUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public AllBanProtoBuilder setSrcUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                srcUser_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public AllBanProtoBuilder mergeSrcUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeSrcUser(builderForValue.build());
            }
            public AllBanProtoBuilder mergeSrcUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 2) == 2 && srcUser_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    srcUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(srcUser_).mergeFrom(value).buildPartial();
                } else {
                    srcUser_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
        }
    }

    public static final class AllBanResultProto extends GeneratedMessageLite {
        private static final AllBanResultProto DEFAULT_INSTANCE = new AllBanResultProto(true);
        public static Parser<AllBanResultProto> PARSER = new AbstractParser<AllBanResultProto>() {
            public AllBanResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AllBanResultProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int result_;
        private boolean allBan_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private AllBanResultProto(AllBanResultProtoBuilder builder) {
            super(builder);
        }

        private AllBanResultProto(boolean noInit) {
        }

        private AllBanResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            allBan_ = input.readBool();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static AllBanResultProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public AllBanResultProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<AllBanResultProto> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() { return (bitField0_ & 1) == 1; }
        public int getResult() { return result_; }
        public boolean hasAllBan() { return (bitField0_ & 2) == 2; }
        public boolean getAllBan() { return allBan_; }

        private void initFields() {
            result_ = 0;
            allBan_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, result_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, allBan_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, result_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, allBan_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static AllBanResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AllBanResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AllBanResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AllBanResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AllBanResultProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanResultProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static AllBanResultProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanResultProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AllBanResultProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static AllBanResultProtoBuilder newBuilder() {
            return AllBanResultProtoBuilder.create();
        }

        public AllBanResultProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AllBanResultProtoBuilder newBuilder(AllBanResultProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public AllBanResultProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static AllBanResultProtoBuilder newBuilderFrom(AllBanResultProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public AllBanResultProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public AllBanResultProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public AllBanResultProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class AllBanResultProtoBuilder extends GeneratedMessageLite.Builder<AllBanResultProto, AllBanResultProtoBuilder> {
            private int bitField0_;
            private int result_;
            private boolean allBan_;

            private AllBanResultProtoBuilder() {
            }

            private static AllBanResultProtoBuilder create() {
                return new AllBanResultProtoBuilder();
            }

            public AllBanResultProtoBuilder clear() {
                super.clear();
                result_ = 0;
                allBan_ = false;
                bitField0_ = 0;
                return this;
            }

            public AllBanResultProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public AllBanResultProto getDefaultInstanceForType() {
                return AllBanResultProto.getDefaultInstance();
            }

            public AllBanResultProto build() {
                AllBanResultProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public AllBanResultProto buildPartial() {
                AllBanResultProto result = new AllBanResultProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.result_ = result_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.allBan_ = allBan_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public AllBanResultProtoBuilder mergeFrom(AllBanResultProto other) {
                if (other == AllBanResultProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) { setResult(other.getResult()); }
                if (other.hasAllBan()) { setAllBan(other.getAllBan()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public AllBanResultProtoBuilder merge(AllBanResultProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public AllBanResultProtoBuilder mergeFromMessage(AllBanResultProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public AllBanResultProto buildResult() {
                return build();
            }

            /** Same as build. */
            public AllBanResultProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public AllBanResultProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public AllBanResultProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public AllBanResultProto buildPartialImpl() {
                return buildPartial();
            }

            public AllBanResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                AllBanResultProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AllBanResultProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() { return (bitField0_ & 1) == 1; }
            public int getResult() { return result_; }
            public AllBanResultProtoBuilder setResult(int value) {
                
                bitField0_ |= 1;
                result_ = value;
                return this;
            }
            public AllBanResultProtoBuilder clearResult() {
                bitField0_ &= ~1;
                result_ = 0;
                return this;
            }
            public boolean hasAllBan() { return (bitField0_ & 2) == 2; }
            public boolean getAllBan() { return allBan_; }
            public AllBanResultProtoBuilder setAllBan(boolean value) {
                
                bitField0_ |= 2;
                allBan_ = value;
                return this;
            }
            public AllBanResultProtoBuilder clearAllBan() {
                bitField0_ &= ~2;
                allBan_ = false;
                return this;
            }
        }
    }

    public static final class Annotation2 extends GeneratedMessageLite {
        private static final Annotation2 DEFAULT_INSTANCE = new Annotation2(true);
        public static Parser<Annotation2> PARSER = new AbstractParser<Annotation2>() {
            public Annotation2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Annotation2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Annotation2(Builder builder) {
            super(builder);
        }

        private Annotation2(boolean noInit) {
        }

        private Annotation2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Annotation2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Annotation2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Annotation2> getParserForType() {
            return PARSER;
        }


        private void initFields() {
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Annotation2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Annotation2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Annotation2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Annotation2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Annotation2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Annotation2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Annotation2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Annotation2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Annotation2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Annotation2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(Annotation2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Annotation2, Builder> {
            private int bitField0_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Annotation2 getDefaultInstanceForType() {
                return Annotation2.getDefaultInstance();
            }

            public Annotation2 build() {
                Annotation2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Annotation2 buildPartial() {
                Annotation2 result = new Annotation2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Annotation2 other) {
                if (other == Annotation2.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(Annotation2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(Annotation2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Annotation2 buildResult() {
                return build();
            }

            /** Same as build. */
            public Annotation2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public Annotation2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Annotation2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Annotation2 buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Annotation2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Annotation2) e.getUnfinishedMessage();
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

    public static final class ApplyMicProto extends GeneratedMessageLite {
        private static final ApplyMicProto DEFAULT_INSTANCE = new ApplyMicProto(true);
        public static Parser<ApplyMicProto> PARSER = new AbstractParser<ApplyMicProto>() {
            public ApplyMicProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ApplyMicProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto user_;
        private int micType_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ApplyMicProto(ApplyMicProtoBuilder builder) {
            super(builder);
        }

        private ApplyMicProto(boolean noInit) {
        }

        private ApplyMicProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = user_.toBuilder();
                            }
                            user_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user_);
                                user_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            micType_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static ApplyMicProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ApplyMicProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ApplyMicProto> getParserForType() {
            return PARSER;
        }

        public boolean hasUser() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUser() { return user_; }
        public boolean hasMicType() { return (bitField0_ & 2) == 2; }
        public int getMicType() { return micType_; }

        private void initFields() {
            user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            micType_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, user_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, micType_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, user_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, micType_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ApplyMicProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplyMicProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplyMicProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplyMicProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplyMicProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ApplyMicProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ApplyMicProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicProtoBuilder newBuilder() {
            return ApplyMicProtoBuilder.create();
        }

        public ApplyMicProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ApplyMicProtoBuilder newBuilder(ApplyMicProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ApplyMicProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ApplyMicProtoBuilder newBuilderFrom(ApplyMicProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ApplyMicProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ApplyMicProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ApplyMicProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ApplyMicProtoBuilder extends GeneratedMessageLite.Builder<ApplyMicProto, ApplyMicProtoBuilder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            private int micType_;

            private ApplyMicProtoBuilder() {
            }

            private static ApplyMicProtoBuilder create() {
                return new ApplyMicProtoBuilder();
            }

            public ApplyMicProtoBuilder clear() {
                super.clear();
                user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                micType_ = 0;
                bitField0_ = 0;
                return this;
            }

            public ApplyMicProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ApplyMicProto getDefaultInstanceForType() {
                return ApplyMicProto.getDefaultInstance();
            }

            public ApplyMicProto build() {
                ApplyMicProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ApplyMicProto buildPartial() {
                ApplyMicProto result = new ApplyMicProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.user_ = user_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.micType_ = micType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ApplyMicProtoBuilder mergeFrom(ApplyMicProto other) {
                if (other == ApplyMicProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUser()) { mergeUser(other.getUser()); }
                if (other.hasMicType()) { setMicType(other.getMicType()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ApplyMicProtoBuilder merge(ApplyMicProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ApplyMicProtoBuilder mergeFromMessage(ApplyMicProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ApplyMicProto buildResult() {
                return build();
            }

            /** Same as build. */
            public ApplyMicProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public ApplyMicProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ApplyMicProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ApplyMicProto buildPartialImpl() {
                return buildPartial();
            }

            public ApplyMicProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ApplyMicProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApplyMicProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUser() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUser() { return user_; }
            public ApplyMicProtoBuilder setUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                user_ = value;
                return this;
            }
            public ApplyMicProtoBuilder clearUser() {
                bitField0_ &= ~1;
                user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public ApplyMicProtoBuilder setUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                user_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public ApplyMicProtoBuilder mergeUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeUser(builderForValue.build());
            }
            public ApplyMicProtoBuilder mergeUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 1) == 1 && user_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasMicType() { return (bitField0_ & 2) == 2; }
            public int getMicType() { return micType_; }
            public ApplyMicProtoBuilder setMicType(int value) {
                
                bitField0_ |= 2;
                micType_ = value;
                return this;
            }
            public ApplyMicProtoBuilder clearMicType() {
                bitField0_ &= ~2;
                micType_ = 0;
                return this;
            }
        }
    }

    public static final class ApplyMicResultProto extends GeneratedMessageLite {
        private static final ApplyMicResultProto DEFAULT_INSTANCE = new ApplyMicResultProto(true);
        public static Parser<ApplyMicResultProto> PARSER = new AbstractParser<ApplyMicResultProto>() {
            public ApplyMicResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ApplyMicResultProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int result_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ApplyMicResultProto(ApplyMicResultProtoBuilder builder) {
            super(builder);
        }

        private ApplyMicResultProto(boolean noInit) {
        }

        private ApplyMicResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static ApplyMicResultProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ApplyMicResultProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ApplyMicResultProto> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() { return (bitField0_ & 1) == 1; }
        public int getResult() { return result_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }

        private void initFields() {
            result_ = 0;
            userId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, result_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, result_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ApplyMicResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplyMicResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplyMicResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplyMicResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplyMicResultProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicResultProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ApplyMicResultProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicResultProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ApplyMicResultProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplyMicResultProtoBuilder newBuilder() {
            return ApplyMicResultProtoBuilder.create();
        }

        public ApplyMicResultProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ApplyMicResultProtoBuilder newBuilder(ApplyMicResultProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ApplyMicResultProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ApplyMicResultProtoBuilder newBuilderFrom(ApplyMicResultProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ApplyMicResultProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ApplyMicResultProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ApplyMicResultProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ApplyMicResultProtoBuilder extends GeneratedMessageLite.Builder<ApplyMicResultProto, ApplyMicResultProtoBuilder> {
            private int bitField0_;
            private int result_;
            private int userId_;

            private ApplyMicResultProtoBuilder() {
            }

            private static ApplyMicResultProtoBuilder create() {
                return new ApplyMicResultProtoBuilder();
            }

            public ApplyMicResultProtoBuilder clear() {
                super.clear();
                result_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public ApplyMicResultProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ApplyMicResultProto getDefaultInstanceForType() {
                return ApplyMicResultProto.getDefaultInstance();
            }

            public ApplyMicResultProto build() {
                ApplyMicResultProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ApplyMicResultProto buildPartial() {
                ApplyMicResultProto result = new ApplyMicResultProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.result_ = result_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ApplyMicResultProtoBuilder mergeFrom(ApplyMicResultProto other) {
                if (other == ApplyMicResultProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) { setResult(other.getResult()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ApplyMicResultProtoBuilder merge(ApplyMicResultProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ApplyMicResultProtoBuilder mergeFromMessage(ApplyMicResultProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ApplyMicResultProto buildResult() {
                return build();
            }

            /** Same as build. */
            public ApplyMicResultProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public ApplyMicResultProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ApplyMicResultProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ApplyMicResultProto buildPartialImpl() {
                return buildPartial();
            }

            public ApplyMicResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ApplyMicResultProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApplyMicResultProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() { return (bitField0_ & 1) == 1; }
            public int getResult() { return result_; }
            public ApplyMicResultProtoBuilder setResult(int value) {
                
                bitField0_ |= 1;
                result_ = value;
                return this;
            }
            public ApplyMicResultProtoBuilder clearResult() {
                bitField0_ &= ~1;
                result_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public ApplyMicResultProtoBuilder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public ApplyMicResultProtoBuilder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class ApproveMicProto extends GeneratedMessageLite {
        private static final ApproveMicProto DEFAULT_INSTANCE = new ApproveMicProto(true);
        public static Parser<ApproveMicProto> PARSER = new AbstractParser<ApproveMicProto>() {
            public ApproveMicProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ApproveMicProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto user_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto targetUser_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ApproveMicProto(ApproveMicProtoBuilder builder) {
            super(builder);
        }

        private ApproveMicProto(boolean noInit) {
        }

        private ApproveMicProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = user_.toBuilder();
                            }
                            user_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user_);
                                user_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = targetUser_.toBuilder();
                            }
                            targetUser_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(targetUser_);
                                targetUser_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static ApproveMicProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ApproveMicProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ApproveMicProto> getParserForType() {
            return PARSER;
        }

        public boolean hasUser() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUser() { return user_; }
        public boolean hasTargetUser() { return (bitField0_ & 2) == 2; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getTargetUser() { return targetUser_; }

        private void initFields() {
            user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            targetUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, user_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, targetUser_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, user_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, targetUser_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ApproveMicProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApproveMicProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApproveMicProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApproveMicProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApproveMicProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApproveMicProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ApproveMicProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApproveMicProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ApproveMicProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ApproveMicProtoBuilder newBuilder() {
            return ApproveMicProtoBuilder.create();
        }

        public ApproveMicProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ApproveMicProtoBuilder newBuilder(ApproveMicProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ApproveMicProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ApproveMicProtoBuilder newBuilderFrom(ApproveMicProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ApproveMicProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ApproveMicProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ApproveMicProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ApproveMicProtoBuilder extends GeneratedMessageLite.Builder<ApproveMicProto, ApproveMicProtoBuilder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto targetUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();

            private ApproveMicProtoBuilder() {
            }

            private static ApproveMicProtoBuilder create() {
                return new ApproveMicProtoBuilder();
            }

            public ApproveMicProtoBuilder clear() {
                super.clear();
                user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                targetUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public ApproveMicProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ApproveMicProto getDefaultInstanceForType() {
                return ApproveMicProto.getDefaultInstance();
            }

            public ApproveMicProto build() {
                ApproveMicProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ApproveMicProto buildPartial() {
                ApproveMicProto result = new ApproveMicProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.user_ = user_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.targetUser_ = targetUser_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ApproveMicProtoBuilder mergeFrom(ApproveMicProto other) {
                if (other == ApproveMicProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUser()) { mergeUser(other.getUser()); }
                if (other.hasTargetUser()) { mergeTargetUser(other.getTargetUser()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ApproveMicProtoBuilder merge(ApproveMicProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ApproveMicProtoBuilder mergeFromMessage(ApproveMicProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ApproveMicProto buildResult() {
                return build();
            }

            /** Same as build. */
            public ApproveMicProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public ApproveMicProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ApproveMicProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ApproveMicProto buildPartialImpl() {
                return buildPartial();
            }

            public ApproveMicProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ApproveMicProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApproveMicProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUser() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUser() { return user_; }
            public ApproveMicProtoBuilder setUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                user_ = value;
                return this;
            }
            public ApproveMicProtoBuilder clearUser() {
                bitField0_ &= ~1;
                user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public ApproveMicProtoBuilder setUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                user_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public ApproveMicProtoBuilder mergeUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeUser(builderForValue.build());
            }
            public ApproveMicProtoBuilder mergeUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 1) == 1 && user_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    user_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasTargetUser() { return (bitField0_ & 2) == 2; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getTargetUser() { return targetUser_; }
            public ApproveMicProtoBuilder setTargetUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                targetUser_ = value;
                return this;
            }
            public ApproveMicProtoBuilder clearTargetUser() {
                bitField0_ &= ~2;
                targetUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public ApproveMicProtoBuilder setTargetUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                targetUser_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public ApproveMicProtoBuilder mergeTargetUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeTargetUser(builderForValue.build());
            }
            public ApproveMicProtoBuilder mergeTargetUser(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 2) == 2 && targetUser_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    targetUser_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(targetUser_).mergeFrom(value).buildPartial();
                } else {
                    targetUser_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
        }
    }

    public static final class BanInfoProto extends GeneratedMessageLite {
        private static final BanInfoProto DEFAULT_INSTANCE = new BanInfoProto(true);
        public static Parser<BanInfoProto> PARSER = new AbstractParser<BanInfoProto>() {
            public BanInfoProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BanInfoProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userId_;
        private Object nickname_;
        private int banInfoCode_;
        private int srcUserId_;
        private Object srcNickName_;
        private int srcUserRole_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private BanInfoProto(BanInfoProtoBuilder builder) {
            super(builder);
        }

        private BanInfoProto(boolean noInit) {
        }

        private BanInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            userId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            nickname_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            banInfoCode_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            srcUserId_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 16;
                            srcNickName_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 32;
                            srcUserRole_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static BanInfoProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public BanInfoProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<BanInfoProto> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public int getUserId() { return userId_; }
        public boolean hasNickname() { return (bitField0_ & 2) == 2; }
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                nickname_ = s;
            }
            return s;
        }
        public ByteString getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasBanInfoCode() { return (bitField0_ & 4) == 4; }
        public int getBanInfoCode() { return banInfoCode_; }
        public boolean hasSrcUserId() { return (bitField0_ & 8) == 8; }
        public int getSrcUserId() { return srcUserId_; }
        public boolean hasSrcNickName() { return (bitField0_ & 16) == 16; }
        public String getSrcNickName() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                srcNickName_ = s;
            }
            return s;
        }
        public ByteString getSrcNickNameBytes() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                srcNickName_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSrcUserRole() { return (bitField0_ & 32) == 32; }
        public int getSrcUserRole() { return srcUserRole_; }

        private void initFields() {
            userId_ = 0;
            nickname_ = "";
            banInfoCode_ = 0;
            srcUserId_ = 0;
            srcNickName_ = "";
            srcUserRole_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, userId_); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, banInfoCode_); }
            if ((bitField0_ & 8) == 8) { output.writeInt32(4, srcUserId_); }
            if ((bitField0_ & 16) == 16) { output.writeBytes(5, getSrcNickNameBytes()); }
            if ((bitField0_ & 32) == 32) { output.writeInt32(6, srcUserRole_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, banInfoCode_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt32Size(4, srcUserId_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeBytesSize(5, getSrcNickNameBytes()); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt32Size(6, srcUserRole_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static BanInfoProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanInfoProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanInfoProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static BanInfoProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanInfoProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BanInfoProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanInfoProtoBuilder newBuilder() {
            return BanInfoProtoBuilder.create();
        }

        public BanInfoProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BanInfoProtoBuilder newBuilder(BanInfoProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public BanInfoProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static BanInfoProtoBuilder newBuilderFrom(BanInfoProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public BanInfoProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public BanInfoProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public BanInfoProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class BanInfoProtoBuilder extends GeneratedMessageLite.Builder<BanInfoProto, BanInfoProtoBuilder> {
            private int bitField0_;
            private int userId_;
            private Object nickname_ = "";
            private int banInfoCode_;
            private int srcUserId_;
            private Object srcNickName_ = "";
            private int srcUserRole_;

            private BanInfoProtoBuilder() {
            }

            private static BanInfoProtoBuilder create() {
                return new BanInfoProtoBuilder();
            }

            public BanInfoProtoBuilder clear() {
                super.clear();
                userId_ = 0;
                nickname_ = "";
                banInfoCode_ = 0;
                srcUserId_ = 0;
                srcNickName_ = "";
                srcUserRole_ = 0;
                bitField0_ = 0;
                return this;
            }

            public BanInfoProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public BanInfoProto getDefaultInstanceForType() {
                return BanInfoProto.getDefaultInstance();
            }

            public BanInfoProto build() {
                BanInfoProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BanInfoProto buildPartial() {
                BanInfoProto result = new BanInfoProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.nickname_ = nickname_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.banInfoCode_ = banInfoCode_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.srcUserId_ = srcUserId_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.srcNickName_ = srcNickName_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.srcUserRole_ = srcUserRole_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public BanInfoProtoBuilder mergeFrom(BanInfoProto other) {
                if (other == BanInfoProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasNickname()) { bitField0_ |= 2; nickname_ = other.nickname_; }
                if (other.hasBanInfoCode()) { setBanInfoCode(other.getBanInfoCode()); }
                if (other.hasSrcUserId()) { setSrcUserId(other.getSrcUserId()); }
                if (other.hasSrcNickName()) { bitField0_ |= 16; srcNickName_ = other.srcNickName_; }
                if (other.hasSrcUserRole()) { setSrcUserRole(other.getSrcUserRole()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public BanInfoProtoBuilder merge(BanInfoProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public BanInfoProtoBuilder mergeFromMessage(BanInfoProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public BanInfoProto buildResult() {
                return build();
            }

            /** Same as build. */
            public BanInfoProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public BanInfoProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public BanInfoProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public BanInfoProto buildPartialImpl() {
                return buildPartial();
            }

            public BanInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                BanInfoProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BanInfoProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserId() { return (bitField0_ & 1) == 1; }
            public int getUserId() { return userId_; }
            public BanInfoProtoBuilder setUserId(int value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0;
                return this;
            }
            public boolean hasNickname() { return (bitField0_ & 2) == 2; }
            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nickname_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    nickname_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public BanInfoProtoBuilder setNicknameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public BanInfoProtoBuilder setNickname(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearNickname() {
                bitField0_ &= ~2;
                nickname_ = "";
                return this;
            }
            public boolean hasBanInfoCode() { return (bitField0_ & 4) == 4; }
            public int getBanInfoCode() { return banInfoCode_; }
            public BanInfoProtoBuilder setBanInfoCode(int value) {
                
                bitField0_ |= 4;
                banInfoCode_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearBanInfoCode() {
                bitField0_ &= ~4;
                banInfoCode_ = 0;
                return this;
            }
            public boolean hasSrcUserId() { return (bitField0_ & 8) == 8; }
            public int getSrcUserId() { return srcUserId_; }
            public BanInfoProtoBuilder setSrcUserId(int value) {
                
                bitField0_ |= 8;
                srcUserId_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearSrcUserId() {
                bitField0_ &= ~8;
                srcUserId_ = 0;
                return this;
            }
            public boolean hasSrcNickName() { return (bitField0_ & 16) == 16; }
            public String getSrcNickName() {
                Object ref = srcNickName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        srcNickName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getSrcNickNameBytes() {
                Object ref = srcNickName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    srcNickName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public BanInfoProtoBuilder setSrcNickNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                srcNickName_ = value;
                return this;
            }
            public BanInfoProtoBuilder setSrcNickName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                srcNickName_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearSrcNickName() {
                bitField0_ &= ~16;
                srcNickName_ = "";
                return this;
            }
            public boolean hasSrcUserRole() { return (bitField0_ & 32) == 32; }
            public int getSrcUserRole() { return srcUserRole_; }
            public BanInfoProtoBuilder setSrcUserRole(int value) {
                
                bitField0_ |= 32;
                srcUserRole_ = value;
                return this;
            }
            public BanInfoProtoBuilder clearSrcUserRole() {
                bitField0_ &= ~32;
                srcUserRole_ = 0;
                return this;
            }
        }
    }

    public static final class BanProto extends GeneratedMessageLite {
        private static final BanProto DEFAULT_INSTANCE = new BanProto(true);
        public static Parser<BanProto> PARSER = new AbstractParser<BanProto>() {
            public BanProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BanProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userId_;
        private Object nickname_;
        private int srcUserId_;
        private Object srcNickName_;
        private int srcUserRole_;
        private int teamId_;
        private Object teamName_;
        private int groupId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private BanProto(BanProtoBuilder builder) {
            super(builder);
        }

        private BanProto(boolean noInit) {
        }

        private BanProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            userId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            nickname_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            srcUserId_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 8;
                            srcNickName_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            srcUserRole_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 32;
                            teamId_ = input.readInt32();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 64;
                            teamName_ = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 128;
                            groupId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static BanProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public BanProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<BanProto> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public int getUserId() { return userId_; }
        public boolean hasNickname() { return (bitField0_ & 2) == 2; }
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                nickname_ = s;
            }
            return s;
        }
        public ByteString getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSrcUserId() { return (bitField0_ & 4) == 4; }
        public int getSrcUserId() { return srcUserId_; }
        public boolean hasSrcNickName() { return (bitField0_ & 8) == 8; }
        public String getSrcNickName() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                srcNickName_ = s;
            }
            return s;
        }
        public ByteString getSrcNickNameBytes() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                srcNickName_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSrcUserRole() { return (bitField0_ & 16) == 16; }
        public int getSrcUserRole() { return srcUserRole_; }
        public boolean hasTeamId() { return (bitField0_ & 32) == 32; }
        public int getTeamId() { return teamId_; }
        public boolean hasTeamName() { return (bitField0_ & 64) == 64; }
        public String getTeamName() {
            Object ref = teamName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                teamName_ = s;
            }
            return s;
        }
        public ByteString getTeamNameBytes() {
            Object ref = teamName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                teamName_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasGroupId() { return (bitField0_ & 128) == 128; }
        public int getGroupId() { return groupId_; }

        private void initFields() {
            userId_ = 0;
            nickname_ = "";
            srcUserId_ = 0;
            srcNickName_ = "";
            srcUserRole_ = 0;
            teamId_ = 0;
            teamName_ = "";
            groupId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, userId_); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, srcUserId_); }
            if ((bitField0_ & 8) == 8) { output.writeBytes(4, getSrcNickNameBytes()); }
            if ((bitField0_ & 16) == 16) { output.writeInt32(5, srcUserRole_); }
            if ((bitField0_ & 32) == 32) { output.writeInt32(6, teamId_); }
            if ((bitField0_ & 64) == 64) { output.writeBytes(7, getTeamNameBytes()); }
            if ((bitField0_ & 128) == 128) { output.writeInt32(8, groupId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, srcUserId_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBytesSize(4, getSrcNickNameBytes()); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeInt32Size(5, srcUserRole_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt32Size(6, teamId_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeBytesSize(7, getTeamNameBytes()); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeInt32Size(8, groupId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static BanProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static BanProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BanProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanProtoBuilder newBuilder() {
            return BanProtoBuilder.create();
        }

        public BanProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BanProtoBuilder newBuilder(BanProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public BanProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static BanProtoBuilder newBuilderFrom(BanProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public BanProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public BanProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public BanProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class BanProtoBuilder extends GeneratedMessageLite.Builder<BanProto, BanProtoBuilder> {
            private int bitField0_;
            private int userId_;
            private Object nickname_ = "";
            private int srcUserId_;
            private Object srcNickName_ = "";
            private int srcUserRole_;
            private int teamId_;
            private Object teamName_ = "";
            private int groupId_;

            private BanProtoBuilder() {
            }

            private static BanProtoBuilder create() {
                return new BanProtoBuilder();
            }

            public BanProtoBuilder clear() {
                super.clear();
                userId_ = 0;
                nickname_ = "";
                srcUserId_ = 0;
                srcNickName_ = "";
                srcUserRole_ = 0;
                teamId_ = 0;
                teamName_ = "";
                groupId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public BanProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public BanProto getDefaultInstanceForType() {
                return BanProto.getDefaultInstance();
            }

            public BanProto build() {
                BanProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BanProto buildPartial() {
                BanProto result = new BanProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.nickname_ = nickname_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.srcUserId_ = srcUserId_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.srcNickName_ = srcNickName_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.srcUserRole_ = srcUserRole_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.teamId_ = teamId_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.teamName_ = teamName_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.groupId_ = groupId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public BanProtoBuilder mergeFrom(BanProto other) {
                if (other == BanProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasNickname()) { bitField0_ |= 2; nickname_ = other.nickname_; }
                if (other.hasSrcUserId()) { setSrcUserId(other.getSrcUserId()); }
                if (other.hasSrcNickName()) { bitField0_ |= 8; srcNickName_ = other.srcNickName_; }
                if (other.hasSrcUserRole()) { setSrcUserRole(other.getSrcUserRole()); }
                if (other.hasTeamId()) { setTeamId(other.getTeamId()); }
                if (other.hasTeamName()) { bitField0_ |= 64; teamName_ = other.teamName_; }
                if (other.hasGroupId()) { setGroupId(other.getGroupId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public BanProtoBuilder merge(BanProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public BanProtoBuilder mergeFromMessage(BanProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public BanProto buildResult() {
                return build();
            }

            /** Same as build. */
            public BanProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public BanProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public BanProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public BanProto buildPartialImpl() {
                return buildPartial();
            }

            public BanProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                BanProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BanProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserId() { return (bitField0_ & 1) == 1; }
            public int getUserId() { return userId_; }
            public BanProtoBuilder setUserId(int value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public BanProtoBuilder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0;
                return this;
            }
            public boolean hasNickname() { return (bitField0_ & 2) == 2; }
            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nickname_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    nickname_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public BanProtoBuilder setNicknameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public BanProtoBuilder setNickname(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public BanProtoBuilder clearNickname() {
                bitField0_ &= ~2;
                nickname_ = "";
                return this;
            }
            public boolean hasSrcUserId() { return (bitField0_ & 4) == 4; }
            public int getSrcUserId() { return srcUserId_; }
            public BanProtoBuilder setSrcUserId(int value) {
                
                bitField0_ |= 4;
                srcUserId_ = value;
                return this;
            }
            public BanProtoBuilder clearSrcUserId() {
                bitField0_ &= ~4;
                srcUserId_ = 0;
                return this;
            }
            public boolean hasSrcNickName() { return (bitField0_ & 8) == 8; }
            public String getSrcNickName() {
                Object ref = srcNickName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        srcNickName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getSrcNickNameBytes() {
                Object ref = srcNickName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    srcNickName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public BanProtoBuilder setSrcNickNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                srcNickName_ = value;
                return this;
            }
            public BanProtoBuilder setSrcNickName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                srcNickName_ = value;
                return this;
            }
            public BanProtoBuilder clearSrcNickName() {
                bitField0_ &= ~8;
                srcNickName_ = "";
                return this;
            }
            public boolean hasSrcUserRole() { return (bitField0_ & 16) == 16; }
            public int getSrcUserRole() { return srcUserRole_; }
            public BanProtoBuilder setSrcUserRole(int value) {
                
                bitField0_ |= 16;
                srcUserRole_ = value;
                return this;
            }
            public BanProtoBuilder clearSrcUserRole() {
                bitField0_ &= ~16;
                srcUserRole_ = 0;
                return this;
            }
            public boolean hasTeamId() { return (bitField0_ & 32) == 32; }
            public int getTeamId() { return teamId_; }
            public BanProtoBuilder setTeamId(int value) {
                
                bitField0_ |= 32;
                teamId_ = value;
                return this;
            }
            public BanProtoBuilder clearTeamId() {
                bitField0_ &= ~32;
                teamId_ = 0;
                return this;
            }
            public boolean hasTeamName() { return (bitField0_ & 64) == 64; }
            public String getTeamName() {
                Object ref = teamName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        teamName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getTeamNameBytes() {
                Object ref = teamName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    teamName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public BanProtoBuilder setTeamNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                teamName_ = value;
                return this;
            }
            public BanProtoBuilder setTeamName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                teamName_ = value;
                return this;
            }
            public BanProtoBuilder clearTeamName() {
                bitField0_ &= ~64;
                teamName_ = "";
                return this;
            }
            public boolean hasGroupId() { return (bitField0_ & 128) == 128; }
            public int getGroupId() { return groupId_; }
            public BanProtoBuilder setGroupId(int value) {
                
                bitField0_ |= 128;
                groupId_ = value;
                return this;
            }
            public BanProtoBuilder clearGroupId() {
                bitField0_ &= ~128;
                groupId_ = 0;
                return this;
            }
        }
    }

    public static final class BanSnapshotProto extends GeneratedMessageLite {
        private static final BanSnapshotProto DEFAULT_INSTANCE = new BanSnapshotProto(true);
        public static Parser<BanSnapshotProto> PARSER = new AbstractParser<BanSnapshotProto>() {
            public BanSnapshotProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BanSnapshotProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private java.util.List<Integer> userId_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto> userEntry_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private BanSnapshotProto(BanSnapshotProtoBuilder builder) {
            super(builder);
        }

        private BanSnapshotProto(boolean noInit) {
        }

        private BanSnapshotProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            if ((mutable_bitField0_ & 1) != 1) {
                                userId_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 1;
                            }
                            userId_.add(input.readInt32());
                            break;
                        }
                        case 10: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                                userId_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 1;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                userId_.add(input.readInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 2) != 2) {
                                userEntry_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto>();
                                mutable_bitField0_ |= 2;
                            }
                            userEntry_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) { userId_ = java.util.Collections.unmodifiableList(userId_); }
                if ((mutable_bitField0_ & 2) == 2) { userEntry_ = java.util.Collections.unmodifiableList(userEntry_); }
                makeExtensionsImmutable();
            }
        }

        public static BanSnapshotProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public BanSnapshotProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<BanSnapshotProto> getParserForType() {
            return PARSER;
        }

        public java.util.List<Integer> getUserIdList() { return userId_; }
        public int getUserIdCount() { return userId_.size(); }
        public int getUserId(int index) { return userId_.get(index); }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto> getUserEntryList() { return userEntry_; }
        public int getUserEntryCount() { return userEntry_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry(int index) { return userEntry_.get(index); }

        private void initFields() {
            userId_ = java.util.Collections.emptyList();
            userEntry_ = java.util.Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            for (int i = 0; i < userId_.size(); i++) { output.writeInt32(1, userId_.get(i)); }
            for (int i = 0; i < userEntry_.size(); i++) { output.writeMessage(2, userEntry_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < userId_.size(); i++) { size += CodedOutputStream.computeInt32Size(1, userId_.get(i)); }
            for (int i = 0; i < userEntry_.size(); i++) { size += CodedOutputStream.computeMessageSize(2, userEntry_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static BanSnapshotProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanSnapshotProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanSnapshotProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BanSnapshotProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BanSnapshotProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanSnapshotProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static BanSnapshotProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanSnapshotProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BanSnapshotProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static BanSnapshotProtoBuilder newBuilder() {
            return BanSnapshotProtoBuilder.create();
        }

        public BanSnapshotProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BanSnapshotProtoBuilder newBuilder(BanSnapshotProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public BanSnapshotProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static BanSnapshotProtoBuilder newBuilderFrom(BanSnapshotProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public BanSnapshotProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public BanSnapshotProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public BanSnapshotProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class BanSnapshotProtoBuilder extends GeneratedMessageLite.Builder<BanSnapshotProto, BanSnapshotProtoBuilder> {
            private int bitField0_;
            private java.util.List<Integer> userId_ = java.util.Collections.emptyList();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto> userEntry_ = java.util.Collections.emptyList();

            private BanSnapshotProtoBuilder() {
            }

            private static BanSnapshotProtoBuilder create() {
                return new BanSnapshotProtoBuilder();
            }

            public BanSnapshotProtoBuilder clear() {
                super.clear();
                userId_ = java.util.Collections.emptyList();
                userEntry_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public BanSnapshotProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public BanSnapshotProto getDefaultInstanceForType() {
                return BanSnapshotProto.getDefaultInstance();
            }

            public BanSnapshotProto build() {
                BanSnapshotProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BanSnapshotProto buildPartial() {
                BanSnapshotProto result = new BanSnapshotProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (userId_ != java.util.Collections.EMPTY_LIST) { userId_ = java.util.Collections.unmodifiableList(userId_); }
                result.userId_ = userId_;
                if (userEntry_ != java.util.Collections.EMPTY_LIST) { userEntry_ = java.util.Collections.unmodifiableList(userEntry_); }
                result.userEntry_ = userEntry_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public BanSnapshotProtoBuilder mergeFrom(BanSnapshotProto other) {
                if (other == BanSnapshotProto.getDefaultInstance()) {
                    return this;
                }
                if (!other.userId_.isEmpty()) { ensureUserIdIsMutable(); userId_.addAll(other.userId_); }
                if (!other.userEntry_.isEmpty()) { ensureUserEntryIsMutable(); userEntry_.addAll(other.userEntry_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public BanSnapshotProtoBuilder merge(BanSnapshotProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public BanSnapshotProtoBuilder mergeFromMessage(BanSnapshotProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public BanSnapshotProto buildResult() {
                return build();
            }

            /** Same as build. */
            public BanSnapshotProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public BanSnapshotProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public BanSnapshotProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public BanSnapshotProto buildPartialImpl() {
                return buildPartial();
            }

            public BanSnapshotProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                BanSnapshotProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BanSnapshotProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureUserIdIsMutable() {
                if (!(userId_ instanceof java.util.ArrayList)) {
                    userId_ = new java.util.ArrayList<Integer>(userId_);
                }
            }
            public java.util.List<Integer> getUserIdList() { return java.util.Collections.unmodifiableList(userId_); }
            public int getUserIdCount() { return userId_.size(); }
            public int getUserId(int index) { return userId_.get(index); }
            public BanSnapshotProtoBuilder setUserId(int index, int value) {
                
                ensureUserIdIsMutable();
                userId_.set(index, value);
                return this;
            }
            public BanSnapshotProtoBuilder addUserId(int value) {
                
                ensureUserIdIsMutable();
                userId_.add(value);
                return this;
            }
            public BanSnapshotProtoBuilder addUserId(int index, int value) {
                ensureUserIdIsMutable();
                userId_.add(index, value);
                return this;
            }
            public BanSnapshotProtoBuilder addAllUserId(Iterable<? extends Integer> values) {
                ensureUserIdIsMutable();
                for (Integer v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    userId_.add(v);
                }
                return this;
            }
            public BanSnapshotProtoBuilder clearUserId() {
                userId_ = java.util.Collections.emptyList();
                return this;
            }
            private void ensureUserEntryIsMutable() {
                if (!(userEntry_ instanceof java.util.ArrayList)) {
                    userEntry_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto>(userEntry_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto> getUserEntryList() { return java.util.Collections.unmodifiableList(userEntry_); }
            public int getUserEntryCount() { return userEntry_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry(int index) { return userEntry_.get(index); }
            public BanSnapshotProtoBuilder setUserEntry(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureUserEntryIsMutable();
                userEntry_.set(index, value);
                return this;
            }
            public BanSnapshotProtoBuilder addUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureUserEntryIsMutable();
                userEntry_.add(value);
                return this;
            }
            public BanSnapshotProtoBuilder addUserEntry(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                ensureUserEntryIsMutable();
                userEntry_.add(index, value);
                return this;
            }
            public BanSnapshotProtoBuilder addAllUserEntry(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto> values) {
                ensureUserEntryIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    userEntry_.add(v);
                }
                return this;
            }
            public BanSnapshotProtoBuilder clearUserEntry() {
                userEntry_ = java.util.Collections.emptyList();
                return this;
            }
            public BanSnapshotProtoBuilder addUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                ensureUserEntryIsMutable();
                userEntry_.add(builderForValue.build());
                return this;
            }
            public BanSnapshotProtoBuilder addUserEntry(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                ensureUserEntryIsMutable();
                userEntry_.add(index, builderForValue.build());
                return this;
            }
            public BanSnapshotProtoBuilder setUserEntry(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                ensureUserEntryIsMutable();
                userEntry_.set(index, builderForValue.build());
                return this;
            }
            public BanSnapshotProtoBuilder addAllUserIdList(Iterable<? extends Integer> values) { return addAllUserId(values); }
        }
    }

    public static final class Body2 extends GeneratedMessageLite {
        private static final Body2 DEFAULT_INSTANCE = new Body2(true);
        public static Parser<Body2> PARSER = new AbstractParser<Body2>() {
            public Body2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Body2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile membership_;
        private long startTime_;
        private long endTime_;
        private boolean teacherCameraAvailable_;
        private boolean teacherVideoSending_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Position stageInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail ballotStatistics_;
        private LectureModels.AllBanProto allBan_;
        private LectureModels.RoomApplyMicStateProto roomApplyMicState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra roomOnMicState_;
        private LectureModels.LargePageState pageState_;
        private LectureModels.TeamScoreStateProto teamScoreState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto fullAttendanceState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Board keynoteInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 playingState_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> globalWidgetStates_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> pageGroupState_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Body2(Builder builder) {
            super(builder);
        }

        private Body2(boolean noInit) {
        }

        private Body2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = membership_.toBuilder();
                            }
                            membership_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(membership_);
                                membership_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            teacherCameraAvailable_ = input.readBool();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            teacherVideoSending_ = input.readBool();
                            break;
                        }
                        case 50: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.Builder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = stageInfo_.toBuilder();
                            }
                            stageInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stageInfo_);
                                stageInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 58: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.Builder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = ballotStatistics_.toBuilder();
                            }
                            ballotStatistics_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(ballotStatistics_);
                                ballotStatistics_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 66: {
                            LectureModels.AllBanProto.AllBanProtoBuilder subBuilder = null;
                            if ((bitField0_ & 128) == 128) {
                                subBuilder = allBan_.toBuilder();
                            }
                            allBan_ = input.readMessage(LectureModels.AllBanProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(allBan_);
                                allBan_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 128;
                            break;
                        }
                        case 74: {
                            LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 256) == 256) {
                                subBuilder = roomApplyMicState_.toBuilder();
                            }
                            roomApplyMicState_ = input.readMessage(LectureModels.RoomApplyMicStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomApplyMicState_);
                                roomApplyMicState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 256;
                            break;
                        }
                        case 82: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.Builder subBuilder = null;
                            if ((bitField0_ & 512) == 512) {
                                subBuilder = roomOnMicState_.toBuilder();
                            }
                            roomOnMicState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomOnMicState_);
                                roomOnMicState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 512;
                            break;
                        }
                        case 90: {
                            LectureModels.LargePageState.Builder subBuilder = null;
                            if ((bitField0_ & 1024) == 1024) {
                                subBuilder = pageState_.toBuilder();
                            }
                            pageState_ = input.readMessage(LectureModels.LargePageState.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pageState_);
                                pageState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1024;
                            break;
                        }
                        case 98: {
                            LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 2048) == 2048) {
                                subBuilder = teamScoreState_.toBuilder();
                            }
                            teamScoreState_ = input.readMessage(LectureModels.TeamScoreStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(teamScoreState_);
                                teamScoreState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2048;
                            break;
                        }
                        case 106: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.FullAttendanceStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 4096) == 4096) {
                                subBuilder = fullAttendanceState_.toBuilder();
                            }
                            fullAttendanceState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(fullAttendanceState_);
                                fullAttendanceState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4096;
                            break;
                        }
                        case 114: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder subBuilder = null;
                            if ((bitField0_ & 8192) == 8192) {
                                subBuilder = keynoteInfo_.toBuilder();
                            }
                            keynoteInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(keynoteInfo_);
                                keynoteInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8192;
                            break;
                        }
                        case 122: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder subBuilder = null;
                            if ((bitField0_ & 16384) == 16384) {
                                subBuilder = playingState_.toBuilder();
                            }
                            playingState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(playingState_);
                                playingState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16384;
                            break;
                        }
                        case 130: {
                            if ((mutable_bitField0_ & 32768) != 32768) {
                                globalWidgetStates_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>();
                                mutable_bitField0_ |= 32768;
                            }
                            globalWidgetStates_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        case 138: {
                            if ((mutable_bitField0_ & 65536) != 65536) {
                                pageGroupState_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>();
                                mutable_bitField0_ |= 65536;
                            }
                            pageGroupState_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 32768) == 32768) { globalWidgetStates_ = java.util.Collections.unmodifiableList(globalWidgetStates_); }
                if ((mutable_bitField0_ & 65536) == 65536) { pageGroupState_ = java.util.Collections.unmodifiableList(pageGroupState_); }
                makeExtensionsImmutable();
            }
        }

        public static Body2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Body2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Body2> getParserForType() {
            return PARSER;
        }

        public boolean hasMembership() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile getMembership() { return membership_; }
        public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
        public long getStartTime() { return startTime_; }
        public boolean hasEndTime() { return (bitField0_ & 4) == 4; }
        public long getEndTime() { return endTime_; }
        public boolean hasTeacherCameraAvailable() { return (bitField0_ & 8) == 8; }
        public boolean getTeacherCameraAvailable() { return teacherCameraAvailable_; }
        public boolean hasTeacherVideoSending() { return (bitField0_ & 16) == 16; }
        public boolean getTeacherVideoSending() { return teacherVideoSending_; }
        public boolean hasStageInfo() { return (bitField0_ & 32) == 32; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Position getStageInfo() { return stageInfo_; }
        public boolean hasBallotStatistics() { return (bitField0_ & 64) == 64; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail getBallotStatistics() { return ballotStatistics_; }
        public boolean hasAllBan() { return (bitField0_ & 128) == 128; }
        public LectureModels.AllBanProto getAllBan() { return allBan_; }
        public boolean hasRoomApplyMicState() { return (bitField0_ & 256) == 256; }
        public LectureModels.RoomApplyMicStateProto getRoomApplyMicState() { return roomApplyMicState_; }
        public boolean hasRoomOnMicState() { return (bitField0_ & 512) == 512; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra getRoomOnMicState() { return roomOnMicState_; }
        public boolean hasPageState() { return (bitField0_ & 1024) == 1024; }
        public LectureModels.LargePageState getPageState() { return pageState_; }
        public boolean hasTeamScoreState() { return (bitField0_ & 2048) == 2048; }
        public LectureModels.TeamScoreStateProto getTeamScoreState() { return teamScoreState_; }
        public boolean hasFullAttendanceState() { return (bitField0_ & 4096) == 4096; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto getFullAttendanceState() { return fullAttendanceState_; }
        public boolean hasKeynoteInfo() { return (bitField0_ & 8192) == 8192; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Board getKeynoteInfo() { return keynoteInfo_; }
        public boolean hasPlayingState() { return (bitField0_ & 16384) == 16384; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 getPlayingState() { return playingState_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getGlobalWidgetStatesList() { return globalWidgetStates_; }
        public int getGlobalWidgetStatesCount() { return globalWidgetStates_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getGlobalWidgetStates(int index) { return globalWidgetStates_.get(index); }
        /** The widget states of the current page group (the states that user data 330 carries). */
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getPageGroupStateList() { return pageGroupState_; }
        public int getPageGroupStateCount() { return pageGroupState_.size(); }

        private void initFields() {
            membership_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.getDefaultInstance();
            startTime_ = 0L;
            endTime_ = 0L;
            teacherCameraAvailable_ = false;
            teacherVideoSending_ = false;
            stageInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.getDefaultInstance();
            ballotStatistics_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.getDefaultInstance();
            allBan_ = LectureModels.AllBanProto.getDefaultInstance();
            roomApplyMicState_ = LectureModels.RoomApplyMicStateProto.getDefaultInstance();
            roomOnMicState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.getDefaultInstance();
            pageState_ = LectureModels.LargePageState.getDefaultInstance();
            teamScoreState_ = LectureModels.TeamScoreStateProto.getDefaultInstance();
            fullAttendanceState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.getDefaultInstance();
            keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
            playingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
            globalWidgetStates_ = java.util.Collections.emptyList();
            pageGroupState_ = java.util.Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, membership_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, startTime_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, endTime_); }
            if ((bitField0_ & 8) == 8) { output.writeBool(4, teacherCameraAvailable_); }
            if ((bitField0_ & 16) == 16) { output.writeBool(5, teacherVideoSending_); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(6, stageInfo_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(7, ballotStatistics_); }
            if ((bitField0_ & 128) == 128) { output.writeMessage(8, allBan_); }
            if ((bitField0_ & 256) == 256) { output.writeMessage(9, roomApplyMicState_); }
            if ((bitField0_ & 512) == 512) { output.writeMessage(10, roomOnMicState_); }
            if ((bitField0_ & 1024) == 1024) { output.writeMessage(11, pageState_); }
            if ((bitField0_ & 2048) == 2048) { output.writeMessage(12, teamScoreState_); }
            if ((bitField0_ & 4096) == 4096) { output.writeMessage(13, fullAttendanceState_); }
            if ((bitField0_ & 8192) == 8192) { output.writeMessage(14, keynoteInfo_); }
            if ((bitField0_ & 16384) == 16384) { output.writeMessage(15, playingState_); }
            for (int i = 0; i < globalWidgetStates_.size(); i++) { output.writeMessage(16, globalWidgetStates_.get(i)); }
            for (int i = 0; i < pageGroupState_.size(); i++) { output.writeMessage(17, pageGroupState_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, membership_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, startTime_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, endTime_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBoolSize(4, teacherCameraAvailable_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeBoolSize(5, teacherVideoSending_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(6, stageInfo_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(7, ballotStatistics_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeMessageSize(8, allBan_); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeMessageSize(9, roomApplyMicState_); }
            if ((bitField0_ & 512) == 512) { size += CodedOutputStream.computeMessageSize(10, roomOnMicState_); }
            if ((bitField0_ & 1024) == 1024) { size += CodedOutputStream.computeMessageSize(11, pageState_); }
            if ((bitField0_ & 2048) == 2048) { size += CodedOutputStream.computeMessageSize(12, teamScoreState_); }
            if ((bitField0_ & 4096) == 4096) { size += CodedOutputStream.computeMessageSize(13, fullAttendanceState_); }
            if ((bitField0_ & 8192) == 8192) { size += CodedOutputStream.computeMessageSize(14, keynoteInfo_); }
            if ((bitField0_ & 16384) == 16384) { size += CodedOutputStream.computeMessageSize(15, playingState_); }
            for (int i = 0; i < globalWidgetStates_.size(); i++) { size += CodedOutputStream.computeMessageSize(16, globalWidgetStates_.get(i)); }
            for (int i = 0; i < pageGroupState_.size(); i++) { size += CodedOutputStream.computeMessageSize(17, pageGroupState_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Body2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Body2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Body2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Body2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Body2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Body2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Body2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Body2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Body2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Body2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(Body2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Body2, Builder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile membership_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.getDefaultInstance();
            private long startTime_;
            private long endTime_;
            private boolean teacherCameraAvailable_;
            private boolean teacherVideoSending_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Position stageInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail ballotStatistics_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.getDefaultInstance();
            private LectureModels.AllBanProto allBan_ = LectureModels.AllBanProto.getDefaultInstance();
            private LectureModels.RoomApplyMicStateProto roomApplyMicState_ = LectureModels.RoomApplyMicStateProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra roomOnMicState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.getDefaultInstance();
            private LectureModels.LargePageState pageState_ = LectureModels.LargePageState.getDefaultInstance();
            private LectureModels.TeamScoreStateProto teamScoreState_ = LectureModels.TeamScoreStateProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto fullAttendanceState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Board keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 playingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> globalWidgetStates_ = java.util.Collections.emptyList();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> pageGroupState_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                membership_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.getDefaultInstance();
                startTime_ = 0L;
                endTime_ = 0L;
                teacherCameraAvailable_ = false;
                teacherVideoSending_ = false;
                stageInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.getDefaultInstance();
                ballotStatistics_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.getDefaultInstance();
                allBan_ = LectureModels.AllBanProto.getDefaultInstance();
                roomApplyMicState_ = LectureModels.RoomApplyMicStateProto.getDefaultInstance();
                roomOnMicState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.getDefaultInstance();
                pageState_ = LectureModels.LargePageState.getDefaultInstance();
                teamScoreState_ = LectureModels.TeamScoreStateProto.getDefaultInstance();
                fullAttendanceState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.getDefaultInstance();
                keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
                playingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
                globalWidgetStates_ = java.util.Collections.emptyList();
                pageGroupState_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Body2 getDefaultInstanceForType() {
                return Body2.getDefaultInstance();
            }

            public Body2 build() {
                Body2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Body2 buildPartial() {
                Body2 result = new Body2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.membership_ = membership_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.startTime_ = startTime_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.endTime_ = endTime_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.teacherCameraAvailable_ = teacherCameraAvailable_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.teacherVideoSending_ = teacherVideoSending_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.stageInfo_ = stageInfo_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.ballotStatistics_ = ballotStatistics_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.allBan_ = allBan_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.roomApplyMicState_ = roomApplyMicState_;
                if ((from_bitField0_ & 512) == 512) { to_bitField0_ |= 512; }
                result.roomOnMicState_ = roomOnMicState_;
                if ((from_bitField0_ & 1024) == 1024) { to_bitField0_ |= 1024; }
                result.pageState_ = pageState_;
                if ((from_bitField0_ & 2048) == 2048) { to_bitField0_ |= 2048; }
                result.teamScoreState_ = teamScoreState_;
                if ((from_bitField0_ & 4096) == 4096) { to_bitField0_ |= 4096; }
                result.fullAttendanceState_ = fullAttendanceState_;
                if ((from_bitField0_ & 8192) == 8192) { to_bitField0_ |= 8192; }
                result.keynoteInfo_ = keynoteInfo_;
                if ((from_bitField0_ & 16384) == 16384) { to_bitField0_ |= 16384; }
                result.playingState_ = playingState_;
                if (globalWidgetStates_ != java.util.Collections.EMPTY_LIST) { globalWidgetStates_ = java.util.Collections.unmodifiableList(globalWidgetStates_); }
                result.globalWidgetStates_ = globalWidgetStates_;
                if (pageGroupState_ != java.util.Collections.EMPTY_LIST) { pageGroupState_ = java.util.Collections.unmodifiableList(pageGroupState_); }
                result.pageGroupState_ = pageGroupState_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Body2 other) {
                if (other == Body2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMembership()) { mergeMembership(other.getMembership()); }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                if (other.hasTeacherCameraAvailable()) { setTeacherCameraAvailable(other.getTeacherCameraAvailable()); }
                if (other.hasTeacherVideoSending()) { setTeacherVideoSending(other.getTeacherVideoSending()); }
                if (other.hasStageInfo()) { mergeStageInfo(other.getStageInfo()); }
                if (other.hasBallotStatistics()) { mergeBallotStatistics(other.getBallotStatistics()); }
                if (other.hasAllBan()) { mergeAllBan(other.getAllBan()); }
                if (other.hasRoomApplyMicState()) { mergeRoomApplyMicState(other.getRoomApplyMicState()); }
                if (other.hasRoomOnMicState()) { mergeRoomOnMicState(other.getRoomOnMicState()); }
                if (other.hasPageState()) { mergePageState(other.getPageState()); }
                if (other.hasTeamScoreState()) { mergeTeamScoreState(other.getTeamScoreState()); }
                if (other.hasFullAttendanceState()) { mergeFullAttendanceState(other.getFullAttendanceState()); }
                if (other.hasKeynoteInfo()) { mergeKeynoteInfo(other.getKeynoteInfo()); }
                if (other.hasPlayingState()) { mergePlayingState(other.getPlayingState()); }
                if (!other.globalWidgetStates_.isEmpty()) { ensureGlobalWidgetStatesIsMutable(); globalWidgetStates_.addAll(other.globalWidgetStates_); }
                if (!other.pageGroupState_.isEmpty()) { ensurePageGroupStateIsMutable(); pageGroupState_.addAll(other.pageGroupState_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(Body2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(Body2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Body2 buildResult() {
                return build();
            }

            /** Same as build. */
            public Body2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public Body2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Body2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Body2 buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Body2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Body2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasMembership() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile getMembership() { return membership_; }
            public Builder setMembership(com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                membership_ = value;
                return this;
            }
            public Builder clearMembership() {
                bitField0_ &= ~1;
                membership_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.getDefaultInstance();
                return this;
            }
            public Builder setMembership(com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.Builder builderForValue) {
                membership_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeMembership(com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.Builder builderForValue) {
                return mergeMembership(builderForValue.build());
            }
            public Builder mergeMembership(com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile value) {
                if ((bitField0_ & 1) == 1 && membership_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.getDefaultInstance()) {
                    membership_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Profile.newBuilder(membership_).mergeFrom(value).buildPartial();
                } else {
                    membership_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
            public long getStartTime() { return startTime_; }
            public Builder setStartTime(long value) {
                
                bitField0_ |= 2;
                startTime_ = value;
                return this;
            }
            public Builder clearStartTime() {
                bitField0_ &= ~2;
                startTime_ = 0L;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 4) == 4; }
            public long getEndTime() { return endTime_; }
            public Builder setEndTime(long value) {
                
                bitField0_ |= 4;
                endTime_ = value;
                return this;
            }
            public Builder clearEndTime() {
                bitField0_ &= ~4;
                endTime_ = 0L;
                return this;
            }
            public boolean hasTeacherCameraAvailable() { return (bitField0_ & 8) == 8; }
            public boolean getTeacherCameraAvailable() { return teacherCameraAvailable_; }
            public Builder setTeacherCameraAvailable(boolean value) {
                
                bitField0_ |= 8;
                teacherCameraAvailable_ = value;
                return this;
            }
            public Builder clearTeacherCameraAvailable() {
                bitField0_ &= ~8;
                teacherCameraAvailable_ = false;
                return this;
            }
            public boolean hasTeacherVideoSending() { return (bitField0_ & 16) == 16; }
            public boolean getTeacherVideoSending() { return teacherVideoSending_; }
            public Builder setTeacherVideoSending(boolean value) {
                
                bitField0_ |= 16;
                teacherVideoSending_ = value;
                return this;
            }
            public Builder clearTeacherVideoSending() {
                bitField0_ &= ~16;
                teacherVideoSending_ = false;
                return this;
            }
            public boolean hasStageInfo() { return (bitField0_ & 32) == 32; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Position getStageInfo() { return stageInfo_; }
            public Builder setStageInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Position value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                stageInfo_ = value;
                return this;
            }
            public Builder clearStageInfo() {
                bitField0_ &= ~32;
                stageInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.getDefaultInstance();
                return this;
            }
            public Builder setStageInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.Builder builderForValue) {
                stageInfo_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public Builder mergeStageInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.Builder builderForValue) {
                return mergeStageInfo(builderForValue.build());
            }
            public Builder mergeStageInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Position value) {
                if ((bitField0_ & 32) == 32 && stageInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.getDefaultInstance()) {
                    stageInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Position.newBuilder(stageInfo_).mergeFrom(value).buildPartial();
                } else {
                    stageInfo_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasBallotStatistics() { return (bitField0_ & 64) == 64; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail getBallotStatistics() { return ballotStatistics_; }
            public Builder setBallotStatistics(com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                ballotStatistics_ = value;
                return this;
            }
            public Builder clearBallotStatistics() {
                bitField0_ &= ~64;
                ballotStatistics_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.getDefaultInstance();
                return this;
            }
            public Builder setBallotStatistics(com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.Builder builderForValue) {
                ballotStatistics_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public Builder mergeBallotStatistics(com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.Builder builderForValue) {
                return mergeBallotStatistics(builderForValue.build());
            }
            public Builder mergeBallotStatistics(com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail value) {
                if ((bitField0_ & 64) == 64 && ballotStatistics_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.getDefaultInstance()) {
                    ballotStatistics_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Detail.newBuilder(ballotStatistics_).mergeFrom(value).buildPartial();
                } else {
                    ballotStatistics_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
            public boolean hasAllBan() { return (bitField0_ & 128) == 128; }
            public LectureModels.AllBanProto getAllBan() { return allBan_; }
            public Builder setAllBan(LectureModels.AllBanProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                allBan_ = value;
                return this;
            }
            public Builder clearAllBan() {
                bitField0_ &= ~128;
                allBan_ = LectureModels.AllBanProto.getDefaultInstance();
                return this;
            }
            public Builder setAllBan(LectureModels.AllBanProto.AllBanProtoBuilder builderForValue) {
                allBan_ = builderForValue.build();
                bitField0_ |= 128;
                return this;
            }
            public Builder mergeAllBan(LectureModels.AllBanProto.AllBanProtoBuilder builderForValue) {
                return mergeAllBan(builderForValue.build());
            }
            public Builder mergeAllBan(LectureModels.AllBanProto value) {
                if ((bitField0_ & 128) == 128 && allBan_ != LectureModels.AllBanProto.getDefaultInstance()) {
                    allBan_ = LectureModels.AllBanProto.newBuilder(allBan_).mergeFrom(value).buildPartial();
                } else {
                    allBan_ = value;
                }
                bitField0_ |= 128;
                return this;
            }
            public boolean hasRoomApplyMicState() { return (bitField0_ & 256) == 256; }
            public LectureModels.RoomApplyMicStateProto getRoomApplyMicState() { return roomApplyMicState_; }
            public Builder setRoomApplyMicState(LectureModels.RoomApplyMicStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 256;
                roomApplyMicState_ = value;
                return this;
            }
            public Builder clearRoomApplyMicState() {
                bitField0_ &= ~256;
                roomApplyMicState_ = LectureModels.RoomApplyMicStateProto.getDefaultInstance();
                return this;
            }
            public Builder setRoomApplyMicState(LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder builderForValue) {
                roomApplyMicState_ = builderForValue.build();
                bitField0_ |= 256;
                return this;
            }
            public Builder mergeRoomApplyMicState(LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder builderForValue) {
                return mergeRoomApplyMicState(builderForValue.build());
            }
            public Builder mergeRoomApplyMicState(LectureModels.RoomApplyMicStateProto value) {
                if ((bitField0_ & 256) == 256 && roomApplyMicState_ != LectureModels.RoomApplyMicStateProto.getDefaultInstance()) {
                    roomApplyMicState_ = LectureModels.RoomApplyMicStateProto.newBuilder(roomApplyMicState_).mergeFrom(value).buildPartial();
                } else {
                    roomApplyMicState_ = value;
                }
                bitField0_ |= 256;
                return this;
            }
            public boolean hasRoomOnMicState() { return (bitField0_ & 512) == 512; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra getRoomOnMicState() { return roomOnMicState_; }
            public Builder setRoomOnMicState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 512;
                roomOnMicState_ = value;
                return this;
            }
            public Builder clearRoomOnMicState() {
                bitField0_ &= ~512;
                roomOnMicState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.getDefaultInstance();
                return this;
            }
            public Builder setRoomOnMicState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.Builder builderForValue) {
                roomOnMicState_ = builderForValue.build();
                bitField0_ |= 512;
                return this;
            }
            public Builder mergeRoomOnMicState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.Builder builderForValue) {
                return mergeRoomOnMicState(builderForValue.build());
            }
            public Builder mergeRoomOnMicState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra value) {
                if ((bitField0_ & 512) == 512 && roomOnMicState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.getDefaultInstance()) {
                    roomOnMicState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.newBuilder(roomOnMicState_).mergeFrom(value).buildPartial();
                } else {
                    roomOnMicState_ = value;
                }
                bitField0_ |= 512;
                return this;
            }
            public boolean hasPageState() { return (bitField0_ & 1024) == 1024; }
            public LectureModels.LargePageState getPageState() { return pageState_; }
            public Builder setPageState(LectureModels.LargePageState value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1024;
                pageState_ = value;
                return this;
            }
            public Builder clearPageState() {
                bitField0_ &= ~1024;
                pageState_ = LectureModels.LargePageState.getDefaultInstance();
                return this;
            }
            public Builder setPageState(LectureModels.LargePageState.Builder builderForValue) {
                pageState_ = builderForValue.build();
                bitField0_ |= 1024;
                return this;
            }
            public Builder mergePageState(LectureModels.LargePageState.Builder builderForValue) {
                return mergePageState(builderForValue.build());
            }
            public Builder mergePageState(LectureModels.LargePageState value) {
                if ((bitField0_ & 1024) == 1024 && pageState_ != LectureModels.LargePageState.getDefaultInstance()) {
                    pageState_ = LectureModels.LargePageState.newBuilder(pageState_).mergeFrom(value).buildPartial();
                } else {
                    pageState_ = value;
                }
                bitField0_ |= 1024;
                return this;
            }
            public boolean hasTeamScoreState() { return (bitField0_ & 2048) == 2048; }
            public LectureModels.TeamScoreStateProto getTeamScoreState() { return teamScoreState_; }
            public Builder setTeamScoreState(LectureModels.TeamScoreStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2048;
                teamScoreState_ = value;
                return this;
            }
            public Builder clearTeamScoreState() {
                bitField0_ &= ~2048;
                teamScoreState_ = LectureModels.TeamScoreStateProto.getDefaultInstance();
                return this;
            }
            public Builder setTeamScoreState(LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder builderForValue) {
                teamScoreState_ = builderForValue.build();
                bitField0_ |= 2048;
                return this;
            }
            public Builder mergeTeamScoreState(LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder builderForValue) {
                return mergeTeamScoreState(builderForValue.build());
            }
            public Builder mergeTeamScoreState(LectureModels.TeamScoreStateProto value) {
                if ((bitField0_ & 2048) == 2048 && teamScoreState_ != LectureModels.TeamScoreStateProto.getDefaultInstance()) {
                    teamScoreState_ = LectureModels.TeamScoreStateProto.newBuilder(teamScoreState_).mergeFrom(value).buildPartial();
                } else {
                    teamScoreState_ = value;
                }
                bitField0_ |= 2048;
                return this;
            }
            public boolean hasFullAttendanceState() { return (bitField0_ & 4096) == 4096; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto getFullAttendanceState() { return fullAttendanceState_; }
            public Builder setFullAttendanceState(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4096;
                fullAttendanceState_ = value;
                return this;
            }
            public Builder clearFullAttendanceState() {
                bitField0_ &= ~4096;
                fullAttendanceState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.getDefaultInstance();
                return this;
            }
            public Builder setFullAttendanceState(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.FullAttendanceStateProtoBuilder builderForValue) {
                fullAttendanceState_ = builderForValue.build();
                bitField0_ |= 4096;
                return this;
            }
            public Builder mergeFullAttendanceState(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.FullAttendanceStateProtoBuilder builderForValue) {
                return mergeFullAttendanceState(builderForValue.build());
            }
            public Builder mergeFullAttendanceState(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto value) {
                if ((bitField0_ & 4096) == 4096 && fullAttendanceState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.getDefaultInstance()) {
                    fullAttendanceState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceStateProto.newBuilder(fullAttendanceState_).mergeFrom(value).buildPartial();
                } else {
                    fullAttendanceState_ = value;
                }
                bitField0_ |= 4096;
                return this;
            }
            public boolean hasKeynoteInfo() { return (bitField0_ & 8192) == 8192; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Board getKeynoteInfo() { return keynoteInfo_; }
            public Builder setKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8192;
                keynoteInfo_ = value;
                return this;
            }
            public Builder clearKeynoteInfo() {
                bitField0_ &= ~8192;
                keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
                return this;
            }
            public Builder setKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder builderForValue) {
                keynoteInfo_ = builderForValue.build();
                bitField0_ |= 8192;
                return this;
            }
            public Builder mergeKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder builderForValue) {
                return mergeKeynoteInfo(builderForValue.build());
            }
            public Builder mergeKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board value) {
                if ((bitField0_ & 8192) == 8192 && keynoteInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance()) {
                    keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.newBuilder(keynoteInfo_).mergeFrom(value).buildPartial();
                } else {
                    keynoteInfo_ = value;
                }
                bitField0_ |= 8192;
                return this;
            }
            public boolean hasPlayingState() { return (bitField0_ & 16384) == 16384; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 getPlayingState() { return playingState_; }
            public Builder setPlayingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16384;
                playingState_ = value;
                return this;
            }
            public Builder clearPlayingState() {
                bitField0_ &= ~16384;
                playingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
                return this;
            }
            public Builder setPlayingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder builderForValue) {
                playingState_ = builderForValue.build();
                bitField0_ |= 16384;
                return this;
            }
            public Builder mergePlayingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder builderForValue) {
                return mergePlayingState(builderForValue.build());
            }
            public Builder mergePlayingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 value) {
                if ((bitField0_ & 16384) == 16384 && playingState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance()) {
                    playingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.newBuilder(playingState_).mergeFrom(value).buildPartial();
                } else {
                    playingState_ = value;
                }
                bitField0_ |= 16384;
                return this;
            }
            private void ensureGlobalWidgetStatesIsMutable() {
                if (!(globalWidgetStates_ instanceof java.util.ArrayList)) {
                    globalWidgetStates_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>(globalWidgetStates_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getGlobalWidgetStatesList() { return java.util.Collections.unmodifiableList(globalWidgetStates_); }
            public int getGlobalWidgetStatesCount() { return globalWidgetStates_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getGlobalWidgetStates(int index) { return globalWidgetStates_.get(index); }
            public Builder setGlobalWidgetStates(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.set(index, value);
                return this;
            }
            public Builder addGlobalWidgetStates(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.add(value);
                return this;
            }
            public Builder addGlobalWidgetStates(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.add(index, value);
                return this;
            }
            public Builder addAllGlobalWidgetStates(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> values) {
                ensureGlobalWidgetStatesIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    globalWidgetStates_.add(v);
                }
                return this;
            }
            public Builder clearGlobalWidgetStates() {
                globalWidgetStates_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addGlobalWidgetStates(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.add(builderForValue.build());
                return this;
            }
            public Builder addGlobalWidgetStates(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.add(index, builderForValue.build());
                return this;
            }
            public Builder setGlobalWidgetStates(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureGlobalWidgetStatesIsMutable();
                globalWidgetStates_.set(index, builderForValue.build());
                return this;
            }
            private void ensurePageGroupStateIsMutable() {
                if (!(pageGroupState_ instanceof java.util.ArrayList)) {
                    pageGroupState_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>(pageGroupState_);
                }
            }
            public Builder addPageGroupState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensurePageGroupStateIsMutable();
                pageGroupState_.add(builderForValue.build());
                return this;
            }
        }
    }

    public static final class Bookmark extends GeneratedMessageLite {
        private static final Bookmark DEFAULT_INSTANCE = new Bookmark(true);
        public static Parser<Bookmark> PARSER = new AbstractParser<Bookmark>() {
            public Bookmark parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Bookmark(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto fullAttendance_;
        private LectureModels.QuizConfigProto quiz_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Info style_;
        private LectureModels.RewardRankConfigProto rewardRank_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto speakingCard_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> globalWidgets_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Bookmark(Builder builder) {
            super(builder);
        }

        private Bookmark(boolean noInit) {
        }

        private Bookmark(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = fullAttendance_.toBuilder();
                            }
                            fullAttendance_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(fullAttendance_);
                                fullAttendance_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            LectureModels.QuizConfigProto.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = quiz_.toBuilder();
                            }
                            quiz_ = input.readMessage(LectureModels.QuizConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(quiz_);
                                quiz_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = style_.toBuilder();
                            }
                            style_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(style_);
                                style_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34: {
                            LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = rewardRank_.toBuilder();
                            }
                            rewardRank_ = input.readMessage(LectureModels.RewardRankConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(rewardRank_);
                                rewardRank_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 42: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = speakingCard_.toBuilder();
                            }
                            speakingCard_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(speakingCard_);
                                speakingCard_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 32) != 32) {
                                globalWidgets_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>();
                                mutable_bitField0_ |= 32;
                            }
                            globalWidgets_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 32) == 32) { globalWidgets_ = java.util.Collections.unmodifiableList(globalWidgets_); }
                makeExtensionsImmutable();
            }
        }

        public static Bookmark getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Bookmark getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Bookmark> getParserForType() {
            return PARSER;
        }

        public boolean hasFullAttendance() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto getFullAttendance() { return fullAttendance_; }
        public boolean hasQuiz() { return (bitField0_ & 2) == 2; }
        public LectureModels.QuizConfigProto getQuiz() { return quiz_; }
        public boolean hasStyle() { return (bitField0_ & 4) == 4; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Info getStyle() { return style_; }
        public boolean hasRewardRank() { return (bitField0_ & 8) == 8; }
        public LectureModels.RewardRankConfigProto getRewardRank() { return rewardRank_; }
        public boolean hasSpeakingCard() { return (bitField0_ & 16) == 16; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto getSpeakingCard() { return speakingCard_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getGlobalWidgetsList() { return globalWidgets_; }
        public int getGlobalWidgetsCount() { return globalWidgets_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getGlobalWidgets(int index) { return globalWidgets_.get(index); }

        private void initFields() {
            fullAttendance_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
            quiz_ = LectureModels.QuizConfigProto.getDefaultInstance();
            style_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
            rewardRank_ = LectureModels.RewardRankConfigProto.getDefaultInstance();
            speakingCard_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
            globalWidgets_ = java.util.Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, fullAttendance_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, quiz_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, style_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(4, rewardRank_); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(5, speakingCard_); }
            for (int i = 0; i < globalWidgets_.size(); i++) { output.writeMessage(6, globalWidgets_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, fullAttendance_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, quiz_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, style_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(4, rewardRank_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(5, speakingCard_); }
            for (int i = 0; i < globalWidgets_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, globalWidgets_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Bookmark parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Bookmark parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Bookmark parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Bookmark parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Bookmark parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Bookmark parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Bookmark parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Bookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Bookmark parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Bookmark prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(Bookmark prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Bookmark, Builder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto fullAttendance_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
            private LectureModels.QuizConfigProto quiz_ = LectureModels.QuizConfigProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Info style_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
            private LectureModels.RewardRankConfigProto rewardRank_ = LectureModels.RewardRankConfigProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto speakingCard_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> globalWidgets_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                fullAttendance_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
                quiz_ = LectureModels.QuizConfigProto.getDefaultInstance();
                style_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
                rewardRank_ = LectureModels.RewardRankConfigProto.getDefaultInstance();
                speakingCard_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
                globalWidgets_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Bookmark getDefaultInstanceForType() {
                return Bookmark.getDefaultInstance();
            }

            public Bookmark build() {
                Bookmark result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Bookmark buildPartial() {
                Bookmark result = new Bookmark(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.fullAttendance_ = fullAttendance_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.quiz_ = quiz_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.style_ = style_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.rewardRank_ = rewardRank_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.speakingCard_ = speakingCard_;
                if (globalWidgets_ != java.util.Collections.EMPTY_LIST) { globalWidgets_ = java.util.Collections.unmodifiableList(globalWidgets_); }
                result.globalWidgets_ = globalWidgets_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Bookmark other) {
                if (other == Bookmark.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFullAttendance()) { mergeFullAttendance(other.getFullAttendance()); }
                if (other.hasQuiz()) { mergeQuiz(other.getQuiz()); }
                if (other.hasStyle()) { mergeStyle(other.getStyle()); }
                if (other.hasRewardRank()) { mergeRewardRank(other.getRewardRank()); }
                if (other.hasSpeakingCard()) { mergeSpeakingCard(other.getSpeakingCard()); }
                if (!other.globalWidgets_.isEmpty()) { ensureGlobalWidgetsIsMutable(); globalWidgets_.addAll(other.globalWidgets_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(Bookmark other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(Bookmark other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Bookmark buildResult() {
                return build();
            }

            /** Same as build. */
            public Bookmark buildMessage() {
                return build();
            }

            /** Same as build. */
            public Bookmark buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Bookmark buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Bookmark buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Bookmark parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Bookmark) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasFullAttendance() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto getFullAttendance() { return fullAttendance_; }
            public Builder setFullAttendance(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                fullAttendance_ = value;
                return this;
            }
            public Builder clearFullAttendance() {
                bitField0_ &= ~1;
                fullAttendance_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
                return this;
            }
            public Builder setFullAttendance(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder builderForValue) {
                fullAttendance_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeFullAttendance(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder builderForValue) {
                return mergeFullAttendance(builderForValue.build());
            }
            public Builder mergeFullAttendance(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto value) {
                if ((bitField0_ & 1) == 1 && fullAttendance_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance()) {
                    fullAttendance_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.newBuilder(fullAttendance_).mergeFrom(value).buildPartial();
                } else {
                    fullAttendance_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasQuiz() { return (bitField0_ & 2) == 2; }
            public LectureModels.QuizConfigProto getQuiz() { return quiz_; }
            public Builder setQuiz(LectureModels.QuizConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                quiz_ = value;
                return this;
            }
            public Builder clearQuiz() {
                bitField0_ &= ~2;
                quiz_ = LectureModels.QuizConfigProto.getDefaultInstance();
                return this;
            }
            public Builder setQuiz(LectureModels.QuizConfigProto.Builder builderForValue) {
                quiz_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public Builder mergeQuiz(LectureModels.QuizConfigProto.Builder builderForValue) {
                return mergeQuiz(builderForValue.build());
            }
            public Builder mergeQuiz(LectureModels.QuizConfigProto value) {
                if ((bitField0_ & 2) == 2 && quiz_ != LectureModels.QuizConfigProto.getDefaultInstance()) {
                    quiz_ = LectureModels.QuizConfigProto.newBuilder(quiz_).mergeFrom(value).buildPartial();
                } else {
                    quiz_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasStyle() { return (bitField0_ & 4) == 4; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Info getStyle() { return style_; }
            public Builder setStyle(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                style_ = value;
                return this;
            }
            public Builder clearStyle() {
                bitField0_ &= ~4;
                style_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
                return this;
            }
            public Builder setStyle(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder builderForValue) {
                style_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public Builder mergeStyle(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder builderForValue) {
                return mergeStyle(builderForValue.build());
            }
            public Builder mergeStyle(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info value) {
                if ((bitField0_ & 4) == 4 && style_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance()) {
                    style_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.newBuilder(style_).mergeFrom(value).buildPartial();
                } else {
                    style_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
            public boolean hasRewardRank() { return (bitField0_ & 8) == 8; }
            public LectureModels.RewardRankConfigProto getRewardRank() { return rewardRank_; }
            public Builder setRewardRank(LectureModels.RewardRankConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                rewardRank_ = value;
                return this;
            }
            public Builder clearRewardRank() {
                bitField0_ &= ~8;
                rewardRank_ = LectureModels.RewardRankConfigProto.getDefaultInstance();
                return this;
            }
            public Builder setRewardRank(LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder builderForValue) {
                rewardRank_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public Builder mergeRewardRank(LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder builderForValue) {
                return mergeRewardRank(builderForValue.build());
            }
            public Builder mergeRewardRank(LectureModels.RewardRankConfigProto value) {
                if ((bitField0_ & 8) == 8 && rewardRank_ != LectureModels.RewardRankConfigProto.getDefaultInstance()) {
                    rewardRank_ = LectureModels.RewardRankConfigProto.newBuilder(rewardRank_).mergeFrom(value).buildPartial();
                } else {
                    rewardRank_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            public boolean hasSpeakingCard() { return (bitField0_ & 16) == 16; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto getSpeakingCard() { return speakingCard_; }
            public Builder setSpeakingCard(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                speakingCard_ = value;
                return this;
            }
            public Builder clearSpeakingCard() {
                bitField0_ &= ~16;
                speakingCard_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
                return this;
            }
            public Builder setSpeakingCard(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder builderForValue) {
                speakingCard_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public Builder mergeSpeakingCard(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder builderForValue) {
                return mergeSpeakingCard(builderForValue.build());
            }
            public Builder mergeSpeakingCard(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto value) {
                if ((bitField0_ & 16) == 16 && speakingCard_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance()) {
                    speakingCard_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.newBuilder(speakingCard_).mergeFrom(value).buildPartial();
                } else {
                    speakingCard_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
            private void ensureGlobalWidgetsIsMutable() {
                if (!(globalWidgets_ instanceof java.util.ArrayList)) {
                    globalWidgets_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>(globalWidgets_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getGlobalWidgetsList() { return java.util.Collections.unmodifiableList(globalWidgets_); }
            public int getGlobalWidgetsCount() { return globalWidgets_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getGlobalWidgets(int index) { return globalWidgets_.get(index); }
            public Builder setGlobalWidgets(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.set(index, value);
                return this;
            }
            public Builder addGlobalWidgets(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.add(value);
                return this;
            }
            public Builder addGlobalWidgets(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.add(index, value);
                return this;
            }
            public Builder addAllGlobalWidgets(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> values) {
                ensureGlobalWidgetsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Member v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    globalWidgets_.add(v);
                }
                return this;
            }
            public Builder clearGlobalWidgets() {
                globalWidgets_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addGlobalWidgets(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.add(builderForValue.build());
                return this;
            }
            public Builder addGlobalWidgets(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.add(index, builderForValue.build());
                return this;
            }
            public Builder setGlobalWidgets(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureGlobalWidgetsIsMutable();
                globalWidgets_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class CancelAllMic extends GeneratedMessageLite {
        private static final CancelAllMic DEFAULT_INSTANCE = new CancelAllMic(true);
        public static Parser<CancelAllMic> PARSER = new AbstractParser<CancelAllMic>() {
            public CancelAllMic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CancelAllMic(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto userEntry_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CancelAllMic(Builder builder) {
            super(builder);
        }

        private CancelAllMic(boolean noInit) {
        }

        private CancelAllMic(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = userEntry_.toBuilder();
                            }
                            userEntry_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userEntry_);
                                userEntry_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static CancelAllMic getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CancelAllMic getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CancelAllMic> getParserForType() {
            return PARSER;
        }

        public boolean hasUserEntry() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry() { return userEntry_; }

        private void initFields() {
            userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, userEntry_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, userEntry_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CancelAllMic parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelAllMic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelAllMic parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelAllMic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelAllMic parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelAllMic parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CancelAllMic parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelAllMic parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CancelAllMic parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CancelAllMic prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(CancelAllMic prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CancelAllMic, Builder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CancelAllMic getDefaultInstanceForType() {
                return CancelAllMic.getDefaultInstance();
            }

            public CancelAllMic build() {
                CancelAllMic result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CancelAllMic buildPartial() {
                CancelAllMic result = new CancelAllMic(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userEntry_ = userEntry_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(CancelAllMic other) {
                if (other == CancelAllMic.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserEntry()) { mergeUserEntry(other.getUserEntry()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(CancelAllMic other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(CancelAllMic other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CancelAllMic buildResult() {
                return build();
            }

            /** Same as build. */
            public CancelAllMic buildMessage() {
                return build();
            }

            /** Same as build. */
            public CancelAllMic buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CancelAllMic buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CancelAllMic buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CancelAllMic parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CancelAllMic) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserEntry() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry() { return userEntry_; }
            public Builder setUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                userEntry_ = value;
                return this;
            }
            public Builder clearUserEntry() {
                bitField0_ &= ~1;
                userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public Builder setUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                userEntry_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeUserEntry(builderForValue.build());
            }
            public Builder mergeUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 1) == 1 && userEntry_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(userEntry_).mergeFrom(value).buildPartial();
                } else {
                    userEntry_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
        }
    }

    public static final class CancelMic extends GeneratedMessageLite {
        private static final CancelMic DEFAULT_INSTANCE = new CancelMic(true);
        public static Parser<CancelMic> PARSER = new AbstractParser<CancelMic>() {
            public CancelMic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CancelMic(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto userEntry_;
        private int cancelMicReason_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto targetUserEntry_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CancelMic(Builder builder) {
            super(builder);
        }

        private CancelMic(boolean noInit) {
        }

        private CancelMic(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = userEntry_.toBuilder();
                            }
                            userEntry_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userEntry_);
                                userEntry_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            cancelMicReason_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = targetUserEntry_.toBuilder();
                            }
                            targetUserEntry_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(targetUserEntry_);
                                targetUserEntry_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static CancelMic getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CancelMic getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CancelMic> getParserForType() {
            return PARSER;
        }

        public boolean hasUserEntry() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry() { return userEntry_; }
        public boolean hasCancelMicReason() { return (bitField0_ & 2) == 2; }
        public int getCancelMicReason() { return cancelMicReason_; }
        public boolean hasTargetUserEntry() { return (bitField0_ & 4) == 4; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getTargetUserEntry() { return targetUserEntry_; }

        private void initFields() {
            userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            cancelMicReason_ = 0;
            targetUserEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, userEntry_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, cancelMicReason_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, targetUserEntry_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, userEntry_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, cancelMicReason_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, targetUserEntry_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CancelMic parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelMic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelMic parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelMic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelMic parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelMic parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CancelMic parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelMic parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CancelMic parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CancelMic prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(CancelMic prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CancelMic, Builder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
            private int cancelMicReason_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto targetUserEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                cancelMicReason_ = 0;
                targetUserEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CancelMic getDefaultInstanceForType() {
                return CancelMic.getDefaultInstance();
            }

            public CancelMic build() {
                CancelMic result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CancelMic buildPartial() {
                CancelMic result = new CancelMic(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userEntry_ = userEntry_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.cancelMicReason_ = cancelMicReason_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.targetUserEntry_ = targetUserEntry_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(CancelMic other) {
                if (other == CancelMic.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserEntry()) { mergeUserEntry(other.getUserEntry()); }
                if (other.hasCancelMicReason()) { setCancelMicReason(other.getCancelMicReason()); }
                if (other.hasTargetUserEntry()) { mergeTargetUserEntry(other.getTargetUserEntry()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(CancelMic other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(CancelMic other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CancelMic buildResult() {
                return build();
            }

            /** Same as build. */
            public CancelMic buildMessage() {
                return build();
            }

            /** Same as build. */
            public CancelMic buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CancelMic buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CancelMic buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CancelMic parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CancelMic) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserEntry() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getUserEntry() { return userEntry_; }
            public Builder setUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                userEntry_ = value;
                return this;
            }
            public Builder clearUserEntry() {
                bitField0_ &= ~1;
                userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public Builder setUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                userEntry_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeUserEntry(builderForValue.build());
            }
            public Builder mergeUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 1) == 1 && userEntry_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    userEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(userEntry_).mergeFrom(value).buildPartial();
                } else {
                    userEntry_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasCancelMicReason() { return (bitField0_ & 2) == 2; }
            public int getCancelMicReason() { return cancelMicReason_; }
            public Builder setCancelMicReason(int value) {
                
                bitField0_ |= 2;
                cancelMicReason_ = value;
                return this;
            }
            public Builder clearCancelMicReason() {
                bitField0_ &= ~2;
                cancelMicReason_ = 0;
                return this;
            }
            public boolean hasTargetUserEntry() { return (bitField0_ & 4) == 4; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto getTargetUserEntry() { return targetUserEntry_; }
            public Builder setTargetUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                targetUserEntry_ = value;
                return this;
            }
            public Builder clearTargetUserEntry() {
                bitField0_ &= ~4;
                targetUserEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance();
                return this;
            }
            public Builder setTargetUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                targetUserEntry_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public Builder mergeTargetUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.Builder builderForValue) {
                return mergeTargetUserEntry(builderForValue.build());
            }
            public Builder mergeTargetUserEntry(com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto value) {
                if ((bitField0_ & 4) == 4 && targetUserEntry_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.getDefaultInstance()) {
                    targetUserEntry_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.UserEntryProto.newBuilder(targetUserEntry_).mergeFrom(value).buildPartial();
                } else {
                    targetUserEntry_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
        }
    }

    public static final class CancelMicResult extends GeneratedMessageLite {
        private static final CancelMicResult DEFAULT_INSTANCE = new CancelMicResult(true);
        public static Parser<CancelMicResult> PARSER = new AbstractParser<CancelMicResult>() {
            public CancelMicResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CancelMicResult(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int result_;
        private int userId_;
        private int targetUserId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CancelMicResult(Builder builder) {
            super(builder);
        }

        private CancelMicResult(boolean noInit) {
        }

        private CancelMicResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            targetUserId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static CancelMicResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CancelMicResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CancelMicResult> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() { return (bitField0_ & 1) == 1; }
        public int getResult() { return result_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }
        public boolean hasTargetUserId() { return (bitField0_ & 4) == 4; }
        public int getTargetUserId() { return targetUserId_; }

        private void initFields() {
            result_ = 0;
            userId_ = 0;
            targetUserId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, result_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, targetUserId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, result_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, targetUserId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CancelMicResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelMicResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelMicResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CancelMicResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CancelMicResult parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelMicResult parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CancelMicResult parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CancelMicResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CancelMicResult parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CancelMicResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(CancelMicResult prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CancelMicResult, Builder> {
            private int bitField0_;
            private int result_;
            private int userId_;
            private int targetUserId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                result_ = 0;
                userId_ = 0;
                targetUserId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CancelMicResult getDefaultInstanceForType() {
                return CancelMicResult.getDefaultInstance();
            }

            public CancelMicResult build() {
                CancelMicResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CancelMicResult buildPartial() {
                CancelMicResult result = new CancelMicResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.result_ = result_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.targetUserId_ = targetUserId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(CancelMicResult other) {
                if (other == CancelMicResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) { setResult(other.getResult()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasTargetUserId()) { setTargetUserId(other.getTargetUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(CancelMicResult other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(CancelMicResult other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CancelMicResult buildResult() {
                return build();
            }

            /** Same as build. */
            public CancelMicResult buildMessage() {
                return build();
            }

            /** Same as build. */
            public CancelMicResult buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CancelMicResult buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CancelMicResult buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CancelMicResult parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CancelMicResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() { return (bitField0_ & 1) == 1; }
            public int getResult() { return result_; }
            public Builder setResult(int value) {
                
                bitField0_ |= 1;
                result_ = value;
                return this;
            }
            public Builder clearResult() {
                bitField0_ &= ~1;
                result_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public Builder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public Builder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
            public boolean hasTargetUserId() { return (bitField0_ & 4) == 4; }
            public int getTargetUserId() { return targetUserId_; }
            public Builder setTargetUserId(int value) {
                
                bitField0_ |= 4;
                targetUserId_ = value;
                return this;
            }
            public Builder clearTargetUserId() {
                bitField0_ &= ~4;
                targetUserId_ = 0;
                return this;
            }
        }
    }

    public static final class CloseDevice extends GeneratedMessageLite {
        private static final CloseDevice DEFAULT_INSTANCE = new CloseDevice(true);
        public static Parser<CloseDevice> PARSER = new AbstractParser<CloseDevice>() {
            public CloseDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CloseDevice(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int deviceType_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CloseDevice(Builder builder) {
            super(builder);
        }

        private CloseDevice(boolean noInit) {
        }

        private CloseDevice(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            deviceType_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static CloseDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CloseDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CloseDevice> getParserForType() {
            return PARSER;
        }

        public boolean hasDeviceType() { return (bitField0_ & 1) == 1; }
        public int getDeviceType() { return deviceType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }

        private void initFields() {
            deviceType_ = 0;
            userId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, deviceType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, deviceType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CloseDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CloseDevice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CloseDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CloseDevice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CloseDevice parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CloseDevice parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CloseDevice parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CloseDevice parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CloseDevice parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CloseDevice prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(CloseDevice prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CloseDevice, Builder> {
            private int bitField0_;
            private int deviceType_;
            private int userId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                deviceType_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CloseDevice getDefaultInstanceForType() {
                return CloseDevice.getDefaultInstance();
            }

            public CloseDevice build() {
                CloseDevice result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CloseDevice buildPartial() {
                CloseDevice result = new CloseDevice(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.deviceType_ = deviceType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(CloseDevice other) {
                if (other == CloseDevice.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDeviceType()) { setDeviceType(other.getDeviceType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(CloseDevice other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(CloseDevice other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CloseDevice buildResult() {
                return build();
            }

            /** Same as build. */
            public CloseDevice buildMessage() {
                return build();
            }

            /** Same as build. */
            public CloseDevice buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CloseDevice buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CloseDevice buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CloseDevice parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CloseDevice) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasDeviceType() { return (bitField0_ & 1) == 1; }
            public int getDeviceType() { return deviceType_; }
            public Builder setDeviceType(int value) {
                
                bitField0_ |= 1;
                deviceType_ = value;
                return this;
            }
            public Builder clearDeviceType() {
                bitField0_ &= ~1;
                deviceType_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public Builder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public Builder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class CloseTeamScoreRank extends GeneratedMessageLite {
        private static final CloseTeamScoreRank DEFAULT_INSTANCE = new CloseTeamScoreRank(true);
        public static Parser<CloseTeamScoreRank> PARSER = new AbstractParser<CloseTeamScoreRank>() {
            public CloseTeamScoreRank parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CloseTeamScoreRank(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long rankId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CloseTeamScoreRank(Builder builder) {
            super(builder);
        }

        private CloseTeamScoreRank(boolean noInit) {
        }

        private CloseTeamScoreRank(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            rankId_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static CloseTeamScoreRank getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CloseTeamScoreRank getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CloseTeamScoreRank> getParserForType() {
            return PARSER;
        }

        public boolean hasRankId() { return (bitField0_ & 1) == 1; }
        public long getRankId() { return rankId_; }

        private void initFields() {
            rankId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, rankId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, rankId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CloseTeamScoreRank parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CloseTeamScoreRank parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CloseTeamScoreRank parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CloseTeamScoreRank parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CloseTeamScoreRank parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CloseTeamScoreRank parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CloseTeamScoreRank parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CloseTeamScoreRank parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CloseTeamScoreRank parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CloseTeamScoreRank prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(CloseTeamScoreRank prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CloseTeamScoreRank, Builder> {
            private int bitField0_;
            private long rankId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                rankId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CloseTeamScoreRank getDefaultInstanceForType() {
                return CloseTeamScoreRank.getDefaultInstance();
            }

            public CloseTeamScoreRank build() {
                CloseTeamScoreRank result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CloseTeamScoreRank buildPartial() {
                CloseTeamScoreRank result = new CloseTeamScoreRank(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.rankId_ = rankId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(CloseTeamScoreRank other) {
                if (other == CloseTeamScoreRank.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRankId()) { setRankId(other.getRankId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(CloseTeamScoreRank other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(CloseTeamScoreRank other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CloseTeamScoreRank buildResult() {
                return build();
            }

            /** Same as build. */
            public CloseTeamScoreRank buildMessage() {
                return build();
            }

            /** Same as build. */
            public CloseTeamScoreRank buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CloseTeamScoreRank buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CloseTeamScoreRank buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CloseTeamScoreRank parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CloseTeamScoreRank) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRankId() { return (bitField0_ & 1) == 1; }
            public long getRankId() { return rankId_; }
            public Builder setRankId(long value) {
                
                bitField0_ |= 1;
                rankId_ = value;
                return this;
            }
            public Builder clearRankId() {
                bitField0_ &= ~1;
                rankId_ = 0L;
                return this;
            }
        }
    }

    public static final class Config2 extends GeneratedMessageLite {
        private static final Config2 DEFAULT_INSTANCE = new Config2(true);
        public static Parser<Config2> PARSER = new AbstractParser<Config2>() {
            public Config2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Config2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int teamId_;
        private int onlineStuCount_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Config2(TeamInfoProtoBuilder builder) {
            super(builder);
        }

        private Config2(boolean noInit) {
        }

        private Config2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            teamId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            onlineStuCount_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Config2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Config2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Config2> getParserForType() {
            return PARSER;
        }

        public boolean hasTeamId() { return (bitField0_ & 1) == 1; }
        public int getTeamId() { return teamId_; }
        public boolean hasOnlineStuCount() { return (bitField0_ & 2) == 2; }
        public int getOnlineStuCount() { return onlineStuCount_; }

        private void initFields() {
            teamId_ = 0;
            onlineStuCount_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, teamId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, onlineStuCount_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, teamId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, onlineStuCount_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Config2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Config2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Config2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Config2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Config2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Config2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Config2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Config2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Config2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamInfoProtoBuilder newBuilder() {
            return TeamInfoProtoBuilder.create();
        }

        public TeamInfoProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TeamInfoProtoBuilder newBuilder(Config2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TeamInfoProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TeamInfoProtoBuilder newBuilderFrom(Config2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TeamInfoProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TeamInfoProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TeamInfoProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TeamInfoProtoBuilder extends GeneratedMessageLite.Builder<Config2, TeamInfoProtoBuilder> {
            private int bitField0_;
            private int teamId_;
            private int onlineStuCount_;

            private TeamInfoProtoBuilder() {
            }

            private static TeamInfoProtoBuilder create() {
                return new TeamInfoProtoBuilder();
            }

            public TeamInfoProtoBuilder clear() {
                super.clear();
                teamId_ = 0;
                onlineStuCount_ = 0;
                bitField0_ = 0;
                return this;
            }

            public TeamInfoProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Config2 getDefaultInstanceForType() {
                return Config2.getDefaultInstance();
            }

            public Config2 build() {
                Config2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Config2 buildPartial() {
                Config2 result = new Config2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.teamId_ = teamId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.onlineStuCount_ = onlineStuCount_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TeamInfoProtoBuilder mergeFrom(Config2 other) {
                if (other == Config2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTeamId()) { setTeamId(other.getTeamId()); }
                if (other.hasOnlineStuCount()) { setOnlineStuCount(other.getOnlineStuCount()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TeamInfoProtoBuilder merge(Config2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TeamInfoProtoBuilder mergeFromMessage(Config2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Config2 buildResult() {
                return build();
            }

            /** Same as build. */
            public Config2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public Config2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Config2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Config2 buildPartialImpl() {
                return buildPartial();
            }

            public TeamInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Config2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Config2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasTeamId() { return (bitField0_ & 1) == 1; }
            public int getTeamId() { return teamId_; }
            public TeamInfoProtoBuilder setTeamId(int value) {
                
                bitField0_ |= 1;
                teamId_ = value;
                return this;
            }
            public TeamInfoProtoBuilder clearTeamId() {
                bitField0_ &= ~1;
                teamId_ = 0;
                return this;
            }
            public boolean hasOnlineStuCount() { return (bitField0_ & 2) == 2; }
            public int getOnlineStuCount() { return onlineStuCount_; }
            public TeamInfoProtoBuilder setOnlineStuCount(int value) {
                
                bitField0_ |= 2;
                onlineStuCount_ = value;
                return this;
            }
            public TeamInfoProtoBuilder clearOnlineStuCount() {
                bitField0_ &= ~2;
                onlineStuCount_ = 0;
                return this;
            }
        }
    }

    public static final class EndClassResult extends GeneratedMessageLite {
        private static final EndClassResult DEFAULT_INSTANCE = new EndClassResult(true);
        public static Parser<EndClassResult> PARSER = new AbstractParser<EndClassResult>() {
            public EndClassResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new EndClassResult(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int result_;
        private long endTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private EndClassResult(Builder builder) {
            super(builder);
        }

        private EndClassResult(boolean noInit) {
        }

        private EndClassResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            endTime_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static EndClassResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public EndClassResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<EndClassResult> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() { return (bitField0_ & 1) == 1; }
        public int getResult() { return result_; }
        public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
        public long getEndTime() { return endTime_; }

        private void initFields() {
            result_ = 0;
            endTime_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, result_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, endTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, result_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, endTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static EndClassResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EndClassResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EndClassResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EndClassResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EndClassResult parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EndClassResult parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static EndClassResult parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EndClassResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EndClassResult parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EndClassResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(EndClassResult prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EndClassResult, Builder> {
            private int bitField0_;
            private int result_;
            private long endTime_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                result_ = 0;
                endTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public EndClassResult getDefaultInstanceForType() {
                return EndClassResult.getDefaultInstance();
            }

            public EndClassResult build() {
                EndClassResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public EndClassResult buildPartial() {
                EndClassResult result = new EndClassResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.result_ = result_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.endTime_ = endTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(EndClassResult other) {
                if (other == EndClassResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) { setResult(other.getResult()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(EndClassResult other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(EndClassResult other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public EndClassResult buildResult() {
                return build();
            }

            /** Same as build. */
            public EndClassResult buildMessage() {
                return build();
            }

            /** Same as build. */
            public EndClassResult buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public EndClassResult buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public EndClassResult buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                EndClassResult parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EndClassResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() { return (bitField0_ & 1) == 1; }
            public int getResult() { return result_; }
            public Builder setResult(int value) {
                
                bitField0_ |= 1;
                result_ = value;
                return this;
            }
            public Builder clearResult() {
                bitField0_ &= ~1;
                result_ = 0;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
            public long getEndTime() { return endTime_; }
            public Builder setEndTime(long value) {
                
                bitField0_ |= 2;
                endTime_ = value;
                return this;
            }
            public Builder clearEndTime() {
                bitField0_ &= ~2;
                endTime_ = 0L;
                return this;
            }
        }
    }

    public static final class EndLiveQuizMessage extends GeneratedMessageLite {
        private static final EndLiveQuizMessage DEFAULT_INSTANCE = new EndLiveQuizMessage(true);
        public static Parser<EndLiveQuizMessage> PARSER = new AbstractParser<EndLiveQuizMessage>() {
            public EndLiveQuizMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new EndLiveQuizMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long id_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private EndLiveQuizMessage(Builder builder) {
            super(builder);
        }

        private EndLiveQuizMessage(boolean noInit) {
        }

        private EndLiveQuizMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static EndLiveQuizMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public EndLiveQuizMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<EndLiveQuizMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public long getId() { return id_; }

        private void initFields() {
            id_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, id_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, id_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static EndLiveQuizMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EndLiveQuizMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EndLiveQuizMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EndLiveQuizMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EndLiveQuizMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EndLiveQuizMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static EndLiveQuizMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EndLiveQuizMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EndLiveQuizMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EndLiveQuizMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(EndLiveQuizMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EndLiveQuizMessage, Builder> {
            private int bitField0_;
            private long id_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public EndLiveQuizMessage getDefaultInstanceForType() {
                return EndLiveQuizMessage.getDefaultInstance();
            }

            public EndLiveQuizMessage build() {
                EndLiveQuizMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public EndLiveQuizMessage buildPartial() {
                EndLiveQuizMessage result = new EndLiveQuizMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(EndLiveQuizMessage other) {
                if (other == EndLiveQuizMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(EndLiveQuizMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(EndLiveQuizMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public EndLiveQuizMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public EndLiveQuizMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public EndLiveQuizMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public EndLiveQuizMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public EndLiveQuizMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                EndLiveQuizMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EndLiveQuizMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public long getId() { return id_; }
            public Builder setId(long value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public Builder clearId() {
                bitField0_ &= ~1;
                id_ = 0L;
                return this;
            }
        }
    }

    public static final class Extra extends GeneratedMessageLite {
        private static final Extra DEFAULT_INSTANCE = new Extra(true);
        public static Parser<Extra> PARSER = new AbstractParser<Extra>() {
            public Extra parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Extra(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean onMic_;
        private boolean ban_;
        private boolean onBackStage_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Extra(StudentStateProtoBuilder builder) {
            super(builder);
        }

        private Extra(boolean noInit) {
        }

        private Extra(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            onMic_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            ban_ = input.readBool();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            onBackStage_ = input.readBool();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Extra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Extra getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Extra> getParserForType() {
            return PARSER;
        }

        public boolean hasOnMic() { return (bitField0_ & 1) == 1; }
        public boolean getOnMic() { return onMic_; }
        public boolean hasBan() { return (bitField0_ & 2) == 2; }
        public boolean getBan() { return ban_; }
        public boolean hasOnBackStage() { return (bitField0_ & 4) == 4; }
        public boolean getOnBackStage() { return onBackStage_; }

        private void initFields() {
            onMic_ = false;
            ban_ = false;
            onBackStage_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, onMic_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, ban_); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, onBackStage_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, onMic_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, ban_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, onBackStage_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Extra parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Extra parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Extra parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Extra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Extra parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Extra parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Extra parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Extra parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Extra parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StudentStateProtoBuilder newBuilder() {
            return StudentStateProtoBuilder.create();
        }

        public StudentStateProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StudentStateProtoBuilder newBuilder(Extra prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StudentStateProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StudentStateProtoBuilder newBuilderFrom(Extra prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StudentStateProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StudentStateProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StudentStateProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StudentStateProtoBuilder extends GeneratedMessageLite.Builder<Extra, StudentStateProtoBuilder> {
            private int bitField0_;
            private boolean onMic_;
            private boolean ban_;
            private boolean onBackStage_;

            private StudentStateProtoBuilder() {
            }

            private static StudentStateProtoBuilder create() {
                return new StudentStateProtoBuilder();
            }

            public StudentStateProtoBuilder clear() {
                super.clear();
                onMic_ = false;
                ban_ = false;
                onBackStage_ = false;
                bitField0_ = 0;
                return this;
            }

            public StudentStateProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Extra getDefaultInstanceForType() {
                return Extra.getDefaultInstance();
            }

            public Extra build() {
                Extra result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Extra buildPartial() {
                Extra result = new Extra(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.onMic_ = onMic_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.ban_ = ban_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.onBackStage_ = onBackStage_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StudentStateProtoBuilder mergeFrom(Extra other) {
                if (other == Extra.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOnMic()) { setOnMic(other.getOnMic()); }
                if (other.hasBan()) { setBan(other.getBan()); }
                if (other.hasOnBackStage()) { setOnBackStage(other.getOnBackStage()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StudentStateProtoBuilder merge(Extra other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StudentStateProtoBuilder mergeFromMessage(Extra other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Extra buildResult() {
                return build();
            }

            /** Same as build. */
            public Extra buildMessage() {
                return build();
            }

            /** Same as build. */
            public Extra buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Extra buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Extra buildPartialImpl() {
                return buildPartial();
            }

            public StudentStateProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Extra parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Extra) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasOnMic() { return (bitField0_ & 1) == 1; }
            public boolean getOnMic() { return onMic_; }
            public StudentStateProtoBuilder setOnMic(boolean value) {
                
                bitField0_ |= 1;
                onMic_ = value;
                return this;
            }
            public StudentStateProtoBuilder clearOnMic() {
                bitField0_ &= ~1;
                onMic_ = false;
                return this;
            }
            public boolean hasBan() { return (bitField0_ & 2) == 2; }
            public boolean getBan() { return ban_; }
            public StudentStateProtoBuilder setBan(boolean value) {
                
                bitField0_ |= 2;
                ban_ = value;
                return this;
            }
            public StudentStateProtoBuilder clearBan() {
                bitField0_ &= ~2;
                ban_ = false;
                return this;
            }
            public boolean hasOnBackStage() { return (bitField0_ & 4) == 4; }
            public boolean getOnBackStage() { return onBackStage_; }
            public StudentStateProtoBuilder setOnBackStage(boolean value) {
                
                bitField0_ |= 4;
                onBackStage_ = value;
                return this;
            }
            public StudentStateProtoBuilder clearOnBackStage() {
                bitField0_ &= ~4;
                onBackStage_ = false;
                return this;
            }
        }
    }

    public static final class InsertSection extends GeneratedMessageLite {
        private static final InsertSection DEFAULT_INSTANCE = new InsertSection(true);
        public static Parser<InsertSection> PARSER = new AbstractParser<InsertSection>() {
            public InsertSection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new InsertSection(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection section_;
        private int parentId_;
        private int previousSiblingId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private InsertSection(Builder builder) {
            super(builder);
        }

        private InsertSection(boolean noInit) {
        }

        private InsertSection(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = section_.toBuilder();
                            }
                            section_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(section_);
                                section_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            parentId_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            previousSiblingId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static InsertSection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public InsertSection getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<InsertSection> getParserForType() {
            return PARSER;
        }

        public boolean hasSection() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection getSection() { return section_; }
        public boolean hasParentId() { return (bitField0_ & 2) == 2; }
        public int getParentId() { return parentId_; }
        public boolean hasPreviousSiblingId() { return (bitField0_ & 4) == 4; }
        public int getPreviousSiblingId() { return previousSiblingId_; }

        private void initFields() {
            section_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.getDefaultInstance();
            parentId_ = 0;
            previousSiblingId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, section_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, parentId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, previousSiblingId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, section_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, parentId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, previousSiblingId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static InsertSection parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InsertSection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InsertSection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InsertSection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InsertSection parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static InsertSection parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static InsertSection parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static InsertSection parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static InsertSection parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(InsertSection prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(InsertSection prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InsertSection, Builder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection section_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.getDefaultInstance();
            private int parentId_;
            private int previousSiblingId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                section_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.getDefaultInstance();
                parentId_ = 0;
                previousSiblingId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public InsertSection getDefaultInstanceForType() {
                return InsertSection.getDefaultInstance();
            }

            public InsertSection build() {
                InsertSection result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public InsertSection buildPartial() {
                InsertSection result = new InsertSection(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.section_ = section_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.parentId_ = parentId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.previousSiblingId_ = previousSiblingId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(InsertSection other) {
                if (other == InsertSection.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSection()) { mergeSection(other.getSection()); }
                if (other.hasParentId()) { setParentId(other.getParentId()); }
                if (other.hasPreviousSiblingId()) { setPreviousSiblingId(other.getPreviousSiblingId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(InsertSection other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(InsertSection other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public InsertSection buildResult() {
                return build();
            }

            /** Same as build. */
            public InsertSection buildMessage() {
                return build();
            }

            /** Same as build. */
            public InsertSection buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public InsertSection buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public InsertSection buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                InsertSection parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (InsertSection) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasSection() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection getSection() { return section_; }
            public Builder setSection(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                section_ = value;
                return this;
            }
            public Builder clearSection() {
                bitField0_ &= ~1;
                section_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.getDefaultInstance();
                return this;
            }
            public Builder setSection(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder builderForValue) {
                section_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeSection(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder builderForValue) {
                return mergeSection(builderForValue.build());
            }
            public Builder mergeSection(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection value) {
                if ((bitField0_ & 1) == 1 && section_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.getDefaultInstance()) {
                    section_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.newBuilder(section_).mergeFrom(value).buildPartial();
                } else {
                    section_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasParentId() { return (bitField0_ & 2) == 2; }
            public int getParentId() { return parentId_; }
            public Builder setParentId(int value) {
                
                bitField0_ |= 2;
                parentId_ = value;
                return this;
            }
            public Builder clearParentId() {
                bitField0_ &= ~2;
                parentId_ = 0;
                return this;
            }
            public boolean hasPreviousSiblingId() { return (bitField0_ & 4) == 4; }
            public int getPreviousSiblingId() { return previousSiblingId_; }
            public Builder setPreviousSiblingId(int value) {
                
                bitField0_ |= 4;
                previousSiblingId_ = value;
                return this;
            }
            public Builder clearPreviousSiblingId() {
                bitField0_ &= ~4;
                previousSiblingId_ = 0;
                return this;
            }
        }
    }

    public static final class LargePageState extends GeneratedMessageLite {
        private static final LargePageState DEFAULT_INSTANCE = new LargePageState(true);
        public static Parser<LargePageState> PARSER = new AbstractParser<LargePageState>() {
            public LargePageState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LargePageState(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int pageId_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant strokeInfo_;
        private LectureModels.LiveQuizStateMessage liveQuizState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats singleQuestionQuizState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto appBoxState_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> extraStrokeInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto speakingState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto lassoState_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> widgetState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 degradeInfo_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private LargePageState(Builder builder) {
            super(builder);
        }

        private LargePageState(boolean noInit) {
        }

        private LargePageState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            pageId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = strokeInfo_.toBuilder();
                            }
                            strokeInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(strokeInfo_);
                                strokeInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            LectureModels.LiveQuizStateMessage.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = liveQuizState_.toBuilder();
                            }
                            liveQuizState_ = input.readMessage(LectureModels.LiveQuizStateMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(liveQuizState_);
                                liveQuizState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.Builder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = singleQuestionQuizState_.toBuilder();
                            }
                            singleQuestionQuizState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(singleQuestionQuizState_);
                                singleQuestionQuizState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 42: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = appBoxState_.toBuilder();
                            }
                            appBoxState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(appBoxState_);
                                appBoxState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 32) != 32) {
                                extraStrokeInfo_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant>();
                                mutable_bitField0_ |= 32;
                            }
                            extraStrokeInfo_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.PARSER, extensionRegistry));
                            break;
                        }
                        case 58: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = speakingState_.toBuilder();
                            }
                            speakingState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(speakingState_);
                                speakingState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 66: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = lassoState_.toBuilder();
                            }
                            lassoState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(lassoState_);
                                lassoState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 74: {
                            if ((mutable_bitField0_ & 256) != 256) {
                                widgetState_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>();
                                mutable_bitField0_ |= 256;
                            }
                            widgetState_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        case 82: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder subBuilder = null;
                            if ((bitField0_ & 128) == 128) {
                                subBuilder = degradeInfo_.toBuilder();
                            }
                            degradeInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(degradeInfo_);
                                degradeInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 128;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 32) == 32) { extraStrokeInfo_ = java.util.Collections.unmodifiableList(extraStrokeInfo_); }
                if ((mutable_bitField0_ & 256) == 256) { widgetState_ = java.util.Collections.unmodifiableList(widgetState_); }
                makeExtensionsImmutable();
            }
        }

        public static LargePageState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public LargePageState getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<LargePageState> getParserForType() {
            return PARSER;
        }

        public boolean hasPageId() { return (bitField0_ & 1) == 1; }
        public int getPageId() { return pageId_; }
        public boolean hasStrokeInfo() { return (bitField0_ & 2) == 2; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getStrokeInfo() { return strokeInfo_; }
        public boolean hasLiveQuizState() { return (bitField0_ & 4) == 4; }
        public LectureModels.LiveQuizStateMessage getLiveQuizState() { return liveQuizState_; }
        public boolean hasSingleQuestionQuizState() { return (bitField0_ & 8) == 8; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats getSingleQuestionQuizState() { return singleQuestionQuizState_; }
        public boolean hasAppBoxState() { return (bitField0_ & 16) == 16; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto getAppBoxState() { return appBoxState_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> getExtraStrokeInfoList() { return extraStrokeInfo_; }
        public int getExtraStrokeInfoCount() { return extraStrokeInfo_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getExtraStrokeInfo(int index) { return extraStrokeInfo_.get(index); }
        public boolean hasSpeakingState() { return (bitField0_ & 32) == 32; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto getSpeakingState() { return speakingState_; }
        public boolean hasLassoState() { return (bitField0_ & 64) == 64; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto getLassoState() { return lassoState_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getWidgetStateList() { return widgetState_; }
        public int getWidgetStateCount() { return widgetState_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getWidgetState(int index) { return widgetState_.get(index); }
        public boolean hasDegradeInfo() { return (bitField0_ & 128) == 128; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 getDegradeInfo() { return degradeInfo_; }

        private void initFields() {
            pageId_ = 0;
            strokeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.getDefaultInstance();
            liveQuizState_ = LectureModels.LiveQuizStateMessage.getDefaultInstance();
            singleQuestionQuizState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.getDefaultInstance();
            appBoxState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
            extraStrokeInfo_ = java.util.Collections.emptyList();
            speakingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
            lassoState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
            widgetState_ = java.util.Collections.emptyList();
            degradeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, pageId_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, strokeInfo_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, liveQuizState_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(4, singleQuestionQuizState_); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(5, appBoxState_); }
            for (int i = 0; i < extraStrokeInfo_.size(); i++) { output.writeMessage(6, extraStrokeInfo_.get(i)); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(7, speakingState_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(8, lassoState_); }
            for (int i = 0; i < widgetState_.size(); i++) { output.writeMessage(9, widgetState_.get(i)); }
            if ((bitField0_ & 128) == 128) { output.writeMessage(10, degradeInfo_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, pageId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, strokeInfo_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, liveQuizState_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(4, singleQuestionQuizState_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(5, appBoxState_); }
            for (int i = 0; i < extraStrokeInfo_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, extraStrokeInfo_.get(i)); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(7, speakingState_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(8, lassoState_); }
            for (int i = 0; i < widgetState_.size(); i++) { size += CodedOutputStream.computeMessageSize(9, widgetState_.get(i)); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeMessageSize(10, degradeInfo_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LargePageState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LargePageState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LargePageState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LargePageState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LargePageState parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LargePageState parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static LargePageState parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LargePageState parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LargePageState parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LargePageState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(LargePageState prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LargePageState, Builder> {
            private int bitField0_;
            private int pageId_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant strokeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.getDefaultInstance();
            private LectureModels.LiveQuizStateMessage liveQuizState_ = LectureModels.LiveQuizStateMessage.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats singleQuestionQuizState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto appBoxState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> extraStrokeInfo_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto speakingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto lassoState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> widgetState_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 degradeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                pageId_ = 0;
                strokeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.getDefaultInstance();
                liveQuizState_ = LectureModels.LiveQuizStateMessage.getDefaultInstance();
                singleQuestionQuizState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.getDefaultInstance();
                appBoxState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
                extraStrokeInfo_ = java.util.Collections.emptyList();
                speakingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
                lassoState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
                widgetState_ = java.util.Collections.emptyList();
                degradeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LargePageState getDefaultInstanceForType() {
                return LargePageState.getDefaultInstance();
            }

            public LargePageState build() {
                LargePageState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LargePageState buildPartial() {
                LargePageState result = new LargePageState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.pageId_ = pageId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.strokeInfo_ = strokeInfo_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.liveQuizState_ = liveQuizState_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.singleQuestionQuizState_ = singleQuestionQuizState_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.appBoxState_ = appBoxState_;
                if (extraStrokeInfo_ != java.util.Collections.EMPTY_LIST) { extraStrokeInfo_ = java.util.Collections.unmodifiableList(extraStrokeInfo_); }
                result.extraStrokeInfo_ = extraStrokeInfo_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.speakingState_ = speakingState_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.lassoState_ = lassoState_;
                if (widgetState_ != java.util.Collections.EMPTY_LIST) { widgetState_ = java.util.Collections.unmodifiableList(widgetState_); }
                result.widgetState_ = widgetState_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.degradeInfo_ = degradeInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LargePageState other) {
                if (other == LargePageState.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPageId()) { setPageId(other.getPageId()); }
                if (other.hasStrokeInfo()) { mergeStrokeInfo(other.getStrokeInfo()); }
                if (other.hasLiveQuizState()) { mergeLiveQuizState(other.getLiveQuizState()); }
                if (other.hasSingleQuestionQuizState()) { mergeSingleQuestionQuizState(other.getSingleQuestionQuizState()); }
                if (other.hasAppBoxState()) { mergeAppBoxState(other.getAppBoxState()); }
                if (!other.extraStrokeInfo_.isEmpty()) { ensureExtraStrokeInfoIsMutable(); extraStrokeInfo_.addAll(other.extraStrokeInfo_); }
                if (other.hasSpeakingState()) { mergeSpeakingState(other.getSpeakingState()); }
                if (other.hasLassoState()) { mergeLassoState(other.getLassoState()); }
                if (!other.widgetState_.isEmpty()) { ensureWidgetStateIsMutable(); widgetState_.addAll(other.widgetState_); }
                if (other.hasDegradeInfo()) { mergeDegradeInfo(other.getDegradeInfo()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(LargePageState other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(LargePageState other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public LargePageState buildResult() {
                return build();
            }

            /** Same as build. */
            public LargePageState buildMessage() {
                return build();
            }

            /** Same as build. */
            public LargePageState buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public LargePageState buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public LargePageState buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LargePageState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LargePageState) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasPageId() { return (bitField0_ & 1) == 1; }
            public int getPageId() { return pageId_; }
            public Builder setPageId(int value) {
                
                bitField0_ |= 1;
                pageId_ = value;
                return this;
            }
            public Builder clearPageId() {
                bitField0_ &= ~1;
                pageId_ = 0;
                return this;
            }
            public boolean hasStrokeInfo() { return (bitField0_ & 2) == 2; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getStrokeInfo() { return strokeInfo_; }
            public Builder setStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                strokeInfo_ = value;
                return this;
            }
            public Builder clearStrokeInfo() {
                bitField0_ &= ~2;
                strokeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.getDefaultInstance();
                return this;
            }
            public Builder setStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                strokeInfo_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public Builder mergeStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                return mergeStrokeInfo(builderForValue.build());
            }
            public Builder mergeStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if ((bitField0_ & 2) == 2 && strokeInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.getDefaultInstance()) {
                    strokeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.newBuilder(strokeInfo_).mergeFrom(value).buildPartial();
                } else {
                    strokeInfo_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasLiveQuizState() { return (bitField0_ & 4) == 4; }
            public LectureModels.LiveQuizStateMessage getLiveQuizState() { return liveQuizState_; }
            public Builder setLiveQuizState(LectureModels.LiveQuizStateMessage value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                liveQuizState_ = value;
                return this;
            }
            public Builder clearLiveQuizState() {
                bitField0_ &= ~4;
                liveQuizState_ = LectureModels.LiveQuizStateMessage.getDefaultInstance();
                return this;
            }
            public Builder setLiveQuizState(LectureModels.LiveQuizStateMessage.Builder builderForValue) {
                liveQuizState_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public Builder mergeLiveQuizState(LectureModels.LiveQuizStateMessage.Builder builderForValue) {
                return mergeLiveQuizState(builderForValue.build());
            }
            public Builder mergeLiveQuizState(LectureModels.LiveQuizStateMessage value) {
                if ((bitField0_ & 4) == 4 && liveQuizState_ != LectureModels.LiveQuizStateMessage.getDefaultInstance()) {
                    liveQuizState_ = LectureModels.LiveQuizStateMessage.newBuilder(liveQuizState_).mergeFrom(value).buildPartial();
                } else {
                    liveQuizState_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
            public boolean hasSingleQuestionQuizState() { return (bitField0_ & 8) == 8; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats getSingleQuestionQuizState() { return singleQuestionQuizState_; }
            public Builder setSingleQuestionQuizState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                singleQuestionQuizState_ = value;
                return this;
            }
            public Builder clearSingleQuestionQuizState() {
                bitField0_ &= ~8;
                singleQuestionQuizState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.getDefaultInstance();
                return this;
            }
            public Builder setSingleQuestionQuizState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.Builder builderForValue) {
                singleQuestionQuizState_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public Builder mergeSingleQuestionQuizState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.Builder builderForValue) {
                return mergeSingleQuestionQuizState(builderForValue.build());
            }
            public Builder mergeSingleQuestionQuizState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats value) {
                if ((bitField0_ & 8) == 8 && singleQuestionQuizState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.getDefaultInstance()) {
                    singleQuestionQuizState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Stats.newBuilder(singleQuestionQuizState_).mergeFrom(value).buildPartial();
                } else {
                    singleQuestionQuizState_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            public boolean hasAppBoxState() { return (bitField0_ & 16) == 16; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto getAppBoxState() { return appBoxState_; }
            public Builder setAppBoxState(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                appBoxState_ = value;
                return this;
            }
            public Builder clearAppBoxState() {
                bitField0_ &= ~16;
                appBoxState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
                return this;
            }
            public Builder setAppBoxState(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder builderForValue) {
                appBoxState_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public Builder mergeAppBoxState(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder builderForValue) {
                return mergeAppBoxState(builderForValue.build());
            }
            public Builder mergeAppBoxState(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto value) {
                if ((bitField0_ & 16) == 16 && appBoxState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance()) {
                    appBoxState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.newBuilder(appBoxState_).mergeFrom(value).buildPartial();
                } else {
                    appBoxState_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
            private void ensureExtraStrokeInfoIsMutable() {
                if (!(extraStrokeInfo_ instanceof java.util.ArrayList)) {
                    extraStrokeInfo_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant>(extraStrokeInfo_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> getExtraStrokeInfoList() { return java.util.Collections.unmodifiableList(extraStrokeInfo_); }
            public int getExtraStrokeInfoCount() { return extraStrokeInfo_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getExtraStrokeInfo(int index) { return extraStrokeInfo_.get(index); }
            public Builder setExtraStrokeInfo(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.set(index, value);
                return this;
            }
            public Builder addExtraStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.add(value);
                return this;
            }
            public Builder addExtraStrokeInfo(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.add(index, value);
                return this;
            }
            public Builder addAllExtraStrokeInfo(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> values) {
                ensureExtraStrokeInfoIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    extraStrokeInfo_.add(v);
                }
                return this;
            }
            public Builder clearExtraStrokeInfo() {
                extraStrokeInfo_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addExtraStrokeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.add(builderForValue.build());
                return this;
            }
            public Builder addExtraStrokeInfo(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.add(index, builderForValue.build());
                return this;
            }
            public Builder setExtraStrokeInfo(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureExtraStrokeInfoIsMutable();
                extraStrokeInfo_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasSpeakingState() { return (bitField0_ & 32) == 32; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto getSpeakingState() { return speakingState_; }
            public Builder setSpeakingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                speakingState_ = value;
                return this;
            }
            public Builder clearSpeakingState() {
                bitField0_ &= ~32;
                speakingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
                return this;
            }
            public Builder setSpeakingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder builderForValue) {
                speakingState_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public Builder mergeSpeakingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder builderForValue) {
                return mergeSpeakingState(builderForValue.build());
            }
            public Builder mergeSpeakingState(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto value) {
                if ((bitField0_ & 32) == 32 && speakingState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance()) {
                    speakingState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.newBuilder(speakingState_).mergeFrom(value).buildPartial();
                } else {
                    speakingState_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasLassoState() { return (bitField0_ & 64) == 64; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto getLassoState() { return lassoState_; }
            public Builder setLassoState(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                lassoState_ = value;
                return this;
            }
            public Builder clearLassoState() {
                bitField0_ &= ~64;
                lassoState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
                return this;
            }
            public Builder setLassoState(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder builderForValue) {
                lassoState_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public Builder mergeLassoState(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder builderForValue) {
                return mergeLassoState(builderForValue.build());
            }
            public Builder mergeLassoState(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto value) {
                if ((bitField0_ & 64) == 64 && lassoState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance()) {
                    lassoState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.newBuilder(lassoState_).mergeFrom(value).buildPartial();
                } else {
                    lassoState_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
            private void ensureWidgetStateIsMutable() {
                if (!(widgetState_ instanceof java.util.ArrayList)) {
                    widgetState_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>(widgetState_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getWidgetStateList() { return java.util.Collections.unmodifiableList(widgetState_); }
            public int getWidgetStateCount() { return widgetState_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getWidgetState(int index) { return widgetState_.get(index); }
            public Builder setWidgetState(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureWidgetStateIsMutable();
                widgetState_.set(index, value);
                return this;
            }
            public Builder addWidgetState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureWidgetStateIsMutable();
                widgetState_.add(value);
                return this;
            }
            public Builder addWidgetState(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                ensureWidgetStateIsMutable();
                widgetState_.add(index, value);
                return this;
            }
            public Builder addAllWidgetState(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> values) {
                ensureWidgetStateIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    widgetState_.add(v);
                }
                return this;
            }
            public Builder clearWidgetState() {
                widgetState_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addWidgetState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureWidgetStateIsMutable();
                widgetState_.add(builderForValue.build());
                return this;
            }
            public Builder addWidgetState(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureWidgetStateIsMutable();
                widgetState_.add(index, builderForValue.build());
                return this;
            }
            public Builder setWidgetState(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureWidgetStateIsMutable();
                widgetState_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasDegradeInfo() { return (bitField0_ & 128) == 128; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 getDegradeInfo() { return degradeInfo_; }
            public Builder setDegradeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                degradeInfo_ = value;
                return this;
            }
            public Builder clearDegradeInfo() {
                bitField0_ &= ~128;
                degradeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
                return this;
            }
            public Builder setDegradeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder builderForValue) {
                degradeInfo_ = builderForValue.build();
                bitField0_ |= 128;
                return this;
            }
            public Builder mergeDegradeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder builderForValue) {
                return mergeDegradeInfo(builderForValue.build());
            }
            public Builder mergeDegradeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 value) {
                if ((bitField0_ & 128) == 128 && degradeInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance()) {
                    degradeInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.newBuilder(degradeInfo_).mergeFrom(value).buildPartial();
                } else {
                    degradeInfo_ = value;
                }
                bitField0_ |= 128;
                return this;
            }
        }
    }

    public static final class LiveQuizRankUpdatedMessage extends GeneratedMessageLite {
        private static final LiveQuizRankUpdatedMessage DEFAULT_INSTANCE = new LiveQuizRankUpdatedMessage(true);
        public static Parser<LiveQuizRankUpdatedMessage> PARSER = new AbstractParser<LiveQuizRankUpdatedMessage>() {
            public LiveQuizRankUpdatedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LiveQuizRankUpdatedMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long id_;
        private Object meta_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private LiveQuizRankUpdatedMessage(Builder builder) {
            super(builder);
        }

        private LiveQuizRankUpdatedMessage(boolean noInit) {
        }

        private LiveQuizRankUpdatedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            meta_ = input.readBytes();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static LiveQuizRankUpdatedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public LiveQuizRankUpdatedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<LiveQuizRankUpdatedMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public long getId() { return id_; }
        public boolean hasMeta() { return (bitField0_ & 2) == 2; }
        public String getMeta() {
            Object ref = meta_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                meta_ = s;
            }
            return s;
        }
        public ByteString getMetaBytes() {
            Object ref = meta_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                meta_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            id_ = 0L;
            meta_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, id_); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getMetaBytes()); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, id_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getMetaBytes()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveQuizRankUpdatedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static LiveQuizRankUpdatedMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizRankUpdatedMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveQuizRankUpdatedMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LiveQuizRankUpdatedMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(LiveQuizRankUpdatedMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LiveQuizRankUpdatedMessage, Builder> {
            private int bitField0_;
            private long id_;
            private Object meta_ = "";

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = 0L;
                meta_ = "";
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveQuizRankUpdatedMessage getDefaultInstanceForType() {
                return LiveQuizRankUpdatedMessage.getDefaultInstance();
            }

            public LiveQuizRankUpdatedMessage build() {
                LiveQuizRankUpdatedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveQuizRankUpdatedMessage buildPartial() {
                LiveQuizRankUpdatedMessage result = new LiveQuizRankUpdatedMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.meta_ = meta_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LiveQuizRankUpdatedMessage other) {
                if (other == LiveQuizRankUpdatedMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                if (other.hasMeta()) { bitField0_ |= 2; meta_ = other.meta_; }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(LiveQuizRankUpdatedMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(LiveQuizRankUpdatedMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public LiveQuizRankUpdatedMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public LiveQuizRankUpdatedMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public LiveQuizRankUpdatedMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public LiveQuizRankUpdatedMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public LiveQuizRankUpdatedMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LiveQuizRankUpdatedMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveQuizRankUpdatedMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public long getId() { return id_; }
            public Builder setId(long value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public Builder clearId() {
                bitField0_ &= ~1;
                id_ = 0L;
                return this;
            }
            public boolean hasMeta() { return (bitField0_ & 2) == 2; }
            public String getMeta() {
                Object ref = meta_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        meta_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getMetaBytes() {
                Object ref = meta_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    meta_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setMetaBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                meta_ = value;
                return this;
            }
            public Builder setMeta(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                meta_ = value;
                return this;
            }
            public Builder clearMeta() {
                bitField0_ &= ~2;
                meta_ = "";
                return this;
            }
        }
    }

    public static final class LiveQuizStateMessage extends GeneratedMessageLite {
        private static final LiveQuizStateMessage DEFAULT_INSTANCE = new LiveQuizStateMessage(true);
        public static Parser<LiveQuizStateMessage> PARSER = new AbstractParser<LiveQuizStateMessage>() {
            public LiveQuizStateMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LiveQuizStateMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long id_;
        private int state_;
        private boolean available_;
        private long startTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private LiveQuizStateMessage(Builder builder) {
            super(builder);
        }

        private LiveQuizStateMessage(boolean noInit) {
        }

        private LiveQuizStateMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            state_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            available_ = input.readBool();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            startTime_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static LiveQuizStateMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public LiveQuizStateMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<LiveQuizStateMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public long getId() { return id_; }
        public boolean hasState() { return (bitField0_ & 2) == 2; }
        public int getState() { return state_; }
        public boolean hasAvailable() { return (bitField0_ & 4) == 4; }
        public boolean getAvailable() { return available_; }
        public boolean hasStartTime() { return (bitField0_ & 8) == 8; }
        public long getStartTime() { return startTime_; }

        private void initFields() {
            id_ = 0L;
            state_ = 0;
            available_ = false;
            startTime_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, id_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, state_); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, available_); }
            if ((bitField0_ & 8) == 8) { output.writeInt64(4, startTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, id_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, state_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, available_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt64Size(4, startTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveQuizStateMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizStateMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizStateMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizStateMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizStateMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizStateMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static LiveQuizStateMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizStateMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveQuizStateMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LiveQuizStateMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(LiveQuizStateMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public boolean isAvailable() { return getAvailable(); }
        public static final class Builder extends GeneratedMessageLite.Builder<LiveQuizStateMessage, Builder> {
            private int bitField0_;
            private long id_;
            private int state_;
            private boolean available_;
            private long startTime_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = 0L;
                state_ = 0;
                available_ = false;
                startTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveQuizStateMessage getDefaultInstanceForType() {
                return LiveQuizStateMessage.getDefaultInstance();
            }

            public LiveQuizStateMessage build() {
                LiveQuizStateMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveQuizStateMessage buildPartial() {
                LiveQuizStateMessage result = new LiveQuizStateMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.state_ = state_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.available_ = available_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.startTime_ = startTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LiveQuizStateMessage other) {
                if (other == LiveQuizStateMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                if (other.hasState()) { setState(other.getState()); }
                if (other.hasAvailable()) { setAvailable(other.getAvailable()); }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(LiveQuizStateMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(LiveQuizStateMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public LiveQuizStateMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public LiveQuizStateMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public LiveQuizStateMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public LiveQuizStateMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public LiveQuizStateMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LiveQuizStateMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveQuizStateMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public long getId() { return id_; }
            public Builder setId(long value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public Builder clearId() {
                bitField0_ &= ~1;
                id_ = 0L;
                return this;
            }
            public boolean hasState() { return (bitField0_ & 2) == 2; }
            public int getState() { return state_; }
            public Builder setState(int value) {
                
                bitField0_ |= 2;
                state_ = value;
                return this;
            }
            public Builder clearState() {
                bitField0_ &= ~2;
                state_ = 0;
                return this;
            }
            public boolean hasAvailable() { return (bitField0_ & 4) == 4; }
            public boolean getAvailable() { return available_; }
            public Builder setAvailable(boolean value) {
                
                bitField0_ |= 4;
                available_ = value;
                return this;
            }
            public Builder clearAvailable() {
                bitField0_ &= ~4;
                available_ = false;
                return this;
            }
            public boolean hasStartTime() { return (bitField0_ & 8) == 8; }
            public long getStartTime() { return startTime_; }
            public Builder setStartTime(long value) {
                
                bitField0_ |= 8;
                startTime_ = value;
                return this;
            }
            public Builder clearStartTime() {
                bitField0_ &= ~8;
                startTime_ = 0L;
                return this;
            }
        }
    }

    public static final class LiveQuizStatisticsUpdatedMessage extends GeneratedMessageLite {
        private static final LiveQuizStatisticsUpdatedMessage DEFAULT_INSTANCE = new LiveQuizStatisticsUpdatedMessage(true);
        public static Parser<LiveQuizStatisticsUpdatedMessage> PARSER = new AbstractParser<LiveQuizStatisticsUpdatedMessage>() {
            public LiveQuizStatisticsUpdatedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LiveQuizStatisticsUpdatedMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long id_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private LiveQuizStatisticsUpdatedMessage(Builder builder) {
            super(builder);
        }

        private LiveQuizStatisticsUpdatedMessage(boolean noInit) {
        }

        private LiveQuizStatisticsUpdatedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static LiveQuizStatisticsUpdatedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public LiveQuizStatisticsUpdatedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<LiveQuizStatisticsUpdatedMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public long getId() { return id_; }

        private void initFields() {
            id_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, id_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, id_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static LiveQuizStatisticsUpdatedMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveQuizStatisticsUpdatedMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveQuizStatisticsUpdatedMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LiveQuizStatisticsUpdatedMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(LiveQuizStatisticsUpdatedMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LiveQuizStatisticsUpdatedMessage, Builder> {
            private int bitField0_;
            private long id_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveQuizStatisticsUpdatedMessage getDefaultInstanceForType() {
                return LiveQuizStatisticsUpdatedMessage.getDefaultInstance();
            }

            public LiveQuizStatisticsUpdatedMessage build() {
                LiveQuizStatisticsUpdatedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveQuizStatisticsUpdatedMessage buildPartial() {
                LiveQuizStatisticsUpdatedMessage result = new LiveQuizStatisticsUpdatedMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LiveQuizStatisticsUpdatedMessage other) {
                if (other == LiveQuizStatisticsUpdatedMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(LiveQuizStatisticsUpdatedMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(LiveQuizStatisticsUpdatedMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public LiveQuizStatisticsUpdatedMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public LiveQuizStatisticsUpdatedMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public LiveQuizStatisticsUpdatedMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public LiveQuizStatisticsUpdatedMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public LiveQuizStatisticsUpdatedMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LiveQuizStatisticsUpdatedMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveQuizStatisticsUpdatedMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public long getId() { return id_; }
            public Builder setId(long value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public Builder clearId() {
                bitField0_ &= ~1;
                id_ = 0L;
                return this;
            }
        }
    }

    public static final class Media extends GeneratedMessageLite {
        private static final Media DEFAULT_INSTANCE = new Media(true);
        public static Parser<Media> PARSER = new AbstractParser<Media>() {
            public Media parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Media(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private LectureModels.Bookmark roomConfig_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Media(Builder builder) {
            super(builder);
        }

        private Media(boolean noInit) {
        }

        private Media(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            LectureModels.Bookmark.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = roomConfig_.toBuilder();
                            }
                            roomConfig_ = input.readMessage(LectureModels.Bookmark.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomConfig_);
                                roomConfig_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Media getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Media getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Media> getParserForType() {
            return PARSER;
        }

        public boolean hasRoomConfig() { return (bitField0_ & 1) == 1; }
        public LectureModels.Bookmark getRoomConfig() { return roomConfig_; }

        private void initFields() {
            roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, roomConfig_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, roomConfig_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Media parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Media parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Media parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Media parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Media parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Media parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Media parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Media parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Media parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Media prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(Media prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Media, Builder> {
            private int bitField0_;
            private LectureModels.Bookmark roomConfig_ = LectureModels.Bookmark.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Media getDefaultInstanceForType() {
                return Media.getDefaultInstance();
            }

            public Media build() {
                Media result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Media buildPartial() {
                Media result = new Media(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.roomConfig_ = roomConfig_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Media other) {
                if (other == Media.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRoomConfig()) { mergeRoomConfig(other.getRoomConfig()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(Media other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(Media other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Media buildResult() {
                return build();
            }

            /** Same as build. */
            public Media buildMessage() {
                return build();
            }

            /** Same as build. */
            public Media buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Media buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Media buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Media parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Media) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRoomConfig() { return (bitField0_ & 1) == 1; }
            public LectureModels.Bookmark getRoomConfig() { return roomConfig_; }
            public Builder setRoomConfig(LectureModels.Bookmark value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                roomConfig_ = value;
                return this;
            }
            public Builder clearRoomConfig() {
                bitField0_ &= ~1;
                roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
                return this;
            }
            public Builder setRoomConfig(LectureModels.Bookmark.Builder builderForValue) {
                roomConfig_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeRoomConfig(LectureModels.Bookmark.Builder builderForValue) {
                return mergeRoomConfig(builderForValue.build());
            }
            public Builder mergeRoomConfig(LectureModels.Bookmark value) {
                if ((bitField0_ & 1) == 1 && roomConfig_ != LectureModels.Bookmark.getDefaultInstance()) {
                    roomConfig_ = LectureModels.Bookmark.newBuilder(roomConfig_).mergeFrom(value).buildPartial();
                } else {
                    roomConfig_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
        }
    }

    public static final class OpenDeviceProto extends GeneratedMessageLite {
        private static final OpenDeviceProto DEFAULT_INSTANCE = new OpenDeviceProto(true);
        public static Parser<OpenDeviceProto> PARSER = new AbstractParser<OpenDeviceProto>() {
            public OpenDeviceProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new OpenDeviceProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int deviceType_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private OpenDeviceProto(Builder builder) {
            super(builder);
        }

        private OpenDeviceProto(boolean noInit) {
        }

        private OpenDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            deviceType_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static OpenDeviceProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public OpenDeviceProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<OpenDeviceProto> getParserForType() {
            return PARSER;
        }

        public boolean hasDeviceType() { return (bitField0_ & 1) == 1; }
        public int getDeviceType() { return deviceType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }

        private void initFields() {
            deviceType_ = 0;
            userId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, deviceType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, deviceType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static OpenDeviceProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OpenDeviceProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OpenDeviceProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OpenDeviceProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OpenDeviceProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static OpenDeviceProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static OpenDeviceProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static OpenDeviceProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static OpenDeviceProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OpenDeviceProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(OpenDeviceProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<OpenDeviceProto, Builder> {
            private int bitField0_;
            private int deviceType_;
            private int userId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                deviceType_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public OpenDeviceProto getDefaultInstanceForType() {
                return OpenDeviceProto.getDefaultInstance();
            }

            public OpenDeviceProto build() {
                OpenDeviceProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public OpenDeviceProto buildPartial() {
                OpenDeviceProto result = new OpenDeviceProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.deviceType_ = deviceType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(OpenDeviceProto other) {
                if (other == OpenDeviceProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDeviceType()) { setDeviceType(other.getDeviceType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(OpenDeviceProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(OpenDeviceProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public OpenDeviceProto buildResult() {
                return build();
            }

            /** Same as build. */
            public OpenDeviceProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public OpenDeviceProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public OpenDeviceProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public OpenDeviceProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                OpenDeviceProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OpenDeviceProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasDeviceType() { return (bitField0_ & 1) == 1; }
            public int getDeviceType() { return deviceType_; }
            public Builder setDeviceType(int value) {
                
                bitField0_ |= 1;
                deviceType_ = value;
                return this;
            }
            public Builder clearDeviceType() {
                bitField0_ &= ~1;
                deviceType_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public Builder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public Builder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class OpenTeamScoreRankProto extends GeneratedMessageLite {
        private static final OpenTeamScoreRankProto DEFAULT_INSTANCE = new OpenTeamScoreRankProto(true);
        public static Parser<OpenTeamScoreRankProto> PARSER = new AbstractParser<OpenTeamScoreRankProto>() {
            public OpenTeamScoreRankProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new OpenTeamScoreRankProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long rankId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private OpenTeamScoreRankProto(Builder builder) {
            super(builder);
        }

        private OpenTeamScoreRankProto(boolean noInit) {
        }

        private OpenTeamScoreRankProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            rankId_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static OpenTeamScoreRankProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public OpenTeamScoreRankProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<OpenTeamScoreRankProto> getParserForType() {
            return PARSER;
        }

        public boolean hasRankId() { return (bitField0_ & 1) == 1; }
        public long getRankId() { return rankId_; }

        private void initFields() {
            rankId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, rankId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, rankId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static OpenTeamScoreRankProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OpenTeamScoreRankProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OpenTeamScoreRankProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OpenTeamScoreRankProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OpenTeamScoreRankProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static OpenTeamScoreRankProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static OpenTeamScoreRankProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static OpenTeamScoreRankProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static OpenTeamScoreRankProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OpenTeamScoreRankProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(OpenTeamScoreRankProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<OpenTeamScoreRankProto, Builder> {
            private int bitField0_;
            private long rankId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                rankId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public OpenTeamScoreRankProto getDefaultInstanceForType() {
                return OpenTeamScoreRankProto.getDefaultInstance();
            }

            public OpenTeamScoreRankProto build() {
                OpenTeamScoreRankProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public OpenTeamScoreRankProto buildPartial() {
                OpenTeamScoreRankProto result = new OpenTeamScoreRankProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.rankId_ = rankId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(OpenTeamScoreRankProto other) {
                if (other == OpenTeamScoreRankProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRankId()) { setRankId(other.getRankId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(OpenTeamScoreRankProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(OpenTeamScoreRankProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public OpenTeamScoreRankProto buildResult() {
                return build();
            }

            /** Same as build. */
            public OpenTeamScoreRankProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public OpenTeamScoreRankProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public OpenTeamScoreRankProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public OpenTeamScoreRankProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                OpenTeamScoreRankProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OpenTeamScoreRankProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRankId() { return (bitField0_ & 1) == 1; }
            public long getRankId() { return rankId_; }
            public Builder setRankId(long value) {
                
                bitField0_ |= 1;
                rankId_ = value;
                return this;
            }
            public Builder clearRankId() {
                bitField0_ &= ~1;
                rankId_ = 0L;
                return this;
            }
        }
    }

    public static final class PollVoteItemMessage extends GeneratedMessageLite {
        private static final PollVoteItemMessage DEFAULT_INSTANCE = new PollVoteItemMessage(true);
        public static Parser<PollVoteItemMessage> PARSER = new AbstractParser<PollVoteItemMessage>() {
            public PollVoteItemMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PollVoteItemMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Object choice_;
        private int count_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private PollVoteItemMessage(Builder builder) {
            super(builder);
        }

        private PollVoteItemMessage(boolean noInit) {
        }

        private PollVoteItemMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            bitField0_ |= 1;
                            choice_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            count_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static PollVoteItemMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PollVoteItemMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PollVoteItemMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasChoice() { return (bitField0_ & 1) == 1; }
        public String getChoice() {
            Object ref = choice_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                choice_ = s;
            }
            return s;
        }
        public ByteString getChoiceBytes() {
            Object ref = choice_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                choice_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasCount() { return (bitField0_ & 2) == 2; }
        public int getCount() { return count_; }

        private void initFields() {
            choice_ = "";
            count_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getChoiceBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, count_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getChoiceBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, count_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PollVoteItemMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PollVoteItemMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PollVoteItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PollVoteItemMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PollVoteItemMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PollVoteItemMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PollVoteItemMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PollVoteItemMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PollVoteItemMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PollVoteItemMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(PollVoteItemMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PollVoteItemMessage, Builder> {
            private int bitField0_;
            private Object choice_ = "";
            private int count_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                choice_ = "";
                count_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PollVoteItemMessage getDefaultInstanceForType() {
                return PollVoteItemMessage.getDefaultInstance();
            }

            public PollVoteItemMessage build() {
                PollVoteItemMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PollVoteItemMessage buildPartial() {
                PollVoteItemMessage result = new PollVoteItemMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.choice_ = choice_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.count_ = count_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(PollVoteItemMessage other) {
                if (other == PollVoteItemMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasChoice()) { bitField0_ |= 1; choice_ = other.choice_; }
                if (other.hasCount()) { setCount(other.getCount()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(PollVoteItemMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(PollVoteItemMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PollVoteItemMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public PollVoteItemMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public PollVoteItemMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PollVoteItemMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PollVoteItemMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PollVoteItemMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PollVoteItemMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasChoice() { return (bitField0_ & 1) == 1; }
            public String getChoice() {
                Object ref = choice_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        choice_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getChoiceBytes() {
                Object ref = choice_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    choice_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setChoiceBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                choice_ = value;
                return this;
            }
            public Builder setChoice(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                choice_ = value;
                return this;
            }
            public Builder clearChoice() {
                bitField0_ &= ~1;
                choice_ = "";
                return this;
            }
            public boolean hasCount() { return (bitField0_ & 2) == 2; }
            public int getCount() { return count_; }
            public Builder setCount(int value) {
                
                bitField0_ |= 2;
                count_ = value;
                return this;
            }
            public Builder clearCount() {
                bitField0_ &= ~2;
                count_ = 0;
                return this;
            }
        }
    }

    public static final class PollVoteMessage extends GeneratedMessageLite {
        private static final PollVoteMessage DEFAULT_INSTANCE = new PollVoteMessage(true);
        public static Parser<PollVoteMessage> PARSER = new AbstractParser<PollVoteMessage>() {
            public PollVoteMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PollVoteMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int teamId_;
        private java.util.List<LectureModels.PollVoteItemMessage> voteItems_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private PollVoteMessage(Builder builder) {
            super(builder);
        }

        private PollVoteMessage(boolean noInit) {
        }

        private PollVoteMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            teamId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 2) != 2) {
                                voteItems_ = new java.util.ArrayList<LectureModels.PollVoteItemMessage>();
                                mutable_bitField0_ |= 2;
                            }
                            voteItems_.add(input.readMessage(LectureModels.PollVoteItemMessage.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 2) == 2) { voteItems_ = java.util.Collections.unmodifiableList(voteItems_); }
                makeExtensionsImmutable();
            }
        }

        public static PollVoteMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PollVoteMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PollVoteMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasTeamId() { return (bitField0_ & 1) == 1; }
        public int getTeamId() { return teamId_; }
        public java.util.List<LectureModels.PollVoteItemMessage> getVoteItemsList() { return voteItems_; }
        public int getVoteItemsCount() { return voteItems_.size(); }
        public LectureModels.PollVoteItemMessage getVoteItems(int index) { return voteItems_.get(index); }

        private void initFields() {
            teamId_ = 0;
            voteItems_ = java.util.Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, teamId_); }
            for (int i = 0; i < voteItems_.size(); i++) { output.writeMessage(2, voteItems_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, teamId_); }
            for (int i = 0; i < voteItems_.size(); i++) { size += CodedOutputStream.computeMessageSize(2, voteItems_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PollVoteMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PollVoteMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PollVoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PollVoteMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PollVoteMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PollVoteMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PollVoteMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PollVoteMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PollVoteMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PollVoteMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(PollVoteMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PollVoteMessage, Builder> {
            private int bitField0_;
            private int teamId_;
            private java.util.List<LectureModels.PollVoteItemMessage> voteItems_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                teamId_ = 0;
                voteItems_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PollVoteMessage getDefaultInstanceForType() {
                return PollVoteMessage.getDefaultInstance();
            }

            public PollVoteMessage build() {
                PollVoteMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PollVoteMessage buildPartial() {
                PollVoteMessage result = new PollVoteMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.teamId_ = teamId_;
                if (voteItems_ != java.util.Collections.EMPTY_LIST) { voteItems_ = java.util.Collections.unmodifiableList(voteItems_); }
                result.voteItems_ = voteItems_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(PollVoteMessage other) {
                if (other == PollVoteMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTeamId()) { setTeamId(other.getTeamId()); }
                if (!other.voteItems_.isEmpty()) { ensureVoteItemsIsMutable(); voteItems_.addAll(other.voteItems_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(PollVoteMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(PollVoteMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PollVoteMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public PollVoteMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public PollVoteMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PollVoteMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PollVoteMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PollVoteMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PollVoteMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasTeamId() { return (bitField0_ & 1) == 1; }
            public int getTeamId() { return teamId_; }
            public Builder setTeamId(int value) {
                
                bitField0_ |= 1;
                teamId_ = value;
                return this;
            }
            public Builder clearTeamId() {
                bitField0_ &= ~1;
                teamId_ = 0;
                return this;
            }
            private void ensureVoteItemsIsMutable() {
                if (!(voteItems_ instanceof java.util.ArrayList)) {
                    voteItems_ = new java.util.ArrayList<LectureModels.PollVoteItemMessage>(voteItems_);
                }
            }
            public java.util.List<LectureModels.PollVoteItemMessage> getVoteItemsList() { return java.util.Collections.unmodifiableList(voteItems_); }
            public int getVoteItemsCount() { return voteItems_.size(); }
            public LectureModels.PollVoteItemMessage getVoteItems(int index) { return voteItems_.get(index); }
            public Builder setVoteItems(int index, LectureModels.PollVoteItemMessage value) {
                if (value == null) { throw new NullPointerException(); }
                ensureVoteItemsIsMutable();
                voteItems_.set(index, value);
                return this;
            }
            public Builder addVoteItems(LectureModels.PollVoteItemMessage value) {
                if (value == null) { throw new NullPointerException(); }
                ensureVoteItemsIsMutable();
                voteItems_.add(value);
                return this;
            }
            public Builder addVoteItems(int index, LectureModels.PollVoteItemMessage value) {
                ensureVoteItemsIsMutable();
                voteItems_.add(index, value);
                return this;
            }
            public Builder addAllVoteItems(Iterable<? extends LectureModels.PollVoteItemMessage> values) {
                ensureVoteItemsIsMutable();
                for (LectureModels.PollVoteItemMessage v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    voteItems_.add(v);
                }
                return this;
            }
            public Builder clearVoteItems() {
                voteItems_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addVoteItems(LectureModels.PollVoteItemMessage.Builder builderForValue) {
                ensureVoteItemsIsMutable();
                voteItems_.add(builderForValue.build());
                return this;
            }
            public Builder addVoteItems(int index, LectureModels.PollVoteItemMessage.Builder builderForValue) {
                ensureVoteItemsIsMutable();
                voteItems_.add(index, builderForValue.build());
                return this;
            }
            public Builder setVoteItems(int index, LectureModels.PollVoteItemMessage.Builder builderForValue) {
                ensureVoteItemsIsMutable();
                voteItems_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class QuizConfigProto extends GeneratedMessageLite {
        private static final QuizConfigProto DEFAULT_INSTANCE = new QuizConfigProto(true);
        public static Parser<QuizConfigProto> PARSER = new AbstractParser<QuizConfigProto>() {
            public QuizConfigProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new QuizConfigProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean rankSupported_;
        private boolean userInspiringOn_;
        private boolean unified_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private QuizConfigProto(Builder builder) {
            super(builder);
        }

        private QuizConfigProto(boolean noInit) {
        }

        private QuizConfigProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            rankSupported_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userInspiringOn_ = input.readBool();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            unified_ = input.readBool();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static QuizConfigProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public QuizConfigProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<QuizConfigProto> getParserForType() {
            return PARSER;
        }

        public boolean hasRankSupported() { return (bitField0_ & 1) == 1; }
        public boolean getRankSupported() { return rankSupported_; }
        public boolean hasUserInspiringOn() { return (bitField0_ & 2) == 2; }
        public boolean getUserInspiringOn() { return userInspiringOn_; }
        public boolean hasUnified() { return (bitField0_ & 4) == 4; }
        public boolean getUnified() { return unified_; }

        private void initFields() {
            rankSupported_ = false;
            userInspiringOn_ = false;
            unified_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, rankSupported_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, userInspiringOn_); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, unified_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, rankSupported_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, userInspiringOn_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, unified_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static QuizConfigProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QuizConfigProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static QuizConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QuizConfigProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static QuizConfigProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static QuizConfigProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static QuizConfigProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static QuizConfigProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static QuizConfigProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(QuizConfigProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(QuizConfigProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<QuizConfigProto, Builder> {
            private int bitField0_;
            private boolean rankSupported_;
            private boolean userInspiringOn_;
            private boolean unified_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                rankSupported_ = false;
                userInspiringOn_ = false;
                unified_ = false;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public QuizConfigProto getDefaultInstanceForType() {
                return QuizConfigProto.getDefaultInstance();
            }

            public QuizConfigProto build() {
                QuizConfigProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public QuizConfigProto buildPartial() {
                QuizConfigProto result = new QuizConfigProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.rankSupported_ = rankSupported_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userInspiringOn_ = userInspiringOn_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.unified_ = unified_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(QuizConfigProto other) {
                if (other == QuizConfigProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRankSupported()) { setRankSupported(other.getRankSupported()); }
                if (other.hasUserInspiringOn()) { setUserInspiringOn(other.getUserInspiringOn()); }
                if (other.hasUnified()) { setUnified(other.getUnified()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(QuizConfigProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(QuizConfigProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public QuizConfigProto buildResult() {
                return build();
            }

            /** Same as build. */
            public QuizConfigProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public QuizConfigProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public QuizConfigProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public QuizConfigProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                QuizConfigProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (QuizConfigProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRankSupported() { return (bitField0_ & 1) == 1; }
            public boolean getRankSupported() { return rankSupported_; }
            public Builder setRankSupported(boolean value) {
                
                bitField0_ |= 1;
                rankSupported_ = value;
                return this;
            }
            public Builder clearRankSupported() {
                bitField0_ &= ~1;
                rankSupported_ = false;
                return this;
            }
            public boolean hasUserInspiringOn() { return (bitField0_ & 2) == 2; }
            public boolean getUserInspiringOn() { return userInspiringOn_; }
            public Builder setUserInspiringOn(boolean value) {
                
                bitField0_ |= 2;
                userInspiringOn_ = value;
                return this;
            }
            public Builder clearUserInspiringOn() {
                bitField0_ &= ~2;
                userInspiringOn_ = false;
                return this;
            }
            public boolean hasUnified() { return (bitField0_ & 4) == 4; }
            public boolean getUnified() { return unified_; }
            public Builder setUnified(boolean value) {
                
                bitField0_ |= 4;
                unified_ = value;
                return this;
            }
            public Builder clearUnified() {
                bitField0_ &= ~4;
                unified_ = false;
                return this;
            }
        }
    }

    public static final class RewardRankConfigProto extends GeneratedMessageLite {
        private static final RewardRankConfigProto DEFAULT_INSTANCE = new RewardRankConfigProto(true);
        public static Parser<RewardRankConfigProto> PARSER = new AbstractParser<RewardRankConfigProto>() {
            public RewardRankConfigProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RewardRankConfigProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean coinRankSupport_;
        private boolean teamScoreRankSupport_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private RewardRankConfigProto(RewardRankConfigProtoBuilder builder) {
            super(builder);
        }

        private RewardRankConfigProto(boolean noInit) {
        }

        private RewardRankConfigProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            coinRankSupport_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            teamScoreRankSupport_ = input.readBool();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static RewardRankConfigProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public RewardRankConfigProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<RewardRankConfigProto> getParserForType() {
            return PARSER;
        }

        public boolean hasCoinRankSupport() { return (bitField0_ & 1) == 1; }
        public boolean getCoinRankSupport() { return coinRankSupport_; }
        public boolean hasTeamScoreRankSupport() { return (bitField0_ & 2) == 2; }
        public boolean getTeamScoreRankSupport() { return teamScoreRankSupport_; }

        private void initFields() {
            coinRankSupport_ = false;
            teamScoreRankSupport_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, coinRankSupport_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, teamScoreRankSupport_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, coinRankSupport_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, teamScoreRankSupport_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RewardRankConfigProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RewardRankConfigProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RewardRankConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RewardRankConfigProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RewardRankConfigProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RewardRankConfigProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static RewardRankConfigProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RewardRankConfigProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RewardRankConfigProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RewardRankConfigProtoBuilder newBuilder() {
            return RewardRankConfigProtoBuilder.create();
        }

        public RewardRankConfigProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static RewardRankConfigProtoBuilder newBuilder(RewardRankConfigProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RewardRankConfigProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static RewardRankConfigProtoBuilder newBuilderFrom(RewardRankConfigProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public RewardRankConfigProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public RewardRankConfigProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public RewardRankConfigProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class RewardRankConfigProtoBuilder extends GeneratedMessageLite.Builder<RewardRankConfigProto, RewardRankConfigProtoBuilder> {
            private int bitField0_;
            private boolean coinRankSupport_;
            private boolean teamScoreRankSupport_;

            private RewardRankConfigProtoBuilder() {
            }

            private static RewardRankConfigProtoBuilder create() {
                return new RewardRankConfigProtoBuilder();
            }

            public RewardRankConfigProtoBuilder clear() {
                super.clear();
                coinRankSupport_ = false;
                teamScoreRankSupport_ = false;
                bitField0_ = 0;
                return this;
            }

            public RewardRankConfigProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RewardRankConfigProto getDefaultInstanceForType() {
                return RewardRankConfigProto.getDefaultInstance();
            }

            public RewardRankConfigProto build() {
                RewardRankConfigProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RewardRankConfigProto buildPartial() {
                RewardRankConfigProto result = new RewardRankConfigProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.coinRankSupport_ = coinRankSupport_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.teamScoreRankSupport_ = teamScoreRankSupport_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RewardRankConfigProtoBuilder mergeFrom(RewardRankConfigProto other) {
                if (other == RewardRankConfigProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCoinRankSupport()) { setCoinRankSupport(other.getCoinRankSupport()); }
                if (other.hasTeamScoreRankSupport()) { setTeamScoreRankSupport(other.getTeamScoreRankSupport()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public RewardRankConfigProtoBuilder merge(RewardRankConfigProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public RewardRankConfigProtoBuilder mergeFromMessage(RewardRankConfigProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public RewardRankConfigProto buildResult() {
                return build();
            }

            /** Same as build. */
            public RewardRankConfigProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public RewardRankConfigProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public RewardRankConfigProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public RewardRankConfigProto buildPartialImpl() {
                return buildPartial();
            }

            public RewardRankConfigProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RewardRankConfigProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RewardRankConfigProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCoinRankSupport() { return (bitField0_ & 1) == 1; }
            public boolean getCoinRankSupport() { return coinRankSupport_; }
            public RewardRankConfigProtoBuilder setCoinRankSupport(boolean value) {
                
                bitField0_ |= 1;
                coinRankSupport_ = value;
                return this;
            }
            public RewardRankConfigProtoBuilder clearCoinRankSupport() {
                bitField0_ &= ~1;
                coinRankSupport_ = false;
                return this;
            }
            public boolean hasTeamScoreRankSupport() { return (bitField0_ & 2) == 2; }
            public boolean getTeamScoreRankSupport() { return teamScoreRankSupport_; }
            public RewardRankConfigProtoBuilder setTeamScoreRankSupport(boolean value) {
                
                bitField0_ |= 2;
                teamScoreRankSupport_ = value;
                return this;
            }
            public RewardRankConfigProtoBuilder clearTeamScoreRankSupport() {
                bitField0_ &= ~2;
                teamScoreRankSupport_ = false;
                return this;
            }
        }
    }

    public static final class RoomApplyMicStateProto extends GeneratedMessageLite {
        private static final RoomApplyMicStateProto DEFAULT_INSTANCE = new RoomApplyMicStateProto(true);
        public static Parser<RoomApplyMicStateProto> PARSER = new AbstractParser<RoomApplyMicStateProto>() {
            public RoomApplyMicStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RoomApplyMicStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean on_;
        private int micType_;
        private int applyCount_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private RoomApplyMicStateProto(RoomApplyMicStateProtoBuilder builder) {
            super(builder);
        }

        private RoomApplyMicStateProto(boolean noInit) {
        }

        private RoomApplyMicStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            on_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            micType_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            applyCount_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static RoomApplyMicStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public RoomApplyMicStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<RoomApplyMicStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasOn() { return (bitField0_ & 1) == 1; }
        public boolean getOn() { return on_; }
        public boolean hasMicType() { return (bitField0_ & 2) == 2; }
        public int getMicType() { return micType_; }
        public boolean hasApplyCount() { return (bitField0_ & 4) == 4; }
        public int getApplyCount() { return applyCount_; }

        private void initFields() {
            on_ = false;
            micType_ = 0;
            applyCount_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, on_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, micType_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, applyCount_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, on_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, micType_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, applyCount_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RoomApplyMicStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RoomApplyMicStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RoomApplyMicStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RoomApplyMicStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RoomApplyMicStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomApplyMicStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static RoomApplyMicStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomApplyMicStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RoomApplyMicStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomApplyMicStateProtoBuilder newBuilder() {
            return RoomApplyMicStateProtoBuilder.create();
        }

        public RoomApplyMicStateProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static RoomApplyMicStateProtoBuilder newBuilder(RoomApplyMicStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RoomApplyMicStateProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static RoomApplyMicStateProtoBuilder newBuilderFrom(RoomApplyMicStateProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public RoomApplyMicStateProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public RoomApplyMicStateProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public RoomApplyMicStateProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class RoomApplyMicStateProtoBuilder extends GeneratedMessageLite.Builder<RoomApplyMicStateProto, RoomApplyMicStateProtoBuilder> {
            private int bitField0_;
            private boolean on_;
            private int micType_;
            private int applyCount_;

            private RoomApplyMicStateProtoBuilder() {
            }

            private static RoomApplyMicStateProtoBuilder create() {
                return new RoomApplyMicStateProtoBuilder();
            }

            public RoomApplyMicStateProtoBuilder clear() {
                super.clear();
                on_ = false;
                micType_ = 0;
                applyCount_ = 0;
                bitField0_ = 0;
                return this;
            }

            public RoomApplyMicStateProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RoomApplyMicStateProto getDefaultInstanceForType() {
                return RoomApplyMicStateProto.getDefaultInstance();
            }

            public RoomApplyMicStateProto build() {
                RoomApplyMicStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RoomApplyMicStateProto buildPartial() {
                RoomApplyMicStateProto result = new RoomApplyMicStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.on_ = on_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.micType_ = micType_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.applyCount_ = applyCount_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RoomApplyMicStateProtoBuilder mergeFrom(RoomApplyMicStateProto other) {
                if (other == RoomApplyMicStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOn()) { setOn(other.getOn()); }
                if (other.hasMicType()) { setMicType(other.getMicType()); }
                if (other.hasApplyCount()) { setApplyCount(other.getApplyCount()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public RoomApplyMicStateProtoBuilder merge(RoomApplyMicStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public RoomApplyMicStateProtoBuilder mergeFromMessage(RoomApplyMicStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public RoomApplyMicStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public RoomApplyMicStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public RoomApplyMicStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public RoomApplyMicStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public RoomApplyMicStateProto buildPartialImpl() {
                return buildPartial();
            }

            public RoomApplyMicStateProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RoomApplyMicStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RoomApplyMicStateProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasOn() { return (bitField0_ & 1) == 1; }
            public boolean getOn() { return on_; }
            public RoomApplyMicStateProtoBuilder setOn(boolean value) {
                
                bitField0_ |= 1;
                on_ = value;
                return this;
            }
            public RoomApplyMicStateProtoBuilder clearOn() {
                bitField0_ &= ~1;
                on_ = false;
                return this;
            }
            public boolean hasMicType() { return (bitField0_ & 2) == 2; }
            public int getMicType() { return micType_; }
            public RoomApplyMicStateProtoBuilder setMicType(int value) {
                
                bitField0_ |= 2;
                micType_ = value;
                return this;
            }
            public RoomApplyMicStateProtoBuilder clearMicType() {
                bitField0_ &= ~2;
                micType_ = 0;
                return this;
            }
            public boolean hasApplyCount() { return (bitField0_ & 4) == 4; }
            public int getApplyCount() { return applyCount_; }
            public RoomApplyMicStateProtoBuilder setApplyCount(int value) {
                
                bitField0_ |= 4;
                applyCount_ = value;
                return this;
            }
            public RoomApplyMicStateProtoBuilder clearApplyCount() {
                bitField0_ &= ~4;
                applyCount_ = 0;
                return this;
            }
        }
    }

    public static final class RoomSnapshotProto extends GeneratedMessageLite {
        private static final RoomSnapshotProto DEFAULT_INSTANCE = new RoomSnapshotProto(true);
        public static Parser<RoomSnapshotProto> PARSER = new AbstractParser<RoomSnapshotProto>() {
            public RoomSnapshotProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RoomSnapshotProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private LectureModels.Body2 roomInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Board keynoteInfo_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> strokeInfos_;
        private boolean reset_;
        private LectureModels.Bookmark roomConfig_;
        private LectureModels.Media studentRoomConfig_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private RoomSnapshotProto(RoomSnapshotProtoBuilder builder) {
            super(builder);
        }

        private RoomSnapshotProto(boolean noInit) {
        }

        private RoomSnapshotProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            LectureModels.Body2.Builder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = roomInfo_.toBuilder();
                            }
                            roomInfo_ = input.readMessage(LectureModels.Body2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomInfo_);
                                roomInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = keynoteInfo_.toBuilder();
                            }
                            keynoteInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(keynoteInfo_);
                                keynoteInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 4) != 4) {
                                strokeInfos_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant>();
                                mutable_bitField0_ |= 4;
                            }
                            strokeInfos_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.PARSER, extensionRegistry));
                            break;
                        }
                        case 32: {
                            bitField0_ |= 4;
                            reset_ = input.readBool();
                            break;
                        }
                        case 42: {
                            LectureModels.Bookmark.Builder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = roomConfig_.toBuilder();
                            }
                            roomConfig_ = input.readMessage(LectureModels.Bookmark.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomConfig_);
                                roomConfig_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 50: {
                            LectureModels.Media.Builder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = studentRoomConfig_.toBuilder();
                            }
                            studentRoomConfig_ = input.readMessage(LectureModels.Media.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(studentRoomConfig_);
                                studentRoomConfig_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) == 4) { strokeInfos_ = java.util.Collections.unmodifiableList(strokeInfos_); }
                makeExtensionsImmutable();
            }
        }

        public static RoomSnapshotProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public RoomSnapshotProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<RoomSnapshotProto> getParserForType() {
            return PARSER;
        }

        public boolean hasRoomInfo() { return (bitField0_ & 1) == 1; }
        public LectureModels.Body2 getRoomInfo() { return roomInfo_; }
        public boolean hasKeynoteInfo() { return (bitField0_ & 2) == 2; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Board getKeynoteInfo() { return keynoteInfo_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> getStrokeInfosList() { return strokeInfos_; }
        public int getStrokeInfosCount() { return strokeInfos_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getStrokeInfos(int index) { return strokeInfos_.get(index); }
        public boolean hasReset() { return (bitField0_ & 4) == 4; }
        public boolean getReset() { return reset_; }
        public boolean hasRoomConfig() { return (bitField0_ & 8) == 8; }
        public LectureModels.Bookmark getRoomConfig() { return roomConfig_; }
        public boolean hasStudentRoomConfig() { return (bitField0_ & 16) == 16; }
        public LectureModels.Media getStudentRoomConfig() { return studentRoomConfig_; }

        private void initFields() {
            roomInfo_ = LectureModels.Body2.getDefaultInstance();
            keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
            strokeInfos_ = java.util.Collections.emptyList();
            reset_ = false;
            roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
            studentRoomConfig_ = LectureModels.Media.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, roomInfo_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, keynoteInfo_); }
            for (int i = 0; i < strokeInfos_.size(); i++) { output.writeMessage(3, strokeInfos_.get(i)); }
            if ((bitField0_ & 4) == 4) { output.writeBool(4, reset_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(5, roomConfig_); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(6, studentRoomConfig_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, roomInfo_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, keynoteInfo_); }
            for (int i = 0; i < strokeInfos_.size(); i++) { size += CodedOutputStream.computeMessageSize(3, strokeInfos_.get(i)); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(4, reset_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(5, roomConfig_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(6, studentRoomConfig_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RoomSnapshotProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RoomSnapshotProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RoomSnapshotProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RoomSnapshotProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RoomSnapshotProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomSnapshotProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static RoomSnapshotProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomSnapshotProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RoomSnapshotProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomSnapshotProtoBuilder newBuilder() {
            return RoomSnapshotProtoBuilder.create();
        }

        public RoomSnapshotProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static RoomSnapshotProtoBuilder newBuilder(RoomSnapshotProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RoomSnapshotProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static RoomSnapshotProtoBuilder newBuilderFrom(RoomSnapshotProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public RoomSnapshotProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public RoomSnapshotProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public RoomSnapshotProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class RoomSnapshotProtoBuilder extends GeneratedMessageLite.Builder<RoomSnapshotProto, RoomSnapshotProtoBuilder> {
            private int bitField0_;
            private LectureModels.Body2 roomInfo_ = LectureModels.Body2.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Board keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> strokeInfos_ = java.util.Collections.emptyList();
            private boolean reset_;
            private LectureModels.Bookmark roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
            private LectureModels.Media studentRoomConfig_ = LectureModels.Media.getDefaultInstance();

            private RoomSnapshotProtoBuilder() {
            }

            private static RoomSnapshotProtoBuilder create() {
                return new RoomSnapshotProtoBuilder();
            }

            public RoomSnapshotProtoBuilder clear() {
                super.clear();
                roomInfo_ = LectureModels.Body2.getDefaultInstance();
                keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
                strokeInfos_ = java.util.Collections.emptyList();
                reset_ = false;
                roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
                studentRoomConfig_ = LectureModels.Media.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public RoomSnapshotProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RoomSnapshotProto getDefaultInstanceForType() {
                return RoomSnapshotProto.getDefaultInstance();
            }

            public RoomSnapshotProto build() {
                RoomSnapshotProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RoomSnapshotProto buildPartial() {
                RoomSnapshotProto result = new RoomSnapshotProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.roomInfo_ = roomInfo_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.keynoteInfo_ = keynoteInfo_;
                if (strokeInfos_ != java.util.Collections.EMPTY_LIST) { strokeInfos_ = java.util.Collections.unmodifiableList(strokeInfos_); }
                result.strokeInfos_ = strokeInfos_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.reset_ = reset_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.roomConfig_ = roomConfig_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.studentRoomConfig_ = studentRoomConfig_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RoomSnapshotProtoBuilder mergeFrom(RoomSnapshotProto other) {
                if (other == RoomSnapshotProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRoomInfo()) { mergeRoomInfo(other.getRoomInfo()); }
                if (other.hasKeynoteInfo()) { mergeKeynoteInfo(other.getKeynoteInfo()); }
                if (!other.strokeInfos_.isEmpty()) { ensureStrokeInfosIsMutable(); strokeInfos_.addAll(other.strokeInfos_); }
                if (other.hasReset()) { setReset(other.getReset()); }
                if (other.hasRoomConfig()) { mergeRoomConfig(other.getRoomConfig()); }
                if (other.hasStudentRoomConfig()) { mergeStudentRoomConfig(other.getStudentRoomConfig()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public RoomSnapshotProtoBuilder merge(RoomSnapshotProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public RoomSnapshotProtoBuilder mergeFromMessage(RoomSnapshotProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public RoomSnapshotProto buildResult() {
                return build();
            }

            /** Same as build. */
            public RoomSnapshotProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public RoomSnapshotProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public RoomSnapshotProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public RoomSnapshotProto buildPartialImpl() {
                return buildPartial();
            }

            public RoomSnapshotProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RoomSnapshotProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RoomSnapshotProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRoomInfo() { return (bitField0_ & 1) == 1; }
            public LectureModels.Body2 getRoomInfo() { return roomInfo_; }
            public RoomSnapshotProtoBuilder setRoomInfo(LectureModels.Body2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                roomInfo_ = value;
                return this;
            }
            public RoomSnapshotProtoBuilder clearRoomInfo() {
                bitField0_ &= ~1;
                roomInfo_ = LectureModels.Body2.getDefaultInstance();
                return this;
            }
            public RoomSnapshotProtoBuilder setRoomInfo(LectureModels.Body2.Builder builderForValue) {
                roomInfo_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public RoomSnapshotProtoBuilder mergeRoomInfo(LectureModels.Body2.Builder builderForValue) {
                return mergeRoomInfo(builderForValue.build());
            }
            public RoomSnapshotProtoBuilder mergeRoomInfo(LectureModels.Body2 value) {
                if ((bitField0_ & 1) == 1 && roomInfo_ != LectureModels.Body2.getDefaultInstance()) {
                    roomInfo_ = LectureModels.Body2.newBuilder(roomInfo_).mergeFrom(value).buildPartial();
                } else {
                    roomInfo_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasKeynoteInfo() { return (bitField0_ & 2) == 2; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Board getKeynoteInfo() { return keynoteInfo_; }
            public RoomSnapshotProtoBuilder setKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                keynoteInfo_ = value;
                return this;
            }
            public RoomSnapshotProtoBuilder clearKeynoteInfo() {
                bitField0_ &= ~2;
                keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance();
                return this;
            }
            public RoomSnapshotProtoBuilder setKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder builderForValue) {
                keynoteInfo_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public RoomSnapshotProtoBuilder mergeKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.Builder builderForValue) {
                return mergeKeynoteInfo(builderForValue.build());
            }
            public RoomSnapshotProtoBuilder mergeKeynoteInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Board value) {
                if ((bitField0_ & 2) == 2 && keynoteInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.getDefaultInstance()) {
                    keynoteInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Board.newBuilder(keynoteInfo_).mergeFrom(value).buildPartial();
                } else {
                    keynoteInfo_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            private void ensureStrokeInfosIsMutable() {
                if (!(strokeInfos_ instanceof java.util.ArrayList)) {
                    strokeInfos_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant>(strokeInfos_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> getStrokeInfosList() { return java.util.Collections.unmodifiableList(strokeInfos_); }
            public int getStrokeInfosCount() { return strokeInfos_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant getStrokeInfos(int index) { return strokeInfos_.get(index); }
            public RoomSnapshotProtoBuilder setStrokeInfos(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if (value == null) { throw new NullPointerException(); }
                ensureStrokeInfosIsMutable();
                strokeInfos_.set(index, value);
                return this;
            }
            public RoomSnapshotProtoBuilder addStrokeInfos(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                if (value == null) { throw new NullPointerException(); }
                ensureStrokeInfosIsMutable();
                strokeInfos_.add(value);
                return this;
            }
            public RoomSnapshotProtoBuilder addStrokeInfos(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant value) {
                ensureStrokeInfosIsMutable();
                strokeInfos_.add(index, value);
                return this;
            }
            public RoomSnapshotProtoBuilder addAllStrokeInfos(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant> values) {
                ensureStrokeInfosIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    strokeInfos_.add(v);
                }
                return this;
            }
            public RoomSnapshotProtoBuilder clearStrokeInfos() {
                strokeInfos_ = java.util.Collections.emptyList();
                return this;
            }
            public RoomSnapshotProtoBuilder addStrokeInfos(com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureStrokeInfosIsMutable();
                strokeInfos_.add(builderForValue.build());
                return this;
            }
            public RoomSnapshotProtoBuilder addStrokeInfos(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureStrokeInfosIsMutable();
                strokeInfos_.add(index, builderForValue.build());
                return this;
            }
            public RoomSnapshotProtoBuilder setStrokeInfos(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Participant.Builder builderForValue) {
                ensureStrokeInfosIsMutable();
                strokeInfos_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasReset() { return (bitField0_ & 4) == 4; }
            public boolean getReset() { return reset_; }
            public RoomSnapshotProtoBuilder setReset(boolean value) {
                
                bitField0_ |= 4;
                reset_ = value;
                return this;
            }
            public RoomSnapshotProtoBuilder clearReset() {
                bitField0_ &= ~4;
                reset_ = false;
                return this;
            }
            public boolean hasRoomConfig() { return (bitField0_ & 8) == 8; }
            public LectureModels.Bookmark getRoomConfig() { return roomConfig_; }
            public RoomSnapshotProtoBuilder setRoomConfig(LectureModels.Bookmark value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                roomConfig_ = value;
                return this;
            }
            public RoomSnapshotProtoBuilder clearRoomConfig() {
                bitField0_ &= ~8;
                roomConfig_ = LectureModels.Bookmark.getDefaultInstance();
                return this;
            }
            public RoomSnapshotProtoBuilder setRoomConfig(LectureModels.Bookmark.Builder builderForValue) {
                roomConfig_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public RoomSnapshotProtoBuilder mergeRoomConfig(LectureModels.Bookmark.Builder builderForValue) {
                return mergeRoomConfig(builderForValue.build());
            }
            public RoomSnapshotProtoBuilder mergeRoomConfig(LectureModels.Bookmark value) {
                if ((bitField0_ & 8) == 8 && roomConfig_ != LectureModels.Bookmark.getDefaultInstance()) {
                    roomConfig_ = LectureModels.Bookmark.newBuilder(roomConfig_).mergeFrom(value).buildPartial();
                } else {
                    roomConfig_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            public boolean hasStudentRoomConfig() { return (bitField0_ & 16) == 16; }
            public LectureModels.Media getStudentRoomConfig() { return studentRoomConfig_; }
            public RoomSnapshotProtoBuilder setStudentRoomConfig(LectureModels.Media value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                studentRoomConfig_ = value;
                return this;
            }
            public RoomSnapshotProtoBuilder clearStudentRoomConfig() {
                bitField0_ &= ~16;
                studentRoomConfig_ = LectureModels.Media.getDefaultInstance();
                return this;
            }
            public RoomSnapshotProtoBuilder setStudentRoomConfig(LectureModels.Media.Builder builderForValue) {
                studentRoomConfig_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public RoomSnapshotProtoBuilder mergeStudentRoomConfig(LectureModels.Media.Builder builderForValue) {
                return mergeStudentRoomConfig(builderForValue.build());
            }
            public RoomSnapshotProtoBuilder mergeStudentRoomConfig(LectureModels.Media value) {
                if ((bitField0_ & 16) == 16 && studentRoomConfig_ != LectureModels.Media.getDefaultInstance()) {
                    studentRoomConfig_ = LectureModels.Media.newBuilder(studentRoomConfig_).mergeFrom(value).buildPartial();
                } else {
                    studentRoomConfig_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
        }
    }

    public static final class StartClassResultProto extends GeneratedMessageLite {
        private static final StartClassResultProto DEFAULT_INSTANCE = new StartClassResultProto(true);
        public static Parser<StartClassResultProto> PARSER = new AbstractParser<StartClassResultProto>() {
            public StartClassResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StartClassResultProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int result_;
        private long startTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StartClassResultProto(StartClassResultProtoBuilder builder) {
            super(builder);
        }

        private StartClassResultProto(boolean noInit) {
        }

        private StartClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            startTime_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static StartClassResultProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StartClassResultProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StartClassResultProto> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() { return (bitField0_ & 1) == 1; }
        public int getResult() { return result_; }
        public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
        public long getStartTime() { return startTime_; }

        private void initFields() {
            result_ = 0;
            startTime_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, result_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, startTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, result_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, startTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StartClassResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartClassResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartClassResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartClassResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartClassResultProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartClassResultProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StartClassResultProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartClassResultProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StartClassResultProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartClassResultProtoBuilder newBuilder() {
            return StartClassResultProtoBuilder.create();
        }

        public StartClassResultProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StartClassResultProtoBuilder newBuilder(StartClassResultProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StartClassResultProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StartClassResultProtoBuilder newBuilderFrom(StartClassResultProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StartClassResultProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StartClassResultProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StartClassResultProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StartClassResultProtoBuilder extends GeneratedMessageLite.Builder<StartClassResultProto, StartClassResultProtoBuilder> {
            private int bitField0_;
            private int result_;
            private long startTime_;

            private StartClassResultProtoBuilder() {
            }

            private static StartClassResultProtoBuilder create() {
                return new StartClassResultProtoBuilder();
            }

            public StartClassResultProtoBuilder clear() {
                super.clear();
                result_ = 0;
                startTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public StartClassResultProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StartClassResultProto getDefaultInstanceForType() {
                return StartClassResultProto.getDefaultInstance();
            }

            public StartClassResultProto build() {
                StartClassResultProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StartClassResultProto buildPartial() {
                StartClassResultProto result = new StartClassResultProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.result_ = result_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.startTime_ = startTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StartClassResultProtoBuilder mergeFrom(StartClassResultProto other) {
                if (other == StartClassResultProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) { setResult(other.getResult()); }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StartClassResultProtoBuilder merge(StartClassResultProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StartClassResultProtoBuilder mergeFromMessage(StartClassResultProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StartClassResultProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StartClassResultProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StartClassResultProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StartClassResultProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StartClassResultProto buildPartialImpl() {
                return buildPartial();
            }

            public StartClassResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StartClassResultProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StartClassResultProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() { return (bitField0_ & 1) == 1; }
            public int getResult() { return result_; }
            public StartClassResultProtoBuilder setResult(int value) {
                
                bitField0_ |= 1;
                result_ = value;
                return this;
            }
            public StartClassResultProtoBuilder clearResult() {
                bitField0_ &= ~1;
                result_ = 0;
                return this;
            }
            public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
            public long getStartTime() { return startTime_; }
            public StartClassResultProtoBuilder setStartTime(long value) {
                
                bitField0_ |= 2;
                startTime_ = value;
                return this;
            }
            public StartClassResultProtoBuilder clearStartTime() {
                bitField0_ &= ~2;
                startTime_ = 0L;
                return this;
            }
        }
    }

    public static final class StartLiveQuizMessage extends GeneratedMessageLite {
        private static final StartLiveQuizMessage DEFAULT_INSTANCE = new StartLiveQuizMessage(true);
        public static Parser<StartLiveQuizMessage> PARSER = new AbstractParser<StartLiveQuizMessage>() {
            public StartLiveQuizMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StartLiveQuizMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long id_;
        private int keynotePageId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StartLiveQuizMessage(Builder builder) {
            super(builder);
        }

        private StartLiveQuizMessage(boolean noInit) {
        }

        private StartLiveQuizMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            keynotePageId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static StartLiveQuizMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StartLiveQuizMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StartLiveQuizMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public long getId() { return id_; }
        public boolean hasKeynotePageId() { return (bitField0_ & 2) == 2; }
        public int getKeynotePageId() { return keynotePageId_; }

        private void initFields() {
            id_ = 0L;
            keynotePageId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, id_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, keynotePageId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, id_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, keynotePageId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StartLiveQuizMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartLiveQuizMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartLiveQuizMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartLiveQuizMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartLiveQuizMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartLiveQuizMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StartLiveQuizMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartLiveQuizMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StartLiveQuizMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(StartLiveQuizMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(StartLiveQuizMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartLiveQuizMessage, Builder> {
            private int bitField0_;
            private long id_;
            private int keynotePageId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                id_ = 0L;
                keynotePageId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StartLiveQuizMessage getDefaultInstanceForType() {
                return StartLiveQuizMessage.getDefaultInstance();
            }

            public StartLiveQuizMessage build() {
                StartLiveQuizMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StartLiveQuizMessage buildPartial() {
                StartLiveQuizMessage result = new StartLiveQuizMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.keynotePageId_ = keynotePageId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(StartLiveQuizMessage other) {
                if (other == StartLiveQuizMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                if (other.hasKeynotePageId()) { setKeynotePageId(other.getKeynotePageId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(StartLiveQuizMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(StartLiveQuizMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StartLiveQuizMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public StartLiveQuizMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public StartLiveQuizMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StartLiveQuizMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StartLiveQuizMessage buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StartLiveQuizMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StartLiveQuizMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public long getId() { return id_; }
            public Builder setId(long value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public Builder clearId() {
                bitField0_ &= ~1;
                id_ = 0L;
                return this;
            }
            public boolean hasKeynotePageId() { return (bitField0_ & 2) == 2; }
            public int getKeynotePageId() { return keynotePageId_; }
            public Builder setKeynotePageId(int value) {
                
                bitField0_ |= 2;
                keynotePageId_ = value;
                return this;
            }
            public Builder clearKeynotePageId() {
                bitField0_ &= ~2;
                keynotePageId_ = 0;
                return this;
            }
        }
    }

    public static final class StartSendProto extends GeneratedMessageLite {
        private static final StartSendProto DEFAULT_INSTANCE = new StartSendProto(true);
        public static Parser<StartSendProto> PARSER = new AbstractParser<StartSendProto>() {
            public StartSendProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StartSendProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int mediaType_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StartSendProto(StartSendProtoBuilder builder) {
            super(builder);
        }

        private StartSendProto(boolean noInit) {
        }

        private StartSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            mediaType_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static StartSendProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StartSendProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StartSendProto> getParserForType() {
            return PARSER;
        }

        public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
        public int getMediaType() { return mediaType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }

        private void initFields() {
            mediaType_ = 0;
            userId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StartSendProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartSendProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartSendProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartSendProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartSendProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartSendProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StartSendProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartSendProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StartSendProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartSendProtoBuilder newBuilder() {
            return StartSendProtoBuilder.create();
        }

        public StartSendProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StartSendProtoBuilder newBuilder(StartSendProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StartSendProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StartSendProtoBuilder newBuilderFrom(StartSendProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StartSendProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StartSendProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StartSendProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StartSendProtoBuilder extends GeneratedMessageLite.Builder<StartSendProto, StartSendProtoBuilder> {
            private int bitField0_;
            private int mediaType_;
            private int userId_;

            private StartSendProtoBuilder() {
            }

            private static StartSendProtoBuilder create() {
                return new StartSendProtoBuilder();
            }

            public StartSendProtoBuilder clear() {
                super.clear();
                mediaType_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public StartSendProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StartSendProto getDefaultInstanceForType() {
                return StartSendProto.getDefaultInstance();
            }

            public StartSendProto build() {
                StartSendProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StartSendProto buildPartial() {
                StartSendProto result = new StartSendProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.mediaType_ = mediaType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StartSendProtoBuilder mergeFrom(StartSendProto other) {
                if (other == StartSendProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMediaType()) { setMediaType(other.getMediaType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StartSendProtoBuilder merge(StartSendProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StartSendProtoBuilder mergeFromMessage(StartSendProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StartSendProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StartSendProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StartSendProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StartSendProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StartSendProto buildPartialImpl() {
                return buildPartial();
            }

            public StartSendProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StartSendProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StartSendProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
            public int getMediaType() { return mediaType_; }
            public StartSendProtoBuilder setMediaType(int value) {
                
                bitField0_ |= 1;
                mediaType_ = value;
                return this;
            }
            public StartSendProtoBuilder clearMediaType() {
                bitField0_ &= ~1;
                mediaType_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public StartSendProtoBuilder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public StartSendProtoBuilder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class StopSendProto extends GeneratedMessageLite {
        private static final StopSendProto DEFAULT_INSTANCE = new StopSendProto(true);
        public static Parser<StopSendProto> PARSER = new AbstractParser<StopSendProto>() {
            public StopSendProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StopSendProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int mediaType_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StopSendProto(StopSendProtoBuilder builder) {
            super(builder);
        }

        private StopSendProto(boolean noInit) {
        }

        private StopSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            mediaType_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static StopSendProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StopSendProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StopSendProto> getParserForType() {
            return PARSER;
        }

        public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
        public int getMediaType() { return mediaType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }

        private void initFields() {
            mediaType_ = 0;
            userId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StopSendProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StopSendProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StopSendProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StopSendProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StopSendProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StopSendProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StopSendProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StopSendProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StopSendProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StopSendProtoBuilder newBuilder() {
            return StopSendProtoBuilder.create();
        }

        public StopSendProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StopSendProtoBuilder newBuilder(StopSendProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StopSendProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StopSendProtoBuilder newBuilderFrom(StopSendProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StopSendProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StopSendProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StopSendProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StopSendProtoBuilder extends GeneratedMessageLite.Builder<StopSendProto, StopSendProtoBuilder> {
            private int bitField0_;
            private int mediaType_;
            private int userId_;

            private StopSendProtoBuilder() {
            }

            private static StopSendProtoBuilder create() {
                return new StopSendProtoBuilder();
            }

            public StopSendProtoBuilder clear() {
                super.clear();
                mediaType_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public StopSendProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StopSendProto getDefaultInstanceForType() {
                return StopSendProto.getDefaultInstance();
            }

            public StopSendProto build() {
                StopSendProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StopSendProto buildPartial() {
                StopSendProto result = new StopSendProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.mediaType_ = mediaType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StopSendProtoBuilder mergeFrom(StopSendProto other) {
                if (other == StopSendProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMediaType()) { setMediaType(other.getMediaType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StopSendProtoBuilder merge(StopSendProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StopSendProtoBuilder mergeFromMessage(StopSendProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StopSendProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StopSendProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StopSendProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StopSendProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StopSendProto buildPartialImpl() {
                return buildPartial();
            }

            public StopSendProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StopSendProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StopSendProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
            public int getMediaType() { return mediaType_; }
            public StopSendProtoBuilder setMediaType(int value) {
                
                bitField0_ |= 1;
                mediaType_ = value;
                return this;
            }
            public StopSendProtoBuilder clearMediaType() {
                bitField0_ &= ~1;
                mediaType_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 2) == 2; }
            public int getUserId() { return userId_; }
            public StopSendProtoBuilder setUserId(int value) {
                
                bitField0_ |= 2;
                userId_ = value;
                return this;
            }
            public StopSendProtoBuilder clearUserId() {
                bitField0_ &= ~2;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class TeamScoreRankUpdatedProto extends GeneratedMessageLite {
        private static final TeamScoreRankUpdatedProto DEFAULT_INSTANCE = new TeamScoreRankUpdatedProto(true);
        public static Parser<TeamScoreRankUpdatedProto> PARSER = new AbstractParser<TeamScoreRankUpdatedProto>() {
            public TeamScoreRankUpdatedProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TeamScoreRankUpdatedProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long rankId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private TeamScoreRankUpdatedProto(TeamScoreRankUpdatedProtoBuilder builder) {
            super(builder);
        }

        private TeamScoreRankUpdatedProto(boolean noInit) {
        }

        private TeamScoreRankUpdatedProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            rankId_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static TeamScoreRankUpdatedProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TeamScoreRankUpdatedProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TeamScoreRankUpdatedProto> getParserForType() {
            return PARSER;
        }

        public boolean hasRankId() { return (bitField0_ & 1) == 1; }
        public long getRankId() { return rankId_; }

        private void initFields() {
            rankId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, rankId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, rankId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static TeamScoreRankUpdatedProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TeamScoreRankUpdatedProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamScoreRankUpdatedProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TeamScoreRankUpdatedProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamScoreRankUpdatedProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreRankUpdatedProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static TeamScoreRankUpdatedProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreRankUpdatedProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TeamScoreRankUpdatedProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreRankUpdatedProtoBuilder newBuilder() {
            return TeamScoreRankUpdatedProtoBuilder.create();
        }

        public TeamScoreRankUpdatedProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TeamScoreRankUpdatedProtoBuilder newBuilder(TeamScoreRankUpdatedProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TeamScoreRankUpdatedProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TeamScoreRankUpdatedProtoBuilder newBuilderFrom(TeamScoreRankUpdatedProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TeamScoreRankUpdatedProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TeamScoreRankUpdatedProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TeamScoreRankUpdatedProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TeamScoreRankUpdatedProtoBuilder extends GeneratedMessageLite.Builder<TeamScoreRankUpdatedProto, TeamScoreRankUpdatedProtoBuilder> {
            private int bitField0_;
            private long rankId_;

            private TeamScoreRankUpdatedProtoBuilder() {
            }

            private static TeamScoreRankUpdatedProtoBuilder create() {
                return new TeamScoreRankUpdatedProtoBuilder();
            }

            public TeamScoreRankUpdatedProtoBuilder clear() {
                super.clear();
                rankId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public TeamScoreRankUpdatedProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TeamScoreRankUpdatedProto getDefaultInstanceForType() {
                return TeamScoreRankUpdatedProto.getDefaultInstance();
            }

            public TeamScoreRankUpdatedProto build() {
                TeamScoreRankUpdatedProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TeamScoreRankUpdatedProto buildPartial() {
                TeamScoreRankUpdatedProto result = new TeamScoreRankUpdatedProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.rankId_ = rankId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TeamScoreRankUpdatedProtoBuilder mergeFrom(TeamScoreRankUpdatedProto other) {
                if (other == TeamScoreRankUpdatedProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRankId()) { setRankId(other.getRankId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TeamScoreRankUpdatedProtoBuilder merge(TeamScoreRankUpdatedProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TeamScoreRankUpdatedProtoBuilder mergeFromMessage(TeamScoreRankUpdatedProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public TeamScoreRankUpdatedProto buildResult() {
                return build();
            }

            /** Same as build. */
            public TeamScoreRankUpdatedProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public TeamScoreRankUpdatedProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public TeamScoreRankUpdatedProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public TeamScoreRankUpdatedProto buildPartialImpl() {
                return buildPartial();
            }

            public TeamScoreRankUpdatedProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TeamScoreRankUpdatedProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TeamScoreRankUpdatedProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRankId() { return (bitField0_ & 1) == 1; }
            public long getRankId() { return rankId_; }
            public TeamScoreRankUpdatedProtoBuilder setRankId(long value) {
                
                bitField0_ |= 1;
                rankId_ = value;
                return this;
            }
            public TeamScoreRankUpdatedProtoBuilder clearRankId() {
                bitField0_ &= ~1;
                rankId_ = 0L;
                return this;
            }
        }
    }

    public static final class TeamScoreStateProto extends GeneratedMessageLite {
        private static final TeamScoreStateProto DEFAULT_INSTANCE = new TeamScoreStateProto(true);
        public static Parser<TeamScoreStateProto> PARSER = new AbstractParser<TeamScoreStateProto>() {
            public TeamScoreStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TeamScoreStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int state_;
        private long rankId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private TeamScoreStateProto(TeamScoreStateProtoBuilder builder) {
            super(builder);
        }

        private TeamScoreStateProto(boolean noInit) {
        }

        private TeamScoreStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            state_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            rankId_ = input.readInt64();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static TeamScoreStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TeamScoreStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TeamScoreStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasState() { return (bitField0_ & 1) == 1; }
        public int getState() { return state_; }
        public boolean hasRankId() { return (bitField0_ & 2) == 2; }
        public long getRankId() { return rankId_; }

        private void initFields() {
            state_ = 0;
            rankId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, state_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, rankId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, state_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, rankId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static TeamScoreStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TeamScoreStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamScoreStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TeamScoreStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TeamScoreStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static TeamScoreStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TeamScoreStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TeamScoreStateProtoBuilder newBuilder() {
            return TeamScoreStateProtoBuilder.create();
        }

        public TeamScoreStateProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TeamScoreStateProtoBuilder newBuilder(TeamScoreStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TeamScoreStateProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TeamScoreStateProtoBuilder newBuilderFrom(TeamScoreStateProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TeamScoreStateProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TeamScoreStateProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TeamScoreStateProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TeamScoreStateProtoBuilder extends GeneratedMessageLite.Builder<TeamScoreStateProto, TeamScoreStateProtoBuilder> {
            private int bitField0_;
            private int state_;
            private long rankId_;

            private TeamScoreStateProtoBuilder() {
            }

            private static TeamScoreStateProtoBuilder create() {
                return new TeamScoreStateProtoBuilder();
            }

            public TeamScoreStateProtoBuilder clear() {
                super.clear();
                state_ = 0;
                rankId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public TeamScoreStateProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TeamScoreStateProto getDefaultInstanceForType() {
                return TeamScoreStateProto.getDefaultInstance();
            }

            public TeamScoreStateProto build() {
                TeamScoreStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TeamScoreStateProto buildPartial() {
                TeamScoreStateProto result = new TeamScoreStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.state_ = state_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.rankId_ = rankId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TeamScoreStateProtoBuilder mergeFrom(TeamScoreStateProto other) {
                if (other == TeamScoreStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasState()) { setState(other.getState()); }
                if (other.hasRankId()) { setRankId(other.getRankId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TeamScoreStateProtoBuilder merge(TeamScoreStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TeamScoreStateProtoBuilder mergeFromMessage(TeamScoreStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public TeamScoreStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public TeamScoreStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public TeamScoreStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public TeamScoreStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public TeamScoreStateProto buildPartialImpl() {
                return buildPartial();
            }

            public TeamScoreStateProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TeamScoreStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TeamScoreStateProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasState() { return (bitField0_ & 1) == 1; }
            public int getState() { return state_; }
            public TeamScoreStateProtoBuilder setState(int value) {
                
                bitField0_ |= 1;
                state_ = value;
                return this;
            }
            public TeamScoreStateProtoBuilder clearState() {
                bitField0_ &= ~1;
                state_ = 0;
                return this;
            }
            public boolean hasRankId() { return (bitField0_ & 2) == 2; }
            public long getRankId() { return rankId_; }
            public TeamScoreStateProtoBuilder setRankId(long value) {
                
                bitField0_ |= 2;
                rankId_ = value;
                return this;
            }
            public TeamScoreStateProtoBuilder clearRankId() {
                bitField0_ &= ~2;
                rankId_ = 0L;
                return this;
            }
        }
    }

    public static final class UnbanProto extends GeneratedMessageLite {
        private static final UnbanProto DEFAULT_INSTANCE = new UnbanProto(true);
        public static Parser<UnbanProto> PARSER = new AbstractParser<UnbanProto>() {
            public UnbanProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UnbanProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userId_;
        private Object nickname_;
        private int srcUserId_;
        private Object srcNickName_;
        private int srcUserRole_;
        private int teamId_;
        private int groupId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UnbanProto(Builder builder) {
            super(builder);
        }

        private UnbanProto(boolean noInit) {
        }

        private UnbanProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            userId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            nickname_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            srcUserId_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 8;
                            srcNickName_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            srcUserRole_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 32;
                            teamId_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 64;
                            groupId_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static UnbanProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UnbanProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UnbanProto> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public int getUserId() { return userId_; }
        public boolean hasNickname() { return (bitField0_ & 2) == 2; }
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                nickname_ = s;
            }
            return s;
        }
        public ByteString getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSrcUserId() { return (bitField0_ & 4) == 4; }
        public int getSrcUserId() { return srcUserId_; }
        public boolean hasSrcNickName() { return (bitField0_ & 8) == 8; }
        public String getSrcNickName() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                srcNickName_ = s;
            }
            return s;
        }
        public ByteString getSrcNickNameBytes() {
            Object ref = srcNickName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                srcNickName_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSrcUserRole() { return (bitField0_ & 16) == 16; }
        public int getSrcUserRole() { return srcUserRole_; }
        public boolean hasTeamId() { return (bitField0_ & 32) == 32; }
        public int getTeamId() { return teamId_; }
        public boolean hasGroupId() { return (bitField0_ & 64) == 64; }
        public int getGroupId() { return groupId_; }

        private void initFields() {
            userId_ = 0;
            nickname_ = "";
            srcUserId_ = 0;
            srcNickName_ = "";
            srcUserRole_ = 0;
            teamId_ = 0;
            groupId_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, userId_); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, srcUserId_); }
            if ((bitField0_ & 8) == 8) { output.writeBytes(4, getSrcNickNameBytes()); }
            if ((bitField0_ & 16) == 16) { output.writeInt32(5, srcUserRole_); }
            if ((bitField0_ & 32) == 32) { output.writeInt32(6, teamId_); }
            if ((bitField0_ & 64) == 64) { output.writeInt32(7, groupId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getNicknameBytes()); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, srcUserId_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBytesSize(4, getSrcNickNameBytes()); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeInt32Size(5, srcUserRole_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt32Size(6, teamId_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeInt32Size(7, groupId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UnbanProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnbanProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnbanProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnbanProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnbanProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UnbanProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UnbanProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UnbanProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UnbanProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UnbanProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UnbanProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UnbanProto, Builder> {
            private int bitField0_;
            private int userId_;
            private Object nickname_ = "";
            private int srcUserId_;
            private Object srcNickName_ = "";
            private int srcUserRole_;
            private int teamId_;
            private int groupId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                userId_ = 0;
                nickname_ = "";
                srcUserId_ = 0;
                srcNickName_ = "";
                srcUserRole_ = 0;
                teamId_ = 0;
                groupId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UnbanProto getDefaultInstanceForType() {
                return UnbanProto.getDefaultInstance();
            }

            public UnbanProto build() {
                UnbanProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UnbanProto buildPartial() {
                UnbanProto result = new UnbanProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.nickname_ = nickname_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.srcUserId_ = srcUserId_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.srcNickName_ = srcNickName_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.srcUserRole_ = srcUserRole_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.teamId_ = teamId_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.groupId_ = groupId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UnbanProto other) {
                if (other == UnbanProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasNickname()) { bitField0_ |= 2; nickname_ = other.nickname_; }
                if (other.hasSrcUserId()) { setSrcUserId(other.getSrcUserId()); }
                if (other.hasSrcNickName()) { bitField0_ |= 8; srcNickName_ = other.srcNickName_; }
                if (other.hasSrcUserRole()) { setSrcUserRole(other.getSrcUserRole()); }
                if (other.hasTeamId()) { setTeamId(other.getTeamId()); }
                if (other.hasGroupId()) { setGroupId(other.getGroupId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UnbanProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UnbanProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UnbanProto buildResult() {
                return build();
            }

            /** Same as build. */
            public UnbanProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public UnbanProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UnbanProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UnbanProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UnbanProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UnbanProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserId() { return (bitField0_ & 1) == 1; }
            public int getUserId() { return userId_; }
            public Builder setUserId(int value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public Builder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0;
                return this;
            }
            public boolean hasNickname() { return (bitField0_ & 2) == 2; }
            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nickname_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    nickname_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setNicknameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public Builder setNickname(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                nickname_ = value;
                return this;
            }
            public Builder clearNickname() {
                bitField0_ &= ~2;
                nickname_ = "";
                return this;
            }
            public boolean hasSrcUserId() { return (bitField0_ & 4) == 4; }
            public int getSrcUserId() { return srcUserId_; }
            public Builder setSrcUserId(int value) {
                
                bitField0_ |= 4;
                srcUserId_ = value;
                return this;
            }
            public Builder clearSrcUserId() {
                bitField0_ &= ~4;
                srcUserId_ = 0;
                return this;
            }
            public boolean hasSrcNickName() { return (bitField0_ & 8) == 8; }
            public String getSrcNickName() {
                Object ref = srcNickName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        srcNickName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getSrcNickNameBytes() {
                Object ref = srcNickName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    srcNickName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setSrcNickNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                srcNickName_ = value;
                return this;
            }
            public Builder setSrcNickName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                srcNickName_ = value;
                return this;
            }
            public Builder clearSrcNickName() {
                bitField0_ &= ~8;
                srcNickName_ = "";
                return this;
            }
            public boolean hasSrcUserRole() { return (bitField0_ & 16) == 16; }
            public int getSrcUserRole() { return srcUserRole_; }
            public Builder setSrcUserRole(int value) {
                
                bitField0_ |= 16;
                srcUserRole_ = value;
                return this;
            }
            public Builder clearSrcUserRole() {
                bitField0_ &= ~16;
                srcUserRole_ = 0;
                return this;
            }
            public boolean hasTeamId() { return (bitField0_ & 32) == 32; }
            public int getTeamId() { return teamId_; }
            public Builder setTeamId(int value) {
                
                bitField0_ |= 32;
                teamId_ = value;
                return this;
            }
            public Builder clearTeamId() {
                bitField0_ &= ~32;
                teamId_ = 0;
                return this;
            }
            public boolean hasGroupId() { return (bitField0_ & 64) == 64; }
            public int getGroupId() { return groupId_; }
            public Builder setGroupId(int value) {
                
                bitField0_ |= 64;
                groupId_ = value;
                return this;
            }
            public Builder clearGroupId() {
                bitField0_ &= ~64;
                groupId_ = 0;
                return this;
            }
        }
    }

    public static final class UpdateSectionProto extends GeneratedMessageLite {
        private static final UpdateSectionProto DEFAULT_INSTANCE = new UpdateSectionProto(true);
        public static Parser<UpdateSectionProto> PARSER = new AbstractParser<UpdateSectionProto>() {
            public UpdateSectionProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UpdateSectionProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection> sections_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UpdateSectionProto(Builder builder) {
            super(builder);
        }

        private UpdateSectionProto(boolean noInit) {
        }

        private UpdateSectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutable_bitField0_ & 1) != 1) {
                                sections_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection>();
                                mutable_bitField0_ |= 1;
                            }
                            sections_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) { sections_ = java.util.Collections.unmodifiableList(sections_); }
                makeExtensionsImmutable();
            }
        }

        public static UpdateSectionProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UpdateSectionProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UpdateSectionProto> getParserForType() {
            return PARSER;
        }

        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection> getSectionsList() { return sections_; }
        public int getSectionsCount() { return sections_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection getSections(int index) { return sections_.get(index); }

        private void initFields() {
            sections_ = java.util.Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            for (int i = 0; i < sections_.size(); i++) { output.writeMessage(1, sections_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < sections_.size(); i++) { size += CodedOutputStream.computeMessageSize(1, sections_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UpdateSectionProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdateSectionProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdateSectionProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdateSectionProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdateSectionProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UpdateSectionProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UpdateSectionProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UpdateSectionProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UpdateSectionProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UpdateSectionProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UpdateSectionProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UpdateSectionProto, Builder> {
            private int bitField0_;
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection> sections_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                sections_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UpdateSectionProto getDefaultInstanceForType() {
                return UpdateSectionProto.getDefaultInstance();
            }

            public UpdateSectionProto build() {
                UpdateSectionProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UpdateSectionProto buildPartial() {
                UpdateSectionProto result = new UpdateSectionProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (sections_ != java.util.Collections.EMPTY_LIST) { sections_ = java.util.Collections.unmodifiableList(sections_); }
                result.sections_ = sections_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UpdateSectionProto other) {
                if (other == UpdateSectionProto.getDefaultInstance()) {
                    return this;
                }
                if (!other.sections_.isEmpty()) { ensureSectionsIsMutable(); sections_.addAll(other.sections_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UpdateSectionProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UpdateSectionProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UpdateSectionProto buildResult() {
                return build();
            }

            /** Same as build. */
            public UpdateSectionProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public UpdateSectionProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UpdateSectionProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UpdateSectionProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UpdateSectionProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UpdateSectionProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureSectionsIsMutable() {
                if (!(sections_ instanceof java.util.ArrayList)) {
                    sections_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection>(sections_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection> getSectionsList() { return java.util.Collections.unmodifiableList(sections_); }
            public int getSectionsCount() { return sections_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection getSections(int index) { return sections_.get(index); }
            public Builder setSections(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection value) {
                if (value == null) { throw new NullPointerException(); }
                ensureSectionsIsMutable();
                sections_.set(index, value);
                return this;
            }
            public Builder addSections(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection value) {
                if (value == null) { throw new NullPointerException(); }
                ensureSectionsIsMutable();
                sections_.add(value);
                return this;
            }
            public Builder addSections(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection value) {
                ensureSectionsIsMutable();
                sections_.add(index, value);
                return this;
            }
            public Builder addAllSections(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection> values) {
                ensureSectionsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    sections_.add(v);
                }
                return this;
            }
            public Builder clearSections() {
                sections_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addSections(com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder builderForValue) {
                ensureSectionsIsMutable();
                sections_.add(builderForValue.build());
                return this;
            }
            public Builder addSections(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder builderForValue) {
                ensureSectionsIsMutable();
                sections_.add(index, builderForValue.build());
                return this;
            }
            public Builder setSections(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.LectureSection.LectureSectionBuilder builderForValue) {
                ensureSectionsIsMutable();
                sections_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class UpdateStudentOnlineTypeProto extends GeneratedMessageLite {
        private static final UpdateStudentOnlineTypeProto DEFAULT_INSTANCE = new UpdateStudentOnlineTypeProto(true);
        public static Parser<UpdateStudentOnlineTypeProto> PARSER = new AbstractParser<UpdateStudentOnlineTypeProto>() {
            public UpdateStudentOnlineTypeProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UpdateStudentOnlineTypeProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean onBackStage_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UpdateStudentOnlineTypeProto(Builder builder) {
            super(builder);
        }

        private UpdateStudentOnlineTypeProto(boolean noInit) {
        }

        private UpdateStudentOnlineTypeProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            onBackStage_ = input.readBool();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static UpdateStudentOnlineTypeProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UpdateStudentOnlineTypeProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UpdateStudentOnlineTypeProto> getParserForType() {
            return PARSER;
        }

        public boolean hasOnBackStage() { return (bitField0_ & 1) == 1; }
        public boolean getOnBackStage() { return onBackStage_; }

        private void initFields() {
            onBackStage_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, onBackStage_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, onBackStage_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UpdateStudentOnlineTypeProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UpdateStudentOnlineTypeProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UpdateStudentOnlineTypeProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UpdateStudentOnlineTypeProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UpdateStudentOnlineTypeProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UpdateStudentOnlineTypeProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UpdateStudentOnlineTypeProto, Builder> {
            private int bitField0_;
            private boolean onBackStage_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                onBackStage_ = false;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UpdateStudentOnlineTypeProto getDefaultInstanceForType() {
                return UpdateStudentOnlineTypeProto.getDefaultInstance();
            }

            public UpdateStudentOnlineTypeProto build() {
                UpdateStudentOnlineTypeProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UpdateStudentOnlineTypeProto buildPartial() {
                UpdateStudentOnlineTypeProto result = new UpdateStudentOnlineTypeProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.onBackStage_ = onBackStage_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UpdateStudentOnlineTypeProto other) {
                if (other == UpdateStudentOnlineTypeProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOnBackStage()) { setOnBackStage(other.getOnBackStage()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UpdateStudentOnlineTypeProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UpdateStudentOnlineTypeProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UpdateStudentOnlineTypeProto buildResult() {
                return build();
            }

            /** Same as build. */
            public UpdateStudentOnlineTypeProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public UpdateStudentOnlineTypeProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UpdateStudentOnlineTypeProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UpdateStudentOnlineTypeProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UpdateStudentOnlineTypeProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UpdateStudentOnlineTypeProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasOnBackStage() { return (bitField0_ & 1) == 1; }
            public boolean getOnBackStage() { return onBackStage_; }
            public Builder setOnBackStage(boolean value) {
                
                bitField0_ |= 1;
                onBackStage_ = value;
                return this;
            }
            public Builder clearOnBackStage() {
                bitField0_ &= ~1;
                onBackStage_ = false;
                return this;
            }
        }
    }

    public static final class UserMicStateProto extends GeneratedMessageLite {
        private static final UserMicStateProto DEFAULT_INSTANCE = new UserMicStateProto(true);
        public static Parser<UserMicStateProto> PARSER = new AbstractParser<UserMicStateProto>() {
            public UserMicStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserMicStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean onMic_;
        private boolean apply_;
        private int applyIndex_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserMicStateProto(Builder builder) {
            super(builder);
        }

        private UserMicStateProto(boolean noInit) {
        }

        private UserMicStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            onMic_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            apply_ = input.readBool();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            applyIndex_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static UserMicStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserMicStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserMicStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasOnMic() { return (bitField0_ & 1) == 1; }
        public boolean getOnMic() { return onMic_; }
        public boolean hasApply() { return (bitField0_ & 2) == 2; }
        public boolean getApply() { return apply_; }
        public boolean hasApplyIndex() { return (bitField0_ & 4) == 4; }
        public int getApplyIndex() { return applyIndex_; }

        private void initFields() {
            onMic_ = false;
            apply_ = false;
            applyIndex_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBool(1, onMic_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, apply_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, applyIndex_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, onMic_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, apply_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, applyIndex_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserMicStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMicStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMicStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMicStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMicStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMicStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserMicStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMicStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserMicStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserMicStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserMicStateProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserMicStateProto, Builder> {
            private int bitField0_;
            private boolean onMic_;
            private boolean apply_;
            private int applyIndex_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                onMic_ = false;
                apply_ = false;
                applyIndex_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserMicStateProto getDefaultInstanceForType() {
                return UserMicStateProto.getDefaultInstance();
            }

            public UserMicStateProto build() {
                UserMicStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserMicStateProto buildPartial() {
                UserMicStateProto result = new UserMicStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.onMic_ = onMic_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.apply_ = apply_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.applyIndex_ = applyIndex_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserMicStateProto other) {
                if (other == UserMicStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOnMic()) { setOnMic(other.getOnMic()); }
                if (other.hasApply()) { setApply(other.getApply()); }
                if (other.hasApplyIndex()) { setApplyIndex(other.getApplyIndex()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserMicStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserMicStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserMicStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public UserMicStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserMicStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserMicStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserMicStateProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserMicStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserMicStateProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasOnMic() { return (bitField0_ & 1) == 1; }
            public boolean getOnMic() { return onMic_; }
            public Builder setOnMic(boolean value) {
                
                bitField0_ |= 1;
                onMic_ = value;
                return this;
            }
            public Builder clearOnMic() {
                bitField0_ &= ~1;
                onMic_ = false;
                return this;
            }
            public boolean hasApply() { return (bitField0_ & 2) == 2; }
            public boolean getApply() { return apply_; }
            public Builder setApply(boolean value) {
                
                bitField0_ |= 2;
                apply_ = value;
                return this;
            }
            public Builder clearApply() {
                bitField0_ &= ~2;
                apply_ = false;
                return this;
            }
            public boolean hasApplyIndex() { return (bitField0_ & 4) == 4; }
            public int getApplyIndex() { return applyIndex_; }
            public Builder setApplyIndex(int value) {
                
                bitField0_ |= 4;
                applyIndex_ = value;
                return this;
            }
            public Builder clearApplyIndex() {
                bitField0_ &= ~4;
                applyIndex_ = 0;
                return this;
            }
        }
    }

    public static final class UserStyleStateProto extends GeneratedMessageLite {
        private static final UserStyleStateProto DEFAULT_INSTANCE = new UserStyleStateProto(true);
        public static Parser<UserStyleStateProto> PARSER = new AbstractParser<UserStyleStateProto>() {
            public UserStyleStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserStyleStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int styleType_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserStyleStateProto(Builder builder) {
            super(builder);
        }

        private UserStyleStateProto(boolean noInit) {
        }

        private UserStyleStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 1;
                            styleType_ = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static UserStyleStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserStyleStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserStyleStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasStyleType() { return (bitField0_ & 1) == 1; }
        public int getStyleType() { return styleType_; }

        private void initFields() {
            styleType_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, styleType_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, styleType_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserStyleStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserStyleStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserStyleStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserStyleStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserStyleStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserStyleStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserStyleStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserStyleStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserStyleStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserStyleStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserStyleStateProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserStyleStateProto, Builder> {
            private int bitField0_;
            private int styleType_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                styleType_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserStyleStateProto getDefaultInstanceForType() {
                return UserStyleStateProto.getDefaultInstance();
            }

            public UserStyleStateProto build() {
                UserStyleStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserStyleStateProto buildPartial() {
                UserStyleStateProto result = new UserStyleStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.styleType_ = styleType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserStyleStateProto other) {
                if (other == UserStyleStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStyleType()) { setStyleType(other.getStyleType()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserStyleStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserStyleStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserStyleStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public UserStyleStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserStyleStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserStyleStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserStyleStateProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserStyleStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserStyleStateProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStyleType() { return (bitField0_ & 1) == 1; }
            public int getStyleType() { return styleType_; }
            public Builder setStyleType(int value) {
                
                bitField0_ |= 1;
                styleType_ = value;
                return this;
            }
            public Builder clearStyleType() {
                bitField0_ &= ~1;
                styleType_ = 0;
                return this;
            }
        }
    }

}
