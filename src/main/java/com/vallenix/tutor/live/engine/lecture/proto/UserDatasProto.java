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
public final class UserDatasProto {

    private UserDatasProto() {
    }

    public static final class Answer extends GeneratedMessageLite {
        private static final Answer DEFAULT_INSTANCE = new Answer(true);
        public static Parser<Answer> PARSER = new AbstractParser<Answer>() {
            public Answer parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Answer(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long userId_;
        private int level_;
        private java.util.List<UserDatasProto.UserDataItem> items_;
        private int count_;
        private long timestamp_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Answer(UserDatasInfoBuilder builder) {
            super(builder);
        }

        private Answer(boolean noInit) {
        }

        private Answer(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            userId_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            level_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 4) != 4) {
                                items_ = new java.util.ArrayList<UserDatasProto.UserDataItem>();
                                mutable_bitField0_ |= 4;
                            }
                            items_.add(input.readMessage(UserDatasProto.UserDataItem.PARSER, extensionRegistry));
                            break;
                        }
                        case 32: {
                            bitField0_ |= 4;
                            count_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 8;
                            timestamp_ = input.readInt64();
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
                if ((mutable_bitField0_ & 4) == 4) { items_ = java.util.Collections.unmodifiableList(items_); }
                makeExtensionsImmutable();
            }
        }

        public static Answer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Answer getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Answer> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public long getUserId() { return userId_; }
        public boolean hasLevel() { return (bitField0_ & 2) == 2; }
        public int getLevel() { return level_; }
        public java.util.List<UserDatasProto.UserDataItem> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public UserDatasProto.UserDataItem getItems(int index) { return items_.get(index); }
        public boolean hasCount() { return (bitField0_ & 4) == 4; }
        public int getCount() { return count_; }
        public boolean hasTimestamp() { return (bitField0_ & 8) == 8; }
        public long getTimestamp() { return timestamp_; }

