/*
 * A board tile that shows one goods image from toy_as, sized to that image with its origin at the
 * centre so scaling and rotation pivot on the middle. While isDeath is false, each draw also calls
 * checkMoveDownAnima.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.sytavan.fruitcrush.data.DataAssets;

public class GoodsTileActor extends TileActor {

    private TextureRegion imageRegion;

    /**
     * Goods图片ID
     */
    public int goodsImageId = 0;
    private float width = 0;
    private float height = 0;

    public GoodsTileActor(int imageId) {
        super();
        imageRegion = DataAssets.getAssets().toy_as.get(imageId);
        this.goodsImageId = imageId;
        this.width = imageRegion.getRegionWidth();
        this.height = imageRegion.getRegionHeight();
        setBounds(getX(), getY(), width, height);
        setOrigin(width / 2, height / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The size comes from the actor, so resizing the actor changes the drawn size.
        batch.draw(imageRegion, getX(), getY(),getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        if (!isDeath)
            checkMoveDownAnima();
    }

}
