/*
 * Writes one timed event with one alert reminder into the device calendar provider and reports the
 * outcome through a two-method callback. addEvent forwards to addCalendarEvent, which first asks
 * for calendar read and write permission through AppEngines.permissionEngine. Only when permission
 * is granted does it resolve a calendar id, check the time window and insert the event and
 * reminder rows. The calendar id comes from this object's own calendar, which getOrCreateCalendar
 * finds or inserts, or else from the first calendar that getSystemCalendarId finds.
 */
package com.nio.lego.lib.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.provider.CalendarContract
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object CalendarEventUtils {
    /**
     * accountName, displayName and calendarName are read as parameter defaults at each call, not
     * captured once. Reassigning any of them makes the next addEvent look up, and if needed
     * insert, a different calendar.
     */
    var accountName = "www.acme.example"
    var displayName = "Acme日历"
    var calendarName = "Acme"
    /**
     * Chosen once, when the object is first initialized, from the device check. It is written into
     * the inserted calendar row and into the insert URI, but getOrCreateCalendar's lookup does not
     * filter on it.
     */
    private val accountType = if (DeviceModelUtils.isHarmonyOs()) "com.android.huawei.custom" else "LOCAL"
    val log: LgLog by lazy { LgLog.getLogger("") }
    /**
     * 365 days in milliseconds, 31,536,000,000, used as the allowed distance from now on either
     * side; leap days are not counted.
     */
    private val year by lazy { TimeUnit.DAYS.toMillis(365) }

    /**
     * Builds a calendar row visible to and owned by the given account and returns the new row id,
     * or -1 when the provider insert returns null.
     */
    private fun insertCalendar(
        context: Context, name: String, accountName: String, displayName: String
    ): Long {
        val event = ContentValues()
        event.put(CalendarContract.Calendars.NAME, name)
        event.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        event.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
        event.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)
        event.put(CalendarContract.Calendars.VISIBLE, 1)
        event.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        event.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        event.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        // The calendar's time zone is fixed to the device default at insertion; later time zone
        // changes do not update this row.
        val calendarTimeZone = TimeZone.getDefault()
        // 日历类型时区
        event.put(
            CalendarContract.Calendars.CALENDAR_TIME_ZONE, calendarTimeZone.id
        )
        // 所属的账户
        event.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
        // 组织者是否可以回复
        event.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        // The query parameters mark the insert as made by a sync adapter for this account name and
        // type, the form the calendar provider uses for writes to calendar rows.
        val calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE, accountType
            ).build()
        // The inner return exits insertCalendar with the parsed id, so the elvis -1 is reached
        // only when insert yields null.
        return context.contentResolver.insert(calendarUri, event)?.let { return ContentUris.parseId(it) }
            ?: -1

    }

    /**
     * The Range warning is suppressed because _ID is in the projection, so getColumnIndex finds
     * it.
     */
    @SuppressLint("Range")
    private fun getOrCreateCalendar(
        context: Context, name: String, accountName: String, displayName: String
    ): Long {
        // ContentProvider字段名要使用CalendarContract.Calendars.CalendarColumns的字段名
        val projection = arrayOf(
            CalendarContract.Calendars._ID
        )

        // A calendar is reused only when account name, display name and name all match; changing
        // any one default leads to a new calendar being inserted.
        val selection =
            (CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " = ? AND " + CalendarContract.Calendars.NAME + " = ?")

        val selectionArgs = arrayOf(accountName, displayName, name)
        // -1 marks "not found" and stays when the query returns null or no row, which triggers the
        // insert below.
        var calId: Long = -1

        // apply reads the first row and returns the cursor, so the trailing close runs on that
        // same cursor; a null cursor skips both.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null
        )?.apply {
            if (moveToFirst()) {
                calId = getLong(getColumnIndex(CalendarContract.Calendars._ID))
                log.i("calendar account $accountName is exist, id is $calId")
            }
        }?.close()

        // If the insert also fails, -1 is returned and addCalendarEvent falls back to the system
        // calendar.
        if (calId < 0) {
            log.i("calendar not exist, start add account...")
            calId = insertCalendar(context, name, accountName, displayName)
            if (calId >= 0) log.i("insert calendar account success")
        }
        return calId
    }

    /**
     * Always passes addAccount = true and the current default names, so events go into this
     * object's own calendar, which is created on first use.
     */
    fun addEvent(
        context: Context,
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        remindMinutes: Int = 10,
        callback: CalendarAddEventCallback? = null,
    ) {
        addCalendarEvent(
            context, title, description, location, startTime, endTime, remindMinutes,
            true, calendarName, accountName, displayName, callback
        )
    }

    /**
     * @param context 上下文
     * @param title 日程日历标题
     * @param description 描述
     * @param location 地点
     * @param startTime 开始时间，距离今天一年以内起作用，时间戳
     * @param endTime 结束时间距离今天一年以内起作用，时间戳
     * @param reminderMinutes 提醒时间,分钟提前
     * @param addAccount 日历类型是否添加账户，false会添加到系统日历
     * @param calendarName 当前日程日历名称
     * @param accountName 当前日程账户名称
     * @param displayName 当前日程账户备注
     * @param callback 回调函数
     *
     */
    fun addCalendarEvent(
        context: Context,
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        reminderMinutes: Int = 10,
        addAccount: Boolean = false,
        calendarName: String = CalendarEventUtils.calendarName,
        accountName: String = CalendarEventUtils.accountName,
        displayName: String = CalendarEventUtils.displayName,
        callback: CalendarAddEventCallback? = null,
    ) {
        // Catches exceptions thrown while the permission request is made; whether the granted
        // lambda runs inside this try depends on the permission engine.
        try {
            // When permissionEngine is null, the block is skipped and the elvis branch reports the
            // error instead.
            AppEngines.permissionEngine?.run {
                val permissions = arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
                // The three lambdas handle permission granted, declined and failed; only the first
                // touches the calendar provider.
                askLgPermission(context, permissions, { _, _ ->
                    var calId: Long = -1
                    // With addAccount false the own calendar is never looked up, and the id
                    // resolves straight to the system calendar.
                    if (addAccount) {
                        calId = getOrCreateCalendar(context, calendarName, accountName, displayName)
                    }
                    if (calId < 0) {
                        // 使用系统日历账户
                        log.i("addAccount: $addAccount, use system account")
                        calId = getSystemCalendarId(context)
                    }

                    if (calId < 0) {
                        callback?.onError("calendar id is invalid")
                        return@askLgPermission
                    }

                    // These checks run after calendar resolution, so a calendar row may already
                    // have been inserted when the times are then rejected.
                    if (startTime > endTime) {
                        callback?.onError("endTime is less than startTime")
                        return@askLgPermission
                    }

                    val cur = System.currentTimeMillis()
                    // start may be at most one year in the past and end at most one year ahead;
                    // with start <= end, both lie inside that two-year window. Example: a start
                    // 400 days ago fails, while a start 10 days ago and an end 30 days ahead pass.
                    if (startTime < cur - year || endTime > cur + year) {
                        callback?.onError("startTime and endTime must in a year")
                        return@askLgPermission
                    }

                    val cr = context.contentResolver

                    // HAS_ALARM is set true before any reminder exists; if the reminder insert
                    // fails, this event row remains without a reminder.
                    val event = ContentValues().apply {
                        put(CalendarContract.Events.DTSTART, startTime)
                        put(CalendarContract.Events.DTEND, endTime)
                        put(CalendarContract.Events.TITLE, title)
                        put(CalendarContract.Events.DESCRIPTION, description)
                        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                        put(CalendarContract.Events.CALENDAR_ID, calId)
                        put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                        put(CalendarContract.Events.HAS_ATTENDEE_DATA, true)
                        put(CalendarContract.Events.EVENT_LOCATION, location)
                        put(CalendarContract.Events.HAS_ALARM, true)
                        put(CalendarContract.Events.SELF_ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED)
                    }

                    // 插入事件
                    val newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, event)
                    // The lastPathSegment check keeps parseId from running on a URI without an id
                    // segment.
                    if (newEvent != null && newEvent.lastPathSegment != null) {
                        val eventID = ContentUris.parseId(newEvent)

                        // 事件提醒的设定
                        val values = ContentValues()
                        values.put(CalendarContract.Reminders.EVENT_ID, eventID)
                        // 提前多少分钟发出提醒，负数按0处理
                        values.put(
                            CalendarContract.Reminders.MINUTES,
                            if (reminderMinutes < 0) 0 else reminderMinutes
                        )
                        // 提醒的方式：通知提醒
                        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)

                        // 添加提醒
                        val result = cr.insert(CalendarContract.Reminders.CONTENT_URI, values)
                        // onSuccess needs both inserts to return a URI; on reminder failure the
                        // inserted event is not removed.
                        if (result != null && result.lastPathSegment != null) {
                            callback?.onSuccess()
                        } else {
                            log.error("reminder event insert fail")
                            callback?.onError("reminder event insert fail")
                        }
                    } else {
                        log.error("calendar event insert fail")
                        callback?.onError("calendar event insert fail")
                    }
                }, { _, _ ->
                    callback?.onError("permission is declined")
                }, { _, msg ->
                    callback?.onError("ask permission error: $msg")
                }, LgPermissionOptions().configure(true))
            } ?: callback?.onError("PermissionEngine not init")
        } catch (e: Exception) {
            e.printStackTrace()
            // The callback receives the exception's toString as its error text.
            callback?.onError("$e")
        }
    }


    /**
     * Takes the account name and type of the first calendar the provider lists, in the provider's
     * default order since no sort is given. It then queries calendars again, with that account in
     * the URI, and returns the first id. It returns -1 for a null cursor, no rows, a non-numeric
     * id or any exception.
     */
    @SuppressLint("Range")
    fun getSystemCalendarId(context: Context): Long {
        val calProjection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE
        )
        try {
            val calCursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                calProjection,
                null,
                null,
                null
            )
            if (calCursor != null) calCursor.use {
                if (calCursor.moveToFirst()) {
                    val calName = calCursor.getString(calCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME))
                    val calAccountType =
                        calCursor.getString(calCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                    val calUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calName)
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, calAccountType)
                        .build()
                    val resultCalendarCursor: Cursor? = context.contentResolver.query(
                        calUri, arrayOf(CalendarContract.Calendars._ID), null, null,
                        null
                    )
                    // The id is read as a string and converted with toLongOrNull below, so an
                    // unparsable value yields -1 instead of throwing.
                    val calendarId: String? = resultCalendarCursor?.use {
                        if (resultCalendarCursor.moveToFirst()) {
                            val id = resultCalendarCursor.getString(
                                resultCalendarCursor.getColumnIndex(
                                    CalendarContract.Calendars._ID
                                )
                            )
                            resultCalendarCursor.close()
                            id
                        } else {
                            null
                        }
                    }
                    calCursor.close()
                    return calendarId?.toLongOrNull() ?: -1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Results are reported as strings: onSuccess only after both the event and its reminder are
     * inserted, onError with a message for each failure path in addCalendarEvent.
     */
    interface CalendarAddEventCallback {
        fun onSuccess()
        fun onError(error: String)
    }
}
