/*
 * Builds a background-only stage. It uses a stretch viewport at the default game size and a single
 * image sized to fill that whole virtual area, so the image covers the screen at any aspect ratio.
 */
package org.sytavan.fruitcrush.stage;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

public class GameBgStage extends Stage {
	
	public GameBgStage() {
		super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		initMissionBgUi();
	}
	
	private void initMissionBgUi() {
	    Image bg = new Image(DataAssets.getAssets().bg_e3);
        bg.setWidth(GameData.DEF_SIZE_WIDTH);
        bg.setHeight(GameData.DEF_SIZE_HEIGHT);
        addActor(bg);
     
    }
}
