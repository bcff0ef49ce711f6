/* Stand-in for AndEngine's IEntity: a node of the scene graph. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {

	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setAlpha(final float pAlpha);

	public void setScale(final float pScale);

	public void setRotation(final float pRotation);

	public Object getUserData();

	public void setUserData(final Object pUserData);

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public void onUpdate(final float pSecondsElapsed);
}
