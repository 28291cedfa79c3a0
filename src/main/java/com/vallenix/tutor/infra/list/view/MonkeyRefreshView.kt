/*
 * A pull-to-refresh header that implements RefreshStatus by playing two frame animations taken
 * from its inflated layout and by scaling a content root as the user pulls. refreshing starts both
 * animations, refreshComplete stops them, and reset puts both back on their first frame.
 * pullProgress scales the root and then forwards the raw values to onPullProgress. The ImageViews
 * in the layout must hold AnimationDrawable images, or the casts in init throw.
 */
package com.vallenix.tutor.infra.list.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dinuscxj.refresh.tutor.RefreshStatus
import com.vallenix.tutor.R
import com.bramenia.android.common.util.ApplicationHelper

class MonkeyRefreshView : FrameLayout, RefreshStatus {
    private var viewCache: HashMap<Int, View>? = null

    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap();
        }
        return viewCache!!.getOrPut(id) { this@MonkeyRefreshView.findViewById(id) };
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    private val cloudsDrawable: AnimationDrawable
    private val monkeysDrawable: AnimationDrawable

    init {
        View.inflate(context, R.layout.tutor_view_monkey_refresh, this)
        // Inflation above must come first, since these lookups read the images of the inflated
        // children.
        cloudsDrawable = (findCachedView(R.id.pullRefreshClouds) as ImageView).drawable as AnimationDrawable
        monkeysDrawable = (findCachedView(R.id.pullRefreshMonkeys) as ImageView).drawable as AnimationDrawable
    }

    /**
     * An optional hook that receives the same two values as pullProgress, after the scaling has
     * been applied.
     */
    var onPullProgress: ((Float, Float) -> Unit)? = null;

    override fun refreshing() {
        cloudsDrawable.start()
        monkeysDrawable.start()
    }

    override fun refreshComplete() {
        cloudsDrawable.stop()
        monkeysDrawable.stop()
    }

    override fun reset() {
        // selectDrawable(0) shows the first frame without starting playback.
        cloudsDrawable.selectDrawable(0)
        monkeysDrawable.selectDrawable(0)

    }

    override fun pullProgress(percent: Float, verticalPercent: Float) {
        (findCachedView(R.id.scaleRoot) as FrameLayout).pivotX = (width / 2).toFloat()
        (findCachedView(R.id.scaleRoot) as FrameLayout).pivotY = 74 * ApplicationHelper.getInstance().resources.displayMetrics.density
        // The scale is capped at 1, so pulling past full does not enlarge the content: a
        // verticalPercent of 0.5 gives half size, and 1.4 gives 1.
        val scale = Math.min(1f, verticalPercent)
        (findCachedView(R.id.scaleRoot) as FrameLayout).scaleX = scale
        (findCachedView(R.id.scaleRoot) as FrameLayout).scaleY = scale
        onPullProgress?.invoke(percent, verticalPercent)
    }
}
