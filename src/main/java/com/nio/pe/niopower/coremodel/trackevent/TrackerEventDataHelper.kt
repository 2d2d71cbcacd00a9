/*
 * Turns named analytics events into calls to TrackerEvent.postEvent. Each public function passes
 * one private comma-joined constant to postEvent. postEvent has getEventDatabyStr split that
 * constant into event ID, page tag and action type, then posts them with the application context
 * and the caller's params. When the context is null, nothing is posted. When a constant does not
 * split into exactly three parts, an event with three empty fields is posted instead.
 */
package com.nio.pe.niopower.coremodel.trackevent

import android.content.Context

object TrackerEventDataHelper {

    private const val action = "action"
    private const val click = "click"
    private const val view = "view"

    // Each constant is "eventID,pageTag,typeAction"
    private const val CSCard_ReportsuccessShowoff_Showoff = "CSCard_ReportsuccessShowoff_Showoff,CSCard,click"

    private const val CommentDetails_GoodcommentsShowoff_Showoff = "CommentDetails_GoodcommentsShowoff_Showoff,CommentDetails,click"

    /**
     * For example, this splits into eventID "Map_PreciousActivityIn_Click", pageTag "HomePage" and
     * typeAction "click". The page tag differs from the event's own prefix, so it cannot be
     * derived from the ID.
     */
    private const val Map_PreciousActivityIn_Click = "Map_PreciousActivityIn_Click,HomePage,click"

    private const val Map_PreciousActivityOut_Click = "Map_PreciousActivityOut_Click,Map_Precious,click"

    private const val Map_PreciousPin_Click = "Map_PreciousPin_Click,Map_Precious,click"

    //关闭退出
    private const val PreciousPinDetails_Exit_Click = "PreciousPinDetails_Exit_Click,PreciousPinDetails,click"

    private const val PreciousPinDetails_Notfound_Click = "PreciousPinDetails_Notfound_Click,PreciousPinDetails,click"

    private const val PreciousPinDetails_Report_View = "PreciousPinDetails_Report_View,PreciousPinDetails,click"

    private const val PreciousPinDetails_View = "PreciousPinDetails_View,PreciousPinDetails,view"


    /**
     * Passes the application context rather than the caller's context, and quietly skips posting
     * when the context is null.
     */
    private fun postEvent(context: Context?, enumItem: String, params: Map<String, String>) {
        context?.let {
            val e = getEventDatabyStr(enumItem)
            TrackerEvent.postEvent(it.applicationContext, e.eventID, e.pageTag, e.typeAction, params)
        }
    }

    /**
     * Inside the object, the bare name in the postEvent argument resolves to the String constant
     * of the same name, not to this function.
     */
    fun Map_PreciousActivityIn_Click(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, Map_PreciousActivityIn_Click, params)
    }

    fun Map_PreciousPin_Click(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, Map_PreciousPin_Click, params)
    }

    fun Map_PreciousActivityOut_Click(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, Map_PreciousActivityOut_Click, params)
    }

    fun PreciousPinDetails_View(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, PreciousPinDetails_View, params)
    }

    fun PreciousPinDetails_Notfound_Click(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, PreciousPinDetails_Notfound_Click, params)
    }

    fun PreciousPinDetails_Exit_Click(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, PreciousPinDetails_Exit_Click, params)
    }

    fun PreciousPinDetails_Report_View(context: Context, params: Map<String,String> = emptyMap()) {
        postEvent(context, PreciousPinDetails_Report_View, params)
    }

    /**
     * Unlike the Map and PreciousPinDetails functions, this one and the next accept a null
     * context, in which case postEvent posts nothing.
     */
    fun CommentDetails_GoodcommentsShowoff_Showoff(context: Context?, params: Map<String, String> = emptyMap()) {
        postEvent(context, CommentDetails_GoodcommentsShowoff_Showoff, params)
    }

    fun CSCard_ReportsuccessShowoff_Showoff(context: Context?, params: Map<String, String> = emptyMap()) {
        postEvent(context, CSCard_ReportsuccessShowoff_Showoff, params)
    }



    /**
     * Splits on every comma, so an ID or tag that contains a comma yields more than three parts
     * and falls back to an EventData of three empty strings, which is still posted.
     */
    private fun getEventDatabyStr(enumitem: String): EventData {

        val strArr=enumitem.split(",")
        if(strArr.size!=3){
            return EventData("","","")
        }
        return EventData(strArr[0],strArr[1],strArr[2])
    }
}
