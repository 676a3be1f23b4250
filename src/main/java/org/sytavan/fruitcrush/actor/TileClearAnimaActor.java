/*
 * Short flash effect that loops the clear sprite frames at 0.05 s each and removes itself from the
 * stage after (frames + 1) * 0.05 s, e.g. 0.45 s for 8 frames.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 * 消除后的闪光动画
 */

public class TileClearAnimaActor extends Actor{
	
	// 每帧动画时间
	private float speed = 0.05f;
	// 生存时间
	private float delayTime = 0;
	// 当前动画播放时间
	private float time = 0;
	
	private int size = 0;
	
	private Animation<TextureRegion> currentAnimo;
	
	public TileClearAnimaActor() {
		currentAnimo = new Animation<TextureRegion>(speed, DataAssets.getAssets().toyClearSpriteAnima);
		delayTime = (DataAssets.getAssets().toyClearSpriteAnima.size + 1)* speed;
		
		// The first frame's width serves as both sides of the drawn square and as its centred
		// origin.
		size = DataAssets.getAssets().toyClearSpriteAnima.get(0).getRegionWidth();
		
		setBounds(getX(), getY(), size, size);
		setOrigin(size/2, size/2);
		setScale(1.5f);
		
		addAction(
				Actions.sequence(
						Actions.delay(delayTime),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								remove();
							}
						})
				));
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		time += Gdx.graphics.getDeltaTime();
		// Frames follow time summed from the frame delta on each draw, and are drawn scaled 1.5
		// around the centre, shifted up 30 pixels minus half the size.
		TextureRegion frame = currentAnimo.getKeyFrame(time, true);
		batch.draw(frame, getX(), getY()+30-size / 2,size/2,size/2, size, size, getScaleX(), getScaleY(), getRotation());
	}
	
}
