/*
 * Moves an orthographic camera each frame. In menu mode it scrolls right at a fixed rate.
 * Otherwise it follows a physics body, scaling body coordinates by btw, moving only forward on x
 * and clamping y to [minY, maxY]. Each update then measures camera speed from the move since the
 * last update and eases zoom toward a value interpolated between the two speed thresholds. setBody
 * must be called before leaving menu mode or calling setToBody.
 */
package com.fs.games.mydealz.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class CameraPositionHandler {

	private OrthographicCamera mCamera;
	private boolean inMenu = true;
	private Body mBody;
	private float btw;
	private float defaultSpeedX = 100;
	private float mMinZoom;
	private float mMinZoomSpeed;
	private float mMaxZoom;
	private float mMaxZoomSpeed;
	private float minY;
	private float maxY;
	
	private float lastX, lastY;
	
	public CameraPositionHandler(OrthographicCamera pCamera, float pMinZoom, float pMinZoomSpeed, float pMaxZoom, float pMaxZoomSpeed, float minY, float maxY, float btw) {
		mCamera = pCamera;
		this.btw = btw;
		mMinZoom = pMinZoom;
		mMinZoomSpeed = pMinZoomSpeed;
		mMaxZoom = pMaxZoom;
		mMaxZoomSpeed = pMaxZoomSpeed;
		this.minY = minY;
		this.maxY = maxY;
		
		lastX = pCamera.position.x;
		lastY = pCamera.position.y;
	}

	public void setInMenu(boolean pInMenu) {
		inMenu = pInMenu;
	}
	
	public void setBody(Body pBody) {
		mBody = pBody;
	}
	
	private Vector2 tmpVec = new Vector2();
	public void update(float delta) {
		
		if(inMenu) {
			mCamera.position.x += defaultSpeedX * delta;
		} else {
			
			Vector2 bodyPosition = mBody.getPosition();
			// The camera never moves left, even when the body moves back.
			if(bodyPosition.x * btw > mCamera.position.x) {
				mCamera.position.x = bodyPosition.x * btw;
			}
			
			if(bodyPosition.y * btw < minY) {
				mCamera.position.y = minY;
			} else if(bodyPosition.y * btw > maxY) {
				mCamera.position.y = maxY;
			} else
				mCamera.position.y = (bodyPosition.y * btw);
			
		}
		
		tmpVec.set(mCamera.position.x - lastX, mCamera.position.y - lastY);
		lastX = mCamera.position.x;
		lastY = mCamera.position.y;
		
		// Units per second, measured from the position recorded at the last update or setToBody.
		float speed = tmpVec.len() / delta;
		
		float zoom;
		if(speed < mMinZoomSpeed) {
			zoom = mMinZoom;
		} else if(speed > mMaxZoomSpeed) {
			zoom = mMaxZoom;
		} else {
			// Linear interpolation: min zoom 1 at speed 100 and max zoom 2 at 300 give 1.5 at
			// speed 200.
			zoom = mMinZoom + (mMaxZoom - mMinZoom) * ((speed - mMinZoomSpeed) / (mMaxZoomSpeed - mMinZoomSpeed));
		}
		
		// Each frame closes 2*delta of the remaining gap, so at delta 0.016 about 3% of it.
		if(delta > 0) mCamera.zoom += (zoom - mCamera.zoom) * delta * 2;
		
		mCamera.update();
		
	}
	
	public void setToBody() {
		Vector2 bodyPosition = mBody.getPosition();
		mCamera.position.x = bodyPosition.x * btw;
		if(bodyPosition.y * btw < minY) {
			mCamera.position.y = minY;
		} else if(bodyPosition.y * btw > maxY) {
			mCamera.position.y = maxY;
		} else
			mCamera.position.y = (bodyPosition.y * btw);
		
		// Recording the jump target stops the next update from reading the jump as a burst of
		// speed and zooming.
		lastX = mCamera.position.x;
		lastY = mCamera.position.y;
	}
	
}
