package com.bramenia.tutor.module.order;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import java.util.List;

/**
 * 解析订单列表数据
 */
class ListItemParser implements BaseListPresenter.ElementParser<OrderListItem> {

    final OrderListPresenter presenter;

    ListItemParser(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<OrderListItem> parse(JsonElement element) {
        // The page's rows are under its "list", next to the cursors (as the other list parsers read them).
        return JsonHelper.parseListField(element, new TypeToken<List<OrderListItem>>() {}.getType());
    }
}
