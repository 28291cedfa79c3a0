/*
 * Drives the screen-recording controls by forwarding each user action to a current GuideStep. That
 * step gets this view model as its RecorderCallback. It reports back through callbacks that are
 * published as one-shot LiveData events, and it can replace itself through setRecorder. The view
 * model also computes the screen crop rectangle and saves a PNG snapshot of a view, whose path
 * later feeds getFileName.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.mediator.screenrecord.RecordCropConfig
import com.bramenia.tutor.infra.storage.cache.TutorCacheHelper
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.LiveDataUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RecordControlViewModel : BaseViewModel(), RecorderCallback {

    enum class RecorderState {
        IDLE,
        START_PREPARE,
        RECORDING,
        PAUSED,
        RESUMED,
        RERECORD,
        FINISHED
    }

    /**
     * The current step receiving user actions; it starts as a fresh CompletionStep bound to this
     * callback and is swapped by setRecorder or reset.
     */
    private var recorder: GuideStep = CompletionStep(this)

    companion object {
        const val TOOLBAR_NORMAL = 0
        const val TOOLBAR_RECORDING = 1
        const val TOOLBAR_PAUSED = 2

        private const val SCREEN_RECORD_DIR = "ScreenRecord"
    }

    /**
     * Holds an empty config until generateRecordCropConfig has run after layout; getCropRect hands
     * out whatever value is here at call time.
     */
    private var cropRect: RecordCropConfig = RecordCropConfig()

    private val recorderStateSource = MutableLiveData<Event<RecorderState>>()
    /**
     * isRecording and updateToolbarState read this through peekContent, so their checks see the
     * latest state even after observers have consumed the event.
     */
    val recorderState = LiveDataUtils.toLiveData(recorderStateSource)

    private val discardSource = MutableLiveData<Event<Unit>>()
    val discardEvents = LiveDataUtils.toLiveData(discardSource)
    private val resetSource = MutableLiveData<Event<Unit>>()
    val resetEvents = LiveDataUtils.toLiveData(resetSource)
    private val messageSource = MutableLiveData<Event<String>>()
    val message = LiveDataUtils.toLiveData(messageSource)
    private val errorSource = MutableLiveData<Event<String>>()
    val error = LiveDataUtils.toLiveData(errorSource)
    private val fileNameSource = MutableLiveData<Event<String>>()
    val fileNameLiveData = LiveDataUtils.toLiveData(fileNameSource)
    private val toolbarStateSource = MutableLiveData<Event<Int>>()
    val toolbarState = LiveDataUtils.toLiveData(toolbarStateSource)

    private val stopSource = MutableLiveData<Event<Unit>>()
    val stopEvents = LiveDataUtils.toLiveData(stopSource)
    private val restartSource = MutableLiveData<Event<Unit>>()
    val restartEvents = LiveDataUtils.toLiveData(restartSource)
    private val videoGeneratedSource = MutableLiveData<Event<Unit>>()
    val videoGeneratedEvents = LiveDataUtils.toLiveData(videoGeneratedSource)

    fun reset() {
        recorder = CompletionStep(this)
        setRecorderState(RecorderState.IDLE)
    }

    fun stopPreparing() {
        recorder.start()
        // Reads the state right after start(); because setRecorderState assigns value
        // synchronously, a state reported by the step during start() is already visible here.
        updateToolbarState()
    }

    fun stopRecording() {
        recorder.advance()
        stopSource.postValue(LiveDataUtils.toEvent(Unit))
    }

    fun restartRecording() {
        recorder.showHint()
        restartSource.postValue(LiveDataUtils.toEvent(Unit))
    }

    fun onVideoGenerated() {
        videoGeneratedSource.postValue(LiveDataUtils.toEvent(Unit))
    }

    fun prepareRecorder() = launch {
        recorder.waitForStart()
    }

    fun pauseRecorder() {
        recorder.showChoice()
    }

    fun cancelRecorder() {
        recorder.showPrompt()
    }

    fun completeRecorder() {
        recorder.showTip()
    }

    fun showVideoGenerating() {
        messageSource.postValue(
            LiveDataUtils.toEvent(
                ResourceUtils.getString(R.string.tutor_little_teacher_video_generating_title)
            )
        )
        recorder.showGuideDialog()
    }

    /**
     * Only RECORDING and RESUMED count; PAUSED, RERECORD and a null state (nothing set yet) give
     * false.
     */
    fun isRecording() =
        recorderStateSource.value?.peekContent() == RecorderState.RECORDING || recorderStateSource.value?.peekContent() == RecorderState.RESUMED

    private fun setRecorderState(state: RecorderState) {
        // Uses value rather than postValue, so this and every callback built on it must run on the
        // main thread, and readers see the new state at once.
        recorderStateSource.value = LiveDataUtils.toEvent(state)
    }

    /**
     * 定位裁剪区域
     */
    fun generateRecordCropConfig(recordedZone: View) {
        // Posted so the measurement runs after layout, when the view has its screen position and
        // size.
        recordedZone.post {
            val position = IntArray(2)
            recordedZone.getLocationOnScreen(position)
            val width = ScreenUtils.scaleX()
            val height = ScreenUtils.scaleY()
            // Each coordinate and size is divided by the ScreenUtils scale factor; for example, a
            // left edge at 300 px with scaleX 2 gives x = 150.
            val x = position[0] / width
            val y = position[1] / height
            val w = recordedZone.width / width
            val h = recordedZone.height / height
            cropRect = RecordCropConfig(
                x,
                y,
                w,
                h
            )
        }
    }

    fun saveScreenshot(
        view: View,
        fileName: String
    ) = launch {
        val dir = TutorCacheHelper.createCacheDir(
            SCREEN_RECORD_DIR
        )
        // Any earlier file of the same name is deleted first so the snapshot replaces it.
        File(dir, "$fileName.png").apply {
            if (exists()) {
                delete()
            }
        }.also {
            val bitmap = captureView(view)
            if (bitmap == null) {
                // An empty name tells observers the capture failed because the view had no size;
                // getFileName then also returns an empty string.
                fileNameSource.postValue(LiveDataUtils.toEvent(""))
            } else {
                val path = saveBitmapAsPng(
                    file = it,
                    bitmap = bitmap
                )
                fileNameSource.postValue(LiveDataUtils.toEvent(path))
            }
        }
    }

    private suspend fun saveBitmapAsPng(
        file: File,
        bitmap: Bitmap
    ) = withContext(Dispatchers.IO) {
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        file.absolutePath
    }

    private fun captureView(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        // A view that is not laid out yet has zero width or height, so no bitmap is created and
        // null is returned.
        if (view.width > 0 && view.height > 0) {
            bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_4444
            )
            view.draw(Canvas(bitmap))
        }
        return bitmap
    }

    override fun startPrepare() {
        setRecorderState(RecorderState.START_PREPARE)
    }

    override fun startRecording() {
        setRecorderState(RecorderState.RECORDING)
    }

    override fun pauseRecording() {
        setRecorderState(RecorderState.PAUSED)
    }

    override fun resumeRecording() {
        setRecorderState(RecorderState.RESUMED)
    }

    override fun discardRecording() {
        discardSource.postValue(LiveDataUtils.toEvent(Unit))
    }

    override fun rerecord() {
        setRecorderState(RecorderState.RERECORD)
    }

    override fun requestReset() {
        resetSource.postValue(LiveDataUtils.toEvent(Unit))
    }

    override fun finishRecording() {
        setRecorderState(RecorderState.FINISHED)
    }

    override fun showError(errorMessage: String) {
        // Set synchronously like the state, so the step must report errors from the main thread.
        errorSource.value = LiveDataUtils.toEvent(errorMessage)
    }

    override fun setRecorder(state: GuideStep) {
        recorder = state
    }

    override fun getCropRect(): RecordCropConfig = cropRect

    /**
     * Returns the last saved screenshot path, or an empty string when nothing was saved or the
     * capture failed.
     */
    override fun getFileName() = fileNameSource.value?.peekContent() ?: ""

    /**
     * Goes through the same createCacheDir call and directory name that saveScreenshot writes
     * into.
     */
    override fun getRecordDirPath() =
        TutorCacheHelper.createCacheDir(
            SCREEN_RECORD_DIR
        ).absolutePath

    private fun updateToolbarState() {
        // Maps states onto the three toolbar modes; RERECORD and a null state fall to the else
        // branch and post nothing, so the toolbar keeps its previous mode.
        when (recorderStateSource.value?.peekContent()) {
            RecorderState.IDLE,
            RecorderState.START_PREPARE,
            RecorderState.FINISHED -> {
                toolbarStateSource.postValue(LiveDataUtils.toEvent(TOOLBAR_NORMAL))
            }
            RecorderState.RECORDING,
            RecorderState.RESUMED -> {
                toolbarStateSource.postValue(LiveDataUtils.toEvent(TOOLBAR_RECORDING))
            }
            RecorderState.PAUSED -> {
                toolbarStateSource.postValue(LiveDataUtils.toEvent(TOOLBAR_PAUSED))
            }
            else -> {
                //do nothing
            }
        }
    }
}
