/*
 * Drives the popup used to correct a selected stretch of UBB text. The constructor builds a stroke
 * paint, a CorrectionPopupView that reports edits through a listener, and a PopupLayoutHelper that
 * reports positions through a listener. A click on a correction button goes to onOperationClicked,
 * which copies the current index, both cursor positions and the source text into a CorrectionArea.
 * Delete and cancel then finish the correction and reset the handler. Modify and insert switch the
 * handler to EDIT, place the popup window and open the keyboard. reset returns the handler to
 * INIT, which isIdle reports as idle; setupWindow builds the layout params that the positioning
 * code later changes in place.
 */
package com.zensazo.android.common.ubb.popup;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.Gravity;
import android.view.WindowManager;

import com.zensazo.android.common.app.util.KeyboardUtils;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.ubb.UbbResources;
import com.zensazo.android.common.ubb.config.UbbConfig;
import com.zensazo.android.common.ubb.data.annotation.CorrectionArea;

public final class UbbCorrectionHandler extends PopupHandler<CorrectionPopupView>
{
    /**
     * Phases of the handler; isIdle treats only INIT as idle, and reset always goes back to INIT.
     */
    public enum CorrectionHandlerState
    {
        INIT, CORRECT, EDIT, REFINE
    }

    /**
     * Consulted before a delete or a cancel is applied; a cancel is applied only when a checker is
     * set and its canCancel returns true.
     */
    public interface CorrectionChecker
    {
        boolean canCancel();

        boolean canDelete();
    }

    /**
     * The correction being built; it is created on the first button click when null and set back
     * to null by reset.
     */
    CorrectionArea area;
    /**
     * Copied into the area on every button click; reset sets it back to 0.
     */
    int index;

    CorrectionHandlerState state = CorrectionHandlerState.INIT;
    private CorrectionPopupView.EditListener editListener =
            new CorrectionEditListener(this);
    private PopupLayoutHelper.PositionListener positionListener =
            new CorrectionPositionListener(this);

    /**
     * Source text for the area; a null or empty builder gives the area an empty source string.
     */
    StringBuilder sourceBuilder;
    CorrectionChecker checker;

    private Paint paint;

    UbbCorrectionHandler(Context context)
    {
        super(context);

        // Correction colour from the resources, antialiased, stroke style and plain sans-serif
        // type.
        paint = new Paint();
        paint.setColor(this.context.getResources().getColor(
                UbbResources.color.ytkubb_paint_correction));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

        // The popup's edit events and the layout helper's position updates both come back to this
        // handler through listeners that hold it.
        popupView = new CorrectionPopupView(this.context);
        ((CorrectionPopupView) popupView).editListener = editListener;

        layoutHelper = new PopupLayoutHelper(this.context);
        layoutHelper.positionListener = positionListener;
    }

