package RenteDex;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window of the Jeopardy game.  Shows the welcome panel first
 * and switches to the game board once a game has been set up.
 */
public class JeopardyGUI extends JFrame {
	/**
	 * Serialization version.
	 */
	public static final long serialVersionUID = 1L;
/* Objects on the GUI. */
	private JPanel overallPanel;
	/**
	 * Must be built with this frame so it can call switchToGameBoard.
	 */
	private WelcomePanel welcomePanel; // Shown before the game starts
	private GameBoard gameBoard; // Responsible for game's processing
	
/* Team names. */
	String[] teamNames;
	
	private JMenuBar menuBar;
	private JMenu menu;
	private JMenuItem exitMenuItem;
	private JMenuItem restartMenuItem;
	private JMenuItem chooseNewFileMenuItem;
	
/* This font used for miscellaneous text. */
	private static Font smallFont = new Font("Arial", Font.BOLD, 20);
	public JeopardyGUI(){
		initializeVariables();
		createGUI();
		addEvents();
		setSize(800, 825);
		setLocationRelativeTo(null);
		setVisible(true);
	}
	/** Creates objects of this class. */
	private void initializeVariables(){
		// CardLayout shows one named card at a time; the names used in show() must match those
		// given in add().
		overallPanel = new JPanel(new CardLayout());
		welcomePanel = new WelcomePanel(this);
		gameBoard = new GameBoard();
		menuBar = new JMenuBar();
		menu = new JMenu("Menu");
		restartMenuItem = new JMenuItem("Restart This Game");
		chooseNewFileMenuItem = new JMenuItem("Choose New Game File");
		exitMenuItem = new JMenuItem("Exit Game");
	}
	private void createGUI(){
		overallPanel.add(welcomePanel, "Welcome Panel");
		overallPanel.add(gameBoard, "Game Board");
		add(overallPanel);
		// Formats the menu and its items
		restartMenuItem.setFont(smallFont);
		chooseNewFileMenuItem.setFont(smallFont);
		exitMenuItem.setFont(smallFont);
		menu.setFont(smallFont);
		menu.add(restartMenuItem);
		menu.add(chooseNewFileMenuItem);
		menu.add(exitMenuItem);
		menuBar.add(menu);
		
	}
	/** Creates the GUI and associated objects.
	 * @param args
	 */
	public static void main(String[] args) {
		new JeopardyGUI();
	}
	private void addEvents() {
		// The window listener makes the user
		// confirm that they really want to quit
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener( new WindowAdapter(){
			public void windowClosing( WindowEvent e ){
				// Ask the user if they really want to quit
				// before exiting
				Object options[] = {"Yes", "No"};
				// The initial value 1 is not one of the options, so no button is preselected and
				// focus starts on Yes; Yes sits at index 0, which equals YES_OPTION.
				int result = JOptionPane.showOptionDialog( null, 
													"Do you really want to exit?",
													"Exit?", 
													JOptionPane.YES_NO_OPTION, 
													JOptionPane.QUESTION_MESSAGE,
													null,
													options,
													1);
				if (result == JOptionPane.YES_OPTION)
					System.exit(0);
			}
		});
		
		// The menu exit quits without asking for confirmation.
		exitMenuItem.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				System.exit(0);
			}
		});
		chooseNewFileMenuItem.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				// Hidden during rebuilding so the card swap and resize are not seen half done.
				JeopardyGUI.this.setVisible(false);
				welcomePanel.clear();
				// The old board is removed before a new one is added under the same card name.
				overallPanel.remove(gameBoard);
				// Replaces the game board with a new one
				gameBoard = new GameBoard();
				overallPanel.add(gameBoard, "Game Board");
				// The menu appears only while a game board is shown.
				JeopardyGUI.this.setJMenuBar(null);
				JeopardyGUI.this.setSize(800,825);
				JeopardyGUI.this.setLocationRelativeTo(null);
				
				CardLayout c = (CardLayout) overallPanel.getLayout();
				c.show(overallPanel, "Welcome Panel");
				
				JeopardyGUI.this.setVisible(true);
			}
		});
		restartMenuItem.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				// Keeps the current file and teams; only the board is told to start over.
				gameBoard.startOver();
			}
		});
	}
	
	public void switchToGameBoard(GamePlay gamePlay, boolean quickPlay){
		// The GamePlay must be supplied before the board card is shown.
		setVisible(false);
		gameBoard.supplyGamePlay(gamePlay, quickPlay);
		CardLayout c = (CardLayout) overallPanel.getLayout();
		setJMenuBar(menuBar);
		c.show(overallPanel, "Game Board");
		// The board window is wider than the 800-wide welcome window.
		setSize(1500, 825);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
