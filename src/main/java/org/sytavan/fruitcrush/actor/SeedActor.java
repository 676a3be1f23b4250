/*
 * Draws two logo regions spinning in opposite directions at four times the actor's scale. A third
 * region goes on top at 1.5 times scale and with the actor's own rotation. The spin adds 5 degrees
 * per draw call, so its speed follows the frame rate.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import org.sytavan.fruitcrush.data.DataAssets;

public class SeedActor extends Actor{

	private Array<TextureRegion> logoRegions;
	//动画
	private Animation<TextureRegion> currentAnimo;
	private float currentFrameTime;
	private int size;
	private int sizeDef=0;
	TextureRegion dRegion;
	public float angle =0;
	float scale = 4;
	float scaledef = 1.5f;

	public SeedActor(){
		size = 0;
		logoRegions = new Array<TextureRegion>();
		// The first logo's width serves as both the width and the height of the square the logos
		// are drawn in.
		size = DataAssets.getAssets().ic_logo1.getRegionWidth();
		logoRegions.add(DataAssets.getAssets().ic_logo1);
		logoRegions.add(DataAssets.getAssets().ic_logo2);
		dRegion = DataAssets.getAssets().toy_e9;
		sizeDef = dRegion.getRegionWidth();
		setWidth(size);
		setHeight(size);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		//leida
		float autoRotationSpeed = 5;
		angle+=autoRotationSpeed;
		angle %= 360f;
		
		batch.draw(logoRegions.get(0), getX(), getY(), size/2,size/2,size,size, getScaleX()*scale, getScaleY()*scale, angle);
		batch.draw(logoRegions.get(1), getX(), getY(), size/2,size/2,size,size, getScaleX()*scale, getScaleY()*scale, -angle);
		
		// The top region is centred horizontally in that square and raised by the spare height
		// divided by 1.5: a 100 square and a 40-high region put it 40 above y.
		batch.draw(dRegion, getX()+(size-dRegion.getRegionWidth())/2, getY()+(size-dRegion.getRegionHeight())/1.5f, sizeDef/2, sizeDef/2, sizeDef, sizeDef, getScaleX()*scaledef, getScaleY()*scaledef, getRotation());
	}
}
