package com.dorraro.surface;

/** Where a hint bubble sits relative to the point it points at. */
public enum HintPosition {
	LeftTop, LeftBottom, rightTop, RightBottom
}
