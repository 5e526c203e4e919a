package app.layout;

/**
 * How a node is drawn, by a configuration of its registry.
 */
public class NodeRealizer
{

	private static final RealizerRegistry registry = new RealizerRegistry( null );
	RealizerConfig configuration;

	public NodeRealizer()
	{
		configuration = registry.getDefaultConfiguration();
	}

	public static RealizerRegistry getRegistry()
	{
		return registry;
	}

	/**
	 * Called after a configuration is applied; empty here, for realizers that paint.
	 */
	protected void configurationChanged()
	{
	}

	/**
	 * Called after a configuration is applied; empty here, for realizers that paint.
	 */
	public void update()
	{
	}
}
