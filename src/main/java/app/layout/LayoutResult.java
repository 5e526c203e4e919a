package app.layout;

/**
 * Whether a layout task is done, and the error it ended with.
 */
public class LayoutResult {

  private boolean done;
  private Throwable error;

  public synchronized boolean isDone() {
    return done;
  }

  public synchronized Throwable getError() {
    return error;
  }

  synchronized void finish(Throwable error) {
    this.error = error;
    this.done = true;
  }
}
