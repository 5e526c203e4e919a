/*
 * An untyped ArrayList subtype with no members of its own.
 */
package e.base;

import java.util.ArrayList;

public class IndexList extends ArrayList
{
}
