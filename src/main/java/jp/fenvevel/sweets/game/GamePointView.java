/*
 * Shows the player's point total on a frame sprite; update() reads it from the shared player data
 * each frame, and destroy() frees both sprites.
 */
package jp.fenvevel.sweets.game;

import com.brivivio.sweets._PlayerData;

import jp.fenvevel.sweets.parts.MyNumberYp;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

class GamePointView
{
	/////////////////////////////////////////////////
	
	private E2dCharcter		_pointFrame = null;
	private MyNumberYp		_viewYp	    = null;
	
	// コンストラクタ
	public GamePointView(RenderHelper renderHelper)
	{
		_pointFrame = new E2dCharcter(renderHelper, true);
		_pointFrame.zorder(7000);
		_pointFrame.path("game/bg_point@2x.png");
		_pointFrame.center(false);
		_pointFrame.x(330).y(10);
		
		_viewYp       = new MyNumberYp();
		_viewYp.create(renderHelper,  0xffffff00,
				  5000);
	}
	
	public void destroy()
	{
		if(_pointFrame != null){
			_pointFrame.destroy();
			_pointFrame = null;
		}
		if(_viewYp != null){
			_viewYp.destroy();
			_viewYp = null;
		}
	}
	
	// 表示更新
	public void update()
	{
		_PlayerData playerData = _PlayerData.instance();

		// Reads the total every frame, so changes made elsewhere show on the next update.
		_viewYp.update(playerData._point, 
				           560,  50, 1.0f, true, false);
	}	
}
