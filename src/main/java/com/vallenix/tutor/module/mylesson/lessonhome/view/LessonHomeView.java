/*
 * Drives the header and list of a lesson home page for one LessonDetail, acting as the view side
 * of a presenter contract. The constructor creates a LessonHomePresenterImpl and attaches itself,
 * and the presenter then calls back through showLesson, updateRenewTip, the open and show methods
 * and the loading hooks. The first showLesson builds the list adapter. Later calls push the new
 * detail into the adapter and re-run bind, which fills the header in a fixed order: title and
 * avatars, renew tip, accessory shortcuts, outline label tabs, the download button and the
 * upcoming live-room or exam cells. State that survives rebinds is the cached renew tip, the
 * selected outline tab, a lazily created Handler for delayed refreshes and the current loading
 * dialog. Subclasses supply the page view through createView.
 */
package com.vallenix.tutor.module.mylesson.lessonhome.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources.ColorIds;
import com.zensazo.tutor.TutorResources.DrawableIds;
import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.StringIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.season.QQGroup;
import com.vallenix.tutor.common.fragment.BaseFragment;
import com.vallenix.tutor.common.helper.DialogDismissListener;
import com.vallenix.tutor.common.helper.DialogHelper;
import com.vallenix.tutor.common.helper.DialogNegativeListener;
import com.vallenix.tutor.common.helper.DialogPositiveListener;
import com.vallenix.tutor.common.helper.ImageLoadHelper;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.ViewBinder;
import com.vallenix.tutor.common.url.UrlHelper;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.common.util.ToastUtils;
import com.vallenix.tutor.common.widget.ListView;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.course.lesson.LessonRenewTip;
import com.vallenix.tutor.data.course.lesson.LessonRenewType;
import com.vallenix.tutor.data.episode.AgendaListItem;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.LessonDetail;
import com.vallenix.tutor.data.episode.LessonGroup;
import com.vallenix.tutor.data.episode.StudentLessonHomeworkSummary;
import com.vallenix.tutor.data.episode.Team;
import com.vallenix.tutor.data.product.AgendaType;
import com.vallenix.tutor.data.teacher.TeacherDetail;
import com.vallenix.tutor.helper.BundleArgs;
import com.vallenix.tutor.helper.episode.LiveHelper;
import com.vallenix.tutor.module.chat.ChatFragment;
import com.vallenix.tutor.module.episode.EpisodeCommentFragment;
import com.vallenix.tutor.module.episode.detail.LessonEpisodeFragment;
import com.vallenix.tutor.module.mylesson.lessonhome.CourseDataFragment;
import com.vallenix.tutor.module.mylesson.lessonhome.HomeworkFragment;
import com.vallenix.tutor.module.mylesson.lessonhome.LessonHomeContract.LessonHomePresenter;
import com.vallenix.tutor.module.mylesson.lessonhome.LessonHomeContract.LessonHomeViewCallback;
import com.vallenix.tutor.module.mylesson.lessonhome.LessonHomePresenterImpl;
import com.vallenix.tutor.module.mylesson.lessonhome.LessonHomeworkHelper;
import com.vallenix.tutor.module.mylesson.lessonhome.LessonTeamFragment;
import com.vallenix.tutor.module.mylesson.lessonhome.adapter.LessonHomeAdapter;
import com.vallenix.tutor.module.mylesson.lessonhome.adapter.LessonOutline;
import com.vallenix.tutor.module.mylesson.lessoninfo.ClassInfoFragment;
import com.vallenix.tutor.module.mylesson.lessoninfo.ScheduleFragment;
import com.vallenix.tutor.module.mylesson.material.LessonMaterialFragment;
import com.vallenix.tutor.module.mylesson.renew.RenewFragment;
import com.vallenix.tutor.module.webinterface.web.ReportHelper;
import com.vallenix.tutor.module.webinterface.web.WebPageFragment;
import com.vallenix.tutor.support.PopupHelper;
import com.vallenix.tutor.support.TutorLogger;
import com.vallenix.tutor.support.text.SpannableBuilder;
import com.vallenix.tutor.tracking.EventTracker;
import com.vallenix.tutor.tracking.EventTrackerFactory;
import com.vallenix.tutor.ui.FitHeightSingleLineTextView;
import com.tencent.TIMConversationType;
import com.tencent.bugly.crashreport.CrashReport;
import com.bramenia.android.common.util.AppContext;
import com.bramenia.android.common.util.DisplayUtils;
import com.bramenia.android.common.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LessonHomeView implements AdapterView.OnItemClickListener, LessonHomeViewCallback {

    /**
     * Tracks every event on this page under the page name "lessonHomePage". openRenewPage and
     * selectOutlineLabel attach a param before tracking.
     */
    EventTracker eventTracker = EventTrackerFactory.create("lessonHomePage");

    /**
     * Found in the list view's parent by the constructor, and passed to subclasses through
     * createView.
     */
    public View navBar;
    public PopupHelper popupHelper;
    /**
     * Holds at most one loading dialog. showLoading hides the previous one before storing a new
     * one, and hideLoading clears the reference only after dismissing a dialog that is showing.
     */
    private Dialog loadingDialog;
    /**
     * Created lazily in bindEnterRoom, so it is bound to the looper of the thread that first
     * schedules a refresh. cancelDelayedRefresh clears everything posted to it.
     */
    private Handler handler;
    BaseFragment fragment;
    LayoutInflater inflater;
    /**
     * Kept across bindOutline calls. Its tag holds the label text, which lets the same outline tab
     * be checked again after the tab views are rebuilt.
     */
    CheckedTextView selectedLabelView;
    /**
     * The last tip given to updateRenewTip. bind reuses it, so a header rebind shows the same
     * renew banner, or hides the banner while this is null.
     */
    private LessonRenewTip renewTip;

    /**
     * Built on first use by getClickListeners and keyed by accessory kind, so each kind reuses one
     * listener across rebinds.
     */
    private Map<Accessory, View.OnClickListener> clickListeners;
    /**
     * A single instance that bindEnterRoom posts after the presenter's refresh delay.
     * cancelDelayedRefresh removes it together with every other callback.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);
    /**
     * Passed to PopupHelper in the constructor body. Field initialisers run before that body, so
     * the listener already exists when the helper is built.
     */
    private PopupHelper.Listener popupListener = new PopupCallback(this);

    public LessonHomePresenter presenter;
    LessonHomeAdapter adapter;
    ListView listView;
    /**
     * bind, bindRenewTip and selectOutlineLabel all check this for null and do nothing until it is
     * set.
     */
    View headerView;

    /**
     * 打开续费页面
     */
    static void openRenewPage(LessonHomeView view, LessonRenewTip renewTip, LessonDetail lessonDetail) {
        // The click is tracked before the renew type is checked, so an event is recorded even when
        // no page opens.
        view.eventTracker.param("lessonId", lessonDetail.getId()).track("rePurchaseNotice");
        Bundle bundle;
        // A LESSON tip opens the renew page with only the lesson id. A TEAM tip also needs the
        // team id, so a TEAM tip on a lesson without a team falls through to the early return, as
        // does any other type.
        if (renewTip.getRenewType() == LessonRenewType.LESSON) {
            bundle = RenewFragment.newArgs(lessonDetail.getId(), renewTip.getRenewType());
        } else if (renewTip.getRenewType() == LessonRenewType.TEAM && lessonDetail.getTeam() != null) {
            bundle = RenewFragment.newTeamArgs(lessonDetail.getId(), renewTip.getRenewType(),
                    lessonDetail.getTeam().getId());
        } else {
            return;
        }
        view.fragment.startFragmentForResult(RenewFragment.class, bundle, 0);
    }

    /**
     * The list view must already sit in its parent layout, because both the nav bar and the popup
     * host come from listView.getParent(). The presenter is created and attached last, after the
     * fragment, inflater, list view and popup helper are in place.
     */
    public LessonHomeView(LessonDetail lessonDetail, BaseFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.listView = listView;
        ViewGroup main = (ViewGroup) listView.getParent();
        navBar = main.findViewById(ViewIds.tutor_nav_bar);
        popupHelper = new PopupHelper(main, popupListener, 1, true);

        presenter = new LessonHomePresenterImpl(lessonDetail);
        presenter.attach(this);
    }

    protected abstract View createView(LayoutInflater inflater, View navBar, ViewGroup main);

    @Override
    public final void showLesson(LessonDetail lessonDetail) {
        // The first call only creates the adapter and wires item clicks, and does not bind the
        // header. Later calls reuse the adapter, swap in the new detail, update the outline if the
        // adapter has one, rebind the header and then notify the list so that rows redraw.
        if (adapter == null) {
            adapter = new LessonHomeAdapterImpl(this, lessonDetail, fragment, LayoutInflater.from(fragment.getActivity()));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            adapter.lessonDetail = lessonDetail;
            if (adapter.outline != null) {
                // The outline is updated before bind because bindOutline reads adapter.outline's
                // label map to rebuild the tab row.
                adapter.outline.updateOutline(lessonDetail.getOutline());
            }
            bind(headerView, lessonDetail, presenter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开课程测评页面
     */
    @Override
    public final void openLessonReport(String lessonEvaluationH5, int lessonId) {
        // The click is tracked first, then ReportHelper opens the report from the H5 address and
        // the lesson id.
        eventTracker.track("lessonReport");
        ReportHelper.openReport(fragment, lessonEvaluationH5, lessonId);
    }

    @Override
    public final void openSchedule(int courseId, int lessonId, boolean isShowMentorInfo) {
        // Uses request code 0, as every page opened here does except the episode detail page (107)
        // and the comment page (134).
        fragment.startFragmentForResult(ScheduleFragment.class, ScheduleFragment.newArgs(lessonId, courseId, isShowMentorInfo), 0);
    }

    @Override
    public final void openClassInfo(int courseId, int lessonId) {
        fragment.startFragmentForResult(ClassInfoFragment.class, ClassInfoFragment.newArgs(courseId, lessonId), 0);
    }

    /**
     * 绑定基本数据 或其他Cell
     */
    protected void bind(View headerView, @NonNull final LessonDetail lessonDetail, @NonNull final LessonHomePresenter presenter) {
        // With no header view there is nothing to bind, so the renew, accessory, outline and
        // live-room sections are all skipped.
        if (headerView == null) {
            return;
        }
        // The teacher container gets a TeacherClickListener with the presenter. The same container
        // is made the popup anchor further down.
        ViewBinder.bind(headerView)
                .setText(ViewIds.tutor_title, lessonDetail.getName())
                .setText(ViewIds.tutor_subtitle, lessonDetail.getSubName())
                .setOnClickListener(ViewIds.tutor_teacher_container, new TeacherClickListener(this, presenter));
        LinearLayout llMentorContainer = (LinearLayout) headerView.findViewById(ViewIds.tutor_teachers);
        // With no teachers the avatar row is hidden. Otherwise the row is cleared first, so that
        // rebinding never stacks duplicate avatars.
        if (CollectionUtils.isEmpty(lessonDetail.getTeachers())) {
            llMentorContainer.setVisibility(View.GONE);
        } else {
            llMentorContainer.removeAllViews();
            List<TeacherDetail> mentors = lessonDetail.getTeachers();
            int avatarSize = DisplayUtils.dp2px(40.0F);
            int margin = DisplayUtils.dp2px(15.0F);
            // Shows at most three avatars. With five teachers, only indices 0 to 2 are added, each
            // at position i so the list order is kept.
            for (int i = 0; i < Math.min(mentors.size(), 3); i++) {
                TeacherDetail item = mentors.get(i);
                ImageView imageView = new ImageView(fragment.getContext(), null);
                // The avatar URL is resized to the pixel size from dp2px(40) before loading, and
                // the round default avatar drawable is passed along with it.
                ImageLoadHelper.imageLoad(UrlHelper.resize(item.getAvatar(), avatarSize), imageView,
                        DrawableIds.tutor_my_avatar_default_round);
                // Each avatar is a square of the computed size with a right margin from dp2px(15)
                // that separates it from the next one.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                layoutParams.setMargins(0, 0, margin, 0);
                llMentorContainer.addView(imageView, i, layoutParams);
            }
        }
        // Popups anchor to the teacher container of the current header, so every rebind re-anchors
        // them to the new view.
        popupHelper.setAnchorView(headerView.findViewById(ViewIds.tutor_teacher_container));
        View lessonInfo = headerView.findViewById(ViewIds.tutor_lesson_info);
        // The top padding is 80 dp less the status bar height when the status bar is not
        // transparent; when it is transparent the full 80 dp is used. For example, if dp2px(80) is
        // 240 and the status bar is 72 px, the padding becomes 168.
        int topPadding = DisplayUtils.dp2px(80.0F);
        int top = !StatusBarUtils.isTransparent() ? DisplayUtils.getStatusBarHeight() : 0;
        lessonInfo.setPadding(lessonInfo.getPaddingLeft(), topPadding - top, lessonInfo.getPaddingRight(), lessonInfo.getPaddingBottom());
        // Uses the cached field rather than a parameter, so a rebind keeps whatever updateRenewTip
        // last set.
        bindRenewTip(renewTip, lessonDetail);
        bindAccessories(headerView, lessonDetail);
        // bindOutline returns at once while the adapter is null, so the tab row is filled only
        // once showLesson has created it.
        bindOutline(headerView, presenter);
        setupDownloadButton(headerView);
        // Called last in the sequence. Besides rebuilding the live-room cells, it may post the
        // delayed refresh.
        bindEnterRoom(headerView, presenter, lessonDetail);
    }

    /**
     * Uses one of three layouts. No accessories hides the whole strip. Exactly one uses the
     * dedicated single cell with its icon, name and click. Two or more use the common row of
     * per-kind cells.
     */
    private void bindAccessories(View headerView, @NonNull final LessonDetail lessonDetail) {
        ViewBinder binder = ViewBinder.bind(headerView);
        List<Accessory> accessories = getAccessories(lessonDetail);
        if (CollectionUtils.isEmpty(accessories)) {
            binder.setVisibility(ViewIds.tutor_lesson_accessories, View.GONE);
        } else if (accessories.size() == 1) {
            Accessory single = accessories.get(0);
            binder.setVisibility(ViewIds.tutor_lesson_accessories, View.VISIBLE)
                    .setVisibility(ViewIds.tutor_lesson_single_accessory, View.VISIBLE)
                    .setVisibility(ViewIds.tutor_lesson_common_accessories, View.GONE)
                    .setImageResource(ViewIds.tutor_single_icon, single.getIconResId())
                    .setText(ViewIds.tutor_single_name, single.getName())
                    .setOnClickListener(ViewIds.tutor_lesson_single_accessory, getClickListeners().get(single));
        } else {
            binder.setVisibility(ViewIds.tutor_lesson_accessories, View.VISIBLE)
                    .setVisibility(ViewIds.tutor_lesson_single_accessory, View.GONE)
                    .setVisibility(ViewIds.tutor_lesson_common_accessories, View.VISIBLE);
            // Every per-kind cell is hidden first, so kinds dropped since the last bind do not
            // stay visible. Only the kinds in the current list are shown again below.
            for (Accessory accessory : Accessory.values()) {
                binder.setVisibility(accessory.getLayoutId(), View.GONE);
            }
            for (Accessory item : accessories) {
                switch (item) {
                    // Both group kinds share the tutor_group cell, so the cell's text shows which
                    // one it is.
                    case QQ_GROUP:
                    case LESSON_GROUP:
                        binder.setText(ViewIds.tutor_group_text, item.getName());
                        break;
                    case RANKING:
                        // The ranking red point shows only while the detail reports the rank list
                        // as unseen.
                        binder.setVisibility(ViewIds.tutor_rank_list_red_point, lessonDetail.isRankListUnseen() ? View.VISIBLE : View.GONE);
                        break;
                    case HOMEWORK:
                        StudentLessonHomeworkSummary summary = lessonDetail.getStudentLessonHomeworkSummary();
                        // The homework red point shows only when a summary exists with a count
                        // above zero. A null summary or a count of 0 hides it.
                        boolean hashUnCompletedCount = summary != null && summary.getSummaryCount() > 0;
                        binder.setVisibility(ViewIds.tutor_homework_red_point, hashUnCompletedCount ? View.VISIBLE : View.GONE);
                        break;
                }
                // Runs after the switch, so each listed kind becomes visible and gets its listener
                // whether or not it had a special case above.
                binder.setVisibility(item.getLayoutId(), View.VISIBLE).setOnClickListener(item.getLayoutId(), getClickListeners().get(item));
            }
        }
    }

    /**
     * Each kind pairs the id of its cell in the common row, a string resource id used as its icon,
     * and the label used by the single cell or the group cell.
     */
    protected enum Accessory {

        MATERIAL(ViewIds.tutor_lesson_material,
                StringIds.tutor_icon_course_information, "课程资料"),
        HOMEWORK(ViewIds.tutor_lesson_homework,
                StringIds.tutor_icon_task, "作业"),
        RANKING(ViewIds.tutor_ranking_list,
                StringIds.tutor_icon_ranking, "排行榜"),
        LESSON_GROUP(ViewIds.tutor_group,
                StringIds.tutor_icon_class_group, "班群"),
        QQ_GROUP(ViewIds.tutor_group,
                StringIds.tutor_icon_class_group, "QQ群");

        @StringRes
        private int iconResId;
        @IdRes
        private int layoutId;
        private String name;

        Accessory(@IdRes int layoutId, @StringRes int iconResId, String name) {
            this.layoutId = layoutId;
            this.iconResId = iconResId;
            this.name = name;
        }

        @IdRes
        public final int getLayoutId() {
            return layoutId;
        }

        @StringRes
        public final int getIconResId() {
            return iconResId;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Built once on first use. The map holds one listener each for MATERIAL, HOMEWORK and RANKING,
     * and each listener is created with this view.
     */
    final Map<Accessory, View.OnClickListener> getClickListeners() {
        if (clickListeners == null) {
            clickListeners = new HashMap<>();
            clickListeners.put(Accessory.MATERIAL, new MaterialClickListener(this));
            clickListeners.put(Accessory.HOMEWORK, new HomeworkClickListener(this));
            clickListeners.put(Accessory.RANKING, new RankingClickListener(this));
        }
        return clickListeners;
    }

    /**
     * Returns MATERIAL, HOMEWORK and RANKING in that order, each only when its condition holds.
     * Homework depends on LessonHomeworkHelper finding homework in the outline, and ranking needs
     * a non-empty rank list URL. The method is protected and not final, so subclasses can change
     * the list.
     */
    protected List<Accessory> getAccessories(@NonNull final LessonDetail lessonDetail) {
        List<Accessory> accessories = new ArrayList<>();
        if (lessonDetail.isDisplayMaterials()) {
            accessories.add(Accessory.MATERIAL);
        }
        if (LessonHomeworkHelper.hasHomework(lessonDetail.getOutline())) {
            accessories.add(Accessory.HOMEWORK);
        }
        if (StringUtils.isNotEmpty(lessonDetail.getRankListUrl())) {
            accessories.add(Accessory.RANKING);
        }
        return accessories;
    }

    private void bindOutline(View headerView, @NonNull final LessonHomePresenter presenter) {
        if (adapter == null) {
            return;
        }
        ViewBinder binder = ViewBinder.bind(headerView);
        LinearLayout labelContainer = (LinearLayout) headerView.findViewById(ViewIds.tutor_outline_label_container);
        labelContainer.removeAllViews();
        // labels stays null when there is no outline or the outline has no label map.
        Set<String> labels = null;
        LessonOutline outline = adapter.outline;
        if (outline != null && outline.labelMap != null) {
            labels = outline.labelMap.keySet();
        }
        if (CollectionUtils.isEmpty(labels)) {
            binder.setVisibility(ViewIds.tutor_outline_hsv, View.GONE);
        } else {
            // Finds the previously checked tab by its tag. If that label still exists,
            // selectedIndex becomes its position in keySet order; otherwise it stays 0 and the
            // first tab is chosen. For labels [A, B, C] with B checked before, the loop stops at
            // 1.
            String previousSelected = null;
            if (selectedLabelView != null) {
                previousSelected = (String) selectedLabelView.getTag();
            }
            int selectedIndex = 0;
            if (previousSelected != null && labels.contains(previousSelected)) {
                for (String label : labels) {
                    if (label.equalsIgnoreCase(previousSelected)) {
                        break;
                    }
                    selectedIndex++;
                }
            }
            // Tabs are rebuilt by iterating the same set in the same order used to count
            // selectedIndex, so the index points at the same label. selectedIndex is always below
            // the label count, so selectedLabelView is always replaced by one of the new views.
            int index = 0;
            for (final String label : labels) {
                CheckedTextView checkedTextView = new CheckedTextView(fragment.getContext());
                checkedTextView.setText(label);
                checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                checkedTextView.setTextColor(ResourceUtils.getColorStateList(ColorIds.tutor_selector_star_dust_mine_shaft));
                checkedTextView.setGravity(Gravity.CENTER);
                checkedTextView.setTag(label);
                // Each tab's listener gets this view, the tab itself, the presenter and the label
                // it stands for.
                checkedTextView.setOnClickListener(new OutlineLabelClickListener(this, checkedTextView, presenter, label));
                // Padding is 14 dp on the left and 26 dp on the right; each tab wraps its text and
                // fills the container's height.
                checkedTextView.setPadding(DisplayUtils.dp2px(14.0F), 0, DisplayUtils.dp2px(26.0F), 0);
                labelContainer.addView(checkedTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (index == selectedIndex) {
                    selectedLabelView = checkedTextView;
                }
                index++;
            }
            // New CheckedTextViews start unchecked, so after a rebind only the selected tab shows
            // as checked.
            selectedLabelView.setChecked(true);
        }
    }

    private void setupDownloadButton(View headerView) {
        // Binds DownloadClickListener to the download view inside the header through TextViewUtil.
        TextViewUtil.setClickListener(headerView, ViewIds.tutor_download,
                new DownloadClickListener(this));
    }

    private void bindEnterRoom(View headerView, @NonNull final LessonHomePresenter presenter,
                               @NonNull final LessonDetail lessonDetail) {
        View enterRoomContainer = headerView.findViewById(ViewIds.tutor_enter_live_room_container);
        // The agenda list comes from the presenter, not from the detail that was passed in.
        List<AgendaListItem> comingEpisodes = presenter.getAgendaItems();
        // With no agenda items the section is hidden and no new refresh is posted. A refresh
        // posted earlier is not cancelled on this path.
        if (CollectionUtils.isEmpty(comingEpisodes)) {
            enterRoomContainer.setVisibility(View.GONE);
        } else {
            enterRoomContainer.setVisibility(View.VISIBLE);
            LinearLayout roomContainer = (LinearLayout) enterRoomContainer.findViewById(ViewIds.tutor_enter_live_room_cell_container);
            // The cells are rebuilt from scratch on every bind.
            roomContainer.removeAllViews();
            for (final AgendaListItem item : comingEpisodes) {
                // A null agenda item is logged with the lesson id and skipped, so it takes no cell
                // and does not stop the loop.
                if (item == null) {
                    TutorLogger.log("Lesson detail coming episode is null. id = " + lessonDetail.getId());
                    continue;
                }
                View root = inflater.inflate(LayoutIds.tutor_view_lesson_home_enter_live_cell, roomContainer, false);
                ViewGroup roomView = (ViewGroup) root.findViewById(ViewIds.tutor_enter_room_container);
                boolean isEpisodeRoomActivated = false;
                // The distributed flag is passed to the room and exam listeners.
                final boolean isDistributed = lessonDetail.isAfterDistributeClass();
                // Episode-like items show the enter-classroom text and are activated when their
                // room is open. JAM items show the enter-exam text and are activated when the exam
                // can be entered. Any other type is logged, but it still gets a cell with its
                // title and time, while its room button gets no text, activation or listener.
                if (item.getType().isEpisodeLike()) {
                    FitHeightSingleLineTextView roomIText = (FitHeightSingleLineTextView) roomView.findViewById(ViewIds.tutor_enter_live_room);
                    roomIText.setText(SpannableBuilder.create().append(ResourceUtils.getString(StringIds.tutor_enter_class_room))
                            .setSize(14).text, TextView.BufferType.SPANNABLE);
                    isEpisodeRoomActivated = item.isEpisodeRoomOpened();
                    roomView.setActivated(isEpisodeRoomActivated);
                    roomView.setOnClickListener(new EpisodeRoomClickListener(this, item, isDistributed, presenter));
                } else if (item.getType() == AgendaType.JAM) {
                    FitHeightSingleLineTextView roomItext = (FitHeightSingleLineTextView) roomView.findViewById(ViewIds.tutor_enter_live_room);
                    roomItext.setText(SpannableBuilder.create().append(ResourceUtils.getString(StringIds.tutor_enter_exam))
                            .setSize(14).text, TextView.BufferType.SPANNABLE);
                    isEpisodeRoomActivated = item.canEnterExam();
                    roomView.setActivated(isEpisodeRoomActivated);
                    roomView.setOnClickListener(new ExamClickListener(this, item, isDistributed, presenter));
                } else {
                    TutorLogger.log("Coming agenda type error.");
                }
                SpannableBuilder builder = SpannableBuilder.create();
                // The title is the formatted display labels followed by the item title.
                builder.append(DisplayLabel.formatLabels(item.getDisplayLabels()));
                builder.append(item.getTitle());
                ViewBinder.bind(root)
                        .setText(ViewIds.tutor_indicator, String.valueOf(item.getOrdinal() + 1))
                        .setText(ViewIds.tutor_live_room_title, builder.text)
                        .setText(ViewIds.tutor_live_room_time, getCourseTime(item));
                // A tap on the whole cell goes to AgendaCellClickListener, while a tap on the room
                // button goes to the room or exam listener set above.
                root.setOnClickListener(new AgendaCellClickListener(this, presenter, item));
                roomContainer.addView(root);
            }
            // A positive delay posts refreshRunnable once. Pending callbacks are removed first, so
            // repeated binds leave only one scheduled refresh. A delay of zero or less posts
            // nothing.
            long delay = presenter.getRefreshDelay();
            if (delay > 0) {
                if (handler == null) {
                    handler = new Handler();
                }
                cancelDelayedRefresh();
                handler.postDelayed(refreshRunnable, delay);
            }
        }
    }

    /**
     * 课程时间文案：状态或日期、起止时间及老师
     */
    private CharSequence getCourseTime(AgendaListItem item) {
        // A null item yields empty text.
        if (item == null) {
            return "";
        }
        boolean isHighlighted = false;
        String prefix;
        // An open room gives an episode-like item the can-enter-room prefix, and gives a JAM item
        // either the exam-ongoing or the can-enter-exam prefix; both cases are highlighted.
        if (item.isRoomOpen() && item.getType().isEpisodeLike()) {
            prefix = ResourceUtils.getString(StringIds.tutor_can_enter_live_room);
            isHighlighted = true;
        } else if (item.isRoomOpen() && item.getType() == AgendaType.JAM) {
            prefix = item.isExamOngoing() ? ResourceUtils.getString(StringIds.tutor_exam_ongoing)
                    : ResourceUtils.getString(StringIds.tutor_can_enter_exam);
            isHighlighted = true;
        } else {
            // When no room is open, the prefix is 今天 (today) or 明天 (tomorrow) for those days, or
            // otherwise the date from TimeUtils.formatDate.
            long startTime = item.getStartTime();
            prefix = TimeUtils.isToday(startTime) ? "今天"
                    : TimeUtils.isTomorrow(startTime) ? "明天"
                    : TimeUtils.formatDate(startTime);
        }
        String teacherText;
        // Only episode-like items get a teacher suffix. Mentor episode groups use the
        // mentoring-teacher string. Other episode types use the teacher's nickname passed through
        // StringUtils.truncate with 3, or nothing when there is no teacher. A non-empty name is
        // joined with a leading space.
        if (item.getType().isEpisodeLike()) {
            CharSequence teacherName = ResourceUtils.getString(StringIds.tutor_mentoring_teacher);
            Teacher teacher = item.getTeacher();
            if (!item.getType().isMentorEpisodeGroup()) {
                if (teacher != null) {
                    teacherName = StringUtils.truncate(teacher.nickname, 3);
                } else {
                    teacherName = null;
                }
            }
            if (!TextUtils.isEmpty(teacherName)) {
                teacherText = " " + teacherName;
            } else {
                teacherText = "";
            }
        } else {
            teacherText = "";
        }
        SpannableBuilder builder = SpannableBuilder.create();
        String startText = TimeUtils.format(item.getStartTime(), "HH:mm");
        String endText = TimeUtils.format(item.getEndTime(), "HH:mm");
        // An end time at midnight is shown as 24:00, so an item from 22:00 to 00:00 reads "22:00 -
        // 24:00" instead of seeming to end before it starts.
        if (endText.equals("00:00")) {
            endText = "24:00";
        }
        // The whole line gets one colour: tutor_pumpkin when highlighted, tutor_star_dust
        // otherwise. For example, a closed episode today from 19:00 to 20:30 whose truncated
        // teacher name is X yields "今天 19:00 - 20:30 X".
        return builder.append(prefix + " " + startText + " - " + endText + teacherText)
                .setColor(ResourceUtils.getColor(isHighlighted ? ColorIds.tutor_pumpkin : ColorIds.tutor_star_dust)).text;
    }

    public final void cancelDelayedRefresh() {
        if (handler != null) {
            // The null token removes every callback and message on this handler, not only
            // refreshRunnable. Before the first refresh is scheduled the handler is null and
            // nothing happens.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void showQqGroup(@Nullable QQGroup qqGroup, String toastMsg) {
        // getActivity returns null while the fragment is not attached; in that case neither a
        // toast nor a dialog is shown.
        if (fragment.getActivity() == null) {
            return;
        }

        // A group counts only when it has a non-empty QQ number. Otherwise the caller's message is
        // shown as a toast.
        boolean isValidQQGroup = qqGroup != null && !TextUtils.isEmpty(qqGroup.getQQ());
        if (!isValidQQGroup) {
            ToastUtils.showToast(fragment, toastMsg);
            return;
        }

        // Content view
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View contentView = inflater.inflate(LayoutIds.tutor_qq_group_content_view, null);
        // The description puts the group number on the first line and the verification note on the
        // next.
        ViewBinder.bind(contentView)
                .setText(ViewIds.tutor_text_title, "加入本班 QQ 群")
                .setText(ViewIds.tutor_text_description, qqGroup.getQQ() + "\n加群验证：示例课堂登录手机号");

        // These options supply the button texts and the positive and negative actions used below.
        DialogHelper.DialogOptions dialogOptions = new QqGroupDialogOptions(this, qqGroup);

        // show the detail dialog with the content view.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // The dialog is built by hand on a translucent no-title theme, with contentView placed
            // inside the shared alert layout.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            View v = LayoutInflater.from(activity).inflate(LayoutIds.tutor_view_alert_dialog, null);
            LinearLayout content = (LinearLayout) v.findViewById(ViewIds.tutor_dialog_content);
            content.addView(contentView);
            // Each button is shown only when its text is non-empty, and the middle divider only
            // when both texts are non-empty.
            ViewBinder.bind(v)
                    .setText(ViewIds.tutor_btn_negative, dialogOptions.getNegativeText())
                    .setVisibility(ViewIds.tutor_btn_negative, TextUtils.isEmpty(dialogOptions.getNegativeText())
                            ? View.GONE : View.VISIBLE)
                    .setText(ViewIds.tutor_btn_positive, dialogOptions.getPositiveText())
                    .setVisibility(ViewIds.tutor_btn_positive, TextUtils.isEmpty(dialogOptions.getPositiveText())
                            ? View.GONE : View.VISIBLE)
                    .setVisibility(ViewIds.tutor_divider_middle, !TextUtils.isEmpty(dialogOptions.getPositiveText()) &&
                            !TextUtils.isEmpty(dialogOptions.getNegativeText()) ? View.VISIBLE : View.GONE)
                    .setOnClickListener(ViewIds.tutor_btn_negative, new DialogNegativeListener(dialogOptions, dialog))
                    .setOnClickListener(ViewIds.tutor_btn_positive, new DialogPositiveListener(dialogOptions, dialog));
            // When one text is empty, the other button gets the single-button background. An empty
            // negative text picks the positive button, and the positive text is not checked in
            // that case.
            View buttons = null;
            if (TextUtils.isEmpty(dialogOptions.getNegativeText())) {
                buttons = v.findViewById(ViewIds.tutor_btn_positive);
            } else if (TextUtils.isEmpty(dialogOptions.getPositiveText())) {
                buttons = v.findViewById(ViewIds.tutor_btn_negative);
            }
            if (buttons != null) {
                TextViewUtil.setBackground(buttons, DrawableIds.tutor_selector_dialog_single_btn);
            }

            // The back key cancels the dialog, but touches outside it do not. Clicks on the root
            // view go to DialogDismissListener, which is attached after the dialog is shown.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(v);
            StatusBarUtils.setTransparent(dialog.getWindow());
            dialog.show();
            v.setOnClickListener(new DialogDismissListener(dialog));
        }
    }

    @Override
    public final void openLessonGroupChat(@Nullable LessonGroup lessonGroup, String toastMsg) {
        // A null group shows the caller's message as a warning. A disabled group shows the
        // quit-group warning and opens nothing.
        if (lessonGroup != null) {
            if (!lessonGroup.isEnabled()) {
                ToastUtils.showWarning(fragment, ResourceUtils.getString(StringIds.tutor_quit_lesson_group));
                return;
            }
            // When this page was opened from the chat page, it pops back to that page rather than
            // opening another chat on top.
            if (TextUtils.equals(BundleArgs.getString(fragment.getArguments(), "from"), ChatFragment.class.getName())) {
                fragment.popBack();
            } else {
                Bundle bundle = ChatFragment.newArgs(lessonGroup.getGroupId(), TIMConversationType.Group);
                // Stores this fragment's class name under the same "from" key that is checked
                // above.
                bundle.putString("from", fragment.getClass().getName());
                fragment.startFragmentForResult(ChatFragment.class, bundle, 0);
            }
        } else {
            ToastUtils.showWarning(fragment, toastMsg);
        }
    }

    @Override
    public final void openLessonMaterial(LessonDetail lessonDetail) {
        fragment.startFragmentForResult(LessonMaterialFragment.class, LessonMaterialFragment.newArgs(lessonDetail), 0);
    }

    @Override
    public final void openWebPage(String url, String title) {
        // An empty URL is ignored without any message.
        if (StringUtils.isNotEmpty(url)) {
            fragment.startFragmentForResult(WebPageFragment.class, WebPageFragment.newArgs(url, title), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only rows whose item is an AgendaListItem reach the presenter. Other rows, and clicks
        // made before the adapter exists, are ignored.
        if (adapter == null || !(adapter.getItem(position) instanceof AgendaListItem)) {
            return;
        }

        AgendaListItem item = (AgendaListItem) adapter.getItem(position);
        presenter.onAgendaItemClick(item);
    }

    /**
     * 选中outline中指定标签页内容
     */
    @Override
    public final void selectOutlineLabel(String label) {
        if (headerView == null) {
            return;
        }
        // The two fixed labels (attended lessons and upcoming lessons) get their own events. Any
        // other label is tracked as "label" with an agendaLabel param.
        if ("已上的课".equals(label)) {
            eventTracker.track("afterClassLabel");
        } else if ("待上的课".equals(label)) {
            eventTracker.track("beforeClassLabel");
        } else {
            eventTracker.param("agendaLabel", label).track("label");
        }
        // Selection is applied to the adapter's outline and the list is redrawn; selectedLabelView
        // is not changed here.
        adapter.outline.selectLabel(label);
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定续费相关信息，续费提示
     */
    private void bindRenewTip(LessonRenewTip renewTip, LessonDetail lessonDetail) {
        // Does nothing without a header view. A null tip or detail hides the banner.
        if (headerView != null) {
            View container = headerView.findViewById(ViewIds.tutor_renew_container);
            if (renewTip == null || lessonDetail == null) {
                container.setVisibility(View.GONE);
                return;
            }
            container.setVisibility(View.VISIBLE);
            ((TextView) headerView.findViewById(ViewIds.tutor_renew_tip_text)).setText(renewTip.getRenewTargetTip());
            // The banner click gets a RenewClickListener holding this tip and detail.
            container.setOnClickListener(new RenewClickListener(this, renewTip, lessonDetail));
        }
    }

    /**
     * 更新续费提示
     */
    @Override
    public final void updateRenewTip(LessonRenewTip renewTip, LessonDetail lessonDetail) {
        // The tip is cached first so that later bind calls show it as well, and the banner is then
        // updated right away.
        this.renewTip = renewTip;
        bindRenewTip(renewTip, lessonDetail);
    }

    /**
     * 进入直播间
     */
    @Override
    public final void enterEpisodeRoom(AgendaListItem episode) {
        // Tags crash reports with a scene id before the live room is launched.
        CrashReport.setUserSceneTag(AppContext.context, 16278);
        LiveHelper.ArgsBuilder builder = new LiveHelper.ArgsBuilder();
        builder.agendaItem = episode;
        // The launch arguments carry the agenda item plus the linked episodes supplied by the
        // presenter.
        builder.linkedEpisodes = presenter.getLinkedEpisodes();
        LiveHelper.launchEpisode(fragment, episode.getId(), builder.build());
    }

    /**
     * 打开课堂详情
     */
    @Override
    public final void openEpisodeDetail(int episodeId, int lessonId, boolean isShowMentorFlag, Team team) {
        eventTracker.track("episodeCell");
        // Arguments go under literal keys; from_lesson_home is always true from this page, and the
        // request code is 107.
        Bundle args = new Bundle();
        args.putInt("episode_id", episodeId);
        args.putInt("lesson_id", lessonId);
        args.putBoolean("is_with_mentor", isShowMentorFlag);
        args.putSerializable("team", team);
        args.putBoolean("from_lesson_home", true);
        fragment.startFragmentForResult(LessonEpisodeFragment.class, args, 107);
    }

    @Override
    public final void openEpisodeComment(Episode episode) {
        Bundle args = new Bundle();
        args.putSerializable(Episode.class.getName(), episode);
        args.putBoolean("write_comment", true);
        // Opened as a child fragment, with the episode stored under its class name and
        // write_comment set to true; the request code is 134.
        fragment.startFragmentForResultAsChild(EpisodeCommentFragment.class, args, 134);
    }

    @Override
    public final void openTeamPage(LessonDetail lessonDetail) {
        eventTracker.track("smallClass");
        // A valid team H5 URL opens a web page titled with the team name followed by 班. Any other
        // value opens the native team page with the whole detail.
        if (URLUtil.isValidUrl(lessonDetail.getTeamH5Url())) {
            String url = lessonDetail.getTeamH5Url();
            String title = lessonDetail.getTeam().getName() + "班";
            fragment.startFragmentForResult(WebPageFragment.class, WebPageFragment.newArgs(url, title), 0);
        } else {
            fragment.startFragmentForResult(LessonTeamFragment.class, LessonTeamFragment.newArgs(lessonDetail), 0);
        }
    }

    @Override
    public final void openCourseData(LessonDetail lessonDetail) {
        eventTracker.track("courseData");
        // Only the lesson id is passed to the course data page.
        fragment.startFragmentForResult(CourseDataFragment.class, CourseDataFragment.newArgs(lessonDetail.getId()), 0);
    }

    @Override
    public final void openHomework(int homeworkId, boolean isExercise) {
        eventTracker.track("homework");
        // The homework page receives the homework id and whether it is an exercise.
        fragment.startFragmentForResult(HomeworkFragment.class, HomeworkFragment.newArgs(homeworkId, isExercise), 0);
    }

    @Override
    public final void showEnterEpisodeBeforeDistributed() {
        // Shown when a room is entered before class distribution.
        ToastUtils.showToastRes(fragment, StringIds.tutor_enter_episode_before_distributed);
    }

    @Override
    public final void showEnterQqGroupBeforeDistributed() {
        ToastUtils.showToastRes(fragment, StringIds.tutor_enter_qq_group_before_distributed);
    }

    @Override
    public final void showLoading() {
        // Any dialog that is still showing is hidden first, so only one loading dialog is ever
        // tracked.
        hideLoading();
        // The fragment's activity is cast to Activity for DialogHelper, with null passed as the
        // second argument.
        loadingDialog = DialogHelper.showLoading((Activity) fragment.getActivity(), null);
    }

    @Override
    public final void hideLoading() {
        // Only a dialog that is showing is dismissed. A dialog that is no longer showing keeps its
        // reference until the next showLoading replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
