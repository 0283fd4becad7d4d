/*
 * Builds a physics balloon on a rope. A weight body shaped from the rope_seven sprite hangs at the
 * bottom, a chain of ropeTileNum segment bodies is linked by revolute joints, and a balloon body
 * at the top has a negative gravity scale so it lifts the chain. Each body is wrapped in a
 * BodyActor that draws its sprite at the body's pose. Pixel sizes become world units by
 * multiplying with wtb. disposePhysics removes every joint and body from the world, but the actors
 * stay in the group.
 */
package com.fs.games.mydealz.hud;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fs.games.mydealz.Assets;

public class Ballon extends Group {

	protected BodyActor ballon;
	protected BodyActor seven;
	protected BodyActor[] ropeTiles;
	protected Joint[] joints;
	private World world;
	
	public Ballon(float initX, float initY, float wtb, World world, int ropeTileNum) {
		
		this.world = world;
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(initX*wtb, initY*wtb);
		
		FixtureDef fixtureDef = new FixtureDef();
		
		PolygonShape shape = new PolygonShape();
		
		// One fixture def and one shape serve all bodies; the shape is reshaped before each
		// sprite's bodies are created.
		fixtureDef.density = 0.2f;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.shape = shape;
		
		
		float sWidth = Assets.rope_seven.getRegionWidth();
		float sHeight = Assets.rope_seven.getRegionHeight();
		// The box is offset by half its size, so the body origin sits at the sprite's bottom-left
		// corner, the same point the actor draws from.
		shape.setAsBox(sWidth*wtb/2, sHeight*wtb/2, new Vector2(sWidth*wtb/2, sHeight*wtb/2), 0);
		
		seven = new BodyActor(Assets.rope_seven, wtb);
		seven.setBody(world.createBody(bodyDef));
		seven.getBody().createFixture(fixtureDef);
		
		// Rotation uses the body's centre of mass as the sprite origin.
		seven.originToBodyOrigin();
		
		ropeTiles = new BodyActor[ropeTileNum];
		// One joint per segment plus one for the balloon.
		joints = new Joint[ropeTileNum+1];
		
		Body lastBody = seven.getBody();
		
		sWidth = Assets.rope_main.getRegionWidth();
		sHeight = Assets.rope_main.getRegionHeight();
		
		shape.setAsBox(sWidth*wtb/2, sHeight*wtb/2, new Vector2(sWidth*wtb/2, sHeight*wtb/2), 0);
		
		// Centres the segments over the weight and starts them 64% of the way up the weight's
		// height.
		bodyDef.position.x += (Assets.rope_seven.getRegionWidth()/2 - Assets.rope_main.getRegionWidth()/2) * wtb;
		bodyDef.position.y += (Assets.rope_seven.getRegionHeight() * 0.64f) * wtb;
		for(int i=0; i<ropeTileNum; i++) {
			
			// Each segment sits 70% of its height above the previous one, so they overlap: a
			// 20-pixel tile steps 14 pixels.
			bodyDef.position.y += (Assets.rope_main.getRegionHeight() * 0.7f) * wtb;
			
			Body body = world.createBody(bodyDef);
			body.createFixture(fixtureDef);
			BodyActor bodyActor = new BodyActor(Assets.rope_main, wtb);
			bodyActor.setBody(body);
			
			bodyActor.originToBodyOrigin();
			
			RevoluteJointDef jointDef = new RevoluteJointDef();
			jointDef.collideConnected = false;
			jointDef.bodyA = lastBody;
			jointDef.bodyB = body;
			
			// Joins the previous body at 90% of its height to the new segment at 20% of its
			// height.
			jointDef.localAnchorA.x = Assets.rope_main.getRegionWidth() * wtb / 2;
			jointDef.localAnchorA.y = (Assets.rope_main.getRegionHeight() * wtb * 0.90f);
			jointDef.localAnchorB.x = Assets.rope_main.getRegionWidth() * wtb / 2;
			jointDef.localAnchorB.y = (Assets.rope_main.getRegionHeight() * wtb * 0.20f);
			
			// The first joint hangs from the weight, so its anchor uses the weight sprite's size.
			if(i == 0) {
				jointDef.localAnchorA.x = (Assets.rope_seven.getRegionWidth() * wtb / 2);
				jointDef.localAnchorA.y = ((Assets.rope_seven.getRegionHeight() * wtb * 0.90f));
			}
			
			joints[i] = world.createJoint(jointDef);
			ropeTiles[i] = bodyActor;
			
			lastBody = body;
			
		}
		
		// Centres the balloon over the last segment.
		bodyDef.position.x += -Assets.ballon.getRegionWidth() * wtb / 2f + Assets.rope_main.getRegionWidth() * wtb / 2f;
		bodyDef.position.y += (Assets.rope_main.getRegionHeight() * 0.7f) * wtb;
		// The balloon stays upright and only the rope swings.
		bodyDef.fixedRotation = true;
		
		sWidth = Assets.ballon.getRegionWidth();
		sHeight = Assets.ballon.getRegionHeight();
		
		shape.setAsBox(sWidth*wtb/2, sHeight*wtb/2, new Vector2(sWidth*wtb/2, sHeight*wtb/2), 0);
		
		ballon = new BodyActor(Assets.ballon, wtb);
		ballon.setBody(world.createBody(bodyDef));
		ballon.getBody().createFixture(fixtureDef);
		// Gravity scale is drawn from -1.1 to -0.95, so each balloon rises with slightly different
		// lift.
		ballon.getBody().setGravityScale( -MathUtils.random(0.95f, 1.1f) );
		ballon.originToBodyOrigin();
		
		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.collideConnected = false;
		jointDef.bodyA = lastBody;
		jointDef.bodyB = ballon.getBody();
		
		jointDef.localAnchorA.x = (Assets.rope_main.getRegionWidth() * wtb / 2);
		// The balloon's base (5% of its height) attaches to 66% of the last segment's height.
		jointDef.localAnchorA.y = ((Assets.rope_main.getRegionHeight() * wtb * 0.66f));
		jointDef.localAnchorB.x = (Assets.ballon.getRegionWidth() * wtb / 2);
		jointDef.localAnchorB.y = ((Assets.ballon.getRegionHeight() * wtb * 0.05f));
		
		joints[ropeTileNum] = world.createJoint(jointDef);
		
		// The last fixture has been created, so the shape is no longer needed.
		shape.dispose();
		
		for(int i=0; i<ropeTiles.length; i++) {
			addActor(ropeTiles[i]);
		}
		
		addActor(ballon);
		// updateState reads the parent's transform, so it runs only after addActor.
		ballon.updateState();
		
		addActor(seven);
		seven.updateState();
		
	}

	public void disposePhysics() {
		
		// Joints are destroyed before the bodies they connect.
		for(int i=0; i<joints.length; i++) {
			world.destroyJoint(joints[i]);
		}
		
		world.destroyBody(ballon.getBody());
		world.destroyBody(seven.getBody());
		
		for(int i=0; i<ropeTiles.length; i++) {
			world.destroyBody(ropeTiles[i].getBody());
		}
		
	}
	
}
