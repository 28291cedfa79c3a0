/*
 * One method; the implementer decides how to show the panel for the given lesson id.
 */
package com.bramenia.tutor.infra.share.support;

/**
 * A screen that can show the share panel for a lesson.
 */
public interface ShareModalLauncher {
    void launchShareModal(int lessonId);
}