        private void initFields() {
            userId_ = 0L;
            level_ = 0;
            items_ = java.util.Collections.emptyList();
            count_ = 0;
            timestamp_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, userId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, level_); }
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(3, items_.get(i)); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(4, count_); }
            if ((bitField0_ & 8) == 8) { output.writeInt64(5, timestamp_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, userId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, level_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(3, items_.get(i)); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(4, count_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt64Size(5, timestamp_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Answer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Answer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Answer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Answer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Answer parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Answer parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Answer parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Answer parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Answer parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDatasInfoBuilder newBuilder() {
            return UserDatasInfoBuilder.create();
        }

        public UserDatasInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDatasInfoBuilder newBuilder(Answer prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDatasInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDatasInfoBuilder newBuilderFrom(Answer prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDatasInfoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDatasInfoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDatasInfoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDatasInfoBuilder extends GeneratedMessageLite.Builder<Answer, UserDatasInfoBuilder> {
            private int bitField0_;
            private long userId_;
            private int level_;
            private java.util.List<UserDatasProto.UserDataItem> items_ = java.util.Collections.emptyList();
            private int count_;
            private long timestamp_;

            private UserDatasInfoBuilder() {
            }

            private static UserDatasInfoBuilder create() {
                return new UserDatasInfoBuilder();
            }

            public UserDatasInfoBuilder clear() {
                super.clear();
                userId_ = 0L;
                level_ = 0;
                items_ = java.util.Collections.emptyList();
                count_ = 0;
                timestamp_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public UserDatasInfoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Answer getDefaultInstanceForType() {
                return Answer.getDefaultInstance();
            }

            public Answer build() {
                Answer result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Answer buildPartial() {
                Answer result = new Answer(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.level_ = level_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.count_ = count_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDatasInfoBuilder mergeFrom(Answer other) {
                if (other == Answer.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasLevel()) { setLevel(other.getLevel()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                if (other.hasCount()) { setCount(other.getCount()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDatasInfoBuilder merge(Answer other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDatasInfoBuilder mergeFromMessage(Answer other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Answer buildResult() {
                return build();
            }

            /** Same as build. */
            public Answer buildMessage() {
                return build();
            }

            /** Same as build. */
            public Answer buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Answer buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Answer buildPartialImpl() {
                return buildPartial();
            }

            public UserDatasInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Answer parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Answer) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserId() { return (bitField0_ & 1) == 1; }
            public long getUserId() { return userId_; }
            public UserDatasInfoBuilder setUserId(long value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public UserDatasInfoBuilder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0L;
                return this;
            }
            public boolean hasLevel() { return (bitField0_ & 2) == 2; }
            public int getLevel() { return level_; }
            public UserDatasInfoBuilder setLevel(int value) {
                
                bitField0_ |= 2;
                level_ = value;
                return this;
            }
            public UserDatasInfoBuilder clearLevel() {
                bitField0_ &= ~2;
                level_ = 0;
                return this;
            }
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<UserDatasProto.UserDataItem>(items_);
                }
            }
            public java.util.List<UserDatasProto.UserDataItem> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public UserDatasProto.UserDataItem getItems(int index) { return items_.get(index); }
            public UserDatasInfoBuilder setItems(int index, UserDatasProto.UserDataItem value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public UserDatasInfoBuilder addItems(UserDatasProto.UserDataItem value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public UserDatasInfoBuilder addItems(int index, UserDatasProto.UserDataItem value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public UserDatasInfoBuilder addAllItems(Iterable<? extends UserDatasProto.UserDataItem> values) {
                ensureItemsIsMutable();
                for (UserDatasProto.UserDataItem v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public UserDatasInfoBuilder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDatasInfoBuilder addItems(UserDatasProto.UserDataItem.UserDataItemBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public UserDatasInfoBuilder addItems(int index, UserDatasProto.UserDataItem.UserDataItemBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public UserDatasInfoBuilder setItems(int index, UserDatasProto.UserDataItem.UserDataItemBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasCount() { return (bitField0_ & 4) == 4; }
            public int getCount() { return count_; }
            public UserDatasInfoBuilder setCount(int value) {
                
                bitField0_ |= 4;
                count_ = value;
                return this;
            }
            public UserDatasInfoBuilder clearCount() {
                bitField0_ &= ~4;
                count_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 8) == 8; }
            public long getTimestamp() { return timestamp_; }
            public UserDatasInfoBuilder setTimestamp(long value) {
                
                bitField0_ |= 8;
                timestamp_ = value;
                return this;
            }
            public UserDatasInfoBuilder clearTimestamp() {
                bitField0_ &= ~8;
                timestamp_ = 0L;
                return this;
            }
        }
    }

    public static final class CameraState extends GeneratedMessageLite {
        private static final CameraState DEFAULT_INSTANCE = new CameraState(true);
        public static Parser<CameraState> PARSER = new AbstractParser<CameraState>() {
            public CameraState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CameraState(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userId_;
        private UserDatasProto.UserInfo userInfo_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage extraInfo_;
        private UserDatasProto.StatusInfo statusInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto header_;
        private java.util.List<UserDatasProto.UserInfo> entries_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto settings_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto config_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> relatedItems_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 summary_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CameraState(CameraStateBuilder builder) {
            super(builder);
        }

        private CameraState(boolean noInit) {
        }

        private CameraState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            UserDatasProto.UserInfo.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = userInfo_.toBuilder();
                            }
                            userInfo_ = input.readMessage(UserDatasProto.UserInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userInfo_);
                                userInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = extraInfo_.toBuilder();
                            }
                            extraInfo_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(extraInfo_);
                                extraInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34: {
                            UserDatasProto.StatusInfo.Builder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = statusInfo_.toBuilder();
                            }
                            statusInfo_ = input.readMessage(UserDatasProto.StatusInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(statusInfo_);
                                statusInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 42: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = header_.toBuilder();
                            }
                            header_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(header_);
                                header_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 32) != 32) {
                                entries_ = new java.util.ArrayList<UserDatasProto.UserInfo>();
                                mutable_bitField0_ |= 32;
                            }
                            entries_.add(input.readMessage(UserDatasProto.UserInfo.PARSER, extensionRegistry));
                            break;
                        }
                        case 58: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = settings_.toBuilder();
                            }
                            settings_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(settings_);
                                settings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 66: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = config_.toBuilder();
                            }
                            config_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(config_);
                                config_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 74: {
                            if ((mutable_bitField0_ & 256) != 256) {
                                relatedItems_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>();
                                mutable_bitField0_ |= 256;
                            }
                            relatedItems_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        case 82: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder subBuilder = null;
                            if ((bitField0_ & 128) == 128) {
                                subBuilder = summary_.toBuilder();
                            }
                            summary_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(summary_);
                                summary_ = subBuilder.buildPartial();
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
                if ((mutable_bitField0_ & 32) == 32) { entries_ = java.util.Collections.unmodifiableList(entries_); }
                if ((mutable_bitField0_ & 256) == 256) { relatedItems_ = java.util.Collections.unmodifiableList(relatedItems_); }
                makeExtensionsImmutable();
            }
        }

        public static CameraState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CameraState getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CameraState> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public int getUserId() { return userId_; }
        public boolean hasUserInfo() { return (bitField0_ & 2) == 2; }
        public UserDatasProto.UserInfo getUserInfo() { return userInfo_; }
        public boolean hasExtraInfo() { return (bitField0_ & 4) == 4; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage getExtraInfo() { return extraInfo_; }
        public boolean hasStatusInfo() { return (bitField0_ & 8) == 8; }
        public UserDatasProto.StatusInfo getStatusInfo() { return statusInfo_; }
        public boolean hasHeader() { return (bitField0_ & 16) == 16; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto getHeader() { return header_; }
        public java.util.List<UserDatasProto.UserInfo> getEntriesList() { return entries_; }
        public int getEntriesCount() { return entries_.size(); }
        public UserDatasProto.UserInfo getEntries(int index) { return entries_.get(index); }
        public boolean hasSettings() { return (bitField0_ & 32) == 32; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto getSettings() { return settings_; }
        public boolean hasConfig() { return (bitField0_ & 64) == 64; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto getConfig() { return config_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getRelatedItemsList() { return relatedItems_; }
        public int getRelatedItemsCount() { return relatedItems_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getRelatedItems(int index) { return relatedItems_.get(index); }
        public boolean hasSummary() { return (bitField0_ & 128) == 128; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 getSummary() { return summary_; }

        private void initFields() {
            userId_ = 0;
            userInfo_ = UserDatasProto.UserInfo.getDefaultInstance();
            extraInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.getDefaultInstance();
            statusInfo_ = UserDatasProto.StatusInfo.getDefaultInstance();
            header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
            entries_ = java.util.Collections.emptyList();
            settings_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
            config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
            relatedItems_ = java.util.Collections.emptyList();
            summary_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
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
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, userInfo_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, extraInfo_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(4, statusInfo_); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(5, header_); }
            for (int i = 0; i < entries_.size(); i++) { output.writeMessage(6, entries_.get(i)); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(7, settings_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(8, config_); }
            for (int i = 0; i < relatedItems_.size(); i++) { output.writeMessage(9, relatedItems_.get(i)); }
            if ((bitField0_ & 128) == 128) { output.writeMessage(10, summary_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, userInfo_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, extraInfo_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(4, statusInfo_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(5, header_); }
            for (int i = 0; i < entries_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, entries_.get(i)); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(7, settings_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(8, config_); }
            for (int i = 0; i < relatedItems_.size(); i++) { size += CodedOutputStream.computeMessageSize(9, relatedItems_.get(i)); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeMessageSize(10, summary_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CameraState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CameraState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CameraState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CameraState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CameraState parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CameraState parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CameraState parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CameraState parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CameraState parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CameraStateBuilder newBuilder() {
            return CameraStateBuilder.create();
        }

        public CameraStateBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CameraStateBuilder newBuilder(CameraState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public CameraStateBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static CameraStateBuilder newBuilderFrom(CameraState prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public CameraStateBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public CameraStateBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public CameraStateBuilder createBuilder() {
            return newBuilder();
        }

        public static final class CameraStateBuilder extends GeneratedMessageLite.Builder<CameraState, CameraStateBuilder> {
            private int bitField0_;
            private int userId_;
            private UserDatasProto.UserInfo userInfo_ = UserDatasProto.UserInfo.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage extraInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.getDefaultInstance();
            private UserDatasProto.StatusInfo statusInfo_ = UserDatasProto.StatusInfo.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
            private java.util.List<UserDatasProto.UserInfo> entries_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto settings_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> relatedItems_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 summary_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();

            private CameraStateBuilder() {
            }

            private static CameraStateBuilder create() {
                return new CameraStateBuilder();
            }

            public CameraStateBuilder clear() {
                super.clear();
                userId_ = 0;
                userInfo_ = UserDatasProto.UserInfo.getDefaultInstance();
                extraInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.getDefaultInstance();
                statusInfo_ = UserDatasProto.StatusInfo.getDefaultInstance();
                header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
                entries_ = java.util.Collections.emptyList();
                settings_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
                config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
                relatedItems_ = java.util.Collections.emptyList();
                summary_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public CameraStateBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CameraState getDefaultInstanceForType() {
                return CameraState.getDefaultInstance();
            }

            public CameraState build() {
                CameraState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CameraState buildPartial() {
                CameraState result = new CameraState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userInfo_ = userInfo_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.extraInfo_ = extraInfo_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.statusInfo_ = statusInfo_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.header_ = header_;
                if (entries_ != java.util.Collections.EMPTY_LIST) { entries_ = java.util.Collections.unmodifiableList(entries_); }
                result.entries_ = entries_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.settings_ = settings_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.config_ = config_;
                if (relatedItems_ != java.util.Collections.EMPTY_LIST) { relatedItems_ = java.util.Collections.unmodifiableList(relatedItems_); }
                result.relatedItems_ = relatedItems_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.summary_ = summary_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public CameraStateBuilder mergeFrom(CameraState other) {
                if (other == CameraState.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasUserInfo()) { mergeUserInfo(other.getUserInfo()); }
                if (other.hasExtraInfo()) { mergeExtraInfo(other.getExtraInfo()); }
                if (other.hasStatusInfo()) { mergeStatusInfo(other.getStatusInfo()); }
                if (other.hasHeader()) { mergeHeader(other.getHeader()); }
                if (!other.entries_.isEmpty()) { ensureEntriesIsMutable(); entries_.addAll(other.entries_); }
                if (other.hasSettings()) { mergeSettings(other.getSettings()); }
                if (other.hasConfig()) { mergeConfig(other.getConfig()); }
                if (!other.relatedItems_.isEmpty()) { ensureRelatedItemsIsMutable(); relatedItems_.addAll(other.relatedItems_); }
                if (other.hasSummary()) { mergeSummary(other.getSummary()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public CameraStateBuilder merge(CameraState other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public CameraStateBuilder mergeFromMessage(CameraState other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CameraState buildResult() {
                return build();
            }

            /** Same as build. */
            public CameraState buildMessage() {
                return build();
            }

            /** Same as build. */
            public CameraState buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CameraState buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CameraState buildPartialImpl() {
                return buildPartial();
            }

            public CameraStateBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CameraState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CameraState) e.getUnfinishedMessage();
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
            public CameraStateBuilder setUserId(int value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public CameraStateBuilder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0;
                return this;
            }
            public boolean hasUserInfo() { return (bitField0_ & 2) == 2; }
            public UserDatasProto.UserInfo getUserInfo() { return userInfo_; }
            public CameraStateBuilder setUserInfo(UserDatasProto.UserInfo value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                userInfo_ = value;
                return this;
            }
            public CameraStateBuilder clearUserInfo() {
                bitField0_ &= ~2;
                userInfo_ = UserDatasProto.UserInfo.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setUserInfo(UserDatasProto.UserInfo.Builder builderForValue) {
                userInfo_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public CameraStateBuilder mergeUserInfo(UserDatasProto.UserInfo.Builder builderForValue) {
                return mergeUserInfo(builderForValue.build());
            }
            public CameraStateBuilder mergeUserInfo(UserDatasProto.UserInfo value) {
                if ((bitField0_ & 2) == 2 && userInfo_ != UserDatasProto.UserInfo.getDefaultInstance()) {
                    userInfo_ = UserDatasProto.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
                } else {
                    userInfo_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasExtraInfo() { return (bitField0_ & 4) == 4; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage getExtraInfo() { return extraInfo_; }
            public CameraStateBuilder setExtraInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                extraInfo_ = value;
                return this;
            }
            public CameraStateBuilder clearExtraInfo() {
                bitField0_ &= ~4;
                extraInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setExtraInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.Builder builderForValue) {
                extraInfo_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public CameraStateBuilder mergeExtraInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.Builder builderForValue) {
                return mergeExtraInfo(builderForValue.build());
            }
            public CameraStateBuilder mergeExtraInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage value) {
                if ((bitField0_ & 4) == 4 && extraInfo_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.getDefaultInstance()) {
                    extraInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.LiveQuizStateMessage.newBuilder(extraInfo_).mergeFrom(value).buildPartial();
                } else {
                    extraInfo_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
            public boolean hasStatusInfo() { return (bitField0_ & 8) == 8; }
            public UserDatasProto.StatusInfo getStatusInfo() { return statusInfo_; }
            public CameraStateBuilder setStatusInfo(UserDatasProto.StatusInfo value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                statusInfo_ = value;
                return this;
            }
            public CameraStateBuilder clearStatusInfo() {
                bitField0_ &= ~8;
                statusInfo_ = UserDatasProto.StatusInfo.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setStatusInfo(UserDatasProto.StatusInfo.Builder builderForValue) {
                statusInfo_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public CameraStateBuilder mergeStatusInfo(UserDatasProto.StatusInfo.Builder builderForValue) {
                return mergeStatusInfo(builderForValue.build());
            }
            public CameraStateBuilder mergeStatusInfo(UserDatasProto.StatusInfo value) {
                if ((bitField0_ & 8) == 8 && statusInfo_ != UserDatasProto.StatusInfo.getDefaultInstance()) {
                    statusInfo_ = UserDatasProto.StatusInfo.newBuilder(statusInfo_).mergeFrom(value).buildPartial();
                } else {
                    statusInfo_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            public boolean hasHeader() { return (bitField0_ & 16) == 16; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto getHeader() { return header_; }
            public CameraStateBuilder setHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                header_ = value;
                return this;
            }
            public CameraStateBuilder clearHeader() {
                bitField0_ &= ~16;
                header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder builderForValue) {
                header_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public CameraStateBuilder mergeHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.AppBoxStateProtoBuilder builderForValue) {
                return mergeHeader(builderForValue.build());
            }
            public CameraStateBuilder mergeHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto value) {
                if ((bitField0_ & 16) == 16 && header_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.getDefaultInstance()) {
                    header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.AppBoxStateProto.newBuilder(header_).mergeFrom(value).buildPartial();
                } else {
                    header_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
            private void ensureEntriesIsMutable() {
                if (!(entries_ instanceof java.util.ArrayList)) {
                    entries_ = new java.util.ArrayList<UserDatasProto.UserInfo>(entries_);
                }
            }
            public java.util.List<UserDatasProto.UserInfo> getEntriesList() { return java.util.Collections.unmodifiableList(entries_); }
            public int getEntriesCount() { return entries_.size(); }
            public UserDatasProto.UserInfo getEntries(int index) { return entries_.get(index); }
            public CameraStateBuilder setEntries(int index, UserDatasProto.UserInfo value) {
                if (value == null) { throw new NullPointerException(); }
                ensureEntriesIsMutable();
                entries_.set(index, value);
                return this;
            }
            public CameraStateBuilder addEntries(UserDatasProto.UserInfo value) {
                if (value == null) { throw new NullPointerException(); }
                ensureEntriesIsMutable();
                entries_.add(value);
                return this;
            }
            public CameraStateBuilder addEntries(int index, UserDatasProto.UserInfo value) {
                ensureEntriesIsMutable();
                entries_.add(index, value);
                return this;
            }
            public CameraStateBuilder addAllEntries(Iterable<? extends UserDatasProto.UserInfo> values) {
                ensureEntriesIsMutable();
                for (UserDatasProto.UserInfo v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    entries_.add(v);
                }
                return this;
            }
            public CameraStateBuilder clearEntries() {
                entries_ = java.util.Collections.emptyList();
                return this;
            }
            public CameraStateBuilder addEntries(UserDatasProto.UserInfo.Builder builderForValue) {
                ensureEntriesIsMutable();
                entries_.add(builderForValue.build());
                return this;
            }
            public CameraStateBuilder addEntries(int index, UserDatasProto.UserInfo.Builder builderForValue) {
                ensureEntriesIsMutable();
                entries_.add(index, builderForValue.build());
                return this;
            }
            public CameraStateBuilder setEntries(int index, UserDatasProto.UserInfo.Builder builderForValue) {
                ensureEntriesIsMutable();
                entries_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasSettings() { return (bitField0_ & 32) == 32; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto getSettings() { return settings_; }
            public CameraStateBuilder setSettings(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                settings_ = value;
                return this;
            }
            public CameraStateBuilder clearSettings() {
                bitField0_ &= ~32;
                settings_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setSettings(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder builderForValue) {
                settings_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public CameraStateBuilder mergeSettings(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.Builder builderForValue) {
                return mergeSettings(builderForValue.build());
            }
            public CameraStateBuilder mergeSettings(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto value) {
                if ((bitField0_ & 32) == 32 && settings_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.getDefaultInstance()) {
                    settings_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingStateProto.newBuilder(settings_).mergeFrom(value).buildPartial();
                } else {
                    settings_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasConfig() { return (bitField0_ & 64) == 64; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto getConfig() { return config_; }
            public CameraStateBuilder setConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                config_ = value;
                return this;
            }
            public CameraStateBuilder clearConfig() {
                bitField0_ &= ~64;
                config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder builderForValue) {
                config_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public CameraStateBuilder mergeConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.Builder builderForValue) {
                return mergeConfig(builderForValue.build());
            }
            public CameraStateBuilder mergeConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto value) {
                if ((bitField0_ & 64) == 64 && config_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.getDefaultInstance()) {
                    config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.LassoStateProto.newBuilder(config_).mergeFrom(value).buildPartial();
                } else {
                    config_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
            private void ensureRelatedItemsIsMutable() {
                if (!(relatedItems_ instanceof java.util.ArrayList)) {
                    relatedItems_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>(relatedItems_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getRelatedItemsList() { return java.util.Collections.unmodifiableList(relatedItems_); }
            public int getRelatedItemsCount() { return relatedItems_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getRelatedItems(int index) { return relatedItems_.get(index); }
            public CameraStateBuilder setRelatedItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureRelatedItemsIsMutable();
                relatedItems_.set(index, value);
                return this;
            }
            public CameraStateBuilder addRelatedItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureRelatedItemsIsMutable();
                relatedItems_.add(value);
                return this;
            }
            public CameraStateBuilder addRelatedItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                ensureRelatedItemsIsMutable();
                relatedItems_.add(index, value);
                return this;
            }
            public CameraStateBuilder addAllRelatedItems(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> values) {
                ensureRelatedItemsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    relatedItems_.add(v);
                }
                return this;
            }
            public CameraStateBuilder clearRelatedItems() {
                relatedItems_ = java.util.Collections.emptyList();
                return this;
            }
            public CameraStateBuilder addRelatedItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureRelatedItemsIsMutable();
                relatedItems_.add(builderForValue.build());
                return this;
            }
            public CameraStateBuilder addRelatedItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureRelatedItemsIsMutable();
                relatedItems_.add(index, builderForValue.build());
                return this;
            }
            public CameraStateBuilder setRelatedItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureRelatedItemsIsMutable();
                relatedItems_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasSummary() { return (bitField0_ & 128) == 128; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 getSummary() { return summary_; }
            public CameraStateBuilder setSummary(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                summary_ = value;
                return this;
            }
            public CameraStateBuilder clearSummary() {
                bitField0_ &= ~128;
                summary_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance();
                return this;
            }
            public CameraStateBuilder setSummary(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder builderForValue) {
                summary_ = builderForValue.build();
                bitField0_ |= 128;
                return this;
            }
            public CameraStateBuilder mergeSummary(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.Builder builderForValue) {
                return mergeSummary(builderForValue.build());
            }
            public CameraStateBuilder mergeSummary(com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2 value) {
                if ((bitField0_ & 128) == 128 && summary_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.getDefaultInstance()) {
                    summary_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Settings2.newBuilder(summary_).mergeFrom(value).buildPartial();
                } else {
                    summary_ = value;
                }
                bitField0_ |= 128;
                return this;
            }
        }
    }

    public static final class ClientAckProto extends GeneratedMessageLite {
        private static final ClientAckProto DEFAULT_INSTANCE = new ClientAckProto(true);
        public static Parser<ClientAckProto> PARSER = new AbstractParser<ClientAckProto>() {
            public ClientAckProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ClientAckProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int count_;
        private long timestamp_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ClientAckProto(CountTimestampBuilder builder) {
            super(builder);
        }

        private ClientAckProto(boolean noInit) {
        }

        private ClientAckProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            count_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            timestamp_ = input.readInt64();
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

        public static ClientAckProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ClientAckProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ClientAckProto> getParserForType() {
            return PARSER;
        }

        public boolean hasCount() { return (bitField0_ & 1) == 1; }
        public int getCount() { return count_; }
        public boolean hasTimestamp() { return (bitField0_ & 2) == 2; }
        public long getTimestamp() { return timestamp_; }

        private void initFields() {
            count_ = 0;
            timestamp_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, count_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, timestamp_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, count_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, timestamp_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientAckProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientAckProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAckProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientAckProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAckProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientAckProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ClientAckProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientAckProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientAckProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CountTimestampBuilder newBuilder() {
            return CountTimestampBuilder.create();
        }

        public CountTimestampBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CountTimestampBuilder newBuilder(ClientAckProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public CountTimestampBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static CountTimestampBuilder newBuilderFrom(ClientAckProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public CountTimestampBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public CountTimestampBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public CountTimestampBuilder createBuilder() {
            return newBuilder();
        }

        public static final class CountTimestampBuilder extends GeneratedMessageLite.Builder<ClientAckProto, CountTimestampBuilder> {
            private int bitField0_;
            private int count_;
            private long timestamp_;

            private CountTimestampBuilder() {
            }

            private static CountTimestampBuilder create() {
                return new CountTimestampBuilder();
            }

            public CountTimestampBuilder clear() {
                super.clear();
                count_ = 0;
                timestamp_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public CountTimestampBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ClientAckProto getDefaultInstanceForType() {
                return ClientAckProto.getDefaultInstance();
            }

            public ClientAckProto build() {
                ClientAckProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ClientAckProto buildPartial() {
                ClientAckProto result = new ClientAckProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.count_ = count_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public CountTimestampBuilder mergeFrom(ClientAckProto other) {
                if (other == ClientAckProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCount()) { setCount(other.getCount()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public CountTimestampBuilder merge(ClientAckProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public CountTimestampBuilder mergeFromMessage(ClientAckProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ClientAckProto buildResult() {
                return build();
            }

            /** Same as build. */
            public ClientAckProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public ClientAckProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ClientAckProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ClientAckProto buildPartialImpl() {
                return buildPartial();
            }

            public CountTimestampBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ClientAckProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientAckProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCount() { return (bitField0_ & 1) == 1; }
            public int getCount() { return count_; }
            public CountTimestampBuilder setCount(int value) {
                
                bitField0_ |= 1;
                count_ = value;
                return this;
            }
            public CountTimestampBuilder clearCount() {
                bitField0_ &= ~1;
                count_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 2) == 2; }
            public long getTimestamp() { return timestamp_; }
            public CountTimestampBuilder setTimestamp(long value) {
                
                bitField0_ |= 2;
                timestamp_ = value;
                return this;
            }
            public CountTimestampBuilder clearTimestamp() {
                bitField0_ &= ~2;
                timestamp_ = 0L;
                return this;
            }
        }
    }

    public static final class CountFlag extends GeneratedMessageLite {
        private static final CountFlag DEFAULT_INSTANCE = new CountFlag(true);
        public static Parser<CountFlag> PARSER = new AbstractParser<CountFlag>() {
            public CountFlag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CountFlag(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int count_;
        private boolean enabled_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private CountFlag(CountFlagBuilder builder) {
            super(builder);
        }

        private CountFlag(boolean noInit) {
        }

        private CountFlag(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            count_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            enabled_ = input.readBool();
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

        public static CountFlag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public CountFlag getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CountFlag> getParserForType() {
            return PARSER;
        }

        public boolean hasCount() { return (bitField0_ & 1) == 1; }
        public int getCount() { return count_; }
        public boolean hasEnabled() { return (bitField0_ & 2) == 2; }
        public boolean getEnabled() { return enabled_; }

        private void initFields() {
            count_ = 0;
            enabled_ = false;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, count_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, enabled_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, count_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, enabled_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CountFlag parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CountFlag parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CountFlag parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CountFlag parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CountFlag parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CountFlag parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static CountFlag parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CountFlag parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CountFlag parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CountFlagBuilder newBuilder() {
            return CountFlagBuilder.create();
        }

        public CountFlagBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CountFlagBuilder newBuilder(CountFlag prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public CountFlagBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static CountFlagBuilder newBuilderFrom(CountFlag prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public CountFlagBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public CountFlagBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public CountFlagBuilder createBuilder() {
            return newBuilder();
        }

        public static final class CountFlagBuilder extends GeneratedMessageLite.Builder<CountFlag, CountFlagBuilder> {
            private int bitField0_;
            private int count_;
            private boolean enabled_;

            private CountFlagBuilder() {
            }

            private static CountFlagBuilder create() {
                return new CountFlagBuilder();
            }

            public CountFlagBuilder clear() {
                super.clear();
                count_ = 0;
                enabled_ = false;
                bitField0_ = 0;
                return this;
            }

            public CountFlagBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CountFlag getDefaultInstanceForType() {
                return CountFlag.getDefaultInstance();
            }

            public CountFlag build() {
                CountFlag result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CountFlag buildPartial() {
                CountFlag result = new CountFlag(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.count_ = count_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.enabled_ = enabled_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public CountFlagBuilder mergeFrom(CountFlag other) {
                if (other == CountFlag.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCount()) { setCount(other.getCount()); }
                if (other.hasEnabled()) { setEnabled(other.getEnabled()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public CountFlagBuilder merge(CountFlag other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public CountFlagBuilder mergeFromMessage(CountFlag other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public CountFlag buildResult() {
                return build();
            }

            /** Same as build. */
            public CountFlag buildMessage() {
                return build();
            }

            /** Same as build. */
            public CountFlag buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public CountFlag buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public CountFlag buildPartialImpl() {
                return buildPartial();
            }

            public CountFlagBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CountFlag parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CountFlag) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCount() { return (bitField0_ & 1) == 1; }
            public int getCount() { return count_; }
            public CountFlagBuilder setCount(int value) {
                
                bitField0_ |= 1;
                count_ = value;
                return this;
            }
            public CountFlagBuilder clearCount() {
                bitField0_ &= ~1;
                count_ = 0;
                return this;
            }
            public boolean hasEnabled() { return (bitField0_ & 2) == 2; }
            public boolean getEnabled() { return enabled_; }
            public CountFlagBuilder setEnabled(boolean value) {
                
                bitField0_ |= 2;
                enabled_ = value;
                return this;
            }
            public CountFlagBuilder clearEnabled() {
                bitField0_ &= ~2;
                enabled_ = false;
                return this;
            }
        }
    }

    public static final class FlagWithValue extends GeneratedMessageLite {
        private static final FlagWithValue DEFAULT_INSTANCE = new FlagWithValue(true);
        public static Parser<FlagWithValue> PARSER = new AbstractParser<FlagWithValue>() {
            public FlagWithValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FlagWithValue(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean flag_;
        private int value_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private FlagWithValue(FlagWithValueBuilder builder) {
            super(builder);
        }

        private FlagWithValue(boolean noInit) {
        }

        private FlagWithValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            flag_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            value_ = input.readInt32();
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

        public static FlagWithValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public FlagWithValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<FlagWithValue> getParserForType() {
            return PARSER;
        }

        public boolean hasFlag() { return (bitField0_ & 1) == 1; }
        public boolean getFlag() { return flag_; }
        public boolean hasValue() { return (bitField0_ & 2) == 2; }
        public int getValue() { return value_; }

        private void initFields() {
            flag_ = false;
            value_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeBool(1, flag_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, value_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, flag_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, value_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static FlagWithValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FlagWithValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FlagWithValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FlagWithValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FlagWithValue parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagWithValue parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static FlagWithValue parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagWithValue parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FlagWithValue parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagWithValueBuilder newBuilder() {
            return FlagWithValueBuilder.create();
        }

        public FlagWithValueBuilder newBuilderForType() {
            return newBuilder();
        }

        public static FlagWithValueBuilder newBuilder(FlagWithValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public FlagWithValueBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static FlagWithValueBuilder newBuilderFrom(FlagWithValue prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public FlagWithValueBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public FlagWithValueBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public FlagWithValueBuilder createBuilder() {
            return newBuilder();
        }

        public static final class FlagWithValueBuilder extends GeneratedMessageLite.Builder<FlagWithValue, FlagWithValueBuilder> {
            private int bitField0_;
            private boolean flag_;
            private int value_;

            private FlagWithValueBuilder() {
            }

            private static FlagWithValueBuilder create() {
                return new FlagWithValueBuilder();
            }

            public FlagWithValueBuilder clear() {
                super.clear();
                flag_ = false;
                value_ = 0;
                bitField0_ = 0;
                return this;
            }

            public FlagWithValueBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FlagWithValue getDefaultInstanceForType() {
                return FlagWithValue.getDefaultInstance();
            }

            public FlagWithValue build() {
                FlagWithValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public FlagWithValue buildPartial() {
                FlagWithValue result = new FlagWithValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.flag_ = flag_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.value_ = value_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public FlagWithValueBuilder mergeFrom(FlagWithValue other) {
                if (other == FlagWithValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFlag()) { setFlag(other.getFlag()); }
                if (other.hasValue()) { setValue(other.getValue()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public FlagWithValueBuilder merge(FlagWithValue other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public FlagWithValueBuilder mergeFromMessage(FlagWithValue other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public FlagWithValue buildResult() {
                return build();
            }

            /** Same as build. */
            public FlagWithValue buildMessage() {
                return build();
            }

            /** Same as build. */
            public FlagWithValue buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public FlagWithValue buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public FlagWithValue buildPartialImpl() {
                return buildPartial();
            }

            public FlagWithValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                FlagWithValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FlagWithValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasFlag() { return (bitField0_ & 1) == 1; }
            public boolean getFlag() { return flag_; }
            public FlagWithValueBuilder setFlag(boolean value) {
                
                bitField0_ |= 1;
                flag_ = value;
                return this;
            }
            public FlagWithValueBuilder clearFlag() {
                bitField0_ &= ~1;
                flag_ = false;
                return this;
            }
            public boolean hasValue() { return (bitField0_ & 2) == 2; }
            public int getValue() { return value_; }
            public FlagWithValueBuilder setValue(int value) {
                
                bitField0_ |= 2;
                value_ = value;
                return this;
            }
            public FlagWithValueBuilder clearValue() {
                bitField0_ &= ~2;
                value_ = 0;
                return this;
            }
        }
    }

    public static final class FlagsMessage extends GeneratedMessageLite {
        private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage(true);
        public static Parser<FlagsMessage> PARSER = new AbstractParser<FlagsMessage>() {
            public FlagsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FlagsMessage(input, extensionRegistry);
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

        private FlagsMessage(FlagsBuilder builder) {
            super(builder);
        }

        private FlagsMessage(boolean noInit) {
        }

        private FlagsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static FlagsMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public FlagsMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<FlagsMessage> getParserForType() {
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

        public static FlagsMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FlagsMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FlagsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FlagsMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FlagsMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagsMessage parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static FlagsMessage parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagsMessage parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FlagsMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FlagsBuilder newBuilder() {
            return FlagsBuilder.create();
        }

        public FlagsBuilder newBuilderForType() {
            return newBuilder();
        }

        public static FlagsBuilder newBuilder(FlagsMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public FlagsBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static FlagsBuilder newBuilderFrom(FlagsMessage prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public FlagsBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public FlagsBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public FlagsBuilder createBuilder() {
            return newBuilder();
        }

        public static final class FlagsBuilder extends GeneratedMessageLite.Builder<FlagsMessage, FlagsBuilder> {
            private int bitField0_;
            private boolean rankSupported_;
            private boolean userInspiringOn_;
            private boolean unified_;

            private FlagsBuilder() {
            }

            private static FlagsBuilder create() {
                return new FlagsBuilder();
            }

            public FlagsBuilder clear() {
                super.clear();
                rankSupported_ = false;
                userInspiringOn_ = false;
                unified_ = false;
                bitField0_ = 0;
                return this;
            }

            public FlagsBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FlagsMessage getDefaultInstanceForType() {
                return FlagsMessage.getDefaultInstance();
            }

            public FlagsMessage build() {
                FlagsMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public FlagsMessage buildPartial() {
                FlagsMessage result = new FlagsMessage(this);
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

            public FlagsBuilder mergeFrom(FlagsMessage other) {
                if (other == FlagsMessage.getDefaultInstance()) {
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
            public FlagsBuilder merge(FlagsMessage other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public FlagsBuilder mergeFromMessage(FlagsMessage other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public FlagsMessage buildResult() {
                return build();
            }

            /** Same as build. */
            public FlagsMessage buildMessage() {
                return build();
            }

            /** Same as build. */
            public FlagsMessage buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public FlagsMessage buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public FlagsMessage buildPartialImpl() {
                return buildPartial();
            }

            public FlagsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                FlagsMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FlagsMessage) e.getUnfinishedMessage();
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
            public FlagsBuilder setRankSupported(boolean value) {
                
                bitField0_ |= 1;
                rankSupported_ = value;
                return this;
            }
            public FlagsBuilder clearRankSupported() {
                bitField0_ &= ~1;
                rankSupported_ = false;
                return this;
            }
            public boolean hasUserInspiringOn() { return (bitField0_ & 2) == 2; }
            public boolean getUserInspiringOn() { return userInspiringOn_; }
            public FlagsBuilder setUserInspiringOn(boolean value) {
                
                bitField0_ |= 2;
                userInspiringOn_ = value;
                return this;
            }
            public FlagsBuilder clearUserInspiringOn() {
                bitField0_ &= ~2;
                userInspiringOn_ = false;
                return this;
            }
            public boolean hasUnified() { return (bitField0_ & 4) == 4; }
            public boolean getUnified() { return unified_; }
            public FlagsBuilder setUnified(boolean value) {
                
                bitField0_ |= 4;
                unified_ = value;
                return this;
            }
            public FlagsBuilder clearUnified() {
                bitField0_ &= ~4;
                unified_ = false;
                return this;
            }
        }
    }

    public static final class FullAttendanceStateProto extends GeneratedMessageLite {
        private static final FullAttendanceStateProto DEFAULT_INSTANCE = new FullAttendanceStateProto(true);
        public static Parser<FullAttendanceStateProto> PARSER = new AbstractParser<FullAttendanceStateProto>() {
            public FullAttendanceStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FullAttendanceStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int state_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private FullAttendanceStateProto(Builder builder) {
            super(builder);
        }

        private FullAttendanceStateProto(boolean noInit) {
        }

        private FullAttendanceStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static FullAttendanceStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public FullAttendanceStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<FullAttendanceStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasState() { return (bitField0_ & 1) == 1; }
        public int getState() { return state_; }

        private void initFields() {
            state_ = 0;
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
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, state_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static FullAttendanceStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FullAttendanceStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FullAttendanceStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FullAttendanceStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FullAttendanceStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FullAttendanceStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static FullAttendanceStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static FullAttendanceStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FullAttendanceStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(FullAttendanceStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(FullAttendanceStateProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<FullAttendanceStateProto, Builder> {
            private int bitField0_;
            private int state_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                state_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FullAttendanceStateProto getDefaultInstanceForType() {
                return FullAttendanceStateProto.getDefaultInstance();
            }

            public FullAttendanceStateProto build() {
                FullAttendanceStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public FullAttendanceStateProto buildPartial() {
                FullAttendanceStateProto result = new FullAttendanceStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.state_ = state_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(FullAttendanceStateProto other) {
                if (other == FullAttendanceStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasState()) { setState(other.getState()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(FullAttendanceStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(FullAttendanceStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public FullAttendanceStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public FullAttendanceStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public FullAttendanceStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public FullAttendanceStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public FullAttendanceStateProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                FullAttendanceStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FullAttendanceStateProto) e.getUnfinishedMessage();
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
            public Builder setState(int value) {
                
                bitField0_ |= 1;
                state_ = value;
                return this;
            }
            public Builder clearState() {
                bitField0_ &= ~1;
                state_ = 0;
                return this;
            }
        }
    }

    public static final class HandState extends GeneratedMessageLite {
        private static final HandState DEFAULT_INSTANCE = new HandState(true);
        public static Parser<HandState> PARSER = new AbstractParser<HandState>() {
            public HandState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new HandState(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int startIndex_;
        private int pageSize_;
        private java.util.List<UserDatasProto.UserData> items_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private HandState(UserDataPageBuilder builder) {
            super(builder);
        }

        private HandState(boolean noInit) {
        }

        private HandState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            startIndex_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            pageSize_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 4) != 4) {
                                items_ = new java.util.ArrayList<UserDatasProto.UserData>();
                                mutable_bitField0_ |= 4;
                            }
                            items_.add(input.readMessage(UserDatasProto.UserData.PARSER, extensionRegistry));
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
                if ((mutable_bitField0_ & 4) == 4) { items_ = java.util.Collections.unmodifiableList(items_); }
                makeExtensionsImmutable();
            }
        }

        public static HandState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public HandState getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<HandState> getParserForType() {
            return PARSER;
        }

        public boolean hasStartIndex() { return (bitField0_ & 1) == 1; }
        public int getStartIndex() { return startIndex_; }
        public boolean hasPageSize() { return (bitField0_ & 2) == 2; }
        public int getPageSize() { return pageSize_; }
        public java.util.List<UserDatasProto.UserData> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public UserDatasProto.UserData getItems(int index) { return items_.get(index); }

        private void initFields() {
            startIndex_ = 0;
            pageSize_ = 0;
            items_ = java.util.Collections.emptyList();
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, startIndex_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, pageSize_); }
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(3, items_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, startIndex_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, pageSize_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(3, items_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static HandState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandState parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static HandState parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static HandState parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static HandState parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HandState parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataPageBuilder newBuilder() {
            return UserDataPageBuilder.create();
        }

        public UserDataPageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataPageBuilder newBuilder(HandState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataPageBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataPageBuilder newBuilderFrom(HandState prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataPageBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataPageBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataPageBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataPageBuilder extends GeneratedMessageLite.Builder<HandState, UserDataPageBuilder> {
            private int bitField0_;
            private int startIndex_;
            private int pageSize_;
            private java.util.List<UserDatasProto.UserData> items_ = java.util.Collections.emptyList();

            private UserDataPageBuilder() {
            }

            private static UserDataPageBuilder create() {
                return new UserDataPageBuilder();
            }

            public UserDataPageBuilder clear() {
                super.clear();
                startIndex_ = 0;
                pageSize_ = 0;
                items_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public UserDataPageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public HandState getDefaultInstanceForType() {
                return HandState.getDefaultInstance();
            }

            public HandState build() {
                HandState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HandState buildPartial() {
                HandState result = new HandState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.startIndex_ = startIndex_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.pageSize_ = pageSize_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataPageBuilder mergeFrom(HandState other) {
                if (other == HandState.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartIndex()) { setStartIndex(other.getStartIndex()); }
                if (other.hasPageSize()) { setPageSize(other.getPageSize()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataPageBuilder merge(HandState other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataPageBuilder mergeFromMessage(HandState other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public HandState buildResult() {
                return build();
            }

            /** Same as build. */
            public HandState buildMessage() {
                return build();
            }

            /** Same as build. */
            public HandState buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public HandState buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public HandState buildPartialImpl() {
                return buildPartial();
            }

            public UserDataPageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                HandState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HandState) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStartIndex() { return (bitField0_ & 1) == 1; }
            public int getStartIndex() { return startIndex_; }
            public UserDataPageBuilder setStartIndex(int value) {
                
                bitField0_ |= 1;
                startIndex_ = value;
                return this;
            }
            public UserDataPageBuilder clearStartIndex() {
                bitField0_ &= ~1;
                startIndex_ = 0;
                return this;
            }
            public boolean hasPageSize() { return (bitField0_ & 2) == 2; }
            public int getPageSize() { return pageSize_; }
            public UserDataPageBuilder setPageSize(int value) {
                
                bitField0_ |= 2;
                pageSize_ = value;
                return this;
            }
            public UserDataPageBuilder clearPageSize() {
                bitField0_ &= ~2;
                pageSize_ = 0;
                return this;
            }
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<UserDatasProto.UserData>(items_);
                }
            }
            public java.util.List<UserDatasProto.UserData> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public UserDatasProto.UserData getItems(int index) { return items_.get(index); }
            public UserDataPageBuilder setItems(int index, UserDatasProto.UserData value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public UserDataPageBuilder addItems(UserDatasProto.UserData value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public UserDataPageBuilder addItems(int index, UserDatasProto.UserData value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public UserDataPageBuilder addAllItems(Iterable<? extends UserDatasProto.UserData> values) {
                ensureItemsIsMutable();
                for (UserDatasProto.UserData v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public UserDataPageBuilder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataPageBuilder addItems(UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public UserDataPageBuilder addItems(int index, UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public UserDataPageBuilder setItems(int index, UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class IntAndLongValue extends GeneratedMessageLite {
        private static final IntAndLongValue DEFAULT_INSTANCE = new IntAndLongValue(true);
        public static Parser<IntAndLongValue> PARSER = new AbstractParser<IntAndLongValue>() {
            public IntAndLongValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new IntAndLongValue(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int questionId_;
        private long quizId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private IntAndLongValue(IntAndLongValueBuilder builder) {
            super(builder);
        }

        private IntAndLongValue(boolean noInit) {
        }

        private IntAndLongValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            questionId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            quizId_ = input.readInt64();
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

        public static IntAndLongValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public IntAndLongValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<IntAndLongValue> getParserForType() {
            return PARSER;
        }

        public boolean hasQuestionId() { return (bitField0_ & 1) == 1; }
        public int getQuestionId() { return questionId_; }
        public boolean hasQuizId() { return (bitField0_ & 2) == 2; }
        public long getQuizId() { return quizId_; }

        private void initFields() {
            questionId_ = 0;
            quizId_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, questionId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, quizId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, questionId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, quizId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static IntAndLongValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IntAndLongValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IntAndLongValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IntAndLongValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IntAndLongValue parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntAndLongValue parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static IntAndLongValue parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntAndLongValue parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IntAndLongValue parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntAndLongValueBuilder newBuilder() {
            return IntAndLongValueBuilder.create();
        }

        public IntAndLongValueBuilder newBuilderForType() {
            return newBuilder();
        }

        public static IntAndLongValueBuilder newBuilder(IntAndLongValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public IntAndLongValueBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static IntAndLongValueBuilder newBuilderFrom(IntAndLongValue prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public IntAndLongValueBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public IntAndLongValueBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public IntAndLongValueBuilder createBuilder() {
            return newBuilder();
        }

        public static final class IntAndLongValueBuilder extends GeneratedMessageLite.Builder<IntAndLongValue, IntAndLongValueBuilder> {
            private int bitField0_;
            private int questionId_;
            private long quizId_;

            private IntAndLongValueBuilder() {
            }

            private static IntAndLongValueBuilder create() {
                return new IntAndLongValueBuilder();
            }

            public IntAndLongValueBuilder clear() {
                super.clear();
                questionId_ = 0;
                quizId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public IntAndLongValueBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public IntAndLongValue getDefaultInstanceForType() {
                return IntAndLongValue.getDefaultInstance();
            }

            public IntAndLongValue build() {
                IntAndLongValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public IntAndLongValue buildPartial() {
                IntAndLongValue result = new IntAndLongValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.questionId_ = questionId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.quizId_ = quizId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public IntAndLongValueBuilder mergeFrom(IntAndLongValue other) {
                if (other == IntAndLongValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasQuestionId()) { setQuestionId(other.getQuestionId()); }
                if (other.hasQuizId()) { setQuizId(other.getQuizId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public IntAndLongValueBuilder merge(IntAndLongValue other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public IntAndLongValueBuilder mergeFromMessage(IntAndLongValue other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public IntAndLongValue buildResult() {
                return build();
            }

            /** Same as build. */
            public IntAndLongValue buildMessage() {
                return build();
            }

            /** Same as build. */
            public IntAndLongValue buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public IntAndLongValue buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public IntAndLongValue buildPartialImpl() {
                return buildPartial();
            }

            public IntAndLongValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                IntAndLongValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntAndLongValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasQuestionId() { return (bitField0_ & 1) == 1; }
            public int getQuestionId() { return questionId_; }
            public IntAndLongValueBuilder setQuestionId(int value) {
                
                bitField0_ |= 1;
                questionId_ = value;
                return this;
            }
            public IntAndLongValueBuilder clearQuestionId() {
                bitField0_ &= ~1;
                questionId_ = 0;
                return this;
            }
            public boolean hasQuizId() { return (bitField0_ & 2) == 2; }
            public long getQuizId() { return quizId_; }
            public IntAndLongValueBuilder setQuizId(long value) {
                
                bitField0_ |= 2;
                quizId_ = value;
                return this;
            }
            public IntAndLongValueBuilder clearQuizId() {
                bitField0_ &= ~2;
                quizId_ = 0L;
                return this;
            }
        }
    }

    public static final class IntLongValue extends GeneratedMessageLite {
        private static final IntLongValue DEFAULT_INSTANCE = new IntLongValue(true);
        public static Parser<IntLongValue> PARSER = new AbstractParser<IntLongValue>() {
            public IntLongValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new IntLongValue(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int intValue_;
        private long longValue_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private IntLongValue(IntLongValueBuilder builder) {
            super(builder);
        }

        private IntLongValue(boolean noInit) {
        }

        private IntLongValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            intValue_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            longValue_ = input.readInt64();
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

        public static IntLongValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public IntLongValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<IntLongValue> getParserForType() {
            return PARSER;
        }

        public boolean hasIntValue() { return (bitField0_ & 1) == 1; }
        public int getIntValue() { return intValue_; }
        public boolean hasLongValue() { return (bitField0_ & 2) == 2; }
        public long getLongValue() { return longValue_; }

        private void initFields() {
            intValue_ = 0;
            longValue_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, intValue_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, longValue_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, intValue_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, longValue_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static IntLongValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IntLongValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IntLongValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IntLongValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IntLongValue parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntLongValue parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static IntLongValue parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntLongValue parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IntLongValue parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static IntLongValueBuilder newBuilder() {
            return IntLongValueBuilder.create();
        }

        public IntLongValueBuilder newBuilderForType() {
            return newBuilder();
        }

        public static IntLongValueBuilder newBuilder(IntLongValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public IntLongValueBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static IntLongValueBuilder newBuilderFrom(IntLongValue prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public IntLongValueBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public IntLongValueBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public IntLongValueBuilder createBuilder() {
            return newBuilder();
        }

        public static final class IntLongValueBuilder extends GeneratedMessageLite.Builder<IntLongValue, IntLongValueBuilder> {
            private int bitField0_;
            private int intValue_;
            private long longValue_;

            private IntLongValueBuilder() {
            }

            private static IntLongValueBuilder create() {
                return new IntLongValueBuilder();
            }

            public IntLongValueBuilder clear() {
                super.clear();
                intValue_ = 0;
                longValue_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public IntLongValueBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public IntLongValue getDefaultInstanceForType() {
                return IntLongValue.getDefaultInstance();
            }

            public IntLongValue build() {
                IntLongValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public IntLongValue buildPartial() {
                IntLongValue result = new IntLongValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.intValue_ = intValue_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.longValue_ = longValue_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public IntLongValueBuilder mergeFrom(IntLongValue other) {
                if (other == IntLongValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIntValue()) { setIntValue(other.getIntValue()); }
                if (other.hasLongValue()) { setLongValue(other.getLongValue()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public IntLongValueBuilder merge(IntLongValue other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public IntLongValueBuilder mergeFromMessage(IntLongValue other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public IntLongValue buildResult() {
                return build();
            }

            /** Same as build. */
            public IntLongValue buildMessage() {
                return build();
            }

            /** Same as build. */
            public IntLongValue buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public IntLongValue buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public IntLongValue buildPartialImpl() {
                return buildPartial();
            }

            public IntLongValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                IntLongValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntLongValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasIntValue() { return (bitField0_ & 1) == 1; }
            public int getIntValue() { return intValue_; }
            public IntLongValueBuilder setIntValue(int value) {
                
                bitField0_ |= 1;
                intValue_ = value;
                return this;
            }
            public IntLongValueBuilder clearIntValue() {
                bitField0_ &= ~1;
                intValue_ = 0;
                return this;
            }
            public boolean hasLongValue() { return (bitField0_ & 2) == 2; }
            public long getLongValue() { return longValue_; }
            public IntLongValueBuilder setLongValue(long value) {
                
                bitField0_ |= 2;
                longValue_ = value;
                return this;
            }
            public IntLongValueBuilder clearLongValue() {
                bitField0_ &= ~2;
                longValue_ = 0L;
                return this;
            }
        }
    }

    public static final class LectureSnapshot extends GeneratedMessageLite {
        private static final LectureSnapshot DEFAULT_INSTANCE = new LectureSnapshot(true);
        public static Parser<LectureSnapshot> PARSER = new AbstractParser<LectureSnapshot>() {
            public LectureSnapshot parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LectureSnapshot(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private UserDatasProto.FlagWithValue basicInfo_;
        private long createTime_;
        private long lastActiveTime_;
        private boolean banned_;
        private boolean muted_;
        private UserDatasProto.StageSnapshot permissions_;
        private UserDatasProto.Answer preference_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto config_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto device_;
        private UserDatasProto.CameraState session_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto status_;
        private UserDatasProto.FullAttendanceStateProto settings_;
        private UserDatasProto.HandState stats_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 extraInfo_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> extraItems_;
        private UserDatasProto.FlagWithValue membership_;
        private long updateTime_;
        private boolean videoEnabled_;
        private boolean audioEnabled_;
        private UserDatasProto.StageSnapshot stageInfo_;
        private UserDatasProto.Answer ballotStatistics_;
        private UserDatasProto.FullAttendanceStateProto fullAttendanceState_;
        private UserDatasProto.HandState keynoteInfo_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private LectureSnapshot(Builder builder) {
            super(builder);
        }

        private LectureSnapshot(boolean noInit) {
        }

        private LectureSnapshot(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            UserDatasProto.FlagWithValue.FlagWithValueBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = basicInfo_.toBuilder();
                            }
                            basicInfo_ = input.readMessage(UserDatasProto.FlagWithValue.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(basicInfo_);
                                basicInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            createTime_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            lastActiveTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            banned_ = input.readBool();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            muted_ = input.readBool();
                            break;
                        }
                        case 50: {
                            UserDatasProto.StageSnapshot.StageSnapshotBuilder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = permissions_.toBuilder();
                            }
                            permissions_ = input.readMessage(UserDatasProto.StageSnapshot.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(permissions_);
                                permissions_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 58: {
                            UserDatasProto.Answer.UserDatasInfoBuilder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = preference_.toBuilder();
                            }
                            preference_ = input.readMessage(UserDatasProto.Answer.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(preference_);
                                preference_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 66: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.AllBanProtoBuilder subBuilder = null;
                            if ((bitField0_ & 128) == 128) {
                                subBuilder = config_.toBuilder();
                            }
                            config_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(config_);
                                config_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 128;
                            break;
                        }
                        case 74: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 256) == 256) {
                                subBuilder = device_.toBuilder();
                            }
                            device_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(device_);
                                device_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 256;
                            break;
                        }
                        case 82: {
                            UserDatasProto.CameraState.CameraStateBuilder subBuilder = null;
                            if ((bitField0_ & 512) == 512) {
                                subBuilder = session_.toBuilder();
                            }
                            session_ = input.readMessage(UserDatasProto.CameraState.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(session_);
                                session_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 512;
                            break;
                        }
                        case 90: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 1024) == 1024) {
                                subBuilder = status_.toBuilder();
                            }
                            status_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(status_);
                                status_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1024;
                            break;
                        }
                        case 98: {
                            UserDatasProto.FullAttendanceStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 2048) == 2048) {
                                subBuilder = settings_.toBuilder();
                            }
                            settings_ = input.readMessage(UserDatasProto.FullAttendanceStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(settings_);
                                settings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2048;
                            break;
                        }
                        case 106: {
                            UserDatasProto.HandState.UserDataPageBuilder subBuilder = null;
                            if ((bitField0_ & 4096) == 4096) {
                                subBuilder = stats_.toBuilder();
                            }
                            stats_ = input.readMessage(UserDatasProto.HandState.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stats_);
                                stats_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4096;
                            break;
                        }
                        case 114: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder subBuilder = null;
                            if ((bitField0_ & 8192) == 8192) {
                                subBuilder = extraInfo_.toBuilder();
                            }
                            extraInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(extraInfo_);
                                extraInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8192;
                            break;
                        }
                        case 122: {
                            if ((mutable_bitField0_ & 16384) != 16384) {
                                extraItems_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>();
                                mutable_bitField0_ |= 16384;
                            }
                            extraItems_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        case 130: {
                            UserDatasProto.FlagWithValue.FlagWithValueBuilder subBuilder = null;
                            if ((bitField0_ & 16384) == 16384) {
                                subBuilder = membership_.toBuilder();
                            }
                            membership_ = input.readMessage(UserDatasProto.FlagWithValue.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(membership_);
                                membership_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16384;
                            break;
                        }
                        case 136: {
                            bitField0_ |= 32768;
                            updateTime_ = input.readInt64();
                            break;
                        }
                        case 144: {
                            bitField0_ |= 65536;
                            videoEnabled_ = input.readBool();
                            break;
                        }
                        case 152: {
                            bitField0_ |= 131072;
                            audioEnabled_ = input.readBool();
                            break;
                        }
                        case 162: {
                            UserDatasProto.StageSnapshot.StageSnapshotBuilder subBuilder = null;
                            if ((bitField0_ & 262144) == 262144) {
                                subBuilder = stageInfo_.toBuilder();
                            }
                            stageInfo_ = input.readMessage(UserDatasProto.StageSnapshot.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stageInfo_);
                                stageInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 262144;
                            break;
                        }
                        case 170: {
                            UserDatasProto.Answer.UserDatasInfoBuilder subBuilder = null;
                            if ((bitField0_ & 524288) == 524288) {
                                subBuilder = ballotStatistics_.toBuilder();
                            }
                            ballotStatistics_ = input.readMessage(UserDatasProto.Answer.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(ballotStatistics_);
                                ballotStatistics_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 524288;
                            break;
                        }
                        case 178: {
                            UserDatasProto.FullAttendanceStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 1048576) == 1048576) {
                                subBuilder = fullAttendanceState_.toBuilder();
                            }
                            fullAttendanceState_ = input.readMessage(UserDatasProto.FullAttendanceStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(fullAttendanceState_);
                                fullAttendanceState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1048576;
                            break;
                        }
                        case 186: {
                            UserDatasProto.HandState.UserDataPageBuilder subBuilder = null;
                            if ((bitField0_ & 2097152) == 2097152) {
                                subBuilder = keynoteInfo_.toBuilder();
                            }
                            keynoteInfo_ = input.readMessage(UserDatasProto.HandState.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(keynoteInfo_);
                                keynoteInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2097152;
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
                if ((mutable_bitField0_ & 16384) == 16384) { extraItems_ = java.util.Collections.unmodifiableList(extraItems_); }
                makeExtensionsImmutable();
            }
        }

        public static LectureSnapshot getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public LectureSnapshot getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<LectureSnapshot> getParserForType() {
            return PARSER;
        }

        public boolean hasBasicInfo() { return (bitField0_ & 1) == 1; }
        public UserDatasProto.FlagWithValue getBasicInfo() { return basicInfo_; }
        public boolean hasCreateTime() { return (bitField0_ & 2) == 2; }
        public long getCreateTime() { return createTime_; }
        public boolean hasLastActiveTime() { return (bitField0_ & 4) == 4; }
        public long getLastActiveTime() { return lastActiveTime_; }
        public boolean hasBanned() { return (bitField0_ & 8) == 8; }
        public boolean getBanned() { return banned_; }
        public boolean hasMuted() { return (bitField0_ & 16) == 16; }
        public boolean getMuted() { return muted_; }
        public boolean hasPermissions() { return (bitField0_ & 32) == 32; }
        public UserDatasProto.StageSnapshot getPermissions() { return permissions_; }
        public boolean hasPreference() { return (bitField0_ & 64) == 64; }
        public UserDatasProto.Answer getPreference() { return preference_; }
        public boolean hasConfig() { return (bitField0_ & 128) == 128; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto getConfig() { return config_; }
        public boolean hasDevice() { return (bitField0_ & 256) == 256; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto getDevice() { return device_; }
        public boolean hasSession() { return (bitField0_ & 512) == 512; }
        public UserDatasProto.CameraState getSession() { return session_; }
        public boolean hasStatus() { return (bitField0_ & 1024) == 1024; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto getStatus() { return status_; }
        public boolean hasSettings() { return (bitField0_ & 2048) == 2048; }
        public UserDatasProto.FullAttendanceStateProto getSettings() { return settings_; }
        public boolean hasStats() { return (bitField0_ & 4096) == 4096; }
        public UserDatasProto.HandState getStats() { return stats_; }
        public boolean hasExtraInfo() { return (bitField0_ & 8192) == 8192; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 getExtraInfo() { return extraInfo_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getExtraItemsList() { return extraItems_; }
        public int getExtraItemsCount() { return extraItems_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getExtraItems(int index) { return extraItems_.get(index); }
        public boolean hasMembership() { return (bitField0_ & 16384) == 16384; }
        public UserDatasProto.FlagWithValue getMembership() { return membership_; }
        public boolean hasUpdateTime() { return (bitField0_ & 32768) == 32768; }
        public long getUpdateTime() { return updateTime_; }
        public boolean hasVideoEnabled() { return (bitField0_ & 65536) == 65536; }
        public boolean getVideoEnabled() { return videoEnabled_; }
        public boolean hasAudioEnabled() { return (bitField0_ & 131072) == 131072; }
        public boolean getAudioEnabled() { return audioEnabled_; }
        public boolean hasStageInfo() { return (bitField0_ & 262144) == 262144; }
        public UserDatasProto.StageSnapshot getStageInfo() { return stageInfo_; }
        public boolean hasBallotStatistics() { return (bitField0_ & 524288) == 524288; }
        public UserDatasProto.Answer getBallotStatistics() { return ballotStatistics_; }
        public boolean hasFullAttendanceState() { return (bitField0_ & 1048576) == 1048576; }
        public UserDatasProto.FullAttendanceStateProto getFullAttendanceState() { return fullAttendanceState_; }
        public boolean hasKeynoteInfo() { return (bitField0_ & 2097152) == 2097152; }
        public UserDatasProto.HandState getKeynoteInfo() { return keynoteInfo_; }

        private void initFields() {
            basicInfo_ = UserDatasProto.FlagWithValue.getDefaultInstance();
            createTime_ = 0L;
            lastActiveTime_ = 0L;
            banned_ = false;
            muted_ = false;
            permissions_ = UserDatasProto.StageSnapshot.getDefaultInstance();
            preference_ = UserDatasProto.Answer.getDefaultInstance();
            config_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.getDefaultInstance();
            device_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.getDefaultInstance();
            session_ = UserDatasProto.CameraState.getDefaultInstance();
            status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.getDefaultInstance();
            settings_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
            stats_ = UserDatasProto.HandState.getDefaultInstance();
            extraInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
            extraItems_ = java.util.Collections.emptyList();
            membership_ = UserDatasProto.FlagWithValue.getDefaultInstance();
            updateTime_ = 0L;
            videoEnabled_ = false;
            audioEnabled_ = false;
            stageInfo_ = UserDatasProto.StageSnapshot.getDefaultInstance();
            ballotStatistics_ = UserDatasProto.Answer.getDefaultInstance();
            fullAttendanceState_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
            keynoteInfo_ = UserDatasProto.HandState.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, basicInfo_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, createTime_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, lastActiveTime_); }
            if ((bitField0_ & 8) == 8) { output.writeBool(4, banned_); }
            if ((bitField0_ & 16) == 16) { output.writeBool(5, muted_); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(6, permissions_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(7, preference_); }
            if ((bitField0_ & 128) == 128) { output.writeMessage(8, config_); }
            if ((bitField0_ & 256) == 256) { output.writeMessage(9, device_); }
            if ((bitField0_ & 512) == 512) { output.writeMessage(10, session_); }
            if ((bitField0_ & 1024) == 1024) { output.writeMessage(11, status_); }
            if ((bitField0_ & 2048) == 2048) { output.writeMessage(12, settings_); }
            if ((bitField0_ & 4096) == 4096) { output.writeMessage(13, stats_); }
            if ((bitField0_ & 8192) == 8192) { output.writeMessage(14, extraInfo_); }
            for (int i = 0; i < extraItems_.size(); i++) { output.writeMessage(15, extraItems_.get(i)); }
            if ((bitField0_ & 16384) == 16384) { output.writeMessage(16, membership_); }
            if ((bitField0_ & 32768) == 32768) { output.writeInt64(17, updateTime_); }
            if ((bitField0_ & 65536) == 65536) { output.writeBool(18, videoEnabled_); }
            if ((bitField0_ & 131072) == 131072) { output.writeBool(19, audioEnabled_); }
            if ((bitField0_ & 262144) == 262144) { output.writeMessage(20, stageInfo_); }
            if ((bitField0_ & 524288) == 524288) { output.writeMessage(21, ballotStatistics_); }
            if ((bitField0_ & 1048576) == 1048576) { output.writeMessage(22, fullAttendanceState_); }
            if ((bitField0_ & 2097152) == 2097152) { output.writeMessage(23, keynoteInfo_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, basicInfo_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, createTime_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, lastActiveTime_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBoolSize(4, banned_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeBoolSize(5, muted_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(6, permissions_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(7, preference_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeMessageSize(8, config_); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeMessageSize(9, device_); }
            if ((bitField0_ & 512) == 512) { size += CodedOutputStream.computeMessageSize(10, session_); }
            if ((bitField0_ & 1024) == 1024) { size += CodedOutputStream.computeMessageSize(11, status_); }
            if ((bitField0_ & 2048) == 2048) { size += CodedOutputStream.computeMessageSize(12, settings_); }
            if ((bitField0_ & 4096) == 4096) { size += CodedOutputStream.computeMessageSize(13, stats_); }
            if ((bitField0_ & 8192) == 8192) { size += CodedOutputStream.computeMessageSize(14, extraInfo_); }
            for (int i = 0; i < extraItems_.size(); i++) { size += CodedOutputStream.computeMessageSize(15, extraItems_.get(i)); }
            if ((bitField0_ & 16384) == 16384) { size += CodedOutputStream.computeMessageSize(16, membership_); }
            if ((bitField0_ & 32768) == 32768) { size += CodedOutputStream.computeInt64Size(17, updateTime_); }
            if ((bitField0_ & 65536) == 65536) { size += CodedOutputStream.computeBoolSize(18, videoEnabled_); }
            if ((bitField0_ & 131072) == 131072) { size += CodedOutputStream.computeBoolSize(19, audioEnabled_); }
            if ((bitField0_ & 262144) == 262144) { size += CodedOutputStream.computeMessageSize(20, stageInfo_); }
            if ((bitField0_ & 524288) == 524288) { size += CodedOutputStream.computeMessageSize(21, ballotStatistics_); }
            if ((bitField0_ & 1048576) == 1048576) { size += CodedOutputStream.computeMessageSize(22, fullAttendanceState_); }
            if ((bitField0_ & 2097152) == 2097152) { size += CodedOutputStream.computeMessageSize(23, keynoteInfo_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LectureSnapshot parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LectureSnapshot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LectureSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LectureSnapshot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LectureSnapshot parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LectureSnapshot parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static LectureSnapshot parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LectureSnapshot parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LectureSnapshot parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LectureSnapshot prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(LectureSnapshot prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<LectureSnapshot, Builder> {
            private int bitField0_;
            private UserDatasProto.FlagWithValue basicInfo_ = UserDatasProto.FlagWithValue.getDefaultInstance();
            private long createTime_;
            private long lastActiveTime_;
            private boolean banned_;
            private boolean muted_;
            private UserDatasProto.StageSnapshot permissions_ = UserDatasProto.StageSnapshot.getDefaultInstance();
            private UserDatasProto.Answer preference_ = UserDatasProto.Answer.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto config_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto device_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.getDefaultInstance();
            private UserDatasProto.CameraState session_ = UserDatasProto.CameraState.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.getDefaultInstance();
            private UserDatasProto.FullAttendanceStateProto settings_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
            private UserDatasProto.HandState stats_ = UserDatasProto.HandState.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 extraInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> extraItems_ = java.util.Collections.emptyList();
            private UserDatasProto.FlagWithValue membership_ = UserDatasProto.FlagWithValue.getDefaultInstance();
            private long updateTime_;
            private boolean videoEnabled_;
            private boolean audioEnabled_;
            private UserDatasProto.StageSnapshot stageInfo_ = UserDatasProto.StageSnapshot.getDefaultInstance();
            private UserDatasProto.Answer ballotStatistics_ = UserDatasProto.Answer.getDefaultInstance();
            private UserDatasProto.FullAttendanceStateProto fullAttendanceState_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
            private UserDatasProto.HandState keynoteInfo_ = UserDatasProto.HandState.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                basicInfo_ = UserDatasProto.FlagWithValue.getDefaultInstance();
                createTime_ = 0L;
                lastActiveTime_ = 0L;
                banned_ = false;
                muted_ = false;
                permissions_ = UserDatasProto.StageSnapshot.getDefaultInstance();
                preference_ = UserDatasProto.Answer.getDefaultInstance();
                config_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.getDefaultInstance();
                device_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.getDefaultInstance();
                session_ = UserDatasProto.CameraState.getDefaultInstance();
                status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.getDefaultInstance();
                settings_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
                stats_ = UserDatasProto.HandState.getDefaultInstance();
                extraInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
                extraItems_ = java.util.Collections.emptyList();
                membership_ = UserDatasProto.FlagWithValue.getDefaultInstance();
                updateTime_ = 0L;
                videoEnabled_ = false;
                audioEnabled_ = false;
                stageInfo_ = UserDatasProto.StageSnapshot.getDefaultInstance();
                ballotStatistics_ = UserDatasProto.Answer.getDefaultInstance();
                fullAttendanceState_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
                keynoteInfo_ = UserDatasProto.HandState.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LectureSnapshot getDefaultInstanceForType() {
                return LectureSnapshot.getDefaultInstance();
            }

            public LectureSnapshot build() {
                LectureSnapshot result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LectureSnapshot buildPartial() {
                LectureSnapshot result = new LectureSnapshot(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.basicInfo_ = basicInfo_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.createTime_ = createTime_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.lastActiveTime_ = lastActiveTime_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.banned_ = banned_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.muted_ = muted_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.permissions_ = permissions_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.preference_ = preference_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.config_ = config_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.device_ = device_;
                if ((from_bitField0_ & 512) == 512) { to_bitField0_ |= 512; }
                result.session_ = session_;
                if ((from_bitField0_ & 1024) == 1024) { to_bitField0_ |= 1024; }
                result.status_ = status_;
                if ((from_bitField0_ & 2048) == 2048) { to_bitField0_ |= 2048; }
                result.settings_ = settings_;
                if ((from_bitField0_ & 4096) == 4096) { to_bitField0_ |= 4096; }
                result.stats_ = stats_;
                if ((from_bitField0_ & 8192) == 8192) { to_bitField0_ |= 8192; }
                result.extraInfo_ = extraInfo_;
                if (extraItems_ != java.util.Collections.EMPTY_LIST) { extraItems_ = java.util.Collections.unmodifiableList(extraItems_); }
                result.extraItems_ = extraItems_;
                if ((from_bitField0_ & 16384) == 16384) { to_bitField0_ |= 16384; }
                result.membership_ = membership_;
                if ((from_bitField0_ & 32768) == 32768) { to_bitField0_ |= 32768; }
                result.updateTime_ = updateTime_;
                if ((from_bitField0_ & 65536) == 65536) { to_bitField0_ |= 65536; }
                result.videoEnabled_ = videoEnabled_;
                if ((from_bitField0_ & 131072) == 131072) { to_bitField0_ |= 131072; }
                result.audioEnabled_ = audioEnabled_;
                if ((from_bitField0_ & 262144) == 262144) { to_bitField0_ |= 262144; }
                result.stageInfo_ = stageInfo_;
                if ((from_bitField0_ & 524288) == 524288) { to_bitField0_ |= 524288; }
                result.ballotStatistics_ = ballotStatistics_;
                if ((from_bitField0_ & 1048576) == 1048576) { to_bitField0_ |= 1048576; }
                result.fullAttendanceState_ = fullAttendanceState_;
                if ((from_bitField0_ & 2097152) == 2097152) { to_bitField0_ |= 2097152; }
                result.keynoteInfo_ = keynoteInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LectureSnapshot other) {
                if (other == LectureSnapshot.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBasicInfo()) { mergeBasicInfo(other.getBasicInfo()); }
                if (other.hasCreateTime()) { setCreateTime(other.getCreateTime()); }
                if (other.hasLastActiveTime()) { setLastActiveTime(other.getLastActiveTime()); }
                if (other.hasBanned()) { setBanned(other.getBanned()); }
                if (other.hasMuted()) { setMuted(other.getMuted()); }
                if (other.hasPermissions()) { mergePermissions(other.getPermissions()); }
                if (other.hasPreference()) { mergePreference(other.getPreference()); }
                if (other.hasConfig()) { mergeConfig(other.getConfig()); }
                if (other.hasDevice()) { mergeDevice(other.getDevice()); }
                if (other.hasSession()) { mergeSession(other.getSession()); }
                if (other.hasStatus()) { mergeStatus(other.getStatus()); }
                if (other.hasSettings()) { mergeSettings(other.getSettings()); }
                if (other.hasStats()) { mergeStats(other.getStats()); }
                if (other.hasExtraInfo()) { mergeExtraInfo(other.getExtraInfo()); }
                if (!other.extraItems_.isEmpty()) { ensureExtraItemsIsMutable(); extraItems_.addAll(other.extraItems_); }
                if (other.hasMembership()) { mergeMembership(other.getMembership()); }
                if (other.hasUpdateTime()) { setUpdateTime(other.getUpdateTime()); }
                if (other.hasVideoEnabled()) { setVideoEnabled(other.getVideoEnabled()); }
                if (other.hasAudioEnabled()) { setAudioEnabled(other.getAudioEnabled()); }
                if (other.hasStageInfo()) { mergeStageInfo(other.getStageInfo()); }
                if (other.hasBallotStatistics()) { mergeBallotStatistics(other.getBallotStatistics()); }
                if (other.hasFullAttendanceState()) { mergeFullAttendanceState(other.getFullAttendanceState()); }
                if (other.hasKeynoteInfo()) { mergeKeynoteInfo(other.getKeynoteInfo()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(LectureSnapshot other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(LectureSnapshot other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public LectureSnapshot buildResult() {
                return build();
            }

            /** Same as build. */
            public LectureSnapshot buildMessage() {
                return build();
            }

            /** Same as build. */
            public LectureSnapshot buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public LectureSnapshot buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public LectureSnapshot buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LectureSnapshot parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LectureSnapshot) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasBasicInfo() { return (bitField0_ & 1) == 1; }
            public UserDatasProto.FlagWithValue getBasicInfo() { return basicInfo_; }
            public Builder setBasicInfo(UserDatasProto.FlagWithValue value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                basicInfo_ = value;
                return this;
            }
            public Builder clearBasicInfo() {
                bitField0_ &= ~1;
                basicInfo_ = UserDatasProto.FlagWithValue.getDefaultInstance();
                return this;
            }
            public Builder setBasicInfo(UserDatasProto.FlagWithValue.FlagWithValueBuilder builderForValue) {
                basicInfo_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public Builder mergeBasicInfo(UserDatasProto.FlagWithValue.FlagWithValueBuilder builderForValue) {
                return mergeBasicInfo(builderForValue.build());
            }
            public Builder mergeBasicInfo(UserDatasProto.FlagWithValue value) {
                if ((bitField0_ & 1) == 1 && basicInfo_ != UserDatasProto.FlagWithValue.getDefaultInstance()) {
                    basicInfo_ = UserDatasProto.FlagWithValue.newBuilder(basicInfo_).mergeFrom(value).buildPartial();
                } else {
                    basicInfo_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasCreateTime() { return (bitField0_ & 2) == 2; }
            public long getCreateTime() { return createTime_; }
            public Builder setCreateTime(long value) {
                
                bitField0_ |= 2;
                createTime_ = value;
                return this;
            }
            public Builder clearCreateTime() {
                bitField0_ &= ~2;
                createTime_ = 0L;
                return this;
            }
            public boolean hasLastActiveTime() { return (bitField0_ & 4) == 4; }
            public long getLastActiveTime() { return lastActiveTime_; }
            public Builder setLastActiveTime(long value) {
                
                bitField0_ |= 4;
                lastActiveTime_ = value;
                return this;
            }
            public Builder clearLastActiveTime() {
                bitField0_ &= ~4;
                lastActiveTime_ = 0L;
                return this;
            }
            public boolean hasBanned() { return (bitField0_ & 8) == 8; }
            public boolean getBanned() { return banned_; }
            public Builder setBanned(boolean value) {
                
                bitField0_ |= 8;
                banned_ = value;
                return this;
            }
            public Builder clearBanned() {
                bitField0_ &= ~8;
                banned_ = false;
                return this;
            }
            public boolean hasMuted() { return (bitField0_ & 16) == 16; }
            public boolean getMuted() { return muted_; }
            public Builder setMuted(boolean value) {
                
                bitField0_ |= 16;
                muted_ = value;
                return this;
            }
            public Builder clearMuted() {
                bitField0_ &= ~16;
                muted_ = false;
                return this;
            }
            public boolean hasPermissions() { return (bitField0_ & 32) == 32; }
            public UserDatasProto.StageSnapshot getPermissions() { return permissions_; }
            public Builder setPermissions(UserDatasProto.StageSnapshot value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                permissions_ = value;
                return this;
            }
            public Builder clearPermissions() {
                bitField0_ &= ~32;
                permissions_ = UserDatasProto.StageSnapshot.getDefaultInstance();
                return this;
            }
            public Builder setPermissions(UserDatasProto.StageSnapshot.StageSnapshotBuilder builderForValue) {
                permissions_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public Builder mergePermissions(UserDatasProto.StageSnapshot.StageSnapshotBuilder builderForValue) {
                return mergePermissions(builderForValue.build());
            }
            public Builder mergePermissions(UserDatasProto.StageSnapshot value) {
                if ((bitField0_ & 32) == 32 && permissions_ != UserDatasProto.StageSnapshot.getDefaultInstance()) {
                    permissions_ = UserDatasProto.StageSnapshot.newBuilder(permissions_).mergeFrom(value).buildPartial();
                } else {
                    permissions_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasPreference() { return (bitField0_ & 64) == 64; }
            public UserDatasProto.Answer getPreference() { return preference_; }
            public Builder setPreference(UserDatasProto.Answer value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                preference_ = value;
                return this;
            }
            public Builder clearPreference() {
                bitField0_ &= ~64;
                preference_ = UserDatasProto.Answer.getDefaultInstance();
                return this;
            }
            public Builder setPreference(UserDatasProto.Answer.UserDatasInfoBuilder builderForValue) {
                preference_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public Builder mergePreference(UserDatasProto.Answer.UserDatasInfoBuilder builderForValue) {
                return mergePreference(builderForValue.build());
            }
            public Builder mergePreference(UserDatasProto.Answer value) {
                if ((bitField0_ & 64) == 64 && preference_ != UserDatasProto.Answer.getDefaultInstance()) {
                    preference_ = UserDatasProto.Answer.newBuilder(preference_).mergeFrom(value).buildPartial();
                } else {
                    preference_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
            public boolean hasConfig() { return (bitField0_ & 128) == 128; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto getConfig() { return config_; }
            public Builder setConfig(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                config_ = value;
                return this;
            }
            public Builder clearConfig() {
                bitField0_ &= ~128;
                config_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.getDefaultInstance();
                return this;
            }
            public Builder setConfig(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.AllBanProtoBuilder builderForValue) {
                config_ = builderForValue.build();
                bitField0_ |= 128;
                return this;
            }
            public Builder mergeConfig(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.AllBanProtoBuilder builderForValue) {
                return mergeConfig(builderForValue.build());
            }
            public Builder mergeConfig(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto value) {
                if ((bitField0_ & 128) == 128 && config_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.getDefaultInstance()) {
                    config_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.AllBanProto.newBuilder(config_).mergeFrom(value).buildPartial();
                } else {
                    config_ = value;
                }
                bitField0_ |= 128;
                return this;
            }
            public boolean hasDevice() { return (bitField0_ & 256) == 256; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto getDevice() { return device_; }
            public Builder setDevice(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 256;
                device_ = value;
                return this;
            }
            public Builder clearDevice() {
                bitField0_ &= ~256;
                device_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.getDefaultInstance();
                return this;
            }
            public Builder setDevice(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder builderForValue) {
                device_ = builderForValue.build();
                bitField0_ |= 256;
                return this;
            }
            public Builder mergeDevice(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.RoomApplyMicStateProtoBuilder builderForValue) {
                return mergeDevice(builderForValue.build());
            }
            public Builder mergeDevice(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto value) {
                if ((bitField0_ & 256) == 256 && device_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.getDefaultInstance()) {
                    device_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RoomApplyMicStateProto.newBuilder(device_).mergeFrom(value).buildPartial();
                } else {
                    device_ = value;
                }
                bitField0_ |= 256;
                return this;
            }
            public boolean hasSession() { return (bitField0_ & 512) == 512; }
            public UserDatasProto.CameraState getSession() { return session_; }
            public Builder setSession(UserDatasProto.CameraState value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 512;
                session_ = value;
                return this;
            }
            public Builder clearSession() {
                bitField0_ &= ~512;
                session_ = UserDatasProto.CameraState.getDefaultInstance();
                return this;
            }
            public Builder setSession(UserDatasProto.CameraState.CameraStateBuilder builderForValue) {
                session_ = builderForValue.build();
                bitField0_ |= 512;
                return this;
            }
            public Builder mergeSession(UserDatasProto.CameraState.CameraStateBuilder builderForValue) {
                return mergeSession(builderForValue.build());
            }
            public Builder mergeSession(UserDatasProto.CameraState value) {
                if ((bitField0_ & 512) == 512 && session_ != UserDatasProto.CameraState.getDefaultInstance()) {
                    session_ = UserDatasProto.CameraState.newBuilder(session_).mergeFrom(value).buildPartial();
                } else {
                    session_ = value;
                }
                bitField0_ |= 512;
                return this;
            }
            public boolean hasStatus() { return (bitField0_ & 1024) == 1024; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto getStatus() { return status_; }
            public Builder setStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1024;
                status_ = value;
                return this;
            }
            public Builder clearStatus() {
                bitField0_ &= ~1024;
                status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.getDefaultInstance();
                return this;
            }
            public Builder setStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder builderForValue) {
                status_ = builderForValue.build();
                bitField0_ |= 1024;
                return this;
            }
            public Builder mergeStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder builderForValue) {
                return mergeStatus(builderForValue.build());
            }
            public Builder mergeStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto value) {
                if ((bitField0_ & 1024) == 1024 && status_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.getDefaultInstance()) {
                    status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.TeamScoreStateProto.newBuilder(status_).mergeFrom(value).buildPartial();
                } else {
                    status_ = value;
                }
                bitField0_ |= 1024;
                return this;
            }
            public boolean hasSettings() { return (bitField0_ & 2048) == 2048; }
            public UserDatasProto.FullAttendanceStateProto getSettings() { return settings_; }
            public Builder setSettings(UserDatasProto.FullAttendanceStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2048;
                settings_ = value;
                return this;
            }
            public Builder clearSettings() {
                bitField0_ &= ~2048;
                settings_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
                return this;
            }
            public Builder setSettings(UserDatasProto.FullAttendanceStateProto.Builder builderForValue) {
                settings_ = builderForValue.build();
                bitField0_ |= 2048;
                return this;
            }
            public Builder mergeSettings(UserDatasProto.FullAttendanceStateProto.Builder builderForValue) {
                return mergeSettings(builderForValue.build());
            }
            public Builder mergeSettings(UserDatasProto.FullAttendanceStateProto value) {
                if ((bitField0_ & 2048) == 2048 && settings_ != UserDatasProto.FullAttendanceStateProto.getDefaultInstance()) {
                    settings_ = UserDatasProto.FullAttendanceStateProto.newBuilder(settings_).mergeFrom(value).buildPartial();
                } else {
                    settings_ = value;
                }
                bitField0_ |= 2048;
                return this;
            }
            public boolean hasStats() { return (bitField0_ & 4096) == 4096; }
            public UserDatasProto.HandState getStats() { return stats_; }
            public Builder setStats(UserDatasProto.HandState value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4096;
                stats_ = value;
                return this;
            }
            public Builder clearStats() {
                bitField0_ &= ~4096;
                stats_ = UserDatasProto.HandState.getDefaultInstance();
                return this;
            }
            public Builder setStats(UserDatasProto.HandState.UserDataPageBuilder builderForValue) {
                stats_ = builderForValue.build();
                bitField0_ |= 4096;
                return this;
            }
            public Builder mergeStats(UserDatasProto.HandState.UserDataPageBuilder builderForValue) {
                return mergeStats(builderForValue.build());
            }
            public Builder mergeStats(UserDatasProto.HandState value) {
                if ((bitField0_ & 4096) == 4096 && stats_ != UserDatasProto.HandState.getDefaultInstance()) {
                    stats_ = UserDatasProto.HandState.newBuilder(stats_).mergeFrom(value).buildPartial();
                } else {
                    stats_ = value;
                }
                bitField0_ |= 4096;
                return this;
            }
            public boolean hasExtraInfo() { return (bitField0_ & 8192) == 8192; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 getExtraInfo() { return extraInfo_; }
            public Builder setExtraInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8192;
                extraInfo_ = value;
                return this;
            }
            public Builder clearExtraInfo() {
                bitField0_ &= ~8192;
                extraInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance();
                return this;
            }
            public Builder setExtraInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder builderForValue) {
                extraInfo_ = builderForValue.build();
                bitField0_ |= 8192;
                return this;
            }
            public Builder mergeExtraInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.Builder builderForValue) {
                return mergeExtraInfo(builderForValue.build());
            }
            public Builder mergeExtraInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2 value) {
                if ((bitField0_ & 8192) == 8192 && extraInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.getDefaultInstance()) {
                    extraInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Config2.newBuilder(extraInfo_).mergeFrom(value).buildPartial();
                } else {
                    extraInfo_ = value;
                }
                bitField0_ |= 8192;
                return this;
            }
            private void ensureExtraItemsIsMutable() {
                if (!(extraItems_ instanceof java.util.ArrayList)) {
                    extraItems_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice>(extraItems_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> getExtraItemsList() { return java.util.Collections.unmodifiableList(extraItems_); }
            public int getExtraItemsCount() { return extraItems_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice getExtraItems(int index) { return extraItems_.get(index); }
            public Builder setExtraItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtraItemsIsMutable();
                extraItems_.set(index, value);
                return this;
            }
            public Builder addExtraItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtraItemsIsMutable();
                extraItems_.add(value);
                return this;
            }
            public Builder addExtraItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice value) {
                ensureExtraItemsIsMutable();
                extraItems_.add(index, value);
                return this;
            }
            public Builder addAllExtraItems(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice> values) {
                ensureExtraItemsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    extraItems_.add(v);
                }
                return this;
            }
            public Builder clearExtraItems() {
                extraItems_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addExtraItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureExtraItemsIsMutable();
                extraItems_.add(builderForValue.build());
                return this;
            }
            public Builder addExtraItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureExtraItemsIsMutable();
                extraItems_.add(index, builderForValue.build());
                return this;
            }
            public Builder setExtraItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Notice.Builder builderForValue) {
                ensureExtraItemsIsMutable();
                extraItems_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasMembership() { return (bitField0_ & 16384) == 16384; }
            public UserDatasProto.FlagWithValue getMembership() { return membership_; }
            public Builder setMembership(UserDatasProto.FlagWithValue value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16384;
                membership_ = value;
                return this;
            }
            public Builder clearMembership() {
                bitField0_ &= ~16384;
                membership_ = UserDatasProto.FlagWithValue.getDefaultInstance();
                return this;
            }
            public Builder setMembership(UserDatasProto.FlagWithValue.FlagWithValueBuilder builderForValue) {
                membership_ = builderForValue.build();
                bitField0_ |= 16384;
                return this;
            }
            public Builder mergeMembership(UserDatasProto.FlagWithValue.FlagWithValueBuilder builderForValue) {
                return mergeMembership(builderForValue.build());
            }
            public Builder mergeMembership(UserDatasProto.FlagWithValue value) {
                if ((bitField0_ & 16384) == 16384 && membership_ != UserDatasProto.FlagWithValue.getDefaultInstance()) {
                    membership_ = UserDatasProto.FlagWithValue.newBuilder(membership_).mergeFrom(value).buildPartial();
                } else {
                    membership_ = value;
                }
                bitField0_ |= 16384;
                return this;
            }
            public boolean hasUpdateTime() { return (bitField0_ & 32768) == 32768; }
            public long getUpdateTime() { return updateTime_; }
            public Builder setUpdateTime(long value) {
                
                bitField0_ |= 32768;
                updateTime_ = value;
                return this;
            }
            public Builder clearUpdateTime() {
                bitField0_ &= ~32768;
                updateTime_ = 0L;
                return this;
            }
            public boolean hasVideoEnabled() { return (bitField0_ & 65536) == 65536; }
            public boolean getVideoEnabled() { return videoEnabled_; }
            public Builder setVideoEnabled(boolean value) {
                
                bitField0_ |= 65536;
                videoEnabled_ = value;
                return this;
            }
            public Builder clearVideoEnabled() {
                bitField0_ &= ~65536;
                videoEnabled_ = false;
                return this;
            }
            public boolean hasAudioEnabled() { return (bitField0_ & 131072) == 131072; }
            public boolean getAudioEnabled() { return audioEnabled_; }
            public Builder setAudioEnabled(boolean value) {
                
                bitField0_ |= 131072;
                audioEnabled_ = value;
                return this;
            }
            public Builder clearAudioEnabled() {
                bitField0_ &= ~131072;
                audioEnabled_ = false;
                return this;
            }
            public boolean hasStageInfo() { return (bitField0_ & 262144) == 262144; }
            public UserDatasProto.StageSnapshot getStageInfo() { return stageInfo_; }
            public Builder setStageInfo(UserDatasProto.StageSnapshot value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 262144;
                stageInfo_ = value;
                return this;
            }
            public Builder clearStageInfo() {
                bitField0_ &= ~262144;
                stageInfo_ = UserDatasProto.StageSnapshot.getDefaultInstance();
                return this;
            }
            public Builder setStageInfo(UserDatasProto.StageSnapshot.StageSnapshotBuilder builderForValue) {
                stageInfo_ = builderForValue.build();
                bitField0_ |= 262144;
                return this;
            }
            public Builder mergeStageInfo(UserDatasProto.StageSnapshot.StageSnapshotBuilder builderForValue) {
                return mergeStageInfo(builderForValue.build());
            }
            public Builder mergeStageInfo(UserDatasProto.StageSnapshot value) {
                if ((bitField0_ & 262144) == 262144 && stageInfo_ != UserDatasProto.StageSnapshot.getDefaultInstance()) {
                    stageInfo_ = UserDatasProto.StageSnapshot.newBuilder(stageInfo_).mergeFrom(value).buildPartial();
                } else {
                    stageInfo_ = value;
                }
                bitField0_ |= 262144;
                return this;
            }
            public boolean hasBallotStatistics() { return (bitField0_ & 524288) == 524288; }
            public UserDatasProto.Answer getBallotStatistics() { return ballotStatistics_; }
            public Builder setBallotStatistics(UserDatasProto.Answer value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 524288;
                ballotStatistics_ = value;
                return this;
            }
            public Builder clearBallotStatistics() {
                bitField0_ &= ~524288;
                ballotStatistics_ = UserDatasProto.Answer.getDefaultInstance();
                return this;
            }
            public Builder setBallotStatistics(UserDatasProto.Answer.UserDatasInfoBuilder builderForValue) {
                ballotStatistics_ = builderForValue.build();
                bitField0_ |= 524288;
                return this;
            }
            public Builder mergeBallotStatistics(UserDatasProto.Answer.UserDatasInfoBuilder builderForValue) {
                return mergeBallotStatistics(builderForValue.build());
            }
            public Builder mergeBallotStatistics(UserDatasProto.Answer value) {
                if ((bitField0_ & 524288) == 524288 && ballotStatistics_ != UserDatasProto.Answer.getDefaultInstance()) {
                    ballotStatistics_ = UserDatasProto.Answer.newBuilder(ballotStatistics_).mergeFrom(value).buildPartial();
                } else {
                    ballotStatistics_ = value;
                }
                bitField0_ |= 524288;
                return this;
            }
            public boolean hasFullAttendanceState() { return (bitField0_ & 1048576) == 1048576; }
            public UserDatasProto.FullAttendanceStateProto getFullAttendanceState() { return fullAttendanceState_; }
            public Builder setFullAttendanceState(UserDatasProto.FullAttendanceStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1048576;
                fullAttendanceState_ = value;
                return this;
            }
            public Builder clearFullAttendanceState() {
                bitField0_ &= ~1048576;
                fullAttendanceState_ = UserDatasProto.FullAttendanceStateProto.getDefaultInstance();
                return this;
            }
            public Builder setFullAttendanceState(UserDatasProto.FullAttendanceStateProto.Builder builderForValue) {
                fullAttendanceState_ = builderForValue.build();
                bitField0_ |= 1048576;
                return this;
            }
            public Builder mergeFullAttendanceState(UserDatasProto.FullAttendanceStateProto.Builder builderForValue) {
                return mergeFullAttendanceState(builderForValue.build());
            }
            public Builder mergeFullAttendanceState(UserDatasProto.FullAttendanceStateProto value) {
                if ((bitField0_ & 1048576) == 1048576 && fullAttendanceState_ != UserDatasProto.FullAttendanceStateProto.getDefaultInstance()) {
                    fullAttendanceState_ = UserDatasProto.FullAttendanceStateProto.newBuilder(fullAttendanceState_).mergeFrom(value).buildPartial();
                } else {
                    fullAttendanceState_ = value;
                }
                bitField0_ |= 1048576;
                return this;
            }
            public boolean hasKeynoteInfo() { return (bitField0_ & 2097152) == 2097152; }
            public UserDatasProto.HandState getKeynoteInfo() { return keynoteInfo_; }
            public Builder setKeynoteInfo(UserDatasProto.HandState value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2097152;
                keynoteInfo_ = value;
                return this;
            }
            public Builder clearKeynoteInfo() {
                bitField0_ &= ~2097152;
                keynoteInfo_ = UserDatasProto.HandState.getDefaultInstance();
                return this;
            }
            public Builder setKeynoteInfo(UserDatasProto.HandState.UserDataPageBuilder builderForValue) {
                keynoteInfo_ = builderForValue.build();
                bitField0_ |= 2097152;
                return this;
            }
            public Builder mergeKeynoteInfo(UserDatasProto.HandState.UserDataPageBuilder builderForValue) {
                return mergeKeynoteInfo(builderForValue.build());
            }
            public Builder mergeKeynoteInfo(UserDatasProto.HandState value) {
                if ((bitField0_ & 2097152) == 2097152 && keynoteInfo_ != UserDatasProto.HandState.getDefaultInstance()) {
                    keynoteInfo_ = UserDatasProto.HandState.newBuilder(keynoteInfo_).mergeFrom(value).buildPartial();
                } else {
                    keynoteInfo_ = value;
                }
                bitField0_ |= 2097152;
                return this;
            }
        }
    }

    public static final class PageFlagTime extends GeneratedMessageLite {
        private static final PageFlagTime DEFAULT_INSTANCE = new PageFlagTime(true);
        public static Parser<PageFlagTime> PARSER = new AbstractParser<PageFlagTime>() {
            public PageFlagTime parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PageFlagTime(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean autoEnd_;
        private long endTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private PageFlagTime(PageFlagTimeBuilder builder) {
            super(builder);
        }

        private PageFlagTime(boolean noInit) {
        }

        private PageFlagTime(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            autoEnd_ = input.readBool();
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

        public static PageFlagTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PageFlagTime getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PageFlagTime> getParserForType() {
            return PARSER;
        }

        public boolean hasAutoEnd() { return (bitField0_ & 1) == 1; }
        public boolean getAutoEnd() { return autoEnd_; }
        public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
        public long getEndTime() { return endTime_; }

        private void initFields() {
            autoEnd_ = false;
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
            if ((bitField0_ & 1) == 1) { output.writeBool(1, autoEnd_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, endTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, autoEnd_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, endTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PageFlagTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageFlagTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageFlagTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageFlagTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageFlagTime parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageFlagTime parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PageFlagTime parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageFlagTime parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PageFlagTime parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageFlagTimeBuilder newBuilder() {
            return PageFlagTimeBuilder.create();
        }

        public PageFlagTimeBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PageFlagTimeBuilder newBuilder(PageFlagTime prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PageFlagTimeBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static PageFlagTimeBuilder newBuilderFrom(PageFlagTime prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public PageFlagTimeBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public PageFlagTimeBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public PageFlagTimeBuilder createBuilder() {
            return newBuilder();
        }

        public static final class PageFlagTimeBuilder extends GeneratedMessageLite.Builder<PageFlagTime, PageFlagTimeBuilder> {
            private int bitField0_;
            private boolean autoEnd_;
            private long endTime_;

            private PageFlagTimeBuilder() {
            }

            private static PageFlagTimeBuilder create() {
                return new PageFlagTimeBuilder();
            }

            public PageFlagTimeBuilder clear() {
                super.clear();
                autoEnd_ = false;
                endTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public PageFlagTimeBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PageFlagTime getDefaultInstanceForType() {
                return PageFlagTime.getDefaultInstance();
            }

            public PageFlagTime build() {
                PageFlagTime result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PageFlagTime buildPartial() {
                PageFlagTime result = new PageFlagTime(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.autoEnd_ = autoEnd_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.endTime_ = endTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public PageFlagTimeBuilder mergeFrom(PageFlagTime other) {
                if (other == PageFlagTime.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAutoEnd()) { setAutoEnd(other.getAutoEnd()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public PageFlagTimeBuilder merge(PageFlagTime other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public PageFlagTimeBuilder mergeFromMessage(PageFlagTime other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PageFlagTime buildResult() {
                return build();
            }

            /** Same as build. */
            public PageFlagTime buildMessage() {
                return build();
            }

            /** Same as build. */
            public PageFlagTime buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PageFlagTime buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PageFlagTime buildPartialImpl() {
                return buildPartial();
            }

            public PageFlagTimeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PageFlagTime parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PageFlagTime) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasAutoEnd() { return (bitField0_ & 1) == 1; }
            public boolean getAutoEnd() { return autoEnd_; }
            public PageFlagTimeBuilder setAutoEnd(boolean value) {
                
                bitField0_ |= 1;
                autoEnd_ = value;
                return this;
            }
            public PageFlagTimeBuilder clearAutoEnd() {
                bitField0_ &= ~1;
                autoEnd_ = false;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
            public long getEndTime() { return endTime_; }
            public PageFlagTimeBuilder setEndTime(long value) {
                
                bitField0_ |= 2;
                endTime_ = value;
                return this;
            }
            public PageFlagTimeBuilder clearEndTime() {
                bitField0_ &= ~2;
                endTime_ = 0L;
                return this;
            }
        }
    }

    public static final class PageInfo extends GeneratedMessageLite {
        private static final PageInfo DEFAULT_INSTANCE = new PageInfo(true);
        public static Parser<PageInfo> PARSER = new AbstractParser<PageInfo>() {
            public PageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PageInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int first_;
        private UserDatasProto.UserDataExtra second_;
        private int third_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private PageInfo(PageInfoBuilder builder) {
            super(builder);
        }

        private PageInfo(boolean noInit) {
        }

        private PageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            first_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            UserDatasProto.UserDataExtra.UserDataSnapshotBuilder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = second_.toBuilder();
                            }
                            second_ = input.readMessage(UserDatasProto.UserDataExtra.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(second_);
                                second_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            third_ = input.readInt32();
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

        public static PageInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PageInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PageInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasFirst() { return (bitField0_ & 1) == 1; }
        public int getFirst() { return first_; }
        public boolean hasSecond() { return (bitField0_ & 2) == 2; }
        public UserDatasProto.UserDataExtra getSecond() { return second_; }
        public boolean hasThird() { return (bitField0_ & 4) == 4; }
        public int getThird() { return third_; }

        private void initFields() {
            first_ = 0;
            second_ = UserDatasProto.UserDataExtra.getDefaultInstance();
            third_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, first_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, second_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, third_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, first_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, second_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, third_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PageInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PageInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageInfoBuilder newBuilder() {
            return PageInfoBuilder.create();
        }

        public PageInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PageInfoBuilder newBuilder(PageInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PageInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static PageInfoBuilder newBuilderFrom(PageInfo prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public PageInfoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public PageInfoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public PageInfoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class PageInfoBuilder extends GeneratedMessageLite.Builder<PageInfo, PageInfoBuilder> {
            private int bitField0_;
            private int first_;
            private UserDatasProto.UserDataExtra second_ = UserDatasProto.UserDataExtra.getDefaultInstance();
            private int third_;

            private PageInfoBuilder() {
            }

            private static PageInfoBuilder create() {
                return new PageInfoBuilder();
            }

            public PageInfoBuilder clear() {
                super.clear();
                first_ = 0;
                second_ = UserDatasProto.UserDataExtra.getDefaultInstance();
                third_ = 0;
                bitField0_ = 0;
                return this;
            }

            public PageInfoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PageInfo getDefaultInstanceForType() {
                return PageInfo.getDefaultInstance();
            }

            public PageInfo build() {
                PageInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PageInfo buildPartial() {
                PageInfo result = new PageInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.first_ = first_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.second_ = second_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.third_ = third_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public PageInfoBuilder mergeFrom(PageInfo other) {
                if (other == PageInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFirst()) { setFirst(other.getFirst()); }
                if (other.hasSecond()) { mergeSecond(other.getSecond()); }
                if (other.hasThird()) { setThird(other.getThird()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public PageInfoBuilder merge(PageInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public PageInfoBuilder mergeFromMessage(PageInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PageInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public PageInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public PageInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PageInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PageInfo buildPartialImpl() {
                return buildPartial();
            }

            public PageInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PageInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PageInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasFirst() { return (bitField0_ & 1) == 1; }
            public int getFirst() { return first_; }
            public PageInfoBuilder setFirst(int value) {
                
                bitField0_ |= 1;
                first_ = value;
                return this;
            }
            public PageInfoBuilder clearFirst() {
                bitField0_ &= ~1;
                first_ = 0;
                return this;
            }
            public boolean hasSecond() { return (bitField0_ & 2) == 2; }
            public UserDatasProto.UserDataExtra getSecond() { return second_; }
            public PageInfoBuilder setSecond(UserDatasProto.UserDataExtra value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                second_ = value;
                return this;
            }
            public PageInfoBuilder clearSecond() {
                bitField0_ &= ~2;
                second_ = UserDatasProto.UserDataExtra.getDefaultInstance();
                return this;
            }
            public PageInfoBuilder setSecond(UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builderForValue) {
                second_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public PageInfoBuilder mergeSecond(UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builderForValue) {
                return mergeSecond(builderForValue.build());
            }
            public PageInfoBuilder mergeSecond(UserDatasProto.UserDataExtra value) {
                if ((bitField0_ & 2) == 2 && second_ != UserDatasProto.UserDataExtra.getDefaultInstance()) {
                    second_ = UserDatasProto.UserDataExtra.newBuilder(second_).mergeFrom(value).buildPartial();
                } else {
                    second_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasThird() { return (bitField0_ & 4) == 4; }
            public int getThird() { return third_; }
            public PageInfoBuilder setThird(int value) {
                
                bitField0_ |= 4;
                third_ = value;
                return this;
            }
            public PageInfoBuilder clearThird() {
                bitField0_ &= ~4;
                third_ = 0;
                return this;
            }
        }
    }

    public static final class PageSpan extends GeneratedMessageLite {
        private static final PageSpan DEFAULT_INSTANCE = new PageSpan(true);
        public static Parser<PageSpan> PARSER = new AbstractParser<PageSpan>() {
            public PageSpan parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PageSpan(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int first_;
        private int second_;
        private int third_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private PageSpan(PageSpanBuilder builder) {
            super(builder);
        }

        private PageSpan(boolean noInit) {
        }

        private PageSpan(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            first_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            second_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            third_ = input.readInt32();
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

        public static PageSpan getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PageSpan getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PageSpan> getParserForType() {
            return PARSER;
        }

        public boolean hasFirst() { return (bitField0_ & 1) == 1; }
        public int getFirst() { return first_; }
        public boolean hasSecond() { return (bitField0_ & 2) == 2; }
        public int getSecond() { return second_; }
        public boolean hasThird() { return (bitField0_ & 4) == 4; }
        public int getThird() { return third_; }

        private void initFields() {
            first_ = 0;
            second_ = 0;
            third_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, first_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, second_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, third_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, first_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, second_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, third_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PageSpan parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageSpan parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageSpan parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageSpan parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageSpan parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageSpan parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PageSpan parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageSpan parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PageSpan parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PageSpanBuilder newBuilder() {
            return PageSpanBuilder.create();
        }

        public PageSpanBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PageSpanBuilder newBuilder(PageSpan prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PageSpanBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static PageSpanBuilder newBuilderFrom(PageSpan prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public PageSpanBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public PageSpanBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public PageSpanBuilder createBuilder() {
            return newBuilder();
        }

        public static final class PageSpanBuilder extends GeneratedMessageLite.Builder<PageSpan, PageSpanBuilder> {
            private int bitField0_;
            private int first_;
            private int second_;
            private int third_;

            private PageSpanBuilder() {
            }

            private static PageSpanBuilder create() {
                return new PageSpanBuilder();
            }

            public PageSpanBuilder clear() {
                super.clear();
                first_ = 0;
                second_ = 0;
                third_ = 0;
                bitField0_ = 0;
                return this;
            }

            public PageSpanBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PageSpan getDefaultInstanceForType() {
                return PageSpan.getDefaultInstance();
            }

            public PageSpan build() {
                PageSpan result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PageSpan buildPartial() {
                PageSpan result = new PageSpan(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.first_ = first_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.second_ = second_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.third_ = third_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public PageSpanBuilder mergeFrom(PageSpan other) {
                if (other == PageSpan.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFirst()) { setFirst(other.getFirst()); }
                if (other.hasSecond()) { setSecond(other.getSecond()); }
                if (other.hasThird()) { setThird(other.getThird()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public PageSpanBuilder merge(PageSpan other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public PageSpanBuilder mergeFromMessage(PageSpan other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PageSpan buildResult() {
                return build();
            }

            /** Same as build. */
            public PageSpan buildMessage() {
                return build();
            }

            /** Same as build. */
            public PageSpan buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PageSpan buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PageSpan buildPartialImpl() {
                return buildPartial();
            }

            public PageSpanBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PageSpan parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PageSpan) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasFirst() { return (bitField0_ & 1) == 1; }
            public int getFirst() { return first_; }
            public PageSpanBuilder setFirst(int value) {
                
                bitField0_ |= 1;
                first_ = value;
                return this;
            }
            public PageSpanBuilder clearFirst() {
                bitField0_ &= ~1;
                first_ = 0;
                return this;
            }
            public boolean hasSecond() { return (bitField0_ & 2) == 2; }
            public int getSecond() { return second_; }
            public PageSpanBuilder setSecond(int value) {
                
                bitField0_ |= 2;
                second_ = value;
                return this;
            }
            public PageSpanBuilder clearSecond() {
                bitField0_ &= ~2;
                second_ = 0;
                return this;
            }
            public boolean hasThird() { return (bitField0_ & 4) == 4; }
            public int getThird() { return third_; }
            public PageSpanBuilder setThird(int value) {
                
                bitField0_ |= 4;
                third_ = value;
                return this;
            }
            public PageSpanBuilder clearThird() {
                bitField0_ &= ~4;
                third_ = 0;
                return this;
            }
        }
    }

    public static final class ProgressInfo extends GeneratedMessageLite {
        private static final ProgressInfo DEFAULT_INSTANCE = new ProgressInfo(true);
        public static Parser<ProgressInfo> PARSER = new AbstractParser<ProgressInfo>() {
            public ProgressInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProgressInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int level_;
        private long timestamp_;
        private int index_;
        private long duration_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ProgressInfo(Builder builder) {
            super(builder);
        }

        private ProgressInfo(boolean noInit) {
        }

        private ProgressInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            level_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            index_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            duration_ = input.readInt64();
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

        public static ProgressInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ProgressInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ProgressInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasLevel() { return (bitField0_ & 1) == 1; }
        public int getLevel() { return level_; }
        public boolean hasTimestamp() { return (bitField0_ & 2) == 2; }
        public long getTimestamp() { return timestamp_; }
        public boolean hasIndex() { return (bitField0_ & 4) == 4; }
        public int getIndex() { return index_; }
        public boolean hasDuration() { return (bitField0_ & 8) == 8; }
        public long getDuration() { return duration_; }

        private void initFields() {
            level_ = 0;
            timestamp_ = 0L;
            index_ = 0;
            duration_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, level_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, timestamp_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, index_); }
            if ((bitField0_ & 8) == 8) { output.writeInt64(4, duration_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, level_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, timestamp_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, index_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt64Size(4, duration_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProgressInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProgressInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProgressInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProgressInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProgressInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ProgressInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ProgressInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ProgressInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProgressInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ProgressInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(ProgressInfo prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<ProgressInfo, Builder> {
            private int bitField0_;
            private int level_;
            private long timestamp_;
            private int index_;
            private long duration_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                level_ = 0;
                timestamp_ = 0L;
                index_ = 0;
                duration_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProgressInfo getDefaultInstanceForType() {
                return ProgressInfo.getDefaultInstance();
            }

            public ProgressInfo build() {
                ProgressInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProgressInfo buildPartial() {
                ProgressInfo result = new ProgressInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.level_ = level_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.timestamp_ = timestamp_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.index_ = index_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.duration_ = duration_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ProgressInfo other) {
                if (other == ProgressInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLevel()) { setLevel(other.getLevel()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                if (other.hasIndex()) { setIndex(other.getIndex()); }
                if (other.hasDuration()) { setDuration(other.getDuration()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(ProgressInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(ProgressInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ProgressInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public ProgressInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public ProgressInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ProgressInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ProgressInfo buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ProgressInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProgressInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasLevel() { return (bitField0_ & 1) == 1; }
            public int getLevel() { return level_; }
            public Builder setLevel(int value) {
                
                bitField0_ |= 1;
                level_ = value;
                return this;
            }
            public Builder clearLevel() {
                bitField0_ &= ~1;
                level_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 2) == 2; }
            public long getTimestamp() { return timestamp_; }
            public Builder setTimestamp(long value) {
                
                bitField0_ |= 2;
                timestamp_ = value;
                return this;
            }
            public Builder clearTimestamp() {
                bitField0_ &= ~2;
                timestamp_ = 0L;
                return this;
            }
            public boolean hasIndex() { return (bitField0_ & 4) == 4; }
            public int getIndex() { return index_; }
            public Builder setIndex(int value) {
                
                bitField0_ |= 4;
                index_ = value;
                return this;
            }
            public Builder clearIndex() {
                bitField0_ &= ~4;
                index_ = 0;
                return this;
            }
            public boolean hasDuration() { return (bitField0_ & 8) == 8; }
            public long getDuration() { return duration_; }
            public Builder setDuration(long value) {
                
                bitField0_ |= 8;
                duration_ = value;
                return this;
            }
            public Builder clearDuration() {
                bitField0_ &= ~8;
                duration_ = 0L;
                return this;
            }
        }
    }

    public static final class ProgressReport extends GeneratedMessageLite {
        private static final ProgressReport DEFAULT_INSTANCE = new ProgressReport(true);
        public static Parser<ProgressReport> PARSER = new AbstractParser<ProgressReport>() {
            public ProgressReport parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProgressReport(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int index_;
        private long startTime_;
        private long endTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ProgressReport(ProgressReportBuilder builder) {
            super(builder);
        }

        private ProgressReport(boolean noInit) {
        }

        private ProgressReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            index_ = input.readInt32();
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

        public static ProgressReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ProgressReport getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ProgressReport> getParserForType() {
            return PARSER;
        }

        public boolean hasIndex() { return (bitField0_ & 1) == 1; }
        public int getIndex() { return index_; }
        public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
        public long getStartTime() { return startTime_; }
        public boolean hasEndTime() { return (bitField0_ & 4) == 4; }
        public long getEndTime() { return endTime_; }

        private void initFields() {
            index_ = 0;
            startTime_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, index_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, startTime_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, endTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, index_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, startTime_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, endTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProgressReport parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProgressReport parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProgressReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProgressReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProgressReport parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ProgressReport parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ProgressReport parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ProgressReport parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProgressReport parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ProgressReportBuilder newBuilder() {
            return ProgressReportBuilder.create();
        }

        public ProgressReportBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ProgressReportBuilder newBuilder(ProgressReport prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ProgressReportBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ProgressReportBuilder newBuilderFrom(ProgressReport prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ProgressReportBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ProgressReportBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ProgressReportBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ProgressReportBuilder extends GeneratedMessageLite.Builder<ProgressReport, ProgressReportBuilder> {
            private int bitField0_;
            private int index_;
            private long startTime_;
            private long endTime_;

            private ProgressReportBuilder() {
            }

            private static ProgressReportBuilder create() {
                return new ProgressReportBuilder();
            }

            public ProgressReportBuilder clear() {
                super.clear();
                index_ = 0;
                startTime_ = 0L;
                endTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public ProgressReportBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProgressReport getDefaultInstanceForType() {
                return ProgressReport.getDefaultInstance();
            }

            public ProgressReport build() {
                ProgressReport result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProgressReport buildPartial() {
                ProgressReport result = new ProgressReport(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.index_ = index_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.startTime_ = startTime_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.endTime_ = endTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProgressReportBuilder mergeFrom(ProgressReport other) {
                if (other == ProgressReport.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIndex()) { setIndex(other.getIndex()); }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ProgressReportBuilder merge(ProgressReport other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ProgressReportBuilder mergeFromMessage(ProgressReport other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ProgressReport buildResult() {
                return build();
            }

            /** Same as build. */
            public ProgressReport buildMessage() {
                return build();
            }

            /** Same as build. */
            public ProgressReport buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ProgressReport buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ProgressReport buildPartialImpl() {
                return buildPartial();
            }

            public ProgressReportBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ProgressReport parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProgressReport) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasIndex() { return (bitField0_ & 1) == 1; }
            public int getIndex() { return index_; }
            public ProgressReportBuilder setIndex(int value) {
                
                bitField0_ |= 1;
                index_ = value;
                return this;
            }
            public ProgressReportBuilder clearIndex() {
                bitField0_ &= ~1;
                index_ = 0;
                return this;
            }
            public boolean hasStartTime() { return (bitField0_ & 2) == 2; }
            public long getStartTime() { return startTime_; }
            public ProgressReportBuilder setStartTime(long value) {
                
                bitField0_ |= 2;
                startTime_ = value;
                return this;
            }
            public ProgressReportBuilder clearStartTime() {
                bitField0_ &= ~2;
                startTime_ = 0L;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 4) == 4; }
            public long getEndTime() { return endTime_; }
            public ProgressReportBuilder setEndTime(long value) {
                
                bitField0_ |= 4;
                endTime_ = value;
                return this;
            }
            public ProgressReportBuilder clearEndTime() {
                bitField0_ &= ~4;
                endTime_ = 0L;
                return this;
            }
        }
    }

    public static final class RealTimeStrokeHeaderProto extends GeneratedMessageLite {
        private static final RealTimeStrokeHeaderProto DEFAULT_INSTANCE = new RealTimeStrokeHeaderProto(true);
        public static Parser<RealTimeStrokeHeaderProto> PARSER = new AbstractParser<RealTimeStrokeHeaderProto>() {
            public RealTimeStrokeHeaderProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RealTimeStrokeHeaderProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int currentPageId_;
        private int userId_;
        private int penColor_;
        private int type_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private RealTimeStrokeHeaderProto(Builder builder) {
            super(builder);
        }

        private RealTimeStrokeHeaderProto(boolean noInit) {
        }

        private RealTimeStrokeHeaderProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            currentPageId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            userId_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            penColor_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            type_ = input.readInt32();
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

        public static RealTimeStrokeHeaderProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public RealTimeStrokeHeaderProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<RealTimeStrokeHeaderProto> getParserForType() {
            return PARSER;
        }

        public boolean hasCurrentPageId() { return (bitField0_ & 1) == 1; }
        public int getCurrentPageId() { return currentPageId_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }
        public boolean hasPenColor() { return (bitField0_ & 4) == 4; }
        public int getPenColor() { return penColor_; }
        public boolean hasType() { return (bitField0_ & 8) == 8; }
        public int getType() { return type_; }

        private void initFields() {
            currentPageId_ = 0;
            userId_ = 0;
            penColor_ = 0;
            type_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, currentPageId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, penColor_); }
            if ((bitField0_ & 8) == 8) { output.writeInt32(4, type_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, currentPageId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, penColor_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt32Size(4, type_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RealTimeStrokeHeaderProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RealTimeStrokeHeaderProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RealTimeStrokeHeaderProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RealTimeStrokeHeaderProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RealTimeStrokeHeaderProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RealTimeStrokeHeaderProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static RealTimeStrokeHeaderProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RealTimeStrokeHeaderProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RealTimeStrokeHeaderProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RealTimeStrokeHeaderProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(RealTimeStrokeHeaderProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<RealTimeStrokeHeaderProto, Builder> {
            private int bitField0_;
            private int currentPageId_;
            private int userId_;
            private int penColor_;
            private int type_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                currentPageId_ = 0;
                userId_ = 0;
                penColor_ = 0;
                type_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RealTimeStrokeHeaderProto getDefaultInstanceForType() {
                return RealTimeStrokeHeaderProto.getDefaultInstance();
            }

            public RealTimeStrokeHeaderProto build() {
                RealTimeStrokeHeaderProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RealTimeStrokeHeaderProto buildPartial() {
                RealTimeStrokeHeaderProto result = new RealTimeStrokeHeaderProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.currentPageId_ = currentPageId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.penColor_ = penColor_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(RealTimeStrokeHeaderProto other) {
                if (other == RealTimeStrokeHeaderProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCurrentPageId()) { setCurrentPageId(other.getCurrentPageId()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasPenColor()) { setPenColor(other.getPenColor()); }
                if (other.hasType()) { setType(other.getType()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(RealTimeStrokeHeaderProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(RealTimeStrokeHeaderProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public RealTimeStrokeHeaderProto buildResult() {
                return build();
            }

            /** Same as build. */
            public RealTimeStrokeHeaderProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public RealTimeStrokeHeaderProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public RealTimeStrokeHeaderProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public RealTimeStrokeHeaderProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RealTimeStrokeHeaderProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RealTimeStrokeHeaderProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCurrentPageId() { return (bitField0_ & 1) == 1; }
            public int getCurrentPageId() { return currentPageId_; }
            public Builder setCurrentPageId(int value) {
                
                bitField0_ |= 1;
                currentPageId_ = value;
                return this;
            }
            public Builder clearCurrentPageId() {
                bitField0_ &= ~1;
                currentPageId_ = 0;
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
            public boolean hasPenColor() { return (bitField0_ & 4) == 4; }
            public int getPenColor() { return penColor_; }
            public Builder setPenColor(int value) {
                
                bitField0_ |= 4;
                penColor_ = value;
                return this;
            }
            public Builder clearPenColor() {
                bitField0_ &= ~4;
                penColor_ = 0;
                return this;
            }
            public boolean hasType() { return (bitField0_ & 8) == 8; }
            public int getType() { return type_; }
            public Builder setType(int value) {
                
                bitField0_ |= 8;
                type_ = value;
                return this;
            }
            public Builder clearType() {
                bitField0_ &= ~8;
                type_ = 0;
                return this;
            }
        }
    }

    public static final class RealTimeStrokeProto extends GeneratedMessageLite {
        private static final RealTimeStrokeProto DEFAULT_INSTANCE = new RealTimeStrokeProto(true);
        public static Parser<RealTimeStrokeProto> PARSER = new AbstractParser<RealTimeStrokeProto>() {
            public RealTimeStrokeProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RealTimeStrokeProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint> points_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private RealTimeStrokeProto(Builder builder) {
            super(builder);
        }

        private RealTimeStrokeProto(boolean noInit) {
        }

        private RealTimeStrokeProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                                points_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint>();
                                mutable_bitField0_ |= 1;
                            }
                            points_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint.PARSER, extensionRegistry));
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
                if ((mutable_bitField0_ & 1) == 1) { points_ = java.util.Collections.unmodifiableList(points_); }
                makeExtensionsImmutable();
            }
        }

        public static RealTimeStrokeProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public RealTimeStrokeProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<RealTimeStrokeProto> getParserForType() {
            return PARSER;
        }

        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint> getPointsList() { return points_; }
        public int getPointsCount() { return points_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint getPoints(int index) { return points_.get(index); }

        private void initFields() {
            points_ = java.util.Collections.emptyList();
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
            for (int i = 0; i < points_.size(); i++) { output.writeMessage(1, points_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < points_.size(); i++) { size += CodedOutputStream.computeMessageSize(1, points_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static RealTimeStrokeProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RealTimeStrokeProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RealTimeStrokeProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RealTimeStrokeProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RealTimeStrokeProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RealTimeStrokeProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static RealTimeStrokeProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RealTimeStrokeProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RealTimeStrokeProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RealTimeStrokeProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(RealTimeStrokeProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<RealTimeStrokeProto, Builder> {
            private int bitField0_;
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint> points_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                points_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RealTimeStrokeProto getDefaultInstanceForType() {
                return RealTimeStrokeProto.getDefaultInstance();
            }

            public RealTimeStrokeProto build() {
                RealTimeStrokeProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RealTimeStrokeProto buildPartial() {
                RealTimeStrokeProto result = new RealTimeStrokeProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (points_ != java.util.Collections.EMPTY_LIST) { points_ = java.util.Collections.unmodifiableList(points_); }
                result.points_ = points_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(RealTimeStrokeProto other) {
                if (other == RealTimeStrokeProto.getDefaultInstance()) {
                    return this;
                }
                if (!other.points_.isEmpty()) { ensurePointsIsMutable(); points_.addAll(other.points_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(RealTimeStrokeProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(RealTimeStrokeProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public RealTimeStrokeProto buildResult() {
                return build();
            }

            /** Same as build. */
            public RealTimeStrokeProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public RealTimeStrokeProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public RealTimeStrokeProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public RealTimeStrokeProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RealTimeStrokeProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RealTimeStrokeProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensurePointsIsMutable() {
                if (!(points_ instanceof java.util.ArrayList)) {
                    points_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint>(points_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint> getPointsList() { return java.util.Collections.unmodifiableList(points_); }
            public int getPointsCount() { return points_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint getPoints(int index) { return points_.get(index); }
            public Builder setPoints(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint value) {
                if (value == null) { throw new NullPointerException(); }
                ensurePointsIsMutable();
                points_.set(index, value);
                return this;
            }
            public Builder addPoints(com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint value) {
                if (value == null) { throw new NullPointerException(); }
                ensurePointsIsMutable();
                points_.add(value);
                return this;
            }
            public Builder addPoints(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint value) {
                ensurePointsIsMutable();
                points_.add(index, value);
                return this;
            }
            public Builder addAllPoints(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint> values) {
                ensurePointsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    points_.add(v);
                }
                return this;
            }
            public Builder clearPoints() {
                points_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addPoints(com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint.Builder builderForValue) {
                ensurePointsIsMutable();
                points_.add(builderForValue.build());
                return this;
            }
            public Builder addPoints(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint.Builder builderForValue) {
                ensurePointsIsMutable();
                points_.add(index, builderForValue.build());
                return this;
            }
            public Builder setPoints(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.StrokePoint.Builder builderForValue) {
                ensurePointsIsMutable();
                points_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class ServerNotifyProto extends GeneratedMessageLite {
        private static final ServerNotifyProto DEFAULT_INSTANCE = new ServerNotifyProto(true);
        public static Parser<ServerNotifyProto> PARSER = new AbstractParser<ServerNotifyProto>() {
            public ServerNotifyProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ServerNotifyProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private UserDatasProto.ServerNotifyProto.ServerNotifyType type_;
        private Object message_;
        private long timestamp_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ServerNotifyProto(ServerNotifyProtoBuilder builder) {
            super(builder);
        }

        private ServerNotifyProto(boolean noInit) {
        }

        private ServerNotifyProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            UserDatasProto.ServerNotifyProto.ServerNotifyType value = UserDatasProto.ServerNotifyProto.ServerNotifyType.valueOf(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 1;
                                type_ = value;
                            }
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            message_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            timestamp_ = input.readInt64();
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

        public static ServerNotifyProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ServerNotifyProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ServerNotifyProto> getParserForType() {
            return PARSER;
        }

        public boolean hasType() { return (bitField0_ & 1) == 1; }
        public UserDatasProto.ServerNotifyProto.ServerNotifyType getType() { return type_; }
        public boolean hasMessage() { return (bitField0_ & 2) == 2; }
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                message_ = s;
            }
            return s;
        }
        public ByteString getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
        public long getTimestamp() { return timestamp_; }

        private void initFields() {
            type_ = UserDatasProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;
            message_ = "";
            timestamp_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeEnum(1, type_.getNumber()); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getMessageBytes()); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, timestamp_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeEnumSize(1, type_.getNumber()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getMessageBytes()); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, timestamp_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ServerNotifyProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerNotifyProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerNotifyProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerNotifyProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerNotifyProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerNotifyProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ServerNotifyProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerNotifyProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ServerNotifyProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerNotifyProtoBuilder newBuilder() {
            return ServerNotifyProtoBuilder.create();
        }

        public ServerNotifyProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ServerNotifyProtoBuilder newBuilder(ServerNotifyProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ServerNotifyProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ServerNotifyProtoBuilder newBuilderFrom(ServerNotifyProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ServerNotifyProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ServerNotifyProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ServerNotifyProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ServerNotifyProtoBuilder extends GeneratedMessageLite.Builder<ServerNotifyProto, ServerNotifyProtoBuilder> {
            private int bitField0_;
            private UserDatasProto.ServerNotifyProto.ServerNotifyType type_ = UserDatasProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;
            private Object message_ = "";
            private long timestamp_;

            private ServerNotifyProtoBuilder() {
            }

            private static ServerNotifyProtoBuilder create() {
                return new ServerNotifyProtoBuilder();
            }

            public ServerNotifyProtoBuilder clear() {
                super.clear();
                type_ = UserDatasProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;
                message_ = "";
                timestamp_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public ServerNotifyProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ServerNotifyProto getDefaultInstanceForType() {
                return ServerNotifyProto.getDefaultInstance();
            }

            public ServerNotifyProto build() {
                ServerNotifyProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ServerNotifyProto buildPartial() {
                ServerNotifyProto result = new ServerNotifyProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.type_ = type_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.message_ = message_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ServerNotifyProtoBuilder mergeFrom(ServerNotifyProto other) {
                if (other == ServerNotifyProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) { setType(other.getType()); }
                if (other.hasMessage()) { bitField0_ |= 2; message_ = other.message_; }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ServerNotifyProtoBuilder merge(ServerNotifyProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ServerNotifyProtoBuilder mergeFromMessage(ServerNotifyProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ServerNotifyProto buildResult() {
                return build();
            }

            /** Same as build. */
            public ServerNotifyProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public ServerNotifyProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ServerNotifyProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ServerNotifyProto buildPartialImpl() {
                return buildPartial();
            }

            public ServerNotifyProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ServerNotifyProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ServerNotifyProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasType() { return (bitField0_ & 1) == 1; }
            public UserDatasProto.ServerNotifyProto.ServerNotifyType getType() { return type_; }
            public ServerNotifyProtoBuilder setType(UserDatasProto.ServerNotifyProto.ServerNotifyType value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                type_ = value;
                return this;
            }
            public ServerNotifyProtoBuilder clearType() {
                bitField0_ &= ~1;
                type_ = UserDatasProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;
                return this;
            }
            public boolean hasMessage() { return (bitField0_ & 2) == 2; }
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        message_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public ServerNotifyProtoBuilder setMessageBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                message_ = value;
                return this;
            }
            public ServerNotifyProtoBuilder setMessage(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                message_ = value;
                return this;
            }
            public ServerNotifyProtoBuilder clearMessage() {
                bitField0_ &= ~2;
                message_ = "";
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
            public long getTimestamp() { return timestamp_; }
            public ServerNotifyProtoBuilder setTimestamp(long value) {
                
                bitField0_ |= 4;
                timestamp_ = value;
                return this;
            }
            public ServerNotifyProtoBuilder clearTimestamp() {
                bitField0_ &= ~4;
                timestamp_ = 0L;
                return this;
            }
        }
        public enum ServerNotifyType implements Internal.EnumLite {
            UNKNOWN(0, 0),
            DESTROY_ROOM_ALERT(1, 1);
            public static final int UNKNOWN_VALUE = 0;
            public static final int DESTROY_ROOM_ALERT_VALUE = 1;
            private static final Internal.EnumLiteMap<ServerNotifyType> internalValueMap =
                    new Internal.EnumLiteMap<ServerNotifyType>() {
                        public ServerNotifyType findValueByNumber(int number) {
                            return ServerNotifyType.valueOf(number);
                        }
                    };
            private final int value;

            private ServerNotifyType(int index, int value) {
                this.value = value;
            }

            public final int getNumber() {
                return value;
            }

            /** Returns null for a number that this code does not know. */
            public static ServerNotifyType valueOf(int value) {
                switch (value) {
                    case 0: return UNKNOWN;
                    case 1: return DESTROY_ROOM_ALERT;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<ServerNotifyType> internalGetValueMap() {
                return internalValueMap;
            }
        }

    }

    public static final class SignInStateProto extends GeneratedMessageLite {
        private static final SignInStateProto DEFAULT_INSTANCE = new SignInStateProto(true);
        public static Parser<SignInStateProto> PARSER = new AbstractParser<SignInStateProto>() {
            public SignInStateProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SignInStateProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int state_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private SignInStateProto(Builder builder) {
            super(builder);
        }

        private SignInStateProto(boolean noInit) {
        }

        private SignInStateProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static SignInStateProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public SignInStateProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<SignInStateProto> getParserForType() {
            return PARSER;
        }

        public boolean hasState() { return (bitField0_ & 1) == 1; }
        public int getState() { return state_; }

        private void initFields() {
            state_ = 0;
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
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, state_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static SignInStateProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignInStateProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SignInStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignInStateProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SignInStateProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SignInStateProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static SignInStateProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SignInStateProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SignInStateProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SignInStateProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(SignInStateProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<SignInStateProto, Builder> {
            private int bitField0_;
            private int state_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                state_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SignInStateProto getDefaultInstanceForType() {
                return SignInStateProto.getDefaultInstance();
            }

            public SignInStateProto build() {
                SignInStateProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SignInStateProto buildPartial() {
                SignInStateProto result = new SignInStateProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.state_ = state_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(SignInStateProto other) {
                if (other == SignInStateProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasState()) { setState(other.getState()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(SignInStateProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(SignInStateProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public SignInStateProto buildResult() {
                return build();
            }

            /** Same as build. */
            public SignInStateProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public SignInStateProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public SignInStateProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public SignInStateProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                SignInStateProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SignInStateProto) e.getUnfinishedMessage();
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
            public Builder setState(int value) {
                
                bitField0_ |= 1;
                state_ = value;
                return this;
            }
            public Builder clearState() {
                bitField0_ &= ~1;
                state_ = 0;
                return this;
            }
        }
    }

    public static final class StageProto extends GeneratedMessageLite {
        private static final StageProto DEFAULT_INSTANCE = new StageProto(true);
        public static Parser<StageProto> PARSER = new AbstractParser<StageProto>() {
            public StageProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StageProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long startTime_;
        private long endTime_;
        private boolean finished_;
        private UserDatasProto.StageProto.StageType stageType_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StageProto(StageBuilder builder) {
            super(builder);
        }

        private StageProto(boolean noInit) {
        }

        private StageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            finished_ = input.readBool();
                            break;
                        }
                        case 32: {
                            UserDatasProto.StageProto.StageType value = UserDatasProto.StageProto.StageType.valueOf(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 8;
                                stageType_ = value;
                            }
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

        public static StageProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StageProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StageProto> getParserForType() {
            return PARSER;
        }

        public boolean hasStartTime() { return (bitField0_ & 1) == 1; }
        public long getStartTime() { return startTime_; }
        public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
        public long getEndTime() { return endTime_; }
        public boolean hasFinished() { return (bitField0_ & 4) == 4; }
        public boolean getFinished() { return finished_; }
        public boolean hasStageType() { return (bitField0_ & 8) == 8; }
        public UserDatasProto.StageProto.StageType getStageType() { return stageType_; }

        private void initFields() {
            startTime_ = 0L;
            endTime_ = 0L;
            finished_ = false;
            stageType_ = UserDatasProto.StageProto.StageType.UNKNOWN;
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
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, startTime_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, endTime_); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, finished_); }
            if ((bitField0_ & 8) == 8) { output.writeEnum(4, stageType_.getNumber()); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, startTime_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, endTime_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, finished_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeEnumSize(4, stageType_.getNumber()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StageProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StageProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StageProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StageProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StageProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StageProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageBuilder newBuilder() {
            return StageBuilder.create();
        }

        public StageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StageBuilder newBuilder(StageProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StageBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StageBuilder newBuilderFrom(StageProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StageBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StageBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StageBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StageBuilder extends GeneratedMessageLite.Builder<StageProto, StageBuilder> {
            private int bitField0_;
            private long startTime_;
            private long endTime_;
            private boolean finished_;
            private UserDatasProto.StageProto.StageType stageType_ = UserDatasProto.StageProto.StageType.UNKNOWN;

            private StageBuilder() {
            }

            private static StageBuilder create() {
                return new StageBuilder();
            }

            public StageBuilder clear() {
                super.clear();
                startTime_ = 0L;
                endTime_ = 0L;
                finished_ = false;
                stageType_ = UserDatasProto.StageProto.StageType.UNKNOWN;
                bitField0_ = 0;
                return this;
            }

            public StageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StageProto getDefaultInstanceForType() {
                return StageProto.getDefaultInstance();
            }

            public StageProto build() {
                StageProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StageProto buildPartial() {
                StageProto result = new StageProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.startTime_ = startTime_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.endTime_ = endTime_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.finished_ = finished_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.stageType_ = stageType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StageBuilder mergeFrom(StageProto other) {
                if (other == StageProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                if (other.hasFinished()) { setFinished(other.getFinished()); }
                if (other.hasStageType()) { setStageType(other.getStageType()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StageBuilder merge(StageProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StageBuilder mergeFromMessage(StageProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StageProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StageProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StageProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StageProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StageProto buildPartialImpl() {
                return buildPartial();
            }

            public StageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StageProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StageProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStartTime() { return (bitField0_ & 1) == 1; }
            public long getStartTime() { return startTime_; }
            public StageBuilder setStartTime(long value) {
                
                bitField0_ |= 1;
                startTime_ = value;
                return this;
            }
            public StageBuilder clearStartTime() {
                bitField0_ &= ~1;
                startTime_ = 0L;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 2) == 2; }
            public long getEndTime() { return endTime_; }
            public StageBuilder setEndTime(long value) {
                
                bitField0_ |= 2;
                endTime_ = value;
                return this;
            }
            public StageBuilder clearEndTime() {
                bitField0_ &= ~2;
                endTime_ = 0L;
                return this;
            }
            public boolean hasFinished() { return (bitField0_ & 4) == 4; }
            public boolean getFinished() { return finished_; }
            public StageBuilder setFinished(boolean value) {
                
                bitField0_ |= 4;
                finished_ = value;
                return this;
            }
            public StageBuilder clearFinished() {
                bitField0_ &= ~4;
                finished_ = false;
                return this;
            }
            public boolean hasStageType() { return (bitField0_ & 8) == 8; }
            public UserDatasProto.StageProto.StageType getStageType() { return stageType_; }
            public StageBuilder setStageType(UserDatasProto.StageProto.StageType value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                stageType_ = value;
                return this;
            }
            public StageBuilder clearStageType() {
                bitField0_ &= ~8;
                stageType_ = UserDatasProto.StageProto.StageType.UNKNOWN;
                return this;
            }
        }
        public enum StageType implements Internal.EnumLite {
            UNKNOWN(0, 0),
            PRE_CLASS(1, 1),
            LESSON(2, 2),
            RECESS(3, 3),
            QA(4, 4),
            POST_CLASS(5, 5);
            public static final int UNKNOWN_VALUE = 0;
            public static final int PRE_CLASS_VALUE = 1;
            public static final int LESSON_VALUE = 2;
            public static final int RECESS_VALUE = 3;
            public static final int QA_VALUE = 4;
            public static final int POST_CLASS_VALUE = 5;
            private static final Internal.EnumLiteMap<StageType> internalValueMap =
                    new Internal.EnumLiteMap<StageType>() {
                        public StageType findValueByNumber(int number) {
                            return StageType.valueOf(number);
                        }
                    };
            private final int value;

            private StageType(int index, int value) {
                this.value = value;
            }

            public final int getNumber() {
                return value;
            }

            /** Returns null for a number that this code does not know. */
            public static StageType valueOf(int value) {
                switch (value) {
                    case 0: return UNKNOWN;
                    case 1: return PRE_CLASS;
                    case 2: return LESSON;
                    case 3: return RECESS;
                    case 4: return QA;
                    case 5: return POST_CLASS;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<StageType> internalGetValueMap() {
                return internalValueMap;
            }
        }

    }

    public static final class StageSnapshot extends GeneratedMessageLite {
        private static final StageSnapshot DEFAULT_INSTANCE = new StageSnapshot(true);
        public static Parser<StageSnapshot> PARSER = new AbstractParser<StageSnapshot>() {
            public StageSnapshot parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StageSnapshot(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private java.util.List<UserDatasProto.StageProto> stages_;
        private int index_;
        private int total_;
        private long timestamp_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StageSnapshot(StageSnapshotBuilder builder) {
            super(builder);
        }

        private StageSnapshot(boolean noInit) {
        }

        private StageSnapshot(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                                stages_ = new java.util.ArrayList<UserDatasProto.StageProto>();
                                mutable_bitField0_ |= 1;
                            }
                            stages_.add(input.readMessage(UserDatasProto.StageProto.PARSER, extensionRegistry));
                            break;
                        }
                        case 16: {
                            bitField0_ |= 1;
                            index_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 2;
                            total_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 4;
                            timestamp_ = input.readInt64();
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
                if ((mutable_bitField0_ & 1) == 1) { stages_ = java.util.Collections.unmodifiableList(stages_); }
                makeExtensionsImmutable();
            }
        }

        public static StageSnapshot getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StageSnapshot getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StageSnapshot> getParserForType() {
            return PARSER;
        }

        public java.util.List<UserDatasProto.StageProto> getStagesList() { return stages_; }
        public int getStagesCount() { return stages_.size(); }
        public UserDatasProto.StageProto getStages(int index) { return stages_.get(index); }
        public boolean hasIndex() { return (bitField0_ & 1) == 1; }
        public int getIndex() { return index_; }
        public boolean hasTotal() { return (bitField0_ & 2) == 2; }
        public int getTotal() { return total_; }
        public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
        public long getTimestamp() { return timestamp_; }

        private void initFields() {
            stages_ = java.util.Collections.emptyList();
            index_ = 0;
            total_ = 0;
            timestamp_ = 0L;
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
            for (int i = 0; i < stages_.size(); i++) { output.writeMessage(1, stages_.get(i)); }
            if ((bitField0_ & 1) == 1) { output.writeInt32(2, index_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(3, total_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(4, timestamp_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < stages_.size(); i++) { size += CodedOutputStream.computeMessageSize(1, stages_.get(i)); }
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(2, index_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(3, total_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(4, timestamp_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StageSnapshot parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StageSnapshot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StageSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StageSnapshot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StageSnapshot parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageSnapshot parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StageSnapshot parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageSnapshot parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StageSnapshot parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StageSnapshotBuilder newBuilder() {
            return StageSnapshotBuilder.create();
        }

        public StageSnapshotBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StageSnapshotBuilder newBuilder(StageSnapshot prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StageSnapshotBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StageSnapshotBuilder newBuilderFrom(StageSnapshot prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StageSnapshotBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StageSnapshotBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StageSnapshotBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StageSnapshotBuilder extends GeneratedMessageLite.Builder<StageSnapshot, StageSnapshotBuilder> {
            private int bitField0_;
            private java.util.List<UserDatasProto.StageProto> stages_ = java.util.Collections.emptyList();
            private int index_;
            private int total_;
            private long timestamp_;

            private StageSnapshotBuilder() {
            }

            private static StageSnapshotBuilder create() {
                return new StageSnapshotBuilder();
            }

            public StageSnapshotBuilder clear() {
                super.clear();
                stages_ = java.util.Collections.emptyList();
                index_ = 0;
                total_ = 0;
                timestamp_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public StageSnapshotBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StageSnapshot getDefaultInstanceForType() {
                return StageSnapshot.getDefaultInstance();
            }

            public StageSnapshot build() {
                StageSnapshot result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StageSnapshot buildPartial() {
                StageSnapshot result = new StageSnapshot(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (stages_ != java.util.Collections.EMPTY_LIST) { stages_ = java.util.Collections.unmodifiableList(stages_); }
                result.stages_ = stages_;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.index_ = index_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.total_ = total_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StageSnapshotBuilder mergeFrom(StageSnapshot other) {
                if (other == StageSnapshot.getDefaultInstance()) {
                    return this;
                }
                if (!other.stages_.isEmpty()) { ensureStagesIsMutable(); stages_.addAll(other.stages_); }
                if (other.hasIndex()) { setIndex(other.getIndex()); }
                if (other.hasTotal()) { setTotal(other.getTotal()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StageSnapshotBuilder merge(StageSnapshot other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StageSnapshotBuilder mergeFromMessage(StageSnapshot other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StageSnapshot buildResult() {
                return build();
            }

            /** Same as build. */
            public StageSnapshot buildMessage() {
                return build();
            }

            /** Same as build. */
            public StageSnapshot buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StageSnapshot buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StageSnapshot buildPartialImpl() {
                return buildPartial();
            }

            public StageSnapshotBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StageSnapshot parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StageSnapshot) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureStagesIsMutable() {
                if (!(stages_ instanceof java.util.ArrayList)) {
                    stages_ = new java.util.ArrayList<UserDatasProto.StageProto>(stages_);
                }
            }
            public java.util.List<UserDatasProto.StageProto> getStagesList() { return java.util.Collections.unmodifiableList(stages_); }
            public int getStagesCount() { return stages_.size(); }
            public UserDatasProto.StageProto getStages(int index) { return stages_.get(index); }
            public StageSnapshotBuilder setStages(int index, UserDatasProto.StageProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureStagesIsMutable();
                stages_.set(index, value);
                return this;
            }
            public StageSnapshotBuilder addStages(UserDatasProto.StageProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureStagesIsMutable();
                stages_.add(value);
                return this;
            }
            public StageSnapshotBuilder addStages(int index, UserDatasProto.StageProto value) {
                ensureStagesIsMutable();
                stages_.add(index, value);
                return this;
            }
            public StageSnapshotBuilder addAllStages(Iterable<? extends UserDatasProto.StageProto> values) {
                ensureStagesIsMutable();
                for (UserDatasProto.StageProto v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    stages_.add(v);
                }
                return this;
            }
            public StageSnapshotBuilder clearStages() {
                stages_ = java.util.Collections.emptyList();
                return this;
            }
            public StageSnapshotBuilder addStages(UserDatasProto.StageProto.StageBuilder builderForValue) {
                ensureStagesIsMutable();
                stages_.add(builderForValue.build());
                return this;
            }
            public StageSnapshotBuilder addStages(int index, UserDatasProto.StageProto.StageBuilder builderForValue) {
                ensureStagesIsMutable();
                stages_.add(index, builderForValue.build());
                return this;
            }
            public StageSnapshotBuilder setStages(int index, UserDatasProto.StageProto.StageBuilder builderForValue) {
                ensureStagesIsMutable();
                stages_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasIndex() { return (bitField0_ & 1) == 1; }
            public int getIndex() { return index_; }
            public StageSnapshotBuilder setIndex(int value) {
                
                bitField0_ |= 1;
                index_ = value;
                return this;
            }
            public StageSnapshotBuilder clearIndex() {
                bitField0_ &= ~1;
                index_ = 0;
                return this;
            }
            public boolean hasTotal() { return (bitField0_ & 2) == 2; }
            public int getTotal() { return total_; }
            public StageSnapshotBuilder setTotal(int value) {
                
                bitField0_ |= 2;
                total_ = value;
                return this;
            }
            public StageSnapshotBuilder clearTotal() {
                bitField0_ &= ~2;
                total_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
            public long getTimestamp() { return timestamp_; }
            public StageSnapshotBuilder setTimestamp(long value) {
                
                bitField0_ |= 4;
                timestamp_ = value;
                return this;
            }
            public StageSnapshotBuilder clearTimestamp() {
                bitField0_ &= ~4;
                timestamp_ = 0L;
                return this;
            }
        }
    }

    public static final class StartReceiveProto extends GeneratedMessageLite {
        private static final StartReceiveProto DEFAULT_INSTANCE = new StartReceiveProto(true);
        public static Parser<StartReceiveProto> PARSER = new AbstractParser<StartReceiveProto>() {
            public StartReceiveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StartReceiveProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int mediaType_;
        private int userId_;
        private int targetUserId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StartReceiveProto(Builder builder) {
            super(builder);
        }

        private StartReceiveProto(boolean noInit) {
        }

        private StartReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static StartReceiveProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StartReceiveProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StartReceiveProto> getParserForType() {
            return PARSER;
        }

        public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
        public int getMediaType() { return mediaType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }
        public boolean hasTargetUserId() { return (bitField0_ & 4) == 4; }
        public int getTargetUserId() { return targetUserId_; }

        private void initFields() {
            mediaType_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, targetUserId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, targetUserId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StartReceiveProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartReceiveProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartReceiveProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StartReceiveProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StartReceiveProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartReceiveProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StartReceiveProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StartReceiveProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StartReceiveProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(StartReceiveProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(StartReceiveProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<StartReceiveProto, Builder> {
            private int bitField0_;
            private int mediaType_;
            private int userId_;
            private int targetUserId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                mediaType_ = 0;
                userId_ = 0;
                targetUserId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StartReceiveProto getDefaultInstanceForType() {
                return StartReceiveProto.getDefaultInstance();
            }

            public StartReceiveProto build() {
                StartReceiveProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StartReceiveProto buildPartial() {
                StartReceiveProto result = new StartReceiveProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.mediaType_ = mediaType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.targetUserId_ = targetUserId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(StartReceiveProto other) {
                if (other == StartReceiveProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMediaType()) { setMediaType(other.getMediaType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasTargetUserId()) { setTargetUserId(other.getTargetUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(StartReceiveProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(StartReceiveProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StartReceiveProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StartReceiveProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StartReceiveProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StartReceiveProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StartReceiveProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StartReceiveProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StartReceiveProto) e.getUnfinishedMessage();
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
            public Builder setMediaType(int value) {
                
                bitField0_ |= 1;
                mediaType_ = value;
                return this;
            }
            public Builder clearMediaType() {
                bitField0_ &= ~1;
                mediaType_ = 0;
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

    public static final class Status2 extends GeneratedMessageLite {
        private static final Status2 DEFAULT_INSTANCE = new Status2(true);
        public static Parser<Status2> PARSER = new AbstractParser<Status2>() {
            public Status2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Status2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean enabled_;
        private boolean visible_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto info_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private Status2(StatusBuilder builder) {
            super(builder);
        }

        private Status2(boolean noInit) {
        }

        private Status2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            enabled_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            visible_ = input.readBool();
                            break;
                        }
                        case 26: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = info_.toBuilder();
                            }
                            info_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(info_);
                                info_ = subBuilder.buildPartial();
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

        public static Status2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Status2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Status2> getParserForType() {
            return PARSER;
        }

        public boolean hasEnabled() { return (bitField0_ & 1) == 1; }
        public boolean getEnabled() { return enabled_; }
        public boolean hasVisible() { return (bitField0_ & 2) == 2; }
        public boolean getVisible() { return visible_; }
        public boolean hasInfo() { return (bitField0_ & 4) == 4; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto getInfo() { return info_; }

        private void initFields() {
            enabled_ = false;
            visible_ = false;
            info_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeBool(1, enabled_); }
            if ((bitField0_ & 2) == 2) { output.writeBool(2, visible_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, info_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBoolSize(1, enabled_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBoolSize(2, visible_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, info_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Status2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Status2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Status2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Status2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Status2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Status2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Status2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Status2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Status2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StatusBuilder newBuilder() {
            return StatusBuilder.create();
        }

        public StatusBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StatusBuilder newBuilder(Status2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public StatusBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static StatusBuilder newBuilderFrom(Status2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public StatusBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public StatusBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public StatusBuilder createBuilder() {
            return newBuilder();
        }

        public static final class StatusBuilder extends GeneratedMessageLite.Builder<Status2, StatusBuilder> {
            private int bitField0_;
            private boolean enabled_;
            private boolean visible_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto info_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.getDefaultInstance();

            private StatusBuilder() {
            }

            private static StatusBuilder create() {
                return new StatusBuilder();
            }

            public StatusBuilder clear() {
                super.clear();
                enabled_ = false;
                visible_ = false;
                info_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public StatusBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Status2 getDefaultInstanceForType() {
                return Status2.getDefaultInstance();
            }

            public Status2 build() {
                Status2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Status2 buildPartial() {
                Status2 result = new Status2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.enabled_ = enabled_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.visible_ = visible_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.info_ = info_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StatusBuilder mergeFrom(Status2 other) {
                if (other == Status2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEnabled()) { setEnabled(other.getEnabled()); }
                if (other.hasVisible()) { setVisible(other.getVisible()); }
                if (other.hasInfo()) { mergeInfo(other.getInfo()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public StatusBuilder merge(Status2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public StatusBuilder mergeFromMessage(Status2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Status2 buildResult() {
                return build();
            }

            /** Same as build. */
            public Status2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public Status2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Status2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Status2 buildPartialImpl() {
                return buildPartial();
            }

            public StatusBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Status2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Status2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasEnabled() { return (bitField0_ & 1) == 1; }
            public boolean getEnabled() { return enabled_; }
            public StatusBuilder setEnabled(boolean value) {
                
                bitField0_ |= 1;
                enabled_ = value;
                return this;
            }
            public StatusBuilder clearEnabled() {
                bitField0_ &= ~1;
                enabled_ = false;
                return this;
            }
            public boolean hasVisible() { return (bitField0_ & 2) == 2; }
            public boolean getVisible() { return visible_; }
            public StatusBuilder setVisible(boolean value) {
                
                bitField0_ |= 2;
                visible_ = value;
                return this;
            }
            public StatusBuilder clearVisible() {
                bitField0_ &= ~2;
                visible_ = false;
                return this;
            }
            public boolean hasInfo() { return (bitField0_ & 4) == 4; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto getInfo() { return info_; }
            public StatusBuilder setInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                info_ = value;
                return this;
            }
            public StatusBuilder clearInfo() {
                bitField0_ &= ~4;
                info_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.getDefaultInstance();
                return this;
            }
            public StatusBuilder setInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.Builder builderForValue) {
                info_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public StatusBuilder mergeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.Builder builderForValue) {
                return mergeInfo(builderForValue.build());
            }
            public StatusBuilder mergeInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto value) {
                if ((bitField0_ & 4) == 4 && info_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.getDefaultInstance()) {
                    info_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.StreamInfoProto.newBuilder(info_).mergeFrom(value).buildPartial();
                } else {
                    info_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
        }
    }

    public static final class StatusInfo extends GeneratedMessageLite {
        private static final StatusInfo DEFAULT_INSTANCE = new StatusInfo(true);
        public static Parser<StatusInfo> PARSER = new AbstractParser<StatusInfo>() {
            public StatusInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StatusInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int sessionId_;
        private int roomCount_;
        private boolean muted_;
        private long startTime_;
        private boolean handRaised_;
        private long endTime_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto userInfo_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StatusInfo(Builder builder) {
            super(builder);
        }

        private StatusInfo(boolean noInit) {
        }

        private StatusInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            sessionId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            roomCount_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            muted_ = input.readBool();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            handRaised_ = input.readBool();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 32;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 58: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.BizProtoBuilder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = userInfo_.toBuilder();
                            }
                            userInfo_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userInfo_);
                                userInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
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

        public static StatusInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StatusInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StatusInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasSessionId() { return (bitField0_ & 1) == 1; }
        public int getSessionId() { return sessionId_; }
        public boolean hasRoomCount() { return (bitField0_ & 2) == 2; }
        public int getRoomCount() { return roomCount_; }
        public boolean hasMuted() { return (bitField0_ & 4) == 4; }
        public boolean getMuted() { return muted_; }
        public boolean hasStartTime() { return (bitField0_ & 8) == 8; }
        public long getStartTime() { return startTime_; }
        public boolean hasHandRaised() { return (bitField0_ & 16) == 16; }
        public boolean getHandRaised() { return handRaised_; }
        public boolean hasEndTime() { return (bitField0_ & 32) == 32; }
        public long getEndTime() { return endTime_; }
        public boolean hasUserInfo() { return (bitField0_ & 64) == 64; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto getUserInfo() { return userInfo_; }

        private void initFields() {
            sessionId_ = 0;
            roomCount_ = 0;
            muted_ = false;
            startTime_ = 0L;
            handRaised_ = false;
            endTime_ = 0L;
            userInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, sessionId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, roomCount_); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, muted_); }
            if ((bitField0_ & 8) == 8) { output.writeInt64(4, startTime_); }
            if ((bitField0_ & 16) == 16) { output.writeBool(5, handRaised_); }
            if ((bitField0_ & 32) == 32) { output.writeInt64(6, endTime_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(7, userInfo_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, sessionId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, roomCount_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, muted_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt64Size(4, startTime_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeBoolSize(5, handRaised_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt64Size(6, endTime_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(7, userInfo_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StatusInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StatusInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StatusInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatusInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StatusInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StatusInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StatusInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StatusInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(StatusInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(StatusInfo prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<StatusInfo, Builder> {
            private int bitField0_;
            private int sessionId_;
            private int roomCount_;
            private boolean muted_;
            private long startTime_;
            private boolean handRaised_;
            private long endTime_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto userInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                sessionId_ = 0;
                roomCount_ = 0;
                muted_ = false;
                startTime_ = 0L;
                handRaised_ = false;
                endTime_ = 0L;
                userInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StatusInfo getDefaultInstanceForType() {
                return StatusInfo.getDefaultInstance();
            }

            public StatusInfo build() {
                StatusInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StatusInfo buildPartial() {
                StatusInfo result = new StatusInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.sessionId_ = sessionId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.roomCount_ = roomCount_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.muted_ = muted_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.startTime_ = startTime_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.handRaised_ = handRaised_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.endTime_ = endTime_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.userInfo_ = userInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(StatusInfo other) {
                if (other == StatusInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSessionId()) { setSessionId(other.getSessionId()); }
                if (other.hasRoomCount()) { setRoomCount(other.getRoomCount()); }
                if (other.hasMuted()) { setMuted(other.getMuted()); }
                if (other.hasStartTime()) { setStartTime(other.getStartTime()); }
                if (other.hasHandRaised()) { setHandRaised(other.getHandRaised()); }
                if (other.hasEndTime()) { setEndTime(other.getEndTime()); }
                if (other.hasUserInfo()) { mergeUserInfo(other.getUserInfo()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(StatusInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(StatusInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StatusInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public StatusInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public StatusInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StatusInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StatusInfo buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StatusInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StatusInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasSessionId() { return (bitField0_ & 1) == 1; }
            public int getSessionId() { return sessionId_; }
            public Builder setSessionId(int value) {
                
                bitField0_ |= 1;
                sessionId_ = value;
                return this;
            }
            public Builder clearSessionId() {
                bitField0_ &= ~1;
                sessionId_ = 0;
                return this;
            }
            public boolean hasRoomCount() { return (bitField0_ & 2) == 2; }
            public int getRoomCount() { return roomCount_; }
            public Builder setRoomCount(int value) {
                
                bitField0_ |= 2;
                roomCount_ = value;
                return this;
            }
            public Builder clearRoomCount() {
                bitField0_ &= ~2;
                roomCount_ = 0;
                return this;
            }
            public boolean hasMuted() { return (bitField0_ & 4) == 4; }
            public boolean getMuted() { return muted_; }
            public Builder setMuted(boolean value) {
                
                bitField0_ |= 4;
                muted_ = value;
                return this;
            }
            public Builder clearMuted() {
                bitField0_ &= ~4;
                muted_ = false;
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
            public boolean hasHandRaised() { return (bitField0_ & 16) == 16; }
            public boolean getHandRaised() { return handRaised_; }
            public Builder setHandRaised(boolean value) {
                
                bitField0_ |= 16;
                handRaised_ = value;
                return this;
            }
            public Builder clearHandRaised() {
                bitField0_ &= ~16;
                handRaised_ = false;
                return this;
            }
            public boolean hasEndTime() { return (bitField0_ & 32) == 32; }
            public long getEndTime() { return endTime_; }
            public Builder setEndTime(long value) {
                
                bitField0_ |= 32;
                endTime_ = value;
                return this;
            }
            public Builder clearEndTime() {
                bitField0_ &= ~32;
                endTime_ = 0L;
                return this;
            }
            public boolean hasUserInfo() { return (bitField0_ & 64) == 64; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto getUserInfo() { return userInfo_; }
            public Builder setUserInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                userInfo_ = value;
                return this;
            }
            public Builder clearUserInfo() {
                bitField0_ &= ~64;
                userInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.getDefaultInstance();
                return this;
            }
            public Builder setUserInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.BizProtoBuilder builderForValue) {
                userInfo_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public Builder mergeUserInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.BizProtoBuilder builderForValue) {
                return mergeUserInfo(builderForValue.build());
            }
            public Builder mergeUserInfo(com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto value) {
                if ((bitField0_ & 64) == 64 && userInfo_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.getDefaultInstance()) {
                    userInfo_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.BizProto.newBuilder(userInfo_).mergeFrom(value).buildPartial();
                } else {
                    userInfo_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
        }
    }

    public static final class StopReceiveProto extends GeneratedMessageLite {
        private static final StopReceiveProto DEFAULT_INSTANCE = new StopReceiveProto(true);
        public static Parser<StopReceiveProto> PARSER = new AbstractParser<StopReceiveProto>() {
            public StopReceiveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StopReceiveProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int mediaType_;
        private int userId_;
        private int targetUserId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private StopReceiveProto(Builder builder) {
            super(builder);
        }

        private StopReceiveProto(boolean noInit) {
        }

        private StopReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static StopReceiveProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public StopReceiveProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<StopReceiveProto> getParserForType() {
            return PARSER;
        }

        public boolean hasMediaType() { return (bitField0_ & 1) == 1; }
        public int getMediaType() { return mediaType_; }
        public boolean hasUserId() { return (bitField0_ & 2) == 2; }
        public int getUserId() { return userId_; }
        public boolean hasTargetUserId() { return (bitField0_ & 4) == 4; }
        public int getTargetUserId() { return targetUserId_; }

        private void initFields() {
            mediaType_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, userId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, targetUserId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, mediaType_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, userId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, targetUserId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static StopReceiveProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StopReceiveProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StopReceiveProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StopReceiveProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StopReceiveProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StopReceiveProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static StopReceiveProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static StopReceiveProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StopReceiveProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(StopReceiveProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(StopReceiveProto prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<StopReceiveProto, Builder> {
            private int bitField0_;
            private int mediaType_;
            private int userId_;
            private int targetUserId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                mediaType_ = 0;
                userId_ = 0;
                targetUserId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public StopReceiveProto getDefaultInstanceForType() {
                return StopReceiveProto.getDefaultInstance();
            }

            public StopReceiveProto build() {
                StopReceiveProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public StopReceiveProto buildPartial() {
                StopReceiveProto result = new StopReceiveProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.mediaType_ = mediaType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.userId_ = userId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.targetUserId_ = targetUserId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(StopReceiveProto other) {
                if (other == StopReceiveProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMediaType()) { setMediaType(other.getMediaType()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                if (other.hasTargetUserId()) { setTargetUserId(other.getTargetUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(StopReceiveProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(StopReceiveProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public StopReceiveProto buildResult() {
                return build();
            }

            /** Same as build. */
            public StopReceiveProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public StopReceiveProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public StopReceiveProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public StopReceiveProto buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                StopReceiveProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StopReceiveProto) e.getUnfinishedMessage();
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
            public Builder setMediaType(int value) {
                
                bitField0_ |= 1;
                mediaType_ = value;
                return this;
            }
            public Builder clearMediaType() {
                bitField0_ &= ~1;
                mediaType_ = 0;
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

    public static final class SyncInfo extends GeneratedMessageLite {
        private static final SyncInfo DEFAULT_INSTANCE = new SyncInfo(true);
        public static Parser<SyncInfo> PARSER = new AbstractParser<SyncInfo>() {
            public SyncInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SyncInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long time_;
        private int code_;
        private long offset_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private SyncInfo(Builder builder) {
            super(builder);
        }

        private SyncInfo(boolean noInit) {
        }

        private SyncInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            time_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            code_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            offset_ = input.readInt64();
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

        public static SyncInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public SyncInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<SyncInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasTime() { return (bitField0_ & 1) == 1; }
        public long getTime() { return time_; }
        public boolean hasCode() { return (bitField0_ & 2) == 2; }
        public int getCode() { return code_; }
        public boolean hasOffset() { return (bitField0_ & 4) == 4; }
        public long getOffset() { return offset_; }

        private void initFields() {
            time_ = 0L;
            code_ = 0;
            offset_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, time_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, code_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, offset_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, time_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, code_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, offset_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static SyncInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SyncInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SyncInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SyncInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SyncInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SyncInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static SyncInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static SyncInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SyncInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SyncInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(SyncInfo prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<SyncInfo, Builder> {
            private int bitField0_;
            private long time_;
            private int code_;
            private long offset_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                time_ = 0L;
                code_ = 0;
                offset_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SyncInfo getDefaultInstanceForType() {
                return SyncInfo.getDefaultInstance();
            }

            public SyncInfo build() {
                SyncInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SyncInfo buildPartial() {
                SyncInfo result = new SyncInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.time_ = time_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.code_ = code_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.offset_ = offset_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(SyncInfo other) {
                if (other == SyncInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTime()) { setTime(other.getTime()); }
                if (other.hasCode()) { setCode(other.getCode()); }
                if (other.hasOffset()) { setOffset(other.getOffset()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(SyncInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(SyncInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public SyncInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public SyncInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public SyncInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public SyncInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public SyncInfo buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                SyncInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SyncInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasTime() { return (bitField0_ & 1) == 1; }
            public long getTime() { return time_; }
            public Builder setTime(long value) {
                
                bitField0_ |= 1;
                time_ = value;
                return this;
            }
            public Builder clearTime() {
                bitField0_ &= ~1;
                time_ = 0L;
                return this;
            }
            public boolean hasCode() { return (bitField0_ & 2) == 2; }
            public int getCode() { return code_; }
            public Builder setCode(int value) {
                
                bitField0_ |= 2;
                code_ = value;
                return this;
            }
            public Builder clearCode() {
                bitField0_ &= ~2;
                code_ = 0;
                return this;
            }
            public boolean hasOffset() { return (bitField0_ & 4) == 4; }
            public long getOffset() { return offset_; }
            public Builder setOffset(long value) {
                
                bitField0_ |= 4;
                offset_ = value;
                return this;
            }
            public Builder clearOffset() {
                bitField0_ &= ~4;
                offset_ = 0L;
                return this;
            }
        }
    }

    public static final class ThreeValueData extends GeneratedMessageLite {
        private static final ThreeValueData DEFAULT_INSTANCE = new ThreeValueData(true);
        public static Parser<ThreeValueData> PARSER = new AbstractParser<ThreeValueData>() {
            public ThreeValueData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ThreeValueData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int questionId_;
        private int keynotePageId_;
        private long quizId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ThreeValueData(ThreeValueDataBuilder builder) {
            super(builder);
        }

        private ThreeValueData(boolean noInit) {
        }

        private ThreeValueData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            questionId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            keynotePageId_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            quizId_ = input.readInt64();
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

        public static ThreeValueData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public ThreeValueData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ThreeValueData> getParserForType() {
            return PARSER;
        }

        public boolean hasQuestionId() { return (bitField0_ & 1) == 1; }
        public int getQuestionId() { return questionId_; }
        public boolean hasKeynotePageId() { return (bitField0_ & 2) == 2; }
        public int getKeynotePageId() { return keynotePageId_; }
        public boolean hasQuizId() { return (bitField0_ & 4) == 4; }
        public long getQuizId() { return quizId_; }

        private void initFields() {
            questionId_ = 0;
            keynotePageId_ = 0;
            quizId_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, questionId_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, keynotePageId_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, quizId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, questionId_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, keynotePageId_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, quizId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ThreeValueData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ThreeValueData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ThreeValueData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ThreeValueData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ThreeValueData parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ThreeValueData parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static ThreeValueData parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ThreeValueData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ThreeValueData parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ThreeValueDataBuilder newBuilder() {
            return ThreeValueDataBuilder.create();
        }

        public ThreeValueDataBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ThreeValueDataBuilder newBuilder(ThreeValueData prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ThreeValueDataBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static ThreeValueDataBuilder newBuilderFrom(ThreeValueData prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public ThreeValueDataBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public ThreeValueDataBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public ThreeValueDataBuilder createBuilder() {
            return newBuilder();
        }

        public static final class ThreeValueDataBuilder extends GeneratedMessageLite.Builder<ThreeValueData, ThreeValueDataBuilder> {
            private int bitField0_;
            private int questionId_;
            private int keynotePageId_;
            private long quizId_;

            private ThreeValueDataBuilder() {
            }

            private static ThreeValueDataBuilder create() {
                return new ThreeValueDataBuilder();
            }

            public ThreeValueDataBuilder clear() {
                super.clear();
                questionId_ = 0;
                keynotePageId_ = 0;
                quizId_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public ThreeValueDataBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ThreeValueData getDefaultInstanceForType() {
                return ThreeValueData.getDefaultInstance();
            }

            public ThreeValueData build() {
                ThreeValueData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ThreeValueData buildPartial() {
                ThreeValueData result = new ThreeValueData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.questionId_ = questionId_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.keynotePageId_ = keynotePageId_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.quizId_ = quizId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ThreeValueDataBuilder mergeFrom(ThreeValueData other) {
                if (other == ThreeValueData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasQuestionId()) { setQuestionId(other.getQuestionId()); }
                if (other.hasKeynotePageId()) { setKeynotePageId(other.getKeynotePageId()); }
                if (other.hasQuizId()) { setQuizId(other.getQuizId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public ThreeValueDataBuilder merge(ThreeValueData other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public ThreeValueDataBuilder mergeFromMessage(ThreeValueData other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public ThreeValueData buildResult() {
                return build();
            }

            /** Same as build. */
            public ThreeValueData buildMessage() {
                return build();
            }

            /** Same as build. */
            public ThreeValueData buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public ThreeValueData buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public ThreeValueData buildPartialImpl() {
                return buildPartial();
            }

            public ThreeValueDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ThreeValueData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ThreeValueData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasQuestionId() { return (bitField0_ & 1) == 1; }
            public int getQuestionId() { return questionId_; }
            public ThreeValueDataBuilder setQuestionId(int value) {
                
                bitField0_ |= 1;
                questionId_ = value;
                return this;
            }
            public ThreeValueDataBuilder clearQuestionId() {
                bitField0_ &= ~1;
                questionId_ = 0;
                return this;
            }
            public boolean hasKeynotePageId() { return (bitField0_ & 2) == 2; }
            public int getKeynotePageId() { return keynotePageId_; }
            public ThreeValueDataBuilder setKeynotePageId(int value) {
                
                bitField0_ |= 2;
                keynotePageId_ = value;
                return this;
            }
            public ThreeValueDataBuilder clearKeynotePageId() {
                bitField0_ &= ~2;
                keynotePageId_ = 0;
                return this;
            }
            public boolean hasQuizId() { return (bitField0_ & 4) == 4; }
            public long getQuizId() { return quizId_; }
            public ThreeValueDataBuilder setQuizId(long value) {
                
                bitField0_ |= 4;
                quizId_ = value;
                return this;
            }
            public ThreeValueDataBuilder clearQuizId() {
                bitField0_ &= ~4;
                quizId_ = 0L;
                return this;
            }
        }
    }

    public static final class TimeSpan extends GeneratedMessageLite {
        private static final TimeSpan DEFAULT_INSTANCE = new TimeSpan(true);
        public static Parser<TimeSpan> PARSER = new AbstractParser<TimeSpan>() {
            public TimeSpan parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TimeSpan(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long duration_;
        private long offset_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private TimeSpan(TimeSpanBuilder builder) {
            super(builder);
        }

        private TimeSpan(boolean noInit) {
        }

        private TimeSpan(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            duration_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            offset_ = input.readInt64();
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

        public static TimeSpan getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TimeSpan getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TimeSpan> getParserForType() {
            return PARSER;
        }

        public boolean hasDuration() { return (bitField0_ & 1) == 1; }
        public long getDuration() { return duration_; }
        public boolean hasOffset() { return (bitField0_ & 2) == 2; }
        public long getOffset() { return offset_; }

        private void initFields() {
            duration_ = 0L;
            offset_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, duration_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, offset_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, duration_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, offset_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeSpan parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeSpan parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeSpan parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeSpan parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeSpan parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeSpan parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static TimeSpan parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeSpan parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TimeSpan parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeSpanBuilder newBuilder() {
            return TimeSpanBuilder.create();
        }

        public TimeSpanBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TimeSpanBuilder newBuilder(TimeSpan prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TimeSpanBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TimeSpanBuilder newBuilderFrom(TimeSpan prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TimeSpanBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TimeSpanBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TimeSpanBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TimeSpanBuilder extends GeneratedMessageLite.Builder<TimeSpan, TimeSpanBuilder> {
            private int bitField0_;
            private long duration_;
            private long offset_;

            private TimeSpanBuilder() {
            }

            private static TimeSpanBuilder create() {
                return new TimeSpanBuilder();
            }

            public TimeSpanBuilder clear() {
                super.clear();
                duration_ = 0L;
                offset_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public TimeSpanBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TimeSpan getDefaultInstanceForType() {
                return TimeSpan.getDefaultInstance();
            }

            public TimeSpan build() {
                TimeSpan result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TimeSpan buildPartial() {
                TimeSpan result = new TimeSpan(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.duration_ = duration_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.offset_ = offset_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TimeSpanBuilder mergeFrom(TimeSpan other) {
                if (other == TimeSpan.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDuration()) { setDuration(other.getDuration()); }
                if (other.hasOffset()) { setOffset(other.getOffset()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TimeSpanBuilder merge(TimeSpan other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TimeSpanBuilder mergeFromMessage(TimeSpan other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public TimeSpan buildResult() {
                return build();
            }

            /** Same as build. */
            public TimeSpan buildMessage() {
                return build();
            }

            /** Same as build. */
            public TimeSpan buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public TimeSpan buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public TimeSpan buildPartialImpl() {
                return buildPartial();
            }

            public TimeSpanBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TimeSpan parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeSpan) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasDuration() { return (bitField0_ & 1) == 1; }
            public long getDuration() { return duration_; }
            public TimeSpanBuilder setDuration(long value) {
                
                bitField0_ |= 1;
                duration_ = value;
                return this;
            }
            public TimeSpanBuilder clearDuration() {
                bitField0_ &= ~1;
                duration_ = 0L;
                return this;
            }
            public boolean hasOffset() { return (bitField0_ & 2) == 2; }
            public long getOffset() { return offset_; }
            public TimeSpanBuilder setOffset(long value) {
                
                bitField0_ |= 2;
                offset_ = value;
                return this;
            }
            public TimeSpanBuilder clearOffset() {
                bitField0_ &= ~2;
                offset_ = 0L;
                return this;
            }
        }
    }

    public static final class TimeValue extends GeneratedMessageLite {
        private static final TimeValue DEFAULT_INSTANCE = new TimeValue(true);
        public static Parser<TimeValue> PARSER = new AbstractParser<TimeValue>() {
            public TimeValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TimeValue(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long time_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private TimeValue(TimeValueBuilder builder) {
            super(builder);
        }

        private TimeValue(boolean noInit) {
        }

        private TimeValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            time_ = input.readInt64();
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

        public static TimeValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TimeValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TimeValue> getParserForType() {
            return PARSER;
        }

        public boolean hasTime() { return (bitField0_ & 1) == 1; }
        public long getTime() { return time_; }

        private void initFields() {
            time_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt64(1, time_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(1, time_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeValue parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeValue parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static TimeValue parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeValue parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TimeValue parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeValueBuilder newBuilder() {
            return TimeValueBuilder.create();
        }

        public TimeValueBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TimeValueBuilder newBuilder(TimeValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TimeValueBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TimeValueBuilder newBuilderFrom(TimeValue prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TimeValueBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TimeValueBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TimeValueBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TimeValueBuilder extends GeneratedMessageLite.Builder<TimeValue, TimeValueBuilder> {
            private int bitField0_;
            private long time_;

            private TimeValueBuilder() {
            }

            private static TimeValueBuilder create() {
                return new TimeValueBuilder();
            }

            public TimeValueBuilder clear() {
                super.clear();
                time_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public TimeValueBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TimeValue getDefaultInstanceForType() {
                return TimeValue.getDefaultInstance();
            }

            public TimeValue build() {
                TimeValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TimeValue buildPartial() {
                TimeValue result = new TimeValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.time_ = time_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TimeValueBuilder mergeFrom(TimeValue other) {
                if (other == TimeValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTime()) { setTime(other.getTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TimeValueBuilder merge(TimeValue other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TimeValueBuilder mergeFromMessage(TimeValue other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public TimeValue buildResult() {
                return build();
            }

            /** Same as build. */
            public TimeValue buildMessage() {
                return build();
            }

            /** Same as build. */
            public TimeValue buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public TimeValue buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public TimeValue buildPartialImpl() {
                return buildPartial();
            }

            public TimeValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TimeValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasTime() { return (bitField0_ & 1) == 1; }
            public long getTime() { return time_; }
            public TimeValueBuilder setTime(long value) {
                
                bitField0_ |= 1;
                time_ = value;
                return this;
            }
            public TimeValueBuilder clearTime() {
                bitField0_ &= ~1;
                time_ = 0L;
                return this;
            }
        }
    }

    public static final class TimedText extends GeneratedMessageLite {
        private static final TimedText DEFAULT_INSTANCE = new TimedText(true);
        public static Parser<TimedText> PARSER = new AbstractParser<TimedText>() {
            public TimedText parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TimedText(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int intValue_;
        private long longValue_;
        private Object text_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private TimedText(TimedTextBuilder builder) {
            super(builder);
        }

        private TimedText(boolean noInit) {
        }

        private TimedText(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            intValue_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            longValue_ = input.readInt64();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 4;
                            text_ = input.readBytes();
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

        public static TimedText getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TimedText getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TimedText> getParserForType() {
            return PARSER;
        }

        public boolean hasIntValue() { return (bitField0_ & 1) == 1; }
        public int getIntValue() { return intValue_; }
        public boolean hasLongValue() { return (bitField0_ & 2) == 2; }
        public long getLongValue() { return longValue_; }
        public boolean hasText() { return (bitField0_ & 4) == 4; }
        public String getText() {
            Object ref = text_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                text_ = s;
            }
            return s;
        }
        public ByteString getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                text_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            intValue_ = 0;
            longValue_ = 0L;
            text_ = "";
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, intValue_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, longValue_); }
            if ((bitField0_ & 4) == 4) { output.writeBytes(3, getTextBytes()); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, intValue_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, longValue_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBytesSize(3, getTextBytes()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static TimedText parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimedText parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimedText parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimedText parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimedText parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimedText parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static TimedText parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimedText parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TimedText parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static TimedTextBuilder newBuilder() {
            return TimedTextBuilder.create();
        }

        public TimedTextBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TimedTextBuilder newBuilder(TimedText prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TimedTextBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static TimedTextBuilder newBuilderFrom(TimedText prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public TimedTextBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public TimedTextBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public TimedTextBuilder createBuilder() {
            return newBuilder();
        }

        public static final class TimedTextBuilder extends GeneratedMessageLite.Builder<TimedText, TimedTextBuilder> {
            private int bitField0_;
            private int intValue_;
            private long longValue_;
            private Object text_ = "";

            private TimedTextBuilder() {
            }

            private static TimedTextBuilder create() {
                return new TimedTextBuilder();
            }

            public TimedTextBuilder clear() {
                super.clear();
                intValue_ = 0;
                longValue_ = 0L;
                text_ = "";
                bitField0_ = 0;
                return this;
            }

            public TimedTextBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TimedText getDefaultInstanceForType() {
                return TimedText.getDefaultInstance();
            }

            public TimedText build() {
                TimedText result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TimedText buildPartial() {
                TimedText result = new TimedText(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.intValue_ = intValue_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.longValue_ = longValue_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.text_ = text_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public TimedTextBuilder mergeFrom(TimedText other) {
                if (other == TimedText.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIntValue()) { setIntValue(other.getIntValue()); }
                if (other.hasLongValue()) { setLongValue(other.getLongValue()); }
                if (other.hasText()) { bitField0_ |= 4; text_ = other.text_; }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public TimedTextBuilder merge(TimedText other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public TimedTextBuilder mergeFromMessage(TimedText other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public TimedText buildResult() {
                return build();
            }

            /** Same as build. */
            public TimedText buildMessage() {
                return build();
            }

            /** Same as build. */
            public TimedText buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public TimedText buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public TimedText buildPartialImpl() {
                return buildPartial();
            }

            public TimedTextBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TimedText parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimedText) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasIntValue() { return (bitField0_ & 1) == 1; }
            public int getIntValue() { return intValue_; }
            public TimedTextBuilder setIntValue(int value) {
                
                bitField0_ |= 1;
                intValue_ = value;
                return this;
            }
            public TimedTextBuilder clearIntValue() {
                bitField0_ &= ~1;
                intValue_ = 0;
                return this;
            }
            public boolean hasLongValue() { return (bitField0_ & 2) == 2; }
            public long getLongValue() { return longValue_; }
            public TimedTextBuilder setLongValue(long value) {
                
                bitField0_ |= 2;
                longValue_ = value;
                return this;
            }
            public TimedTextBuilder clearLongValue() {
                bitField0_ &= ~2;
                longValue_ = 0L;
                return this;
            }
            public boolean hasText() { return (bitField0_ & 4) == 4; }
            public String getText() {
                Object ref = text_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        text_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getTextBytes() {
                Object ref = text_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    text_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public TimedTextBuilder setTextBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                text_ = value;
                return this;
            }
            public TimedTextBuilder setText(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                text_ = value;
                return this;
            }
            public TimedTextBuilder clearText() {
                bitField0_ &= ~4;
                text_ = "";
                return this;
            }
        }
    }

    public static final class UserData extends GeneratedMessageLite {
        private static final UserData DEFAULT_INSTANCE = new UserData(true);
        public static Parser<UserData> PARSER = new AbstractParser<UserData>() {
            public UserData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int id_;
        private int type_;
        private Object name_;
        private java.util.List<UserDatasProto.UserDataExtra> extras_;
        private java.util.List<UserDatasProto.UserData> children_;
        private Object imageId_;
        private int keypointId_;
        private int questionRole_;
        private int questionId_;
        private Object resourceId_;
        private boolean belongToQuiz_;
        private int quizType_;
        private int questionType_;
        private int optionCount_;
        private int appId_;
        private int appVersion_;
        private Object appConfigId_;
        private Object appUrl_;
        private Object appConfigUrl_;
        private Object speakingText_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserData(UserDataBuilder builder) {
            super(builder);
        }

        private UserData(boolean noInit) {
        }

        private UserData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            id_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            type_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 4;
                            name_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            if ((mutable_bitField0_ & 8) != 8) {
                                extras_ = new java.util.ArrayList<UserDatasProto.UserDataExtra>();
                                mutable_bitField0_ |= 8;
                            }
                            extras_.add(input.readMessage(UserDatasProto.UserDataExtra.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 16) != 16) {
                                children_ = new java.util.ArrayList<UserDatasProto.UserData>();
                                mutable_bitField0_ |= 16;
                            }
                            children_.add(input.readMessage(UserDatasProto.UserData.PARSER, extensionRegistry));
                            break;
                        }
                        case 50: {
                            bitField0_ |= 8;
                            imageId_ = input.readBytes();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 16;
                            keypointId_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 32;
                            questionRole_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 64;
                            questionId_ = input.readInt32();
                            break;
                        }
                        case 82: {
                            bitField0_ |= 128;
                            resourceId_ = input.readBytes();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 256;
                            belongToQuiz_ = input.readBool();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 512;
                            quizType_ = input.readInt32();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 1024;
                            questionType_ = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 2048;
                            optionCount_ = input.readInt32();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 4096;
                            appId_ = input.readInt32();
                            break;
                        }
                        case 128: {
                            bitField0_ |= 8192;
                            appVersion_ = input.readInt32();
                            break;
                        }
                        case 138: {
                            bitField0_ |= 16384;
                            appConfigId_ = input.readBytes();
                            break;
                        }
                        case 146: {
                            bitField0_ |= 32768;
                            appUrl_ = input.readBytes();
                            break;
                        }
                        case 154: {
                            bitField0_ |= 65536;
                            appConfigUrl_ = input.readBytes();
                            break;
                        }
                        case 162: {
                            bitField0_ |= 131072;
                            speakingText_ = input.readBytes();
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
                if ((mutable_bitField0_ & 8) == 8) { extras_ = java.util.Collections.unmodifiableList(extras_); }
                if ((mutable_bitField0_ & 16) == 16) { children_ = java.util.Collections.unmodifiableList(children_); }
                makeExtensionsImmutable();
            }
        }

        public static UserData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserData> getParserForType() {
            return PARSER;
        }

        public boolean hasId() { return (bitField0_ & 1) == 1; }
        public int getId() { return id_; }
        public boolean hasType() { return (bitField0_ & 2) == 2; }
        public int getType() { return type_; }
        public boolean hasName() { return (bitField0_ & 4) == 4; }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public java.util.List<UserDatasProto.UserDataExtra> getExtrasList() { return extras_; }
        public int getExtrasCount() { return extras_.size(); }
        public UserDatasProto.UserDataExtra getExtras(int index) { return extras_.get(index); }
        public java.util.List<UserDatasProto.UserData> getChildrenList() { return children_; }
        public int getChildrenCount() { return children_.size(); }
        public UserDatasProto.UserData getChildren(int index) { return children_.get(index); }
        public boolean hasImageId() { return (bitField0_ & 8) == 8; }
        public String getImageId() {
            Object ref = imageId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                imageId_ = s;
            }
            return s;
        }
        public ByteString getImageIdBytes() {
            Object ref = imageId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                imageId_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasKeypointId() { return (bitField0_ & 16) == 16; }
        public int getKeypointId() { return keypointId_; }
        public boolean hasQuestionRole() { return (bitField0_ & 32) == 32; }
        public int getQuestionRole() { return questionRole_; }
        public boolean hasQuestionId() { return (bitField0_ & 64) == 64; }
        public int getQuestionId() { return questionId_; }
        public boolean hasResourceId() { return (bitField0_ & 128) == 128; }
        public String getResourceId() {
            Object ref = resourceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                resourceId_ = s;
            }
            return s;
        }
        public ByteString getResourceIdBytes() {
            Object ref = resourceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                resourceId_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasBelongToQuiz() { return (bitField0_ & 256) == 256; }
        public boolean getBelongToQuiz() { return belongToQuiz_; }
        public boolean hasQuizType() { return (bitField0_ & 512) == 512; }
        public int getQuizType() { return quizType_; }
        public boolean hasQuestionType() { return (bitField0_ & 1024) == 1024; }
        public int getQuestionType() { return questionType_; }
        public boolean hasOptionCount() { return (bitField0_ & 2048) == 2048; }
        public int getOptionCount() { return optionCount_; }
        public boolean hasAppId() { return (bitField0_ & 4096) == 4096; }
        public int getAppId() { return appId_; }
        public boolean hasAppVersion() { return (bitField0_ & 8192) == 8192; }
        public int getAppVersion() { return appVersion_; }
        public boolean hasAppConfigId() { return (bitField0_ & 16384) == 16384; }
        public String getAppConfigId() {
            Object ref = appConfigId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appConfigId_ = s;
            }
            return s;
        }
        public ByteString getAppConfigIdBytes() {
            Object ref = appConfigId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appConfigId_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasAppUrl() { return (bitField0_ & 32768) == 32768; }
        public String getAppUrl() {
            Object ref = appUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appUrl_ = s;
            }
            return s;
        }
        public ByteString getAppUrlBytes() {
            Object ref = appUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasAppConfigUrl() { return (bitField0_ & 65536) == 65536; }
        public String getAppConfigUrl() {
            Object ref = appConfigUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appConfigUrl_ = s;
            }
            return s;
        }
        public ByteString getAppConfigUrlBytes() {
            Object ref = appConfigUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appConfigUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasSpeakingText() { return (bitField0_ & 131072) == 131072; }
        public String getSpeakingText() {
            Object ref = speakingText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                speakingText_ = s;
            }
            return s;
        }
        public ByteString getSpeakingTextBytes() {
            Object ref = speakingText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                speakingText_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            id_ = 0;
            type_ = 0;
            name_ = "";
            extras_ = java.util.Collections.emptyList();
            children_ = java.util.Collections.emptyList();
            imageId_ = "";
            keypointId_ = 0;
            questionRole_ = 0;
            questionId_ = 0;
            resourceId_ = "";
            belongToQuiz_ = false;
            quizType_ = 0;
            questionType_ = 0;
            optionCount_ = 0;
            appId_ = 0;
            appVersion_ = 0;
            appConfigId_ = "";
            appUrl_ = "";
            appConfigUrl_ = "";
            speakingText_ = "";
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, id_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, type_); }
            if ((bitField0_ & 4) == 4) { output.writeBytes(3, getNameBytes()); }
            for (int i = 0; i < extras_.size(); i++) { output.writeMessage(4, extras_.get(i)); }
            for (int i = 0; i < children_.size(); i++) { output.writeMessage(5, children_.get(i)); }
            if ((bitField0_ & 8) == 8) { output.writeBytes(6, getImageIdBytes()); }
            if ((bitField0_ & 16) == 16) { output.writeInt32(7, keypointId_); }
            if ((bitField0_ & 32) == 32) { output.writeInt32(8, questionRole_); }
            if ((bitField0_ & 64) == 64) { output.writeInt32(9, questionId_); }
            if ((bitField0_ & 128) == 128) { output.writeBytes(10, getResourceIdBytes()); }
            if ((bitField0_ & 256) == 256) { output.writeBool(11, belongToQuiz_); }
            if ((bitField0_ & 512) == 512) { output.writeInt32(12, quizType_); }
            if ((bitField0_ & 1024) == 1024) { output.writeInt32(13, questionType_); }
            if ((bitField0_ & 2048) == 2048) { output.writeInt32(14, optionCount_); }
            if ((bitField0_ & 4096) == 4096) { output.writeInt32(15, appId_); }
            if ((bitField0_ & 8192) == 8192) { output.writeInt32(16, appVersion_); }
            if ((bitField0_ & 16384) == 16384) { output.writeBytes(17, getAppConfigIdBytes()); }
            if ((bitField0_ & 32768) == 32768) { output.writeBytes(18, getAppUrlBytes()); }
            if ((bitField0_ & 65536) == 65536) { output.writeBytes(19, getAppConfigUrlBytes()); }
            if ((bitField0_ & 131072) == 131072) { output.writeBytes(20, getSpeakingTextBytes()); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, id_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, type_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBytesSize(3, getNameBytes()); }
            for (int i = 0; i < extras_.size(); i++) { size += CodedOutputStream.computeMessageSize(4, extras_.get(i)); }
            for (int i = 0; i < children_.size(); i++) { size += CodedOutputStream.computeMessageSize(5, children_.get(i)); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBytesSize(6, getImageIdBytes()); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeInt32Size(7, keypointId_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt32Size(8, questionRole_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeInt32Size(9, questionId_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeBytesSize(10, getResourceIdBytes()); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeBoolSize(11, belongToQuiz_); }
            if ((bitField0_ & 512) == 512) { size += CodedOutputStream.computeInt32Size(12, quizType_); }
            if ((bitField0_ & 1024) == 1024) { size += CodedOutputStream.computeInt32Size(13, questionType_); }
            if ((bitField0_ & 2048) == 2048) { size += CodedOutputStream.computeInt32Size(14, optionCount_); }
            if ((bitField0_ & 4096) == 4096) { size += CodedOutputStream.computeInt32Size(15, appId_); }
            if ((bitField0_ & 8192) == 8192) { size += CodedOutputStream.computeInt32Size(16, appVersion_); }
            if ((bitField0_ & 16384) == 16384) { size += CodedOutputStream.computeBytesSize(17, getAppConfigIdBytes()); }
            if ((bitField0_ & 32768) == 32768) { size += CodedOutputStream.computeBytesSize(18, getAppUrlBytes()); }
            if ((bitField0_ & 65536) == 65536) { size += CodedOutputStream.computeBytesSize(19, getAppConfigUrlBytes()); }
            if ((bitField0_ & 131072) == 131072) { size += CodedOutputStream.computeBytesSize(20, getSpeakingTextBytes()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserData parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserData parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserData parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserData parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBuilder newBuilder() {
            return UserDataBuilder.create();
        }

        public UserDataBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataBuilder newBuilder(UserData prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataBuilder newBuilderFrom(UserData prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataBuilder extends GeneratedMessageLite.Builder<UserData, UserDataBuilder> {
            private int bitField0_;
            private int id_;
            private int type_;
            private Object name_ = "";
            private java.util.List<UserDatasProto.UserDataExtra> extras_ = java.util.Collections.emptyList();
            private java.util.List<UserDatasProto.UserData> children_ = java.util.Collections.emptyList();
            private Object imageId_ = "";
            private int keypointId_;
            private int questionRole_;
            private int questionId_;
            private Object resourceId_ = "";
            private boolean belongToQuiz_;
            private int quizType_;
            private int questionType_;
            private int optionCount_;
            private int appId_;
            private int appVersion_;
            private Object appConfigId_ = "";
            private Object appUrl_ = "";
            private Object appConfigUrl_ = "";
            private Object speakingText_ = "";

            private UserDataBuilder() {
            }

            private static UserDataBuilder create() {
                return new UserDataBuilder();
            }

            public UserDataBuilder clear() {
                super.clear();
                id_ = 0;
                type_ = 0;
                name_ = "";
                extras_ = java.util.Collections.emptyList();
                children_ = java.util.Collections.emptyList();
                imageId_ = "";
                keypointId_ = 0;
                questionRole_ = 0;
                questionId_ = 0;
                resourceId_ = "";
                belongToQuiz_ = false;
                quizType_ = 0;
                questionType_ = 0;
                optionCount_ = 0;
                appId_ = 0;
                appVersion_ = 0;
                appConfigId_ = "";
                appUrl_ = "";
                appConfigUrl_ = "";
                speakingText_ = "";
                bitField0_ = 0;
                return this;
            }

            public UserDataBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserData getDefaultInstanceForType() {
                return UserData.getDefaultInstance();
            }

            public UserData build() {
                UserData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserData buildPartial() {
                UserData result = new UserData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.id_ = id_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.type_ = type_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.name_ = name_;
                if (extras_ != java.util.Collections.EMPTY_LIST) { extras_ = java.util.Collections.unmodifiableList(extras_); }
                result.extras_ = extras_;
                if (children_ != java.util.Collections.EMPTY_LIST) { children_ = java.util.Collections.unmodifiableList(children_); }
                result.children_ = children_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.imageId_ = imageId_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.keypointId_ = keypointId_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.questionRole_ = questionRole_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.questionId_ = questionId_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.resourceId_ = resourceId_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.belongToQuiz_ = belongToQuiz_;
                if ((from_bitField0_ & 512) == 512) { to_bitField0_ |= 512; }
                result.quizType_ = quizType_;
                if ((from_bitField0_ & 1024) == 1024) { to_bitField0_ |= 1024; }
                result.questionType_ = questionType_;
                if ((from_bitField0_ & 2048) == 2048) { to_bitField0_ |= 2048; }
                result.optionCount_ = optionCount_;
                if ((from_bitField0_ & 4096) == 4096) { to_bitField0_ |= 4096; }
                result.appId_ = appId_;
                if ((from_bitField0_ & 8192) == 8192) { to_bitField0_ |= 8192; }
                result.appVersion_ = appVersion_;
                if ((from_bitField0_ & 16384) == 16384) { to_bitField0_ |= 16384; }
                result.appConfigId_ = appConfigId_;
                if ((from_bitField0_ & 32768) == 32768) { to_bitField0_ |= 32768; }
                result.appUrl_ = appUrl_;
                if ((from_bitField0_ & 65536) == 65536) { to_bitField0_ |= 65536; }
                result.appConfigUrl_ = appConfigUrl_;
                if ((from_bitField0_ & 131072) == 131072) { to_bitField0_ |= 131072; }
                result.speakingText_ = speakingText_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataBuilder mergeFrom(UserData other) {
                if (other == UserData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) { setId(other.getId()); }
                if (other.hasType()) { setType(other.getType()); }
                if (other.hasName()) { bitField0_ |= 4; name_ = other.name_; }
                if (!other.extras_.isEmpty()) { ensureExtrasIsMutable(); extras_.addAll(other.extras_); }
                if (!other.children_.isEmpty()) { ensureChildrenIsMutable(); children_.addAll(other.children_); }
                if (other.hasImageId()) { bitField0_ |= 8; imageId_ = other.imageId_; }
                if (other.hasKeypointId()) { setKeypointId(other.getKeypointId()); }
                if (other.hasQuestionRole()) { setQuestionRole(other.getQuestionRole()); }
                if (other.hasQuestionId()) { setQuestionId(other.getQuestionId()); }
                if (other.hasResourceId()) { bitField0_ |= 128; resourceId_ = other.resourceId_; }
                if (other.hasBelongToQuiz()) { setBelongToQuiz(other.getBelongToQuiz()); }
                if (other.hasQuizType()) { setQuizType(other.getQuizType()); }
                if (other.hasQuestionType()) { setQuestionType(other.getQuestionType()); }
                if (other.hasOptionCount()) { setOptionCount(other.getOptionCount()); }
                if (other.hasAppId()) { setAppId(other.getAppId()); }
                if (other.hasAppVersion()) { setAppVersion(other.getAppVersion()); }
                if (other.hasAppConfigId()) { bitField0_ |= 16384; appConfigId_ = other.appConfigId_; }
                if (other.hasAppUrl()) { bitField0_ |= 32768; appUrl_ = other.appUrl_; }
                if (other.hasAppConfigUrl()) { bitField0_ |= 65536; appConfigUrl_ = other.appConfigUrl_; }
                if (other.hasSpeakingText()) { bitField0_ |= 131072; speakingText_ = other.speakingText_; }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataBuilder merge(UserData other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataBuilder mergeFromMessage(UserData other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserData buildResult() {
                return build();
            }

            /** Same as build. */
            public UserData buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserData buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserData buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserData buildPartialImpl() {
                return buildPartial();
            }

            public UserDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() { return (bitField0_ & 1) == 1; }
            public int getId() { return id_; }
            public UserDataBuilder setId(int value) {
                
                bitField0_ |= 1;
                id_ = value;
                return this;
            }
            public UserDataBuilder clearId() {
                bitField0_ &= ~1;
                id_ = 0;
                return this;
            }
            public boolean hasType() { return (bitField0_ & 2) == 2; }
            public int getType() { return type_; }
            public UserDataBuilder setType(int value) {
                
                bitField0_ |= 2;
                type_ = value;
                return this;
            }
            public UserDataBuilder clearType() {
                bitField0_ &= ~2;
                type_ = 0;
                return this;
            }
            public boolean hasName() { return (bitField0_ & 4) == 4; }
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                name_ = value;
                return this;
            }
            public UserDataBuilder setName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                name_ = value;
                return this;
            }
            public UserDataBuilder clearName() {
                bitField0_ &= ~4;
                name_ = "";
                return this;
            }
            private void ensureExtrasIsMutable() {
                if (!(extras_ instanceof java.util.ArrayList)) {
                    extras_ = new java.util.ArrayList<UserDatasProto.UserDataExtra>(extras_);
                }
            }
            public java.util.List<UserDatasProto.UserDataExtra> getExtrasList() { return java.util.Collections.unmodifiableList(extras_); }
            public int getExtrasCount() { return extras_.size(); }
            public UserDatasProto.UserDataExtra getExtras(int index) { return extras_.get(index); }
            public UserDataBuilder setExtras(int index, UserDatasProto.UserDataExtra value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtrasIsMutable();
                extras_.set(index, value);
                return this;
            }
            public UserDataBuilder addExtras(UserDatasProto.UserDataExtra value) {
                if (value == null) { throw new NullPointerException(); }
                ensureExtrasIsMutable();
                extras_.add(value);
                return this;
            }
            public UserDataBuilder addExtras(int index, UserDatasProto.UserDataExtra value) {
                ensureExtrasIsMutable();
                extras_.add(index, value);
                return this;
            }
            public UserDataBuilder addAllExtras(Iterable<? extends UserDatasProto.UserDataExtra> values) {
                ensureExtrasIsMutable();
                for (UserDatasProto.UserDataExtra v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    extras_.add(v);
                }
                return this;
            }
            public UserDataBuilder clearExtras() {
                extras_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataBuilder addExtras(UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builderForValue) {
                ensureExtrasIsMutable();
                extras_.add(builderForValue.build());
                return this;
            }
            public UserDataBuilder addExtras(int index, UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builderForValue) {
                ensureExtrasIsMutable();
                extras_.add(index, builderForValue.build());
                return this;
            }
            public UserDataBuilder setExtras(int index, UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builderForValue) {
                ensureExtrasIsMutable();
                extras_.set(index, builderForValue.build());
                return this;
            }
            private void ensureChildrenIsMutable() {
                if (!(children_ instanceof java.util.ArrayList)) {
                    children_ = new java.util.ArrayList<UserDatasProto.UserData>(children_);
                }
            }
            public java.util.List<UserDatasProto.UserData> getChildrenList() { return java.util.Collections.unmodifiableList(children_); }
            public int getChildrenCount() { return children_.size(); }
            public UserDatasProto.UserData getChildren(int index) { return children_.get(index); }
            public UserDataBuilder setChildren(int index, UserDatasProto.UserData value) {
                if (value == null) { throw new NullPointerException(); }
                ensureChildrenIsMutable();
                children_.set(index, value);
                return this;
            }
            public UserDataBuilder addChildren(UserDatasProto.UserData value) {
                if (value == null) { throw new NullPointerException(); }
                ensureChildrenIsMutable();
                children_.add(value);
                return this;
            }
            public UserDataBuilder addChildren(int index, UserDatasProto.UserData value) {
                ensureChildrenIsMutable();
                children_.add(index, value);
                return this;
            }
            public UserDataBuilder addAllChildren(Iterable<? extends UserDatasProto.UserData> values) {
                ensureChildrenIsMutable();
                for (UserDatasProto.UserData v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    children_.add(v);
                }
                return this;
            }
            public UserDataBuilder clearChildren() {
                children_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataBuilder addChildren(UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureChildrenIsMutable();
                children_.add(builderForValue.build());
                return this;
            }
            public UserDataBuilder addChildren(int index, UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureChildrenIsMutable();
                children_.add(index, builderForValue.build());
                return this;
            }
            public UserDataBuilder setChildren(int index, UserDatasProto.UserData.UserDataBuilder builderForValue) {
                ensureChildrenIsMutable();
                children_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasImageId() { return (bitField0_ & 8) == 8; }
            public String getImageId() {
                Object ref = imageId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        imageId_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getImageIdBytes() {
                Object ref = imageId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    imageId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setImageIdBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                imageId_ = value;
                return this;
            }
            public UserDataBuilder setImageId(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                imageId_ = value;
                return this;
            }
            public UserDataBuilder clearImageId() {
                bitField0_ &= ~8;
                imageId_ = "";
                return this;
            }
            public boolean hasKeypointId() { return (bitField0_ & 16) == 16; }
            public int getKeypointId() { return keypointId_; }
            public UserDataBuilder setKeypointId(int value) {
                
                bitField0_ |= 16;
                keypointId_ = value;
                return this;
            }
            public UserDataBuilder clearKeypointId() {
                bitField0_ &= ~16;
                keypointId_ = 0;
                return this;
            }
            public boolean hasQuestionRole() { return (bitField0_ & 32) == 32; }
            public int getQuestionRole() { return questionRole_; }
            public UserDataBuilder setQuestionRole(int value) {
                
                bitField0_ |= 32;
                questionRole_ = value;
                return this;
            }
            public UserDataBuilder clearQuestionRole() {
                bitField0_ &= ~32;
                questionRole_ = 0;
                return this;
            }
            public boolean hasQuestionId() { return (bitField0_ & 64) == 64; }
            public int getQuestionId() { return questionId_; }
            public UserDataBuilder setQuestionId(int value) {
                
                bitField0_ |= 64;
                questionId_ = value;
                return this;
            }
            public UserDataBuilder clearQuestionId() {
                bitField0_ &= ~64;
                questionId_ = 0;
                return this;
            }
            public boolean hasResourceId() { return (bitField0_ & 128) == 128; }
            public String getResourceId() {
                Object ref = resourceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        resourceId_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getResourceIdBytes() {
                Object ref = resourceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    resourceId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setResourceIdBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                resourceId_ = value;
                return this;
            }
            public UserDataBuilder setResourceId(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                resourceId_ = value;
                return this;
            }
            public UserDataBuilder clearResourceId() {
                bitField0_ &= ~128;
                resourceId_ = "";
                return this;
            }
            public boolean hasBelongToQuiz() { return (bitField0_ & 256) == 256; }
            public boolean getBelongToQuiz() { return belongToQuiz_; }
            public UserDataBuilder setBelongToQuiz(boolean value) {
                
                bitField0_ |= 256;
                belongToQuiz_ = value;
                return this;
            }
            public UserDataBuilder clearBelongToQuiz() {
                bitField0_ &= ~256;
                belongToQuiz_ = false;
                return this;
            }
            public boolean hasQuizType() { return (bitField0_ & 512) == 512; }
            public int getQuizType() { return quizType_; }
            public UserDataBuilder setQuizType(int value) {
                
                bitField0_ |= 512;
                quizType_ = value;
                return this;
            }
            public UserDataBuilder clearQuizType() {
                bitField0_ &= ~512;
                quizType_ = 0;
                return this;
            }
            public boolean hasQuestionType() { return (bitField0_ & 1024) == 1024; }
            public int getQuestionType() { return questionType_; }
            public UserDataBuilder setQuestionType(int value) {
                
                bitField0_ |= 1024;
                questionType_ = value;
                return this;
            }
            public UserDataBuilder clearQuestionType() {
                bitField0_ &= ~1024;
                questionType_ = 0;
                return this;
            }
            public boolean hasOptionCount() { return (bitField0_ & 2048) == 2048; }
            public int getOptionCount() { return optionCount_; }
            public UserDataBuilder setOptionCount(int value) {
                
                bitField0_ |= 2048;
                optionCount_ = value;
                return this;
            }
            public UserDataBuilder clearOptionCount() {
                bitField0_ &= ~2048;
                optionCount_ = 0;
                return this;
            }
            public boolean hasAppId() { return (bitField0_ & 4096) == 4096; }
            public int getAppId() { return appId_; }
            public UserDataBuilder setAppId(int value) {
                
                bitField0_ |= 4096;
                appId_ = value;
                return this;
            }
            public UserDataBuilder clearAppId() {
                bitField0_ &= ~4096;
                appId_ = 0;
                return this;
            }
            public boolean hasAppVersion() { return (bitField0_ & 8192) == 8192; }
            public int getAppVersion() { return appVersion_; }
            public UserDataBuilder setAppVersion(int value) {
                
                bitField0_ |= 8192;
                appVersion_ = value;
                return this;
            }
            public UserDataBuilder clearAppVersion() {
                bitField0_ &= ~8192;
                appVersion_ = 0;
                return this;
            }
            public boolean hasAppConfigId() { return (bitField0_ & 16384) == 16384; }
            public String getAppConfigId() {
                Object ref = appConfigId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appConfigId_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getAppConfigIdBytes() {
                Object ref = appConfigId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appConfigId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setAppConfigIdBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16384;
                appConfigId_ = value;
                return this;
            }
            public UserDataBuilder setAppConfigId(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16384;
                appConfigId_ = value;
                return this;
            }
            public UserDataBuilder clearAppConfigId() {
                bitField0_ &= ~16384;
                appConfigId_ = "";
                return this;
            }
            public boolean hasAppUrl() { return (bitField0_ & 32768) == 32768; }
            public String getAppUrl() {
                Object ref = appUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appUrl_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getAppUrlBytes() {
                Object ref = appUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appUrl_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setAppUrlBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32768;
                appUrl_ = value;
                return this;
            }
            public UserDataBuilder setAppUrl(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32768;
                appUrl_ = value;
                return this;
            }
            public UserDataBuilder clearAppUrl() {
                bitField0_ &= ~32768;
                appUrl_ = "";
                return this;
            }
            public boolean hasAppConfigUrl() { return (bitField0_ & 65536) == 65536; }
            public String getAppConfigUrl() {
                Object ref = appConfigUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appConfigUrl_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getAppConfigUrlBytes() {
                Object ref = appConfigUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appConfigUrl_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setAppConfigUrlBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 65536;
                appConfigUrl_ = value;
                return this;
            }
            public UserDataBuilder setAppConfigUrl(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 65536;
                appConfigUrl_ = value;
                return this;
            }
            public UserDataBuilder clearAppConfigUrl() {
                bitField0_ &= ~65536;
                appConfigUrl_ = "";
                return this;
            }
            public boolean hasSpeakingText() { return (bitField0_ & 131072) == 131072; }
            public String getSpeakingText() {
                Object ref = speakingText_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        speakingText_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getSpeakingTextBytes() {
                Object ref = speakingText_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    speakingText_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataBuilder setSpeakingTextBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 131072;
                speakingText_ = value;
                return this;
            }
            public UserDataBuilder setSpeakingText(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 131072;
                speakingText_ = value;
                return this;
            }
            public UserDataBuilder clearSpeakingText() {
                bitField0_ &= ~131072;
                speakingText_ = "";
                return this;
            }
        }
    }

    public static final class UserData2 extends GeneratedMessageLite {
        private static final UserData2 DEFAULT_INSTANCE = new UserData2(true);
        public static Parser<UserData2> PARSER = new AbstractParser<UserData2>() {
            public UserData2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserData2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private UserDatasProto.UserDataBundle2 info_;
        private UserDatasProto.LectureSnapshot detail_;
        private UserDatasProto.Status2 extra_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra status_;
        private java.util.List<UserDatasProto.UserInfo2> item_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 stats_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto settings_;
        private UserDatasProto.UserDataHolder device_;
        private long timestamp_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto header_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserData2(UserData2UserDataBuilder builder) {
            super(builder);
        }

        private UserData2(boolean noInit) {
        }

        private UserData2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            UserDatasProto.UserDataBundle2.UserDataBundleBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = info_.toBuilder();
                            }
                            info_ = input.readMessage(UserDatasProto.UserDataBundle2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(info_);
                                info_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            UserDatasProto.LectureSnapshot.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = detail_.toBuilder();
                            }
                            detail_ = input.readMessage(UserDatasProto.LectureSnapshot.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(detail_);
                                detail_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            UserDatasProto.Status2.StatusBuilder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = extra_.toBuilder();
                            }
                            extra_ = input.readMessage(UserDatasProto.Status2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(extra_);
                                extra_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.StudentStateProtoBuilder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = status_.toBuilder();
                            }
                            status_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(status_);
                                status_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 16) != 16) {
                                item_ = new java.util.ArrayList<UserDatasProto.UserInfo2>();
                                mutable_bitField0_ |= 16;
                            }
                            item_.add(input.readMessage(UserDatasProto.UserInfo2.PARSER, extensionRegistry));
                            break;
                        }
                        case 50: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.TeamInfoProtoBuilder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = stats_.toBuilder();
                            }
                            stats_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stats_);
                                stats_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        case 58: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = settings_.toBuilder();
                            }
                            settings_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(settings_);
                                settings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 66: {
                            UserDatasProto.UserDataHolder.UserDataHolderUserDataHolderBuilder subBuilder = null;
                            if ((bitField0_ & 64) == 64) {
                                subBuilder = device_.toBuilder();
                            }
                            device_ = input.readMessage(UserDatasProto.UserDataHolder.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(device_);
                                device_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 72: {
                            bitField0_ |= 128;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 82: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.Builder subBuilder = null;
                            if ((bitField0_ & 256) == 256) {
                                subBuilder = header_.toBuilder();
                            }
                            header_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(header_);
                                header_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 256;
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
                if ((mutable_bitField0_ & 16) == 16) { item_ = java.util.Collections.unmodifiableList(item_); }
                makeExtensionsImmutable();
            }
        }

        public static UserData2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserData2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserData2> getParserForType() {
            return PARSER;
        }

        public boolean hasInfo() { return (bitField0_ & 1) == 1; }
        public UserDatasProto.UserDataBundle2 getInfo() { return info_; }
        public boolean hasDetail() { return (bitField0_ & 2) == 2; }
        public UserDatasProto.LectureSnapshot getDetail() { return detail_; }
        public boolean hasExtra() { return (bitField0_ & 4) == 4; }
        public UserDatasProto.Status2 getExtra() { return extra_; }
        public boolean hasStatus() { return (bitField0_ & 8) == 8; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra getStatus() { return status_; }
        public java.util.List<UserDatasProto.UserInfo2> getItemList() { return item_; }
        public int getItemCount() { return item_.size(); }
        public UserDatasProto.UserInfo2 getItem(int index) { return item_.get(index); }
        public boolean hasStats() { return (bitField0_ & 16) == 16; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 getStats() { return stats_; }
        public boolean hasSettings() { return (bitField0_ & 32) == 32; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto getSettings() { return settings_; }
        public boolean hasDevice() { return (bitField0_ & 64) == 64; }
        public UserDatasProto.UserDataHolder getDevice() { return device_; }
        public boolean hasTimestamp() { return (bitField0_ & 128) == 128; }
        public long getTimestamp() { return timestamp_; }
        public boolean hasHeader() { return (bitField0_ & 256) == 256; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto getHeader() { return header_; }

        private void initFields() {
            info_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
            detail_ = UserDatasProto.LectureSnapshot.getDefaultInstance();
            extra_ = UserDatasProto.Status2.getDefaultInstance();
            status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.getDefaultInstance();
            item_ = java.util.Collections.emptyList();
            stats_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.getDefaultInstance();
            settings_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.getDefaultInstance();
            device_ = UserDatasProto.UserDataHolder.getDefaultInstance();
            timestamp_ = 0L;
            header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, info_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, detail_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, extra_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(4, status_); }
            for (int i = 0; i < item_.size(); i++) { output.writeMessage(5, item_.get(i)); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(6, stats_); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(7, settings_); }
            if ((bitField0_ & 64) == 64) { output.writeMessage(8, device_); }
            if ((bitField0_ & 128) == 128) { output.writeInt64(9, timestamp_); }
            if ((bitField0_ & 256) == 256) { output.writeMessage(10, header_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, info_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, detail_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, extra_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(4, status_); }
            for (int i = 0; i < item_.size(); i++) { size += CodedOutputStream.computeMessageSize(5, item_.get(i)); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(6, stats_); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(7, settings_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeMessageSize(8, device_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeInt64Size(9, timestamp_); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeMessageSize(10, header_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserData2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserData2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserData2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserData2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserData2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserData2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserData2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserData2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserData2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserData2UserDataBuilder newBuilder() {
            return UserData2UserDataBuilder.create();
        }

        public UserData2UserDataBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserData2UserDataBuilder newBuilder(UserData2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserData2UserDataBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserData2UserDataBuilder newBuilderFrom(UserData2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserData2UserDataBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserData2UserDataBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserData2UserDataBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserData2UserDataBuilder extends GeneratedMessageLite.Builder<UserData2, UserData2UserDataBuilder> {
            private int bitField0_;
            private UserDatasProto.UserDataBundle2 info_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
            private UserDatasProto.LectureSnapshot detail_ = UserDatasProto.LectureSnapshot.getDefaultInstance();
            private UserDatasProto.Status2 extra_ = UserDatasProto.Status2.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.getDefaultInstance();
            private java.util.List<UserDatasProto.UserInfo2> item_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 stats_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto settings_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.getDefaultInstance();
            private UserDatasProto.UserDataHolder device_ = UserDatasProto.UserDataHolder.getDefaultInstance();
            private long timestamp_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.getDefaultInstance();

            private UserData2UserDataBuilder() {
            }

            private static UserData2UserDataBuilder create() {
                return new UserData2UserDataBuilder();
            }

            public UserData2UserDataBuilder clear() {
                super.clear();
                info_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
                detail_ = UserDatasProto.LectureSnapshot.getDefaultInstance();
                extra_ = UserDatasProto.Status2.getDefaultInstance();
                status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.getDefaultInstance();
                item_ = java.util.Collections.emptyList();
                stats_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.getDefaultInstance();
                settings_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.getDefaultInstance();
                device_ = UserDatasProto.UserDataHolder.getDefaultInstance();
                timestamp_ = 0L;
                header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public UserData2UserDataBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserData2 getDefaultInstanceForType() {
                return UserData2.getDefaultInstance();
            }

            public UserData2 build() {
                UserData2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserData2 buildPartial() {
                UserData2 result = new UserData2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.info_ = info_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.detail_ = detail_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.extra_ = extra_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.status_ = status_;
                if (item_ != java.util.Collections.EMPTY_LIST) { item_ = java.util.Collections.unmodifiableList(item_); }
                result.item_ = item_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.stats_ = stats_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.settings_ = settings_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.device_ = device_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.timestamp_ = timestamp_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.header_ = header_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserData2UserDataBuilder mergeFrom(UserData2 other) {
                if (other == UserData2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasInfo()) { mergeInfo(other.getInfo()); }
                if (other.hasDetail()) { mergeDetail(other.getDetail()); }
                if (other.hasExtra()) { mergeExtra(other.getExtra()); }
                if (other.hasStatus()) { mergeStatus(other.getStatus()); }
                if (!other.item_.isEmpty()) { ensureItemIsMutable(); item_.addAll(other.item_); }
                if (other.hasStats()) { mergeStats(other.getStats()); }
                if (other.hasSettings()) { mergeSettings(other.getSettings()); }
                if (other.hasDevice()) { mergeDevice(other.getDevice()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                if (other.hasHeader()) { mergeHeader(other.getHeader()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserData2UserDataBuilder merge(UserData2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserData2UserDataBuilder mergeFromMessage(UserData2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserData2 buildResult() {
                return build();
            }

            /** Same as build. */
            public UserData2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserData2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserData2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserData2 buildPartialImpl() {
                return buildPartial();
            }

            public UserData2UserDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserData2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserData2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasInfo() { return (bitField0_ & 1) == 1; }
            public UserDatasProto.UserDataBundle2 getInfo() { return info_; }
            public UserData2UserDataBuilder setInfo(UserDatasProto.UserDataBundle2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                info_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearInfo() {
                bitField0_ &= ~1;
                info_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setInfo(UserDatasProto.UserDataBundle2.UserDataBundleBuilder builderForValue) {
                info_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public UserData2UserDataBuilder mergeInfo(UserDatasProto.UserDataBundle2.UserDataBundleBuilder builderForValue) {
                return mergeInfo(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeInfo(UserDatasProto.UserDataBundle2 value) {
                if ((bitField0_ & 1) == 1 && info_ != UserDatasProto.UserDataBundle2.getDefaultInstance()) {
                    info_ = UserDatasProto.UserDataBundle2.newBuilder(info_).mergeFrom(value).buildPartial();
                } else {
                    info_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasDetail() { return (bitField0_ & 2) == 2; }
            public UserDatasProto.LectureSnapshot getDetail() { return detail_; }
            public UserData2UserDataBuilder setDetail(UserDatasProto.LectureSnapshot value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                detail_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearDetail() {
                bitField0_ &= ~2;
                detail_ = UserDatasProto.LectureSnapshot.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setDetail(UserDatasProto.LectureSnapshot.Builder builderForValue) {
                detail_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public UserData2UserDataBuilder mergeDetail(UserDatasProto.LectureSnapshot.Builder builderForValue) {
                return mergeDetail(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeDetail(UserDatasProto.LectureSnapshot value) {
                if ((bitField0_ & 2) == 2 && detail_ != UserDatasProto.LectureSnapshot.getDefaultInstance()) {
                    detail_ = UserDatasProto.LectureSnapshot.newBuilder(detail_).mergeFrom(value).buildPartial();
                } else {
                    detail_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasExtra() { return (bitField0_ & 4) == 4; }
            public UserDatasProto.Status2 getExtra() { return extra_; }
            public UserData2UserDataBuilder setExtra(UserDatasProto.Status2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                extra_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearExtra() {
                bitField0_ &= ~4;
                extra_ = UserDatasProto.Status2.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setExtra(UserDatasProto.Status2.StatusBuilder builderForValue) {
                extra_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public UserData2UserDataBuilder mergeExtra(UserDatasProto.Status2.StatusBuilder builderForValue) {
                return mergeExtra(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeExtra(UserDatasProto.Status2 value) {
                if ((bitField0_ & 4) == 4 && extra_ != UserDatasProto.Status2.getDefaultInstance()) {
                    extra_ = UserDatasProto.Status2.newBuilder(extra_).mergeFrom(value).buildPartial();
                } else {
                    extra_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
            public boolean hasStatus() { return (bitField0_ & 8) == 8; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra getStatus() { return status_; }
            public UserData2UserDataBuilder setStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                status_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearStatus() {
                bitField0_ &= ~8;
                status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.StudentStateProtoBuilder builderForValue) {
                status_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public UserData2UserDataBuilder mergeStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.StudentStateProtoBuilder builderForValue) {
                return mergeStatus(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeStatus(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra value) {
                if ((bitField0_ & 8) == 8 && status_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.getDefaultInstance()) {
                    status_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra.newBuilder(status_).mergeFrom(value).buildPartial();
                } else {
                    status_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            private void ensureItemIsMutable() {
                if (!(item_ instanceof java.util.ArrayList)) {
                    item_ = new java.util.ArrayList<UserDatasProto.UserInfo2>(item_);
                }
            }
            public java.util.List<UserDatasProto.UserInfo2> getItemList() { return java.util.Collections.unmodifiableList(item_); }
            public int getItemCount() { return item_.size(); }
            public UserDatasProto.UserInfo2 getItem(int index) { return item_.get(index); }
            public UserData2UserDataBuilder setItem(int index, UserDatasProto.UserInfo2 value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemIsMutable();
                item_.set(index, value);
                return this;
            }
            public UserData2UserDataBuilder addItem(UserDatasProto.UserInfo2 value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemIsMutable();
                item_.add(value);
                return this;
            }
            public UserData2UserDataBuilder addItem(int index, UserDatasProto.UserInfo2 value) {
                ensureItemIsMutable();
                item_.add(index, value);
                return this;
            }
            public UserData2UserDataBuilder addAllItem(Iterable<? extends UserDatasProto.UserInfo2> values) {
                ensureItemIsMutable();
                for (UserDatasProto.UserInfo2 v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    item_.add(v);
                }
                return this;
            }
            public UserData2UserDataBuilder clearItem() {
                item_ = java.util.Collections.emptyList();
                return this;
            }
            public UserData2UserDataBuilder addItem(UserDatasProto.UserInfo2.Builder builderForValue) {
                ensureItemIsMutable();
                item_.add(builderForValue.build());
                return this;
            }
            public UserData2UserDataBuilder addItem(int index, UserDatasProto.UserInfo2.Builder builderForValue) {
                ensureItemIsMutable();
                item_.add(index, builderForValue.build());
                return this;
            }
            public UserData2UserDataBuilder setItem(int index, UserDatasProto.UserInfo2.Builder builderForValue) {
                ensureItemIsMutable();
                item_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasStats() { return (bitField0_ & 16) == 16; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 getStats() { return stats_; }
            public UserData2UserDataBuilder setStats(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                stats_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearStats() {
                bitField0_ &= ~16;
                stats_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setStats(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.TeamInfoProtoBuilder builderForValue) {
                stats_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public UserData2UserDataBuilder mergeStats(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.TeamInfoProtoBuilder builderForValue) {
                return mergeStats(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeStats(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2 value) {
                if ((bitField0_ & 16) == 16 && stats_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.getDefaultInstance()) {
                    stats_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2.newBuilder(stats_).mergeFrom(value).buildPartial();
                } else {
                    stats_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
            public boolean hasSettings() { return (bitField0_ & 32) == 32; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto getSettings() { return settings_; }
            public UserData2UserDataBuilder setSettings(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                settings_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearSettings() {
                bitField0_ &= ~32;
                settings_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setSettings(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.Builder builderForValue) {
                settings_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public UserData2UserDataBuilder mergeSettings(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.Builder builderForValue) {
                return mergeSettings(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeSettings(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto value) {
                if ((bitField0_ & 32) == 32 && settings_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.getDefaultInstance()) {
                    settings_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.UserStyleStateProto.newBuilder(settings_).mergeFrom(value).buildPartial();
                } else {
                    settings_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasDevice() { return (bitField0_ & 64) == 64; }
            public UserDatasProto.UserDataHolder getDevice() { return device_; }
            public UserData2UserDataBuilder setDevice(UserDatasProto.UserDataHolder value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 64;
                device_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearDevice() {
                bitField0_ &= ~64;
                device_ = UserDatasProto.UserDataHolder.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setDevice(UserDatasProto.UserDataHolder.UserDataHolderUserDataHolderBuilder builderForValue) {
                device_ = builderForValue.build();
                bitField0_ |= 64;
                return this;
            }
            public UserData2UserDataBuilder mergeDevice(UserDatasProto.UserDataHolder.UserDataHolderUserDataHolderBuilder builderForValue) {
                return mergeDevice(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeDevice(UserDatasProto.UserDataHolder value) {
                if ((bitField0_ & 64) == 64 && device_ != UserDatasProto.UserDataHolder.getDefaultInstance()) {
                    device_ = UserDatasProto.UserDataHolder.newBuilder(device_).mergeFrom(value).buildPartial();
                } else {
                    device_ = value;
                }
                bitField0_ |= 64;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 128) == 128; }
            public long getTimestamp() { return timestamp_; }
            public UserData2UserDataBuilder setTimestamp(long value) {
                
                bitField0_ |= 128;
                timestamp_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearTimestamp() {
                bitField0_ &= ~128;
                timestamp_ = 0L;
                return this;
            }
            public boolean hasHeader() { return (bitField0_ & 256) == 256; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto getHeader() { return header_; }
            public UserData2UserDataBuilder setHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 256;
                header_ = value;
                return this;
            }
            public UserData2UserDataBuilder clearHeader() {
                bitField0_ &= ~256;
                header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.getDefaultInstance();
                return this;
            }
            public UserData2UserDataBuilder setHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.Builder builderForValue) {
                header_ = builderForValue.build();
                bitField0_ |= 256;
                return this;
            }
            public UserData2UserDataBuilder mergeHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.Builder builderForValue) {
                return mergeHeader(builderForValue.build());
            }
            public UserData2UserDataBuilder mergeHeader(com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto value) {
                if ((bitField0_ & 256) == 256 && header_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.getDefaultInstance()) {
                    header_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.PersonalizedStateProto.newBuilder(header_).mergeFrom(value).buildPartial();
                } else {
                    header_ = value;
                }
                bitField0_ |= 256;
                return this;
            }
        }
    }

    public static final class UserDataBatch2 extends GeneratedMessageLite {
        private static final UserDataBatch2 DEFAULT_INSTANCE = new UserDataBatch2(true);
        public static Parser<UserDataBatch2> PARSER = new AbstractParser<UserDataBatch2>() {
            public UserDataBatch2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataBatch2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int pageIndex_;
        private int pageSize_;
        private int status_;
        private int version_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> items_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> events_;
        private long timestamp_;
        private java.util.List<Long> userIds_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto meta_;
        private int totalCount_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataBatch2(UserDataBatchBuilder builder) {
            super(builder);
        }

        private UserDataBatch2(boolean noInit) {
        }

        private UserDataBatch2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            pageIndex_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            pageSize_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            status_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            version_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 16) != 16) {
                                items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto>();
                                mutable_bitField0_ |= 16;
                            }
                            items_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.PARSER, extensionRegistry));
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 32) != 32) {
                                events_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto>();
                                mutable_bitField0_ |= 32;
                            }
                            events_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.PARSER, extensionRegistry));
                            break;
                        }
                        case 56: {
                            bitField0_ |= 16;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 64: {
                            if ((mutable_bitField0_ & 128) != 128) {
                                userIds_ = new java.util.ArrayList<Long>();
                                mutable_bitField0_ |= 128;
                            }
                            userIds_.add(input.readInt64());
                            break;
                        }
                        case 66: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if ((mutable_bitField0_ & 128) != 128 && input.getBytesUntilLimit() > 0) {
                                userIds_ = new java.util.ArrayList<Long>();
                                mutable_bitField0_ |= 128;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                userIds_.add(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 74: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.Builder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = meta_.toBuilder();
                            }
                            meta_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(meta_);
                                meta_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 80: {
                            bitField0_ |= 64;
                            totalCount_ = input.readInt32();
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
                if ((mutable_bitField0_ & 16) == 16) { items_ = java.util.Collections.unmodifiableList(items_); }
                if ((mutable_bitField0_ & 32) == 32) { events_ = java.util.Collections.unmodifiableList(events_); }
                if ((mutable_bitField0_ & 128) == 128) { userIds_ = java.util.Collections.unmodifiableList(userIds_); }
                makeExtensionsImmutable();
            }
        }

        public static UserDataBatch2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataBatch2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataBatch2> getParserForType() {
            return PARSER;
        }

        public boolean hasPageIndex() { return (bitField0_ & 1) == 1; }
        public int getPageIndex() { return pageIndex_; }
        public boolean hasPageSize() { return (bitField0_ & 2) == 2; }
        public int getPageSize() { return pageSize_; }
        public boolean hasStatus() { return (bitField0_ & 4) == 4; }
        public int getStatus() { return status_; }
        public boolean hasVersion() { return (bitField0_ & 8) == 8; }
        public int getVersion() { return version_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto getItems(int index) { return items_.get(index); }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> getEventsList() { return events_; }
        public int getEventsCount() { return events_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto getEvents(int index) { return events_.get(index); }
        public boolean hasTimestamp() { return (bitField0_ & 16) == 16; }
        public long getTimestamp() { return timestamp_; }
        public java.util.List<Long> getUserIdsList() { return userIds_; }
        public int getUserIdsCount() { return userIds_.size(); }
        public long getUserIds(int index) { return userIds_.get(index); }
        public boolean hasMeta() { return (bitField0_ & 32) == 32; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto getMeta() { return meta_; }
        public boolean hasTotalCount() { return (bitField0_ & 64) == 64; }
        public int getTotalCount() { return totalCount_; }

        private void initFields() {
            pageIndex_ = 0;
            pageSize_ = 0;
            status_ = 0;
            version_ = 0;
            items_ = java.util.Collections.emptyList();
            events_ = java.util.Collections.emptyList();
            timestamp_ = 0L;
            userIds_ = java.util.Collections.emptyList();
            meta_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.getDefaultInstance();
            totalCount_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, pageIndex_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, pageSize_); }
            if ((bitField0_ & 4) == 4) { output.writeInt32(3, status_); }
            if ((bitField0_ & 8) == 8) { output.writeInt32(4, version_); }
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(5, items_.get(i)); }
            for (int i = 0; i < events_.size(); i++) { output.writeMessage(6, events_.get(i)); }
            if ((bitField0_ & 16) == 16) { output.writeInt64(7, timestamp_); }
            for (int i = 0; i < userIds_.size(); i++) { output.writeInt64(8, userIds_.get(i)); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(9, meta_); }
            if ((bitField0_ & 64) == 64) { output.writeInt32(10, totalCount_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, pageIndex_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, pageSize_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt32Size(3, status_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt32Size(4, version_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(5, items_.get(i)); }
            for (int i = 0; i < events_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, events_.get(i)); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeInt64Size(7, timestamp_); }
            for (int i = 0; i < userIds_.size(); i++) { size += CodedOutputStream.computeInt64Size(8, userIds_.get(i)); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(9, meta_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeInt32Size(10, totalCount_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataBatch2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataBatch2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataBatch2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataBatch2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataBatch2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBatch2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataBatch2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBatch2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataBatch2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBatchBuilder newBuilder() {
            return UserDataBatchBuilder.create();
        }

        public UserDataBatchBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataBatchBuilder newBuilder(UserDataBatch2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataBatchBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataBatchBuilder newBuilderFrom(UserDataBatch2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataBatchBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataBatchBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataBatchBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataBatchBuilder extends GeneratedMessageLite.Builder<UserDataBatch2, UserDataBatchBuilder> {
            private int bitField0_;
            private int pageIndex_;
            private int pageSize_;
            private int status_;
            private int version_;
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> items_ = java.util.Collections.emptyList();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> events_ = java.util.Collections.emptyList();
            private long timestamp_;
            private java.util.List<Long> userIds_ = java.util.Collections.emptyList();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto meta_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.getDefaultInstance();
            private int totalCount_;

            private UserDataBatchBuilder() {
            }

            private static UserDataBatchBuilder create() {
                return new UserDataBatchBuilder();
            }

            public UserDataBatchBuilder clear() {
                super.clear();
                pageIndex_ = 0;
                pageSize_ = 0;
                status_ = 0;
                version_ = 0;
                items_ = java.util.Collections.emptyList();
                events_ = java.util.Collections.emptyList();
                timestamp_ = 0L;
                userIds_ = java.util.Collections.emptyList();
                meta_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.getDefaultInstance();
                totalCount_ = 0;
                bitField0_ = 0;
                return this;
            }

            public UserDataBatchBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataBatch2 getDefaultInstanceForType() {
                return UserDataBatch2.getDefaultInstance();
            }

            public UserDataBatch2 build() {
                UserDataBatch2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataBatch2 buildPartial() {
                UserDataBatch2 result = new UserDataBatch2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.pageIndex_ = pageIndex_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.pageSize_ = pageSize_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.status_ = status_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.version_ = version_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                if (events_ != java.util.Collections.EMPTY_LIST) { events_ = java.util.Collections.unmodifiableList(events_); }
                result.events_ = events_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.timestamp_ = timestamp_;
                if (userIds_ != java.util.Collections.EMPTY_LIST) { userIds_ = java.util.Collections.unmodifiableList(userIds_); }
                result.userIds_ = userIds_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.meta_ = meta_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.totalCount_ = totalCount_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataBatchBuilder mergeFrom(UserDataBatch2 other) {
                if (other == UserDataBatch2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPageIndex()) { setPageIndex(other.getPageIndex()); }
                if (other.hasPageSize()) { setPageSize(other.getPageSize()); }
                if (other.hasStatus()) { setStatus(other.getStatus()); }
                if (other.hasVersion()) { setVersion(other.getVersion()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                if (!other.events_.isEmpty()) { ensureEventsIsMutable(); events_.addAll(other.events_); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                if (!other.userIds_.isEmpty()) { ensureUserIdsIsMutable(); userIds_.addAll(other.userIds_); }
                if (other.hasMeta()) { mergeMeta(other.getMeta()); }
                if (other.hasTotalCount()) { setTotalCount(other.getTotalCount()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataBatchBuilder merge(UserDataBatch2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataBatchBuilder mergeFromMessage(UserDataBatch2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataBatch2 buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataBatch2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataBatch2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataBatch2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataBatch2 buildPartialImpl() {
                return buildPartial();
            }

            public UserDataBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataBatch2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataBatch2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasPageIndex() { return (bitField0_ & 1) == 1; }
            public int getPageIndex() { return pageIndex_; }
            public UserDataBatchBuilder setPageIndex(int value) {
                
                bitField0_ |= 1;
                pageIndex_ = value;
                return this;
            }
            public UserDataBatchBuilder clearPageIndex() {
                bitField0_ &= ~1;
                pageIndex_ = 0;
                return this;
            }
            public boolean hasPageSize() { return (bitField0_ & 2) == 2; }
            public int getPageSize() { return pageSize_; }
            public UserDataBatchBuilder setPageSize(int value) {
                
                bitField0_ |= 2;
                pageSize_ = value;
                return this;
            }
            public UserDataBatchBuilder clearPageSize() {
                bitField0_ &= ~2;
                pageSize_ = 0;
                return this;
            }
            public boolean hasStatus() { return (bitField0_ & 4) == 4; }
            public int getStatus() { return status_; }
            public UserDataBatchBuilder setStatus(int value) {
                
                bitField0_ |= 4;
                status_ = value;
                return this;
            }
            public UserDataBatchBuilder clearStatus() {
                bitField0_ &= ~4;
                status_ = 0;
                return this;
            }
            public boolean hasVersion() { return (bitField0_ & 8) == 8; }
            public int getVersion() { return version_; }
            public UserDataBatchBuilder setVersion(int value) {
                
                bitField0_ |= 8;
                version_ = value;
                return this;
            }
            public UserDataBatchBuilder clearVersion() {
                bitField0_ &= ~8;
                version_ = 0;
                return this;
            }
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto>(items_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto getItems(int index) { return items_.get(index); }
            public UserDataBatchBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public UserDataBatchBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public UserDataBatchBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public UserDataBatchBuilder addAllItems(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> values) {
                ensureItemsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public UserDataBatchBuilder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataBatchBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public UserDataBatchBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public UserDataBatchBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
            private void ensureEventsIsMutable() {
                if (!(events_ instanceof java.util.ArrayList)) {
                    events_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto>(events_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> getEventsList() { return java.util.Collections.unmodifiableList(events_); }
            public int getEventsCount() { return events_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto getEvents(int index) { return events_.get(index); }
            public UserDataBatchBuilder setEvents(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureEventsIsMutable();
                events_.set(index, value);
                return this;
            }
            public UserDataBatchBuilder addEvents(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensureEventsIsMutable();
                events_.add(value);
                return this;
            }
            public UserDataBatchBuilder addEvents(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto value) {
                ensureEventsIsMutable();
                events_.add(index, value);
                return this;
            }
            public UserDataBatchBuilder addAllEvents(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto> values) {
                ensureEventsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    events_.add(v);
                }
                return this;
            }
            public UserDataBatchBuilder clearEvents() {
                events_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataBatchBuilder addEvents(com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureEventsIsMutable();
                events_.add(builderForValue.build());
                return this;
            }
            public UserDataBatchBuilder addEvents(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureEventsIsMutable();
                events_.add(index, builderForValue.build());
                return this;
            }
            public UserDataBatchBuilder setEvents(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.WidthPointProto.Builder builderForValue) {
                ensureEventsIsMutable();
                events_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 16) == 16; }
            public long getTimestamp() { return timestamp_; }
            public UserDataBatchBuilder setTimestamp(long value) {
                
                bitField0_ |= 16;
                timestamp_ = value;
                return this;
            }
            public UserDataBatchBuilder clearTimestamp() {
                bitField0_ &= ~16;
                timestamp_ = 0L;
                return this;
            }
            private void ensureUserIdsIsMutable() {
                if (!(userIds_ instanceof java.util.ArrayList)) {
                    userIds_ = new java.util.ArrayList<Long>(userIds_);
                }
            }
            public java.util.List<Long> getUserIdsList() { return java.util.Collections.unmodifiableList(userIds_); }
            public int getUserIdsCount() { return userIds_.size(); }
            public long getUserIds(int index) { return userIds_.get(index); }
            public UserDataBatchBuilder setUserIds(int index, long value) {
                
                ensureUserIdsIsMutable();
                userIds_.set(index, value);
                return this;
            }
            public UserDataBatchBuilder addUserIds(long value) {
                
                ensureUserIdsIsMutable();
                userIds_.add(value);
                return this;
            }
            public UserDataBatchBuilder addUserIds(int index, long value) {
                ensureUserIdsIsMutable();
                userIds_.add(index, value);
                return this;
            }
            public UserDataBatchBuilder addAllUserIds(Iterable<? extends Long> values) {
                ensureUserIdsIsMutable();
                for (Long v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    userIds_.add(v);
                }
                return this;
            }
            public UserDataBatchBuilder clearUserIds() {
                userIds_ = java.util.Collections.emptyList();
                return this;
            }
            public boolean hasMeta() { return (bitField0_ & 32) == 32; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto getMeta() { return meta_; }
            public UserDataBatchBuilder setMeta(com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                meta_ = value;
                return this;
            }
            public UserDataBatchBuilder clearMeta() {
                bitField0_ &= ~32;
                meta_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.getDefaultInstance();
                return this;
            }
            public UserDataBatchBuilder setMeta(com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.Builder builderForValue) {
                meta_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public UserDataBatchBuilder mergeMeta(com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.Builder builderForValue) {
                return mergeMeta(builderForValue.build());
            }
            public UserDataBatchBuilder mergeMeta(com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto value) {
                if ((bitField0_ & 32) == 32 && meta_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.getDefaultInstance()) {
                    meta_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.VectorProto.newBuilder(meta_).mergeFrom(value).buildPartial();
                } else {
                    meta_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
            public boolean hasTotalCount() { return (bitField0_ & 64) == 64; }
            public int getTotalCount() { return totalCount_; }
            public UserDataBatchBuilder setTotalCount(int value) {
                
                bitField0_ |= 64;
                totalCount_ = value;
                return this;
            }
            public UserDataBatchBuilder clearTotalCount() {
                bitField0_ &= ~64;
                totalCount_ = 0;
                return this;
            }
        }
    }

    public static final class UserDataBundle2 extends GeneratedMessageLite {
        private static final UserDataBundle2 DEFAULT_INSTANCE = new UserDataBundle2(true);
        public static Parser<UserDataBundle2> PARSER = new AbstractParser<UserDataBundle2>() {
            public UserDataBundle2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataBundle2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto config_;
        private UserDatasProto.FlagsMessage speakState_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.Info sessionState_;
        private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto stateInfo_;
        private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto roomSetting_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> items_;
        private UserDatasProto.FlagsMessage quizConfig_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataBundle2(UserDataBundleBuilder builder) {
            super(builder);
        }

        private UserDataBundle2(boolean noInit) {
        }

        private UserDataBundle2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                                subBuilder = config_.toBuilder();
                            }
                            config_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(config_);
                                config_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            UserDatasProto.FlagsMessage.FlagsBuilder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = speakState_.toBuilder();
                            }
                            speakState_ = input.readMessage(UserDatasProto.FlagsMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(speakState_);
                                speakState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = sessionState_.toBuilder();
                            }
                            sessionState_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(sessionState_);
                                sessionState_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 34: {
                            com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder subBuilder = null;
                            if ((bitField0_ & 8) == 8) {
                                subBuilder = stateInfo_.toBuilder();
                            }
                            stateInfo_ = input.readMessage(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(stateInfo_);
                                stateInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        }
                        case 42: {
                            com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder subBuilder = null;
                            if ((bitField0_ & 16) == 16) {
                                subBuilder = roomSetting_.toBuilder();
                            }
                            roomSetting_ = input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(roomSetting_);
                                roomSetting_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 16;
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 32) != 32) {
                                items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>();
                                mutable_bitField0_ |= 32;
                            }
                            items_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.PARSER, extensionRegistry));
                            break;
                        }
                        case 58: {
                            UserDatasProto.FlagsMessage.FlagsBuilder subBuilder = null;
                            if ((bitField0_ & 32) == 32) {
                                subBuilder = quizConfig_.toBuilder();
                            }
                            quizConfig_ = input.readMessage(UserDatasProto.FlagsMessage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(quizConfig_);
                                quizConfig_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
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
                if ((mutable_bitField0_ & 32) == 32) { items_ = java.util.Collections.unmodifiableList(items_); }
                makeExtensionsImmutable();
            }
        }

        public static UserDataBundle2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataBundle2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataBundle2> getParserForType() {
            return PARSER;
        }

        public boolean hasConfig() { return (bitField0_ & 1) == 1; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto getConfig() { return config_; }
        public boolean hasSpeakState() { return (bitField0_ & 2) == 2; }
        public UserDatasProto.FlagsMessage getSpeakState() { return speakState_; }
        public boolean hasSessionState() { return (bitField0_ & 4) == 4; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Info getSessionState() { return sessionState_; }
        public boolean hasStateInfo() { return (bitField0_ & 8) == 8; }
        public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto getStateInfo() { return stateInfo_; }
        public boolean hasRoomSetting() { return (bitField0_ & 16) == 16; }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto getRoomSetting() { return roomSetting_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getItems(int index) { return items_.get(index); }
        public boolean hasQuizConfig() { return (bitField0_ & 32) == 32; }
        public UserDatasProto.FlagsMessage getQuizConfig() { return quizConfig_; }

        private void initFields() {
            config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
            speakState_ = UserDatasProto.FlagsMessage.getDefaultInstance();
            sessionState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
            stateInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.getDefaultInstance();
            roomSetting_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
            items_ = java.util.Collections.emptyList();
            quizConfig_ = UserDatasProto.FlagsMessage.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, config_); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, speakState_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, sessionState_); }
            if ((bitField0_ & 8) == 8) { output.writeMessage(4, stateInfo_); }
            if ((bitField0_ & 16) == 16) { output.writeMessage(5, roomSetting_); }
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(6, items_.get(i)); }
            if ((bitField0_ & 32) == 32) { output.writeMessage(7, quizConfig_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, config_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, speakState_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, sessionState_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeMessageSize(4, stateInfo_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeMessageSize(5, roomSetting_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, items_.get(i)); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeMessageSize(7, quizConfig_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataBundle2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataBundle2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataBundle2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataBundle2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataBundle2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBundle2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataBundle2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBundle2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataBundle2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataBundleBuilder newBuilder() {
            return UserDataBundleBuilder.create();
        }

        public UserDataBundleBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataBundleBuilder newBuilder(UserDataBundle2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataBundleBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataBundleBuilder newBuilderFrom(UserDataBundle2 prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataBundleBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataBundleBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataBundleBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataBundleBuilder extends GeneratedMessageLite.Builder<UserDataBundle2, UserDataBundleBuilder> {
            private int bitField0_;
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
            private UserDatasProto.FlagsMessage speakState_ = UserDatasProto.FlagsMessage.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.Info sessionState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
            private com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto stateInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.getDefaultInstance();
            private com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto roomSetting_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> items_ = java.util.Collections.emptyList();
            private UserDatasProto.FlagsMessage quizConfig_ = UserDatasProto.FlagsMessage.getDefaultInstance();

            private UserDataBundleBuilder() {
            }

            private static UserDataBundleBuilder create() {
                return new UserDataBundleBuilder();
            }

            public UserDataBundleBuilder clear() {
                super.clear();
                config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
                speakState_ = UserDatasProto.FlagsMessage.getDefaultInstance();
                sessionState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
                stateInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.getDefaultInstance();
                roomSetting_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
                items_ = java.util.Collections.emptyList();
                quizConfig_ = UserDatasProto.FlagsMessage.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public UserDataBundleBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataBundle2 getDefaultInstanceForType() {
                return UserDataBundle2.getDefaultInstance();
            }

            public UserDataBundle2 build() {
                UserDataBundle2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataBundle2 buildPartial() {
                UserDataBundle2 result = new UserDataBundle2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.config_ = config_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.speakState_ = speakState_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.sessionState_ = sessionState_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.stateInfo_ = stateInfo_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.roomSetting_ = roomSetting_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.quizConfig_ = quizConfig_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataBundleBuilder mergeFrom(UserDataBundle2 other) {
                if (other == UserDataBundle2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasConfig()) { mergeConfig(other.getConfig()); }
                if (other.hasSpeakState()) { mergeSpeakState(other.getSpeakState()); }
                if (other.hasSessionState()) { mergeSessionState(other.getSessionState()); }
                if (other.hasStateInfo()) { mergeStateInfo(other.getStateInfo()); }
                if (other.hasRoomSetting()) { mergeRoomSetting(other.getRoomSetting()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                if (other.hasQuizConfig()) { mergeQuizConfig(other.getQuizConfig()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataBundleBuilder merge(UserDataBundle2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataBundleBuilder mergeFromMessage(UserDataBundle2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataBundle2 buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataBundle2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataBundle2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataBundle2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataBundle2 buildPartialImpl() {
                return buildPartial();
            }

            public UserDataBundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataBundle2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataBundle2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasConfig() { return (bitField0_ & 1) == 1; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto getConfig() { return config_; }
            public UserDataBundleBuilder setConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                config_ = value;
                return this;
            }
            public UserDataBundleBuilder clearConfig() {
                bitField0_ &= ~1;
                config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder builderForValue) {
                config_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public UserDataBundleBuilder mergeConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder builderForValue) {
                return mergeConfig(builderForValue.build());
            }
            public UserDataBundleBuilder mergeConfig(com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto value) {
                if ((bitField0_ & 1) == 1 && config_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.getDefaultInstance()) {
                    config_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.FullAttendanceConfigProto.newBuilder(config_).mergeFrom(value).buildPartial();
                } else {
                    config_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
            public boolean hasSpeakState() { return (bitField0_ & 2) == 2; }
            public UserDatasProto.FlagsMessage getSpeakState() { return speakState_; }
            public UserDataBundleBuilder setSpeakState(UserDatasProto.FlagsMessage value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                speakState_ = value;
                return this;
            }
            public UserDataBundleBuilder clearSpeakState() {
                bitField0_ &= ~2;
                speakState_ = UserDatasProto.FlagsMessage.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setSpeakState(UserDatasProto.FlagsMessage.FlagsBuilder builderForValue) {
                speakState_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            public UserDataBundleBuilder mergeSpeakState(UserDatasProto.FlagsMessage.FlagsBuilder builderForValue) {
                return mergeSpeakState(builderForValue.build());
            }
            public UserDataBundleBuilder mergeSpeakState(UserDatasProto.FlagsMessage value) {
                if ((bitField0_ & 2) == 2 && speakState_ != UserDatasProto.FlagsMessage.getDefaultInstance()) {
                    speakState_ = UserDatasProto.FlagsMessage.newBuilder(speakState_).mergeFrom(value).buildPartial();
                } else {
                    speakState_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasSessionState() { return (bitField0_ & 4) == 4; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Info getSessionState() { return sessionState_; }
            public UserDataBundleBuilder setSessionState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                sessionState_ = value;
                return this;
            }
            public UserDataBundleBuilder clearSessionState() {
                bitField0_ &= ~4;
                sessionState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setSessionState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder builderForValue) {
                sessionState_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public UserDataBundleBuilder mergeSessionState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.Builder builderForValue) {
                return mergeSessionState(builderForValue.build());
            }
            public UserDataBundleBuilder mergeSessionState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Info value) {
                if ((bitField0_ & 4) == 4 && sessionState_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.getDefaultInstance()) {
                    sessionState_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.Info.newBuilder(sessionState_).mergeFrom(value).buildPartial();
                } else {
                    sessionState_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
            public boolean hasStateInfo() { return (bitField0_ & 8) == 8; }
            public com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto getStateInfo() { return stateInfo_; }
            public UserDataBundleBuilder setStateInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                stateInfo_ = value;
                return this;
            }
            public UserDataBundleBuilder clearStateInfo() {
                bitField0_ &= ~8;
                stateInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setStateInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder builderForValue) {
                stateInfo_ = builderForValue.build();
                bitField0_ |= 8;
                return this;
            }
            public UserDataBundleBuilder mergeStateInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder builderForValue) {
                return mergeStateInfo(builderForValue.build());
            }
            public UserDataBundleBuilder mergeStateInfo(com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto value) {
                if ((bitField0_ & 8) == 8 && stateInfo_ != com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.getDefaultInstance()) {
                    stateInfo_ = com.vallenix.tutor.live.engine.lecture.proto.LectureModels.RewardRankConfigProto.newBuilder(stateInfo_).mergeFrom(value).buildPartial();
                } else {
                    stateInfo_ = value;
                }
                bitField0_ |= 8;
                return this;
            }
            public boolean hasRoomSetting() { return (bitField0_ & 16) == 16; }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto getRoomSetting() { return roomSetting_; }
            public UserDataBundleBuilder setRoomSetting(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                roomSetting_ = value;
                return this;
            }
            public UserDataBundleBuilder clearRoomSetting() {
                bitField0_ &= ~16;
                roomSetting_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setRoomSetting(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder builderForValue) {
                roomSetting_ = builderForValue.build();
                bitField0_ |= 16;
                return this;
            }
            public UserDataBundleBuilder mergeRoomSetting(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.Builder builderForValue) {
                return mergeRoomSetting(builderForValue.build());
            }
            public UserDataBundleBuilder mergeRoomSetting(com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto value) {
                if ((bitField0_ & 16) == 16 && roomSetting_ != com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.getDefaultInstance()) {
                    roomSetting_ = com.vallenix.tutor.live.engine.common.proto.CommonProto.SpeakingCardConfigProto.newBuilder(roomSetting_).mergeFrom(value).buildPartial();
                } else {
                    roomSetting_ = value;
                }
                bitField0_ |= 16;
                return this;
            }
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>(items_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getItems(int index) { return items_.get(index); }
            public UserDataBundleBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public UserDataBundleBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public UserDataBundleBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public UserDataBundleBuilder addAllItems(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> values) {
                ensureItemsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Member v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public UserDataBundleBuilder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataBundleBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public UserDataBundleBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public UserDataBundleBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasQuizConfig() { return (bitField0_ & 32) == 32; }
            public UserDatasProto.FlagsMessage getQuizConfig() { return quizConfig_; }
            public UserDataBundleBuilder setQuizConfig(UserDatasProto.FlagsMessage value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 32;
                quizConfig_ = value;
                return this;
            }
            public UserDataBundleBuilder clearQuizConfig() {
                bitField0_ &= ~32;
                quizConfig_ = UserDatasProto.FlagsMessage.getDefaultInstance();
                return this;
            }
            public UserDataBundleBuilder setQuizConfig(UserDatasProto.FlagsMessage.FlagsBuilder builderForValue) {
                quizConfig_ = builderForValue.build();
                bitField0_ |= 32;
                return this;
            }
            public UserDataBundleBuilder mergeQuizConfig(UserDatasProto.FlagsMessage.FlagsBuilder builderForValue) {
                return mergeQuizConfig(builderForValue.build());
            }
            public UserDataBundleBuilder mergeQuizConfig(UserDatasProto.FlagsMessage value) {
                if ((bitField0_ & 32) == 32 && quizConfig_ != UserDatasProto.FlagsMessage.getDefaultInstance()) {
                    quizConfig_ = UserDatasProto.FlagsMessage.newBuilder(quizConfig_).mergeFrom(value).buildPartial();
                } else {
                    quizConfig_ = value;
                }
                bitField0_ |= 32;
                return this;
            }
        }
    }

    public static final class UserDataExtra extends GeneratedMessageLite {
        private static final UserDataExtra DEFAULT_INSTANCE = new UserDataExtra(true);
        public static Parser<UserDataExtra> PARSER = new AbstractParser<UserDataExtra>() {
            public UserDataExtra parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataExtra(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int type_;
        private int count_;
        private Object name_;
        private int timestamp_;
        private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> items_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataExtra(UserDataSnapshotBuilder builder) {
            super(builder);
        }

        private UserDataExtra(boolean noInit) {
        }

        private UserDataExtra(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            type_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            count_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 4;
                            name_ = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            timestamp_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 16) != 16) {
                                items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>();
                                mutable_bitField0_ |= 16;
                            }
                            items_.add(input.readMessage(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.PARSER, extensionRegistry));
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
                if ((mutable_bitField0_ & 16) == 16) { items_ = java.util.Collections.unmodifiableList(items_); }
                makeExtensionsImmutable();
            }
        }

        public static UserDataExtra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataExtra getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataExtra> getParserForType() {
            return PARSER;
        }

        public boolean hasType() { return (bitField0_ & 1) == 1; }
        public int getType() { return type_; }
        public boolean hasCount() { return (bitField0_ & 2) == 2; }
        public int getCount() { return count_; }
        public boolean hasName() { return (bitField0_ & 4) == 4; }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasTimestamp() { return (bitField0_ & 8) == 8; }
        public int getTimestamp() { return timestamp_; }
        public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getItems(int index) { return items_.get(index); }

        private void initFields() {
            type_ = 0;
            count_ = 0;
            name_ = "";
            timestamp_ = 0;
            items_ = java.util.Collections.emptyList();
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, type_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, count_); }
            if ((bitField0_ & 4) == 4) { output.writeBytes(3, getNameBytes()); }
            if ((bitField0_ & 8) == 8) { output.writeInt32(4, timestamp_); }
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(5, items_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, type_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, count_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBytesSize(3, getNameBytes()); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt32Size(4, timestamp_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(5, items_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataExtra parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataExtra parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataExtra parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataExtra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataExtra parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataExtra parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataExtra parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataExtra parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataExtra parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataSnapshotBuilder newBuilder() {
            return UserDataSnapshotBuilder.create();
        }

        public UserDataSnapshotBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataSnapshotBuilder newBuilder(UserDataExtra prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataSnapshotBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataSnapshotBuilder newBuilderFrom(UserDataExtra prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataSnapshotBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataSnapshotBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataSnapshotBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataSnapshotBuilder extends GeneratedMessageLite.Builder<UserDataExtra, UserDataSnapshotBuilder> {
            private int bitField0_;
            private int type_;
            private int count_;
            private Object name_ = "";
            private int timestamp_;
            private java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> items_ = java.util.Collections.emptyList();

            private UserDataSnapshotBuilder() {
            }

            private static UserDataSnapshotBuilder create() {
                return new UserDataSnapshotBuilder();
            }

            public UserDataSnapshotBuilder clear() {
                super.clear();
                type_ = 0;
                count_ = 0;
                name_ = "";
                timestamp_ = 0;
                items_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public UserDataSnapshotBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataExtra getDefaultInstanceForType() {
                return UserDataExtra.getDefaultInstance();
            }

            public UserDataExtra build() {
                UserDataExtra result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataExtra buildPartial() {
                UserDataExtra result = new UserDataExtra(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.type_ = type_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.count_ = count_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.name_ = name_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.timestamp_ = timestamp_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataSnapshotBuilder mergeFrom(UserDataExtra other) {
                if (other == UserDataExtra.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) { setType(other.getType()); }
                if (other.hasCount()) { setCount(other.getCount()); }
                if (other.hasName()) { bitField0_ |= 4; name_ = other.name_; }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataSnapshotBuilder merge(UserDataExtra other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataSnapshotBuilder mergeFromMessage(UserDataExtra other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataExtra buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataExtra buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataExtra buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataExtra buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataExtra buildPartialImpl() {
                return buildPartial();
            }

            public UserDataSnapshotBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataExtra parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataExtra) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasType() { return (bitField0_ & 1) == 1; }
            public int getType() { return type_; }
            public UserDataSnapshotBuilder setType(int value) {
                
                bitField0_ |= 1;
                type_ = value;
                return this;
            }
            public UserDataSnapshotBuilder clearType() {
                bitField0_ &= ~1;
                type_ = 0;
                return this;
            }
            public boolean hasCount() { return (bitField0_ & 2) == 2; }
            public int getCount() { return count_; }
            public UserDataSnapshotBuilder setCount(int value) {
                
                bitField0_ |= 2;
                count_ = value;
                return this;
            }
            public UserDataSnapshotBuilder clearCount() {
                bitField0_ &= ~2;
                count_ = 0;
                return this;
            }
            public boolean hasName() { return (bitField0_ & 4) == 4; }
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataSnapshotBuilder setNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                name_ = value;
                return this;
            }
            public UserDataSnapshotBuilder setName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                name_ = value;
                return this;
            }
            public UserDataSnapshotBuilder clearName() {
                bitField0_ &= ~4;
                name_ = "";
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 8) == 8; }
            public int getTimestamp() { return timestamp_; }
            public UserDataSnapshotBuilder setTimestamp(int value) {
                
                bitField0_ |= 8;
                timestamp_ = value;
                return this;
            }
            public UserDataSnapshotBuilder clearTimestamp() {
                bitField0_ &= ~8;
                timestamp_ = 0;
                return this;
            }
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member>(items_);
                }
            }
            public java.util.List<com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public com.vallenix.tutor.live.engine.common.proto.CommonProto.Member getItems(int index) { return items_.get(index); }
            public UserDataSnapshotBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public UserDataSnapshotBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public UserDataSnapshotBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public UserDataSnapshotBuilder addAllItems(Iterable<? extends com.vallenix.tutor.live.engine.common.proto.CommonProto.Member> values) {
                ensureItemsIsMutable();
                for (com.vallenix.tutor.live.engine.common.proto.CommonProto.Member v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public UserDataSnapshotBuilder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public UserDataSnapshotBuilder addItems(com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public UserDataSnapshotBuilder addItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public UserDataSnapshotBuilder setItems(int index, com.vallenix.tutor.live.engine.common.proto.CommonProto.Member.Builder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class UserDataHolder extends GeneratedMessageLite {
        private static final UserDataHolder DEFAULT_INSTANCE = new UserDataHolder(true);
        public static Parser<UserDataHolder> PARSER = new AbstractParser<UserDataHolder>() {
            public UserDataHolder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataHolder(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private UserDatasProto.UserDataBundle2 userData_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataHolder(UserDataHolderUserDataHolderBuilder builder) {
            super(builder);
        }

        private UserDataHolder(boolean noInit) {
        }

        private UserDataHolder(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            UserDatasProto.UserDataBundle2.UserDataBundleBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = userData_.toBuilder();
                            }
                            userData_ = input.readMessage(UserDatasProto.UserDataBundle2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userData_);
                                userData_ = subBuilder.buildPartial();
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

        public static UserDataHolder getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataHolder getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataHolder> getParserForType() {
            return PARSER;
        }

        public boolean hasUserData() { return (bitField0_ & 1) == 1; }
        public UserDatasProto.UserDataBundle2 getUserData() { return userData_; }

        private void initFields() {
            userData_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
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
            if ((bitField0_ & 1) == 1) { output.writeMessage(1, userData_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeMessageSize(1, userData_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataHolder parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataHolder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataHolder parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataHolder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataHolder parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataHolder parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataHolder parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataHolder parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataHolder parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataHolderUserDataHolderBuilder newBuilder() {
            return UserDataHolderUserDataHolderBuilder.create();
        }

        public UserDataHolderUserDataHolderBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataHolderUserDataHolderBuilder newBuilder(UserDataHolder prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataHolderUserDataHolderBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataHolderUserDataHolderBuilder newBuilderFrom(UserDataHolder prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataHolderUserDataHolderBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataHolderUserDataHolderBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataHolderUserDataHolderBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataHolderUserDataHolderBuilder extends GeneratedMessageLite.Builder<UserDataHolder, UserDataHolderUserDataHolderBuilder> {
            private int bitField0_;
            private UserDatasProto.UserDataBundle2 userData_ = UserDatasProto.UserDataBundle2.getDefaultInstance();

            private UserDataHolderUserDataHolderBuilder() {
            }

            private static UserDataHolderUserDataHolderBuilder create() {
                return new UserDataHolderUserDataHolderBuilder();
            }

            public UserDataHolderUserDataHolderBuilder clear() {
                super.clear();
                userData_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            public UserDataHolderUserDataHolderBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataHolder getDefaultInstanceForType() {
                return UserDataHolder.getDefaultInstance();
            }

            public UserDataHolder build() {
                UserDataHolder result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataHolder buildPartial() {
                UserDataHolder result = new UserDataHolder(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userData_ = userData_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataHolderUserDataHolderBuilder mergeFrom(UserDataHolder other) {
                if (other == UserDataHolder.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserData()) { mergeUserData(other.getUserData()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataHolderUserDataHolderBuilder merge(UserDataHolder other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataHolderUserDataHolderBuilder mergeFromMessage(UserDataHolder other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataHolder buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataHolder buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataHolder buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataHolder buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataHolder buildPartialImpl() {
                return buildPartial();
            }

            public UserDataHolderUserDataHolderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataHolder parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataHolder) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserData() { return (bitField0_ & 1) == 1; }
            public UserDatasProto.UserDataBundle2 getUserData() { return userData_; }
            public UserDataHolderUserDataHolderBuilder setUserData(UserDatasProto.UserDataBundle2 value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                userData_ = value;
                return this;
            }
            public UserDataHolderUserDataHolderBuilder clearUserData() {
                bitField0_ &= ~1;
                userData_ = UserDatasProto.UserDataBundle2.getDefaultInstance();
                return this;
            }
            public UserDataHolderUserDataHolderBuilder setUserData(UserDatasProto.UserDataBundle2.UserDataBundleBuilder builderForValue) {
                userData_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }
            public UserDataHolderUserDataHolderBuilder mergeUserData(UserDatasProto.UserDataBundle2.UserDataBundleBuilder builderForValue) {
                return mergeUserData(builderForValue.build());
            }
            public UserDataHolderUserDataHolderBuilder mergeUserData(UserDatasProto.UserDataBundle2 value) {
                if ((bitField0_ & 1) == 1 && userData_ != UserDatasProto.UserDataBundle2.getDefaultInstance()) {
                    userData_ = UserDatasProto.UserDataBundle2.newBuilder(userData_).mergeFrom(value).buildPartial();
                } else {
                    userData_ = value;
                }
                bitField0_ |= 1;
                return this;
            }
        }
    }

    public static final class UserDataItem extends GeneratedMessageLite {
        private static final UserDataItem DEFAULT_INSTANCE = new UserDataItem(true);
        public static Parser<UserDataItem> PARSER = new AbstractParser<UserDataItem>() {
            public UserDataItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataItem(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Object name_;
        private int level_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataItem(UserDataItemBuilder builder) {
            super(builder);
        }

        private UserDataItem(boolean noInit) {
        }

        private UserDataItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            name_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            level_ = input.readInt32();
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

        public static UserDataItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataItem> getParserForType() {
            return PARSER;
        }

        public boolean hasName() { return (bitField0_ & 1) == 1; }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasLevel() { return (bitField0_ & 2) == 2; }
        public int getLevel() { return level_; }

        private void initFields() {
            name_ = "";
            level_ = 0;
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
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getNameBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, level_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getNameBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, level_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataItem parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataItem parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataItem parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataItem parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataItem parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataItemBuilder newBuilder() {
            return UserDataItemBuilder.create();
        }

        public UserDataItemBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserDataItemBuilder newBuilder(UserDataItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserDataItemBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserDataItemBuilder newBuilderFrom(UserDataItem prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserDataItemBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserDataItemBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserDataItemBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserDataItemBuilder extends GeneratedMessageLite.Builder<UserDataItem, UserDataItemBuilder> {
            private int bitField0_;
            private Object name_ = "";
            private int level_;

            private UserDataItemBuilder() {
            }

            private static UserDataItemBuilder create() {
                return new UserDataItemBuilder();
            }

            public UserDataItemBuilder clear() {
                super.clear();
                name_ = "";
                level_ = 0;
                bitField0_ = 0;
                return this;
            }

            public UserDataItemBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataItem getDefaultInstanceForType() {
                return UserDataItem.getDefaultInstance();
            }

            public UserDataItem build() {
                UserDataItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataItem buildPartial() {
                UserDataItem result = new UserDataItem(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.name_ = name_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.level_ = level_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserDataItemBuilder mergeFrom(UserDataItem other) {
                if (other == UserDataItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasName()) { bitField0_ |= 1; name_ = other.name_; }
                if (other.hasLevel()) { setLevel(other.getLevel()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserDataItemBuilder merge(UserDataItem other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserDataItemBuilder mergeFromMessage(UserDataItem other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataItem buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataItem buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataItem buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataItem buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataItem buildPartialImpl() {
                return buildPartial();
            }

            public UserDataItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataItem parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasName() { return (bitField0_ & 1) == 1; }
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public UserDataItemBuilder setNameBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }
            public UserDataItemBuilder setName(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }
            public UserDataItemBuilder clearName() {
                bitField0_ &= ~1;
                name_ = "";
                return this;
            }
            public boolean hasLevel() { return (bitField0_ & 2) == 2; }
            public int getLevel() { return level_; }
            public UserDataItemBuilder setLevel(int value) {
                
                bitField0_ |= 2;
                level_ = value;
                return this;
            }
            public UserDataItemBuilder clearLevel() {
                bitField0_ &= ~2;
                level_ = 0;
                return this;
            }
        }
    }

    public static final class UserDataRequest extends GeneratedMessageLite {
        private static final UserDataRequest DEFAULT_INSTANCE = new UserDataRequest(true);
        public static Parser<UserDataRequest> PARSER = new AbstractParser<UserDataRequest>() {
            public UserDataRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserDataRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int count_;
        private int total_;
        private long timestamp_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserDataRequest(RoomCountProtoBuilder builder) {
            super(builder);
        }

        private UserDataRequest(boolean noInit) {
        }

        private UserDataRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            count_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            total_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            timestamp_ = input.readInt64();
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

        public static UserDataRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserDataRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserDataRequest> getParserForType() {
            return PARSER;
        }

        public boolean hasCount() { return (bitField0_ & 1) == 1; }
        public int getCount() { return count_; }
        public boolean hasTotal() { return (bitField0_ & 2) == 2; }
        public int getTotal() { return total_; }
        public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
        public long getTimestamp() { return timestamp_; }

        private void initFields() {
            count_ = 0;
            total_ = 0;
            timestamp_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, count_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, total_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, timestamp_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, count_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, total_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, timestamp_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserDataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserDataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserDataRequest parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataRequest parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserDataRequest parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserDataRequest parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserDataRequest parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RoomCountProtoBuilder newBuilder() {
            return RoomCountProtoBuilder.create();
        }

        public RoomCountProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static RoomCountProtoBuilder newBuilder(UserDataRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RoomCountProtoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static RoomCountProtoBuilder newBuilderFrom(UserDataRequest prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public RoomCountProtoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public RoomCountProtoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public RoomCountProtoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class RoomCountProtoBuilder extends GeneratedMessageLite.Builder<UserDataRequest, RoomCountProtoBuilder> {
            private int bitField0_;
            private int count_;
            private int total_;
            private long timestamp_;

            private RoomCountProtoBuilder() {
            }

            private static RoomCountProtoBuilder create() {
                return new RoomCountProtoBuilder();
            }

            public RoomCountProtoBuilder clear() {
                super.clear();
                count_ = 0;
                total_ = 0;
                timestamp_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public RoomCountProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserDataRequest getDefaultInstanceForType() {
                return UserDataRequest.getDefaultInstance();
            }

            public UserDataRequest build() {
                UserDataRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserDataRequest buildPartial() {
                UserDataRequest result = new UserDataRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.count_ = count_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.total_ = total_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RoomCountProtoBuilder mergeFrom(UserDataRequest other) {
                if (other == UserDataRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCount()) { setCount(other.getCount()); }
                if (other.hasTotal()) { setTotal(other.getTotal()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public RoomCountProtoBuilder merge(UserDataRequest other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public RoomCountProtoBuilder mergeFromMessage(UserDataRequest other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserDataRequest buildResult() {
                return build();
            }

            /** Same as build. */
            public UserDataRequest buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserDataRequest buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserDataRequest buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserDataRequest buildPartialImpl() {
                return buildPartial();
            }

            public RoomCountProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserDataRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserDataRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCount() { return (bitField0_ & 1) == 1; }
            public int getCount() { return count_; }
            public RoomCountProtoBuilder setCount(int value) {
                
                bitField0_ |= 1;
                count_ = value;
                return this;
            }
            public RoomCountProtoBuilder clearCount() {
                bitField0_ &= ~1;
                count_ = 0;
                return this;
            }
            public boolean hasTotal() { return (bitField0_ & 2) == 2; }
            public int getTotal() { return total_; }
            public RoomCountProtoBuilder setTotal(int value) {
                
                bitField0_ |= 2;
                total_ = value;
                return this;
            }
            public RoomCountProtoBuilder clearTotal() {
                bitField0_ &= ~2;
                total_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
            public long getTimestamp() { return timestamp_; }
            public RoomCountProtoBuilder setTimestamp(long value) {
                
                bitField0_ |= 4;
                timestamp_ = value;
                return this;
            }
            public RoomCountProtoBuilder clearTimestamp() {
                bitField0_ &= ~4;
                timestamp_ = 0L;
                return this;
            }
        }
    }

    public static final class UserIdInfo extends GeneratedMessageLite {
        private static final UserIdInfo DEFAULT_INSTANCE = new UserIdInfo(true);
        public static Parser<UserIdInfo> PARSER = new AbstractParser<UserIdInfo>() {
            public UserIdInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserIdInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userId_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserIdInfo(UserIdInfoBuilder builder) {
            super(builder);
        }

        private UserIdInfo(boolean noInit) {
        }

        private UserIdInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static UserIdInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserIdInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserIdInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasUserId() { return (bitField0_ & 1) == 1; }
        public int getUserId() { return userId_; }

        private void initFields() {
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, userId_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userId_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserIdInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserIdInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserIdInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserIdInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserIdInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserIdInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserIdInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserIdInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserIdInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserIdInfoBuilder newBuilder() {
            return UserIdInfoBuilder.create();
        }

        public UserIdInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static UserIdInfoBuilder newBuilder(UserIdInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public UserIdInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static UserIdInfoBuilder newBuilderFrom(UserIdInfo prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public UserIdInfoBuilder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public UserIdInfoBuilder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public UserIdInfoBuilder createBuilder() {
            return newBuilder();
        }

        public static final class UserIdInfoBuilder extends GeneratedMessageLite.Builder<UserIdInfo, UserIdInfoBuilder> {
            private int bitField0_;
            private int userId_;

            private UserIdInfoBuilder() {
            }

            private static UserIdInfoBuilder create() {
                return new UserIdInfoBuilder();
            }

            public UserIdInfoBuilder clear() {
                super.clear();
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            public UserIdInfoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserIdInfo getDefaultInstanceForType() {
                return UserIdInfo.getDefaultInstance();
            }

            public UserIdInfo build() {
                UserIdInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserIdInfo buildPartial() {
                UserIdInfo result = new UserIdInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public UserIdInfoBuilder mergeFrom(UserIdInfo other) {
                if (other == UserIdInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public UserIdInfoBuilder merge(UserIdInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public UserIdInfoBuilder mergeFromMessage(UserIdInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserIdInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public UserIdInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserIdInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserIdInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserIdInfo buildPartialImpl() {
                return buildPartial();
            }

            public UserIdInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserIdInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserIdInfo) e.getUnfinishedMessage();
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
            public UserIdInfoBuilder setUserId(int value) {
                
                bitField0_ |= 1;
                userId_ = value;
                return this;
            }
            public UserIdInfoBuilder clearUserId() {
                bitField0_ &= ~1;
                userId_ = 0;
                return this;
            }
        }
    }

    public static final class UserInfo extends GeneratedMessageLite {
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo(true);
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int pageId_;
        private java.util.List<UserDatasProto.UserDataBatch2> items_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserInfo(Builder builder) {
            super(builder);
        }

        private UserInfo(boolean noInit) {
        }

        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            if ((mutable_bitField0_ & 2) != 2) {
                                items_ = new java.util.ArrayList<UserDatasProto.UserDataBatch2>();
                                mutable_bitField0_ |= 2;
                            }
                            items_.add(input.readMessage(UserDatasProto.UserDataBatch2.PARSER, extensionRegistry));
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
                if ((mutable_bitField0_ & 2) == 2) { items_ = java.util.Collections.unmodifiableList(items_); }
                makeExtensionsImmutable();
            }
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasPageId() { return (bitField0_ & 1) == 1; }
        public int getPageId() { return pageId_; }
        public java.util.List<UserDatasProto.UserDataBatch2> getItemsList() { return items_; }
        public int getItemsCount() { return items_.size(); }
        public UserDatasProto.UserDataBatch2 getItems(int index) { return items_.get(index); }

        private void initFields() {
            pageId_ = 0;
            items_ = java.util.Collections.emptyList();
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
            for (int i = 0; i < items_.size(); i++) { output.writeMessage(2, items_.get(i)); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, pageId_); }
            for (int i = 0; i < items_.size(); i++) { size += CodedOutputStream.computeMessageSize(2, items_.get(i)); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserInfo prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> {
            private int bitField0_;
            private int pageId_;
            private java.util.List<UserDatasProto.UserDataBatch2> items_ = java.util.Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                pageId_ = 0;
                items_ = java.util.Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            public UserInfo build() {
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.pageId_ = pageId_;
                if (items_ != java.util.Collections.EMPTY_LIST) { items_ = java.util.Collections.unmodifiableList(items_); }
                result.items_ = items_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserInfo other) {
                if (other == UserInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPageId()) { setPageId(other.getPageId()); }
                if (!other.items_.isEmpty()) { ensureItemsIsMutable(); items_.addAll(other.items_); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public UserInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserInfo buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserInfo) e.getUnfinishedMessage();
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
            private void ensureItemsIsMutable() {
                if (!(items_ instanceof java.util.ArrayList)) {
                    items_ = new java.util.ArrayList<UserDatasProto.UserDataBatch2>(items_);
                }
            }
            public java.util.List<UserDatasProto.UserDataBatch2> getItemsList() { return java.util.Collections.unmodifiableList(items_); }
            public int getItemsCount() { return items_.size(); }
            public UserDatasProto.UserDataBatch2 getItems(int index) { return items_.get(index); }
            public Builder setItems(int index, UserDatasProto.UserDataBatch2 value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.set(index, value);
                return this;
            }
            public Builder addItems(UserDatasProto.UserDataBatch2 value) {
                if (value == null) { throw new NullPointerException(); }
                ensureItemsIsMutable();
                items_.add(value);
                return this;
            }
            public Builder addItems(int index, UserDatasProto.UserDataBatch2 value) {
                ensureItemsIsMutable();
                items_.add(index, value);
                return this;
            }
            public Builder addAllItems(Iterable<? extends UserDatasProto.UserDataBatch2> values) {
                ensureItemsIsMutable();
                for (UserDatasProto.UserDataBatch2 v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    items_.add(v);
                }
                return this;
            }
            public Builder clearItems() {
                items_ = java.util.Collections.emptyList();
                return this;
            }
            public Builder addItems(UserDatasProto.UserDataBatch2.UserDataBatchBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(builderForValue.build());
                return this;
            }
            public Builder addItems(int index, UserDatasProto.UserDataBatch2.UserDataBatchBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.add(index, builderForValue.build());
                return this;
            }
            public Builder setItems(int index, UserDatasProto.UserDataBatch2.UserDataBatchBuilder builderForValue) {
                ensureItemsIsMutable();
                items_.set(index, builderForValue.build());
                return this;
            }
        }
    }

    public static final class UserInfo2 extends GeneratedMessageLite {
        private static final UserInfo2 DEFAULT_INSTANCE = new UserInfo2(true);
        public static Parser<UserInfo2> PARSER = new AbstractParser<UserInfo2>() {
            public UserInfo2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserInfo2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserInfo2(Builder builder) {
            super(builder);
        }

        private UserInfo2(boolean noInit) {
        }

        private UserInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

        public static UserInfo2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserInfo2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserInfo2> getParserForType() {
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

        public static UserInfo2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserInfo2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserInfo2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserInfo2 prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo2, Builder> {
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

            public UserInfo2 getDefaultInstanceForType() {
                return UserInfo2.getDefaultInstance();
            }

            public UserInfo2 build() {
                UserInfo2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserInfo2 buildPartial() {
                UserInfo2 result = new UserInfo2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserInfo2 other) {
                if (other == UserInfo2.getDefaultInstance()) {
                    return this;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserInfo2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserInfo2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserInfo2 buildResult() {
                return build();
            }

            /** Same as build. */
            public UserInfo2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserInfo2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserInfo2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserInfo2 buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserInfo2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserInfo2) e.getUnfinishedMessage();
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

    public static final class UserProfile2 extends GeneratedMessageLite {
        private static final UserProfile2 DEFAULT_INSTANCE = new UserProfile2(true);
        public static Parser<UserProfile2> PARSER = new AbstractParser<UserProfile2>() {
            public UserProfile2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserProfile2(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Object nicknameText_;
        private Object avatarText_;
        private boolean verified_;
        private boolean visible_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserProfile2(Builder builder) {
            super(builder);
        }

        private UserProfile2(boolean noInit) {
        }

        private UserProfile2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            nicknameText_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            avatarText_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            verified_ = input.readBool();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            visible_ = input.readBool();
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

        public static UserProfile2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserProfile2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserProfile2> getParserForType() {
            return PARSER;
        }

        public boolean hasNicknameText() { return (bitField0_ & 1) == 1; }
        public String getNicknameText() {
            Object ref = nicknameText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                nicknameText_ = s;
            }
            return s;
        }
        public ByteString getNicknameTextBytes() {
            Object ref = nicknameText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                nicknameText_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasAvatarText() { return (bitField0_ & 2) == 2; }
        public String getAvatarText() {
            Object ref = avatarText_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                avatarText_ = s;
            }
            return s;
        }
        public ByteString getAvatarTextBytes() {
            Object ref = avatarText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                avatarText_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasVerified() { return (bitField0_ & 4) == 4; }
        public boolean getVerified() { return verified_; }
        public boolean hasVisible() { return (bitField0_ & 8) == 8; }
        public boolean getVisible() { return visible_; }

        private void initFields() {
            nicknameText_ = "";
            avatarText_ = "";
            verified_ = false;
            visible_ = false;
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
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getNicknameTextBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getAvatarTextBytes()); }
            if ((bitField0_ & 4) == 4) { output.writeBool(3, verified_); }
            if ((bitField0_ & 8) == 8) { output.writeBool(4, visible_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getNicknameTextBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getAvatarTextBytes()); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBoolSize(3, verified_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBoolSize(4, visible_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserProfile2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserProfile2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserProfile2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile2 parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserProfile2 parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserProfile2 parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserProfile2 parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserProfile2 parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserProfile2 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserProfile2 prototype) {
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

        public boolean isVerified() { return getVerified(); }
        public boolean isVisible() { return getVisible(); }
        public static final class Builder extends GeneratedMessageLite.Builder<UserProfile2, Builder> {
            private int bitField0_;
            private Object nicknameText_ = "";
            private Object avatarText_ = "";
            private boolean verified_;
            private boolean visible_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                nicknameText_ = "";
                avatarText_ = "";
                verified_ = false;
                visible_ = false;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserProfile2 getDefaultInstanceForType() {
                return UserProfile2.getDefaultInstance();
            }

            public UserProfile2 build() {
                UserProfile2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserProfile2 buildPartial() {
                UserProfile2 result = new UserProfile2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.nicknameText_ = nicknameText_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.avatarText_ = avatarText_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.verified_ = verified_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.visible_ = visible_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserProfile2 other) {
                if (other == UserProfile2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNicknameText()) { bitField0_ |= 1; nicknameText_ = other.nicknameText_; }
                if (other.hasAvatarText()) { bitField0_ |= 2; avatarText_ = other.avatarText_; }
                if (other.hasVerified()) { setVerified(other.getVerified()); }
                if (other.hasVisible()) { setVisible(other.getVisible()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserProfile2 other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserProfile2 other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserProfile2 buildResult() {
                return build();
            }

            /** Same as build. */
            public UserProfile2 buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserProfile2 buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserProfile2 buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserProfile2 buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserProfile2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserProfile2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasNicknameText() { return (bitField0_ & 1) == 1; }
            public String getNicknameText() {
                Object ref = nicknameText_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nicknameText_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNicknameTextBytes() {
                Object ref = nicknameText_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    nicknameText_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setNicknameTextBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                nicknameText_ = value;
                return this;
            }
            public Builder setNicknameText(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                nicknameText_ = value;
                return this;
            }
            public Builder clearNicknameText() {
                bitField0_ &= ~1;
                nicknameText_ = "";
                return this;
            }
            public boolean hasAvatarText() { return (bitField0_ & 2) == 2; }
            public String getAvatarText() {
                Object ref = avatarText_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        avatarText_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getAvatarTextBytes() {
                Object ref = avatarText_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    avatarText_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setAvatarTextBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                avatarText_ = value;
                return this;
            }
            public Builder setAvatarText(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                avatarText_ = value;
                return this;
            }
            public Builder clearAvatarText() {
                bitField0_ &= ~2;
                avatarText_ = "";
                return this;
            }
            public boolean hasVerified() { return (bitField0_ & 4) == 4; }
            public boolean getVerified() { return verified_; }
            public Builder setVerified(boolean value) {
                
                bitField0_ |= 4;
                verified_ = value;
                return this;
            }
            public Builder clearVerified() {
                bitField0_ &= ~4;
                verified_ = false;
                return this;
            }
            public boolean hasVisible() { return (bitField0_ & 8) == 8; }
            public boolean getVisible() { return visible_; }
            public Builder setVisible(boolean value) {
                
                bitField0_ |= 8;
                visible_ = value;
                return this;
            }
            public Builder clearVisible() {
                bitField0_ &= ~8;
                visible_ = false;
                return this;
            }
        }
    }

    public static final class UserSessionInfo extends GeneratedMessageLite {
        private static final UserSessionInfo DEFAULT_INSTANCE = new UserSessionInfo(true);
        public static Parser<UserSessionInfo> PARSER = new AbstractParser<UserSessionInfo>() {
            public UserSessionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserSessionInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int userCount_;
        private long lastActiveTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private UserSessionInfo(Builder builder) {
            super(builder);
        }

        private UserSessionInfo(boolean noInit) {
        }

        private UserSessionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            userCount_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            lastActiveTime_ = input.readInt64();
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

        public static UserSessionInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public UserSessionInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<UserSessionInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasUserCount() { return (bitField0_ & 1) == 1; }
        public int getUserCount() { return userCount_; }
        public boolean hasLastActiveTime() { return (bitField0_ & 2) == 2; }
        public long getLastActiveTime() { return lastActiveTime_; }

        private void initFields() {
            userCount_ = 0;
            lastActiveTime_ = 0L;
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
            if ((bitField0_ & 1) == 1) { output.writeInt32(1, userCount_); }
            if ((bitField0_ & 2) == 2) { output.writeInt64(2, lastActiveTime_); }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt32Size(1, userCount_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt64Size(2, lastActiveTime_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserSessionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSessionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSessionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSessionInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserSessionInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static UserSessionInfo parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static UserSessionInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserSessionInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserSessionInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(UserSessionInfo prototype) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<UserSessionInfo, Builder> {
            private int bitField0_;
            private int userCount_;
            private long lastActiveTime_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                userCount_ = 0;
                lastActiveTime_ = 0L;
                bitField0_ = 0;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserSessionInfo getDefaultInstanceForType() {
                return UserSessionInfo.getDefaultInstance();
            }

            public UserSessionInfo build() {
                UserSessionInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserSessionInfo buildPartial() {
                UserSessionInfo result = new UserSessionInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.userCount_ = userCount_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.lastActiveTime_ = lastActiveTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(UserSessionInfo other) {
                if (other == UserSessionInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserCount()) { setUserCount(other.getUserCount()); }
                if (other.hasLastActiveTime()) { setLastActiveTime(other.getLastActiveTime()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(UserSessionInfo other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(UserSessionInfo other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public UserSessionInfo buildResult() {
                return build();
            }

            /** Same as build. */
            public UserSessionInfo buildMessage() {
                return build();
            }

            /** Same as build. */
            public UserSessionInfo buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public UserSessionInfo buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public UserSessionInfo buildPartialImpl() {
                return buildPartial();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                UserSessionInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserSessionInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUserCount() { return (bitField0_ & 1) == 1; }
            public int getUserCount() { return userCount_; }
            public Builder setUserCount(int value) {
                
                bitField0_ |= 1;
                userCount_ = value;
                return this;
            }
            public Builder clearUserCount() {
                bitField0_ &= ~1;
                userCount_ = 0;
                return this;
            }
            public boolean hasLastActiveTime() { return (bitField0_ & 2) == 2; }
            public long getLastActiveTime() { return lastActiveTime_; }
            public Builder setLastActiveTime(long value) {
                
                bitField0_ |= 2;
                lastActiveTime_ = value;
                return this;
            }
            public Builder clearLastActiveTime() {
                bitField0_ &= ~2;
                lastActiveTime_ = 0L;
                return this;
            }
        }
    }

}
