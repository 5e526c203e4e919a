/*
 * A named holder of one optional handler per routing interface; each ConfigContext keeps one such
 * settings object.
 */
package app.layout;

import e.S.*;

/**
 * Named router settings: one optional handler per handler class.
 */
final class RouterSettings
{
  final String name;
  e3 spanHandler;
  na nodeHandler;
  rV routeHandler;
  r8 labelHandler;
  r5 obstacleHandler;
  nh pathCalculator;
  ye connectorHandler;
  vX gridHandler;
  Qd portHandler;
  K6 shapeHandler;
  rM bendHandler;
  yb edgeHandler;
  kP splitHandler;
  S5 crossingHandler;
  QY decorHandler;
  nW nudgeHandler;


  /**
   * Every handler field starts null, and only the name is set here.
   */
  RouterSettings(String name)
  {
    this.name = name;
  }
}
