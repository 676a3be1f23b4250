/*
 * Scene2d actor for one board tile: it draws its fruit with selection, ice and prop overlays, and
 * on every draw call it tries to drop itself into empty cells of the screen's tileActors grid. Its
 * mPoint grid coordinates must stay in step with that shared array, so a move clears the old cell
 * before claiming the new one, and a removal nulls the cell at the end. Deleting a tile queues
 * timed scene2d actions that hide it, play a sound, score it, fire its own row or column prop,
 * unlock neighbouring ice and finally free the cell. Goal items (isGoods) skip the overlays and
 * can only be deleted on row 0.
 */
package org.sytavan.fruitcrush.actor;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.sytavan.fruitcrush.actions.GameActions;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.screen.PlayScreen;

/**
 * @类名：TileActor.java
 * @说明：游戏拼图图块类
 */

public class TileActor extends Actor {

	/**
	 * 拼图地图游戏类
	 */
	private PlayScreen mPlayScreen;
	/**
	 * 拼图在地图里的下标
	 */
	public Point mPoint;

	/**
	 * 下落动画是否已结束
	 */
	public boolean stopAnima = true;
	/**
	 * 是否已被消除
	 */
	public boolean isDeath = false;
	/**
	 * 是否选中状态
	 */
	private boolean isSelect = false;
	/**
	 * 图标ID
	 */
	public int mImageId = 0;
	/**
	 * 道具身份 0为空闲 1为锁 大于1为消除道具
	 */
	public int mIdentity = 0;
	
	/**
	 * 是否触发生成道具
	 */
	public boolean deathCreateProp = true;

	public TileActor() {
	};
	/**
	 * 每次删除加的总分数
	 */
	private int score = 10;
	/**
	 * 是否是目标物品
	 */
	private boolean isGoods = true;
	/**
	 * 是否有消除道具
	 */
	private boolean isMayProps = false;
	/**
	 * 图块素材
	 */
	private TextureRegion defaultRegion,selectRegion,iceRegion,verticalRegion,hRegion;
	/**
	 * Selection pulse; a new one is built each time the old one is removed.
	 */
	private Action selectAction;
	/**
	 * Pulse shown on prop tiles while unselected; setSelected and createRandomPropIdentity replace
	 * it.
	 */
	Action propAction;
	public TileActor(boolean go,int imageId) {
		mImageId = imageId;
		isGoods = go;
		
		// Goal items load only toy_e9; normal tiles load the sprite variants for their image id,
		// the ice overlay, one marker texture shared by both line props, and a first selection
		// pulse.
		if(go)	{
			// 目标物品
			defaultRegion = DataAssets.getAssets().toy_e9;
		}else 
		{
			// 普通图块
			defaultRegion = DataAssets.getAssets().toyDefaultSprite.get(mImageId);
			selectRegion = DataAssets.getAssets().toySelectSprite.get(mImageId);
			iceRegion = DataAssets.getAssets().toyObstacleSprite.get(1);
			verticalRegion = DataAssets.getAssets().toy_e10;
			hRegion = DataAssets.getAssets().toy_e10;
			selectAction = getSelectAction();
		}
		
		//设置中心点
		setOrigin(50, 50);
		// getClickOffset of the click size itself is zero, so the TILE_CLICK_SIZE square starts at
		// the actor's position.
		setBounds(getX()+getClickOffset(GameData.TILE_CLICK_SIZE), getY()+getClickOffset(GameData.TILE_CLICK_SIZE), GameData.TILE_CLICK_SIZE, GameData.TILE_CLICK_SIZE);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Overlays are drawn after the base sprite and in this order, so each later one sits on
		// top.
		if(isGoods)	{
			// 目标物品
			batchDraw(batch,defaultRegion);
		}else 
		{
			// 绘制选中边框
			if(isSelect) {
				batchDraw(batch,selectRegion);
			}else {
				batchDraw(batch,defaultRegion);
			}
			
			if(isLock()) {
				batchDraw(batch,iceRegion);
			}
			if(isProps()) {
				if (mIdentity == GameData.TILE_IDENTITY_PROP_VERTICAL) {
					batchDraw(batch,verticalRegion);
				}else if (mIdentity == GameData.TILE_IDENTITY_PROP_HORIZONTAL) {
					// The row prop shows the column prop's marker turned a quarter.
					batch.draw(hRegion,
							getX()+getSizeOffset(hRegion.getRegionWidth()), getY()+getSizeOffset(hRegion.getRegionHeight()), getOriginX(), getOriginY(),
							hRegion.getRegionWidth(), hRegion.getRegionHeight(),
							getScaleX(), getScaleY(), getRotation() + 90);
				}else if (mIdentity == GameData.TILE_IDENTITY_PROP_SAME_COLORS) {
					batchDraw(batch,DataAssets.getAssets().toy_e7);
				}else if (mIdentity == GameData.TILE_IDENTITY_PROP_INTEGRATION) {
					batchDraw(batch,DataAssets.getAssets().toy_e8);
				}
			}
		}
		// Drawing also drives falling: each frame a live tile checks whether it can drop.
		if (!isDeath) {
			checkMoveDownAnima();
		}
	}


