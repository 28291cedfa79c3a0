/*
 * Biz payload carrying one page question, exposed read-only through getQuestion. It stays null
 * until something assigns the field.
 */
package com.vallenix.tutor.live.module.biz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.data.quiz.PageQuestion;

public class SingleQuestionQuizWithQuestionBizData extends BaseData implements BizData
{
    private PageQuestion question;

	public PageQuestion getQuestion()
	{
		return question;
	}
}
