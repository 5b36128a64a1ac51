package RenteDex;

/**
 * Supplies the Question class, objects of which contain all details pertaining to a single question and have the ability to 
 * retrieve information from that question.
 */
public class Question {
/* The text of the question. */
	private String question;
/* The correct answer to the question. */
	private String answer;
/* chosen stores whether or not this question has been previously asked. */
	private boolean chosen;
/* Parameterized Constructor */
	public Question(String question, String answer){
		this.question = question;
		this.answer = answer;
		// Every question starts out as not yet asked.
		chosen = false;
	}
/** Returns the question portion of the String.
	 * @return
	 */
	public String getQuestion(){
		return question;
	}
/** Returns the answer to this question.
	 * @return
	 */
	public String getAnswer(){
		return answer;
	}
/** Indicates that a question has been asked.*/
	public void setToChosen(){
		chosen = true;
	}
/** Returns the chosen status of a question.  Returns true if it
	 * has been asked and false otherwise.
	 * @return
	 */
	public boolean hasBeenChosen(){
		return chosen;
	}
/** Changes the chosen status from true to false. */
	public void unChoose(){
		// Lets a question be asked again, for example when a game is replayed.
		chosen = false;
	}
	
}
