/*
 * Lists an episode's course materials vertically and routes each tap by type. Videos go through a
 * network-play prompt to fullscreen playback, and images open an image dialog. Other files open
 * from the local cache, or are downloaded first when no cached copy exists. ListDataCallback
 * pushes fetched lists into the adapter and into the fragment, where setMaterials reorders them
 * and resets the presenter's loader. A download uses one of two porters, chosen by whether the
 * material is temporary-downloadable. It shows progress as a percentage in the loading dialog and
 * calls callOpenFile on success. Page impressions and events are logged with the episode id.
 */
package com.bramenia.tutor.module.material

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.EpisodeMaterial
import com.bramenia.tutor.module.material.cache.MaterialCache
import com.bramenia.tutor.module.material.ui.MaterialItemView
import com.bramenia.tutor.module.video.FullscreenVideoPlayFragment
import com.bramenia.tutor.module.video.VideoPlayerHelper
import java.io.File

@Page("LectureVideoPackage")
class MaterialListFragment : BaseFragment(), TutorPageName, ClientLog {

    @IntArg
    var classId = 0

    /**
     * Episode whose materials are listed. A value of zero turns off the impression view, and the
     * id is also the x-case of every logged event.
     */
    @IntArg
    var episodeId = 0

    /**
     * Shown as the title bar text once the view is inflated.
     */
    @StringArg
    var episodeName = ""

