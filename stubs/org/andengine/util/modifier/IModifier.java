/* Stand-in for AndEngine's IModifier: changes an item over time until it is finished. */
package org.andengine.util.modifier;

public interface IModifier<T> {

	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();
}
