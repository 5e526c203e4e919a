/*
 * Turns a Date into an int by formatting it with a pattern that the static initializer
 * DES-decrypts from a constant, then parsing the text as a number. It also keeps a static mode
 * flag, set to 73 during class initialization, that modeCode maps to 101 or 0.
 */
package com.intellij.util.crypt;

import com.intellij.ide.chain.HashedKey;

import errors.state.StateException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateCodes {
	private static final long keySeed = HashedKey.intern(1320722633933162695L, -1019447337132710425L, null).advance(56939084956592L);
	private static final String pattern;
	static {
		try {
			long decryptionKey = keySeed ^ 0x46aed0f395efL;
			setMode(73);
			final Cipher decipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
			
			final byte[] decryptionKeyBytes = new byte[8];
			// Unpacks the long big-endian, so 0x0102030405060708 gives key bytes 01 through 08.
			decryptionKeyBytes[0] = (byte)((decryptionKey >>> 56));
			for (int i = 1; i < decryptionKeyBytes.length; i++) {
				decryptionKeyBytes[i] = (byte)((decryptionKey << (i * 8)) >>> 56);
			}
			
			final SecretKey decryptKey = secretKeyFactory.generateSecret(new DESKeySpec(decryptionKeyBytes));
			decipher.init(Cipher.DECRYPT_MODE, decryptKey, new IvParameterSpec(new byte[8]));
			
			pattern = decodeModifiedUtf8(decipher.doFinal("".getBytes("ISO-8859-1"))).intern();
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * This field is declared after the static block and has no initializer, so the 73 stored there
	 * survives.
	 */
	private static int mode;
	
	public static int formatDateCode(final int year, final Date ignored, final int month, final byte dayOfMonth) {
		// Packs year into bits 32-63, the low 24 bits of month into bits 8-31 and dayOfMonth into
		// bits 0-7, so year 1, month 2, day 3 gives 0x100000203 before the XOR.
		long obfuscationKey = ((long)year << 32 | (long)month << 40 >>> 32 | (long)dayOfMonth << 56 >>> 56) ^ keySeed;
		// Integer.valueOf throws NumberFormatException when the formatted text is not a decimal
		// int.
		return Integer.valueOf(new SimpleDateFormat(pattern, Locale.US).format(ignored));
	}
	public static void setMode(final int theMode) {
		mode = theMode;
	}
	public static int getMode() {
		return mode;
	}
	
	public static int modeCode() {
		try {
			final int mode;
			// The local shadows the field, so this returns 0 after class initialization until
			// setMode(0) is called.
			if ((mode = getMode()) == 0) {
				return 101;
			}
			return 0;
		} catch (final StateException e) {
			throw e;
		}
	}
	private static String decodeModifiedUtf8(final byte[] bytes) {
		int n = 0;
		final char[] chars = new char[bytes.length];
		for (int i = 0, length = bytes.length; i < length; i++) {
			final int c = bytes[i] & 0xff;
			if (c < 192) {
				chars[n++] = (char)c;
			} else if (c < 224) {
				// A two-byte sequence keeps 5 bits of the lead byte and 6 of the next, so C3 A9
				// decodes to char 0xE9.
				chars[n++] = (char)((char)(c & 31)  << 6 | (char)(bytes[++i] & 63));
			} else if (i < length - 2) {
				chars[n++] = (char)((char)(c & 15) << 12 | (char)(bytes[++i] & 63) << 6 | (char)(bytes[++i] & 63));
			}
		}
		return new String(chars, 0, n);
	}
	
	// rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
