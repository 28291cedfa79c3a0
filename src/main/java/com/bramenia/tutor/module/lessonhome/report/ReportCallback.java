/*
 * An empty interface that only inherits BaseView's contract under its own name.
 */
package com.bramenia.tutor.module.lessonhome.report;

import com.bramenia.tutor.infra.mvp.view.BaseView;

public interface ReportCallback extends BaseView
{
}
