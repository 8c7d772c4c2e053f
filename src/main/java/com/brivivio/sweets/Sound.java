/*
 * Loads a fixed set of raw sound resources into clips keyed by resource id, then plays or stops
 * them by that id through one shared instance. create has to run before play or stop can find
 * anything, and destroy releases each clip and empties the map. Playback is skipped whenever the
 * player's saved master volume is 0 or below.
 */
package com.brivivio.sweets;

import android.util.SparseArray;

import com.selnovo.sweets.R;

import jp.belranex.Audio.AudioMusicClip;

public class Sound {

	private static Sound _instance = new Sound();

	public static Sound instance() {
		return _instance;
	}

	/**
	 * Keyed by raw resource id, so the id passed to play or stop finds its clip; an id that create
	 * did not add gives null and the call does nothing.
	 */
	private final SparseArray<AudioMusicClip> _sound = new SparseArray<AudioMusicClip>();

	public void create() {
		_sound.append(R.raw.bread_step1, new AudioMusicClip(R.raw.bread_step1));
		_sound.append(R.raw.bread_step2, new AudioMusicClip(R.raw.bread_step2));
		_sound.append(R.raw.bread_step3, new AudioMusicClip(R.raw.bread_step3));
		_sound.append(R.raw.button, new AudioMusicClip(R.raw.button));
		_sound.append(R.raw.dictionary_complete, new AudioMusicClip(R.raw.dictionary_complete));
		_sound.append(R.raw.kettei, new AudioMusicClip(R.raw.kettei));
		_sound.append(R.raw.kyanseru, new AudioMusicClip(R.raw.kyanseru));
		_sound.append(R.raw.seikou, new AudioMusicClip(R.raw.seikou));
		_sound.append(R.raw.start, new AudioMusicClip(R.raw.start));
		_sound.append(R.raw.syukaku, new AudioMusicClip(R.raw.syukaku));
		_sound.append(R.raw.syukaku2, new AudioMusicClip(R.raw.syukaku2));
		_sound.append(R.raw.tabbar_select, new AudioMusicClip(R.raw.tabbar_select));
		_sound.append(R.raw.taberu1, new AudioMusicClip(R.raw.taberu1));
		_sound.append(R.raw.taberu2, new AudioMusicClip(R.raw.taberu2));
		_sound.append(R.raw.taberu3, new AudioMusicClip(R.raw.taberu3));
		_sound.append(R.raw.taberu4, new AudioMusicClip(R.raw.taberu4));
		_sound.append(R.raw.taberu5, new AudioMusicClip(R.raw.taberu5));
	}

	/**
	 * Reads each clip by index before clear runs, so the indices stay valid through the loop;
	 * after clear, create can fill the map again.
	 */
	public void destroy() {
		final int size = _sound.size();
		for (int i=0; i<size; i++) {
			final int key = _sound.keyAt(i);
			final AudioMusicClip m = _sound.get(key);
			if (m != null) {
				m.destroy();

			}
		}
		_sound.clear();
	}

	public void play(int resid, boolean loop) {
		final int vol = _PlayerData.instance()._master_vol;
		if(vol > 0){
			final AudioMusicClip m = _sound.get(resid);
			if (m != null) {
				m.play(100, vol, loop);
			}
		}
	}

	public void stop(int resid) {
		final AudioMusicClip m = _sound.get(resid);
		if (m != null) {
			m.stop();
		}
	}

}
