package app.algorithm;

/**
 * A stage that fits the layout to a view.
 */
public interface ViewportStage extends LayoutStage {
  void setViewportSize(double width, double height);
  void setOffset(double offset);
  void setAngle(double angle);
}
