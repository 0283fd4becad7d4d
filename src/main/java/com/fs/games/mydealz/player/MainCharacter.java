/*
 * Builds the player as a scene2d group tied to Box2D. It has a fixed-rotation dynamic body, a hand
 * body hinged to it with limited swing, a thin foot fixture whose contacts gate a forward push,
 * and a Jetpack acting on the main body. act copies the body position back to the actor each frame
 * and pushes the body forward while the foot touches something. startGrappling casts a ray from
 * the hand; when it hits a non-dynamic body, createRope builds a chain of jointed segment bodies,
 * and stopGrappling destroys them. The segment list is shared with RopeRenderer, which draws it
 * behind the character.
 */
package com.fs.games.mydealz.player;

import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fs.games.mydealz.Assets;
import com.fs.games.mydealz.hud.BodyActor;
import com.fs.games.mydealz.utils.MultiContactListener;

import java.util.ArrayList;

public class MainCharacter extends Group {

	private static final float MAX_ROPE_LENGHT = 350; 
	
	private static final float ROPE_TILE_WIDTH = 7;
	private static final float ROPE_TILE_HEIGHT = 20;
	
	private float btw;
	
	private World world;
	
	private Image mainChar;
	private Jetpack jetpack;
	private RopeRenderer ropeRenderer;
	private Body body;
	private ContactLister contactLister;
	
	private Body handBody;
	
	public MainCharacter(float pPosX, float pPosY, float pWorldToBox2D, World pWorld, MultiContactListener pMultiContactListener, RayHandler rayHandler) {
		super();
		
		// The inverse of pWorldToBox2D, used to turn Box2D values back into world units.
		this.btw = 1/pWorldToBox2D;
		this.world = pWorld;
		
		//////////////////////////////////////////BODY/////////////////////////////////////////////////////

		BodyDef bd = new BodyDef();
		bd.fixedRotation = true;
		bd.type = BodyType.DynamicBody;
		bd.position.set(pPosX*pWorldToBox2D, pPosY*pWorldToBox2D);

		body = pWorld.createBody(bd);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.4f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 0.2f;

		PolygonShape shape = new PolygonShape();
		// The box is offset by its half extents, so it spans from the body origin to the sprite's
		// width and height and the body origin sits at the sprite's bottom-left corner.
		shape.setAsBox(Assets.main_char.getRegionWidth()*pWorldToBox2D/2, Assets.main_char.getRegionHeight()*pWorldToBox2D/2, new Vector2(Assets.main_char.getRegionWidth()*pWorldToBox2D/2, Assets.main_char.getRegionHeight()*pWorldToBox2D/2), 0f);
		
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		
		mainChar = new Image(Assets.main_char);
		
		///////////////////////////////////JETPACK////////////////////////////////////////////////////////

		jetpack = new Jetpack(body, rayHandler, pWorldToBox2D, (mainChar.getWidth()*0.2f), mainChar.getHeight()*0.1f);

		///////////////////////////////////HAND////////////////////////////////////////////////////////

		bd.fixedRotation = false;
		// Reuses bd with rotation now free so the hand can swing; the hand starts 48 world units
		// right of and 22 above the character.
		bd.position.set((pPosX+48)*pWorldToBox2D, (pPosY+22)*pWorldToBox2D);
		
		handBody = pWorld.createBody(bd);
		
		fixtureDef.density = 0.2f;
		
		shape.setAsBox(Assets.main_char_hand.getRegionWidth()*pWorldToBox2D/2, Assets.main_char_hand.getRegionHeight()*pWorldToBox2D/2, new Vector2(Assets.main_char_hand.getRegionWidth()*pWorldToBox2D/2, Assets.main_char_hand.getRegionHeight()*pWorldToBox2D/2), 0f);
		
		handBody.createFixture(fixtureDef);
		
		BodyActor hand = new BodyActor(Assets.main_char_hand, pWorldToBox2D);
		hand.setBody(handBody);
		
		///////////////////////////////////JOINT////////////////////////////////////////////////////////
		
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.bodyA = this.body;
		revoluteJointDef.bodyB = handBody;
		revoluteJointDef.collideConnected = false;
		
		// Both anchors come from the same world point, so the hinge starts with no gap between the
		// bodies.
		revoluteJointDef.localAnchorA.set(body.getLocalPoint(new Vector2((pPosX+20)*pWorldToBox2D, (pPosY+25)*pWorldToBox2D)));
		revoluteJointDef.localAnchorB.set(handBody.getLocalPoint(new Vector2((pPosX+20)*pWorldToBox2D, (pPosY+25)*pWorldToBox2D)));
		
		// The hand's swing relative to the body is limited to between -15 and 25 degrees.
		revoluteJointDef.upperAngle = (float) Math.toRadians(25);
		revoluteJointDef.lowerAngle = (float) Math.toRadians(-15);
		
		revoluteJointDef.enableLimit = true;
		pWorld.createJoint(revoluteJointDef);
		
		///////////////////////////////////CONTACT LISTENER////////////////////////////////////////////////////////
		
		shape.setAsBox(Assets.main_char.getRegionWidth()*pWorldToBox2D/2, Assets.main_char.getRegionHeight()*0.03f*pWorldToBox2D/2, new Vector2(Assets.main_char.getRegionWidth()*pWorldToBox2D/2, 0), 0f);

		// This fixture uses the shape just reset to a strip 3% of the sprite height, centred on
		// the body's bottom edge, and keeps the hand's density; act treats its contact count as
		// touching ground.
		contactLister = new ContactLister(body.createFixture(fixtureDef));
		pMultiContactListener.addListener(contactLister);
		
		// Disposed only after the last createFixture, because every fixture above is built from
		// this one shape.
		shape.dispose();

		// Children draw in the order they are added, so the jetpack sits behind the hand and the
		// hand sits behind the character image.
		addActor(jetpack);
		addActor(hand);
		addActor(mainChar);
		
		///////////////////////////////////ROPE////////////////////////////////////////////////////////
		
		ropeRenderer = new RopeRenderer(mRopeBodies, ROPE_TILE_WIDTH, ROPE_TILE_HEIGHT, 1/pWorldToBox2D);
	}
	
