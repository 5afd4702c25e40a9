/*
 * Plays the card game's audio: one looping background track through a MediaPlayer, and short voice
 * and effect clips through a SoundPool. On/off switches and volumes are kept in the private
 * preferences file "YH_settings_preference". getInstance lazily builds a single instance, and its
 * init preloads the voice, expression and effect clips into soundIds, keyed by asset path. Each
 * play method builds the same kind of path, loads the file on first use if it is absent, and
 * passes the sample id to soundPlay, which checks the mute, sound and pause flags. toggleState
 * reads ThreeDiggerModel after each game message to choose the voice or card sound for the player
 * who acted. release saves the settings, frees both players and drops the instance, so the next
 * getInstance builds a new one.
 */
package com.pririzo.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.pririzo.YHGamingInfo;
import com.pririzo.define.PririZoCardType;
import com.pririzo.define.PririZoSoundDefine;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效播放类
 */
public class YHSoundManager {

	/**
	 * Effect file names are relative to the Sound/ asset folder; init and playOhterSound add the
	 * "Sound/" prefix to form the soundIds key.
	 */
	public static final String SOUNDNAME_ConutDown = "countDown_sound.ogg";
	public static final String SOUNDNAME_DealCard = "dealCard.ogg";
	private static final String SOUNDNAME_Bomb = "bomb_sound_effect.ogg";

	public static final String SOUNDNAME_WIN = "digger_win_sound.ogg";
	public static final String SOUNDNAME_FAIL = "digger_fail_sound.ogg";
	public static final String SOUNDNAME_Prompt = "prompt_sound.ogg";

	/**
	 * Lazily created single instance; release sets it back to null.
	 */
	private static YHSoundManager manager;

	/**
	 * Zero-length array used only as the monitor for the synchronized block in getInstance.
	 */
	private static byte lock[] = new byte[0];

	// 是否静音
	public static boolean isMute = false;

	/**
	 * Application context taken in init; when it is null, init builds neither player and release
	 * does nothing for this instance.
	 */
	private Context mcontext;

	/**
	 * The SoundPool holds short clips and allows up to 30 streams at once; the MediaPlayer below
	 * plays only the background track.
	 */
	private SoundPool soundPlay;
	private MediaPlayer musicPlay;

	/**
	 * Maps a full asset path, such as "Sound/shanxi_male/sx_m_" plus a sound name, to the sample
	 * id returned by SoundPool.load; a path gets an entry only after its file has opened.
	 */
	private HashMap<String, Integer> soundIds;

	/**
	 * Set by OnPause and cleared by OnResume; while it is true, soundPlay plays nothing.
	 */
	private boolean isPause;

	private char t;

	// 背景音乐资源id
	private int[] backgroundMusics;
	/**
	 * Index into backgroundMusics of the track last started, or -1 after stopBGMusic, so the next
	 * playBGMusic call always restarts.
	 */
	private int mBGMusicId = -1;


	private SharedPreferences sharepre;
	// 背景音乐开关状态
	private boolean IsBGMusic = true;
	// 音效开关状态
	private boolean IsSound = true;
	// 音效音量
	private float soundVolume = 1.0f;
	// 背景音乐音量
	private float musicVolume = 0.5f;
	// 配置项键名
	private String BGMusic_Setting_OFF = "BGMusic_OFF";
	/**
	 * The same keys are read in init and written together in release; some setters also write
	 * single keys as they change.
	 */
	private String BGMusic_Setting_Volume = "BGMusic_S";
	private String Sound_Setting_OFF = "Sound_Setting_OFF";
	private String Sound_Setting_Volume = "Sound_Seting_Volume";
	private String Mute_OFF = "mute_off";

	/**
	 * Reused by every load: each openFd result overwrites it just before SoundPool.load reads it.
	 */
	private AssetFileDescriptor assetFileDescriptor;

	/**
	 * Reachable only through getInstance; all setup happens in init.
	 */
	private YHSoundManager() {
		YHLog.i("sounddebug", "private YHSoundManager()");
		init();
	}

