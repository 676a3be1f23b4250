/*
 * Page indicator dot: draws page_e5 when selected, page_e6 otherwise, then the Image's own drawing
 * on top.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 *  分页内容
 *
 */
public class PaginationActor extends Image {
	private boolean isSelect = false; // 是否为已选定
	private TextureRegion pageRegion1 = DataAssets.getAssets().page_e6;
	private TextureRegion pageRegion2 = DataAssets.getAssets().page_e5;


	public PaginationActor() {
	}

	/**
	 * 绘画操作
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isSelect) {
			// Drawn at the region's natural size, ignoring the actor's scale, rotation and colour.
			batch.draw(pageRegion1, getX(), getY());
		}else {
			batch.draw(pageRegion2, getX(), getY());
		}
		super.draw(batch, parentAlpha);
	}

	public void setSelectPage(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
