/*
 * Enum of phases, each with a numeric id, a lowercase string form and a display tip. Parsing from
 * a string falls back to UNKNOWN.
 */
package com.vallenix.tutor.data.product;

public enum JamAgendaPhase
{
    UNKNOWN(-1, "unknown", ""),
    NEW(1, "new", "考试"),
    OPENED(2, "opened", "可进入考场"),
    ONGOING(3, "onGoing", "正在考试"),
    COMPLETED(4, "completed", "");

    private int id;
    private String value;
    private String tip;

    private JamAgendaPhase(int id, String value, String tip)
    {
        this.id = id;
        this.value = value;
        this.tip = tip;
    }

    public final int getId()
    {
        return id;
    }

    public final String getValue()
    {
        return value;
    }

    public final String getTip()
    {
        return tip;
    }

    /**
     * Matches value against each constant's string, ignoring case, so "ONGOING" gives ONGOING.
     * Null or any unmatched text returns UNKNOWN, since equalsIgnoreCase is false for null.
     */
    public static JamAgendaPhase fromString(String value)
    {
        for (JamAgendaPhase phase : JamAgendaPhase.values())
        {
            if (phase.getValue().equalsIgnoreCase(value))
            {
                return phase;
            }
        }
        return JamAgendaPhase.UNKNOWN;
    }
}
