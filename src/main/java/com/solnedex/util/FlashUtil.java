package com.solnedex.util;

import android.hardware.Camera;
import android.media.MediaPlayer;

/**
 * The Class FlashUtil.
 */
public class FlashUtil{

	/** The camera. */
	private Camera camera;
	
	/** The is flash on. */
	private boolean isFlashOn = false;
	
	/** The has flash. */
	private boolean hasFlash = false;
	
	/** The parameters. */
	Camera.Parameters params;
	
	/** The media Player. */
	MediaPlayer mp;
}
