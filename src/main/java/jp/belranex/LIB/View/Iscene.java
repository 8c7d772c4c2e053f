package jp.belranex.LIB.View;

import android.content.Context;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * A scene run by GameSystem. Before each update GameSystem sets the touch state (0 up, 1 the first
 * frame of a touch, 2 held) and its position in game units; a scene asks for the next one by
 * setting _changeScene.
 */
public abstract class Iscene {
	public Iscene _changeScene = null;
	public int _touch = 0;
	public float _tx = 0.0f;
	public float _ty = 0.0f;

	public abstract void scene_boot(FunctionalView funcView, RenderHelper rh);

	public abstract void scene_destroy();

	public abstract void scene_update(FunctionalView funcView, RenderHelper rh, long scene_total_runtime);

	public void scene_pause(Context context) {
	}

	public void scene_resume(Context context) {
	}
}
