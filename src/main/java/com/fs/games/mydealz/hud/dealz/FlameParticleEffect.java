/*
 * Wraps the particle effect in particles/combined.p as a scene2d actor that follows the actor's
 * position and tint. Only the chosen emitter emits: every other emitter gets a maximum particle
 * count of zero. The counts read from the file are saved first, so an emitter can be given back
 * its own count.
 */
package com.fs.games.mydealz.hud.dealz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FlameParticleEffect extends Actor {
	
	private final int PARTICLE_COUNT;
	private ParticleEffect flameParticleEffect;
	private int[] maxParticleCounts;
	private int activeEmitter = Integer.MIN_VALUE; // none chosen yet: all emitters of the file run
	
	public FlameParticleEffect(int startEmitter, boolean continous) {
		this();
		for (int i = 0; i < PARTICLE_COUNT; i++) {
			flameParticleEffect.getEmitters().get(i).setContinuous(continous);
		}
		// The no-argument constructor has already silenced every emitter, so only startEmitter
		// runs afterwards.
		setEmitterEnabled(startEmitter);
	}
	
	public FlameParticleEffect() {
		flameParticleEffect = new ParticleEffect();
		flameParticleEffect.load(Gdx.files.internal("particles/combined.p"), Gdx.files.internal("particles/"));
		flameParticleEffect.start();
		flameParticleEffect.flipY(); // Convert Y UP to Y DOWN.
		PARTICLE_COUNT = flameParticleEffect.getEmitters().size;
		maxParticleCounts = new int[PARTICLE_COUNT];
		for (int i = 0; i < PARTICLE_COUNT; i++) {
			maxParticleCounts[i] = flameParticleEffect.getEmitters().get(i).getMaxParticleCount();
		}
		// An index outside 0 to PARTICLE_COUNT-1, such as -1, leaves every emitter at zero.
		setEmitterEnabled(-1);
	}
	
	public void setEmitterEnabled(int emitter) {
		// Calling again with the index already active does nothing.
		if (activeEmitter == emitter) return;
		for (int i = 0; i < PARTICLE_COUNT; i++) {
			if (i != emitter) flameParticleEffect.getEmitters().get(i).setMaxParticleCount(0);
		}
		if (emitter < PARTICLE_COUNT && emitter >= 0)
			flameParticleEffect.getEmitters().get(emitter).setMaxParticleCount(maxParticleCounts[emitter]);
		activeEmitter = emitter;
	}
	
	@Override
	public void act(float delta) {
		flameParticleEffect.setPosition(getX(), getY());
	    flameParticleEffect.update(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
	    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	    flameParticleEffect.draw(batch);
	}
}