	public Body getBody() {
		return body;
	}

	public Jetpack getJetpack() {
		return jetpack;
	}
	
	public void jump() {
		// Applies a fixed upward impulse, whatever the frame time and whether or not the body is
		// grounded.
		body.applyLinearImpulse(0, 2, 0, 0, true);
	}
	
	public void startUsingJetpack() {
		jetpack.startUsingJetpack();
	}

	public void stopUsingJetpack() {
		jetpack.stopUsingJetpack();
	}

	private ArrayList<Joint> mRopeJoints = new ArrayList<>();
	/**
	 * The constructor hands this same list object to RopeRenderer. Field initialisers run before
	 * the constructor body, so the list is not null at that point. It must be cleared rather than
	 * replaced, or the renderer stops following it.
	 */
	private ArrayList<Body> mRopeBodies = new ArrayList<>();
	
	public void startGrappling(Vector2 direction) {
		// The start point on the hand, 70% across and halfway up its image, in the hand's local
		// Box2D units.
		Vector2 tmpStart = new Vector2(Assets.main_char_hand.getRegionWidth()*0.7f/btw, Assets.main_char_hand.getRegionHeight()*0.5f/btw);
		final float startX = handBody.getWorldPoint(tmpStart).x;
		final float startY = handBody.getWorldPoint(tmpStart).y;
		// The ray ends MAX_ROPE_LENGHT world units from the main body along direction. For
		// direction (3, 4), with length 5, the offset is (210, 280) before scaling. A zero-length
		// direction divides by zero.
		float targetX = body.getPosition().x + MAX_ROPE_LENGHT/direction.len() * direction.x * (1/btw);
		float targetY = body.getPosition().y + MAX_ROPE_LENGHT/direction.len() * direction.y * (1/btw);
		
		final Body[] target = new Body[1];
		final Vector2 targetPoint = new Vector2();
		world.rayCast(new RayCastCallback() {

			@Override
			public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
				// Returning -1 skips dynamic fixtures, which include the character, its hand and
				// any rope segments, so only static or kinematic bodies can be hooked.
				if (fixture.getBody().getType() == BodyType.DynamicBody)
					return -1f;
				
				// Fixtures come in no order: keep this one and look only nearer from now on.
				target[0] = fixture.getBody();
				targetPoint.set(point);
				
				return fraction;
			}
			
		}, new Vector2(startX, startY), new Vector2(targetX, targetY));
		// If nothing was hit within range, no rope is made.
		if (target[0] != null)
			createRope(startX, startY, target[0], targetPoint);
	}

	/**
	 * Chains count segment bodies from the hand toward pPoint, each hinged to the previous one at
	 * its start point. It then hinges the last segment to the target body at pPoint, or the hand
	 * itself when count is 0.
	 */
	private void createRope(float pXStart, float pYStart, Body pTargetBody, Vector2 pPoint) {

		float distanceX = pPoint.x - pXStart;
		float distanceY = pPoint.y - pYStart;
		float distance = new Vector2(distanceX, distanceY).len();
		// The segment count is truncated. A 95-world-unit gap gives 4 segments spaced 23.75 apart;
		// a gap under 20 units gives 0, and the hand joins the target directly.
		int count = (int) (distance/(ROPE_TILE_HEIGHT/btw));
		
		Body lastBody = handBody;
		
		Vector2 worldAnchor = new Vector2(pXStart, pYStart);
		
		for (int i = 0; i < count; i++) {
			
			BodyDef bd = new BodyDef();
			bd.type = BodyType.DynamicBody;
			// Each segment is centred halfway along its step from the current anchor.
			bd.position.set(worldAnchor.x + distanceX/count*0.5f, worldAnchor.y + distanceY/count*0.5f);
			// Adding 90 degrees turns the box's long local y axis along the rope direction.
			bd.angle = (float) Math.toRadians(new Vector2(distanceX, distanceY).angle()+90);
			Body body = world.createBody(bd);

			PolygonShape shape = new PolygonShape();
			shape.setAsBox(ROPE_TILE_WIDTH/2f/btw, ROPE_TILE_HEIGHT/2f/btw);
			
			FixtureDef fd = new FixtureDef();
			fd.shape = shape;
			fd.density = 2f;
			// Segments collide only with fixtures whose category has bit 0x0004 and whose mask
			// accepts it, so they do not collide with default-category fixtures.
			fd.filter.categoryBits = 0x0004;
			fd.filter.maskBits = 0x0004;
			
			body.createFixture(fd);
			shape.dispose();

			RevoluteJointDef jd = new RevoluteJointDef();
			jd.bodyA = lastBody;
			jd.bodyB = body;
			
			// Both anchors come from worldAnchor, the segment's start point, which advances one
			// step at the end of each iteration.
			jd.localAnchorA.set(lastBody.getLocalPoint(worldAnchor));
			jd.localAnchorB.set(body.getLocalPoint(worldAnchor));
			
			mRopeJoints.add(world.createJoint(jd));
			mRopeJoints.add(world.createJoint(jd));

			mRopeBodies.add(body);
			
			lastBody = body;
			
			worldAnchor.add(distanceX/count, distanceY/count);
		}

		RevoluteJointDef jd = new RevoluteJointDef();
		jd.bodyA = lastBody;
		jd.bodyB = pTargetBody;
		
		jd.localAnchorA.set(lastBody.getLocalPoint(pPoint));
		jd.localAnchorB.set(pTargetBody.getLocalPoint(pPoint));
		
		mRopeJoints.add(world.createJoint(jd));
	}
	
	public void stopGrappling() {
		
		// An empty joint list means no rope exists.
		if (mRopeJoints.size() == 0)
			return;

		// Joints are destroyed first, because destroying a body also destroys the joints attached
		// to it and would leave the list holding dead joints.
		for (Joint joint : mRopeJoints)
			world.destroyJoint(joint);
		
		for (Body body : mRopeBodies)
			world.destroyBody(body);

		// Clearing in place also empties the renderer's view of the rope.
		mRopeJoints.clear();
		mRopeBodies.clear();
	}
	
	private Vector2 tmpPos = new Vector2();
	
	@Override
	public void act(float delta) {

		// The Box2D position is scaled to world units and then mapped from stage space into the
		// parent's space, so a parent must be set.
		tmpPos.set(body.getPosition().x*btw, body.getPosition().y*btw);
		getParent().stageToLocalCoordinates(tmpPos);
		setX(tmpPos.x);
		setY(tmpPos.y);
		
		// The forward push applies only while the foot strip has contacts and horizontal speed is
		// under 500 world units expressed in Box2D terms; at delta 1/60 the impulse is about 0.24.
		if (body.getLinearVelocity().x < 500/btw && contactLister.getContactCount() > 0)
			body.applyLinearImpulse(delta/0.07f, 0, 0, 0, true);
		
		super.act(delta);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The rope is drawn before the children, so it appears behind the character.
		ropeRenderer.render(batch);
		
		super.draw(batch, parentAlpha);
	}
	
	public Rectangle bounds = new Rectangle();
	
	public void updateBounds() {
		// Converts the image's local corner to stage coordinates; width and height are taken
		// without scaling.
		localToStageCoordinates(tmpPos.set(mainChar.getX(), mainChar.getY()));
		bounds.set(tmpPos.x, tmpPos.y, mainChar.getWidth(), mainChar.getHeight());
	}
	
	public void dispose() {
		// Destroying the two bodies also removes the hinge between them; ropeRenderer's
		// ShapeRenderer is then released.
		world.destroyBody(body);
		world.destroyBody(handBody);
		
		ropeRenderer.dispose();
	}
}
