/*
 * Holds the identity and creation time of a quiz as public fields, which the report classes read
 * directly.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

public class LiveQuiz extends BaseData {
    public long id;
    public long createdTime;
}
