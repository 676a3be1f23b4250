/*
 * Runs a Box2D test scene. show() builds a stage with an obstacle actor and a box actor, plus a
 * physics world holding one bouncing circle body. render() steps the world, copies the body's
 * position onto the obstacle actor, and draws the debug view and then the stage. A touch turns the
 * obstacle's open flag on.
 */
package org.sytavan.fruitcrush.screen;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.sytavan.fruitcrush.actor.BoxTestActor;
import org.sytavan.fruitcrush.actor.ObstacleActor;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;

public class TestScreen2 extends BaseScreen implements Screen
{
	private Stage playStage;
	private World world;
	protected Box2DDebugRenderer renderer;
	protected OrthographicCamera camera;
	Body body;
	private Window window;

	
	ObstacleActor obstacle;
	
	public TestScreen2(MainGame game)
	{
		super(game);
	}

	@Override
	public void show() 
	{
		playStage=new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		
		obstacle = new ObstacleActor(0);
		obstacle.setPosition(400, 800);
		obstacle.setName("test");
		playStage.addActor(obstacle);
		
		// The camera spans 48 by 32 world units centered at (0, 15) and is used only by the debug
		// renderer.
		camera = new OrthographicCamera(48f,32f);
		camera.position.set(0, 15f, 0);
		renderer = new Box2DDebugRenderer();		
		// Gravity is -90.8 on y; the second argument lets resting bodies sleep.
		world = new World(new Vector2(0, -90.8f), true);
		
		BodyDef bd = new BodyDef();
		// A dynamic circle of radius 2 starts at (2, 20); restitution 0.8 makes each bounce keep
		// most of its speed.
		bd.position.set(2,20);
		bd.type = BodyDef.BodyType.DynamicBody;
		body = world.createBody(bd);
		body.setUserData(obstacle.getName());
		
		CircleShape circle = new CircleShape();
		circle.setRadius(2);
		
		FixtureDef ballShapeDef = new FixtureDef();
		ballShapeDef.shape = circle;
		ballShapeDef.density = 1f;
		ballShapeDef.friction = 0.2f;
		ballShapeDef.restitution = 0.8f;
		body.createFixture(ballShapeDef);
		// The shape is needed only while the fixture is created, so it is freed right after.
		circle.dispose();
		
		BoxTestActor boxActor  = new BoxTestActor();
		boxActor.setPosition(300, 800);
		playStage.addActor(boxActor);

	}

	@Override
	public void dispose() {
		playStage.dispose();
		renderer.dispose();
		world.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) 
	{
		// Steps by the frame delta, with 3 velocity and 3 position iterations.
		world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
		
		
		// While the body is above y = 0, its world units are copied to the actor at 100 stage
		// units each; a body at (2, 20) puts the actor at (200, 2000).
		if(body.getPosition().y > 0)
		{
		    System.out.println("坐标x:" + body.getPosition().x+",y:" +  body.getPosition().y);
		obstacle.setPosition(body.getPosition().x * 100f, body.getPosition().y * 100f);

		}

		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		renderer.render(world,camera.combined);
		
		playStage.act(delta);
		playStage.draw();
		
		if (Gdx.input.isTouched()) {
			obstacle.setOpenPar(true);
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

}
