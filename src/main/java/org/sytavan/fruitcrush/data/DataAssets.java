/*
 * Loads and holds the game's image regions and audio as one shared AssetManager. getAssets creates
 * the instance lazily. startToLoadAllData queues the texture atlas, font pages and particle
 * effect, and creates the empty region and sound containers. Once the manager has finished
 * loading, startInitAllData copies regions out of the atlas and opens every sound and music clip
 * directly through Gdx.audio. Screens then read the public fields, and the static play helpers
 * check Setting.soundEnabled first; dispose unloads the manager's assets, releases the audio and
 * clears the singleton so getAssets builds a new one.
 */
package org.sytavan.fruitcrush.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.sytavan.fruitcrush.util.Setting;

public class DataAssets extends AssetManager {

	/**
	 * Shared instance; null before the first getAssets call and again after dispose or
	 * initDataAssets.
	 */
	private static DataAssets 		_assets;
	/**
	 * The same key queues the atlas in startToLoadAllData and fetches it in ImageData, so
	 * reassigning it between those calls would fetch an asset that was never queued.
	 */
	public static String GAME_PIC_PACK = "pic/imagepack.pack";

	public TextureAtlas 		atlas;
	/**
	 * The ArrayList fields are filled by the atlas overload of addObjectToListForId and the libGDX
	 * Array fields by addObjectToArrayForId; both helpers clear the container first, so refilling
	 * replaces entries instead of appending them.
	 */
	public ArrayList<TextureRegion> toyDefaultSprite;
	public ArrayList<TextureRegion> Props_fs;
	public ArrayList<TextureRegion> toy_as;
	public ArrayList<TextureRegion> toySelectSprite;
	public ArrayList<TextureRegion> toyObstacleSprite;
	public ArrayList<TextureRegion> lineSprite;
	public Array<TextureRegion> toyPropsSprite;
	public Array<TextureRegion> toyPropsF;
	public Array<TextureRegion> toyPropsBlow;
	public Array<TextureRegion> toy_bk;
	public Array<TextureRegion> toyClearSpriteAnima;
	public Array<TextureRegion> starBlows;

	public TextureRegion logoSprite;
	public TextureRegion bg;
	public TextureRegion Energy_e1;
	public TextureRegion Energy_e2;
	public TextureRegion Energy_e3;
	public TextureRegion Energy_e4;
	public TextureRegion Props_e1;
	public TextureRegion Props_e2;
	public TextureRegion frame_e1;
	public TextureRegion frame_e2;
	public TextureRegion frame_e3;
	public TextureRegion frame_e4;
	public TextureRegion moves_e1;
	public TextureRegion pause_e1;
	public TextureRegion pause_e2;
	public TextureRegion score_e1;
	public TextureRegion target;
	public TextureRegion level_e0;
	public TextureRegion moves_e2;
	public TextureRegion bg_e3;
	public TextureRegion pause_a1;
	public TextureRegion pause_a2;
	public TextureRegion btn_menu1;
	public TextureRegion btn_menu2;
	public TextureRegion btn_next1;
	public TextureRegion btn_next2;
	public TextureRegion btn_resume1;
	public TextureRegion btn_resume2;
	public TextureRegion btn_retry1;
	public TextureRegion btn_retry2;
	public TextureRegion frame_a2;
	public TextureRegion frame_a3;
	public TextureRegion game_over;
	public TextureRegion high_score;
	public TextureRegion star_e1;
	public TextureRegion star_e2;
	public TextureRegion score_e2;
	public TextureRegion play_a1;
	public TextureRegion play_a2;
	public TextureRegion rate_e1;
	public TextureRegion rate_e2;
	public TextureRegion bg2;
	public TextureRegion logo;
	public TextureRegion stages_e0;
	public TextureRegion stages_e1;
	public TextureRegion stages_e2;
	public TextureRegion stages_e3;
	public TextureRegion stages_e4;
	public TextureRegion page_e1;
	public TextureRegion page_e2;
	public TextureRegion page_e3;
	public TextureRegion page_e4;
	public TextureRegion page_e5;
	public TextureRegion page_e6;
	public TextureRegion page_e7;
	public TextureRegion page_e8;
	public TextureRegion mainShareRegion;
	public TextureRegion mainSoundOnRegion;
	public TextureRegion mainSoundOffRegion;
	public TextureRegion mainRatingRegion;
	public TextureRegion mainMoreRegion;
	public TextureRegion mainRankingRegion;
	public TextureRegion mainGoogleRegion;
	public TextureRegion mainGoogle2Region;
	public TextureRegion mainBg2Region1;
	public TextureRegion google_e1;
	public TextureRegion google_e2;
	public TextureRegion google_e2_2;
	public TextureRegion google_e4;
	public TextureRegion toy_g1;
	public TextureRegion toy_g2;
	public TextureRegion toy_k4;
	public TextureRegion toy_k5;
	public TextureRegion toy_e7;
	public TextureRegion toy_e8;
	public TextureRegion toy_e9;
	public TextureRegion toy_e10;
	public TextureRegion ic_logo1;
	public TextureRegion ic_logo2;
	public TextureRegion Props_f4;
	public TextureRegion Props_f5;
	public TextureRegion Props_f6;
	public Array<TextureRegion> moreAnimos;
	public Array<TextureRegion> props_a;
	public TextureRegion targetRegion1;
	public TextureRegion targetRegion2;
	public TextureRegion targetRegion3 ;
	public TextureRegion no_e;
	public TextureRegion ok_e1;
	public TextureRegion target_e1;

