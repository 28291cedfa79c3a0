/*
 * Holds two protocol buffer lite enums, one for permission states and one for permission kinds,
 * and three lite messages that each carry one of those enums as field 1. Each message is immutable
 * once built: its nested Builder collects the field, buildPartial copies the value and its
 * presence bit, and build rejects the result unless the field was set. Decoding goes through each
 * class's PARSER, which runs a stream constructor that keeps only recognised enum numbers.
 * Encoding writes the field only when its presence bit is set, and each message caches its size
 * and its initialization check.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

/**
 * A namespace containing multiple messages for WebPermission related data transformation.
 */
public final class WebPermissionProto {

    /**
     * Read-side type shared by PermissionStateInfo and its Builder, so code can accept either one;
     * it adds nothing to MessageLiteOrBuilder.
     */
    public interface JsProtoOrBuilder16 extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Read-side type shared by PermissionTypeInfo and its Builder.
     */
    public interface JsProtoOrBuilder18 extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Read-side type shared by PermissionTypeData and its Builder.
     */
    public interface JsProtoOrBuilder17 extends com.google.protobuf.MessageLiteOrBuilder {
    }


  /**
   * Permission states with wire numbers 0 to 4. Messages hold the constant, and valueOf maps
   * decoded numbers back to it, so the constants, the *_VALUE ints and the switch in valueOf must
   * be changed together.
   */
  public enum PermissionState
      implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_STATE(0, 0),
    NOT_DETERMINED(1, 1),
    GRANTED(2, 2),
    DENIED(3, 3),
    RESTRICTED(4, 4),
    ;

    /**
     * Int copies of each constant's wire number, usable as case labels; each must equal the second
     * constructor argument above.
     */
    public static final int UNKNOWN_STATE_VALUE = 0;
    public static final int NOT_DETERMINED_VALUE = 1;
    public static final int GRANTED_VALUE = 2;
    public static final int DENIED_VALUE = 3;
    public static final int RESTRICTED_VALUE = 4;


    /**
     * Returns the number that writeTo and computeEnumSize put on the wire; DENIED gives 3.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * Maps by explicit switch rather than by ordinal and returns null for any number outside 0 to
     * 4, such as 5 or -1; the parsing constructor treats null as unrecognised and leaves the field
     * unset.
     */
    public static PermissionState valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN_STATE;
        case 1: return NOT_DETERMINED;
        case 2: return GRANTED;
        case 3: return DENIED;
        case 4: return RESTRICTED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PermissionState>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * One shared lookup object whose findValueByNumber delegates to valueOf, so the two always
     * agree, including the null result for unknown numbers.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<PermissionState>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PermissionState>() {
            public PermissionState findValueByNumber(int number) {
              return PermissionState.valueOf(number);
            }
          };

    private final int value;

