package org.andengine.util;

/** Engine stand-in (stubs/): how a text's lines align. */
public enum HorizontalAlign {
	CENTER
}
