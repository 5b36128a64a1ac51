package RenteDex;

/*
* The QuestionBank class contains the business logic for parsing and storing the text file with the question data. 
* Specifically it is responsible for:
* 1. Assigning categories
* 2. Assigning point values
* 3. Assigning questions
* 4. Making sure the file has all the required pieces
* 5. Making sure a question's category and point value are within scope
* 6. Making sure only one question occupies a category/point value slot
* 7. Providing answers and question information for the GUI to display
* 8. Tracking and storing the category and point value of the question currently being displayed/answered
*/
public class QuestionBank {
	/*
	* The pointValues[] array stores the point value associated with each column. The array has to be populated before
	* any questions are added
	*/
	private int[] pointValues;
	// Keeps track of the number of point values added. Max is 5
	private int pointValuesAdded;
	/*
	 * category[] stores the category for each row. The array has to be populated before questions are added
	 */
	private String[] categoryNames;
	// Keeps track of category names added. Max is 5.
	private int categoriesAdded;
	// Stores final jeopardy question
	private Question finalJeopardyQuestion;
	// The 2D "board" that tracks the questions
	private Question[][] questions;
	// Keeps track of how many questions in the bank. Max is 26
	private int questionsAdded;
	// Maintains logic for number of regular Jeopardy questions left on the board
	private int regularQuestionsLeft;
	/*
	 * The next three fields are used to keep track of what question should be answered. categoryChosen and pointValueChosen
	 * are the index positions of the question currently being answered on the board. They default to -1.
	 */
	private int categoryChosen;
	/**
	 * Index into pointValues and into the second dimension of questions; stays -1 when the last
	 * lookup did not match.
	 */
	private int pointValueChosen;
	// Stores the correct answer of the question that was just responded to
	private String correctAns;

	/*
	 * At start, initialize questionsAdded, regularQuestionsLeft and categoriesAdded to 0, pointValuesAdded to 0, categoryChosen and
	 * pointValueChosen to -1, and set each question to null. Finally set correctAnswer to empty string
	 */
	public QuestionBank() {
		/*
		 * Rest of the arrays set to default as specified above
		 */
		pointValues = new int[5];
		// Zero also marks an unused slot, so a point value of 0 would match an unfilled column in
		// addQuestion until five values are added.
		pointValuesAdded = 0;
		categoryNames = new String[5];
		categoriesAdded = 0;
		finalJeopardyQuestion = null;
		questions = new Question[5][5];
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				this.questions[i][j] = null;
		
		questionsAdded = 0;
		regularQuestionsLeft = 0;
		categoryChosen = -1;
		pointValueChosen = -1;
		correctAns = "";
	}
	
	/*
	 * The addCategory method is used to add a category to the categoryNames array. A category cannot be
	 * added if 5 other cateogories have already been added.
	 */
	public void addCategory(String categoryName) throws QuestionBankException {
		// Names go in file order, so a category's row index is the order it was added.
		if (this.categoriesAdded >= 5)
			throw new QuestionBankException("Incorrect number of categories");
		this.categoryNames[this.categoriesAdded] = categoryName;
		this.categoriesAdded++;
	}
	
	/*
	 * addPointValue works the same as addCategory
	 */
	public void addPointValue(int pointValue) throws QuestionBankException {
		if (this.pointValuesAdded >= 5)
			throw new QuestionBankException("Incorrect number of point values.");
		// Column index of a point value is its position here, so addQuestion and getQuestion
		// depend on this order.
		this.pointValues[pointValuesAdded] = pointValue;
		pointValuesAdded++;
	}
	