    private PermissionState(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Permission kinds with wire numbers 0 to 3, built the same way as PermissionState: constants,
   * matching ints, a switch-based valueOf and a shared lookup map.
   */
  public enum PermissionType
      implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_TYPE(0, 0),
    MICROPHONE(1, 1),
    CAMERA(2, 2),
    LOCATION(3, 3),
    ;

    public static final int UNKNOWN_TYPE_VALUE = 0;
    public static final int MICROPHONE_VALUE = 1;
    public static final int CAMERA_VALUE = 2;
    public static final int LOCATION_VALUE = 3;


    /**
     * Number written for the type field of PermissionTypeInfo and PermissionTypeData; LOCATION
     * gives 3, which encodes as bytes 0x08 0x03.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * Returns null for any number below 0 or above 3; both parsing constructors check for null
     * before assigning.
     */
    public static PermissionType valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN_TYPE;
        case 1: return MICROPHONE;
        case 2: return CAMERA;
        case 3: return LOCATION;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PermissionType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<PermissionType>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PermissionType>() {
            public PermissionType findValueByNumber(int number) {
              return PermissionType.valueOf(number);
            }
          };

    private final int value;

    private PermissionType(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Immutable message carrying one PermissionState as field 1, treated as required: isInitialized
   * and build fail until the field is present. Instances come from the Builder, from PARSER
   * reading a stream, or as the shared default instance whose field is unset.
   */
  public static final class PermissionStateInfo extends
      com.google.protobuf.GeneratedMessageLite
      implements JsProtoOrBuilder16 {
    private static final long serialVersionUID = 0L;

    /**
     * Called by Builder.buildPartial, which then copies the field and presence bit onto the new
     * instance.
     */
    private PermissionStateInfo(com.google.protobuf.GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);

    }
    /**
     * Used by the static block to create the default instance before initFields assigns the field
     * default.
     */
    private PermissionStateInfo(boolean noInit) {}

    /**
     * Shared empty instance set in the static block; its presence bit is clear, so hasState and
     * isInitialized both report false.
     */
    private static final PermissionStateInfo defaultInstance;
    public static PermissionStateInfo getDefaultInstance() {
      return defaultInstance;
    }

    public PermissionStateInfo defaultInstance() {
      return defaultInstance;
    }

    public PermissionStateInfo getDefaultInstanceForType() {
      return defaultInstance();
    }

    /**
     * Returns a fresh, empty Builder rather than a copy of this message; toBuilder is the copying
     * path.
     */
    public Builder newBuilderForType() {
      return createBuilder();
    }

    /**
     * Copies this message into a new Builder through newBuilder(this), which takes field 1 only if
     * it is present.
     */
    public Builder toBuilder() {
      return copyToBuilder();
    }

    /**
     * Decodes one message: fields start at defaults, then each tag is handled until readTag
     * returns 0 at end of input or skipField reports an end-group tag. Fields other than field 1
     * are skipped and not kept. On failure, the partly filled instance travels with the exception.
     */
    private PermissionStateInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Gives state_ its default first, so a stream without field 1 still leaves getState
      // non-null.
      initFields();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with varint wire type, computed as (1 << 3) | 0; field 1 sent with
            // another wire type falls to default and is skipped.
            case 8: {
              com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState value =
                  com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState.valueOf(input.readEnum());
              // unknown enum numbers are dropped
              if (value != null) {
                // Presence is recorded only for a recognised number, so a stream carrying number 9
                // leaves hasState false and the message fails isInitialized.
                bitField0 |= 0x00000001;
                state_ = value;
              }
              break;
            }
            // A false return from skipField marks an end-group tag, which also ends decoding.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly decoded message so Builder.mergeFrom can merge what was read before
        // rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped with the same message text, so callers see one
        // exception type that still carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the shared PARSER so generic protobuf code can decode this type without naming the
     * class.
     */
    public com.google.protobuf.Parser<PermissionStateInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 is set once field 1 is decoded or copied from a builder, and it is the
     * only bit in use.
     */
    private int bitField0;
    /**
     * Holds UNKNOWN_STATE when unset, so only hasState tells an explicit UNKNOWN_STATE apart from
     * an absent field.
     */
    private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState state_;
    public boolean hasState() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState getState() {
      return state_;
    }

    /**
     * Called from the parsing constructor and on the default instance; builder-made instances get
     * state_ from buildPartial instead.
     */
    private void initFields() {
      state_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState.UNKNOWN_STATE;
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true; caching holds because nothing
     * here changes a message after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Field 1 acts as required: a message without it, such as the default instance, is
      // uninitialized and build throws for it.
      if (!hasState()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes tag and varint only when the presence bit is set; GRANTED produces bytes 0x08 0x02,
     * and an unset field produces nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing; the returned value is not used here.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, state_.getNumber());
      }
    }

    /**
     * -1 means not yet computed; otherwise the cached byte count.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // A set field costs one tag byte plus one varint byte, since every state number is below
      // 128, so the result is always 0 or 2.
      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, state_.getNumber());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Hands Java serialization to GeneratedMessageLite's writeReplace, so the stored form is
     * whatever that method returns.
     */
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder createBuilder() { return newBuilder(); }
    /**
     * Starts from an empty Builder and merges the prototype, copying field 1 only if present.
     */
    public static Builder newBuilder(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder copyToBuilder() { return newBuilder(this); }

    /**
     * Mutable collector with its own presence bit and value, separate from any built message, so
     * later setState calls leave already built messages unchanged.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo, Builder>
        implements JsProtoOrBuilder16 {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both value and presence bit; clearing only the value would leave hasState true and
       * make buildPartial mark the field present.
       */
      public Builder clear() {
        super.clear();
        state_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState.UNKNOWN_STATE;
        bitField0 = (bitField0 & ~0x00000001);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder, so an unset field
       * stays unset in the clone.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo getDefaultInstanceForType() {
        return com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo.getDefaultInstance();
      }

      /**
       * Same as buildPartial but throws when field 1 was never set, for example after newBuilder()
       * with no setState call.
       */
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo build() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message without any initialization check, copies the presence bit across, and
       * copies state_, which is UNKNOWN_STATE when unset.
       */
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo buildPartial() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo result = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.state_ = state_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      /**
       * Returns at once for the shared default instance; otherwise copies field 1 only when the
       * other message has it, so an absent field never overwrites a value set here.
       */
      public Builder mergeFrom(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo other) {
        if (other == com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo.getDefaultInstance()) return this;
        if (other.hasState()) {
          setState(other.getState());
        }
        return this;
      }

      /**
       * Recomputed on every call without a cache, since the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasState()) {
          
          return false;
        }
        return true;
      }

      /**
       * Parses a whole message with PARSER and merges it in; if parsing fails, the finally block
       * merges the unfinished message before the exception propagates, so fields read before the
       * error are kept.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0;

      /**
       * Starts at UNKNOWN_STATE, matching the message default, so getState on a fresh builder is
       * non-null.
       */
      private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState state_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState.UNKNOWN_STATE;
      public boolean hasState() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState getState() {
        return state_;
      }
      /**
       * Null is rejected, keeping state_ non-null; any accepted value marks field 1 present, so
       * UNKNOWN_STATE set here is written as 0x08 0x00.
       */
      public Builder setState(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionState value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        state_ = value;
        
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Builds the default instance without fields, then assigns defaults with the presence bit
      // left clear; this runs before the PARSER initializer below.
      defaultInstance = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo(true);
      defaultInstance.initFields();
    }

    /**
     * Shared parser whose parsePartialFrom runs the stream constructor; AbstractParser's
     * non-partial parse methods then reject results that fail isInitialized.
     */
    public static com.google.protobuf.Parser<PermissionStateInfo> PARSER =
        new com.google.protobuf.AbstractParser<PermissionStateInfo>() {
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionStateInfo(input, extensionRegistry);
      }
    };
  }

  /**
   * Immutable message holding one PermissionType as required field 1, with the same builder,
   * decoding and size logic as PermissionStateInfo, plus a static parseFrom(InputStream).
   */
  public static final class PermissionTypeInfo extends
      com.google.protobuf.GeneratedMessageLite
      implements JsProtoOrBuilder18 {
    private static final long serialVersionUID = 0L;

    private PermissionTypeInfo(com.google.protobuf.GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);

    }
    private PermissionTypeInfo(boolean noInit) {}

    /**
     * Shared instance with type unset: getType returns UNKNOWN_TYPE and hasType is false.
     */
    private static final PermissionTypeInfo defaultInstance;
    public static PermissionTypeInfo getDefaultInstance() {
      return defaultInstance;
    }

    public PermissionTypeInfo defaultInstance() {
      return defaultInstance;
    }

    public PermissionTypeInfo getDefaultInstanceForType() {
      return defaultInstance();
    }

    public Builder newBuilderForType() {
      return createBuilder();
    }

    public Builder toBuilder() {
      return copyToBuilder();
    }

    /**
     * Reads tag by tag; a recognised number under tag 8 sets the field, other tags are skipped
     * without being kept, and the loop ends at tag 0 or an end-group tag.
     */
    private PermissionTypeInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1, varint: (1 << 3) | 0 = 8. A repeated field 1 overwrites the earlier value,
            // so the last recognised number wins.
            case 8: {
              com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType value =
                  com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.valueOf(input.readEnum());
              // unknown enum numbers are dropped
              if (value != null) {
                bitField0 |= 0x00000001;
                type_ = value;
              }
              break;
            }
            default: {
              // Unrecognised tags such as 16, field 2 as varint, are skipped; a false return ends
              // decoding.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Keeps the partial message on the exception for the builder's recovery path.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public com.google.protobuf.Parser<PermissionTypeInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0;
    /**
     * Non-null after construction, since initFields or buildPartial always assigns it.
     */
    private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType type_;
    public boolean hasType() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType getType() {
      return type_;
    }

    private void initFields() {
      type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits field 1 only when present; CAMERA becomes 0x08 0x02.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_.getNumber());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Adds two bytes when type is present, so the cached result is 0 or 2.
      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_.getNumber());
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Reads a full message with PARSER; under AbstractParser's rules, a message lacking field 1
     * raises an exception rather than being returned.
     */
    public static com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder createBuilder() { return newBuilder(); }
    public static Builder newBuilder(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder copyToBuilder() { return newBuilder(this); }

    /**
     * Mutable holder of the type value and its presence bit; each built message gets its own copy.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo, Builder>
        implements JsProtoOrBuilder18 {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores UNKNOWN_TYPE and drops the presence bit, so a later build fails until setType is
       * called again.
       */
      public Builder clear() {
        super.clear();
        type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
        bitField0 = (bitField0 & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo getDefaultInstanceForType() {
        return com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo.getDefaultInstance();
      }

      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo build() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies bit 0x1 and type_ into a new message with no validation.
       */
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo buildPartial() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo result = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo other) {
        if (other == com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        return this;
      }

      /**
       * Not cached, unlike the message, since setType or clear can change the answer.
       */
      public final boolean isInitialized() {
        if (!hasType()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges whatever was decoded even when decoding throws, then lets the exception propagate.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0;

      private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
      public boolean hasType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType getType() {
        return type_;
      }
      /**
       * Null is refused; any other value, UNKNOWN_TYPE included, marks the field present.
       */
      public Builder setType(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        type_ = value;
        
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      defaultInstance = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo(true);
      defaultInstance.initFields();
    }

    /**
     * Parser shared by getParserForType, parseFrom and Builder.mergeFrom.
     */
    public static com.google.protobuf.Parser<PermissionTypeInfo> PARSER =
        new com.google.protobuf.AbstractParser<PermissionTypeInfo>() {
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeInfo(input, extensionRegistry);
      }
    };
  }

  /**
   * Separate message type laid out like PermissionTypeInfo, with one PermissionType as required
   * field 1; bytes written by either type decode as the other, since both use tag 8 and the same
   * enum numbers.
   */
  public static final class PermissionTypeData extends
      com.google.protobuf.GeneratedMessageLite
      implements JsProtoOrBuilder17 {
    private static final long serialVersionUID = 0L;

    private PermissionTypeData(com.google.protobuf.GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);

    }
    private PermissionTypeData(boolean noInit) {}

    /**
     * Default instance with type unset, so hasType and isInitialized report false.
     */
    private static final PermissionTypeData defaultInstance;
    public static PermissionTypeData getDefaultInstance() {
      return defaultInstance;
    }

    public PermissionTypeData defaultInstance() {
      return defaultInstance;
    }

    public PermissionTypeData getDefaultInstanceForType() {
      return defaultInstance();
    }

    public Builder newBuilderForType() {
      return createBuilder();
    }

    public Builder toBuilder() {
      return copyToBuilder();
    }

    /**
     * Starts from defaults, takes tag 8 as the type, skips every other tag and stops at tag 0 or
     * an end-group tag; decoding errors carry the partial instance.
     */
    private PermissionTypeData(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // For input bytes 0x08 0x01 0x08 0x03 the field ends as LOCATION, because the later
            // value replaces MICROPHONE.
            case 8: {
              com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType value =
                  com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.valueOf(input.readEnum());
              // unknown enum numbers are dropped
              if (value != null) {
                bitField0 |= 0x00000001;
                type_ = value;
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
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public com.google.protobuf.Parser<PermissionTypeData> getParserForType() {
      return PARSER;
    }

    private int bitField0;
    /**
     * Holds UNKNOWN_TYPE when absent; hasType separates absent from an explicit UNKNOWN_TYPE.
     */
    private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType type_;
    public boolean hasType() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType getType() {
      return type_;
    }

    private void initFields() {
      type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // A missing type makes the message uninitialized.
      if (!hasType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * MICROPHONE is written as 0x08 0x01; an absent field writes no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_.getNumber());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Two bytes when present, since every PermissionType number fits in one varint byte; zero
      // otherwise.
      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_.getNumber());
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Input whose type is missing or carries an unrecognised number leaves field 1 unset, so this
     * call throws rather than returning a message.
     */
    public static com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder createBuilder() { return newBuilder(); }
    public static Builder newBuilder(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder copyToBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData, Builder>
        implements JsProtoOrBuilder17 {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets value and presence bit together, so buildPartial afterwards marks the field absent.
       */
      public Builder clear() {
        super.clear();
        type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
        bitField0 = (bitField0 & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData getDefaultInstanceForType() {
        return com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData.getDefaultInstance();
      }

      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData build() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies presence and value without checking them; build adds the check.
       */
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData buildPartial() {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData result = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        result.bitField0 = to_bitField0_;
        return result;
      }

      /**
       * An absent type in the other message never overwrites a value already set here.
       */
      public Builder mergeFrom(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData other) {
        if (other == com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasType()) {
          
          return false;
        }
        return true;
      }

      /**
       * The finally block keeps partially decoded data even when the exception is rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0;

      private com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType type_ = com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType.UNKNOWN_TYPE;
      public boolean hasType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType getType() {
        return type_;
      }
      /**
       * Refuses null; a successful call makes hasType true and build succeed.
       */
      public Builder setType(com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        type_ = value;
        
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Default instance: no fields set, type UNKNOWN_TYPE, presence bit clear.
      defaultInstance = new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData(true);
      defaultInstance.initFields();
    }

    public static com.google.protobuf.Parser<PermissionTypeData> PARSER =
        new com.google.protobuf.AbstractParser<PermissionTypeData>() {
      public com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionTypeData(input, extensionRegistry);
      }
    };
  }
}
