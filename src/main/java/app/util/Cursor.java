package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a copy of a collection, so removing from it while walking is safe.
 */
public class Cursor {

	private final List items;
	private int position;

	public Cursor(Collection items) {
		this.items = new ArrayList(items);
	}

	public boolean ok() {
		return position < items.size();
	}

	public Object current() {
		return items.get(position);
	}

	public void next() {
		position++;
	}
}
