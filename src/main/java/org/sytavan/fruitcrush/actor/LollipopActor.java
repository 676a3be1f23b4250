/*
 * Star icon that plays a one-time pop animation, then also draws a second star region over itself.
 * startAction queues a delay, grow, callback, shrink and a final setSuccess(true). The
 * ClearanceResult set through setCallBack is told the actor's position and size at the peak. After
 * that, draw overlays star_e2, rotated by deflection.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;

public class LollipopActor extends Image {
	private ClearanceResult clearanceResult;
	private boolean isSuccess = false;
	private float angle = 15;
	private boolean isStartAction = false; // 是否已经启动动画
	private float deflection = 0; // 偏移值
	private TextureRegion textureRegionc = new TextureRegion(
			DataAssets.getAssets().star_e2);
	// 设置偏移值
	public void setDeflection(float deflection) {
		// Rotates the whole actor and also the overlay, which is drawn with this value as its own
		// rotation.
		this.deflection = deflection;
		this.setRotation(deflection);
	}

	public LollipopActor() {
		super(DataAssets.getAssets().star_e1);

		// The origin comes from the star_e2 region, so the base image scales and rotates about
		// that region's centre.
		this.setOrigin(textureRegionc.getRegionWidth() / 2,
				textureRegionc.getRegionHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isSuccess) {
			// The overlay uses its own region size and centre, at the actor's position and scale.
			batch.draw(textureRegionc, getX(), getY(),
					textureRegionc.getRegionWidth() / 2,
					textureRegionc.getRegionHeight() / 2,
					textureRegionc.getRegionWidth(),
					textureRegionc.getRegionHeight(), getScaleX(), getScaleY(),
					deflection);
		}
	}

	// 开始动画
	public void startAction(float delayTime) {
		// 播放顺序为
		/**
		 * 1、延时指定时间 2、放大1.4倍0.1秒 3、触发回调函数 4、延时0.1秒后缩小复原 5、设置为成功状态
		 */
		if (!isStartAction) {
			// The isStartAction guard makes later calls do nothing. scaleBy is relative: a scale
			// of 1 goes to 2.4, then back to 1.
			this.addAction(Actions.sequence(Actions.delay(delayTime),
					Actions.scaleBy(1.4f, 1.4f, 0.1f), Actions.run(new Runnable() {
						@Override
						public void run() {

							if (clearanceResult != null) {
								// Reports the unscaled size, truncated to int. The callback fires
								// only if one is set when this step runs.
								clearanceResult.success(getX(), getY(),
										(int) getWidth(), (int) getHeight());
							}
						}
					}), Actions.delay(0.1f),
					Actions.scaleBy(-1.4f, -1.4f, 0.1f), Actions.run(new Runnable() {
						@Override
						public void run() {
							setSuccess(true);
						}
					})));
			isStartAction = true;
		}
	}
	
	public void setSuccess(boolean num){
		isSuccess=num;
	}
	
	public boolean getSuccess(){
		return isSuccess;
	}
	
	// 设置CallBack回调函数
	public void setCallBack(ClearanceResult clearanceResult) {
		this.clearanceResult = clearanceResult;
	}
	
	public interface ClearanceResult {
		public void success(float x, float y, int width, int height);
	}
}
