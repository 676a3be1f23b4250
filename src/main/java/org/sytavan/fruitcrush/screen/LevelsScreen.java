/*
 * Shows the level list as horizontal pages 800 world units wide, with page i centred at x = i *
 * 800 + 400. Three stages draw in order: a stretched background, the level pages, and a bottom bar
 * with next, back, home and one dot per page. The next and back listeners change nowIndex, put the
 * camera's current x in nowX and the page centre in mbX, and raise isNext or isPre. render then
 * moves the pages' camera toward mbX until it arrives, while setPositionPage keeps button
 * visibility and the highlighted dot in step with nowIndex.
 */
package org.sytavan.fruitcrush.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import java.util.ArrayList;
import java.util.List;

import org.sytavan.fruitcrush.actor.LevelsGroup;
import org.sytavan.fruitcrush.actor.PaginationActor;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.util.MClickListener;

public class LevelsScreen implements Screen, InputProcessor {
	private Stage mainlevelsStage;
	private Stage bottomStage;
	private Stage bgLevelsStage;
	private LevelsGroup levelsGroup;
	private MainGame mGame;
	/**
	 * Copy of the pages' camera position before any scrolling, so show can keep y and z while
	 * changing x.
	 */
	private Vector3 beforeCameraPos;
	private List<ScrollPane> scrollPanes;

	Button next, back, home;

	/**
	 * Zero-based index of the page shown or being scrolled to.
	 */
	int nowIndex = 0;
	Vector2 vector2 = new Vector2(0, 0);
	boolean isNext = false;
	boolean isPre = false;
	float mbX;
	float nowX;
	float disRollBack;
	private List<PaginationActor> paginationActors;
	public LevelsScreen(MainGame game) {
		mGame = game;
	}

	@Override
	public void dispose() {
		mainlevelsStage.dispose();
		bgLevelsStage.dispose();
		bottomStage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Camera moves happen before drawing, so each frame shows the new position; bottomStage
		// draws last and sits on top.
		if (isNext)
				CameraNext();
		if (isPre)
				CameraPre();
		bgLevelsStage.act(delta);
		bgLevelsStage.draw();
		mainlevelsStage.act(delta);
		mainlevelsStage.draw();
		bottomStage.act(delta);
		bottomStage.draw();
	}

	private void CameraNext() {
		// Moves 1600 units per second: a 0.016 s frame moves 25.6 units, so one 800-unit page
		// takes about 31 frames.
		float temDis = Gdx.graphics.getDeltaTime() * 800 * 2;
		if (nowX + temDis < mbX) {
			nowX += temDis;
			mainlevelsStage.getCamera().position.x = nowX;
		} else {
			nowX=mbX;
			mainlevelsStage.getCamera().position.x = mbX;
			isNext = false;
		}

	}

