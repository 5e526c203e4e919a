package app.layout;

/**
 * Keeps a layout's error, so that it can be rethrown on the caller's thread.
 */
final class ErrorCapture implements LayoutErrorHandler {

  private final Throwable[] capture;

  ErrorCapture(Layouter layouter, Throwable[] capture) {
    this.capture = capture;
  }

  public void handle(Throwable error) {
    capture[0] = error;
  }
}
