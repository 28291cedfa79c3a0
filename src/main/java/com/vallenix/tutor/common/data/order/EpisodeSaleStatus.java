package com.vallenix.tutor.common.data.order;

/**
 * 票的销售状态：
 * <p>
 * appointed: 已预订（正常销售状态）
 * refunded： 已退款 (退款)
 * amended：  已变更（换场）
 */
public enum EpisodeSaleStatus {
    appointed(1, "appointed"), // 已预订（正常销售状态）
    refunded(2, "refunded"),   // 已退款 (退款)
    amended(3, "amended");     // 已变更（换场）

    /**
     * value and name are stored but nothing in this enum reads them.
     */
    EpisodeSaleStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private int value;
    private String name;
}
