/*
 * Runs one level of a tile-linking game: show() builds the layered stages, the top UI and the
 * board from a TMX map, and render() draws every layer each frame, then dispatches on STATUS. The
 * player presses a tile and drags over neighbouring tiles of the same image id. A capture listener
 * grows the chain in listA and listActors and draws link lines, and touchUp hands the chain to
 * removeSelect, which deletes chains of three or more. The tileActors grid, the score counters and
 * several boolean flags are shared by the refill, scoring and end-of-level checks. Floating score
 * labels add points when their animation ends and can open the end message, after which playUpdate
 * or gameSettlement chooses success or failure.
 */
package org.sytavan.fruitcrush.screen;

import android.graphics.Point;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.imaginecn.manager.ImaginecnApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;

import org.sytavan.fruitcrush.actions.GameActions;
import org.sytavan.fruitcrush.actor.BlowActor;
import org.sytavan.fruitcrush.actor.EnergyProgressBar;
import org.sytavan.fruitcrush.actor.FontBitmapLable;
import org.sytavan.fruitcrush.actor.GoodsActor;
import org.sytavan.fruitcrush.actor.LevelActor;
import org.sytavan.fruitcrush.actor.LinklineActor;
import org.sytavan.fruitcrush.actor.MovesMsg;
import org.sytavan.fruitcrush.actor.NowScoreActor;
import org.sytavan.fruitcrush.actor.ObstacleActor;
import org.sytavan.fruitcrush.actor.ScoreProgressBar;
import org.sytavan.fruitcrush.actor.SeedActor;
import org.sytavan.fruitcrush.actor.TileActor;
import org.sytavan.fruitcrush.actor.TileClearAnimaActor;
import org.sytavan.fruitcrush.actor.TopGroup;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.stage.GameBgStage;
import org.sytavan.fruitcrush.stage.GameOverStage;
import org.sytavan.fruitcrush.stage.GamePauseStage;
import org.sytavan.fruitcrush.stage.GameSuccessStage;
import org.sytavan.fruitcrush.stage.GameTargetStage;
import org.sytavan.fruitcrush.stage.MsgAlertStage;
import org.sytavan.fruitcrush.util.LeveBody;

/**
 * 游戏界面
 */
public class PlayScreen extends BaseScreen implements Screen, InputProcessor {

	// 游戏中的状态
	public final int STATUS_PAUSE = 1, STATUS_PLAY = 2, STATUS_RECHARGE = 3,
			STATUS_CONVERT = 4, STATUS_SUCCESS = 5, STATUS_IDEN = 6,
			STATUS_OVER = 7, STATUS_MSG_SHOW = 8, STATUS_SETTLEMENT = 9,STATUS_TARGET = 10;
	/**
	 * Starts as STATUS_IDEN, in which render draws only the map and board stages and runs no game
	 * logic.
	 */
	public int STATUS = STATUS_IDEN;
	private Stage playStage, mainStage, pauseUiStage, bgUiStage, overUiStage,
			successUiStage, linkLineStage, msgInfoStage, effectStage, propsStage,targetStage;
	/**
	 * Selected tiles keyed by "x-y" of their grid point. It mirrors listA so a tile can be looked
	 * up by position when the touch ends.
	 */
	private Map<String, TileActor> listActors = new HashMap<String, TileActor>();
	/**
	 * The current chain in selection order. The last entry is the tile the next one must touch.
	 */
	private List<TileActor> listA = new ArrayList<TileActor>();

	/**
	 * One line per link between consecutive chain tiles, so index k joins listA[k] and listA[k+1].
	 */
	private List<LinklineActor> linklineActors = new ArrayList<LinklineActor>();
	/**
	 * Set false on touchUp and set true when touchDown starts a new chain. The capture listener
	 * only grows the chain while it is true.
	 */
	private boolean isSelectTileActor = true;
	/**
	 * True only when no cell holds a tile marked dead, as computed by checkDownMove. Refill and
	 * settlement wait on it.
	 */
	public boolean downMove = false;
	/**
	 * OFF_X and OFF_Y shift the stage cameras and every UI position by the same amount, so both
	 * cancel on screen. energyNum is capped at 3000 in createClearFont.
	 */
	public int OFF_X = 250, OFF_Y = 200, scoreNum = 0, energyNum = 0;
	private EnergyProgressBar energyProgressBar;
	private NowScoreActor nowScoreActor;
	private ScoreProgressBar progressBar;
	private LevelActor levelActor;
	private OrthogonalTiledMapRenderer renderer;
	private OrthographicCamera camera;
	private TiledMap tileMap;
	/**
	 * Prop tiles waiting to be detonated during settlement, one per frame.
	 */
	private Queue<TileActor> propActors = new LinkedList<TileActor>();

	/**
	 * Board cells indexed [column][row], sized MAP_WIDTH by MAP_HEIGHT. Null means the cell is
	 * empty.
	 */
	public TileActor[][] tileActors;
	private int useMoveNum = 0;
	List<GoodsActor> goodsActors = new ArrayList<GoodsActor>();
	/**
	 * Pool of goods types still to spawn, with one entry per required item. Entries are removed as
	 * goods tiles are created.
	 */
	List<Integer> goodsArray = new ArrayList<Integer>();
	/**
	 * Guards the one-time scheduling of the prop sweep in gameSettlement.
	 */
	private boolean checkProp = false ;
	private MovesMsg movesMsg;
	
