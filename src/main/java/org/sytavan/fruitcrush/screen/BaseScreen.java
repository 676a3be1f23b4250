/*
 * Holds the MainGame for subclasses; message does nothing unless overridden.
 */
package org.sytavan.fruitcrush.screen;

import org.sytavan.fruitcrush.game.MainGame;

public class BaseScreen {

	public MainGame mGame;
	public BaseScreen(MainGame game)
	{
		mGame=game;
		
	}
	
	
	public void message(Object ...obj){};

	
	
	
}
