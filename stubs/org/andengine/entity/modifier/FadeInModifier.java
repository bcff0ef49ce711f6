/* Stand-in for AndEngine's FadeInModifier: alpha from 0 to 1. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeInModifier extends EntityModifier {

	public FadeInModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 0, 1, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setAlpha(pValue);
	}
}
