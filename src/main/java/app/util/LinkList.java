/*
 * An ArrayList of edges whose cursor walks a copy taken when cursor() is called.
 */
package app.util;

import java.util.ArrayList;

public class LinkList extends ArrayList {

	public EdgeCursor cursor() {
		return new EdgeCursor(this);
	}
}
