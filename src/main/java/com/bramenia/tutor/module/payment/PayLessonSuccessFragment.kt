/*
 * Shows the screen after a lesson purchase, built from a PayForward read from the fragment
 * arguments. setupView picks which teacher to show (mentor first, then consulting teacher).
 * initViews then fills the header, a teacher card or QQ group list, the material and
 * official-account notes, and an optional ad web view. The ad web view and any dialog web views
 * talk back through JS bridge callbacks, which call the internal methods here to open or close a
 * dialog, join a QQ group or add items to the cart. Visibility changes are forwarded to the ad
 * page from onStart and onStop.
 */
package com.bramenia.tutor.module.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.base.fragment.LoadingFragment
import com.vallenix.tutor.base.navigation.TitleNavigationFactory
import com.google.gson.JsonObject
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.helper2.copyToClipboard
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.infra.app.HomeTab
import com.bramenia.android.mediator.infra.app.HomeTabUris
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.prefs.PreferenceUtils
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.pagelog.PageViewLogger
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.module.embeddedweb.AddToCartBean
import com.bramenia.tutor.module.embeddedweb.CloseWebViewDialogBean
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView
import com.bramenia.tutor.module.embeddedweb.OpenWebViewDialogBean
import com.bramenia.tutor.module.embeddedweb.VisibilityChangeBean
import com.bramenia.tutor.module.payment.base.model.PayForward
import com.bramenia.tutor.module.payment.base.model.QQGroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so that launch calls here run on the main thread as children of job.
 */
class PayLessonSuccessFragment : LoadingFragment(), View.OnClickListener, CoroutineScope {

    /**
     * Purchase result read from the arguments, using the PayForward class name as the key. When it
     * is null, initViews fills in none of the sections.
     */
    private var payForward: PayForward? = null
    /**
     * The mentor or the consulting teacher, whichever obtainTeacherInfo picked. Its weChatId is
     * what the copy button puts on the clipboard.
     */
    private var teacherInfo: PayForward.TeacherInfo? = null
    /**
     * 0 means no teacher info is shown, 1 means the mentor and 2 means the consulting teacher.
     * obtainTeacherInfo sets it, and the header and the teacher or QQ group section read it.
     */
    private var teacherType: Int = 0

    private var showMyCourseView: PressableTextView? = null

    private lateinit var mentorInfoViewStub: ViewStub
    private lateinit var consultTeacherInfoViewStub: ViewStub

    private lateinit var qqGroupContainer: View

    //广告
    private lateinit var adWebViewContainer: FrameLayout
    private var adWebView: EmbeddedWebView? = null
    /**
     * Never assigned in this class. While it is null, visibility changes only clear
     * skipVisibleNotify and no trigger is sent to the page.
     */
    internal var visibilityChangeBean: VisibilityChangeBean? = null
    /**
     * The web view dialog currently shown by showWebViewDialog, or null. Replaced or cleared by
     * closeWebViewDialog.
     */
    private var dialog: Dialog? = null

    private val paySuccessStat = PageViewLogger("PaySuccess")