	private void CameraPre() {
		float temDis = Gdx.graphics.getDeltaTime() * 800 * 2;
		// Mirror of CameraNext for leftward moves, snapping to mbX once the next step would reach
		// it or go below it.
		if (nowX - temDis > mbX) {
			nowX -= temDis;
			mainlevelsStage.getCamera().position.x = nowX;
		} else {
			nowX=mbX;
			mainlevelsStage.getCamera().position.x = mbX;
			isPre = false;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Catching the back key lets keyDown handle it instead of the system.
		Gdx.input.setCatchBackKey(true);
		initMissionBgUi();
		initMissionMainUi();
		// Starts on the page of the open level. For example, getOpenIndex() 3 means page 2, centred
		// at x 2000.
		mainlevelsStage.getCamera().position.set(
				(levelsGroup.getOpenIndex() - 1) * 800 + 400, beforeCameraPos.y,
				beforeCameraPos.z);
		// nowIndex must match the starting page before setPositionPage sets the buttons and dots.
		nowIndex = levelsGroup.getOpenIndex() - 1;
		setPositionPage();
		// The two stages see input first and this screen last, where keyDown handles the back key;
		// this replaces the processor set at the end of initMissionMainUi.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(mainlevelsStage);
		multiplexer.addProcessor(bottomStage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	private void initMissionBgUi() {
		bgLevelsStage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		Image background = new Image(DataAssets.getAssets().bg);
		background.setPosition(0, 0);
		bgLevelsStage.addActor(background);
	}

	private void setPositionPage() {
		// On a fresh screen home and back are both placed at x 60, so the first page shows home in
		// the slot back uses elsewhere.
		if (nowIndex == 0) {
			home.setVisible(true);
			back.setVisible(false);
		} else {
			back.setVisible(true);
			home.setVisible(false);
		}
		// The last page hides next; with a single page, next is hidden and home shown.
		if (nowIndex == scrollPanes.size() - 1) {
			next.setVisible(false);
		} else {
			next.setVisible(true);
		}

		for (int j = 0; j < paginationActors.size(); j++) {
			PaginationActor paginationActor = paginationActors.get(j);
			if (j == nowIndex) {
				paginationActor.setSelectPage(true);
			} else {
				paginationActor.setSelectPage(false);
			}
		}
	}

	private void initMissionMainUi() {
		// bottomStage keeps its own camera, which nothing moves, so the buttons stay put while the
		// pages' camera scrolls.
		mainlevelsStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		bottomStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, 350));
		levelsGroup = new LevelsGroup(mGame);
		// The returned list's size is used as the page count throughout.
		scrollPanes = levelsGroup
				.getScrollPane(mainlevelsStage, 40, 260, 40, 270, 180,200);
		beforeCameraPos = new Vector3(mainlevelsStage.getCamera().position);
		int temY = 120;
		int temX = 60;
		TextureRegionDrawable drawablenext1 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e3);
		TextureRegionDrawable drawablenext2 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e4);
		ButtonStyle buttonNextStyle = new ButtonStyle(drawablenext1,
				drawablenext2, drawablenext1);
		next = new Button(buttonNextStyle);
		// Right-aligned with a 60-unit margin, offset by the page index at build time.
		next.setPosition(
				800 - next.getWidth() - temX + nowIndex * 800,
				temY);
		bottomStage.addActor(next);
		next.addListener(new MClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Starts from the camera's current x, which may be mid-scroll, and aims at the new
				// page centre; from page 0 the target is 1200.
				float px = mainlevelsStage.getCamera().position.x;

				nowIndex++;
				float wx = nowIndex * 800 + 400;

				System.out.println("next px : " + wx);
				
				isNext = true;
				mbX=wx;
				nowX=px;
				setPositionPage();
			}
		});
		
		TextureRegionDrawable drawableBack1 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e1);
		TextureRegionDrawable drawableBack2 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e2);
		ButtonStyle buttonBackStyle = new ButtonStyle(drawableBack1,
				drawableBack2, drawableBack1);
		back = new Button(buttonBackStyle);
		back.setPosition(nowIndex * 800 + temX, temY);
		bottomStage.addActor(back);
		back.addListener(new MClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Same as next but one page left: from page 2 the target is 1200.
				float px = mainlevelsStage.getCamera().position.x;
				nowIndex--;
				float wx = nowIndex * 800 + 400;
				isPre = true;
				nowX=px;
				mbX=wx;
				setPositionPage();
			}
		});

		TextureRegionDrawable drawableHome1 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e7);
		TextureRegionDrawable drawableHome2 = new TextureRegionDrawable(
				DataAssets.getAssets().page_e8);
		ButtonStyle buttonHomeStyle = new ButtonStyle(drawableHome1,
				drawableHome2, drawableHome1);
		home = new Button(buttonHomeStyle);
		home.setPosition(temX, temY);
		bottomStage.addActor(home);
		home.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Requests an interstitial, then returns to the main screen; keyDown does the same
				// for the back key in the other order.
				ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
				ScreenManager.toMainScreen(mGame);
			}
		});

		//==start 分页
		paginationActors=new ArrayList<PaginationActor>();
		// Centres the dots, 40 units apart, around x 380: with 4 pages zj is 300 and dots sit at
		// 300, 340, 380 and 420; integer division gives 5 pages the same start.
		int zj=380-(scrollPanes.size()/2)*40;
		for(int j=0;j<scrollPanes.size();j++)
		{	
			PaginationActor paginationActor=new PaginationActor();
			paginationActor.setPosition(zj+j*40+nowIndex*800, temY+back.getHeight()/3);
			if(j==nowIndex)
			{
				paginationActor.setSelectPage(true);
			}
			paginationActors.add(paginationActor);
			bottomStage.addActor(paginationActor);
		}
		//==end 分页
		Gdx.input.setInputProcessor(mainlevelsStage);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			ScreenManager.toMainScreen(mGame);
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
		}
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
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
