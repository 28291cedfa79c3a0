/*
 * Drives the edit mode of an offline cache list page: the title bar's right text toggles edit
 * mode, the left text selects or deselects all, and a delete button shows the selected count. The
 * caller's selectedIds set is shared and changed in place, and the listener hears about mode
 * changes and delete-button clicks. bindNavigation must run before anything else touches
 * navigation, and bindAdapterAndButton before toggleEditMode, because that method uses adapter and
 * deleteButton without null checks.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.module.offlinecache.OfflineCacheRes.OfflineCacheStrings;
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheItem;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 离线缓存，编辑页帮助类
 * <br>
 * 如果有离线缓存的页面需要使用编辑功能，可以使用此类进行协助。
 */
public class OfflineCacheManageHelper {
    /**
     * Told about every edit-mode toggle, and about the selection on delete-button clicks in edit
     * mode; notifySelectionChanged checks it for null but toggleEditMode does not.
     */
    private SelectionListener listener;
    /**
     * Cleared on entering edit mode or on deselect-all, and filled from every OfflineCacheItem's
     * itemIds on select-all; its size is taken as the selected count.
     */
    private Set<Integer> selectedIds;

    private ListDataAdapter adapter;
    private TitleNavigation navigation;
    private TextView deleteButton;
    /**
     * Starts false; only toggleEditMode flips it.
     */
    private boolean editMode = false;

    /**
     * Keeps the set reference itself, so selection changes made here are visible to the caller and
     * the other way round.
     */
    public OfflineCacheManageHelper(SelectionListener listener,
            Set<Integer> selectedIds) {
        this.listener = listener;
        this.selectedIds = selectedIds;
    }

    /**
     * onSelectionChanged receives the same set instance this helper holds, not a copy.
     */
    public static interface SelectionListener {
        void onSelectionChanged(Set<Integer> selectedIds);

        void onEditModeChanged(boolean editMode);
    }

