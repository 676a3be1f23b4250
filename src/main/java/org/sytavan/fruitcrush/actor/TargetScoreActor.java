/*
 * Draws a target image tinted by the actor's colour and the parent alpha, then the number as text
 * roughly centred on a point 30 units right of the image's middle.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class TargetScoreActor extends Image {

	private int num = 0;
	private TextureRegion targetRegion;
	private GameFont gameFont;
	private float offx;
	private float x;

	public TargetScoreActor(){
		targetRegion = DataAssets.getAssets().target;
		gameFont = GameFont.getInterface(GameData.FONT_GAME);
		gameFont.getData().setScale(0.8f);
		// The half width uses integer division, so an odd width of 101 gives 50 + 30 = 80.
		offx = targetRegion.getRegionWidth()/2+30;
		setWidth(targetRegion.getRegionWidth());
		setHeight(targetRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(targetRegion, getX(), getY(), targetRegion.getRegionWidth(), targetRegion.getRegionHeight());
		if(num>=0){
			String numStr = String.valueOf(num);
			// Centring counts each character as one x-height wide, so three digits shift the text
			// left by 1.5 x-heights.
			x = getX() + offx - gameFont.getXHeight() * numStr.length()/2;
			gameFont.draw(batch, numStr, x, getY()+15);
		}
	}

	//设置字体大小
	public void setFontSize(float size){
		gameFont.getData().setScale(size);
	}

	public void setNum(int num){
		this.num = num;
	}
	
	public int getNum(){
		return num;
	}
}
