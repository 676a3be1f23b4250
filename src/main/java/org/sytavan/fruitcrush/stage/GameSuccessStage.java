/*
 * Builds the level-complete panel and runs it once a level is won. The constructor lays out the
 * backdrop, three star lollipops, the score frames and the leaderboard widgets, then the buttons.
 * The owner then calls setScore with the new score. On its first call only, setScore switches
 * music, may request an interstitial ad and submits the level number; on every call it shows the
 * score and starts one lollipop per earned star. Button taps go back through ScreenManager, and
 * setUiInfo toggles the ranking and sign-in images by sign-in state.
 */
package org.sytavan.fruitcrush.stage;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.GameConfig;
import com.imaginecn.manager.ImaginecnApi;

import org.sytavan.fruitcrush.actor.GoogleGameActor;
import org.sytavan.fruitcrush.actor.LollipopActor;
import org.sytavan.fruitcrush.actor.ScoreActor;
import org.sytavan.fruitcrush.actor.StarBlow;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.data.GameSave;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.PlayScreen;
import org.sytavan.fruitcrush.screen.ScreenManager;
import org.sytavan.fruitcrush.util.LevesUtil;
import org.sytavan.fruitcrush.util.MClickListener;

public class GameSuccessStage extends Stage {
    private MainGame mGame;
    private PlayScreen playScreen;
    /**
     * 糖果动画
     */
    LollipopActor success_lollipop1,success_lollipop2,success_lollipop3;
    /**
     * 分数角色
     */
    private ScoreActor scoreActor1;
    /**
     * 谷歌游戏角色
     */
    private GoogleGameActor googleGameActor;
    /**
     * 谷歌
     */
    private Image image,image1;
    /**
     * 是否第一次进入
     */
    private boolean isf=true;

    /**
     * Vertical shift added into the layout positions below; at 0 it leaves every y value as
     * written.
     */
    int offsetY=0;
    public GameSuccessStage(MainGame g, PlayScreen cellScreen) {
        // ExtendViewport keeps the aspect ratio of the default world size and extends the visible
        // world instead of stretching it.
        super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        mGame = g;
        playScreen = cellScreen;
        // Order matters: initMissionMainUi reads googleGameActor's coordinates, and that actor is
        // created in initMissionBgUi.
        initMissionBgUi();
        initMissionMainUi();
    }

