package com.bramenia.tutor.module.usercenter.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.vallenix.tutor.app.model.VersionInfo
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.text.builder.SpanBuilder
import com.bramenia.android.common.text.span.ClickSpanMovementMethod
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.versionchecker.NewAppVersion
import com.bramenia.tutor.helper.AgreementUrls
import com.bramenia.tutor.helper.isPolicyChanged
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.PolicyType
import com.zensazo.android.common.app.env.Logger2
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_about.*

class AboutFragment : BaseFragment() {

    // Created on first access with VersionViewModelFactory and scoped to this fragment, so every
    // later access returns the same instance. The first access happens in setupCopyRight through
    // currentYear.
    internal val viewModel: VersionCheckViewModel by lazy {
        ViewModelProviders.of(this, VersionViewModelFactory()).get(VersionCheckViewModel::class.java)
    }

    // checkVersion runs inside setupVersionInfo before the observers below are attached. LiveData
    // hands its latest value to a newly active observer, so a result posted first is still
    // delivered.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCopyRight()
        setupAgreementDesc()
        setupVersionInfo()
        setupClickListeners()
        setupBackDoorOpenWebView()

        // A new layout listener is added each time the view is created, and this code never
        // removes it.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(ContentHeightListener(this))

        viewModel.loading.observe(this, LoadingObserver(this))

