/*
 * Image that follows a finger drag, with the props_a animation looping underneath it. Each
 * setVector call passes the latest touch point. The first call only records it; later calls move
 * the actor by the difference, rescaled to an 800 by 1300 space.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;

/**	 
 * 根据手指移动的道具
 *
 */
public class MovePropsActor extends Image{
	private float currentFrameTime; // 动画已播放时间
	private float speed = 0.2f; // 每帧时长
	
	private PropsActor propsActor; // 指定的道具
	private Animation<TextureRegion> currentAnimo;
	private Vector2 start; // 上一次触摸位置
	private Vector2 moveVector = new Vector2(0, 0); // 当前移动距离
	
	public PropsActor getPropsActor() {
		return propsActor;
	}

	public void setPropsActor(PropsActor propsActor) {
		this.propsActor = propsActor;
	}

	public MovePropsActor(TextureRegion textureRegion) {
		super(textureRegion);
		currentAnimo = new Animation<TextureRegion>(speed, DataAssets.getAssets().props_a);
	}
	// 设置移动道具的位置
	public void setVector(float x,float y){
		// Only the first point is recorded here; after that, start is updated on each call.
		if(start==null){
			start=new Vector2(x, y);
		}else {
			moveVector.set(start.x-x, start.y-y);
			start.set(x, y);
			
			// X moves opposite to start minus current, and Y moves with it, so the y axis is
			// flipped. For example, with a screen 1600 wide and x going from 300 to 400,
			// moveVector.x is -100 and the actor's X rises by 100*800/1600 = 50.
			this.setPosition(getX()-moveVector.x*800/Gdx.graphics.getWidth(), getY()+moveVector.y*1300/Gdx.graphics.getHeight());
		}
	}
	
	// 画上移动帧
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The animation frame is drawn first, so the image's own region sits on top of it.
		currentFrameTime+=Gdx.graphics.getDeltaTime();
		TextureRegion frame = currentAnimo.getKeyFrame(currentFrameTime, true);
		batch.draw(frame, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
