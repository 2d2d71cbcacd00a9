/*
 * Pairs an EventType with an optional payload; the one-argument constructor leaves data null.
 */
package com.nio.lego.widget.web.floatvideo;

/**
 * 说明：全局事件
 */
public class Event {

    public EventType type;
    public Object data;

    public Event(EventType type) {
        this.type = type;
    }

    public Event(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
