/* Stand-in for AndEngine's MoveModifier: position from one point to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

	private final float mFromX;
	private final float mToX;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone, pValue);
	}
}
