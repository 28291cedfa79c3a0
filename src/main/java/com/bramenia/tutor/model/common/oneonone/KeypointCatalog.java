/*
 * Describes one keypoint catalog by id, name, region, suite, phase and type, and offers static
 * checks on it. isZongfuxi accepts a catalog only when its type is SYLLABUS and its phase is
 * CHUZHONG or GAOZHONG. getZongfuxiDesc builds on that check to pick a localized description for
 * each of the two phases.
 */
package com.bramenia.tutor.model.common.oneonone;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.TutorResources;

/**
 * 知识点分类目录
 */
@Deprecated
public class KeypointCatalog extends BaseData
{
    public static final String SYLLABUS = "syllabus";
    public static final String CHUZHONG = "chuzhong";
    public static final String GAOZHONG = "gaozhong";
    /**
     * 分类目录Id
     */
    public String id = "";

    /**
     * 分类目录名字
     */
    public String name = "";

    /**
     * 分类目录地区
     */
    public String region = "";

    /**
     * 分类目录的套餐
     */
    public String suiteName = "";

    /**
     * 分类目录的阶段
     */
    public String phase = "";

    /**
     * 分类目录的类型
     */
    public String type = "";

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getRegion()
    {
        return region;
    }

    /**
     * Returns an empty string for null, for any catalog that fails isZongfuxi, and for any phase
     * other than the two constants; CHUZHONG and GAOZHONG each map to their own string resource.
     */
    public static String getZongfuxiDesc(KeypointCatalog keypointCatalog)
    {
        if (keypointCatalog == null || !isZongfuxi(keypointCatalog))
        {
            return "";
        }

        if (TextUtils.equals(keypointCatalog.phase, CHUZHONG))
        {
            return ResourceUtils.getString(TutorResources.StringIds.tutor_zhongkao_zongfuxi);
        }
        else if (TextUtils.equals(keypointCatalog.phase, GAOZHONG))
        {
            return ResourceUtils.getString(TutorResources.StringIds.tutor_gaokao_zongfuxi);
        }
        else
        {
            return "";
        }
    }

    /**
     * TextUtils.equals treats null safely, so a null type or phase simply fails the match against
     * the non-null constants instead of throwing.
     */
    public static boolean isZongfuxi(KeypointCatalog courseKnowledgeCatalogue)
    {
        if (courseKnowledgeCatalogue == null)
        {
            return false;
        }
        return TextUtils.equals(courseKnowledgeCatalogue.type, SYLLABUS)
                && (TextUtils.equals(courseKnowledgeCatalogue.phase, CHUZHONG)
                        || TextUtils.equals(courseKnowledgeCatalogue.phase, GAOZHONG));
    }
}
