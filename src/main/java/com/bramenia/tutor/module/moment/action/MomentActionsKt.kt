/*
 * Builds the delete flow for a moment: a dropdown menu anchored to a view offers one delete item,
 * that item opens a confirmation dialog, and only the dialog's positive button runs the caller's
 * delete callback.
 */
package com.bramenia.tutor.module.moment.action

import android.content.Context
import android.view.View
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.widget.menu.DropdownMenu
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.Moment

// Only the author of a moment gets a delete menu handler; others get null.
fun createDeleteMenuAction(moment: Moment, context: Context, deleteAction: () -> Unit): ((View) -> Unit)? =
        if (moment.userId == ServiceLocator.getAccountService().getUserId()) {
            { anchorView: View ->
                context.buildDeleteMenu(anchorView) { deleteAction() }
            }
        } else null

/**
 * The negative button is left at its default, so cancelling just closes the dialog without calling
 * deleteAction.
 */
private fun Context.buildDeleteConfirm(deleteAction: () -> Unit) {
    ConfirmDialog(this)
            .setTitle("")
            .setPositiveButton({
                // Closes the dialog before the deletion runs, so it does not stay open while the
                // callback executes.
                dismiss()
                deleteAction()
            }, "")
            .setNegativeButton()
            .show()
}

private fun Context.buildDeleteMenu(view: View, deleteAction: () -> Unit) {
    DropdownMenu(this)
            .addItem(
                    R.drawable.tutor_icon_delete_moment,
                    "") {
                // Picking the menu item deletes nothing by itself; deletion waits for the user to
                // confirm in the dialog.
                buildDeleteConfirm { deleteAction() }
            }.showAtAnchor(view, -8)
            .show()
}
