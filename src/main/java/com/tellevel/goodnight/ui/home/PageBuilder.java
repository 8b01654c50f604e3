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

	public void onFocusChanged(boolean hasFocus) {

	}

	/**
	 * Stops what the page still runs when its screen goes away.
	 */
	public void release() {
	}

	public final void setListener(PageListener pageListener) {
		listener = pageListener;
	}

	public final PageListener getListener() {
		return listener;
	}
}
