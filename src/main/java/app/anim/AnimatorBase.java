package app.anim;

/**
 * Plays frames, each with the fraction of the duration that has passed, until one with 1.0.
 */
public abstract class AnimatorBase {

  private long duration;
  private boolean blocking;

  public long getDuration() { return duration; }
  public void setDuration(long duration) { this.duration = duration; }
  public void setBlocking(boolean blocking) { this.blocking = blocking; }

  /**
   * Blocking, the frames run on the calling thread and this returns after the last; else they
   * run on a new daemon thread.
   */
  public void play(final Timer timer) {
    final Runnable frames = new Runnable() {
      public void run() {
        double fraction;
        do {
          fraction = duration <= 0 ? 1.0 : Math.min(1.0, timer.elapsed() / (double)duration);
          animate(fraction);
          if (fraction < 1.0) {
            try {
              Thread.sleep(20);
            } catch (InterruptedException e) {
              return;
            }
          }
        } while (fraction < 1.0);
      }
    };
    if (blocking) {
      frames.run();
    } else {
      final Thread t = new Thread(frames);
      t.setDaemon(true);
      t.start();
    }
  }

  protected abstract void animate(double fraction);
}
