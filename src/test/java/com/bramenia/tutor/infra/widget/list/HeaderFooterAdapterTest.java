/*
 * Checks that HeaderFooterAdapter reports an insertion in its wrapped adapter at a position
 * shifted down past its header rows.
 */
package com.bramenia.tutor.infra.widget.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A list with header rows above its items (lesson home, cart, Q&A lists). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderFooterAdapterTest {
    @Test
    public void anItemAddedToTheListIsAnnouncedAtItsRowBelowTheHeader() {
        TypedRecyclerAdapter items = new TypedRecyclerAdapter();
        HeaderFooterAdapter<BindingViewHolder<?>> list = new HeaderFooterAdapter<>(items);
        // One header view, so wrapped index 0 sits at row 1.
        list.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        List<Integer> inserted = new ArrayList<>();
        // Records only the start position of each insertion the wrapper announces to its
        // observers.
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        items.getData().add("first item");
        // Only the wrapped adapter is notified, so the wrapper must translate the event itself:
        // index 0 plus one header row gives 1.
        items.notifyItemInserted(0);
        assertEquals(List.of(1), inserted);
    }
}
