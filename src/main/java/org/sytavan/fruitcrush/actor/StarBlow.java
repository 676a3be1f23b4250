/*
 * A one-shot star burst animation that removes itself from its parent after the last frame has had
 * its full duration.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import org.sytavan.fruitcrush.data.DataAssets;

public class StarBlow extends Actor {

	private Animation<TextureRegion> animation;
	private float time;
	private int size = 220;
	private float deathTime = 0;
	private float speed = 0.05f;
	
	Timer.Task deathTask = new Timer.Task() {
		
		@Override
		public void run() {
			remove();
		}
	};

	public StarBlow(){
		Array<? extends TextureRegion> list = DataAssets.getAssets().starBlows;
		// Frames are drawn as squares whose side is the first frame's height.
		size = list.get(0).getRegionHeight();
		animation = new Animation<TextureRegion>(speed ,list);
		// The lifetime is one frame longer than the animation: 10 frames at 0.05 s schedule
		// removal after 0.55 s, counted from construction rather than from being added to a stage.
		deathTime = (list.size+1)* this.speed;
		Timer.schedule(deathTask, deathTime);
		// scaleBy adds to the default scale of 1, which gives 5.
		scaleBy(4);
	}
	
	public int getSize(){
		return size;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		time += Gdx.graphics.getDeltaTime();
		TextureRegion frame = animation.getKeyFrame(time, false);
		batch.draw(frame,getX(), getY(), size/2,size/2,size,size, getScaleX(), getScaleY(), getRotation());
		super.draw(batch, parentAlpha);
	}
}
