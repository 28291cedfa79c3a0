/*
 * Carries one read-only transfer explanation string; the fixed serialVersionUID keeps serialized
 * instances compatible across builds.
 */
package com.bramenia.tutor.module.order.model;

import com.vallenix.tutor.common.model.BaseData;

public class TransferInfo extends BaseData
{
    private static final long serialVersionUID = -8650237404911253174L;

    private String transferExplanation;

    public String getTransferExplanation()
    {
        return transferExplanation;
    }
}
