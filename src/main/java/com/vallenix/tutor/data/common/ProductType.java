/*
 * Ties each product constant to an int id; of() reverses the lookup.
 */
package com.vallenix.tutor.data.common;

public enum ProductType {
    ape(111), solar(211), tutor(311), blackhole(-1);

    public final int productId;

    ProductType(int productId) {
        this.productId = productId;
    }

    /**
     * Any id without a match, such as 999, gives blackhole, as does -1.
     */
    public static ProductType of(int productId) {
        for (ProductType type : ProductType.values()) {
            if (type.productId == productId) {
                return type;
            }
        }

        return ProductType.blackhole;
    }
}