    /**
     * Parent of every coroutine launched from this fragment. Only its children are cancelled, in
     * onDestroyView.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun setupView(inflater: LayoutInflater, view: View, savedInstanceState: Bundle?) {
        super.setupView(inflater, view, savedInstanceState)
        // Sets the refresh flag each time the view is set up, before the arguments are even read.
        PreferenceUtils.StatusPrefs.setFlag("NEED_REFRESH_COURSE_LIST", true)
        // initViews reads payForward and teacherType, so both must be set before the body views
        // are filled.
        payForward = ArgumentHelper.getSerializable(arguments, PayForward::class.java.name) as PayForward?
        obtainTeacherInfo()
        loadInitData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tutor_show_my_course -> backToHomeMyCoursesTab()

            // The toast depends on whether copyToClipboard reports success. A null weChatId is
            // passed through as is.
            R.id.tutor_mentor_wechat_info_copy_num -> if (copyToClipboard(context, teacherInfo?.weChatId)) ToastUtils.showShort(R.string.tutor_copied) else ToastUtils.showShort(R.string.tutor_copy_failed)
        }
    }

    override fun setupBody(body: View) {
        super.setupBody(body)
        showMyCourseView = body.findViewById(R.id.tutor_show_my_course)
        mentorInfoViewStub = body.findViewById(R.id.tutor_mentor_info)
        consultTeacherInfoViewStub = body.findViewById(R.id.tutor_consult_teacher_info)
        qqGroupContainer = body.findViewById(R.id.qqGroupContainer)
        adWebViewContainer = body.findViewById(R.id.adWebViewContainer)
        // The view fields above are lateinit and initViews uses them, so they must be assigned
        // first.
        initViews(body)
    }

    override fun setupHead(head: View) {
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_enroll_success)
    }

    override fun execute(): Int {
        return R.layout.tutor_payment_fragment_pay_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paySuccessStat.logView()
    }

    override fun onStart() {
        super.onStart()
        // The first onStart is usually not forwarded to the page; see skipVisibleNotify.
        notifyWebVisibilityChange(true)
    }

    override fun onStop() {
        super.onStop()
        notifyWebVisibilityChange(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job's children stops running join coroutines once the view is gone; the
        // job itself stays usable for launches from a recreated view.
        job.cancelChildren()
    }

    override fun loadInitData() = reload()

    /**
     * Prefers the mentor. If mentor info is missing or unavailable, it falls back to the
     * consulting teacher, and if neither has info it sets teacherType to 0. teacherInfo is left
     * pointing at the consulting teacher (possibly null) in that last case.
     */
    private fun obtainTeacherInfo() {
        teacherInfo = payForward?.mentor
        if (teacherInfo?.isInfoAvailable == true) {
            teacherType = 1
            return
        }

        teacherInfo = payForward?.consultingTeacher
        if (teacherInfo?.isInfoAvailable == true) {
            teacherType = 2
            return
        }

        teacherType = 0
    }

    private fun initViews(bodyView: View) {
        showMyCourseView?.setOnClickListener(this)
        if (payForward != null) {
            updateHeaderView(bodyView)
            updateTeacherOrQQGroupView()
            updateClassNeedToKnowView(bodyView)
            setupAdZone(payForward?.adZone)
            paySuccessStat.logSuccess()
        }
    }

    //设置订单成功界面的头部
    private fun updateHeaderView(rootView: View) {
        // The action header is used only for a mentor or for a QQ group with at least one lesson.
        // A consulting teacher (type 2) alone gets the plain header.
        val showNextAction = teacherType == 1 || (payForward?.qqGroupInfo?.let { !it.lessons.isNullOrEmpty() } == true)
        val headWithNextAction = rootView.findViewById<RelativeLayout>(R.id.tutor_enroll_success_head_with_next_action)
        headWithNextAction.visibility = if (showNextAction) View.VISIBLE else View.GONE
        val nextActionName = headWithNextAction.findViewById<FakeBoldTextView>(R.id.nextActionNameView)
        nextActionName.text = when {
            teacherType == 1 -> ResUtils.getString(R.string.tutor_add_mentor_wechat_title)
            payForward?.qqGroupInfo?.let { !it.lessons.isNullOrEmpty() } == true -> ResUtils.getString(R.string.tutor_join_lesson_qq_group)
            else -> ""
        }

        // The two headers are mutually exclusive: exactly one of them is visible.
        rootView.findViewById<LinearLayout>(R.id.tutor_enroll_success_head).visibility = if (showNextAction) View.GONE else View.VISIBLE
    }


