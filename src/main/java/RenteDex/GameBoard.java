/*
 * Builds and drives the Swing interface for a Jeopardy-style game: a card-switched centre area
 * holding the game board, the question card and the Final Jeopardy card, plus a right-hand
 * scoreboard and announcements log. The constructor builds the layout, but nothing can be played
 * until supplyGamePlay hands over a GamePlay, fills the labels from it, attaches the question
 * listeners and starts the game. Clicking a board button shows the question card. The submit
 * handler passes the answer to the game and, once the question is finished, either returns to the
 * board for the next turn or builds the Final Jeopardy card. There each team sets a bet, then
 * every team answers, and the last submission scores all answers and announces the winners.
 */
package RenteDex;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The GUI generated for the game of Jeopardy.  Aside from the end-of-game messages, the user 
 * does not see any pop-up windows.  Instead, the user simply interacts with this class and all display of information is done here.  
 * Please note that only one instance of this class is meant to run at a given time.
 *
 */
public class GameBoard extends JPanel {
  
  public static final long serialVersionUID = 1L;
  
  // Constants
  private static Color lightGray = new Color(192, 192, 192);
  /**
   * Shared palette and fonts, static so every component of the board draws from the same values.
   */
  private static Color gray = new Color(96, 96, 96);
  private static Color offWhite = new Color(224, 224, 224);
  private static Font largeFont = new Font("Arial", Font.BOLD, 40);
  private static Font mediumFont = new Font("Arial", Font.BOLD, 30);
  private static Font smallFont = new Font("Arial", Font.BOLD, 20);
  private static Color darkBlue = new Color(0, 0, 153);
  private static Color lightBlue = new Color(137, 207, 240);
  /**
   * Filled from game.getPointValues() in setUpGameLabels; index j matches the second index of
   * questions, so questions[i][j] is worth pointValues[j].
   */
  private int[] pointValues;
  /**
   * Filled from game.getCategories(); index i matches the first index of questions and the
   * categoryLabels slots.
   */
  private String[] categoryNames;
  
  // Panels
  private JPanel outerPanel;
  /**
   * These three panels are cards of outerPanel's CardLayout, registered as "Game Board",
   * "Question" and "Final Jeopardy"; handlers switch between them by those exact names.
   */
  private JPanel mainGameBoardPanel;
  private JPanel answerQuestionPanel;
  private JPanel finalJeopardyPanel;
  
  // Main game board
  private JLabel title;
  private JLabel[] categoryLabels;
  /**
   * Indexed [category][value]: questions[i][j] belongs to categoryNames[i] at pointValues[j].
   */
  private JButton[][] questions;
  /**
   * Four fixed team name slots paired with teamScores by index; setUpGameLabels hides the slots
   * beyond the game's team count, so game teams map to slots by their array index.
   */
  private JLabel[] teams;
  private JLabel[] teamScores;  // There can be a maximum of 4 teams
  private JScrollPane announcementsPane;
  /**
   * Running log shown on the right; it is handed to GamePlay methods and also appended to directly
   * by the handlers here, and startOver clears it.
   */
  private JTextArea announcements;
  private JLabel gameProgress;
  private JLabel scoreBoardLabel;
  
  // Answer a question in the Jeopardy round
  private JLabel questionValue;
  private JLabel questionCategory;
  private JLabel teamAnswering;
  private JLabel questionFormatReminder;
  private JTextArea questionDisplay;
  private JScrollPane questionPane;
  private JTextField answerField;
  private JButton answerButton;
  
  // Final Jeopardy
  private JLabel finalJeopardyLabel;
  /**
   * The Final Jeopardy arrays hold one entry per team still playing, in team order, so their index
   * is a compact slot and not the game's team index.
   */
  private JLabel[] teamBetLabels;
  private JSlider[] teamBetSliders;
  private JLabel[] teamBetSliderValues;
  private JButton[] setBetButtons;
  private JTextField[] finalJeopardyAnswerFields;
  private JButton[] finalJeopardyAnswerButtons;
  private JTextArea finalJeopardyQuestion;
  private JScrollPane finalJeopardyQuestionDisplayPane;
  
  /**
   * Null until supplyGamePlay runs; every handler reads it, and none of them can fire earlier
   * because the question buttons only get listeners in supplyGamePlay.
   */
  private volatile GamePlay game;
  
  /**
   * 5 in quick play, 25 otherwise; the submit handler compares questionsAnswered against it to
   * decide when Final Jeopardy begins.
   */
  int questionsToAnswer;
  /**
   * Counts only questions whose answer call returned 0 or 2; reset to 0 by supplyGamePlay and
   * startOver.
   */
  int questionsAnswered;
  /**
   * Indexed by the game's team index (not the compact slot) and sized to the team count; entries
   * stay empty for teams that do not play Final Jeopardy.
   */
  String[] finalJeopardyAnswers;
  /**
   * Kept so startOver can restore the same question count as the first game.
   */
  boolean quickPlay;
  
  
  /**
    Constructs the GameBoard.
  */
  public GameBoard() {
    setLayout(new BorderLayout());
    setSize(1500, 825);
    // Components must exist before createGUI places them and before addEvents attaches listeners
    // to answerField and answerButton, so this order is required.
    initializeVariables();
    
    createGUI();
    addEvents();
    setVisible(true);
  }
  
