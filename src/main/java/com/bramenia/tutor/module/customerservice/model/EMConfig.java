/*
 * Holds the customer-service settings that decide whether a chat may be handed to human staff and,
 * for the pre-sales agent group, its name, whether it is on duty, the message shown when it is off
 * duty, and whether its robot and robot keyword are active. Every field is only read through
 * getters except the on-duty state, which is the one value callers can change through this class.
 */
package com.bramenia.tutor.module.customerservice.model;

import com.vallenix.tutor.common.model.BaseData;

public class EMConfig extends BaseData {
    private boolean staffServiceEnable;                 // 是否支持转人工
    private boolean supportPreSalesAgentGroup;          // 是否支持转售前技服群组
    private String preSalesAgentGroupName;              // 技服群组名称
    private boolean preSalesAgentGroupOnDuty;           // 技服群组是否值班
    private String preSalesAgentGroupOffDutyMessage;    // 技服群组不值班提示语
    private boolean preSalesAgentRobotsOn;              // 技服机器人是否开启
    private String robotsKeyword;                       // 售前机器人关键词

    //是否支持转人工
    public boolean isStaffServiceEnable() {
        return staffServiceEnable;
    }

    //是否支持转售前技服
    public boolean isSupportPreSalesAgentGroup() {
        return supportPreSalesAgentGroup;
    }

    //获取售前技服群组名称
    public String getPreSalesAgentGroupName() {
        return preSalesAgentGroupName;
    }

    //获取售前技服群组值班状态
    public boolean isPreSalesAgentGroupOnDuty() {
        return preSalesAgentGroupOnDuty;
    }

    //设置售前技服群组值班状态
    public void setPreSalesAgentGroupOnDuty(boolean preSalesAgentGroupOnDuty) {
        this.preSalesAgentGroupOnDuty = preSalesAgentGroupOnDuty;
    }

    //获取售前技服群组不值班提示语
    public String getPreSalesAgentGroupOffDutyMessage() {
        return preSalesAgentGroupOffDutyMessage;
    }

    //售前机器人是否开启
    public boolean isPreSalesAgentRobotsOn() {
        return preSalesAgentRobotsOn;
    }

    //获取售前机器人关键词
    public String getRobotsKeyword() {
        return robotsKeyword;
    }
}
