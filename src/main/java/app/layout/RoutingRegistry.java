package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import e.S.*;

/**
 * Keeps named router settings, each built from a map of handler instances keyed by their handler
 * class. Names follow HashMap rules, so registering an existing name replaces its settings.
 */
public final class RoutingRegistry
{
  private final RouterSettings defaultSettings;
  Map configs;
  Set names;


  private RoutingRegistry()
  {
    // The default settings carry exactly the two handlers register demands. They are not stored in
    // configs, so getNames does not list them and lookup and apply cannot reach them by name.
    this.defaultSettings = new RouterSettings("DEFAULT");

    this.defaultSettings.bendHandler = new DefaultBendHandler();
    this.defaultSettings.pathCalculator = new DefaultPathCalculator();

    this.configs = new HashMap();
    // A read-only live view of the config keys: it grows and shrinks with register and unregister,
    // and callers cannot modify it.
    this.names = Collections.unmodifiableSet(this.configs.keySet());
  }


  /**
   * Returns a fresh map with new instances of only the two handlers register requires, keyed by
   * their handler classes, so it can be passed to register as is or extended first.
   */
  public Map defaultHandlers()
  {
    Map defaults = new HashMap();

    try
    {
      // Each handler class is resolved on first use and cached in its ConfigContext field; later
      // calls reuse the cached Class.
      defaults.put(
        ConfigContext.bendHandlerClass == null ?
        (ConfigContext.bendHandlerClass = ConfigContext.loadClass("e.S.rM")) :
        ConfigContext.bendHandlerClass, new DefaultBendHandler());

      defaults.put(
        ConfigContext.pathCalculatorClass == null ?
        (ConfigContext.pathCalculatorClass = ConfigContext.loadClass("e.S.nh")) :
        ConfigContext.pathCalculatorClass, new DefaultPathCalculator());
    }
    catch(IllegalArgumentException exclam)
    {
      throw exclam;
    }

    return defaults;
  }


