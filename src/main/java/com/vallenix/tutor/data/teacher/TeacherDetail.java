/*
 * Extends TeacherBasic with profile data (certifications, experiences, education, location,
 * description, introduction video, trials and authorized categories) and with comment statistics.
 * The phase is kept as text and converted to StudyPhase each time it is read. Only
 * getCertifications and getAuthorizedCategories replace null with an empty list.
 */
package com.vallenix.tutor.data.teacher;

import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.data.comment.CommentStat;
import com.vallenix.tutor.data.course.lesson.IntroductionVideo;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.vallenix.tutor.live.common.data.Trial;
import com.bramenia.tutor.model.common.teacher.Education;
import com.bramenia.tutor.model.common.teacher.Experience;
import com.bramenia.tutor.model.common.teacher.TeacherCertification;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 老师详情实体
 * 
 */
public class TeacherDetail extends TeacherBasic
{
    private List<TeacherCertification> certifications;

    private List<Experience> experiences;

    private Education education;

    private String province;
    
    private String city;
    
    private String desc;
    
    /**
     * Per-category comment statistics. While this map is null, the three rate counts below stand
     * in for it.
     */
    private Map<EpisodeCategory,CommentStat> commentStatOfCategory;
    
    //辅导课老师评论信息
    private int goodRateCount;
    private int mediumRateCount;
    private int inferiorRateCount;
    
    //课程老师评论信息
    private CommentStat lessonCommentStat;
    
    private String phase;
    
    private IntroductionVideo introductionVideo;
    
    private List<String> authorizedCategories;
    
    private List<Trial> trials;

    public List<TeacherCertification> getCertifications()
    {
        return certifications == null ? new LinkedList<TeacherCertification>() : certifications;
    }

    public List<Experience> getExperiences()
    {
        return experiences;
    }

    public Education getEducation()
    {
        return education;
    }

    public String getProvince()
    {
        return province;
    }

    public String getCity()
    {
        return city;
    }
    
    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }
	
	/**
	 * Without a map, builds a new CommentStat from the good, medium and inferior counts on each
	 * call and ignores category. With a map, returns its entry, which is null for a category that
	 * has none.
	 */
	public CommentStat getCommentStatOfCategory(EpisodeCategory category)
    {
        return commentStatOfCategory == null
                ? new CommentStat(goodRateCount,mediumRateCount,inferiorRateCount) : commentStatOfCategory.get(category);
    }
	
	public List<String> getAuthorizedCategories()
    {
        return authorizedCategories == null ? new LinkedList<String>() : authorizedCategories;
    }
	
	public List<Trial> getTrials()
    {
        return trials;
    }
	
	/**
	 * Parses the stored text on every call. How a null or unknown value is handled is decided by
	 * StudyPhase.fromValue.
	 */
	public StudyPhase getPhase()
    {
        return StudyPhase.fromValue(phase);
    }
	
	public IntroductionVideo getIntroductionVideo()
    {
		return introductionVideo;
    }
	
	public CommentStat getLessonCommentStat()
    {
	    return lessonCommentStat;
    }
	
}
