/*
 * Keeps one shared text-selection state for the UBB text view: two handle positions, a select
 * state, and the highlight areas that a selection can add to, merge or cut. Touch handling asks
 * isInSelectorViewAreaAndSetSelectState which handle is grabbed, and the copyUbbSelectorPosition
 * methods move the handles so that the up handle stays before the down handle. render draws both
 * handles paragraph by paragraph and, once no handle is being dragged, places a popup in its own
 * window through the WindowManager. The popup switches between a copy container and a color
 * container by select state, and its size and arrow position come from the handle coordinates, the
 * screen metrics and the material wrapper heights set by the host. reset clears positions and
 * state between uses, and release drops the singleton so the next getInstance builds a new one.
 */
package com.vallenix.android.tutorcommon.ubb;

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

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightArea;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.dataSource.FbPrefStore;
import com.vallenix.android.tutorcommon.font.FontPlugin;
import com.vallenix.android.tutorcommon.singleton.FbSingletonFactory;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ubb.renderer.UbbConst;
import com.vallenix.android.tutorcommon.util.FbStatistics;

import java.util.ArrayList;
import java.util.List;

public class UbbSelectorPair {
	private UbbPosition upUbbSelectorPosition;
	private UbbPosition downUbbSelectorPosition;
	/**
	 * Set by the host; stringBuilderArray2String can flatten such an array into one string.
	 */
	StringBuilder[] selectedStringBuilders;
	private WindowManager windowManager;
	private WindowManager.LayoutParams popupViewLayoutParams;
	/**
	 * Starts as HIDE; setSelectState also swaps the popup container, while reset assigns this
	 * field directly and leaves the containers as they are.
	 */
	SelectState selectState;
	/**
	 * Added to both popup y candidates in getArrowViewXAndY.
	 */
	private float lineSpace;
	/**
	 * When true, showPopupViewWhenNeeded returns at once, but handles are still drawn.
	 */
	private boolean hidePopupView = false;
	/**
	 * When true, handle drawing is skipped, but the popup can still be shown.
	 */
	private boolean hideAll = false;
	
	/**
	 * Wrapper height captured by setOriginMaterialWrapperHeight; its difference from
	 * currentMaterialWrapperHeight shifts the popup y in the question panel.
	 */
	private int originMaterialWrapperHeightWhenLastLongPressInQuestionPanel = 0;
	private int currentMaterialWrapperHeight = 0;
	/**
	 * Chooses which placement rules getArrowViewXAndY uses and which visibility checks
	 * showPopupViewWhenNeeded applies.
	 */
	private boolean isInQuestionPanel = true;

	/**
	 * Tracks which popup container is shown; it picks the popup width and whether the color
	 * buttons get themed.
	 */
	private boolean colorContainerIsVisible;



	/**
	 * In solution mode refreshCopyContainerRightButton sets a fixed right-button label instead of
	 * the highlight toggle label.
	 */
	boolean isSolution;
	/**
	 * Template that reset copies into both handles.
	 */
	private final UbbPosition INITIAL_UBB_POSITION = new UbbPosition();
	ClipboardManager clipboardManager;
	private ImageButton btn_pink;
	private ImageButton btn_green;
	private ImageButton btn_blue;
	

	
    private View popupView;
	private ImageButton btn_delete;
    private LinearLayout copyContainer;
    private LinearLayout colorContainer;
	private TextView popupViewButtonRight;
	/**
	 * Cached by refreshCopyContainerRightButton; true when some highlight area fully covers the
	 * selection.
	 */
	boolean isSelectorPairTotallyInHighLightArea;
	Context context;
	PopupViewClickListener popupViewClickListener;
	
	/**
	 * Screen metrics are read once from the preference store, when the singleton is built.
	 */
	private final int SCREEN_WIDTH = FbPrefStore.getInstance().getScreenWidth();
	private final int SCREEN_HEIGHT = FbPrefStore.getInstance().getScreenHeight();
	private final int STATUS_BAR_HEIGHT = FbPrefStore.getInstance().getStatusBarHeight();
	private final int NAVI_BAR_HEIGHT;
	
	/**
	 * Popup and arrow dimensions, read from resources in the constructor and truncated to int.
	 */
	private final int POPUP_VIEW_X_MARGIN;
	private final int TEXT_SIZE;
	private final int COPY_CONTAINER_BASE_WIDTH;
	private final int COLOR_CONTAINER_WIDTH;
	private final int POPUP_VIEW_Y_OFFSET;
	private final int POPUP_VIEW_HEIGHT;
	
	private final int ARROW_VIEW_HEIGHT;
	private final float SELECTOR_CIRCLE_RADIUS;
	/**
	 * Null until setHighlightAreas is called; the dealRightClick methods read it directly, so it
	 * must be set before they run.
	 */
	HighlightAreas highlightAreas;
	/**
	 * Set by setHighlightArea, which also moves both handles onto its ends.
	 */
	HighlightArea highlightArea;
	private ImageView aboveArrowView;
	private ImageView belowArrowView;
	private LinearLayout.LayoutParams upArrowViewLayoutParams;
	private LinearLayout.LayoutParams downArrowViewLayoutParams;
	/**
	 * Intrinsic width of the down-arrow drawable, used to centre the arrow on its target x.
	 */
	private int arrowViewWidth;

	private int blueDrawableResId;
	private int blueDrawableNightResId;
	private int greenDrawableResId;
	private int greenDrawableNightResId;
	private int pinkDrawableResId;
	private int pinkDrawableResNightId;
	private Path path;
	private Paint linePaint;
	private Paint circlePaint;

	private static UbbSelectorPair instance;


