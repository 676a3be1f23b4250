/*
 * Draws one connecting-line segment between two grid points, rotated to one of eight directions.
 * The point-based constructor classifies the direction with getIndexAngle and passes it on. The
 * main constructor takes the region from lineSprite by imageId, sizes the actor to that region and
 * pivots it on its left-middle edge. Diagonal segments are also stretched, and a vertical scale
 * action is started.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.sytavan.fruitcrush.actions.GameActions;
import org.sytavan.fruitcrush.data.DataAssets;

/**
 * 连线物体类
 */
public class LinklineActor extends Actor {
	public static final int ANGLE_0 = 0;
	public static final int ANGLE_90 = 90;
	public static final int ANGLE_180 = 180;
	public static final int ANGLE_270 = 270;
	public static final int ANGLE_45 = 45;
	public static final int ANGLE_315 = 315;
	public static final int ANGLE_135 = 135;
	public static final int ANGLE_225 = 225;
	
	public int lineImageId = 0; // 物体ID
	private float width = 0; // 物体宽
	private float height = 0; // 物体高
	private TextureRegion imageRegion; // 图片物体
	/**
	 * 构造函数
	 * @param imageId ：ID
	 * @param angle_Id：角度
	 */
	public LinklineActor(int imageId, int angle_Id) {
		this.lineImageId = imageId;
		imageRegion = DataAssets.getAssets().lineSprite.get(imageId);
		width = imageRegion.getRegionWidth();
		height = imageRegion.getRegionHeight();
		
		setBounds(getX(), getY(), width, height);
		// The origin is at the middle of the left edge, so rotation swings the segment around its
		// starting end.
		setOrigin(0, height/2);
		
		setAngleForId(angle_Id);
		
		// The four diagonal directions get a horizontal scale of 1.5, so they draw 1.5 times the
		// region width.
		if(angle_Id==ANGLE_315||angle_Id==ANGLE_225||angle_Id==ANGLE_135||angle_Id==ANGLE_45){
			setScaleX(1.5f);
		}
		
		addAction(GameActions.sleepScaleForVertical(this, 0.2f));
		
	}
	
	@Override
	public void setPosition(float x, float y) {
		// Every placement is shifted 50 to the right: setPosition(100, 200) puts the actor at 150,
		// 200.
		super.setPosition(x+50, y);
	}

	/**
	 * 构造函数
	 * @param imageId :图片ID
	 * @param startPoint:开始位置
	 * @param endPoint：结束位置
	 */
	public LinklineActor(int imageId, Vector2 startPoint, Vector2 endPoint) {
		this(imageId, getIndexAngle(startPoint, endPoint));
	}

	/**
	 * 绘画操作
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(imageRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
	
	/**
	 * 设置角度
	 */
	public void setAngleForId(int angle_Id){
		setRotation(angle_Id);
	}

	/**
	 * 返回两个点的角度
	 * @param startPoint 开始点
	 * @param endPoint  结束点
	 * @return 角度
	 */
	public static int getIndexAngle(Vector2 startPoint, Vector2 endPoint) {
		// Exact float comparisons, y growing upward: equal points give 0, then vertical, then
		// horizontal, then the quadrant. For example, (0,0) to (2,-3) has x rising and y falling,
		// so it returns 315.
		if (startPoint.equals(endPoint)) {
			return ANGLE_0;
		} else if (startPoint.x == endPoint.x) {
			if (startPoint.y < endPoint.y) {
				return ANGLE_90;
			} else {
				return ANGLE_270;
			}
		} else if (startPoint.y == endPoint.y) {
			if (startPoint.x < endPoint.x) {
				return ANGLE_0;
			} else {
				return ANGLE_180;
			}
		} else if (startPoint.x < endPoint.x) {
			if (startPoint.y < endPoint.y) {
				return ANGLE_45;
			} else {
				return ANGLE_315;
			}
		} else {
			if (startPoint.y < endPoint.y) {
				return ANGLE_135;
			} else {
				return ANGLE_225;
			}
		}
	}
}
