/*
 * Maps each EpisodeCategory to the Fragment class that shows episodes of that category, with a
 * fallback fragment that shows an empty body layout. Three of the classes come from FragmentRouter
 * lookups made while the enum constants are built, so the router must be able to answer them
 * before this type is first used. Callers use from() to turn a category into a constant, then read
 * getFragmentClass() to create the fragment.
 */
package com.bramenia.tutor.module.episode.base.model;

import android.support.v4.app.Fragment;

import com.vallenix.tutor.base.fragment.common.BodyLayoutFragment;
import com.bramenia.android.mediator.FragmentRouter;
import com.bramenia.android.mediator.service.ServiceKey;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.module.episode.base.EpisodeResources.EpisodeResourceIds;

public enum EpisodeFragmentType
{
    tutorial(EpisodeCategory.tutorial, FragmentRouter.getInstance().getTutorialFragmentClass()),
    serial(EpisodeCategory.serial, FragmentRouter.getInstance().getSerialFragmentClass()),
    lesson(EpisodeCategory.lesson, FragmentRouter.getService(ServiceKey.class).getLessonFragmentClass()),
    unknown(EpisodeCategory.unknown, UnknownEpisodeFragment.class);

    private EpisodeCategory category;
    private Class<? extends Fragment> fragmentClass;

    EpisodeFragmentType(EpisodeCategory category, Class<? extends Fragment> fragmentClass)
    {
        this.category = category;
        this.fragmentClass = fragmentClass;
    }

    public final EpisodeCategory getCategory()
    {
        return category;
    }

    public final Class<? extends Fragment> getFragmentClass()
    {
        return fragmentClass;
    }

    /**
     * Linear scan that compares categories by reference, and the first matching constant wins. A
     * null or unmatched category falls through to unknown.
     */
    public static EpisodeFragmentType from(EpisodeCategory category)
    {
        for (EpisodeFragmentType fragmentType : values())
        {
            if (fragmentType.getCategory() == category)
            {
                return fragmentType;
            }
        }
        return unknown;
    }

    public static class UnknownEpisodeFragment extends BodyLayoutFragment
    {
        static final int emptyLayoutId()
        {
            return EpisodeResourceIds.tutor_api_view_empty;
        }

        @Override
        public final int getBodyLayoutId()
        {
            return emptyLayoutId();
        }
    }
}
