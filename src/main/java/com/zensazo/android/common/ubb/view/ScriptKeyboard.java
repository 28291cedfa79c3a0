/*
 * Shows a bottom-docked, non-modal dialog keyboard for editing an FFormulaScript. The list offers
 * four fixed connector strings, and there are help, clear, new-line and backspace buttons. Showing
 * the keyboard scrolls the nearest ScrollView content, or the root view, so that the formula
 * script is not hidden behind the keyboard. Hiding it scrolls back by the same amount and stops
 * editing, and the dismissed flag lets isShowing and show treat a hidden keyboard as closed.
 * commitPendingInput merges the text in pendingInput into the script's last grammar node.
 */
package com.zensazo.android.common.ubb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensazo.android.common.ape.tex.TexGrammar;
import com.zensazo.android.common.ape.tex.TexParser;
import com.zensazo.android.common.ape.tex.node.GrammarTreeNode;
import com.zensazo.android.common.injector.AutoInjectable;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.theme.Themeable;
import com.zensazo.android.common.ubb.UbbResources;
import com.zensazo.android.common.ubb.renderer.FFormulaScript;
import com.zensazo.android.common.ubb.renderer.FRect;
import com.zensazo.android.common.ui.device.DeviceConfig;
import com.zensazo.android.common.ui.list.DividerListAdapter;
import com.zensazo.android.common.ui.list.ListDivider;
import com.zensazo.android.common.ui.util.UiUtils;
import com.zensazo.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * A keyboard dialog for editing a {@link FFormulaScript}.
 */
public class ScriptKeyboard extends Dialog implements DialogInterface.OnShowListener, AutoInjectable, Themeable {

    @ViewId(resName = "container")
    private RelativeLayout container;

    @ViewId(resName = "text_list")
    private ListView textList;

    @ViewId(resName = "help")
    private ImageView helpButton;

    @ViewId(resName = "clear")
    private ImageView clearButton;

    @ViewId(resName = "new_line")
    private ImageView newLineButton;

    @ViewId(resName = "backspace")
    private ImageView backspaceButton;

    /**
     * Must be set before the keyboard is shown or hidden, because onTouchEvent, hide and
     * updateScrollPosition all dereference it.
     */
    public FFormulaScript formulaScript;

    /**
     * The view that was scrolled to uncover the script, or null if no scroll was applied; hide
     * scrolls it back by scrollOffset.
     */
    private View scrollTarget;

    private int scrollOffset;

    /**
     * Set by hide and cleared by show, and isShowing reports false while it is set even though the
     * window still exists.
     */
    private boolean dismissed;

