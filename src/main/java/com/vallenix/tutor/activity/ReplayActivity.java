/*
 * Plays back a recorded class on top of LivePlayActivity. A ReplayController reached through a
 * bound replay service reports its state back through the ReplayCallback and ReplayListener
 * methods. Messages arriving through onReplayMessage set a sync mode: page changes are only
 * remembered and strokes are stored but not drawn. activateService then clears the mode and jumps
 * to the remembered page. Progress is kept in step across the class panel and the progress strip,
 * using the MediaInfo duration and controller times scaled by 1000.
 */
package com.vallenix.tutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;

import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.engine.DownloadReplayInfo;
import com.vallenix.tutor.engine.MediaInfo;
import com.vallenix.tutor.engine.ReplayDownloadStatus;
import com.vallenix.tutor.engine.ReplayService;
import com.vallenix.tutor.engine.Ticket;
import com.vallenix.tutor.engine.data.userdata.CommonEnum$ExerciseStatus;
import com.vallenix.tutor.ui.ProgressStrip;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zensazo.tutor.R;

import java.util.List;

import unnamed.LiveMessage;
import unnamed.InsertPageMessage;
import unnamed.MembershipMessage;
import unnamed.PageToMessage;
import unnamed.RoomInfo;
import unnamed.StrokeMessage;
import unnamed.UpdateSectionResultMessage;
import unnamed.UpdateSectionMessage;
import unnamed.QuestionSection;
import unnamed.SectionItem;
import unnamed.SessionHelper;
import unnamed.ReplayCallback;
import unnamed.ReplayListener;
import unnamed.ReplayController;
import unnamed.EventTracker;
import unnamed.LiveLifeCycleHelper;
import unnamed.DataAccessException;
import unnamed.ErrorReporter;
import unnamed.HostFragment;
import unnamed.HelpLauncher;
import unnamed.DialogHelper;
import unnamed.ViewUtils;
import unnamed.ResourceHelper;
import unnamed.KeynotePage;
import unnamed.CookieHelper;
import unnamed.ReplayServiceConnection;
import unnamed.MaskClickListener;
import unnamed.PlayClickListener;
import unnamed.NetworkErrorCallback;
import unnamed.LoadDialogDelegate;
import unnamed.PlayResetClickListener;

public class ReplayActivity extends LivePlayActivity implements ReplayCallback, ReplayListener
{
    /**
     * The connection used to bind and unbind the replay service. Subclasses may replace it before
     * pauseVideo runs so that their own connection is bound, and onDestroy unbinds whatever this
     * field holds.
     */
    protected ServiceConnection serviceConnection2 = new ReplayServiceConnection(this);

    protected ProgressStrip progressStrip;

    /**
     * Public and not assigned anywhere in this class. Every use here checks it for null except
     * seekToPercent's inner calls and dismissConnectingDialog.
     */
    public ReplayController replayController;

    @ViewInject(R.id.chat_block)
    private View chatBlock;


    private MediaInfo mediaInfo;

    private Dialog networkErrorDialog;
    private Dialog connectingDialog2;
    /**
     * True between onReplayMessage and activateService. While set, page moves are recorded in
     * pendingPage instead of applied, and strokes are stored without drawing.
     */
    private boolean inSyncMode;
    /**
     * The page to show when sync mode ends. It is set by a PAGE_TO message or from the keynote's
     * current page when room info arrives.
     */
    private int pendingPage;
    /**
     * Set by onStop only when it paused a playing replay, so onRestart resumes just that case.
     */
    private boolean resumeOnRestart = false;
    /**
     * Records the style of the connecting dialog. Its default of 0 never equals the theme
     * constant, so the first startNetworkCheck call always creates the dialog.
     */
    private int dialogStyle;

    /**
     * Starts the replay for a result with request code 129, passing the episode under the Episode
     * class name.
     */
    public static void startReplay(HostFragment hostFragment, Episode episode)
    {
        Intent intent = new Intent(hostFragment.getActivity(), ReplayActivity.class);
        intent.putExtra(Episode.class.getName(), episode);
        hostFragment.startActivityForResult(intent, 129);
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_replay;
    }

