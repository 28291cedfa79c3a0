/*
 * Maps integer product ids to enum constants; of() scans every constant in declaration order and
 * returns blackhole for any id that none of them carries.
 */
package com.bramenia.android.common.model;

/**
 * 产品分类
 */
public enum ProductType {

    ape(111),
    solar(211),
    tutor(311),
    admin(313),
    blackhole(-1),
    ;

    public final int productId;

    ProductType(int productId) {
        this.productId = productId;
    }

    public static ProductType of(int productId) {
        for (ProductType productType : ProductType.values()) {
            if (productType.productId == productId) {
                return productType;
            }
        }
        return blackhole;
    }
}
