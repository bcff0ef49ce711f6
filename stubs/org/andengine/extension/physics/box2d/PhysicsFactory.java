/* Stand-in for AndEngine's PhysicsFactory: fixture definitions, and box, circle and triangle-list
 * bodies of gdx-box2d placed at a shape's centre. */
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.List;

import org.andengine.entity.shape.IAreaShape;

public class PhysicsFactory {

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pAreaShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pAreaShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = createBody(pPhysicsWorld, pAreaShape, pBodyType);
		createFixture(body, pFixtureDef, boxShape);
		return body;
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pAreaShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = createBody(pPhysicsWorld, pAreaShape, pBodyType);
		createFixture(body, pFixtureDef, circleShape);
		return body;
	}

	/** Each three vertices, in metres from the shape's centre, make one triangle fixture. */
	public static Body createTrianglulatedBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final List<Vector2> pTriangleVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pAreaShape, pBodyType);
		for (int i = 0; i + 2 < pTriangleVertices.size(); i += 3) {
			final PolygonShape triangleShape = new PolygonShape();
			triangleShape.set(new Vector2[] { pTriangleVertices.get(i), pTriangleVertices.get(i + 1), pTriangleVertices.get(i + 2) });
			createFixture(body, pFixtureDef, triangleShape);
		}
		return body;
	}

	/**
	 * Here the body starts at the shape's own position plus half its unscaled size, with no angle.
	 * AndEngine places it at the shape's centre in scene coordinates and turns it by the shape's
	 * rotation.
	 */
	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pAreaShape.getX() + pAreaShape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT, (pAreaShape.getY() + pAreaShape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		return pPhysicsWorld.createBody(bodyDef);
	}

	private static void createFixture(final Body pBody, final FixtureDef pFixtureDef, final Shape pShape) {
		pFixtureDef.shape = pShape;
		pBody.createFixture(pFixtureDef);
		pShape.dispose();
	}
}