	public static YHSoundManager getInstance() {
		// The outer null test skips locking once the instance exists; the inner test stops two
		// threads that both passed the outer test from each building an instance.
		if (manager == null) {
			synchronized (lock) {
				if (manager == null) {
					manager = new YHSoundManager();
				}
			}
		}
		return manager;
	}

	/**
	 * Reads the saved switches and volumes, then preloads clips. SoundPool.load is asynchronous,
	 * so a clip may not be ready to play right after init returns.
	 */
	private void init() {
		mcontext = YHGamingInfo.getYHGamingInfo().getApplication();
		if (mcontext != null) {
			YHLog.i("sounddebug", "YHSoundManager init start");
			musicPlay = new MediaPlayer();
			soundPlay = new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
			soundIds = new HashMap<String, Integer>();

			sharepre = mcontext.getSharedPreferences("YH_settings_preference",Context.MODE_PRIVATE);
			IsBGMusic = sharepre.getBoolean(BGMusic_Setting_OFF, true);
			// isMute is static and outlives release, so a true value from an earlier instance is
			// kept instead of being replaced by the saved one.
			if (!isMute) {
				isMute = sharepre.getBoolean(Mute_OFF, false);
			}
			musicVolume = sharepre.getFloat(BGMusic_Setting_Volume, 0.5f);
			IsSound = sharepre.getBoolean(Sound_Setting_OFF, true);
			// Both volumes default to 0.5 when nothing is saved, overriding the 1.0 field
			// initializer for soundVolume.
			soundVolume = sharepre.getFloat(Sound_Setting_Volume, 0.5f);
			// Index 0 is the normal track and index 1 the track playCardSound starts for a bomb;
			// playBGMusic indexes this array directly.
			backgroundMusics = new int[]{
				MResource.getIdByName("raw", "backgroundmusic"),
				MResource.getIdByName("raw", "backgroundmusic_speedup")
					};

			for (String sound : PririZoSoundDefine.SOUNDS) {
				// One try covers a male and female pair, so a missing male file also skips the
				// female file for that name, and the loop continues with the next name.
				try {
					// Keys are full asset paths built the same way as in playSound, so a later
					// playSound lookup finds these preloaded entries.
					String path = "Sound/shanxi_male/sx_m_" + sound;
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
							.getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));

					path = "Sound/shanxi_female/sx_f_" + sound;
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
							.getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// 表情
			for (String sound : PririZoSoundDefine.SOUND_EXPRESSIONS) {
				try {
					// Expression clips use the prefix that playWordSound builds, so its lookups
					// reuse these entries.
					String path = "Sound/shanxi_expression_male/sx_e_m_" + sound;
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo().getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
					path = "Sound/shanxi_expression_female/sx_e_f_" + sound;
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo().getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			// 音效
			try {
				String path = "Sound/" + SOUNDNAME_Bomb;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				path = "Sound/" + SOUNDNAME_ConutDown;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				path = "Sound/" + SOUNDNAME_DealCard;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				path = "Sound/" + SOUNDNAME_Prompt;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));

				path = "Sound/" + SOUNDNAME_WIN;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));

				path = "Sound/" + SOUNDNAME_FAIL;
				assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
						.getApplication().getAssets().openFd(path);
				soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
			} catch (IOException e) {
				e.printStackTrace();
			}

