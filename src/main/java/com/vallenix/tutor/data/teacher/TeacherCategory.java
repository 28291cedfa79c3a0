/*
 * Teacher categories, each with a numeric id and a lowercase name. Parsing from a string falls
 * back to UNKNOWN.
 */
package com.vallenix.tutor.data.teacher;

public enum TeacherCategory
{
    UNKNOWN(0, "unknown"),
    LESSON(1, "lesson"),
    TUTORIAL(2, "tutorial");

    public static final String REQUEST_KEY = "category";

    private final int id;
    private final String name;

    private TeacherCategory(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public final int getId()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * Compares the private name field, ignoring case. Null or an unmatched value such as "exam"
     * returns UNKNOWN, and so does "unknown" itself.
     */
    public static TeacherCategory fromString(String value)
    {
        for (TeacherCategory type : TeacherCategory.values())
        {
            if (type.name.equalsIgnoreCase(value)) { return type; }
        }
        return TeacherCategory.UNKNOWN;
    }
}