	/**
	 * Sounds from newSound are held fully in memory, while Music from newMusic is streamed; every
	 * clip that ImageData and SoundData open is released in dispose, not by the manager.
	 */
	public Sound click;
	public Sound seed;
	public Sound same_c;
	public Sound integration;
	public Sound online;
	public Sound highest_score;
	public Sound start_music1;
	public Music start_music2;
	public Sound eliminate_sound1;
	public Music timeout;
	public Music win;
	public Music main;
	public Sound black;
	public Music statue;
	/**
	 * Static unlike the other clips; dispose releases the clip it holds but does not reset the
	 * field, so it refers to a released clip until ImageData runs again.
	 */
	public static Music score;
	public List<Sound> propsMusic;
	public Sound gameover;
	public Music failure;
	
	public List<Music> starMusic;
	public ArrayList<Sound> clearSounds;

	public int toySpriteSize = 5;

	/**
	 * Returns the shared instance, or an empty new one on first use or after dispose; a new
	 * instance has queued nothing, and its fields stay null until startToLoadAllData and
	 * startInitAllData run.
	 */
	public static DataAssets getAssets() {
		if (_assets == null)
			_assets = new DataAssets();

		return _assets;
	}

	@Override
	public synchronized void dispose() {
		// clear() unloads and disposes everything the manager loaded (the atlas, the three font
		// pages and the particle effect), which also leaves every TextureRegion field pointing
		// into a disposed texture.
		clear();
		// The sounds and music come from the audio backend, not the manager, so they are
		// disposed one by one once loaded.
		if (click != null) {
			ArrayList<Disposable> clips = new ArrayList<Disposable>(Arrays.asList(click, seed, same_c,
					integration, online, highest_score, start_music1, start_music2, eliminate_sound1,
					timeout, win, main, statue, score, gameover, black));
			// addAll needs all three lists to exist: propsMusic and starMusic are created in
			// ImageData, clearSounds in startToLoadAllData.
			clips.addAll(propsMusic);
			clips.addAll(starMusic);
			clips.addAll(clearSounds);
			for (Disposable clip : clips) {
				clip.dispose();
			}
		}
		// After the manager itself is disposed this instance must not be used again; nulling
		// _assets makes the next getAssets call build a fresh one.
		super.dispose();
		_assets = null;
	}

	public static void initDataAssets() {
		// Regions and clips that other code copied from the old instance refer to disposed
		// resources after this call.
		if(_assets != null) {
			_assets.dispose();
		}
		_assets = null;
	}

