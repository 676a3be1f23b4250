/*
 * A result panel that draws a background and, depending on setBest, either a best-score title or a
 * normal title followed by the number from setNum. Title positions are computed in setPosition and
 * cached, so draw and getXY use the values from the last setPosition call; before any such call
 * they are 0.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class GoogleGameActor extends Actor {
    private TextureRegion bg;
    private TextureRegion title;
    private TextureRegion title1;
    private GameFont gameFont;
    private int num = 0;
    private boolean isBest = false;
    private float titleX = 0;
    private float titleY = 0;
    private float titleX1 = 0;
    private float titleY1 = 0;

    public GoogleGameActor() {
        this.bg = DataAssets.getAssets().google_e1;
        this.title = DataAssets.getAssets().google_e4;
        this.title1 = DataAssets.getAssets().google_e2_2;
        this.gameFont = GameFont.getInterface(GameData.FONT_GAME);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The title is centred on the background, then moved 200 px left to leave room for the
        // number on its right; title1 is centred and moved 90 px right.
        titleX = getX() + (bg.getRegionWidth() / 2 - title.getRegionWidth() / 2)-200;
        titleY = getY() + (bg.getRegionHeight() / 2 - title.getRegionHeight() / 2);

        titleX1 = getX() + (bg.getRegionWidth() / 2 - title1.getRegionWidth() / 2)+90;
        titleY1 = getY() + (bg.getRegionHeight() / 2 - title1.getRegionHeight() / 2);
    }

    /**
     * The order is title x, title y, best-title x, best-title y.
     */
    public float[] getXY(){
        return new float[]{titleX,titleY,titleX1,titleY1};
    }
    public int getW(){
       return bg.getRegionWidth();
    }

    public int getH(){
        return bg.getRegionHeight();
    }

    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        super.draw(spriteBatch, parentAlpha);
        // The background and titles rotate and scale about their own centres, using the actor's
        // scale and rotation.
        spriteBatch.draw(bg, getX(), getY(), bg.getRegionWidth()/2, bg.getRegionHeight()/2, bg.getRegionWidth(), bg.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        if (isBest) {
            spriteBatch.draw(title1, titleX1, titleY1, title1.getRegionWidth()/2, title1.getRegionHeight()/2, title1.getRegionWidth(), title1.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        } else {

            spriteBatch.draw(title, titleX, titleY, title.getRegionWidth()/2, title.getRegionHeight()/2, title.getRegionWidth(), title.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
            // The number is drawn only in the normal case and only when it is not negative, 10 px
            // right of the title and 65 px above its bottom.
            if (num>=0){
                String string = String.valueOf(num);
                gameFont.draw(spriteBatch, string,
                        titleX + title.getRegionWidth()+ 10,
                        titleY + 65);
            }
        }
    }

    private int getFontWidth(String strs) {
        int i = 0;
        for (char str : strs.toCharArray()) {
            i += gameFont.getData().getGlyph(str).width;
        }
        return  i;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setBest(boolean best) {
        this.isBest = best;
    }
}
