/*
 * Moves the offline replay cache from the old cache directory into the new replay directory once,
 * and keeps a persisted flag so later launches skip the work. startMigration checks that flag and
 * the storage permission, then launches an IO coroutine that waits for any earlier migration job
 * before either marking the work done or moving each top-level entry by rename or by copy. Dialogs
 * are built from the held currentActivity on the main thread, and onActivityDestroy clears that
 * reference. migrationHandled and shouldDeleteOldDir are cached in memory and mirrored in
 * AppStatusPrefs, while transferSucceeded accumulates the outcome of every entry.
 */
package com.bramenia.tutor.module.offlinecache.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.text.builder.SpanBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.StreamUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.legacy.view.ViewUtils
import com.bramenia.tutor.infra.legacy.widget.IconTextView
import com.bramenia.tutor.infra.prefs.AppStatusPrefs
import com.bramenia.tutor.infra.storage.StorageSizeUtils
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 离线回放缓存目录迁移
 */

@SuppressLint("StaticFieldLeak")
object OfflineReplayMigrationHelper : LifecycleObserver {

    /**
     * Preference keys for the two persisted flags; the in-memory fields below cache their values.
     */
    private const val KEY_MIGRATION_HANDLED = "com.bramenia.tutor.module.offlinecache.helper.MIGRATION_HANDLED"
    private const val KEY_DELETE_OLD_REPLAY_DIR = "com.bramenia.tutor.module.offlinecache.helper.SHOULD_DELETE_OLD_REPLAY_DIR"

    /**
     * Dialogs can only be created while this is non-null; it is set by startMigration and cleared
     * on the observed activity's ON_DESTROY.
     */
    internal var currentActivity: Activity? = null

    /**
     * The previous job is kept so that the next startMigration call can join it, which makes
     * migrations run one after another.
     */
    private var migrationJob: Job? = null
    private var progressDialog: Dialog? = null
    /**
     * Set when the progress dialog is shown; showResultDialog reports the elapsed time since then
     * as the duration.
     */
    private var dialogShowTime: Long = 0

    /**
     * Starts true and is ANDed with each entry's outcome, so a single failed entry keeps it false.
     */
    private var transferSucceeded = true

    // 迁移完毕的标志
    @Volatile
    private var migrationHandled: Boolean? = null
    /**
     * Loads the flag from prefs only while the cached value is null; after that the memory copy is
     * returned.
     */
    internal fun readMigrationHandled(): Boolean? {
        if (migrationHandled == null) {
            migrationHandled = AppStatusPrefs.getAppFlag(KEY_MIGRATION_HANDLED, false)
        }
        return migrationHandled
    }
    /**
     * Passing null writes false to prefs and clears the cache, so the next read reloads false from
     * prefs.
     */
    internal fun saveMigrationHandled(handled: Boolean?) {
        migrationHandled = handled
        AppStatusPrefs.setAppFlag(KEY_MIGRATION_HANDLED, handled ?: false)
    }

    /**
     * 检测缓存目录是否需要迁移
     */
    @JvmStatic
    fun startMigration(activity: Activity?, callback: ((needShowProgress: Boolean) -> Unit)?) {
        // 迁移完毕的标志
        if (readMigrationHandled() == true) {
            // false tells the caller that no progress UI was shown.
            callback?.invoke(false)
            return
        }

        // 无外部存储权限时，标记需要删除旧目录
        val externalStoragePermission = ServiceLocator.getExternalStoragePermission()
        // Without permission the old directory is only flagged for deletion; the flag is persisted
        // once, so a later call with permission deletes the old directory instead of migrating it.
        if (!externalStoragePermission.isPermissionGranted(ApplicationHelper.getInstance())) {
            if (shouldDeleteOldDir != true) {
                shouldDeleteOldDir = true
                AppStatusPrefs.setAppFlag(KEY_DELETE_OLD_REPLAY_DIR, true)
            }
            callback?.invoke(false)
            return
        }

        // Lazily loaded here, because the no-permission branch above returns before reaching this
        // point.
        if (shouldDeleteOldDir == null) {
            shouldDeleteOldDir = AppStatusPrefs.getAppFlag(KEY_DELETE_OLD_REPLAY_DIR, false)
        }

        // Observing the activity lets onActivityDestroy drop the reference; an activity that is
        // not a LifecycleOwner is not observed.
        currentActivity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)

