/*
 * Builds the game-over panel over an extend viewport and shows the finished run's score. The
 * constructor stores the game and play screen first and then builds the static panel, the score
 * slots and the leaderboard actor. It builds the buttons last, because they are placed from that
 * actor. setScore fills the current-score slot, and its first call also plays the game-over sound,
 * stops the main music and may show an interstitial ad. setUiInfo switches between the leaderboard
 * image and the sign-in image.
 */
package org.sytavan.fruitcrush.stage;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import org.sytavan.fruitcrush.actor.GoogleGameActor;
import org.sytavan.fruitcrush.actor.ScoreActor;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.PlayScreen;
import org.sytavan.fruitcrush.screen.ScreenManager;
import org.sytavan.fruitcrush.util.MClickListener;

public class GameOverStage extends Stage {
    private MainGame mGame;
    private GoogleGameActor googleGameActor;
    private Image rankingImage;
    private Image googleImage;
    private ScoreActor currentScoreActor;
    private PlayScreen playScreen;
    /**
     * Gates the one-time game-over effects in setScore; cleared on the first call and never set
     * back here.
     */
    private boolean isf = true;
    /**
     * This value is added to each vertical position in the panel, and at 0 it leaves the layout
     * unchanged.
     */
    int offsetY = 0;
    
    public GameOverStage(MainGame game, PlayScreen playScreen) {
        super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        mGame = game;
        // This must be set before the init methods run, since initMissionBgUi reads
        // playScreen.leveBody.
        this.playScreen = playScreen;
        initMissionBgUi();
        initMissionMainUi();
    }
    
    /**
     * 设置分数
     */
    public void setScore(int score){
        
        if(isf){
            DataAssets.playSound(DataAssets.getAssets().gameover);
            DataAssets.stopMusic(DataAssets.getAssets().main);
            isf = false;
            // Above level 10, every first game over shows an interstitial. At level 10 or below,
            // the shared GameData.OPEN_SHOW_AD counter spaces the ads out.
            if(playScreen.leveBody.level > 10){
                ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
            }else{
                // 设置插幕
                if(GameData.OPEN_SHOW_AD == 2){
                    // With the counter at 1, one game over raises it to 2 and shows no ad. The
                    // next game over resets it to 1 and shows one, so every second game over at
                    // these levels gets an ad.
                    GameData.OPEN_SHOW_AD = 1;
                    ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
                }else{
                    GameData.OPEN_SHOW_AD++;
                }
            }
        }
        // This runs on every call, so later calls still update the shown score without repeating
        // the sound or the ads.
        currentScoreActor.setNum(score);
    }
    
    private void submitScore(boolean isSetScore){
        if(isSetScore)
            googleGameActor.setNum(playScreen.leveBody.level);
    }

