package RenteDex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;
import java.util.Scanner;

import javax.swing.JTextArea;

/** Supplies methods needed to run an interactive game of Jeopardy.
 */
public class GamePlay {

/* Makes the QuestionBank that contains all questions and answers. */
	private QuestionBank questionBank = new QuestionBank();
/* Teams playing the game. */
	private Team[] teams = null;
	/**
	 * Index into teams of the team whose turn it is; kept in 0..teams.length-1 by setTurn and
	 * changeTurn.
	 */
	private volatile int turn;
	
	/**
	 * Counts answers that did not start with a question word; chooseQuestion resets it for each
	 * new question.
	 */
	private int answerAttempts;
	/**
	 * Points won or lost on the current question; chooseQuestion sets it and
	 * calculateScores uses it.
	 */
	private int currentPointValue;
	
	/** Reads a File containing all categories, point values, and questions 
	 * for a game. Returns a String.  If the String is not empty, it notifies 
	 * the user that there was an error reading the File and a new File will have 
	 * to be supplied.  Instantiates the Team array based on an array of team 
	 * names if they are successfully added to the questionBank's
	 * appropriate arrays which store categories, point values, and questions.
	 * @param file
	 * @param teamNames
	 * @return String 
	 */
	public String readFile(File file, String[] teamNames){
		// Both reader handles start as null so the finally block closes only the ones that were
		// opened.
		BufferedReader buffer = null;
		FileReader fileReader = null;
		boolean fileReadCorrectly = false;
		String possibleErrorMessage = "";
		try{
			fileReader = new FileReader(file.getAbsolutePath());
			buffer = new BufferedReader(fileReader);
			// Any IOException from reading is handled inside setUpGame, so only
			// FileNotFoundException reaches this method.
			possibleErrorMessage = setUpGame(buffer);
		}catch(FileNotFoundException exception){
			// The finally block still runs and closes whatever was opened before this return.
			return ("File Error: " + exception.getMessage());
		}finally{
			if (buffer != null)
				try {
					buffer.close();
				} catch (IOException e) {}
			if (fileReader != null)
				try {
					fileReader.close();
				} catch (IOException e) {}
		}
		// teams is replaced only after the whole file parsed; on error the earlier teams array
		// stays as it was.
		if (!possibleErrorMessage.contentEquals(""))
			return possibleErrorMessage;
		// One Team per name, in the given order; a zero-length teamNames gives an empty array, and
		// setTurn would then throw.
		teams = new Team[teamNames.length];

		for (int i = 0; i < teamNames.length; i++)
			teams[i] = new Team(teamNames[i]);
		return "";
	}

