/*
 * Checks two name-keyed registries: realizer configurations from NodeRealizer.getRegistry and
 * routing settings from ConfigContext.getRegistry. Each exposes a live set of names and returns
 * null for an unknown name or class key. Each throws IllegalArgumentException when asked to apply
 * a name that is not registered. Applying a registration calls into the target in a fixed order,
 * and applying the same registration a second time has no further effect.
 */
package app.layout;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import e.S.*;

public class RegistryTest
{
	/**
	 * Logs c on configurationChanged and u on update, so the order of calls shows in one string.
	 */
	static class Rec extends NodeRealizer
	{
		String log = "";
		protected void configurationChanged() { log += "c"; }
		public void update() { log += "u"; }
	}

	@Test
	public void realizerConfigurations()
	{
		RealizerRegistry reg = NodeRealizer.getRegistry();
		Set names = reg.getConfigurationNames();
		Map m = reg.newConfigMap();
		// Its initialize appends i to a Rec's log.
		QZ qz = new QZ() { public void initialize( NodeRealizer n ) { ((Rec)n).log += "i"; } };
		Object p = new e.S.F.P() {}, y = new yF() {};
		m.put( QZ.class, qz );
		m.put( e.S.F.P.class, p );
		m.put( yF.class, y );
		reg.putConfiguration( "t4r", m );
		assertTrue( names.contains( "t4r" ) );
		assertSame( qz, reg.getConfigurationValue( "t4r", QZ.class ) );
		assertSame( p, reg.getConfigurationValue( "t4r", e.S.F.P.class ) );
		assertSame( y, reg.getConfigurationValue( "t4r", yF.class ) );
		assertNull( reg.getConfigurationValue( "t4r", Nm.class ) );
		assertNull( reg.getConfigurationValue( "t4none", QZ.class ) );

		Rec r = new Rec();
		reg.applyConfiguration( r, "t4r" );
		// Applying runs the initializer, then configurationChanged, then update.
		assertEquals( "icu", r.log );
		reg.applyConfiguration( r, "t4r" );
		// Reapplying the same registration changes nothing.
		assertEquals( "icu", r.log );
		// Putting the map again counts as a new configuration, so the next apply runs all three
		// steps again.
		reg.putConfiguration( "t4r", m );
		reg.applyConfiguration( r, "t4r" );
		assertEquals( "icuicu", r.log );

		reg.removeConfiguration( "t4r" );
		assertFalse( names.contains( "t4r" ) );
		// After removal, the realizer still holds the removed configuration's initializer.
		assertSame( qz, r.configuration.initializer );
		// The error message names the configuration in double quotes, but not at its very start.
		try { reg.applyConfiguration( r, "t4r" ); fail(); }
		catch( IllegalArgumentException e ) { assertTrue( e.getMessage().indexOf( "\"t4r\"" ) > 0 ); }
		// The names set rejects additions.
		try { names.add( "t4x" ); fail(); }
		catch( UnsupportedOperationException e ) {}
	}

	static void refuse( Map m, String msg )
	{
		// Registration must fail with exactly msg.
		try { ConfigContext.getRegistry().register( "t4d", m ); fail(); }
		catch( IllegalArgumentException e ) { assertEquals( msg, e.getMessage() ); }
	}

	@Test
	public void routingSettings()
	{
		RoutingRegistry reg = ConfigContext.getRegistry();
		Set names = reg.getNames();
		Map d = reg.defaultHandlers();
		reg.register( "t4d", d );
		assertTrue( names.contains( "t4d" ) );
		Object b = d.get( rM.class );
		assertSame( d.get( nh.class ), reg.lookup( "t4d", nh.class ) );
		// Lookup goes by the class key given, not by the value's own class.
		assertNull( reg.lookup( "t4d", b.getClass() ) );
		assertNull( reg.lookup( "t4d", S5.class ) );
		assertNull( reg.lookup( "t4none", rM.class ) );

		Map m = new HashMap( d );
		m.remove( nh.class );
		refuse( m, "Need PathCalculator instance!" );
		m.remove( rM.class );
		// With both entries missing, the PathCalculator message is the one reported.
		refuse( m, "Need PathCalculator instance!" );
		m.put( nh.class, d.get( nh.class ) );
		refuse( m, "Need BendHandler instance!" );
		// Failed registrations leave the earlier t4d entry as it was.
		assertSame( b, reg.lookup( "t4d", rM.class ) );

		final List seen = new ArrayList();
		d.put( S5.class, new S5() { public void attach( ConfigContext c ) {
			seen.add( c );
			seen.add( ConfigContext.getSettings( c ) );
		} } );
		reg.register( "t4s", d );
		ConfigContext c = new ConfigContext();
		c.addBend();
		// Applying sets the settings name, calls attach once with the context and its settings,
		// and clears the one bend.
		reg.apply( c, "t4s" );
		RouterSettings s = ConfigContext.getSettings( c );
		assertEquals( "t4s", s.name );
		assertEquals( Arrays.asList( new Object[] { c, s } ), seen );
		assertEquals( 0, c.bendCount() );
		c.addBend();
		// A second apply of the same name neither attaches again nor clears the new bend.
		reg.apply( c, "t4s" );
		assertEquals( 1, c.bendCount() );
		assertEquals( 2, seen.size() );

		reg.unregister( "t4s" );
		assertFalse( names.contains( "t4s" ) );
		try { reg.apply( c, "t4s" ); fail(); }
		catch( IllegalArgumentException e ) {}
	}
}
