/*
 * Draws the moves_e2 region at the actor's position with the actor's scale and rotation. Width and
 * height always report the region's size.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 *	移动次数
 *
 */
public class MovesMsg extends Actor {
	public int obstacleImageId = 0; // 物体ID
	
	private TextureRegion imageRegion; // 图象

	/**
	 * 构造函数
	 */
	public MovesMsg() {
		imageRegion = DataAssets.getAssets().moves_e2;
	}
	
	/**
	 * 设置位置
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	/**
	 * 获取背景宽
	 */
	@Override
	public float getWidth() {
		return imageRegion.getRegionWidth();
	}

	/**
	 * 获取背景高
	 */
	@Override
	public float getHeight() {
		return imageRegion.getRegionHeight();
	}


	/**
	 * 绘画操作
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Scale and rotation pivot on the actor's origin, which is 0,0 unless set elsewhere.
		batch.draw(imageRegion, getX(), getY(), getOriginX(), getOriginY(),imageRegion.getRegionWidth(), imageRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}
	
}
