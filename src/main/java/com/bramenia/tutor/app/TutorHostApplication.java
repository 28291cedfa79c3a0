/*
 * Declares the host Application that Tinker starts, naming the delegate TutorApplicationLike and
 * the Tinker loader by class name, with all Tinker features enabled.
 */
package com.bramenia.tutor.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class TutorHostApplication extends TinkerApplication {

    public TutorHostApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
              "com.bramenia.tutor.app.TutorApplicationLike",
              "com.tencent.tinker.loader.TinkerLoader",
              false);
    }
}
