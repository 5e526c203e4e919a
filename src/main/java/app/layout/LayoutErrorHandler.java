/*
 * Receives a layout's RuntimeException; LayoutTask rethrows the error instead when no handler is
 * given.
 */
package app.layout;

public interface LayoutErrorHandler {
  void handle(Throwable error);
}
