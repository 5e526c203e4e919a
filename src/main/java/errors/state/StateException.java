/*
 * An unchecked exception type with no members of its own.
 */
package errors.state;

public class StateException extends RuntimeException {
}
