/*
 * Builds the pause panel over an extend viewport, with a centred background and title and three
 * buttons laid out around a centre button. The centre button opens the play screen again with the
 * current leveBody, and the left button goes to the levels screen. The right button shows an
 * interstitial ad and, if the play screen's STATUS is 1, switches it to 2 through updateStatus.
 * The play screen must be stored before initStage, since the listeners read it.
 */
package org.sytavan.fruitcrush.stage;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.PlayScreen;
import org.sytavan.fruitcrush.screen.ScreenManager;
import org.sytavan.fruitcrush.util.MClickListener;

public class GamePauseStage extends Stage {
    private MainGame mGame;
    private PlayScreen playScreen;
    public GamePauseStage(MainGame game, PlayScreen cellScreen) {
        super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        this.mGame = game;
        this.playScreen = cellScreen;
        initStage();
    }
    
    private void initStage() {
        Image pauseBg = new Image(DataAssets.getAssets().pause_a1);
        pauseBg.setPosition(400 - pauseBg.getWidth()/2, 640 - pauseBg.getHeight()/2);
        addActor(pauseBg);
        
        Image pauseTitle = new Image(DataAssets.getAssets().pause_a2);
        pauseTitle.setPosition(400 - pauseTitle.getWidth()/2, 745);
        addActor(pauseTitle);
        
        // i raises the side buttons 20 above the centre one, and k spaces them 35 from its edges.
        int i = 20;
        int k = 35;
        final Button btnResume;
        TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry1);
        TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry2);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
        btnResume = new Button(buttonStyle);
        // Despite its name, this is the centre button and it uses the retry textures. Both side
        // buttons are positioned from its x, its y and its width.
        btnResume.setPosition(400 - btnResume.getWidth()/2, 520);
        addActor(btnResume);
        btnResume.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This leaves the pause panel by opening the play screen again with the same
                // leveBody.
                ScreenManager.toPlayScreen(mGame, playScreen.leveBody);
            }
        });
        
        TextureRegionDrawable menubg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu1);
        TextureRegionDrawable menubg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu2);
        Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(menubg1Drawable, menubg2Drawable, menubg1Drawable);
        Button btnMenu = new Button(buttonStyle1);
        // The menu button's left edge sits one centre-button width plus k to the left of the
        // centre button's left edge.
        btnMenu.setPosition(btnResume.getX() - btnResume.getWidth() - k, btnResume.getY() + i);
        btnMenu.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenManager.toLevelsScreen(mGame);
            }
        });
        addActor(btnMenu);
        
        // The button named btnRetry uses the resume textures, and its listener changes the play
        // status instead of switching screens.
        TextureRegionDrawable retrybg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_resume1);
        TextureRegionDrawable retrybg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_resume2);
        Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(retrybg1Drawable, retrybg2Drawable, retrybg1Drawable);
        Button btnRetry = new Button(buttonStyle2);
        // The retry button mirrors the menu button on the right, starting k past the centre
        // button's right edge.
        btnRetry.setPosition(btnResume.getX() + btnResume.getWidth() + k, btnResume.getY() + i);
        addActor(btnRetry);
        btnRetry.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // 显示插幕
                ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
                // 暂停状态(1)时切换到状态2
                if(playScreen.STATUS == 1)
                    playScreen.updateStatus(2);
            }
        });
    }
}
