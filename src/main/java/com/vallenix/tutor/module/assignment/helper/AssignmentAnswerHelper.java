/*
 * Rebuilds an answer-sheet container with one inflated section per chapter. Each section is filled
 * with choice-answer views or image-answer items, according to the type of the chapter's first
 * question. Answers come from answerMap, keyed by question id. isEdit picks editable or read-only
 * views, and the listener is handed to those views. The return value tells the caller whether any
 * rendered question has an answer.
 */
package com.vallenix.tutor.module.assignment.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.assignment.AssignmentAnswerSheet;
import com.vallenix.tutor.module.assignment.ui.ChoiceAnswerGridView;
import com.vallenix.tutor.module.assignment.ui.EditChoiceAnswerListView;
import com.vallenix.tutor.module.assignment.ui.ImageAnswerItemView;
import com.bramenia.android.common.assignment.data.AssignmentAnswer;
import com.bramenia.android.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public final class AssignmentAnswerHelper {
    /**
     * Returns false without touching the container when the sheet has no chapters. Otherwise it
     * clears the container first, so repeated calls replace rather than append. Every question id
     * in a non-empty chapter must be present in answerMap; a missing id throws
     * NullPointerException.
     */
    public static boolean fillAnswerSheet(ViewGroup container, long tutorId, AssignmentAnswerSheet answerSheet, SparseArray<AssignmentAnswer> answerMap, boolean isEdit, boolean isMonitor, AnswerEditListener listener) {
        if (CollectionUtils.isEmpty(answerSheet.getChapters())) {
            return false;
        }
        boolean hasAnswer = false;
        container.removeAllViews();
        Context ctx = container.getContext();
        for (AssignmentAnswerSheet.Chapter chapter : answerSheet.getChapters()) {
            ViewGroup chapterView = (ViewGroup) LayoutInflater.from(ctx).inflate(LayoutIds.tutor_view_assignment_answer_chapter, null);
            ViewGroup content = (ViewGroup) chapterView.findViewById(ViewIds.chapter_content);
            TextViewUtil.setText(chapterView, ViewIds.chapter_title, chapter.getName());
            if (!CollectionUtils.isEmpty(chapter.getQuestionIds())) {
                // The first question decides the answer type of the whole chapter
                AssignmentAnswer.AnswerType answerType = answerMap.get(((Integer) chapter.getQuestionIds().get(0)).intValue()).getType();
                if (answerType == AssignmentAnswer.AnswerType.CHOICE) {
                    List<AssignmentAnswer> qAnswerList = new ArrayList<>();
                    for (Integer qid : chapter.getQuestionIds()) {
                        AssignmentAnswer anwser = answerMap.get(qid.intValue());
                        // Questions whose type differs from the chapter's first question are
                        // skipped and not rendered.
                        if (anwser.getType() == answerType) {
                            // A choice question counts as answered when its choice list is
                            // non-empty.
                            if (!CollectionUtils.isEmpty(anwser.getChoiceAnswers())) {
                                hasAnswer = true;
                            }
                            qAnswerList.add(anwser);
                        }
                    }
                    // Read-only mode shows a five-column grid. Edit mode shows a list whose items
                    // report changes to listener.
                    if (!isEdit) {
                        ChoiceAnswerGridView choiceAnswerView = new ChoiceAnswerGridView(ctx);
                        choiceAnswerView.setChoiceAnswers(qAnswerList);
                        content.addView(choiceAnswerView);
                    } else {
                        EditChoiceAnswerListView choiceAnswerView = new EditChoiceAnswerListView(ctx);
                        choiceAnswerView.setChoiceAnswers(qAnswerList);
                        choiceAnswerView.setAnswerChangeListener(listener);
                        content.addView(choiceAnswerView);
                    }
                } else if (answerType == AssignmentAnswer.AnswerType.IMAGE) {
                    // URLs of all answered image questions in the chapter, in question order,
                    // handed to each item's click handler.
                    List<String> imageAnswers = collectImageUrls(chapter, answerMap);
                    int questionIndex = 0;
                    for (Integer qid2 : chapter.getQuestionIds()) {
                        AssignmentAnswer anwser2 = answerMap.get(qid2.intValue());
                        if (anwser2.getType() == answerType) {
                            // Counts only the matching image questions, starting at 1, so a
                            // skipped question leaves no gap. Example: question types IMAGE,
                            // CHOICE, IMAGE give indexes 1 and 2.
                            questionIndex++;
                            ImageAnswerItemView imageItemView = new ImageAnswerItemView(ctx, isEdit, isMonitor, questionIndex, qid2);
                            String imageUrl = null;
                            if (!CollectionUtils.isEmpty(anwser2.getImageAnswers())) {
                                // Only the first image of each answer is shown or counted.
                                imageUrl = ((AssignmentAnswer.AnswerImage) anwser2.getImageAnswers().get(0)).getImageUrl();
                                hasAnswer = true;
                            }
                            imageItemView.setImageUrl(imageUrl);
                            imageItemView.setAnswerChangeListener(listener);
                            // In edit mode the click listener is cleared. In read-only mode each
                            // item gets a handler holding its own URL, the chapter's URL list and
                            // tutorId.
                            if (isEdit) {
                                imageItemView.setOnClickListener(null);
                            } else {
                                imageItemView.setOnClickListener(new ImageAnswerClickListener(imageUrl, imageAnswers, tutorId, imageItemView));
                            }
                            content.addView(imageItemView);
                        }
                    }
                    content.setPadding(0, 0, 0, DensityUtil.dpToPx(30.0f));
                }
                // A chapter whose first question is neither choice nor image gets no child and is
                // left out. A choice chapter always gets one view, even with an empty list.
                if (content.getChildCount() > 0) {
                    container.addView(chapterView);
                }
            }
        }
        return hasAnswer;
    }

    private static List<String> collectImageUrls(@NonNull AssignmentAnswerSheet.Chapter chapter, @NonNull SparseArray<AssignmentAnswer> answerMap) {
        // Returns null for a chapter with no questions; otherwise it returns a list, possibly
        // empty.
        if (CollectionUtils.isEmpty(chapter.getQuestionIds())) {
            return null;
        }
        List<String> imageAnswers = new ArrayList<>();
        for (int i = 0; i < chapter.getQuestionIds().size(); i++) {
            AssignmentAnswer anwser = answerMap.get(((Integer) chapter.getQuestionIds().get(i)).intValue());
            if (anwser.getType() == AssignmentAnswer.AnswerType.IMAGE && !CollectionUtils.isEmpty(anwser.getImageAnswers())) {
                imageAnswers.add(((AssignmentAnswer.AnswerImage) anwser.getImageAnswers().get(0)).getImageUrl());
            }
        }
        return imageAnswers;
    }

    /**
     * Callbacks from the editable answer views: onImageAnswerEdit receives the item and its
     * question id, and onAnswerChanged reports that some answer changed.
     */
    public interface AnswerEditListener {
        void onImageAnswerEdit(ImageAnswerItemView view, int questionId);

        void onAnswerChanged();
    }
}
