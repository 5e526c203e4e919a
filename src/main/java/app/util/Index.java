/*
 * A marker object with no state, compared by identity, that lists and cursors hold.
 */
package app.util;

public class Index {
}
