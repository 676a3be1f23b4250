/*
 * A level-select button. The constructor picks an unlocked or locked background and sizes the
 * actor to it. For an unlocked level, draw adds three star slots and fills the first num of them,
 * left, then middle, then right. The level index is printed above the button in every case. A
 * level index of zero or below shows only empty slots, whatever num is.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class LevelsActor extends Image {

    private TextureRegion collectType;
    private GameFont gameFont;
    private int num = 0;
    private int levelsIndex = 0;
    private boolean open = false;
    private float levels_size = 0;

    public LevelsActor(boolean isModeScore, boolean open) {

        if (open) {
            collectType = DataAssets.getAssets().stages_e0;
        } else {
            collectType = DataAssets.getAssets().stages_e2;
        }
        gameFont = GameFont.getInterface(GameData.FONT_LEVEL);
        gameFont.getData().setScale(0.9f);
        this.open = open;
        // The width of the background, used by getStagesX to centre the slots.
        levels_size = collectType.getRegionWidth();

        // These fields are declared below the constructor, but Java runs field initializers before
        // the constructor body, so their 0 initial values do not overwrite these assignments.
        stagesE4W = DataAssets.getAssets().stages_e4.getRegionWidth();
        stagesE4H = DataAssets.getAssets().stages_e4.getRegionHeight();
        setBounds(getX(), getY(), collectType.getRegionWidth(), collectType.getRegionHeight());
    }

    private int stagesE4W = 0;
    private int stagesE4H = 0;

    /**
     * The side slots sit 15 px above y, and the middle slot sits temY1 (0) below y, so it is lower
     * than the sides.
     */
    private int temY = 15;
    private int temY1 = 0;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The background is drawn 30 px above y and before the slots, which draw over it.
        batch.draw(collectType, getX(), 30 + getY(), collectType.getRegionWidth(), collectType.getRegionHeight());
        if (open) {
            if (levelsIndex <= 0) {
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(0),
                        getY() + temY,
                        stagesE4W,
                        stagesE4H
                );
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(2),
                        getY() + temY,
                        stagesE4W,
                        stagesE4H
                );
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(1),
                        getY() - temY1,
                        stagesE4W,
                        stagesE4H
                );
            } else {
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(0),
                        getY() + temY,
                        stagesE4W,
                        stagesE4H
                );
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(2),
                        getY() + temY,
                        stagesE4W,
                        stagesE4H
                );
                batch.draw(DataAssets.getAssets().stages_e3,
                        getStagesX(1),
                        getY() - temY1,
                        stagesE4W,
                        stagesE4H
                );
                // Filled stars draw over the empty slots in the same spots, so num 2 fills left
                // and middle; values above 3 look like 3.
                if (num > 0)
                    batch.draw(DataAssets.getAssets().stages_e4,
                            getStagesX(0),
                            getY() + temY,
                            stagesE4W,
                            stagesE4H
                    );
                if (num > 1) {
                    batch.draw(DataAssets.getAssets().stages_e4,
                            getStagesX(1),
                            getY() - temY1,
                            stagesE4W,
                            stagesE4H
                    );
                }
                if (num > 2)
                    batch.draw(DataAssets.getAssets().stages_e4,
                            getStagesX(2),
                            getY() + temY,
                            stagesE4W,
                            stagesE4H
                    );
            }
        }
        String string = String.valueOf(levelsIndex);
        // Roughly centred at x + 75 by subtracting half the measured text width, 150 px above y.
        gameFont.draw(batch, string,
                getX() - getFontWidth() / 2 + 75, getY() + 150);
    }

    /**
     * Slot spacing uses the slot height: each side slot sits stagesE4H − 10 px from the middle
     * one. Example: levels_size 150 and stagesE4H 40 give 25, 55 and 85 px from getX() for 0, 1
     * and 2; any other value returns getX().
     */
    private float getStagesX(int up) {
        float x = getX();
        int offset = -10;
        switch (up) {
            case 0:
                x = x + (levels_size - stagesE4H) / 2 - (stagesE4H + offset);
                break;
            case 1:
                x = x + (levels_size - stagesE4H) / 2;
                break;
            case 2:
                x = x + (levels_size - stagesE4H) / 2 + stagesE4H + offset;
                break;
        }
        return x;
    }

    public int getLevelsIndex() {
        return levelsIndex;
    }

    public void setLevelsIndex(int levelsIndex) {
        this.levelsIndex = levelsIndex;
    }

    public void setNum(int n) {
        this.num = n;
    }

    public int getNum() {
        //星星
        return num;
    }

    /**
     * Sums the glyph widths of the level index's digits.
     */
    private int getFontWidth() {
        int i = 0;
        for (char str : String.valueOf(levelsIndex).toCharArray()) {
            i += gameFont.getData().getGlyph(str).width;
        }
        return i;
    }
}
