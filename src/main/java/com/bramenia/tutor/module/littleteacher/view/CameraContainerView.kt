/*
 * Shows a camera preview from the prep-record service obtained through ServiceLocator, or a
 * placeholder image in its place. openCamera inserts a new preview and attaches it with the
 * caller's callback, and closeCamera stops the service. The private show methods set the
 * cameraOpen flag and the switch icon together. A volume bar is updated separately and stops when
 * the view leaves the window.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.android.mediator.IModuleCameraPrep
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.littleteacher.helper.VolumeUpdateHelper
import com.bramenia.tutor.module.littleteacher.res

class CameraContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, res.layout2.tutor_little_teacher_view_camera, this)
    }

    private var cameraOpen: Boolean = false
    val isCameraOpen: Boolean
        get() = cameraOpen

    /**
     * Each read asks the service for a new preview and falls back to an empty View when it returns
     * null, so it must be read only once per opening.
     */
    private val renderView: View
        get() {
            val moduleCamera = ServiceLocator.getPrepRecordService()
            return moduleCamera.createPreview(context) ?: View(context)
        }

    /**
     * Lazy so the lookup runs after init has inflated the layout that contains the volume bar.
     */
    private val volumeUpdateHelper by lazy {
        VolumeUpdateHelper(findViewById<VolumeBar>(res.Id.volumeBar))
    }

    fun setSwitchCameraClickListener(listener: () -> Unit) {
        findViewById<ImageView>(res.Id.cameraSwitch)!!
            .setOnClickListener(object : ThrottledClickListener(1000) {
                override fun onSingleClick(v: View?) {
                    listener()
                }
            })
    }

    /**
     * Does nothing while a preview is already open; call closeCamera first to rebuild it.
     */
    fun openCamera(cameraEventsCallback: IModuleCameraPrep.PrepRecordPreviewCallback) {
        if (cameraOpen) {
            return
        }
        hideCameraContainer()
        // Clearing first keeps only one preview in the container across repeated openings.
        findViewById<FrameLayout>(res.Id.cameraContainer)!!.removeAllViews()
        // Held in a local so the same view is both added and attached; a second read of renderView
        // would create another preview.
        val view = renderView
        findViewById<FrameLayout>(res.Id.cameraContainer)!!.addView(view)
        val moduleCamera = ServiceLocator.getPrepRecordService()
        moduleCamera.attachView(view, cameraEventsCallback)
        showCameraContainer()
    }

    fun closeCamera() {
        ServiceLocator.getPrepRecordService().stop()
        showCameraPlaceholder()
    }

    fun startVolumeMonitor() {
        volumeUpdateHelper.start()
    }

    fun stopVolumeMonitor() {
        volumeUpdateHelper.stop()
    }

    override fun onDetachedFromWindow() {
        stopVolumeMonitor()
        super.onDetachedFromWindow()
    }

    private fun hideCameraContainer() {
        findViewById<FrameLayout>(res.Id.cameraContainer)!!.visibility = View.GONE
        findViewById<ImageView>(res.Id.cameraPlaceholder)!!.visibility = View.GONE
    }

    private fun showCameraContainer() {
        findViewById<FrameLayout>(res.Id.cameraContainer)!!.visibility = View.VISIBLE
        findViewById<ImageView>(res.Id.cameraPlaceholder)!!.visibility = View.GONE
        findViewById<ImageView>(res.Id.cameraSwitch)!!
            .setImageResource(res.drawable2.tutor_little_teacher_icon_camera_open)
        cameraOpen = true
    }

    private fun showCameraPlaceholder() {
        findViewById<FrameLayout>(res.Id.cameraContainer)!!.visibility = View.GONE
        findViewById<ImageView>(res.Id.cameraPlaceholder)!!.visibility = View.VISIBLE
        findViewById<ImageView>(res.Id.cameraSwitch)!!
            .setImageResource(res.drawable2.tutor_little_teacher_icon_camera_close)
        cameraOpen = false
    }
}
