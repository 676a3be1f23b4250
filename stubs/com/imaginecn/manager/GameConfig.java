package com.imaginecn.manager;

/**
 * Stand-in for the game-center configuration: the leaderboard id that level scores go to.
 */
public class GameConfig {
	public static final String GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "leaderboard_level";
}
