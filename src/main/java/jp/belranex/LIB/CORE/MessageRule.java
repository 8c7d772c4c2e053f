package jp.belranex.LIB.CORE;

/**
 * How a text is laid out: characters per line, the width factor of each character and the line
 * height as a factor of the font size.
 */
public class MessageRule {
	public final int _lineChars;
	public final float _widthRate;
	public final float _lineRate;

	public MessageRule(int lineChars, float widthRate, float lineRate) {
		_lineChars = lineChars;
		_widthRate = widthRate;
		_lineRate = lineRate;
	}
}
