package com.bramenia.tutor.module.webview.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.List;

@Deprecated
public class WebAppApi {
    private Activity activity;

    static class Schema extends BaseData {
        public static final Schema SCHEMA_HOME = new Schema("tutor://home");
        public String schema;

        public Schema(String schema) {
            this.schema = schema;
        }

        /**
         * TextUtils.equals compares the two schema strings by value, and two null schemas count as
         * a match.
         */
        public boolean match(Schema dstSchema) {
            return TextUtils.equals(dstSchema.schema, this.schema);
        }
    }

    /**
     * Shape of the decoded JSON argument: a list of schema objects plus a callback name that no
     * method here reads.
     */
    static class JavaScriptParam extends BaseData {
        public List<Schema> arguments;
        public String callback;

        private JavaScriptParam() {
        }
    }

    public WebAppApi(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void finish() {
        this.activity.finish();
    }

    @JavascriptInterface
    public boolean canOpenSchema(String args) {
        JavaScriptParam param = parseParam(args);
        if (param == null || param.arguments == null) {
            return true;
        }
        for (Schema schema : param.arguments) {
            if (schema.match(Schema.SCHEMA_HOME)) {
                return false;
            }
        }
        return true;
    }

    @JavascriptInterface
    public void openSchema(String args) {
        JavaScriptParam param = parseParam(args);
        // Only the first home entry is handled; the method returns right after starting the
        // activity, and other schemas are ignored.
        if (param != null && param.arguments != null) {
            for (Schema schema : param.arguments) {
                if (schema.match(Schema.SCHEMA_HOME)) {
                    Intent intent = new Intent();
                    intent.setClassName(this.activity, "com.bramenia.tutor" + ".activity.HomeActivity");
                    // CLEAR_TOP with SINGLE_TOP brings an existing home activity to the front and
                    // finishes the activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.activity.startActivity(intent);
                    return;
                }
            }
        }
    }

    private JavaScriptParam parseParam(String args) {
        try {
            // Base64 flag 0 is DEFAULT; any decode or JSON failure is caught and turned into null,
            // which callers treat as no arguments.
            return GsonHelper.fromJson(new String(Base64.decode(args, 0)), JavaScriptParam.class);
        } catch (Exception e) {
            return null;
        }
    }
}