    private void initMissionBgUi() {
        Image pbg = new Image(DataAssets.getAssets().frame_a2);
        // The panel is centred horizontally on x 400, and its centre sits 50 above y 640.
        pbg.setPosition(400 - pbg.getWidth()/2, 640 - pbg.getHeight()/2 + 50 + offsetY);
        addActor(pbg);
        // 游戏结束
        Image title = new Image(DataAssets.getAssets().game_over);
        title.setPosition(400 - title.getWidth()/2, 890 + offsetY);
        addActor(title);
        
        // The layout chains downward from yValue: the score title at 790, frame1 at 720, the
        // high-score title at 630 with an extra 20 gap, and frame2 at 560, each spaced by jValue.
        int yValue = 790;
        int jValue = 70;
        // Score
        Image title1 = new Image(DataAssets.getAssets().score_e2);
        title1.setPosition(400 - title1.getWidth()/2, yValue + offsetY);
        addActor(title1);
        
        Image frame1 = new Image(DataAssets.getAssets().frame_a3);
        frame1.setPosition(400 - frame1.getWidth()/2, title1.getY() - jValue + offsetY);
        addActor(frame1);
        
        // High Score
        Image title2 = new Image(DataAssets.getAssets().high_score);
        title2.setPosition(400 - title2.getWidth()/2, frame1.getY() - jValue - 20 + offsetY);
        addActor(title2);
        
        
        Image frame2 = new Image(DataAssets.getAssets().frame_a3);
        frame2.setPosition(400 - frame2.getWidth()/2, title2.getY() - jValue + offsetY);
        addActor(frame2);
        
        ScoreActor scoreActor = new ScoreActor();
        scoreActor.setPosition(405, frame2.getY() + 10 + offsetY);
        addActor(scoreActor);
        // The slot under the high-score title is set once here from leveBody.successScore, as read
        // at construction time.
        int score = playScreen.leveBody.successScore;
        scoreActor.setNum(score);
        
        // This is created here because initMissionMainUi places the ranking and sign-in images
        // from its getXY() values, and setUiInfo calls setBest on it.
        googleGameActor = new GoogleGameActor();
        googleGameActor.setPosition(0, 120);
        addActor(googleGameActor);
        
        // Sits inside frame1 and is filled by setScore.
        currentScoreActor = new ScoreActor();
        currentScoreActor.setPosition(405, frame1.getY() + 10 + offsetY);
        addActor(currentScoreActor);
    }
    
    private void initMissionMainUi() {
        int k = 90;
        int i = k/2;
        final Button btnResume;
        TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry1);
        TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry2);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
        btnResume = new Button(buttonStyle);
        // Despite its name, this button uses the retry textures. It sits at (445, 390), and the
        // menu button is laid out to its left.
        btnResume.setPosition(445, 390);
        addActor(btnResume);
        btnResume.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This opens the play screen again, passing the same leveBody.
                ScreenManager.toPlayScreen(mGame, playScreen.leveBody);
            }
        });
        
        TextureRegionDrawable menubg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu1);
        TextureRegionDrawable menubg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu2);
        Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(menubg1Drawable, menubg2Drawable, menubg1Drawable);
        Button btnMenu = new Button(buttonStyle1);
        // The menu button sits to the left of the retry button by that button's width plus k (90),
        // on the same row.
        btnMenu.setPosition(btnResume.getX() - btnResume.getWidth() - k, btnResume.getY());
        btnMenu.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenManager.toLevelsScreen(mGame);
            }
        });
        addActor(btnMenu);
        
        rankingImage = new Image(DataAssets.getAssets().mainRankingRegion);
        // It is placed from the first two entries of googleGameActor.getXY(), 455 to the right and
        // 35 below.
        rankingImage.setPosition(googleGameActor.getXY()[0] + 455, googleGameActor.getXY()[1] - 35);
        addActor(rankingImage);
        rankingImage.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                mGame.showAllLeaderboard();
            }
        });
        
        googleImage = new Image(DataAssets.getAssets().google_e2);
        // Its right edge sits 20 short of the third getXY() entry, and it sits 20 below the
        // fourth.
        googleImage.setPosition(googleGameActor.getXY()[2] - googleImage.getWidth() - 20, googleGameActor.getXY()[3] - 20);
        addActor(googleImage);
        googleImage.addListener(new MClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                GameHelper.signIn();
            }
        });
        // When the player is not signed in, the sign-in image is shown instead of the leaderboard
        // image.
        setUiInfo(!GameHelper.isSignIn());
    }
    /**
     * 切换排行榜按钮与谷歌登录按钮的显示
     */
    public void setUiInfo(boolean isBest){
        // True shows only the sign-in image and false shows only the leaderboard image, so exactly
        // one of the two is visible. The flag is also passed to googleGameActor.setBest.
        googleGameActor.setBest(isBest);
        if(isBest){
            rankingImage.setVisible(false);
            googleImage.setVisible(true);
        }else{
            rankingImage.setVisible(true);
            googleImage.setVisible(false);
        }
    }
}