        viewModel.latestVersion.observe(this, VersionObserver(this))

    }

    override val layoutId: Int get() = R.layout.tutor_fragment_about

    private fun setupCopyRight() {
        // The string resource is used as a format template, and the year from the view model fills
        // its placeholder.
        copyright.text = String.format(
                ResUtils.getString(R.string.tutor_copyright_announcement),
                viewModel.currentYear()
        )
    }

    private fun setupVersionInfo() {
        val name = "${ResUtils.getString(R.string.app_name)} ${AppInfoHelper.getAppVersion()}"
        version.text = name

        // Clears any earlier description until the check result arrives.
        versionCheck.setDesc("")

        // The row starts with the plain check listener. updateVersionInfo swaps in an update
        // listener when a newer version is reported.
        resetVersionCheck()
        viewModel.checkVersion(true)
    }

    /**
     * 测试模式下长按 logo, 打开 webView 进行自动化测试
     */
    private fun setupBackDoorOpenWebView() {
        // The long-press hook on the logo is attached only when Config reports test mode.
        // Otherwise the logo has no long-click handler.
        if (Config.isTestMode()) {
            tutor_logo.setOnLongClickListener(AutoTestLongClickListener(this))
        }
    }

    private fun resetVersionCheck() {
        versionCheck.setOnClickListener(VersionCheckClickListener(this))
    }

    private fun setupClickListeners() {
        faq.setOnClickListener(FaqClickListener(this))
        feedback.setOnClickListener(FeedbackClickListener(this))
        rate.setOnClickListener(ScoreClickListener(this))
        nps.setOnClickListener(SatisfactionClickListener(this))

        // One listener instance is shared by both hotline views, so they behave the same.
        val contactListener = ContactServiceClickListener(this)
        tutor_hotline.setOnClickListener(contactListener)
        tutor_hotlinee.setOnClickListener(contactListener)
        userSupervise.setOnClickListener(SupervisionClickListener(this))
        certificate.setOnClickListener(CertificateClickListener(this))
        commitment.setOnClickListener(CommitmentClickListener(this))
    }

    private fun setupAgreementDesc() {
        // Each of these movement methods is set so that clicks on the spans built below reach
        // them.
        userServiceAgreement.movementMethod = ClickSpanMovementMethod.sharedInstance()
        privacyPolicy.movementMethod = ClickSpanMovementMethod.sharedInstance()
        childrenPrivacyPolicy.movementMethod = ClickSpanMovementMethod.sharedInstance()

        buildPoliciesDescSpannable(
            policyTextView = userServiceAgreement,
            policyNameId = R.string.tutor_user_service_agreement,
            policyUrls = AgreementUrls.getServiceAgreementAssetUrl(),
            policyType = PolicyType.AGREEMENT
        )

        buildPoliciesDescSpannable(
            policyTextView = childrenPrivacyPolicy,
            policyNameId = R.string.tutor_privacy_policy_for_children,
            policyUrls = AgreementUrls.getChildrenPrivacyPolicyAssetUrl(),
            policyType = PolicyType.CHILDREN_PROTECTION
        )

        buildPoliciesDescSpannable(
            policyTextView = privacyPolicy,
            policyNameId = R.string.tutor_policy,
            policyUrls = AgreementUrls.getPrivacyPolicyAssetUrl(),
            policyType = PolicyType.PRIVACY
        )

        // add red dot for changed policy
        setPolicyRedDotVisible(PolicyType.AGREEMENT, isPolicyChanged(PolicyType.AGREEMENT))
        setPolicyRedDotVisible(
            PolicyType.CHILDREN_PROTECTION,
            isPolicyChanged(PolicyType.CHILDREN_PROTECTION)
        )
        setPolicyRedDotVisible(PolicyType.PRIVACY, isPolicyChanged(PolicyType.PRIVACY))
    }

    private fun buildPoliciesDescSpannable(
        policyTextView: TextView,
        policyNameId: Int,
        policyUrls: String,
        policyType: PolicyType
    ) {
        val policyName = ResUtils.getString(policyNameId)
        // The name is wrapped in 《》 and the whole appended text carries the span. For example, a
        // name X becomes 《X》 and all of it is clickable.
        policyTextView.text = SpanBuilder.create()
            .append("《$policyName》")
            .setSpan(createTouchableSpan(policyUrls, policyNameId, policyType))
            .build()
    }

    /**
     * 创建协议链接的可点击 span
     */
    private fun createTouchableSpan(url: String, titleResId: Int, policyType: PolicyType) =
        PolicyLinkSpan(
            this,
            policyType,
            url,
            titleResId,
            0,
            ResUtils.getColor(R.color.tutor_color_std_Blue_02),
            ResUtils.getColor(R.color.tutor_color_805775A8)
        )

    // Each of the three policy types maps to its own red-dot view. Any other type falls to the
    // else branch and returns without changing anything.
    internal fun setPolicyRedDotVisible(policyType: PolicyType, visible: Boolean) {
        val imageView = when (policyType) {
            PolicyType.AGREEMENT -> redDotUserService
            PolicyType.CHILDREN_PROTECTION -> redDotChildrenPrivacy
            PolicyType.PRIVACY -> redDotPrivacyPolicy
            else -> return
        }
        imageView.isVisible = visible
    }

    internal fun updateVersionInfo(newVersion: NewAppVersion) {
        val version = newVersion.currentVersion
        // The up-to-date note is shown when there is no version, its string is blank, or the
        // comparison with the installed version is zero or less. Only a positive comparison leads
        // to the update offer.
        if (version == null || version.version.isBlank() || VersionInfo.versionCompare(version.version, AppInfoHelper.getAppVersion()) <= 0) {
            versionCheck.also {
                val text = SpanBuilder.create().apply {
                    append(ResUtils.getString(R.string.tutor_is_new_version))
                    setColor(
                        ResUtils.getColor(
                            R.color.tutor_color_std_Gray_05
                        )
                    )
                }.build()
                it.setDesc(text)
            }
            // Restores the plain check listener, replacing any update listener left by an earlier
            // result.
            resetVersionCheck()
        } else {
            val title = SpanBuilder.create().apply {
                append(ResUtils.getFormattedString(R.string.tutor_click_update_version, version.version))
                setColor(
                    ResUtils.getColor(
                        R.color.tutor_color_std_Orange_01
                    )
                )
            }.build()
            versionCheck.setDesc(title)
            // Read from remote config under this key. It falls back to true when no value is set.
            val enableInAppUpgrade: Boolean = AppConfigManager.getValue("android.upgrade.enableUpgradeInApp", true)
            versionCheck.setOnClickListener(
                UpdateVersionClickListener(this, enableInAppUpgrade, version)
            )
        }
    }

    internal fun rate() {
        // startActivity throws when no installed app handles market URIs. The exception is logged
        // instead of crashing the screen.
        try {
            val uri = String.format("market://details?id=%s", AppInfoHelper.getPackageName())
            Logger2.debug(this, uri)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent)
        } catch (e: Exception){
            Logger2.error(this,e)
        }
    }

    companion object
}
