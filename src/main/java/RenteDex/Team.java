package RenteDex;

/*
* The Team class stores information for each team. This includes the team's name, current score, final Jeopardy wager,
* and final Jeopardy result for the question.
*/
public class Team {
	//Team name
	private String teamName;
	//A team's current score
	private int teamScore;
	//Stores a team's final Jeopardy wager
	private int finalJeopardyWager;
	//A team's result (win or lose) for the final Jeopardy question
	private boolean finalJeopardyResult;
	/**
	 * Set only by setToWinner and cleared only by reset.
	 */
	private boolean winner;
	
	/*
	 * All values default to 0 or false. The team name is set with the preference supplied by user
	 */
	public Team(String name) {
		this.teamName = name;
		this.teamScore = 0;
		this.finalJeopardyWager = 0;
		this.finalJeopardyResult = false;
		this.winner = false;
	}
	/*
	 * This method returns the team's name.
	 */
	public String getName() {
		return this.teamName;
	}
	
	/*
	 * This method returns the team's current score.
	 */
	public int getScore() {
		return this.teamScore;
	}
	
	/*
	 * Add normal Jeopardy question points to score
	 */
	public void addPoints(int pts) {
		// pts may be negative, so the score can drop below zero.
		teamScore += pts;
	}
	
	/*
	 * This method return true if the team is playing final Jeopardy (returns true if they have a positive score).
	 * Returns false otherwise
	 */
	public boolean isPlayingFJ() {
		//A team can only make a FJ wager if they have more than 0 points
		if (this.teamScore > 0)
			return true;
		else return false;
	}
	
	/*
	 * Stores the team's (who has a positive score) final Jeopardy wager
	 */
	 public void makeWager(int wager) {
		 // No bound is checked; a wager above the score is accepted.
		 this.finalJeopardyWager = wager;
	 }
	 
	/*
	 * This method sets the result of the final Jeopardy question. Team's FJ wager is added to their score if they got the question right.
	 * Their FJ wager is subtracted from their score otherwise
	 */
	public void finalJeopardyResult(boolean correct) {
		// finalJeopardyResult stays false on a wrong answer; calling this twice applies the wager
		// twice.
		if (correct) {
			teamScore += finalJeopardyWager;
			finalJeopardyResult = true;
		}
		else 
			teamScore -= finalJeopardyWager;
	}
	
	/*
	 * This method returns the result (correct/ wrong) question that team answered
	 */
	public boolean getFinalJeopardyResult() {
		return this.finalJeopardyResult;
	}
	
	/*
	 * Used to set a team to the winner
	 */
	public void setToWinner() {
		this.winner = true;
	}
	
	/*
	 * Used to check if team is the winner
	 */
	public boolean isVictorious() {
		return this.winner;
	}
	
	/*
	 * Used to reset a team's data
	 */
	public void reset() {
		// The name is kept, so the same team can play again.
		this.teamScore = 0;
		this.finalJeopardyWager = 0;
		this.finalJeopardyResult = false;
		this.winner = false;
	}
	
	/*
	 * Used by GUI to display team's wager in final Jeopardy question
	 */
	public int getWager() {
		return this.finalJeopardyWager;
	}
}
