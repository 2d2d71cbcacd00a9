// Stand-in for Umeng Share's DeviceConfigInternal (com.umeng.socialize.utils): the application
// context the share SDK keeps.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfigInternal {
    public static Context context;
}
