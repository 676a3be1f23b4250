package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.sytavan.fruitcrush.data.DataAssets;

public class GameFont extends BitmapFont {

    public  String fontFnt ;
    public  String fontPng;
    public int currentFontType = 40;
    public GameFont(FileHandle internal, TextureRegion region) {
        super(internal, region, false);
    }


    /**
     * Maps 30, 40 and 50 to their font files; any other value gets the size-40 font. Each call
     * creates a new GameFont with its own scale, on the page texture that DataAssets loads once.
     */
    public static GameFont getInterface(int ft) {
        int FONT_TYPE = 40;
        String FONT_FNT;
        String FONT_PNG;
        switch (ft) {
            case 30: {
                FONT_TYPE = 30;
                FONT_FNT = "font/google+.fnt";
                FONT_PNG = "font/google+.png";
                break;
            }
            case 40: {
                FONT_TYPE = 40;
                FONT_FNT = "font/gamefont.fnt";
                FONT_PNG = "font/gamefont.png";
                break;
            }
            case 50: {
                FONT_TYPE = 50;
                FONT_FNT = "font/levelNum.fnt";
                FONT_PNG = "font/levelNum.png";
                break;
            }
            default: {
                FONT_TYPE = 40;
                FONT_FNT = "font/gamefont.fnt";
                FONT_PNG = "font/gamefont.png";
                break;
            }
        }
        GameFont gameFont =new GameFont(Gdx.files.internal(FONT_FNT), new TextureRegion(DataAssets.getAssets().get(FONT_PNG, Texture.class)));
        gameFont.currentFontType = FONT_TYPE;
        gameFont.fontFnt=FONT_FNT;
        gameFont.fontPng = FONT_PNG;
        // Linear filtering keeps scaled text smooth.
        gameFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return gameFont;
    }
}
