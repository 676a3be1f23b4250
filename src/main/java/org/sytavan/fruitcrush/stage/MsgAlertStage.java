/*
 * Shows a message alert card with the same drop, bounce, hold and exit animation as the target
 * panel. The sequence ends by setting the play screen's STATUS to 9 directly, and setTimeOut
 * passes a flag on to the card.
 */
package org.sytavan.fruitcrush.stage;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.sytavan.fruitcrush.actor.MsgAlertActor;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.PlayScreen;

public class MsgAlertStage extends Stage
{

    private MsgAlertActor pbg;

    private MainGame mGame;
    private PlayScreen cellScreen;

    public MsgAlertStage(MainGame g, PlayScreen cellScreen)
    {

        super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        this.mGame = g;
        this.cellScreen = cellScreen;
        initMissionBgUi();
    }

    /**
     * 提示信息
     */
    private void initMissionBgUi()
    {

        pbg = new MsgAlertActor();
        pbg.setPosition(800/2-pbg.getW()/2, 1280+200);
        pbg.setOrigin(400, 640);
        addActor(pbg);

        // The sequence starts in the constructor, so building this stage begins the 2.9 s
        // animation, and STATUS becomes 9 only after the card has left at y -500.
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
                        cellScreen.STATUS = 9;
                    }
                })
        ));

    }

    public void setTimeOut(boolean timeout) {
        // Passes the flag to the card; the running sequence here is left as it is.
        pbg.setTimeOut(timeout);
    }


}
