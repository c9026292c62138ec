/*
 * Shared static constants: -1 marks an unset value and the default set count is three.
 */
package com.telbeza.match;

public class MatchDefaults {
	public 	static int	UNSET_VALUE 	= -1;
	public	static int	DEFAULT_SET_COUNT = 3;
}
