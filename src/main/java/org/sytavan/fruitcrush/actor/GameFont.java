/*
 * A BitmapFont subclass that records which font files and type an instance came from. getInterface
 * resolves a font type to its .fnt and .png paths from GameData, builds a y-up font on the page
 * texture held by DataAssets, and stores the resolved type and paths on the new instance.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class GameFont extends BitmapFont {

    public  String fontFnt ;
    public  String fontPng;
    /**
     * Holds the resolved type, so an unknown requested value reads back as FONT_GAME.
     */
    public int currentFontType = GameData.FONT_GAME;
    public GameFont(FileHandle internal, TextureRegion region) {
        // false means the glyphs are not flipped, matching a y-up coordinate system.
        super(internal, region, false);
    }


    /**
     * Maps 30, 40 and 50 to their font files; any other value gets the size-40 font. Each call
     * creates a new GameFont with its own scale, on the page texture that DataAssets loads once.
     */
    public static GameFont getInterface(int ft) {
        int FONT_TYPE = GameData.FONT_GAME;
        String FONT_FNT;
        String FONT_PNG;
        switch (ft) {
            case GameData.FONT_GOOGLE: {
                FONT_TYPE = GameData.FONT_GOOGLE;
                FONT_FNT = GameData.FONT_GOOGLE_FNT;
                FONT_PNG = GameData.FONT_GOOGLE_PNG;
                break;
            }
            case GameData.FONT_GAME: {
                FONT_TYPE = GameData.FONT_GAME;
                FONT_FNT = GameData.FONT_GAME_FNT;
                FONT_PNG = GameData.FONT_GAME_PNG;
                break;
            }
            case GameData.FONT_LEVEL: {
                FONT_TYPE = GameData.FONT_LEVEL;
                FONT_FNT = GameData.FONT_LEVEL_FNT;
                FONT_PNG = GameData.FONT_LEVEL_PNG;
                break;
            }
            default: {
                FONT_TYPE = GameData.FONT_GAME;
                FONT_FNT = GameData.FONT_GAME_FNT;
                FONT_PNG = GameData.FONT_GAME_PNG;
                break;
            }
        }
        GameFont gameFont =new GameFont(Gdx.files.internal(FONT_FNT), new TextureRegion(DataAssets.getAssets().get(FONT_PNG, Texture.class)));
        gameFont.currentFontType = FONT_TYPE;
        gameFont.fontFnt=FONT_FNT;
        gameFont.fontPng = FONT_PNG;
        // The filter is set on the shared page texture, so it applies to every font and region
        // drawn from that texture.
        gameFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return gameFont;
    }
}
