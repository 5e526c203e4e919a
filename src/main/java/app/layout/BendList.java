/*
 * A raw ArrayList that EdgeRealizer and BendCursor use to hold Bend objects.
 */
package app.layout;

import java.util.ArrayList;

public class BendList extends ArrayList
{
}