	/**
	 * Day and night highlight color values returned by HighlightColor.getRealColor.
	 */
	public static final int HIGH_LIGHT_COLOR_BLUE = 1715788029;
	public static final int HIGH_LIGHT_COLOR_GREEN = 1717108138;
	public static final int HIGH_LIGHT_COLOR_PINK = 1727962069;
	public static final int HIGH_LIGHT_COLOR_BLUE_NIGHT = 857777898;
	public static final int HIGH_LIGHT_COLOR_GREEN_NIGHT = 859689834;
	public static final int HIGH_LIGHT_COLOR_PINK_NIGHT = 871314863;
	


	/**
	 * The int values match the cases that getRealColor switches on.
	 */
	public static enum HighlightColor {
		BLUE(0),
		GREEN(1),
		PINK(2);
		
		private int value = 0;
		HighlightColor(int value)
		{
			this.value = value;
		}
		public final int value()
		{
			return value;
		}
		/**
		 * Any theme other than DAY counts as night, and an unknown value falls back to blue, so
		 * getRealColor(7) in the day theme returns HIGH_LIGHT_COLOR_BLUE.
		 */
		public static int getRealColor(int intValue)
		{
			boolean isNightTheme = false;
			if(ThemePlugin.getInstance().getCurrentTheme() == ThemePlugin.THEME.DAY)
			{
				isNightTheme = false;
			}
			else
			{
				isNightTheme = true;
			}
			switch(intValue)
			{
				case 0:
					return isNightTheme?UbbSelectorPair.HIGH_LIGHT_COLOR_BLUE_NIGHT:UbbSelectorPair.HIGH_LIGHT_COLOR_BLUE;
				case 1:
					return isNightTheme?UbbSelectorPair.HIGH_LIGHT_COLOR_GREEN_NIGHT:UbbSelectorPair.HIGH_LIGHT_COLOR_GREEN;
				case 2:
					return isNightTheme?UbbSelectorPair.HIGH_LIGHT_COLOR_PINK_NIGHT:UbbSelectorPair.HIGH_LIGHT_COLOR_PINK;
				default:
					return isNightTheme?UbbSelectorPair.HIGH_LIGHT_COLOR_BLUE_NIGHT:UbbSelectorPair.HIGH_LIGHT_COLOR_BLUE;
			}
		}
	}
	

	
	public static interface PopupViewClickListener {
		public void onRightClick(String popupViewButtonText,HighlightAreas highlightAreas_);
		public void onColorChanged(HighlightAreas highlightAreas);
	}
	
	/**
	 * UP_SELECTED and DOWN_SELECTED mark a handle being dragged, so render draws the handles
	 * without the popup; RELEASED draws the handles and the copy popup; HIGH_LIGHT draws no
	 * handles and shows the color popup.
	 */
	public static enum SelectState {
		UP_SELECTED, DOWN_SELECTED,
		RELEASED,
		HIGH_LIGHT,
		HIDE//not selected
	}
	
	/**
	 * Only reachable through getInstance; dimensions and services come from the given context,
	 * which the singleton keeps for as long as it lives.
	 */
	private UbbSelectorPair(Context context_) {
		this.context = context_;
		NAVI_BAR_HEIGHT = (int) context_.getResources().getDimension(R.dimen.tutor_bar_height);
		POPUP_VIEW_X_MARGIN = (int) context_.getResources().getDimension(R.dimen.tutor_margin_small);
		TEXT_SIZE =  (int) context_.getResources().getDimension(R.dimen.tutor_text_small);
		COPY_CONTAINER_BASE_WIDTH = (int)  context_.getResources().getDimension(R.dimen.tutor_ubbselector_copy_container_base_width);
		COLOR_CONTAINER_WIDTH = (int)  context_.getResources().getDimension(R.dimen.tutor_ubbselector_color_container_width);
		POPUP_VIEW_Y_OFFSET = (int)  context_.getResources().getDimension(R.dimen.tutor_ubbselector_popup_view_y_offset);
		POPUP_VIEW_HEIGHT = (int) context_.getResources().getDimension(R.dimen.tutor_ubbselector_popup_main_view_height);

		ARROW_VIEW_HEIGHT = (int) context_.getResources().getDimension(R.dimen.tutor_ubbselector_popup_arrow_view_height);
		SELECTOR_CIRCLE_RADIUS = (int) context_.getResources().getDimension(R.dimen.tutor_ubbselector_circle_radius);

        clipboardManager = (ClipboardManager) context_.getSystemService(Context.CLIPBOARD_SERVICE);
        windowManager = (WindowManager) context_.getSystemService(Context.WINDOW_SERVICE);
        popupViewLayoutParams = new WindowManager.LayoutParams();
        // An application-level window placed by absolute x and y from the top-left corner, as set
        // by the gravity below; it is not focusable and not touch modal, so touches outside the
        // popup reach the window behind it.
        popupViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        popupViewLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Height fits the popup body plus one arrow, because only one arrow is visible at a time.
        popupViewLayoutParams.height = POPUP_VIEW_HEIGHT+ARROW_VIEW_HEIGHT;
        popupViewLayoutParams.format = PixelFormat.TRANSPARENT;
        popupViewLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        popupViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        		| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        
        
        // initPopupView runs before highlightAreas is set, so the first right-button label is
        // computed with highlightAreas null and isSolution false.
        initPopupView();
        initDrawableResId();
        this.upUbbSelectorPosition = new UbbPosition();
        this.downUbbSelectorPosition = new UbbPosition();
        // Handles start hidden, so render draws nothing until a state is set.
        selectState = SelectState.HIDE;
        isSolution = false;
        
        
        
        
        path = new Path();
        linePaint = new Paint();
        // Both handle parts use the same color: lines are stroked and circles are filled.
        linePaint.setColor(context_.getResources().getColor(R.color.tutor_paint_ubbselector));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth((int) context_.getResources().getDimension(R.dimen.tutor_ubbselector_paint_stroke_width));
        circlePaint = new Paint();
        circlePaint.setColor(context_.getResources().getColor(R.color.tutor_paint_ubbselector));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        

	}