	/** Reads game data from a BufferedReader containing data about categories, 
	 * point values, and questions.  Returns a String.  If the String is empty, 
	 * the data was read correctly.  If it is not empty, it contains an error message.
	 * @param input
	 * @return
	 */
	private String setUpGame(BufferedReader input){
		// Clears data from any earlier file so a reload starts empty.
		questionBank.clear();
		String result = "";
/* Reads first line in the file containing categories. */
		result = readCategoriesLine(input);
		if (!result.contentEquals(""))
			return result;
/* Reads second line in the file containing point values. */
		result = readPointValuesLine(input);
		if (!result.contentEquals(""))
			return result;
		/*
		 * Loops until the questionBank is filled with all questions and answers.
		 */
		String question = null;
		try{
			// Reads one line ahead; the loop always holds the next unparsed line in question,
			// which is also used for the extra-data check at the end.
			question = input.readLine();
		}catch(IOException exception){
			return ("Unable to read question " + (questionBank.getQuestionsAdded() + 1) + ".");
		}
		// Loops until the bank reports it is full. Each pass parses one
		// "::category::points::question::answer" record, which may run over several lines.
		while (!questionBank.questionBankFilled()){
/* Takes appropriate action if there is an unexpected null or empty line. */
			if (question == null){
				return ("Unable to read question " + (questionBank.getQuestionsAdded() + 1) + ".");
			}
			if (question.isEmpty()){
				return ("Unable to read question " + (questionBank.getQuestionsAdded() + 1) + ".");
			}
			question = question.trim();
/* Declares variables for possible responses to a question. */
			String category = null;
			int pointValue = 0;
			String ques = null;
			String ans = null;
/* Keeps track of how many "::" delimiters have been found. */
			int delimitersFound = 0;
			// Every record must begin with "::"; index is 0 from here on, so later substrings run
			// from the start of the remaining text.
			int index = question.indexOf("::");
			if (index != 0){
				result = "Not all elements of question" + (questionBank.getQuestionsAdded() + 1) + "were found."; 
				result += "Each question line must start with \"::\"";
				return result;
			}else{ // if index == 0
				// Drops the leading "::"; delimitersFound counts the separators consumed, and the
				// record is complete at 5.
				question = question.substring(index + 2);
				delimitersFound++;
				// States 1-4 read category, point value, question text and answer in turn; an "FJ"
				// category skips state 2.
				while (delimitersFound < 5){
					int newIndex = question.indexOf("::");
/* Checks to see if end of question is not detected. */
					if (newIndex == -1){
						// No more "::" on this line: what is left is either the answer or the
						// start of text that continues on the next line.
						String restOfLine = question;
						question = null;
						try{
							// Reading the next line here also primes question for the following
							// record.
							question = input.readLine();
						}catch(IOException exception){
/* Accepts the rest of the line as the answer of the last question
 * if the next line cannot be read.
 */
							if (questionBank.getQuestionsAdded() + 1 == 26 &&
									!restOfLine.isEmpty() && delimitersFound == 4){
								ans = restOfLine;
								delimitersFound++;
								break;
							}
							return "Not all elements of question " + 
									(questionBank.getQuestionsAdded() + 1) + " were found.";
						}
/* An empty remainder must be followed by another non-empty line. */
						if (restOfLine.isEmpty()){
							if (question == null){
								return "Not all elements of question " + 
										(questionBank.getQuestionsAdded() + 1) + " were found.";
							}
							if (question.isEmpty()){
								return "Not all elements of question " + 
										(questionBank.getQuestionsAdded() + 1) + " were found.";
							}
						}
/* The end of the file or a line starting with "::" ends the answer;
 * otherwise the next line continues the current one.
 */

						if (question == null && delimitersFound == 4){
							ans = restOfLine;
							delimitersFound++;
						}else if (question == null || question.indexOf("::") == 0){

							if (delimitersFound != 4)
								return "Not all elements of question " + 
										(questionBank.getQuestionsAdded() + 1) + " were found.";
							// A new "::" line ends this record, so the answer must be the
							// non-empty remainder.
							if (restOfLine.isEmpty()){
								return "Not all elements of question " + 
										(questionBank.getQuestionsAdded() + 1) + " were found.";
							}else{
								ans = restOfLine;
							}
							delimitersFound++;
						}else{
							// Lines are joined with no separator between them; for example "Ice"
							// and "land" become "Iceland".
							question = restOfLine + question;
						}
					}
/* Reads the category.  "FJ" marks the Final Jeopardy question, which
 * has no point value.
 */
					else if (delimitersFound == 1){
						// With index 0 this reads "Sports" from "Sports::400::...".
						category = question.substring(index, newIndex);
						if (category.isEmpty()){ // Checks for empty category
							return "No category found for question " + 
									(questionBank.getQuestionsAdded() + 1) + ".";
						}
/* Removes just-processed part of question. */
						question = question.substring(newIndex + 2);

						delimitersFound++;
						// Case-insensitive: "FJ", "fj" and "Fj" all jump from state 1 straight to
						// state 3, so pointValue stays 0.
						if (category.toLowerCase().contentEquals("fj"))
							delimitersFound++;
					}
/* Checks if point value can be converted into a numerical data type. */
					else if (delimitersFound == 2){
						try{
							// Only digits with an optional sign parse; "400" gives 400, while "
							// 400" or "$400" returns an error.
							pointValue = Integer.parseInt(question.substring(index, newIndex));
							question = question.substring(newIndex + 2);

							delimitersFound++;
						}catch(NumberFormatException exception){
							return "Point value on question " + (questionBank.getQuestionsAdded() + 1) + " is invalid.";
						}
					}else if (delimitersFound == 3){
						ques = question.substring(index, newIndex);
						if (ques.isEmpty()){ // Checks for empty question
							return "No question found for question " + 
									(questionBank.getQuestionsAdded() + 1) + ".";
						}
						question = question.substring(newIndex + 2);
						delimitersFound++;
					}else{
						// A fifth "::" within one record lands here.
						return "Too many delimiters found for question " + (questionBank.getQuestionsAdded() + 1) + ".";
					}
				}
/* Tries to add question to the QuestionBank and returns the exception's 
 * message if it fails to be added.
 */
				try{
					// The bank decides whether the category/value pair is accepted; its message is
					// passed back unchanged.
					questionBank.addQuestion(category, pointValue, ques, ans);
				}catch(QuestionBankException exception){
					return exception.getMessage();
				}
			}
		}
/* Checks if the BufferedReader still has data on it after the questionBank is full.  If so, 
 * it is an error. */
		if (question != null){
			return "Extra information found in the file";
		}
		return "";
	}
	
/** Reads a line containing category names from the file.  Returns an error message as a 
 * String if necessary.  If successful, it returns an empty String.
 * @param input
 * @return
 */
	private String readCategoriesLine(BufferedReader input){
		String firstLine = null;
/* Tries to read start of file. */
		try{
			firstLine = input.readLine();
		} catch (IOException exception){
			return "Error reading the file.";
		}
		if (firstLine == null){
			return "Error reading the file.";
		}
		if (firstLine.isEmpty()){
			return "No categories found on first line";
		}
		firstLine = firstLine.trim();
/* Creates a String array to store retrieved category names. */
		String[] names = new String[5];
/* Position in firstLine from which the next category name is read. */	
		int index = 0;
/* Grabs four category names by reading in to the occurrence of "::". */
		for (int i = 0; i < 4; i++) {
			// Searches from index, so each name is the text between two delimiters;
			// "A::B::C::D::E" gives A..E.
			int newIndex = firstLine.indexOf("::", index);
			if (newIndex == -1) {
				return "Incorrect number of categories.";
			}
			names[i] = firstLine.substring(index, newIndex);
			index = newIndex + 2;
		}
/* Retrieves last category name and checks for formatting errors. */
		names[4] = firstLine.substring(index);
		// A sixth "::" after the fifth name is rejected.
		if (names[4].indexOf("::") != -1) {
			return "Formatting error on categories line.";
		}
		if (names[4] == null || names[4].isEmpty()) {
			return "Incorrect number of categories.";
		}
		// Case-insensitive, so "Math" and "math" count as duplicates.
		boolean duplicates = hasDuplicates(names);
		if (duplicates){
			return "Duplicate categories identified.";
		}
		for (int i = 0; i < names.length; i++) {
			// These words are refused as category names, compared case-insensitively.
			if (names[i].toLowerCase().contentEquals("fj") || names[i].toLowerCase().contentEquals("exit") || 
					names[i].toLowerCase().contentEquals("replay")) {
				return "FJ, exit, and replay (case-insensitive) are reserved terms and none can be used as the "
						+ "name of a category.";
			}
			if (names[i].isEmpty()){
				return "Category name number " + (i + 1) + " is missing.";
			}
			try{
				// Categories are added one at a time, so an error after the first leaves some
				// names in the bank until the next clear().
				questionBank.addCategory(names[i]);
			} catch (QuestionBankException exception){
				return "Incorrect number of categories.";
			}
		}
		return "";
	}
	/** Reads a line containing point values from the file.  Returns an error message as a 
     * String if necessary.  If successful, it returns an empty String.
	 * @param input
	 * @return
	 */
	private String readPointValuesLine(BufferedReader input){
		String secondLine = null;
/* Tries to read second line of file. */
		try{
			secondLine = input.readLine();
		} catch (IOException exception){
			return "Error reading the file.";
		}
		if (secondLine == null){
			return "Error reading the file.";
		}
		if (secondLine.isEmpty()){
			return "No point values found on first line.";
		}
		secondLine = secondLine.trim();
/* Creates a String array to store retrieved point values. */
		String[] pointValues = new String[5];
/* Position in secondLine from which the next point value is read. */
		int index = 0;
/* Reads in four point values up to the first occurrence of "::" delimiter. */
		for (int i = 0; i < 4; i++) {
			int newIndex = secondLine.indexOf("::", index);
			if (newIndex == -1) {
				return "Incorrect number of point values.";
			}
			pointValues[i] = secondLine.substring(index, newIndex);
			index = newIndex + 2;
		}
/* Retrieves the last point value and checks for formatting issues. */
		pointValues[4] = secondLine.substring(index);
		if (pointValues[4].indexOf("::") != -1) {
			return "Formatting error on point values line.";
		}
		if (pointValues[4] == null || pointValues[4].isEmpty()) {
			return "Incorrect number of point values.";
		}
		for (int i = 0; i < pointValues.length; i++){
			if (pointValues[i].isEmpty())
				return "Point value number " + (i + 1) + " is missing.";
		}
		int[] values = new int[5];
		// Compares text, not numbers: "100" and "0100" both pass this check and both parse to 100.
		boolean duplicates = hasDuplicates(pointValues);
		if (duplicates){
			return "Duplicate point values found.";
		}
		try {
			for (int i = 0; i < pointValues.length; i++) {
				// Any non-integer field rejects the whole line before any value is added to the
				// bank.
				values[i] = Integer.parseInt(pointValues[i]);
			}
		} catch (NumberFormatException exception) {
			return "Formatting errors on the point values line.";
		}
		for (int i = 0; i < values.length; i++) {
			try{
				questionBank.addPointValue(values[i]);
			}catch(QuestionBankException exception){
				return "Incorrect number of point values.";
			}
		}
		return "";
	}
	/** Accepts a String array representing category names or point values and returns true if duplicates
	 * are found or false if they are not found.  It is not case sensitive.
	 * @param array
	 * @return
	 */
	private boolean hasDuplicates(String[] array){
		for (int i = 0; i < array.length; i++){
			for (int j = i + 1; j < array.length; j++){
				if (array[i].toLowerCase().contentEquals(array[j].toLowerCase()))
					return true;
			}
		}
		return false;
	}
/** Contains opening statements for the Jeopardy game and randomly assigns the first team to answer a question.
 * @param announcements
 */
	public void startGame(JTextArea announcements){
		announcements.append("Welcome to Jeopardy!\n");
		// Every game, a restarted one too, begins with all 25 questions unanswered.
		questionBank.reset();
		// Turn must be set before the first announcement, which indexes teams with it.
		setTurn();
		announcements.append(teams[turn].getName() + " has been randomly selected to go first.");
		announcements.append("\n");
	}
	/** Returns a String with the turn-taker's team name.
	 * @return
	 */
	public String getCurrentTeam(){
		return teams[turn].getName();
	}
	
