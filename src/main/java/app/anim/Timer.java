package app.anim;

public class Timer {

  private final long start = System.currentTimeMillis();

  /**
   * Milliseconds since this timer was made.
   */
  public long elapsed() {
    return System.currentTimeMillis() - start;
  }
}
