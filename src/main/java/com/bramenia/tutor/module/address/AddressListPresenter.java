/*
 * Gives the delivery-address list presenter its page loader and its JSON parser. Each overridden
 * hook builds an AspectJ join point from a static part and packs the receiver, arguments and join
 * point into a closure's state array. It then hands the closure to TutorAspect.weaveTutor, and the
 * closure's run calls the matching static method here. The static parts are assigned once in the
 * static initializer, before any instance exists.
 */
package com.bramenia.tutor.module.address;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AddressListPresenter extends BaseListPresenter<DeliveryAddress>
        implements AddressContracts.AddressListListener {

    /**
     * The same object is also passed to the base list presenter in the constructor.
     */
    private AddressContracts.AddressListProvider provider;

    /**
     * Source that every page request reaches through doFetchData; it is set once in the
     * constructor.
     */
    private AddressContracts.AddressDataSource dataSource;

    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    AddressListPresenter(final AddressContracts.AddressListProvider provider,
                         final AddressContracts.AddressDataSource dataSource) {
        super(provider);
        this.provider = provider;
        this.dataSource = dataSource;
    }

    @Override
    protected ElementParser<DeliveryAddress> getParser() {
        try {
            // The unchecked cast holds because GetDataParserClosure.run returns the parser built
            // by createDataParser. Any throwable from weaveTutor leaves unwrapped through rethrow.
            JoinPoint joinPoint = Factory.makeJP(getDataParserJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            return (ElementParser<DeliveryAddress>) aspect.weaveTutor(new GetDataParserClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The = null runs before the static block below because it comes first in the source, so
     * initJoinPoints' later assignment is the value that stays.
     */
    private static JoinPoint.StaticPart getDataParserJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Each static part is built from a method signature given as strings in this order: modifiers,
     * name, declaring type, parameter types, parameter names, exception types and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AddressListPresenter.java", AddressListPresenter.class);
        getDataParserJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.address.AddressListPresenter", "", "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 38);
        fetchDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.address.AddressListPresenter", "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener", "startCursor:limit:listener", "", "void"), 56);
        deleteAddressJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAddress", "com.bramenia.tutor.module.address.AddressListPresenter", "com.bramenia.tutor.module.model.misc.DeliveryAddress", "address", "", "void"), 61);
    }

    /**
     * Each parse turns the element into a list through JsonHelper, using a TypeToken for
     * List<DeliveryAddress>, and then applies the size cap below. A null result passes through
     * unchanged.
     */
    static final ElementParser<DeliveryAddress> createDataParser(
            AddressListPresenter addressListPresenter, JoinPoint joinPoint) {
        return new ElementParser<DeliveryAddress>() {
            @Override
            public List<DeliveryAddress> parse(JsonElement element) {
                List<DeliveryAddress> data = JsonHelper.parseListElement(element, new TypeToken<List<DeliveryAddress>>() {

                }.getType());
                // At most ten addresses are shown
                if (data != null && data.size() > 10) {
                    // subList returns a view backed by the parsed list, not a copy. For 14 parsed
                    // items it keeps indices 0 through 9.
                    return data.subList(0, 10);
                } else {
                    // Lists of ten or fewer items are returned as parsed.
                    return data;
                }
            }
        };
    }

    /**
     * Declared without an initializer because it comes after the static block: an explicit = null
     * here would run after initJoinPoints and reset the value.
     */
    private static JoinPoint.StaticPart fetchDataJoinPoint;

    /**
     * Only the listener is passed on, so startCursor and pageSize do not shape the request the
     * data source makes.
     */
    static final void doFetchData(AddressListPresenter address, String startCursor, int pageSize, ApiClient.ResultListener<ApiResponse> listener, JoinPoint joinPoint) {
        address.dataSource.fetch(listener);
    }

    private static JoinPoint.StaticPart deleteAddressJoinPoint;

    /**
     * pageSize is boxed with Conversions.intObject because both the join point arguments and the
     * closure state are Object arrays. The state order (this, cursor, size, listener, join point)
     * must match the indices FetchDataClosure.run reads.
     */
    @Override
    protected void requestPage(String startCursor, int pageSize, ApiClient.ResultListener<ApiResponse> listener) {
        try {
            JoinPoint joinPoint = Factory.makeJP(fetchDataJoinPoint, this, this, new Object[]{startCursor, Conversions.intObject(pageSize), listener});
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, startCursor, Conversions.intObject(pageSize), listener, joinPoint};
            aspect.weaveTutor(new FetchDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at run time and the original throwable,
        // checked or not, propagates unchanged. The RuntimeException return type lets callers
        // write throw rethrow(thrown) inside methods that must return a value.
        throw (T) thrown;
    }
}
