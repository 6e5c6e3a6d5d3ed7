package gleem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.media.opengl.GLAutoDrawable;

/**
 * Stand-in for gleem's manipulator manager: remembers each registered window, the manips shown in
 * it and its latest camera parameters.
 */
public class ManipManager {
	private static final ManipManager MANAGER = new ManipManager();

	private final Map<GLAutoDrawable, List<HandleBoxManip>> manips = new HashMap<GLAutoDrawable, List<HandleBoxManip>>();
	private final Map<GLAutoDrawable, CameraParameters> cameras = new HashMap<GLAutoDrawable, CameraParameters>();

	public static ManipManager getManipManager() {
		return MANAGER;
	}

	/**
	 * Only records the window; gleem's manager also installs mouse listeners on it, which this
	 * stub never does.
	 */
	public void registerWindow(GLAutoDrawable window) {
		manips.putIfAbsent(window, new ArrayList<HandleBoxManip>());
	}

	public void showManipInWindow(HandleBoxManip manip, GLAutoDrawable window) {
		manips.get(window).add(manip);
	}

	public void removeManipFromWindow(HandleBoxManip manip, GLAutoDrawable window) {
		manips.get(window).remove(manip);
	}

	public void updateCameraParameters(GLAutoDrawable window, CameraParameters params) {
		cameras.put(window, params);
	}
}
