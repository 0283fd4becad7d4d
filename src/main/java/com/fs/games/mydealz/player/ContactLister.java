/*
 * Counts how many Box2D contacts currently touch one given fixture. The count goes up on each
 * begin event and down on each end event that involves that fixture.
 */
package com.fs.games.mydealz.player;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class ContactLister implements ContactListener {

    private Fixture fixture;
    /**
     * A value above zero means at least one contact with the fixture has begun and not yet ended.
     */
    private int contactCount = 0;

    public ContactLister(Fixture fixture) {
        this.fixture = fixture;
    }

    public int getContactCount() {
        return contactCount;
    }

    @Override
    public void beginContact(Contact contact) {
        // Either side of a contact may be the fixture, so both sides are compared by identity.
        if(contact.getFixtureA() == fixture || contact.getFixtureB() == fixture) contactCount++;
    }

    @Override
    public void endContact(Contact contact) {
        if(contact.getFixtureA() == fixture || contact.getFixtureB() == fixture) contactCount--;
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