  /**
    Initializes variables.
  */
  private void initializeVariables() {
    outerPanel = new JPanel();
    mainGameBoardPanel = new JPanel();
    answerQuestionPanel = new JPanel();
    finalJeopardyPanel = new JPanel();
    
    title = new JLabel("Jeopardy", SwingUtilities.CENTER);
    title.setFont(largeFont);
    categoryLabels = new JLabel[5];
    questions = new JButton[5][5];
    teams = new JLabel[4];
    teamScores = new JLabel[4];
    // All four name/score pairs are created even if fewer teams play; the unused ones are hidden
    // later rather than removed.
    for (int i = 0; i < 4; i++) {
      teams[i] = new JLabel("");
      teams[i].setFont(smallFont);
      teams[i].setForeground(offWhite);
      teamScores[i] = new JLabel("");
      teamScores[i].setFont(smallFont);
      teamScores[i].setForeground(offWhite);
    }
    // Every question button starts blank; setUpGameLabels writes the dollar values once the game
    // supplies them.
    for (int i = 0; i < 5; i++) {
      categoryLabels[i] = new JLabel("");
      categoryLabels[i].setFont(smallFont);
      for (int j = 0; j < 5; j++) 
        questions[i][j] = new JButton("");
    }
    // Eight rows by ten columns is only the initial preferred size; createRightPanel overrides the
    // scroll pane's preferred size.
    announcements = new JTextArea(8, 10);
    announcementsPane = new JScrollPane(announcements);
    announcements.setEditable(false);
    announcements.setLineWrap(true);
    announcements.setWrapStyleWord(true);
    announcements.setFont(new Font("Arial", Font.PLAIN, 14));
    announcements.setBackground(lightBlue);
    
    gameProgress = new JLabel("Game Progress");
    scoreBoardLabel = new JLabel("Scoreboard");
    
    questionValue = new JLabel("");
    questionCategory = new JLabel("");
    teamAnswering = new JLabel("");
    // The answer handler writes this same sentence back after QuestionListener blanks it, so the
    // two strings must stay identical.
    questionFormatReminder = new JLabel("Remember to pose your answer as a question.");
    questionDisplay = new JTextArea(6, 25);
    questionPane = new JScrollPane(questionDisplay);
    answerField = new JTextField(23);
    answerButton = new JButton("Submit Answer");
  }
  
  /**
    Creates the GUI.
  */
  private void createGUI() {
    setBackground(lightGray);
    
    // CardLayout shows one child at a time; cards are added by name in createGameBoardPanel,
    // createAnswerQuestionPanel and createFinalJeopardyPanel.
    outerPanel.setLayout(new CardLayout());
    createGameBoardPanel();
    createAnswerQuestionPanel();
    add(outerPanel, BorderLayout.CENTER);
    
    // The scoreboard and log sit in the EAST region, so they stay visible whichever card is
    // showing in the centre.
    createRightPanel();
    
  }
  
