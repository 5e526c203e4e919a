/*
 * Keeps named realizer configurations, each a RealizerConfig whose slots are filled from a map
 * keyed by Class objects. putConfiguration builds and stores one under a name,
 * getConfigurationValue reads a single slot back, and applyConfiguration attaches a stored one to
 * a NodeRealizer. Attaching goes through refreshRealizer, which calls the QZ slot if it is set,
 * then configurationChanged and update.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import e.S.*;

public final class RealizerRegistry
{

	/**
	 * Created with the name DEFAULT but never put into configs, so it is not among the names and
	 * is reachable only through getDefaultConfiguration.
	 */
	private final RealizerConfig defaultConfig;
	Map configs;
	Set configNames;

	private RealizerRegistry()
	{
		defaultConfig = new RealizerConfig( "DEFAULT" );
		configs = new HashMap();
		// A read-only view over the key set, so later puts and removals show up in it without
		// rebuilding.
		configNames = Collections.unmodifiableSet( configs.keySet() );
	}

	public Map newConfigMap()
	{
		return new HashMap();
	}

	/**
	 * Slots are copied from map once here, so later edits to map have no effect; reusing a name
	 * replaces the entry, while realizers already holding the old RealizerConfig keep it.
	 */
	public void putConfiguration( String s, Map map )
	{
		RealizerConfig realizerconfig = createConfiguration( s, map );
		configs.put( s, realizerconfig );
	}

	/**
	 * Yields null for an unknown name, an unfilled slot or any class not listed below; matching
	 * uses Class identity, so a subclass's Class finds nothing.
	 */
	public Object getConfigurationValue( String s, Class class1 )
	{
		RealizerConfig realizerconfig = (RealizerConfig)configs.get( s );
		if( realizerconfig == null )
			return null;
		if( class1 == yg.class )
			return realizerconfig.ygImpl;
		if( class1 == kX.class )
			return realizerconfig.kXImpl;
		if( class1 == FA.class )
			return realizerconfig.fAImpl;
		if( class1 == Qa.class )
			return realizerconfig.qaImpl;
		if( class1 == Y.class )
			return realizerconfig.yImpl;
		if( class1 == vL.class )
			return realizerconfig.vLImpl;
		if( class1 == vP.class )
			return realizerconfig.vPImpl;
		if( class1 == kz.class )
			return realizerconfig.kzImpl;
		if( class1 == nY.class )
			return realizerconfig.nYImpl;
		if( class1 == SX.class )
			return realizerconfig.sXImpl;
		if( class1 == Fl.class )
			return realizerconfig.flImpl;
		if( class1 == e.S.F.P.class )
			return realizerconfig.pImpl;
		if( class1 == Nm.class )
			return realizerconfig.nmImpl;
		if( class1 == QZ.class )
			return realizerconfig.initializer;
		if( class1 == K5.class )
			return realizerconfig.k5Impl;
		if( class1 == FT.class )
			return realizerconfig.fTImpl;
		if( class1 == yF.class )
			return realizerconfig.yFImpl;
		else
			return null;
	}

	RealizerConfig getDefaultConfiguration()
	{
		return defaultConfig;
	}

	/**
	 * Unlike getConfigurationValue, an unknown name is an error here rather than null.
	 */
	RealizerConfig getConfiguration( String s )
	{
		RealizerConfig realizerconfig = (RealizerConfig)configs.get( s );
		if( realizerconfig == null )
			throw new IllegalArgumentException( "Given configuration for GenericNodeRealizer does not exist: \"" + s + "\"" );
		else
			return realizerconfig;
	}

	public void applyConfiguration( NodeRealizer noderealizer, String s )
	{
		RealizerConfig realizerconfig = getConfiguration( s );
		// Compared by reference, so reapplying the configuration a realizer already holds skips
		// the refresh.
		if( noderealizer.configuration != realizerconfig )
		{
			noderealizer.configuration = realizerconfig;
			refreshRealizer( noderealizer );
		}
	}

	public Set getConfigurationNames()
	{
		return configNames;
	}

	public void removeConfiguration( String s )
	{
		configs.remove( s );
	}

	/**
	 * The initializer runs first, so configurationChanged and update see what it set; with no QZ
	 * slot only those two calls happen.
	 */
	static void refreshRealizer( NodeRealizer noderealizer )
	{
		QZ initializer = noderealizer.configuration.initializer;
		if( initializer != null )
			initializer.initialize( noderealizer );
		noderealizer.configurationChanged();
		noderealizer.update();
	}

	/**
	 * The result is not stored in configs, so a later applyConfiguration with a stored entry of
	 * the same name still refreshes, as the objects differ.
	 */
	static void configureRealizer( NodeRealizer noderealizer, String s, Map map )
	{
		noderealizer.configuration = createConfiguration( s, map );
		refreshRealizer( noderealizer );
	}

	/**
	 * Absent keys leave their slot null; a value of the wrong type fails its cast with
	 * ClassCastException, and a null map throws NullPointerException.
	 */
	private static RealizerConfig createConfiguration( String s, Map map )
	{
		RealizerConfig realizerconfig = new RealizerConfig( s );
		realizerconfig.ygImpl = (yg)map.get( yg.class );
		realizerconfig.kXImpl = (kX)map.get( kX.class );
		realizerconfig.fAImpl = (FA)map.get( FA.class );
		realizerconfig.qaImpl = (Qa)map.get( Qa.class );
		realizerconfig.yImpl = (Y)map.get( Y.class );
		realizerconfig.vLImpl = (vL)map.get( vL.class );
		realizerconfig.vPImpl = (vP)map.get( vP.class );
		realizerconfig.kzImpl = (kz)map.get( kz.class );
		realizerconfig.nYImpl = (nY)map.get( nY.class );
		realizerconfig.sXImpl = (SX)map.get( SX.class );
		realizerconfig.flImpl = (Fl)map.get( Fl.class );
		realizerconfig.pImpl = (e.S.F.P)map.get( e.S.F.P.class );
		realizerconfig.nmImpl = (Nm)map.get( Nm.class );
		realizerconfig.initializer = (QZ)map.get( QZ.class );
		realizerconfig.k5Impl = (K5)map.get( K5.class );
		realizerconfig.fTImpl = (FT)map.get( FT.class );
		realizerconfig.yFImpl = (yF)map.get( yF.class );
		return realizerconfig;
	}

	RealizerRegistry( RegistryAccess access )
	{
		this();
	}
}
