/*
 * Declares the service interfaces that app start, login, logout and environment events go through,
 * each paired with a default class. The No* defaults do nothing, while DialerContactService,
 * SessionAccountService and TrailLogService do real work. AccountService's default methods all
 * read ServiceLocator.getUserSession(), so an implementation need only supply isLoggedIn and
 * clear, and every account read reflects the session at the moment of the call. The WebViewService
 * aliases all end in createBundle, and every default class is open, so a module can subclass one
 * and override only what it needs.
 */
package com.bramenia.android.mediator.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator

/**
 * The services that the app's start, login and logout reach through ServiceLocator. A module
 * registers its implementation with ServiceLocator.register (or a ServiceLoader entry); when none
 * is registered, ServiceLocator hands out the default below, which holds nothing of its own.
 */

/** The module-side login session: cleared at logout and told around a login. */
interface SessionService {
    fun clear()
    fun beforeLogin()
    fun afterLogin()
    fun onUserChanged()
}

/** State kept per user (flags, unread counts ...) that is dropped when the user changes. */
interface UserStateService {
    fun clear()
    fun onUserChanged()
}

/** Data that a module keeps for the signed-in user and drops at logout (messages, storage). */
interface UserDataService {
    fun clear()
}

/** Contact with customer service. */
interface ContactService {
    fun clear()

    /** Opens the dialer with the number filled in. */
    fun call(context: Context, phone: String)
}

/** The signed-in account as the modules see it. */
interface AccountService {
    /** The signed-in user's study phase, as the user session holds it (NONE when unset). */
    fun getStudyPhase(): com.bramenia.tutor.infra.model.user.StudyPhase = ServiceLocator.getUserSession().studyPhase

    /**
     * The only account query an implementation must provide; isLogin delegates here, so the two
     * names always agree.
     */
    fun isLoggedIn(): Boolean

    /** The same as [isLoggedIn], under the name that the cart's callers use. */
    fun isLogin(): Boolean = isLoggedIn()

    /** The signed-in user's id, as the user session holds it (0 when signed out). */
    fun getUserId(): Int = ServiceLocator.getUserSession().user?.id ?: 0

    /** The signed-in user, as the user session holds it (null when signed out). */
    fun getUser() = ServiceLocator.getUserSession().user

    /** The signed-in account's token, as the user session holds it (null when signed out). */
    fun getAccountToken(): String? = ServiceLocator.getUserSession().token

    /** The signed-in user, as the user session holds it (null when signed out); as [getUser]. */
    fun currentUser() = getUser()

    /** Logs the user out through the user session. */
    fun onLogout(context: Context) = ServiceLocator.getUserSession().onLogout(context)
    /**
     * Abstract, so each implementation decides what it drops; the reads above hold nothing to
     * drop, since they go to the session on every call.
     */
    fun clear()

    /** The signed-in user's avatar id, as the user session holds it (null when signed out). */
    fun getAvatar(): String? = ServiceLocator.getUserSession().user?.avatar

    /** Opens the login page; the result comes back to [starter] (the session's login opener). */
    fun toLogin(starter: ActivityResultStarter, bundle: Bundle?) =
        ServiceLocator.getUserSession().onLoginSuccess(starter, bundle ?: Bundle())

    /** The same as [toLogin], under the name that the lesson list uses. */
    fun login(starter: ActivityResultStarter, bundle: Bundle?) = toLogin(starter, bundle)
}

/** The share module's platform ids (QQ and WeChat). */
interface ShareService {
    /**
     * Takes both ids in one call, and either may be null.
     */
    fun setAppIds(tencentAppId: String?, wechatAppId: String?)
}

/** The radio (audio lessons) module. */
interface RadioService {
    fun init()
}

/** The product module for products other than tutor. */
interface ProductService {
    fun init(app: Application)
}

/** The web view module: set up at start, warmed up once the app is idle. */
interface WebViewService {
    fun init(app: Application)
    fun warmUp()

