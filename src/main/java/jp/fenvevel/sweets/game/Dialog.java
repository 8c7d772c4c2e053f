/*
 * Groups four game dialogs, two plain and two error dialogs, and keeps at most one of them open
 * through open(). Callers must call create() before any other method except destroy(), because the
 * other methods use the dialogs without null checks. The per-dialog update methods and getters
 * pass calls straight through to one dialog.
 */
package jp.fenvevel.sweets.game;

import jp.belranex.TEXTURE.RenderHelper;

class Dialog {
	private GameDialog1 _dialog1 = null;
	private GameDialog2 _dialog2 = null;
	private GameErrDialog1 _errDialog1 = null;
	private GameErrDialog2 _errDialog2 = null;
	
	public void create(RenderHelper rh) {
		_dialog1 = new GameDialog1( rh );
		_dialog2 = new GameDialog2( rh );
		_errDialog1 = new GameErrDialog1( rh );
		_errDialog2 = new GameErrDialog2( rh );
	}
	public void destroy() {
		if ( _dialog1 != null ) {
			_dialog1.destroy();
			_dialog1 = null;
		}
		if ( _dialog2 != null ) {
			_dialog2.destroy();
			_dialog2 = null;
		}
		if ( _errDialog1 != null ) {
			_errDialog1.destroy();
			_errDialog1 = null;
		}
		if ( _errDialog2 != null ) {
			_errDialog2.destroy();
			_errDialog2 = null;
		}
	}
	/**
	 * ORs the open state of all four dialogs, so the result is true if any one of them is open.
	 */
	public boolean isOpenAll() {
		boolean rc = false;
		rc |= _dialog1.isOpen();
		rc |= _dialog2.isOpen();
		rc |= _errDialog1.isOpen();
		rc |= _errDialog2.isOpen();
		return rc;
	}
	/**
	 * Same as isOpenAll but skips the first dialog, so the first dialog alone being open gives
	 * false.
	 */
	public boolean isOpen1Igai() {
		boolean rc = false;
		rc |= _dialog2.isOpen();
		rc |= _errDialog1.isOpen();
		rc |= _errDialog2.isOpen();
		return rc;
	}

	/**
	 * Indexes 0 to 3 open the matching dialog and close the other three. Any other value changes
	 * nothing.
	 */
	public void open( int dialog ) {
		if ( 0 == dialog ) {
			_dialog1.open();
			_dialog2.close();
			_errDialog1.close();
			_errDialog2.close();
		}
		if ( 1 == dialog ) {
			_dialog1.close();
			_dialog2.open();
			_errDialog1.close();
			_errDialog2.close();
		}
		if ( 2 == dialog ) {
			_dialog1.close();
			_dialog2.close();
			_errDialog1.open();
			_errDialog2.close();
		}
		if ( 3 == dialog ) {
			_dialog1.close();
			_dialog2.close();
			_errDialog1.close();
			_errDialog2.open();
		}
	}
	public void closeAll() {
		_dialog1.close();
		_dialog2.close();
		_errDialog1.close();
		_errDialog2.close();
		// Closing everything also resets the first dialog's sozai selection, which a plain close()
		// does not do.
		_dialog1.setSozaiReset();
	}
	public void setSozaiReset() {
		_dialog1.setSozaiReset();
	}
	public void setSozai( int sozai ) {
		_dialog1.setSozai( sozai );
	}
	public boolean isOpen1() {
		return _dialog1.isOpen();
	}
	/**
	 * Each update method forwards to a single dialog (1 and 2 to the plain dialogs, 3 and 4 to the
	 * error dialogs) and returns that dialog's result unchanged.
	 */
	public int update1(long gameTime, int touch, float tx, float ty ) {
		return _dialog1.update( gameTime, touch, tx, ty );
	}
	public int update2(long gameTime, int touch, float tx, float ty ) {
		return _dialog2.update( gameTime, touch, tx, ty );
	}
	public int update3(long gameTime, int touch, float tx, float ty ) {
		return _errDialog1.update( gameTime, touch, tx, ty );
	}
	public int update4(long gameTime, int touch, float tx, float ty ) {
		return _errDialog2.update( gameTime, touch, tx, ty );
	}
	public int getTime() {
		return _dialog2.getTime();
	}
	public int[] getSozaiList() {
		return _dialog1.getSozaiList();
	}
}
