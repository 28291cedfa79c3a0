/*
 * Keeps one shared pair of text-selection handles (an up and a down UbbPosition) over rendered
 * rich text. It draws each handle on the canvas of the paragraph that holds it and shows a
 * floating popup window near the selection with copy, highlight or note, and color buttons. Touch
 * code first calls isInSelectorViewAreaAndSetSelectState to pick a handle, then moves it through
 * copyUbbSelectorPositionUp or copyUbbSelectorPositionDown, which never let the handles cross.
 * render draws the handles and calls showPopupViewWhenNeeded, which asks getArrowViewXAndY for a
 * spot and adds or updates the popup in the WindowManager. The dealRightClick methods merge or
 * split entries in the shared HighlightAreas. Panel heights, hide flags and selectState persist in
 * the singleton until reset.
 */
package com.vallenix.android.common.ubb;

import com.vallenix.android.common.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.text.ClipboardManager;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.dataSource.FbPrefStore;
import com.vallenix.android.common.font.FontPlugin;
import com.vallenix.android.common.singleton.FbSingletonFactory;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ubb.renderer.UbbConst;
import com.vallenix.android.common.util.FbStatistics;

import java.util.ArrayList;

/**
 * One instance per process, built by getInstance with the first Context passed; release drops the
 * static reference so a later getInstance builds a new one.
 */
public class UbbSelectorPair {
    /**
     * Integer codes for highlight colors, as stored in HighlightArea and in the last-used color
     * preference.
     */
    public enum HighlightColor
    {
        BLUE(0), GREEN(1), PINK(2);

        private int value = 0;

        HighlightColor(int value)
        {
            this.value = value;
        }

        public final int value()
        {
            return this.value;
        }

        /**
         * Maps a color code to an ARGB int, reading the current theme on every call so the result
         * follows a theme switch; any code outside 0..2 gets the same color as 0.
         */
        public static int getRealColor(int value)
        {
            boolean isDayTheme = ThemePlugin.getInstance().getCurrentTheme() == ThemePlugin.THEME.DAY;
            switch (value)
            {
            case 0:
                return isDayTheme ? 0x6644D8FD : 0x3320A6EA;
            case 1:
                return isDayTheme ? 0x6658FDAA : 0x333DD36A;
            case 2:
                return isDayTheme ? 0x66FE9BD5 : 0x33EF35AF;
            default:
                return isDayTheme ? 0x6644D8FD : 0x3320A6EA;
            }
        }
    }

    public interface PopupViewClickListener
    {
        public void onColorChanged(HighlightAreas highlightAreas);

        public void onRightClick(String contentToNote, HighlightAreas highlightAreas);
    }

    /**
     * UP_SELECTED and DOWN_SELECTED mean a handle is being dragged, and render then hides the
     * popup. In HIGH_LIGHT no handles are drawn and only the color popup shows. HIDE draws
     * nothing.
     */
    public enum SelectState
    {
        UP_SELECTED,

        DOWN_SELECTED,

        // 手指已松开
        RELEASED,

        // 已高亮的模式
        HIGH_LIGHT,

        // 隐藏
        HIDE
    }

    /**
     * Created lazily in getInstance and cleared by release.
     */
    private static UbbSelectorPair instance = null;
    // 行距，控制选择区域坐标的辅助变量
    private float lineSpace;

    /**
     * Null until setHighlightAreas is called; isSelectorPairTotallyInOneHighLightArea allows null,
     * but both dealRightClick methods iterate it directly, so it must be set before they run.
     */
    HighlightAreas highlightAreas;
    /**
     * Set by setHighlightArea, which also copies its bounds into the two handles.
     */
    HighlightArea highlightArea;
    private UbbPosition upUbbSelectorPosition;
    private UbbPosition downUbbSelectorPosition;
    UbbSelectorPair.SelectState selectState;
    /**
     * When true the right button reads as copy-to-note and the highlight check is skipped.
     */
    boolean isSolution;
    /**
     * One builder per selected block, joined for the clipboard by stringBuilderArray2String.
     */
    StringBuilder[] selectedStringBuilders;

    Context context;
    private WindowManager windowManager;
    // 1.屏幕宽高和状态栏的高度
    private final int NAVI_BAR_HEIGHT;
    /**
     * Screen metrics are read once, when the singleton is constructed, and are not refreshed
     * afterwards.
     */
    private final int SCREEN_WIDTH = FbPrefStore.getInstance().getScreenWidth();
    private final int SCREEN_HEIGHT = FbPrefStore.getInstance().getScreenHeight();
    private final int STATUS_BAR_HEIGHT = FbPrefStore.getInstance().getStatusBarHeight();
    // 2.初始位置，reset的时候使用
    private final UbbPosition INITIAL_UBB_POSITION = new UbbPosition();
    // 3.最后一次在题目面板长按选择的时候材料区域的原始高度
    private int originMaterialWrapperHeightWhenLastLongPressInQuestionPanel = 0;
    // 4.材料区域当前的高度
    private int currentMaterialWrapperHeight = 0;
    // 5.是否在题目面板中
    private boolean isInQuestionPanel = true;
    // 6.为true的时候不显示pop
    private boolean hidePopupView = false;
    // 7.是否隐藏上下选择角标
    private boolean hideAll = false;
    // 8.用于记录color container是否可见
    private boolean colorContainerIsVisible;

