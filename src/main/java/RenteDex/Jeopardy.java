package RenteDex;

/**
 * Starts the game the same way JeopardyGUI.main does.
 */
public class Jeopardy {

	/**
	 * Creates the game window, which opens on the welcome screen.
	 */
	public static void main(String[] args) {
		new JeopardyGUI();
	}

}
