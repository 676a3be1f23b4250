/*
 * Draws a countdown energy gauge: a background track, a bar image covering the spent part of the
 * track, a frame on top, and the current value as integer text. setMaxLength fills it, downCount
 * drains one unit per accumulated second, and setProgress sets it directly. getW and getIndexX are
 * called from draw and clamp the stored value to MAX_PROGRESS as a side effect.
 */
package org.sytavan.fruitcrush.actor;

import android.text.TextUtils;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class EnergyProgressBar extends Actor {
    public  float MAX_PROGRESS = 100;
    private float NOW_PROGRESS = 100;
    private boolean playTimeOutMusic = false;
    private TextureRegion bar;
    private TextureRegion bgRegion;
    private TextureRegion qRegion;
    private int tempY = 0;
    private int tempY1 = 0;
    private int tempX = 0;
    private int tempX1 = 0;
    private int hAlignment;
    private GameFont gameFont;
    private int height;
    private float time = 0;
    float v= 0;

    public EnergyProgressBar(TextureRegion barTr) {
        super();
        this.bar = barTr;
        this.bgRegion = DataAssets.getAssets().Energy_e3;
        this.qRegion = DataAssets.getAssets().Energy_e1;
        // These offsets centre the track and bar inside the frame region, plus small fixed pixel
        // nudges; e.g. a frame 60 high and a track 20 high give tempY = 20 + 4 = 24.
        this.tempY = (qRegion.getRegionHeight()-bgRegion.getRegionHeight())/2+4;
        this.tempY1 = (qRegion.getRegionHeight()-barTr.getRegionHeight())/2+3;
        this.hAlignment = Align.center;
        this.tempX = (qRegion.getRegionWidth()-bgRegion.getRegionWidth())/2;
        this.tempX1 = (qRegion.getRegionWidth()-barTr.getRegionWidth())/2-3;

        // Bounds take the bar region's size, not the frame's; getWidth is overridden to match.
        setBounds(getX(), getY(), barTr.getRegionWidth(), barTr.getRegionHeight());
        this.gameFont = GameFont.getInterface(GameData.FONT_GAME);
        // Glyph height of '0' in the game font, used in draw to place the value text 2.15 times
        // this height above the actor's y.
        height = getHeight("0");
    }

    private int getHeight(String str) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            i = gameFont.getData().getGlyph(str.charAt(0)).height;
        }
        return i;
    }

    @Override
    public float getWidth() {
        return bar.getRegionWidth();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bgRegion, getX() + tempX, getY() + tempY, bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
        // The bar starts at the current-value position and spans the spent width; e.g. MAX 100,
        // NOW 40 and a 200-wide bar give a width of 2 × 60 = 120.
        batch.draw(bar, getIndexX(), getY() + tempY1, getW(), bar.getRegionHeight());
        if (NOW_PROGRESS <= 11)
            if (!playTimeOutMusic)
                playTimeOutMusic = true;

        // The frame is drawn after the track and bar so it sits on top of them.
        batch.draw(qRegion, getX(), getY(), qRegion.getRegionWidth(), qRegion.getRegionHeight());

        // The cast truncates, so 10.7 shows as 10.
        String nowText = String.valueOf((int) this.NOW_PROGRESS);
        // A target width of 0 with center alignment centres the text on the frame's horizontal
        // midpoint.
        gameFont.draw(
                batch, nowText,
                getX() + qRegion.getRegionWidth() / 2,
                getY() + height * 2.15f, 0, hAlignment, false);

        super.draw(batch, parentAlpha);
    }

    public void setProgress(float NOW_PROGRESS) {
        this.NOW_PROGRESS = NOW_PROGRESS;
    }

    public float getProgress() {
        return this.NOW_PROGRESS;
    }

    public float getW() {
        NOW_PROGRESS = (NOW_PROGRESS >= MAX_PROGRESS) ? MAX_PROGRESS : NOW_PROGRESS;
        float v = bar.getRegionWidth() / MAX_PROGRESS;
        return v * (MAX_PROGRESS - (NOW_PROGRESS));
    }

    public float getIndexX() {
        float X1 = getX() + tempX1;
        // The step uses the track width, while getW uses the bar width; with MAX 100 and a
        // 180-wide track, NOW 40 puts the bar's left edge 72 px right of getX() + tempX1.
        float v1 = (bgRegion.getRegionWidth()) / (MAX_PROGRESS);
        NOW_PROGRESS = (NOW_PROGRESS >= MAX_PROGRESS) ? MAX_PROGRESS : NOW_PROGRESS;
        return X1 + v1 * (NOW_PROGRESS);
    }


    /**
     * Resets both the maximum and the current value, so the gauge shows full again.
     */
    public void setMaxLength(float height) {
        this.MAX_PROGRESS = height;
        this.NOW_PROGRESS = height;
        this.v = bgRegion.getRegionWidth() / MAX_PROGRESS;
    }

    public float getMaxLength() {
        return MAX_PROGRESS;
    }

    public float getNowLength() {
        return this.NOW_PROGRESS;
    }

    public void downCount() {
        time += Gdx.graphics.getDeltaTime();
        // time is zeroed instead of reduced by 1, so overshoot is dropped: 0.98 + 0.05 = 1.03
        // removes one unit and restarts from 0. It must be called every frame to count real
        // seconds.
        if (time >= 1) {
            time = 0;
            NOW_PROGRESS -= 1;
        }
    }
}
