package com.vallenix.tutor.common.model;

import com.zensazo.android.common.json.IJsonable;
import com.zensazo.android.common.json.Base64Aspect;

public class BaseData implements IData, IJsonable {

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public String writeJson() {
        return Base64Aspect.toJson(this);
    }
}