    ClipboardManager clipboardManager;
    // 弹出的对话框窗口的参数的配置
    private WindowManager.LayoutParams popupViewLayoutParams;
    private View popupView;
    private LinearLayout copyContainer;
    private TextView popupViewButtonRight;
    private ImageButton btn_blue;
    private ImageButton btn_green;
    private ImageButton btn_pink;
    private ImageButton btn_delete;
    private LinearLayout colorContainer;
    UbbSelectorPair.PopupViewClickListener popupViewClickListener;
    private ImageView aboveArrowView;
    private ImageView belowArrowView;
    private LinearLayout.LayoutParams upArrowViewLayoutParams;
    private LinearLayout.LayoutParams downArrowViewLayoutParams;
    private int arrowViewWidth;

    // 高亮颜色按钮日间和夜间的图片
    private int blueDrawableNightResId;
    private int blueDrawableResId;
    private int greenDrawableNightResId;
    private int greenDrawableResId;
    private int pinkDrawableResId;
    private int pinkDrawableResNightId;

    private final int POPUP_VIEW_X_MARGIN;
    private final int POPUP_VIEW_Y_OFFSET;
    private final int ARROW_VIEW_HEIGHT;
    private final int POPUP_VIEW_HEIGHT;

    private final int TEXT_SIZE;
    private final int COPY_CONTAINER_BASE_WIDTH;
    private final int COLOR_CONTAINER_WIDTH;
    /**
     * The dimension is truncated to int before being stored as float, so the radius is always a
     * whole number of pixels.
     */
    private final float SELECTOR_CIRCLE_RADIUS;

    private Paint linePaint;
    private Paint circlePaint;
    /**
     * Shared by both handle draws and reset before each one.
     */
    private Path path;

    public static final int HIGH_LIGHT_COLOR_BLUE = 1715788029;
    public static final int HIGH_LIGHT_COLOR_GREEN = 1717108138;
    public static final int HIGH_LIGHT_COLOR_PINK = 1727962069;
    public static final int HIGH_LIGHT_COLOR_BLUE_NIGHT = 857777898;
    public static final int HIGH_LIGHT_COLOR_GREEN_NIGHT = 859689834;
    public static final int HIGH_LIGHT_COLOR_PINK_NIGHT = 871314863;

    /**
     * Cached result of the containment test, refreshed only by refreshCopyContainerRightButton
     * when not in solution mode.
     */
    boolean isSelectorPairTotallyInHighLightArea;

