/*
 * A copying cursor that casts each current item to app.util Edge.
 */
package app.util;

import java.util.Collection;

public class EdgeCursor extends Cursor {

	public EdgeCursor(Collection items) {
		super(items);
	}

	public Edge edge() {
		return (Edge) current();
	}
}