    @Override
    protected void setupViews()
    {
        // Attaches the lifecycle helper, then wires the play button, the progress strip and the
        // mask. toggleVideo starts the service binding, and sets the class panel to replay mode
        // last.
        LiveLifeCycleHelper.attach(this);
        progressStrip = (ProgressStrip)findViewById(R.id.progress_strip);
        unregisterAudioReceiver();
        if (progressStrip != null)
        {
            progressStrip.setReplayCallback(this);
        }
        findViewById(R.id.mask).setOnClickListener(new MaskClickListener(this));

        // Subclasses can override this step. SampleReplayActivity binds a different service
        // connection here.
        toggleVideo();

        classPanel.replayMode = true;
    }

    /**
     * Shows the connecting dialog, hides the toggle-video button, then builds the ticket and binds
     * the replay service.
     */
    protected void toggleVideo()
    {
        startNetworkCheck();
        ViewUtils.hide(findViewById(R.id.toggle_video), false);
        pauseVideo();
    }

    /**
     * A fully downloaded episode (progress 100) unregisters the connectivity receiver before
     * playback starts. A failed lookup is reported and the binding still goes ahead.
     */
    protected final void pauseVideo()
    {
        try
        {
            DownloadReplayInfo downloadReplayInfo = ReplayDownloadStatus.DOWNLOAD_STATUS.findById(episode.id);
            if (downloadReplayInfo != null && downloadReplayInfo.getProgress() == 100)
            {
                unregisterConnectivityReceiver();
            }
        }
        catch (DataAccessException e)
        {
            ErrorReporter.report(e.getMessage());
        }
        // A new ticket is built on each call from the session cookie, the episode's teacher and
        // id, and the user id when a user is present. The bind is issued only after these fields
        // are filled.
        ticket = new Ticket();
        ticket.cookie = CookieHelper.getCookie("sess");
        ticket.appType = 3;
        ticket.appVersion = "1.0.4";

        ticket.teacherId = episode.teacher.id;
        ticket.id = episode.id;

        User user = SessionHelper.getUser();
        if (user != null)
        {
            ticket.userId = user.getId();
        }

        ReplayService.bindReplayService(getApplicationContext(), serviceConnection2);
    }

    private void unregisterAudioReceiver()
    {
        // Sets the normal play listener. resetReplay later replaces it with the reset listener
        // after the replay ends.
        ViewUtils.setClickListener(findViewById(R.id.play), new PlayClickListener(this));
    }

