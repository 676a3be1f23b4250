/*
 * A level-goal panel: a background and a title region, with one target GoodsActor per goods type
 * laid out in a centred row on top. The children are positioned inside the group, so they move
 * with it, while the title's position is cached in setPosition.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.util.LeveBody;

public class TargetActor extends Group {

	private float titleX = 0;
	private float titleY = 0;
	
	private TextureRegion bg;
	private TextureRegion title;
	
	public TargetActor(LeveBody leveBody){
		bg = DataAssets.getAssets().targetRegion1;
		title = DataAssets.getAssets().target_e1;
		int spacing = 150;
		//算出开始位置x position
		float temx = getX() + bg.getRegionWidth()/2 - leveBody.goodsType.length * spacing /2;
		for(int i = 0; i < leveBody.goodsType.length; i++){
			GoodsActor goodsActor = new GoodsActor(leveBody.goodsType[i]);
			goodsActor.setTarget(true);
			goodsActor.setPosition(i*spacing + temx, 30);
			// goodsNum is read with the same index as goodsType, so it must be at least as long.
			goodsActor.setSumNum(leveBody.goodsNum[i]);
			addActor(goodsActor);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Only setPosition(x, y) refreshes the title spot: before its first call both values stay
		// 0, and setX or moveBy leave them stale.
		titleX = getX() + (bg.getRegionWidth()/2 - title.getRegionWidth()/2);
		titleY = getY() + (bg.getRegionHeight() - title.getRegionHeight() -40);
	}

	public int getW() {
		return bg.getRegionWidth();
	}
	
	public int getH() {
		return bg.getRegionHeight();
	}
	
	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		spriteBatch.draw(bg, getX(), getY(), bg.getRegionWidth()/2, bg.getRegionHeight()/2, bg.getRegionWidth(), bg.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		spriteBatch.draw(title, titleX, titleY, title.getRegionWidth()/2, title.getRegionHeight()/2, title.getRegionWidth(), title.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		super.draw(spriteBatch, parentAlpha);
	}
}
