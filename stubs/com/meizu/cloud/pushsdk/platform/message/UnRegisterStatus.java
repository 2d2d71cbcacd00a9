// Stand-in for the Meizu push SDK: a receiver that hands a delivered push id to the app.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
