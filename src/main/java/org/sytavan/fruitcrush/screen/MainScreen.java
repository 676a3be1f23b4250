/*
 * Builds and runs the game's title menu. show() creates a stretched background stage and an
 * extended main stage, lays out the logo, the play and rate buttons and a row of icon buttons, and
 * routes input first to this screen and then to the main stage. render() clears the frame and
 * draws the background stage under the main stage. Button taps hand off to ScreenManager, the game
 * object or helper utilities. The sound icon flips and saves Setting.soundEnabled and starts or
 * stops the menu music. Both stages are created only in show(), so dispose() relies on show()
 * having run.
 */
package org.sytavan.fruitcrush.screen;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;
import com.umeng.analytics.MobclickAgent;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.util.GameUtil;
import org.sytavan.fruitcrush.util.MClickListener;
import org.sytavan.fruitcrush.util.Setting;

public class MainScreen implements Screen, InputProcessor
{
	/**
	 * Holds the logo, buttons and icons; its ExtendViewport keeps the layout's aspect ratio.
	 */
	private Stage mainStage;
	/**
	 * Holds only the background image; its StretchViewport scales it to fill the window whatever
	 * the aspect ratio.
	 */
	private Stage bgStage;
	private float currentFrameTime;
	/**
	 * Built in show() from DataAssets moreAnimos, at 0.1 seconds per frame.
	 */
	private Animation<TextureRegion> currentAnimo;
	private float wh = 152f;
	/**
	 * Set in show() to the more icon's position, shifted so a wh-sized frame sits centered on it,
	 * less 2 on x.
	 */
	private float moreAnimoX,moreAnimoY;
	private Image more;
	/**
	 * Shows mainGoogle2Region when GameHelper reports a sign-in at build time, otherwise
	 * mainGoogleRegion.
	 */
	Image googleS;
	
	private String shareTitle="Candy rescue";
	private String shareContentTitle="Candy rescue";
	private String shareContent="Candy rescue is a fun addictive puzzle adventure candy crush game";
	private MainGame mGame;
	
	public MainScreen(MainGame game)
	{
		mGame=game;
	}

