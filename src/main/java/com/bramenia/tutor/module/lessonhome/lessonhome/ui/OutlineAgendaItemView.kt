/*
 * Renders one agenda row of a lesson outline and switches it between a normal mode and a
 * download-selection mode, chosen once through the constructor's forDownload flag. Assigning
 * agendaItem binds every subview from that item: the labelled title, the time and teacher line,
 * the red point and the offline-cache download state. In normal mode the row then shows either an
 * enter-room button or an arrow and status area. setupEnterRoomButton runs only on the enter-room
 * path and forwards clicks to onEnterRoomClickListener.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.AssertUtils
import com.bramenia.android.common.util.ColorResources
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableFrameLayout
import com.bramenia.tutor.infra.widget.text.FitHeightSingleLineTextView
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem
import com.bramenia.tutor.model.common.episode.agenda.AgendaType
import com.bramenia.tutor.model.common.episode.agenda.JamEnterTips
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonExerciseRedPoint
import com.bramenia.tutor.module.offlinecache.download.TutorDownloadManager

import kotlinx.android.synthetic.main.tutor_adapter_lesson_outline_agenda_item.view.*

class OutlineAgendaItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val forDownload: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.tutor_adapter_lesson_outline_agenda_item, this)
    }

    // Assigning null stores null but leaves the previously bound texts and visibilities on screen,
    // because all binding happens inside the let block.
    var agendaItem: AgendaListItem? = null
        set(value) {
            field = value
            value?.let { agenda ->
                apply {
                    // The formatted display labels come first and the title follows within one
                    // spannable text.
                    tutor_intro_comp_item_title.text = SpannableBuilder.create()
                        .append(DisplayLabel.formatLabels(agenda.displayLabels))
                        .append(agenda.title)
                        .build()
                    LessonExerciseRedPoint.bind(this, agenda)
                    // The elvis operator covers both a missing teacher and a missing nickname, so
                    // either case leaves the time range followed by a trailing space.
                    tutor_intro_comp_item_content.text = "${TimeUtils.formatTimeRange(agenda.startTime, agenda.endTime)} ${agenda.teacher?.nickname
                        ?: ""}"
                    tutor_download_state_view.apply {
                        // The download state is looked up by agenda id in the offline cache on
                        // every bind, in both modes.
                        setDownloadState(
                            EpisodeDownloadStateView.stateOf(
                                TutorDownloadManager.Companion.getInstance().getOfflineCache(agenda.id)
                            )
                        )
                    }
                    if (forDownload) {
                        // Download selection mode: only the checkbox is shown
                        checkbox.apply {
                            visibility = View.VISIBLE
                            // A row that cannot be downloaded still shows its checkbox, disabled,
                            // with its checked state taken from isSelectedForDownload.
                            isEnabled = agenda.isDownloadable
                            isChecked = agenda.isSelectedForDownload
                        }
                        stateContainer.apply {
                            visibility = View.GONE
                        }
                        rootContainer.setBackgroundResource(R.color.tutor_color_std_white)
                    } else {
                        checkbox.apply {
                            visibility = View.GONE
                        }
                        stateContainer.apply {
                            visibility = View.VISIBLE
                        }
                        // The enter-room button and the arrow/status container are mutually
                        // exclusive, so exactly one of them is visible in normal mode.
                        if (agenda.isShowEnterRoomEntrance) {
                            tutor_enter_room_container.apply {
                                visibility = View.VISIBLE
                            }
                            setupEnterRoomButton(agenda, tutor_enter_room_container, tutor_enter_live_room)
                            arrowStatusContainer.apply {
                                visibility = View.GONE
                            }
                        } else {
                            tutor_enter_room_container.apply {
                                visibility = View.GONE
                            }
                            arrowStatusContainer.apply {
                                visibility = View.VISIBLE
                            }
                            // The fixed finished label appears only when both flags are true;
                            // otherwise the status view is hidden even if the class is over.
                            if (agenda.isShowFinishedStatus && agenda.isClassOver) {
                                statusView.visibility = View.VISIBLE
                                statusView.setText("已结束")
                            } else {
                                statusView.visibility = View.GONE
                            }
                        }
                        rootContainer.setBackgroundResource(R.drawable.tutor_selector_normal_white_pressable)
                    }
                }
            }
        }

    // The click handler reads this property when the click happens, not when the row is bound, so
    // it can be assigned after agendaItem and still take effect.
    var onEnterRoomClickListener: (View.(AgendaListItem) -> Unit)? = null

    // Label and enabled state of the enter button depend on the agenda type
    private fun setupEnterRoomButton(agenda: AgendaListItem, enterRoomContainer: PressableFrameLayout, enterRoomButton: FitHeightSingleLineTextView) {
        // Episode-like types get the standard enter-class label, and the container is activated
        // only while the episode room is open.
        if (agenda.type.isEpisodeLike) {
            enterRoomButton.apply {
                setText(
                        SpannableBuilder.create()
                                .append(ColorResources.getString(R.string.tutor_enter_class_room))
                                .setTextSize(14, true)
                                .setBold()
                                .build(),
                        TextView.BufferType.SPANNABLE
                )
            }
            enterRoomContainer.isActivated = agenda.isEpisodeRoomOpened
        } else if (agenda.type == AgendaType.JAM) {
            enterRoomButton.apply {
                setText(
                        SpannableBuilder.create()
                                .append(JamEnterTips.fromJamType(agenda.jamMode).enter)
                                .setTextSize(14, true)
                                .setBold()
                                .build(),
                        TextView.BufferType.SPANNABLE
                )
            }
            // For jam agendas the label comes from the jam mode's enter tip, and activation
            // follows whether the exam can be entered.
            enterRoomContainer.isActivated = agenda.canEnterExam()
        } else {
            // Any other type reaches this assertion call, leaving the button's text and activated
            // state as they were from the previous bind.
            AssertUtils.assertTrue(false, "Coming agenda type error.")
        }
        // The click listener is installed for every agenda type, including the asserted one, and
        // receives the clicked container view as its receiver.
        enterRoomContainer.setOnClickListener {
            onEnterRoomClickListener?.invoke(it, agenda)
        }
    }

    companion object
}
