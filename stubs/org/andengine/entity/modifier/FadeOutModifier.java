/* Stand-in for AndEngine's FadeOutModifier: alpha from 1 to 0. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeOutModifier extends EntityModifier {

	public FadeOutModifier(final float pDuration) {
		this(pDuration, null);
	}

	public FadeOutModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 1, 0, pEntityModifierListener);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setAlpha(pValue);
	}
}
