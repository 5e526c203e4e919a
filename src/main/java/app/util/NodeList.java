/*
 * An ArrayList whose cursor is a plain Cursor over a copy of its items.
 */
package app.util;

import java.util.ArrayList;

public class NodeList extends ArrayList {

	public Cursor cursor() {
		return new Cursor(this);
	}
}
