/*
 * Holds the ranking for an in-class exercise: an id plus a list of per-student rows, each with a
 * correct count, elapsed time, nickname, rank and user id. isMyself compares a row's user id
 * against the current user id from LiveAndroid supports, and getMockExerciseRank builds a fixed
 * sample rank.
 */
package com.vallenix.tutor.live.lecture;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class InClassExerciseRank extends BaseData {
    private long id;
    private List<InClassExerciseRankItem> items;

    public InClassExerciseRank() {
    }

    public List<InClassExerciseRankItem> getItems() {
        return this.items;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Builds ten identical rows ranked 0 to 9. Only the row at index 1 gets the current user's id,
     * so isMyself is true for that row alone. The other rows share the fixed id 1234567.
     */
    public static InClassExerciseRank getMockExerciseRank(long rankId) {
        InClassExerciseRank rank = new InClassExerciseRank();
        rank.items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            InClassExerciseRankItem item = new InClassExerciseRankItem();
            item.correctCount = 10;
            item.elapsedTime = 23;
            item.nickname = "哈哈";
            item.rank = i;
            item.userId = i == 1 ? LiveAndroid.getSupports().getUserId() : 1234567;
            rank.items.add(item);
        }
        rank.id = rankId;
        return rank;
    }

    public static class InClassExerciseRankItem extends BaseData {
        private int correctCount;
        private int elapsedTime;
        private String nickname;
        private int rank;
        private int userId;

        public InClassExerciseRankItem() {
        }

        public int getRank() {
            return this.rank;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getCorrectCount() {
            return this.correctCount;
        }

        public int getElapsedTime() {
            return this.elapsedTime;
        }

        /**
         * Reads the current user id on every call rather than storing it on the row.
         */
        public boolean isMyself() {
            return this.userId == LiveAndroid.getSupports().getUserId();
        }
    }
}
