/*
 * Holds a mini program's id, path and type and turns them into a native route Uri. Each advised
 * method builds a fresh JoinPoint from a static part prepared once at class load, packs the bean
 * and that point into a two-slot array, and passes a closure over it to the aspect. The getter
 * bodies turn null fields into "", and the body of generateOpenUri reads the fields only through
 * the public getters, so building one Uri enters the aspect four times: once for generateOpenUri
 * itself and once for each getter.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import android.net.Uri;

import com.vallenix.tutor.helper.MiniProgramRouteHandler;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.router.UriHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Bean for a web page's request to open a WeChat mini program; generateOpenUri turns its fields
 * into a native route. Every public getter runs through TutorAspect.aroundExecution, which calls
 * the matching static *_aroundBody method through a closure.
 */
public class WechatMiniProgramBean extends BaseBean {
    /**
     * Static parts for the four advised methods, indexed 0 to 3 in the order getMiniProgramId,
     * getPath, getType, generateOpenUri; they stay null until ajc$preClinit has run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    /**
     * 微信小程序id
     */
    private String miniProgramId;

    /**
     * 微信小程序路径
     */
    private String path;

    /**
     * 微信小程序类型
     */
    private String type;

    static {
        // Must run at class load, before any advised method, because Factory.makeJP reads these
        // static parts.
        ajc$preClinit();
    }

    // 初始化各方法的织入连接点
    private static void ajc$preClinit() {
        // Builds one method-execution static part per advised method; the names and return types
        // given here must match the real methods.
        Factory factory = new Factory("WechatMiniProgramBean.java", WechatMiniProgramBean.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMiniProgramId",
                "com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean", "", "", "",
                "java.lang.String"), 16);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPath",
                "com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean", "", "", "",
                "java.lang.String"), 20);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getType",
                "com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean", "", "", "",
                "java.lang.String"), 24);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "generateOpenUri",
                "com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean", "", "", "",
                "android.net.Uri"), 37);
    }

    /**
     * Null-safe read: an unset id yields "" rather than null.
     */
    static final String getMiniProgramId_aroundBody0(WechatMiniProgramBean bean, JoinPoint point) {
        String miniProgramId = bean.miniProgramId;
        return miniProgramId == null ? "" : miniProgramId;
    }

    /**
     * Each call makes a new JoinPoint and closure; the aspect's result is cast to String, so
     * advice must return a String or null.
     */
    public String getMiniProgramId() throws Throwable {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] os = {this, point};
        return (String) aspect.aroundExecution(new WechatMiniProgramGetIdClosure(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same null-to-"" rule as the id, e.g. an unset path reads as "".
     */
    static final String getPath_aroundBody2(WechatMiniProgramBean bean, JoinPoint point) {
        String path = bean.path;
        return path == null ? "" : path;
    }

    public String getPath() throws Throwable {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] os = {this, point};
        return (String) aspect.aroundExecution(new WechatMiniProgramGetPathClosure(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * An unset type reads as "", which is then what MiniProgramRouteHandler.toMiniProgramType
     * receives.
     */
    static final String getType_aroundBody4(WechatMiniProgramBean bean, JoinPoint point) {
        String type = bean.type;
        return type == null ? "" : type;
    }

    public String getType() throws Throwable {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] os = {this, point};
        return (String) aspect.aroundExecution(new WechatMiniProgramGetTypeClosure(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String toString() {
        // Reads the raw fields, so unset values print as null here, unlike the getters, which give
        // "".
        return "WechatMiniProgramBean{" +
                "miniProgramId='" + miniProgramId + '\'' +
                ", path='" + path + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Declares Throwable because it calls the public getters, which themselves go through the
     * aspect.
     */
    static final Uri generateOpenUri_aroundBody6(WechatMiniProgramBean bean, JoinPoint point) throws Throwable {
        // Goes through the wrapped getters, so each value is "" rather than null. The type string
        // is mapped to an int for %d. For example, id "abc", path "p" and a type mapped to 0 give
        // "tutor/openWeChatMiniProgram?miniProgramId=abc&path=p&type=0". The id and path are
        // URL encoded twice, since UriHelper.toBundle splits this link's query only after Uri has
        // decoded it once.
        return UriHelper.nativeUri(String.format("%s?miniProgramId=%s&path=%s&type=%d",
                "tutor/openWeChatMiniProgram",
                Uri.encode(Uri.encode(bean.getMiniProgramId())),
                Uri.encode(Uri.encode(bean.getPath())),
                Integer.valueOf(MiniProgramRouteHandler.toMiniProgramType(bean.getType()))));
    }

    /**
     * The aspect's result is cast to Uri, so advice returning another type would fail here with
     * ClassCastException.
     */
    public Uri generateOpenUri() throws Throwable {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] os = {this, point};
        return (Uri) aspect.aroundExecution(new WechatMiniProgramGenerateOpenUriClosure(os).linkClosureAndJoinPoint(69648));
    }
}
