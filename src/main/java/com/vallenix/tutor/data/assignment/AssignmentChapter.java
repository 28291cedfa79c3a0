/*
 * Names a chapter and the set of question ids it covers; AssignmentReport uses that set to pick
 * out the chapter's answers.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

import java.util.Set;

public class AssignmentChapter extends BaseData {

    private String name;
    private Set<Integer> questionIds;

    public String getName() {
        return name;
    }

    public Set<Integer> getQuestionIds() {
        return questionIds;
    }
}