    /**
     * 绑定标题栏
     */
    public void bindNavigation(TitleNavigation navigation) {
        this.navigation = navigation;
        this.updateNavigationButtons();
        // A right-text click toggles edit mode; returning Unit.INSTANCE satisfies the Kotlin
        // Function1 return type.
        navigation.setOnRightClickListener(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                toggleEditMode();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 绑定列表和删除按钮
     */
    public void bindAdapterAndButton(ListDataAdapter adapter, TextView button) {
        this.adapter = adapter;
        this.deleteButton = button;
        // Delete-button clicks go through ManageButtonClickListener and end in
        // notifySelectionChanged.
        button.setOnClickListener(new ManageButtonClickListener(this));
    }

    /**
     * 返回是否编辑模式
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 更新右上角的按钮
     */
    public void updateNavigationButtons() {
        // The left side is refreshed first; navigation must already be bound.
        updateSelectAllState();

        // The right text stays while edit mode is on even if the list has emptied, so cancel
        // remains reachable; with no adapter and edit mode off it is hidden.
        if ((adapter != null && !adapter.isEmpty()) || editMode) {
            navigation.showRightText(
                    editMode ? OfflineCacheStrings.tutor_cancel : OfflineCacheStrings.tutor_manage);
        } else {
            navigation.hideRightText();
        }
    }

    /**
     * 更新左上角的按钮状态
     */
    public void updateSelectAllState() {
        // Outside edit mode, or before an adapter is bound, the left button is reset and the
        // delete button is left untouched.
        if (!editMode || adapter == null) {
            navigation.resetLeftButton();
            return;
        }

        Pair<Integer, Integer> countInfo = countSelection();
        // Select-all means the piece total equals the selected count: items counting 2 and 3
        // pieces with 5 ids selected give 5 == 5 and show deselect-all.
        updateSelectionUi(countInfo.first.equals(countInfo.second), countInfo.second);
    }

    /**
     * 更新"全选"、"取消全选"和"删除"的显示状态和文字等属性。
     */
    private void updateSelectionUi(boolean selectAll, int selectionCount) {
        // An empty or missing list hides the left text and the delete button; deleteButton must be
        // bound by now.
        if (adapter == null || adapter.isEmpty()) {
            navigation.hideLeftText();
            deleteButton.setVisibility(View.GONE);
            return;
        }

        navigation.setLeftText(selectAll ? OfflineCacheStrings.tutor_deselect_all
                : OfflineCacheStrings.tutor_select_all);
        deleteButton.setVisibility(View.VISIBLE);
        // With 3 selected the button is enabled and shows the count-formatted text; with 0 it is
        // disabled and shows the plain delete text.
        if (selectionCount > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(ResourceUtils
                    .getFormattedString(OfflineCacheStrings.tutor_delete_with_count, selectionCount));
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(OfflineCacheStrings.tutor_delete);
        }
    }

    /**
     * 全选/取消全选当前的缓存条目。
     */
    public void toggleSelectAll() {
        if (!editMode || adapter == null) {
            return;
        }

        // The current state is read back from the left text: if it shows the deselect-all string,
        // the set is cleared, otherwise all rows are selected.
        boolean selectAll = TextUtils.equals(navigation.getLeftText(),
                ResourceUtils.getString3(OfflineCacheStrings.tutor_deselect_all));
        if (selectAll) {
            selectedIds.clear();
        } else {
            // addAll on a Set skips ids already present, so a partial selection grows to the full
            // one without duplicates; rows that are not OfflineCacheItem are skipped.
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                if (adapter.getItem(i) instanceof OfflineCacheItem) {
                    OfflineCacheItem item = (OfflineCacheItem) adapter.getItem(i);
                    selectedIds.addAll(item.itemIds());
                }
            }
        }
        // The size is taken after the change and passed with the flipped flag, so the left text
        // swaps without a recount; notifyDataSetChanged lets the rows redraw.
        int cnt = selectedIds.size();
        this.adapter.notifyDataSetChanged();
        this.updateSelectionUi(!selectAll, cnt);
    }

    /**
     * 计算已选中的相关数据。
     *
     * @return pair.first为数据项的数量，pair.second为当前选中项的数量
     */
    private Pair<Integer, Integer> countSelection() {
        // pieceCount sums item.count() over OfflineCacheItem rows while checkedCount is the set
        // size; other rows add nothing, and a bound adapter is required.
        int pieceCount = 0, checkedCount = selectedIds.size();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            if (adapter.getItem(i) instanceof OfflineCacheItem) {
                OfflineCacheItem item = (OfflineCacheItem) adapter.getItem(i);
                pieceCount += item.count();
            }
        }
        return new Pair<>(pieceCount, checkedCount);
    }

    /**
     * 切换编辑模式和非编辑模式
     */
    public void toggleEditMode() {
        // Entering edit mode always starts with an empty selection; leaving it keeps the set as it
        // is.
        editMode = !editMode;
        if (editMode) {
            selectedIds.clear();
        }
        adapter.notifyDataSetChanged();

        updateNavigationButtons();
        // Runs after updateNavigationButtons, so in edit mode the button ends up VISIBLE even when
        // updateSelectionUi has just hidden it for an empty list.
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        listener.onEditModeChanged(editMode);
    }

    /**
     * 退出编辑模式
     *
     * @return 退出状态
     */
    public boolean exitEditMode() {
        // Returns true only when edit mode was on and has now been left; otherwise nothing
        // changes.
        if (editMode) {
            toggleEditMode();
            return true;
        }

        return false;
    }

    /**
     * 通知选择发生变化
     */
    final void notifySelectionChanged() {
        // Outside edit mode delete-button clicks are dropped; the listener gets the live set.
        if (editMode && listener != null) {
            listener.onSelectionChanged(selectedIds);
        }
    }

    /**
     * 设置条目
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<? extends OfflineCacheItem> items) {
        // Only the left side is refreshed after the rows are replaced; the right text is left as
        // it is.
        adapter.setItems(items);
        updateSelectAllState();
    }
}