  /**
    @see AnswerFieldListener
    @see QuestionListener
    @see SetBetButtonListener
    @see SliderListener
    @see submitFJAnswerListener
    
    Attaches listeners to the components on the answer question panel.
  */
  private void addEvents() {
    // The listener's constructor writes "Enter your answer" into the field in grey, and the submit
    // handler below compares against that exact text.
    answerField.addFocusListener(new AnswerFieldListener(answerField, "Enter your answer"));
    answerButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String textProvided = answerField.getText();
        // If the field still holds the grey prompt, the team typed nothing, so an empty answer is
        // sent instead of the prompt text.
        if (textProvided.contentEquals("Enter your answer"))
          textProvided = "";
        // Only the returned code is acted on here: 1 keeps the question card open with a fresh
        // field, 0 and 2 finish the question, and any other value changes nothing.
        int correct = game.answerQuestion(textProvided, announcements);
        // Code 1 leaves the card on "Question", so the same question can be answered again with
        // the field reset to its prompt.
        if (correct == 1) {
          questionFormatReminder.setText("Remember to pose your answer as a question.");
          answerField.setText("Enter your answer");
          answerField.setForeground(lightGray);
        }
        if (correct == 0 || correct == 2) {
          refreshScoreBoard();
          // Counted only when the question is finished; a code-1 answer does not count.
          questionsAnswered++;
          CardLayout c = (CardLayout)(outerPanel.getLayout());
          // With quick play, for example, the fifth finished question makes questionsAnswered
          // equal 5 and ends the regular round, even though up to twenty board buttons may still
          // be enabled.
          if (questionsAnswered == questionsToAnswer) {
            // createFinalJeopardyPanel writes its own announcements and returns false when no team
            // qualifies, in which case the game ends here.
            boolean playingFinalJeopardy = createFinalJeopardyPanel();
            if (!playingFinalJeopardy) {
              String message = "Since no team has a positive score we will not be playing Final Jeopardy and the game is over. There is no "
                  + "winner.";
              announcements.append(message);
              announcements.append("\n");
              announcements.append("Thank you for playing Jeopardy!");
              // All 25 buttons are disabled and greyed so no further question can be picked after
              // the game has ended.
              for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                  questions[i][j].setEnabled(false);
                  questions[i][j].setBackground(lightGray);
                }
              }
              c.show(outerPanel, "Game Board");
              // A null parent centres the dialog on the screen rather than on this panel.
              JOptionPane.showMessageDialog(null, message);
              return;
            }
            announcements.append("It's time for Final Jeopardy. Please use the sliders to place your bets.\n");
            c.show(outerPanel, "Final Jeopardy");
          } else {
            // The turn is advanced only after a finished question, and the answer area is reset so
            // the next question starts with the prompt and reminder.
            game.changeTurn();
            game.announceTurn(announcements);
            questionFormatReminder.setText("Remember to pose your answer as a question.");
            answerField.setText("Enter your answer");
            answerField.setForeground(lightGray);
            c.show(outerPanel, "Game Board");
          }
        }
      }
    });
  }
  
  /**
    Links the questions on the game board with the method that allows the user to pick and automatically display a question.
  */
  private void linkQuestions() {
    // Each button's listener captures its own category name and point value, so linkQuestions
    // needs categoryNames and pointValues set first by setUpGameLabels.
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 5; j++) {
        questions[i][j].addActionListener(new QuestionListener(categoryNames[i], pointValues[j], questions[i][j], outerPanel));
      }
    }
  }
  
  /**
    Links Final Jeopardy features as needed.
  */
  private void linkFinalJeopardyFeatures() {
    // Walks the game's teams in order, wiring only those playing Final Jeopardy to the next
    // compact slot of the component arrays.
    Team[] teamArray = game.getTeams();
    // Keeps track of the index of the component arrays in this class as opposed to the index of the teams
    int teamsCompleted = 0;
    for (int i = 0; i < teamArray.length; i++) {
      if (teamArray[i].isPlayingFJ()) {
        finalJeopardyAnswerFields[teamsCompleted].setAutoscrolls(false);
        // The same ghost text goes to both the focus listener and the submit listener, which
        // treats a field still equal to it as an empty answer.
        String ghostText = teamArray[i].getName() + ", enter your answer";
        finalJeopardyAnswerFields[teamsCompleted].addFocusListener(
            new AnswerFieldListener(finalJeopardyAnswerFields[teamsCompleted], ghostText));
        teamBetSliders[teamsCompleted].addChangeListener(
            new SliderListener(teamBetSliders[teamsCompleted], teamBetSliderValues[teamsCompleted]));
        // The bet and submit listeners receive the game's team index i, while the components come
        // from the compact slot teamsCompleted.
        setBetButtons[teamsCompleted].addActionListener(
            new SetBetButtonListener(setBetButtons[teamsCompleted], i, teamBetSliders[teamsCompleted]));
        finalJeopardyAnswerButtons[teamsCompleted].addActionListener(
            new submitFJAnswerListener(i, finalJeopardyAnswerButtons[teamsCompleted], finalJeopardyAnswerFields[teamsCompleted], ghostText));
        teamsCompleted++;
      }
    }
  }
  
  /**
  *  This listener allows us to make a team's bet once the slider bar and set bet button have been properly set.  It is only ever called once
  *  by a button when the button actionPerformed  method is called.
  */
  private class SetBetButtonListener implements ActionListener {
    
    /**
     * The button and slider belong to one team's row; team is that team's index in
     * game.getTeams().
     */
    private JButton button;
    private int team;
    private JSlider slider;
    
    /**
    * Constructs a SetBetButtonListener, which sets bets.
    * @param button The button that fires this event.
    * @param teamAssociationIndex The index of the team for which a bet must be set.
    * @param slider The slider with the bet.
    */
    public SetBetButtonListener(JButton button, int teamAssociationIndex, JSlider slider) {
      this.button = button;
      team = teamAssociationIndex; 
      this.slider = slider;
    }
    
    /** Makes the wager and then checks if we can proceed to the question display phase of Final Jeopardy.  We know we can
    * proceed if each set bet button has been disabled.
  */
    public void actionPerformed(ActionEvent e) {
      // The value is read first, then the slider and button are disabled so the bet cannot change
      // or be set twice.
      int bet = slider.getValue();
      slider.setEnabled(false);
      button.setEnabled(false);
      announcements.append(game.getTeams()[team].getName() + " has bet $" + bet + "." + "\n");
      // The wager is recorded on the Team object and used later when the game scores Final
      // Jeopardy answers.
      game.getTeams()[team].makeWager(bet);
      boolean displayQuestion = true;
      // A disabled button marks a placed bet. For example, with three bets and two placed, the
      // third button is still enabled and the question stays hidden; the third click reveals it.
      for (int i = 0; i < setBetButtons.length; i++) {
        if (setBetButtons[i].isEnabled()) {
          displayQuestion = false;
          break;
        }
      }
      if (displayQuestion)
        displayFinalJeopardyQuestion();
    }
  }
    
  /**
  A ghost text technique is used in a number of fields in order to keep the user on track.
  */
  private class AnswerFieldListener implements FocusListener {
    
    /**
     * The field whose grey prompt this listener manages, and the prompt text it restores.
     */
    private JTextField field;
    private String prompt;
    
    /*
    Constructs a focus listener that will change text to nothing when the field gains focus and to the parameter prompt when
    focus is lost and the field is empty.
    
    @param field The field receiving a focus listener.
    @param prompt The text to be displayed when the client has not entered anything in field.
    */
    public AnswerFieldListener(JTextField field, String prompt) {
      this.field = field;
      this.prompt = prompt;
      // The prompt is written when the listener is built, so a field shows its grey prompt as soon
      // as it is linked, before any focus event.
      field.setText(prompt);
      field.setForeground(lightGray);
    }
    
    /*
    * Changes the text that appears in field to contain nothing.
    */
    public void focusGained(FocusEvent e) {
      // Clears the field on every focus gain, whatever it holds, and switches to black text for
      // typing.
      field.setText("");
      field.setForeground(Color.BLACK);
    }
    
    /*
    * Changes the text that appears in field to contain prompt if it contains no text.
    */
    public void focusLost(FocusEvent e) {
      // Trimming means a field left holding only spaces also gets its prompt back.
      if (field.getText().trim().contentEquals("")) {
        field.setText(prompt);
        field.setForeground(lightGray);
      }
    }
  }
  
  /**
    Updates the corresponding JLabel whenever the slider bar is moved.
  */
  private class SliderListener implements ChangeListener {
    
    private JSlider slider;
    private JLabel label;
    
    /**
      Constructs a new slider listener for the given slider and the corresponding value that should be updated.
    */
    public SliderListener(JSlider slider, JLabel teamBet){
      this.slider = slider;
      label = teamBet;
    }
    
    /**
      Sets the text of the associated label to the slider value, padded with trailing spaces to a fixed width.
    */
    public void stateChanged(ChangeEvent e) {
      // For example, a value of 250 gives "$250", four characters, padded with seven spaces to
      // eleven, which keeps the label's width steady as the value's digit count changes.
      String text = "$" + slider.getValue();
      while (text.length() < 11)
        text += " ";
      label.setText(text);
    }
  }
  
  /**
    Creates the game board panel.
  */
  private void createGameBoardPanel() {
    
    // Six rows: the title and category strip share the first, and each of the other five holds one
    // point-value row.
    mainGameBoardPanel.setLayout(new GridLayout(6, 1, 0, 5));
    mainGameBoardPanel.setBackground(darkBlue);
    mainGameBoardPanel.setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, lightGray));
    
    // Add title
    JPanel titlePanel = new JPanel();
    titlePanel.add(title);
    titlePanel.setBackground(lightBlue);
    
    // Add categories
    JPanel categoryPanel = new JPanel(new GridLayout(1, 5, 5, 0));
    categoryPanel.setBackground(darkBlue);
    for (int i = 0; i < 5; i++) {
      JPanel categoryLabelPanel = new JPanel(); // Must do to create padding around label
      categoryLabelPanel.setBackground(gray);
      categoryLabels[i].setForeground(offWhite);
      categoryLabelPanel.add(categoryLabels[i]);
      categoryLabels[i].setHorizontalAlignment(SwingUtilities.CENTER);
      categoryLabels[i].setVerticalAlignment(SwingUtilities.CENTER);
      categoryPanel.add(categoryLabelPanel);
    }
    
    // Title and categories share one cell of the six-row grid, split in two with a five-pixel gap.
    JPanel categoryAndTitlePanel = new JPanel(new GridLayout(2, 1, 0, 5));
    categoryAndTitlePanel.setBackground(darkBlue);
    categoryAndTitlePanel.add(titlePanel);
    categoryAndTitlePanel.add(categoryPanel);
    
    mainGameBoardPanel.add(categoryAndTitlePanel);
    
    // Add questions
    for (int i = 0; i < 5; i++) {
    
      // Row i holds one point value across all five categories, so each column lines up under its
      // category label.
      GridLayout layout = new GridLayout(1, 5);
      layout.setHgap(5);
      JPanel questionLine = new JPanel(layout);
      questionLine.setBackground(darkBlue);
      
      for (int j = 0; j < 5; j++) {
        questions[i][j].setBackground(gray);
        questions[i][j].setFont(smallFont);
        questions[i][j].setForeground(offWhite);
        questions[i][j].setText("");
        // The indices are swapped here: row i receives questions[j][i], the button for category j
        // at value i.
        questionLine.add(questions[j][i]);
      }
    
      mainGameBoardPanel.add(questionLine);
    
    }
    
    // Registers the board under "Game Board", the name every handler uses to return to it.
    outerPanel.add(mainGameBoardPanel, "Game Board");
  }
  
  /**
    Creates the scoreboard and announcements board.
  */
  private void createRightPanel() {
    JPanel rightPanel = new JPanel(new GridBagLayout());
    rightPanel.setBackground(lightGray);
    
    // One constraints object is reused for every cell, so values such as insets and anchor carry
    // over unless a later block sets them again.
    GridBagConstraints gbc = new GridBagConstraints();
    
    JPanel scoreBoardPanel = new JPanel();
    scoreBoardPanel.setBackground(gray);
    scoreBoardLabel.setFont(mediumFont);
    scoreBoardLabel.setForeground(offWhite);
    scoreBoardPanel.add(scoreBoardLabel);
    scoreBoardLabel.setHorizontalAlignment(SwingUtilities.CENTER);
    scoreBoardLabel.setHorizontalAlignment(SwingUtilities.CENTER);
    scoreBoardPanel.setBorder(new EmptyBorder(5, 20, 5, 20));
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.ipadx = 10;
    gbc.ipady = 10;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5, 5, 5, 5);
    rightPanel.add(scoreBoardPanel, gbc);
    
    // Four rows of name and score pairs; hidden slots still keep their grid cells.
    JPanel scoreboard = new JPanel(new GridLayout(4, 2, 20, 20));
    scoreboard.setBackground(gray);
    for (int i = 0; i < 4; i++) {
      teams[i].setHorizontalAlignment(SwingUtilities.CENTER);
      teamScores[i].setHorizontalAlignment(SwingUtilities.CENTER);
      scoreboard.add(teams[i]);
      scoreboard.add(teamScores[i]);
    }
    scoreboard.setBorder(new EmptyBorder(20, 20, 20, 20));
    scoreboard.setAlignmentX(CENTER_ALIGNMENT);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.ipadx = 10;
    gbc.ipady = 40;
    rightPanel.add(scoreboard, gbc);
    
    JPanel gameProgressPanel = new JPanel();
    gameProgressPanel.setBackground(lightBlue);
    gameProgress.setFont(mediumFont);
    gameProgressPanel.add(gameProgress);
    gameProgress.setHorizontalAlignment(SwingUtilities.CENTER);
    gameProgress.setVerticalAlignment(SwingUtilities.CENTER);
    gameProgressPanel.setBorder(new EmptyBorder(5, 20, 5, 20));
    gbc.gridx = 0;
    // Row 2 is left empty; GridBagLayout gives an empty row no height, so the progress panel sits
    // directly under the scoreboard.
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.ipadx = 10;
    gbc.ipady = 10;
    rightPanel.add(gameProgressPanel, gbc);
    
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(5, 5, 5, 5);
    // The large vertical internal padding makes the announcements log the tallest part of the
    // right column.
    gbc.ipady = 120;
    gbc.ipadx = 10;
    // A small preferred size plus the ipady padding sets the log's height; scrolling absorbs
    // longer text.
    announcementsPane.setPreferredSize(new Dimension(100, 100));
    announcementsPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, lightGray));
    rightPanel.add(announcementsPane, gbc);
    
    // No left border, so the board's own ten-pixel border forms the gap between the two areas.
    rightPanel.setBorder(BorderFactory.createMatteBorder(10, 0, 10, 10, lightGray));
    
    add(rightPanel, BorderLayout.EAST);
  }
  
  /**
    Creates the answer question panel for the question by question phase of the game.
  */
  private void createAnswerQuestionPanel() {
    answerQuestionPanel.setLayout(new BorderLayout());
    answerQuestionPanel.setBackground(lightGray);
    
    // Three equal columns show, from left to right, the answering team, the category and the
    // dollar value, each filled in by QuestionListener.
    JPanel questionDetailsPanel = new JPanel(new GridLayout(1, 3, 20, 0));
    questionDetailsPanel.setBackground(darkBlue);
    questionValue.setFont(largeFont);
    questionValue.setForeground(offWhite);
    questionCategory.setFont(largeFont);
    questionCategory.setForeground(offWhite);
    teamAnswering.setFont(largeFont);
    teamAnswering.setForeground(offWhite);
    questionValue.setHorizontalAlignment(SwingUtilities.CENTER);
    questionCategory.setHorizontalAlignment(SwingUtilities.CENTER);
    teamAnswering.setHorizontalAlignment(SwingUtilities.CENTER);
    questionValue.setVerticalAlignment(SwingUtilities.CENTER);
    questionCategory.setVerticalAlignment(SwingUtilities.CENTER);
    teamAnswering.setVerticalAlignment(SwingUtilities.CENTER);
    
    questionDetailsPanel.add(teamAnswering);
    questionDetailsPanel.add(questionCategory);
    questionDetailsPanel.add(questionValue);
      
    questionDetailsPanel.setBorder(new EmptyBorder(20, 20, 20, 20));
    answerQuestionPanel.add(questionDetailsPanel, BorderLayout.NORTH);
    
    JPanel questionDisplayPanel = new JPanel(new GridBagLayout());
    questionDisplayPanel.setBackground(lightGray);
    
    questionFormatReminder.setFont(mediumFont);
    // This constraints object is shared by questionDisplayPanel and submitAnswerPanel, so each
    // block resets the fields it depends on.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.ipady = 15;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5, 0, 15, 0);
    questionDisplayPanel.add(questionFormatReminder, gbc);
    answerQuestionPanel.add(questionDisplayPanel, BorderLayout.CENTER);
    
    // The question text sits in row 1, directly under the format reminder in row 0.
    gbc.gridx = 0;
    gbc.gridy = 1;
    questionDisplay.setBackground(lightBlue);
    questionDisplay.setFont(mediumFont);
    questionDisplay.setEditable(false);
    questionDisplay.setLineWrap(true);
    questionDisplay.setWrapStyleWord(true);
    questionPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, lightGray));
    questionDisplayPanel.add(questionPane, gbc);
    
    JPanel submitAnswerPanel = new JPanel(new GridBagLayout());
    submitAnswerPanel.setBackground(lightGray);
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 0, 5, 20);
    gbc.ipady = 20;
    answerField.setFont(mediumFont);
    answerField.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, lightGray));
    submitAnswerPanel.add(answerField, gbc);
    
    // Column 3 puts the button to the right of the field; the empty columns 1 and 2 take no width.
    gbc.gridx = 3;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.CENTER;  
    gbc.insets = new Insets(5, 0, 5, 0);
    answerButton.setFont(mediumFont);
    answerButton.setBackground(gray);
    answerButton.setForeground(offWhite);
    submitAnswerPanel.add(answerButton, gbc);  
    
    // Row 4 places the answer row below the question pane; the empty rows between take no space,
    // and ipady is reset so the row is not padded like the field.
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.ipady = 0;
    gbc.insets = new Insets(5, 0, 5, 0);
    gbc.anchor = GridBagConstraints.CENTER;
    questionDisplayPanel.add(submitAnswerPanel, gbc);
    
    // Registered as "Question", the card QuestionListener shows.
    outerPanel.add(answerQuestionPanel, "Question");
  } 
  
  /**
    @return true if we can proceed to display the Final Jeopardy panel.
    Creates the Final Jeopardy panel.
  */
  private boolean createFinalJeopardyPanel() {
    
    // Every team that is not playing Final Jeopardy gets a line in the log explaining why.
    announcements.append("We've reached the end of the general question round.\n");
    
    // Counts the teams for which isPlayingFJ() is true; this count sizes every Final Jeopardy
    // component array and grid.
    int positiveScores = 0;
    Team[] teamArray = game.getTeams();
    for (int i = 0; i < teamArray.length; i++) {
      if (teamArray[i].isPlayingFJ()) {
        positiveScores++;
      } else {
        announcements.append(teamArray[i].getName() + " cannot play Final Jeopardy " 
            + "because their score is less than 1." + "\n");
      }
    }
    
    // With no qualifying team nothing is built, and the caller ends the game with no winner.
    if (positiveScores <= 0) {
      return false;
    }
    
    // The component arrays must be filled before the layout loops below read them.
    initializeFinalJeopardyVariables(positiveScores);
    
    // A restarted game builds this panel again, so the earlier game's parts are removed first.
    finalJeopardyPanel.removeAll();
    finalJeopardyPanel.setLayout(new BorderLayout());
    finalJeopardyPanel.setBackground(lightGray);
    
    // Title
    finalJeopardyLabel = new JLabel("Final Jeopardy Round");
    JPanel titlePanel = new JPanel();
    titlePanel.setBackground(darkBlue);
    finalJeopardyLabel.setForeground(offWhite);
    finalJeopardyLabel.setFont(largeFont);
    finalJeopardyLabel.setHorizontalAlignment(SwingUtilities.CENTER);
    finalJeopardyLabel.setVerticalAlignment(SwingUtilities.CENTER);
    titlePanel.add(finalJeopardyLabel);
    
    titlePanel.setBorder(new EmptyBorder(15, 20, 15, 20));
    finalJeopardyPanel.add(titlePanel, BorderLayout.NORTH);
    
    // Contains bet selection features, question display, and answer submission features
    JPanel centerPanel = new JPanel(new GridBagLayout());
    centerPanel.setBackground(lightGray);  
    GridBagConstraints centerPanelConstraints = new GridBagConstraints();
    
    // Bet selection features
    JPanel setBetPanel = new JPanel();
    // One row per qualifying team, for example three rows for three teams, each holding a label,
    // slider, value label and Set Bet button.
    setBetPanel.setLayout(new GridLayout(positiveScores, 1, 0, 18));
    setBetPanel.setBackground(lightGray);
    setBetPanel.setBorder(new EmptyBorder(5, 0, 5, 0));
    for (int i = 0; i < positiveScores; i++) {
      
      JPanel teamBetPanel = new JPanel(new GridBagLayout());
      teamBetPanel.setBackground(lightGray);
      GridBagConstraints c = new GridBagConstraints();
      
      teamBetLabels[i].setHorizontalAlignment(SwingUtilities.LEFT);
      teamBetLabels[i].setVerticalAlignment(SwingUtilities.CENTER);
      c.gridx = 0;
      c.gridy = 0;
      c.ipadx = 30;
      c.ipady = 10;
      c.insets = new Insets(0, 0, 0, 10);
      teamBetPanel.add(teamBetLabels[i], c);
      
      JPanel teamBetSliderPanel = new JPanel(new BorderLayout());
      teamBetSliderPanel.setBackground(lightGray);
      teamBetSliderPanel.add(teamBetSliders[i]);
      teamBetSliders[i].setBackground(lightGray);
      c.gridx = 1;
      c.gridy = 0;
      // The large horizontal padding gives the slider most of the row's width.
      c.ipadx = 400;
      c.ipady = 12;
      c.insets = new Insets(0, 10, 0, 10);
      teamBetPanel.add(teamBetSliderPanel, c);
      
      teamBetSliderValues[i].setHorizontalAlignment(SwingUtilities.LEFT);
      teamBetSliderValues[i].setVerticalAlignment(SwingUtilities.CENTER);
      // Columns 2 and 3 stay empty and take no width, so the value label sits right after the
      // slider.
      c.gridx = 4;
      c.gridy = 0;
      c.ipadx = 20;
      c.ipady = 10;
      teamBetPanel.add(teamBetSliderValues[i], c);
      
      c.gridx = 5;
      c.gridy = 0;
      c.ipadx = 30;
      c.ipady = 10;
      c.insets = new Insets(0, 10, 0, 0);
      teamBetPanel.add(setBetButtons[i], c);
      
      setBetPanel.add(teamBetPanel);
      
    }
    
    centerPanelConstraints.gridx = 0;
    centerPanelConstraints.gridy = 0;
    centerPanelConstraints.insets = new Insets(0, 5, 0, 5);
    centerPanelConstraints.fill = GridBagConstraints.BOTH;
    centerPanel.add(setBetPanel, centerPanelConstraints);
    
    // Contains question display features
    finalJeopardyQuestion.setBackground(lightBlue);
    finalJeopardyQuestion.setFont(smallFont);
    finalJeopardyQuestion.setEditable(false);
    finalJeopardyQuestionDisplayPane.setBorder(
        BorderFactory.createMatteBorder(1, 1, 1, 1, lightGray));
    
    centerPanelConstraints.gridx = 0;
    centerPanelConstraints.gridy = 3;
    centerPanelConstraints.ipady = 40;
    centerPanel.add(finalJeopardyQuestionDisplayPane, centerPanelConstraints);
    
    // A two-by-two grid fits at most four teams' answer rows, matching the four scoreboard slots.
    JPanel answerPanel = new JPanel(new GridLayout(2, 2, 10, 10));
    answerPanel.setBackground(lightGray);
    answerPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    for (int i = 0; i < positiveScores; i++) {
      
      JPanel fieldAndButtonPanel = new JPanel(new GridBagLayout());
      fieldAndButtonPanel.setBackground(lightGray);
      
      GridBagConstraints gbc = new GridBagConstraints();   
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets(5, 5, 5, 5);
      gbc.ipady = 20;
      fieldAndButtonPanel.add(finalJeopardyAnswerFields[i], gbc);
      gbc.gridx = 3;
      fieldAndButtonPanel.add(finalJeopardyAnswerButtons[i], gbc); 
      
      answerPanel.add(fieldAndButtonPanel);
    }
    
    centerPanelConstraints.gridx = 0;
    centerPanelConstraints.gridy = 5;
    centerPanel.add(answerPanel, centerPanelConstraints);
    
    finalJeopardyPanel.add(centerPanel, BorderLayout.CENTER);
    
    // Registered under "Final Jeopardy", the name the submit handler switches to straight after
    // this method returns true.
    outerPanel.add(finalJeopardyPanel, "Final Jeopardy");
    
    // Listeners are attached only after the fresh components exist, since
    // linkFinalJeopardyFeatures indexes the arrays built above.
    linkFinalJeopardyFeatures();
    
    return true;
  }
  
  /**
    Initializes the components used in Final Jeopardy.
  */
  private void initializeFinalJeopardyVariables(int positiveScores) {
   
    // Components are built for qualifying teams only, filled into consecutive slots in team order,
    // matching how linkFinalJeopardyFeatures pairs slots with teams.
    Team[] teamArray = game.getTeams();
    teamBetLabels = new JLabel[positiveScores];
    teamBetSliders = new JSlider[positiveScores];
    teamBetSliderValues = new JLabel[positiveScores];
    setBetButtons = new JButton[positiveScores];
    finalJeopardyAnswerFields = new JTextField[positiveScores];
    finalJeopardyAnswerButtons = new JButton[positiveScores];
    
    int teamComponentsBuilt = 0;
    for (int i = 0; i < teamArray.length; i++) {
      
      if (teamArray[i].isPlayingFJ()) {
        
        String labelText = teamArray[i].getName() + "'s bet:";
        // Long names are cut. For example, a 20-letter name gives a 27-character label, so its
        // first 21 characters are kept and "..." is added to make 24.
        if (labelText.length() >= 25) {
          labelText = labelText.substring(0, 21);
          labelText += "...";
        }
        // Labels are padded to exactly 25 characters, so "Team's bet:" (11 characters) gains 14
        // spaces, keeping the sliders aligned.
        while (labelText.length() <= 24)
          labelText += " ";
        teamBetLabels[teamComponentsBuilt] = new JLabel(labelText);
        teamBetLabels[teamComponentsBuilt].setFont(smallFont);
        
        // A bet runs from 1 up to the team's whole current score and starts at 1.
        teamBetSliders[teamComponentsBuilt] = new JSlider(1, teamArray[i].getScore(), 1);
        teamBetSliders[teamComponentsBuilt].setFont(new Font("Arial", Font.BOLD, 14));
        int spacing = 0;
        // Tick spacing is one tenth of the score; below 20, score / 10 would be 0 or 1, so 1 is
        // used. A score of 500, for example, gives ticks every 50.
        if (teamArray[i].getScore() < 20) {
          spacing = 1;
        } else {
          spacing = teamArray[i].getScore() / 10;
        }
        teamBetSliders[teamComponentsBuilt].setMajorTickSpacing(spacing);
        teamBetSliders[teamComponentsBuilt].setForeground(Color.BLACK);
        teamBetSliders[teamComponentsBuilt].setPaintLabels(true);
        teamBetSliders[teamComponentsBuilt].setPaintTicks(true);
        teamBetSliders[teamComponentsBuilt].setPaintTrack(true);
        
        // Starts at "$1" to match the slider's initial value, padded to the same eleven characters
        // SliderListener uses.
        String sliderValue = "$1";
        while (sliderValue.length() < 11)
          sliderValue += " ";
        teamBetSliderValues[teamComponentsBuilt] = new JLabel(sliderValue);
        teamBetSliderValues[teamComponentsBuilt].setFont(smallFont);
        
        setBetButtons[teamComponentsBuilt] = new JButton("Set Bet");
        setBetButtons[teamComponentsBuilt].setForeground(offWhite);
        setBetButtons[teamComponentsBuilt].setBackground(gray);
        setBetButtons[teamComponentsBuilt].setFont(smallFont);
        
        finalJeopardyAnswerFields[teamComponentsBuilt] = new JTextField(20);
        finalJeopardyAnswerFields[teamComponentsBuilt].setFont(smallFont);
        finalJeopardyAnswerFields[teamComponentsBuilt].setBorder(
          BorderFactory.createMatteBorder(1, 1, 1, 1, lightGray));
        // Answer fields stay locked, and their buttons disabled, until
        // displayFinalJeopardyQuestion runs after every bet is set.
        finalJeopardyAnswerFields[teamComponentsBuilt].setEditable(false);
        finalJeopardyAnswerFields[teamComponentsBuilt].setFocusable(false);
        
        finalJeopardyAnswerButtons[teamComponentsBuilt] = new JButton("Submit Answer");
        finalJeopardyAnswerButtons[teamComponentsBuilt].setForeground(offWhite);
        finalJeopardyAnswerButtons[teamComponentsBuilt].setBackground(gray);
        finalJeopardyAnswerButtons[teamComponentsBuilt].setFont(smallFont);
        finalJeopardyAnswerButtons[teamComponentsBuilt].setEnabled(false);
        
        teamComponentsBuilt++;
      }
    }
    
    // The question area is rebuilt on each call, so earlier question text does not carry into a
    // restarted game.
    finalJeopardyQuestion = new JTextArea(2, 35);
    finalJeopardyQuestionDisplayPane = new JScrollPane(finalJeopardyQuestion);
    finalJeopardyQuestion.setFont(smallFont);
    finalJeopardyQuestion.setLineWrap(true);
    finalJeopardyQuestion.setWrapStyleWord(true);
    finalJeopardyQuestion.setEditable(false);
    finalJeopardyQuestion.setAlignmentX(CENTER_ALIGNMENT);
    finalJeopardyQuestion.setText("And the question is...");
    
  }
  
  /**
    Provides the game that has been initialized and given information about categories and point values
    to this class.  Sets up the labels, links the questions and starts the game.
    
    @param game The GamePlay object for the Jeopardy game to be played.
    @param quickPlay Whether only five questions are answered before proceeding to Final Jeopardy.
    @see GamePlay
  */
  public void supplyGamePlay(GamePlay game, boolean quickPlay) {
    // The game must be stored first, because every method called below reads it.
    this.game = game;
    this.quickPlay = quickPlay;
    // This must run before linkQuestions, which reads the categoryNames and pointValues it sets.
    setUpGameLabels();
    if (quickPlay) {
      questionsToAnswer = 5;
    } else {
      questionsToAnswer = 25;
    }
    questionsAnswered = 0;
    linkQuestions();
    startGame();
    // Re-enables and recolours every button, undoing any disabling left from an earlier game on
    // the same board.
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 5; j++) {
        questions[i][j].setEnabled(true);
        questions[i][j].setBackground(gray);
      }
    }
  }
  
  /**
    Starts a new game.
  */
  private void startGame() {
    game.startGame(announcements);
  }
  
  /**
    Sets up the game labels supplied from the game object.  Such labels include the teams, team scores, point values, and category names.
  */
  private void setUpGameLabels() {
    Team[] teamArray = game.getTeams();
    // Without teams no labels are filled, and pointValues, categoryNames and finalJeopardyAnswers
    // stay unset.
    if (teamArray == null)
        return;
    for (int i = 0; i < teamArray.length; i++) {
      teams[i].setText(teamArray[i].getName());
      teamScores[i].setText("$" + teamArray[i].getScore());
    }
    // Slots beyond the team count are hidden; more than four teams would overrun the four slots.
    for (int i = teamArray.length; i < 4; i++) {
      teams[i].setVisible(false);
      teamScores[i].setVisible(false);
    }
    pointValues = game.getPointValues();
    // The board expects exactly five values and five categories; any other count stops the setup
    // before the remaining labels and finalJeopardyAnswers are set.
    if (pointValues.length != 5) 
      return;
    for (int i = 0; i < pointValues.length; i++) {
      for (int j = 0; j < pointValues.length; j++) {
        // Each button shows the value of its second index, so for example questions[2][0] shows
        // pointValues[0].
        questions[i][j].setText("$" + pointValues[j]);
      }
    }
    categoryNames = game.getCategories();
    if (categoryNames.length != 5)
      return;
    for (int i = 0; i < categoryNames.length; i++)
       categoryLabels[i].setText(categoryNames[i]);
    
    // Sized to all teams, not just qualifying ones, because submit listeners store answers under
    // the game's team index.
    finalJeopardyAnswers = new String[teamArray.length];
    for (int i = 0; i < finalJeopardyAnswers.length; i++)
      finalJeopardyAnswers[i] = "";
  }
  
  /**
    Refreshes the scoreboard so that each team's score is displayed in terms of its dollar counterpart.
    @see Team
  */
  private void refreshScoreBoard() {
    // Scores are shown as dollars with the sign outside, so -200 appears as "-$200" and 300 as
    // "$300".
    Team[] teamArray = game.getTeams();
      for (int i = 0; i < teamArray.length; i++) {
        int score = teamArray[i].getScore();
        if (score >= 0)
          teamScores[i].setText("$" + score);
        else
          teamScores[i].setText("-$" + (score * -1));
      }
  }
    
  
  /*
  *  This listener allows us to display the question a team has chosen when they have chosen it.  It is only ever called once by a question
  *  when the question actionPerformed method is called.
  */
  private class QuestionListener implements ActionListener {
    
    /**
     * Captured per button by linkQuestions: the category name and value passed to the game, the
     * button to disable, and the CardLayout panel to switch.
     */
    private String category;
    private int value;
    private JButton question;
    private JPanel cardPanel;
    
    public QuestionListener(String category, int value, JButton question, JPanel cardPanel) {
      this.category = category;
      this.value = value;
      this.question = question;
      this.cardPanel = cardPanel;
    }
    
    // Sets question.
    public void actionPerformed(ActionEvent e) {
      // The button is disabled and greyed at once so the same question cannot be chosen twice.
      question.setEnabled(false);
      question.setBackground(lightGray);
      announcements.append(game.getCurrentTeam() + " has chosen " + category);
      announcements.append(" for $" + value + "." + "\n");
      // The game returns the question text for this category and value, and it is shown read-only
      // on the question card.
      questionDisplay.setText(game.chooseQuestion(category, value));
      questionValue.setText("$" + value);
      questionCategory.setText(category);
      teamAnswering.setText(game.getCurrentTeam());
      // The reminder is blanked with spaces while a question is first shown; the answer handler
      // writes it back after a code-1 answer or when the turn moves on.
      questionFormatReminder.setText("                                           ");
      CardLayout c = (CardLayout)(cardPanel.getLayout());
      c.show(cardPanel, "Question");
    }
  }
  
  /**
    Once each team has made a bet, displays the Final Jeopardy question and allows us to proceed with 
    answering the question.
  */
  private void displayFinalJeopardyQuestion() {
      String question = game.getFinalJeopardyQuestion();
      finalJeopardyQuestion.setText(question);
      announcements.append("And the question is...\n");
      announcements.append(question + "\n");
      // setBetButtons and the answer arrays share the same length, one slot per qualifying team,
      // so one loop unlocks every answer field and button.
      for (int i = 0; i < setBetButtons.length; i++) {
        finalJeopardyAnswerButtons[i].setEnabled(true);
        finalJeopardyAnswerFields[i].setEditable(true);
        finalJeopardyAnswerFields[i].setFocusable(true);
        finalJeopardyAnswerFields[i].setVisible(true);
      }
  }
  
  /**
    Checks if the method has been called for every team, and, if so, call
    the game.answerFinalJeopardy method for each team.
  */    
  private class submitFJAnswerListener implements ActionListener {
    
    /**
     * team is the game's team index, used to store this team's answer in finalJeopardyAnswers.
     */
    private int team;
    private JButton button;
    private JTextField field;
    private String ghostText;
    
    submitFJAnswerListener(int teamIndex, JButton button, JTextField associatedTextField, String ghostText) {
      team = teamIndex;
      this.button = button;
      field = associatedTextField;
      this.ghostText = ghostText;
    }
    
    public void actionPerformed(ActionEvent e) {
      String answer = field.getText();
      button.setEnabled(false);
      // Disabling both controls locks in the answer; the disabled button is also what marks this
      // team as done.
      field.setEnabled(false);
      // A field still showing its grey prompt means nothing was typed, so an empty answer is
      // recorded.
      if (answer.contentEquals(ghostText))
        answer = "";
      finalJeopardyAnswers[team] = answer;
      boolean allAnswersSubmitted = true;
      // Scoring waits until every submit button is disabled; until then each click only stores its
      // own team's answer.
      for (int i = 0; i < finalJeopardyAnswerButtons.length; i++) {
        if (finalJeopardyAnswerButtons[i].isEnabled()) {
          allAnswersSubmitted = false;
          break;
        }
      }
      if (allAnswersSubmitted) {
        // Every team index is passed, including non-qualifying teams, whose entries are still
        // empty strings.
        for (int j = 0; j < finalJeopardyAnswers.length; j++) {
          game.answerFinalJeopardy(j, finalJeopardyAnswers[j], announcements); 
        }
        refreshScoreBoard();
        announcements.append("The answer was " + game.getFinalJeopardyAnswer()
            + "\n");
        // The winner must be determined before isVictorious() is read below.
        game.determineWinner();
        Team[] teamArray = game.getTeams();
        int winnerCount = 0;
        int index = -1;
        for (int i = 0; i < teamArray.length; i++) {
          if (teamArray[i].isVictorious()) {
            winnerCount++;
            index = i;
          }
        }
        String message = "";
        // winnerCount selects the message: 0 means no winner, 1 uses the single recorded index,
        // and more builds a list of tied names.
        if (winnerCount == 0) {
          message = "No teams had a score above 0 so there is no winner.";
        } else if (winnerCount == 1) {
          message = "And the winner is " + teamArray[index].getName() + "!";
        } else {
          message = "The game ended in a tie.  The winners are ";
          // With two winners the result is "A and B!"; with three, every name but the last gets ",
          // " and the last gets "and ", giving "A, B, and C!".
          boolean noCommas = winnerCount == 2;
          for (int i = 0; i < teamArray.length; i++) {
            if (teamArray[i].isVictorious()) {
              winnerCount--;
              if (winnerCount == 0) {
                message += (noCommas ? " and " : "and ") + teamArray[i].getName();
              } else {
                message += teamArray[i].getName();
                if (!noCommas) {
                  message += ", ";
                }
              }
            }
          }
          message += "!";
        }
        // The result is shown in a dialog and also written to the log, followed by the closing
        // line.
        JOptionPane.showMessageDialog(null, message);
        announcements.append(message + "\n");
        announcements.append("Thank you for playing Jeopardy!");
      }
    }
  }
  
  /**
   * Rebuilds every component and layout from scratch; the new question buttons have no listeners
   * until supplyGamePlay is called again.
   */
  public void reset() {
    initializeVariables();
    createGUI();
    addEvents();
  }
  
  /**
   * Replays on the existing components and listeners: re-enables the board, restores the question
   * count, zeroes scores and clears the log. It needs finalJeopardyAnswers to be set, so
   * supplyGamePlay must have completed first.
   */
  public void startOver() {
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 5; j++) {
        questions[i][j].setEnabled(true);
        questions[i][j].setBackground(gray);
      }
    }
    // The same count rule as supplyGamePlay, using the stored quickPlay flag.
    if (quickPlay) {
      questionsToAnswer = 5;
    } else {
      questionsToAnswer = 25;
    }
    questionsAnswered = 0;
    // Scores are reset in the game before the scoreboard is refreshed, so the labels show the new
    // values.
    game.resetTeamScores();
    refreshScoreBoard();
    // Clearing stored answers keeps a previous game's Final Jeopardy answers from being scored
    // again.
    Arrays.fill(finalJeopardyAnswers, "");
    announcements.setText("");
    // The log is cleared before the game writes its opening messages, so only the new game's text
    // appears.
    game.startGame(announcements);
    CardLayout c = (CardLayout)(outerPanel.getLayout());
    // Returns to the board whichever card was showing when the game ended.
    c.show(outerPanel, "Game Board");
  }
  
}