	/**
	 * Every category and point value must be added before this is called, because the lookups read
	 * all five slots, including unfilled ones.
	 */
	public void addQuestion(String category, int pointValue, String question, String answer) throws QuestionBankException {
		//Lowercase category for equality testing
		category = category.toLowerCase();
		boolean finalJeopardyFound = false;
		
		
		
		//Make sure that category is valid
		int categoryFound = -1;
		// Unfilled category slots are null, so this loop throws NullPointerException if fewer than
		// five categories were added.
		for (int i = 0; i < this.categoryNames.length; i++) {
			// Matching ignores case on both sides, so "Science" and "SCIENCE" select the same row;
			// the first matching name wins if two are equal.
			if (this.categoryNames[i].toLowerCase().contentEquals(category)) {
				categoryFound = i;
				break;
			}
		}
	
		//Check if category is "FJ"
		if (category.toLowerCase().contentEquals("fj"))
			finalJeopardyFound = true;
		
		// A category literally named "fj" matches both here and below; the FJ branch takes it, so
		// that row can never get questions.
		if (categoryFound == -1 && !finalJeopardyFound)
			throw new QuestionBankException("Question number " + (this.questionsAdded+1) + " has an invalid category.");
		
		//If final jeopardy question is not being provided, make sure category and point value exist
		if (!finalJeopardyFound) {
			//Find index position of point value
			int pointValueFound = -1;
			// Only the first equal value is used, so duplicate point values leave later columns
			// unreachable.
			for (int i = 0; i < this.pointValues.length; i++)
				if (this.pointValues[i] == pointValue) {
					pointValueFound = i;
					break;
				}
			
			if (pointValueFound == -1) // Point value not found in point value array
				throw new QuestionBankException("Invalid point value provided on question " + (this.questionsAdded+1));
			
			//If an element already exists at specified index position in questions[][] array, throw exception
			if (this.questions[categoryFound][pointValueFound] != null)
				throw new QuestionBankException("More than one question with the same category and point value. The error was found on question "
						+ (this.questionsAdded+1) + ".");
			
			//Create new question object
			this.questions[categoryFound][pointValueFound] = new Question(question, answer);
			// Counts regular and final questions together; 25 regular plus one FJ gives the 26
			// that questionBankFilled checks.
			this.questionsAdded++;
			//This question has been added to the 25 Jeopardy questions
			this.regularQuestionsLeft++;
		}
		else {// FJ question found
			// A second FJ line is rejected instead of overwriting the first.
			if (this.finalJeopardyQuestion != null)
				throw new QuestionBankException("More than one final jeopardy question found.");
			this.finalJeopardyQuestion = new Question(question, answer);
			this.questionsAdded++;
		}
		// Each regular call adds one question to a distinct slot, so at most 25 regular questions
		// can ever be counted.
		return;
	}
	/*
	 * The method returns true if all 26 questions (25 regular questions and the final jeopardy question) have been added. And false otherwise
	 */
	public boolean questionBankFilled()  {
		// Because duplicates of a slot and of FJ both throw, reaching 26 means every slot plus FJ
		// is filled.
		if (this.questionsAdded == 26)
			return true;
		return false;
	}
	
	/*
	 * Method returns number of questions read from file
	 */
	public int getQuestionsAdded() {
		return this.questionsAdded;
	}
	
	/*
	 * Method is used to display question information. it searches for a position in the question bank that matches passed in category and
	 * point values. If question is found, the question text is returned
	 */
	public String getQuestion(String category, int pointValue) {
		//Reset pointValueChosen and categoryChosen in case they were set to non -1 value
		this.pointValueChosen = -1;
		// Both indexes are cleared first so a failed lookup cannot leave the previous question
		// selected for answerQuestion.
		this.categoryChosen = -1;
		//Lowercase category for equality test
		category = category.toLowerCase();
		//Scan category name array and find matching category name
		for (int i = 0; i < this.categoryNames.length; i++) {
			if (this.categoryNames[i].toLowerCase().contentEquals(category)) {
				this.categoryChosen = i;
				break;
			}
		}
		//Scan point value array and find matching point value
		for (int i = 0; i < this.pointValues.length; i++) {
			if (this.pointValues[i] == pointValue) {
				this.pointValueChosen = i;
				break;
			}
		}
		// Any cell reached here is assumed filled; an empty slot would throw NullPointerException
		// on getQuestion.
		if (this.pointValueChosen > -1 && this.pointValueChosen < 5 && this.categoryChosen > -1 && this.pointValueChosen < 5)
			return this.questions[this.categoryChosen][this.pointValueChosen].getQuestion();
		else // Category or point value not found
			return "";
	}


