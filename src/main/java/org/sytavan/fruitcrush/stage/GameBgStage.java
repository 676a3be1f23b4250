package org.sytavan.fruitcrush.stage;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;

public class GameBgStage extends Stage {
	
	public GameBgStage() {
		// Fixed 800x1280 virtual size, aspect ratio not kept; the background below fills it
		// exactly.
		super(new StretchViewport(800, 1280));
		initMissionBgUi();
	}
	
	private void initMissionBgUi() {
	    Image bg = new Image(DataAssets.getAssets().bg_e3);
        bg.setWidth(800);
        bg.setHeight(1280);
        addActor(bg);
     
    }
}
