/*
 * Checked exception type with no members beyond those inherited from Exception.
 */
package com.intellij.util.crypt;

public class CryptException extends Exception {
}
