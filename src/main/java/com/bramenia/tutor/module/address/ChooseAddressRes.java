/*
 * A package-private holder of the region picker's layout and view ids, copied from this package's
 * R. Only classes in com.bramenia.tutor.module.address can reach them.
 */
package com.bramenia.tutor.module.address;

/**
 * Resource ids used by the region picker (ChooseAddressFragment), grouped by kind.
 * Each member is the R value of the same name (com.bramenia.tutor.module.address.R), so it
 * follows the resources whenever they change.
 */
final class ChooseAddressRes {

    /**
     * Private constructors on the outer and nested classes mean none of them can be instantiated;
     * only the static fields are usable.
     */
    private ChooseAddressRes() {
    }

    /**
     * Layout resources.
     */
    static final class LayoutRes {
        static final int tutor_fragment_choose_address = R.layout.tutor_fragment_choose_address;
        static final int tutor_view_choose_address_list_item = R.layout.tutor_view_choose_address_list_item;

        private LayoutRes() {
        }
    }

    /**
     * View ids.
     */
    static final class IdRes {
        static final int tutor_list = R.id.tutor_list;
        static final int tutor_choose_address_header = R.id.tutor_choose_address_header;
        static final int tutor_choose_name = R.id.tutor_choose_name;
        static final int tutor_bottom_line = R.id.tutor_bottom_line;

        private IdRes() {
        }
    }
}