	/*
	 * Method gets called after a question on the board has been chosen. categoryChosen and pointValueChosen stores index positions of question
	 */
	/*
	 * Returns true if user answer matches stored correct answer;
	 * Return false otherwise
	 */
	public boolean answerQuestion(String answer) throws QuestionBankException {
		//Throw if category or point value chosen is out of range (indicating no valid question has been chosen yet)
		if (this.categoryChosen < 0 || this.categoryChosen > 4 || this.pointValueChosen < 0 || this.pointValueChosen > 4)
			throw new QuestionBankException("A valid question was not chosen.");
		
		// Each board question may be answered once until reset.
		if (this.questions[this.categoryChosen][this.pointValueChosen].hasBeenChosen())
			throw new QuestionBankException("The question being answered has been chosen before.");
		
		// Marked chosen before comparing, so a wrong answer also uses up the question.
		this.questions[this.categoryChosen][this.pointValueChosen].setToChosen();
		answer = answer.toLowerCase();
		// Decremented once per question, bounded by the hasBeenChosen check above.
		this.regularQuestionsLeft--;
		this.correctAns = this.questions[categoryChosen][pointValueChosen].getAnswer();
		// Comparison is case-insensitive but exact otherwise; "Paris " does not match "paris".
		if (this.questions[this.categoryChosen][this.pointValueChosen].getAnswer().toLowerCase().contentEquals(answer))
				return true;
		return false;
	}
	
	/*
	 * Method returns the question text of final jeopardy question to GUI (so it can be displayed)
	 */
	public String getFinalJeopardyQuestion() {
		// Throws NullPointerException if no FJ question was added.
		return this.finalJeopardyQuestion.getQuestion();
	}

	/*
	 * Method compares user provide answer text with stored answer text and returns true if they match. Returns false otherwise
	 */
	public boolean answerFinalJeopardy(String answer) {
		answer = answer.toLowerCase();
		// Stores the answer so the GUI can show it after either result.
		this.correctAns = finalJeopardyQuestion.getAnswer();
		if (this.finalJeopardyQuestion.getAnswer().toLowerCase().contentEquals(answer))
			return true;
		return false;
	}

	/*
	 * Method is used to get correct answer to responder of current regular Jeopardy question
	 */
	public String getAnswer() {
		// Uses the indexes of the last getQuestion call; fails with -1 if none was found.
		return this.questions[this.categoryChosen][this.pointValueChosen].getAnswer();
	}

	/*
	 * Method is used to reset game board to unchosen but keep all questions and category names and point values
	 */
	public void reset() {
		// Assumes all 25 slots are filled; any null slot throws NullPointerException.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				this.questions[i][j].unChoose();
		// The full board is playable again after unChoose, so the count is set to 25 directly.
		this.regularQuestionsLeft = 25;
	}

	/*
	 * Method clears everything (categories, questions, etc.)
	 */
	public void clear() {
		//Clear everything
		this.pointValues = new int[5];
		this.pointValuesAdded = 0;
		this.categoryNames = new String[5];
		this.categoriesAdded = 0;
		// Fresh arrays replace the old ones, so arrays handed out earlier by the getters keep
		// their old contents.
		this.questions = new Question[5][5];
		this.finalJeopardyQuestion = null;
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				this.questions[i][j] = null;
		
		this.questionsAdded = 0;
		this.regularQuestionsLeft = 0;
		this.categoryChosen = -1;
		this.pointValueChosen = -1;
		this.correctAns = "";
	}
	
	/*
	 * Method returns list of point values in the order they were added from file
	 */
	public int[] getPointValues() {
		// Returns the internal array itself; changes by the caller affect lookups.
		return this.pointValues;
	}
	
	/*
	 * Method returns list of categories ordered by addition
	 */
	public String[] getCategories() {
		// Returns the internal array; unfilled entries are null.
		return this.categoryNames;
	}

	/*
	 * Method returns the answer text of the final jeopardy question
	 */
	public String getFinalJeopardyAnswer() {
		return this.finalJeopardyQuestion.getAnswer();
	}
}
