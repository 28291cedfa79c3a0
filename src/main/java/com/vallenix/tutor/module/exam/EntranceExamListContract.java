/*
 * Declares the view side of the entrance exam list and a wrapper that lets one list hold both
 * section titles and exam entries. Each wrapper fixes its type at construction from the runtime
 * class of the wrapped object. The typed getters return null when either the type or the class
 * does not match.
 */
package com.vallenix.tutor.module.exam;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.presenters.BaseListPresenter;
import com.vallenix.tutor.data.exam.EntranceExam;

interface EntranceExamListContract {

    public interface EntranceExamListView extends BaseListPresenter.ListView<EntranceExamItemWrapper> {

        void load();

        void onItemClicked(int i);

        void refresh();

        void showEmpty();

        void showError(int i);

        void showItemCount(int i);
    }

    public static class EntranceExamItemWrapper extends BaseData {
        private Object item;
        private int type;

        private static final int TYPE_ITEM = 1;
        private static final int TYPE_TITLE = 0;
        /**
         * Two view types, 0 and 1, for adapters that need the number of types.
         */
        static final int TYPE_COUNT = 2;

        /**
         * Only an EntranceExam counts as an item (1, TYPE_ITEM); any other object, null included,
         * becomes a title (0, TYPE_TITLE).
         */
        EntranceExamItemWrapper(Object item) {
            this.item = item;
            if (item instanceof EntranceExam) {
                this.type = 1;
            } else {
                this.type = 0;
            }
        }

        public EntranceExam getItem() {
            if (!isTypeItem() || !(this.item instanceof EntranceExam)) {
                return null;
            }
            return (EntranceExam) this.item;
        }

        public String getTitle() {
            // Example: a wrapper around an Integer has the title type but is not a String, so this
            // returns null.
            if (!isTypeTitle() || !(this.item instanceof String)) {
                return null;
            }
            return (String) this.item;
        }

        public int getType() {
            return this.type;
        }

        boolean isTypeTitle() {
            return this.type == 0;
        }

        boolean isTypeItem() {
            return this.type == 1;
        }
    }
}
