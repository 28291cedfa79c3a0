/*
 * A plain value holder: four strings, each set by its own setter and null until set. Serializable,
 * so the whole object can travel as one Intent or Bundle extra.
 */
package com.bramenia.tutor.module.customerservice.base.module;

import java.io.Serializable;

/**
 * The product card (title, price, page and image) sent along to customer service.
 */
public class EaseTrackInfo implements Serializable {
    private String title;
    private String price;
    private String url;
    private String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
