/*
 * Adds a Tutorial, a BaseOrderCourse carrying an episodeId, to an OpenOrderItem and answers
 * getTeacher from it when one is set.
 */
package com.vallenix.tutor.data.order.item;

public class TutorialOpenOrderItem extends OpenOrderItem {

    private Tutorial tutorial;

    public Tutorial getTutorial() {
        return tutorial;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public Teacher getTeacher() {
        // A set tutorial wins even if its teacher is null; the inherited teacher is used only when
        // there is no tutorial.
        if (tutorial != null) {
            return tutorial.getTeacher();
        }
        return super.getTeacher();
    }

    public static class Tutorial extends BaseOrderCourse {
        private int episodeId;

        public int getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(int episodeId) {
            this.episodeId = episodeId;
        }

    }
}
