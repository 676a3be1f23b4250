/*
 * Shows the level's target panel as a card that drops onto the screen, bounces, holds, then slides
 * off. When the card has left, the stage calls the play screen's updateStatus(2) so play can move
 * on.
 */
package org.sytavan.fruitcrush.stage;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.sytavan.fruitcrush.actor.TargetActor;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.PlayScreen;

public class GameTargetStage extends Stage
{

    private TargetActor pbg;

    private MainGame mGame;
    private PlayScreen cellScreen;

    public GameTargetStage(MainGame g, PlayScreen cellScreen)
    {

        // StretchViewport scales the default world size to fill the screen and ignores the aspect
        // ratio.
        super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        this.mGame = g;
        this.cellScreen = cellScreen;
        initMissionBgUi();
    }

    /**
     * Adds another copy of the constructor's sequence; each copy that finishes calls
     * updateStatus(2) again.
     */
    public void setActions(){
        pbg.addAction(Actions.sequence(
                Actions.moveTo(0, 690, 1f),
                Actions.moveTo(0, 720, 0.1f),
                Actions.moveTo(0, 690, 0.2f),
                Actions.delay(1.0f),
                Actions.moveTo(0, -500, 0.5f),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cellScreen.updateStatus(2);
                    }
                })
        ));
    }

    /**
     * 目标信息
     */
    private void initMissionBgUi()
    {

        pbg = new TargetActor(cellScreen.leveBody);
        // Starts 200 above y 1280, off the top, so the first moveTo reads as a drop.
        pbg.setPosition(800/2-pbg.getW()/2, 1280+200);
        pbg.setOrigin(400, 640);
        addActor(pbg);

        // Timeline: fall to y 690 in 1 s, bounce to 720 and back in 0.3 s, hold 1 s, exit to y
        // -500 in 0.5 s, wait 0.1 s, then signal status 2, 2.9 s in all. moveTo also sets x to 0.
        pbg.addAction(Actions.sequence(
                Actions.moveTo(0, 690, 1f),
                Actions.moveTo(0, 720, 0.1f),
                Actions.moveTo(0, 690, 0.2f),
                Actions.delay(1.0f),
                Actions.moveTo(0, -500, 0.5f),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cellScreen.updateStatus(2);
                    }
                })
        ));

    }


}
