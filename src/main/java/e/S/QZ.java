/*
 * Declares one callback that takes a NodeRealizer; RealizerConfig keeps one as its initializer.
 */
package e.S;

import app.layout.NodeRealizer;

public interface QZ
{
	void initialize( NodeRealizer realizer );
}
