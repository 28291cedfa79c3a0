// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements java.io.Serializable {
    private String command;
    private long resultCode = -1;
    private List<String> commandArguments = new ArrayList<>();

    public String getCommand() { return command; }
    public long getResultCode() { return resultCode; }
    public List<String> getCommandArguments() { return commandArguments; }
}
