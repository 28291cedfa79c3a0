/*
 * Read-only holder of a name, a subname and three separate lists of Grade. The getters return the
 * stored lists themselves, with no copy, so callers share them and get null for any list that was
 * never filled.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * 所有年级信息
 *
 */
@SuppressWarnings("unused")
public class AllGrades extends BaseData {

    private String name;
    private String subname;

    private List<Grade> xiaoxueGrades;
    private List<Grade> chuzhongGrades;
    private List<Grade> gaozhongGrades;

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public List<Grade> getXiaoxueGrades() {
        return xiaoxueGrades;
    }

    public List<Grade> getChuzhongGrades() {
        return chuzhongGrades;
    }

    public List<Grade> getGaozhongGrades() {
        return gaozhongGrades;
    }
}