	/** Returns the question chosen for a given category type and point value.
	 * @param categoryName
	 * @param pointValue
	 * @return
	 */
	public String chooseQuestion(String categoryName, int pointValue){
		// Starts a new question: clears attempts and records the value that will be added or
		// deducted.
		answerAttempts = 0;
		currentPointValue = pointValue;
		return questionBank.getQuestion(categoryName, pointValue);
	}
	
/** Increments the turn-taker's team number.  If there is an overflow, 
 * it sets the team number back to 0.
 */
	public void changeTurn(){
		// Wraps around; with 3 teams, turns go 0,1,2,0.
		turn++;
		if (turn > teams.length - 1){
			turn = 0;
		}
	}
	/** Randomly assigns a turn-taker's team number for starting the game. */
	private void setTurn(){
		Random randomNumbers = new Random();
		// Uniform pick in 0..teams.length-1; nextInt throws if there are no teams.
		turn = randomNumbers.nextInt(teams.length);
	}
	/** Returns true if a word matches a question word, who, what, where, and when
	 * and false otherwise.
	 * @param word
	 * @return
	 */
	private boolean checkForQuestionWord(String word){
		word = word.toLowerCase();
		if (word.contentEquals("who")){
			return true;
		}
		if (word.contentEquals("what")){
			return true;
		}
		if (word.contentEquals("where")){
			return true;
		}
		if (word.contentEquals("when")){
			return true;
		}
		return false;
	}
	
