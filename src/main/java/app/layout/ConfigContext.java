package app.layout;

/**
 * An edge's realizer that takes a routing strategy from its registry.
 */
public class ConfigContext extends EdgeRealizer
{
  // handler classes, loaded by name on first use
  static Class spanHandlerClass;
  static Class nodeHandlerClass;
  static Class routeHandlerClass;
  static Class labelHandlerClass;
  static Class obstacleHandlerClass;
  static Class pathCalculatorClass;
  static Class connectorHandlerClass;
  static Class gridHandlerClass;
  static Class portHandlerClass;
  static Class shapeHandlerClass;
  static Class bendHandlerClass;
  static Class edgeHandlerClass;
  static Class splitHandlerClass;
  static Class crossingHandlerClass;
  static Class decorHandlerClass;
  static Class nudgeHandlerClass;

  private static final RoutingRegistry registry = new RoutingRegistry(null);

  private RouterSettings settings;


  public ConfigContext()
  {
    this.settings = registry.getDefaultSettings();
  }


  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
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