    /**
     * Priority is mentor, then QQ group, then consulting teacher, so at most one of the three
     * sections is shown. ViewStub.inflate works only once per stub, so this must run once per body
     * view.
     */
    private fun updateTeacherOrQQGroupView() {
        if (teacherType == 1) {
            // 展示助教老师的信息
            val teacherInfoView = mentorInfoViewStub.inflate()
            teacherInfoView.findViewById<LineHeightTextView>(R.id.tutor_teacher_wechat_info_title).text = ResUtils.getString(R.string.tutor_add_mentor_wechat_title)
            teacherInfoView.findViewById<TextView>(R.id.tutor_teacher_wechat_info_content).text = ResUtils.getString(R.string.tutor_add_mentor_wechat_subtitle)
            teacherInfoView.findViewById<TextView>(R.id.tutor_mentor_wechat_info_copy_num).setOnClickListener(this)
            updateTeacherView(teacherInfoView)
        } else if (payForward?.qqGroupInfo != null && payForward?.qqGroupInfo?.lessons?.isNotEmpty() == true) {
            // 展示加QQ群信息
            qqGroupContainer.visibility = View.VISIBLE
            // This local shadows the qqGroupContainer field and refers to the inner list, not to
            // the outer container.
            val qqGroupContainer = qqGroupContainer.findViewById<LinearLayout>(R.id.qqGroupInfoList)
            setupQQGroupInfo(qqGroupContainer, payForward?.qqGroupInfo)
        } else if (teacherType == 2) {
            // 展示普通客服的信息
            val teacherInfoView = consultTeacherInfoViewStub.inflate()
            teacherInfoView.findViewById<LineHeightTextView>(R.id.tutor_teacher_wechat_info_title).text = ResUtils.getString(R.string.tutor_consult_class_title)
            teacherInfoView.findViewById<TextView>(R.id.tutor_teacher_wechat_info_content).text = ResUtils.getString(R.string.tutor_consult_class_subtitle)
            teacherInfoView.findViewById<TextView>(R.id.tutor_mentor_wechat_info_copy_num).setOnClickListener(this)
            updateTeacherView(teacherInfoView)
        }
    }

    private fun setupQQGroupInfo(qqGroupContainer: LinearLayout, qqGroupInfo: QQGroupInfo?) {
        // Clears the list first, so a repeated call rebuilds the rows instead of adding
        // duplicates. A null qqGroupInfo leaves the list untouched.
        qqGroupInfo?.let {
            qqGroupContainer.removeAllViews()
            it.lessons
                    .forEach { (lessonId, displayLabel, lessonName) ->
                        val qqGroupInfoItemView = qqGroupContainer.inflate2(R.layout.tutor_view_qq_group_info_item)
                        //课程labels
                        qqGroupInfoItemView.findViewById<TextView>(R.id.displayLabel).text = DisplayLabel.formatLabels(listOf(displayLabel), 15, 3, 0)
                        //lessonName
                        qqGroupInfoItemView.findViewById<FakeBoldTextView>(R.id.qq_group_info_item_title).text = lessonName

                        // Each row gets its own listener carrying that lesson's label, name and
                        // id.
                        qqGroupInfoItemView.findViewById<PressableTextView>(R.id.join_qq_group).setOnClickListener(QQGroupClickListener(this, displayLabel, lessonName, lessonId))
                        qqGroupContainer.addView(qqGroupInfoItemView)
                    }
        }
    }

