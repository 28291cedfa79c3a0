/*
 * Read-only holder: fields are set only by Gson's reflection or buildFakeTeam, and no setters
 * exist, so a team doesn't change after it is built.
 */
package com.vallenix.tutor.live.common.data;

/**
 * The team a student is in within an episode, with its mentor and size. Filled by Gson from the
 * episode's data; buildFakeTeam makes one that carries only an id.
 */
public class Team extends BaseData {
    private int id;
    private String name;
    private String legacyName;
    private Mentor mentor;
    private int ordinal;
    private int studentCount;

    /**
     * A team known only by its id (for a room entered with a team id and no team data).
     */
    public static Team buildFakeTeam(int id) {
        // Everything but id keeps its default: name, legacyName and mentor null, ordinal and
        // studentCount 0, so callers must not rely on them.
        Team team = new Team();
        team.id = id;
        return team;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLegacyName() {
        return legacyName;
    }

    public Mentor getMentor() {
        return mentor;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public int getStudentCount() {
        return studentCount;
    }
}
