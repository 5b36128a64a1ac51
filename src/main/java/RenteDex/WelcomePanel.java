package RenteDex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/*
* The WelcomePanel class contains the components necessary for the user to choose a game file and number of teams. 
* Specifically it must be responsible for:
* 1. Laying out the components
* 2. Listening to user input an updating the game state accordingly (e.g. displaying all selected fields when the user
* chooses 4 teams)
* 3. Ensuring that the user doesn't move past the welcome screen without entering the correct information. This must involve
* "listening" to users input and testing situations where:
* 		a. The user chooses 3 teams, but has only specified the name for 2 teams
* 	 	b. The number of teams are 2 teams is selected, but has only picked a file.
* 4. Sending the chosen file and team names to be processed by the GamePlay class
*/
public class WelcomePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	//"Reference" to parent to alert parent when a particular event has occurred
	private JeopardyGUI jeopardyGUI;
	
	
	//Components for creating title and information sub panel
	private JLabel title;
	private JLabel instructions;
	
	//Components for choosing file and preferences
	private JLabel chooseFile;
	private JLabel chooseNumberOfTeams;
	private JLabel fileChosen;
	private JFileChooser chooser;
	private JCheckBox quickPlay;
	private JSlider teamChooser;
	
	//Components for getting team names
	private JPanel[] teamInputAreas;
	private JLabel[] teamNamingPrompts;
	private JTextField[] teamTextFields;
	
	//Components for choosing question file, start game, etc.
	private JButton chooseFileButton;
	private JButton startButton;
	private JButton clearButton;
	private JButton exitButton;
	
	//Stores file that user chooses
	private File userSelectedFile;
	//Stores number of teams going to play
	private int teams;
	//Stores list of team names given by user
	private String[] teamNames;
	
	/* Variables used for UI design */
	//Standard offWhite, gray, and color palette shared by all game components
	private static Color gray = new Color(0x60, 0x60, 0x60);
	private static Color offWhite = new Color(0xe0, 0xe0, 0xe0);
	private static Font largeFont = new Font("Arial", Font.BOLD, 55);
	/**
	 * These colors and fonts are static, so all instances share them.
	 */
	private static Font smallFont = new Font("Arial", Font.BOLD, 18);
	private static Color darkBlue = new Color(0x0, 0x0, 0x99);  
	private static Color lightBlue = new Color(0x89, 0xCF, 0xF0);
	
	/*
	 * Constructor is responsible for initializing components and calling GUI creation methods
	 */
	public WelcomePanel(JeopardyGUI jeopardyGUI) {
		// Components must exist before createGUI lays them out and before addEvents attaches
		// listeners.
		this.setLayout(new BorderLayout());
		initializeVariables();
		createGUI();
		addEvents();
		// Matches the slider's starting value of 1, since no change event fires before the user
		// moves it.
		this.teams = 1;
		this.jeopardyGUI = jeopardyGUI;
	}

	/*
	 * Initial is responsible for creation of all text, button and JPanel objects
	 */
	private void initializeVariables() {
		title = new JLabel("Welcome to Jeopardy!", SwingConstants.CENTER);
		title.setFont(largeFont);
		instructions = new JLabel("Choose the game file, number of teams, and team names before starting the game.", SwingConstants.CENTER);
		instructions.setFont(smallFont);
		chooseFile = new JLabel("Please choose a game file:");
		chooseFile.setFont(smallFont);
		chooseFile.setForeground(offWhite);
		chooseNumberOfTeams = new JLabel("Please choose the number of teams that will by playing on the slider below.");
		chooseNumberOfTeams.setFont(smallFont);
		chooseNumberOfTeams.setForeground(offWhite);
		// Horizontal slider from 1 to 4 teams, starting at 1.
		teamChooser = new JSlider(SwingConstants.HORIZONTAL, 1, 4, 1);
		teamChooser.setPaintLabels(true);
		teamChooser.setPaintTicks(true);
		teamChooser.setMajorTickSpacing(1);
		teamChooser.setFont(smallFont);
		teamInputAreas = new JPanel[4];
		teamNamingPrompts = new JLabel[4];
		teamTextFields = new JTextField[4];
		for (int i = 0; i < 4; i++) {
			// Two rows: the prompt label on top, the text field below.
			teamInputAreas[i] = new JPanel(new GridLayout(2, 1, 0, 5));
			//Create prompt for each sub panel and add it
			teamNamingPrompts[i] = new JLabel("Please name Team " + (i+1));
			//Add a text field for user to enter team name
			teamTextFields[i] = new JTextField(10);
		}
		initializeWelcomePanelButtons();
		fileChosen = new JLabel("");
		fileChosen.setFont(smallFont);
		fileChosen.setForeground(offWhite);
		chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter(".txt files", "txt");
		chooser.setFileFilter(filter);
		// Only the .txt filter is offered, so other files can't be picked through the filter list.
		chooser.setAcceptAllFileFilterUsed(false);
		quickPlay = new JCheckBox("Quick Play");
		quickPlay.setFont(smallFont);
	}

	/*
	 * This office is responsible for putting together the GUI necessary for user input on the welcome screen
	 * Layout is dividing into two sections: the top section where the title and information is displayed
	 * The second section has everything else. This includes where to choose the file, team choosing preferences,
	 * team naming and the button area
	 */
	private void createGUI() {
		//Add a sub panel with a light blue background for "Welcome... " message and instructions
		//For the welcome Jeopardy message and instructions
		JPanel greeting = new JPanel(new GridLayout(2, 1));
		//For the "welcome message and quick play feature
		JPanel welcomeAndQuickPlayPanel = new JPanel();
		//Now add welcome message and quick play feature to sub panel
		welcomeAndQuickPlayPanel.add(title);
		quickPlay.setBackground(lightBlue);
		welcomeAndQuickPlayPanel.add(quickPlay);
		welcomeAndQuickPlayPanel.setBackground(lightBlue);
		//Add "welcome-quick play panel" to new panel
		greeting.add(welcomeAndQuickPlayPanel);
		//Add instructions to new panel
		greeting.add(instructions);
		//Add background color to "greeting" panel add greeting panel to this panel
		greeting.setBackground(lightBlue);
		//Add a border slightly bigger than internal insets of JPanel
		greeting.setBorder(new EmptyBorder(5, 10, 10, 5));
		this.add(greeting, BorderLayout.NORTH);
		
		//Add a JPanel that will hold file chooser prompt, file chooser button,
		//and team number chooser prompt in one subpanel
		//Also hold team names input and labels for each TextField
		//Create JPanel that will contain all the components above and add it to the center of the panel
		JPanel userInputArea = new JPanel(new GridBagLayout());
		userInputArea.setBackground(darkBlue);
		//Create a sub panel for choosing file and add it
		//Create a sub panel using GridLayout(1, 3) to hold fileLabel and chooseFileButton and fileChosen label
		GridLayout selectFileAreaLayout = new GridLayout(1, 3);
		selectFileAreaLayout.setHgap(20);
		JPanel selectFileArea = new JPanel(selectFileAreaLayout);
		selectFileArea.setBackground(darkBlue);
		chooseFile.setHorizontalAlignment(SwingConstants.CENTER);
		selectFileArea.add(chooseFile);
		selectFileArea.add(chooseFileButton);
		fileChosen.setHorizontalAlignment(SwingConstants.CENTER);
		selectFileArea.add(fileChosen);
		selectFileArea.setBorder(new EmptyBorder(10, 10, 10, 10));
		GridBagConstraints selectFileConstraints = new GridBagConstraints();
		selectFileConstraints.anchor = GridBagConstraints.CENTER;
		selectFileConstraints.gridx = 0;
		selectFileConstraints.gridy = 0;
		userInputArea.add(selectFileArea, selectFileConstraints);
		//Add start, clear and exit buttons to a new panel at the bottom
		//Now create a panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(darkBlue);
		buttonPanel.setBorder(new EmptyBorder(20, 20, 20,20));
		//Set gridLayout to three columns 1 row with 20 px of horizontal space in between
		GridLayout buttonPanelLayout = new GridLayout(1, 3);
		buttonPanelLayout.setHgap(20);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanel.add(startButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(exitButton);
		this.add(buttonPanel, BorderLayout.SOUTH);
	
		//Now add components required for team number chooser feature
		GridLayout sliderAreaLayout = new GridLayout(2, 1);
		sliderAreaLayout.setVgap(10);
		JPanel sliderArea = new JPanel(sliderAreaLayout);
		sliderArea.setBackground(darkBlue);
		teamChooser.setBackground(gray);
		teamChooser.setForeground(offWhite);
		sliderArea.add(chooseNumberOfTeams);
		sliderArea.add(teamChooser);
		//Add a border to this panel
		sliderArea.setBorder(new EmptyBorder(20, 10, 10, 20));
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = 0;
		c2.gridy = 2;
		userInputArea.add(sliderArea, c2);
		//Now add team input components (teamInputsPanel and teamJPanels array)
		//Create a panel for team input areas
		JPanel teamNamesInputArea = new JPanel(new GridLayout(2, 2, 100, 50));
		teamNamesInputArea.setBackground(darkBlue);
		//Empty border for each team label area
		EmptyBorder lineBorder = new EmptyBorder(2, 2, 2, 2);
		for (int i = 0; i < 4; i++) {
			teamNamingPrompts[i].setFont(smallFont);
			teamNamingPrompts[i].setForeground(offWhite);
			teamTextFields[i].setFont(smallFont);
			teamTextFields[i].setBackground(lightBlue);
			teamTextFields[i].setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, darkBlue));
			teamInputAreas[i].setBackground(darkBlue);
			//Create a subpanel to store naming prompt
			JPanel teamLabelArea = new JPanel();
			teamLabelArea.add(teamNamingPrompts[i]);
			teamLabelArea.setBackground(gray);
			teamLabelArea.setBorder(lineBorder);
			teamInputAreas[i].add(teamLabelArea);
			teamInputAreas[i].add(teamTextFields[i]);
			//Add the individual team panel to team names area
			teamNamesInputArea.add(teamInputAreas[i]);
		}
		//Add a border
		teamNamesInputArea.setBorder(new EmptyBorder(20, 0, 0, 20));
		GridBagConstraints  c3 = new GridBagConstraints();
		c3.gridx = 0;
		c3.gridy = 5;
		userInputArea.add(teamNamesInputArea, c3);
		this.add(userInputArea, BorderLayout.CENTER);
		
		// Only Team 1 starts visible, matching the slider's starting value.
		for (int i = 1; i < 4; i++)
			teamInputAreas[i].setVisible(false);
	}
	/*
	 * This method is repsonsible for creating the button shared by the welcome screen
	 * THe buttons are allocated to the chooseFileButton, startButton, exitButton and clearButton variables
	 */
	private void initializeWelcomePanelButtons() {
		chooseFileButton = new JButton("Choose File");
		chooseFileButton.setForeground(offWhite);
		chooseFileButton.setBackground(gray);
		chooseFileButton.setFont(smallFont);
		
		startButton = new JButton("Start Jeopardy");
		startButton.setForeground(offWhite);
		startButton.setBackground(gray);
		startButton.setFont(smallFont);
		startButton.setEnabled(false);
		
		exitButton = new JButton("Exit");
		exitButton.setForeground(offWhite);
		exitButton.setBackground(gray);
		exitButton.setFont(smallFont);
		
		clearButton = new JButton("Clear Choices");
		clearButton.setForeground(offWhite);
		clearButton.setBackground(gray);
		clearButton.setFont(smallFont);
	}

	private void initializeTeamNameLabelsAndFields() {
		
	}
	
	private void addEvents() {
		//Add change listener to team choser slider to allow user to indicate number
		//teamChooser slider
		teamChooser.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent arg0) {
				// teams also bounds the loops in checkStartConditions and the start handler, so
				// hidden fields are never read.
				teams = teamChooser.getValue();
				//Get info about how many teams should be visble and parse teamInputAreas arr to make team visble or not
				//depending on how many teams user has chosent to play. 
				for (int i = 0; i < 4; i++) {
					if (i+1 <= teams)
						teamInputAreas[i].setVisible(true);
					else
						teamInputAreas[i].setVisible(false);
				}
				checkStartConditions();
			}

		});  
		
		//Add event listener to let user choose question file
		chooseFileButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The result is ignored here; the file is read by the chooser's own action
				// listener.
				chooser.showOpenDialog(null);	
			}
		});
		
		//If user selects a file, show its name and recheck start conditions
		chooser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// A cancelled dialog keeps the earlier choice, even with a file highlighted.
				if (!JFileChooser.APPROVE_SELECTION.equals(arg0.getActionCommand()))
					return;
				userSelectedFile = chooser.getSelectedFile();
				if (userSelectedFile != null) {
					fileChosen.setText(userSelectedFile.getName());
				}
				checkStartConditions();
			}
		});
		
		//Recheck start conditions whenever a team name changes
		for (int i = 0; i < 4; i++)
			teamTextFields[i].getDocument().addDocumentListener(new TextFieldListener());
		
		//Exit button exits application
		exitButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		
		//Clear button to clear entire panel
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				clear();
			}
		});
		
		//startButton click will tell GamePlay object to read the particular question file into memory
		//If there are no errors in the file, the parent switches out of the welcome screen
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				boolean quickPlaySelected = quickPlay.isSelected();
				// Sized by teams, so names in hidden fields are left out.
				teamNames = new String[teams];
				//Create array of team names based on how many teams user selected
				for (int i = 0; i < teamNames.length; i++) {
					// Trimmed so names match the blank check in checkStartConditions.
					teamNames[i] = teamTextFields[i].getText().trim();
				}
				//Create new GamePlay object
				GamePlay gamePlay = new GamePlay();
				//Call method to open game questions file
				String errorMessage = gamePlay.readFile(userSelectedFile, teamNames);
				//If no error found, switch from welcome screen and start jeopardy
				if (!errorMessage.contentEquals(""))
					JOptionPane.showMessageDialog(null, errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
				else
					jeopardyGUI.switchToGameBoard(gamePlay, quickPlaySelected);
			}
		});
	}
	/*
	 * This class contains code to implement events that fire whenever the JTextFields 
	 * where print types text. The main objective is to check if the Start button should be enabled
	 */
	private class TextFieldListener implements DocumentListener {

		/**
		 * Plain text fields send only insert and remove events for typing, so nothing is needed
		 * here.
		 */
		@Override
		public void changedUpdate(DocumentEvent arg0) {
			
		}

		@Override
		public void insertUpdate(DocumentEvent arg0) {
			checkStartConditions();
		}

		@Override
		public void removeUpdate(DocumentEvent arg0) {
			checkStartConditions();	
		}
		
	}
	
	/*
	 * This method checks for two conditions:
	 * 1. They have selected a question file
	 * 2. They have filled in text for all the number of teams they have selectd
	 * startButton is enabled or disabled accordingly
	 */
	private void checkStartConditions() {
		// A file is required before team names are even checked.
		if (userSelectedFile == null) {
			startButton.setEnabled(false);
			return;
		}
		boolean setEnabledValue = true;
		//Check if each team inputs that have active have text in them
		for (int i = 0; i < teams; i++) {
			// A name of only spaces counts as empty.
			if (teamTextFields[i].getText().trim().contentEquals("")) {
				setEnabledValue = false;
				break;
			}
		}
		startButton.setEnabled(setEnabledValue);
	}
	
	public void clear() {
		 startButton.setEnabled(false);
		 // Setting the slider fires its listener, which hides Teams 2 to 4 and resets teams.
		 teamChooser.setValue(1);
		for (int i = 0; i < 4; i++) {
			teamTextFields[i].setText("");
		}
		userSelectedFile = null;
		chooser.setCurrentDirectory(null);
		// Selecting an empty file clears the chooser's remembered selection for the next dialog.
		chooser.setSelectedFile(new File(""));
		fileChosen.setText("");
	}
	
	 /**
	  * Starting point; JeopardyGUI builds the window.
	  */
	 public static void main(String[] args) {
		 //Create the GUI
		 new JeopardyGUI();
		 
	 }

}
