/*
 * A looping logo animation that plays frames 1, 2, 3, 3, 2, 1 from internal image files, rotated
 * and scaled about its centre, or that holds the first frame while stopped.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class RabbitActor extends Actor{


	private float currentFrameTime;
	private Array<TextureRegion> frameRegions = new Array<TextureRegion>();
	private boolean isStart = true;
	private float speed = 0.08f;
	private Array<TextureRegion> logoMRegions = new Array<TextureRegion>();
	private int w,h;
	private Animation<TextureRegion> currentAnimo;

	public RabbitActor(){
		for(int i = 1;i<=3;i++){
			logoMRegions.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo_m"+i+".png"))));
		}
		// Appending the frames in reverse gives a six-frame back-and-forth cycle, and at 0.08 s
		// per frame one loop lasts 0.48 s. Each add loads a new Texture, so every image file is
		// loaded twice.
		for(int i = 3;i>=1;i--){
			logoMRegions.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo_m"+i+".png"))));
		}
		// The size comes from the first frame alone and is used for every frame drawn.
		w = logoMRegions.get(0).getRegionWidth();
		h = logoMRegions.get(0).getRegionHeight();
		frameRegions = logoMRegions;
		currentAnimo = new Animation<TextureRegion>(speed, frameRegions);
		System.out.println("size : "+logoMRegions.size);
	}

	public int getW(){
		return w;
	}
	
	public int getH(){
		return h;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(frameRegions.size > 0&&isStart){
			currentFrameTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = currentAnimo.getKeyFrame(currentFrameTime, true);
			batch.draw(frame, getX(), getY(), w/2,h/2, w, h, getScaleX(), getScaleY(), getRotation());
		}else{
			// With setStart(false) the first frame is shown, but currentFrameTime keeps its value,
			// so restarting continues the cycle rather than beginning it again.
			batch.draw(logoMRegions.get(0), getX(), getY(), w/2,h/2, w, h, getScaleX(), getScaleY(), getRotation());
		}
	}
	
	public void setStart(boolean isStart){
		this.isStart = isStart;
	}
}
