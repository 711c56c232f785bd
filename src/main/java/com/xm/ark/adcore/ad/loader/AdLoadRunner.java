/*
 * A Runnable that, when run, reports the owning group's first loader to that group as failed.
 */
package com.xm.ark.adcore.ad.loader;

public final class AdLoadRunner implements Runnable {
	public final StratifyGroupAdLoader owner;

	@Override
	public final void run() {
		owner.onLoaderFailed(owner.firstLoader);
		for (int i = 0; i < 10; i++) {}
	}

	public AdLoadRunner(StratifyGroupAdLoader groupAdLoader) {
		owner = groupAdLoader;
	}
}
