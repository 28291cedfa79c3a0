/*
 * Displays one or more formula rows as bitmaps stacked vertically, with a left brace when there is
 * more than one row. Three lists hold each row's grammar node, its rendered bitmap and a flag
 * asking for re-rendering; they start with one null row and are read at matching indexes, so they
 * must stay aligned. renderFormulas converts rows to LaTeX for FormulaRenderTask, or in read-only
 * mode renders just wholeLatex into row 0. Editing mode, turned on by startEditing and off by
 * stopEditing, posts a redraw task and shifts drawing so the last row's end and cursor line stay
 * visible.
 */
package com.zensazo.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.android.common.ape.tex.TexUtils;
import com.zensazo.android.common.ape.tex.node.GrammarTreeNode;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.theme.ThemeChangedObserver;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.ubb.R;
import com.zensazo.android.common.ubb.config.UbbConfig;
import com.zensazo.android.common.ubb.util.FormulaUtils;
import com.zensazo.android.common.ubb.view.ScriptKeyboard;
import com.zensazo.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FFormulaScript extends View implements ThemeChangedObserver, BlankItem {

    /**
     * Assigned 2dp in the static block and applied to all four sides.
     */
    private static final int padding;

    /**
     * When true, rendering uses only wholeLatex, startEditing and stopEditing do nothing, and the
     * background is always the solution shape.
     */
    boolean readOnly;

    private int questionIndex;

    private FRect bound;

    private boolean disabled;

    private Drawable braceDrawable;
    private Paint paint;

    /**
     * The source for read-only rendering; a blank value renders nothing.
     */
    private String wholeLatex;

    // vertical gap between rows
    private int spacing = 0;
    //if blank, draw blank line
    private int blankHeight;
    /**
     * Pixel size handed to the render task, starting from the configured text size converted from
     * sp.
     */
    private float textSize;

    boolean editing;
    /**
     * Makes onDraw paint the cursor line blue instead of transparent; stopEditing resets it to
     * false.
     */
    boolean highlighted = false;
    ScriptKeyboard keyboard;

    /**
     * Row i of nodes, bitmaps and renderFlags describe the same formula row; a null node is an
     * empty row.
     */
    public List<GrammarTreeNode> nodes = new ArrayList<GrammarTreeNode>();
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<Boolean> renderFlags = new ArrayList<Boolean>();
    /**
     * A single instance, so the removeCallbacks call in stopEditing cancels exactly what
     * startEditing posted.
     */
    private Runnable redrawTask = new FormulaRedrawTask(this);

    static {
        padding = DisplayUtils.dpToPx(2f);
    }


    public FFormulaScript(Context context) {
        this(context, null);
    }

    public FFormulaScript(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FFormulaScript(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blankHeight = DisplayUtils.spToPx((float) UbbConfig.getInstance().textSize);
        this.textSize = DisplayUtils.spToPx((float) UbbConfig.getInstance().textSize);

        setPadding(padding, padding, padding, padding);
        braceDrawable = getResources().getDrawable(R.drawable.ytkubb_left_brace);

        // Seeds one empty row, because getTextValue, onDraw and refreshTheme index these lists
        // without checking their size.
        nodes.add(null);
        bitmaps.add(null);
        renderFlags.add(false);

        setOnClickListener(new FormulaClickListener(this));

        // With row 0 empty and editing off, this applies the blank background.
        refreshTheme();
    }

    public void setScriptKeyboard(@NonNull ScriptKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public void setFormulaSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * In editable mode, each non-null row that is flagged, or every non-null row when force is
     * set, is queued as a converted tree with its row index. Null rows lose their bitmap, and
     * unflagged rows keep their old one. Example: nodes [A, null, B] with flags [false, false,
     * true] and force off queues only B at index 2 and clears bitmap 1. When nothing is queued,
     * only a relayout is requested.
     */
    public final void renderFormulas(boolean force) {
        final List<String> ktxTrees = new ArrayList<String>();
        final List<Integer> trees = new ArrayList<Integer>();
        if (!readOnly) {
            for (int i = 0; i < nodes.size(); ++i) {
                if (nodes.get(i) != null && (renderFlags.get(i) || force)) {
                    String tex = nodes.get(i).toLatex();
                    String tree = FormulaUtils.convertLatex(tex);
                    ktxTrees.add(tree);
                    trees.add(i);
                } else if (nodes.get(i) == null) {
                    bitmaps.set(i, null);
                }
            }
        } else {
            if (StringUtils.isNotBlank(wholeLatex)) {
                ktxTrees.add(FormulaUtils.convertLatex(wholeLatex));
                trees.add(0);
            }
        }
        if (ktxTrees.size() > 0) {
            final FormulaRenderTask formulaRenderTask =
                    new FormulaRenderTask(this, ktxTrees, (int) textSize, ktxTrees, trees);
            formulaRenderTask.start();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            width = getContentWidth() + getPaddingLeft() + getPaddingRight();
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            height = getContentHeight() + getPaddingTop() + getPaddingBottom();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Example: bitmap heights 40, then an empty row, then 30, with blankHeight 24 and spacing 6,
     * give 40+6+24+6+30 = 106; spacing is never added after the last row.
     */
    private int getContentHeight() {
        int height = 0;
        for (int i = 0; i < bitmaps.size(); ++i) {
            if (bitmaps.get(i) != null) {
                height += bitmaps.get(i).getHeight();
            } else {
                //draw blank
                height += blankHeight;
            }
            if (i < bitmaps.size() - 1) {
                height += spacing;
            }
        }
        return height;
    }

    /**
     * Returns the widest bitmap plus the brace width; the brace width is added whatever the row
     * count, and empty rows add no width.
     */
    private int getContentWidth() {
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
            }
        }
        width += braceDrawable.getIntrinsicWidth();
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(highlighted ? Color.BLUE : Color.TRANSPARENT);
        canvas.save();
        // The clip is the padding box grown by one pixel on each side.
        canvas.clipRect(getDrawableArea());

        int rowWidth;
        // Without overflow, rows start at the left padding. Example of overflow: left padding 4,
        // realWidth 100, a 10px brace plus a 150px last row gives 160, so the offset is 4-160+100
        // = -56. The row's right end then lands at 104, the right content edge.
        if (editing) {
            //make sure the cursor line of the last row is always visible when editing
            int braceOffset = braceDrawable.getIntrinsicWidth();
            Bitmap lastBitmap = bitmaps.get(bitmaps.size() - 1);
            if (lastBitmap == null) {
                if (bitmaps.size() > 1) {
                    rowWidth = braceOffset;//lastBitmap is blank,taks its width zero
                } else {
                    rowWidth = 0;
                }
            } else {
                if (bitmaps.size() > 1) {
                    rowWidth = braceOffset + lastBitmap.getWidth();
                } else {
                    rowWidth = lastBitmap.getWidth();
                }
            }

            int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();

            if (rowWidth > realWidth) {
                //if rowWidth bigger than realwidth, view's left position < padding left
                rowWidth = getPaddingLeft() - rowWidth + realWidth;
            } else {
                rowWidth = getPaddingLeft();
            }
        } else {
            rowWidth = getPaddingLeft();
        }

        int translationX = rowWidth;
        int realHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int contentHeight = getContentHeight();
        int translationY;
        // Overflowing content is bottom-aligned while editing and top-aligned otherwise; content
        // that fits is centered. Example: top padding 2, realHeight 80, content 106 while editing
        // gives 2+80-106 = -24.
        if (contentHeight > realHeight) {
            if (editing) {
                translationY = getPaddingTop() + realHeight - contentHeight;
            } else {
                translationY = getPaddingTop();
            }
        } else {
            translationY = getPaddingTop() + (realHeight - contentHeight) / 2;
        }
        canvas.translate(translationX, translationY);
        int strike = 0;
        // The brace spans the full content height, and every row then starts to the right of it.
        if (bitmaps.size() > 1) {
            //draw braces
            int height = getContentHeight();
            strike = braceDrawable.getIntrinsicWidth();
            braceDrawable.setBounds(0, 0, strike, height);
            braceDrawable.draw(canvas);
        }
        int startY = 0;
        int endY;
        int startX = strike;
        for (int i = 0; i < bitmaps.size(); ++i) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != null) {
                //draw formula
                canvas.drawBitmap(bitmap, startX, startY, null);
                // Only the last row gets the cursor line: at its right edge for a bitmap, or at
                // its left edge for an empty row.
                if (i == bitmaps.size() - 1) {
                    endY = bitmap.getHeight() + startY;
                    canvas.drawLine(startX + bitmap.getWidth(), startY, startX + bitmap.getWidth(), endY, paint);
                }
                startY = startY + bitmap.getHeight() + spacing;
            } else {
                //blank row, draw cursor line on the last one
                if (i == bitmaps.size() - 1) {
                    endY = blankHeight + startY;
                    canvas.drawLine(startX, startY, startX, endY, paint);
                }
                startY = startY + blankHeight + spacing;
            }
        }
        canvas.restore();
    }

    @NonNull
    private Rect getDrawableArea() {
        return new Rect(getPaddingLeft() - 1, getPaddingTop() - 1, getWidth() - getPaddingRight() + 1,
                getHeight() - getPaddingBottom() + 1);
    }

    @Override
    public void setBound(FRect bound) {
        this.bound = bound;
    }

    public FRect getBound() {
        return bound;
    }

    @Override
    public final void setTextSize(float textSize) {
        blankHeight = (int) textSize;
        this.textSize = textSize;
        //textSize changed, need rerender formulas
        renderFormulas(true);
    }

    /**
     * A trailing null row counts as an unfinished row and is left out. Examples: [A] gives A's
     * LaTeX, [null] gives "", [A, null] gives A's LaTeX, [A, B, null] joins A and B through
     * TexUtils, and [A, B] joins both.
     */
    public String getTextValue() {
        if (nodes.get(nodes.size() - 1) != null) {
            if (nodes.size() == 1) {
                return nodes.get(0).toLatex();
            }
            return TexUtils.toLatex(nodes);
        } else {
            if (nodes.size() == 1) {
                return "";
            } else if (nodes.size() == 2) {
                return nodes.get(0).toLatex();
            } else {
                return TexUtils.toLatex(nodes.subList(0, nodes.size() - 1));
            }
        }
    }

    /**
     * Acts only on a transition into editing, so repeated calls do not post extra redraw tasks.
     */
    public final void startEditing() {
        if (!readOnly && !editing) {
            editing = true;
            refreshTheme();
            post(redrawTask);
        }
    }

    /**
     * Runs even when not editing. It cancels the pending redraw, clears the highlight and
     * invalidates, so the cursor line repaints transparent.
     */
    public final void stopEditing() {
        if (!readOnly) {
            editing = false;
            refreshTheme();
            removeCallbacks(redrawTask);
            highlighted = false;
            invalidate();
        }
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setShowIndex(boolean showIndex) {
    }

    @Override
    public final boolean isShowIndex() {
        return false;
    }

    public void setDisable(boolean disable) {
        this.disabled = disable;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setBlankIndex(int blankIndex) {
    }

    public int getBlankIndex() {
        return 0;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void refreshTheme() {
        if (disabled || readOnly) {
            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        } else {
            if (!editing && nodes.get(0) == null) {
                getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_blank);
            } else {
                getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_input);
            }
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
