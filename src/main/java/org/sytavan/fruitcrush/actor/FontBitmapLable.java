/*
 * A scene2d actor that draws a number, optionally prefixed with "+", in a bitmap font loaded from
 * a .fnt file and its matching .png page. setScore rebuilds the text and resizes the bounds from
 * glyph metrics, with the origin at the centre so scale actions grow around the middle, and draw
 * copies the actor's scale onto the font.
 */
package org.sytavan.fruitcrush.actor;

import android.text.TextUtils;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.data.DataAssets;

/***
 * 带缩放功能的动态Lable
 */
public class FontBitmapLable extends Actor {

    private int score = 0;
    /**
     * Shows "+" until the first setScore call, whatever isAdd is.
     */
    private String strScore = "+";
    private BitmapFont bitmapFont;
    private float height = 0;
    private float width = 0;
    private int hAlignment;
    private boolean isAdd = false;

    public FontBitmapLable(String fontData) {
        // The page texture is the one DataAssets loads for the font file of the same name.
        this.bitmapFont = new BitmapFont(Gdx.files.internal(fontData),
                new TextureRegion(DataAssets.getAssets().get(fontData.replace(".fnt", ".png"), Texture.class)), false);
        this.hAlignment = Align.center;
        this.bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        updateBounds();
    }

    public FontBitmapLable(String fontData, boolean isAdd) {
        this(fontData);
        this.isAdd = isAdd;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Raising y by height × (scaleY − 1) lifts the text as it grows; e.g. height 30 at scale
        // 1.5 adds 15. The text is centred on getX().
        this.bitmapFont.draw(batch, strScore,
                getX(), getY() + height * (getScaleY() - 1), 0, hAlignment, false);
        // The scale is set after drawing, so a change shows on the following frame.
        this.bitmapFont.getData().setScale(getScaleX(), getScaleY());
    }

    private void updateBounds() {
        height = getHeight(strScore);
        width = getWidth(strScore);
        setBounds(getX(), getY(), width, height);
        setOrigin(width / 2, height / 2);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        this.strScore = (isAdd ? "+" : "") + score;
        updateBounds();
    }

    public void setHAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
    }

    /**
     * Sums glyph widths, not advances; every character must be in the font, since a missing glyph
     * is null.
     */
    public int getWidth(String str) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            for (char c : str.toCharArray()) {
                i += bitmapFont.getData().getGlyph(c).width;
            }
        }
        return i;
    }

    public int getHeight(String str) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            i = bitmapFont.getData().getGlyph(str.charAt(0)).height;
        }
        return i;
    }
}
