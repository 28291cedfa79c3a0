/*
 * Receives JavaScript calls whose argument is a JSON string, turns the first element of its
 * "arguments" array into a bean, and hands it to a WebAppBridge, a BasicJsCallback, a lazily made
 * WebAppPlayer or the bean's own table code. Most calls check isDisabled, then post their work
 * through run, which an optional MentorVideoWebCommandProcessor wraps and can also use to disable
 * every call. Replies travel back through evalJs, which loads a javascript: URL calling the page
 * function named in the payload's callback field. Between them finalRelease and destroy drop the
 * delegate, view and player, so work still queued finds nothing to act on.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.webkits.jsinterface.callback.BasicJsCallback;
import com.vallenix.tutor.live.jsinterface.lifecycle.JsPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.database.KeyValue;
import com.vallenix.tutor.live.jsinterface.webappdata.RoomInfoBean;
import com.vallenix.tutor.live.module.mentorvideo.dispatch.MentorVideoWebCommandProcessor;
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter;
import com.vallenix.tutor.live.module.webapp.WebAppPlayer;
import com.vallenix.tutor.live.module.webapp.jsinterface.bridge.WebAppBridge;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioInfoBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.AudioOptionsBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DeleteValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DialogBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.GetValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5Bean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5WebAppBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.PutValueBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RequestBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.SupportedApiBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.TableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.TimeStampBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ToastBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;

import java.util.List;

import org.jivesoftware.smack.util.Base64;

/**
 * 基于json数据的webapp接口.
 */
public class JsonBeanJsInterface extends ProtoBufferJsInterface
{
    /**
     * Optional; when set it wraps every task passed to run and can disable the whole interface
     * through shouldDisable.
     */
    private MentorVideoWebCommandProcessor processor;
    /**
     * Target of most page calls; while it is null those calls are still parsed, but their posted
     * tasks return without effect. Cleared by finalRelease.
     */
    private WebAppBridge jsonBeanDelegate;
    /**
     * Used only by closeWebView and showLoadingErrorDialog, with the same null rule as
     * jsonBeanDelegate.
     */
    private BasicJsCallback basicCallback;
    /**
     * Created on the first audio call by getWebAppPlayer and released and dropped by finalRelease
     * or destroy.
     */
    private WebAppPlayer webAppPlayer;

    /**
     * Calls from the page that arrive before this is set are parsed and then dropped inside their
     * tasks.
     */
    public void configJsonBeanPlugin(WebAppBridge jsonBeanDelegate)
    {
        this.jsonBeanDelegate = jsonBeanDelegate;
    }

    /** 当前用于mentorVideo的js拦截接口的过滤 */
    public void setMentorVideoWebCommandFilter(WebCommandFilter filter)
    {
        // Each call builds a fresh processor, replacing any earlier one.
        processor = new MentorVideoWebCommandProcessor(filter);
    }

    @Override
    public boolean isDisabled()
    {
        // Disabled if the base class says so or, when a processor is set, if it asks to disable;
        // without a processor only the base rule applies.
        if (processor != null)
        {
            return super.isDisabled() || processor.shouldDisable();
        } else
        {
            return super.isDisabled();
        }
    }

    @Override
    protected void run(Runnable runnable)
    {
        // The field is read once so the null check and the wrap use the same instance even if the
        // processor is swapped meanwhile.
        MentorVideoWebCommandProcessor processor = this.processor;
        if (processor != null)
        {
            // Every posted task, evalJs replies included, passes through the processor's wrapper.
            super.run(processor.wrap(runnable));
        } else
        {
            super.run(runnable);
        }
    }

