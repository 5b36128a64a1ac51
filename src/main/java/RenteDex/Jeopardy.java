package RenteDex;

/**
 * Startup goes through JeopardyGUI.main; this main always throws an Error.
 */
public class Jeopardy {

	/**
	 * Always throws, so this entry point never starts a game.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problems: \n\tfileReadCorrectly cannot be resolved to a variable\n\tgame cannot be resolved\n");
	}

}
