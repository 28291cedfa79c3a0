/*
 * Shows a satisfaction survey with eleven tappable score rows and submits the chosen score.
 * onViewCreated sets up the title bar with a disabled submit action and inflates the rows into the
 * container. onClick marks one row as selected, stores its score in selectedScore and enables
 * submit. submit sends the score through AccountApi and closes the screen with RESULT_OK on
 * success.
 */
package com.bramenia.tutor.module.usercenter.about

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment
import com.vallenix.tutor.user.api.AccountApi
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.zensazo.tutor.R

class NpsFragment : HeadBodyFragment(), View.OnClickListener {

    private lateinit var titleBar: TitleNavigation

    /**
     * Stays -1 until a row is clicked, and submit cannot be tapped before then because the right
     * action starts disabled.
     */
    private var selectedScore = -1

    override fun getBodyLayoutId(): Int {
        return R.layout.tutor_fragment_nps
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.titleBar = view.findViewById(R.id.titleBar)
        this.titleBar.setTitle("满意度调查")
        this.titleBar.setRightTextRes(R.string.tutor_submit)
        this.titleBar.setRightTextColorState(R.color.tutor_selector_ff7400_disable_cccccc)
        // Stays disabled until onClick picks a score, so -1 is not sent from the title bar.
        this.titleBar.setRightEnabled(false)
        this.titleBar.onRightClickListener = {
            submit()
        }
        // Loop index i from 0 to 10 gives labels 10 down to 0, and only the first row (10) and the
        // last row (0) get a description.
        for (i in 0..10) {
            val v: View = this.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.npsContainer)!!
                .inflate2(R.layout.tutor_adapter_nps)
            this.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.npsContainer)!!
                .addView(v)
            // Every row shares this fragment as its listener, and onClick tells the rows apart by
            // identity.
            v.setOnClickListener(this)
            val npsText = v.findViewById<TextView>(ResourceIds.ViewIds.npsText)!!
            npsText.text = (10 - i).toString()
            val npsDesc = v.findViewById<TextView>(ResourceIds.ViewIds.npsDesc)!!
            npsDesc.text = when (i) {
                0 -> "非常愿意"
                10 -> "非常不愿意"
                else -> ""
            }
        }
    }

    private fun submit() {
        showStatusDialog(R.string.tutor_submitting)
        AccountApi(this).submitNps(
            AppInfoHelper.getProductId(),
            selectedScore,
            object : BooleanResultCallback() {
                override fun onResult(response: Boolean) {
                    dismissStatusDialog()
                    // Only reached on a successful response, and the boolean result itself is not
                    // checked.
                    setResultAndFinish(Activity.RESULT_OK, null)
                }

                override fun shouldIgnoreError(error: NetApiException): Boolean {
                    dismissStatusDialog()
                    ApiErrorHelper.showApiError(error)
                    // Returning true marks the error as handled once the dialog is closed and the
                    // error is shown.
                    return true
                }
            })
    }

    override fun onClick(v: View) {
        // Scans child indices from 1, so child 0 is never cleared or selected here.
        for (i in 1 until this.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.npsContainer)!!.childCount) {
            val itemView = this.requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.npsContainer)!!
                .getChildAt(i)
            // Selection is exclusive: the tapped row and its icon are selected, and every other
            // scanned row is cleared.
            itemView.isSelected = (v === itemView)
            itemView
                .findViewById<ImageView>(ResourceIds.ViewIds.npsSelectIcon)!!.isSelected =
                (v === itemView)
            if (v === itemView) {
                // Child index i maps to score 11 - i, e.g. child 1 gives 10 and child 11 gives 0.
                selectedScore = 10 - i + 1
            }
        }
        titleBar.setRightEnabled(true)
    }
}