    /**
     * Checks the network before starting. The join work runs as a child of job, so it is cancelled
     * when the view is destroyed.
     */
    internal fun showJoinQQGroupDialog(lessonId: Int) {
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.tutor_api_net_error)
            return
        }
        launch(block = QQGroupJoinCoroutine(this, lessonId))
    }


    //设置公众号和配套资料的显示模块
    private fun updateClassNeedToKnowView(bodyView: View) {
        //如果有配套资料文案，就显示
        if (payForward?.inventoryMessage.isNullOrEmpty().not()) {
            bodyView.findViewById<RelativeLayout>(R.id.tutor_material_info_container).visibility = View.VISIBLE
            bodyView.findViewById<LineHeightTextView>(R.id.tutor_material_info_content).text = payForward?.inventoryMessage ?: ""
        }
        //如果有公众号文案，就显示
        if (payForward?.officialWeixinAccountMessage.isNullOrEmpty().not()) {
            bodyView.findViewById<RelativeLayout>(R.id.wechat_tip_container).visibility = View.VISIBLE
            bodyView.findViewById<LineHeightTextView>(R.id.wechat_tip_content).text = payForward?.officialWeixinAccountMessage ?: ""
            //如果上面的配套资料显示就对公众号文案设置顶部margin
            if (bodyView.findViewById<RelativeLayout>(R.id.tutor_material_info_container).visibility == View.VISIBLE) {
                bodyView.findViewById<RelativeLayout>(R.id.wechat_tip_container).setTopMargin((16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt())
            }
        }
        // When both texts are null or empty, the whole "need to know" section is hidden, not just
        // the two boxes.
        if (payForward?.inventoryMessage.isNullOrEmpty() && payForward?.officialWeixinAccountMessage.isNullOrEmpty()) {
            bodyView.findViewById<LinearLayout>(R.id.tutor_class_need_to_know).visibility = View.GONE
        }
    }


    private fun updateTeacherView(teacherInfoView: View) {
        val teacherAvatarImage = teacherInfoView.findViewById<ImageView>(R.id.tutor_teacher_wechat_info_image)
        // The avatar URL is run through ApiUrls.getThumbnailUrl. The default avatar drawable is
        // also passed to loadAvatar.
        teacherAvatarImage.loadAvatar(ApiUrls.getThumbnailUrl(teacherInfo?.avatar), R.drawable.tutor_avatar_default)

        teacherInfoView.findViewById<TextView>(R.id.tutor_mentor_wechat_info_name).text = teacherInfo?.nickname ?: ""
        // The WeChat id is formatted into a string resource. A null id is passed to String.format
        // as null.
        teacherInfoView.findViewById<TextView>(R.id.tutor_mentor_wechat_info_number).text = String.format(ResUtils.getString(R.string.tutor_mentor_wechat_id), teacherInfo?.weChatId)
    }

    /**
     * Always logs the first event. The QQ variant is logged as well whenever qqGroupInfo is
     * non-null, even with no lessons. Then it routes to the home My Course tab.
     */
    private fun backToHomeMyCoursesTab() {
        RouteBuilder.create().openUrl("/click/payResult/lesson/viewMyLesson")
        if (payForward?.qqGroupInfo != null) {
            RouteBuilder.create().openUrl("/click/payResult/lessonwithQQ/viewMyLesson")
        }
        Router.routeFromFragment(this, HomeTabUris.buildUri(HomeTab.MY_COURSE), null)
    }

    /**
     * 设置广告显示
     */
    private fun setupAdZone(adZone: PayForward.AdZone?) {
        // A missing ad zone or a height ratio of zero or less hides the container and skips the
        // logging.
        if (adZone == null || adZone.heightRatio <= 0) {
            adWebViewContainer.visibility = View.GONE
            return
        }
        //创建并显示WebView
        adWebView = createEmbeddedWebView(adWebViewContainer.context)?.let {
            adWebViewContainer.addView(it)
            it.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            it.setHeightRatio(adZone.heightRatio)
            it.registerJsBridge(VisibilityChangeBean::class.java, PayVisibilityCallback(this, adZone))
            it.registerJsBridge(AddToCartBean::class.java, PayAddToCartCallback(this, adZone))
            it.load(adZone.url)
            it
        }
        // The container is shown only if a web view was really created. The event below is logged
        // either way.
        adWebViewContainer.visibility = if (adWebView != null) View.VISIBLE else View.GONE
        //上报打点
        RouteBuilder.create()
                .put("keyfrom", adZone.keyfrom)
                .put("lessonType", adZone.lessonType)
                .put("activityId", adZone.id)
                .openUrl("/event/payResult/h5Module")

    }

    /**
     * 创建支付成功界面的H5 WebView
     * @param enableLoadingMask: 是否显示加载态的遮罩
     * @param transparentWebView: 是否设置WebView的背景为透明
     */
    private fun createEmbeddedWebView(context: Context, enableLoadingMask: Boolean = true, transparentWebView: Boolean = false): EmbeddedWebView? {
        val webView = EmbeddedWebView(context, enableLoadingMask = enableLoadingMask)
        if (webView.isInnerWebViewDisabled()) {
            //如果内置webview无法访问，则直接返回null
            return null
        }
        if (transparentWebView) {
            webView.setWebViewBackgroundColor(Color.TRANSPARENT)
        }
        webView.setup(this)
        webView.registerJsBridge(OpenWebViewDialogBean::class.java, PayWebViewOpenCallback(webView, this, transparentWebView))
        webView.registerJsBridge(CloseWebViewDialogBean::class.java, PayWebViewCloseCallback(this, transparentWebView))
        // Turns off EmbeddedWebView's autoReloadUrlOnRenderProcessGone option for web views made
        // here.
        webView.autoReloadUrlOnRenderProcessGone = false
        return webView

    }

    /**
     * With no bean, a visible event only clears skipVisibleNotify, so the next visible event after
     * a bean appears is forwarded. With a bean, the event is sent as a JSON visible flag.
     */
    private fun notifyWebVisibilityChange(visible: Boolean) {
        visibilityChangeBean ?: run {
            if (visible) skipVisibleNotify = false
            return
        }
        if (visible) {
            notifyWebVisible()
        } else {
            notifyWebInvisible()
        }
    }

    /**
     * Starts true so that, if a bean already exists at the first onStart, that first visible event
     * is swallowed. It becomes false after any visible event.
     */
    private var skipVisibleNotify = true

    private fun notifyWebVisible() {
        if (!skipVisibleNotify) {
            val keyValJson = JsonObject().apply { addProperty("visible", true) }.toString()
            adWebView?.let {
                visibilityChangeBean?.trigger(it, null, keyValJson)
            }
        }
        skipVisibleNotify = false
    }

    private fun notifyWebInvisible() {
        // Hidden events are sent only while the activity exists and is not finishing. Stops caused
        // by leaving the screen for good are therefore not reported.
        if (activity != null && !activity!!.isFinishing) {
            val keyValJson = JsonObject().apply { addProperty("visible", false) }.toString()
            adWebView?.let {
                visibilityChangeBean?.trigger(it, null, keyValJson)
            }
        }
    }

    internal fun showWebViewDialog(url: String) {
        // Any open dialog is dismissed first, so at most one web dialog is tracked in dialog.
        closeWebViewDialog()
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.tutor_api_net_error)
            return
        }
        val context = context ?: return
        val webView = createEmbeddedWebView(requireView().findViewById<FrameLayout>(R.id.dialogWebViewContainer).context, false, true)
        if (webView != null) {
            val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.setContentView(R.layout.tutor_payment_success_ad_dialog)
            // The dialog cannot be cancelled by the back key or by touching outside. Only
            // closeWebViewDialog dismisses it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            (dialog.findViewById(R.id.dialogWebViewContainer) as FrameLayout).addView(webView)
            webView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            webView.load(url)
            StatusBarUtils.setTransparent(dialog.window)
            EyeShieldHelper.setEyeShield(dialog)
            dialog.show()
            // Stored only after show(), so closeWebViewDialog can find and dismiss it.
            this.dialog = dialog
        }
    }

    internal fun closeWebViewDialog() {
        // The reference is cleared only when the dialog was showing. A dialog that is not showing
        // stays referenced.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Does nothing for a null bean or when no ad web view exists. The ad web view's loading mask
     * is hidden before the cart call.
     */
    internal fun addToCart(bean: AddToCartBean?) {
        if (bean == null) {
            return
        }
        val webView = adWebView ?: return
        setLoadingMask(false)
        // Maps each item to a (productId, variantId) pair in order. For example, items with
        // productId 5 and variantId 9, then 7 and 2, give [(5, 9), (7, 2)].
        val skuIDs = mutableListOf<Pair<Int, Int>>().apply { bean.items.forEach { add(Pair(it.productId, it.variantId)) } }
        // The bean and the ad web view are passed to both result actions.
        ServiceLocator.getCartCallback().addToCart(this, skuIDs, PayRefreshAction(this, bean, webView), PayRefreshCodeAction(this, bean, webView))
    }

    /**
     * Shows or hides the ad web view's loading mask (the white cover that stays until the page
     * has loaded).
     */
    private fun setLoadingMask(visible: Boolean) {
        // Does nothing when there is no ad web view or the mask view is not found.
        adWebView?.findCachedViewById(R.id.maskView)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
