/*
 * Title image that draws its base texture and, on top of it, a looping 14-frame animation read
 * from pic/logo_l1.png to pic/logo_l14.png. The overlay and its clock advance only while isStart
 * is true.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * 主界面标题
 *
 */
public class LogoActor extends Image {
	private float currentFrameTime; // 当前帧
	private boolean isStart = true;
	
	private float speed = 0.08f;  // 动画速度
	private Array<TextureRegion> logoLRegions = new Array<TextureRegion>(); 
	private int w; // image 宽
	private int h; // image 高
	private Animation<TextureRegion> currentAnimo;
	
	public LogoActor(Texture texture) {
		super(texture);
		
		// 初始化动画
		for (int i = 1; i <= 14; i++) {
			logoLRegions.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo_l"+i+".png"))));
		}
		
		// Every frame is drawn at the first frame's size, with its centre as origin.
		w = logoLRegions.get(0).getRegionWidth();
		h = logoLRegions.get(0).getRegionHeight();
		
		currentAnimo = new Animation<TextureRegion>(speed, logoLRegions);
	}
	
	public int getW(){
		return w;
	}
	
	public int getH(){
		return h;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (logoLRegions.size>0&&isStart) {
			// Time accumulates only while drawn and started. setStart(false) hides the overlay,
			// and turning it back on resumes from the same frame.
			currentFrameTime+=Gdx.graphics.getDeltaTime();
			// Looping wraps the time: at 0.08 s per frame, one cycle of 14 frames lasts 1.12 s.
			TextureRegion frame = currentAnimo.getKeyFrame(currentFrameTime, true);
			batch.draw(frame, getX(), getY(), w/2, h/2, w, h, getScaleX(), getScaleY(), getRotation());
		}
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	
}