	@Override
	public void dispose() {
		mainStage.dispose();
		bgStage.dispose();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		// The background stage is acted and drawn first so the main stage's widgets appear on top
		// of it.
		bgStage.act(delta);
		bgStage.draw();
		
		mainStage.act(delta);
		mainStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() 
	{
		// Catching the back key keeps the system from handling it and delivers it to keyDown
		// instead.
		Gdx.input.setCatchBackKey(true);
		// Both stages must exist before the code below reads the more icon and adds mainStage to
		// the multiplexer.
		initBgUi();
		initMainUi();
		
				
		currentAnimo=new Animation<TextureRegion>(0.1f, DataAssets.getAssets().moreAnimos);
		// Centers a wh-sized frame over the more icon. With a 200-wide icon, offsetX is
		// (200-152)/2 = 24, and moreAnimoX ends 22 to the right of the icon's x.
		float offsetX=(more.getWidth()-wh)/2f;
		float offsetY=(more.getHeight()-wh)/2f;
		moreAnimoX=more.getX()+offsetX-2f;
		moreAnimoY=more.getY()+offsetY;
		
		// This screen sees each event before mainStage; because every handler here returns false,
		// the stage still receives all input, including button taps.
		InputMultiplexer inputMultiplexer=new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(mainStage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		
	}
	
	private void initBgUi()
	{
		bgStage=new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		Image background=new Image(DataAssets.getAssets().bg2);
		background.setPosition(0, 0);
		bgStage.addActor(background);
	}
	
	private void initMainUi()
	{
		mainStage=new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		Image mainLogo=new Image(DataAssets.getAssets().logo);
		// Centers the logo on x = 400 with its bottom edge at y = 660.
		mainLogo.setPosition(400f-mainLogo.getWidth()/2, 660f);
		mainStage.addActor(mainLogo);
		
		// Bottom edge of the play button; the rate button is stacked below it with a 30-unit gap.
		int y = 514;
		
		TextureRegionDrawable arcadebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().play_a1);
		TextureRegionDrawable arcadebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().play_a2);
		// The up and checked states share the first region, so only the pressed state swaps to
		// play_a2.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(arcadebg1Drawable, arcadebg2Drawable, arcadebg1Drawable);
		Button battle = new Button(buttonStyle);
		battle.setPosition(400f - battle.getWidth() / 2, y);
		mainStage.addActor(battle);
		battle.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// ScreenManager disposes this screen before showing the levels screen.
				ScreenManager.toLevelsScreen(mGame);
			}
		});
		
		TextureRegionDrawable ratebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().rate_e1);
		TextureRegionDrawable ratebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().rate_e2);
		Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(ratebg1Drawable, ratebg2Drawable, ratebg1Drawable);
		Button rate = new Button(buttonStyle1);
		rate.setPosition(400f - rate.getWidth() / 2, y - battle.getHeight() - 30);
		mainStage.addActor(rate);
		rate.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				GameUtil.toRating(mGame.getActivity());
			}
		});
		
		// k is the horizontal gap between the bottom icons and h is their shared bottom y.
		int k = 30;
		int h = 165;
		
		TextureRegionDrawable googlebg = new TextureRegionDrawable(DataAssets.getAssets().mainGoogleRegion);
		TextureRegionDrawable googleOnbg = new TextureRegionDrawable(DataAssets.getAssets().mainGoogle2Region);
	
		// Anchors the bottom row at x = 415: googleS and more are placed leftward from it and the
		// sound icon rightward, each k apart. With 100-wide icons, more sits at 155, googleS at
		// 285, ranking at 415 and the sound icon at 545.
		Image ranking = new Image(DataAssets.getAssets().mainRankingRegion);
		ranking.setPosition(415, h);
		mainStage.addActor(ranking);
		ranking.addListener(new MClickListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mGame.showAllLeaderboard();
			}
			
		});
		
		googleS = new Image(GameHelper.isSignIn() ? DataAssets.getAssets().mainGoogle2Region : DataAssets.getAssets().mainGoogleRegion
				);
		googleS.setPosition(ranking.getX() - k - googleS.getWidth(), h);
		mainStage.addActor(googleS);
		googleS.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				GameHelper.signIn();
			}
		});
		 
		 more = new Image(DataAssets.getAssets().mainMoreRegion);
		more.setPosition(googleS.getX() - k - more.getWidth(), h);
		mainStage.addActor(more);
		more.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				GameUtil.toMore(mGame.getActivity());
			}
		});
		
		 // soundEnableDrawable holds mainSoundOffRegion and soundDisableDrawable holds
		 // mainSoundOnRegion, so enabled sound shows the on region and disabled sound shows the
		 // off region.
		 TextureRegionDrawable soundEnableDrawable = new  TextureRegionDrawable(DataAssets.getAssets().mainSoundOffRegion);
		 TextureRegionDrawable soundDisableDrawable = new TextureRegionDrawable(DataAssets.getAssets().mainSoundOnRegion);
		final  Image soundOff = new Image((Setting.soundEnabled)?DataAssets.getAssets().mainSoundOnRegion : DataAssets.getAssets().mainSoundOffRegion);
		soundOff.setPosition(ranking.getX() + k + ranking.getWidth(), h);
		mainStage.addActor(soundOff);
		// Starts the menu music on entry when sound is on; ScreenManager stops this track when
		// switching to the play screen.
		if (Setting.soundEnabled) {
			DataAssets.playMusic(DataAssets.getAssets().start_music2);
			soundOff.setDrawable(soundDisableDrawable);
		}
		soundOff.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// The flag is toggled and saved first; the branch below then reads the new value
				// to choose the music action and the icon.
				Setting.soundEnabled = ! Setting.soundEnabled;
				Setting.save();
				if (Setting.soundEnabled) {
					DataAssets.playMusic(DataAssets.getAssets().start_music2);
					soundOff.setDrawable(soundDisableDrawable);
				}else {
					DataAssets.stopMusic(DataAssets.getAssets().start_music2);
					soundOff.setDrawable(soundEnableDrawable);
				}
			}
		});
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back key: report process end to analytics and trigger the exit flow
		if(keycode == Keys.BACK)
		{
			MobclickAgent.onKillProcess(mGame.getActivity());
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_IMAGINECN_EXIT);
			System.out.println("back game");
		}
		// Returning false, even for BACK, lets the event continue to mainStage.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

}