  /**
    * Registers a routing strategy;
    * will raise IllegalArgumentException if handlers
    * does not provide BendHandler or PathCalculator
    *
    * @param name Strategy name.
    *
    * @param handlers Map of handlers.
    */
  public void register(String name, Map handlers)
  {
    // Every slot is read by its exact handler class. An absent key leaves that slot null, extra
    // keys are ignored, a value of the wrong type fails the cast with ClassCastException, and a
    // null map fails on the first get.
    RouterSettings settings = new RouterSettings(name);
    

    try
    {
      settings.spanHandler = (e3) handlers.get(
        ConfigContext.spanHandlerClass == null ?
        (ConfigContext.spanHandlerClass = ConfigContext.loadClass("e.S.e3")) :
       	ConfigContext.spanHandlerClass);

      settings.nodeHandler = (na) handlers.get(
        ConfigContext.nodeHandlerClass == null ?
       	(ConfigContext.nodeHandlerClass = ConfigContext.loadClass("e.S.na")) :
       	ConfigContext.nodeHandlerClass);

      settings.routeHandler = (rV) handlers.get(
        ConfigContext.routeHandlerClass == null ?
       	(ConfigContext.routeHandlerClass = ConfigContext.loadClass("e.S.rV")) :
       	ConfigContext.routeHandlerClass);

      settings.labelHandler = (r8) handlers.get(
        ConfigContext.labelHandlerClass == null ?
       	(ConfigContext.labelHandlerClass = ConfigContext.loadClass("e.S.r8")) :
       	ConfigContext.labelHandlerClass);

      settings.obstacleHandler = (r5) handlers.get(
        ConfigContext.obstacleHandlerClass == null ?
       	(ConfigContext.obstacleHandlerClass = ConfigContext.loadClass("e.S.r5")) :
       	ConfigContext.obstacleHandlerClass);

      settings.pathCalculator = (nh) handlers.get(
        ConfigContext.pathCalculatorClass == null ?
       	(ConfigContext.pathCalculatorClass = ConfigContext.loadClass("e.S.nh")) :
       	ConfigContext.pathCalculatorClass);

      settings.connectorHandler = (ye) handlers.get(
        ConfigContext.connectorHandlerClass == null ?
       	(ConfigContext.connectorHandlerClass = ConfigContext.loadClass("e.S.ye")) :
       	ConfigContext.connectorHandlerClass);

      settings.gridHandler = (vX) handlers.get(
        ConfigContext.gridHandlerClass == null ?
       	(ConfigContext.gridHandlerClass = ConfigContext.loadClass("e.S.vX")) :
       	ConfigContext.gridHandlerClass);

      settings.portHandler = (Qd) handlers.get(
        ConfigContext.portHandlerClass == null ?
       	(ConfigContext.portHandlerClass = ConfigContext.loadClass("e.S.Qd")) :
       	ConfigContext.portHandlerClass);

      settings.shapeHandler = (K6) handlers.get(
        ConfigContext.shapeHandlerClass == null ?
       	(ConfigContext.shapeHandlerClass = ConfigContext.loadClass("e.S.K6")) :
       	ConfigContext.shapeHandlerClass);

      settings.bendHandler = (rM) handlers.get(
        ConfigContext.bendHandlerClass == null ?
       	(ConfigContext.bendHandlerClass = ConfigContext.loadClass("e.S.rM")) :
       	ConfigContext.bendHandlerClass);

      settings.edgeHandler = (yb) handlers.get(
        ConfigContext.edgeHandlerClass == null ?
       	(ConfigContext.edgeHandlerClass = ConfigContext.loadClass("e.S.yb")) :
       	ConfigContext.edgeHandlerClass);

      settings.splitHandler = (kP) handlers.get(
        ConfigContext.splitHandlerClass == null ?
       	(ConfigContext.splitHandlerClass = ConfigContext.loadClass("e.S.kP")) :
       	ConfigContext.splitHandlerClass);

      settings.crossingHandler = (S5) handlers.get(
        ConfigContext.crossingHandlerClass == null ?
       	(ConfigContext.crossingHandlerClass = ConfigContext.loadClass("e.S.S5")) :
       	ConfigContext.crossingHandlerClass);

      settings.decorHandler = (QY) handlers.get(
        ConfigContext.decorHandlerClass == null ?
       	(ConfigContext.decorHandlerClass = ConfigContext.loadClass("e.S.QY")) :
       	ConfigContext.decorHandlerClass);

      settings.nudgeHandler = (nW) handlers.get(
        ConfigContext.nudgeHandlerClass == null ?
       	(ConfigContext.nudgeHandlerClass = ConfigContext.loadClass("e.S.nW")) :
       	ConfigContext.nudgeHandlerClass);

      // The required slots are checked after all lookups and before the put, so a rejected map
      // leaves any settings already under this name untouched. When both are missing, the message
      // names PathCalculator.
      if(settings.pathCalculator == null)
      {
        throw new IllegalArgumentException("Need PathCalculator instance!");
      }

      if(settings.bendHandler == null)
      {
        throw new IllegalArgumentException("Need BendHandler instance!");
      }
    }
    catch(IllegalArgumentException exclam)
    {
      throw exclam;
    }

    // A new settings object is stored on every call, even for an unchanged map, so a later apply
    // will switch a context to it.
    this.configs.put(name, settings);
  }


