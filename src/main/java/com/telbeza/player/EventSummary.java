/*
 * Serializable holder for one event's name, filled from a DOM node by fromNode and read back
 * through getName.
 */
package com.telbeza.player;

import java.io.Serializable;
import java.util.ArrayList;

import com.telbeza.common.XmlBuilder;
import org.w3c.dom.Node;

public class EventSummary implements Serializable {
    // All private fields for this object
    private String name;

    public static EventSummary fromNode(Node node) {
        EventSummary event = new EventSummary();

        XmlBuilder.getInt2(node, "EventID");
        // Only the EventName value is kept on the new summary.
        event.name = XmlBuilder.getString(node, "EventName");
        return event;
    }

    public EventSummary() {
        // the list is created and discarded
        new ArrayList<>();
    }

    public String getName() {
        return this.name;
    }

}
