/*
 * Backs a view that lists system notifications: it pages notifications from the server by cursor,
 * converts them into MessageData, merges them into a sorted in-memory list and saves the first
 * page to MessageCache. Most operations are split into a wrapper and a body. The wrapper builds an
 * AspectJ join point and hands a closure to TutorAspect.weaveTutor, and the closure runs the body
 * when the aspect proceeds. A refresh passes from refreshNotificationList through
 * UpdateRemoteClosure, updateRemoteBody, updateRemoteMessages and RefreshListClosure to
 * refreshBody, whose network callbacks then call the parse, convert, clear and update wrappers.
 * The view must be attached before a refresh, since refreshBody and its callbacks call it without
 * a null check. Across calls the code shares the message list, the page cursor, the end-of-data
 * flag and the new-item count.
 */
package com.bramenia.tutor.module.systemnotification;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.user.helper.UserHelper;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.module.systemnotification.api.NotificationListApi;
import com.bramenia.tutor.module.systemnotification.base.helper.ChatDataCache;
import com.bramenia.tutor.module.systemnotification.base.helper.MessageCache;
import com.bramenia.tutor.module.systemnotification.base.helper.UserAvatarLoader;
import com.bramenia.tutor.module.xmppchat.base.data.ChatData;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SystemNotificationPresenter extends BasePresenter
{
    /**
     * Static join point descriptions, one per advised method; all are null until initStaticParts
     * fills them.
     */
    private static JoinPoint.StaticPart getInstanceStaticPart = null;
    private static JoinPoint.StaticPart parseNotificationsStaticPart = null;
    private static JoinPoint.StaticPart convertNotificationsStaticPart = null;
    private static JoinPoint.StaticPart updateMessagesStaticPart = null;
    private static JoinPoint.StaticPart clearNotificationsStaticPart = null;
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onPauseStaticPart = null;
    private static JoinPoint.StaticPart attachViewStaticPart = null;
    private static JoinPoint.StaticPart loadLocalMessagesStaticPart = null;
    private static JoinPoint.StaticPart updateRemoteMessagesStaticPart = null;
    private static JoinPoint.StaticPart refreshNotificationListStaticPart = null;
    private static JoinPoint.StaticPart getUserStaticPart = null;
    private static JoinPoint.StaticPart getMessagesStaticPart = null;
    private static JoinPoint.StaticPart getLastSelectionStaticPart = null;
    /**
     * Assigned by setViewBody; refreshBody and its callbacks dereference it directly, so
     * attachView must run before any refresh.
     */
    IView view;
    private final int pageSize;
    private final int initialPage;
    /**
     * Re-sorted by MessageData's natural order after each merge; getMessages hands out this same
     * list, so callers see later changes.
     */
    List<MessageData> messages;
    /**
     * Paging cursor sent with each fetch; "0" marks the first page, which also triggers replacing
     * the cache, and each successful response replaces it with endCursor.
     */
    String cursor;
    /**
     * Set once a response reports endCursor "0"; after that refreshBody sends no request and only
     * updates the view, and nothing in this class resets it.
     */
    boolean noMoreData;
    /**
     * Count of messages the last merge added, returned by getLastSelection; starts at 20, the same
     * number each fetch requests, and becomes 0 once no more data remains.
     */
    private int newMessageCount;
    /**
     * Captured at construction and fetched again by getUserBody if it was null.
     */
    private User user;
    
    static {
        // Runs after the field initialisers above that set the parts to null; placed before them,
        // those initialisers would reset every part to null.
        initStaticParts();
    }
    
    /**
     * Private, so instances come only from createInstance, reached through getInstance.
     */
    private SystemNotificationPresenter() {
        this.pageSize = 20;
        this.initialPage = 1;
        this.messages = new ArrayList<MessageData>();
        this.cursor = "0";
        this.noMoreData = false;
        this.newMessageCount = 20;
        this.user = UserHelper.getCurrentUser();
    }
    
    /**
     * Registers each advised method's signature with the AspectJ Factory so join points report its
     * name, parameters and return type; each wrapper passes the part that matches its own name to
     * Factory.makeJP.
     */
    private static void initStaticParts() {
        final Factory factory = new Factory("SystemNotificationPresenter.java", SystemNotificationPresenter.class);
        getInstanceStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter"), 73);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "android.os.Bundle", "savedInstanceState", "", "void"), 78);
        parseNotificationsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "parseNotificationsFromData", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "com.google.gson.JsonElement", "jsonElement", "", "java.util.List"), 190);
        convertNotificationsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "convertNotificationsToMsgs", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "java.util.List", "notifications", "", "java.util.List"), 199);
        updateMessagesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateMessages", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "java.util.List", "addedMessages", "", "void"), 214);
        clearNotificationsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clearSystemNotifications", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "void"), 225);
        onPauseStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "void"), 83);
        attachViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "attachView", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter$IView", "view", "", "void"), 101);
        loadLocalMessagesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loadLocalMessages", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "void"), 105);
        updateRemoteMessagesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateRemoteMessages", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "boolean", "isInitiating", "", "void"), 118);
        refreshNotificationListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshNotificationList", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "boolean", "isInitiating", "", "void"), 168);
        getUserStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUser", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "com.bramenia.tutor.infra.model.user.User"), 173);
        getMessagesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMessages", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "java.util.List"), 180);
        getLastSelectionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLastSelection", "com.bramenia.tutor.module.systemnotification.SystemNotificationPresenter", "", "", "", "int"), 184);
    }
    
    /**
     * Static, so the join point has no this or target and the closure state holds only it; the
     * aspect decides whether CreatePresenterClosure runs createInstance.
     */
    public static SystemNotificationPresenter getInstance() throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.getInstanceStaticPart, null, null);
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { joinPoint };
        return (SystemNotificationPresenter)aspect.weaveTutor(new CreatePresenterClosure(args).linkClosureAndJoinPoint(65536));
    }
    
    /**
     * Builds a new presenter every time the closure runs it.
     */
    static final SystemNotificationPresenter createInstance(final JoinPoint joinPoint) {
        return new SystemNotificationPresenter();
    }
    
    /**
     * Advised wrapper around onCreateBody; any throwable from the aspect is rethrown through
     * rethrow because this override declares no exceptions.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.onCreateStaticPart, this, (Object)this, (Object)bundle);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, bundle, joinPoint };
            aspect.weaveTutor(new OnCreateClosure2(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            // Written as throw rethrow(...) so the compiler sees the catch block end; rethrow
            // itself throws and never returns.
            throw rethrow(throwable);
        }
    }
    
    /**
     * Reached through OnCreateClosure2 when the aspect proceeds.
     */
    final void onCreateBody(final Bundle bundle, final JoinPoint joinPoint) {
        super.onCreate(bundle);
    }
    
    @Override
    public void onPause() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.onPauseStaticPart, this, (Object)this);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, joinPoint };
            aspect.weaveTutor(new OnPauseClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    /**
     * After the base pause, builds a ChatData with id 1 and, once the avatar loader calls back,
     * fills it with the last message in the sorted list, the loaded user and zero unread before
     * saving it to ChatDataCache.
     */
    final void onPauseBody(final JoinPoint joinPoint) {
        super.onPause();
        // Skipped on an empty list because the callback reads element size() - 1, which would be
        // -1.
        if (this.messages != null && !this.messages.isEmpty()) {
            final ChatData chat = new ChatData();
            chat.id = 1;
            UserAvatarLoader.loadAvatar(chat, new UserAvatarLoader.AvatarCallback() {
                @Override
                public void onUserLoaded(final ChatData.User user) {
                    // Read when the callback fires, not at pause time, so it takes whichever
                    // message is last in the list at that moment.
                    chat.lastMessage = SystemNotificationPresenter.this.messages.get(SystemNotificationPresenter.this.messages.size() - 1);
                    chat.user = user;
                    chat.unread = 0;
                    ChatDataCache.saveChat(chat);
                }
            });
        }
    }
    
    /**
     * Advised setter; it declares Throwable instead of rethrowing, so callers must handle it.
     */
    public void attachView(final IView view) throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.attachViewStaticPart, this, (Object)this, (Object)view);
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, view, joinPoint };
        aspect.weaveTutor(new AttachViewClosure(args).linkClosureAndJoinPoint(69648));
    }
    
    static final void setViewBody(final SystemNotificationPresenter presenter, final IView view, final JoinPoint joinPoint) {
        presenter.view = view;
    }
    
    /**
     * Called from both failure paths of refreshBody when isInitiating is true; it hands a
     * PresenterBindClosure holding this presenter and its join point to the aspect.
     */
    final void loadLocalMessages() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.loadLocalMessagesStaticPart, this, (Object)this);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, joinPoint };
            aspect.weaveTutor(new PresenterBindClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    /**
     * Loads cached messages with argument 1, the same value clearSystemNotifications passes to
     * deleteMessages, then appends them and re-sorts; a null result leaves the list unchanged.
     */
    static final void loadCachedMessagesBody(final SystemNotificationPresenter systemNotificationPresenter, final JoinPoint joinPoint) {
        final List<MessageData> cachedMessages = MessageCache.loadMessages(1);
        if (cachedMessages != null) {
            for (final MessageData messageData : cachedMessages) {
                // Any cached status other than 2 is reset to 1, and convertBody gives server
                // notifications status 2, so they keep it; for example, statuses 0, 2 and 3 become
                // 1, 2 and 1.
                if (messageData.status != 2) {
                    messageData.status = 1;
                }
            }
            // addAll adds every cached message even if an equal one is already held, unlike the
            // contains check in updateMessagesBody.
            systemNotificationPresenter.messages.addAll(cachedMessages);
            Collections.sort(systemNotificationPresenter.messages);
        }
    }
    
    /**
     * Second advised step of a refresh: reached from updateRemoteBody, it hands RefreshListClosure
     * to the aspect, which runs refreshBody.
     */
    private void updateRemoteMessages(final boolean isInitiating) throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.updateRemoteMessagesStaticPart, this, (Object)this, Conversions.booleanObject(isInitiating));
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, Conversions.booleanObject(isInitiating), joinPoint };
        aspect.weaveTutor(new RefreshListClosure(args).linkClosureAndJoinPoint(69648));
    }
    
    /**
     * Runs when UpdateRemoteClosure proceeds after refreshNotificationList, and forwards the flag
     * to updateRemoteMessages.
     */
    static final void updateRemoteBody(final SystemNotificationPresenter systemNotificationPresenter, final boolean isInitiating, final JoinPoint joinPoint) throws Throwable {
        systemNotificationPresenter.updateRemoteMessages(isInitiating);
    }
    
    /**
     * Fetches the page after cursor, 20 items at a time, unless the end was already reached; the
     * listener runs later and uses isInitiating to decide whether a failure falls back to cached
     * messages.
     */
    static final void refreshBody(final SystemNotificationPresenter presenter, final boolean isInitiating, final JoinPoint joinPoint) {
        // At the end of data no request is sent; the view updates with false and newMessageCount
        // drops to 0, so getLastSelection reports no new items.
        if (presenter.noMoreData) {
            presenter.view.updateNotificationList(false);
            presenter.newMessageCount = 0;
        }
        else {
            new NotificationListApi(presenter).fetchNotifications(presenter.cursor, 20, new DefaultResponseListener(false) {
                @Override
                public void onSuccess2(final Request<ApiResponse> request, final ApiResponse apiResponse) {
                    super.onSuccess2(request, apiResponse);
                    // A response whose body or data is null is handled like a network failure in
                    // the else branch.
                    if (apiResponse != null && apiResponse.data != null) {
                        // The new cursor is read before parsing; a value of "0" marks the last
                        // page and stops later fetches.
                        final String endCursor = JsonHelper.getString(apiResponse, "0", new String[] { "endCursor" });
                        if (TextUtils.equals((CharSequence)endCursor, (CharSequence)"0")) {
                            presenter.noMoreData = true;
                        }
                        // Parse, then convert: the data becomes SystemNotification objects, then
                        // MessageData with status 2.
                        final List<SystemNotification> notifications = presenter.parseNotificationsFromData(apiResponse.data);
                        final List messages = presenter.convertNotificationsToMsgs(notifications);
                        // Only while the cursor is still "0" is the cache cleared and this page
                        // saved; later pages are merged in memory only. For example, a first fetch
                        // with cursor "0" replaces the cache, endCursor "57" becomes the cursor,
                        // and the next fetch skips this block.
                        if (TextUtils.equals((CharSequence)presenter.cursor, (CharSequence)"0")) {
                            presenter.clearSystemNotifications();
                            MessageCache.saveMessages(messages);
                        }
                        // The merge runs before the view update so the view reads the new sorted
                        // list and count.
                        presenter.updateMessages(messages);
                        presenter.view.updateNotificationList(false);
                        // The cursor advances last, so the first-page check above still saw the
                        // old cursor for this response.
                        presenter.cursor = endCursor;
                    }
                    else {
                        // Only on the first load do cached messages fill the list before the view
                        // updates with true; later failures keep the current list.
                        if (isInitiating) {
                            presenter.loadLocalMessages();
                            presenter.view.updateNotificationList(true);
                        }
                        // onRefreshComplete is called only on the failure paths; the success path
                        // calls updateNotificationList(false) instead.
                        presenter.view.onRefreshComplete();
                        presenter.view.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
                
                @Override
                public void onFailure(final Request<ApiResponse> request, final NetApiException ex) {
                    super.onFailure(request, ex);
                    if (isInitiating) {
                        presenter.loadLocalMessages();
                        presenter.view.updateNotificationList(true);
                    }
                    presenter.view.onRefreshComplete();
                    presenter.view.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            });
        }
    }
    
    /**
     * Entry point for paging and first advised step: its UpdateRemoteClosure calls
     * updateRemoteBody, which goes through updateRemoteMessages to refreshBody; pass true on the
     * first load so a failure falls back to cached messages.
     */
    public void refreshNotificationList(final boolean isInitiating) throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.refreshNotificationListStaticPart, this, (Object)this, Conversions.booleanObject(isInitiating));
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, Conversions.booleanObject(isInitiating), joinPoint };
        aspect.weaveTutor(new UpdateRemoteClosure(args).linkClosureAndJoinPoint(69648));
    }
    
    /**
     * Returns the cached user and asks UserHelper again only while it is null; a null from
     * UserHelper is returned as it is and retried on the next call.
     */
    static final User getUserBody(final SystemNotificationPresenter presenter, final JoinPoint joinPoint) {
        if (presenter.user == null) {
            presenter.user = UserHelper.getCurrentUser();
        }
        return presenter.user;
    }
    
    public User getUser() throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.getUserStaticPart, this, (Object)this);
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, joinPoint };
        return (User)aspect.weaveTutor(new GetUserClosure(args).linkClosureAndJoinPoint(69648));
    }
    
    static final List getMessagesBody(final SystemNotificationPresenter systemNotificationPresenter, final JoinPoint joinPoint) {
        return systemNotificationPresenter.messages;
    }
    
    /**
     * Unchecked cast of whatever the aspect returns, which is the live list when the closure
     * proceeds.
     */
    public List<MessageData> getMessages() throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.getMessagesStaticPart, this, (Object)this);
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, joinPoint };
        return (List<MessageData>)aspect.weaveTutor(new GetMessagesClosure(args).linkClosureAndJoinPoint(69648));
    }
    
    static final int getSelectionBody(final SystemNotificationPresenter systemNotificationPresenter, final JoinPoint joinPoint) {
        return systemNotificationPresenter.newMessageCount;
    }
    
    /**
     * The aspect returns an Object, and Conversions.intValue unboxes it back to the count.
     */
    public int getLastSelection() throws Throwable {
        final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.getLastSelectionStaticPart, this, (Object)this);
        final TutorAspect aspect = TutorAspect.getInstance();
        final Object[] args = { this, joinPoint };
        return Conversions.intValue(aspect.weaveTutor(new GetLastSelectionClosure(args).linkClosureAndJoinPoint(69648)));
    }
    
    /**
     * Private wrapper used by the success callback; it rethrows any throwable unchecked and casts
     * the aspect's result to the notification list.
     */
    private List<SystemNotification> parseNotificationsFromData(final JsonElement jsonElement) {
        Object result = null;
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.parseNotificationsStaticPart, this, (Object)this, (Object)jsonElement);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, jsonElement, joinPoint };
            result = aspect.weaveTutor(new ParseNotificationsClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return (List<SystemNotification>)result;
    }
    
    /**
     * A null element gives an empty mutable list; otherwise the element must be a JSON object,
     * since Gson's getAsJsonObject throws for anything else, and its "list" member is read.
     */
    static final List parseBody(final SystemNotificationPresenter systemNotificationPresenter, final JsonElement jsonElement, final JoinPoint joinPoint) {
        if (jsonElement == null) {
            return new LinkedList();
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so
        // SystemNotification objects are built rather than maps.
        return (List)GsonHelper.fromJson(jsonElement.getAsJsonObject().get("list"), new TypeToken<List<SystemNotification>>() {}.getType());
    }
    
    /**
     * Maps each notification, in input order, to a new MessageData with messageId set to the id as
     * a string, created time and content copied, status 2 and messageType 0; for example, id 42
     * becomes messageId "42", and an empty list gives an empty list.
     */
    static final List convertBody(final SystemNotificationPresenter systemNotificationPresenter, final List notifications, final JoinPoint joinPoint) {
        final List messages = new LinkedList();
        for (final SystemNotification systemNotification : (List<SystemNotification>)notifications) {
            final MessageData message = MessageCache.createMessage(2, 1, UserHelper.getCurrentUserId());
            message.messageId = String.valueOf(systemNotification.getId());
            message.status = 2;
            message.createdTime = systemNotification.getCreatedTime();
            message.body = systemNotification.getContent();
            message.messageType = 0;
            messages.add(message);
        }
        return messages;
    }
    
    /**
     * Same wrapper pattern as parseNotificationsFromData, here for convertBody.
     */
    private List<MessageData> convertNotificationsToMsgs(final List<SystemNotification> list) {
        Object result = null;
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.convertNotificationsStaticPart, this, (Object)this, (Object)list);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, list, joinPoint };
            result = aspect.weaveTutor(new ConvertNotificationsClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return (List<MessageData>)result;
    }
    
    /**
     * Resets the new-item count, then adds and counts each message not already held (by equals);
     * for example, 20 fetched with 3 already held gives newMessageCount 17.
     */
    static final void updateMessagesBody(final SystemNotificationPresenter presenter, final List list, final JoinPoint joinPoint) {
        presenter.newMessageCount = 0;
        for (final MessageData messageData : (List<MessageData>)list) {
            if (!presenter.messages.contains(messageData)) {
                presenter.messages.add(messageData);
                ++presenter.newMessageCount;
            }
        }
        // Sorting after the loop keeps the list ordered for the view and for onPauseBody, which
        // takes the last element.
        Collections.sort(presenter.messages);
    }
    
    private void updateMessages(final List<MessageData> list) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.updateMessagesStaticPart, this, (Object)this, (Object)list);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, list, joinPoint };
            aspect.weaveTutor(new UpdateMessagesClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    /**
     * Called only from the success callback while the cursor is still "0"; its body deletes cached
     * messages with argument 1.
     */
    final void clearSystemNotifications() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(SystemNotificationPresenter.clearNotificationsStaticPart, this, (Object)this);
            final TutorAspect aspect = TutorAspect.getInstance();
            final Object[] args = { this, joinPoint };
            aspect.weaveTutor(new ClearNotificationsClosure(args).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void clearBody(final SystemNotificationPresenter systemNotificationPresenter, final JoinPoint joinPoint) {
        MessageCache.deleteMessages(1);
    }
    
    // Propagates any throwable from the aspect unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        throw (T)thrown;
    }
    
    /**
     * Callbacks driven from refreshBody; updateNotificationList receives true only in the
     * first-load failure fallback.
     */
    public interface IView
    {
        void updateNotificationList(final boolean error);
        
        void onRefreshComplete();
        
        void showToast(final String message);
    }
}
