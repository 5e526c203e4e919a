package app.model;

import java.util.HashMap;
import java.util.Map;

import app.util.Index;

class IndexAssigner {

	// Index to its Integer number
	final Map numbers = new HashMap();

	void assign(Index index, int number) {
		numbers.put(index, Integer.valueOf(number));
	}
}
