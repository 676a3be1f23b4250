/*
 * A bar region drawn over a fixed background frame and shifted right in proportion to progress out
 * of MAX_PROGRESS. At progress 0 the bar lines up with the frame, and at the maximum it is pushed
 * a full bar width along.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;

public class ScoreProgressBar extends Actor{

	public float MAX_PROGRESS = 100;
	private float NOW_PROGRESS = MAX_PROGRESS;
	private boolean playTimeOutMusic = false;
	private TextureRegion bar;
	
	//背景
	private  TextureRegion bgRegion;
	
	public ScoreProgressBar(TextureRegion bar){
		this.bar = bar;
		bgRegion = DataAssets.getAssets().frame_e2;
		setBounds(getX(), getY(), bar.getRegionWidth(), bar.getRegionHeight());
	}
	
	@Override
	public float getWidth() {
		return bar.getRegionWidth();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bgRegion, getX(), getY(), bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
		batch.draw(bar, getIndexX(), getY(), bar.getRegionWidth(), bar.getRegionHeight());
		// The flag latches the first time progress is at or below 11, and nothing in this class
		// clears it again.
		if(NOW_PROGRESS<=11&&!playTimeOutMusic){
			playTimeOutMusic = true;
		}
		super.draw(batch, parentAlpha);
	}
	
	public void setProgress(float f){
		NOW_PROGRESS = f;
	}
	
	public float getProgress(){
		return NOW_PROGRESS;
	}
	
	public float getIndexX(){
		float x =  getX();
		float spans = getWidth()/MAX_PROGRESS;
		// Reading the position also writes the clamp back, so progress above the maximum is
		// lowered for good; with width 400, maximum 60 and progress 15 this returns x + 100.
		NOW_PROGRESS = NOW_PROGRESS >= MAX_PROGRESS ? MAX_PROGRESS : NOW_PROGRESS;
		return x+spans * NOW_PROGRESS;
	}	
	
	public void setMaxLength(float time){
		MAX_PROGRESS = time;
		NOW_PROGRESS = 0;
	}
	
	public float getMaxTime(){
		return MAX_PROGRESS;
	}
}