    /**
     * Applies the operation of the clicked correction button to the current area.
     */
    static void onOperationClicked(UbbCorrectionHandler handler, int viewId)
    {
        // Creating the area when it is missing means a click after reset still yields an
        // operation; the area then gets the latest index, both cursor positions and the source.
        if (handler.area == null)
        {
            handler.area = new CorrectionArea();
        }
        handler.area.setIndex(handler.index);
        handler.area.setUpUbbPosition(handler.upCursor.getPosition());
        handler.area.setDownUbbPosition(handler.downCursor.getPosition());
        CorrectionArea area = handler.area;
        StringBuilder sourceBuilder = handler.sourceBuilder;
        area.setSource(sourceBuilder != null && sourceBuilder.length() != 0
                ? sourceBuilder.toString() : "");
        // Modify and insert-before open the edit popup; delete and delete-modification finish at
        // once; any other id only refreshes the area's fields.
        if (viewId != UbbResources.id.ytkubb_btn_modify
                && viewId != UbbResources.id.ytkubb_btn_insert_before)
        {
            if (viewId == UbbResources.id.ytkubb_btn_delete)
            {
                area.setOperation(CorrectionArea.CorrectOperation.DELETE.getValue());
                // The area is dropped when the checker allows the delete; reset below then clears
                // the area and index and returns the state to INIT in either case.
                if (handler.checker != null && handler.checker.canDelete())
                {
                    handler.area = null;
                }
                handler.reset();
            }
            else if (viewId == UbbResources.id.ytkubb_btn_delete_modification
                    && handler.checker != null && handler.checker.canCancel())
            {
                // A cancel also empties the target text before the handler resets.
                handler.area.setOperation(CorrectionArea.CorrectOperation.CANCEL.getValue());
                handler.area.setTarget("");
                handler.reset();
            }
        }
        else
        {
            // Both modify and insert-before move the handler into EDIT.
            CorrectionHandlerState newState = CorrectionHandlerState.EDIT;
            handler.state = newState;
            if (newState == CorrectionHandlerState.CORRECT)
            {
                handler.popupView.setState(CorrectionHandlerState.CORRECT);
            }
            else if (newState == CorrectionHandlerState.EDIT)
            {
                handler.popupView.setState(CorrectionHandlerState.EDIT);
                // The window layout is touched only while the popup is shown; a hidden popup keeps
                // its current params.
                if (!handler.hidden)
                {
                    Pair<Float, Float> anchor = handler.layoutHelper.getAnchor(
                            handler.upCursor, handler.downCursor);
                    // A null anchor between the cursors leaves nowhere to place the popup, so it
                    // is hidden instead.
                    if (anchor == null)
                    {
                        handler.hidePopup();
                    }
                    else
                    {
                        Pair<Float, Float> adjustedAnchor = handler.layoutHelper.adjustAnchor(anchor);
                        if (handler.state != CorrectionHandlerState.CORRECT
                                && handler.state != CorrectionHandlerState.REFINE)
                        {
                            if (handler.state == CorrectionHandlerState.EDIT)
                            {
                                // The edit popup spans the screen width between the paddings.
                                handler.layoutParams.x = (int) (CorrectionPopupView.MARGIN
                                        + UbbConfig.paddingLeft);
                                // Width is the screen minus both paddings minus two margins, and x
                                // starts one margin inside the left padding, so the right edge
                                // also sits one margin inside the right padding.
                                handler.layoutParams.width = (int) (PopupLayoutHelper.getScreenWidth(handler.context)
                                        - UbbConfig.paddingLeft
                                        - UbbConfig.paddingRight
                                        - CorrectionPopupView.MARGIN * 2);
                            }
                        }
                        else
                        {
                            // CORRECT and REFINE place the popup at the adjusted anchor and size
                            // it to its content.
                            handler.layoutHelper.applyPosition(handler.layoutParams, adjustedAnchor);
                            handler.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        }
                        handler.layoutHelper.adjustPopup(handler.popupView, handler.layoutParams,
                                adjustedAnchor);
                        // A view that already has a parent is attached to the window, so it is
                        // updated in place; addView is tried only for a detached view, and a
                        // failure is logged rather than thrown.
                        if (handler.popupView.getParent() != null)
                        {
                            handler.windowManager.updateViewLayout(handler.popupView,
                                    handler.layoutParams);
                        }
                        else
                        {
                            try
                            {
                                handler.windowManager.addView(handler.popupView,
                                        handler.layoutParams);
                            }
                            catch (Exception e)
                            {
                                Logger.error(handler, "", e);
                            }
                        }
                    }
                }
            }
            else if (newState == CorrectionHandlerState.REFINE)
            {
                handler.popupView.setState(CorrectionHandlerState.REFINE);
            }
            // Modify maps to REPLACE and insert-before to INSERT.
            area.setOperation(viewId == UbbResources.id.ytkubb_btn_modify
                    ? CorrectionArea.CorrectOperation.REPLACE.getValue()
                    : CorrectionArea.CorrectOperation.INSERT.getValue());
            CorrectionPopupView popupView = handler.popupView;
            // The title is a format string chosen by the button, with the area's source text
            // filled in.
            String title = String.format(viewId == UbbResources.id.ytkubb_btn_modify
                    ? "\u5c06%s\u6539\u6210"
                    : "\u5728%s\u4e4b\u524d\u6dfb\u52a0", area.getSource());
            popupView.titleView.setText(title);
            // Focusing the input and opening the soft keyboard lets the user type the target text
            // at once.
            popupView.inputView.requestFocus();
            KeyboardUtils.showSoftInput(popupView.getContext(), popupView.inputView);
        }
    }

    @Override
    protected final boolean isIdle()
    {
        return state == CorrectionHandlerState.INIT;
    }

    @Override
    protected final void setupWindow()
    {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // An attached dialog window with top-left gravity, so the x and y values are offsets from
        // the top-left corner; FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the
        // windows behind it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = CorrectionPopupView.POPUP_HEIGHT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    @Override
    final void reset()
    {
        // The state is set to INIT before the superclass reset runs, and index and area are
        // cleared after it.
        state = CorrectionHandlerState.INIT;
        super.reset();

        index = 0;
        area = null;
    }

}