	/** Returns true if a word matches is, are, were, or was.
	 * @param verb
	 * @return
	 */
	private boolean checkForVerb(String verb) {
		verb = verb.toLowerCase();
		if (verb.contentEquals("is"))
			return true;
		if (verb.contentEquals("are"))
			return true;
		if (verb.contentEquals("were"))
			return true;
		if (verb.contentEquals("was"))
			return true;
		return false;
	}
	public String getFinalJeopardyQuestion(){
		return questionBank.getFinalJeopardyQuestion();
	}
	/** Returns an empty String if the user's answer does not start with a 
	 * question word followed by is, are, were, or was.  Otherwise, it returns 
	 * the rest of the user's answer.
	 * @param answer
	 * @return
	 */
	private String getAnswerWord(String answer){
		answer = answer.trim();
		if (answer.isEmpty())
			return "";
		Scanner usersInput = new Scanner(answer);
		String word = null;
		String verb = null;
		String ans = null;
		try{
			word = usersInput.next();
			word = word.trim();
			if (!checkForQuestionWord(word)) { // check to see if who, what, where, or when
				usersInput.close();
				return "";
			}
			verb = usersInput.next();
			if (!checkForVerb(verb)) { // check to see if is, are, was, or were
				usersInput.close();
				return "";
			}
/* Gets answer string. */
			ans = usersInput.nextLine(); // the rest of the line
			if (ans == null){
				usersInput.close();
				return "";
			}
			ans = ans.trim(); 
			usersInput.close();
			return ans;
		}catch(Exception e){
			usersInput.close();
			return "";
		}finally{
			usersInput.close();
		}
	}
	public void answerFinalJeopardy(int teamIndex, String answer,JTextArea announcements){
		// A badly formed answer becomes "" and is passed on, so it is judged as an answer by the
		// bank.
		answer = getAnswerWord(answer);
		boolean result = questionBank.answerFinalJeopardy(answer);
		// The team records the result itself; the wager shown is read from the team afterwards.
		teams[teamIndex].finalJeopardyResult(result);
		if (!result){
			announcements.append(teams[teamIndex].getName() + " answered Final Jeopardy incorrectly.");
			announcements.append(" $" + teams[teamIndex].getWager() + " will be deducted from your score.");
			announcements.append("\n");
		}else{
			announcements.append(teams[teamIndex].getName() + " answered Final Jeopardy correctly.");
			announcements.append(" $" + teams[teamIndex].getWager() + " will be added to your score.");
			announcements.append("\n");
		}
	}
/** Returns 0 if the answer to a question is correct,
 * the number of attempts so far if the answer does not start with a question word,
 * and 2 if the answer is incorrect.
 * @param answer
 * @param announcements
 * @return
 */
	public int answerQuestion(String answer, JTextArea announcements){
		// An empty answer is scored as wrong at once, with no retry.
		answer = answer.trim();
		if (answer.isEmpty()){
			calculateScores(false, announcements);
			return 2;
		}
		Scanner usersInput = new Scanner(answer);
		String word = null;
		try{
			word = usersInput.next();
		}catch(Exception e){
			word = "";
		}
		word = word.trim();
/* Checks to see if word matches who, what, where, or when. */
		if (!checkForQuestionWord(word)){
			usersInput.close();
			answerAttempts++;
			return answerAttempts;
		}
		String verb = null;
		try{
			verb = usersInput.next();
		}catch(Exception e){
			usersInput.close();
			calculateScores(false, announcements);
			return 2;
		}
		verb = verb.trim();
/* Checks to see if the word matches is, are, was, or were. */
		if (!checkForVerb(verb)){
			usersInput.close();
			calculateScores(false, announcements);
			return 2;
		}
/* Computes current content of users answer. */
		String ans;
		try{
			ans = usersInput.nextLine();
		}catch(Exception e){
			usersInput.close();
			calculateScores(false, announcements);
			return 2;
		}
		if (ans == null){
			usersInput.close();
			calculateScores(false, announcements);
			return 2;
		}
		ans = ans.trim();
		// "What is" with nothing after it is scored as wrong.
		if (ans.isEmpty()){
			usersInput.close();
			calculateScores(false, announcements);
			return 2;
		}
/* Closes the Scanner object. */
		usersInput.close();
		try{
			// Only the text after the verb is compared; for "Who was Lincoln" the bank sees
			// "Lincoln".
			if (questionBank.answerQuestion(ans)){
/* Adjusts scores and reports to users that the answer is correct. */
				calculateScores(true, announcements);
				return 0;
			}
		}catch (QuestionBankException exception){
/* Treats an error as an incorrect answer. */
			calculateScores(false, announcements);
			return 2;
		}
		calculateScores(false, announcements);
		return 2;
	}
/** Determines who the winner or winners are.  Does nothing if no team has earned any points
 * and does not change the winning status of a team.
 */
	public void determineWinner(){
		// Counts winners but never returns the count; ties all get marked.
		int numberOfWinners = 0;
		// Starts at 0, so negative or zero scores can never win.
		int highestScore = 0;
/* Finds greatest score. */
		for (int i = 0; i < teams.length; i++){
			if (teams[i].getScore() > highestScore) {
				highestScore = teams[i].getScore();
			}
		}
/* No team wins if no team has a score greater than zero. */
		if (highestScore == 0){
			return;
		}
/* Finds out the number of winners and marks them as winners. */
		for (int i = 0; i < teams.length; i++){
			if (teams[i].getScore() == highestScore) {
				numberOfWinners++;
				teams[i].setToWinner();
			}
		}
	}
/** Returns the teams to their starting conditions by setting their scores to 0
 * and their winning status to false.
 */
	public void resetTeamScores(){
		for (int i = 0; i < teams.length; i++){
			teams[i].reset();
		}
	}
/** Returns the teams playing the game.
 * @return
 */
	public Team[] getTeams(){
		return teams;
	}
	/** Returns an array containing the five point values.
	 * @return
	 */
	public int[] getPointValues(){
		return questionBank.getPointValues();
	}
	/** Returns an array containing the names of the five categories.
	 * @return
	 */
	public String[] getCategories(){
		return questionBank.getCategories();
	}
	private void calculateScores(boolean currentTeamCorrect, JTextArea announcements){
		// Changes scores and announces only; the turn changes elsewhere through changeTurn.
		if (currentTeamCorrect){
			teams[turn].addPoints(currentPointValue);
			announcements.append("Correct.  $" + currentPointValue + " has been added to ");
			announcements.append(teams[turn].getName() + "'s score.");
			announcements.append("\n");
		}else{
			// A wrong answer subtracts the full value, so scores can go below zero.
			teams[turn].addPoints(-1 * currentPointValue);
			// The correct answer is read from the bank after the failed attempt.
			announcements.append("Incorrect. Correct answer: " + questionBank.getAnswer());
			announcements.append("\n");
			announcements.append("$" + currentPointValue + " has been deducted from ");
			announcements.append(teams[turn].getName() + "'s score.");
			announcements.append("\n");
		}
	}
	public void announceTurn(JTextArea announcements){
		announcements.append(teams[turn].getName() + ", please choose the next question.");
		announcements.append("\n");
	}
	public String getFinalJeopardyAnswer(){
		return questionBank.getFinalJeopardyAnswer();
	}
	
}
