/* Stand-in for AndEngine's duration modifiers: moves a value from its start to its end over the
 * duration; the listener hears started on the first update and finished when the time is up. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEntityModifierListener mEntityModifierListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mEntityModifierListener = pEntityModifierListener;
	}

	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue);

	/**
	 * This onUpdate returns nothing, while AndEngine's returns how many of the given seconds the
	 * modifier used.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float percentageDone = this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pItem, percentageDone, this.mFromValue + (this.mToValue - this.mFromValue) * percentageDone);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierFinished(this, pItem);
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
