/*
 * Customer-service chat settings: a switch for the online service, whether a pre-sales agent group
 * is supported, that group's name, whether it is on duty, and the message for when it is off duty.
 * Only the on-duty flag has a setter, so it alone can be updated after the config is filled.
 */
package com.vallenix.tutor.data.customerservice;

import com.vallenix.tutor.common.data.BaseData;

/**
 * EasemobConfig -- 环信相关配置信息
 */
public class EMConfig extends BaseData {

    // 客服在线服务开关
    private boolean staffServiceEnable;

    // 是否支持售前客服
    private boolean supportPreSalesAgentGroup;

    // 售前客服技能组的名字
    private String preSalesAgentGroupName;

    // 售前客服是否在线
    private boolean preSalesAgentGroupOnDuty;

    // 售前客服技能组不在线提示语
    private String preSalesAgentGroupOffDutyMessage;

    public boolean isStaffServiceEnable() {
        return staffServiceEnable;
    }

    public boolean isSupportPreSalesAgentGroup() {
        return supportPreSalesAgentGroup;
    }

    public String getPreSalesAgentGroupName() {
        return preSalesAgentGroupName;
    }

    public boolean isPreSalesAgentGroupOnDuty() {
        return preSalesAgentGroupOnDuty;
    }

    public void setPreSalesAgentGroupOnDuty(boolean preSalesAgentGroupOnDuty) {
        this.preSalesAgentGroupOnDuty = preSalesAgentGroupOnDuty;
    }

    public String getPreSalesAgentGroupOffDutyMessage() {
        return preSalesAgentGroupOffDutyMessage;
    }
}
