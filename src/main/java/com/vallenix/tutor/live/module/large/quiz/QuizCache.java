/*
 * Keeps quiz scores and per-question user answers in a key-value store opened per quiz kind and
 * per signed-in user. Score pairs are written as text and parsed back to an int array. Answers
 * round-trip as JSON through GsonHelper. Instances come only from the three static factories, and
 * clearAll wipes all three stores for the current user.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.PrefManager;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.storage.KeyValueStore;

public class QuizCache {
    /**
     * The store is opened once in the constructor and shared by every read and write of this
     * instance.
     */
    private final KeyValueStore cache;

    public static void clearAll() {
        QuizCache.createSingleQuizCache().clearCache();
        QuizCache.createMultiQuizCache().clearCache();
        QuizCache.createEnglishQuizCache().clearCache();
    }

    public static QuizCache createSingleQuizCache() {
        return new QuizCache("singleQuizCache");
    }

    public static QuizCache createMultiQuizCache() {
        return new QuizCache("multiQuizCache");
    }

    public static QuizCache createEnglishQuizCache() {
        return new QuizCache("englishQuizCache");
    }

    private QuizCache(String cacheName) {
        // The store name joins the kind and the user id. For example, user 42 gets
        // "multiQuizCache:42", so users never share entries.
        this.cache = PrefManager.openKV(String.format("%s:%d", new Object[]{cacheName, Integer.valueOf(LiveAndroid.getSupports().getUserId())}));
    }

    public void saveScores(int targetId, long quizId, int[] scores) {
        // Only a pair of scores is accepted; null or any other length throws before anything is
        // written.
        if (scores == null || scores.length != 2) {
            throw new IllegalArgumentException();
        }
        this.cache.putString3(buildKey(targetId, quizId), encodeScores(scores));
    }

    public int[] getScores(int targetId, long quizId, int[] defaultValue) {
        // A missing key reads as null, which selects the caller's defaultValue. A stored pair such
        // as "3/5" decodes to {3, 5}.
        String val = this.cache.getString(buildKey(targetId, quizId), null);
        return val != null ? decodeScores(val) : defaultValue;
    }

    public void saveUserAnswer(int targetId, long quizId, int questionIndex, UserAnswer userAnswer) {
        // A null answer is ignored rather than stored, so an earlier answer under the same key
        // stays in place.
        if (userAnswer == null) {
            return;
        }
        // Answers are keyed per question, e.g. target 2, quiz 1001, question 0 gives "2:1001:0",
        // separate from the score key "2:1001".
        this.cache.putString3(buildKeyWithIndex(targetId, quizId, questionIndex), GsonHelper.toJson(userAnswer));
    }

    public UserAnswer getUserAnswer(int targetId, long quizId, int questionIndex) {
        String val = this.cache.getString(buildKeyWithIndex(targetId, quizId, questionIndex), null);
        // The raw type of the anonymous TypeToken is UserAnswer, so Gson builds a UserAnswer. A
        // missing entry returns null.
        return val != null ? (UserAnswer) GsonHelper.fromJson(val, new TypeToken<UserAnswer>() {
        }.getRawType()) : null;
    }

    private void clearCache() {
        this.cache.clearAll();
    }

    private String buildKey(int targetId, long quizId) {
        // The key is "targetId:quizId". For example, target 2 and quiz 1001 give "2:1001".
        return String.format("%d:%d", new Object[]{Integer.valueOf(targetId), Long.valueOf(quizId)});
    }

    private String buildKeyWithIndex(int targetId, long quizId, int questionIndex) {
        return String.format("%d:%d:%d", new Object[]{Integer.valueOf(targetId), Long.valueOf(quizId), Integer.valueOf(questionIndex)});
    }

    // Scores are stored as a "/"-separated list.
    private String encodeScores(int[] scores) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (int score : scores) {
            sb.append(sep);
            sb.append(score);
            sep = "/";
        }
        return sb.toString();
    }

    private int[] decodeScores(String val) {
        // An empty string decodes to an empty array. Otherwise each "/"-separated part must be a
        // decimal int, or Integer.parseInt throws NumberFormatException.
        if (val.isEmpty()) {
            return new int[0];
        }
        String[] stringScores = val.split("/");
        int[] scores = new int[stringScores.length];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = Integer.parseInt(stringScores[i]);
        }
        return scores;
    }
}
