/*
 * Loads a group's details for a GroupDetailContract view by firing two independent requests that
 * write into one shared GroupDetailData: the member list from GroupManager and a notice from the
 * chat API. Each success callback fills its own field and then passes the same object to
 * loadDataSuccess, so the view receives it once per completed request. A failure in either request
 * goes to onError.
 */
package com.vallenix.tutor.module.chat;

import android.support.annotation.NonNull;

import com.vallenix.tutor.api.callback.CompleteListener;
import com.vallenix.tutor.api.callback.ErrorListener;
import com.vallenix.tutor.api.callback.RequestCallback;
import com.vallenix.tutor.api.callback.SuccessListener;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.mvp.MvpView;
import com.vallenix.tutor.common.mvp.base.BaseContract;
import com.vallenix.tutor.common.mvp.base.BasePresenter;
import com.vallenix.tutor.data.chat.NoticeInfo;
import com.vallenix.tutor.im.model.GroupManager;
import com.vallenix.tutor.im.model.group.GroupMember;

import java.util.List;

/**
 * 群组详情的presenter
 */
public final class GroupDetailPresenter extends BasePresenter implements GroupDetailContract.Presenter
{
    String groupId;

    @Override
    @NonNull
    protected final MvpView getView()
    {
        // Casts the base presenter's view to the contract type that getViewClass declares.
        return (GroupDetailContract.View) view;
    }

    public GroupDetailPresenter(String groupId)
    {
        this.groupId = groupId;
    }

    @Override
    protected final Class<? extends BaseContract.BaseView> getViewClass()
    {
        return GroupDetailContract.View.class;
    }

    @Override
    protected final Class<GroupDetailData> getDataClass()
    {
        return null;
    }

    @Override
    public final void loadData()
    {
        ((GroupDetailContract.View) view).showLoading();

        // Shared by both callbacks, so whichever delivery comes second carries the field set by
        // the first.
        final GroupDetailData data = new GroupDetailData();
        // 加载群成员
        GroupManager.getInstance().getGroupMembers(groupId, true, new ImCallback<List<GroupMember>>()
        {
            @Override
            public void onSuccess(List<GroupMember> members)
            {
                data.members = members;
                loadDataSuccess(data);
            }

            @Override
            public void onFail(Throwable ex)
            {
                onError(ex);
            }
        });


        // 拉去群公告
        getApiFactory().getChatApi().getNotices(groupId, "0", 1,
                new RequestCallback<List<NoticeInfo>>(new SuccessListener<List<NoticeInfo>>()
                {
                    @Override
                    public void call(List<NoticeInfo> noticeInfoList)
                    {
                        // A null or empty list leaves noticeInfo null; otherwise only the first
                        // entry is kept.
                        if (noticeInfoList != null && !noticeInfoList.isEmpty())
                        {
                            data.noticeInfo = noticeInfoList.get(0);
                        }

                        loadDataSuccess(data);
                    }
                }, new ErrorListener()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onError(throwable);
                    }
                }, new CompleteListener()
                {
                    @Override
                    public void call()
                    {
                    }
                }));

    }

    /**
     * Non-static inner class holding the combined result; either field may still be null when it
     * reaches loadDataSuccess.
     */
    public class GroupDetailData extends BaseData
    {
        public List<GroupMember> members;
        public NoticeInfo noticeInfo;
    }

}
