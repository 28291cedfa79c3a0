/*
 * Shows a lesson's exercises through the shared aggregation base screen and opens the chosen
 * exercise in a web view. Build the arguments with createArguments; otherwise the lesson id falls
 * back to 0. The view model is created lazily with that id. Each string event from its liveData is
 * turned into a web view route tagged with request code 1. When a result comes back with that
 * code, the list is refreshed.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bramenia.android.common.helper.addRequestCode
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair

class AggregationExerciseFragment : BaseAggregationFragment<AggregationExerciseDescInfo>() {

    companion object {

        private val TAG = AggregationExerciseFragment::class.java.simpleName

        private val LESSON_ID_KEY = "$TAG.LESSON_ID"

        fun createArguments(lessonId: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(LESSON_ID_KEY, lessonId)
            return bundle
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val viewModel: AggregationExerciseViewModel by lazy {
        // A missing or non-Int argument gives lesson id 0 instead of failing.
        val lessonId = arguments?.get(LESSON_ID_KEY) as? Int ?: 0
        // The factory ignores the requested class and always builds this view model. The provider
        // keeps the instance in the fragment's store, so later gets return that same instance.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return AggregationExerciseViewModel(ExerciseRepository(), lessonId) as T
            }
        }).get(AggregationExerciseViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 is the one attached in observeContent. resultCode is not checked, so the list
        // reloads whether the web page finished or was cancelled.
        if (requestCode == 1) {
            viewModel.refresh()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getNavigationTitle(): String {
        return ResUtils.getString(R.string.tutor_lesson_test)
    }

    override fun startObserve() {
        // The base observers are registered first, and this screen's navigation observer is added
        // after them.
        super.startObserve()
        viewModel.observeContent()
    }

    /**
     * Returns the drawable id and the message shown when the lesson has no tests.
     */
    override fun getEmptyStatePageInfo(): Pair<Int, String> {
        return R.drawable.tutor_icon_no_in_class_exercise to ResUtils.getString(R.string.tutor_aggregation_no_test)
    }

    private fun AggregationExerciseViewModel.observeContent() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not navigate twice.
        liveData.observe(viewLifecycleOwner, Observer<Event<String>> {
            // Navigation happens only when contentIfNotHandled returns non-null; the string
            // becomes the first argument of the web view bundle.
            it?.contentIfNotHandled?.also {
                val args = ServiceLocator.getWebViewRouterApi()
                        .createWebViewBundle(it, ResUtils.getString(R.string.tutor_lesson_test))
                args.addRequestCode(1)
                Router.routeFromFragment(this@AggregationExerciseFragment, WebViewLinks.getOpenWebViewUri(), args)
            }
        })
    }
}
