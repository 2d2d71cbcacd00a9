// Stand-in for the Xiaomi push SDK (MiPush): a receiver that hands a delivered command or clicked message to the app.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command, reason;
    private long resultCode;
    private ArrayList<String> commandArguments = new ArrayList<>();

    public String getCommand() { return command; }

    public void setCommand(String command) { this.command = command; }

    public List<String> getCommandArguments() { return commandArguments; }

    public void setCommandArguments(List<String> arguments) { this.commandArguments = new ArrayList<>(arguments); }

    public long getResultCode() { return resultCode; }

    public void setResultCode(long resultCode) { this.resultCode = resultCode; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason + "}, arguments=" + commandArguments;
    }
}
