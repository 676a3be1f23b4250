/*
 * Draws an integer score as text centred horizontally on the actor's x, with its baseline 65 units
 * above its y; negative values draw nothing.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.GameData;

public class ScoreActor extends Image {

	private GameFont gameFont;
	private int num = 0;

	public ScoreActor(){
		gameFont = GameFont.getInterface(GameData.FONT_GAME);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(num>=0){
			String numStr = String.valueOf(num);
			// getX() is the text's horizontal centre, so half the summed glyph widths, at the
			// font's scale, is subtracted.
			float x = getX() - getFontWidth()*gameFont.getData().scaleX/2;
			gameFont.draw(batch, numStr, x, getY()+65);
		}
	}

	//设置字体大小
	public void setFontSize(float size){
		gameFont.getData().setScale(size);
	}
	
	/**
	 * Sums the unscaled glyph widths: glyphs 30 and 28 wide give 58 for "12", and since draw
	 * applies scaleX, at scale 0.5 the text starts 14.5 left of x.
	 */
	private int getFontWidth(){
		int width = 0;
		String numStr = String.valueOf(num);
		for(char c : numStr.toCharArray()){
			width += gameFont.getData().getGlyph(c).width;  
		}
		return width;
	}
	
	public void setNum(int num){
		this.num = num;
	}

	public int getNum(){
		return num;
	}
}