    /**
     * Dimensions are truncated to int pixels. The popup window is as tall as the main view plus
     * its arrow and as wide as its content. It is not focusable and not touch modal, so touches
     * outside it reach the window behind. initPopupView runs before the handle positions are
     * created; that works only because its refreshCopyContainerRightButton call finds
     * highlightAreas still null and returns false without reading the handles.
     */
    private UbbSelectorPair(Context context) {
        this.context = context;

        NAVI_BAR_HEIGHT = (int) context.getResources().getDimension(R.dimen.bar_height);
        POPUP_VIEW_X_MARGIN = (int) context.getResources().getDimension(R.dimen.margin_small);
        TEXT_SIZE = (int) context.getResources().getDimension(R.dimen.text_small);
        COPY_CONTAINER_BASE_WIDTH = (int) context.getResources().getDimension(R.dimen.ubbselector_copy_container_base_width);
        COLOR_CONTAINER_WIDTH = (int) context.getResources().getDimension(R.dimen.ubbselector_color_container_width);
        POPUP_VIEW_Y_OFFSET = (int) context.getResources().getDimension(R.dimen.ubbselector_popup_view_y_offset);
        POPUP_VIEW_HEIGHT = (int) context.getResources().getDimension(R.dimen.ubbselector_popup_main_view_height);
        ARROW_VIEW_HEIGHT = (int) context.getResources().getDimension(R.dimen.ubbselector_popup_arrow_view_height);
        SELECTOR_CIRCLE_RADIUS = (int) context.getResources().getDimension(R.dimen.ubbselector_circle_radius);

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupViewLayoutParams = new WindowManager.LayoutParams();
        // An application-level window attached to the given Context's window token.
        popupViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        popupViewLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        popupViewLayoutParams.height = POPUP_VIEW_HEIGHT + ARROW_VIEW_HEIGHT;
        popupViewLayoutParams.format = PixelFormat.TRANSPARENT;
        // Anchored at the top-left, so x and y set later are absolute pixel offsets from the
        // top-left corner.
        popupViewLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        popupViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        initPopupView();
        initDrawableResId();
        upUbbSelectorPosition = new UbbPosition();
        downUbbSelectorPosition = new UbbPosition();
        // Starts hidden, so render draws nothing until a state is set.
        selectState = UbbSelectorPair.SelectState.HIDE;
        isSolution = false;

        path = new Path();
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.paint_ubbselector));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth((int) context.getResources().getDimension(R.dimen.ubbselector_paint_stroke_width));
        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.paint_ubbselector));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Inflates with a null parent because the view is attached later as its own window through
     * WindowManager. Only the copy row shows at first, and the right button text is set here for
     * the initial state.
     */
    public void initPopupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.view_ubbselector_popup, null);

        copyContainer = (LinearLayout) popupView.findViewById(R.id.copy_container);
        colorContainer = (LinearLayout) popupView.findViewById(R.id.color_container);
        // The color row starts hidden, and colorContainerIsVisible stays at its default false to
        // match.
        colorContainer.setVisibility(View.GONE);

        TextView btnCopy = (TextView) popupView.findViewById(R.id.btn_copy_to_clipboard);
        btnCopy.setText("复制");
        // Each button gets its own listener object holding this instance.
        btnCopy.setOnClickListener(new UbbSelectorPairClosure(this));

        popupViewButtonRight = (TextView) popupView.findViewById(R.id.btn_right);
        popupViewButtonRight.setOnClickListener(new UbbSelectorPairClosure2(this));
        // With no highlight areas set yet, this yields the plain highlight label.
        refreshCopyContainerRightButton();

        btn_pink = (ImageButton) popupView.findViewById(R.id.btn_color_pink);
        btn_green = (ImageButton) popupView.findViewById(R.id.btn_color_green);
        btn_blue = (ImageButton) popupView.findViewById(R.id.btn_color_blue);
        btn_delete = (ImageButton) popupView.findViewById(R.id.btn_color_delete);
        btn_blue.setOnClickListener(new UbbSelectorPairClosure3(this));
        btn_green.setOnClickListener(new UbbSelectorPairClosure4(this));
        btn_pink.setOnClickListener(new UbbSelectorPairClosure5(this));
        btn_delete.setOnClickListener(new UbbSelectorPairClosure6(this));

        aboveArrowView = (ImageView) popupView.findViewById(R.id.img_ubbselector_popup_arrow_above);
        upArrowViewLayoutParams = (LinearLayout.LayoutParams) aboveArrowView.getLayoutParams();
        belowArrowView = (ImageView) popupView.findViewById(R.id.image_ubbselector_arrow_down);
        downArrowViewLayoutParams = (LinearLayout.LayoutParams) belowArrowView.getLayoutParams();
        // The down-arrow drawable's width is used to center both arrows, so the two images are
        // expected to have the same width.
        arrowViewWidth = belowArrowView.getDrawable().getIntrinsicWidth();
    }

    /**
     * Day and night drawable pairs for the three color buttons, chosen in
     * applyThemeToColorContainer.
     */
    private void initDrawableResId() {
        blueDrawableResId = R.drawable.btn_highlightarea_color_blue;
        blueDrawableNightResId = R.drawable.btn_highlightarea_color_blue_night;
        greenDrawableResId = R.drawable.btn_highlightarea_color_green;
        greenDrawableNightResId = R.drawable.btn_highlightarea_color_green_night;
        pinkDrawableResId = R.drawable.btn_highlightarea_color_pink;
        pinkDrawableResNightId = R.drawable.btn_highlightarea_color_pink_night;
    }

    final FbPrefStore getFbPreStore() {
        return FbPrefStore.getInstance();
    }

    /**
     * 点击了取消高亮的按钮，选择区域完全在一个高亮区域内
     */
    final void dealRightClickWhenSelectorPairTotallyInHighLightArea() {
        // Takes the first area in list order that fully contains the selection. It is deleted and
        // replaced by whatever minus returns for this pair; if no area matches, nothing changes.
        HighlightArea highlightAreaNeedToTreat = null;
        for (HighlightArea each : highlightAreas.getHighlightAreaList()) {
            if (isSelectorPairTotallyInHighLightArea(each)) {
                highlightAreaNeedToTreat = each;
                break;
            }
        }
        if (highlightAreaNeedToTreat != null) {
            highlightAreas.delete(highlightAreaNeedToTreat);
            highlightAreas.add(highlightAreaNeedToTreat.minus(this));
        }
    }

    /**
     * 点击了高亮的按钮，可能有交集，可能有一个或多个区域覆盖
     * 被选择区域完全覆盖的高亮区域会被合并
     * 如果高亮区域覆盖了选择区域的开头或者结尾，就用那个高亮区域的上下标扩展当前的选择区域
     * 颜色取这些高亮区域里最长的那个（长度相等时取block下标小的），没有交集时使用上次的高亮颜色
     */
    final void dealRightClickWhenSelectorPairNotTotallyInHighLightArea() {
        // Starts as the last-used color when nothing overlaps, otherwise as the first overlapping
        // area's color. The loop below replaces it whenever an entry has length above zero.
        int clashColorValue;
        int clashColorLength = 0;
        int clashColorStartIndex = 0;
        // 划线可能覆盖的一个或多个高亮范围
        ArrayList<HighlightArea> highlightAreaNeedToModify = new ArrayList<HighlightArea>();
        // 当前的选择区域
        HighlightArea currentHighlightArea = new HighlightArea(upUbbSelectorPosition.getCopy(), downUbbSelectorPosition.getCopy(), getFbPreStore().getLastTimeHighlightColorEnumIntValue());
        // Branch order matters: full cover is tested first, then whether the area holds the
        // current start, then the current end. Because the start and end are updated while
        // looping, later tests see the widened range. Example: selection 10..30, areas 5..12,
        // 15..20 and 25..40 widen it to 5..40, and all three are marked for removal.
        for (HighlightArea eachHighlightArea : highlightAreas.getHighlightAreaList()) {
            // 遍历,检查是否和划线高亮的地方有交集
            if (isHighLightAreaTotallyInSelectorPair(eachHighlightArea)) {
                // 完全被选择区域覆盖的高亮区域
                highlightAreaNeedToModify.add(eachHighlightArea);
            } else if (eachHighlightArea.contain(currentHighlightArea.getUpUbbPosition())) {
                currentHighlightArea.setUpUbbPosition(eachHighlightArea.getUpUbbPosition().getCopy());
                highlightAreaNeedToModify.add(eachHighlightArea);
            } else if (eachHighlightArea.contain(currentHighlightArea.getDownUbbPosition())) {
                currentHighlightArea.setDownUbbPosition(eachHighlightArea.getDownUbbPosition().getCopy());
                highlightAreaNeedToModify.add(eachHighlightArea);
            }
        }

        if (highlightAreaNeedToModify.size() == 0) {
            clashColorValue = getFbPreStore().getLastTimeHighlightColorEnumIntValue();
        } else {
            clashColorValue = highlightAreaNeedToModify.get(0).getHighlightColorIntValue();
        }
        for (int i = 0; i < highlightAreaNeedToModify.size(); i++) {
            HighlightArea each = highlightAreaNeedToModify.get(i);
            // The longest area wins, and a tie goes to the smaller start block index, whatever the
            // list order. Example: pink with length 8 at block 3 and green with length 8 at block
            // 1 give green either way.
            if (each.getLength() > clashColorLength ||
                    each.getLength() == clashColorLength && each.getUpUbbPosition().getBlockIndex() < clashColorStartIndex) {
                // 最长的标签，或者相等的但是block的下标小
                clashColorValue = each.getHighlightColorIntValue();
                clashColorLength = each.getLength();
                clashColorStartIndex = each.getUpUbbPosition().getBlockIndex();
            }
        }
        // All absorbed areas are removed before the merged area is added, so the merged area never
        // overlaps any of them.
        highlightAreas.delete(highlightAreaNeedToModify);
        currentHighlightArea.setColor(clashColorValue);
        highlightAreas.add(currentHighlightArea);
    }

    /**
     * The label length also sizes the popup, since showPopupViewWhenNeeded adds one TEXT_SIZE per
     * character of this text to the copy row's base width.
     */
    public void refreshCopyContainerRightButton() {
        if (isSolution) {
            popupViewButtonRight.setText("复制到笔记");
        } else {
            isSelectorPairTotallyInHighLightArea = isSelectorPairTotallyInOneHighLightArea();
            popupViewButtonRight.setText(isSelectorPairTotallyInHighLightArea ? "取消高亮" : "高亮");
        }
    }

    /**
     * 判断up和down的一对选择区域是不是完全在一个高亮区域里面
     */
    private boolean isSelectorPairTotallyInOneHighLightArea() {
        if (highlightAreas != null) {
            for (HighlightArea each : highlightAreas.getHighlightAreaList()) {
                if (isSelectorPairTotallyInHighLightArea(each)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前的这一对选择区域是不是在给定高亮区域的内部
     */
    private boolean isSelectorPairTotallyInHighLightArea(HighlightArea highlightArea) {
        return !highlightArea.getUpUbbPosition().isAfter(upUbbSelectorPosition)
                && !downUbbSelectorPosition.isAfter(highlightArea.getDownUbbPosition());
    }

    /**
     * 判断高亮的一对坐标是不是被当前的选择标记覆盖
     */
    private boolean isHighLightAreaTotallyInSelectorPair(HighlightArea highlightArea) {
        return !upUbbSelectorPosition.isAfter(highlightArea.getUpUbbPosition())
                && !highlightArea.getDownUbbPosition().isAfter(downUbbSelectorPosition);
    }

    /**
     * 把非空的字符串用\n拼接成一个完整的可以复制的字符串
     */
    final String stringBuilderArray2String(StringBuilder[] stringBuilders) {
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < stringBuilders.length - 1; i++) {
            if (stringBuilders[i].length() != 0) {
                sb.append(stringBuilders[i] + "\n");
            }
        }
        if (stringBuilders[i].length() != 0) {
            sb.append(stringBuilders[i]);
        } else if (sb.length() != 0) {
            // 去掉末尾多余的\n
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /* ********************** 获取实例 ********************** */
    public static UbbSelectorPair getInstance(Context context) {
        if (instance == null) {
            synchronized (UbbSelectorPair.class) {
                if (instance == null) {
                    instance = new UbbSelectorPair(context);
                }
            }
        }
        return instance;
    }


    /* ********************** 设置PopupView的显示 ********************** */
    private void setCopyContainerVisible() {
        copyContainer.setVisibility(View.VISIBLE);
        colorContainer.setVisibility(View.GONE);
        colorContainerIsVisible = false;
    }

    private void setColorContainerVisible() {
        copyContainer.setVisibility(View.GONE);
        colorContainer.setVisibility(View.VISIBLE);
        colorContainerIsVisible = true;
    }

    /**
     * Used when the popup sits below the selection, so the arrow on top points up at it.
     */
    private void setAboveArrowViewVisible() {
        aboveArrowView.setVisibility(View.VISIBLE);
        belowArrowView.setVisibility(View.GONE);
    }

    /**
     * Used when the popup sits above the selection, so the arrow underneath points down at it.
     */
    private void setBelowArrowViewVisible() {
        belowArrowView.setVisibility(View.VISIBLE);
        aboveArrowView.setVisibility(View.GONE);
    }

    /* ********************** 选择区域和选择状态的数据和坐标获取和设置 ********************** */
    public UbbPosition getUpUbbSelectorPosition() {
        return upUbbSelectorPosition;
    }

    public UbbPosition getDownUbbSelectorPosition() {
        return downUbbSelectorPosition;
    }

    public boolean isHideAll() {
        return hideAll;
    }

    /**
     * Collapses the selection to a single point, with both handles copying the same position.
     */
    public void copyUbbSelectorPositionUpAndDownAtSameTime(UbbPosition src) {
        upUbbSelectorPosition.copy(src);
        downUbbSelectorPosition.copy(src);
    }

    // 拖动上角标时更新上角标的位置，第一个位置不合适时使用第二个位置
    public void copyUbbSelectorPositionUp(UbbPosition aUbbPosition, UbbPosition vUbbPosition) {
        if (downUbbSelectorPosition.isAfter(aUbbPosition)) {
            upUbbSelectorPosition.copy(aUbbPosition);
        } else if (vUbbPosition != null && downUbbSelectorPosition.isHorizonalAfter(vUbbPosition)) {
            upUbbSelectorPosition.copy(vUbbPosition);
        }
    }


    // 拖动下角标时更新下角标的位置，第一个位置不合适时使用第二个位置
    public void copyUbbSelectorPositionDown(UbbPosition aUbbPosition, UbbPosition vUbbPosition) {
        if (aUbbPosition.isAfter(upUbbSelectorPosition)) {
            downUbbSelectorPosition.copy(aUbbPosition);
        } else if (vUbbPosition != null && vUbbPosition.isHorizonalAfter(upUbbSelectorPosition)) {
            downUbbSelectorPosition.copy(vUbbPosition);
        }
    }

    public void setHighlightAreas(HighlightAreas highlightAreas) {
        this.highlightAreas = highlightAreas;
    }

    public HighlightArea getHighlightArea() {
        return highlightArea;
    }

    /**
     * Keeps a reference to the area itself, while the handles copy its bounds rather than sharing
     * its positions.
     */
    public void setHighlightArea(HighlightArea tmpHighlightArea) {
        this.highlightArea = tmpHighlightArea;
        upUbbSelectorPosition.copy(tmpHighlightArea.getUpUbbPosition());
        downUbbSelectorPosition.copy(tmpHighlightArea.getDownUbbPosition());
    }

    public UbbSelectorPair.SelectState getSelectState() {
        return selectState;
    }

    /**
     * Only switches which popup row is visible; the window itself is placed or moved on the next
     * render.
     */
    public void setSelectState(UbbSelectorPair.SelectState selectState) {
        // 此时还没有显示，需要在render的时候显示
        this.selectState = selectState;
        if (selectState == UbbSelectorPair.SelectState.HIGH_LIGHT) {
            setColorContainerVisible();
        } else {
            setCopyContainerVisible();
        }
    }

    public StringBuilder[] getSelectedStringBuilders() {
        return selectedStringBuilders;
    }

    public void setSelectedStringBuilders(StringBuilder[] selectedStringBuilders) {
        this.selectedStringBuilders = selectedStringBuilders;
    }

    public boolean getIsSolution() {
        return isSolution;
    }

    public void setIsSolution(boolean isSolution) {
        this.isSolution = isSolution;
    }


    /* ********************** 坐标转换相关的数据获取 ********************** */
    public void setScrollY(float scrollY) {
        upUbbSelectorPosition.setfScrollY(scrollY);
        downUbbSelectorPosition.setfScrollY(scrollY);
    }

    public void setUbbViewX(float ubbViewX) {
        upUbbSelectorPosition.setfUbbViewX(ubbViewX);
        downUbbSelectorPosition.setfUbbViewX(ubbViewX);
    }

    public void setUbbViewY(float ubbViewY) {
        upUbbSelectorPosition.setfUbbViewY(ubbViewY);
        downUbbSelectorPosition.setfUbbViewY(ubbViewY);
    }

    /**
     * Sets both heights to the same value, so the question-panel popup shift is zero until
     * setCurrentMaterialWrapperHeight changes the current one.
     */
    public void setOriginMaterialWrapperHeight(int originMaterialWrapperHeightWhenLastLongPressInQuestionPanel) {
        this.originMaterialWrapperHeightWhenLastLongPressInQuestionPanel = originMaterialWrapperHeightWhenLastLongPressInQuestionPanel;
        this.currentMaterialWrapperHeight = originMaterialWrapperHeightWhenLastLongPressInQuestionPanel;
    }

    public void setCurrentMaterialWrapperHeight(int currentMaterialWrapperHeightForLastTimeclickBlockInQuestionPanel) {
        this.currentMaterialWrapperHeight = currentMaterialWrapperHeightForLastTimeclickBlockInQuestionPanel;
    }

    public void setIsInQuestionPanel(boolean characterPoint) {
        isInQuestionPanel = characterPoint;
    }

    /* ********************** 控制是否显示pop的气泡 ********************** */
    public void setHidePopupView(boolean hidePopupView) {
        this.hidePopupView = hidePopupView;
        if (hidePopupView) {
            hidePopupViewIfIsShowing();
        }
    }

    /**
     * Affects only handle drawing; the popup is controlled by hidePopupView.
     */
    public void setHideAll(boolean hideAll) {
        this.hideAll = hideAll;
    }

    /* ********************** 设置弹出的框按钮点击的监听器 ********************** */
    public void setPopupViewClickListener(UbbSelectorPair.PopupViewClickListener popupViewClickListener) {
        this.popupViewClickListener = popupViewClickListener;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }


    /* ********************** 判断点击了选择的角标还是其他区域 ********************** */

    /**
     * 判断触摸的位置是否在上下角标根号三倍行高的范围之内，是的话设置对应的选择状态
     *
     * @return true - 点中了角标, false - 没有点中角标
     */
    public boolean isInSelectorViewAreaAndSetSelectState(UbbPosition uUbbPosition) {
        // Does nothing and returns false while hidden, in color mode, or when the touch is in a
        // blank area. The up anchor is the top of its line, and the down anchor is half a line
        // lower. The touch point is measured from the top of its own line.
        if (selectState != UbbSelectorPair.SelectState.HIDE
                && selectState != UbbSelectorPair.SelectState.HIGH_LIGHT
                && !uUbbPosition.isInBlankArea()) {
            // 根据touch的点和上下两个角标的距离来判断是否在触摸角标
            float upDistance = distanceFromAPoint(uUbbPosition, upUbbSelectorPosition.getXInUbbView(),
                    upUbbSelectorPosition.getfParagraphOffset() + upUbbSelectorPosition.getfLineOffset());
            float downDistance = distanceFromAPoint(uUbbPosition, downUbbSelectorPosition.getXInUbbView(),
                    downUbbSelectorPosition.getfParagraphOffset() + downUbbSelectorPosition.getfLineOffset()
                            + downUbbSelectorPosition.getfLineHeight() / 2.0F);
            // Each handle reacts within the square root of three times its line height. Example: a
            // 40 px line gives about 69.3 px.
            float upCornerDistance = (float) Math.sqrt(3.0) * upUbbSelectorPosition.getfLineHeight();
            float downCornerDistance = (float) Math.sqrt(3.0) * downUbbSelectorPosition.getfLineHeight();
            if (upDistance < upCornerDistance && downDistance < downCornerDistance) {
                // 两个角标都在范围内，根据距离的比例判断点到了哪个角标
                if (upDistance / upCornerDistance < downDistance / downCornerDistance) {
                    setSelectState(UbbSelectorPair.SelectState.UP_SELECTED);
                } else {
                    setSelectState(UbbSelectorPair.SelectState.DOWN_SELECTED);
                }
                return true;
            }
            if (upDistance < upCornerDistance) {
                // 点击了上角标
                setSelectState(UbbSelectorPair.SelectState.UP_SELECTED);
                return true;
            }
            if (downDistance < downCornerDistance) {
                // 点击了下角标
                setSelectState(UbbSelectorPair.SelectState.DOWN_SELECTED);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Straight-line distance from the top of the src line to (x, y).
     */
    private float distanceFromAPoint(UbbPosition src, float x, float y) {
        float x0 = src.getXInUbbView();
        float y0 = src.getfParagraphOffset() + src.getfLineOffset();
        return (float) Math.sqrt((x0 - x) * (x0 - x) + (y0 - y) * (y0 - y));
    }


    /**
     * 画两个选择角标 和一根连接线,以及选择框的选择气泡
     */
    public void render(Canvas canvas, int paragraphIndex, boolean isParagraphVisible) {
        // Called with one paragraph index at a time; each handle is drawn only in the call for its
        // own paragraph, at that paragraph's line offset.
        if (selectState != UbbSelectorPair.SelectState.HIDE && isParagraphVisible) {
            if (selectState == UbbSelectorPair.SelectState.HIGH_LIGHT) {
                // 如果是显示颜色的选择的话，不画任何其他的东西，除了popupview
                showPopupViewWhenNeeded();
            } else {
                if (upUbbSelectorPosition.getfParagraphIndex() == paragraphIndex) {
                    drawUpSelector(canvas, upUbbSelectorPosition.getXInUbbView(),
                            upUbbSelectorPosition.getfLineOffset());
                }
                if (downUbbSelectorPosition.getfParagraphIndex() == paragraphIndex) {
                    drawDownSelector(canvas, downUbbSelectorPosition.getXInUbbView(),
                            downUbbSelectorPosition.getfLineOffset());
                }
                // 拖动角标的时候不显示气泡
                if (selectState != UbbSelectorPair.SelectState.UP_SELECTED && selectState != UbbSelectorPair.SelectState.DOWN_SELECTED) {
                    // Can run once per visible paragraph in the same frame; every call updates the
                    // same popup window.
                    showPopupViewWhenNeeded();
                }
            }
        }
    }

    /**
     * Circle centered on the top of the line, with a stroke from the circle's bottom edge down to
     * the line's bottom.
     */
    private void drawUpSelector(Canvas canvas, float x, float y) {
        if (!hideAll) {
            canvas.drawCircle(x, y, SELECTOR_CIRCLE_RADIUS, circlePaint);
            path.reset();
            path.moveTo(x, y + SELECTOR_CIRCLE_RADIUS);
            path.lineTo(x, y + upUbbSelectorPosition.getfLineHeight());
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Stroke from the line top to one radius above the bottom, then a circle centered on the line
     * bottom.
     */
    private void drawDownSelector(Canvas canvas, float x, float y) {
        if (!hideAll) {
            path.reset();
            path.moveTo(x, y);
            path.lineTo(x, y + downUbbSelectorPosition.getfLineHeight() - SELECTOR_CIRCLE_RADIUS);
            canvas.drawPath(path, linePaint);
            canvas.drawCircle(x, y + downUbbSelectorPosition.getfLineHeight(), SELECTOR_CIRCLE_RADIUS, circlePaint);
        }
    }

    public void showPopupViewWhenNeeded() {
        if (!hidePopupView) {
            Pair<Float, Float> xy = getArrowViewXAndY();
            if (xy != null) {
                // In the question panel the popup is dropped when its y lies above the material
                // area plus bar, or too close to the screen bottom to fit.
                if ((isInQuestionPanel) && (xy.second < currentMaterialWrapperHeight + NAVI_BAR_HEIGHT || xy.second > SCREEN_HEIGHT - downUbbSelectorPosition.getfLineHeight() - POPUP_VIEW_HEIGHT)) {
                    hidePopupViewIfIsShowing();
                } else if (!isInQuestionPanel && (xy.second < NAVI_BAR_HEIGHT || xy.second > currentMaterialWrapperHeight + NAVI_BAR_HEIGHT)) {
                    hidePopupViewIfIsShowing();
                } else {
                    if (colorContainerIsVisible) {
                        applyThemeToColorContainer();
                    }
                    // The color row has a fixed width, while the copy row grows with the right
                    // button label. Example: a base of 100 and TEXT_SIZE 30 with a two-character
                    // label gives 160.
                    int rightContainerWidth = colorContainerIsVisible ? COLOR_CONTAINER_WIDTH : COPY_CONTAINER_BASE_WIDTH + popupViewButtonRight.getText().length() * TEXT_SIZE;
                    int centerX = (int) (float) xy.first;
                    // Keeps the arrow center within the text indents so the arrow always points at
                    // text.
                    if (centerX < (arrowViewWidth / 2 + UbbConst.DEFAULT_INDENT_BEFORE)) {
                        centerX = arrowViewWidth / 2 + UbbConst.DEFAULT_INDENT_BEFORE;
                    } else if (centerX > (SCREEN_WIDTH - UbbConst.DEFAULT_INDENT_AFTER - arrowViewWidth / 2)) {
                        centerX = SCREEN_WIDTH - UbbConst.DEFAULT_INDENT_AFTER - arrowViewWidth / 2;
                    }

                    // Centers the popup on the arrow, then pins it inside the side margins.
                    // Example: width 1080, margin 16, popup 300, centerX 1000, arrow 40 give 870,
                    // pinned to 764, and the arrow margin becomes 1000 - 764 = 236.
                    popupViewLayoutParams.x = centerX + arrowViewWidth / 2 - rightContainerWidth / 2;
                    if (popupViewLayoutParams.x < POPUP_VIEW_X_MARGIN) {
                        popupViewLayoutParams.x = POPUP_VIEW_X_MARGIN;
                    } else if (popupViewLayoutParams.x + rightContainerWidth >= SCREEN_WIDTH - POPUP_VIEW_X_MARGIN) {
                        popupViewLayoutParams.x = SCREEN_WIDTH - POPUP_VIEW_X_MARGIN - rightContainerWidth;
                    }
                    // The arrow is shifted inside the popup by the distance from the popup's left
                    // edge to centerX, so it still points at the selection after the popup is
                    // pinned.
                    upArrowViewLayoutParams.setMargins(centerX - popupViewLayoutParams.x, 0, 0, 0);
                    aboveArrowView.setLayoutParams(upArrowViewLayoutParams);
                    downArrowViewLayoutParams.setMargins(centerX - popupViewLayoutParams.x, 0, 0, 0);
                    belowArrowView.setLayoutParams(downArrowViewLayoutParams);
                    popupViewLayoutParams.y = (int) (float) xy.second;
                    // A parent is present once addView has attached the view, so the window is
                    // updated rather than added twice.
                    if (popupView.getParent() != null) {
                        windowManager.updateViewLayout(popupView, popupViewLayoutParams);
                    } else {
                        windowManager.addView(popupView, popupViewLayoutParams);
                    }
                }
            }
        }
    }

    /**
     * Re-applied on each show so the color buttons follow a theme change made while the popup was
     * hidden.
     */
    private void applyThemeToColorContainer() {
        if (ThemePlugin.getInstance().getCurrentTheme() == ThemePlugin.THEME.DAY) {
            btn_blue.setImageResource(blueDrawableResId);
            btn_green.setImageResource(greenDrawableResId);
            btn_pink.setImageResource(pinkDrawableResId);
        } else {
            btn_blue.setImageResource(blueDrawableNightResId);
            btn_green.setImageResource(greenDrawableNightResId);
            btn_pink.setImageResource(pinkDrawableResNightId);
        }
    }

    /**
     * Builds every x and y candidate first, then returns null when the popup would fall outside
     * the visible part of the current panel. Otherwise the panel-specific method picks a spot. The
     * y candidates are screen y minus the status bar, either above the up handle by arrow, popup
     * and offset, or below the down handle's line by the offset.
     */
    private Pair<Float, Float> getArrowViewXAndY() {
        Pair<Float, Float> xAndY = null;
        float xWhenEquals = (upUbbSelectorPosition.getX() + upUbbSelectorPosition.getfLineWidth()) / 2.0F + UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
        float xWhenUpLowSame = (downUbbSelectorPosition.getX() + UbbConst.DEFAULT_INDENT_BEFORE) / 2.0F + UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
        float xWhenlineAreaLessThanOnLine = (upUbbSelectorPosition.getX() + downUbbSelectorPosition.getX()) / 2.0F + UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
        float xWhenScreenCenter = SCREEN_WIDTH / 2;
        float yWhenUpSelectorAbove = upUbbSelectorPosition.getY() - STATUS_BAR_HEIGHT + lineSpace - ARROW_VIEW_HEIGHT - POPUP_VIEW_HEIGHT - POPUP_VIEW_Y_OFFSET;
        float yWhenDownSelectorBelow = downUbbSelectorPosition.getY() - STATUS_BAR_HEIGHT + lineSpace + downUbbSelectorPosition.getfLineHeight() + POPUP_VIEW_Y_OFFSET;
        // In the question panel the below candidate is first shifted by the change in material
        // height since the long press, then checked against the material area's bottom.
        boolean b1 = isInQuestionPanel && (yWhenDownSelectorBelow + currentMaterialWrapperHeight - originMaterialWrapperHeightWhenLastLongPressInQuestionPanel < currentMaterialWrapperHeight + NAVI_BAR_HEIGHT
                || yWhenUpSelectorAbove > SCREEN_HEIGHT - downUbbSelectorPosition.getfLineHeight() - POPUP_VIEW_HEIGHT - ARROW_VIEW_HEIGHT);
        boolean b2 = !isInQuestionPanel && (yWhenDownSelectorBelow < NAVI_BAR_HEIGHT + ARROW_VIEW_HEIGHT
                || yWhenUpSelectorAbove > currentMaterialWrapperHeight + NAVI_BAR_HEIGHT - ARROW_VIEW_HEIGHT - POPUP_VIEW_HEIGHT - POPUP_VIEW_Y_OFFSET);
        if (b1 || b2) {
            return null;
        } else {
            if (isInQuestionPanel) {
                xAndY = getArrowViewXAndYWhenUbbViewInQuestionPanel(xWhenEquals, xWhenUpLowSame, xWhenlineAreaLessThanOnLine, xWhenScreenCenter, yWhenUpSelectorAbove, yWhenDownSelectorBelow);
            } else {
                xAndY = getArrowViewXAndYWhenUbbViewInMaterialPanel(xWhenEquals, xWhenUpLowSame, xWhenlineAreaLessThanOnLine, xWhenScreenCenter, yWhenUpSelectorAbove, yWhenDownSelectorBelow);
            }
            return xAndY;
        }
    }

    /**
     * Equal y means both handles are on the same line, and the popup then centers between their x
     * values.
     */
    private boolean selectAreaLessThanOneLine() {
        return upUbbSelectorPosition.getY() == downUbbSelectorPosition.getY();
    }

    private Pair<Float, Float> getArrowViewXAndYWhenUbbViewInQuestionPanel
            (float xWhenEquals, float xWhenUpLowSame, float xWhenlineAreaLessThanOnLine,
             float xWhenScreenCenter,
             float yWhenUpSelectorAbove, float yWhenDownSelectorBelow) {
        // Positive when the material area has grown since the long press, which pushes question
        // content and the popup down by that amount.
        float originY2CurrentLength = currentMaterialWrapperHeight - originMaterialWrapperHeightWhenLastLongPressInQuestionPanel;
        // 选择区域上方有空间时，把气泡显示在上方
        if ((yWhenUpSelectorAbove + originY2CurrentLength - NAVI_BAR_HEIGHT > currentMaterialWrapperHeight)) {
            setBelowArrowViewVisible();
            return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenEquals : xWhenlineAreaLessThanOnLine, yWhenUpSelectorAbove + originY2CurrentLength);
        }
        // 否则下方有空间时，把气泡显示在下方
        if (yWhenDownSelectorBelow + originY2CurrentLength + downUbbSelectorPosition.getfLineHeight() + POPUP_VIEW_HEIGHT < SCREEN_HEIGHT
                && yWhenDownSelectorBelow + originY2CurrentLength - NAVI_BAR_HEIGHT > currentMaterialWrapperHeight) {
            setAboveArrowViewVisible();
            return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenUpLowSame : xWhenlineAreaLessThanOnLine, (yWhenDownSelectorBelow + originY2CurrentLength));
        }
        setBelowArrowViewVisible();
        // Fallback: vertically centered in the space between the material area and the screen
        // bottom. Example: screen 1920, bar 96, material 600 give 1308.
        return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenScreenCenter : xWhenlineAreaLessThanOnLine, (SCREEN_HEIGHT + NAVI_BAR_HEIGHT + currentMaterialWrapperHeight) / 2f);
    }

    private Pair<Float, Float> getArrowViewXAndYWhenUbbViewInMaterialPanel
            (float xWhenEquals, float xWhenUpLowSame, float xWhenlineAreaLessThanOnLine,
             float xWhenScreenCenter,
             float yWhenUpSelectorAbove, float yWhenDownSelectorBelow) {
        // Popup above if it clears the bar.
        if ((yWhenUpSelectorAbove - NAVI_BAR_HEIGHT > 0)) {
            setBelowArrowViewVisible();
            return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenEquals : xWhenlineAreaLessThanOnLine, yWhenUpSelectorAbove);
        }
        // Otherwise below, if it ends within the material height.
        if (yWhenDownSelectorBelow + downUbbSelectorPosition.getfLineHeight() - NAVI_BAR_HEIGHT + POPUP_VIEW_HEIGHT + ARROW_VIEW_HEIGHT / 2 < currentMaterialWrapperHeight) {
            setAboveArrowViewVisible();
            return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenUpLowSame : xWhenlineAreaLessThanOnLine, yWhenDownSelectorBelow);
        }
        // Fallback: the center of the material area, using integer halving. Example: bar 96 and
        // material 800 give 496.
        float popupViewCenterY = NAVI_BAR_HEIGHT + currentMaterialWrapperHeight / 2;
        // The arrow points toward whichever candidate is nearer the center. Example: above at 300
        // is 196 away and below at 900 is 404 away, so the arrow goes underneath.
        if (popupViewCenterY - yWhenUpSelectorAbove < yWhenDownSelectorBelow - popupViewCenterY) {
            setBelowArrowViewVisible();
        } else {
            setAboveArrowViewVisible();
        }
        return new Pair<Float, Float>(!selectAreaLessThanOneLine() ? xWhenScreenCenter : xWhenlineAreaLessThanOnLine, popupViewCenterY);
    }

    /**
     * Only removes the view when it is attached, so repeated calls are harmless.
     */
    public void hidePopupViewIfIsShowing() {
        if (popupView.getParent() != null) {
            windowManager.removeView(popupView);
        }
    }

    /**
     * Clears the popup, handles, state, panel heights and hide flags, and stamps the current font
     * size on both handles. highlightAreas, isSolution, lineSpace and isInQuestionPanel keep their
     * values.
     */
    public void reset() {
        hidePopupViewIfIsShowing();
        upUbbSelectorPosition.copy(INITIAL_UBB_POSITION);
        upUbbSelectorPosition.setFontSize(FontPlugin.getInstance().getSize());
        downUbbSelectorPosition.copy(INITIAL_UBB_POSITION);
        downUbbSelectorPosition.setFontSize(FontPlugin.getInstance().getSize());
        selectState = UbbSelectorPair.SelectState.HIDE;
        originMaterialWrapperHeightWhenLastLongPressInQuestionPanel = 0;
        currentMaterialWrapperHeight = 0;
        hidePopupView = false;
        hideAll = false;
    }

    /**
     * The next getInstance builds a fresh object with the Context then given; existing references
     * keep using this one.
     */
    public void release() {
        instance = null;
    }


    /* ********************** 其他函数 ********************** */
    final void log(String event) {
        getStatistics().logEvent("点击", "ubb", event);
    }

    private FbStatistics getStatistics() {
        return FbSingletonFactory.getInstance().getStatistics();
    }

}
