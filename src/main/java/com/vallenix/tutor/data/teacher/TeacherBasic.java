/*
 * Core teacher record extended by TeacherDetail, TeacherFavorite and TeacherItem: id, nickname,
 * avatar, subject, grades, labels, price, mktDesc and per-category data. The grade and label
 * getters return an empty list in place of null. Favorite state is a set of category names, read
 * by isFavorite and changed by setFavorite.
 */
package com.vallenix.tutor.data.teacher;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.data.common.Label;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.episode.EpisodeCategory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 老师实体（基本信息包括）
 * 
 */
public class TeacherBasic extends BaseData
{
    private static final long serialVersionUID = -4145446840781796952L;

    private int id; // 老师 id

    private String nickname; // 老师名称

    private Subject subject; // 所属科目

    private List<Grade> grades; // 所属年级

    private String avatar;

    /**
     * 标签
     */
    private List<Label> labels;
    /**
     * 老师课程价格
     */
    private double price;
    /**
     * 有售卖的系列课
     */
    private boolean withSellingSerials;
    
    private String mktDesc;

    /**
     * Holds TeacherCategory getName strings, not enum constants. It is only read or changed while
     * it is non-null.
     */
    private Set<String> favoriteCategories;

    private Map<EpisodeCategory, Integer> completedEpisodeCountByCategory;

    public TeacherBasic()
    {
    }
    
    /**
     * Sets only id, nickname and avatar. Every other field keeps its default, so
     * favoriteCategories is null and setFavorite does nothing on such an instance.
     */
    public TeacherBasic(int id,String nickname,String avatar)
    {
        this.id=id;
        this.nickname=nickname;
        this.avatar=avatar;
    }

    public int getId()
    {
        return id;
    }

    public String getNickname()
    {
        return nickname;
    }

    public Subject getSubject()
    {
        return subject;
    }

    /**
     * When grades is null a new empty LinkedList is returned, and adding to it stores nothing in
     * this object. Otherwise the stored list itself is returned.
     */
    public List<Grade> getGrades()
    {
        return grades == null ? new LinkedList<Grade>() : grades;
    }

    public String getAvatar()
    {
        return avatar;
    }

    /**
     * 获取标签
     */
    public List<Label> getLabels()
    {
        return labels == null ? new LinkedList<Label>() : labels;
    }

    public double getPrice()
    {
        return price;
    }

    public boolean isWithSellingSerials()
    {
        return withSellingSerials;
    }

    /**
     * With a null set the result is false and category is never touched. Once the set exists,
     * category must be non-null because getName is called on it.
     */
    public boolean isFavorite(TeacherCategory category)
    {
        return (favoriteCategories != null && favoriteCategories.contains(category.getName()));
    }

    /**
     * Does nothing while favoriteCategories is null, so a first favorite cannot create the set.
     * Adding a name already present, or removing one that is absent, leaves the set as it was.
     */
    public void setFavorite(TeacherCategory category, boolean isFavorite)
    {
        if (favoriteCategories != null)
        {
            if (isFavorite)
            {
                favoriteCategories.add(category.getName());
            }
            else
            {
                favoriteCategories.remove(category.getName());
            }
        }
    }
    
    public String getMktDesc()
    {
        return mktDesc;
    }

    @NonNull
    public Integer getCompletedEpisodeCountByCategory(EpisodeCategory category)
    {
        if (completedEpisodeCountByCategory == null)
        {
            return 0;
        }

        Integer value = completedEpisodeCountByCategory.get(category);
        return value != null ? value : 0;
    }

}
