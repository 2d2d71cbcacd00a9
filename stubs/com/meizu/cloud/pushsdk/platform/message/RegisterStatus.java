// Stand-in for the Meizu push SDK: a receiver that hands a delivered push id to the app.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String pushId;

    public String getPushId() { return pushId; }

    public void setPushId(String pushId) { this.pushId = pushId; }
}
