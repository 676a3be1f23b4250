/*
 * An Image subclass that draws a level badge region and the level number beside it. Its reported
 * size is always the badge region's size, whatever bounds are set, and setLevelNum changes the
 * number shown on the next draw.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class LevelActor extends Image {

    private TextureRegion imageRegion;
    private BitmapFont movesFont ;

    /**
     * Level图片ID
     */
    public int obstacleImageId = 0;
    /**
     * The level number shown; it is 1 until setLevelNum is called.
     */
    private int  num = 1;
    public LevelActor() {
        super();
        // Each instance loads its own font, on the page texture that DataAssets loads once.
        movesFont =GameFont.getInterface(GameData.FONT_GAME);
        movesFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        imageRegion = DataAssets.getAssets().level_e0;
        // The font object belongs to this instance, so this scale affects only this badge.
        movesFont.getData().setScale(0.8f);
    }

    @Override
    public  void setPosition(float x, float y){
        super.setPosition(x,y);
    }

    public void setLevelNum(int n) {
        this.num = n;
    }

    @Override
    public float getWidth() {
        return imageRegion.getRegionWidth();
    }

    @Override
    public float getHeight() {
        return imageRegion.getRegionHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The badge is drawn at region size, using the actor's origin, scale and rotation.
        batch.draw(imageRegion, getX(), getY(), getOriginX(), getOriginY(),
                imageRegion.getRegionWidth(),imageRegion.getRegionHeight(),getScaleX(),getScaleY(),getRotation() );
        String string = String.valueOf(num);
        // The text starts at the badge's right edge, with its top 25 px above the badge.
        movesFont.draw(batch, string, getX() + imageRegion.getRegionWidth(),
                getY() + imageRegion.getRegionHeight()+25);
    }
    private int  getFontWidth() {
        int i = 0;
        for (char str : String.valueOf(num).toCharArray()) {
            i += movesFont.getData().getGlyph(str).width;
        }
        return i;
    }
}
