package com.solnedex.qibla;

/**
 * The older screens' base; it behaves as BaseActivity.
 */
public class BaseActivityOld extends BaseActivity {

	public BaseActivityOld(int layoutId) {
		// Passes the layout on unchanged and adds no behaviour.
		super(layoutId);
	}
}