  /**
    * Retrieves a handler or null if not defined.
    *
    * @param name Strategy name.
    * @param clazz Handler type.
    */
  public Object lookup(String name, Class clazz)
  {
    // Returns null for an unknown name, for a class matching no slot, and for a slot the handler
    // map left empty.
    RouterSettings settings = (RouterSettings) this.configs.get(name);
    

    if(settings == null)
    {
      return null;
    }

    try
    {
      // Classes are compared by identity, so only the exact key class matches; a subclass or
      // interface of it gets null.
      if(clazz == (ConfigContext.spanHandlerClass == null ?
       	(ConfigContext.spanHandlerClass = ConfigContext.loadClass("e.S.e3")) :
       	ConfigContext.spanHandlerClass))
      {
        return settings.spanHandler;
      }

      else if(clazz == (ConfigContext.nodeHandlerClass == null ?
       	(ConfigContext.nodeHandlerClass = ConfigContext.loadClass("e.S.na")) :
       	ConfigContext.nodeHandlerClass))
      {
        return settings.nodeHandler;
      }

      else if(clazz == (ConfigContext.routeHandlerClass == null ?
       	(ConfigContext.routeHandlerClass = ConfigContext.loadClass("e.S.rV")) :
       	ConfigContext.routeHandlerClass))
      {
        return settings.routeHandler;
      }

      else if(clazz == (ConfigContext.labelHandlerClass == null ?
       	(ConfigContext.labelHandlerClass = ConfigContext.loadClass("e.S.r8")) :
       	ConfigContext.labelHandlerClass))
      {
        return settings.labelHandler;
      }

      else if(clazz == (ConfigContext.obstacleHandlerClass == null ?
       	(ConfigContext.obstacleHandlerClass = ConfigContext.loadClass("e.S.r5")) :
       	ConfigContext.obstacleHandlerClass))
      {
        return settings.obstacleHandler;
      }

      else if(clazz == (ConfigContext.pathCalculatorClass == null ?
       	(ConfigContext.pathCalculatorClass = ConfigContext.loadClass("e.S.nh")) :
       	ConfigContext.pathCalculatorClass))
      {
        return settings.pathCalculator;
      }

      else if(clazz == (ConfigContext.connectorHandlerClass == null ?
       	(ConfigContext.connectorHandlerClass = ConfigContext.loadClass("e.S.ye")) :
       	ConfigContext.connectorHandlerClass))
      {
        return settings.connectorHandler;
      }

      else if(clazz == (ConfigContext.gridHandlerClass == null ?
       	(ConfigContext.gridHandlerClass = ConfigContext.loadClass("e.S.vX")) :
       	ConfigContext.gridHandlerClass))
      {
        return settings.gridHandler;
      }

      else if(clazz == (ConfigContext.portHandlerClass == null ?
       	(ConfigContext.portHandlerClass = ConfigContext.loadClass("e.S.Qd")) :
       	ConfigContext.portHandlerClass))
      {
        return settings.portHandler;
      }

      else if(clazz == (ConfigContext.shapeHandlerClass == null ?
       	(ConfigContext.shapeHandlerClass = ConfigContext.loadClass("e.S.K6")) :
       	ConfigContext.shapeHandlerClass))
      {
        return settings.shapeHandler;
      }

      else if(clazz == (ConfigContext.bendHandlerClass == null ?
       	(ConfigContext.bendHandlerClass = ConfigContext.loadClass("e.S.rM")) :
       	ConfigContext.bendHandlerClass))
      {
        return settings.bendHandler;
      }

      else if(clazz == (ConfigContext.edgeHandlerClass == null ?
       	(ConfigContext.edgeHandlerClass = ConfigContext.loadClass("e.S.yb")) :
       	ConfigContext.edgeHandlerClass))
      {
        return settings.edgeHandler;
      }

      else if(clazz == (ConfigContext.splitHandlerClass == null ?
       	(ConfigContext.splitHandlerClass = ConfigContext.loadClass("e.S.kP")) :
       	ConfigContext.splitHandlerClass))
      {
        return settings.splitHandler;
      }

      else if(clazz == (ConfigContext.crossingHandlerClass == null ?
       	(ConfigContext.crossingHandlerClass = ConfigContext.loadClass("e.S.S5")) :
       	ConfigContext.crossingHandlerClass))
      {
        return settings.crossingHandler;
      }

      else if(clazz == (ConfigContext.decorHandlerClass == null ?
       	(ConfigContext.decorHandlerClass = ConfigContext.loadClass("e.S.QY")) :
       	ConfigContext.decorHandlerClass))
      {
        return settings.decorHandler;
      }

      else if(clazz == (ConfigContext.nudgeHandlerClass == null ?
       	(ConfigContext.nudgeHandlerClass = ConfigContext.loadClass("e.S.nW")) :
       	ConfigContext.nudgeHandlerClass))
      {
        return settings.nudgeHandler;
      }
    }
    catch(IllegalArgumentException exclam)
    {
      throw exclam;
    }

    return null;
  }


  RouterSettings getDefaultSettings()
  {
    return this.defaultSettings;
  }


  public void apply(ConfigContext context, String name)
  {
    RouterSettings settings = (RouterSettings) this.configs.get(name);
    

    // An unknown name throws IllegalArgumentException without a message.
    if(settings == null)
    {
      throw new IllegalArgumentException();
    }

    try
    {
      // Identity check: applying the settings already in place does nothing, so there is no
      // re-attach and no reset.
      if(ConfigContext.getSettings(context) != settings)
      {
        // Settings are installed before the crossing handler is attached and before reset, so both
        // see the new settings.
        ConfigContext.setSettings(context, settings);

        if(ConfigContext.getSettings(context).crossingHandler != null)
        {
          ConfigContext.getSettings(context).crossingHandler.attach(context);
        }

        context.reset();
      }
    }
    catch(IllegalArgumentException exclam)
    {
      throw exclam;
    }
  }


  public Set getNames()
  {
    return this.names;
  }


  public void unregister(String name)
  {
    // Removing an unknown name does nothing; the name also drops out of the getNames view.
    this.configs.remove(name);
  }


  RoutingRegistry(RegistryAccess access)
  {
    this();
  }
}
