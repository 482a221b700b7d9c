package sound;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.alsaren.SwordsMan.R;
import com.alsaren.luanch.LaunchAndriod;

/**
 * Plays the game's raw sounds through one SoundPool, loaded when the manager is built. bgm01 and
 * bgm02 are music: they loop until stopped and never run twice at once. Every other id is a short
 * effect that plays once and may overlap.
 */
public class SoundManager {

	private static SoundManager instance = null;

	/** Every raw id the game plays. */
	private static final int[] SOUNDS = { R.raw.addblood, R.raw.alldie, R.raw.bgm01, R.raw.bgm02,
			R.raw.get_item, R.raw.herohit, R.raw.open_card, R.raw.player_attack_hit,
			R.raw.player_attack_miss };
	private static final int[] MUSICS = { R.raw.bgm01, R.raw.bgm02 };
	/** Stream value of music asked for before its sample finished loading. */
	private static final int STREAM_WAITING = -1;

	private SoundPool soundPool;
	private final SparseIntArray sampleIds = new SparseIntArray();// raw id -> sample id
	private final SparseIntArray streamIds = new SparseIntArray();// raw id -> last stream id, 0 if none

	@SuppressWarnings("deprecation")
	private SoundManager() {
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Music asked for while its sample was still loading starts as soon as it is loaded.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				synchronized (SoundManager.this) {
					int i = MUSICS.length;
					while (--i >= 0) {
						if (status == 0 && sampleIds.get(MUSICS[i]) == sampleId
								&& streamIds.get(MUSICS[i]) == STREAM_WAITING) {
							streamIds.put(MUSICS[i], pool.play(sampleId, 1f, 1f, 1, -1, 1f));
						}
					}
				}
			}
		});
		int i = SOUNDS.length;
		while (--i >= 0) {
			sampleIds.put(SOUNDS[i], soundPool.load(LaunchAndriod.getInstance(), SOUNDS[i], 1));
		}
	}

	public static synchronized SoundManager getInstance() {
		if (null == instance) {
			instance = new SoundManager();
		}
		return instance;
	}

	private static boolean isMusic(int rawId) {
		return rawId == R.raw.bgm01 || rawId == R.raw.bgm02;
	}

	public synchronized void playSound(int rawId) {
		int sampleId = sampleIds.get(rawId);
		if (sampleId == 0) {
			return;
		}
		if (isMusic(rawId)) {
			// Already playing (or waiting for its sample): no second copy.
			if (streamIds.get(rawId) != 0) {
				return;
			}
			int streamId = soundPool.play(sampleId, 1f, 1f, 1, -1, 1f);
			streamIds.put(rawId, streamId == 0 ? STREAM_WAITING : streamId);
		} else {
			streamIds.put(rawId, soundPool.play(sampleId, 1f, 1f, 0, 0, 1f));
		}
	}

	public synchronized void stopSound(int rawId) {
		int streamId = streamIds.get(rawId);
		if (streamId > 0) {
			soundPool.stop(streamId);
		}
		streamIds.put(rawId, 0);
	}

	/**
	 * Stops every sound, music included. The samples stay loaded, so the next fight can play them
	 * again.
	 */
	public synchronized void releaseData() {
		int i = SOUNDS.length;
		while (--i >= 0) {
			stopSound(SOUNDS[i]);
		}
	}
}
