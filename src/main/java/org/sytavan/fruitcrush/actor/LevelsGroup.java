/*
 * Builds one LevelsActor for each entry in LevesUtil.list and lays them out on a stage. Unlocked
 * levels show their saved stars and open the play screen when tapped; locked levels are plain
 * placeholders. The list can be placed in one vertically scrolling table (setLayout), or in pages
 * of 20 set side by side (getScrollPane). getOpenIndex uses the last unlocked level found by the
 * constructor to pick a page. Every other method reads mList, so the constructor has to have run
 * first.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

import org.sytavan.fruitcrush.data.GameSave;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.ScreenManager;
import org.sytavan.fruitcrush.util.LevesUtil;
import org.sytavan.fruitcrush.util.MClickListener;

// 关卡独立控制类
public class LevelsGroup{
	/**
	 * Highest 1-based level number that GameSave reports as unlocked; stays 1 if none is.
	 */
	private int openindex=1;
	private List<LevelsActor> mList;
	
	public LevelsGroup(final MainGame game){
		mList = new ArrayList<LevelsActor>();
		// Level numbers here run from 1 for GameSave, while LevesUtil lookups take a 0-based
		// index, hence i-1.
		for(int i=1;i<=LevesUtil.list.size();i++){
			LevelsActor cActor=null;
			if(GameSave.getLevelLock(i)){
				cActor = new LevelsActor(LevesUtil.getLeveMode(i-1), true);
				cActor.setNum(GameSave.getLevelStar(i));
				cActor.setLevelsIndex(i);
				// A final copy of the loop counter, so the anonymous listener can read it when the
				// tap comes in.
				final int tempi=i;
				cActor.addListener(new MClickListener(){
					Vector2 vector2;
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						if(vector2==null){
							vector2 = new Vector2(x,y);
						}
						return super.touchDown(event, x, y, pointer, button);
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						// Only a release inside the actor opens the level. A release past any of its
						// edges is ignored.
						if(x>0&&y>0&&x<event.getListenerActor().getWidth()&&y<event.getListenerActor().getHeight()){
							if(tempi-1==0){
								ScreenManager.toPlayScreen(game, LevesUtil.getLeve(tempi-1));
							}else{
								ScreenManager.toPlayScreen(game, LevesUtil.getLeve(tempi-1));
							}
						}
					}
				});
				// Levels are visited in ascending order, so this ends as the largest unlocked
				// number, even if an earlier level is locked.
				openindex=i;
			}else{
				cActor = new LevelsActor(true, false);
				cActor.setLevelsIndex(i);
			}
			mList.add(cActor);
		}
	}
	// 返回Index开始的关卡
	public int getOpenIndex(){
		// Counts the page starts (indices 0, 20, 40, ...) that lie below openindex. For example,
		// openindex 25 counts i=0 and i=20, then returns 2 at i=25. With openindex 1, only i=0
		// counts, giving 1.
		if(mList==null){
			return 0;
		}
		int red=0;
		for(int i=0;i<mList.size();i++){
			int jj = i%20;
			if(jj==0&&i<openindex){
				red++;
			}else if(i>=openindex){
				return red;
			}
		}
		return red;
	}
	public List<ScrollPane> getScrollPane(Stage gameStage,int x,int y,int spacex,int spacey,int width,int height){
		List<ScrollPane> scrollPanes = new ArrayList<ScrollPane>();
		List<LevelsActor> clist = getlevelsList();
		Table mytable = null;
		// A new Table in a new vertical-only ScrollPane starts at every 20th level. Pages are
		// placed 800 apart horizontally: level index 40 starts a pane at x+1600.
		for(int i=0;i<clist.size();i++){
			int jj = i%20;
			if(jj==0){
				mytable = new Table();
				mytable.debug();
				ScrollPane pane = new ScrollPane(mytable);
				pane.setScrollingDisabled(true, false);
				pane.setWidth(800-spacex);
				pane.setHeight(1280-spacey);
				pane.setPosition(i/20*800+x, y);
				scrollPanes.add(pane);
				gameStage.addActor(pane);
			}
			// A row break after every fourth cell gives four columns, so a full page has five
			// rows.
			int kk = i%4;
			mytable.add(clist.get(i)).width(width).height(height);
			if(kk==3){
				mytable.row();
			}
		}
		return scrollPanes;
	}
	// 设置关卡位置
	public void setLayout(Stage gameStage,int x,int y,int spacex,int spacey,int width,int height){
		List<LevelsActor> clist = getlevelsList();
		Table mytable = new Table();
		mytable.debug();
		for(int i=0;i<clist.size();i++){
			int kk = i%4;
			mytable.add(clist.get(i)).width(width).height(height);
			if(kk==3){
				mytable.row();
			}
		}
		ScrollPane pane = new ScrollPane(mytable);
		pane.setScrollingDisabled(true, false);
		pane.setWidth(800-spacex);
		pane.setHeight(1280-spacey);
		// A fresh empty style gives the pane no background and no scroll bar images.
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		pane.setStyle(scrollPaneStyle);
		pane.setPosition(x, y);
		gameStage.addActor(pane);
	}
	// 返回是否所有关卡都还没有星数
	public boolean hasComplete(){
		// Also returns true for an empty list.
		for(LevelsActor collectActor:mList){
			if(collectActor.getNum()>0){
				return false;
			}
		}
		return true;
	}
	// 返回关卡列表
	public List<LevelsActor> getlevelsList(){
		return mList;
	}
	// 设置关卡星数
	public void setLevelsActorNum(int index,int num){
		getLevelsActor(index).setNum(num);
	}
	/**
	 * The num argument is ignored; only the stored star count is returned.
	 */
	public int getLevelsActorNum(int index,int num){
		return getLevelsActor(index).getNum();
	}
	// 返回关卡
	public LevelsActor getLevelsActor(int index){
		// index is the 0-based list position, not the level number. A negative index still reaches
		// get and throws.
		if(mList == null||mList.size()<=index){
			return null;
		}else{
			return mList.get(index);
		}
	}
}