    /**
     * The arguments that open [url] in the common browser page (WebViewLinks' open-webview route):
     * the url, the title when not null, whether the page was opened from a system chat message and
     * whether it shows a share button. By default the keys that the common browser page reads.
     */
    fun createBundle(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        Bundle().apply {
            // url is put even when null, but the title key is left out when title is null; e.g.
            // createBundle("u", null, false, true) gives url, the chat flag false and the share
            // flag true, and containsKey("title") is false.
            putString("url", url)
            if (title != null) {
                putString("title", title)
            }
            putBoolean("CommonBrowserFragment.from_system_chat", fromSystemChat)
            putBoolean("CommonBrowserFragmen.show_share_button", showShareButton)
        }

    /** [createBundle] under the names that other callers use. */
    fun createArguments(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        createBundle(url, title, fromSystemChat, showShareButton)

    /**
     * Like createArguments, these aliases only forward to createBundle, so an override of
     * createBundle changes all of them at once unless an alias is overridden itself.
     */
    fun createWebViewArgs(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        createBundle(url, title, fromSystemChat, showShareButton)

    fun getCoursePaySetWebViewArgs(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        createBundle(url, title, fromSystemChat, showShareButton)

    fun buildBundle(url: String?, title: String?, fromSystemChat: Boolean, showShareButton: Boolean): Bundle =
        createBundle(url, title, fromSystemChat, showShareButton)
}

/** The lesson module's Gson deserializers. */
interface LessonService {
    fun registerDeserializers()
}

open class NoSessionService : SessionService {
    override fun clear() = Unit
    override fun beforeLogin() = Unit
    override fun afterLogin() = Unit
    override fun onUserChanged() = Unit
}

open class NoUserStateService : UserStateService {
    override fun clear() = Unit
    override fun onUserChanged() = Unit
}

open class NoUserDataService : UserDataService {
    override fun clear() = Unit
}

/** Calls through the phone's dialer; no other contact data is held. */
open class DialerContactService : ContactService {
    /**
     * Nothing is kept between calls, so clear has nothing to drop.
     */
    override fun clear() = Unit

    override fun call(context: Context, phone: String) {
        // ACTION_DIAL only fills in the dialer and needs no call permission; the number goes into
        // the tel: uri as given, e.g. "12345" becomes tel:12345.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity can throw.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/** The account as the user session knows it. */
open class SessionAccountService : AccountService {
    /**
     * Reads the session on every call, so a login or logout shows at once, with no caching here.
     */
    override fun isLoggedIn(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    /** Nothing of its own to drop: the session that it reads is what logout clears. */
    override fun clear() = Unit
}

open class NoShareService : ShareService {
    override fun setAppIds(tencentAppId: String?, wechatAppId: String?) = Unit
}

open class NoRadioService : RadioService {
    override fun init() = Unit
}

open class NoProductService : ProductService {
    override fun init(app: Application) = Unit
}

open class NoWebViewService : WebViewService {
    override fun init(app: Application) = Unit
    override fun warmUp() = Unit
}

open class NoLessonService : LessonService {
    override fun registerDeserializers() = Unit
}

/** Told when the network connection changes. */
interface ConnectivityService {
    fun onConnectivityChanged()
}

/** Told of the device's environment changes: network, external storage mounted or not. */
interface EnvironmentService {
    /**
     * Unlike ConnectivityService, the network hook receives a Context, and storage changes arrive
     * as a pair of calls, mounted and unmounted.
     */
    fun onNetworkChanged(context: Context)
    fun onMediaMounted()
    fun onMediaUnmounted()
}

open class NoConnectivityService : ConnectivityService {
    override fun onConnectivityChanged() = Unit
}

/**
 * Ignores network changes and mount state alike; the context is not used.
 */
open class NoEnvironmentService : EnvironmentService {
    override fun onNetworkChanged(context: Context) = Unit
    override fun onMediaMounted() = Unit
    override fun onMediaUnmounted() = Unit
}

/** Notes what a module opened (a replay's uri, an offline replay's category) for the crash reports' trail. */
interface LogService {
    /**
     * Takes a finished message string, so a caller formats what it opened, for example a uri,
     * before logging.
     */
    fun log(message: String)
}

/** Puts the message on Bugly's log trail, which goes with a crash report. */
open class TrailLogService : LogService {
    override fun log(message: String) {
        // Tagged "LogService" at info level, so these trail entries can be told apart from other
        // log lines.
        com.tencent.bugly.crashreport.BuglyLog.i("LogService", message)
    }
}

/** Opens the app's routes (tutor:// links and the pages they name) for a module that has no router of its own. */
interface RouterService {
    fun route(starter: ActivityResultStarter, uri: Uri, extras: Bundle?): Boolean
    fun open(context: Context, url: String): Boolean
}

open class NoRouterService : RouterService {
    /**
     * Opens nothing and answers false for both, whatever the uri, url or extras.
     */
    override fun route(starter: ActivityResultStarter, uri: Uri, extras: Bundle?): Boolean = false
    override fun open(context: Context, url: String): Boolean = false
}
