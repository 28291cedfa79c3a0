/*
 * Maps numeric product ids to named product types, with blackhole returned for any id that matches
 * no other entry.
 */
package com.vallenix.tutor.app.model;

public enum ProductType
{
    ape(111),
    solar(211), 
    tutor(311),
    blackhole(-1);

    public final int productId;

    ProductType(final int productId)
    {
        this.productId = productId;
    }

    /**
     * Scans all values in declaration order. of(311) gives tutor, while an unknown id such as 5
     * gives blackhole, as does -1.
     */
    public static ProductType of(final int productId)
    {
        final ProductType[] values;
        for (int length = (values = values()).length, i = 0; i < length; ++i)
        {
            final ProductType productType = values[i];
            if (productType.productId == productId)
            {
                return productType;
            }
        }

        return blackhole;
    }
}
