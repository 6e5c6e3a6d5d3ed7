package gleem;

import java.awt.MouseInfo;

/**
 * Stand-in for gleem's mouse button count.
 */
public class MouseButtonHelper {
	public static int numMouseButtons() {
		return MouseInfo.getNumberOfButtons();
	}
}
