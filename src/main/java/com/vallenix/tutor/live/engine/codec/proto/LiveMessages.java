/*
 * Defines six protobuf-lite message types. Each has a nested builder, a static parser and a shared
 * default instance, and tracks field presence with hand-indexed bits. A builder collects values
 * and presence bits, and buildPartialMessage copies them into a new message, remapping builder
 * bits to message bits. The message measures itself with getSerializedSize and writes itself with
 * writeTo, and its parser reads it back tag by tag from a CodedInputStream. CompositeMessage nests
 * the other types, so its merge methods call into their builders. Each static initializer creates
 * the parser before the default instance, and merges test against that instance by identity.
 */
package com.vallenix.tutor.live.engine.codec.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the six message classes; it declares no members of its own besides these nested types.
 */
public final class LiveMessages {
    /**
     * Message of twenty boolean flags and one repeated int32 list, written as wire fields 1 to 13
     * and 15 to 22; no member uses field number 14. Each flag has a presence bit in bitField. The
     * codes list has none, because an empty list stands for absence.
     */
    public static final class FlagsMessage extends GeneratedMessageLite implements FlagsMessageOrBuilder {
        /**
         * Presence bits for the message: flag1 to flag13 use 0x1 to 0x1000, flag15 to flag20 use
         * 0x2000 to 0x40000, and flag22 uses 0x80000.
         */
        private int bitField;
        private boolean flag1_;
        private boolean flag2_;
        private boolean flag3_;
        private boolean flag4_;
        private boolean flag5_;
        private boolean flag6_;
        private boolean flag7_;
        private boolean flag8_;
        private boolean flag9_;
        private boolean flag10_;
        private boolean flag11_;
        private boolean flag12_;
        private boolean flag13_;
        private boolean flag15_;
        private boolean flag16_;
        private boolean flag17_;
        private boolean flag18_;
        private boolean flag19_;
        private boolean flag20_;
        /**
         * Unmodifiable once the message is built or parsed; writeTo emits one field-21 varint per
         * element and never the packed form.
         */
        private List<Integer> codes_;
        private boolean flag22_;
        /**
         * -1 until isInitialized first runs, then 1; no other value is stored by this class.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize first runs; the cached value is reused because fields are set
         * only while the message is being built or parsed.
         */
        private int memoizedSerializedSize;
        /**
         * Assigned once in the static block; getParserForType and the builder's stream mergeFrom
         * both read it.
         */
        public static Parser<FlagsMessage> parser;
        /**
         * Shared instance with every flag false and no codes; merge methods compare against it by
         * identity to skip work.
         */
        private static final FlagsMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Mutable accumulator for FlagsMessage. Its bitField differs from the message's at the
         * top. Here 0x80000 means codes_ is a private ArrayList this builder may append to, and
         * flag22's presence sits at 0x100000.
         */
        public static final class FlagsMessageBuilder
                extends GeneratedMessageLite.Builder<FlagsMessage, FlagsMessageBuilder>
                implements FlagsMessageOrBuilder {
            private int bitField;
            private boolean flag1_;
            private boolean flag2_;
            private boolean flag3_;
            private boolean flag4_;
            private boolean flag5_;
            private boolean flag6_;
            private boolean flag7_;
            private boolean flag8_;
            private boolean flag9_;
            private boolean flag10_;
            private boolean flag11_;
            private boolean flag12_;
            private boolean flag13_;
            private boolean flag15_;
            private boolean flag16_;
            private boolean flag17_;
            private boolean flag18_;
            private boolean flag19_;
            private boolean flag20_;
            /**
             * Either an unmodifiable list shared with a message or the empty list, or a private
             * ArrayList; bit 0x80000 of bitField tells which.
             */
            private List<Integer> codes_;
            private boolean flag22_;

            /**
             * Starts from the shared empty list, so nothing is allocated until a code is actually
             * added.
             */
            private FlagsMessageBuilder() {
                this.codes_ = Collections.emptyList();
                init();
            }

            private void init() {
            }

            /**
             * Only constructor path; FlagsMessage.newBuilder and clone reach the builder through
             * here.
             */
            private static FlagsMessageBuilder create() {
                return new FlagsMessageBuilder();
            }

            /**
             * Resets each value and clears its bit with the complement mask; for example -2 is
             * ~0x1 and -1048577 is ~0x100000. Clearing 0x80000 together with returning to the
             * empty list makes the next append allocate a fresh ArrayList rather than write into a
             * list a built message may share.
             */
            @Override
            public FlagsMessageBuilder clear() {
                super.clear();
                this.flag1_ = false;
                this.bitField &= -2;
                this.flag2_ = false;
                this.bitField &= -3;
                this.flag3_ = false;
                this.bitField &= -5;
                this.flag4_ = false;
                this.bitField &= -9;
                this.flag5_ = false;
                this.bitField &= -17;
                this.flag6_ = false;
                this.bitField &= -33;
                this.flag7_ = false;
                this.bitField &= -65;
                this.flag8_ = false;
                this.bitField &= -129;
                this.flag9_ = false;
                this.bitField &= -257;
                this.flag10_ = false;
                this.bitField &= -513;
                this.flag11_ = false;
                this.bitField &= -1025;
                this.flag12_ = false;
                this.bitField &= -2049;
                this.flag13_ = false;
                this.bitField &= -4097;
                this.flag15_ = false;
                this.bitField &= -8193;
                this.flag16_ = false;
                this.bitField &= -16385;
                this.flag17_ = false;
                this.bitField &= -32769;
                this.flag18_ = false;
                this.bitField &= -65537;
                this.flag19_ = false;
                this.bitField &= -131073;
                this.flag20_ = false;
                this.bitField &= -262145;
                this.codes_ = Collections.emptyList();
                this.bitField &= -524289;
                this.flag22_ = false;
                this.bitField &= -1048577;
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder. As a side
             * effect, this builder's codes list is frozen and its ownership bit dropped, so both
             * builders copy before their next append.
             */
            @Override
            public FlagsMessageBuilder clone() {
                return create().mergeFlags(buildPartialMessage());
            }

            @Override
            public FlagsMessage getDefaultInstanceForType() {
                return FlagsMessage.getDefaultInstance();
            }

            /**
             * isInitialized on FlagsMessage always answers true, so this never throws and behaves
             * like buildPartialMessage.
             */
            @Override
            public FlagsMessage build() {
                FlagsMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Returns the wider MessageLite required by the base builder type; callers wanting
             * FlagsMessage use buildPartialMessage directly.
             */
            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies every value into a new message but sets only the presence bits that are set
             * here, translating builder bits to message bits. Values of absent flags are copied
             * too and remain false unless set earlier and then cleared by clear, so readers should
             * check hasFlagN before trusting getFlagN.
             */
            public FlagsMessage buildPartialMessage() {
                FlagsMessage result = new FlagsMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                // to_bitField is still 0 at this point, so 0 | 1 just sets bit 0x1.
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.flag1_ = this.flag1_;
                // Bits 0x2 through 0x40000 keep the same position in builder and message, so each
                // is copied unchanged.
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.flag2_ = this.flag2_;
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.flag3_ = this.flag3_;
                if ((from_bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.flag4_ = this.flag4_;
                if ((from_bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.flag5_ = this.flag5_;
                if ((from_bitField & 32) == 32) {
                    to_bitField |= 32;
                }
                result.flag6_ = this.flag6_;
                if ((from_bitField & 64) == 64) {
                    to_bitField |= 64;
                }
                result.flag7_ = this.flag7_;
                if ((from_bitField & 128) == 128) {
                    to_bitField |= 128;
                }
                result.flag8_ = this.flag8_;
                if ((from_bitField & 256) == 256) {
                    to_bitField |= 256;
                }
                result.flag9_ = this.flag9_;
                if ((from_bitField & 512) == 512) {
                    to_bitField |= 512;
                }
                result.flag10_ = this.flag10_;
                if ((from_bitField & 1024) == 1024) {
                    to_bitField |= 1024;
                }
                result.flag11_ = this.flag11_;
                if ((from_bitField & 2048) == 2048) {
                    to_bitField |= 2048;
                }
                result.flag12_ = this.flag12_;
                if ((from_bitField & 4096) == 4096) {
                    to_bitField |= 4096;
                }
                result.flag13_ = this.flag13_;
                // flag15 is read from bit 0x2000, the bit right after flag13's, because field 14
                // has no member.
                if ((from_bitField & 8192) == 8192) {
                    to_bitField |= 8192;
                }
                result.flag15_ = this.flag15_;
                if ((from_bitField & 16384) == 16384) {
                    to_bitField |= 16384;
                }
                result.flag16_ = this.flag16_;
                if ((from_bitField & 32768) == 32768) {
                    to_bitField |= 32768;
                }
                result.flag17_ = this.flag17_;
                if ((from_bitField & 65536) == 65536) {
                    to_bitField |= 65536;
                }
                result.flag18_ = this.flag18_;
                if ((from_bitField & 131072) == 131072) {
                    to_bitField |= 131072;
                }
                result.flag19_ = this.flag19_;
                if ((from_bitField & 262144) == 262144) {
                    to_bitField |= 262144;
                }
                result.flag20_ = this.flag20_;
                // Freezes the builder's own list before sharing it with the message. The list is
                // wrapped unmodifiable and the ownership bit dropped, so a later add goes through
                // ensureCodesMutable and copies instead of changing the message's list. It tests
                // this.bitField, not from_bitField, because the bit is cleared here.
                if ((this.bitField & 524288) == 524288) {
                    this.codes_ = Collections.unmodifiableList(this.codes_);
                    this.bitField &= -524289;
                }
                result.codes_ = this.codes_;
                // the builder keeps flag22 at bit 0x100000, the message at bit 0x80000
                if ((from_bitField & 1048576) == 1048576) {
                    // Example: builder bits 0x1 | 0x100000, meaning flag1 and flag22 are set,
                    // become message bits 0x1 | 0x80000.
                    to_bitField |= 524288;
                }
                result.flag22_ = this.flag22_;
                // Written last so every presence bit gathered above lands on the message at once.
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public FlagsMessageBuilder mergeFrom(FlagsMessage other) {
                // Typed entry point used by the base builder; the work is in mergeFlags.
                return mergeFlags(other);
            }

            /**
             * Overwrites this builder's value for each flag that other has present and leaves
             * every other flag as it is. Codes are concatenated, with other's after this
             * builder's. Merging the default instance returns at once by identity. A distinct but
             * empty message walks every check and changes nothing.
             */
            public FlagsMessageBuilder mergeFlags(FlagsMessage other) {
                if (other == FlagsMessage.getDefaultInstance()) {
                    return this;
                }
                // A present false overwrites a true here, since presence and not value decides
                // whether to copy.
                if (other.hasFlag1()) {
                    setFlag1(other.getFlag1());
                }
                if (other.hasFlag2()) {
                    setFlag2(other.getFlag2());
                }
                if (other.hasFlag3()) {
                    setFlag3(other.getFlag3());
                }
                if (other.hasFlag4()) {
                    setFlag4(other.getFlag4());
                }
                if (other.hasFlag5()) {
                    setFlag5(other.getFlag5());
                }
                if (other.hasFlag6()) {
                    setFlag6(other.getFlag6());
                }
                if (other.hasFlag7()) {
                    setFlag7(other.getFlag7());
                }
                if (other.hasFlag8()) {
                    setFlag8(other.getFlag8());
                }
                if (other.hasFlag9()) {
                    setFlag9(other.getFlag9());
                }
                if (other.hasFlag10()) {
                    setFlag10(other.getFlag10());
                }
                if (other.hasFlag11()) {
                    setFlag11(other.getFlag11());
                }
                if (other.hasFlag12()) {
                    setFlag12(other.getFlag12());
                }
                if (other.hasFlag13()) {
                    setFlag13(other.getFlag13());
                }
                if (other.hasFlag15()) {
                    setFlag15(other.getFlag15());
                }
                if (other.hasFlag16()) {
                    setFlag16(other.getFlag16());
                }
                if (other.hasFlag17()) {
                    setFlag17(other.getFlag17());
                }
                if (other.hasFlag18()) {
                    setFlag18(other.getFlag18());
                }
                if (other.hasFlag19()) {
                    setFlag19(other.getFlag19());
                }
                if (other.hasFlag20()) {
                    setFlag20(other.getFlag20());
                }
                // An empty list in other means nothing to merge; codes have no presence bit to
                // consult.
                if (!other.codes_.isEmpty()) {
                    // When this builder has no codes, it adopts other's unmodifiable list without
                    // copying and marks itself non-owner. Example: adopting [4, 7] and then
                    // calling addAllCodes with [9] first copies the list, giving a private [4, 7,
                    // 9].
                    if (this.codes_.isEmpty()) {
                        this.codes_ = other.codes_;
                        this.bitField &= -524289;
                    } else {
                        // Otherwise the list is made private first and other's codes are appended
                        // after the existing ones, so [1] merged with [2, 3] gives [1, 2, 3].
                        ensureCodesMutable();
                        this.codes_.addAll(other.codes_);
                    }
                }
                // Checked through the message's bit 0x80000, then stored by setFlag22 under the
                // builder's 0x100000.
                if (other.hasFlag22()) {
                    setFlag22(other.getFlag22());
                }
                return this;
            }

            /**
             * Parses one complete FlagsMessage from input and merges it into this builder, so
             * repeated calls accumulate. If parsing fails with InvalidProtocolBufferException, the
             * part read before the failure is merged before the exception is rethrown. That leaves
             * the builder holding the fields decoded so far.
             */
            @Override
            public FlagsMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FlagsMessage flagsMessage = null;
                FlagsMessage parsedMessage;
                try {
                    try {
                        // Runs the parsing constructor through the static parser field.
                        parsedMessage = FlagsMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The parsing constructor attaches itself as the unfinished message, so
                        // for errors raised there this cast yields a FlagsMessage.
                        flagsMessage = (FlagsMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // Only set on the InvalidProtocolBufferException path; any other throwable is
                    // rethrown without merging.
                    if (flagsMessage != null) {
                        mergeFlags(flagsMessage);
                    }
                    throw th;
                }
                // On success the whole parsed message is merged by the same rules as mergeFlags.
                if (parsedMessage != null) {
                    mergeFlags(parsedMessage);
                }
                return this;
            }

            /**
             * Marks presence even when value is false, so writeTo will still emit field 1 with
             * false; only clear removes presence.
             */
            public FlagsMessageBuilder setFlag1(boolean value) {
                this.bitField |= 1;
                this.flag1_ = value;
                return this;
            }

            /**
             * Bit 0x2 for wire field 2 (tag 16); any present flag from field 1 to 15 costs 2 bytes
             * on the wire.
             */
            public FlagsMessageBuilder setFlag2(boolean value) {
                this.bitField |= 2;
                this.flag2_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag3(boolean value) {
                this.bitField |= 4;
                this.flag3_ = value;
                return this;
            }

            /**
             * Bit 0x8 for wire field 4 (tag 32); the bit value is 2 raised to the field number
             * minus one up to flag13.
             */
            public FlagsMessageBuilder setFlag4(boolean value) {
                this.bitField |= 8;
                this.flag4_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag5(boolean value) {
                this.bitField |= 16;
                this.flag5_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag6(boolean value) {
                this.bitField |= 32;
                this.flag6_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag7(boolean value) {
                this.bitField |= 64;
                this.flag7_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag8(boolean value) {
                this.bitField |= 128;
                this.flag8_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag9(boolean value) {
                this.bitField |= 256;
                this.flag9_ = value;
                return this;
            }

            /**
             * Bit 0x200 for wire field 10 (tag 80).
             */
            public FlagsMessageBuilder setFlag10(boolean value) {
                this.bitField |= 512;
                this.flag10_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag11(boolean value) {
                this.bitField |= 1024;
                this.flag11_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag12(boolean value) {
                this.bitField |= 2048;
                this.flag12_ = value;
                return this;
            }

            /**
             * Bit 0x1000 for wire field 13 (tag 104), the last flag whose bit position matches its
             * field number.
             */
            public FlagsMessageBuilder setFlag13(boolean value) {
                this.bitField |= 4096;
                this.flag13_ = value;
                return this;
            }

            /**
             * Bit 0x2000 for wire field 15 (tag 120); from here through flag20 the bit index is
             * one less than it would be if field 14 existed.
             */
            public FlagsMessageBuilder setFlag15(boolean value) {
                this.bitField |= 8192;
                this.flag15_ = value;
                return this;
            }

            /**
             * Bit 0x4000 for wire field 16 (tag 128); tags from field 16 up need two varint bytes,
             * so this flag costs 3 bytes when present.
             */
            public FlagsMessageBuilder setFlag16(boolean value) {
                this.bitField |= 16384;
                this.flag16_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag17(boolean value) {
                this.bitField |= 32768;
                this.flag17_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag18(boolean value) {
                this.bitField |= 65536;
                this.flag18_ = value;
                return this;
            }

            public FlagsMessageBuilder setFlag19(boolean value) {
                this.bitField |= 131072;
                this.flag19_ = value;
                return this;
            }

            /**
             * Bit 0x40000 for wire field 20 (tag 160), the highest flag bit that builder and
             * message place alike.
             */
            public FlagsMessageBuilder setFlag20(boolean value) {
                this.bitField |= 262144;
                this.flag20_ = value;
                return this;
            }

            /**
             * Copy-on-write guard. If the builder does not own codes_ because it is the empty list
             * or a list shared with a message, the list is copied into a new ArrayList and
             * ownership is taken. Once owned, later calls do nothing until buildPartialMessage or
             * clear drops the bit again.
             */
            private void ensureCodesMutable() {
                if ((this.bitField & 524288) != 524288) {
                    this.codes_ = new ArrayList<>(this.codes_);
                    this.bitField |= 524288;
                }
            }

            /**
             * Appends values in iteration order after any existing codes. Ownership is secured
             * first, so no message's list is modified.
             */
            public FlagsMessageBuilder addAllCodes(Iterable<? extends Integer> values) {
                ensureCodesMutable();
                addAll(values, this.codes_);
                return this;
            }

            /**
             * Builder bit 0x100000 sits one above the codes ownership bit; buildPartialMessage
             * moves it down to 0x80000 in the message.
             */
            public FlagsMessageBuilder setFlag22(boolean value) {
                this.bitField |= 1048576;
                this.flag22_ = value;
                return this;
            }

            /**
             * No field of this type is required, so the builder always reports itself complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Message bits for flag1 through flag20 are the same as the builder's, so these checks
         * mirror the setters' masks.
         */
        public boolean hasFlag1() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Returns false both when absent and when set to false; hasFlag1 tells the two apart.
         */
        public boolean getFlag1() {
            return this.flag1_;
        }

        public boolean hasFlag2() {
            return (this.bitField & 2) == 2;
        }

        public boolean getFlag2() {
            return this.flag2_;
        }

        public boolean hasFlag3() {
            return (this.bitField & 4) == 4;
        }

        public boolean getFlag3() {
            return this.flag3_;
        }

        public boolean hasFlag4() {
            return (this.bitField & 8) == 8;
        }

        public boolean getFlag4() {
            return this.flag4_;
        }

        public boolean hasFlag5() {
            return (this.bitField & 16) == 16;
        }

        public boolean getFlag5() {
            return this.flag5_;
        }

        public boolean hasFlag6() {
            return (this.bitField & 32) == 32;
        }

        public boolean getFlag6() {
            return this.flag6_;
        }

        public boolean hasFlag7() {
            return (this.bitField & 64) == 64;
        }

        public boolean getFlag7() {
            return this.flag7_;
        }

        public boolean hasFlag8() {
            return (this.bitField & 128) == 128;
        }

        public boolean getFlag8() {
            return this.flag8_;
        }

        public boolean hasFlag9() {
            return (this.bitField & 256) == 256;
        }

        public boolean getFlag9() {
            return this.flag9_;
        }

        public boolean hasFlag10() {
            return (this.bitField & 512) == 512;
        }

        public boolean getFlag10() {
            return this.flag10_;
        }

        public boolean hasFlag11() {
            return (this.bitField & 1024) == 1024;
        }

        public boolean getFlag11() {
            return this.flag11_;
        }

        public boolean hasFlag12() {
            return (this.bitField & 2048) == 2048;
        }

        public boolean getFlag12() {
            return this.flag12_;
        }

        public boolean hasFlag13() {
            return (this.bitField & 4096) == 4096;
        }

        public boolean getFlag13() {
            return this.flag13_;
        }

        /**
         * Bit 0x2000 belongs to wire field 15; field 14 has no member.
         */
        public boolean hasFlag15() {
            return (this.bitField & 8192) == 8192;
        }

        public boolean getFlag15() {
            return this.flag15_;
        }

        public boolean hasFlag16() {
            return (this.bitField & 16384) == 16384;
        }

        public boolean getFlag16() {
            return this.flag16_;
        }

        public boolean hasFlag17() {
            return (this.bitField & 32768) == 32768;
        }

        public boolean getFlag17() {
            return this.flag17_;
        }

        public boolean hasFlag18() {
            return (this.bitField & 65536) == 65536;
        }

        public boolean getFlag18() {
            return this.flag18_;
        }

        public boolean hasFlag19() {
            return (this.bitField & 131072) == 131072;
        }

        public boolean getFlag19() {
            return this.flag19_;
        }

        public boolean hasFlag20() {
            return (this.bitField & 262144) == 262144;
        }

        public boolean getFlag20() {
            return this.flag20_;
        }

        /**
         * Always an unmodifiable list: the empty list, a list frozen by a builder, or one frozen
         * by the parsing constructor. Builders created from this message share it until they
         * append.
         */
        public List<Integer> getCodesList() {
            return this.codes_;
        }

        /**
         * Reads message bit 0x80000, the same mask the builder uses for codes ownership; flag22 is
         * the one field whose bit differs between the two layouts.
         */
        public boolean hasFlag22() {
            return (this.bitField & 524288) == 524288;
        }

        public boolean getFlag22() {
            return this.flag22_;
        }

        /**
         * Puts every field at its default. The parsing constructor calls it before reading, and
         * the static block calls it on the default instance, whose constructor otherwise leaves
         * codes_ null.
         */
        private void initFields() {
            this.flag1_ = false;
            this.flag2_ = false;
            this.flag3_ = false;
            this.flag4_ = false;
            this.flag5_ = false;
            this.flag6_ = false;
            this.flag7_ = false;
            this.flag8_ = false;
            this.flag9_ = false;
            this.flag10_ = false;
            this.flag11_ = false;
            this.flag12_ = false;
            this.flag13_ = false;
            this.flag15_ = false;
            this.flag16_ = false;
            this.flag17_ = false;
            this.flag18_ = false;
            this.flag19_ = false;
            this.flag20_ = false;
            this.codes_ = Collections.emptyList();
            this.flag22_ = false;
        }

        /**
         * Caches the answer. Nothing is required, so the first call stores 1 and every call
         * returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes each present flag as a bool under its field number, then every code as an
         * unpacked int32 under field 21, then flag22, so fields go out in ascending number order.
         * The leading getSerializedSize call fills the size cache before any bytes are written;
         * its result is not used here.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeBool(1, this.flag1_);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.flag2_);
            }
            if ((this.bitField & 4) == 4) {
                output.writeBool(3, this.flag3_);
            }
            if ((this.bitField & 8) == 8) {
                output.writeBool(4, this.flag4_);
            }
            if ((this.bitField & 16) == 16) {
                output.writeBool(5, this.flag5_);
            }
            if ((this.bitField & 32) == 32) {
                output.writeBool(6, this.flag6_);
            }
            if ((this.bitField & 64) == 64) {
                output.writeBool(7, this.flag7_);
            }
            if ((this.bitField & 128) == 128) {
                output.writeBool(8, this.flag8_);
            }
            if ((this.bitField & 256) == 256) {
                output.writeBool(9, this.flag9_);
            }
            if ((this.bitField & 512) == 512) {
                output.writeBool(10, this.flag10_);
            }
            if ((this.bitField & 1024) == 1024) {
                output.writeBool(11, this.flag11_);
            }
            if ((this.bitField & 2048) == 2048) {
                output.writeBool(12, this.flag12_);
            }
            if ((this.bitField & 4096) == 4096) {
                output.writeBool(13, this.flag13_);
            }
            if ((this.bitField & 8192) == 8192) {
                output.writeBool(15, this.flag15_);
            }
            if ((this.bitField & 16384) == 16384) {
                output.writeBool(16, this.flag16_);
            }
            if ((this.bitField & 32768) == 32768) {
                output.writeBool(17, this.flag17_);
            }
            if ((this.bitField & 65536) == 65536) {
                output.writeBool(18, this.flag18_);
            }
            if ((this.bitField & 131072) == 131072) {
                output.writeBool(19, this.flag19_);
            }
            if ((this.bitField & 262144) == 262144) {
                output.writeBool(20, this.flag20_);
            }
            // An empty codes list writes nothing, since the list carries no presence bit.
            for (int i = 0; i < this.codes_.size(); i++) {
                output.writeInt32(21, this.codes_.get(i).intValue());
            }
            // Tested against the message bit 0x80000, which hasFlag22 also reads.
            if ((this.bitField & 524288) == 524288) {
                output.writeBool(22, this.flag22_);
            }
        }

        /**
         * Sums the encoded length of every present field and caches it in memoizedSerializedSize;
         * only the first call computes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Reused below first as the codes loop index and then as the running total.
            int i;
            size = 0;
            if ((this.bitField & 1) == 1) {
                // size is 0 here, so this only sets the first addend.
                size = 0 + CodedOutputStream.computeBoolSize(1, this.flag1_);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.flag2_);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeBoolSize(3, this.flag3_);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeBoolSize(4, this.flag4_);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeBoolSize(5, this.flag5_);
            }
            if ((this.bitField & 32) == 32) {
                size += CodedOutputStream.computeBoolSize(6, this.flag6_);
            }
            if ((this.bitField & 64) == 64) {
                size += CodedOutputStream.computeBoolSize(7, this.flag7_);
            }
            if ((this.bitField & 128) == 128) {
                size += CodedOutputStream.computeBoolSize(8, this.flag8_);
            }
            if ((this.bitField & 256) == 256) {
                size += CodedOutputStream.computeBoolSize(9, this.flag9_);
            }
            if ((this.bitField & 512) == 512) {
                size += CodedOutputStream.computeBoolSize(10, this.flag10_);
            }
            if ((this.bitField & 1024) == 1024) {
                size += CodedOutputStream.computeBoolSize(11, this.flag11_);
            }
            if ((this.bitField & 2048) == 2048) {
                size += CodedOutputStream.computeBoolSize(12, this.flag12_);
            }
            if ((this.bitField & 4096) == 4096) {
                size += CodedOutputStream.computeBoolSize(13, this.flag13_);
            }
            if ((this.bitField & 8192) == 8192) {
                // Fields 16 to 22 have two-byte tags, so each present flag from here on adds 3
                // bytes instead of 2.
                size += CodedOutputStream.computeBoolSize(15, this.flag15_);
            }
            if ((this.bitField & 16384) == 16384) {
                size += CodedOutputStream.computeBoolSize(16, this.flag16_);
            }
            if ((this.bitField & 32768) == 32768) {
                size += CodedOutputStream.computeBoolSize(17, this.flag17_);
            }
            if ((this.bitField & 65536) == 65536) {
                size += CodedOutputStream.computeBoolSize(18, this.flag18_);
            }
            if ((this.bitField & 131072) == 131072) {
                size += CodedOutputStream.computeBoolSize(19, this.flag19_);
            }
            if ((this.bitField & 262144) == 262144) {
                size += CodedOutputStream.computeBoolSize(20, this.flag20_);
            }
            // Varint lengths of the codes without tags; for example [5, 300] gives 1 + 2 = 3. A
            // negative code counts 10 bytes, because int32 varints are sign-extended to 64 bits.
            int dataSize = 0;
            for (i = 0; i < this.codes_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.codes_.get(i).intValue());
            }
            // each code also carries a two-byte tag for field 21
            i = (size + dataSize) + (getCodesList().size() * 2);
            // flag22's tag is also two bytes, so a present flag22 adds 3.
            if ((this.bitField & 524288) == 524288) {
                i += CodedOutputStream.computeBoolSize(22, this.flag22_);
            }
            // Worked total: flag1 (2 bytes), flag16 (3 bytes) and codes [5, 300] (3 data bytes
            // plus 2 * 2 tag bytes) give 2 + 3 + 7 = 12.
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Hands Java serialization to the GeneratedMessageLite superclass unchanged.
            return super.writeReplace();
        }

        /**
         * Used only by buildPartialMessage, which fills every field and bitField right after. Both
         * caches start at -1, meaning not yet computed.
         */
        private FlagsMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.bitField = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used once by the static block for the default instance; the boolean only selects this
         * overload and its value is never read.
         */
        private FlagsMessage(boolean i) {
            this.bitField = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Returns the same object on every call; the merge methods rely on that identity.
         */
        public static FlagsMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FlagsMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        /**
         * Starts from the builder's defaults: every flag false and absent, codes empty.
         */
        public static FlagsMessageBuilder newBuilder() {
            return FlagsMessageBuilder.create();
        }

        @Override
        public FlagsMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with prototype's present flags and its codes list, which stays shared
         * until the builder appends.
         */
        public static FlagsMessageBuilder newBuilder(FlagsMessage prototype) {
            return newBuilder().mergeFlags(prototype);
        }

        @Override
        public FlagsMessageBuilder toBuilder() {
            // The new builder copies presence and values, so changing it leaves this message
            // untouched.
            return newBuilder(this);
        }

        /**
         * Reads tags until the end of input or an end-group tag, setting each flag and its
         * presence bit as it goes; if a flag appears twice, the last value read wins. Codes gather
         * in a local ArrayList tracked by mutable_bitField and are frozen unmodifiable on both the
         * normal and the failing path. Unknown fields are skipped and not kept.
         */
        private FlagsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.bitField = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            // Defaults go in first, so any field missing from the input reads as false or empty.
            initFields();
            // Local ownership bit for codes_, kept apart from bitField, because 0x80000 in
            // bitField already means flag22 is present.
            int mutable_bitField = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a
                        // varint, 120 is field 15, and 176 is field 22.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input; continue re-tests the loop
                            // condition, which is now false.
                            case 0:
                                done = true;
                                continue;
                            case 8:
                                this.bitField |= 1;
                                this.flag1_ = input.readBool();
                                break;
                            case 16:
                                this.bitField |= 2;
                                this.flag2_ = input.readBool();
                                break;
                            case 24:
                                this.bitField |= 4;
                                this.flag3_ = input.readBool();
                                break;
                            case 32:
                                this.bitField |= 8;
                                this.flag4_ = input.readBool();
                                break;
                            case 40:
                                this.bitField |= 16;
                                this.flag5_ = input.readBool();
                                break;
                            case 48:
                                this.bitField |= 32;
                                this.flag6_ = input.readBool();
                                break;
                            case 56:
                                this.bitField |= 64;
                                this.flag7_ = input.readBool();
                                break;
                            case 64:
                                this.bitField |= 128;
                                this.flag8_ = input.readBool();
                                break;
                            case 72:
                                this.bitField |= 256;
                                this.flag9_ = input.readBool();
                                break;
                            case 80:
                                this.bitField |= 512;
                                this.flag10_ = input.readBool();
                                break;
                            case 88:
                                this.bitField |= 1024;
                                this.flag11_ = input.readBool();
                                break;
                            case 96:
                                this.bitField |= 2048;
                                this.flag12_ = input.readBool();
                                break;
                            case 104:
                                this.bitField |= 4096;
                                this.flag13_ = input.readBool();
                                break;
                            // Tag 120 is field 15; there is no case for 112, so a field 14 on the
                            // wire falls to default and is skipped.
                            case 120:
                                this.bitField |= 8192;
                                this.flag15_ = input.readBool();
                                break;
                            case 128:
                                this.bitField |= 16384;
                                this.flag16_ = input.readBool();
                                break;
                            case 136:
                                this.bitField |= 32768;
                                this.flag17_ = input.readBool();
                                break;
                            case 144:
                                this.bitField |= 65536;
                                this.flag18_ = input.readBool();
                                break;
                            case 152:
                                this.bitField |= 131072;
                                this.flag19_ = input.readBool();
                                break;
                            case 160:
                                this.bitField |= 262144;
                                this.flag20_ = input.readBool();
                                break;
                            // Unpacked codes: field 21 as a varint (21 * 8 = 168), one value per
                            // tag.
                            case 168:
                                // The list is allocated on the first code only, so a message
                                // without codes keeps the shared empty list.
                                if ((mutable_bitField & 524288) != 524288) {
                                    this.codes_ = new ArrayList<>();
                                    mutable_bitField |= 524288;
                                }
                                this.codes_.add(Integer.valueOf(input.readInt32()));
                                break;
                            case 170:
                                // packed form of the codes field
                                int limit = input.pushLimit(input.readRawVarint32());
                                // The length varint bounds the packed payload, and pushLimit
                                // returns the outer limit so popLimit can restore it. An empty
                                // payload allocates no list.
                                if ((mutable_bitField & 524288) != 524288 && input.getBytesUntilLimit() > 0) {
                                    this.codes_ = new ArrayList<>();
                                    mutable_bitField |= 524288;
                                }
                                // Each element is a varint. A 3-byte payload holding 1, 2 and 3
                                // adds three codes, appended after any read earlier in either
                                // form.
                                while (input.getBytesUntilLimit() > 0) {
                                    this.codes_.add(Integer.valueOf(input.readInt32()));
                                }
                                input.popLimit(limit);
                                break;
                            // Field 22 sets message bit 0x80000, matching hasFlag22.
                            case 176:
                                this.bitField |= 524288;
                                this.flag22_ = input.readBool();
                                break;
                            // Unknown fields are skipped by wire type; skipField returns false on
                            // an end-group tag, which ends this message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message so callers such as the builder's
                        // stream mergeFrom can keep what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O failures become InvalidProtocolBufferException with the same
                        // attachment, keeping one error type for callers.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes codes on the error path too, so the unfinished message handed out
                    // has an unmodifiable list like a complete one.
                    if ((mutable_bitField & 524288) == 524288) {
                        this.codes_ = Collections.unmodifiableList(this.codes_);
                    }
                    // Runs on both exits as GeneratedMessageLite expects after parsing; this type
                    // declares no extensions of its own.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Normal exit: the list built during parsing is wrapped so the message cannot be
            // changed through getCodesList.
            if ((mutable_bitField & 524288) == 524288) {
                this.codes_ = Collections.unmodifiableList(this.codes_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<FlagsMessage> getParserForType() {
            // Same parser object for every instance, set in the static block.
            return parser;
        }

        static {
            // The parser only calls the parsing constructor, so parsePartialFrom allocates a new
            // message per call.
            parser = new AbstractParser<FlagsMessage>() {
                @Override
                public FlagsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FlagsMessage(input, extensionRegistry);
                }
            };
            // Built with the overload that reads no input and then given defaults: every flag
            // false, codes empty, bitField 0.
            defaultInstance = new FlagsMessage(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Container of one IntPairMessage, a repeated list of IntListMessage, one LabelMessage and one
     * TextMessage, written as fields 1 to 4. The singular sub-messages carry presence bits. The
     * list, like FlagsMessage codes, uses emptiness instead.
     */
    public static final class CompositeMessage extends GeneratedMessageLite implements CompositeMessageOrBuilder {
        /**
         * Message bits: pair 0x1, label 0x2, text 0x4. The builder uses 0x2 for list ownership, so
         * label and text sit one bit higher there.
         */
        private int bitField;
        /**
         * Holds the default IntPairMessage when absent, so getPair does not return null after a
         * build or parse that set nothing.
         */
        private IntPairMessage pair_;
        /**
         * Unmodifiable once the message exists; each element is written as its own field-2 record.
         */
        private List<IntListMessage> items_;
        private LabelMessage label_;
        private TextMessage text_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<CompositeMessage> parser;
        private static final CompositeMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Builder bits: pair 0x1, items ownership 0x2, label 0x4, text 0x8.
         */
        public static final class CompositeMessageBuilder
                extends GeneratedMessageLite.Builder<CompositeMessage, CompositeMessageBuilder>
                implements CompositeMessageOrBuilder {
            private int bitField;
            private IntPairMessage pair_;
            private List<IntListMessage> items_;
            private LabelMessage label_;
            private TextMessage text_;

            /**
             * Sub-message fields start at their types' default instances, which the merge methods
             * recognise by identity.
             */
            private CompositeMessageBuilder() {
                this.pair_ = IntPairMessage.getDefaultInstance();
                this.items_ = Collections.emptyList();
                this.label_ = LabelMessage.getDefaultInstance();
                this.text_ = TextMessage.getDefaultInstance();
                init();
            }

            private void init() {
            }

            private static CompositeMessageBuilder create() {
                return new CompositeMessageBuilder();
            }

            @Override
            public CompositeMessageBuilder clear() {
                // Masks -2, -3, -5 and -9 clear bits 0x1, 0x2, 0x4 and 0x8 in turn, and each field
                // goes back to its default instance or the empty list.
                super.clear();
                this.pair_ = IntPairMessage.getDefaultInstance();
                this.bitField &= -2;
                this.items_ = Collections.emptyList();
                this.bitField &= -3;
                this.label_ = LabelMessage.getDefaultInstance();
                this.bitField &= -5;
                this.text_ = TextMessage.getDefaultInstance();
                this.bitField &= -9;
                return this;
            }

            @Override
            public CompositeMessageBuilder clone() {
                // Freezes and shares the items list as in FlagsMessageBuilder.clone. The
                // sub-message objects themselves are shared, not copied.
                return create().mergeComposite(buildPartialMessage());
            }

            @Override
            public CompositeMessage getDefaultInstanceForType() {
                return CompositeMessage.getDefaultInstance();
            }

            @Override
            public CompositeMessage build() {
                // isInitialized here always answers true, so this acts as buildPartialMessage.
                CompositeMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Copies the four fields and remaps presence: builder 0x1 to message 0x1, 0x4 to 0x2,
             * 0x8 to 0x4. The ownership bit 0x2 is not carried over. Example: builder bits 0x1 |
             * 0x2 | 0x8 (pair set, items owned, text set) give message bits 0x1 | 0x4.
             */
            public CompositeMessage buildPartialMessage() {
                CompositeMessage result = new CompositeMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.pair_ = this.pair_;
                // Freezes the owned items list before handing it to the message, so later builder
                // appends copy it first.
                if ((this.bitField & 2) == 2) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                    this.bitField &= -3;
                }
                result.items_ = this.items_;
                // Label's builder bit 0x4 becomes message bit 0x2 here.
                if ((from_bitField & 4) == 4) {
                    to_bitField |= 2;
                }
                result.label_ = this.label_;
                // Text's builder bit 0x8 becomes message bit 0x4 here.
                if ((from_bitField & 8) == 8) {
                    to_bitField |= 4;
                }
                result.text_ = this.text_;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public CompositeMessageBuilder mergeFrom(CompositeMessage other) {
                return mergeComposite(other);
            }

            /**
             * Merges each present sub-message field by field into this builder's current value
             * instead of replacing it. Other's items are appended after this builder's.
             */
            public CompositeMessageBuilder mergeComposite(CompositeMessage other) {
                if (other == CompositeMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPair()) {
                    mergePair(other.getPair());
                }
                // An empty builder list adopts other's unmodifiable list without copying;
                // otherwise the list is copied once and extended.
                if (!other.items_.isEmpty()) {
                    if (this.items_.isEmpty()) {
                        this.items_ = other.items_;
                        this.bitField &= -3;
                    } else {
                        ensureItemsMutable();
                        this.items_.addAll(other.items_);
                    }
                }
                if (other.hasLabel()) {
                    mergeLabel(other.getLabel());
                }
                if (other.hasText()) {
                    mergeText(other.getText());
                }
                return this;
            }

            /**
             * Same parse-then-merge flow as FlagsMessageBuilder's stream mergeFrom; a partial
             * message from a failed parse is merged before the exception is rethrown.
             */
            @Override
            public CompositeMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CompositeMessage compositeMessage = null;
                CompositeMessage parsedMessage;
                try {
                    try {
                        parsedMessage = CompositeMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        compositeMessage = (CompositeMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (compositeMessage != null) {
                        mergeComposite(compositeMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeComposite(parsedMessage);
                }
                return this;
            }

            /**
             * Replaces the pair outright, unlike mergePair, and rejects null before any state
             * changes.
             */
            public CompositeMessageBuilder setPair(IntPairMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.pair_ = value;
                this.bitField |= 1;
                return this;
            }

            /**
             * If no pair is present, or the current one is the default instance, value is taken as
             * it is. Otherwise value's present ints overwrite the current pair's through a
             * temporary builder. Example: a current pair with firstInt 1 and secondInt 2, merged
             * with a pair holding only secondInt 5, gives 1 and 5.
             */
            public CompositeMessageBuilder mergePair(IntPairMessage value) {
                if ((this.bitField & 1) != 1 || this.pair_ == IntPairMessage.getDefaultInstance()) {
                    this.pair_ = value;
                } else {
                    this.pair_ = IntPairMessage.newBuilder(this.pair_).mergeIntPair(value).buildPartialMessage();
                }
                this.bitField |= 1;
                return this;
            }

            /**
             * Copy-on-write guard for items: copies a shared or empty list into a private
             * ArrayList once and marks ownership with bit 0x2.
             */
            private void ensureItemsMutable() {
                if ((this.bitField & 2) != 2) {
                    this.items_ = new ArrayList<>(this.items_);
                    this.bitField |= 2;
                }
            }

            /**
             * Appends in iteration order after existing items, after making the list private.
             */
            public CompositeMessageBuilder addAllItems(Iterable<? extends IntListMessage> values) {
                ensureItemsMutable();
                addAll(values, this.items_);
                return this;
            }

            /**
             * Replaces the label outright; presence is bit 0x4 in the builder.
             */
            public CompositeMessageBuilder setLabel(LabelMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.label_ = value;
                this.bitField |= 4;
                return this;
            }

            /**
             * Same rule as mergePair. A label present in value replaces the current one through
             * LabelMessageBuilder, so the later label wins whenever value has one.
             */
            public CompositeMessageBuilder mergeLabel(LabelMessage value) {
                if ((this.bitField & 4) != 4 || this.label_ == LabelMessage.getDefaultInstance()) {
                    this.label_ = value;
                } else {
                    this.label_ = LabelMessage.newBuilder(this.label_).mergeLabel(value).buildPartialMessage();
                }
                this.bitField |= 4;
                return this;
            }

            /**
             * Replaces the text outright; presence is bit 0x8 in the builder.
             */
            public CompositeMessageBuilder setText(TextMessage value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.text_ = value;
                this.bitField |= 8;
                return this;
            }

            /**
             * Same rule as mergeLabel: a present text in value replaces the current text.
             */
            public CompositeMessageBuilder mergeText(TextMessage value) {
                if ((this.bitField & 8) != 8 || this.text_ == TextMessage.getDefaultInstance()) {
                    this.text_ = value;
                } else {
                    this.text_ = TextMessage.newBuilder(this.text_).mergeText(value).buildPartialMessage();
                }
                this.bitField |= 8;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Message bit 0x1, the same as the builder's.
         */
        public boolean hasPair() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Returns the default IntPairMessage when absent, not null.
         */
        public IntPairMessage getPair() {
            return this.pair_;
        }

        /**
         * Message bit 0x2; the builder keeps label presence at 0x4.
         */
        public boolean hasLabel() {
            return (this.bitField & 2) == 2;
        }

        public LabelMessage getLabel() {
            return this.label_;
        }

        /**
         * Message bit 0x4; the builder keeps text presence at 0x8.
         */
        public boolean hasText() {
            return (this.bitField & 4) == 4;
        }

        public TextMessage getText() {
            return this.text_;
        }

        /**
         * Called before parsing and on the default instance, so every sub-message field starts at
         * its default instance.
         */
        private void initFields() {
            this.pair_ = IntPairMessage.getDefaultInstance();
            this.items_ = Collections.emptyList();
            this.label_ = LabelMessage.getDefaultInstance();
            this.text_ = TextMessage.getDefaultInstance();
        }

        /**
         * Caches 1 on the first call. Nothing is required and sub-messages are not checked, so
         * every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes pair, then every item, then label and text, each as a length-delimited
         * sub-message in field order. The getSerializedSize call first caches this message's size
         * and, through computeMessageSize, each sub-message's, and writeMessage then uses those
         * for the length prefixes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeMessage(1, this.pair_);
            }
            // Each element goes out as its own field-2 record, so list order is kept on the wire.
            for (int i = 0; i < this.items_.size(); i++) {
                output.writeMessage(2, this.items_.get(i));
            }
            if ((this.bitField & 2) == 2) {
                output.writeMessage(3, this.label_);
            }
            if ((this.bitField & 4) == 4) {
                output.writeMessage(4, this.text_);
            }
        }

        /**
         * Each sub-message adds its tag, its length varint and its own size. Example: a pair with
         * firstInt 1 and secondInt 2 is 4 bytes, so field 1 adds 1 + 1 + 4 = 6.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i;
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeMessageSize(1, this.pair_);
            }
            for (i = 0; i < this.items_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.items_.get(i));
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(3, this.label_);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(4, this.text_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by buildPartialMessage, which sets fields and bitField right after.
         */
        private CompositeMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; bitField stays at its zero default and the boolean
         * is not read.
         */
        private CompositeMessage(boolean i) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Same object every call; mergeComposite compares against it by identity.
         */
        public static CompositeMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CompositeMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        public static CompositeMessageBuilder newBuilder() {
            return CompositeMessageBuilder.create();
        }

        @Override
        public CompositeMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static CompositeMessageBuilder newBuilder(CompositeMessage prototype) {
            // Seeds a new builder with prototype's present sub-messages and shares its items list
            // until the builder appends.
            return newBuilder().mergeComposite(prototype);
        }

        @Override
        public CompositeMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads fields 1 to 4 as length-delimited sub-messages through their own parsers. Items
         * gather in a local list that is frozen on every exit, and unknown fields are skipped.
         */
        private CompositeMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // Reset to null for each tag, so a builder is non-null only when this
                        // iteration sees a repeat of a field already present.
                        IntPairMessage.IntPairMessageBuilder pairBuilder = null;
                        LabelMessage.LabelMessageBuilder labelBuilder = null;
                        TextMessage.TextMessageBuilder textBuilder = null;
                        switch (tag) {
                            // break leaves only the switch; the loop stops because done is now
                            // true.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // a repeated occurrence is merged into the value read before
                                if ((this.bitField & 1) == 1) {
                                    // toBuilder seeds a builder with the earlier pair's present
                                    // ints, before the new one replaces pair_.
                                    pairBuilder = this.pair_.toBuilder();
                                }
                                this.pair_ = input.readMessage(IntPairMessage.parser, extensionRegistry);
                                // The new pair's present ints are laid over the old ones. A first
                                // record with firstInt 1 and a second with secondInt 9 give a pair
                                // holding 1 and 9.
                                if (pairBuilder != null) {
                                    pairBuilder.mergeIntPair(this.pair_);
                                    this.pair_ = pairBuilder.buildPartialMessage();
                                }
                                // Set after the merge so the check above sees only pairs read
                                // before this one.
                                this.bitField |= 1;
                                break;
                            // Each field-2 record is one more IntListMessage, appended in wire
                            // order; the list is allocated on the first item only.
                            case 18:
                                if ((mutable_bitField & 2) != 2) {
                                    this.items_ = new ArrayList<>();
                                    mutable_bitField |= 2;
                                }
                                this.items_.add(input.readMessage(IntListMessage.parser, extensionRegistry));
                                break;
                            // Label follows the same merge-on-repeat rule as pair, so a later
                            // present label replaces an earlier one.
                            case 26:
                                if ((this.bitField & 2) == 2) {
                                    labelBuilder = this.label_.toBuilder();
                                }
                                this.label_ = input.readMessage(LabelMessage.parser, extensionRegistry);
                                if (labelBuilder != null) {
                                    labelBuilder.mergeLabel(this.label_);
                                    this.label_ = labelBuilder.buildPartialMessage();
                                }
                                this.bitField |= 2;
                                break;
                            // Text follows the same merge-on-repeat rule; its message bit is 0x4.
                            case 34:
                                if ((this.bitField & 4) == 4) {
                                    textBuilder = this.text_.toBuilder();
                                }
                                this.text_ = input.readMessage(TextMessage.parser, extensionRegistry);
                                if (textBuilder != null) {
                                    textBuilder.mergeText(this.text_);
                                    this.text_ = textBuilder.buildPartialMessage();
                                }
                                this.bitField |= 4;
                                break;
                            // Unknown fields are skipped by wire type; an end-group tag makes
                            // skipField return false and ends this message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message so the builder's stream mergeFrom
                        // can keep what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes items on the error path too, so the unfinished message exposes an
                    // unmodifiable list.
                    if ((mutable_bitField & 2) == 2) {
                        this.items_ = Collections.unmodifiableList(this.items_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Normal exit: the parsed items list becomes unmodifiable before the message is handed
            // out.
            if ((mutable_bitField & 2) == 2) {
                this.items_ = Collections.unmodifiableList(this.items_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<CompositeMessage> getParserForType() {
            return parser;
        }

        static {
            // The parser is created before the default instance and only calls the parsing
            // constructor.
            parser = new AbstractParser<CompositeMessage>() {
                @Override
                public CompositeMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CompositeMessage(input, extensionRegistry);
                }
            };
            // Default instance built without input: every sub-message at its default and items
            // empty.
            defaultInstance = new CompositeMessage(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Two optional int32 fields and one repeated int32 list, fields 1 to 3; CompositeMessage holds
     * a list of these.
     */
    public static final class IntListMessage extends GeneratedMessageLite implements IntListMessageOrBuilder {
        /**
         * Message bits: firstInt 0x1, secondInt 0x2. The builder adds 0x4 for ownership of
         * values_.
         */
        private int bitField;
        private int firstInt_;
        private int secondInt_;
        /**
         * Written with one tag per element; the parser also accepts the packed form.
         */
        private List<Integer> values_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<IntListMessage> parser;
        private static final IntListMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Accumulator for IntListMessage, with bit 0x4 marking a private values list.
         */
        public static final class IntListMessageBuilder
                extends GeneratedMessageLite.Builder<IntListMessage, IntListMessageBuilder>
                implements IntListMessageOrBuilder {
            private int bitField;
            private int firstInt_;
            private int secondInt_;
            private List<Integer> values_;

            private IntListMessageBuilder() {
                this.values_ = Collections.emptyList();
                init();
            }

            private void init() {
            }

            private static IntListMessageBuilder create() {
                return new IntListMessageBuilder();
            }

            @Override
            public IntListMessageBuilder clear() {
                // Masks -2, -3 and -5 clear bits 0x1, 0x2 and 0x4; values_ goes back to the shared
                // empty list.
                super.clear();
                this.firstInt_ = 0;
                this.bitField &= -2;
                this.secondInt_ = 0;
                this.bitField &= -3;
                this.values_ = Collections.emptyList();
                this.bitField &= -5;
                return this;
            }

            @Override
            public IntListMessageBuilder clone() {
                // Freeze-and-merge copy, as in the other builders.
                return create().mergeIntList(buildPartialMessage());
            }

            @Override
            public IntListMessage getDefaultInstanceForType() {
                return IntListMessage.getDefaultInstance();
            }

            @Override
            public IntListMessage build() {
                // isInitialized always answers true here, so build never throws.
                IntListMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Bits 0x1 and 0x2 pass through unchanged. Bit 0x4 only decides whether values_ is
             * frozen and never reaches the message.
             */
            public IntListMessage buildPartialMessage() {
                IntListMessage result = new IntListMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.firstInt_ = this.firstInt_;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.secondInt_ = this.secondInt_;
                // Freezes an owned list before sharing it, so later appends copy first.
                if ((this.bitField & 4) == 4) {
                    this.values_ = Collections.unmodifiableList(this.values_);
                    this.bitField &= -5;
                }
                result.values_ = this.values_;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public IntListMessageBuilder mergeFrom(IntListMessage other) {
                return mergeIntList(other);
            }

            /**
             * Present ints in other overwrite this builder's, and other's values are appended
             * after this builder's.
             */
            public IntListMessageBuilder mergeIntList(IntListMessage other) {
                if (other == IntListMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFirstInt()) {
                    setFirstInt(other.getFirstInt());
                }
                if (other.hasSecondInt()) {
                    setSecondInt(other.getSecondInt());
                }
                // An empty builder list adopts other's unmodifiable list as it is; otherwise the
                // list is copied once and extended, so [1] merged with [2] gives [1, 2].
                if (!other.values_.isEmpty()) {
                    if (this.values_.isEmpty()) {
                        this.values_ = other.values_;
                        this.bitField &= -5;
                    } else {
                        ensureValuesMutable();
                        this.values_.addAll(other.values_);
                    }
                }
                return this;
            }

            /**
             * Parses one IntListMessage and merges it; on a parse error, the partial message is
             * merged before rethrowing.
             */
            @Override
            public IntListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntListMessage intListMessage = null;
                IntListMessage parsedMessage;
                try {
                    try {
                        parsedMessage = IntListMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        intListMessage = (IntListMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (intListMessage != null) {
                        mergeIntList(intListMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeIntList(parsedMessage);
                }
                return this;
            }

            /**
             * Marks presence even for 0, so writeTo will emit field 1 with value 0.
             */
            public IntListMessageBuilder setFirstInt(int value) {
                this.bitField |= 1;
                this.firstInt_ = value;
                return this;
            }

            /**
             * Presence bit 0x2 for field 2; as with firstInt, 0 still counts as present.
             */
            public IntListMessageBuilder setSecondInt(int value) {
                this.bitField |= 2;
                this.secondInt_ = value;
                return this;
            }

            /**
             * Copy-on-write guard: a shared or empty list is copied into a private ArrayList
             * before any merge appends to it.
             */
            private void ensureValuesMutable() {
                if ((this.bitField & 4) != 4) {
                    this.values_ = new ArrayList<>(this.values_);
                    this.bitField |= 4;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public boolean hasFirstInt() {
            return (this.bitField & 1) == 1;
        }

        public int getFirstInt() {
            return this.firstInt_;
        }

        public boolean hasSecondInt() {
            return (this.bitField & 2) == 2;
        }

        public int getSecondInt() {
            return this.secondInt_;
        }

        /**
         * Unmodifiable by the same freezing rules as FlagsMessage codes.
         */
        public List<Integer> getValues() {
            return this.values_;
        }

        private void initFields() {
            this.firstInt_ = 0;
            this.secondInt_ = 0;
            this.values_ = Collections.emptyList();
        }

        /**
         * Caches 1 on first use and always returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes the two present ints, then each value under field 3 with its own tag, in list
         * order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the result is not used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeInt32(1, this.firstInt_);
            }
            if ((this.bitField & 2) == 2) {
                output.writeInt32(2, this.secondInt_);
            }
            for (int i = 0; i < this.values_.size(); i++) {
                output.writeInt32(3, this.values_.get(i).intValue());
            }
        }

        /**
         * Sums present ints with their tags, then the values' varint bytes plus one tag byte each,
         * and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i;
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.firstInt_);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.secondInt_);
            }
            // Varint bytes of the values without tags; a negative value counts 10.
            int dataSize = 0;
            for (i = 0; i < this.values_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.values_.get(i).intValue());
            }
            // Field 3's tag fits in one byte. Example: firstInt 1 with values [1, 200] gives 2 +
            // (1 + 2) + 2 * 1 = 7.
            i = (size + dataSize) + (getValues().size() * 1);
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by buildPartialMessage, which sets fields and bits right after.
         */
        private IntListMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Default instance only; the boolean picks the overload and is not read.
         */
        private IntListMessage(boolean i) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static IntListMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public IntListMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        public static IntListMessageBuilder newBuilder() {
            return IntListMessageBuilder.create();
        }

        @Override
        public IntListMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with prototype's present ints and shares its values list until the
         * builder appends.
         */
        public static IntListMessageBuilder newBuilder(IntListMessage prototype) {
            return newBuilder().mergeIntList(prototype);
        }

        @Override
        public IntListMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Same scheme as the FlagsMessage parser: 8 and 16 are the two ints, 24 is field 3
         * unpacked, 26 is field 3 packed. Values gather in a local list that is frozen on every
         * exit.
         */
        private IntListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        boolean z;
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input; continue re-tests the loop,
                            // which now stops.
                            case 0:
                                done = true;
                                continue;
                            case 8:
                                this.bitField |= 1;
                                this.firstInt_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField |= 2;
                                this.secondInt_ = input.readInt32();
                                break;
                            case 24:
                                // The list is allocated on the first value only; mutable_bitField
                                // tracks that, not bitField.
                                if ((mutable_bitField & 4) != 4) {
                                    this.values_ = new ArrayList<>();
                                    mutable_bitField |= 4;
                                }
                                this.values_.add(Integer.valueOf(input.readInt32()));
                                break;
                            case 26:
                                // packed form of the values field
                                int limit = input.pushLimit(input.readRawVarint32());
                                // An empty packed payload allocates nothing; values read later, in
                                // either form, are appended in wire order.
                                if ((mutable_bitField & 4) != 4 && input.getBytesUntilLimit() > 0) {
                                    this.values_ = new ArrayList<>();
                                    mutable_bitField |= 4;
                                }
                                // Reads varints until the pushed limit is used up, then popLimit
                                // restores the outer limit.
                                while (input.getBytesUntilLimit() > 0) {
                                    this.values_.add(Integer.valueOf(input.readInt32()));
                                }
                                input.popLimit(limit);
                                break;
                            default:
                                // Unknown fields are skipped; false means an end-group tag, which
                                // ends this message.
                                z = input.skipField(tag);
                                if (!z) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message for the builder's stream mergeFrom.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes values on the error path too, so the unfinished message holds an
                    // unmodifiable list.
                    if ((mutable_bitField & 4) == 4) {
                        this.values_ = Collections.unmodifiableList(this.values_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Normal exit: the parsed list becomes unmodifiable.
            if ((mutable_bitField & 4) == 4) {
                this.values_ = Collections.unmodifiableList(this.values_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<IntListMessage> getParserForType() {
            return parser;
        }

        static {
            // Parser created before the default instance; each call builds a new message from the
            // stream.
            parser = new AbstractParser<IntListMessage>() {
                @Override
                public IntListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntListMessage(input, extensionRegistry);
                }
            };
            // Default instance with both ints 0 and absent, and an empty values list.
            defaultInstance = new IntListMessage(true);
            defaultInstance.initFields();
        }
    }

    /**
     * One optional bytes field, number 1. label_ holds either a String set through the builder or
     * a ByteString read from the wire. getLabel converts a String to UTF-8 bytes once and keeps
     * the result.
     */
    public static final class LabelMessage extends GeneratedMessageLite implements LabelMessageOrBuilder {
        private int bitField;
        /**
         * Either a String or a ByteString; getLabel settles it to a ByteString on first read.
         */
        private Object label_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<LabelMessage> parser;
        private static final LabelMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Accumulator for LabelMessage with a single presence bit, 0x1.
         */
        public static final class LabelMessageBuilder
                extends GeneratedMessageLite.Builder<LabelMessage, LabelMessageBuilder>
                implements LabelMessageOrBuilder {
            private int bitField;
            private Object label_;

            /**
             * Starts as an empty String with the presence bit clear.
             */
            private LabelMessageBuilder() {
                this.label_ = "";
                init();
            }

            private void init() {
            }

            private static LabelMessageBuilder create() {
                return new LabelMessageBuilder();
            }

            @Override
            public LabelMessageBuilder clear() {
                // Mask -2 clears presence bit 0x1.
                super.clear();
                this.label_ = "";
                this.bitField &= -2;
                return this;
            }

            @Override
            public LabelMessageBuilder clone() {
                // Copies through a partial message; the label object is shared as it is, not
                // converted.
                return create().mergeLabel(buildPartialMessage());
            }

            @Override
            public LabelMessage getDefaultInstanceForType() {
                return LabelMessage.getDefaultInstance();
            }

            @Override
            public LabelMessage build() {
                // isInitialized always answers true, so this never throws.
                LabelMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Shares label_ with the message as it is. A String stays a String until the message's
             * getLabel converts it.
             */
            public LabelMessage buildPartialMessage() {
                LabelMessage result = new LabelMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.label_ = this.label_;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public LabelMessageBuilder mergeFrom(LabelMessage other) {
                return mergeLabel(other);
            }

            /**
             * A present label in other replaces this builder's; the raw label_ is copied, String
             * or ByteString, with no conversion.
             */
            public LabelMessageBuilder mergeLabel(LabelMessage other) {
                if (other == LabelMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLabel()) {
                    this.bitField |= 1;
                    this.label_ = other.label_;
                }
                return this;
            }

            /**
             * Parses one LabelMessage and merges it; a partial message from a failed parse is
             * merged before rethrowing.
             */
            @Override
            public LabelMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LabelMessage labelMessage = null;
                LabelMessage parsedMessage;
                try {
                    try {
                        parsedMessage = LabelMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        labelMessage = (LabelMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (labelMessage != null) {
                        mergeLabel(labelMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeLabel(parsedMessage);
                }
                return this;
            }

            /**
             * Rejects null before changing anything, then stores the String and marks it present.
             */
            public LabelMessageBuilder setLabel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.label_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Message bit 0x1; an absent label still reads as the default value from getLabel.
         */
        public boolean hasLabel() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Converts a String label to a UTF-8 ByteString on first call and stores it back, so later
         * calls and writeTo reuse the same bytes. For example "ab" becomes a two-byte ByteString.
         */
        public ByteString getLabel() {
            Object ref = this.label_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.label_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Called before parsing and on the default instance to give label_ its String default.
         */
        private void initFields() {
            this.label_ = "";
        }

        @Override
        public final boolean isInitialized() {
            // Caches 1 on first use and always returns true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes field 1 as length-delimited bytes only when present, converting a String label
         * through getLabel first.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, getLabel());
            }
        }

        /**
         * computeBytesSize adds the tag, the length varint and the bytes; the label "ab" gives 1 +
         * 1 + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getLabel());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by buildPartialMessage, which sets label_ and bitField right after.
         */
        private LabelMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Default instance only; the boolean is not read.
         */
        private LabelMessage(boolean i) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static LabelMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LabelMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        public static LabelMessageBuilder newBuilder() {
            return LabelMessageBuilder.create();
        }

        @Override
        public LabelMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with prototype's label if present.
         */
        public static LabelMessageBuilder newBuilder(LabelMessage prototype) {
            return newBuilder().mergeLabel(prototype);
        }

        @Override
        public LabelMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Field 1 (tag 10) is stored as raw bytes with no UTF-8 check; if it repeats, the last
         * value read is kept.
         */
        private LabelMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // break leaves the switch; done then ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField |= 1;
                                this.label_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped; an end-group tag ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message for the builder's stream mergeFrom.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on the error path as well as below, as GeneratedMessageLite expects
                    // after parsing.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<LabelMessage> getParserForType() {
            return parser;
        }

        static {
            // Parser created before the default instance; it only calls the parsing constructor.
            parser = new AbstractParser<LabelMessage>() {
                @Override
                public LabelMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LabelMessage(input, extensionRegistry);
                }
            };
            // Default instance holding the String default and no presence bit.
            defaultInstance = new LabelMessage(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Two optional int32 fields, 1 and 2, stored as CompositeMessage's pair.
     */
    public static final class IntPairMessage extends GeneratedMessageLite implements IntPairMessageOrBuilder {
        /**
         * Presence bits 0x1 and 0x2, identical in builder and message.
         */
        private int bitField;
        private int firstInt_;
        private int secondInt_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<IntPairMessage> parser;
        private static final IntPairMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Accumulator for IntPairMessage; it has no list, so it needs no ownership bit.
         */
        public static final class IntPairMessageBuilder
                extends GeneratedMessageLite.Builder<IntPairMessage, IntPairMessageBuilder>
                implements IntPairMessageOrBuilder {
            private int bitField;
            private int firstInt_;
            private int secondInt_;

            private IntPairMessageBuilder() {
                init();
            }

            private void init() {
            }

            private static IntPairMessageBuilder create() {
                return new IntPairMessageBuilder();
            }

            @Override
            public IntPairMessageBuilder clear() {
                // Masks -2 and -3 clear bits 0x1 and 0x2.
                super.clear();
                this.firstInt_ = 0;
                this.bitField &= -2;
                this.secondInt_ = 0;
                this.bitField &= -3;
                return this;
            }

            @Override
            public IntPairMessageBuilder clone() {
                // Copies through a partial message; only ints are involved, so the clone shares
                // nothing mutable.
                return create().mergeIntPair(buildPartialMessage());
            }

            @Override
            public IntPairMessage getDefaultInstanceForType() {
                return IntPairMessage.getDefaultInstance();
            }

            @Override
            public IntPairMessage build() {
                // isInitialized always answers true, so this never throws.
                IntPairMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Both bits pass straight through, so the message's presence matches the builder's.
             */
            public IntPairMessage buildPartialMessage() {
                IntPairMessage result = new IntPairMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.firstInt_ = this.firstInt_;
                if ((from_bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.secondInt_ = this.secondInt_;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public IntPairMessageBuilder mergeFrom(IntPairMessage other) {
                return mergeIntPair(other);
            }

            /**
             * Each int present in other overwrites this builder's, and absent ones leave the
             * current value. CompositeMessageBuilder.mergePair and the Composite parser rely on
             * this to layer pairs.
             */
            public IntPairMessageBuilder mergeIntPair(IntPairMessage other) {
                if (other == IntPairMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFirstInt()) {
                    setFirstInt(other.getFirstInt());
                }
                if (other.hasSecondInt()) {
                    setSecondInt(other.getSecondInt());
                }
                return this;
            }

            /**
             * Parses one IntPairMessage and merges it; a partial message from a failed parse is
             * merged before rethrowing.
             */
            @Override
            public IntPairMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntPairMessage intPairMessage = null;
                IntPairMessage parsedMessage;
                try {
                    try {
                        parsedMessage = IntPairMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        intPairMessage = (IntPairMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (intPairMessage != null) {
                        mergeIntPair(intPairMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeIntPair(parsedMessage);
                }
                return this;
            }

            /**
             * Marks presence even for 0, so the value is written.
             */
            public IntPairMessageBuilder setFirstInt(int value) {
                this.bitField |= 1;
                this.firstInt_ = value;
                return this;
            }

            /**
             * Bit 0x2 for field 2; 0 still counts as present.
             */
            public IntPairMessageBuilder setSecondInt(int value) {
                this.bitField |= 2;
                this.secondInt_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Message bit 0x1, set only by the builder or by parsing tag 8.
         */
        public boolean hasFirstInt() {
            return (this.bitField & 1) == 1;
        }

        public int getFirstInt() {
            return this.firstInt_;
        }

        /**
         * Message bit 0x2, set only by the builder or by parsing tag 16.
         */
        public boolean hasSecondInt() {
            return (this.bitField & 2) == 2;
        }

        public int getSecondInt() {
            return this.secondInt_;
        }

        private void initFields() {
            this.firstInt_ = 0;
            this.secondInt_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // Caches 1 on first use and always returns true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes the present ints as field 1 and field 2 varints, in that order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeInt32(1, this.firstInt_);
            }
            if ((this.bitField & 2) == 2) {
                output.writeInt32(2, this.secondInt_);
            }
        }

        /**
         * Each present int costs one tag byte plus its varint. Example: firstInt -1 alone costs 1
         * + 10 = 11 bytes, since negative int32 values take ten-byte varints.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.firstInt_);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.secondInt_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by buildPartialMessage, which sets ints and bits right after.
         */
        private IntPairMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Default instance only; the boolean is not read.
         */
        private IntPairMessage(boolean i) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static IntPairMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public IntPairMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        public static IntPairMessageBuilder newBuilder() {
            return IntPairMessageBuilder.create();
        }

        @Override
        public IntPairMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with prototype's present ints.
         */
        public static IntPairMessageBuilder newBuilder(IntPairMessage prototype) {
            return newBuilder().mergeIntPair(prototype);
        }

        @Override
        public IntPairMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads tags 8 and 16 as the two ints; a repeated field keeps the last value, and unknown
         * fields are skipped.
         */
        private IntPairMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            while (!done) {
                try {
                    try {
                        boolean z;
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input; continue re-tests the loop,
                            // which now stops.
                            case 0:
                                done = true;
                                continue;
                            case 8:
                                this.bitField |= 1;
                                this.firstInt_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField |= 2;
                                this.secondInt_ = input.readInt32();
                                break;
                            default:
                                // false means an end-group tag, which ends this message.
                                z = input.skipField(tag);
                                if (!z) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled pair for the builder's stream mergeFrom.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<IntPairMessage> getParserForType() {
            return parser;
        }

        static {
            // Parser created before the default instance; the Composite parser reads field 1
            // through it.
            parser = new AbstractParser<IntPairMessage>() {
                @Override
                public IntPairMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntPairMessage(input, extensionRegistry);
                }
            };
            // Default instance with both ints 0 and absent.
            defaultInstance = new IntPairMessage(true);
            defaultInstance.initFields();
        }
    }

    /**
     * One optional bytes field, number 1, stored as CompositeMessage's text. Like LabelMessage,
     * text_ holds a String from the builder or a ByteString from the wire, and getText converts
     * the String form once.
     */
    public static final class TextMessage extends GeneratedMessageLite implements TextMessageOrBuilder {
        private int bitField;
        /**
         * String or ByteString; getText settles it to a ByteString on first read.
         */
        private Object text_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<TextMessage> parser;
        private static final TextMessage defaultInstance;
        private static final long serialVersionUID = 0;

        /**
         * Accumulator for TextMessage with a single presence bit, 0x1.
         */
        public static final class TextMessageBuilder
                extends GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder>
                implements TextMessageOrBuilder {
            private int bitField;
            private Object text_;

            /**
             * Starts as an empty String with presence clear.
             */
            private TextMessageBuilder() {
                this.text_ = "";
                init();
            }

            private void init() {
            }

            private static TextMessageBuilder create() {
                return new TextMessageBuilder();
            }

            @Override
            public TextMessageBuilder clear() {
                // Mask -2 clears presence bit 0x1.
                super.clear();
                this.text_ = "";
                this.bitField &= -2;
                return this;
            }

            @Override
            public TextMessageBuilder clone() {
                return create().mergeText(buildPartialMessage());
            }

            @Override
            public TextMessage getDefaultInstanceForType() {
                return TextMessage.getDefaultInstance();
            }

            @Override
            public TextMessage build() {
                TextMessage result = buildPartialMessage();
                // isInitialized always answers true, so this never throws.
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Shares text_ with the message as it is; conversion to bytes waits for getText.
             */
            public TextMessage buildPartialMessage() {
                TextMessage result = new TextMessage(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                if ((from_bitField & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                result.text_ = this.text_;
                result.bitField = to_bitField;
                return result;
            }

            @Override
            public TextMessageBuilder mergeFrom(TextMessage other) {
                return mergeText(other);
            }

            /**
             * A present text in other replaces this builder's; the raw String or ByteString is
             * copied unchanged.
             */
            public TextMessageBuilder mergeText(TextMessage other) {
                if (other == TextMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    this.bitField |= 1;
                    this.text_ = other.text_;
                }
                return this;
            }

            /**
             * Parses one TextMessage and merges it; a partial message from a failed parse is
             * merged before rethrowing.
             */
            @Override
            public TextMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TextMessage textMessage = null;
                TextMessage parsedMessage;
                try {
                    try {
                        parsedMessage = TextMessage.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        textMessage = (TextMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (textMessage != null) {
                        mergeText(textMessage);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeText(parsedMessage);
                }
                return this;
            }

            /**
             * Rejects null before changing anything, then stores the String and marks it present.
             */
            public TextMessageBuilder setText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.text_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Message bit 0x1; CompositeMessage consults it when merging repeated text records.
         */
        public boolean hasText() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Converts a String text to a UTF-8 ByteString on first call and keeps it, so writeTo and
         * getSerializedSize see the same bytes. For example "hi" becomes a two-byte ByteString.
         */
        public ByteString getText() {
            Object ref = this.text_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.text_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Gives text_ its String default before parsing and on the default instance.
         */
        private void initFields() {
            this.text_ = "";
        }

        @Override
        public final boolean isInitialized() {
            // Caches 1 on first use and always returns true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes field 1 as length-delimited bytes only when present, converting through getText.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, getText());
            }
        }

        /**
         * Tag, length varint and bytes: "hi" gives 1 + 1 + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getText());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by buildPartialMessage, which sets text_ and bitField right after.
         */
        private TextMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Default instance only; the boolean is not read.
         */
        private TextMessage(boolean i) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static TextMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TextMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        public static TextMessageBuilder newBuilder() {
            return TextMessageBuilder.create();
        }

        @Override
        public TextMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with prototype's text if present.
         */
        public static TextMessageBuilder newBuilder(TextMessage prototype) {
            return newBuilder().mergeText(prototype);
        }

        @Override
        public TextMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Field 1 (tag 10) is kept as raw bytes; if it repeats, the last value read is kept and
         * unknown fields are skipped.
         */
        private TextMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField |= 1;
                                this.text_ = input.readBytes();
                                break;
                            default:
                                // An end-group tag makes skipField return false and ends this
                                // message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message for the builder's stream mergeFrom.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<TextMessage> getParserForType() {
            return parser;
        }

        static {
            // Parser created before the default instance; the Composite parser reads field 4
            // through it.
            parser = new AbstractParser<TextMessage>() {
                @Override
                public TextMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TextMessage(input, extensionRegistry);
                }
            };
            // Default instance holding the String default and no presence bit.
            defaultInstance = new TextMessage(true);
            defaultInstance.initFields();
        }
    }
}
