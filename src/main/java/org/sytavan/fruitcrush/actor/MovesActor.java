/*
 * Shows the remaining move count centred on the moves_e1 background. The reported width and height
 * always come from that region, whatever size is set on the actor.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

/**
 * 剩余步数显示
 *
 */
public class MovesActor extends Actor {
	
	public int obstacleImageId = 0; // 物体ID
	/**
	 * Shown as 10 until setMoveNum is called.
	 */
	private int num=10;	 // 移动次数
	private BitmapFont movesFont; // 字体
	private TextureRegion imageRegion; // 字体背景
	public MovesActor() {
		// Each instance loads its own font, on the page texture that DataAssets loads once. Linear
		// filtering smooths the glyphs when scaled.
		movesFont = GameFont.getInterface(GameData.FONT_GAME);
		movesFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		imageRegion = DataAssets.getAssets().moves_e1;
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
	
	public void setMoveNum(int moveNum){
		num=moveNum;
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
		batch.draw(imageRegion, getX(), getY(), getOriginX(), getOriginY(),imageRegion.getRegionWidth(), imageRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		String numStr = String.valueOf(num);
		// Centring takes the summed glyph widths off the background width and halves the rest. For
		// example, with a background 120 wide and "15" at 20+22, the text starts 39 in. The text
		// is raised 30 above mid-height.
		movesFont.draw(batch, numStr, getX()+ (imageRegion.getRegionWidth()-getFontWidth())/2, getY()+imageRegion.getRegionHeight()/2+30);
	}
	private int getFontWidth(){
		int i = 0;
		for(char ch:String.valueOf(num).toCharArray()){
			// Adds each glyph's width without kerning or spacing, so the measure is only
			// approximate.
			i+=movesFont.getData().getGlyph(ch).width;
		}
		return i;
	}
}
