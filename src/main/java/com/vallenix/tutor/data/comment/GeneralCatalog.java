/*
 * A Catalog subclass that adds only an explicit no-argument constructor.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.data.common.Catalog;

public class GeneralCatalog extends Catalog {

    public GeneralCatalog() {}
}
