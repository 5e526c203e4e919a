/*
 * Returns stored strings by id after two layers of DES-CBC with zero IVs. The static initializer
 * decrypts packed constants into strings using a key derived from keySeed. lookup mixes a caller
 * key with keySeed and a per-id constant, and decryptEntry uses that result both to choose a slot
 * and as the second DES key. Plaintext is cached in stringCache, and each thread gets its own
 * cipher from postInit.
 */
package com.intellij.util.crypt;

import com.intellij.ide.chain.HashedKey;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringTable {
	private static final long keySeed = HashedKey.intern(2703114322065546952L, 4871741318289088549L, null).advance(82717486976264L);
	private static final String[] strings = new String[9];
	private static final String[] stringCache = new String[9];
	// per-thread cipher state, keyed by thread id
	private static final Map postInit = new HashMap(13);
	static {
		try {
			long decryptionKey = keySeed ^ 0x716237a21f64L;
			final Cipher decipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
			
			final byte[] decryptionKeyBytes = new byte[8];
			decryptionKeyBytes[0] = (byte)((decryptionKey >>> 56));
			for (int i = 1; i < decryptionKeyBytes.length; i++) {
				decryptionKeyBytes[i] = (byte)((decryptionKey << (i * 8)) >>> 56);
			}
			
			final SecretKey decryptKey = secretKeyFactory.generateSecret(new DESKeySpec(decryptionKeyBytes));
			decipher.init(Cipher.DECRYPT_MODE, decryptKey, new IvParameterSpec(new byte[8]));
			
			// The first chunk is 24 chars long; each further chunk is preceded by a char holding its length.
			int count = 0;
			String packed = "";
			int packedLength = packed.length();
			// With 41 chars, the first chunk is 0-23, the char at 24 gives 16, and the next chunk
			// is 25-40, after which cursor reaches 41 and the loop ends.
			char chunkLength = 24;
			int cursor = -1;
			while (true) {
				cursor++;
				strings[count++] = decodeModifiedUtf8(decipher.doFinal(packed.substring(cursor, cursor + chunkLength).getBytes("ISO-8859-1"))).intern();
				if ((cursor += chunkLength) >= packedLength) {
					break;
				}
				chunkLength = packed.charAt(cursor);
			}
			
			packed = "";
			packedLength = packed.length();
			chunkLength = 24;
			cursor = -1;
			while (true) {
				cursor++;
				// count is not reset, so this loop fills the slots after those filled by the first
				// loop.
				strings[count++] = decodeModifiedUtf8(decipher.doFinal(packed.substring(cursor, cursor + chunkLength).getBytes("ISO-8859-1"))).intern();
				if ((cursor += chunkLength) >= packedLength) {
					break;
				}
				chunkLength = packed.charAt(cursor);
			}
		} catch (final Throwable e) {
			throw rethrow(e);
		}
	}
	
	public static String lookup(long xorKey, final int id) {
		// The caller's key and keySeed feed every entry's key, so a different xorKey changes both
		// the slot chosen and the DES key.
		xorKey ^= keySeed;
		try {
			switch (id) {
				case 0: return decryptEntry(25849, xorKey ^ 0x77b6a323433ec292L);
				case 1: return decryptEntry(14030, xorKey ^ 0x23960fbc50790a6L);
				case 2: return decryptEntry(19830, xorKey ^ 0x42559530831d6b19L);
				case 3: return decryptEntry(5485,  xorKey ^ 0x7e515770e9ef3307L);
				case 4: return decryptEntry(26869, xorKey ^ 0x7cb94da3becb4e9bL);
				case 5: return decryptEntry(13108, xorKey ^ 0x43e08bcb347f155dL);
				case 6: return decryptEntry(19254, xorKey ^ 0x13e97000efe46d5bL);
				case 7: return decryptEntry(25385, xorKey ^ 0x985bfeb50184545L);
				default: break;
			}
		} catch (final IllegalArgumentException e) {
			throw e;
		}
		// Every id outside 0-7 reaches here, and the message is another table entry with the id
		// appended.
		throw new IllegalArgumentException(decryptEntry(24426, xorKey ^ 0x1503e97891b3f909L) + id);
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
	private static String decryptEntry(final int index, final long decryptionKey) {
		try {
			// index 5 with low key bits 0x4423 gives 5 ^ 0x4423 ^ 0x4426 = 0. A result outside 0-8
			// throws ArrayIndexOutOfBoundsException, which is rethrown.
			final int cacheIndex = index ^ (int)(decryptionKey & 0x0007fff) ^ 0x04426;
			// Once a slot is filled, later calls return it without deriving the key again.
			if (stringCache[cacheIndex] == null) {
				Object[] state;
				try {
					Long threadID;
					// A Cipher holds its init state, so each thread id gets its own cipher, key
					// factory and zero IV, created once and then reused.
					if ((state = (Object[])postInit.get(threadID = Long.valueOf(Thread.currentThread().getId()))) == null) {
						state = new Object[3];
						
						state[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
						state[1] = SecretKeyFactory.getInstance("DES");
						state[2] = new IvParameterSpec(new byte[8]);
						
						postInit.put(threadID, state);
					}
				} catch (final Exception e) {
					// Provider lookup failures are wrapped in an unchecked exception.
					throw new RuntimeException("com/intellij/F/y/K", e);
				}
				
				final byte[] decryptionKeyBytes = new byte[8];
				decryptionKeyBytes[0] = (byte)((decryptionKey >>> 56));
				for (int i = 1; i < decryptionKeyBytes.length; i++) {
					decryptionKeyBytes[i] = (byte)((decryptionKey << (i * 8)) >>> 56);
				}
				final DESKeySpec keySpec = new DESKeySpec(decryptionKeyBytes);
				final SecretKey decryptKey = ((SecretKeyFactory)state[1]).generateSecret(keySpec);
				
				((Cipher)state[0]).init(Cipher.DECRYPT_MODE, decryptKey, ((IvParameterSpec)state[2]));
				// The first-layer text goes back to bytes one per char under ISO-8859-1, which
				// keeps values 0-255 intact, and is then decrypted with this entry's key.
				stringCache[cacheIndex] = decodeModifiedUtf8(((Cipher)state[0]).doFinal(strings[cacheIndex].getBytes("ISO-8859-1")));
			}
			return stringCache[cacheIndex];
		} catch (final Throwable e) {
			// The exception is rethrown unwrapped, so callers see the original security or index
			// exception.
			throw rethrow(e);
		}
	}
	
	// rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
