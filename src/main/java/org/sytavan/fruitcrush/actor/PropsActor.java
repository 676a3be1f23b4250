/*
 * A prop slot drawn as a background plus a fill region, using one of two region pairs depending on
 * the open flag. A looping sprite animation is laid over the slot once progress has run down to
 * zero. Progress starts at MAX_PROGRESS and is lowered through setProgressHeight, which clamps it
 * at zero and shrinks the open-state fill region to match. draw then reads the same progress to
 * decide whether to animate.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import org.sytavan.fruitcrush.data.DataAssets;

public class PropsActor extends Image{

	public static final float MAX_PROGRESS = 100;
	
	private float progress;
	private boolean isOpen;
	private boolean isPlay = false;
	private TextureRegion bgRegion, bgRegion1,progressRegion,progressRegion1;

	/*动画的事情*/
	private Animation<TextureRegion> currentAnimo;
	private Array<TextureRegion> propsRegions;
	private float currentFrameTime;
	private float speed = 0.2f;
	public int tag;
	
	public PropsActor(int tag){
		isOpen = false;
		progress = MAX_PROGRESS;
		this.tag = tag;
		bgRegion = DataAssets.getAssets().Props_e1;
		bgRegion1 = DataAssets.getAssets().Props_e2;
		progressRegion = DataAssets.getAssets().Props_fs.get(tag);
		// The closed-state fill sits three entries after the open-state one in Props_fs, so tag
		// must leave tag+3 inside that list.
		progressRegion1 = DataAssets.getAssets().Props_fs.get(tag+3);
		
		propsRegions = DataAssets.getAssets().toyPropsSprite;
		currentAnimo = new Animation<TextureRegion>(speed, propsRegions);
		
		setWidth(bgRegion.getRegionWidth());
		setHeight(bgRegion.getRegionHeight());
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	public boolean isOpen(){
		return isOpen;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isOpen){
			batch.draw(bgRegion, getX(), getY(), bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
			batch.draw(progressRegion, getX(), getY(), progressRegion.getRegionWidth(), progressRegion.getRegionHeight());
		}else{
			// The closed pair is drawn at the open regions' sizes, not at its own.
			batch.draw(bgRegion1, getX(), getY(), bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
			batch.draw(progressRegion1, getX(), getY(), progressRegion.getRegionWidth(), progressRegion.getRegionHeight());
		};
		
		if(isMaxProgress()){
			// Frame time only advances while progress is at or below zero, so the loop resumes
			// where it stopped if progress rises and then falls again.
			currentFrameTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = currentAnimo.getKeyFrame(currentFrameTime, true);
			batch.draw(frame, getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public void setProgressHeight(float progress){
		this.progress = progress;
		if(this.progress == 0&&!isPlay){
			isPlay = true;
		}
		
		if(this.progress>0){
			isPlay = false;
		}
		
		if(this.progress < 0)
			this.progress = 0;
		// Fill height scales with the share of MAX_PROGRESS that is left: a 120-high actor at
		// progress 25 gets a 30-pixel region, and at 0 a zero-height one.
		progressRegion.setRegionHeight((int)(getHeight()*this.progress/MAX_PROGRESS));
	}
	
	public float getProgress(){
		return progress;
	}

	public boolean isMaxProgress(){
		return progress<=0;
	}
}
