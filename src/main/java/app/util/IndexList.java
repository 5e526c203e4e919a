/*
 * An ArrayList of indexes whose cursor walks a snapshot, so the list can change while it is
 * walked.
 */
package app.util;

import java.util.ArrayList;

public class IndexList extends ArrayList {

	public IndexCursor cursor() {
		return new IndexCursor(this);
	}
}
