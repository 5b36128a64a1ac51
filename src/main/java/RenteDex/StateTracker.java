/*
 * Receives Swing change events without acting on them; its package-visible state starts at the
 * welcome screen.
 */
package RenteDex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class StateTracker implements ChangeListener {
	private enum State {WELCOME_SCREEN, MAIN_SCREEN}; 
	State state = State.WELCOME_SCREEN;

	@Override
	public void stateChanged(ChangeEvent e) {
		return;
	}


}
