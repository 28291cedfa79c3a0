/*
 * Gives static shortcuts to the URL, misc and UI constant objects held by FbSingletonFactory; each
 * call asks getInstance again and does not cache the factory.
 */
package com.vallenix.android.tutorcommon.constant;

import com.vallenix.android.tutorcommon.singleton.FbSingletonFactory;

public class FbConstHelper {

    public static FbUrlConst getUrlConst() {
        return factory().getUrlConst();
    }

    public static FbMiscConst getMiscConst() {
        return factory().getMiscConst();
    }

    public static FbUIConst getUIConst() {
        return factory().getUIConst();
    }

    public static FbSingletonFactory factory() {
        return FbSingletonFactory.getInstance();
    }

}
