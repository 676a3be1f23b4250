/*
 * Builds, when the class loads, an in-memory table of 80 level configurations stored as JSON
 * strings, and parses them back on request. The static initializer works out each level's values
 * from its number, wraps them in a LeveBody and passes that to getJsonString, appending the result
 * to the public list so level N lands at index N-1. getLeveMode and getLeve read the list by that
 * zero-based index. The first only compares the mode string with LeveBody.leveModeTypeScore. The
 * second rebuilds a full LeveBody and calls its initAnimos. Writer and readers share the private
 * key constants, so any change to a key affects both sides.
 */
package org.sytavan.fruitcrush.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevesUtil {
	/**
	 * Key names shared by getJsonString and both readers. The key constant fullEnergy is hidden
	 * inside the static block by a local int of the same name.
	 */
	private static final String levelStr = "level";
	private static final String timeStr = "time";
	private static final String moveStr = "move";
	private static final String levelMode = "levelMode";
	private static final String levelHelp = "help";
	private static final String mapNameStr = "mapName";
	private static final String goodsNumStr = "goodsNum";
	private static final String goodsTypeStr = "goodsType";
	private static final String collectsTypeStr = "collectsType";
	private static final String collectsNumStr = "collectsNum";
	private static final String fullEnergy = "fullEnergy";
	private static final String successScore = "successScore";
	/**
	 * In every level's constructor call the second argument is defTime*12 + 2*level, so level 1
	 * gets 86 and level 80 gets 244.
	 */
	private static int defMove = 10;
	private static int defTime = 7;
	/**
	 * The static block fills this with 80 entries in level order, so level N is at index N-1. The
	 * readers bound their index only by its size.
	 */
	public static List<String> list = new ArrayList<String>();
	// 生成 1~80 关的关卡配置（JSON 字符串）
	static{
		// itemNum picks the map for levels 1-10, and times multiplies defTime. Each level passes
		// index+defMove as its third argument, and index is bumped before use.
		int itemNum = 1;
		int times = 12;
		int index = 13;
		// This local hides the fullEnergy key constant, so every fullEnergy below in the block is
		// the value 300, not a key name.
		int fullEnergy = 300;
		String levleMode = "m_0";
		String mapPath = getmapName(itemNum);
		// Levels 1-10 all use map_level_1.tmx and the same three-entry arrays. index runs 14..23,
		// so the third argument runs 24..33, and (i-1)*200+1500 runs 1500..3300.
		for(int i=1; i<=10; i++){
			index++;
			levleMode = "m_0";
			list.add(getJsonString(new LeveBody(i, defTime*times+ i*2, defMove + index, levleMode, new int[]{0}, new int[]{10}, (i-1)*200+1500, mapPath, fullEnergy, 
					new int[]{0,1,2}, new int[]{2,1,1})));
		}
		// index is bumped only when i%10==1, which within 11..20 is only level 11, so all ten
		// levels pass 14+10 = 24. The score term runs from 1800 at level 11 to 4500 at level 20.
		index = 13;
		int sf = 1800;
		for(int i=11; i<=20; i++){
			if(i % 10 == 1){
				index++;
			}
			levleMode = "m_0";
			// The branches differ only in map and in the last two arrays. Level 14 uses
			// map_level_05.tmx and level 16 uses map_level_04.tmx, both with three-entry arrays.
			// The rest use single-entry arrays with map 11, 12 or 14.
			if(i==13 || i==17){
			    list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName(11),
						fullEnergy, new int[]{0}, new int[]{1})));
			}else if (i==12||i==19) {
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName(14), 
						fullEnergy, new int[]{0}, new int[]{1})));
			}else if(i==14){
				levleMode = "m_0";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName2(5), 
						fullEnergy, new int[]{0,1,2}, new int[]{2,1,1})));
			}else if(i==16){
				levleMode = "m_0";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName2(4), 
						fullEnergy, new int[]{0,1,2}, new int[]{2,1,1})));
			}else if(i==18||i==20){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName(14), 
						fullEnergy, new int[]{0}, new int[]{1})));
			}else if(i==11||i==15){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName(12), 
						fullEnergy, new int[]{0}, new int[]{1})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2,  index+defMove, levleMode, new int[]{0}, new int[]{10}, (i-11)*300+sf, getmapName(14), 
						fullEnergy, new int[]{0}, new int[]{1})));
			}
		}
		index = 13;
		sf = 2000;
		for(int i=21; i<=30; i++){
			index++;
			levleMode = "m_0";
			// For levels 21..30, i%20 gives 1..10. Level 28 gives 8 and takes map 25, while level
			// 30 gives 10 and falls to the last branch. The score rises 350 per level, from 2000
			// to 5150.
			if(i%20==8||i%20==0){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName(25), fullEnergy,
						new int[]{0}, new int[]{1})));
			}else if(i%20==3 || i%20==7){
				levleMode = "m_0";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName2(2), fullEnergy, new int[]{0,1}, 
						new int[]{2,1})));
			}else if(i%20==4||i%20==6){
				levleMode = "m_0";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName2(1), fullEnergy, new int[]{2,1}, 
						new int[]{2,2})));
			}else if(i%20==1||i%20==5){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName(21), fullEnergy, new int[]{1}, 
						new int[]{1})));
			}else if(i%20==2||i%20==9){ 
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName(24), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-21)*350+sf, getmapName(25), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}
		}
		// index starts at 14, so the third argument runs 25..34, and the score rises 200 per level
		// from 2500.
		index = 14;
		sf = 2500;
		for(int i=31; i<=40; i++){
			index++;
			levleMode = "m_0";
			// Levels 33, 37 and 38 switch to m_1 with three-entry arrays. Level 40 gives i%30 ==
			// 10 and takes the last branch.
			if(i%30==1||i%30==5){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName(21), fullEnergy, new int[]{1}, 
						new int[]{1})));
			}else if(i%30==3 || i%30==7){
				levleMode = "m_1";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName2(1), fullEnergy, new int[]{0,1,2}, 
						new int[]{1,1,2})));
			}else if(i%30==2||i%30==9){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName(24), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%30==8||i%30==0){
				levleMode = "m_1";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName2(2), fullEnergy, new int[]{2,1,0}, 
						new int[]{1,1,1})));
			}else if(i%30==4||i%30==6){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName(23), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-31)*200+sf, getmapName(25), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}
		}
		// The third argument runs 29..38 and the score runs 2800..5950.
		index = 18;
		sf = 2800;
		for(int i=41; i<=50; i++){
			index++;
			levleMode = "m_0";
			// Only levels 42 and 48 use m_1 and map_level_03.tmx. The others load map i-15, so
			// level 41 gets map_level_26.tmx and level 50 gets map_level_35.tmx.
			if(i % 40 == 2 || i % 40 == 8){
				levleMode = "m_1";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-41)*350+sf, getmapName2(3), fullEnergy, new int[]{1,2,0}, 
						new int[]{2,3,2})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-41)*350+sf, getmapName(i-15), fullEnergy, new int[]{1}, 
						new int[]{1})));
			}
		}
		index = 18;
		for(int i=51; i<=60; i++){
			// index grows by 2 each level, so the third argument runs 30, 32, ... 48, and the
			// score runs 3000..6600.
			index += 2;
			levleMode = "m_0";
			if(i%50==1||i%50==5){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName(21), fullEnergy, new int[]{1}, 
						new int[]{1})));
			}else if(i%50==3 || i%50==7){
				// Levels 53 and 57 use m_1 with map_level_02.tmx and three-entry arrays. Level 60
				// gives i%50 == 10 and takes the last branch.
				levleMode = "m_1";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName2(2), fullEnergy, new int[]{0,1,2}, 
						new int[]{3,2,1})));
			}else if(i%50==2||i%50==9){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName(24), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%50==8||i%50==0){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName(25), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%50==4||i%50==6){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName(23), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-51)*400+3000, getmapName(25), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}
		}
		index = 24;
		for(int i=61; i<=70; i++){
			index ++;
			// Levels 62-65 use m_1 and getmapName2(i%60), i.e. map_level_02.tmx to
			// map_level_05.tmx. Both branches set levleMode, so the loop does not reset it at the
			// top. Other levels load map i-35: 61 gets 26, 66 gets 31 and 70 gets 35.
			if(i%60==5||i%60==2||i%60==4||i%60==3){
				levleMode = "m_1";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+3500, getmapName2(i%60), fullEnergy, new int[]{1,2,0}, 
						new int[]{3,3,1})));
			}else{
				levleMode = "m_0";
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+3500, getmapName(i-35), fullEnergy, new int[]{2}, 
						new int[]{1})));
			}
		}
		index = 30;
		for(int i=71; i<=80; i++){
			// index grows by 2 from 30, so the third argument runs 42..60.
			index += 2;
			levleMode = "m_0";
			if(i%70==1||i%70==5){
				levleMode = "m_1";
				// Here the score term uses i-61, so level 71 gets 10*400+4000 = 8000 and level 75
				// gets 9600. The other branches add 5000, e.g. level 72 gets 11*400+5000 = 9400.
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+4000, getmapName2(1), fullEnergy, new int[]{0,1,2}, 
						new int[]{2,3,3})));
			}else if(i%70==3 || i%70==7){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+5000, getmapName(22), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%70==2||i%70==9){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+5000, getmapName(24), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%70==8||i%70==0){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+5000, getmapName(25), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else if(i%70==4||i%70==6){
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+5000, getmapName(23), fullEnergy, new int[]{0}, 
						new int[]{1})));
			}else{
				list.add(getJsonString(new LeveBody(i, defTime*times+i*2, index+defMove,  levleMode, new int[]{0}, new int[]{10}, (i-61)*400+5000, getmapName(25), fullEnergy, new int[]{0,1,2}, 
						new int[]{1,1,1})));
			}
		}
	}
	
	/**
	 * Inserts the number unpadded, e.g. 14 gives data/map/map_level_14.tmx.
	 */
	private static String getmapName(int level){
		return String.format("data/map/map_level_%s.tmx", level+"");
	}
	
	/**
	 * Puts a literal 0 before the number, e.g. 5 gives data/map/map_level_05.tmx.
	 */
	private static String getmapName2(int level){
		return String.format("data/map/map_level_0%s.tmx", level+"");
	}

	
	/**
	 * Writes a LeveBody as one flat JSON object under the key constants. goodsType and goodsNum
	 * are written only when non-null, while collectsType and collectsNum are always read, so a
	 * null there throws a NullPointerException that the JSONException catch does not stop. On a
	 * JSONException, the keys put so far are still returned.
	 */
	public static String getJsonString(LeveBody leveBody){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(levelStr, leveBody.level);
			jsonObject.put(timeStr, leveBody.time);
			jsonObject.put(moveStr, leveBody.moveNum);
			jsonObject.put(levelMode, leveBody.levelMode);
			jsonObject.put(mapNameStr, leveBody.mapName);
			jsonObject.put(levelHelp, leveBody.isHelp);
			jsonObject.put(successScore, leveBody.successScore);
			jsonObject.put(fullEnergy, leveBody.fullEnergy);
			if(leveBody.goodsType != null){
				JSONArray jsonArray = new JSONArray();
				for(int i=0; i<leveBody.goodsType.length; i++){
					jsonArray.put(leveBody.goodsType[i]);
				}
				jsonObject.put(goodsTypeStr, jsonArray);
			}
			if(leveBody.goodsNum != null){
				JSONArray jsonArray = new JSONArray();
				for(int i=0; i<leveBody.goodsNum.length; i++){
					jsonArray.put(leveBody.goodsNum[i]);
				}
				jsonObject.put(goodsNumStr, jsonArray);
			}
			// The collects arrays must be present, because getLeve reads their length without a
			// null check.
			JSONArray jsonArray = new JSONArray();
			for(int i=0; i<leveBody.collectsType.length; i++){
				jsonArray.put(leveBody.collectsType[i]);
			}
			jsonObject.put(collectsTypeStr, jsonArray);
			jsonArray = new JSONArray();
			for(int i=0; i<leveBody.collectsNum.length; i++){
				jsonArray.put(leveBody.collectsNum[i]);
			}
			jsonObject.put(collectsNumStr, jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	
	/****
	 * 判断关卡是否为计分模式
	 */
	public static boolean getLeveMode(int itemid){
		// Returns false for an index at or past the end, or when parsing fails. A negative itemid
		// is not checked and reaches list.get.
		boolean isMode = false;
		if(itemid >= list.size()){
			return isMode;
		}
		String json = list.get(itemid);
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Only the mode key is read, and it is compared with LeveBody.leveModeTypeScore.
			String mode = jsonObject.optString(levelMode, "");
			isMode = mode.equals(LeveBody.leveModeTypeScore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isMode;
	}
	/**
	 * Rebuilds the LeveBody for a zero-based index, so getLeve(0) is level 1, and returns null at
	 * or past the end. Each call parses the string again into a new object.
	 */
	public static LeveBody getLeve(int itemid){
		if(itemid >= list.size()){
			return null;
		}
		String json = list.get(itemid);
		LeveBody leveBody = new LeveBody();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The fallbacks apply only to missing keys: 0, "", -1 for help, 5000 for the score and
			// 200 for energy.
			leveBody.level = jsonObject.optInt(levelStr, 0);
			leveBody.time = jsonObject.optInt(timeStr, 0);
			leveBody.moveNum = jsonObject.optInt(moveStr, 0);
			leveBody.levelMode = jsonObject.optString(levelMode, "");
			leveBody.mapName = jsonObject.optString(mapNameStr, "");
			leveBody.isHelp = jsonObject.optInt(levelHelp, -1);
			leveBody.successScore = jsonObject.optInt(successScore, 5000);
			leveBody.fullEnergy = jsonObject.optInt(fullEnergy, 200);
			JSONArray array = jsonObject.optJSONArray(goodsNumStr);
			if(array != null){
				leveBody.goodsNum = new int[array.length()];
				for(int i=0; i<array.length(); i++){
					// Entries that are not Integer stay 0 in the new array, so its length still
					// matches the JSON array.
					if(array.get(i) instanceof Integer){
						leveBody.goodsNum[i] = array.getInt(i);
					}
				}
			}
			array = jsonObject.optJSONArray(goodsTypeStr);
			if(array != null){
				leveBody.goodsType = new int[array.length()];
				for(int i=0; i<array.length(); i++){
					if(array.get(i) instanceof Integer){
						leveBody.goodsType[i] = array.getInt(i);
					}
				}
			}
			// There is no null check here. An entry without collectsType or collectsNum throws a
			// NullPointerException, which the catch below does not handle.
			array = jsonObject.optJSONArray(collectsTypeStr);
			leveBody.collectsType = new int[array.length()];
			for(int i=0; i<array.length(); i++){
				if(array.get(i) instanceof Integer){
					leveBody.collectsType[i] = array.getInt(i);
				}
			}
			array = jsonObject.optJSONArray(collectsNumStr);
			leveBody.collectsNum = new int[array.length()];
			for(int i=0; i<array.length(); i++){
				if(array.get(i) instanceof Integer){
					leveBody.collectsNum[i] = array.getInt(i);
				}
			}
			// Runs only after every field is set. If a JSONException is thrown earlier, this call
			// is skipped and the partly filled object is still returned.
			leveBody.initAnimos();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return leveBody;
	}
}
