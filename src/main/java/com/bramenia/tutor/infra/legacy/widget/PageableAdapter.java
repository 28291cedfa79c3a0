package com.bramenia.tutor.infra.legacy.widget;

/**
 * The adapter of the legacy paged lists (TutorLoadListFragment and its kin): the list data that
 * a page at a time is set into (setItems on refresh, upsertItems for the next page), counted in
 * pages by ListDataAdapter. Screens subclass it for their rows, overriding getView.
 */
public class PageableAdapter extends ListDataAdapter {
}
