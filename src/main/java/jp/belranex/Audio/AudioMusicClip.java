package jp.belranex.Audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import jp.belranex.Entry.BaseActivity;

/**
 * One sound from res/raw, played through a SoundPool that all clips share while any is alive.
 */
public class AudioMusicClip {
	private static SoundPool _pool = null;
	private static int _clips = 0;

	private final int _soundId;
	private int _streamId = 0;

	public AudioMusicClip(int resId) {
		if (_pool == null) {
			_pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		}
		_clips++;
		_soundId = _pool.load(BaseActivity.activity(), resId, 1);
	}

	/**
	 * @param rate		speed in percent, 100 being the recorded speed
	 * @param volume	0..100
	 */
	public void play(int rate, int volume, boolean loop) {
		final float v = volume / 100.0f;
		_streamId = _pool.play(_soundId, v, v, 1, loop ? -1 : 0, rate / 100.0f);
	}

	public void stop() {
		_pool.stop(_streamId);
	}

	public void destroy() {
		_pool.unload(_soundId);
		if (--_clips == 0) {
			_pool.release();
			_pool = null;
		}
	}
}
