/*
 * Keeps named routing configurations as RouterSettings objects in a map, each one built by
 * register from a map keyed by handler class. lookup returns one handler of a named configuration
 * using the same class keys. apply installs a named configuration into a ConfigContext, and
 * unregister drops a name. A separate DEFAULT settings object, with only its bendHandler and
 * pathCalculator set here, is created with the registry but never stored in the map, so it is
 * reachable only through getDefaultSettings.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import e.S.*;

public final class RoutingRegistry
{
  private final RouterSettings defaultSettings;
  Map configs;
  /**
   * A read-only live view of the map's keys, so getNames reflects later register and unregister
   * calls without copying.
   */
  Set names;


  /**
   * Reached from outside through the package constructor that takes a RegistryAccess.
   */
  private RoutingRegistry()
  {
    this.defaultSettings = new RouterSettings("DEFAULT");

    this.defaultSettings.bendHandler = new DefaultBendHandler();
    this.defaultSettings.pathCalculator = new DefaultPathCalculator();

    this.configs = new HashMap();
    this.names = Collections.unmodifiableSet(this.configs.keySet());
  }


  /**
   * Returns a new mutable map holding fresh default instances under rM.class and nh.class, the two
   * keys register requires; callers can add entries and pass it to register.
   */
  public Map defaultHandlers()
  {
    Map defaults = new HashMap();

    defaults.put(rM.class, new DefaultBendHandler());
    defaults.put(nh.class, new DefaultPathCalculator());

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
    RouterSettings settings = new RouterSettings(name);
    

    // Each handler is read by its class key, and an absent key leaves the field null. A non-null
    // value of the wrong type makes the cast throw ClassCastException.
    settings.spanHandler = (e3) handlers.get(e3.class);
    settings.nodeHandler = (na) handlers.get(na.class);
    settings.routeHandler = (rV) handlers.get(rV.class);
    settings.labelHandler = (r8) handlers.get(r8.class);
    settings.obstacleHandler = (r5) handlers.get(r5.class);
    settings.pathCalculator = (nh) handlers.get(nh.class);
    settings.connectorHandler = (ye) handlers.get(ye.class);
    settings.gridHandler = (vX) handlers.get(vX.class);
    settings.portHandler = (Qd) handlers.get(Qd.class);
    settings.shapeHandler = (K6) handlers.get(K6.class);
    settings.bendHandler = (rM) handlers.get(rM.class);
    settings.edgeHandler = (yb) handlers.get(yb.class);
    settings.splitHandler = (kP) handlers.get(kP.class);
    settings.crossingHandler = (S5) handlers.get(S5.class);
    settings.decorHandler = (QY) handlers.get(QY.class);
    settings.nudgeHandler = (nW) handlers.get(nW.class);

    // The required handlers are checked only after all fields are read; on failure nothing is
    // stored, and any earlier entry under this name stays.
    if(settings.pathCalculator == null)
    {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }

    if(settings.bendHandler == null)
    {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }

    // Replaces any earlier settings under this name; contexts already holding the old object keep
    // it until apply runs again for them.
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
    RouterSettings settings = (RouterSettings) this.configs.get(name);
    

    // An unknown name gives null, the same result as an unset handler or a class that matches no
    // key.
    if(settings == null)
    {
      return null;
    }

    // Classes are compared by identity, so a subclass of a key class does not match.
    if(clazz == e3.class)
    {
      return settings.spanHandler;
    }

    else if(clazz == na.class)
    {
      return settings.nodeHandler;
    }

    else if(clazz == rV.class)
    {
      return settings.routeHandler;
    }

    else if(clazz == r8.class)
    {
      return settings.labelHandler;
    }

    else if(clazz == r5.class)
    {
      return settings.obstacleHandler;
    }

    else if(clazz == nh.class)
    {
      return settings.pathCalculator;
    }

    else if(clazz == ye.class)
    {
      return settings.connectorHandler;
    }

    else if(clazz == vX.class)
    {
      return settings.gridHandler;
    }

    else if(clazz == Qd.class)
    {
      return settings.portHandler;
    }

    else if(clazz == K6.class)
    {
      return settings.shapeHandler;
    }

    else if(clazz == rM.class)
    {
      return settings.bendHandler;
    }

    else if(clazz == yb.class)
    {
      return settings.edgeHandler;
    }

    else if(clazz == kP.class)
    {
      return settings.splitHandler;
    }

    else if(clazz == S5.class)
    {
      return settings.crossingHandler;
    }

    else if(clazz == QY.class)
    {
      return settings.decorHandler;
    }

    else if(clazz == nW.class)
    {
      return settings.nudgeHandler;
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
    

    if(settings == null)
    {
      // An unknown name is rejected with no message.
      throw new IllegalArgumentException();
    }

    // The swap, attach and reset happen only when the context does not already hold this exact
    // object, so applying the same name twice in a row does nothing the second time.
    if(ConfigContext.getSettings(context) != settings)
    {
      ConfigContext.setSettings(context, settings);

      // The crossing handler is optional; when it is set, attach receives the context before reset
      // runs.
      if(ConfigContext.getSettings(context).crossingHandler != null)
      {
        ConfigContext.getSettings(context).crossingHandler.attach(context);
      }

      context.reset();
    }
  }


  public Set getNames()
  {
    return this.names;
  }


  public void unregister(String name)
  {
    // Removing an unknown name does nothing, and contexts that applied the name keep their
    // settings.
    this.configs.remove(name);
  }


  RoutingRegistry(RegistryAccess access)
  {
    // Delegates to the private constructor, which creates fresh DEFAULT settings and an empty map.
    this();
  }
}
