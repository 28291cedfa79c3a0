/*
 * Click handlers for the about page's rows. Each holds the AboutFragment and calls back into it to
 * open a web page, launch a fragment, rate the app or open the dialer. None keeps state of its
 * own, so each row needs just one instance.
 */
package com.bramenia.tutor.module.usercenter.about

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bramenia.tutor.helper.FeedbackHelper
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.module.feedback.FeedbackFragment
import com.zensazo.android.common.app.env.Logger2

/**
 * The about page's rows: each opens its page.
 */
internal class FaqClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openAboutWebPage(ApiUrls.getFaqUrl(), null)
    }
}

/**
 * Opens the feedback page that the app's launch config names (and marks it read), else the
 * feedback form.
 */
internal class FeedbackClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = FeedbackHelper.getUrl()
        // An empty URL counts the same as no URL and falls back to the in-app feedback form.
        if (url.isNullOrEmpty()) {
            fragment.launch(FeedbackFragment::class.java, null)
        } else {
            fragment.openAboutWebPage(url, null)
            // Marked read only on the web path, after the page has been routed to.
            FeedbackHelper.markRead()
        }
    }
}

/**
 * Rates the app in the app store.
 */
internal class ScoreClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.rate()
    }
}

/**
 * Opens the satisfaction (NPS) survey.
 */
internal class SatisfactionClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.launch(NpsFragment::class.java, null)
    }
}

/**
 * Opens the phone's dialer with the hotline number that the tapped view shows.
 */
internal class ContactServiceClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Keeps only digits, '-' and '+' from the shown text, so a label such as "Tel: 12-34"
        // gives "12-34". A view that is not a TextView gives null.
        val number = (v as? TextView)?.text?.filter { it.isDigit() || it == '-' || it == '+' }?.toString()
        // A label with no digits or signs leaves nothing to dial, so the tap does nothing.
        if (number.isNullOrEmpty()) {
            return
        }
        try {
            // ACTION_DIAL only fills the number into the dialer and the user still places the
            // call, so no call permission is needed.
            fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: Exception) {
            // No dialer on this device.
            Logger2.error(fragment, e)
        }
    }
}

internal class SupervisionClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openAboutWebPage(ApiUrls.getSuperviseHelpUrl(), null)
    }
}

internal class CertificateClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openAboutWebPage(ApiUrls.getCertificateUrl(), null)
    }
}

internal class CommitmentClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openAboutWebPage(ApiUrls.getRecordCommitmentUrl(), null)
    }
}