    /**
     * Adapter whose items ListDataCallback replaces wholesale on each delivery.
     */
    internal val adapterFor by lazy { MaterialRecyclerViewAdapter() }
    /**
     * Porter for materials that are not temporary-downloadable. On success it opens the file using
     * the material last stored by callDownload, not one bound to the request.
     */
    internal val porter by lazy {
        object : DownloadPorter() {
            override fun onSuccess(file: File) {
                callOpenFile(material)
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(current: Long, total: Long) {

                // A zero total would divide by zero in the percentage, so no progress is shown
                // until the size is known.
                if (total == 0L) {
                    return
                }
                // Fetches the loading dialog on every update and writes into its message view only
                // when both exist.
                val progress = showLoadingProgressDialog()?.findViewById<TextView>(R
                    .id.tutor_tv_dialog_msg)


                // Integer percent, multiplied before dividing so it is not truncated to zero: 512
                // of 2048 bytes gives 512*100/2048 = 25%.
                progress?.text = "${ current * 100 / total}%"
            }

            override fun onFailure(exception: NetApiException) {
                ToastUtils.show(this@MaterialListFragment, "")
            }
        }
    }
    /**
     * Material of the current download. callDownload sets it before a porter or request is chosen,
     * and getDownloader, getRequest and porter's onSuccess read it. Reading it before the first
     * callDownload throws, as with any unset lateinit.
     */
    internal lateinit var material: EpisodeMaterial
    /**
     * Created on first use, with the episodeId value at that moment; onInflated attaches it.
     */
    private val historyPresenter by lazy { HistoryPresenter(episodeId) }

    /**
     * Current list, reordered by shuffled when set through setMaterials. It supplies the
     * hasMaterial flag in both impression logs.
     */
    internal var materials: List<EpisodeMaterial> = listOf()

    /**
     * Porter for temporary-downloadable materials. It cancels whatever it is running before
     * starting, so a new request replaces the one in progress.
     */
    private val temporaryPorter: DownloadPorter by lazy {
        object : DownloadPorter() {
            override fun startDownload(request: Request?) {
                cancel()
                super.startDownload(request)
            }
        }
    }

    /**
     * Recomputed as JSON of the activity and episode on every read.
     */
    private val pageId: String
        get() = gson.toJson(Param(activity, episodeId))

    /**
     * The presenter keeps the list held by materials at first access. Later reassignments of
     * materials do not change which list object it serves.
     */
    private val presenter by lazy {
        PresenterLoader.create(this, MaterialListPresenter(materials))
    }

    internal fun setMaterials(value: List<EpisodeMaterial>) {
        val arrayList = shuffled(value)
        materials = arrayList
        presenter.loader.reset()
    }

    /**
     * Only a nonzero episode id gets an impression view.
     */
    override fun hasImpressView(): Boolean {
        return episodeId != 0
    }

    override fun getContentViewId(): Int {
        return R.layout.tutor_fragment_material_list
    }

    /**
     * Adds the episode id and whether any materials exist to the impression properties, inside
     * runWhenCreated.
     */
    override fun onPageImpression(pageId: String, properties: MutableMap<String, Any?>) {
        runWhenCreated {
            properties.putAll(mapOf("episodeId" to episodeId, "hasMaterial" to materials.isNotEmpty()))
        }
    }

    override fun getUserDefinePageId(): String? {
        return pageId
    }

    override fun onInflated(contentView: View, savedInstanceState: Bundle?) {
        super.onInflated(contentView, savedInstanceState)

        // Vertical list with the material line drawable as a divider between items.
        rvMaterialList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvMaterialList.addItemDecoration(Divider(Divider.VERTICAL_LIST, 0, R.drawable.tutor_material_line))
        rvMaterialList.adapter = adapterFor

        tvDialogMsg.setOnClickListener { finish() }

        titleBar.titleView.text = episodeName
        titleBar.setBack()

        // Both presenters are attached only after the adapter is set on the list.
        presenter.attachView(this)
        historyPresenter.attachView(this)
    }

    override fun getPageView(): PageEvent {
        // Reads pageId once, so the log flag and the event use the same JSON string;
        // onPageDestroyed clears the flag for that id.
        val pageId = this.pageId
        ClientLogAspect.setNeedPageLog(pageId, true)
        val page = Pages4UserAction.LectureVideoPackage.episodeMaterialPage.page
        return (EventLog.createPageEvent(page, pageId) as PageEvent).setXCase(episodeId).args("episodeId" to episodeId, "hasMaterial" to materials.isNotEmpty())
    }

    override fun onPageDestroyed(pageId: String) {
        super.onPageDestroyed(pageId)
        ClientLogAspect.setNeedPageLog(pageId, false)
    }

    /**
     * The three flags are ignored. Each call replaces the fragment's materials with a reordered
     * copy, but the adapter gets the list in the order received.
     */
    internal class ListDataCallback(private val fragment: MaterialListFragment) : Function4<List<EpisodeMaterial>, Boolean, Boolean, Boolean, Unit> {
        override fun invoke(list: List<EpisodeMaterial>, isFirstFetchResult: Boolean, validate: Boolean, isLastPage: Boolean) {
            fragment.setMaterials(list)
            fragment.adapterFor.items.clear()
            fragment.adapterFor.items.addAll(list)
            fragment.adapterFor.notifyDataSetChanged()
        }
    }

    /**
     * Listener bound to one dialog and material: it dismisses the dialog on both success and
     * failure, and on success it opens that material.
     */
    internal class DownloadCallback(private val fragment: MaterialListFragment, private val dialog: Dialog, private val material: EpisodeMaterial) : DownloadListener2 {
        override fun onSuccess(file: File) {
            dialog.dismiss()
            fragment.callOpenFile(material)
        }

        @SuppressLint("")
        override fun onProgress(current: Long, total: Long) {
            val progress = dialog.findViewById<TextView>(R.id.tutor_tv_dialog_msg)


            // Skips the update when the dialog has no message view, or when total is zero to avoid
            // dividing by zero.
            if (progress != null) {
                if (total == 0L) {
                    return
                }


                progress.text = "${ current * 100 / total}%"
            }
        }

        override fun onFailure() {
            dialog.dismiss()
            ToastUtils.show(fragment, "")
        }

    }

    internal fun callDownload(materia: EpisodeMaterial) {
        // Stored first, because getDownloader and getRequest both read it to pick between the two
        // porters.
        material = materia
        val progressDialog = showLoadingProgressDialog()
        if (progressDialog != null) {
            // The dialog is cancelable and closes on an outside tap. Any dismissal, however
            // caused, cancels the current download.
            progressDialog.setOnDismissListener {
                getDownloader().cancel()
            }
            progressDialog.setCanceledOnTouchOutside(true)
            progressDialog.setCancelable(true)
        }

        // The request is built from the material url by the same porter that receives it.
        getDownloader().downloadPath = getRequest()

    }

    private fun getDownloader(): DownloadPorter {
        val temporaryDownloadable = material.temporaryDownloadable

        // getRequest branches on the same flag, so the porter and its request always belong
        // together for a given material.
        return if (temporaryDownloadable) {
            temporaryPorter
        } else {
            porter
        }
    }

    private fun getRequest(): Request {
        val temporaryDownloadable = material.temporaryDownloadable

        return if (temporaryDownloadable) {
            temporaryPorter.downloader.newRequest(material.url, "")
        } else {
            porter.downloader.newRequest(material.url, "")
        }
    }

    internal fun callOpenFile(material: EpisodeMaterial) {
        // The open, play and image paths each begin by finishing the activity held by
        // PoxyPassBackExecutor, if any.
        PoxyPassBackExecutor.activity?.finish()

        val extractDocumentId = extractDocumentId(material.url)
        MaterialCache.MaterialKindChecker.getInstance().sync()
        val path = MaterialCache.MaterialKindChecker.getFilePath(material)

        // Opens from the cache only when the url yields a document id and the file exists at the
        // checker's path, after the checker is synced; otherwise the file is downloaded.
        if (extractDocumentId.isEmpty() || !File(path).exists()) {
            callDownload(material)
        } else {
            val activity = context
            // Opening needs a context; when detached, nothing happens.
            if (activity != null) {
                MaterialCache.MaterialKindChecker.openFile(activity, path, material.accessToken)
            }
        }

    }

    internal fun callPlayVideo(material: EpisodeMaterial) {
        // Returns early without a context. If the user continues in VideoPlayerHelper's prompt,
        // DownloadAction runs; skipping does nothing.
        val context = context ?: return
        PoxyPassBackExecutor.activity?.finish()
        VideoPlayerHelper(context, material.url, material.filename, ClientLogAspect.shouldLog(), material.size, ActionCallback(DownloadAction(this, material))).start()
    }

    internal class ActionCallback(private val action: () -> Unit) : VideoPlayerHelper.NetworkPlayChoiceListener {
        override fun onContinuePlay() {action.invoke() }
        override fun onSkipPlay() {}
    }

    internal fun callShowImage(material: EpisodeMaterial) {
        PoxyPassBackExecutor.activity?.finish()
        // The thumbnail url is passed as null when the material has no thumbnail.
        ImageShowDialogFragment.show(this, material.url, material.thumbnail?.url, material.filename)
    }

    /**
     * Groups materials by type, ordered by each type's first appearance, and shuffles only a video
     * group of three or more. Other groups keep their order. Example: [video A, pdf P, video B,
     * video C] becomes [A, B, C in random order, P]. A null type forms its own group.
     */
    private fun shuffled(list: List<EpisodeMaterial>): List<EpisodeMaterial> {
        return list.groupBy { it.type }
                .map { (type, materials) ->
                    if (type == EpisodeMaterial.Type.video && materials.size >= 3) {
                        materials.shuffled()
                    } else {
                        materials
                    }
                }.flatten()
    }

    /**
     * The type string is the event path. A null material type is logged as an empty name.
     */
    internal fun logEpisodeMaterialDownload(material: EpisodeMaterial, type: String) {
        ClientLogAspect.logEvent(newEvent(type)
                .setXCase(episodeId)
                .setViewID(material.id)
                .args("materialType", material.type?.name.orEmpty())
                .args("materialId", material.id.toString()))
    }

    internal class MaterialListTypeToken : TypeToken<List<EpisodeMaterial>>()

    /**
     * Each invocation returns a new listener that reaches the fragment through this factory.
     */
    internal class ClickListenerFactory(val fragment: MaterialListFragment) : () -> View.OnClickListener {
        override fun invoke(): View.OnClickListener {
            return ViewAspectHelper(this)
        }

        internal class ViewAspectHelper(val factory: ClickListenerFactory) : View.OnClickListener {

            override fun onClick(view: View?) {

                val fragment = factory.fragment
                // Clicks from anything but a MaterialItemView, or from an item view with no
                // material, are ignored.
                val materialView = when(view) {
                    is MaterialItemView -> view
                    else -> null
                } ?: return
                val material = materialView.materialItem ?: return

                // Logged before routing, for every material type.
                fragment.logEpisodeMaterialDownload(material, "/click/courseData/cellDownload")
                // Video and image are checked before the download state, so they never reach
                // open-file or download.
                when {
                    material.type == EpisodeMaterial.Type.video -> fragment.callPlayVideo(material)
                    material.type == EpisodeMaterial.Type.image -> fragment.callShowImage(material)
                    MaterialCache.MaterialKindChecker.isDownloaded(material) -> fragment.callOpenFile(material)
                    else -> fragment.callDownload(material)
                }
            }

        }
    }

    /**
     * Launches fullscreen playback of the material url in the reusing landscape activity, then
     * logs the success event.
     */
    internal class DownloadAction(private val fragment: MaterialListFragment, private val material: EpisodeMaterial): () -> Unit{
        override fun invoke() {
            val fileName = if (material.filename.toLowerCase().run {
                        endsWith("")
                    }) {
                        material.filename
                    } else {
                        "${material.filename}"
                    }
            fragment.launchInActivity(ReusingLandscapeFullscreenActivity::class.java,
                        FullscreenVideoPlayFragment::class.java,
                        FullscreenVideoPlayFragment.createBundle(material.url, 0, "", true, fileName, material.size),
                        0)
                // Logged right after the launch call, not on any playback result.
                fragment.logEpisodeMaterialDownload(material, "/event/courseData/cellDownloadSuccess")
            }
    }

}
