/*
 * Box2D contact listener that calls onPlayerContact when a contact begins between the player's
 * body and a body whose user data implements IPlayerContactObject. Either fixture of a contact may
 * belong to the player, so both orders are checked. End, pre-solve and post-solve events are
 * ignored.
 */
package com.fs.games.mydealz.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class PlayerContactListener implements ContactListener {

    private Body playerBody;

    /**
     * Implemented by objects stored as body user data, such as DeadlyContactObject.
     */
    public interface IPlayerContactObject {
        void onPlayerContact();
    }

    public PlayerContactListener(Body playerBody) {
        this.playerBody = playerBody;
    }

    /**
     * Lets the player body be swapped without registering a new listener.
     */
    public void setPlayerBody(Body playerBody) {
        this.playerBody = playerBody;
    }

    @Override
    public void beginContact(Contact contact) {
        // Compares bodies by identity; instanceof also rejects null user data, as Platform bodies
        // have.
        if(contact.getFixtureA().getBody() == playerBody) {
            if(contact.getFixtureB().getBody().getUserData() instanceof IPlayerContactObject){
                IPlayerContactObject obj = (IPlayerContactObject) contact.getFixtureB().getBody().getUserData();
                // This runs inside the world step's callback, while Box2D locks the world, so a
                // handler must not create or destroy bodies directly.
                obj.onPlayerContact();
            }
        } else if(contact.getFixtureB().getBody() == playerBody) {
            if(contact.getFixtureA().getBody().getUserData() instanceof IPlayerContactObject){
                IPlayerContactObject obj = (IPlayerContactObject) contact.getFixtureA().getBody().getUserData();
                obj.onPlayerContact();
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
