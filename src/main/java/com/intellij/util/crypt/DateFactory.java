/*
 * Builds a Date for a year, month and day at midnight in a time zone whose id the static
 * initializer DES-decrypts with a key derived from keySeed. createDate supplies a new US-locale
 * Calendar in that zone. createDateInCalendar sets the fields on whatever calendar it receives.
 */
package com.intellij.util.crypt;

import com.intellij.ide.chain.HashedKey;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {
	private static final long keySeed = HashedKey.intern(-5397673334637570079L, -5122000378353052250L, null).advance(111975478046034L);
	private static final String timeZoneId;
	static {
		try {
			long decryptionKey = keySeed ^ 0x03103aee4d97fL;
			
			final Cipher decipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
			
			final byte[] decryptionKeyBytes = new byte[8];
			decryptionKeyBytes[0] = (byte)((decryptionKey >>> 56));
			for (int i = 1; i < decryptionKeyBytes.length; i++) {
				decryptionKeyBytes[i] = (byte)((decryptionKey << (i * 8)) >>> 56);
			}
			
			final SecretKey decryptKey = secretKeyFactory.generateSecret(new DESKeySpec(decryptionKeyBytes));
			decipher.init(Cipher.DECRYPT_MODE, decryptKey, new IvParameterSpec(new byte[8]));
			
			timeZoneId = decodeModifiedUtf8(decipher.doFinal("".getBytes("ISO-8859-1"))).intern();
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}
	
	public static Date createDate(final long psuedoRandomBits, final int year, final int month, final int dayOfMonth) {
		final long obfuscationKey = psuedoRandomBits ^ keySeed;
		// TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad id raises no
		// error here.
		final TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
		final Locale locale = Locale.US;
		// A new Calendar on each call means callers never share mutable calendar state.
		return createDateInCalendar(year, month, dayOfMonth, Calendar.getInstance(timeZone, locale));
	}
	
	public static Date createDateInCalendar(final int year, final int month, final int dayOfMonth, final Calendar ignored) {
		// clear() zeroes every field, including hour, minute, second and millisecond, so the
		// result is midnight in the calendar's zone.
		ignored.clear();
		// month is zero-based as in Calendar, and a lenient calendar rolls overflow forward, so
		// month 0 with day 32 gives February 1.
		ignored.set(year, month, dayOfMonth);
		// The passed calendar keeps these fields after the method returns.
		return ignored.getTime();
	}
	
	private static String decodeModifiedUtf8(final byte[] bytes) {
		int n = 0;
		final char[] chars = new char[bytes.length];
		for (int i = 0, length = bytes.length; i < length; i++) {
			final int c = bytes[i] & 0xff;
			if (c < 192) {
				chars[n++] = (char)c;
			} else if (c < 224) {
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
