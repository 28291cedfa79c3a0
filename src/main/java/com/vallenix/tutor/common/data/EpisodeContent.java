/*
 * Describes one episode's teaching content: its course, textbook suite, tested keypoints, keypoint
 * tree with capacities, subject, linked keypoint catalog, phase and quiz name. The fields are
 * public and are also exposed through getters and setters, which read and write the same fields,
 * so either path changes the same state. subject and phase have no accessors and are reached only
 * through the public fields.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.course.Course;
import com.vallenix.tutor.common.data.course.KeypointCatalog;
import com.vallenix.tutor.common.data.course.KeypointWithCapacity;
import com.vallenix.tutor.data.common.TextbookSuite;

public class EpisodeContent extends BaseData {

    public int episodeId;

    public Course course;

    /**
     * 教材使用信息
     */
    public TextbookSuite textbookSuite;

    /**
     * 考点信息
     */
    public IdName[] keypoints;

    /**
     * Stays null unless it is deserialized or set through setContentTree. Callers that walk the
     * tree must handle null.
     */
    public KeypointWithCapacity[] contentTree;

    public long createdTime;

    public IdName subject;

    /**
     * 所关联的知识点目录
     */
    public KeypointCatalog keypointCatalog;

    public String phase;

    public String quizName;

    /**
     * Returns an empty string instead of null when no subject is attached, so the result can be
     * shown directly.
     */
    public String getSubjectName() {
        return subject != null ? subject.getName() : "";
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public IdName[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(IdName[] keypoints) {
        this.keypoints = keypoints;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public KeypointWithCapacity[] getContentTree() {
        return contentTree;
    }

    public void setContentTree(KeypointWithCapacity[] contentTree) {
        this.contentTree = contentTree;
    }

    public TextbookSuite getTextbookSuite() {
        return textbookSuite;
    }

    public void setTextbookSuite(TextbookSuite textbookSuite) {
        this.textbookSuite = textbookSuite;
    }

    public KeypointCatalog getKeypointCatalog() {
        return keypointCatalog;
    }

    public void setKeypointCatalog(KeypointCatalog keypointCatalog) {
        this.keypointCatalog = keypointCatalog;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }
}
