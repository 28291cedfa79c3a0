/*
 * A screen that lets the user switch unpinned lesson channels on or off and returns the chosen
 * channel ids to its caller. createBundle packs the channel list and any current selection into
 * arguments. onCreate unpacks them, fills in a default selection and drops pinned channels. The
 * adapter's switches then edit selectedChannelIds directly. The title's right button sends the ids
 * back as the result, and the back key cancels.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.widget.button.SwitchButton;
import com.bramenia.tutor.module.lessonlist.LessonListResources;
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 频道选择器。
 */
public class ChannelsPrefFragment extends BaseViewFragment {

    private ListView channelListView;
    private List<LessonChannel> channels; // 可配置的频道，即中间非置顶部分
    private List<Integer> selectedChannelIds; // 选中的频道 id，列表的选中状态由此控制
    /**
     * Copy of the selection as it came in, taken before any default is filled in;
     * finishChannelConfig compares the final selection against it to decide the result code.
     */
    private List<Integer> initialSelectedIds;

    /**
     * Both lists are copied into ArrayLists so that they can be stored as Serializable. A null
     * selection is stored as an empty list, which onCreate then reads as "all unpinned channels
     * selected".
     */
    public static Bundle createBundle(List<LessonChannel> channels, List<Integer> selectedChannelIds) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.vallenix.tutor.fragment.course.lesson.CHANNELS", new ArrayList<LessonChannel>(channels));
        bundle.putSerializable("com.vallenix.tutor.fragment.course.lesson.SELECTED_CHANNELS", selectedChannelIds == null ? new LinkedList<Integer>()
                : new ArrayList<Integer>(selectedChannelIds));
        return bundle;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LessonChannel> channels = ArgumentHelper.getSerializable(this.getArguments(), "com.vallenix.tutor.fragment.course.lesson.CHANNELS");
        // With no channels there is nothing to configure, so the screen closes at once and no
        // fields are set up.
        if (channels == null || channels.isEmpty()) {
            finishWithAnimation();
            return;
        }

        selectedChannelIds = ArgumentHelper.getSerializable(this.getArguments(), "com.vallenix.tutor.fragment.course.lesson.SELECTED_CHANNELS");
        initialSelectedIds = new LinkedList<Integer>();
        initialSelectedIds.addAll(selectedChannelIds);
        // 如果未传入选中的id，则视为都选中
        if (selectedChannelIds == null || selectedChannelIds.isEmpty()) {
            // The default is built from the full list before pinned channels are removed below;
            // the helper skips pinned entries itself.
            selectedChannelIds = parseAllUnPinedChannelIds(channels);
        }
        
