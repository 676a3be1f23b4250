/*
 * Splash screen shown while DataAssets loads. render draws a background stage and a front stage
 * with blinking rabbit and title actors, and polls DataAssets.update() each frame. The first time
 * update() reports true, startInitAllData runs and a Timer task is scheduled to switch to the main
 * screen after delayTime seconds. openTask keeps both from repeating.
 */
package org.sytavan.fruitcrush.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

import org.sytavan.fruitcrush.actor.LogoActor;
import org.sytavan.fruitcrush.actor.RabbitActor;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;

public class LoadingScreen extends BaseScreen implements Screen 
{
	private Stage stage;
	private Stage bgstage;
	private boolean openTask=false;
	/**
	 * Seconds between loading finishing and the switch to the main screen.
	 */
	private int delayTime=1;
	private Timer.Task task= new Timer.Task() {

		@Override
		public void run() {
			ScreenManager.toMainScreen(mGame);
		}
	};
	public LoadingScreen(MainGame game){
		super(game);
	}
	
	@Override
	public void dispose() {
		stage.dispose();
		bgstage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}
	

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		bgstage.act(delta);
		bgstage.draw();
		stage.act(delta);
		stage.draw();
		// update() is evaluated first, so it keeps being called every frame even after openTask is
		// set.
		if(DataAssets.getAssets().update()&&!openTask)
		{			
			DataAssets.getAssets().startInitAllData();
			Timer.schedule(task,delayTime); 
			openTask=true;
		}
		
	}
	@Override
	public void resize(int width, int height) 
	{
	}

	@Override
	public void resume() 
	{
	}
	
	@Override
	public void show() 
	{
		// The stages and the logo actors are built here, so dispose relies on show having run first.
		bgstage=new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		stage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		initUi();
	}
	private void initUi()
	{		
		Image image=new Image(new Texture(Gdx.files.internal("pic/logo_bg.png")));
		image.setPosition(0, 0);
		// Sized to the 800 by 1280 layout that the actors below are centred in.
		image.setWidth(800);
		image.setHeight(1280);		
		bgstage.addActor(image);
		final RabbitActor rabbitActor=new RabbitActor();
		// Centred in 800 by 1280, then raised 50 units.
		rabbitActor.setPosition((800-rabbitActor.getW())/2, ((1280-rabbitActor.getH())/2)+50);
		// Each loop calls setStart(false), waits 0.5 s, calls setStart(true) and waits 0.48 s, so
		// one cycle lasts 0.98 s; each parallel ends when its delay does.
		rabbitActor.addAction(forever(sequence(parallel(run(new Runnable(){

			@Override
			public void run() {
				rabbitActor.setStart(false);				
			}}),delay(0.5f)), parallel(run(new Runnable(){

				@Override
				public void run() {
					rabbitActor.setStart(true);		
				}}),delay(0.48f)))));
		stage.addActor(rabbitActor);
		
		Texture texture=new Texture(Gdx.files.internal("pic/logo_tile.png"));		
		final LogoActor imagetitle=new LogoActor(texture);
		// Centred horizontally by texture width and placed directly below the rabbit.
		imagetitle.setPosition((800-texture.getWidth())/2, rabbitActor.getY()-texture.getHeight());		
		// Same toggle as the rabbit, but the true phase lasts 1 s, giving a 1.5 s cycle.
		imagetitle.addAction(forever(sequence(parallel(run(new Runnable(){

			@Override
			public void run() {
				imagetitle.setStart(false);				
			}}),delay(0.5f)), parallel(run(new Runnable(){

				@Override
				public void run() {
					imagetitle.setStart(true);				
				}}),delay(1f)))));
		stage.addActor(imagetitle);
	}
}