			YHLog.i("sounddebug", "YHSoundManager init end");
		} else {
			// In this branch musicPlay, soundPlay, soundIds and sharepre stay null, and release
			// later skips this instance because mcontext is null.
			YHLog.E("YHSoundManager init mcontext == null");
			YHLog.i("sounddebug", "YHSoundManager init mcontext == null");
		}
	}

	/**
	 * 播放背景音乐
	 */
	private void playBGMusic(int id) {
		// Returns early while muted or with background music switched off; the requested id is
		// then not recorded.
		if (isMute || !IsBGMusic) {
			return;
		}
		// A track already playing with the same id keeps going uninterrupted, and a different id
		// is stopped first; when nothing is playing, the track restarts even if the id matches.
		if (musicPlay.isPlaying()) {
			if (mBGMusicId == id) {
				return;
			}else {
				musicPlay.stop();
			}
		}
		// Recorded before loading, so it holds the new id even if a later step throws.
		mBGMusicId = id;
		// Builds an android.resource URI from the package name and the raw resource id; for
		// example, id 1 selects backgroundMusics[1].
		String path = "android.resource://com.pririzo.duobaoqinbing/" + backgroundMusics[id];
		Uri uri = Uri.parse(path);
		try {
			// reset returns the player to idle so that setDataSource is allowed after an earlier
			// stop or play; prepare is synchronous and must finish before start.
			musicPlay.reset();
			musicPlay.setDataSource(mcontext, uri);
			musicPlay.setAudioStreamType(AudioManager.STREAM_MUSIC);
			musicPlay.setVolume(soundVolume, soundVolume);
			musicPlay.setLooping(true);
			musicPlay.prepare();
			musicPlay.start();
		} catch (IllegalArgumentException e) {
			// Every failure is only logged, which leaves the background silent until the next
			// successful call.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void stopBGMusic(){
		// Clearing the id first makes the next playBGMusic call start its track even if that same
		// id was playing before.
		mBGMusicId = -1;
		if(musicPlay.isPlaying()){
			musicPlay.stop();
		}
	}

	/**
	 * @return 获取静音状态
	 * */
	public boolean getMute() {
		return isMute;
	}
	public void setMute(boolean isMut) {
		// Muting also turns both switches off and unmuting turns both on, each saved.
		// setBGMusicState(true) runs before playBGMusic(0) because playBGMusic returns early while
		// IsBGMusic is false.
		isMute = isMut;
		sharepre.edit().putBoolean(Mute_OFF, isMute).commit();
		setBGMusicState(!isMut);
		setSoundState(!isMut);
		if (isMut) {
			stopBGMusic();
		} else {
			playBGMusic(0);
		}
	}

	public void OnResume() {
		// Always asks for track 0, so a track 1 that was playing before the pause is not resumed.
		isPause = false;
		playBGMusic(0);
	}

	public void OnPause() {
		// Stops the music and sets isPause, so soundPlay drops clips until OnResume.
		isPause = true;
		stopBGMusic();
	}

	/**
	 * @return 获取背景音乐状态
	 */
	public boolean getBGMusicState() {
		return IsBGMusic;
	}
	/**
	 * 设置背景音乐状态
	 */
	public void setBGMusicState(boolean ismusic) {
		// Turning the switch on only records and saves it; music starts on the next playBGMusic
		// call.
		IsBGMusic = ismusic;
		sharepre.edit().putBoolean(BGMusic_Setting_OFF, IsBGMusic).commit();
		if(!ismusic){
			stopBGMusic();
		}
	}
	/**
	 * @return 获取声音状态，true表示有声音
	 */
	public boolean getSoundState() {
		return IsSound;
	}

	/**
	 * 设置声音状态
	 */
	public void setSoundState(boolean issound) {
		// Only gates later clips in soundPlay; clips already playing keep going.
		IsSound = issound;
		sharepre.edit().putBoolean(Sound_Setting_OFF, IsSound).commit();
	}
	/**
	 * 播放其他的音效
	 *
	 * @param soundpath
	 *            -音效文件名
	 * */
	public void playOhterSound(String soundpath) {
		// Plays the clip once, because loop 0 means no repeats.
		playOhterSound(soundpath, 0);
	}
	public void playOhterSound(String soundpath, int loop) {
		// The argument is a file name under Sound/; for example, SOUNDNAME_WIN gives
		// "Sound/digger_win_sound.ogg", the key init stored.
		String path = "Sound/" + soundpath;
		if (path != null) {
			// A path not yet in soundIds is loaded on first request, and its sample id is cached
			// under the same key; a missing file is neither cached nor played.
			if (soundIds.get(path) == null) {
				try {
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
							.getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (soundIds.get(path) != null) {
				soundPlay(soundIds.get(path), loop);
			}
		}
	}

	/**
	 * 播放表情、文字聊天声音
	 * @param bBoy 性别
	 * @param index 声音下标
	 */
	public void playWordSound(Boolean bBoy, int index) {
		String path;
		// Example: bBoy true with index 3 gives "Sound/shanxi_expression_male/sx_e_m_3.ogg". A
		// null bBoy throws when it is unboxed.
		path = bBoy ? "Sound/shanxi_expression_male/sx_e_m_" : "Sound/shanxi_expression_female/sx_e_f_";
		path += index + ".ogg";
		if (path != null) {
			// Same lazy load as playOhterSound: a path missing from soundIds is opened and cached,
			// and if opening fails, nothing is cached or played.
			if (soundIds.get(path) == null) {
				try {
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
							.getApplication().getAssets().openFd(path);
					soundIds.put(path, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (soundIds.get(path) != null) {
				soundPlay(soundIds.get(path), 0);
			}
		}
	}
	
	/**
	 * 音效播放
	 * @param id
	 * @param loop  循环次数 -1时无线循环
	 */
	private void soundPlay(int id, int loop) {
		// Clips play only when not muted, sound is on and the manager is not paused. Both channels
		// use soundVolume, priority 0 and normal rate, and loop counts repeats after the first
		// play, with -1 meaning forever.
		if (!isMute && IsSound && !isPause)
			soundPlay.play(id, soundVolume, soundVolume, 0, loop, 1.0f);
	}
	/**
	 * 播放斗地主中使用数字声音
	 *
	 * @param bBoy
	 *            -男生 or 女生
	 * @param gShuzi
	 *            -数字
	 * */
	public void playSound(boolean bBoy, String gShuzi) {
		String path; // 目录路径
		String path_r; // 完全路径
		// gShuzi is appended unchanged, just as init appends each name from
		// PririZoSoundDefine.SOUNDS, so a name from that list finds the preloaded entry.
		if (bBoy) {
			path = "Sound/shanxi_male/sx_m_";
		} else {
			path = "Sound/shanxi_female/sx_f_";
		}
		path_r = path + gShuzi;
		if (path_r != null) {
			// Lazy load as in playOhterSound; a file that fails to open is neither cached nor
			// played.
			if (soundIds.get(path_r) == null) {
				try {
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo().getApplication().getAssets().openFd(path_r);
					soundIds.put(path_r, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (soundIds.get(path_r) != null) {
				soundPlay(soundIds.get(path_r), 0);
			}
		}
	}

	/**
	 * 播放斗地主中使用各种卡牌的声音
	 *
	 * @param bBoy
	 *            -男生 or 女生
	 * @param iCardType
	 *            -卡牌类型
	 * */
	public void playCardSound(boolean bBoy, int iCardType) {

		String path; // 目录路径
		String path_r; // 完全路径
		if (bBoy) {
			path = "Sound/shanxi_male/sx_m_";
		} else {
			path = "Sound/shanxi_female/sx_f_";
		}

		// Maps the concrete card type to a voice file in the speaker's folder; a type not listed
		// returns without any sound.
		switch (iCardType) {
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_ZHA_DAN: {
			// A bomb picks one of two voice lines at even odds and also asks for background track
			// 1, which playBGMusic starts only when music is allowed.
			if (Math.random() < 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_ZHA_DAN;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_WO_ZHA_1;
			}
			playBGMusic(1);
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_BIG_KING: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_BIG_KING;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SMALL_KING: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_SMALL_KING;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_2: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_2;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_3: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_3;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_4: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_4;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_5: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_5;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_6: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_6;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_7: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_7;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_8: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_8;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_9: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_9;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_10: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_10;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_J: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_J;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_Q: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_Q;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_K: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_K;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_A: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_A;
		}
			break;

		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_22: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_22;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_33: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_33;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_44: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_44;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_55: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_55;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_66: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_66;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_77: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_77;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_88: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_88;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_99: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_99;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_1010: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_1010;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_JJ: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_JJ;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_QQ: {
			// The QQ, AA, QQQ, AAA, QQQQ and AAAA types each pick one of two recordings with equal
			// chance.
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQ_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQ_2;
			}
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_KK: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_KK;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_AA: {
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AA_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AA_2;
			}
		}
			break;

		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_222: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_222;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_333: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_333;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_444: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_444;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_555: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_555;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_666: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_666;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_777: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_777;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_888: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_888;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_999: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_999;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_101010: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_101010;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_JJJ: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_JJJ;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_QQQ: {
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQQ_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQQ_2;
			}
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_KKK: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_KKK;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_AAA: {
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AAA_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AAA_2;
			}
		}
			break;

		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_2222: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_2222;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_3333: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_3333;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_4444: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_4444;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_5555: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_5555;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_6666: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_6666;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_7777: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_7777;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_8888: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_8888;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_9999: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_9999;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_10101010: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_10101010;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_JJJJ: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_JJJJ;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_QQQQ: {
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQQQ_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_QQQQ_2;
			}
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_KKKK: {
			path_r = path + PririZoSoundDefine.SOUND_NUMBER_KKKK;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_AAAA: {
			if (Math.random() > 0.5) {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AAAA_1;
			} else {
				path_r = path + PririZoSoundDefine.SOUND_NUMBER_AAAA_2;
			}
		}
			break;

		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_DUI_ZI: {
			path_r = path + PririZoSoundDefine.SOUND_DUI_ZI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SAN_ZHANG: {
			path_r = path + PririZoSoundDefine.SOUND_SAN_ZHANG;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SAN_DAI_YI: {
			path_r = path + PririZoSoundDefine.SOUND_SAN_DAI_YI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SAN_DAI_YI_DUI: {
			path_r = path + PririZoSoundDefine.SOUND_SAN_DAI_YI_DUI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SHUN_ZI: {
			path_r = path + PririZoSoundDefine.SOUND_SHUN_ZI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_LIAN_DUI: {
			path_r = path + PririZoSoundDefine.SOUND_LIAN_DUI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_FEI_JI: {
			path_r = path + PririZoSoundDefine.SOUND_FEI_JI;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_FEI_JI_DAI_CHI_BANG: {
			path_r = path + PririZoSoundDefine.SOUND_FEI_JI_DAI_CHI_BANG;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_SI_DAI_ER: {
			path_r = path + PririZoSoundDefine.SOUND_SI_DAI_ER;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_3: {
			path_r = path + PririZoSoundDefine.SOUND_GUAI_3;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_SHUANG_3: {
			path_r = path + PririZoSoundDefine.SOUND_GUAI_SHUANG_3;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_3_GE_3: {
			path_r = path + PririZoSoundDefine.SOUND_GUAI_3_GE_3;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_4_GE_3: {
			path_r = path + PririZoSoundDefine.SOUND_GUAI_4_GE_3;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GOU_DAN_BAN: {
			path_r = path + PririZoSoundDefine.SOUND_GOU_DAN_BAN;
		}
			break;
		case PririZoCardType.Three_Diggers_Concrete_Card_Type_Da_Ni: {
			// Math.random() is below 1, so (int)(Math.random() * 4) is 0 to 3 and each of the four
			// lines is equally likely; the inner default branch is not reached.
			switch ((int) (Math.random() * 4)) {
			case 0: {
				path_r = path + PririZoSoundDefine.SOUND_DA_NI_1;
			}
				break;
			case 1: {
				path_r = path + PririZoSoundDefine.SOUND_DA_NI_2;
			}
				break;
			case 2: {
				path_r = path + PririZoSoundDefine.SOUND_DA_NI_3;
			}
				break;
			case 3: {
				path_r = path + PririZoSoundDefine.SOUND_DA_NI_4;
			}
				break;

			default: {
				return;
			}
			}
		}
			break;

		default: {
			return;
		}

		}
		// Every branch that reaches this point has assigned path_r; the load-then-play steps match
		// playSound.
		if (path_r != null) {
			if (soundIds.get(path_r) == null) {
				try {
					assetFileDescriptor = YHGamingInfo.getYHGamingInfo()
							.getApplication().getAssets().openFd(path_r);
					soundIds.put(path_r, soundPlay.load(assetFileDescriptor, 1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (soundIds.get(path_r) != null) {
				soundPlay(soundIds.get(path_r), 0);
			}
		}
	}

	/**
	 * 清除音效资源
	 * */
	public static void release() {
		// Does nothing when no instance exists or init ran without a context. Otherwise the
		// switches, both volumes and isMute are written in one commit, including musicVolume,
		// which setBGMusicVolume does not save itself.
		if (manager != null && manager.mcontext != null) {
			if (manager.sharepre == null) {
				manager.sharepre = manager.mcontext.getSharedPreferences(
						"YH_settings_preference", Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor = manager.sharepre.edit();
			editor.putBoolean(manager.BGMusic_Setting_OFF, manager.IsBGMusic);
			editor.putFloat(manager.BGMusic_Setting_Volume, manager.musicVolume);
			editor.putBoolean(manager.Sound_Setting_OFF, manager.IsSound);
			editor.putFloat(manager.Sound_Setting_Volume, manager.soundVolume);
			editor.putBoolean(manager.Mute_OFF, isMute);
			editor.commit();

			if (manager != null) {
				if (manager.musicPlay.isPlaying()) {
					manager.musicPlay.stop();
				}
				// Released players can't be reused, so the instance is dropped, and the next
				// getInstance runs init again and reloads every clip.
				manager.musicPlay.release();// 释放音乐资源
				manager.soundPlay.release();// 释放音效资源
				manager.soundIds.clear();
				manager = null;
			}
		}
	}

	public int getBGMusicVolume() {
		// Reports the volume as a percentage: 0.5 gives 50.
		return (int) (musicVolume * 100);
	}

	public int getSoundVolume() {
		return (int) (soundVolume * 100);
	}

	public void setBGMusicVolume(int rate) {
		// rate is a percentage, so 25 becomes 0.25. The value is applied to the player at once but
		// is saved only by release.
		musicVolume = rate / 100.f;
		musicPlay.setVolume(musicVolume, musicVolume);
	}

	public void setSoundVolume(int rate) {
		soundVolume = rate / 100.f;
		// Saved immediately and, while music plays, also set as the background player's volume,
		// the same value playBGMusic applies.
		sharepre.edit().putFloat(Sound_Setting_Volume, soundVolume).commit();
		if (musicPlay.isPlaying()) {
			musicPlay.setVolume(soundVolume, soundVolume);
		}
	}

	/****************************** 斗地主业务 *********************************/
	int playPos = 0xff;

	/**
	 * 播放语音
	 */
	public void toggleState(int stateValue) {
		// First plays sounds tied to the message alone, then voices for playPos, the actor
		// recorded on the previous call, and finally records the current actor. playPos starts at
		// 0xff, above any seat index 0 to 2, so the first call only records the actor and voices
		// nothing.
		YHLog.i("playposnew", "stateValue = " + stateValue);
		YHLog.i(
				"playposnew",
				"(int)ThreeDiggerModel.getInstance().bCurrentActor = "
						+ (int) ThreeDiggerModel.getInstance().bCurrentActor);
		switch (stateValue) {
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE:
		{
			//结束
			if(ThreeDiggerModel.getInstance().point[1]>0){
				getInstance().playOhterSound(YHSoundManager.SOUNDNAME_WIN, 0);
			}else{
				getInstance().playOhterSound(YHSoundManager.SOUNDNAME_FAIL, 1);
			}
			
		}
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE:
		// Both messages return the background to track 0, replacing the bomb's track 1.
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_END: {
			playBGMusic(0);
		}
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE: {
			getInstance().playOhterSound(SOUNDNAME_Prompt);
		}break;
		}

		// Seat voices need a seat recorded by the previous call; a value above 2 means none has
		// been recorded yet.
		if (playPos > 2) {
			playPos = ThreeDiggerModel.getInstance().bCurrentActor;
		} else {
			switch (stateValue) {
			case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE: {
				// (int)(Math.random() * 3) is 0, 1 or 2, choosing one of three pass phrases at
				// equal odds; a phrase plays only if runData_bPass marks that seat as passed.
				int i = (int) (Math.random() * 3);
				if (ThreeDiggerModel.getInstance().runData_bPass[playPos]) {
					switch (i) {
					case 0:
						getInstance()
								.playSound(
										ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
										PririZoSoundDefine.SOUND_PASS);
						break;
					case 1:
						getInstance()
								.playSound(
										ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
										PririZoSoundDefine.SOUND_BU_YAO);
						break;
					case 2:
						getInstance()
								.playSound(
										ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
										PririZoSoundDefine.SOUND_YAO_BU_QI);
						break;
					}
				}
			}
				break;
			case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE: {
				// The three seat blocks differ only in the index: a card count of 1, 2 or 3 for
				// that seat adds a SOUND_ZHI_SHENG line, and any other count adds nothing.
				if (playPos == 0) {
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[0] == 1) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[0].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_1_ZHANG_PAI_LE);
					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[0] == 2) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[0].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_2_ZHANG_PAI_LE);
					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[0] == 3) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[0].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_3_ZHANG_PAI_LE);
					}

				}
				if (playPos == 1) {
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[1] == 1) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[1].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_1_ZHANG_PAI_LE);

					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[1] == 2) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[1].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_2_ZHANG_PAI_LE);
					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[1] == 3) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[1].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_3_ZHANG_PAI_LE);
					}

				}
				if (playPos == 2) {
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[2] == 1) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[2].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_1_ZHANG_PAI_LE);

					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[2] == 2) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[2].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_2_ZHANG_PAI_LE);

					}
					if (ThreeDiggerModel.getInstance().dealCardData_bCount[2] == 3) {
						getInstance().playSound(
								ThreeDiggerModel.getInstance().players[2].m_bBoy,
								PririZoSoundDefine.SOUND_ZHI_SHENG_3_ZHANG_PAI_LE);

					}
				}
				// Every out-card message plays a card sound for the type stored in
				// m_concreteOutCardType, after any count line above.
				getInstance().playCardSound(
						ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
						ThreeDiggerModel.getInstance().m_concreteOutCardType);
			}
				break;
			/*******************************************************************/
			case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE: {
				// Three_Diggers_Something_Is_Invalid plays SOUND_BU_WA, and 1, 2 and 3 play their
				// own lines; any other value is silent.
				int value = ThreeDiggerModel.getInstance().pointData_playerPoints[playPos];
				switch (value) {
				case ThreeDiggerModel.Three_Diggers_Something_Is_Invalid:
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_BU_WA);
					break;
				case 1:
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_YI_BEI);
					break;
				case 2:
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_LIANG_BEI);
					break;
				case 3:
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_SAN_BEI);
					break;
				}

			}
				break;
			/*******************************************************************/
			case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE: {
				/**
				 * 下四倍注的声音
				 */
				int bet = ThreeDiggerModel.getInstance().digData_didNotDig[playPos];
				// 0 plays SOUND_BU_HEI_WA and 1 plays SOUND_4_BEI_HEI_WA; any other value plays
				// nothing.
				if (bet == 0) {
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_BU_HEI_WA);
				} else if (bet == 1) {
					getInstance().playSound(
							ThreeDiggerModel.getInstance().players[playPos].m_bBoy,
							PririZoSoundDefine.SOUND_4_BEI_HEI_WA);
				}
			}
				break;
			/*******************************************************************/

			}
			// Recorded after the voices, so the next message is voiced for the actor seen here.
			playPos = ThreeDiggerModel.getInstance().bCurrentActor;
		}

	}

}
