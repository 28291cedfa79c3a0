/*
 * Adds no members, so implementing it is the same as implementing UserListView.
 */
package com.vallenix.tutor.live.ui.widget;

public interface ExtendedWidgetBase extends UserListView {
}
