package app.layout;

/**
 * An edge's realizer that takes a routing strategy from its registry.
 */
public class ConfigContext extends EdgeRealizer
{
  private static final RoutingRegistry registry = new RoutingRegistry(null);

  private RouterSettings settings;


  public ConfigContext()
  {
    this.settings = registry.getDefaultSettings();
  }


  public static RoutingRegistry getRegistry()
  {
    return registry;
  }


  static RouterSettings getSettings(ConfigContext context)
  {
    return context.settings;
  }


  static void setSettings(ConfigContext context, RouterSettings settings)
  {
    context.settings = settings;
  }


  /**
   * Removes this realizer's bends, so its route is drawn anew.
   */
  public void reset()
  {
    this.bendList.clear();
  }
}
