package com.intellij.ide.chain;

/**
 * The strings that StringTable, DateCodes and DateFactory hide are empty in this project and stay
 * so. This class only lets their static setup run: it does plain arithmetic on its inputs and
 * decodes nothing.
 */
public class HashedKey {
	private final long value;

	private HashedKey(final long value) {
		this.value = value;
	}

	public static HashedKey intern(final long high, final long low, final Object ignored) {
		return new HashedKey(high ^ low);
	}

	public long advance(final long step) {
		return value + step;
	}
}
