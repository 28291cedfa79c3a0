/*
 * Holds the list widgets' resource ids in two nested classes: Layout2 for the list-state layout
 * and Id for view ids. All of them are copied from this package's generated R.
 */
package com.bramenia.tutor.infra.widget.list;

/**
 * Resource ids used by the list widgets, grouped by kind.
 * Each member is the R value of the same name (com.bramenia.tutor.infra.widget.list.R), so it
 * follows the resources whenever they change.
 */
public final class WidgetResources {

    /**
     * The private constructors here and in the nested classes keep these holders from being
     * instantiated, so only their static fields are used.
     */
    private WidgetResources() {
    }

    /**
     * Layout resources.
     */
    public static final class Layout2 {
        public static final int tutor_view_list_state = R.layout.tutor_view_list_state;

        private Layout2() {
        }
    }

    /**
     * View ids.
     */
    public static final class Id {
        /**
         * Ids for findViewById on an inflated view; the lookup yields null when the inflated
         * layout has no view with that id.
         */
        public static final int stateRoot = R.id.stateRoot;
        public static final int errorRoot = R.id.errorRoot;
        public static final int errorIcon = R.id.errorIcon;
        public static final int errorTextView = R.id.errorTextView;
        public static final int emptyIcon = R.id.emptyIcon;
        public static final int emptyTextView = R.id.emptyTextView;
        public static final int emptyTopPlaceHolder = R.id.emptyTopPlaceHolder;
        public static final int emptyBottomPlaceHolder = R.id.emptyBottomPlaceHolder;

        private Id() {
        }
    }
}
