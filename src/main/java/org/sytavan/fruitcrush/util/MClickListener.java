/*
 * A ClickListener that plays the click sound on every press and then hands the touch to
 * ClickListener, so click detection is unchanged.
 */
package org.sytavan.fruitcrush.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 * 按钮点击监听：按下时播放点击音效
 */
public class MClickListener extends ClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		DataAssets.playSoundClick();
		return super.touchDown(event, x, y, pointer, button);
	}
}
