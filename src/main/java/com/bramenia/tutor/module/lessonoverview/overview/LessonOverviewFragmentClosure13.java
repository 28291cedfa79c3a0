/*
 * Receives the embedded web view's load progress, page-finished and error callbacks for the lesson
 * overview fragment. All three bodies are empty, so none of these events changes the fragment.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView;

class LessonOverviewFragmentClosure13
  implements EmbeddedWebView.LoadListener
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure13(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onProgressChanged(int progress) {}
  
  @Override
  public void onPageFinished(String url) {}
  
  @Override
  public void onReceivedError(String url, String errorCode, String description) {}
}