	public void startToLoadAllData() {
		// load() only queues; nothing is in memory until the manager's update or finishLoading
		// completes these entries. The calls go to _assets rather than this, so the method must be
		// called on the instance getAssets returned.
		_assets.load(GAME_PIC_PACK, TextureAtlas.class);
		// The font pages and the particle effect are loaded once here for every font and obstacle
		// that uses them, and unloaded with the atlas.
		_assets.load(GameData.FONT_GAME_PNG, Texture.class);
		_assets.load(GameData.FONT_GOOGLE_PNG, Texture.class);
		_assets.load(GameData.FONT_LEVEL_PNG, Texture.class);
		_assets.load("pic/particle.p", ParticleEffect.class);

		// The containers are created here and filled only by startInitAllData, which therefore
		// depends on this method having run first; calling it again replaces them with empty ones.
		toyDefaultSprite = new ArrayList<TextureRegion>();
		Props_fs = new ArrayList<TextureRegion>();
		toy_as = new ArrayList<TextureRegion>();
		toySelectSprite = new ArrayList<TextureRegion>();
		toyObstacleSprite = new ArrayList<TextureRegion>();
		lineSprite = new ArrayList<TextureRegion>();
		clearSounds = new ArrayList<Sound>();
		toyPropsSprite = new Array<TextureRegion>();
		toyPropsF = new Array<TextureRegion>();
		toyPropsBlow =  new Array<TextureRegion>();
		starBlows = new Array<TextureRegion>();
		toy_bk = new Array<TextureRegion>();
		toyClearSpriteAnima = new Array<TextureRegion>();
		moreAnimos = new Array<TextureRegion>();
		props_a = new Array<TextureRegion>();
		

	}

