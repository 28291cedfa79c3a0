/*
 * Builds, once when the class loads, the list of API names exposed to the web side, and serializes
 * it on request. The static block collects every @JavascriptInterface method name from
 * JsonBeanJsInterface up through each superclass, then appends the emit API name of each WebEmit
 * value. supportedApis2Json wraps that shared static list in Apis under an apis field.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import android.webkit.JavascriptInterface;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SupportedApiBean extends LiveBaseBean {
    private static List<String> supportedApis;

    static {
        supportedApis = new ArrayList<>();

        // 收集 JsonBeanJsInterface 及其父类中所有 @JavascriptInterface 方法名
        Class cls = JsonBeanJsInterface.class;
        // getDeclaredMethods sees only each class's own methods, so walking getSuperclass up to
        // Object is what picks up inherited ones. A name annotated in several classes, or
        // overloaded, is added more than once.
        while (cls != null) {
            Method[] methods = cls.getDeclaredMethods();
            if (!CollectionUtils.isEmpty(methods)) {
                for (Method method : methods) {
                    if (method.isAnnotationPresent(JavascriptInterface.class)) {
                        supportedApis.add(method.getName());
                    }
                }
            }
            cls = cls.getSuperclass();
        }

        // Emit names come after the interface methods, for example emitJsReady and emitLogCreated.
        for (EventBean.WebEmit webEmit : EventBean.WebEmit.values()) {
            supportedApis.add(webEmit.getApiName());
        }
    }

    public String supportedApis2Json() {
        return GsonHelper.toJson(new Apis(supportedApis));
    }

    private static class Apis extends BaseData {
        private List<String> apis;

        Apis(List<String> apis) {
            this.apis = apis;
        }
    }
}
