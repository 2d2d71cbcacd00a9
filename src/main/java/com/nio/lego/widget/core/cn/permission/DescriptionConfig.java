/*
 * Maps Android permission strings to string resource ids for three kinds of text: a description of
 * the permission's use, a short title, and a settings note. The single INSTANCE exposes the three
 * maps, which the static block fills once when the class loads. Permissions that share user-facing
 * text, such as fine and coarse location, map to the same id. Callers look up a permission with
 * get and receive null when that map has no entry for it.
 */
package com.nio.lego.widget.core.cn.permission;

import com.nio.lego.widget.core.cn.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文件名称：DescriptionConfig
 * 描述：权限描述、权限标题、权限设置内容
 */
public final class DescriptionConfig {

    @NotNull
    public static final DescriptionConfig INSTANCE = new DescriptionConfig();
    private static final int ZERO_VALUE = 0;
    private static final int UNIT_VALUE = 1;
    @NotNull
    private static final Map<String, Integer> descriptions;
    @NotNull
    private static final Map<String, Integer> titles;
    @NotNull
    private static final Map<String, Integer> settingContents;

    /**
     * Private so INSTANCE is the only object; the maps themselves are static and shared.
     */
    private DescriptionConfig() {
    }

    /**
     * Returns the map object built in the static block, not a copy, so every caller reads and can
     * change the same entries.
     */
    @NotNull
    public final Map<String, Integer> getDescriptions() {
        return descriptions;
    }

    @NotNull
    public final Map<String, Integer> getSettingContents() {
        return settingContents;
    }

    @NotNull
    public final Map<String, Integer> getTitles() {
        return titles;
    }