    @Override
    @OnClick({2131296622, 2131296507, 2131296342, 2131296323, 2131296322})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.message:
                if (chatBlock != null)
                {
                    // Flips the chat block between GONE and VISIBLE and mirrors the result in the
                    // button's selected state.
                    chatBlock.setVisibility(chatBlock.getVisibility() == View.GONE? View.VISIBLE: View.GONE);
                    view.setSelected(chatBlock.getVisibility() == View.VISIBLE);
                }
                break;
            case R.id.help:
                EventTracker.track("playback", "help");
                HelpLauncher.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onLiveMessage(LiveMessage liveMessage)
    {
        // The room state sees every message before type-specific handling, including messages
        // replayed in sync mode.
        roomState.update(liveMessage);
        switch (liveMessage.getType())
        {
            case ROOM_INFO:
                onRoomInfo((RoomInfo)liveMessage);
                if (keynoteManager != null)
                {
                    // Marks room info as received. In sync mode the current page is saved, so
                    // activateService returns to it.
                    keynoteManager.roomInfoReceived = true;
                    if (inSyncMode)
                    {
                        pendingPage = keynoteManager.getCurrentPage();
                    }
                }
                break;
            case PAGE_TO:
                // A page move while syncing only updates pendingPage, so intermediate pages are
                // not rendered.
                dismissSubmittingDialog();
                PageToMessage pageToMessage = (PageToMessage)liveMessage;
                if (inSyncMode)
                {
                    pendingPage = pageToMessage.page;
                }
                else
                {
                    keynoteManager.pageTo(pageToMessage.page, false);
                }
                break;
            case INSERT_PAGE_AFTER:
                if (keynoteManager != null)
                {
                    keynoteManager.insertPage((InsertPageMessage)liveMessage);
                }
                break;
            case STROKE:
                StrokeMessage strokeMessage = (StrokeMessage)liveMessage;
                if (!inSyncMode)
                {
                    // Strokes are drawn only outside sync mode. They are stored by page in every
                    // case, so paging back to that page can show them.
                    strokeView.addStroke(strokeMessage);
                }
                keynoteManager.strokeStore.put(strokeMessage.pageId, strokeMessage);
                break;
            case START_CLASS:
                roomState.startClass();
                break;
            case END_CLASS:
                // reset replay
                resetReplay();
                break;
            case UPDATE_SECTION_RESULT:
            case UPDATE_SECTION:
                dismissSubmittingDialog();
                // Both update types carry section lists. The class panel is marked updated even
                // when the list or keynote manager is missing.
                List<SectionItem> updateSectionItems = null;
                if (liveMessage instanceof UpdateSectionResultMessage)
                {
                    updateSectionItems = ((UpdateSectionResultMessage)liveMessage).sections;
                }
                else if (liveMessage instanceof UpdateSectionMessage)
                {
                    updateSectionItems = ((UpdateSectionMessage)liveMessage).sections;
                }
                if (updateSectionItems != null && keynoteManager != null)
                {
                    keynoteManager.updateSections(updateSectionItems);
                }
                classPanel.setSectionsUpdated(true);
                break;
            case END_EXERCISE:
                keynoteManager.getExerciseManager().endExercise();
                keynoteManager.setExerciseStatus(CommonEnum$ExerciseStatus.AFTER);
                break;
            case MEMBERSHIP:
                roomState.updateMembership((MembershipMessage)liveMessage, false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(int what, int extra)
    {
        switch (what)
        {
            case 600:
                // Error 600 first moves the progress UI to the controller's current time, then
                // pauses and shows a network alert. Every other code goes to the parent handler.
                dismissConnectingDialog();
                replayController.pause();
                ViewUtils.setSelected(findViewById(R.id.play), true);
                networkErrorDialog = DialogHelper.showAlertDialog(this, "", "网络出错啦", new NetworkErrorCallback(this));
                break;
            default:
                super.onError(what, extra);
                break;
        }

    }

    @Override
    protected final void onRoomInfo(RoomInfo roomInfo)
    {
        super.onRoomInfo(roomInfo);
        if (mediaInfo != null)
        {
            // Recomputes the shown progress from the strip's seek fraction. For example, 0.5 of a
            // 1,200,000 duration gives 600,000.
            classPanel.setProgress((long)(progressStrip.getSeekPercent() * mediaInfo.getDuration()), mediaInfo.getDuration());
        }
    }

    @Override
    protected final void startKeynoteManage(boolean preload)
    {
        // Ignores the argument and preloads only outside sync mode.
        super.startKeynoteManage(!inSyncMode);
    }

    @Override
    protected final void loadKeynote()
    {
    }
    @Override
    protected final QuestionSection getExerciseSection(KeynotePage page)
    {
        return null;
    }

    /**
     * Moves both progress views to the controller's current time. The time is multiplied by 1000
     * to match the duration units, and a time of -1 is treated as 0. For example, 75 becomes
     * 75000.
     */
    private void dismissConnectingDialog()
    {
        int endTime = replayController.getCurrentTime();
        seekTo(1000L * (endTime == -1? 0: endTime));
    }


    private void seekTo(long position)
    {
        // Nothing is updated until setMediaInfo has supplied a duration.
        if (mediaInfo != null)
        {
            classPanel.setProgress(position, mediaInfo.getDuration());
            progressStrip.setTime(position, mediaInfo.getDuration());
        }
    }

    @Override
    public void onDestroy()
    {
        // Dismisses the connecting dialog, detaches and releases the controller, then unbinds. An
        // unbind failure is logged so that super.onDestroy still runs.
        requestTicket();
        if (replayController != null)
        {
            replayController.removeListener(this);
            replayController.release();
        }
        try
        {
            ReplayService.unbindReplayService(this, serviceConnection2);
        }
        catch (Exception e)
        {
            TutorLogger.error(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public final void onReplayMessage(LiveMessage liveMessage)
    {
        // Replayed messages go through the live handler with sync mode switched on. The mode stays
        // on until activateService.
        inSyncMode = true;
        onLiveMessage(liveMessage);
    }

    @Override
    public final void activateService()
    {
        // Ends sync mode and applies pendingPage in one jump, passing true for the second pageTo
        // flag.
        inSyncMode = false;
        if (keynoteManager != null)
        {
            stopNetworkCheck();
            keynoteManager.pageTo(pendingPage, true);
        }
    }

    @Override
    public final void setMediaInfo(MediaInfo mi)
    {
        mediaInfo = mi;
    }

    @Override
    public final void deactivateService()
    {
        // Resumes ticking from the controller time scaled by 1000. Reaching or passing the
        // duration triggers the end-of-replay reset.
        if (mediaInfo != null)
        {
            findViewById(R.id.play).setSelected(false);
            long position = replayController.getCurrentTime() * 1000L;
            if (mediaInfo != null)
            {
                classPanel.startTicking(position, mediaInfo.getDuration());
                progressStrip.startTicking(position, mediaInfo.getDuration());
                if (position >= mediaInfo.getDuration())
                {
                    resetReplay();
                }
            }
        }
        // Clears the strip's seeking state whether or not media info is known.
        progressStrip.setSeeking(false);
    }

    /**
     * Dismisses the connecting dialog, if one exists. The field keeps its reference, so
     * startNetworkCheck can show it again later.
     */
    private void requestTicket()
    {
        if (connectingDialog2 != null)
        {
            connectingDialog2.dismiss();
        }
    }


    private void startNetworkCheck()
    {
        // Creates a new dialog when none exists or its recorded style differs, dismissing any old
        // one first. Otherwise it re-shows the existing dialog if it is hidden.
        if (connectingDialog2 == null || dialogStyle != android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        {
            requestTicket();
            connectingDialog2 = DialogHelper.showLoadingDialog(this, ResourceHelper.getString(R.string.connecting), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialogStyle = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }
        else if (!connectingDialog2.isShowing())
        {
            connectingDialog2.show();
        }
    }

    @Override
    public final void seekToPercent(float percent)
    {
        // Shows the connecting dialog, then gives the PDF page view a load-dialog delegate before
        // seeking.
        startNetworkCheck();
        stopNetworkCheck();

        if (replayController != null && mediaInfo != null)
        {
            // Converts the fraction to a position and then to whole seconds for the engine. For
            // example, duration 600000 at 0.25 gives position 150000 and a seek to 150. A paused
            // controller is resumed after the seek.
            long position = (long)(mediaInfo.getDuration() * percent);
            seekTo(position);
            ReplayController controller = replayController;
            int seconds = (int) (position / 1000L);
            if (ReplayService.getEngine(controller.service) != null)
            {
                ReplayService.getLogger(controller.service).log("replay seek", seconds);
                ReplayService.getEngine(controller.service).seek(seconds);
                if (!controller.isPlaying)
                {
                    controller.resume();
                }
            }
            else
            {
                // Without an engine the seek is only logged. The progress views have already moved
                // to the new position.
                ReplayService.getLogger(controller.service).log("replay engine null");
            }
        }
    }


    private void stopNetworkCheck()
    {
        // Does nothing until the parent has created pdfPageView.
        if (pdfPageView != null)
        {
            pdfPageView.setLoadDialogDelegate(new LoadDialogDelegate(this));
        }
    }


    @Override
    public final void updateSeekPreview(float percent)
    {
        // Only updates the class panel while the user drags. No engine seek happens until
        // seekToPercent.
        if (replayController != null && mediaInfo != null)
        {
            long position = (long)(mediaInfo.getDuration() * percent);
            classPanel.setProgress(position, mediaInfo.getDuration());
        }
    }

    private void resetReplay()
    {
        TutorLogger.debug("reset replay");
        if (replayController != null)
        {
            // Pauses, dismisses the connecting dialog and fills both progress views to the full
            // duration. It then swaps in the reset listener, so the next play tap goes through the
            // reset listener instead of the normal play listener.
            replayController.pause();
            requestTicket();
            if (mediaInfo != null)
            {
                classPanel.setProgress(mediaInfo.getDuration(), mediaInfo.getDuration());
                progressStrip.startTicking(mediaInfo.getDuration(), mediaInfo.getDuration());
            }
            findViewById(R.id.play).setSelected(true);

            ViewUtils.setClickListener(findViewById(R.id.play), new PlayResetClickListener(this));
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Only a replay that was playing is marked for resuming. The network alert is dropped, so
        // it does not outlive the stopped screen.
        if (replayController != null && replayController.isPlaying)
        {
            replayController.pause();
            resumeOnRestart = true;
        }
        if (networkErrorDialog != null)
        {
            networkErrorDialog.dismiss();
            networkErrorDialog = null;
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Resumes only when onStop paused playback, then clears the flag so a later restart does
        // not resume again.
        if (replayController != null && resumeOnRestart)
        {
            replayController.resume();
            resumeOnRestart = false;
        }
    }
}
