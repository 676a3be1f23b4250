/*
 * Scene2d group for the play screen's top bar: a score progress bar, a frame image, the target and
 * current score readouts, and a pause button. Children draw in the order they are added, so the
 * progress bar goes in first and the frame image is drawn over it. Releasing the pause button
 * calls the screen's updateStatus(1).
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.screen.PlayScreen;
import org.sytavan.fruitcrush.util.LeveBody;
import org.sytavan.fruitcrush.util.MClickListener;

/**
 * @类名：TopGroup.java
 * @说明：顶部游戏分数栏信息
 */
public class TopGroup extends Group {
		//目标分数
		public TargetScoreActor scoreActor;
		//当前分数
		public NowScoreActor nowScoreActor;
		//暂停按钮
		public Button pauseImage;
		// 当前通关条件进度条
		public ScoreProgressBar progressBar;
	public TopGroup(final PlayScreen playScreen,LeveBody leveBody) {
		super();

		
		progressBar = new ScoreProgressBar(DataAssets.getAssets().frame_e3);
		progressBar.setPosition(65, 72);
		// The level's successScore is both the bar's maximum and the number shown as the target.
		progressBar.setMaxLength(leveBody.successScore);
		addActor(progressBar);
		

		Image imageBg = new Image(DataAssets.getAssets().frame_e1);
		imageBg.setPosition(0, 0);
		addActor(imageBg);
		//目标分数
		scoreActor = new TargetScoreActor();
		scoreActor.setPosition(450,  90);
		scoreActor.setNum(leveBody.successScore);
		
		addActor(scoreActor);
		//当前分数
		nowScoreActor = new NowScoreActor();
		nowScoreActor.setPosition(250,  90);
		addActor(nowScoreActor);
		//暂停按钮
		TextureRegionDrawable unPlayRegionDrawable 	= new TextureRegionDrawable(DataAssets.getAssets().pause_e1);//抬起状态的图片
		TextureRegionDrawable pauseRegionDrawable 	= new TextureRegionDrawable(DataAssets.getAssets().pause_e2);//按下状态的图片
		TextureRegionDrawable playRegionDrawable	= new TextureRegionDrawable(DataAssets.getAssets().pause_e1);//选中状态的图片
		// ButtonStyle takes up, down and checked drawables, so the up and checked states share
		// pause_e1.
		Button.ButtonStyle pauseButtonStyle 	= new Button.ButtonStyle(unPlayRegionDrawable,pauseRegionDrawable,playRegionDrawable);//设置按钮的样式
		pauseImage = new Button(pauseButtonStyle);
		pauseImage.setPosition(670,  50);
		addActor(pauseImage);
		pauseImage.addListener(new MClickListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Runs the listener's own touchUp first, then switches the screen to status 1,
				// which the code marks as the pause state.
				super.touchUp(event, x, y, pointer, button);
				// 切换到暂停状态
				playScreen.updateStatus(1);
			}
		});
	
	}
}
