package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Engine stand-in (stubs/): how a text is laid out, which matters only to drawing. */
public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
