/*
 * Reads a continuous replay quiz of four questions from JSON, with ReplayPageQuestionDeserializer
 * registered so each question becomes the class of its type. It answers, submits and counts the
 * quiz, and checks fill-in answers against their blank rules.
 */
package com.vallenix.tutor.live.module.replayquiz.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.common.helper.GsonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Live class and replays: a replay's quiz (ReplayQuiz read with its question types registered as
// LiveAndroid does) answered and submitted, and how fill-in answers are judged.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplayQuizTest {

    /**
     * The quiz holds four questions. The first is a choice of 4 options with index 2 right. The
     * second is a two-blank fill-in whose second blank ignores digit case. The third is a
     * one-blank fill-in needing both cities, strict and in any order. The fourth is type 99, which
     * is read as ReplayUnknownQuestion.
     */
    private static final String QUIZ = "{\"id\":55,\"position\":3,\"type\":\"continuous\",\"questions\":["
            + "{\"type\":1,\"optionCount\":4,\"correctOptionIndexes\":[2]},"
            + "{\"type\":61,\"correctBlankAnswers\":[[\"x=3\"],[\"12\"]],\"blankRules\":[{},{\"ignoreDigitCase\":true}]},"
            + "{\"type\":61,\"correctBlankAnswers\":[[\"北京\",\"上海\"]],\"blankRules\":[{\"strict\":true,\"ignoreOrder\":true}]},"
            + "{\"type\":99}]}";

    /**
     * The deserializer is registered before each test, ahead of any quiz() read.
     */
    @SuppressWarnings("unchecked")
    @Before
    public void start() {
        // As LiveAndroid's start does (through the deserializer registry that the app's start uses
        // for its other typed items): a question is read into the class of its type.
        GsonHelper.registerDeserializer((Class) ReplayPageQuestion.class, new ReplayPageQuestionDeserializer());
    }

    /**
     * Each call parses anew, so answers given in one test or check do not carry into the next.
     */
    private static ReplayQuiz quiz() {
        return GsonHelper.fromJson(QUIZ, ReplayQuiz.class);
    }

    @Test
    public void aReplayQuizIsAnsweredSubmittedAndCounted() {
        ReplayQuiz quiz = quiz();
        assertTrue(quiz.getContinusQuestionQuiz());
        // Three of the four questions take an answer; the type 99 one does not.
        assertEquals(3, quiz.getSupportAnswerQuestionCount());
        ReplayChoiceQuestion choice = (ReplayChoiceQuestion) quiz.getQuestions().get(0);
        ReplayBlankFillingQuestion blanks = (ReplayBlankFillingQuestion) quiz.getQuestions().get(1);
        ReplayBlankFillingQuestion cities = (ReplayBlankFillingQuestion) quiz.getQuestions().get(2);
        assertTrue(choice.isSingleChoiceQuestion());
        assertTrue(quiz.getQuestions().get(3) instanceof ReplayUnknownQuestion);

        // Index 2 is the option listed as right.
        choice.getSelectedOptionIndexes().add(2);
        // Full-width letters, symbols and spaces, and a Chinese digit where the rule allows it.
        blanks.getBlankAnswers().add("ｘ ＝ ３");
        // 一二 stands for 12, and it is accepted because this blank's rule ignores digit case.
        blanks.getBlankAnswers().add("一二");
        // Both cities are given in reverse order, joined by an enumeration comma, and this blank's
        // rule ignores order.
        cities.getBlankAnswers().add("上海、北京");
        assertTrue(blanks.getAnswered());
        // Before submission the count is -1, not a count of right answers.
        assertEquals(-1, quiz.getCorrectAnswerCount());

        quiz.setSubmitted(true);

        assertTrue(quiz.getSubmitted());
        // After submission all three answerable questions are right, so the count is 3.
        assertEquals(3, quiz.getCorrectAnswerCount());
    }

    @Test
    public void fillInAnswersAreWrongOutsideTheirRules() {
        ReplayBlankFillingQuestion blanks = (ReplayBlankFillingQuestion) quiz().getQuestions().get(1);
        blanks.getBlankAnswers().add("x=3");
        blanks.getBlankAnswers().add("");
        assertFalse("a blank left empty", blanks.getAnswered());
        assertFalse(blanks.getCorrect());

        // Chinese digits count only where the rule says so.
        ReplayBlankFillingQuestion strictDigits = GsonHelper.fromJson(
                "{\"type\":61,\"correctBlankAnswers\":[[\"12\"]],\"blankRules\":[{}]}", ReplayBlankFillingQuestion.class);
        // This blank has an empty rule, so digit case counts and 一二 does not match 12.
        strictDigits.getBlankAnswers().add("一二");
        assertFalse(strictDigits.getCorrect());

        // Both cities are needed, each once.
        ReplayBlankFillingQuestion cities = (ReplayBlankFillingQuestion) quiz().getQuestions().get(2);
        // One city given twice with the other missing fails, even though order is ignored.
        cities.getBlankAnswers().add("北京，北京");
        assertFalse(cities.getCorrect());

        // A question whose answers did not arrive is never right.
        ReplayBlankFillingQuestion noAnswers = GsonHelper.fromJson(
                "{\"type\":61,\"correctBlankAnswers\":null,\"blankRules\":null}", ReplayBlankFillingQuestion.class);
        noAnswers.getBlankAnswers().add("x");
        // Null answers and rules give a plain false, with no exception thrown.
        assertFalse(noAnswers.getCorrect());
    }
}
