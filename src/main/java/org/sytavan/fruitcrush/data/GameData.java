/*
 * Central constants for the game: the default 800 by 1280 design size, board geometry, tile, prop
 * and blow codes, animation timings, font paths and audio clip counts. Most are static final
 * literals, which Java inlines into the classes that read them, so changing one requires
 * recompiling those classes. OFFSET_LEFT, OFFSET_BOTTOM, OPEN_SHOW_AD, propsMusicSize and
 * starMusicSize are plain statics that can change at run time.
 */
package org.sytavan.fruitcrush.data;

public class GameData {
	/** 是否是亚马逊 */
	public static final boolean isAmazonStore = false;
	
	public static final int DEF_SIZE_WIDTH = 800;
	public static final int DEF_SIZE_HEIGHT = 1280;
	
	public static final int TILE_SIZE 		= 100; // 格子的宽度
	public static final int TILE_CLICK_SIZE = 85;  // 点击有效范围

	/* 地图初始点偏移量 */
	public static final int OFF_X_POINT = 3;
	public static final int OFF_Y_POINT = 5;

	/** 起始横向偏移 */
	public static int OFFSET_LEFT 		= 26;
	/** 起始垂直偏移 */
	public static int OFFSET_BOTTOM 	= 120;
	
	/**
	 * At TILE_SIZE 100, the 7 columns span 700 of the 800 design width and the 8 rows span 800 of
	 * the 1280 design height.
	 */
	public static final int MAP_WIDTH = 7; // 地图宽度
	public static final int MAP_WIDTH_ORIGIN = 5; // 原始地图宽度
	public static final int MAP_HEIGHT = 8; // 地图高度
	
	public static final int PROPS_TYPE_IDLE		= 0; // 个体
	public static final int PROPS_TYPE_MAGICWAND = 1; // 魔法棒
	public static final int PROPS_TYPE_BLACKHOLE = 4; // 黑洞
	public static final int PROPS_TYPE_GROUP 	= 5; // 云朵
	public static final int PROPS_TYPE_POWER 	= 6; // 能量
	public static final int PROPS_TYPE_BOMB 	= 12; // 炸弹
	public static final int PROPS_TYPE_LIGHTNING = 13; // 闪电
	
	public static final int TILE_IDENTITY_IDLE 	= 0;
	public static final int TILE_IDENTITY_PROP_HORIZONTAL = 2; // 水平
	public static final int TILE_IDENTITY_PROP_VERTICAL  = 3; // 垂直
	public static final int TILE_IDENTITY_PROP_INTEGRATION  = 4; // 集成
	public static final int TILE_IDENTITY_PROP_SAME_COLORS = 5; // 同色
	public static final int TILE_IDENTITY_ICE 	= 1; // 冰块
	/**
	 * GOODS shares value 4 with PROP_INTEGRATION, so a switch on identity cannot list both
	 * constants as separate cases.
	 */
	public static final int TILE_IDENTITY_GOODS		= 4; //云朵
	
	public static final float TILE_DOWN_SPEED 	= 0.05f; // 下降速度
	public static final float TILE_DELETE_SPEED = 0.15f; // 云朵恢复速度
	public static final float TILE_DELETE_DELAY = 5f; // 云朵恢复速度
	
	public static final float JEWW_ACTION_DELAY = 0.1f; 
	public static final float JEWW_DEATH_DELAY = 0.2f; 
	public static final float JEWW_MOVETO_SPEED = 0.1f; 
	public static final float JEWW_MOVEBY_SPEED = 0.1f; 
	
	/**
	 * Every number has a colon on both sides, so searching for ':' + n + ':' matches whole entries
	 * only; ':1:' is absent even though 10 and 13 are listed.
	 */
	public static final String PROP_CREATE_ANCHOR = ":7:10:13:16:19:21:24:27:30:";
	
	public static final float PROPS_ANIMO_SPEED = 0.1f;
	
	public static final float BLOW_ANIMO_SPEED = 0.08f;
	
	public static final int BLOW_BLACKHOLE = 17;
	public static final int BLOW_SHIHUA = 18;
	public static final int BLOW_SHIHUA1 = 19;
	public static final int BLOW_ID_IDLE = 20;

	
	public static final int FONT_GOOGLE = 30;
	public static final int FONT_LEVEL = 50;
	public static final int FONT_GAME = 40;
	
	/**
	 * Together with the lightning direction and blackhole codes, the blow ids cover 10 through 20
	 * without gaps.
	 */
	public static final int BLOW_ID_LIGHTNING = 12;
	public static final int BLOW_ID_BLOWS = 11;
	public static final int BLOW_ID_DEFAULT = 10;
	public static final int BLOW_SIZE = 150;
	
	public static final int BLOW_LIGHTNING_U = 13;
	public static final int BLOW_LIGHTNING_D = 14;
	public static final int BLOW_LIGHTNING_L  = 15;
	public static final int BLOW_LIGHTNING_R= 16;

	public static int OPEN_SHOW_AD = 1;
	
	/**
	 * DataAssets loads only the three PNG pages, as textures in startToLoadAllData; the .fnt paths
	 * are not loaded there.
	 */
	public static final String FONT_GAME_FNT = "font/gamefont.fnt";
	public static final String FONT_GAME_PNG = "font/gamefont.png";
	public static final String FONT_GOOGLE_FNT = "font/google+.fnt";
	public static final String FONT_GOOGLE_PNG = "font/google+.png";
	public static final String FONT_LEVEL_FNT = "font/levelNum.fnt";
	public static final String FONT_LEVEL_PNG = "font/levelNum.png";
	public static final int P_HAMMER_E = 1000;
	public static final int P_BOMB_E = 2000;
	public static final int P_BULLET_E = 3000;
	public static final int SHOP_PLAY_1 = 0;
	public static final int SHOP_PLAY_2 = 1;
	public static final int SHOP_PLAY_3 = 2;
	public static final int SHOP_PLAY_4 = 3;
	public static final int PROGRESS_SUM = 3000;
	/**
	 * ImageData reads these counts to open se/props1.ogg onward and se/star_music1.ogg onward, so
	 * changes must happen before startInitAllData, and each extra count needs a matching file.
	 */
	public static int propsMusicSize = 3;
	public static int starMusicSize = 1;
}