    static {
        // Entries that call for the same explanation reuse one local id, so for example
        // BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT all resolve to the nearby
        // Bluetooth text.
        HashMap<String, Integer> map = new HashMap<>();
        int ACCESS_LOCATION = R.string.lg_widget_core_cn_permission_location;
        map.put("android.permission.ACCESS_FINE_LOCATION", ACCESS_LOCATION);
        map.put("android.permission.ACCESS_COARSE_LOCATION", ACCESS_LOCATION);
        int ACCESS_READ_WRITE_STORAGE = R.string.lg_widget_core_cn_permission_external_storage;
        map.put("android.permission.READ_EXTERNAL_STORAGE", ACCESS_READ_WRITE_STORAGE);
        map.put("android.permission.WRITE_EXTERNAL_STORAGE", ACCESS_READ_WRITE_STORAGE);
        // The three READ_MEDIA keys share one description, separate from the storage one used for
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
        int READ_MEDIA = R.string.lg_widget_core_cn_permission_read_media;
        map.put("android.permission.READ_MEDIA_IMAGES", READ_MEDIA);
        map.put("android.permission.READ_MEDIA_VIDEO", READ_MEDIA);
        map.put("android.permission.READ_MEDIA_AUDIO", READ_MEDIA);
        map.put("android.permission.CALL_PHONE", R.string.lg_widget_core_cn_permission_phone);
        map.put("android.permission.CAMERA", R.string.lg_widget_core_cn_permission_camera);
        int RECORD_AUDIO = R.string.lg_widget_core_cn_permission_record_audio;
        map.put("android.permission.RECORD_AUDIO", RECORD_AUDIO);
        map.put("android.permission.MODIFY_AUDIO_SETTINGS", RECORD_AUDIO);
        map.put("android.permission.POST_NOTIFICATIONS", R.string.lg_widget_core_cn_permission_post_notification);
        int OPEN_NEARBY_BLUETOOTH = R.string.lg_widget_core_cn_permission_nearby_bluetooth;
        map.put("android.permission.BLUETOOTH_SCAN", OPEN_NEARBY_BLUETOOTH);
        map.put("android.permission.BLUETOOTH_ADVERTISE", OPEN_NEARBY_BLUETOOTH);
        map.put("android.permission.BLUETOOTH_CONNECT", OPEN_NEARBY_BLUETOOTH);
        int OPEN_BLUETOOTH = R.string.lg_widget_core_cn_permission_bluetooth;
        map.put("android.permission.BLUETOOTH", OPEN_BLUETOOTH);
        map.put("android.permission.BLUETOOTH_ADMIN", OPEN_BLUETOOTH);
        map.put("android.permission.BLUETOOTH_PRIVILEGED", OPEN_BLUETOOTH);
        // READ_PHONE_STATE has its own description here, while in titles it reuses the CALL_PHONE
        // title.
        map.put("android.permission.READ_PHONE_STATE", R.string.lg_widget_core_cn_permission_phone_state);
        int READ_WRITE_CALENDAR = R.string.lg_widget_core_cn_permission_calendar;
        map.put("android.permission.READ_CALENDAR", READ_WRITE_CALENDAR);
        map.put("android.permission.WRITE_CALENDAR", READ_WRITE_CALENDAR);
        // The two non-android calendar permission strings map to the same calendar text as the
        // standard READ_CALENDAR and WRITE_CALENDAR.
        map.put("com.coloros.permission.READ_COLOROS_CALENDAR", READ_WRITE_CALENDAR);
        map.put("com.coloros.permission.WRITE_COLOROS_CALENDAR", READ_WRITE_CALENDAR);
        // Titles below use exactly the same 24 permission keys, so any permission found in
        // descriptions also has a title.
        descriptions = map;

        // 权限名称设置
        HashMap<String, Integer> titlesMap = new HashMap<>();
        int ACCESS_LOCATION_TITLE = R.string.lg_widget_core_cn_permission_location_title;
        titlesMap.put("android.permission.ACCESS_FINE_LOCATION", ACCESS_LOCATION_TITLE);
        titlesMap.put("android.permission.ACCESS_COARSE_LOCATION", ACCESS_LOCATION_TITLE);

        // Read and write external storage share this title, though WRITE_EXTERNAL_STORAGE is put
        // after the media entries; HashMap lookups do not depend on insertion order.
        int READ_STORAGE_TITLE = R.string.lg_widget_core_cn_permission_external_storage_title;
        titlesMap.put("android.permission.READ_EXTERNAL_STORAGE", READ_STORAGE_TITLE);

        int READ_MEDIA_TITLE = R.string.lg_widget_core_cn_permission_media_store_title;
        titlesMap.put("android.permission.READ_MEDIA_IMAGES", READ_MEDIA_TITLE);
        titlesMap.put("android.permission.READ_MEDIA_VIDEO", READ_MEDIA_TITLE);
        titlesMap.put("android.permission.READ_MEDIA_AUDIO", READ_MEDIA_TITLE);

        titlesMap.put("android.permission.WRITE_EXTERNAL_STORAGE", READ_STORAGE_TITLE);

        // Used again for READ_PHONE_STATE further down, so calling and phone-state permissions
        // show the same title.
        int PHONE_TITLE = R.string.lg_widget_core_cn_permission_phone_title;
        titlesMap.put("android.permission.CALL_PHONE", PHONE_TITLE);

        titlesMap.put("android.permission.CAMERA", R.string.lg_widget_core_cn_permission_camera_title);

        int RECORD_AUDIO_TITLE = R.string.lg_widget_core_cn_permission_record_audio_title;
        titlesMap.put("android.permission.RECORD_AUDIO", RECORD_AUDIO_TITLE);
        titlesMap.put("android.permission.MODIFY_AUDIO_SETTINGS", RECORD_AUDIO_TITLE);

        titlesMap.put("android.permission.POST_NOTIFICATIONS", R.string.lg_widget_core_cn_permission_post_notification_title);

        // Nearby Bluetooth titles stay apart from the title shared by BLUETOOTH, BLUETOOTH_ADMIN
        // and BLUETOOTH_PRIVILEGED just below, matching the split in descriptions.
        int NEARBY_BLUETOOTH_TITLE = R.string.lg_widget_core_cn_permission_nearby_title;
        titlesMap.put("android.permission.BLUETOOTH_SCAN", NEARBY_BLUETOOTH_TITLE);
        titlesMap.put("android.permission.BLUETOOTH_ADVERTISE", NEARBY_BLUETOOTH_TITLE);
        titlesMap.put("android.permission.BLUETOOTH_CONNECT", NEARBY_BLUETOOTH_TITLE);

        int BLUETOOTH_TITLE = R.string.lg_widget_core_cn_permission_bluetooth_title;
        titlesMap.put("android.permission.BLUETOOTH_ADMIN", BLUETOOTH_TITLE);
        titlesMap.put("android.permission.BLUETOOTH", BLUETOOTH_TITLE);
        titlesMap.put("android.permission.BLUETOOTH_PRIVILEGED", BLUETOOTH_TITLE);
        titlesMap.put("android.permission.READ_PHONE_STATE", PHONE_TITLE);

        int CALENDAR_TITLE = R.string.lg_widget_core_cn_permission_calendar_title;
        titlesMap.put("android.permission.READ_CALENDAR", CALENDAR_TITLE);
        titlesMap.put("android.permission.WRITE_CALENDAR", CALENDAR_TITLE);
        titlesMap.put("com.coloros.permission.READ_COLOROS_CALENDAR", CALENDAR_TITLE);
        titlesMap.put("com.coloros.permission.WRITE_COLOROS_CALENDAR", CALENDAR_TITLE);

        titles = titlesMap;

        // 权限二次设置说明
        HashMap<String, Integer> settingContentsMap = new HashMap<>();
        // Only the three nearby Bluetooth permissions have a settings note; get returns null for
        // every other permission, including BLUETOOTH and BLUETOOTH_ADMIN.
        int NEARBY_BLUETOOTH_SETTING_CONTENT = R.string.lg_widget_core_cn_permission_nearby_setting_content;
        settingContentsMap.put("android.permission.BLUETOOTH_SCAN", NEARBY_BLUETOOTH_SETTING_CONTENT);
        settingContentsMap.put("android.permission.BLUETOOTH_ADVERTISE", NEARBY_BLUETOOTH_SETTING_CONTENT);
        settingContentsMap.put("android.permission.BLUETOOTH_CONNECT", NEARBY_BLUETOOTH_SETTING_CONTENT);

        settingContents = settingContentsMap;

    }

}
