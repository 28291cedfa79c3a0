/*
 * Adds a lock button to the replay play bar and toggles a lock that disables the bar's controls
 * while it is on. Each click flips the flag, updates the play bar and icon, and logs a click
 * event. Unlocking also logs how long the lock lasted, measured from lockStartTime. release logs
 * that duration as well if the screen is still locked, so a lock left open is still counted.
 */
package com.vallenix.tutor.live.module.replaylock

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.widget.pressable.PressableImageView

class ReplayLockScreenView(val presenter: ReplayLockContract.LockPresenter,
                           val playBar: PlayBar,
                           rootView: View
) : ReplayLockContract.LockView {

    private var locked: Boolean = false
    private val lockButton: PressableImageView = rootView.findViewById(R.id.live_screen_lock)!!
    private var lockStartTime: Long = 0L
    private val frogLogger = FrogLoggerFactory.getLogger("")

    override val isScreenLocked: Boolean get() = locked

    init {
        playBar.addItem(lockButton)
        playBar.setLockView(lockButton)
        lockButton.setOnClickListener {
            // The flag is flipped first so that every step below sees the new state.
            locked = !locked
            if (locked) {
                lockStartTime = System.currentTimeMillis()
            } else {
                // Duration runs from the last lock, so locking at 10000 ms and unlocking at 13500
                // ms logs 3500.
                frogLogger
                        .withParam("episodeid", presenter.episodeId)
                        .withParam("livetype", if (presenter.isOffline) 2 else 1)
                        .withParam("duration", System.currentTimeMillis() - lockStartTime)
                        .logEvents("/event/inClass/playbackLockClose")
            }
            playBar.useLockView = locked
            val lockIconId = if (locked) {
                R.drawable.live_icon_screen_lock
            } else {
                R.drawable.live_icon_screen_unlock
            }
            playBar.setEnabled(!locked)
            lockButton.visibility = View.VISIBLE
            lockButton.setImageResource(lockIconId)

            // status is 0 for the click that locked and 1 for the click that unlocked; livetype is
            // 2 when offline and 1 otherwise.
            frogLogger
                    .withParam("episodeid", presenter.episodeId)
                    .withParam("livetype", if (presenter.isOffline) 2 else 1)
                    .withParam("status", if (locked) 0 else 1)
                    .logEvents("/click/inClass/playbackLock")
        }
    }

    override fun release() {
        if (locked) {
            frogLogger
                    .withParam("episodeid", presenter.episodeId)
                    .withParam("livetype", if (presenter.isOffline) 2 else 1)
                    .withParam("duration", System.currentTimeMillis() - lockStartTime)
                    .logEvents("/event/inClass/playbackLockClose")
        }
    }
}
