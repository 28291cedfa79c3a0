/*
 * A catalog entry whose subRegions list nests further Region entries, forming a tree.
 */
package com.vallenix.tutor.data.common;

import java.util.List;

/**
 * 地区信息
 *
 */
@SuppressWarnings("unused")
public class Region extends Catalog {

    private List<Region> subRegions;

    public List<Region> getSubRegions() {
        return subRegions;
    }

}
