/*
 * Draws the toy_g1 region stretched to the actor's bounds, which start at the region's own pixel
 * size; callers move it with the usual Actor setters.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 * Box2D 测试界面里的方块
 */
public class BoxTestActor extends Actor {
	private TextureRegion imageRegion;

	public BoxTestActor() {
		imageRegion = DataAssets.getAssets().toy_g1;
		// getX and getY are still 0 here, so this call only sets the size.
		setBounds(getX(), getY(), imageRegion.getRegionWidth(), imageRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(imageRegion, getX(), getY(), getWidth(), getHeight());
	}
}
