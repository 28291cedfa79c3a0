/*
 * Handles taps on the search-history list by routing each click through TutorAspect. onItemClick
 * packs the click into a join point and an argument array, then hands an ItemClickClosure to
 * weaveTutor. Running that closure calls handleItemClick, which does the real work. A tap on the
 * last adapter row clears the history and resets the fragment's views. Any other row copies its
 * word into the query box and detaches the suggestion adapter. It then queues ItemClickHandler to
 * reattach the adapter after 200 ms and starts a search.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Static description of the onItemClick execution. It is built once when the class loads and
     * shared by the join point of every click.
     */
    private static JoinPoint.StaticPart onItemClickPart = null;
    final BaseSearchFragment fragment;
    final ListDataAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseSearchFragment.java", HistoryItemClickListener.class);
        onItemClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.lesson.base.fragment.BaseSearchFragment$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 177);
    }

    HistoryItemClickListener(BaseSearchFragment fragment, ListDataAdapter listDataAdapter) {
        this.fragment = fragment;
        this.adapter = listDataAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position and id are boxed because a join point's argument array holds only objects.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect tutorAspect = TutorAspect.getInstance();
            // ItemClickClosure reads this array by index. It expects the listener, parent, view,
            // boxed position, boxed id and join point in slots 0 to 5.
            Object[] args = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            tutorAspect.weaveTutor(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the advice chain on unwrapped, even checked ones that
            // onItemClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void handleItemClick(HistoryItemClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) throws Throwable {
        String historyWord;
        // Removes header rows to turn a list position into an adapter index. For example, with one
        // header view, position 3 maps to index 2.
        int index = position - listener.fragment.historyList.getHeaderViewsCount();
        // The last row is the "clear history" entry
        if (index == listener.adapter.getCount() - 1) {
            listener.fragment.getFrogLogger().click("clear");
            listener.fragment.clearHistory();
            ViewUtils.hideView(listener.fragment.historyBlockView, false);
            ViewUtils.hideView(listener.fragment.emptyView, false);
            ViewUtils.makeInvisible(listener.fragment.listView, false);
            listener.fragment.clearContent();
            return;
        }
        listener.fragment.getFrogLogger().click("historyCell");
        // The adapter holds plain strings, so the cast yields the stored history word.
        historyWord = (String) listener.adapter.getItem(index);
        try {
            // The current suggestion adapter is saved before the text changes, then detached right
            // after setText. ItemClickHandler restores it 200 ms later, receiving the input view
            // as the message object.
            ListAdapter oldAdapter = listener.fragment.queryInput.getAdapter();
            listener.fragment.queryInput.setText(historyWord);
            listener.fragment.queryInput.setAdapter(null);
            // Puts the cursor after the last character of the inserted word.
            listener.fragment.queryInput.setSelection(historyWord.length());
            Handler handler = new ItemClickHandler(listener, oldAdapter);
            Message msg = handler.obtainMessage();
            msg.obj = listener.fragment.queryInput;
            handler.sendMessageDelayed(msg, 200);
        } catch (Exception e) {
        }
        // Runs the search for every row except the clear row, once the delayed adapter restore has
        // been queued.
        listener.fragment.search(historyWord);
    }
}