    @JavascriptInterface
    public void emit(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final EventBean bean = parseBean(json, EventBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                // Checked again inside the task because finalRelease can clear the delegate, or
                // the interface can become disabled, between posting and running.
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.dispatchEvent(bean);
            }
        });
        // Acknowledges the page with an empty object without waiting for dispatchEvent; the reply
        // is itself posted through run after the dispatch task was posted.
        invokeWebCallback(bean);
    }

    @JavascriptInterface
    public void toggleStrokePageVisible(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final StrokePageVisibleBean bean = parseBean(json, StrokePageVisibleBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.setStrokePageVisible(bean);
            }
        });
    }

    @JavascriptInterface
    public void toggleForumEnabled(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final ForumEnableBean bean = parseBean(json, ForumEnableBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.setForumEnabled(bean);
            }
        });
    }

    @JavascriptInterface
    public void request(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        final RequestBean bean = parseBean(json, RequestBean.class, false);
        if (bean != null)
        {
            // The bean answers on its own; each onResult is sent to bean.callback with the given
            // id as the first array element.
            bean.handleRequest(new RequestBean.ResponseCallback()
            {
                @Override
                public void onResult(String id, String bundle)
                {
                    evalJs(bean.callback, id, bundle);
                }
            });
        }

        // The raw JSON string, not the parsed bean, goes to runScript, and it is posted even when
        // parsing failed.
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.runScript(json);
            }
        });
    }

    @JavascriptInterface
    public void toast(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        final ToastBean bean = parseBean(json, ToastBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.showToast(bean);
            }
        });
    }

    @JavascriptInterface
    public void loadH5(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final H5Bean bean = parseBean(json, H5Bean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.openH5(bean);
            }
        });
    }

    @JavascriptInterface
    public void loadH5WebApp(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final H5WebAppBean bean = parseBean(json, H5WebAppBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.openH5WebApp(bean);
            }
        });
    }

    @JavascriptInterface
    public void getRoomInfo(String json)
    {
        // Unlike the other calls this one needs the delegate up front and reads its room info on
        // the calling thread; only the reply is posted, via evalJs.
        if (jsonBeanDelegate == null || isDisabled())
        {
            return;
        }

        RoomInfoBean bean = parseBean(json, RoomInfoBean.class, false);
        // bean may be null after a parse failure; it is passed on as is, and the reply below is
        // then skipped.
        String roomInfo = RoomInfoBean.getRoomInfo(bean, jsonBeanDelegate.getRoomInfo());
        if (bean != null)
        {
            evalJs(bean.callback, null, roomInfo);
        }
    }

    private WebAppPlayer getWebAppPlayer()
    {
        // Only reached from tasks that the audio calls below post through run.
        if (webAppPlayer == null)
        {
            webAppPlayer = new WebAppPlayer();
        }
        return webAppPlayer;
    }

    @JavascriptInterface
    public void createAudioContext(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        final AudioOptionsBean options = parseBean(json, AudioOptionsBean.class, false);
        // Nothing is posted when parsing fails, and these audio tasks do not recheck isDisabled
        // once they run.
        if (options != null)
        {
            run(new Runnable()
            {
                @Override
                public void run()
                {
                    // The player receives the options together with this interface.
                    getWebAppPlayer().prepareAudioContext(options, JsonBeanJsInterface.this);
                }
            });
        }
    }

    @JavascriptInterface
    public void playAudio(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        // Same pattern as createAudioContext: a null bean means no task.
        final AudioInfoBean audio = parseBean(json, AudioInfoBean.class, false);
        if (audio != null)
        {
            run(new Runnable()
            {
                @Override
                public void run()
                {
                    getWebAppPlayer().play(audio);
                }
            });
        }
    }

    @JavascriptInterface
    public void pauseAudio(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        final AudioInfoBean audio = parseBean(json, AudioInfoBean.class, false);
        if (audio != null)
        {
            run(new Runnable()
            {
                @Override
                public void run()
                {
                    getWebAppPlayer().pause(audio);
                }
            });
        }
    }

    @JavascriptInterface
    public void stopAudio(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        final AudioInfoBean audio = parseBean(json, AudioInfoBean.class, false);
        if (audio != null)
        {
            run(new Runnable()
            {
                @Override
                public void run()
                {
                    getWebAppPlayer().stop(audio);
                }
            });
        }
    }

    @JavascriptInterface
    public void showDialog(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final DialogBean bean = parseBean(json, DialogBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.showDialog(bean);
            }
        });
    }

    @JavascriptInterface
    public void getSupportedApis(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        // Answered from the bean itself on the calling thread; evalJs still posts the actual
        // reply.
        SupportedApiBean bean = parseBean(json, SupportedApiBean.class, false);
        if (bean != null)
        {
            evalJs(bean.callback, null, bean.supportedApis2Json());
        }
    }

    @JavascriptInterface
    public void getCurrentTimestamp(final String json)
    {
        if (isDisabled())
        {
            return;
        }

        TimeStampBean bean = parseBean(json, TimeStampBean.class, false);
        if (bean != null)
        {
            // The timestamp string is spliced in verbatim as the second element of the reply
            // array.
            evalJs(bean.callback, null, bean.getCurrentTimeStamp());
        }
    }

    /** -----------------table function--------------------------------- */

    @JavascriptInterface
    public void createTable(String json)
    {
        if (isDisabled())
        {
            return;
        }

        // Table operations run directly on the calling thread, bypassing run and so the processor
        // wrapper; only the isDisabled check guards them.
        TableBean bean = parseBean(json, TableBean.class, false);
        if (bean != null)
        {
            bean.createTable();
        }
    }

    @JavascriptInterface
    public void dropTable(String json)
    {
        if (isDisabled())
        {
            return;
        }

        TableBean bean = parseBean(json, TableBean.class, false);
        if (bean != null)
        {
            bean.dropTable();
        }
    }

    @JavascriptInterface
    public void putValuesToTable(String json)
    {
        if (isDisabled())
        {
            return;
        }

        PutValueBean bean = parseBean(json, PutValueBean.class, false);
        if (bean != null)
        {
            bean.putValuesToTable();
        }
    }

    @JavascriptInterface
    public void getValuesFromTable(String json)
    {
        if (isDisabled())
        {
            return;
        }

        GetValueBean bean = parseBean(json, GetValueBean.class, false);
        List<KeyValue> values = null;
        if (bean != null)
        {
            values = bean.getValuesFromTable();
        }
        // values stays null when parsing fails or the table yields null, and then no reply is
        // sent; non-null values implies a non-null bean.
        if (values != null)
        {
            evalJs(bean.callback, null, GetValueBean.GetValues2Json(values));
        }
    }

    @JavascriptInterface
    public void deleteValuesFromTable(String json)
    {
        if (isDisabled())
        {
            return;
        }

        DeleteValueBean bean = parseBean(json, DeleteValueBean.class, false);
        if (bean != null)
        {
            bean.deleteValuesFromTable();
        }
    }

    @JavascriptInterface
    public void registerEvent(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final RegisterEventBean bean = parseBean(json, RegisterEventBean.class, false);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsonBeanDelegate == null || isDisabled())
                {
                    return;
                }
                jsonBeanDelegate.registerEvent(bean);
            }
        });
    }

    public void setBasicJsCallback(BasicJsCallback basicCallback)
    {
        this.basicCallback = basicCallback;
    }

    @JavascriptInterface
    public void closeWebView(String json)
    {
        if (isDisabled())
        {
            return;
        }

        // These two calls use the two-argument parseBean, so their payload must be Base64-encoded
        // JSON, unlike every other call here.
        final LiveBaseBean bean = parseBean(json, LiveBaseBean.class);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (basicCallback == null || isDisabled())
                {
                    return;
                }
                basicCallback.closeWebView();
            }
        });
    }

    @JavascriptInterface
    public void showLoadingErrorDialog(String json)
    {
        if (isDisabled())
        {
            return;
        }

        final LiveBaseBean bean = parseBean(json, LiveBaseBean.class);
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (basicCallback == null || isDisabled())
                {
                    return;
                }
                basicCallback.showLoadingErrorDialog();
            }
        });
        // Acknowledged right after posting, as in emit; the bean serves only to carry the callback
        // name.
        invokeWebCallback(bean);
    }

    /** ------------------------------ Helper methods ------------------------------ */
    private static <T extends JsPlugin> T parseBean(String json, Class<T> classType)
    {
        // Defaults to decoding the input as Base64 first.
        return parseBean(json, classType, true);
    }

    private static <T extends JsPlugin> T parseBean(String json, Class<T> classType, boolean base64)
    {
        try
        {
            // Any decode or parse error, or a failing bean conversion, is caught and yields null
            // instead of propagating to the JavaScript caller.
            JsonObject root =
                    GsonHelper.fromJson3(base64 ? new String(Base64.decode(json)) : json, JsonObject.class);
            // Missing or malformed arguments still give an empty bean, so a null result means the
            // input itself could not be read.
            T bean = parseBean(root, classType);
            // The callback name sits beside arguments at the top level, e.g.
            // {"arguments":[{}],"callback":"cb"} sets bean.callback to cb.
            if (root.has("callback"))
            {
                bean.callback = root.get("callback").getAsString();
            }
            return bean;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static <T extends JsPlugin> T parseBean(JsonObject root, Class<T> classType)
    {
        if (root == null)
        {
            return createEmptyBean(classType);
        }

        // Only the first element of arguments is read and extra elements are ignored; an empty
        // array or a non-array value gives an empty bean.
        JsonElement element = root.get("arguments");
        if (element == null || !element.isJsonArray())
        {
            return createEmptyBean(classType);
        }

        JsonArray array = element.getAsJsonArray();
        if (array.size() < 1)
        {
            return createEmptyBean(classType);
        }

        T bean = GsonHelper.fromJson5(array.get(0), classType);
        if (bean == null)
        {
            return createEmptyBean(classType);
        }

        return bean;
    }

    private static <T extends JsPlugin> T createEmptyBean(Class<T> classType)
    {
        // The empty bean is built from an empty JSON object, so callers get a usable object rather
        // than null.
        return GsonHelper.fromJson3("{}", classType);
    }

    private void invokeWebCallback(LiveBaseBean bean)
    {
        // Replies with an empty object; skipped for a null bean, and evalJs also skips it when no
        // callback name was given.
        if (bean != null)
        {
            evalJs(bean.callback, null, "{}");
        }
    }

    public void evalJs(final String callback, final String id, final String string)
    {
        // No callback name means the page expects no reply.
        if (StringUtils.isEmpty(callback))
        {
            return;
        }
        // Checked before posting and again inside the task, since the interface can be disabled
        // while the task waits.
        if (isDisabled())
        {
            return;
        }
        run(new Runnable()
        {
            @Override
            public void run()
            {
                if (isDisabled())
                {
                    return;
                }

                // The page receives a two-element JSON array: the id, or 0 when id is null, then
                // string spliced in as is. Example: id null with string {} gives [0,{}]; id a1
                // gives ["a1",{}], the id quoted by toJson2.
                String tmp = id == null ? "[0," + string + "]" : "[" + GsonHelper.toJson2(id) + "," + string + "]";
                // Base64 keeps quotes and other characters in the payload from breaking the
                // double-quoted JavaScript string literal below.
                String encode = Base64.encodeBytes(tmp.getBytes());
                // 删除多余的换行符
                if (encode.contains("\n"))
                {
                    // A raw line break inside that string literal would be a JavaScript syntax
                    // error.
                    encode = encode.replaceAll("\n", "");
                }
                // The if(window.x) guard turns the call into a no-op when the page has not defined
                // the callback function.
                String jsUrl =
                        String.format("javascript:if(window.%s){window.%s(\"%s\")}", callback, callback, encode);
                invokeWebViewLoadUrl(jsUrl);
            }
        });
    }

    public void invokeWebViewLoadUrl(String jsUrl)
    {
        try
        {
            // destroy clears webView, after which queued replies do nothing; any loadUrl failure
            // is swallowed.
            if (webView != null)
            {
                webView.loadUrl(jsUrl);
            }
        }
        catch (Exception e)
        {
            // do nothing
        }
    }

    private <T> String getJavaScriptCode(String event, T bean)
    {
        // A blank event yields null, which invokeJavaScript treats as nothing to send.
        if (StringUtils.isBlank(event))
        {
            return null;
        }
        // A null bean still produces a call, with an empty string as its argument.
        String encode = "";
        if (bean != null)
        {
            encode = Base64.encodeBytes(GsonHelper.toJson2(bean).getBytes());
            // 删除多余的换行符
            if (encode.contains("\n"))
            {
                encode = encode.replaceAll("\n", "");
            }
        }

        // Targets window.WebAppApi.<event>; e.g. emitJs(bean) yields
        // javascript:if(window.WebAppApi.emit){window.WebAppApi.emit("<Base64 of the bean's
        // JSON>")}.
        return String.format("javascript:if(window.WebAppApi.%s){window.WebAppApi.%s(\"%s\")}", event,
                event, encode);
    }

    /*
     * 发送信息给js
     */
    public <T> void invokeJavaScript(String event, T bean)
    {
        if (isDisabled())
        {
            return;
        }
        String jsLoadUrl = getJavaScriptCode(event, bean);
        if (StringUtils.isEmpty(jsLoadUrl))
        {
            return;
        }
        // Loaded directly on the caller's thread, unlike evalJs replies, which go through run.
        webView.loadUrl(jsLoadUrl);
    }

    /*
     * 用于发送javascript:WebAppApi.emit(string)
     */
    public <T> void emitJs(T bean)
    {
        invokeJavaScript("emit", bean);
    }

    @Override
    public void finalRelease()
    {
        super.finalRelease();
        // Nulling the delegate makes tasks still queued find it null and return.
        jsonBeanDelegate = null;
        if (webAppPlayer != null)
        {
            webAppPlayer.release();
            webAppPlayer = null;
        }
    }

    public void destroy()
    {
        // Only the view and player are dropped; the delegate and callbacks stay, so queued tasks
        // can still reach them.
        webView = null;

        if (webAppPlayer != null)
        {
            webAppPlayer.release();
            webAppPlayer = null;
        }
    }

    public void setMentorVideoWebCommandDisableProcessorForTesting(MentorVideoWebCommandProcessor mentorVideoWebCommandDisableProcessorForTesting)
    {
        // Installs a processor directly instead of building one from a filter, so tests control
        // shouldDisable and wrap.
        processor = mentorVideoWebCommandDisableProcessorForTesting;
    }
}
