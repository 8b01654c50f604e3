package com.tellevel.goodnight.ui.home;

/**
 * PageBuilder owns page event.
 *
 */
public abstract class PageBuilder {

	/**
	 * Null until setListener is called, so every caller checks it before use.
	 */
	private PageListener listener;

	public void onVisibilityChanged(boolean isVisible) {

	}

	public void onHide() {
	}

	public void onShow() {
	}

	public void onFocusChanged(boolean isVisible) {

	}

	public final void setListener(PageListener pageListener) {
		listener = pageListener;
	}

	public final PageListener getListener() {
		return listener;
	}
}