	private Button pauseImage;
	private TopGroup topGroup;
	
	/**
	 * The constructor only stores the game and the level. All stages and actors are built later in
	 * show().
	 */
	public PlayScreen(MainGame game,LeveBody leveBody) {
		super(game);
		mGame = game;
		this.leveBody = leveBody;
		gameMode = leveBody.levelMode;
	}

	@Override
	public void dispose() {
		if (pauseUiStage != null) {
			pauseUiStage.dispose();
		}
		if (overUiStage != null) {
			overUiStage.dispose();
		}
		if (bgUiStage != null) {
			bgUiStage.dispose();
		}
		if (successUiStage != null) {
			successUiStage.dispose();
		}
		if (playStage != null) {
			playStage.dispose();
		}
		if(targetStage != null){
			targetStage.dispose();
		}
		if (mainStage != null) {
			mainStage.dispose();
		}
		if(propsStage != null){
			propsStage.dispose();
		}

		if (linkLineStage != null) {
			linkLineStage.dispose();
		}
		if (effectStage != null) {
			effectStage.dispose();
		}
		if (msgInfoStage != null) {
			msgInfoStage.dispose();
		}
		if (renderer != null) {
			renderer.dispose();
			tileMap.dispose();
		}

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
		renderer.setView(camera);
		renderer.render();

		mainStage.act(delta);
		mainStage.draw();

		linkLineStage.act(delta);
		linkLineStage.draw();

		playStage.act(delta);
		playStage.draw();

		effectStage.act(delta);
		effectStage.draw();
		propsStage.act(delta);
		propsStage.draw();

		switch (STATUS) {
		case STATUS_IDEN:
			break;
		case STATUS_PAUSE:
			drawBg(delta);
			pauseUiStage.act(delta);
			pauseUiStage.draw();
			break;
		case STATUS_PLAY:
			playUpdate();
			break;
		case STATUS_RECHARGE:
			break;
		case STATUS_CONVERT:
			break;
		case STATUS_SUCCESS:
			drawBg(delta);
			((GameSuccessStage) successUiStage).setScore(scoreNum);
			successUiStage.act(delta);
			successUiStage.draw();
			break;
		case STATUS_OVER:
			drawBg(delta);
			((GameOverStage) overUiStage).setScore(scoreNum);
			overUiStage.act(delta);
			overUiStage.draw();
			break;
		case STATUS_MSG_SHOW:
			msgInfoStage.act(delta);
			msgInfoStage.draw();
			break;
		case STATUS_SETTLEMENT:
			gameSettlement();
			break;
		case STATUS_TARGET:
			targetStage.act(delta);
			targetStage.draw();
			break;
		default:
			break;
		}
	}

