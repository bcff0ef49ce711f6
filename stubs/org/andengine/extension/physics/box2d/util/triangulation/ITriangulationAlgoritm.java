/* Stand-in for AndEngine's ITriangulationAlgoritm: cuts a polygon into triangles. */
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public interface ITriangulationAlgoritm {

	/** Returns the triangles' corners, three after three. */
	public List<Vector2> computeTriangles(final List<Vector2> pVertices);
}
