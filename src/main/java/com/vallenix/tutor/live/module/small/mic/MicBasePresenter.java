/*
 * Keeps the small-class mic list and this student's hands-up, ban and on-mic flags in step with
 * user-data messages from the room, and draws them in a status bar. onUserData sorts each message
 * by its type code. Mic lists go to onRoomMicState, which compares the new list with the last one,
 * makes per-user calls on the LayoutMetrics from getMicCtrl for each user and the teacher, then
 * hands the list to the view. MicViewImpl shows up to three mic slots with name and avatar and,
 * while anyone is on mic, refreshes each shown user's VolumeBar from getCountFor on a timer. init
 * must run before any data arrives; subclasses supply the view, the LayoutMetrics and the hook
 * methods.
 */
package com.vallenix.tutor.live.module.small.mic;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.tutor.engine.agent.layout.LayoutMetrics;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.RoomMicState;
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.small.userdata.StudentState;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.AutoCountTimer;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.ViewAnimHelper;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.ui.VolumeBar;
import com.vallenix.tutor.live.util.StudentNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小班直播上麦presenter.
 */
public abstract class MicBasePresenter extends RoomP<MicContract.MicView> implements UserDataHandlers.UserDataHandler, MicPresenterContract
{
    /**
     * Delay handed to the volume timer between volume bar refreshes.
     */
    private static final int VOLUME_INTERVAL = 50;

    /**
     * 显示的麦位数量
     */
    private static final int MIC_LIST_NUM = 3;

    /**
     * User id of the teacher. The base class never sets it, so a subclass must fill it before mic
     * lists arrive, because onRoomMicState passes it to getMicCtrl every time.
     */
    protected int teacherId;
    /**
     * Last mic list received, replaced whole on each onRoomMicState. init sets it to an empty
     * list, and it must not be null before the first list, since onRoomMicState iterates it.
     */
    protected List<UserEntry> onMicUserList;
    /**
     * Local copy of this student's state. onStudentState swaps in the incoming object, while ban
     * and unban messages only flip its ban flag.
     */
    protected StudentState studentState = new StudentState();
    protected IDebugLog log = FrogLog.createLog("smallMic");

    /**
     * Must run before any user data. It creates the empty mic list that onRoomMicState walks, then
     * attaches the view from getMicView and sets it up on the given root.
     */
    public void init(View visibleView)
    {
        onMicUserList = new ArrayList<>();
        attach(getMicView());
        getV().setup(visibleView);
    }

    @Override
    protected Class<MicContract.MicView> getViewClass() {
        return MicContract.MicView.class;
    }

    @Override
    public void detach()
    {
        log.warn("detach");
        // The view is destroyed, releasing its volume timer, before the base class detaches it.
        getV().destroy();
        super.detach();
    }

    @Override
    public void onUserData(IUserData userData)
    {
        // Null messages are ignored. This also covers a StudentEnterResult without a student
        // state, which is re-dispatched below.
        if (userData == null)
        {
            return;
        }
        switch (userData.getType())
        {
            // A room snapshot carries the mic state inside it. It is passed back through
            // onUserData so it is handled like a direct mic-state message, and it is skipped when
            // absent.
            case 1002:
                RoomMicState roomMic = ((RoomInfo) userData).getMicState();
                if (roomMic != null)
                {
                    onUserData(roomMic);
                }
                break;
            case 1040:
                onRoomMicState((RoomMicState) userData);
                break;
            case 1005:
                // The student state inside the enter result is re-dispatched; if it is null, the
                // recursive call returns at the null check.
                StudentState state = ((StudentEnterResult) userData).getStudentState();
                onUserData(state);
                break;
            case 1031:
                // Ban and unban only matter when they name this user. They change the local flag
                // without calling the view.
                if (((Ban) userData).getUserId() == LiveAndroid.getSupports().getUserId())
                {
                    studentState.setBan(true);
                }
                break;
            case 1033:
                if (((Unban) userData).getUserId() == LiveAndroid.getSupports().getUserId())
                {
                    studentState.setBan(false);
                }
                break;
            case 1007:
                // Full student state: the view is told what changed against the old state, then
                // the old state is replaced.
                if (studentState == null)
                {
                    studentState = (StudentState) userData;
                }
                onStudentState((StudentState) userData);
                break;
            default:
                break;
        }
    }

