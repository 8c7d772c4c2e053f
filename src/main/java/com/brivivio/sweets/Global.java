/*
 * Holds two static script references shared app-wide; both start null until assigned.
 */
package com.brivivio.sweets;

import jp.belranex.BASE.ScriptFood;
import jp.belranex.BASE.ScriptSweets;

public class Global {
	static public ScriptSweets _heroScript = null;
	static public ScriptFood _foodScript = null;
}
