/*
 * Single-method contract: implementors provide an unload action taking no arguments.
 */
package com.sg.valmevel;

public interface Unloadable
{
	// ===========================================================
	// Methods
	// ===========================================================

	public void unload();
}