        // Captured before migrationJob is overwritten, so the new coroutine can wait on the
        // earlier one.
        val preMigrationJob = migrationJob

        migrationJob = GlobalScope.launch(Dispatchers.IO) {

            // A second call made while a migration runs waits here and then sees the flag that the
            // first call saved.
            preMigrationJob?.join()

            // 等待上一次迁移结束后，检查 migrationHandled 是否已被修改
            if (readMigrationHandled() == true) {
                withContext(Dispatchers.Main) { callback?.invoke(false) }
                return@launch
            }

            // 新旧回放目录
            val newReplayDir = OfflineCacheManager.getReplayDir()
            val oldReplayDir = OfflineCacheManager.getCacheDir()?.let { File(it) }

            // 无需迁移时，直接标记已处理并删除旧目录
            if (shouldDeleteOldDir == true || oldReplayDir == null || oldReplayDir.exists().not() || newReplayDir == null) {
                saveMigrationHandled(true)
                withContext(Dispatchers.Main) { callback?.invoke(false) }
                deleteDirectory(oldReplayDir)
                return@launch
            }

            // Runs the ClearOldDirCoroutine block on the main thread and waits for it before any
            // files are touched.
            withContext(Dispatchers.Main, ClearOldDirCoroutine())

            // 开始迁移逻辑
            LogEvent.create("debug/offlineReplayMigration/start")
                .send()
            // Start time for the minimum 1.5 s display of the progress dialog.
            val remainCleanDirDate = System.currentTimeMillis()
            val result = migrateReplayFiles(oldReplayDir, newReplayDir)
            // Saved as handled even when the result is false, so a failed migration is not
            // attempted again.
            saveMigrationHandled(true)
            withContext(Dispatchers.Main) {
                // 有界面时，保证进度框至少显示 1.5s
                if (currentActivity != null) {
                    // Example: if the migration took 400 ms, this waits 1100 ms; if it took over
                    // 1500 ms, the value is negative and delay returns immediately.
                    delay(1500 - (System.currentTimeMillis() - remainCleanDirDate))
                }
                showResultDialog(result)
                callback?.invoke(true)
            }
        }
    }

    /**
     * OfflineCacheManager is stopped while files move and is started again in showResultDialog.
     */
    internal fun showProgressDialog() {
        dialogShowTime = System.currentTimeMillis()
        // Null when there is no activity; updateProgress and showResultDialog then find no dialog
        // to update or dismiss.
        progressDialog = createProgressDialog(currentActivity)
        progressDialog?.setCancelable(false)
        OfflineCacheManager.stop(ApplicationHelper.getInstance())
    }

    internal fun showResultDialog(result: Boolean) {
        val duration = System.currentTimeMillis() - dialogShowTime
        OfflineCacheManager.start(ApplicationHelper.getInstance())
        progressDialog?.dismiss()
        progressDialog = null
        // createAlertDialog returns null without an activity, in which case the icon tint is
        // skipped.
        if (result) {
            createAlertDialog(
                currentActivity,
                R.string.tutor_offline_replay_migration_success,
                R.string.tutor_i_know,
                R.string.tutor_icon_transfer_success
            )?.findViewById<TextView>(R.id.tutor_icon)?.apply {
                setTextColor(ResourceUtils.getColor2(R.color.tutor_color_33BE33))
            }
        } else {
            createAlertDialog(
                currentActivity,
                R.string.tutor_offline_replay_migration_fail,
                R.string.tutor_i_know,
                R.string.tutor_icon_transfer_failure
            )?.findViewById<TextView>(R.id.tutor_icon)?.apply {
                setTextColor(ResourceUtils.getColor2(R.color.tutor_color_std_C017))
            }
        }
        // 上报结果
        LogEvent.create("debug/offlineReplayMigration/result")
            .put("duration", duration)
            .put("showProgress", (currentActivity != null).toString())
            .put("result", if (result) "success" else "fail")
            .send()
    }

    /**
     * Does nothing when no progress dialog exists.
     */
    internal fun updateProgress(max: Long, progress: Long) {
        progressDialog?.findViewById<View>(R.id.tutor_dialog_container)?.run {
            val progressBar = findViewById<View>(R.id.tutor_progress_bar) as ProgressBar
            progressBar.max = 100
            // Percent of max, e.g. progress 50 MB of max 200 MB gives 25; a max of 0 shows a fixed
            // 12.
            val pro = if (max > 0L) 100 * progress / max else 12
            progressBar.progress = pro.toInt()

            // Renders "copied/total", with the copied part in orange and the total in gray.
            val progressStr = SpanBuilder.create()
                .append(StorageSizeUtils.formatSize(progress))
                .setColor(ResourceUtils.getColor2(R.color.tutor_color_std_Orange_01))
                .append(String.format("/%s", StorageSizeUtils.formatSize(max)))
                .setColor(ResourceUtils.getColor2(R.color.tutor_color_std_Gray_03))
                .build()
            ViewUtils.setText(this, R.id.tutor_text_progress, progressStr)
        } ?: return
    }

    /**
     * Moves each top-level entry of from into to and returns whether every entry succeeded;
     * currentSize is the running byte total shared with the main-thread progress blocks.
     */
    private suspend fun migrateReplayFiles(from: File, to: File): Boolean {
        val fromSize = StorageSizeUtils.getDirSize(from)
        val currentSize = AtomicReference<Long?>(0L)
        withContext(Dispatchers.Main, CalculateSizeCoroutine(fromSize, currentSize))
        from.listFiles()?.forEach { source ->
            val targetFile = File(to, source.name)
            // 尝试 renameTo
            var renameSuccess = false
            val currentTargetSize = AtomicReference<Long?>(0L)
            // A rename is tried first; when it fails, the entry is copied recursively instead.
            if (source.renameTo(targetFile)) {
                renameSuccess = true
                currentTargetSize.set(StorageSizeUtils.getDirSize(source))
                withContext(Dispatchers.Main, MoveFileCoroutine(currentTargetSize, to, currentSize, fromSize))
            } else {
                // Any failure other than cancellation is logged and leaves renameSuccess false, so
                // the remaining entries are still processed.
                try {
                    renameSuccess = copyFilesWithProgress(
                        source, targetFile,
                        CopyFileCoroutine(currentTargetSize, to, currentSize, fromSize)
                    )
                } catch (e: CancellationException) {
                    // 取消时直接向上抛出
                    throw e
                } catch (e: Throwable) {
                    // 记录异常
                    val stackTrace = Log.getStackTraceString(e)
                    LogEvent.create("debug/offlineReplayMigration/exception")
                        .put("sourcePath", source.absolutePath)
                        .put("targetPath", targetFile.absolutePath)
                        .put("exception", stackTrace)
                        .send()
                }
            }
            transferSucceeded = renameSuccess && transferSucceeded
            // 迁移不成功则删除目标文件
            if (renameSuccess.not()) {
                // Removes a partial copy so that only complete entries remain in the new
                // directory.
                deleteDirectory(targetFile)
            }
            // Adds the entry's size, then caps the total at fromSize; e.g. 90 + 20 with fromSize
            // 100 becomes 100.
            currentSize.set((currentSize.get() ?: 0L) + (currentTargetSize.get() ?: 0L))
            currentSize.set((currentSize.get() ?: 0L).coerceAtMost(fromSize))

            // 删除旧目录中的源文件
            if (renameSuccess) {
                deleteDirectory(source)
            }
            withContext(Dispatchers.Main, DeleteFileCoroutine(to, currentSize, fromSize))
        }
        // 删除旧目录
        if (transferSucceeded) {
            deleteDirectory(from)
        }
        return transferSucceeded
    }

    /**
     * Copies a file or directory tree breadth-first, creating each directory (an existing one is
     * accepted) before its children are queued. onBytesCopied receives the running total of bytes
     * copied in this call, not the increment. Returns false as soon as a directory cannot be
     * created, and stream errors propagate as IOException.
     */
    @Throws(IOException::class)
    private suspend fun copyFilesWithProgress(
        from: File,
        to: File,
        onBytesCopied: suspend (Long) -> Unit
    ): Boolean {

        // 用队列实现广度优先遍历
        val queue = LinkedList<Pair<File, File>>()
        queue.add(from to to)
        var totalAddSize = 0L
        var result = true
        while (queue.isNotEmpty()) {
            val (fromSub, toSub) = queue.poll()
            if (fromSub.isDirectory) {
                result = result && (toSub.isDirectory || toSub.mkdir())
                if (!result) { // 目录创建失败，立即中止
                    return false
                }
                // A directory whose listing returns null is skipped without failing the copy.
                fromSub.listFiles()?.map { it to File(toSub, it.name) }?.let {
                    if (it.isNotEmpty()) {
                        queue.addAll(it) // 进队列
                    }
                }
            } else {
                val input = FileInputStream(fromSub)
                val output = FileOutputStream(toSub)
                StreamUtils.copy(input, output)
                StreamUtils.closeQuietly(input)
                StreamUtils.closeQuietly(output)
                totalAddSize += fromSub.length()
                onBytesCopied(totalAddSize)
            }
        }
        return result
    }

    /**
     * Deletes depth-first so that each directory is empty before it is deleted itself.
     */
    private suspend fun deleteDirectory(path: File?) {
        if (path == null || path.exists().not()) {
            return
        }
        if (path.isDirectory) {
            path.listFiles()?.forEach { file ->
                deleteDirectory(file)
            }
        }
        // 先改名，再删除
        val temp = File(path.absolutePath + System.currentTimeMillis())
        val renameToFlag = path.renameTo(temp)
        if (renameToFlag) {
            temp.delete()
        } else {
            path.delete()
        }
    }

    /**
     * Null until loaded; true means the old directory is deleted instead of migrated.
     */
    @Volatile
    internal var shouldDeleteOldDir: Boolean? = null

    /**
     * Returns null without an activity; otherwise the dialog is shown right away, cannot be
     * cancelled, and is closed by its positive button through DismissDialogListener.
     */
    private fun createAlertDialog(activity: Activity?, messageId: Int, positiveBtnId: Int, iconStrId: Int): Dialog? {
        activity ?: return null

        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = LayoutInflater.from(activity).inflate(R.layout.tutor_offlne_cache_view_alert, null)

        view.findViewById<TextView>(R.id.tutor_text_title).setText(messageId)
        view.findViewById<TextView>(R.id.tutor_btn_positive).setText(positiveBtnId)
        view.findViewById<IconTextView>(R.id.tutor_icon).setText(iconStrId)
        view.findViewById<TextView>(R.id.tutor_btn_positive).setOnClickListener(DismissDialogListener(dialog))
        dialog.setContentView(view)

        StatusBarUtils.setStatusBar(dialog.window)
        EyeShieldHelper.setEyeShield(dialog)
        dialog.show()
        return dialog
    }

    /**
     * Same setup as createAlertDialog but without buttons; it stays open until showResultDialog
     * dismisses it.
     */
    private fun createProgressDialog(activity: Activity?): Dialog? {
        activity ?: return null

        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.tutor_view_offline_cache_transfer_progress, null)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)

        StatusBarUtils.setStatusBar(dialog.window)
        EyeShieldHelper.setEyeShield(dialog)
        dialog.show()
        return dialog
    }

    /**
     * Only drops the references without dismissing the dialog; the migration coroutine keeps
     * running, and with no activity the result dialog is not shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        currentActivity = null
        progressDialog = null
    }
}
