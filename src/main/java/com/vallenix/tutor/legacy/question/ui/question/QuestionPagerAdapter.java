/*
 * Turns question data into a flat page sequence for a fragment pager: a chapter intro page before
 * the first question of each chapter on chapter-type sheets, one page per question, and a final
 * answer card page. The constructor computes the sequence once, together with a map from question
 * index to page position; the query methods convert between page positions and question indexes.
 * getItem creates a new fragment for the requested page, taking data and callbacks from the
 * PagerDataSource. ChapterFragment shows a chapter title and description at the shared UBB text
 * size.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.legacy.common.ubb.textsize.UbbTextSizeManager;
import com.vallenix.tutor.legacy.common.ubb.textsize.UbbTextSizeable;
import com.vallenix.tutor.legacy.question.data.Chapter;
import com.vallenix.tutor.legacy.question.data.Sheet;
import com.vallenix.tutor.legacy.question.fragment.AnswerCardBase;
import com.vallenix.tutor.legacy.question.fragment.AnswerCardFragment;
import com.vallenix.tutor.legacy.question.fragment.BaseQuestionFragment;
import com.vallenix.tutor.legacy.question.fragment.QuestionFragment;
import com.vallenix.tutor.legacy.question.logic.QuestionData;
import com.vallenix.tutor.legacy.question.util.ChapterIndexes;
import com.vallenix.tutor.legacy.question.util.SheetTypes;
import com.zensazo.android.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuestionPagerAdapter extends BaseFragmentPagerAdapter {

    private enum PageType {
        Chapter,
        Question,
        Answercard,
    }

    /**
     * index holds the chapter index for a chapter page and the question index for a question page,
     * and is unused (0) for the answer card.
     */
    private static final class PageEntry {
        PageType type;
        int index;

        public PageEntry(PageType t, int i) {
            type = t;
            index = i;
        }
    }

    public static final class ChapterFragment extends BaseQuestionFragment
            implements UbbTextSizeable {

        /**
         * Title and description are passed through the argument bundle under the keys "title" and
         * "desc".
         */
        public static ChapterFragment newInstance(String title, String desc) {
            ChapterFragment fragment = new ChapterFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("desc", desc);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected final View createView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState) {
            View v = super.createView(inflater, container, savedInstanceState);
            // Applies the current shared text size once the base view exists, because setTextSize
            // writes to the title and description views.
            setTextSize(UbbTextSizeManager.getInstance().textSize);

            return v;
        }

        @Override
        public final void setTextSize(int level) {
            titleView.setTextSize(level);
            descView.setTextSize(level);
        }
    }

    public static interface PagerDataSource {

        QuestionData getQuestionData();

        QuestionFragment.QuestionSource getQuestionSource();

        AnswerCardBase.AnswerCardProvider getAnswerCardProvider();
    }

    private PageEntry[] pages;
    private PagerDataSource dataSource;
    private long exerciseId;
    /**
     * Question index to page position, filled only for question pages.
     */
    private Map<Integer, Integer> pagePositions;

    public QuestionPagerAdapter(FragmentManager fragmentManager,
                                long exerciseId, PagerDataSource dataSource) {
        super(fragmentManager);
        this.exerciseId = exerciseId;
        this.dataSource = dataSource;
        QuestionData qd = this.dataSource.getQuestionData();
        Sheet sheet = qd.exercise.getSheet();
        long[] questionIds = qd.getQuestionIds();
        // Chapter intro pages are added only when the sheet type counts as a chapter sheet.
        boolean isList = SheetTypes.isChapterSheet(sheet.getType());
        List<QuestionPagerAdapter.PageEntry> pageList = new ArrayList<QuestionPagerAdapter.PageEntry>();
        pagePositions = new HashMap<Integer, Integer>();
        Set<Integer> visitedChapter = new HashSet<Integer>();
        // Example: on a chapter sheet with three questions whose chapter indexes are 0, 0, 1,
        // pages become Chapter 0, Q0, Q1, Chapter 1, Q2, answer card, and pagePositions is {0→1,
        // 1→2, 2→4}.
        for (int i = 0; i < questionIds.length; i++) {
            int chapterId = ChapterIndexes.getChapterIndex(qd.chapters, i);
            // A chapter page is added only the first time its chapter index appears, so questions
            // from one chapter that are not adjacent still share a single intro page.
            if (isList && !visitedChapter.contains(chapterId)) {
                visitedChapter.add(chapterId);
                pageList.add(new QuestionPagerAdapter.PageEntry(QuestionPagerAdapter.PageType.Chapter, chapterId));
            }
            pageList.add(new QuestionPagerAdapter.PageEntry(QuestionPagerAdapter.PageType.Question, i));
            pagePositions.put(Integer.valueOf(i), pageList.size() - 1);
        }
        // The answer card is always the last page, so the page count is the question count plus
        // the chapter pages plus one.
        pageList.add(new QuestionPagerAdapter.PageEntry(QuestionPagerAdapter.PageType.Answercard, 0));
        pages = pageList.toArray(new QuestionPagerAdapter.PageEntry[pageList.size()]);
    }

    public final boolean isQuestionPage(int position) {
        return pages[position].type == PageType.Question;
    }

    public final boolean isChapterPage(int position) {
        return pages[position].type == PageType.Chapter;
    }

    public final boolean isAnswerCardPage(int position) {
        return pages[position].type == PageType.Answercard;
    }

    public final int getPositionOfQuestion(int index) {
        // The index must be a valid question index; otherwise the map returns null and unboxing it
        // throws.
        return pagePositions.get(index);
    }

    public final int getQuestionIndex(int position) {
        // Returns -1 for chapter and answer card pages.
        return pages[position].type == PageType.Question ? pages[position].index : -1;
    }

    @Override
    public final Fragment getItem(int position) {
        QuestionPagerAdapter.PageEntry page = pages[position];
        if (page.type == PageType.Chapter) {
            int chapterIndex = page.index;
            // Chapter name and description are read from the data source each time the page is
            // created, not when the constructor runs.
            Chapter[] chapters = dataSource.getQuestionData().chapters;
            String chapterDesc = chapters[chapterIndex].getDesc();
            return ChapterFragment.newInstance(chapters[chapterIndex].getName(), chapterDesc);
        } else if (page.type == PageType.Answercard) {
            AnswerCardBase fragment = new AnswerCardFragment();
            fragment.setProvider(dataSource
                    .getAnswerCardProvider());
            return fragment;
        }
        // Every page that is neither chapter nor answer card is a question page, built from its
        // question index and the exercise id.
        return QuestionFragment.newInstance(page.index, exerciseId, dataSource.getQuestionSource());
    }

    @Override
    public final int getCount() {
        return pages.length;
    }

}
