/*
 * Submits a recorded video answer in stages: it uploads the video file and a JPEG thumbnail
 * decoded from it, submits the answer sheet, submits the exercise, then loads the exercise entry.
 * The current stage is kept in repository.submitProgress, and continueSubmit dispatches on it, so
 * calling it again after a failure resumes at the stage that failed instead of starting over. The
 * two uploads run side by side, and whichever finishes second moves progress to FILE_UPLOADED. The
 * UI observes LiveData for loading and uploading flags, upload percent, and one-shot events for
 * failures, submit results, toasts and the loaded entry.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.CacheDirHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.upload.ImageUploader
import com.bramenia.tutor.infra.upload.UploadCallback
import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument
import com.bramenia.tutor.module.littleteacher.api.ExerciseEntryRepository
import com.bramenia.tutor.module.littleteacher.model.Answer
import com.bramenia.tutor.module.littleteacher.model.AnswerImage
import com.bramenia.tutor.module.littleteacher.model.AnswerSheetItem
import com.bramenia.tutor.module.littleteacher.model.VideoAnswer
import com.bramenia.tutor.module.littleteacher.res.LittleTeacherResources
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.toEvent
import com.bramenia.tutor.viewmodel.wrap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * videoUrl is a local file path: it is checked with FileUtils.exists, copied, uploaded and decoded
 * for a frame. answerStatus is sent unchanged as the answer's status.
 */
