/*
 * Shows a student's balance transactions as a paged list on a white background. Each page is
 * requested from StudentProfileApi with a cursor and a limit. The "list" array in the response
 * data is parsed into BalanceTransaction rows, and the single adapter field renders each row's
 * time, fee, type description and type icon. When there are no rows, the empty view shows a
 * dedicated image and hint and ignores taps.
 */
package com.bramenia.tutor.module.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.TutorLoadListFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.module.balance.api.StudentProfileApi;
import com.bramenia.tutor.module.balance.model.BalanceTransaction;

import java.util.List;

public class BalanceTransactionListFragment extends TutorLoadListFragment {

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        TitleNavigationFactory.setTitle(this, BalanceResources.string.tutor_balance_transaction_history);

        findViewById(BalanceResources.id.pageListRootView)
                .setBackgroundColor(ResourceUtils.getColor(BalanceResources.color.tutor_color_std_White_01));

        // A zero divider height plus a null divider removes the separators, so rows are spaced
        // only by the first row's margin set in the adapter.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        refreshView.setCanRefresh(false);
    }

    /**
     * One adapter instance is kept in this field, so every call to createAdapter returns the same
     * object.
     */
    private PageableAdapter pageableAdapter = new PageableAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = layoutInflater.inflate(BalanceResources.layout.tutor_adapter_balance, parent, false);
            }
            final ViewHolder holder = ViewHolder.of(view);
            BalanceTransaction data = (BalanceTransaction) getItem(position);
            // Each transaction must have a non-null transaction type, because both the title and
            // the icon are read from it.
            holder.setText(BalanceResources.id.tutor_time, TimeUtils.formatDateTime(data.getCreatedTime()))
                    .setText(BalanceResources.id.tutor_amount, data.getFee())
                    .setText(BalanceResources.id.tutor_title, data.getTransactionType().getDesc());

            ViewKt.setFakeBold((TextView) holder.findView(BalanceResources.id.tutor_amount), true);
            ImageView img = (ImageView) holder.findView(BalanceResources.id.tutor_avatar);
            img.setImageResource(data.getTransactionType().getIconResId());
            // only the first row gets a top margin
            if (position == 0) {
                ViewKt.setTopMargin(view, ScreenUtils.dp2px(8.0f));
            } else {
                // Views are recycled through convertView, so a view that once held row 0 must have
                // its 8 dp margin reset to zero here.
                ViewKt.setTopMargin(view, 0);
            }
            return view;
        }
    };

    @Override
    protected PageableAdapter createAdapter() {
        return pageableAdapter;
    }

    @Override
    protected void loadData(String startCursor, int limit, BaseApi.Listener<ApiResponse> listener) {
        // The cursor and limit from the paging base class are passed through unchanged, and the
        // listener receives the raw response.
        new StudentProfileApi(this).fetchTransactions(startCursor, limit, listener);
    }

    @Override
    protected List<?> parseData(ApiResponse result) {
        // result.data must be a JSON object, or getAsJsonObject throws. Its "list" member is
        // converted into a list of BalanceTransaction using the generic type captured by the
        // TypeToken.
        return GsonHelper.fromJsonList(result.data.getAsJsonObject().get("list"), new TypeToken<List<BalanceTransaction>>() {
        }.getType());
    }

    @Override
    protected void showEmpty(View emptyContent) {
        super.showEmpty(emptyContent);

        ImageView emptyImage = (ImageView) emptyContent.findViewById(BalanceResources.id.tutor_empty_image);
        ViewUtils.showView(emptyImage, false);
        // The empty layout may not contain this image view, so the icon is set only when it is
        // found.
        if (emptyImage != null) {
            emptyImage.setImageResource(BalanceResources.drawable.tutor_icon_no_balance_transactions);
        }

        // Removing the click listener means tapping the empty view does nothing.
        emptyContent.setOnClickListener(null);
    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(BalanceResources.string.tutor_balance_transaction_history_empty);
    }
}
