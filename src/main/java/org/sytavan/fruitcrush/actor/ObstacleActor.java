/*
 * Board tile that draws an obstacle sprite chosen by id from toyObstacleSprite, scaling and
 * rotating about its centre. The constructor also loads pic/particle.p, builds a pool and an empty
 * list. openPar is only a flag set through setOpenPar.
 */
package org.sytavan.fruitcrush.actor;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import org.sytavan.fruitcrush.data.DataAssets;

/**
 * 障碍物体类
 */

public class ObstacleActor extends TileActor {
	public int obstacleImageId = 0;  // 物体ID
	private float width = 0;
	private float height = 0;
	private TextureRegion imageRegion;

	boolean openPar=true;
	private ParticleEffect particle; //粒子效果
	private ParticleEffectPool particlepool;
	private ArrayList<ParticleEffect> particlelist;
	private ParticleEffect tem;


	public ObstacleActor(int imageId) {
		imageRegion = DataAssets.getAssets().toyObstacleSprite.get(imageId);
		this.obstacleImageId = imageId;
		width = imageRegion.getRegionWidth();
		height = imageRegion.getRegionHeight();
		// Keeps the current position and fixes the size to the region.
		setBounds(getX(), getY(), width, height);
		setOrigin(width/2, height/2);
		// Each instance builds a pool starting at 5 effects, with a maximum of 10, on the particle
		// effect that DataAssets loads once.
		particle = DataAssets.getAssets().get("pic/particle.p", ParticleEffect.class);
		particlepool = new ParticleEffectPool(particle, 5, 10);
		particlelist = new ArrayList<ParticleEffect>();
	}

	public void setOpenPar(boolean b) {
		openPar=b;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Uses getWidth and getHeight, so a later setSize changes the drawn size.
		batch.draw(imageRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
