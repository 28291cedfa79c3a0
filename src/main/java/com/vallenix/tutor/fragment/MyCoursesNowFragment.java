/*
 * Shows the user's live-course episodes as a paged list built on TutorLoadListFragment. loadData
 * asks EpisodesApi for one page of "live" episodes, and parseEpisodes turns the response's "list"
 * array into items for one cached EpisodeAdapter. Tapping an item opens CourseInfoFragment with
 * request code 107, and certain result codes from it trigger reload. While the fragment is
 * resumed, a local broadcast or the NEED_REFRESH_COURSE_LIST preference can also force a reload. A
 * change of logged-in user clears the list.
 */
package com.vallenix.tutor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.common.api.EpisodesApi;
import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.common.fragment.TutorLoadListFragment;
import com.zensazo.tutor.R;

import java.util.List;

import unnamed.EpisodeAdapter;
import unnamed.EpisodeListTypeToken;
import unnamed.EpisodesCallback;
import unnamed.ItemAdapter;
import unnamed.EventTracker;
import unnamed.Preferences;
import unnamed.ResultCallback;
import unnamed.ApiResult;
import unnamed.ViewUtils;
import unnamed.SectionFormatter;
import unnamed.UserSession;
import unnamed.ResourceHelper;

/**
 * 我的课程->正在学习
 */
public class MyCoursesNowFragment extends TutorLoadListFragment implements
        AdapterView.OnItemClickListener {

    /**
     * Created once by createAdapter and reused afterwards; onResume and onItemClick read it
     * directly.
     */
    private ItemAdapter adapter;
    /**
     * User seen at the last onResume, compared by id to detect a switch of account.
     */
    private User lastUser;
    public EpisodesApi episodesApi;
    /**
     * Replaced on every onResume and unregistered in onPause, so one receiver is registered per
     * resumed period.
     */
    private MyCoursesNowFragment$MsgReceiver msgReceiver;

    /**
     * Static accessor for the inherited inflater field.
     */
    public static LayoutInflater getInflater(MyCoursesNowFragment fragment) {
        return fragment.inflater;
    }
   
    @Override
    protected final int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected final void initViews(LayoutInflater inflater, View fragmentView, Bundle savedInstanceState) {
        // loadData dereferences episodesApi, so it is assigned before the base setup runs.
        episodesApi = new EpisodesApi(this);
        super.initViews(inflater, fragmentView, savedInstanceState);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        listView.setBackgroundColor(ResourceHelper.getColor(R.color.background_grey));
    }

    @Override
    public String getEmptyText() {
        return "你还没有已约课程";
    }

    @Override
    protected final ItemAdapter createAdapter() {
        // Repeat calls return the existing instance, so all callers share one adapter.
        if (adapter != null) {
            return adapter;
        }
        adapter = new EpisodeAdapter(this);
        return adapter;
    }

    /**
     * * 重置低层刷新标记并重置NEED_REFRESH_COURSE_LIST刷新标记 *
     */
    @Override
    public final void resetRefreshFlag() {
        // After the base reset, the shared flag is cleared only when the runtime class is exactly
        // MyCoursesNowFragment. A subclass instance has a different class name and leaves the flag
        // set.
        super.resetRefreshFlag();
        // 标准课程列表界面需要响应NEED_REFRESH_COURSE_LIST刷新标记
        if(TextUtils.equals(this.getClass().getName(), MyCoursesNowFragment.class.getName()))
        	Preferences.putBoolean("NEED_REFRESH_COURSE_LIST", false);
    }

    @Override
    public void loadData(final String pageNo, final ResultCallback<ApiResult> callback) {
        // Requests page pageNo filtered by "live". EpisodesCallback gets both this fragment and
        // the caller's callback for the response.
        episodesApi.getEpisodes(pageNo, "live", new EpisodesCallback(this, this, callback));
    }

    @Override
    protected final List<?> parseEpisodes(ApiResult rs) {

        // Reads the JSON array under "list" in the result data and converts it to the list type
        // given by EpisodeListTypeToken.
        List<?> sections = SectionFormatter.parse(rs.data.getAsJsonObject()
                .get("list"), new EpisodeListTypeToken(this).getType());
        return sections;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view,
            int position, long id) {
        // The event is tracked before validation, so taps on invalid positions are still counted.
        EventTracker.track("myClass", "clsssCell");
        int size = adapter.getCount();
        // Positions outside 0..count-1 are ignored; with 3 items, position 3 returns early.
        if (position < 0 || position >= size) {
            return;
        }
        Episode episode = (Episode) adapter.getItem(position);
        if(episode == null)
        	return;
        int episodeId = episode.id;
        Bundle bundle = new Bundle();
        // Only the episode id is passed, keyed by Episode's class name.
        bundle.putInt(Episode.class.getName(), episodeId);
        // Request code 107 routes the result back to the 107 case in onActivityResult.
        startFragmentForResult(CourseInfoFragment.class, bundle, 107);
        return;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case order matters. 101 reloads on RESULT_OK and then falls into default, so it also
        // reaches the base handler. 107 reloads only for result codes 1021 or 1022 and skips the
        // base handler.
        switch (requestCode) {
        case 101:
            if (resultCode == Activity.RESULT_OK) {
                    reload();
            }
            // falls through
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        case 107:
            if (resultCode == 1021 || resultCode == 1022) {
                reload();
            }
            break;
        }
    }

    @Override
    protected final String getNoMoreText() {
        return ResourceHelper.getString(R.string.no_more_course);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver is made on each resume, and onPause unregisters this same instance.
        msgReceiver = new MyCoursesNowFragment$MsgReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vallenix.tutor.activity.UPDATE_LISTVIEW");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgReceiver, filter);
        
        // 当换用户时，清空列表
        User user = UserSession.getUser();
        // The list is cleared when either user is null or the ids differ. On the first resume
        // lastUser is null, so the list is cleared and the flag reset even for a logged-in user.
        // With nobody logged in, lastUser stays null and every resume clears again.
        if (lastUser == null || user == null || user.getId() != lastUser.getId()) {
            adapter.clear();
            resetRefreshFlag();
            lastUser = user;
        }
        else if(Preferences.getBoolean("NEED_REFRESH_COURSE_LIST")){
            // 刷新标记
            reload();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Failures while unregistering are only logged, so onPause still completes.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgReceiver);

        } catch (Exception e) {
        	logger.error(e.getMessage());
        }
    }
    @Override
    protected final View createFooterView() {
        // Keeps the base footer and only recolors its load_more text.
        View footView = super.createFooterView();
        TextView moreView = (TextView) footView.findViewById(R.id.load_more);
        moreView.setTextColor(ResourceHelper.getColor(R.color.common_orange));
        return footView;
    }

    @Override
    protected final void showEmpty(View contentView) {
        super.showEmpty(contentView);
        ImageView emptyImage = (ImageView) contentView.findViewById(R.id.empty_image);
        ViewUtils.show(emptyImage, false);
        // Uses the no-course picture for the empty state.
        emptyImage.setImageResource(R.drawable.no_course);
    }

    @Override
    protected final void showLoadFailed(View loadView) {
        super.showLoadFailed(loadView);
        View emptyImage = loadView.findViewById(R.id.empty_image);
        // On load failure the empty-state image is hidden.
        ViewUtils.hide(emptyImage, false);
    }
}