	/**
	 * Does nothing once _assets is null, that is after dispose or initDataAssets; otherwise it
	 * fills images and the main clips first, then the clear sounds.
	 */
	public void startInitAllData() {
		if (_assets != null) {
			ImageData();
			SoundData();
		}
	}
	
	
	/**
	 * get() throws if the atlas has not finished loading. Every name looked up below must exist in
	 * the atlas, since findRegion returns null for a missing name.
	 */
	private void ImageData() {
		// 从缓存中调出图片
		atlas = _assets.get(GAME_PIC_PACK);
		
		// Example: count 6 with prefix toy_e looks up toy_e1 through toy_e6 and stores them at
		// indices 0 through 5.
		addObjectToListForId(toyDefaultSprite,atlas,6,"toy_e");
		
		addObjectToListForId(Props_fs,atlas,6,"Props_f");
		
		addObjectToListForId(toy_as,atlas,3,"toy_a");
		
		addObjectToListForId(toySelectSprite,atlas,6,"toy_f");
		
		addObjectToListForId(toyObstacleSprite,atlas,3,"toy_g");
		
		addObjectToListForId(lineSprite,atlas,1,"line_a");
		
		// Same toy_e prefix again, but only toy_e1 to toy_e5, as separate region copies in a
		// libGDX Array; toy_e6 is held only by toyDefaultSprite, and toy_e7 to toy_e10 are loaded
		// one by one below.
		addObjectToArrayForId(toyPropsSprite,atlas,5,"toy_e");
		
		addObjectToArrayForId(toyPropsF,atlas,12,"toy_c");

		addObjectToArrayForId(toyPropsBlow,atlas,12,"candy_c");
		
		addObjectToArrayForId(starBlows,atlas,10,"candy_h");
		
		addObjectToArrayForId(toy_bk,atlas,10,"toy_bk");

		addObjectToArrayForId(toyClearSpriteAnima,atlas,9,"candy_i");

		addObjectToArrayForId(moreAnimos,atlas,9,"more_e");
		
		addObjectToArrayForId(props_a,atlas,8,"props_a");
		
		// Each new TextureRegion copies the atlas region's bounds, so flipping or resizing one
		// field does not change the atlas or any other field.
		logoSprite = new TextureRegion(atlas.findRegion("imagineplay-final"));
		
		bg = new TextureRegion(atlas.findRegion("bg"));

		toy_g1 = new TextureRegion(atlas.findRegion("toy_g1"));

		toy_g2 = new TextureRegion(atlas.findRegion("toy_g2"));

		toy_k4 = new TextureRegion(atlas.findRegion("toy_k4"));

		toy_k5 = new TextureRegion(atlas.findRegion("toy_k5"));

		toy_e7 = new TextureRegion(atlas.findRegion("toy_e7"));

		toy_e8 = new TextureRegion(atlas.findRegion("toy_e8"));

		toy_e9 = new TextureRegion(atlas.findRegion("toy_e9"));

		toy_e10 = new TextureRegion(atlas.findRegion("toy_e10"));
		
		ic_logo1 = new TextureRegion(atlas.findRegion("ic_logo1"));

		ic_logo2 = new TextureRegion(atlas.findRegion("ic_logo2"));

		Energy_e1 = new TextureRegion(atlas.findRegion("Energy_e1"));

		Energy_e2 = new TextureRegion(atlas.findRegion("Energy_e2"));

		Energy_e3 = new TextureRegion(atlas.findRegion("Energy_e3"));
		
		Energy_e4 = new TextureRegion(atlas.findRegion("Energy_e4"));

		Props_f4 = new TextureRegion(atlas.findRegion("Props_f4"));

		Props_f5 = new TextureRegion(atlas.findRegion("Props_f5"));

		Props_f6 = new TextureRegion(atlas.findRegion("Props_f6"));

		Props_e2 = new TextureRegion(atlas.findRegion("Props_e2"));

		Props_e1 = new TextureRegion(atlas.findRegion("Props_e1"));

		frame_e1 = new TextureRegion(atlas.findRegion("frame_e1"));

		frame_e2 = new TextureRegion(atlas.findRegion("frame_e2"));

		frame_e3 = new TextureRegion(atlas.findRegion("frame_e3"));

		frame_e4 = new TextureRegion(atlas.findRegion("frame_e4"));

		moves_e1 = new TextureRegion(atlas.findRegion("moves_e1"));

		pause_e1 = new TextureRegion(atlas.findRegion("pause_e1"));

		pause_e2 = new TextureRegion(atlas.findRegion("pause_e2"));

		score_e1 = new TextureRegion(atlas.findRegion("score_e1"));

		target = new TextureRegion(atlas.findRegion("target"));

		level_e0 = new TextureRegion(atlas.findRegion("level_e0"));

		moves_e2 = new TextureRegion(atlas.findRegion("moves_e2"));

		bg_e3 = new TextureRegion(atlas.findRegion("bg_e3"));

		pause_a1 = new TextureRegion(atlas.findRegion("pause_a1"));

		pause_a2 = new TextureRegion(atlas.findRegion("pause_a2"));

		btn_menu1 = new TextureRegion(atlas.findRegion("btn_menu1"));

		btn_menu2 = new TextureRegion(atlas.findRegion("btn_menu2"));

		btn_next1 = new TextureRegion(atlas.findRegion("btn_next1"));

		btn_next2 = new TextureRegion(atlas.findRegion("btn_next2"));

		btn_resume1 = new TextureRegion(atlas.findRegion("btn_resume1"));

		btn_resume2 = new TextureRegion(atlas.findRegion("btn_resume2"));

		btn_retry1 = new TextureRegion(atlas.findRegion("btn_retry1"));

		btn_retry2 = new TextureRegion(atlas.findRegion("btn_retry2"));

		frame_a2 = new TextureRegion(atlas.findRegion("frame_a2"));

		frame_a3 = new TextureRegion(atlas.findRegion("frame_a3"));

		game_over = new TextureRegion(atlas.findRegion("game-over"));

		high_score = new TextureRegion(atlas.findRegion("high-score"));

		star_e1 = new TextureRegion(atlas.findRegion("star_e1"));

		star_e2 = new TextureRegion(atlas.findRegion("star_e2"));

		score_e2 = new TextureRegion(atlas.findRegion("score_e2"));

		play_a1 = new TextureRegion(atlas.findRegion("play_a1"));

		play_a2 = new TextureRegion(atlas.findRegion("play_a2"));

		rate_e1 = new TextureRegion(atlas.findRegion("rate_e1"));

		rate_e2 = new TextureRegion(atlas.findRegion("rate_e2"));

		bg2 = new TextureRegion(atlas.findRegion("bg2"));

		logo = new TextureRegion(atlas.findRegion("logo"));

		stages_e0 = new TextureRegion(atlas.findRegion("stages_e0"));

		stages_e1 = new TextureRegion(atlas.findRegion("stages_e1"));

		stages_e2 = new TextureRegion(atlas.findRegion("stages_e2"));

		stages_e3 = new TextureRegion(atlas.findRegion("stages_e3"));

		stages_e4 = new TextureRegion(atlas.findRegion("stages_e4"));

		page_e1 = new TextureRegion(atlas.findRegion("page_e1"));

		page_e2 = new TextureRegion(atlas.findRegion("page_e2"));

		page_e3 = new TextureRegion(atlas.findRegion("page_e3"));

		page_e4 = new TextureRegion(atlas.findRegion("page_e4"));

		page_e5 = new TextureRegion(atlas.findRegion("page_e5"));

		page_e6 = new TextureRegion(atlas.findRegion("page_e6"));

		page_e7 = new TextureRegion(atlas.findRegion("page_e7"));

		page_e8 = new TextureRegion(atlas.findRegion("page_e8"));

		mainShareRegion = new TextureRegion(atlas.findRegion("share"));

		mainSoundOnRegion = new TextureRegion(atlas.findRegion("sound"));

		mainSoundOffRegion = new TextureRegion(atlas.findRegion("sound_off"));

		mainRatingRegion = new TextureRegion(atlas.findRegion("rate"));

		mainMoreRegion = new TextureRegion(atlas.findRegion("more"));

		mainRankingRegion = new TextureRegion(atlas.findRegion("Achievement"));

		mainGoogleRegion = new TextureRegion(atlas.findRegion("google+"));

		mainGoogle2Region = new TextureRegion(atlas.findRegion("google+2"));

		google_e1 = new TextureRegion(atlas.findRegion("google+_e1"));

		google_e2 = new TextureRegion(atlas.findRegion("google+_e2"));

		google_e2_2 = new TextureRegion(atlas.findRegion("google+_e2-02"));

		google_e4 = new TextureRegion(atlas.findRegion("google+_e4"));
		
		// These field names differ from their atlas names: targetRegion1 to 3 hold toy_k1 to
		// toy_k3, while toy_k4 and toy_k5 keep their own names above.
		targetRegion1 = new TextureRegion(atlas.findRegion("toy_k1"));
		
		targetRegion2 = new TextureRegion(atlas.findRegion("toy_k2"));
		
		targetRegion3 = new TextureRegion(atlas.findRegion("toy_k3"));
		
		// The atlas name includes the trailing hyphen.
		no_e =  new TextureRegion(atlas.findRegion("no_e-"));
		ok_e1 =  new TextureRegion(atlas.findRegion("ok_e1"));
		target_e1 =  new TextureRegion(atlas.findRegion("target_e1"));
		
		// Audio is opened through Gdx.audio and not through the manager, which is why dispose
		// releases it separately; each call opens an independent clip, even for the same file.
		click = Gdx.audio.newSound(Gdx.files.internal("se/click.ogg"));
		seed = Gdx.audio.newSound(Gdx.files.internal("se/seed.ogg"));
		same_c= Gdx.audio.newSound(Gdx.files.internal("se/same_c.ogg"));
		integration= Gdx.audio.newSound(Gdx.files.internal("se/integration.ogg"));
		online= Gdx.audio.newSound(Gdx.files.internal("se/online.ogg"));
		highest_score =Gdx.audio.newSound(Gdx.files.internal("se/highest_score.ogg"));
		start_music1 =Gdx.audio.newSound(Gdx.files.internal("se/start_music1.ogg"));
		start_music2=Gdx.audio.newMusic(Gdx.files.internal("se/start_music2.ogg"));
		eliminate_sound1=Gdx.audio.newSound(Gdx.files.internal("se/eliminate_sound1.ogg"));
		timeout=Gdx.audio.newMusic(Gdx.files.internal("se/timeout.ogg"));
		win=Gdx.audio.newMusic(Gdx.files.internal("se/sucesses.ogg"));
		main=Gdx.audio.newMusic(Gdx.files.internal("se/main.ogg"));
		// statue and score open the same file as start_music2, each as its own Music, so stopping
		// or looping one does not affect the others.
		statue=Gdx.audio.newMusic(Gdx.files.internal("se/start_music2.ogg"));
		score=Gdx.audio.newMusic(Gdx.files.internal("se/start_music2.ogg"));
		gameover = Gdx.audio.newSound(Gdx.files.internal("se/gameover.ogg"));
		// Opens props3.ogg separately from the propsMusic entry for the same file.
		black = Gdx.audio.newSound(Gdx.files.internal("se/props3.ogg"));
		// Only main and start_music2 loop; playMusic restarts them from the beginning if it is
		// called while they play.
		main.setLooping(true);
		start_music2.setLooping(true);
		propsMusic = new ArrayList<Sound>();
		starMusic = new ArrayList<Music>();
		
		// The loop starts at 1, so index i-1 holds file i: with propsMusicSize 3 this opens
		// se/props1.ogg to se/props3.ogg at indices 0 to 2.
		for(int i=1;i <= GameData.propsMusicSize;i++) {
			propsMusic.add(Gdx.audio.newSound(Gdx.files.internal("se/props"+i+".ogg")));
		}
		// With starMusicSize 1 only se/star_music1.ogg is opened.
		for(int i=1;i <= GameData.starMusicSize;i++) {
			starMusic.add(Gdx.audio.newMusic(Gdx.files.internal("se/star_music"+i+".ogg")));
		}
		
		
	}

