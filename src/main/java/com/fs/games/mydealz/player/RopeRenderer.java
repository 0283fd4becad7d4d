/*
 * Draws a list of Box2D rope segment bodies as filled, two-toned quads with ShapeRenderer, and
 * fills the gap between each segment and the next. The list is held by reference and read on every
 * render call, so segments its owner adds or removes appear at once. render expects the passed
 * Batch to be between begin and end; it ends the batch, draws, and begins it again.
 */
package com.fs.games.mydealz.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

public class RopeRenderer {

	private ShapeRenderer shapeRenderer;
	
	private ArrayList<Body> bodies;
	
	private float btw;
	private float bodyWidth;
	private float bodyHeight;
	
	public RopeRenderer(ArrayList<Body> pBodies, float pBodyWidth, float pBodyHeight, float pBox2DtoWorld) {
		this.shapeRenderer = new ShapeRenderer();
		
		this.bodies = pBodies;
		this.btw = pBox2DtoWorld;
		// Dividing by the scale gives sizes in Box2D units, matching the body-local space passed
		// to getWorldPoint; the results are multiplied back by btw.
		this.bodyWidth = pBodyWidth/btw;
		this.bodyHeight = pBodyHeight/btw;
	}

	private Color color1 = new Color(1f, 1f, 1f, 0.8f);
	private Color color2 = new Color(0.7f, 0.7f, 0.7f, 0.8f);
	
	/**
	 * Stores the given Color object itself, so later changes to that object alter the rope.
	 */
	public void setColor1(Color pColor) {
		color1 = pColor;
	}

	public void setColor2(Color pColor) {
		color2 = pColor;
	}
	

	private Vector2 tmp = new Vector2();
	
	public void render(Batch batch ) {
		
		batch.end();
		
		// Copying the batch's matrices makes the shapes line up with what the batch draws.
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

		shapeRenderer.begin(ShapeType.Filled);
		
		for (int i = 0; i < bodies.size(); i++) {
			Body body = bodies.get(i);
			
			// Each corner is copied into floats at once because tmp is overwritten by the next
			// lookup.
			tmp = body.getWorldPoint(tmp.set(-bodyWidth/2, bodyHeight/2));
			float vertLUX = tmp.x*btw;
			float vertLUY = tmp.y*btw;

			tmp = body.getWorldPoint(tmp.set(-bodyWidth/2, -bodyHeight/2));
			float vertLLX = tmp.x*btw;
			float vertLLY = tmp.y*btw;

			tmp = body.getWorldPoint(tmp.set(bodyWidth/2, bodyHeight/2));
			float vertRUX = tmp.x*btw;
			float vertRUY = tmp.y*btw;

			tmp = body.getWorldPoint(tmp.set(bodyWidth/2, -bodyHeight/2));
			float vertRLX = tmp.x*btw;
			float vertRLY = tmp.y*btw;
			
			
			// Two triangles cover the segment's quad, with color1 on the left-hand vertices and
			// color2 on the right, giving a side-to-side gradient.
			shapeRenderer.triangle(vertLUX, vertLUY, vertLLX, vertLLY, vertRUX, vertRUY, color1, color1, color2);
			shapeRenderer.triangle(vertLLX, vertLLY, vertRLX, vertRLY, vertRUX, vertRUY, color1, color2, color2);
			
			// Joins the bottom edge of this segment to the top edge of the next so bends show no
			// gap; the last segment has no neighbour to join.
			if (i < bodies.size()-1) {
				Body nBody = bodies.get(i+1);
				
				tmp = nBody.getWorldPoint(tmp.set(-bodyWidth/2, bodyHeight/2));
				float nVertLUX = tmp.x*btw;
				float nVertLUY = tmp.y*btw;
				
				tmp = nBody.getWorldPoint(tmp.set(bodyWidth/2, bodyHeight/2));
				float nVertRUX = tmp.x*btw;
				float nVertRUY = tmp.y*btw;
				
				shapeRenderer.triangle(vertLLX, vertLLY, vertRLX, vertRLY, nVertLUX, nVertLUY, color1, color2, color1);
				shapeRenderer.triangle(vertRLX, vertRLY, nVertLUX, nVertLUY, nVertRUX, nVertRUY, color2, color1, color2);
			}
		}

		shapeRenderer.end();

		batch.begin();
	}
	
	public void dispose() {
		this.shapeRenderer.dispose();
	}
}
