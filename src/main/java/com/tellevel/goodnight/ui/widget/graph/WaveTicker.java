/*
 * Drives CircleWaveView's ring count on its handler. It adds one ring every 100 ms up to 4, then
 * resets to 0 and waits 300 ms. Every run reposts itself and requests a redraw.
 */
package com.tellevel.goodnight.ui.widget.graph;

final class WaveTicker implements Runnable {

	final CircleWaveView wave;

	WaveTicker(CircleWaveView wave) {
		this.wave = wave;
	}

	@Override
	public final void run() {
		if (this.wave.waveCount < 4) {
			this.wave.waveCount++;
			this.wave.handler.postDelayed(this, 100);
		}
		else {
			this.wave.waveCount = 0;
			this.wave.handler.postDelayed(this, 300);
		}
		this.wave.invalidate();
	}
}