	/**
	 * Reads the atlas field rather than atlas2, so it depends on ImageData having assigned atlas
	 * first; it adds i frames named string plus 1 through string plus i.
	 */
	private void addObjectToArrayForId(Array<TextureRegion> toyAnimaSprite,
			TextureAtlas atlas2, int i, String string) {
		toyAnimaSprite.clear();
		for (int k = 1; k <= i; k ++) {
			toyAnimaSprite.add(new TextureRegion(atlas.findRegion(string + k)));
		}
	}

	private void SoundData() {
		// Opens se/clear_1.ogg through se/clear_7.ogg at indices 0 to 6; the list itself comes
		// from startToLoadAllData.
		addObjectToListForId(clearSounds,7,"se/clear_");
	}

	/**
	 * getAssets returns the current instance, so startInitAllData must already have opened click
	 * on it.
	 */
	public static void playSoundClick() {
		playSound(getAssets().click);
	}
	
	/**
	 * Plays at full volume; each Sound.play call starts a separate playback, so rapid calls
	 * overlap instead of restarting.
	 */
	public static void playSound(Sound music){
		if (!Setting.soundEnabled)
			return;
		music.play(1.0f);
	}
	
	public static void playMusic(Music music){
		if (!Setting.soundEnabled)
			return;
		// Stopping first makes a repeated call start the track again from the beginning, always at
		// half volume.
		if (music.isPlaying())
			music.stop();
		music.setVolume(0.5f);
		music.play();
	}
	
	/**
	 * Skips the Setting.soundEnabled check, so music that is already playing can still be stopped
	 * after sound is turned off.
	 */
	public static void stopMusic(Music music){
		if (music.isPlaying())
			music.stop();
	}

	/**
	 * Atlas overload; the overload without an atlas opens sounds instead, and Java picks between
	 * them by their argument lists.
	 */
	private void addObjectToListForId(ArrayList<TextureRegion> list,TextureAtlas atlas,int size,String keyId) {
		list.clear();
		for (int i = 1; i <= size; i ++) {
			list.add(new TextureRegion(atlas.findRegion(keyId + i)));
		}
	}

	/**
	 * Each path is keyId + i + ".ogg" in internal storage, and the list is cleared before it is
	 * refilled.
	 */
	private void addObjectToListForId(ArrayList<Sound> list,int size,String keyId) {
		list.clear();
		for (int i = 1; i <= size; i ++) {
			list.add(Gdx.audio.newSound(Gdx.files.internal(keyId + i + ".ogg")));
		}
	}

}
