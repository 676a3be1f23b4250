/*
 * Result banner: a background with one of two titles centred on it, chosen by isTimeOut.
 * setPosition computes the title positions ahead of time, so only moves made through setPosition
 * carry the titles along.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 *	完成，失败提示信息
 *
 */
public class MsgAlertActor extends Actor {
	private boolean isTimeOut = false;
	private float titleX=0,titleY=0;
	private float titleX1=0,titleY1=0;
	private TextureRegion bg = null;
	private TextureRegion title = null;
	private TextureRegion title1 = null;

	public MsgAlertActor() {
		bg = DataAssets.getAssets().targetRegion1;
		title = DataAssets.getAssets().targetRegion2;
		title1 = DataAssets.getAssets().targetRegion3;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Halves use integer division. For a background 600 wide and a title 401 wide, the offset
		// is 300-200 = 100.
		titleX = getX()+(bg.getRegionWidth()/2-title.getRegionWidth()/2);
		titleY = getY()+(bg.getRegionHeight()/2-title.getRegionHeight()/2);
		
		titleX1 = getX()+(bg.getRegionWidth()/2-title1.getRegionWidth()/2);
		titleY1 = getY()+(bg.getRegionHeight()/2-title1.getRegionHeight()/2);
	}
	
	public int getW(){
		return bg.getRegionWidth();
	}
	
	public int getH(){
		return bg.getRegionHeight();
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		// Each piece scales and rotates about its own centre, using the actor's shared scale and
		// rotation.
		spriteBatch.draw(bg, getX(), getY(), bg.getRegionWidth()/2, bg.getRegionHeight()/2
				, bg.getRegionWidth(), bg.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		if(isTimeOut){
			spriteBatch.draw(title1, titleX1, titleY1, title1.getRegionWidth()/2, title1.getRegionHeight()/2
					, title1.getRegionWidth(), title1.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		}else{
			spriteBatch.draw(title, titleX, titleY, title.getRegionWidth()/2, title.getRegionHeight()/2
					, title.getRegionWidth(), title.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

	public void setTimeOut(boolean istimeOut) {
		isTimeOut = istimeOut;
	}

}
