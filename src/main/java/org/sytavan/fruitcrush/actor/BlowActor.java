/*
 * Plays an explosion once. The constructor picks frames from DataAssets by the blow type in
 * cell.z, sizes the actor to the first frame and centres it on the board cell. It also schedules
 * its own removal after one full play. draw advances its own clock and draws the non-looping key
 * frame with the actor's origin, scale and rotation.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;

/**
 * 道具与解冻的爆炸动画：播放一遍后移除自己
 */
public class BlowActor extends Actor {
	// 当前动画播放时间
	private float time = 0;

	/**
	 * Built once per actor from the chosen frames, with BLOW_ANIMO_SPEED seconds per frame.
	 */
	private Animation<TextureRegion> currentAnimo;

	/**
	 * @param cell 格子 (x, y)，z 为爆炸类型 GameData.BLOW_*
	 * @param color 闪电时 y 为方向 GameData.BLOW_LIGHTNING_U / _L，可为 null
	 */
	public BlowActor(Vector3 cell, Vector3 color) {
		Array<TextureRegion> frames;
		int blowId = (int) cell.z;
		if (blowId == GameData.BLOW_ID_BLOWS) {
			frames = DataAssets.getAssets().toyPropsBlow;
		} else if (blowId == GameData.BLOW_ID_LIGHTNING) {
			frames = DataAssets.getAssets().toyPropsF;
		} else if (blowId == GameData.BLOW_BLACKHOLE) {
			frames = DataAssets.getAssets().toy_bk;
		} else {
			// Any other blow type falls back to the two frames toy_k4 and toy_k5.
			frames = new Array<TextureRegion>(new TextureRegion[] {DataAssets.getAssets().toy_k4, DataAssets.getAssets().toy_k5});
		}
		currentAnimo = new Animation<TextureRegion>(GameData.BLOW_ANIMO_SPEED, frames);
		// Every frame is assumed to share the first frame's size, because the actor is sized only
		// from it.
		TextureRegion first = frames.get(0);
		setSize(first.getRegionWidth(), first.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// 以格子中心为中心
		setPosition(cell.x * GameData.TILE_SIZE + (GameData.TILE_SIZE - getWidth()) / 2, cell.y * GameData.TILE_SIZE + (GameData.TILE_SIZE - getHeight()) / 2);
		// 竖向闪电旋转 90 度
		if (color != null && (int) color.y == GameData.BLOW_LIGHTNING_U) {
			setRotation(90);
		}
		// getAnimationDuration is the frame count times BLOW_ANIMO_SPEED, so the actor is removed
		// just as the last frame ends.
		addAction(Actions.sequence(Actions.delay(currentAnimo.getAnimationDuration()), Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The clock uses the global frame delta and advances only while the actor is drawn, not in
		// act.
		time += Gdx.graphics.getDeltaTime();
		// With looping off, any time past the end keeps returning the last frame until removal.
		TextureRegion frame = currentAnimo.getKeyFrame(time, false);
		batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