        // 去除置顶的
        this.channels = channels;
        Iterator<LessonChannel> it = this.channels.listIterator();
        while (it.hasNext()) {
            LessonChannel channel = it.next();
            if (channel.isPinned()) {
                it.remove();
            }
        }
    }
    
    /**
     * Collects the ids of channels whose isPinned() is false, in list order; a null list gives an
     * empty result.
     */
    private static ArrayList<Integer> parseAllUnPinedChannelIds(List<LessonChannel> channelList) {
        ArrayList<Integer> unpinnedChannelIds = new ArrayList<Integer>();
        if (channelList != null) {
            for (LessonChannel channel : channelList) {
                if (!channel.isPinned()) {
                    unpinnedChannelIds.add(channel.getId());
                }
            }
        }
        return unpinnedChannelIds;
    }

    @Override
    protected int getLayoutId() {
        return LessonListResources.LessonListLayouts.tutor_fragment_channels_pref;
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        // The title's right button confirms the selection; the back key, handled in
        // interceptBackPress, discards it.
        TitleNavigationFactory.create(this)
                .setOnRightClickListener(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        finishChannelConfig();
                        return Unit.INSTANCE;
                    }
                });
        channelListView = (ListView) findViewById2(LessonListResources.LessonListIds.tutor_channel_pref_list);
        ChannelAdapter adapter = new ChannelAdapter();
        channelListView.setAdapter(adapter);
    }

    @Override
    public boolean interceptBackPress() {
        // Returning true consumes the back press, and the caller gets RESULT_CANCELED with no
        // data.
        setResultAndFinish(Activity.RESULT_CANCELED, (Intent) null);
        return true;
    }
    
    /**
     * Refuses to finish while every configurable channel is switched off and shows a dialog
     * instead; otherwise it returns the ids with RESULT_OK if the selection changed, or
     * RESULT_CANCELED if it did not.
     */
    private void finishChannelConfig() {
        if (allConfigurableChannelsClosed()) {
            new ConfirmDialog(getActivity())
                .setTitle(ResourceUtils.getString(LessonListResources.LessonListStrings.tutor_lesson_enable_at_least_one_channel))
                .setPositiveButton(ResourceUtils.getString(LessonListResources.LessonListStrings.tutor_i_know))
                .setCancelable(true).show();
        } else {
            Intent data = new Intent();
            data.putExtra("com.vallenix.tutor.fragment.course.lesson.SELECTED_CHANNELS", new ArrayList<Integer>(selectedChannelIds));
            // Example: initial [1,2,3] and final [3,1,2] count as the same set, so the result is
            // RESULT_CANCELED even though the data is attached. An empty initial list against a
            // defaulted full list gives RESULT_OK.
            setResultAndFinish(
                    compareSet(initialSelectedIds, selectedChannelIds)
                            ? Activity.RESULT_CANCELED
                            : Activity.RESULT_OK,
                    data
            );
        }
        
    }
    
    /**
     * Order-insensitive equality. Two empty or null collections are equal, and one empty side
     * against a non-empty side is not. Otherwise the sizes must match, and then every element of
     * left must appear in right.
     */
    private boolean compareSet(Collection<Integer> left, Collection<Integer> right) {
        if (CollectionUtils.isEmpty(left)) {
            return CollectionUtils.isEmpty(right);
        } else if (CollectionUtils.isEmpty(right)) {
            return false;
        } else if (left.size() != right.size()) {
            return false;
        }
        // removeAll works on left itself, so the collection passed as left is changed by this
        // call.
        left.removeAll(right);
        return left.isEmpty();
    }
    
    /**
     * Checks only ids of unpinned channels, so selected ids that match no listed channel do not
     * count as an open channel.
     */
    private boolean allConfigurableChannelsClosed() {
        for (LessonChannel channel : channels) {
            if (selectedChannelIds.contains(channel.getId())) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Row adapter over the filtered channels. Each row's switch writes straight into
     * selectedChannelIds, so the selection is current whenever the title button is pressed.
     */
    private class ChannelAdapter extends ListDataAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            // Rows are reused through convertView, so each call resets the name, the switch state
            // and the listener for the channel at this position.
            if (convertView == null) {
                itemView = layoutInflater.inflate(LessonListResources.LessonListLayouts.tutor_view_channel_pref_item,
                        parent, false);
            } else {
                itemView = convertView;
            }
            final LessonChannel channel = channels.get(position);
            if (channel != null) {
                ViewHolder.of(itemView).setText(LessonListResources.LessonListIds.tutor_channel_name, channel.getName());
                SwitchButton switchBtn = (SwitchButton) itemView
                                                    .findViewById(LessonListResources.LessonListIds.tutor_channel_pref_state);
                // The state is set before the new listener is attached, so the listener that stays
                // on a reused row is the one for this row's channel.
                switchBtn.setCheckedImmediatelyNoEvent(selectedChannelIds.contains(channel.getId()));
                switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The contains check keeps each id in the list at most once, which
                            // compareSet's size comparison relies on.
                            if (!selectedChannelIds.contains(channel.getId())) {
                                selectedChannelIds.add(channel.getId());
                            }
                        } else {
                            // The cast to Integer selects List.remove(Object), which removes the
                            // id value; without it, remove(int) would treat the id as an index.
                            selectedChannelIds.remove((Integer) channel.getId());
                        }
                    }
                });
            }
            return itemView;
        }
    }
}