	/**
	 * Inflates the popup and binds the button listeners; the arrow layout params kept here later
	 * get their left margins from showPopupViewWhenNeeded.
	 */
	public void initPopupView()
	{
        popupView = LayoutInflater.from(context).inflate(R.layout.tutor_view_ubbselector_popup, null);
        
        copyContainer = (LinearLayout)popupView.findViewById(R.id.tutor_copy_container);
        colorContainer = (LinearLayout)popupView.findViewById(R.id.tutor_color_container);
        // The copy container is shown first; setSelectState switches between the two containers.
        colorContainer.setVisibility(View.GONE);
        TextView btnCopy = (TextView)popupView.findViewById(R.id.tutor_btn_copy_to_clipboard);
        btnCopy.setText("复制");       
        btnCopy.setOnClickListener(new UbbSelectorPairClosure(this));


        popupViewButtonRight = (TextView)popupView.findViewById(R.id.tutor_btn_right);
        popupViewButtonRight.setOnClickListener(new UbbSelectorPairClosure2(this));
        
        // Sets the first label; it has to run after popupViewButtonRight is found.
        refreshCopyContainerRightButton();

        
        btn_pink = (ImageButton)popupView.findViewById(R.id.tutor_btn_color_pink);
        btn_green = (ImageButton)popupView.findViewById(R.id.tutor_btn_color_green);
        btn_blue = (ImageButton)popupView.findViewById(R.id.tutor_btn_color_blue);
        btn_delete = (ImageButton)popupView.findViewById(R.id.tutor_btn_color_delete);
        btn_blue.setOnClickListener(new UbbSelectorPairClosure3(this));
        btn_green.setOnClickListener(new UbbSelectorPairClosure4(this));
        btn_pink.setOnClickListener(new UbbSelectorPairClosure5(this));
        btn_delete.setOnClickListener(new UbbSelectorPairClosure6(this));
        
        aboveArrowView = (ImageView) popupView.findViewById(R.id.tutor_img_ubbselector_popup_arrow_above);
        upArrowViewLayoutParams = (LinearLayout.LayoutParams) aboveArrowView.getLayoutParams();
        belowArrowView = (ImageView) popupView.findViewById(R.id.tutor_image_ubbselector_arrow_down);
        downArrowViewLayoutParams = (LinearLayout.LayoutParams) belowArrowView.getLayoutParams();
        // The width is taken from the drawable, which is available before the popup is attached
        // and measured.
        arrowViewWidth = belowArrowView.getDrawable().getIntrinsicWidth();

	}
	
	private void initDrawableResId()
	{
		blueDrawableResId = R.drawable.tutor_btn_highlightarea_color_blue;
		blueDrawableNightResId = R.drawable.tutor_btn_highlightarea_color_blue_night;
		greenDrawableResId = R.drawable.tutor_btn_highlightarea_color_green;
		greenDrawableNightResId = R.drawable.tutor_btn_highlightarea_color_green_night;
		pinkDrawableResId = R.drawable.tutor_btn_highlightarea_color_pink;
		pinkDrawableResNightId = R.drawable.tutor_btn_highlightarea_color_pink_night;
	}
	final FbPrefStore getFbPreStore()
	{
		return FbPrefStore.getInstance();
	}
	
	/**
	 * Removes the first highlight area that fully covers the selection and adds back what that
	 * area's minus returns for this selector pair; if no area covers the selection, nothing
	 * changes.
	 */
	final void dealRightClickWhenSelectorPairTotallyInHighLightArea()
	{
		HighlightArea currentHighlightArea = null;
		for(HighlightArea highlightArea_:highlightAreas.getHighlightAreaList())
		{
			if(isSelectorPairTotallyInHighLightArea(highlightArea_))
			{
				currentHighlightArea = highlightArea_;
				break;
			}
		}
		if(currentHighlightArea!= null)
		{
			highlightAreas.delete(currentHighlightArea);
            highlightAreas.add(currentHighlightArea.minus(this));

		}
	}
	/**
	 * Highlights the selection and merges it with overlapping areas: areas inside the selection
	 * are dropped, an area holding the selection start pulls the start back to its own start, and
	 * an area holding the end pushes the end out to its own end.
	 */
	final void dealRightClickWhenSelectorPairNotTotallyInHighLightArea()
	{
        List<HighlightArea> containedAreas = new ArrayList<HighlightArea>();
        // The new area starts with the last used color and the current handle ends.
        HighlightArea newArea = new HighlightArea(
        		upUbbSelectorPosition.getCopy(), downUbbSelectorPosition.getCopy(),
        		getFbPreStore().getLastTimeHighlightColorEnumIntValue());
        
		// The contain checks read newArea, whose ends may already have been widened by earlier
		// areas in the list, while the first check always compares against the handles.
		for(HighlightArea highlightArea_:highlightAreas.getHighlightAreaList())
		{
			if(isHighLightAreaTotallyInSelectorPair(highlightArea_))
			{
				containedAreas.add(highlightArea_);
			} 
			else if(highlightArea_.contain(newArea.getUpUbbPosition()))
			{
				newArea.setUpUbbPosition(highlightArea_.getUpUbbPosition().getCopy());
				containedAreas.add(highlightArea_);
			}
			else if(highlightArea_.contain(newArea.getDownUbbPosition()))
			{
				newArea.setDownUbbPosition(highlightArea_.getDownUbbPosition().getCopy());
				containedAreas.add(highlightArea_);
			}
		}

		// the merged area takes the color of the longest contained area, ties going to the earliest block
		int newColor = containedAreas.size() == 0 ? getFbPreStore().getLastTimeHighlightColorEnumIntValue()
				: containedAreas.get(0).getHighlightColorIntValue();
		// Worked case: contained lengths are 5 in block 2 and then 5 in block 1. The first sets
		// maxLength to 5 and minBlockIndex to 2; the second ties and has 1 < 2, so its color wins.
		// With no contained areas the loop is skipped and the last used color stays.
		int minBlockIndex = 0;
		int maxLength = 0;

		for(int i = 0;i<containedAreas.size();i++)
		{
			HighlightArea a = containedAreas.get(i);
			if(a.getLength() > maxLength
					|| a.getLength() == maxLength && a.getUpUbbPosition().getBlockIndex() < minBlockIndex)
			{
				newColor = a.getHighlightColorIntValue();
				maxLength = a.getLength();
				minBlockIndex = a.getUpUbbPosition().getBlockIndex();
			}
		}
		// Absorbed areas are deleted before the merged area is added with the chosen color.
		highlightAreas.delete(containedAreas);
        newArea.setColor(newColor);
        highlightAreas.add(newArea);
	}

