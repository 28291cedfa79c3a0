/*
 * Loads a group's detail screen through two independent requests that fill one shared
 * GroupDetailData: a member lookup that shows members as soon as they arrive, and a notice-list
 * API call whose success hides the loading state and hands the whole data object to the view. The
 * two callbacks can finish in either order, so showGroupDetail may receive data whose members are
 * still null. loadGroupDetail is a separate call that fetches the group's profile from the Tencent
 * group manager, refreshes the local group cache and marks the current group notification as read,
 * without touching the view.
 */
package com.bramenia.tutor.module.groupchat;

import android.support.annotation.NonNull;
import android.util.Log;

import com.vallenix.tutor.api.base.ApiResponse;
import com.vallenix.tutor.api.base.NetApiException;
import com.vallenix.tutor.api.callback.ListenerCallback;
import com.vallenix.tutor.api.callback.OnErrorListener;
import com.vallenix.tutor.api.callback.OnSuccessListener;
import com.vallenix.tutor.base.mvp.presenter.BaseContract;
import com.vallenix.tutor.base.mvp.presenter.BaseLoadPresenter;
import com.vallenix.tutor.common.helper.GsonHelper;
import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.im.model.GroupInfoCache;
import com.vallenix.tutor.im.model.GroupMemberManager;
import com.vallenix.tutor.im.model.GroupNotificationRecord;
import com.vallenix.tutor.im.model.member.GroupMember;
import com.google.gson.reflect.TypeToken;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.module.groupchat.api.GroupChatApi;
import com.bramenia.tutor.module.groupchat.model.NoticeInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GroupDetailPresenter extends BaseLoadPresenter<GroupDetailPresenter.GroupDetailData, GroupDetailContract.IView> implements GroupDetailContract.IPresenter {

    /**
     * Group shown by this presenter; set once in the constructor and sent with each of the
     * requests below.
     */
    String groupId;

    public GroupDetailPresenter(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected final Class<GroupDetailData> getApiDataClass() {
        return null;
    }

    @Override
    protected final Class<? extends BaseContract.IView> getViewClass() {
        return GroupDetailContract.IView.class;
    }

    @Override
    @NonNull
    protected final GroupDetailContract.IView getView() {
        return (GroupDetailContract.IView) super.getView();
    }

    @Override
    public final void load() {
        // Loading is shown once here and hidden only by the notice success callback, so a member
        // result alone leaves the loading state up.
        getView().showLoading();
        // One data object is shared by both callbacks, and each callback fills only its own field.
        GroupDetailData data = new GroupDetailData();
        fetchMembers(data);
        loadLatestAnnouncement(data);
    }

    private void fetchMembers(final GroupDetailData data) {
        GroupMemberManager.getInstance().loadMembers(this.groupId, true, new TIMValueCallBack<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                // The list is kept in data for a later showGroupDetail call as well as being shown
                // right away.
                data.members = members;
                GroupDetailPresenter.this.getView().showMembers(data.members);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void loadLatestAnnouncement(final GroupDetailData data) {
        new GroupChatApi(getView()).getNoticeList(this.groupId, "0", 1, new ListenerCallback<List<NoticeInfo>>(new OnSuccessListener<List<NoticeInfo>>() {
            @Override
            public void onSuccess(@NonNull List<NoticeInfo> noticeInfoList) {
                GroupDetailPresenter.this.getView().hideLoading();
                // A null or empty list leaves noticeInfo null; otherwise the last element is kept,
                // so three notices give index 2.
                if (!CollectionUtils.isEmpty((Collection) noticeInfoList)) {
                    data.noticeInfo = (NoticeInfo) noticeInfoList.get(noticeInfoList.size() - 1);
                }
                GroupDetailPresenter.this.getView().showGroupDetail(data);
            }
        }, new OnErrorListener() {
            @Override
            public boolean onError(NetApiException e) {
                // A failed notice request reports the whole load as failed, even if members were
                // already shown.
                GroupDetailPresenter.this.getView().showLoadFailed();
                return false;
            }
        }, new ListenerCallback.DataParser<List<NoticeInfo>>() {
            @Override
            public List<NoticeInfo> parse(ApiResponse result) {
                // Gson parses the body through a TypeToken because a raw List class would lose the
                // NoticeInfo element type.
                return (List) GsonHelper.fromJson(result.body, new TypeToken<List<NoticeInfo>>() {
                }.getType());
            }
        }));
    }

    public void loadGroupDetail() {
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(this.groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfo> list) {
                // Only one id was requested, so only the first entry is read.
                TIMGroupDetailInfo detail = list.get(0);
                GroupInfoCache.getInstance().update(detail);
                // Marks the notification text just fetched as read for this group id.
                GroupNotificationRecord.of(GroupDetailPresenter.this.groupId, detail.getGroupNotification()).markRead();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("Chat", "[Notice] Error code: " + code + ". Cause: " + desc);
            }
        });
    }

    /**
     * Non-static inner class, so each instance holds a reference to its presenter; both fields
     * stay null until their own request succeeds.
     */
    public class GroupDetailData extends BaseData {
        public NoticeInfo noticeInfo;
        public List<GroupMember> members;
    }
}