	/**
	 * 设置这个图块是那个地图的对象
	 * @param playScreen
	 */
	public void setTiles(PlayScreen playScreen) {
		mPlayScreen = playScreen;
	}
	/**
	 * 设置在地图里的下标
	 */
	public void setPoint(Point point) {
		mPoint = point;
	}
	/**
	 * 获取在地图里的下标
	 */
	public Point getPoint() {
		return mPoint;
	}

	public boolean getIsGoods() {
		return isGoods;
	}

	/**
	 * 画图片
	 */

	private void batchDraw(Batch batch,TextureRegion region) {
		
		// Draws the region centred in a TILE_SIZE cell with the actor's origin, scale and
		// rotation, so pulses scale around the origin; e.g. a region 20 pixels narrower than the
		// cell is shifted 10 pixels right.
		batch.draw(region,
				getX()+getSizeOffset(region.getRegionWidth()), getY()+getSizeOffset(region.getRegionHeight()), getOriginX(), getOriginY(),
				region.getRegionWidth(), region.getRegionHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
	/**
	 * 计算点击区域的偏移
	 * @return
	 */
	private int getClickOffset(int spriteSize) {
		return (GameData.TILE_CLICK_SIZE - spriteSize) / 2;
	}
	/**
	 * 计算图片居中绘制的偏移
	 * @return
	 */

	private int getSizeOffset(int spriteSize) {
		// Integer division, so an odd size difference drops the half pixel.
		return (GameData.TILE_SIZE - spriteSize) / 2;
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
	/**
	 * 是否选中
	 * @return
	 */
	public boolean isSelected() {
		return isSelect;
	}
	/**
	 * 设置选中
	 */
	public void setSelected(boolean bool) {
		// A repeated call with the same state returns early, so actions are never stacked twice.
		if (isSelect == bool) {
			return ;
		}
		// Resets any pulse scale so the tile is back at normal size before the actions are
		// swapped.
		setScale(1,1);
		if(bool) {
			// Removing an action hands it back to libGDX's action pool, so a fresh prop pulse is
			// built for later use.
			removeAction(propAction);
			propAction = getSelectAction();
			addAction(selectAction);
		}else 
		{
			// Deselecting resumes the prop pulse only for prop tiles and prepares a fresh
			// selection pulse for the next select.
			if(isProps())
				addAction(propAction);
			removeAction(selectAction);
			selectAction = getSelectAction();
		}
		isSelect = bool;
		
	}
	/**
	 * 是否被锁
	 */
	public boolean isLock() {
		return mIdentity == GameData.TILE_IDENTITY_ICE;
	}
	
	/**
	 * 是否有道具
	 */
	public boolean isAppendIdentity() {
		return mIdentity != 0;
	}
	/**
	 * 是否有消除道具
	 */
	public boolean isProps() {
		// Following the identity codes, values above 1 are clearing props, so idle (0) and ice (1)
		// are excluded.
		return mIdentity > 1;
	}
	/**
	 * 设置道具 0为空闲 1为锁物品 2 消除行道具 3 消除列道具
	 */
	public void setIdentity(int value) {
		mIdentity = value;
	}
	/**
	 * 随机产生消除道具
	 */
	public void createRandomPropIdentity() {
		if (!isAppendIdentity()) {
			// MathUtils.random(int, int) includes both ends, so any code from the horizontal prop
			// up to the same-colour prop can be picked; a tile that already has an identity, ice
			// included, keeps it.
			mIdentity = MathUtils.random(GameData.TILE_IDENTITY_PROP_HORIZONTAL, GameData.TILE_IDENTITY_PROP_SAME_COLORS);
			propAction = getSelectAction();
			addAction(propAction);
		}
	}
	/**
	 * 重设为空闲
	 */
	public void resetIdentityForIdle() {
		mIdentity = 0;
		// Reports the ice identity with the tile's pixel position, not its grid point, to the
		// screen's propsToDelete.
		mPlayScreen.propsToDelete(GameData.TILE_IDENTITY_ICE,new Point((int) getX(),(int) getY()));
	}
	/**
	 * 解锁
	 */
	public void unLock() {
		// Only a locked tile is reset, so an idle or prop tile keeps its identity.
		if (isLock()) {
			resetIdentityForIdle();
		}
	}
	/**
	 * 两个图标是否相同
	 */
	public boolean compareImageId(TileActor vs) {
		return mImageId == vs.mImageId;
	}

	/**
	 * 获得接下来向下移动的距离
	 * 
	 * @return
	 **/
	private int checkMoveCount() {
		// Counts consecutive empty cells straight below, stopping at the first occupied cell; e.g.
		// at row 5 with rows 4 and 3 empty and row 2 filled it returns 2.
		int count = 0;
		// 当前图片没有碰到屏幕边界时
		if (mPoint.y != 0) {
			// 如果当前下一个点为空
			for (int i = mPoint.y - 1; i >= 0; i--) {
				if (!checkPointNull(mPoint.x, i))
					break;
				count++;
			}
		}
		return count;
	}
	
	/**
	 * 检查是否下落
	 */

	public void checkMoveDownAnima() {
		
		// Does nothing without a screen, while a fall animation is still running, or while the
		// screen's downMove flag is off.
		if (mPlayScreen == null || !stopAnima || !mPlayScreen.downMove) {
			return;
		}
		
		boolean move = false;
		int fallingx = 0, fallingy = mPoint.y - 1;
		float posX = getX(), posY = getY();
		
			// Y轴上有空间 向下移动
		if (checkPointNull(mPoint.x, fallingy)) {
			// A straight fall takes priority: the tile drops the whole empty run in one move, posY
			// falling by moveCount cells.
			int moveCount = checkMoveCount();
			move = true;//移动了
			posY -= moveCount * GameData.TILE_SIZE;//执行移动
			fallingy = mPoint.y - moveCount;
			fallingx = mPoint.x;
		}else
		if (checkX(mPoint.x + 1) && checkPointNull(mPoint.x + 1,fallingy) &&  checkPointObstacle(mPoint.x + 1,mPoint.y)) {
			// Diagonal slide down-right only when the cell below-right is empty and the right
			// neighbour on this row is an obstacle, so tiles flow around blockers; the next branch
			// mirrors it to the left.
			posY -= GameData.TILE_SIZE;
			fallingx = mPoint.x + 1;
			posX += GameData.TILE_SIZE;
			move = true;
		}else
		if (checkX(mPoint.x - 1) && checkPointNull(mPoint.x - 1,fallingy) &&  checkPointObstacle(mPoint.x - 1,mPoint.y)) {
			posY -= GameData.TILE_SIZE;
			fallingx = mPoint.x - 1;
			posX -= GameData.TILE_SIZE;
			move = true;
		}else
		if ((checkX(mPoint.x + 1) && checkX(mPoint.x - 1)) && checkPointNull(mPoint.x + 1,mPoint.y) && (checkPointObstacle(mPoint.x,mPoint.y + 1) && checkPointObstacle(mPoint.x + 1,mPoint.y + 1))) {
			// Sideways step right when the right cell on this row is empty and the cells above
			// both this column and the right one are obstacles, so nothing can fill that gap from
			// above; fallingy stays on this row, and both x neighbours must exist here and in the
			// mirrored branch.
			fallingx = mPoint.x + 1;
			fallingy = mPoint.y;
			posX += GameData.TILE_SIZE;
			move = true;
		}else
		if ((checkX(mPoint.x - 1) && checkX(mPoint.x + 1)) && checkPointNull(mPoint.x - 1,mPoint.y) && (checkPointObstacle(mPoint.x,mPoint.y + 1) && checkPointObstacle(mPoint.x - 1,mPoint.y + 1))) {
			fallingx = mPoint.x - 1;
			fallingy = mPoint.y;
			posX -= GameData.TILE_SIZE;
			move = true;
		}

		
		
		// The target cell is checked again; if it is taken, nothing moves this frame and the
		// search repeats on the next draw.
		if (stopAnima && move && checkPointNull(fallingx, fallingy)) {
			
				// stopAnima stays false until the move's final run step, which blocks further fall
				// checks mid-animation.
				stopAnima = false;
				// 在地图范围内时把原位置设置为空
				if(mPoint.y < GameData.MAP_HEIGHT )
					mPlayScreen.tileActors[mPoint.x][mPoint.y] = null;
				// 移动到下一位置
				mPoint = new Point(fallingx, fallingy);
				// 向空位置移动 修改为非空
				if (checkPoint(mPoint)) {
					
					// Claims the new cell before the animation ends, so other falling tiles
					// already see it as occupied.
					mPlayScreen.tileActors[mPoint.x][mPoint.y] = this;
					
					addAction(		
							Actions.sequence(
									GameActions.moveActionToScaleV(this, posX, posY,GameData.TILE_DOWN_SPEED),
									Actions.run(new Runnable() {
										
										@Override
										public void run() {
											stopAnima = true;										
										}
									})));
					// 目标物品
					if(isGoods && mPoint.y == 0)
					{
						// A goal item that reaches row 0 is passed to the screen's checkingGoods.
						mPlayScreen.checkingGoods(mPlayScreen.tileActors[mPoint.x][mPoint.y]);
					}
					
				}
		}
		}
		/**
		 * 检查X Y间接点是否可用
		 * @param x
		 * @param y
		 * @return
		 */
		private boolean checkPointNull(int x,int y) {
			// True only for an in-map cell that holds no actor; off-map coordinates count as not
			// empty.
			return mPlayScreen.tileActors != null && (checkX(x) && checkY(y)) && mPlayScreen.tileActors[x][y] == null;
		}
		private boolean checkPointObstacle(int x,int y) {
			// Off-map cells are never obstacles, so the side-slide conditions fail at the board
			// edges.
			return mPlayScreen.tileActors != null && (checkX(x) && checkY(y)) ? mPlayScreen.tileActors[x][y] instanceof ObstacleActor : false;
		}
		/**
		 * 检查这个点是否合法
		 * @param x
		 * @param y
		 * @return
		 */
		private boolean checkX(int x) {
			return x >= 0 && x < GameData.MAP_WIDTH;
		}
		private boolean checkY(int y) {
			return y >= 0 && y < GameData.MAP_HEIGHT;
		}
		
		
		private boolean checkPoint(Point point) {
			return (checkX(point.x) && checkY(point.y));
		}
		
		/**
		 * 回收当前图片
		 * @param defScore 整个消除方案的奖励系数
		 * @param clearSize
		 * @param clearIndex
		 * @param isPlayActions
		 * @param speed 每个序号的延迟时间
		 */
		public void ToDefaultDelete(int defScore, int clearSize, int clearIndex,boolean isPlayActions,float speed){
			// A missing grid point, a goal item off the bottom row or an already dead tile returns
			// without queuing actions, so each tile starts its deletion at most once.
			if (mPoint == null) {
				return ;
			}
			// 目标物品只有在最底行才能消除
			if (isGoods && mPoint.y != 0) {
				return ;
			}
			if (isDeath) {
				return ;
			}
			isDeath = true;
			// Per-tile steps start at clearIndex * speed, while unlocking and freeing the cell
			// wait (clearSize + 5) * speed; e.g. clearSize 3, index 2, speed 0.1 hides at 0.2 s
			// and frees the cell at 0.8 s.
			if (isGoods) {
				addAction(Actions.parallel(
					removeMapPointToInvisibleAction(clearIndex,true,clearIndex * speed),//隐藏
					removeMapPointToNullAction((clearSize+5) * speed)//移除
				));
			}else {
				addAction(Actions.parallel(
						removeMapPointToInvisibleAction(clearIndex,true,clearIndex * speed),//隐藏
						removeCheckToCreateProp(clearIndex,clearIndex * speed),//检查产生道具
						removePlayClearAnimo(clearIndex, defScore, isPlayActions, clearIndex * speed),//播放消除动画
						removeToUserProp(clearIndex * speed),//检查是否有道具
						removeUnLockRangeOtherLock((clearSize+5) * speed),//解锁临近锁物品
						removeMapPointToNullAction((clearSize+5) * speed)//移除
						));
			}
		}
		/**
		 * 消毁不会触发道具产生
		 * @param clearSize
		 * @param clearIndex
		 * @param speed
		 */
		public void ToInterPropDelete(int clearSize, int clearIndex,float speed){
			// Used for tiles swept by a prop: no new prop spawns, the score factor is 1, and the
			// tile's own prop still goes to propsToDelete only if it has one.
			deathCreateProp = false;
			ToDefaultDelete(1, clearSize, clearIndex, false,speed);
		}
		/**
		 * 消毁一个节点什么也不干 是为道具调用的所以也不检查XY
		 */
		public void ToDefauleDelete(){
			// Skips every animation, sound and score step; it only marks the tile dead and frees
			// its cell after 0.15 s.
			if (isDeath) {
				return ;
			}
			isDeath = true;
			addAction(removeMapPointToNullAction(0.15f));
		}

		/**
		 * 隐藏并播放消除音效
		 * 
		 * @param index
		 * @param playSound
		 * @param waitingTime
		 * @return
		 */
		
		private Action removeMapPointToInvisibleAction(final int index,final boolean playSound,float waitingTime) {
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.visible(false) ,
						Actions.run(new Runnable() {
							@Override
							public void run() {
								if (playSound) {
									// The sound index wraps around the list; e.g. with 5 clear
									// sounds, index 7 plays sound 2.
									int soundid = index;
									if (soundid >= DataAssets.getAssets().clearSounds.size()) {
										soundid %= DataAssets.getAssets().clearSounds.size();
									}
									DataAssets.playSound(DataAssets.getAssets().clearSounds.get(soundid));
								}
							}
						})
				);
		}
		
		/**
		 * 执行销毁
		 * 
		 * @param waitingTime
		 * @return
		 */
		
		private Action removeMapPointToNullAction(float waitingTime) {
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								// Reads mPoint when the delay ends, so the cell cleared is the one
								// the tile holds at that moment.
								mPlayScreen.tileActors[mPoint.x][mPoint.y] = null;
								remove();
							}
						})
				);
		}
		
		/**
		 * 处理消除动画
		 * @param index
		 * @param defScore
		 * @param isPlayActions
		 * @param waitingTime
		 * @return
		 */
		private Action removePlayClearAnimo(final int index,final int defScore,final boolean isPlayActions,float waitingTime) {
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.run(new Runnable() {

							@Override
							public void run() {
								//执行道具
								Point touchPoint = new Point((int) getX(), (int) getY());
								// isPlayActions lets a normal match pass even identity 0 to
								// propsToDelete; prop tiles always pass theirs.
								if (isPlayActions || isProps()) {//有道具的图块 或者 正式产生的消除后产生道具
									mPlayScreen.propsToDelete(mIdentity,touchPoint);
								}
								//产生消除后的分数文字
								mPlayScreen.createClearFont((score+(index * 5)) * defScore, getX(), getY());
							}
						})
				);
		}
		/**
		 * 尝试解锁临近锁物品
		 * @param waitingTime
		 * @return
		 */
		private Action removeUnLockRangeOtherLock(float waitingTime) {
			// Waits for the whole batch, then resets each of the four orthogonal neighbours that
			// is in bounds and locked to idle.
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.run(new Runnable() {

							@Override
							public void run() {
								//尝试解锁临近锁物品
								checkRangeAndUnLockOtherActor();
							}
						})
				);
		}
		
		/**
		 * 检查并产生道具
		 */
		private Action removeCheckToCreateProp(final int index,float waitingTime) {
			// 如果是产生道具的序号就随机产生一个道具
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.run(new Runnable() {

							@Override
							public void run() {
								// Spawns a random prop when index + 1 is one of 7, 10, ..., 31
								// (every third tile from the seventh) and this deletion allows it;
								// the colons stop e.g. 1 from matching inside 10.
								if (":7:10:13:16:19:22:25:28:31:".indexOf(":"+(index+1)+":") >= 0 && deathCreateProp) {
									System.out.println("产生道具 －－－ index：  "+index);
									
									mPlayScreen.randomPropTileActor();//随机产生道具
								}
							}
						})
				);
		}
		/**
		 * 解锁相邻的锁物品
		 */
		private void checkRangeAndUnLockOtherActor(){
			
			// 检查上
			if (mPoint.y + 1 < GameData.MAP_HEIGHT && mPlayScreen.tileActors[mPoint.x][mPoint.y + 1] != null && mPlayScreen.tileActors[mPoint.x][mPoint.y + 1].isLock()) {
				mPlayScreen.tileActors[mPoint.x][mPoint.y + 1].unLock();
			}
			// 检查下
			if (mPoint.y - 1 >= 0 && mPlayScreen.tileActors[mPoint.x][mPoint.y - 1] != null && mPlayScreen.tileActors[mPoint.x][mPoint.y - 1].isLock()) {
				mPlayScreen.tileActors[mPoint.x][mPoint.y - 1].unLock();
			}
			// 检查右
			if (mPoint.x + 1 < GameData.MAP_WIDTH && mPlayScreen.tileActors[mPoint.x + 1][mPoint.y] != null && mPlayScreen.tileActors[mPoint.x + 1][mPoint.y].isLock()) {
				mPlayScreen.tileActors[mPoint.x + 1][mPoint.y].unLock();
			}
			// 检查左
			if (mPoint.x - 1 >= 0 && mPlayScreen.tileActors[mPoint.x - 1][mPoint.y] != null && mPlayScreen.tileActors[mPoint.x - 1][mPoint.y].isLock()) {
				mPlayScreen.tileActors[mPoint.x - 1][mPoint.y].unLock();
			}
		}
		
		
		
		/**
		 * 延迟后触发当前图块的道具
		 * @param waitingTime
		 * @return
		 */
		private Action removeToUserProp(float waitingTime) {
			//如果是当前图块有道具属性就让他爆炸
			return
				Actions.sequence(
						Actions.delay(waitingTime),//延迟
						Actions.run(new Runnable() {

							// Always calls userInterPropDelete, which does nothing unless the
							// identity is a row or column prop.
							@Override
							public void run() {
								// 如果有道具
									userInterPropDelete();
								
							}
						})
				);

		}
		/**
		 * 用户使用道具
		 */
		private void userInterPropDelete(){
			int atoms = 0;//每次消除的数目
			// 如果是竖列 扫描Y轴
			if (mIdentity == GameData.TILE_IDENTITY_PROP_VERTICAL) {
				// atoms becomes the clearSize given to each swept tile and so sets when their
				// cells are freed; rows 2 to 6 take the larger of 8 - y and y (y = 3 gives 5, y =
				// 5 gives 5), all other rows take 8.
				if(mPoint.y < 7 && mPoint.y - 1 > 0)
				{
					// 左边比较短
					if((8 - mPoint.y) >= mPoint.y){
						atoms = 8 - mPoint.y;
					}
					// 右边的比较短
					else
					{
						atoms = mPoint.y;
					}
				}
				// 最底行或者最顶行
				else
				{
					atoms = 8;
				}
				
				// Walks outward in both directions at distance i, so farther tiles vanish later (i
				// * 0.03 s); null, dead and obstacle cells are skipped.
				for (int i = 1; i < GameData.MAP_HEIGHT; i++) {
					int index = mPoint.y - i;
					if (index >= 0 && mPlayScreen.tileActors[mPoint.x][index] != null && !mPlayScreen.tileActors[mPoint.x][index].isDeath && !(mPlayScreen.tileActors[mPoint.x][index] instanceof ObstacleActor)) {
						mPlayScreen.tileActors[mPoint.x][index].ToInterPropDelete(atoms, i,0.03f);
					}
					index = mPoint.y + i;
					if (index < GameData.MAP_HEIGHT && mPlayScreen.tileActors[mPoint.x][index] != null && !mPlayScreen.tileActors[mPoint.x][index].isDeath && !(mPlayScreen.tileActors[mPoint.x][index] instanceof ObstacleActor)) {
						mPlayScreen.tileActors[mPoint.x][index].ToInterPropDelete(atoms, i,0.03f);
					}
				}
			}else
			// 如果是横行 扫描X轴
			if (mIdentity == GameData.TILE_IDENTITY_PROP_HORIZONTAL) {
				// Same scheme along the row: columns 2 to 5 take the larger of 7 - x and x, all
				// other columns take 7.
				if(mPoint.x < 6 && mPoint.x - 1 > 0)
				{
					// 左边比较短
					if((7 - mPoint.x) >= mPoint.x){
						atoms = 7 - mPoint.x;
					}
					// 右边的比较短
					else
					{
						atoms = mPoint.x;
					}
				}
				// 最左边或者最右边
				else{
					atoms = 7;
				}
				
				for (int i = 1; i < GameData.MAP_WIDTH; i++) {
					//左
					int index = mPoint.x - i;
					if (index >= 0 && mPlayScreen.tileActors[index][mPoint.y] != null && !mPlayScreen.tileActors[index][mPoint.y].isDeath && !(mPlayScreen.tileActors[index][mPoint.y] instanceof ObstacleActor)) {
						mPlayScreen.tileActors[index][mPoint.y].ToInterPropDelete(atoms, i,0.03f);
					}
					//右
					index = mPoint.x + i;
					if (index < GameData.MAP_WIDTH && mPlayScreen.tileActors[index][mPoint.y] != null && !mPlayScreen.tileActors[index][mPoint.y].isDeath && !(mPlayScreen.tileActors[index][mPoint.y] instanceof ObstacleActor)) {
						mPlayScreen.tileActors[index][mPoint.y].ToInterPropDelete(atoms, i,0.03f);
					}
				}
			}
		}
		
		/**
		 * 默认选中动画
		 * @return
		 */
		private Action getSelectAction() {
			
			// Endless pulse between scale 1.05 and 0.95, 0.6 s per cycle, used both for selection
			// and for prop highlighting.
			return Actions.forever(
					Actions.sequence(
						Actions.scaleTo(1.05f, 1.05f,0.3f),
						Actions.scaleTo(0.95f, 0.95f,0.3f)
					));
		}
}
