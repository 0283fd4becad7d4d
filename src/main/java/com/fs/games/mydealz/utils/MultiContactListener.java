/*
 * Passes each Box2D contact callback to every registered listener in insertion order, and prunes
 * null entries from the list before each dispatch.
 */
package com.fs.games.mydealz.utils;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

public class MultiContactListener implements ContactListener {
    /**
     * The list may hold duplicates, in which case that listener gets each callback once per entry;
     * removeListener drops only the first match.
     */
    ArrayList<ContactListener> mListeners = new ArrayList<ContactListener>();

    public void addListener(ContactListener pListener){
        mListeners.add(pListener);
    }

    public void removeListener(ContactListener pListener){
        mListeners.remove(pListener);
    }

    /**
     * Removes at most one null per pass and recurses until none remain. For example, a list of a,
     * null, b, null takes three calls.
     */
    private void checkListeners(){

        boolean found = false;
        ContactListener removeListener = null;

        for(ContactListener listener : mListeners){
            if(listener==null){
                found= true;
                removeListener= listener;
                break;
            }
        }
        // The removal runs after the loop breaks, because removing from the ArrayList inside the
        // for-each would throw ConcurrentModificationException.
        if (found){
            mListeners.remove(removeListener);
            checkListeners();
        }
    }

    @Override
    public void beginContact(Contact pContact) {
        checkListeners();
        for(ContactListener listener: mListeners)
            listener.beginContact(pContact);
    }


    @Override
    public void endContact(Contact pContact) {
        checkListeners();
        for(ContactListener listener: mListeners)
            listener.endContact(pContact);
    }


    @Override
    public void preSolve(Contact pContact, Manifold pOldManifold) {
        checkListeners();
        for(ContactListener listener: mListeners)
            listener.preSolve(pContact, pOldManifold);
    }


    @Override
    public void postSolve(Contact pContact, ContactImpulse pImpulse) {
        checkListeners();
        for(ContactListener listener: mListeners)
            listener.postSolve(pContact, pImpulse);
    }
}
