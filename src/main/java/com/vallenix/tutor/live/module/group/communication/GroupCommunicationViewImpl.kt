/*
 * Implements the mic indicator view over a holder built from the layout's stub. Each call sets the
 * visibility of the button, tip and pulsing background together, and some also swap the button
 * image between the enabled and disabled drawables.
 */
package com.vallenix.tutor.live.module.group.communication

import android.app.Activity
import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ViewFactory

class GroupCommunicationViewImpl(private val presenter: GroupCommunicationContract.GroupCommunicationPresenter, rootView: View) : GroupCommunicationContract.GroupCommunicationView {

    /**
     * Throws if the root layout lacks this stub id.
     */
    private val viewStub: ViewStub = rootView.findViewById(R.id.live_group_teammate_communication)!!

    private var viewHolder: GroupCommunicationViewHolder = ViewFactory.create(GroupCommunicationViewHolder::class.java, listOf(viewStub))


    override fun showMicWithTip() {
        viewHolder.micBtn.visibility = View.VISIBLE
        viewHolder.tip.visibility = View.VISIBLE
        viewHolder.micBg.visibility = View.GONE

        viewHolder.micBtn.setImageResource(R.drawable.live_group_teammate_communication_mic)

    }

    override fun showMicDisabled() {
        viewHolder.micBtn.visibility = View.VISIBLE
        viewHolder.tip.visibility = View.GONE
        viewHolder.micBg.visibility = View.GONE

        viewHolder.micBtn.setImageResource(R.drawable.live_group_teammate_communication_mic_disable)
    }

    override fun hideMic() {
        viewHolder.micBg.visibility = View.GONE
        viewHolder.micBtn.visibility = View.GONE
        viewHolder.tip.visibility = View.GONE
    }

    /**
     * Returns null when the container's context is not an Activity, such as a wrapped context.
     */
    override fun getActivity(): Activity? {
        val containerView = viewHolder.containerView
        val context = containerView.context
        return  context as? Activity
    }

    override fun setMicVolume(volume: Int) {
        // Only a positive volume hides the tip and shows the background; zero or less leaves
        // visibility as it is and only rescales.
        if(volume > 0){
            viewHolder.tip.visibility = View.GONE
            viewHolder.micBg.visibility = View.VISIBLE
        }

        // Scale grows by 0.6 over 9 volume steps: volume 0 gives 1.0, 3 gives 1.2 and 9 gives 1.6.
        val scale = 1 + volume.toFloat() / 9 * 0.6f
        viewHolder.micBg.scaleX = scale
        viewHolder.micBg.scaleY = scale
    }


    /**
     * Same as showMicWithTip but with the tip hidden.
     */
    override fun resetMic() {
        viewHolder.micBtn.visibility = View.VISIBLE
        viewHolder.tip.visibility = View.GONE
        viewHolder.micBg.visibility = View.GONE
        viewHolder.micBtn.setImageResource(R.drawable.live_group_teammate_communication_mic)
    }

    override fun release() {
        //do nothing
    }

}
