/*
 * Enumerates the two ballot kinds and maps each to the integer code used in protobuf messages and
 * to a short string name, with lookups in both directions.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

public enum BallotType
{
    /**
     * 单选
     */
    SINGLE_CHOICE(1, "singleChoice"),

    /**
     * 多选
     */
    MULTI_CHOICE(2, "multiChoice");


    private int value;
    private String name;

    BallotType(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    /**
     * 与 toInt 对应
     *
     * @param value int value
     * @return 相应枚举值
     * @throws IllegalArgumentException
     */
    public static BallotType findByInt(int value)
    {
        // Linear scan over the constants; e.g. 2 returns MULTI_CHOICE, while 0 or 3 falls through
        // to the exception.
        BallotType[] values = BallotType.values();
        for (BallotType ballotType : values)
        {
            if (ballotType.value == value)
            {
                return ballotType;
            }
        }
        throw new IllegalArgumentException("Invalid BallotType value: " + value);
    }

    /**
     * 与 toString 对应
     *
     * @param name ballot type name
     * @return 相应枚举值
     * @throws IllegalArgumentException
     */
    public static BallotType findByString(String name)
    {
        BallotType[] values = BallotType.values();
        for (BallotType ballotType : values)
        {
            // Case-sensitive match on the stored name; a null argument matches nothing and also
            // ends in the exception.
            if (ballotType.name.equals(name))
            {
                return ballotType;
            }
        }
        throw new IllegalArgumentException("Invalid BallotType name: " + name);
    }


    /**
     * Returns the short name instead of the constant name, so string concatenation prints
     * singleChoice, and findByString accepts exactly what this returns.
     */
    @Override
    public final String toString()
    {
        return name;
    }

    public final int toInt()
    {
        return value;
    }
}
