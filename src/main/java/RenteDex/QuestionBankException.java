package RenteDex;

// An exception class that is tailored for use in the QuestionBank class
class QuestionBankException extends Exception {

	/**
	 * Fixed version id for Java serialization of this exception type.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The message is shown to the user, so it names the failing question number.
	 */
	public QuestionBankException(String message) {
		super(message);
	}
}
