/*
 * Decides, per gesture, whether this list or the web view sharing its area handles touches that
 * begin inside banner rectangles. Callers set the web view's origin and size with setWebViewLayout
 * and the banners' fractional positions with setBannerLocations before hit tests can match. A down
 * event clears the decision, and the first move past the touch slop fixes it: the list takes
 * vertical drags and leaves horizontal ones to the child.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.ViewConfiguration
import android.widget.ListView
import com.bramenia.tutor.module.embeddedweb.PositionBean
import kotlin.math.abs

/**
 * 处理滑动事件
 * 1、ListView和WebView使用同一区域，处理WebView内部滑动事件
 * 2、WebView区域竖直滑动时由ListView拦截，水平滑动时不拦截，交给WebView处理
 */
class EmbeddedWebViewListView @JvmOverloads constructor(context: Context?,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {
  private var downX = 0f
  private var downY = 0f
  private var bannerLocations = emptyList<PositionBean>()
  private var webViewWidth = 0
  private var webViewHeight = 0
  private var originX = 0
  private var originY = 0
  private var touchSlop: Int

  /**
   * 决策使用WebViewList还是ListView
   */
  private var interceptDecided = false

  /**
   * 当确定使用WebViewList时, 是否拦截ListView事件
   */
  private var interceptResult = false
  /**
   * Touches that start outside every banner get the default ListView handling. Inside a banner,
   * the first decision is replayed for the rest of the gesture.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    when (ev?.action) {
      ACTION_DOWN -> {
        downX = ev.x
        downY = ev.y
        interceptDecided = false
        interceptResult = false
      }
      ACTION_MOVE -> {
        if (!isPointInBanner(downX, downY)) {
          return super.onInterceptTouchEvent(ev)
        } else {
          if (interceptDecided) {
            return interceptResult
          }
          val rx = abs(ev.x - downX)
          val ry = abs(ev.y - downY)
          return when {
            // With a slop of 8, a move of dx 3 and dy 12 is mostly vertical and past the slop, so
            // the list intercepts. A move of dx 12 and dy 3 is left to the child.
            ry - rx > 0 && ry > touchSlop -> {
              interceptResult = true
              interceptDecided = true
              true
            }
            rx - ry > 0 && rx > touchSlop -> {
              interceptResult = false
              interceptDecided = true
              false
            }
            else -> {
              // Neither axis is past the slop yet, so the decision stays open until the next move.
              super.onInterceptTouchEvent(ev)
            }
          }
        }
      }
      else -> {
        return super.onInterceptTouchEvent(ev)
      }
    }
    return super.onInterceptTouchEvent(ev)
  }

  fun setBannerLocations(webViewBannerLocations: List<PositionBean>) {
    bannerLocations = webViewBannerLocations
  }

  fun setWebViewLayout(location: IntArray, width: Int, height: Int) {
    originX = location[0]
    originY = location[1]
    webViewWidth = width
    webViewHeight = height
  }

  /**
   * Origin (0,100), size 1000x500 and ratios x 0.1, y 0.2, width 0.5, height 0.4 give left 100,
   * top 200, right 600 and bottom 400, with the edges inclusive.
   */
  private fun isPointInBanner(x: Float, y: Float): Boolean {
    for (banner in bannerLocations) {
      val left = originX + banner.xRatio * webViewWidth
      val top = originY + banner.yRatio * webViewHeight
      val right = left + banner.widthRatio * webViewWidth
      val bottom = top + banner.heightRatio * webViewHeight
      var xIn = false
      var yIn = false
      if (x in left..right) {
        xIn = true
      }
      if (y in top..bottom) {
        yIn = true
      }
      if (xIn && yIn) {
        return true
      }
    }
    return false
  }

  /**
   * Read once here, so a change in configuration later is not picked up.
   */
  init {
    val configuration = ViewConfiguration.get(context)
    touchSlop = configuration.scaledTouchSlop
  }
}
