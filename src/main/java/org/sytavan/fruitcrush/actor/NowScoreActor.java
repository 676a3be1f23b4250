/*
 * Shows the current score over the score_e1 background, tinted by the actor's colour times
 * parentAlpha. The text is roughly centred around a fixed point.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

/**
 *  当前分数
 *
 */
public class NowScoreActor extends Actor {
	private int num = 0; // 当前分数
	private float x;
	private float offx;
	private GameFont gameFont = GameFont.getInterface(GameData.FONT_GAME);
	private TextureRegion scoreRegion = DataAssets.getAssets().score_e1;

	public NowScoreActor() {
		// Scales the glyphs of this font's data to 0.8.
		gameFont.getData().setScale(0.8f);
		// The text's centre point: half the background width plus 30, measured from the left edge.
		offx=scoreRegion.getRegionWidth()/2+30;
		setWidth(scoreRegion.getRegionWidth());
		setHeight(scoreRegion.getRegionHeight());
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(scoreRegion, getX(),getY(),scoreRegion.getRegionWidth(),scoreRegion.getRegionHeight());

		// Negative scores show only the background.
		if (num >= 0) {
			String numStr = String.valueOf(num);
			// Each character's width is taken as the font's x-height. For example, with offx 130,
			// x-height 20 and "123", text starts at X+130-30.
			x=getX()+offx-(gameFont.getXHeight()*numStr.length()/2f);
			gameFont.draw(batch, numStr, x, getY()+15);
		}
	}
	
	public void setNum(int num){
		this.num=num;
	}
	
	
	
	public int getNum(){
		return num;
	}

}