    public void setScore(int score) {

        // isf makes the music switch, ad request and score submission happen on the first call
        // only; later calls just refresh the score and restart the lollipops.
        if(isf) {

            DataAssets.playMusic(DataAssets.getAssets().win);
            DataAssets.stopMusic(DataAssets.getAssets().main);
            isf=false;
            // Above level 10 every win requests an interstitial. At level 10 or below,
            // OPEN_SHOW_AD is a shared counter: starting from 1, one win raises it to 2 with no
            // ad, and the next win finds 2, resets it to 1 and requests one, so every second win
            // shows an ad.
            if (playScreen.leveBody.level > 10) {
                ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
            } else {
                if (GameData.OPEN_SHOW_AD == 2) {
                    GameData.OPEN_SHOW_AD = 1;
                    ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);


                } else {
                    GameData.OPEN_SHOW_AD++;
                }
            }
            submitScore(true);



        }
        // scoreActor1 sits in the upper frame, so this shows the score just earned.
        scoreActor1.setNum(score);
        // The star count picks the lollipops: 0 starts none, 1 the left one, 2 adds the middle, 3
        // adds the right, passing 0.5, 1 and 1.5 in that order.
        if (playScreen.leveBody.stars > 0) {
            success_lollipop1.startAction(0.5f);
        }
        if (playScreen.leveBody.stars > 1) {
            success_lollipop2.startAction(1);
        }
        if (playScreen.leveBody.stars > 2) {
            success_lollipop3.startAction(1.5f);
        }
    }
    /***
     * 提交分数
     */
    private void submitScore(boolean isSetScore) {
        // Submits the level number, not the score, to the level leaderboard; with isSetScore the
        // same number is also shown on googleGameActor.
        ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, playScreen.leveBody.level);
        if (isSetScore)
            googleGameActor.setNum(playScreen.leveBody.level);}
    /***
     * 背景
     *
     */
    private void initMissionBgUi() {
        // The backdrop is centered on x 400 and y 690 (640 + 50) and added first so later actors
        // draw over it.
        Image pbg = new Image(DataAssets.getAssets().frame_a2);
        pbg.setPosition(400 - pbg.getWidth() / 2, 640 - pbg.getHeight() / 2+50+offsetY);
        addActor(pbg);

        int yValue=790;
        int jValue=70;
        int loS=40;
        int loY=880;
        // The middle lollipop is placed first, at y 880, because the side ones are positioned from
        // its x and y.
        success_lollipop2 = new LollipopActor();
        success_lollipop2.setPosition(400 - success_lollipop2.getWidth()/2, loY+offsetY);
        addActor(success_lollipop2);
        success_lollipop2.setDeflection(0);
        // On success the star sound plays and a StarBlow is centered on the lollipop's box: for x
        // 100 and w 80 its center x is 140, so its left edge is 140 minus half its size. The other
        // two callbacks do the same.
        success_lollipop2.setCallBack(new LollipopActor.ClearanceResult() {
            @Override
            public void success(float x, float y, int w, int h) {
                DataAssets.playMusic(DataAssets.getAssets().starMusic.get(0));
                StarBlow starBlow = new StarBlow();
                starBlow.setPosition(w / 2 + x - starBlow.getSize() / 2, h / 2 + y - starBlow.getSize() / 2);
                addActor(starBlow);
            }
        });
        success_lollipop1 = new LollipopActor();
        // Sits loS (40) left of the middle lollipop and 20 lower, tilted by 15; success_lollipop3
        // mirrors it on the right with -15.
        success_lollipop1.setPosition(success_lollipop2.getX() - success_lollipop1.getWidth()  - loS, success_lollipop2.getY() - 20+offsetY);
        addActor(success_lollipop1);
        success_lollipop1.setDeflection(15);
        success_lollipop1.setCallBack(new LollipopActor.ClearanceResult() {
            @Override
            public void success(float x, float y, int w, int h) {
                DataAssets.playMusic(DataAssets.getAssets().starMusic.get(0));
                StarBlow starBlow = new StarBlow();
                starBlow.setPosition(w / 2 + x - starBlow.getSize() / 2, h / 2 + y - starBlow.getSize() / 2);
                addActor(starBlow);

            }
        });
        success_lollipop3 = new LollipopActor();
        success_lollipop3.setPosition(success_lollipop2.getX() + success_lollipop2.getWidth()  + loS, success_lollipop2.getY() - 20+offsetY);
        addActor(success_lollipop3);
        success_lollipop3.setDeflection(-15);
        success_lollipop3.setCallBack(new LollipopActor.ClearanceResult() {
            @Override
            public void success(float x, float y, int w, int h) {
                DataAssets.playMusic(DataAssets.getAssets().starMusic.get(0));
                StarBlow starBlow = new StarBlow();
                starBlow.setPosition(w / 2 + x - starBlow.getSize() / 2, h / 2 + y - starBlow.getSize() / 2);
                addActor(starBlow);
            }
        });


        // Titles and frames stack downward from yValue: title1 at 790, frame1 70 lower at 720,
        // title2 90 lower at 630, frame2 70 lower at 560, each centered on x 400.
        Image title1 = new Image(DataAssets.getAssets().score_e2);
        title1.setPosition(400 - title1.getWidth() / 2, yValue+offsetY);
        addActor(title1);

        Image frame1 = new Image(DataAssets.getAssets().frame_a3);
        frame1.setPosition(400 - frame1.getWidth() / 2, title1.getY() -jValue+offsetY);
        addActor(frame1);

        Image title2 = new Image(DataAssets.getAssets().high_score);
        title2.setPosition(400 - title2.getWidth() / 2, frame1.getY() - jValue-20+offsetY);
        addActor(title2);

        Image frame2 = new Image(DataAssets.getAssets().frame_a3);
        frame2.setPosition(400 - frame2.getWidth() / 2, title2.getY() - jValue+offsetY);
        addActor(frame2);

        ScoreActor scoreActor = new ScoreActor();
        // Shows this level's stored score, under the high_score title, 10 above frame2's y, at
        // 570.
        scoreActor.setPosition(405, frame2.getY() + 10+offsetY);
        addActor(scoreActor);

        // The stored score is read once when the stage is built, so it does not change with
        // setScore.
        int score = GameSave.getLevelScore(playScreen.leveBody.level);

        scoreActor.setNum(score);

        googleGameActor = new GoogleGameActor();
        // Placed at (0, 120); the ranking and sign-in images in initMissionMainUi are positioned
        // from its getXY values.
        googleGameActor.setPosition(0, 120);
        addActor(googleGameActor);

        scoreActor1 = new ScoreActor();
        // Receives the value passed to setScore.
        scoreActor1.setPosition(405, frame1.getY() + 10+offsetY);
        addActor(scoreActor1);
    }


    /**
     * Main buttons
     */
    private void initMissionMainUi() {
        // Gaps used to place the menu and next buttons beside the centered retry button.
        int verticalGap = 10;
        int horizontalGap = 35;

        TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry1);
        TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry2);
        Button.ButtonStyle ButtonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
        Button btnResume = new Button(ButtonStyle);
        // The retry-textured button is centered on x 400 at y 380. The side buttons are offset
        // from its x by its width plus 35 and sit 10 higher.
        btnResume.setPosition(400 - btnResume.getWidth() / 2, 380);
        addActor(btnResume);

        btnResume.addListener(new MClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Reopens the play screen with the same level body, so the level is played again.
                ScreenManager.toPlayScreen(mGame, playScreen.leveBody);
            }
        });

        TextureRegionDrawable menubg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu1);
        TextureRegionDrawable menubg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu2);
        Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(menubg1Drawable, menubg2Drawable, menubg1Drawable);
        Button btnMenu = new Button(buttonStyle1);
        btnMenu.setPosition(btnResume.getX() - btnResume.getWidth() - horizontalGap, btnResume.getY() + verticalGap);
        btnMenu.addListener(new MClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenManager.toLevelsScreen(mGame);
            }
        });
        addActor(btnMenu);

        TextureRegionDrawable retrybg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_next1);
        TextureRegionDrawable retrybg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_next2);
        Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(retrybg1Drawable, retrybg2Drawable, retrybg1Drawable);
        Button btnRetry = new Button(buttonStyle2);
        btnRetry.setPosition(btnResume.getX() + btnResume.getWidth() + horizontalGap, btnResume.getY() + verticalGap);
        addActor(btnRetry);
        btnRetry.addListener(new MClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Starts the level body that LevesUtil.getLeve returns for the current level
                // number; when it returns null the tap does nothing.
                if (LevesUtil.getLeve(playScreen.leveBody.level) != null) {
                    ScreenManager.toPlayScreen(mGame, LevesUtil.getLeve(playScreen.leveBody.level));
                }
            }
        });

        image = new Image(DataAssets.getAssets().mainRankingRegion);
        // The ranking image uses getXY entries 0 and 1; the sign-in image below uses entries 2 and
        // 3.
        image.setPosition(googleGameActor.getXY()[0] + 455, googleGameActor.getXY()[1] - 35);
        addActor(image);
        image.addListener(new MClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                mGame.showAllLeaderboard();
            }
        });

        image1 = new Image(DataAssets.getAssets().google_e2);
        image1.setPosition(googleGameActor.getXY()[2] - image1.getWidth() - 20, googleGameActor.getXY()[3] - 20);
        addActor(image1);
        image1.addListener(new MClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameHelper.signIn();
            }
        });


        // When the player is not signed in this passes true, which shows the sign-in image and
        // hides the ranking one; it needs image and image1 to be created above.
        setUiInfo(!GameHelper.isSignIn());
    }

    /**
     * isBest true hides image (ranking) and shows image1 (sign-in); false does the reverse, so
     * exactly one is visible. Being public, it can be called again when the sign-in state changes.
     */
    public void setUiInfo(boolean isBest) {
        googleGameActor.setBest(isBest);
        if (isBest) {
            image.setVisible(false);
            image1.setVisible(true);
        } else {
            image.setVisible(true);
            image1.setVisible(false);
        }
    }
}
