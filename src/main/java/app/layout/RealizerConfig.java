package app.layout;

import e.S.*;

/**
 * A named realizer configuration: one optional implementation per interface.
 */
final class RealizerConfig
{

	final String name;
	yg ygImpl;
	kX kXImpl;
	FA fAImpl;
	Qa qaImpl;
	Y yImpl;
	vL vLImpl;
	vP vPImpl;
	kz kzImpl;
	nY nYImpl;
	SX sXImpl;
	Fl flImpl;
	e.S.F.P pImpl;
	Nm nmImpl;
	QZ initializer;
	K5 k5Impl;
	FT fTImpl;
	yF yFImpl;

	RealizerConfig( String name )
	{
		this.name = name;
	}
}