	/**
	 * 游戏结算
	 */
	private void gameSettlement() {
		if (downMove) {
			checkingNull();
			if (checkingAllNull()) {

				if (propActors.size() > 0) {

					TileActor tileActor = propActors.poll();
					if (tileActor != null && !tileActor.isDeath) {
						tileActor.ToInterPropDelete(1, 0, 0.15F);
					}
				} else {
					if(isBeginProp){
						pauseImage.addAction(Actions.sequence(Actions.delay(1f),Actions.run(new Runnable() {
							public void run() {
								isCellProp = true ;
							}

						})));
						
					}

				}

				// checkProp makes this run once: after 1 s getCellProp queues every prop on the
				// board, and 2 s later isBeginProp lets the empty-queue branch set isCellProp
				// after a further second.
				if(!checkProp){
					checkProp = true ;
					
					pauseImage.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
						public void run() {
						}
					}),Actions.delay(0.5f),Actions.run(new Runnable() {
						public void run() {
							getCellProp();
						}

					}),Actions.delay(2f),Actions.run(new Runnable() {
						public void run() {
							isBeginProp = true ;
						}
						

					})));
					
				}

				
			}
		}
		
		// The win/lose decision waits for the prop phase and a settled board. isCellProp is only
		// reset here when isGameOver is set.
		if(isCellProp && downMove){
			System.out.println("结算：道具使用完毕－－－");
			if(isGameOver){
				if (checkSuccess()) {
					gameSuccess();
				}else{
					gameOver();
				}
				isCellProp = false ;
			}
			
		}
		updateScore();
		checkDownMove();
	}

	/**
	 * 画背景
	 * 
	 * @param delta
	 */
	private void drawBg(float delta) {
		bgUiStage.act(delta);
		bgUiStage.draw();
	}

	/**
	 * 更新分数
	 */
	private void updateScore() {
		if (progressBar.getProgress() < leveBody.successScore) {
			progressBar.setProgress(scoreNum);
		}
		nowScoreActor.setNum(scoreNum);

	}

	/**
	 * isCellProp marks the end of the settlement prop phase. isBeginProp lets that phase finish,
	 * and isGameOver is set by showMsg.
	 */
	boolean isCellProp =false;
	boolean isBeginProp =false;
	boolean isGameOver = false ;
	/**
	 * Set true by checkDownMove whenever the board has no dead tiles. It gates both the end check
	 * and the refill in playUpdate.
	 */
	boolean isNull = true ;

	/**
	 * 游戏界面的逻辑处理
	 */
	private void playUpdate() {
		if (isGameOver && downMove && isNull) {
			if (checkSuccess()) {
				gameSuccess();
			} else {
				gameOver();
			}
		}
		updateTime();
		updateScore();
		if (downMove && isNull) {
			checkingNull();
		}

		checkDownMove();

		// 判断是否完成能量
		if (energyProgressBar.getProgress() > 0) {
			energyProgressBar.downCount();
		} else {
			gameOver();
		}

	}

	/**
	 * 更新时间
	 */
	private void updateTime() {
	}

	/**
	 * Scans every cell. For each live prop tile it shows a 300-point label, whose arrival adds 300
	 * to the score, and queues the tile for detonation.
	 */
	private void getCellProp() {
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor tileActor = tileActors[i][j];
				if (tileActor != null && !tileActor.isDeath) {
					if(tileActor.isProps()){
						createClearFont(300, tileActor.getX(), tileActor.getY());
						addPropInQueue(tileActor);
					}
				}
			}
		}
	}

	private void addPropInQueue(TileActor tileActor) {
		// The contains check keeps a tile from being queued twice.
		if (!propActors.contains(tileActor)) {
			propActors.add(tileActor);
		}
	}

	private void gameOver() {
		updateStatus(STATUS_OVER);

	}

	/**
	 * Saves the final score and the remaining energy length as the level time before showing the
	 * success overlay.
	 */
	private void gameSuccess() {
		 leveBody.currentScore = scoreNum;
		 leveBody.currentTime = (int) energyProgressBar.getNowLength();
		 leveBody.SaveData();
		updateStatus(STATUS_SUCCESS);
	}

	/**
	 * The comparison is strict. With successScore 1000 a score of 1000 returns false and a score
	 * of 1001 returns true.
	 */
	private boolean checkSuccess() {
		if (leveBody.successScore < scoreNum) {
			return true;
		}
		return false;
	}
	
	/**
	 * For a goods tile, a copy flies to the centre of the 800x1280 play area. It waits 0.5 s,
	 * hides the original and places the copy on it, then moves the copy to the centre over 1 s.
	 * After another 0.5 s it hides the copy, awards 200 points and shows a seed. After a last 0.5
	 * s it deletes the original and removes both helper actors. Non-goods or null tiles do
	 * nothing.
	 */
	public void checkingGoods(final TileActor tileActor1){
		if(tileActor1 != null && tileActor1.getIsGoods()){
			DataAssets.playSound(DataAssets.getAssets().seed);
			final SeedActor seedActor = new SeedActor();
			seedActor.setPosition(OFF_X + (800 - seedActor.getWidth()) / 2,OFF_Y + (1280 - seedActor.getHeight()) / 2);
			seedActor.setVisible(false);
			effectStage.addActor(seedActor);
			final TileActor tempActor = new TileActor(true,tileActor1.mImageId);
			effectStage.addActor(tempActor);			
			tempActor.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
				public void run() {
					tileActor1.setVisible(false);
					tempActor.setPosition(tileActor1.getX(), tileActor1.getY());
				}

			}),Actions.parallel(Actions.moveTo(OFF_X + (800 - tileActor1.getWidth()) / 2,OFF_Y + (1280 - tileActor1.getHeight()) / 2  , 1f)),Actions.delay(0.5f),Actions.run(new Runnable() {
				public void run() {
					tempActor.setVisible(false);
					createClearFont(200, tempActor.getX(), tempActor.getY());
					seedActor.setVisible(true);
				}

			}),Actions.delay(0.5f),Actions.run(new Runnable() {
				public void run() {
					tileActor1.ToDefauleDelete();
					seedActor.remove();
					tempActor.remove();
				}

			})));
			return ;
		}
		
	}

	/**
	 * Returns false as soon as any cell is empty, and true only when every cell holds a tile. Dead
	 * tiles still count as present.
	 */
	private boolean checkingAllNull() {
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor tiles = tileActors[i][j];
				if (tiles == null) {
					return false;
				}
			}
		}
		return true;
	}

	// 顶行有空位时在上方生成新方块
	private boolean checkingNull() {
		// At most one goods tile is created per call. iRand is drawn once per call, and random(0,
		// 4) is inclusive, so the goods branch is open one time in five.
		boolean isize = true ;
		int iRand = MathUtils.random(0, 4);
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			// Only row 7 is checked. Each empty cell there gets a new tile whose logical point is
			// row MAP_HEIGHT and whose pixel y is 1300. The tile is added to playStage by
			// createTileActor but is not stored in tileActors here.
			TileActor tiles = tileActors[i][7];
			if (tiles == null) {
				// A goods tile also needs goods counters to exist and checkGoodsNum above 2,
				// meaning at least three goods tiles already on the board.
				if ((iRand == 1) && (goodsActors.size() > 0) && isize && checkGoodsNum() > 2) {
					isize = false ;
					tiles = createTileActor(new Point(i, GameData.MAP_HEIGHT), true, true);
				}else {
					tiles = createTileActor(new Point(i, GameData.MAP_HEIGHT), true, false);
				}
				tiles.setPosition((GameData.OFF_X_POINT + i) * GameData.TILE_SIZE, 100 + 1200);
			}
		}
		// The inner loop does not change the cell read, so the result is true only if row 7 holds
		// a tile in every column.
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor tiles = tileActors[i][7];
				if (tiles == null) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Counts goods tiles on the board but stops at 3, so the result is between 0 and 3. That is
	 * enough for the "> 2" test in checkingNull.
	 */
	private int checkGoodsNum(){
		int size = 0 ;
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor tiles = tileActors[i][j];
				if (tiles != null && tiles.getIsGoods()) {
					size ++ ;
					if(size > 2){
						return size ;
					}
				}
			}
		}
		System.out.println("size : " + size);
		return size ;
	}

	/**
	 * Removes every dead tile from its stage and empties its cell.
	 */
	private void clearDeath() {
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor tiles = tileActors[i][j];
				if (tiles != null && tiles.isDeath) {
					tiles.remove();
					tileActors[i][j] = null;
				}
			}
		}
	}

	/**
	 * Sets downMove false as soon as any dead tile is found. Only a board with no dead tiles sets
	 * downMove and isNull true.
	 */
	private void checkDownMove() {
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor cellActor = tileActors[i][j];
				if (cellActor != null && cellActor.isDeath) {
					downMove = false;
					return;
				}
			}
		}
		downMove = true;
		isNull = true ;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		initStage();
		initMainUi(); // 主要的UI
		initMap(); // 地图
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(mainStage);
		multiplexer.addProcessor(propsStage);
		multiplexer.addProcessor(playStage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		updateStatus(STATUS_PLAY);
		// The over, success and message stages are only created by startGame half a second later
		// and stay null until then.
		Timer.schedule(startGame, 0.5f);
	}

	/**
	 * The five plain stages share the same virtual size and ExtendViewport, so their cameras can
	 * be offset identically. The target, pause and background overlays are their own stage
	 * classes.
	 */
	private void initStage() {
		playStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		mainStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		propsStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		linkLineStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		effectStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		targetStage = new GameTargetStage(mGame,this);
		pauseUiStage = new GamePauseStage(mGame, this);
		bgUiStage = new GameBgStage();
	}

	/**
	 * 最重要的UI
	 */
	private void initMainUi() {
		camera = (OrthographicCamera) mainStage.getCamera();
		camera.position.set(camera.position.x + OFF_X, camera.position.y
				+ OFF_Y, 0);
		int goodsY = 1080;

		// One counter per goods type, spaced 100 apart. goodsArray gets each type repeated by its
		// count, so goodsType {3,5} with goodsNum {2,1} gives [3,3,5].
		for (int i = 0; i < leveBody.goodsType.length; i++) {
			GoodsActor goodsActor = new GoodsActor(leveBody.goodsType[i]);
			goodsActor.setPosition(OFF_X + 45 + i * 100, OFF_Y + 1134);
			goodsActor.setSumNum(leveBody.goodsNum[i]);
			mainStage.addActor(goodsActor);
			goodsActors.add(goodsActor);
			
			for (int j = 0; j < leveBody.goodsNum[i]; j++) {
				goodsArray.add(leveBody.goodsType[i]);
			}
		}

		topGroup = new TopGroup(this,leveBody);
		topGroup.setPosition(OFF_X, OFF_Y + goodsY);
		mainStage.addActor(topGroup);
		// The progress bar, score label and pause button are owned by the top group. The fields
		// here only keep references for updates and scheduled actions.
		progressBar = topGroup.progressBar;

	
		int scoreX = OFF_X + 400 + 20, scoreLableY = OFF_Y + goodsY + 10;

		nowScoreActor = topGroup.nowScoreActor ;
		pauseImage = topGroup.pauseImage;

		
		levelActor = new LevelActor();
		levelActor.setPosition(400 - levelActor.getWidth() / 2 + OFF_X - 40,OFF_Y + 225);
		levelActor.setLevelNum(leveBody.level);
		mainStage.addActor(levelActor);
		
		// The moves message goes on the effect stage, whose camera uses the same offsets as the
		// main stage.
		movesMsg = new MovesMsg();
		movesMsg.setPosition(400 - movesMsg.getWidth() / 2 + OFF_X,OFF_Y + 1480);
		effectStage.addActor(movesMsg);
	}

	/**
	 * Packs the grid cell and the blow kind into one Vector3 as (x, y, id). color carries the
	 * lightning direction, or null.
	 */
	private void addBlow(Point point, int i, Vector3 color) {
		Vector3 vector = new Vector3(point.x, point.y, i);
		if(i != GameData.BLOW_BLACKHOLE){
			effectStage.addActor(new BlowActor(vector,color));
		}else{
			effectStage.addActor(new BlowActor(vector,color));
		}
		
	}

	/**
	 * @param propth 道具类型
	 * @param touchPoint 触发位置
	 */
	public void propsToDelete(int propth,Point touchPoint) {

		Point point = new Point(touchPoint.x / GameData.TILE_SIZE, touchPoint.y / GameData.TILE_SIZE);
		// Returns early when either coordinate maps to cell -1.
		if (point.x == -1 || point.y == -1) {
			return;
		}
		if (propth == GameData.PROPS_TYPE_BOMB) {
			DataAssets.playSound(DataAssets.getAssets().propsMusic.get(0));
			System.out.println("PROPS_TYPE_BOMB x : " +touchPoint.x + ", Y : " + touchPoint.y);
			addBlow(point, GameData.BLOW_ID_BLOWS,null);
		} else if (propth == GameData.TILE_IDENTITY_ICE) {
			DataAssets.playSound(DataAssets.getAssets().eliminate_sound1);
			System.out.println("TILE_IDENTITY_PROP_HORIZONTAL x : " +touchPoint.x + ", Y : " + touchPoint.y);
			addBlow(point, GameData.BLOW_ID_IDLE,null);
		} else if (propth == GameData.TILE_IDENTITY_PROP_HORIZONTAL) {
			DataAssets.playSound(DataAssets.getAssets().propsMusic.get(1));
			System.out.println("TILE_IDENTITY_PROP_HORIZONTAL x : " +touchPoint.x + ", Y : " + touchPoint.y);
			addBlow(point, GameData.BLOW_ID_LIGHTNING, new Vector3(0,GameData.BLOW_LIGHTNING_L,0));
		} else if (propth == GameData.TILE_IDENTITY_PROP_VERTICAL) {
			DataAssets.playSound(DataAssets.getAssets().propsMusic.get(1));
			System.out.println("TILE_IDENTITY_PROP_VERTICAL x: " +touchPoint.x + ", Y : " + touchPoint.y);
			addBlow(point, GameData.BLOW_ID_LIGHTNING,new Vector3(0,GameData.BLOW_LIGHTNING_U,0));
		} else if (propth == GameData.PROPS_TYPE_LIGHTNING) {
			DataAssets.playSound(DataAssets.getAssets().propsMusic.get(1));
			System.out.println("PROPS_TYPE_LIGHTNING x: " +touchPoint.x + ", Y : " + touchPoint.y);
			addBlow(point, GameData.BLOW_ID_LIGHTNING,new Vector3(0,GameData.BLOW_LIGHTNING_U,0));
			addBlow(point, GameData.BLOW_ID_LIGHTNING,new Vector3(0,GameData.BLOW_LIGHTNING_L,0));
		}else if(propth == GameData.TILE_IDENTITY_IDLE){
			TileClearAnimaActor clearAnima = new TileClearAnimaActor();
			clearAnima.setPosition(touchPoint.x, touchPoint.y);
			effectStage.addActor(clearAnima);
		}

	}

	/**
	 * 游戏地图
	 */
	private void initMap() {
		tileActors = new TileActor[GameData.MAP_WIDTH][GameData.MAP_HEIGHT];
		tileMap = new TmxMapLoader().load(leveBody.mapName);
		MapLayer mapLayer = tileMap.getLayers().get("obj");
		MapObjects objects = mapLayer.getObjects();
		// The play and link-line cameras get 25 more units of y offset than the effect and props
		// cameras, so tiles and lines sit 25 units apart from effects placed at the same
		// coordinates.
		camera = (OrthographicCamera) playStage.getCamera();
		camera.position.set(camera.position.x + OFF_X, camera.position.y + OFF_Y
				+ 25, 0);

		Camera cameraLine = linkLineStage.getCamera();
		cameraLine.position.set(cameraLine.position.x + OFF_X, cameraLine.position.y
				+ OFF_Y + 25, 0);
		
		cameraLine = effectStage.getCamera();
		cameraLine.position.set(cameraLine.position.x + OFF_X, cameraLine.position.y
				+ OFF_Y, 0);
		
		cameraLine = propsStage.getCamera();
		cameraLine.position.set(cameraLine.position.x + OFF_X, cameraLine.position.y
				+ OFF_Y, 0);

		
		for (MapObject mapObject : objects) {
			MapProperties mapProperties = mapObject.getProperties();
			// Map properties are read as objects, turned into strings and parsed, so numeric and
			// string values are both accepted.
			float x = Float.valueOf(mapProperties.get("x") + "");
			float y = Float.valueOf(mapProperties.get("y") + "");
			Point point = new Point((int) x / GameData.TILE_SIZE - GameData.OFF_X_POINT, (int) y / GameData.TILE_SIZE - GameData.OFF_Y_POINT);
			if ("obj_h".equals(mapObject.getName())) {
				int iRand = MathUtils.random(0, 4);
				// A goods tile is possible only in row 6, one time in five, and only when the
				// level has goods counters.
				if ((iRand == 1) && (point.y == 6)&& goodsActors.size() > 0) {
					TileActor cellActor = createTileActor(point, true, true);
					cellActor.setPosition(x, y);
					tileActors[point.x][point.y] = cellActor;
					
				}else{
					TileActor cellActor = createTileActor(point, true, false);
					cellActor.setPosition(x, y);
					tileActors[point.x][point.y] = cellActor;
				}		
				
			} else if ("obj_o".equals(mapObject.getName())) {
				// A type property of 1 becomes obstacle type 0. Any other value, or a missing
				// property, becomes type 2.
				int type = 0 ;
				if(mapProperties.get("type") != null){
					type = Integer.valueOf(mapProperties.get("type") + "");
				}
				if(type == 1){
					type = 0 ;
				}else{
					type = 2;		
				}
				ObstacleActor obstacleActor = new ObstacleActor(type);
				tileActors[point.x][point.y] = obstacleActor;
				obstacleActor.setPosition(x, y);
				playStage.addActor(obstacleActor);
			} else if ("obj_b".equals(mapObject.getName())) {
				TileActor cellActor = createTileActor(point, true, false);
				cellActor.setPosition(x, y);
				cellActor.setIdentity(GameData.TILE_IDENTITY_ICE);
				tileActors[point.x][point.y] = cellActor;
			} else if ("level".equals(mapObject.getName())) {
			} else if ("p_energy".equals(mapObject.getName())) {
				// 能量
				int speX = -20 ;
				// The map must contain a p_energy object; without it energyProgressBar stays null
				// and playUpdate fails on the first frame.
				energyProgressBar = new EnergyProgressBar(DataAssets.getAssets().Energy_e2);
				energyProgressBar.setPosition(speX + x, y);
				energyProgressBar.setMaxLength(leveBody.time);
				propsStage.addActor(energyProgressBar);
			}
		}

		// A unit scale of 1 maps one map pixel to one world unit, matching the pixel positions
		// given to the actors.
		float mapTileSize = 1f;
		renderer = new OrthogonalTiledMapRenderer(tileMap, mapTileSize);

	}

	/**
	 * 用来更新舞台的状态，暂停，游戏中，游戏结束，领取奖励
	 * 
	 * @param STATUS_X
	 */
	public void updateStatus(int STATUS_X) {
		InputMultiplexer multiplexer = new InputMultiplexer();
		switch (STATUS_X) {
		case STATUS_IDEN:
			STATUS = STATUS_IDEN;
			break;
		case STATUS_PAUSE:
			STATUS = STATUS_PAUSE;
			multiplexer.addProcessor(pauseUiStage);
			break;
		case STATUS_PLAY:
			STATUS = STATUS_PLAY;
			multiplexer.addProcessor(propsStage);
			multiplexer.addProcessor(mainStage);
			multiplexer.addProcessor(playStage);

			break;
		case STATUS_RECHARGE:
			STATUS = STATUS_RECHARGE;
			break;
		case STATUS_CONVERT:
			STATUS = STATUS_CONVERT;
			break;
		case STATUS_SUCCESS:
			STATUS = STATUS_SUCCESS;
			multiplexer.addProcessor(successUiStage);
			break;
		case STATUS_OVER:
			STATUS = STATUS_OVER;
			multiplexer.addProcessor(overUiStage);
			break;
		case STATUS_MSG_SHOW:
			STATUS = STATUS_MSG_SHOW;
			break;
		case STATUS_SETTLEMENT :
			STATUS = STATUS_SETTLEMENT ;
			break;
		case STATUS_TARGET :
			STATUS = STATUS_TARGET ;
			break;
		default:
			break;
		}

		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Runs half a second after show() and creates the stages that render uses for the over,
	 * success and message statuses.
	 */
	private Timer.Task startGame = new Timer.Task() {

		@Override
		public void run() {
			overUiStage = new GameOverStage(mGame, PlayScreen.this);
			successUiStage = new GameSuccessStage(mGame, PlayScreen.this);
			msgInfoStage = new MsgAlertStage(mGame, PlayScreen.this);

		}
	};

	/**
	 * 获得方块类型
	 * 
	 * @return
	 */
	private int getRandomType() {
		int imageid = MathUtils.random(0, leveBody.nowAnimosGId.length - 1);
		imageid = leveBody.nowAnimosGId[imageid];
		return imageid;
	}

	/**
	 * Keeps the first occurrence of each tile in its original order, comparing with contains,
	 * which uses equals.
	 */
	public static List<TileActor> quchongList(List<TileActor> list) {
		List<TileActor> list2 = new ArrayList<TileActor>();
		for (TileActor nodeInfo : list) {
			if (!list2.contains(nodeInfo)) {
				list2.add(nodeInfo);
			}
		}
		return list2;
	}

	/**
	 * 创建随机道具
	 */
	public void randomPropTileActor() {
		if (STATUS == STATUS_PLAY || STATUS == STATUS_SETTLEMENT) {
			int x = MathUtils.random(0, 6);
			int y = MathUtils.random(0, 7);
			boolean isCon = true;
			if (tileActors[x][y] != null && !tileActors[x][y].isDeath && !(tileActors[x][y] instanceof ObstacleActor)) {
				tileActors[x][y].createRandomPropIdentity();
				isCon = false;
			}

			if (isCon) {
				randomPropTileActor();
			}
		}

	}

	/**
	 * 创建方块
	 * 
	 * @param point
	 * @param isEvent
	 * @return
	 */
	private TileActor createTileActor(Point point, boolean isEvent, boolean isGoods) {
		int imageId = getRandomType();
		TileActor tileActor = null;
		
		if(isGoods){
			if(goodsArray.size() > 0){
				int behindIndex = MathUtils.random(0, goodsArray.size() - 1);
				tileActor = new TileActor(true,goodsArray.get(behindIndex));
				goodsArray.remove(behindIndex);
			}else{
				tileActor = new TileActor(false,imageId);
			}
		}else{
			tileActor = new TileActor(false,imageId);
		}
		

		tileActor.setTiles(this);
		tileActor.setPoint(point);
		playStage.addActor(tileActor);
		
		if (isEvent && !tileActor.getIsGoods()) {
			// 点击事件
			tileActor.addCaptureListener(new EventListener() {

				@Override
				public boolean handle(Event event) {

					if (event.getListenerActor() instanceof TileActor) {
						TileActor tileActor = (TileActor) event
								.getListenerActor();

						if (isAddMap(listA, tileActor)
								&& isSelectTileActor) {
							if (listA.contains(tileActor)) {
								List<TileActor> list = isRemoveList(listA,
										tileActor);
								for (int i = linklineActors.size() - 1; i >= (list
										.size() - 1); i--) {
									linklineActors.get(i).remove();
									linklineActors.remove(i);
								}
								listA = list;
							} else {// 新增
								tileActor.setSelected(true);
								listActors.put(tileActor.getPoint().x + "-"
										+ tileActor.getPoint().y, tileActor);
								listA.add(tileActor);
								listA = quchongList(listA);

								if (listA.size() > 1) {
									Vector2 v1 = new Vector2(listA.get(
											listA.size() - 2).getX(), listA
											.get(listA.size() - 2).getY());
									Vector2 v2 = new Vector2(tileActor.getX(),
											tileActor.getY());
									LinklineActor linklineActor = new LinklineActor(0, v1, v2);
									linklineActors.add(linklineActor);
									linklineActor.setPosition(v1.x, v1.y);
									linkLineStage.addActor(linklineActor);
									DataAssets.playSound(DataAssets.getAssets().online);
								}
							}

						}
					}

					return false;
				}

				// Keeps the prefix of the chain up to and including the given tile. Every later
				// tile is deselected and dropped from listActors.
				private List<TileActor> isRemoveList(List<TileActor> lists,
						TileActor tileActor) {
					boolean isFound = false;
					List<TileActor> rList = new ArrayList<TileActor>();
					for (int i = 0; i < lists.size(); i++) {
						TileActor tAc = lists.get(i);
						if (!isFound) {
							rList.add(tAc);
						} else {
							tAc.setSelected(false);
							listActors.remove(tAc.getPoint().x + "-"
									+ tAc.getPoint().y);
						}
						if (tAc.equals(tileActor) && !isFound) {
							isFound = true;
						}
					}

					return rList;
				}

				

				// Locked tiles are rejected. An empty chain accepts any tile. Otherwise the tile
				// must share the last tile's image id and be one of its eight neighbours,
				// diagonals included. With the last tile at (3,4), (4,5) is accepted but (5,4) is
				// not.
				private boolean isAddMap(List<TileActor> listA2,
						TileActor tileActor) {
					if (tileActor.isLock()) {
						return false;
					}

					if (listA2.size() == 0) {
						return true;
					}

					TileActor lastTileActor = listA2.get(listA2.size() - 1);
					if (tileActor.mImageId != lastTileActor.mImageId) {
						return false;
					}
					int x = lastTileActor.getPoint().x;
					int y = lastTileActor.getPoint().y;

					Point point1 = new Point(x + 1, y); // right
					Point point2 = new Point(x - 1, y); // left
					Point point3 = new Point(x, y + 1); // top
					Point point4 = new Point(x, y - 1); // bottom
					Point point5 = new Point(x + 1, y + 1); // right top
					Point point6 = new Point(x + 1, y - 1); // right bottom
					Point point7 = new Point(x - 1, y - 1); // left bottom
					Point point8 = new Point(x - 1, y + 1); // left top

					Point fpoint = tileActor.getPoint();

					if (fpoint.equals(point1)) {
						return true;
					}
					if (fpoint.equals(point2)) {
						return true;
					}
					if (fpoint.equals(point3)) {
						return true;
					}
					if (fpoint.equals(point4)) {
						return true;
					}
					if (fpoint.equals(point5)) {
						return true;
					}
					if (fpoint.equals(point6)) {
						return true;
					}
					if (fpoint.equals(point7)) {
						return true;
					}
					if (fpoint.equals(point8)) {
						return true;
					}

					return false;
				}

			});

			tileActor.addListener(new ClickListener() { // 点击事件
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {

							TileActor tileActor = (TileActor) event
									.getListenerActor();
							if (tileActor.isLock()) {
								return false;
							}
							Iterator<Entry<String, TileActor>> iterator = listActors
									.entrySet().iterator();
							while (iterator.hasNext()) {
								Entry<String, TileActor> next = iterator.next();
								TileActor selectActor = next.getValue();
								selectActor.setSelected(false);
							}
							for (LinklineActor linklineActor : linklineActors) {
								linklineActor.remove();
							}
							linklineActors.clear();
							listActors.clear();
							listA.clear();

							if (!isSelectTileActor) {
								isSelectTileActor = true;
								listActors.put(tileActor.getPoint().x + "-"
										+ tileActor.getPoint().y, tileActor);
								listA.add(tileActor);
								tileActor.setSelected(true);
								return super.touchDown(event, x, y, pointer,
										button);
							} else {
								return true;
							}

						}

						@Override
						public void touchUp(InputEvent event, float x,
								float y, int pointer, int button) {
							isSelectTileActor = false;
							TileActor sele = (TileActor) event
									.getListenerActor();
							removeSelect(sele);
							super.touchUp(event, x, y, pointer, button);
						}
					});
		}

		return tileActor;
	}

	/**
	 * True when the energy bar's current length, truncated to an int, equals the level time.
	 */
	private boolean checkMoveOver() {
		return (int)energyProgressBar.getNowLength() == (int)leveBody.time ;
	}

	/**
	 * True if any live prop tile in the list has the given identity.
	 */
	public boolean getListProp(List<TileActor> cellActors,int type) {
		for (TileActor selectActor : cellActors) {
			if (selectActor != null && !selectActor.isDeath
					&& selectActor.isProps() && selectActor.mIdentity == type) {
				return true ;
			}
		}
		return false;
	}
	
	/**
	 * @param imageId
	 * @return
	 */
	private List<TileActor> getSameColors(int imageId) {
		List<TileActor> cellId = new ArrayList<TileActor>();
		for (int i = 0; i < GameData.MAP_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_HEIGHT; j++) {
				TileActor cellActor = tileActors[i][j];
				if (cellActor != null && cellActor.mImageId == imageId) {
					cellId.add(cellActor);
				}
			}
		}
		return cellId;
	}

	/**
	 * 消除
	 */
	private void removeSelect(TileActor sele) {

		TileActor tileActor = listActors.get(sele.getPoint().x + "-"
				+ sele.getPoint().y);// 最后一次
		if (listActors.size() > 2 && tileActor != null) {
			int index = 0;
			int baseScore = 1 ;
			if (getListProp(listA,GameData.TILE_IDENTITY_PROP_INTEGRATION)) {
				baseScore = 2 ;
				DataAssets.playSound(DataAssets.getAssets().integration);
				System.out.println("存在道具");
			}
			
			List<TileActor> cellActors = null ;
			// A same-colour prop also deletes every tile sharing the first chain tile's image id.
			if(getListProp(listA,GameData.TILE_IDENTITY_PROP_SAME_COLORS)){
				cellActors = getSameColors(listA.get(0).mImageId);
			}
			for (TileActor selectActor : listA) {
				if(selectActor != null && !selectActor.isDeath){
					selectActor.ToDefaultDelete(baseScore, listA.size(), index++, true, 0.15f);
				}
				
			}
			if(cellActors != null){
				DataAssets.playSound(DataAssets.getAssets().same_c);
				for (TileActor selectActor : cellActors) {
					if(selectActor != null && !selectActor.isDeath){
						// index keeps counting from the chain loop, so the extra tiles continue
						// the chain's deletion order.
						selectActor.ToDefaultDelete(1, cellActors.size(), index++, true, 0.15f);
					}
				}
			}
			

		}
		// Tiles are deselected and lines removed from the stage here. listA, listActors and
		// linklineActors themselves are cleared on the next touchDown.
		Iterator<Entry<String, TileActor>> iterator = listActors.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Entry<String, TileActor> next = iterator.next();
			TileActor selectActor = next.getValue();
			selectActor.setSelected(false);
		}

		for (LinklineActor linklineActor : linklineActors) {
			linklineActor.remove();
		}

	}

	/**
	 * The label flies towards a point 300 right and 140 above the top group. When it arrives it
	 * adds its score and energy. While the game is not over, it opens the end message when the
	 * energy bar is at full length, or early when the score passes the target.
	 */
	public void createClearFont(final int score,float x, float y) {
		final FontBitmapLable fontBitmapLable = new FontBitmapLable(
				GameData.FONT_GAME_FNT, true);
		fontBitmapLable.setScore(score);
		fontBitmapLable.setPosition(x, y);
		fontBitmapLable.addAction(Actions.sequence(GameActions.fontRemoveAction(
				fontBitmapLable,new Vector2(topGroup.getX() + 250 + 50, topGroup.getY() + 90 + 50)), Actions.run(new Runnable() {
			public void run() {
				scoreNum += score ;
				if(energyNum < 3000){
					energyNum += score ;
					// Energy is capped at 3000. At 2900, a 200-point label gives 3100, which is
					// clamped to 3000.
					energyNum = energyNum < 3000 ? energyNum : 3000 ;
				}
				
				fontBitmapLable.remove();
				if(!isGameOver){
					if(checkMoveOver()){
						if (checkSuccess()) {
							showMsg(true);
						}else{
							showMsg(false);
						}
					}else{
						if(checkSuccess()){
							showMsg(true);
						}
					}
				}
				
			}
		})));
		effectStage.addActor(fontBitmapLable);
	}

	/**
	 * isShowSc tells the message stage whether the target was reached.
	 */
	private void showMsg(boolean isShowSc) {
		// Setting isGameOver also arms the end checks in playUpdate and gameSettlement.
		this.isGameOver = true ;
		((MsgAlertStage) msgInfoStage).setTimeOut(isShowSc) ;
		updateStatus(STATUS_MSG_SHOW);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			if (STATUS == STATUS_RECHARGE) {
				updateStatus(STATUS_CONVERT);
			} else if (STATUS == STATUS_PLAY) {
				updateStatus(STATUS_PAUSE);
				ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL);
			} else if (STATUS == STATUS_PAUSE) {
				updateStatus(STATUS_PLAY);
			} else if (STATUS == STATUS_CONVERT) {
				updateStatus(STATUS_PLAY);
			}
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

	List<TileActor> actors = new ArrayList<TileActor>();
	private MainGame mGame ;
	
	/**
	 * The level being played, which supplies the map name, goods, score target, time and tile
	 * images, and receives the saved result.
	 */
	public LeveBody leveBody;
	
	public String gameMode ;

}
