package jp.belranex.BASE;

import java.util.ArrayList;

/**
 * The columns of one CSV row.
 */
public class ScriptStep {
	public final ArrayList<String> _scriptStep = new ArrayList<String>();
}
