/*
 * A Swing EventListenerList subclass that adds nothing to what it inherits.
 */
package app.event;

import javax.swing.event.EventListenerList;

public class ListenerList extends EventListenerList {
}
