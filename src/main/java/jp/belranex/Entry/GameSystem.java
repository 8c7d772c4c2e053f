/*
 * Runs the current scene from a frame task that reposts itself on the main looper, copies the
 * touch state into the scene just before each update, and redraws the RenderHelper scaled and
 * offset by GameDisplay. A scene change happens inside frame(), right after the update that asked
 * for it. Touches are kept in flags between frames, and frame() uses them up.
 */
package jp.belranex.Entry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * Runs the scenes: one frame at the activity's rate on the main looper while resumed, the game
 * drawn letterboxed through GameDisplay, with the overlay on top. Touches that the overlay leaves
 * become the scene's touch state in game units.
 */
public class GameSystem extends FrameLayout {
	private final BaseActivity _activity;
	private final FunctionalView _funcView;
	private final RenderHelper _rh = new RenderHelper();
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final long _frameMs;
	private Iscene _scene;
	private long _bootTime = 0;
	private boolean _running = false;
	private boolean _down = false;
	private boolean _held = false;
	private float _tx = 0.0f;
	private float _ty = 0.0f;

	/**
	 * Reposts only while _running, so clearing the flag in pause() or destory() ends the loop even
	 * when a post is already queued.
	 */
	private final Runnable _frame = new Runnable() {
		public void run() {
			if (_running) {
				frame();
				_handler.postDelayed(this, _frameMs);
			}
		}
	};

	public GameSystem(BaseActivity activity, FrameLayout overlay, Iscene firstScene, FunctionalView funcView) {
		super(activity);
		_activity = activity;
		_funcView = funcView;
		// Whole milliseconds, so 30 fps gives a 33 ms delay after each frame's own work; an fps of
		// 0 would throw here.
		_frameMs = 1000 / activity.fps();
		// A FrameLayout skips onDraw unless this is cleared, and the game would then never be
		// drawn.
		setWillNotDraw(false);
		setBackgroundColor(Color.BLACK);
		addView(overlay);
		boot(firstScene);
	}

	private void boot(Iscene scene) {
		_scene = scene;
		_bootTime = SystemClock.uptimeMillis();
		_scene.scene_boot(_funcView, _rh);
	}

	private void frame() {
		// _down wins over _held, so a touch that starts and ends between two frames still reaches
		// the scene as 1. Clearing it right after makes later frames report 2 or 0.
		_scene._touch = _down ? 1 : (_held ? 2 : 0);
		_scene._tx = _tx;
		_scene._ty = _ty;
		_down = false;
		_scene.scene_update(_funcView, _rh, SystemClock.uptimeMillis() - _bootTime);
		// The outgoing scene is paused and destroyed before the next one boots, so the next
		// scene's runtime starts again from zero.
		final Iscene next = _scene._changeScene;
		if (next != null) {
			_scene.scene_pause(_activity);
			_scene.scene_destroy();
			boot(next);
			next.scene_resume(_activity);
		}
		invalidate();
	}

	public Iscene scene() {
		return _scene;
	}

	public RenderHelper renderHelper() {
		return _rh;
	}

	public void pause() {
		_running = false;
		_handler.removeCallbacks(_frame);
		_down = false;
		_held = false;
		_scene.scene_pause(_activity);
	}

	public void resume() {
		_scene.scene_resume(_activity);
		_running = true;
		_handler.post(_frame);
	}

	public void destory() {
		_running = false;
		_handler.removeCallbacks(_frame);
		if (_scene != null) {
			_scene.scene_destroy();
			_scene = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final GameDisplay gd = GameDisplay.instance();
		_tx = (event.getX() - gd.ox()) / gd.rg();
		_ty = (event.getY() - gd.oy()) / gd.rg();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_down = true;
			_held = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_held = false;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final GameDisplay gd = GameDisplay.instance();
		canvas.save();
		canvas.translate(gd.ox(), gd.oy());
		canvas.scale(gd.rg(), gd.rg());
		canvas.clipRect(0, 0, BaseActivity.gameScreenW(), BaseActivity.gameScreenH());
		_rh.draw(canvas);
		canvas.restore();
	}
}
