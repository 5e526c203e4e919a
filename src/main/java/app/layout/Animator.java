package app.layout;

import app.algorithm.LayoutSpecification;
import app.anim.AnimatorBase;

/**
 * Repaints a component while a layout's result is shown.
 */
public class Animator extends AnimatorBase {

  private GraphComponent gc;

  public void prepare(GraphComponent gc, LayoutSpecification layouter) {
    this.gc = gc;
  }

  protected void animate(double fraction) {
    gc.repaint();
  }
}
