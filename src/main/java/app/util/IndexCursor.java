/*
 * A copying cursor that casts each current item to Index.
 */
package app.util;

import java.util.Collection;

public class IndexCursor extends Cursor {

	public IndexCursor(Collection items) {
		super(items);
	}

	public Index value() {
		return (Index) current();
	}
}
