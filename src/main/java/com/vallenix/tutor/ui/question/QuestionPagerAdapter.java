/*
 * Supplies the pages of the exercise pager: an optional chapter divider page, one page per
 * question and a final answer card page. The constructor builds the page list once from the
 * injected data source and records where each question lands, so callers can map between pager
 * positions and question indexes either way. getItem then creates the fragment for a page from its
 * type and index. The nested fragment shows a chapter name and description and resizes its text
 * when a text size broadcast arrives.
 */
package com.vallenix.tutor.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.font.FontPlugin;
import com.vallenix.android.tutorcommon.misc.FbFragmentPagerAdapter;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.tutor.data.zensazo.question.Chapter;
import com.vallenix.tutor.data.zensazo.question.Sheet;
import com.vallenix.tutor.exercise.QuestionHelper;
import com.vallenix.tutor.module.question.AnswerCard;
import com.vallenix.tutor.module.question.AnswerCardFragment;
import com.vallenix.tutor.module.question.BaseChapterFragment;
import com.vallenix.tutor.module.question.QuestionFragment;
import com.vallenix.tutor.util.ChapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 练习界面的翻页ViewPager的数据源．
 * 包括题目,分隔页的内容,答题卡的内容.
 * 
 */
public final class QuestionPagerAdapter extends FbFragmentPagerAdapter {
    /**
     * Kind of content a pager position holds.
     */
    private static enum PageType {
        Chapter, Question, Answercard
    };

    /**
     * One pager position; index is a chapter index for divider pages, a question index for
     * question pages and 0 for the answer card.
     */
    private static final class PageItem {
        PageType type;
        int index;

        public PageItem(PageType type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    // 由外界注入的数据源.
    public interface PagerDataSource {
        /** 题目的数据. */
        QuestionHelper getQuestionData();
        /** 答题卡的UI数据. */
        AnswerCard.Data getAnswerCardData();
        /** 翻页功能回调. */
        QuestionFragment.Callback getCallback();
    }

    // 练习相关数据.
    private long exerciseId;
    // 翻页的所有项目. 包括题目以及题目之间的分隔界面.
    private PageItem[] pages;
    // 每个题目在pages中的下标.
    private Map<Integer, Integer> pageIndexByQuestion;

    // 数据源.
    private PagerDataSource dataSource;


    public QuestionPagerAdapter(FragmentManager fm, long exerciseId, PagerDataSource dataSource) {
        super(fm);
        this.exerciseId = exerciseId;
        this.dataSource = dataSource;

        // 初始化pages.
        QuestionHelper questionData = this.dataSource.getQuestionData();
        // Divider pages are added only when the sheet type is 1 or 2.
        Sheet sheet = questionData.exercise.getSheet();
        long[] questionIds = questionData.getQuestionIds();
        boolean flag = sheet.getType() == 1
                || sheet.getType() == 2;

        List<PageItem> pageItems = new ArrayList<PageItem>();
        this.pageIndexByQuestion = new HashMap<Integer, Integer>();
        // Chapters that already have a divider, so each chapter gets one divider, placed before
        // its first question.
        Set<Integer> chaptermSet = new HashSet<Integer>();
        for (int i = 0; i < questionIds.length; i++) {
            int chapterIndex = ChapterUtils.getChapterIndex(questionData.chapters, i);
            if (flag && !chaptermSet.contains(chapterIndex)) {
                chaptermSet.add(chapterIndex);
                pageItems.add(new PageItem(PageType.Chapter, chapterIndex));
            }
            pageItems.add(new PageItem(PageType.Question, i));
            // Position of the page just added, for example: questions 0 and 1 in chapter 0 and
            // question 2 in chapter 1, with dividers on, give pages [Chapter 0, Q0, Q1, Chapter 1,
            // Q2, Answercard] and positions 0→1, 1→2, 2→4.
            this.pageIndexByQuestion.put(i, pageItems.size() - 1);
        }
        // The answer card is always the last page, whether or not dividers are used.
        pageItems.add(new PageItem(PageType.Answercard, 0));
        this.pages = pageItems.toArray(new PageItem[pageItems.size()]);
    }

    /**
     * 返回该页是否是问题页
     */
    public boolean isQuestionPage(int position) {
        return pages[position].type == PageType.Question;
    }

    /**
     * 返回该页是否是分隔页
     */
    public boolean isChapterPage(int position) {
        return pages[position].type == PageType.Chapter;
    }

    /**
     * 返回该页是否是答题卡页
     */
    public boolean isAnswerCardPage(int position) {
        return pages[position].type == PageType.Answercard;
    }

    /**
     * 根据题目的下标返回对应的ViewPager位置下标.从0开始.
     */
    public int getQuestionPageIndex(int index) {
        // Reads the map filled by the constructor; the value is unboxed to an int.
        return pageIndexByQuestion.get(index);
    }

    /**
     * 根据ViewPager位置下标返回对应的题目下标，从0开始．如果不是问题页返回-1.
     */
    public int getQuestionIndex(int page) {
        // For the example pages above, position 4 gives 2 and position 3 gives -1.
        return pages[page].type == PageType.Question ? pages[page].index : -1;
    }
    

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment on each call, chosen by the page type.
        PageItem page = pages[position];
        Fragment fragment = null;

        if (page.type == PageType.Chapter) {// 创建分隔页
            int chapterIndex = page.index;
            Chapter[] chapters = dataSource.getQuestionData().chapters;
            Chapter chapter = chapters[chapterIndex];
            String description = chapters[chapterIndex].getDesc();
            fragment = ChapterFragment.newInstance(
                    chapter.getName(),
                    description);
        } else if (page.type == PageType.Answercard) { // 创建答题卡.
            fragment = new AnswerCardFragment();
            ((AnswerCardFragment) fragment).setData(dataSource.getAnswerCardData());
        } else {// 创建题目界面.
            // Question pages pass only their index, the exercise id and the callback; the fragment
            // loads its own data.
            fragment = QuestionFragment.newInstance(page.index, exerciseId,
                    dataSource.getCallback());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    /**
     * 分隔页．
     *
     */
    public static final class ChapterFragment extends BaseChapterFragment implements ITextResizable {
        /**
         * Stores the title and description under the keys "title" and "desc" in the fragment
         * arguments.
         */
        public static ChapterFragment newInstance(String title, String desc) {
            ChapterFragment frg = new ChapterFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("desc", desc);
            frg.setArguments(args);
            return frg;
        }

        @Override
        protected final View innerCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Applies the current font size as soon as the views exist, so a new divider page
            // matches the size already chosen.
            View view = super.innerCreateView(inflater, container, savedInstanceState);
            adjustFontSize(FontPlugin.getInstance().getSize());
            return view;
        }

        @Override
        public final BroadcastConfig onCreateBroadcastConfig() {
            // Registers this fragment for the "update.text.size" broadcast as well as the parent's
            // broadcasts.
            return super.onCreateBroadcastConfig()
                    .addConfig("update.text.size", this);
        }

        @Override
        public final void onBroadcast(Intent intent) {
        }

        @Override
        public final void adjustFontSize(int newSize) {
            // Uses the same size for the title and the description.
            titleView.setTextSize(newSize);
            descView.setTextSize(newSize);
        }
        
    }
}
