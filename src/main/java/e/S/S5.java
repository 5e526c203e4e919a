/*
 * Declares one callback that takes a ConfigContext; RouterSettings keeps one as crossingHandler.
 */
package e.S;

import app.layout.ConfigContext;

public interface S5
{
  void attach(ConfigContext context);
}