	/**
	 * Outside solution mode this also refreshes the cached isSelectorPairTotallyInHighLightArea
	 * flag; the label length set here feeds the copy popup width.
	 */
	public void refreshCopyContainerRightButton() {

		if(isSolution)
		{
			popupViewButtonRight.setText("复制到笔记");
		}
		else
		{

			isSelectorPairTotallyInHighLightArea = isSelectorPairTotallyInOneHighLightArea();
	        popupViewButtonRight.setText(isSelectorPairTotallyInHighLightArea?"取消高亮":"高亮"); 
		}
	}
	/**
	 * False while highlightAreas is still null, as during construction.
	 */
	private boolean isSelectorPairTotallyInOneHighLightArea()
	{
		if(highlightAreas!= null)
		{
			for(HighlightArea highlightArea_:highlightAreas.getHighlightAreaList())
			{
				if(isSelectorPairTotallyInHighLightArea(highlightArea_))
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Inclusive: a selection that shares an end with the area still counts as inside it.
	 */
	private boolean isSelectorPairTotallyInHighLightArea(HighlightArea highlightArea_)
	{
		return !highlightArea_.getUpUbbPosition().isAfter(upUbbSelectorPosition) && 
				!downUbbSelectorPosition.isAfter(highlightArea_.getDownUbbPosition());
		
	}
	/**
	 * The reverse test: the area lies within the handles, ends included.
	 */
	private boolean isHighLightAreaTotallyInSelectorPair(HighlightArea highlightArea_)
	{
		return !upUbbSelectorPosition.isAfter(highlightArea_.getUpUbbPosition()) && 
				!highlightArea_.getDownUbbPosition().isAfter(downUbbSelectorPosition);
		
	}
	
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
	 * Joins the non-empty builders with newlines, so [ab, empty, cd] gives ab\ncd and [ab, empty]
	 * gives ab once the trailing newline is removed. The array needs at least one element, since
	 * the last index is read after the loop.
	 */
	final String stringBuilderArray2String(StringBuilder[] stringBuilders)
	{
		StringBuilder stringBuilder = new StringBuilder();
		int i = 0;
		for(i = 0; i < stringBuilders.length - 1;i ++)
		{
			if(stringBuilders[i].length()!= 0)
			{
				stringBuilder.append(stringBuilders[i]+"\n");
			}
		}
		if(stringBuilders[i].length()!=0)
		{
			stringBuilder.append(stringBuilders[i]);
		}
		else if(stringBuilder.length() != 0)
		{
			// The last builder is empty, so the newline appended after the last earlier non-empty
			// builder sits at the end and is dropped.
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Builds the singleton lazily; later calls ignore their context argument until release clears
	 * the instance.
	 */
	public static UbbSelectorPair getInstance(Context context_) {
		if (instance == null) {
			synchronized (UbbSelectorPair.class) {
				if (instance == null) {
					instance = new UbbSelectorPair(context_);
				}
			}
		}
		return instance;
	}
	private void setAboveArrowViewVisible()
	{
		aboveArrowView.setVisibility(View.VISIBLE);
		belowArrowView.setVisibility(View.GONE);
	}
	private void setBelowArrowViewVisible()
	{
		belowArrowView.setVisibility(View.VISIBLE);
		aboveArrowView.setVisibility(View.GONE);
	}
	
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
	 * Collapses the selection so that both handles sit on the same position.
	 */
	public void copyUbbSelectorPositionUpAndDownAtSameTime(UbbPosition ubbPosition) {
		upUbbSelectorPosition.copy(ubbPosition);
		downUbbSelectorPosition.copy(ubbPosition);
	}


	/**
	 * Moves the up handle to pUbb1 only while the down handle stays after it, otherwise tries
	 * pUbb2 with a horizontal check, and leaves the handle in place if neither fits, so the up
	 * handle is only placed before the down handle.
	 */
	public void copyUbbSelectorPositionUp(UbbPosition pUbb1,UbbPosition pUbb2) {
		if (downUbbSelectorPosition.isAfter(pUbb1) ) {
			upUbbSelectorPosition.copy(pUbb1);
		}
		else
		{
			if(pUbb2!= null && downUbbSelectorPosition.isHorizonalAfter(pUbb2))
			upUbbSelectorPosition.copy(pUbb2);
		}
	}

	/**
	 * Mirror of copyUbbSelectorPositionUp: the down handle is only placed after the up handle,
	 * first at pUbb1, then at pUbb2.
	 */
	public void copyUbbSelectorPositionDown(UbbPosition pUbb1,UbbPosition pUbb2) {
		if (pUbb1.isAfter(upUbbSelectorPosition)) {
			downUbbSelectorPosition.copy(pUbb1);
		} 
		else
		{
			if(pUbb2!= null && pUbb2.isHorizonalAfter(upUbbSelectorPosition))
			downUbbSelectorPosition.copy(pUbb2);
		}
	}
	public void setHighlightAreas(HighlightAreas highlightAreas) {
		this.highlightAreas = highlightAreas;
	}
	public HighlightArea getHighlightArea() {
		return this.highlightArea;
	}

	/**
	 * Expects a non-null area; the handles take its end positions through copy.
	 */
	public void setHighlightArea(HighlightArea highlightArea_) {
		this.highlightArea = highlightArea_;
		this.upUbbSelectorPosition.copy(highlightArea_.getUpUbbPosition());
		this.downUbbSelectorPosition.copy(highlightArea_.getDownUbbPosition());
	}

	public SelectState getSelectState() {
		return selectState;
	}

	/**
	 * Besides storing the state, this picks the popup container: color buttons for HIGH_LIGHT,
	 * copy buttons for every other state.
	 */
	public void setSelectState(SelectState selectState) {
		this.selectState = selectState;
		if(selectState == SelectState.HIGH_LIGHT)
		{
			setColorContainerVisible();
		}
		else
		{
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
		return this.isSolution;
	}

	public void setIsSolution(boolean isSolution_) {
		this.isSolution = isSolution_;
	}

	/**
	 * These three setters keep both handles in step with the view's scroll and placement.
	 */
	public void setScrollY(float fScrollY) {
		upUbbSelectorPosition.setfScrollY(fScrollY);
		downUbbSelectorPosition.setfScrollY(fScrollY);
	}

	public void setUbbViewX(float fUbbViewX) {
		upUbbSelectorPosition.setfUbbViewX(fUbbViewX);
		downUbbSelectorPosition.setfUbbViewX(fUbbViewX);
	}

	public void setUbbViewY(float fUbbViewY) {
		upUbbSelectorPosition.setfUbbViewY(fUbbViewY);
		downUbbSelectorPosition.setfUbbViewY(fUbbViewY);
	}

	/**
	 * Sets both heights, so the question-panel deltaY starts at zero until
	 * setCurrentMaterialWrapperHeight changes it.
	 */
	public void setOriginMaterialWrapperHeight(int originMaterialWrapperHeight) {
		this.originMaterialWrapperHeightWhenLastLongPressInQuestionPanel  = originMaterialWrapperHeight;
		this.currentMaterialWrapperHeight = originMaterialWrapperHeight;
	}
	
	public void setCurrentMaterialWrapperHeight(int currentMaterialWrapperHeight) {
		this.currentMaterialWrapperHeight = currentMaterialWrapperHeight;
	}

	public void setIsInQuestionPanel(boolean isInQuestionPanel) {
		this.isInQuestionPanel = isInQuestionPanel;
	}
	/**
	 * Setting true removes a visible popup at once; setting false only lets the next
	 * showPopupViewWhenNeeded add it again.
	 */
	public void setHidePopupView(boolean hidePopupView) {
		this.hidePopupView = hidePopupView;
		if(this.hidePopupView)
		{
			hidePopupViewIfIsShowing();
		}
	}
	public void setHideAll(boolean hideAll) {
		this.hideAll = hideAll;
	}
	public void setPopupViewClickListener(PopupViewClickListener popupViewClickListener_) {
		this.popupViewClickListener = popupViewClickListener_;
	}

	public void setLineSpace(float lineSpace) {
		this.lineSpace = lineSpace;

	}
	//handle OnTouch
	public boolean isInSelectorViewAreaAndSetSelectState(UbbPosition currentPUbb)
	{
		boolean result = false;
		float distanceToUp = 0;
		float distanceToDown = 0;
		float verticalMargin = 0;
		float horizontalMargin = 0;
		// Hit test for grabbing a handle; no drag can start while the handles are hidden or
		// highlighted, or when the touch is on a blank area.
		if(selectState == SelectState.HIDE || 
				selectState == SelectState.HIGH_LIGHT || currentPUbb.isInBlankArea() == true)
		{
			return false;
		} 
		// The up handle is measured at the top of its line and the down handle at the middle of
		// its line, while the touch point uses the top of its own line.
		distanceToUp = distanceFromAPoint
			(currentPUbb,upUbbSelectorPosition.getXInUbbView(), upUbbSelectorPosition.getfParagraphOffset() + upUbbSelectorPosition.getfLineOffset());
		distanceToDown = distanceFromAPoint
		(currentPUbb,downUbbSelectorPosition.getXInUbbView(), downUbbSelectorPosition.getfParagraphOffset() + downUbbSelectorPosition.getfLineOffset() + downUbbSelectorPosition.getfLineHeight()/2.0f);
		
		
		// Each handle accepts touches within √3 line heights, about 34.6 for a line height of 20.
		// If both accept, the smaller ratio wins: distances 10 and 20 give 0.29 against 0.58, so
		// the up handle is picked.
		verticalMargin = (float) Math.sqrt(3.0) * upUbbSelectorPosition.getfLineHeight();
		horizontalMargin = (float) Math.sqrt(3.0) * downUbbSelectorPosition.getfLineHeight();	 
		if(distanceToUp < verticalMargin  && distanceToDown < horizontalMargin)
		{
			setSelectState(distanceToUp/verticalMargin < distanceToDown/horizontalMargin ?
					SelectState.UP_SELECTED
					:
					SelectState.DOWN_SELECTED
					);
			result = true;
		}
		else if(distanceToUp < verticalMargin)
		{
			setSelectState(SelectState.UP_SELECTED);
			result = true;
		}
		else if(distanceToDown < horizontalMargin)
		{
			setSelectState(SelectState.DOWN_SELECTED);
			result = true;
		}
		return result;
	}
	/**
	 * Euclidean distance from the top of the position's line to (x, y), in UBB view coordinates.
	 */
	private float distanceFromAPoint(UbbPosition ubbPosition, float x, //x in ubbView
			float y)
	{
		float currentUbbPositionX = ubbPosition.getXInUbbView();
		float currentUbbPositionY = ubbPosition.getfParagraphOffset() + ubbPosition.getfLineOffset();
		return (float) Math.sqrt((currentUbbPositionX - x) * (currentUbbPositionX - x) + (currentUbbPositionY - y) * (currentUbbPositionY - y));
	}
	/**
	 * Called per paragraph: a handle is drawn only when its paragraph index matches, at its line
	 * offset within that paragraph. Nothing happens until a touch has started.
	 */
	public void render(Canvas canvas,int renderParagraphIndex,boolean isTouchStart) {
		if (selectState == SelectState.HIDE
				|| !isTouchStart) {
			return;
		}
		if(selectState == SelectState.HIGH_LIGHT)
		{
			showPopupViewWhenNeeded();
		}
		else
		{
			
			if (upUbbSelectorPosition.getfParagraphIndex() == renderParagraphIndex) {
				drawUpSelector(canvas, upUbbSelectorPosition.getXInUbbView(), upUbbSelectorPosition.getfLineOffset());
			}
			if (downUbbSelectorPosition.getfParagraphIndex() == renderParagraphIndex) {
				drawDownSelector(canvas, downUbbSelectorPosition.getXInUbbView(), downUbbSelectorPosition.getfLineOffset());
			}
			// While a handle is dragged, the popup is not repositioned.
			if(selectState == SelectState.UP_SELECTED || selectState == SelectState.DOWN_SELECTED)
			{
				return;
			}
			showPopupViewWhenNeeded();
		}
	}


	/**
	 * A circle centred on the top of the line, then a stem from the circle's bottom edge down to
	 * the bottom of the line.
	 */
	private void drawUpSelector(Canvas canvas, float upLeft_x, float upLeft_y) {
		if(hideAll == true)
		{
			return;
		}
		canvas.drawCircle(upLeft_x, upLeft_y, SELECTOR_CIRCLE_RADIUS, circlePaint);
		path.reset();
		path.moveTo(upLeft_x, upLeft_y + SELECTOR_CIRCLE_RADIUS);
		path.lineTo(upLeft_x, upLeft_y + upUbbSelectorPosition.getfLineHeight());
		canvas.drawPath(path, linePaint);
	}
	/**
	 * A stem from the top of the line down to the circle, then the circle centred on the bottom of
	 * the line.
	 */
	private void drawDownSelector(Canvas canvas, float downRight_x, float downRight_y) {
		if(hideAll == true)
		{
			return;
		}
		path.reset();
		path.moveTo(downRight_x, downRight_y);
		path.lineTo(downRight_x, downRight_y + downUbbSelectorPosition.getfLineHeight() - SELECTOR_CIRCLE_RADIUS );
		canvas.drawPath(path, linePaint);
		canvas.drawCircle(downRight_x, downRight_y + downUbbSelectorPosition.getfLineHeight(), SELECTOR_CIRCLE_RADIUS, circlePaint);

	}
	
	

    /**
     * Places the popup: it gets the arrow target, hides the popup if that target is outside the
     * visible panel, sizes the popup, clamps it horizontally, then adds or moves its window.
     */
    public void showPopupViewWhenNeeded() {
        if(hidePopupView == true)
        {
        	return;
        }

        Pair<Float, Float> x_yPair = getArrowViewXAndY();
        if(x_yPair == null)
        {
        	return;
        }
        // In the question panel the target must sit below the material wrapper and leave room for
        // one line and the popup above the bottom of the screen.
        if(isInQuestionPanel && (
        		x_yPair.second < currentMaterialWrapperHeight + NAVI_BAR_HEIGHT
        		||
        		x_yPair.second > SCREEN_HEIGHT - downUbbSelectorPosition.getfLineHeight() - POPUP_VIEW_HEIGHT
        		)
        		)
        {
        	hidePopupViewIfIsShowing();
        	return;
        }
        // In the material panel the target must fall inside the wrapper band below the navigation
        // bar.
        if(!isInQuestionPanel && (x_yPair.second < NAVI_BAR_HEIGHT 
        		|| x_yPair.second > NAVI_BAR_HEIGHT + currentMaterialWrapperHeight)
        		)
        {
        	hidePopupViewIfIsShowing();
        	return;
        }
        if(colorContainerIsVisible)
        {
        	applyThemeToColorContainer();
        }
        // The copy popup width grows with the right-button label: a base of 100, a 2-character
        // label and a text size of 14 give 128.
        int POPUP_VIEW_WIDTH = colorContainerIsVisible?
        		COLOR_CONTAINER_WIDTH 
        		:(COPY_CONTAINER_BASE_WIDTH + popupViewButtonRight.getText().length() * TEXT_SIZE);
        
        
        
        // The arrow target x is kept inside the text indents, so the arrow stays over the text
        // column.
        int x = (int) x_yPair.first.floatValue();
        if(x < arrowViewWidth / 2 + UbbConst.DEFAULT_INDENT_BEFORE)
        {
        	x = arrowViewWidth / 2 + UbbConst.DEFAULT_INDENT_BEFORE;
        }
        else if(x > SCREEN_WIDTH - UbbConst.DEFAULT_INDENT_AFTER - arrowViewWidth / 2)
        {
        	x = SCREEN_WIDTH - UbbConst.DEFAULT_INDENT_AFTER - arrowViewWidth / 2;
        }
        // Centres the popup on the arrow, then clamps it to the side margins. With screen 1080,
        // margin 16, width 200, arrow width 20 and an x of 1000 inside the indents, x gives 910;
        // since 1110 ≥ 1064 the popup moves to 864.
        popupViewLayoutParams.x = x + arrowViewWidth / 2 - POPUP_VIEW_WIDTH / 2;
        
        if(popupViewLayoutParams.x < POPUP_VIEW_X_MARGIN)
        {
        	popupViewLayoutParams.x = POPUP_VIEW_X_MARGIN;
        }
        else if(popupViewLayoutParams.x + POPUP_VIEW_WIDTH >= SCREEN_WIDTH - POPUP_VIEW_X_MARGIN)
        {
        	popupViewLayoutParams.x = SCREEN_WIDTH - POPUP_VIEW_X_MARGIN - POPUP_VIEW_WIDTH;
        }
        
		// The arrow's left margin is the distance from the popup's left edge to x, so the arrow
		// still points at x after clamping; in the example above it is 136.
		upArrowViewLayoutParams.setMargins(x-popupViewLayoutParams.x, 0, 0, 0);
		aboveArrowView.setLayoutParams(upArrowViewLayoutParams);
		downArrowViewLayoutParams.setMargins(x-popupViewLayoutParams.x, 0, 0, 0);
		belowArrowView.setLayoutParams(downArrowViewLayoutParams);
        
        
        popupViewLayoutParams.y = (int) x_yPair.second.floatValue();
        // A parent means the popup is already attached, so it is moved rather than added a second
        // time.
        if(popupView.getParent()!= null)
        {
        	windowManager.updateViewLayout(popupView, popupViewLayoutParams);
        }
        else
        {
	        windowManager.addView(popupView, popupViewLayoutParams);
        }
        
        
    }
	/**
	 * Swaps the color buttons between day and night drawables; any theme other than DAY uses the
	 * night set.
	 */
	private void applyThemeToColorContainer() {

		if(ThemePlugin.getInstance().getCurrentTheme() == ThemePlugin.THEME.DAY)
		{
			btn_blue.setImageResource(blueDrawableResId);
			btn_green.setImageResource(greenDrawableResId);
			btn_pink.setImageResource(pinkDrawableResId);
		}
		else
		{
			btn_blue.setImageResource(blueDrawableNightResId);
			btn_green.setImageResource(greenDrawableNightResId);
			btn_pink.setImageResource(pinkDrawableResNightId);
		}
	}
	/**
	 * Works out where the arrow points. x is the midpoint of both handles, x1_ is half of the up
	 * line's end, x2_ lies midway between the indent and the down handle, and screenWidth_ is the
	 * screen centre; each is shifted by the indent and half the arrow width. y puts the popup
	 * above the up line, and y1 puts it just below the down line.
	 */
	private Pair<Float, Float> getArrowViewXAndY() {
		Pair<Float, Float> x_yPair = null;
		float x1 = upUbbSelectorPosition.getX() + upUbbSelectorPosition.getfLineWidth();
		float x2 = downUbbSelectorPosition.getX();
		float x = (upUbbSelectorPosition.getX() + x2)/2.0f
				+ UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
		float x1_ = x1/2.0f
				+ UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
		float x2_ = (x2+UbbConst.DEFAULT_INDENT_BEFORE)/2.0f
				+ UbbConst.DEFAULT_INDENT_BEFORE - arrowViewWidth / 2;
		float screenWidth_ = SCREEN_WIDTH / 2;
		float y = upUbbSelectorPosition.getY() - STATUS_BAR_HEIGHT + lineSpace - ARROW_VIEW_HEIGHT - POPUP_VIEW_HEIGHT - POPUP_VIEW_Y_OFFSET;
		
		float y1 = downUbbSelectorPosition.getY() - STATUS_BAR_HEIGHT + lineSpace + downUbbSelectorPosition.getfLineHeight() + 
				POPUP_VIEW_Y_OFFSET;
		// Null hides the popup: in the question panel, either the spot below the selection is too
		// high or the spot above it is too low on screen.
		if(isInQuestionPanel)
		{
        if((currentMaterialWrapperHeight + y1 - originMaterialWrapperHeightWhenLastLongPressInQuestionPanel 
        		< currentMaterialWrapperHeight + NAVI_BAR_HEIGHT) 
        		|| 
        		(y > SCREEN_HEIGHT - downUbbSelectorPosition.getfLineHeight() - POPUP_VIEW_HEIGHT
        				- ARROW_VIEW_HEIGHT))
		{
			return null;
		}
		x_yPair = getArrowViewXAndYWhenUbbViewInQuestionPanel(x1_,x2_,x,screenWidth_,y,y1);
		}
		else {
			// In the material panel, null when the spot below the selection is still above the
			// navigation bar and arrow, or the spot above it falls past the wrapper bottom.
			if(y1 < NAVI_BAR_HEIGHT + ARROW_VIEW_HEIGHT)
	        {
	        	return null;
	        }
			if(y > NAVI_BAR_HEIGHT + currentMaterialWrapperHeight - ARROW_VIEW_HEIGHT - POPUP_VIEW_HEIGHT - POPUP_VIEW_Y_OFFSET)
			{
				return null;
			}
			x_yPair = getArrowViewXAndYWhenUbbViewInMaterialPanel(x1_,x2_,x,screenWidth_,y,y1);
		}

		return x_yPair;
	}
	/**
	 * Single-line selection: both handles share a y, so the midpoint x is used for the arrow.
	 */
	private boolean selectAreaLessThanOneLine()
	{
		return upUbbSelectorPosition.getY() == downUbbSelectorPosition.getY();
	}
	/**
	 * deltaY is how much the material wrapper has grown or shrunk since the long press, and both
	 * candidate y values are shifted by it. The popup goes above the selection first, then below
	 * it if it fits on screen, and otherwise in the middle of the space between the wrapper and
	 * the bottom of the screen.
	 */
	private Pair<Float, Float> getArrowViewXAndYWhenUbbViewInQuestionPanel(float x1_2,
			float x2_2, float x, float screenWidth_, float y, float y1) {
		Pair<Float, Float> x_yPair;
		float deltaY = currentMaterialWrapperHeight - originMaterialWrapperHeightWhenLastLongPressInQuestionPanel;
		if(y + deltaY - NAVI_BAR_HEIGHT > currentMaterialWrapperHeight)
		{
			setBelowArrowViewVisible();
			float x1__ = selectAreaLessThanOneLine()?x:x1_2;
			x_yPair = new Pair<Float, Float>(x1__, y + deltaY);
		}
		else if(y1 + deltaY + downUbbSelectorPosition.getfLineHeight()  + POPUP_VIEW_HEIGHT < SCREEN_HEIGHT 
				&& y1 + deltaY - NAVI_BAR_HEIGHT > currentMaterialWrapperHeight)
		{
			setAboveArrowViewVisible();
			float x2__ = selectAreaLessThanOneLine()?x:x2_2;
			x_yPair = new Pair<Float, Float>(x2__, y1 + deltaY);
		}
		else
		{
			setBelowArrowViewVisible();
			// Midpoint of the region from the wrapper bottom to the screen bottom; a bar of 48, a
			// wrapper of 500 and a screen of 1920 give 1234.
			float arrowY = (NAVI_BAR_HEIGHT + currentMaterialWrapperHeight + SCREEN_HEIGHT)/2.0f;
			x_yPair = new Pair<Float, Float>(selectAreaLessThanOneLine()?x:screenWidth_, arrowY);
		}
		return x_yPair;
	}
	/**
	 * Same fallback order inside the material panel: above if it clears the navigation bar, below
	 * if it stays inside the wrapper, otherwise the middle of the wrapper.
	 */
	private Pair<Float, Float> getArrowViewXAndYWhenUbbViewInMaterialPanel(
			float x1_2, float x2_2, float x, float screenWidth_, float y, float y1) {
		Pair<Float, Float> x_yPair;
		if(y - NAVI_BAR_HEIGHT > 0)
		{
			//show above
			setBelowArrowViewVisible();
			float x1__ = selectAreaLessThanOneLine()?x:x1_2;
			x_yPair = new Pair<Float, Float>(x1__, y);
		}
		else if(y1 + downUbbSelectorPosition.getfLineHeight() - NAVI_BAR_HEIGHT + POPUP_VIEW_HEIGHT + ARROW_VIEW_HEIGHT/2
				< currentMaterialWrapperHeight)
		{
			//show below
			setAboveArrowViewVisible();
			float x2__ = selectAreaLessThanOneLine()?x:x2_2;
			x_yPair = new Pair<Float, Float>(x2__, y1);
		}
		else
		{
			//show middle
			float arrowY = NAVI_BAR_HEIGHT + currentMaterialWrapperHeight/2;
			// Shows the below arrow when the top candidate y is closer to the middle, and the
			// above arrow when y1 is closer.
			if(arrowY - y < y1 - arrowY)
			{
				setBelowArrowViewVisible();
			}
			else
			{
				setAboveArrowViewVisible();
			}
			x_yPair = new Pair<Float, Float>(selectAreaLessThanOneLine()?x:screenWidth_, arrowY);
		}
		return x_yPair;
	}  

    /**
     * The window is removed only when attached, so a second call does not try to remove it again.
     */
    public void hidePopupViewIfIsShowing() {
        if(popupView.getParent()!= null)
        {
        	windowManager.removeView(this.popupView);
        }
    }
    /**
     * Hides the popup and returns the handles, state and heights to their starting values; the
     * handles take the current font size after the copy. The popup container is left as it was,
     * since setSelectState is not used.
     */
    public void reset() {

    	this.hidePopupViewIfIsShowing();
    	upUbbSelectorPosition.copy(INITIAL_UBB_POSITION);
    	upUbbSelectorPosition.setFontSize(FontPlugin.getInstance().getSize());
    	downUbbSelectorPosition.copy(INITIAL_UBB_POSITION);
    	downUbbSelectorPosition.setFontSize(FontPlugin.getInstance().getSize());
        selectState = SelectState.HIDE;
        originMaterialWrapperHeightWhenLastLongPressInQuestionPanel = 0;
        currentMaterialWrapperHeight = 0;
        hidePopupView = false;
        hideAll = false;
    }
    /**
     * Drops only the static reference; the next getInstance builds a new pair with its own context
     * and popup.
     */
    public void release(){
    	instance = null;
    }

    /**
     * Logs a click event with a fixed category and source and the given label.
     */
    final void log(String label)
    {
        getStatistics().logEvent("点击", "ubb", label);
    }
    private FbStatistics getStatistics() {
        return FbSingletonFactory.getInstance().getStatistics();
    }

}