class PreviewVideoPlayerViewModel(
        val argument: LittleTeacherArgument,
        private val repository: LittleTeacherSubmitRepository,
        private val videoUrl: String,
        private val answerStatus: String
): BaseViewModel() {

    companion object {
        /**
         * Passed as isVideoFile to uploadFile to pick the video upload path or the image upload
         * path.
         */
        private const val VIDEO_ANSWER = true
        private const val IMAGE_ANSWER = false
        private const val ECS_MODULE = "littleTeacher"
        /**
         * handleSubmitError compares this with NetApiException.code, then matches the exception
         * message against SUBMITTED and EXPIRED.
         */
        private const val PRE_CONDITION_FAILED = 412
        private const val SUBMITTED = "submitted"
        private const val EXPIRED = "expired"
    }

    /**
     * Stays empty until uploadImage saves a thumbnail; clearTempFiles deletes whatever path it
     * holds at that time.
     */
    private var thumbnailPath: String

    /**
     * A blank videoId or imageId means that upload has not succeeded yet, so a retry re-uploads
     * only the file that still lacks an id.
     */
    private var videoAnswer = VideoAnswer()
    private var answerImage = AnswerImage()
    /**
     * Set only after a successful copy, so a copy that failed is tried again on the next call with
     * copyVideo true.
     */
    private var videoCopied = false

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState.wrap()

    private val entryEvent = MutableLiveData<Event<String>>()
    val entryLiveData: LiveData<Event<String>> = entryEvent.wrap()

    // 上传视频时显示加载框
    private val uploadingState = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = uploadingState.wrap()

    private val uploadFailedEvent = MutableLiveData<Event<Unit>>()
    val uploadFailed: LiveData<Event<Unit>> = uploadFailedEvent.wrap()

    private val uploadProgressState = MutableLiveData<Int>()
    val uploadProgress: LiveData<Int> = uploadProgressState.wrap()

    // 设置错误回调，不同错误处理方式获取会不一样
    private enum class SubmitErrorType(value: Int) {
        // Observers receive the ordinal, which here equals the number in brackets: SUCCESS 0,
        // FAILED 1, EXPIRED 2, SUBMITTED_ON_OTHER_DEVICE 3.
        SUCCESS(0), FAILED(1), EXPIRED(2), SUBMITTED_ON_OTHER_DEVICE(3)
    }
    private val submitErrorEvent = MutableLiveData<Event<Int>>()
    val submitError : LiveData<Event<Int>> = submitErrorEvent.wrap()

    private val toastEvent = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = toastEvent.wrap()

    init {
        thumbnailPath = ""
    }

    /**
     * 更新口播答题的视频时长，更新完便可以开始提交
     */
    fun updateVideoDuration(copyVideo: Boolean, duration: Long) {
        // Stored before any upload so that submitAnswer later sends the duration inside
        // videoAnswer.
        videoAnswer.videoDuration = duration

        /*
        * 录制的视频需要保存copy到外置存储上
        */
        if (copyVideo) {
            // The copy is launched on the IO dispatcher and not awaited, so the upload below
            // starts without waiting for it.
            copyVideoToExternal()
        }

        // 视频没有录制成功或者其他操作删除视频
        if (!FileUtils.exists(videoUrl)) {
            uploadFailedEvent.postValue(toEvent(Unit))
            LogEvent.factory.create("debug/littleTeacher/uploadFailed")
                    .put("reason", "video file doesn't exist")
                    .put("fileUrl", videoUrl)
                    .send()
            return
        }
        continueSubmit()
    }

    fun continueSubmit() {
        when (repository.submitProgress) {
            SubmitProgress.INITIAL_STATE -> startVideoUpload()
            SubmitProgress.FILE_UPLOADED -> submitAnswer()
            SubmitProgress.ANSWER_SUBMITTED -> submitExercise()
            SubmitProgress.READY_TO_LOAD_REPORT -> loadExerciseEntry()
        }
    }

    /**
     * 删除对应的视频，缩略图文件
     */
    fun clearTempFiles() {
        FileUtils.delete(videoUrl)
        FileUtils.delete(thumbnailPath)
    }

    fun isVideoFileAvailable(): Boolean {
        return FileUtils.exists(videoUrl)
    }

    /**
     * A retry after a partial upload only restarts the missing file. For example, if the video
     * already has an id and the image failed, only uploadImage runs.
     */
    private fun startVideoUpload() {
        uploadingState.postValue(true)
        if (videoAnswer.videoId.isBlank()) {
            uploadVideo()
        }
        if (answerImage.imageId.isBlank()) {
            uploadImage()
        }
    }

    private fun uploadVideo() {
        uploadFile(VIDEO_ANSWER, videoUrl, "mp4") {
            videoAnswer.videoId = it
            // Only the callback that finishes second sees both ids set. If the video finishes
            // first, nothing happens here; the image callback then finds videoId filled and
            // advances the stage.
            if (answerImage.imageId.isBlank().not()) {
                repository.submitProgress = SubmitProgress.FILE_UPLOADED
                uploadingState.postValue(false)
                continueSubmit()
            }
        }
    }

    // 将视频保存到外置存储
    private fun copyVideoToExternal() = launch(Dispatchers.IO) {
        if (videoCopied) {
            return@launch
        }

        try {
            val file = File(CacheDirHelper.createSubDir("我是小老师"),
                    TimeUtils.timeStamp() + ".mp4")
            File(videoUrl).copyTo(file, true)
            scanMediaFile(file.absolutePath)
            videoCopied = true
        }catch (e: IOException) {
            // 忽略拷贝失败
        }
    }

    private fun uploadImage() {
        // getVideoFrame throws IOException when no frame can be decoded, and writing the file can
        // throw it too. Either way the upload indicator is cleared, failure is posted, and
        // uploadFile is skipped.
        thumbnailPath = try {
            saveThumbnail(createImagePath(), getVideoFrame(videoUrl))
        } catch (e: IOException) {
            uploadingState.postValue(false)
            uploadFailedEvent.postValue(toEvent(Unit))
            return
        }
        uploadFile(IMAGE_ANSWER, thumbnailPath, "jpg") {
            answerImage.imageId = it
            if (videoAnswer.videoId.isBlank().not()) {
                repository.submitProgress = SubmitProgress.FILE_UPLOADED
                uploadingState.postValue(false)
                continueSubmit()
            }
        }
    }

    /**
     * onSuccess only hands back the resource id. onError clears the uploading flag and posts
     * failure without touching the ids, so a later retry repeats only this file.
     */
    private fun uploadFile(isVideoFile: Boolean, fileUrl: String, fileSuffix: String,
                           resourceIdCallback: (resourceId: String) -> Unit) {
        val callback =  object : UploadCallback {
            override fun onSuccess(resourceId: String) {
                resourceIdCallback(resourceId)
            }

            override fun onError(e: Exception?) {
                uploadingState.postValue(false)
                uploadFailedEvent.postValue(toEvent(Unit))
                LogEvent.factory.create("debug/littleTeacher/uploadFailed")
                        .put("reason", "OSS upload failed")
                        .put("isVideoFile", isVideoFile)
                        .put("fileUrl", fileUrl)
                        .put("exception", e)
                        .send()
            }
        }
        if (isVideoFile) {
            // The percent is uploaded bytes over total bytes times 100, truncated toward zero. For
            // example, 3 MB of 12 MB gives 25.
            ImageUploader.upload(fileUrl, repository.envName, repository.videoBucket,
                    callback, fileSuffix, true, ecsModule = ECS_MODULE) { ossSize, size ->
                uploadProgressState.postValue(((ossSize * 1.0 / size * 1.0) * 100).toInt())
            }
        } else {
            ImageUploader.uploadImage(fileUrl, callback)
        }
    }

    /**
     * The request sends the single thumbnail and the video answer. On success the stage becomes
     * ANSWER_SUBMITTED and continueSubmit goes straight on to submitExercise.
     */
    private fun submitAnswer() = launch {
        loadingState.postValue(true)
        val answerSheetItem = AnswerSheetItem(
            argument.questionId,
            answer = Answer(
                status = answerStatus,
                images = listOf(answerImage),
                video = videoAnswer
            )
        )
        // The outer try/finally clears loading after both success and the handled API error.
        try {
            try {
                repository.submitAnswer(argument.lessonId,
                        argument.teamId,
                        argument.exerciseId,
                        listOf(answerSheetItem)
                )
                repository.submitProgress = SubmitProgress.ANSWER_SUBMITTED
                continueSubmit()
            } catch (e: TutorApiException) {
                handleSubmitError(e.toApiError().toNetApiException())
            }
        }  finally {
            loadingState.postValue(false)
        }
    }

    private fun submitExercise() = launch {
        loadingState.postValue(true)
        try {
            try {
                repository.submitExercise(argument.lessonId, argument.teamId, argument.exerciseId)
                // SUCCESS is posted before the stage advances and before the entry load that
                // continueSubmit starts.
                submitErrorEvent.postValue(toEvent(SubmitErrorType.SUCCESS.ordinal))
                repository.submitProgress = SubmitProgress.READY_TO_LOAD_REPORT
                continueSubmit()
            } catch (e: TutorApiException) {
                handleSubmitError(e.toApiError().toNetApiException())
            }
        }  finally {
            loadingState.postValue(false)
        }
    }

    /**
     * A 412 whose message is "submitted" or "expired" is final: the stage jumps to
     * READY_TO_LOAD_REPORT, so the next continueSubmit loads the entry instead of submitting
     * again. Every other error posts FAILED plus the upload failure event and leaves the stage
     * unchanged, so a retry repeats the step that failed.
     */
    private fun handleSubmitError(e: NetApiException) {
        if (PRE_CONDITION_FAILED == e.code) {
            when(e.message) {
                SUBMITTED -> {
                    repository.submitProgress = SubmitProgress.READY_TO_LOAD_REPORT
                    submitErrorEvent.postValue(toEvent(SubmitErrorType.SUBMITTED_ON_OTHER_DEVICE.ordinal))
                    toastEvent.postValue(toEvent(ResourceUtils.getString(
                            LittleTeacherResources.tutor_little_teacher_video_submit_on_other_device)))
                }
                EXPIRED -> {
                    repository.submitProgress = SubmitProgress.READY_TO_LOAD_REPORT
                    submitErrorEvent.postValue(toEvent(SubmitErrorType.EXPIRED.ordinal))
                    toastEvent.postValue(toEvent(ResourceUtils.getString(
                            LittleTeacherResources.tutor_little_teacher_video_submit_expired)))
                }
                else -> {
                    submitErrorEvent.postValue(toEvent(SubmitErrorType.FAILED.ordinal))
                    uploadFailedEvent.postValue(toEvent(Unit))
                }
            }
        } else {
            submitErrorEvent.postValue(toEvent(SubmitErrorType.FAILED.ordinal))
            uploadFailedEvent.postValue(toEvent(Unit))
        }
    }

    /**
     * The stage stays READY_TO_LOAD_REPORT whether this succeeds or fails, so a retry only repeats
     * the entry load.
     */
    private fun loadExerciseEntry() = launch {
        loadingState.postValue(true)
        try {
            try {
                val entry = ExerciseEntryRepository().getLittleTeacherExerciseEntry(
                        argument.lessonId,
                        argument.teamId,
                        argument.episodeId,
                        argument.littleTeacherId
                )
                // Observers receive entry.protoEntry as a one-shot event.
                entryEvent.postValue(
                        toEvent(entry.protoEntry)
                )
            } catch (e: TutorApiException) {
                uploadFailedEvent.postValue(toEvent(Unit))
            }
        }  finally {
            loadingState.postValue(false)
        }
    }

    private fun getVideoFrame(videoUrl: String) : Bitmap {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoUrl)

        // A null frame is turned into IOException so that uploadImage's catch handles it like a
        // write failure.
        return mediaMetadataRetriever.frameAtTime ?: throw IOException("no frame decoded from video")
    }

    private fun saveThumbnail(path: String, thumbnail: Bitmap) : String {
        val file = File(path)
        // An existing file at the path is returned as it is, without being rewritten.
        if (file.exists()) {
            return file.absolutePath
        }

        FileOutputStream(file).use {
            // The thumbnail is written as JPEG at quality 100.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
        }
        return file.absolutePath
    }

    private fun createImagePath(): String {
        // The name comes from TimeUtils.timeStamp(), so two calls that get the same stamp point to
        // the same file, and saveThumbnail then reuses the first one.
        return File(CacheManager.getOrCreateDir("littleTeacherImage"),
                TimeUtils.timeStamp() + ".jpg").absolutePath
    }

    private fun scanMediaFile(path: String) {
        // The media scanner broadcast carries the file's Uri so the copied video is scanned into
        // the media store.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val data = Uri.fromFile(File(path))
        intent.data = data
        ApplicationHelper.getContext().sendBroadcast(intent)
    }
}
