/*
 * A goal icon for a collection target. The caller sets sumNum and then reports progress with
 * setNum, which caps the count. draw picks one of three looks from isTarget and from whether num
 * equals sumNum, and isSuccess uses the same equality test. Each instance gets its own font
 * object, so setFontSize changes only this actor's text.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

/**
 * Goal icon that shows "num sumNum" counts, a check mark once they match, or only sumNum in target
 * mode.
 */
public class GoodsActor extends Actor {
    private int num = 0;
    private int sumNum = 6;
    public int goodsType = 0;
    private TextureRegion goodsRegion;
    private TextureRegion goodsRegionFen;
    private TextureRegion goodsOkRegion;
    private GameFont gameFont;

    private boolean isTarget = false;

    public GoodsActor(int type) {
        this.goodsType = type;
        // type indexes the toy_as list, so it must be a valid index when the actor is built.
        goodsRegion = DataAssets.getAssets().toy_as.get(type);
        goodsRegionFen = DataAssets.getAssets().no_e;
        goodsOkRegion = DataAssets.getAssets().ok_e1;
        gameFont = GameFont.getInterface(GameData.FONT_GAME);
        gameFont.getData().setScale(0.8f);

        // The actor scale is passed only to the check-mark draw; the icon, the counter background
        // and the text ignore it. The origin stays at 0,0, so the check mark scales from its
        // lower-left corner.
        setScale(0.6f);
    }

    public void setTarget(boolean target) {
        isTarget = target;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(goodsRegion, getX(), getY() + 5,
                goodsRegion.getRegionWidth(), goodsRegion.getRegionHeight());
        if (!isTarget) {
            // Completion needs exact equality. setNum caps at sumNum, so larger counts also show
            // the check.
            if (num == sumNum) {
                // The check mark is centred under the icon, then shifted 15 px right and 25 px
                // below y.
                batch.draw(goodsOkRegion, getX() + (goodsRegion.getRegionWidth() / 2 - goodsOkRegion.getRegionWidth() / 2)
                                + 15 ,
                        getY() - 25 ,
                        getOriginX(),
                        getOriginY(),
                        goodsOkRegion.getRegionWidth(),
                        goodsOkRegion.getRegionHeight(),
                        getScaleX(),
                        getScaleY(),
                        getRotation());

            } else {
                batch.draw(goodsRegionFen, getX() + (goodsRegion.getRegionWidth() / 2 - goodsRegionFen.getRegionWidth() / 2), getY() - 25,
                        goodsRegionFen.getRegionWidth(), goodsRegionFen.getRegionHeight());
                // Negative values are skipped rather than drawn.
                if (num >= 0) {
                    String string = String.valueOf(num);
                    // num ends 10 px left of the icon centre using its measured width; sumNum
                    // starts 10 px right of it.
                    gameFont.draw(batch, string, getX()+ goodsRegion.getRegionWidth() / 2-getFontWidth() -10,
                            getY() + 40
                    );
                }
                if (sumNum >= 0) {
                    String string = String.valueOf(sumNum);
                    gameFont.draw(batch, string, getX()+ goodsRegion.getRegionWidth() / 2 + 10,
                            getY() + 40
                    );
                }
            }
        } else {
            // Target mode shows only sumNum, 10 px right of the icon and 10 px below its top.
            String string = String.valueOf(sumNum);
            gameFont.draw(batch, string, getX() + goodsRegion.getRegionWidth()+ 10,
                    getY() + goodsRegion.getRegionHeight()-10);
        }
    }

    /**
     * Replaces the 0.8 scale set in the constructor.
     */
    public void setFontSize(float size) {
        gameFont.getData().setScale(size);
    }

    /**
     * Sums the glyph widths of num's digits so the count can end just left of the icon centre.
     */
    private int getFontWidth() {
        int i = 0;
        for (char str : String.valueOf(num).toCharArray()) {
            i += gameFont.getData().getGlyph(str).width;
        }
        return i;
    }

    public boolean isSuccess() {
        return num == sumNum;
    }

    public void setNum(int num) {
        // Example: with sumNum 6, setNum(8) stores 6. Lowering sumNum later does not re-cap num.
        this.num = num > sumNum ? sumNum : num;
    }

    public int getNum() {
        return this.num;
    }
}