    /**
     * 收到上麦列表
     *
     * @param roomMicState 当前的上麦列表
     */
    protected void onRoomMicState(RoomMicState roomMicState)
    {
        // The server's list is kept as the new onMicUserList, so it must not be null. contains
        // relies on UserEntry equality.
        List<UserEntry> list = roomMicState.getOnMicUserList();
        // First pass: anyone in the old list but not in the new one has left the mic. If that is
        // this user, the cancelMyMic hook runs; otherwise getHeightFor is called on the mic
        // controller with their id.
        for (UserEntry userEntry : onMicUserList)
        {
            if (!list.contains(userEntry))
            {
                if (isMyself(userEntry.getUserId()))
                {
                    cancelMyMic();
                }
                else
                {
                    getMicCtrl().getHeightFor(userEntry.getUserId());
                }
            }
        }

        // Second pass places each user of the new list. checkRecordToMic runs only when this user
        // newly appears, not on every repeat of the same list.
        boolean isOnMic = false;
        for (int i = 0; i < list.size(); i++)
        {
            UserEntry entry = list.get(i);
            if (isMyself(entry.getUserId()))
            {
                if (onMicUserList == null || !onMicUserList.contains(entry))
                {
                    checkRecordToMic();
                }
                isOnMic = true;
            }
            else
            {
                getMicCtrl().getWidthFor(entry.getUserId());
            }
            // 跳过下标为 2 的位置
            int index = i >= 2 ? i + 1 : i;
            // Slot 2 is kept for the teacher. List positions 0, 1, 2 map to slots 0, 1, 3, so a
            // three-user list fills slots 0, 1 and 3.
            getMicCtrl().computeSize(entry.getUserId(), index);
        }
        getMicCtrl().getWidthFor(teacherId);
        // The teacher goes to slot 2 when the list has one user or none, and to slot 4 when it has
        // two or more. For example, one student sits at slot 0 with the teacher at 2; three
        // students sit at 0, 1, 3 with the teacher at 4.
        if (list.size() == 1)
        {
            getMicCtrl().computeSize(teacherId, 2);
        }
        else if (list.size() > 0)
        {
            getMicCtrl().computeSize(teacherId, 4);
        }
        else
        {
            getMicCtrl().computeSize(teacherId, 2);
        }

        // The old list is replaced only after both passes, since the first pass and the
        // newly-on-mic check read it.
        onMicUserList = list;
        getV().setOnMicUsers(onMicUserList);

        // 服务器说我和我说我不一致，那么以服务器为准。
        if (studentState != null && studentState.isOnMic() != isOnMic)
        {
            studentState.setOnMic(isOnMic);
            // Only on-mic is corrected here; the hands-up flag is passed on as stored.
            getV().setHandsUpAndOnMic(studentState.isHandsUp(), isOnMic);
        }
    }

    private boolean isMyself(int userId)
    {
        // Compares against the logged-in user's id from LiveAndroid supports.
        return userId == LiveAndroid.getSupports().getUserId();
    }

    private void onStudentState(StudentState userData)
    {
        // Compares the incoming state with the stored one, so the view is only called for the ban
        // flag, or the hands-up/on-mic pair, that actually changed. The incoming object is then
        // kept.
        if (studentState.isBan() != userData.isBan())
        {
            getV().setBanned(userData.isBan());
        }

        if (studentState.isHandsUp() != userData.isHandsUp() || studentState.isOnMic() != userData.isOnMic())
        {
            getV().setHandsUpAndOnMic(userData.isHandsUp(), userData.isOnMic());
        }

        this.studentState = userData;
    }

    /**
     * Creates the view that init attaches; init calls it once.
     */
    public abstract MicViewImpl getMicView();

    /**
     * Receives the per-user calls made in onRoomMicState and supplies the values shown on the
     * volume bars.
     */
    protected abstract LayoutMetrics getMicCtrl();

    /**
     * Hook run when this user newly appears in a mic list; empty here.
     */
    public void checkRecordToMic()
    {
    }

    public void onHandsUpCmd()
    {
    }

    /**
     * Hook run when this user drops out of the mic list; empty here.
     */
    protected void cancelMyMic()
    {
    }

    public void onRoomEntered()
    {
    }

