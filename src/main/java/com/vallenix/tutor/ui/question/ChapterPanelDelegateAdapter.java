/*
 * A panel delegate that forwards every call to the owning card's delegate, read at call time. The
 * card can therefore swap delegates without rewiring its panel, but any call made while that
 * delegate is null throws a NullPointerException.
 */
package com.vallenix.tutor.ui.question;

public class ChapterPanelDelegateAdapter extends ChapterPanel.ChapterPanelDelegate {
    private final ChapterAnswerCard owner;

    public ChapterPanelDelegateAdapter(final ChapterAnswerCard owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        owner.delegate.onItemClick(index);
    }

    @Override
    public boolean hasTitle() {
        return owner.delegate.hasTitle();
    }

    @Override
    public int getChapterCount() {
        return owner.delegate.getChapterCount();
    }

    @Override
    public AnswerItem.AnswerState getItemState(int index) {
        return owner.delegate.getItemState(index);
    }

    @Override
    public String getChapterTitle() {
        return owner.delegate.getChapterTitle();
    }
}
