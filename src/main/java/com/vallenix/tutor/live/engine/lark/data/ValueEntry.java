/*
 * An entry of type ENTRY_TYPE_VALUE that carries one typed value. Each setValue overload records
 * which of five kinds was set and stores the value in that kind's field. toProto writes the kind's
 * code into valueType and fills only the matching value field. If no setValue call was made, the
 * proto has no value fields.
 */
package com.vallenix.tutor.live.engine.lark.data;

import com.vallenix.tutor.live.engine.lark.proto.LarkProto;

import java.util.Map;

public class ValueEntry extends BaseEntry {

    /**
     * The numeric codes go into the proto's valueType field; fromValue maps a code back to its
     * constant.
     */
    public enum EntryValueType {
        INT(1),
        LONG(2),
        DOUBLE(3),
        BOOL(4),
        STRING(5);

        private int value;

        EntryValueType(int value) {
            this.value = value;
        }

        /**
         * Searches the five constants in order; an unknown code such as 0 or 6 returns null.
         */
        public static EntryValueType fromValue(int value) {
            for (EntryValueType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Null until a setValue call; the last call decides which kind is sent.
     */
    private EntryValueType valueType;

    private int intValue;

    private long longValue;

    private double doubleValue;

    private boolean booleanValue;

    private String stringValue;

    public ValueEntry(String url, long timestamp, Map<String, String> properties, int logLevel) {
        super(url, timestamp, properties, logLevel);
    }

    /**
     * Calling a different overload later switches valueType. The earlier field keeps its old value
     * but is no longer written by toProto.
     */
    public void setValue(int value) {
        this.valueType = EntryValueType.INT;
        this.intValue = value;
    }

    public void setValue(long value) {
        this.valueType = EntryValueType.LONG;
        this.longValue = value;
    }

    public void setValue(double value) {
        this.valueType = EntryValueType.DOUBLE;
        this.doubleValue = value;
    }

    public void setValue(boolean value) {
        this.valueType = EntryValueType.BOOL;
        this.booleanValue = value;
    }

    public void setValue(String value) {
        this.valueType = EntryValueType.STRING;
        this.stringValue = value;
    }

    @Override
    public LarkProto.EntryProto toProto() {
        LarkProto.EntryProto.Builder builder = super.toBuilder();
        // For example, after setValue(3L) the proto gets valueType 2 and longValue 3, and no other
        // value field.
        if (valueType != null) {
            builder.setValueType(valueType.value);
            switch (valueType) {
                case INT:
                    builder.setIntValue(intValue);
                    break;

                case LONG:
                    builder.setLongValue(longValue);
                    break;

                case DOUBLE:
                    builder.setDoubleValue(doubleValue);
                    break;

                case BOOL:
                    builder.setBoolValue(booleanValue);
                    break;

                case STRING:
                    builder.setStringValue(stringValue);
                    break;
            }
        }
        return builder.build();
    }

    @Override
    protected int getEntryType() {
        return ENTRY_TYPE_VALUE;
    }
}