    protected ScriptKeyboard() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UbbResources.layout.ytkubb_view_script_keyboard);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0;
        // Not being touch-modal lets touches outside reach the views behind the dialog, and
        // watching outside touches delivers ACTION_OUTSIDE to onTouchEvent.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.windowAnimations = android.R.style.Animation_InputMethod;

        adapter = new ConnectorAdapter(getOwnerActivity());
        List<String> initList = new ArrayList<String>();
        initList.add("且");
        initList.add("或");
        initList.add("和");
        initList.add("，");
        adapter.items.clear();
        adapter.items.addAll(initList);
        textList.setAdapter(adapter);
        textList.setOnItemClickListener(new ItemClickListener(this));

        ButtonClickListener buttonClickListener = new ButtonClickListener(this);
        helpButton.setOnClickListener(buttonClickListener);
        clearButton.setOnClickListener(buttonClickListener);
        newLineButton.setOnClickListener(buttonClickListener);
        backspaceButton.setOnClickListener(buttonClickListener);

        ViewInjector.inject(this, this);

        setOnShowListener(this);

        applyTheme();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing() && !dismissed;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        updateScrollPosition();
    }

    @Override
    public void show() {
        super.show();
        // Showing a dialog that was hidden, not dismissed, does not fire the show listener again,
        // so the scroll adjustment is repeated here.
        if (dismissed) {
            updateScrollPosition();
        }
        dismissed = false;
    }

    @Override
    public void hide() {
        super.hide();
        dismissed = true;
        if (scrollTarget != null) {
            // Undoes exactly the offset applied in updateScrollPosition, and clearing the target
            // stops a second hide from scrolling twice.
            scrollTarget.scrollBy(0, -scrollOffset);
            scrollTarget = null;
        }
        formulaScript.stopEditing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            int[] location = new int[2];
            formulaScript.getLocationOnScreen(location);
            FRect frame = new FRect(location[0], location[1], formulaScript.getWidth(), formulaScript.getHeight());
            // A tap outside the keyboard but on the script itself is consumed and keeps the
            // keyboard open; any other outside tap hides it.
            if (frame.contains(event.getRawX(), event.getRawY())) {
                return true;
            }
            hide();
        }
        return super.onTouchEvent(event);
    }

    private void updateScrollPosition() {
        ViewParent parent = formulaScript.getParent();
        View root = formulaScript.getRootView();
        // The walk up the parents stops at the first ScrollView or at the root view.
        while (!(parent instanceof ScrollView) && (root != parent)) {
            parent = parent.getParent();
        }
        if (parent instanceof View) {
            // Because the window sits at the bottom, this is the screen y coordinate of the
            // keyboard's top edge; for example, a screen height of 1920 and a keyboard height of
            // 600 give 1320.
            int parentDecoration = DeviceConfig.screenHeight - getWindow().getDecorView().getHeight();
            int[] location = new int[2];
            formulaScript.getLocationOnScreen(location);
            int formulaScriptTop = location[1];
            int formulaScriptBottom = formulaScriptTop + formulaScript.getHeight();
            ((View) parent).getLocationOnScreen(location);
            int parentTop = location[1];
            // The view scrolls only when the script's bottom edge is below the keyboard's top edge
            // and the container starts above it. A script bottom of 1500 against 1320 gives an
            // offset of 180.
            if (formulaScriptBottom > parentDecoration && parentTop < parentDecoration) {
                scrollOffset = formulaScriptBottom - parentDecoration;
                if (parent instanceof ScrollView) {
                    scrollTarget = ((ScrollView) parent).getChildAt(0);
                } else {
                    scrollTarget = (View) parent;
                }
                scrollTarget.scrollBy(0, scrollOffset);
            }
        }
        // Editing starts whether or not a scroll happened.
        formulaScript.startEditing();
    }

    @Override
    public final boolean isAutoInjectEnabled() {
        return true;
    }


    @Override
    public final void applyTheme() {
        ThemePlugin.getInstance().apply(getOwnerActivity(), container, UbbResources.color.ytkubb_bg_script_keyboard);
        ThemePlugin.getInstance().apply(getOwnerActivity(), helpButton, UbbResources.drawable.ytkubb_selector_icon_help);
        ThemePlugin.getInstance().apply(getOwnerActivity(), clearButton, UbbResources.drawable.ytkubb_selector_icon_clear);
        ThemePlugin.getInstance().apply(getOwnerActivity(), newLineButton, UbbResources.drawable.ytkubb_selector_icon_new_line);
        ThemePlugin.getInstance().apply(getOwnerActivity(),backspaceButton, UbbResources.drawable.ytkubb_selector_icon_backspace);
    }

    /**
     * Appends the pending input to the last node of the formula script.
     */
    static void commitPendingInput(ScriptKeyboard keyboard) {
        // Requires formulaScript.nodes to hold at least one entry, because the last index is read
        // without a size check.
        if (StringUtils.isNotEmpty(keyboard.pendingInput)) {
            FFormulaScript formulaScript = keyboard.formulaScript;
            String input = keyboard.pendingInput;
            int lastIndex = formulaScript.nodes.size() - 1;
            GrammarTreeNode lastNode = formulaScript.nodes.get(lastIndex);
            // A null last node is simply replaced by the parsed input. Otherwise both nodes are
            // reduced together by the TeX grammar, and only the bottom entry of the stack is kept.
            if (lastNode == null) {
                formulaScript.nodes.set(lastIndex, TexParser.parse(input));
            } else {
                List<GrammarTreeNode> nodes = formulaScript.nodes;
                GrammarTreeNode inputNode = TexParser.parse(input);
                Stack<GrammarTreeNode> stack = new Stack<>();
                stack.add(lastNode);
                stack.add(inputNode);
                TexParser.reduce(stack, TexGrammar.getInstance());
                nodes.set(lastIndex, stack.get(0));
            }
            // Only the changed node is marked dirty before the refresh, and pendingInput is
            // emptied so that the same text is not merged twice.
            formulaScript.dirtyFlags.set(lastIndex, true);
            formulaScript.refresh(false);
            keyboard.pendingInput = "";
        }
    }

    final class ConnectorAdapter extends DividerListAdapter<String> {

        public ConnectorAdapter(Context context) {
            super(context);
        }

        @Override
        protected final View createItemView() {
            TextView textView = new TextView(context);
            UiUtils.applyDefaultTextStyle(textView);
            // Each row spans the full width and is 45 dp tall, with its text centered.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(45.0F)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ThemeUtils.getColor(context, UbbResources.color.ytkui_text_edit));
            return textView;
        }

        @Override
        protected final void bindItemView(int index, @NonNull View view) {
            String str = (String) getItem(index);
            ((TextView) view).setText(str);
        }

        @Nullable
        @Override
        protected final ListDivider createDivider() {
            // The divider is inset by the device's horizontal margin on both the left and the
            // right.
            ListDivider divider = new ListDivider(context).setLeftMargin(DeviceConfig.horizontalMargin);
            divider.rightMargin = DeviceConfig.horizontalMargin;
            divider.setDividerMargin();
            return divider.setHeight(UiUtils.getDimensionPixelSize(UbbResources.dimen.ytkui_divider_height))
                    .setColorResId(UbbResources.color.ytkubb_div_script_keyboard);
        }

    }

    ConnectorAdapter adapter;
    /**
     * Text typed but not yet merged into the script; commitPendingInput consumes it and resets it
     * to an empty string.
     */
    String pendingInput;

}