    /**
     * Draws the mic slots in the status bar container and refreshes their volume bars while anyone
     * is on mic.
     */
    public class MicViewImpl implements MicContract.MicView
    {
        /**
         * A no-argument Handler posts to the Looper of the thread that creates the view, so the
         * volume runnable runs there.
         */
        private Handler handler = new Handler();
        private Runnable volumeRunnable = new Runnable()
        {
            public void run()
            {
                // setOnMicUsers fills slots from the front, so the first slot that is not visible
                // ends the pass. Each visible slot's tag holds the user id set there.
                for (int i : micStatusIds)
                {
                    View micStatusItem = micStatusContainer.findViewById(i);
                    if (micStatusItem.getVisibility() != View.VISIBLE)
                    {
                        return;
                    }
                    int userId = (int) micStatusItem.getTag();
                    VolumeBar volumeBar = (VolumeBar) micStatusItem.findViewById(LiveResources.IdRes.live_volume_bar);
                    if (volumeBar != null)
                    {
                        volumeBar.setVolume(getVolume(userId));
                    }
                }
            }
        };
        private FrameLayout statusBarContainer;
        private View micStatusContainer;
        private AutoCountTimer volumeTimer;
        /**
         * Three slot ids, matching MIC_LIST_NUM; setOnMicUsers indexes this array up to that
         * count.
         */
        private int[] micStatusIds = new int[] {
                LiveResources.IdRes.mic_status_1,
                LiveResources.IdRes.mic_status_2,
                LiveResources.IdRes.mic_status_3
        };

        @Override
        public void setup(View view)
        {
            statusBarContainer = (FrameLayout) view.findViewById(LiveResources.IdRes.status_bar_container);
        }

        /**
         * Finds the mic container lazily, once, the first time a mic list is shown.
         */
        private void initMicStatusContainer()
        {
            if (micStatusContainer == null)
            {
                micStatusContainer = statusBarContainer.findViewById(LiveResources.IdRes.live_mic_status_container);
            }
        }

        protected int getVolume(int userId)
        {
            // Value for one user's volume bar, read from getCountFor on the mic controller.
            return getMicCtrl().getCountFor(userId);
        }

        @Override
        public void setOnMicUsers(List<UserEntry> onMicUserList)
        {
            initMicStatusContainer();
            // A non-empty list starts the volume timer, which is created once and reused, and
            // shows the mic container. An empty list stops the timer and hides the container with
            // ViewAnimHelper.goneViewDown.
            if (!onMicUserList.isEmpty())
            {
                if (volumeTimer == null)
                {
                    volumeTimer = AutoCountTimer.create(handler, volumeRunnable).setDelay(VOLUME_INTERVAL);
                }
                volumeTimer.start();
                showMicStatusContainer();
            }
            else
            {
                if (volumeTimer != null)
                {
                    volumeTimer.stop();
                }
                ViewAnimHelper.goneViewDown(micStatusContainer);
            }

            // Only the first MIC_LIST_NUM users get a slot; extra users are not drawn. Unused
            // slots become INVISIBLE, so the layout keeps their space.
            for (int i = 0; i < MIC_LIST_NUM; i++)
            {
                int id = micStatusIds[i];
                View micStatus = micStatusContainer.findViewById(id);
                ViewBinder binder = ViewBinder.of(micStatus);
                if (i < onMicUserList.size())
                {
                    UserEntry userEntry = onMicUserList.get(i);
                    micStatus.setTag(userEntry.getUserId());
                    String nickname = userEntry.getNickname();
                    // A user without a nickname is shown by formatted student number instead.
                    if (TextUtils.isEmpty(nickname))
                    {
                        nickname = StudentNumberUtil.formatStudentNumber(userEntry.getUserId());
                    }
                    binder.setVisibility(id, View.VISIBLE)
                            .setText(LiveResources.IdRes.live_name, nickname);
                    ImageView avatar = (ImageView) micStatus.findViewById(LiveResources.IdRes.live_avatar);
                    loadAvatar(userEntry.getAvatarId(), avatar);
                }
                else
                {
                    binder.setVisibility(id, View.INVISIBLE);
                }
            }
        }

        /**
         * Overridable, so a subclass can load avatars from elsewhere.
         */
        protected void loadAvatar(String avatar, ImageView imageView)
        {
            AvatarHelper.showAvatar(avatar, imageView);
        }

        @Override
        public void release()
        {
        }

        @Override
        public void setBanned(boolean banned)
        {
        }

        @Override
        public void destroy()
        {
            // Releases the volume timer, if a mic list ever created it.
            if (volumeTimer != null)
            {
                volumeTimer.release();
            }
        }

        protected void showMicStatusContainer()
        {
            // Hides every other child of the status bar container so only the mic status shows.
            // The quiz view's showLoading hides the siblings of a container with the same id in
            // the same way, so the one shown last is the one left visible.
            for (int i = 0; i < statusBarContainer.getChildCount(); i++)
            {
                View child = statusBarContainer.getChildAt(i);
                if (child != micStatusContainer)
                {
                    child.setVisibility(View.GONE);
                }
            }
            micStatusContainer.bringToFront();
            ViewAnimHelper.showViewUp(micStatusContainer);
        }

        @Override
        public void setHandsUpAndOnMic(boolean isHandsUp, boolean isOnMic)
        {
        }
    }
}
