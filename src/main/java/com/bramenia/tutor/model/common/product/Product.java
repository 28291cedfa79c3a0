/*
 * Product listing with price, stock and sale-window fields, plus a variant key built on demand
 * from its ids.
 */
package com.bramenia.tutor.model.common.product;

import com.vallenix.tutor.common.model.BaseData;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class Product extends BaseData {
    private int id;

    private int variantId;

    private double price;

    private double originalPrice;

    private int quantity;

    private int soldCount;

    @Getter(AccessLevel.NONE)
    private long startPreSaleTime;

    private long startSaleTime;

	private long endSaleTime;

 	private boolean soldOut;

 	private int leftCount;

	@Deprecated
	@Getter(AccessLevel.NONE)
	private String teamQuota;

	// 为空时由 id 和 variantId 生成
	private ProductVariant productVariant;

	/**
	 * Builds the variant from id and variantId on the first call and caches it, so later calls
	 * return the same object.
	 */
	public ProductVariant getProductVariant(){
		if (productVariant == null) {
			productVariant = new ProductVariant(id, variantId);
		}
		return productVariant;
	}
}
