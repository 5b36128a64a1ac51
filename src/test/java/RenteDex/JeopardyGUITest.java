/*
 * Plays the game through its real window from the test thread, touching Swing only through
 * invokeAndWait or invokeLater. Each test gets a fresh JeopardyGUI from open, and close shuts
 * every dialog and disposes every frame. Helpers walk the container tree and keep only showing
 * components, so each query reflects what is on screen now. Clicks are queued with invokeLater and
 * then idle flushes the event queue, so a modal dialog opened by a click cannot block the test.
 * Turn order is read back from the announcement text, since the first team is drawn at random.
 */
package RenteDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the game in its real window (under Xvfb where there is no display), as a user would. */
class JeopardyGUITest {
	static final File SAMPLE = new File("games/sample.txt");
	static final String[] CATEGORIES = {"Planets", "Rivers", "Inventors", "Animals", "Capitals"};
	/** The sample's answers, by category and then by point value. */
	static final String[][] ANSWERS = {
			{"Mars", "Jupiter", "Saturn", "Mercury", "Uranus"},
			{"the Nile", "the Amazon", "the Thames", "the Danube", "the Tigris"},
			{"Alexander Graham Bell", "Thomas Edison", "Alfred Nobel", "Marie Curie", "Johannes Gutenberg"},
			{"the blue whale", "the giraffe", "the ostrich", "the giant panda", "the bat"},
			{"Paris", "Tokyo", "Canberra", "Ottawa", "Nairobi"}};
	/**
	 * The test treats this text in the answer field as a submitted answer: after $100 for Mars,
	 * order[0] drops to -$200 on the $300 question, so it counts as wrong.
	 */
	static final String GHOST = "Enter your answer";

	private JeopardyGUI gui;
	@TempDir
	Path dir;

	@BeforeEach
	void open() throws Exception {
		gui = onEdt(JeopardyGUI::new);
	}

	@AfterEach
	void close() throws Exception {
		// Each dialog() call waits up to about half a second, so this loop ends only once no
		// dialog has appeared for that long.
		while (dialog() != null)
			closeDialog();
		SwingUtilities.invokeAndWait(() -> {
			for (Frame frame : Frame.getFrames())
				frame.dispose();
		});
	}

	@Test
	void startOpensTheWelcomeScreenWithoutMenu() throws Exception {
		// The window made by open is disposed first, so the only showing JeopardyGUI is the one
		// main creates.
		SwingUtilities.invokeAndWait(gui::dispose);
		SwingUtilities.invokeAndWait(() -> Jeopardy.main(new String[0]));
		gui = null;
		// getFrames also returns disposed frames, hence the isShowing filter.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof JeopardyGUI && frame.isShowing())
				gui = (JeopardyGUI) frame;
		assertEquals(800, gui.getWidth());
		assertNull(gui.getJMenuBar());
		assertTrue(button("Start Jeopardy").isShowing());
		assertFalse(button("Start Jeopardy").isEnabled());
	}

	@Test
	void welcomeScreenAsksForAFileAndEveryShownName() throws Exception {
		JSlider slider = shown(JSlider.class).get(0);
		// The slider sets how many name fields are shown: 3 gives 3 fields.
		SwingUtilities.invokeAndWait(() -> slider.setValue(3));
		assertEquals(3, shown(JTextField.class).size());
		chooseFile(SAMPLE, true);
		JButton start = button("Start Jeopardy");
		assertFalse(start.isEnabled());
		// A name of only spaces keeps Start disabled, so every shown field must hold real text.
		setText(shown(JTextField.class), "Reds", "Blues", "  ");
		assertFalse(start.isEnabled());
		setText(shown(JTextField.class), "Reds", "Blues", "Greens");
		assertTrue(start.isEnabled());
		// Clearing resets the slider to 1, empties the field and forgets the file, since typing
		// "Reds" again leaves Start disabled.
		click(button("Clear Choices"));
		assertFalse(start.isEnabled());
		assertEquals(1, slider.getValue());
		assertEquals(1, shown(JTextField.class).size());
		assertEquals("", shown(JTextField.class).get(0).getText());
		setText(shown(JTextField.class), "Reds");
		assertFalse(start.isEnabled());
		// A file highlighted in a cancelled dialog is not chosen.
		chooseFile(SAMPLE, false);
		assertFalse(start.isEnabled());
	}

	@Test
	void gameFileLoadsOntoTheBoardOrShowsItsError() throws Exception {
		Path bad = dir.resolve("bad.txt");
		// Turning "::Capitals\n" into "\n" drops the fifth category from the header.
		Files.writeString(bad, Files.readString(SAMPLE.toPath()).replace("::Capitals\n", "\n"));
		enterTeams(false, bad.toFile(), "Reds");
		click(button("Start Jeopardy"));
		assertEquals("Incorrect number of categories.", closeDialog());
		assertTrue(button("Start Jeopardy").isShowing());
		assertNull(gui.getJMenuBar());

		enterTeams(false, SAMPLE, "Reds", "Blues");
		click(button("Start Jeopardy"));
		assertTrue(gui.getJMenuBar() != null);
		for (String category : CATEGORIES)
			assertTrue(label(category).isShowing(), category);
		List<JButton> board = board();
		// The board is read row by row: index i is worth (i / 5 + 1) * 100, so indexes 0 to 4 are
		// the $100 row and index 5 starts the $200 row.
		for (int i = 0; i < 25; i++)
			assertEquals("$" + (i / 5 + 1) * 100, board.get(i).getText());
		assertEquals("$0", score("Reds"));
		assertEquals("$0", score("Blues"));
	}

	@Test
	void answeringAQuestion() throws Exception {
		String[] order = start(false, "Reds", "Blues");
		JButton mars = board().get(0);
		click(mars);
		assertFalse(mars.isEnabled());
		assertTrue(shown(JTextArea.class).stream()
				.anyMatch(area -> area.getText().equals("This planet is known as the Red Planet.")));
		answer("What is mars");
		assertEquals("$100", score(order[0]));
		assertTrue(announcements().contains("Correct.  $100 has been added to " + order[0] + "'s score."));
		assertTrue(announcements().endsWith(order[1] + ", please choose the next question.\n"));

		click(board().get(5));
		// An answer not posed as a question gets a reminder and no score change, and the same team
		// may answer again.
		answer("Jupiter");
		assertTrue(label("Remember to pose your answer as a question.").isShowing());
		assertEquals("$0", score(order[1]));
		answer("What is Pluto");
		assertEquals("-$200", score(order[1]));
		assertTrue(announcements().contains("Incorrect. Correct answer: Jupiter\n$200 has been deducted from " + order[1]));

		click(board().get(10));
		answer(GHOST);
		assertEquals("-$200", score(order[0]));
		click(board().get(15));
		// Index 15 is the $400 Planets question, so this wrong answer takes order[1] from -$200 to
		// -$600; afterwards no question is open.
		answer("What the Thames");
		assertEquals("-$600", score(order[1]));
		assertTrue(buttons("Submit Answer").isEmpty());
	}

	@Test
	void finalJeopardyAfterTheLastQuestion() throws Exception {
		String[] names = {"Reds", "Blues", "Greens"};
		String[] order = start(false, names);
		Map<String, Integer> scores = new HashMap<>();
		// Card k is category k % 5 at row k / 5, and turns rotate over three teams, so order[0]
		// takes every k with k % 3 == 0 and always answers wrong, ending below zero.
		for (int k = 0; k < 25; k++) {
			int value = (k / 5 + 1) * 100;
			click(board().get(k));
			boolean right = k % 3 != 0;
			answer(right ? "What is " + ANSWERS[k % 5][k / 5] : "What is Pluto");
			scores.merge(order[k % 3], right ? value : -value, Integer::sum);
		}
		assertTrue(label("Final Jeopardy Round").isShowing());
		assertTrue(announcements().contains(order[0] + " cannot play Final Jeopardy"));
		// The bet rows follow the order the teams were named in, without the team at or below $0.
		List<String> playing = new ArrayList<>(List.of(names));
		playing.remove(order[0]);
		List<JSlider> sliders = shown(JSlider.class);
		assertEquals(2, sliders.size());
		assertTrue(label(playing.get(0) + "'s bet:").isShowing());
		SwingUtilities.invokeAndWait(() -> sliders.get(0).setValue(250));
		SwingUtilities.invokeAndWait(() -> sliders.get(1).setValue(100));
		JTextArea question = shown(JTextArea.class).stream()
				.filter(area -> area.getText().equals("And the question is...")).findFirst().get();
		// The final question text stays hidden until the last playing team has set its bet.
		click(buttons("Set Bet").get(0));
		assertEquals("And the question is...", question.getText());
		click(buttons("Set Bet").get(1));
		assertEquals("This element, with atomic number 79, has the chemical symbol Au.", question.getText());

		List<JTextField> fields = shown(JTextField.class);
		submit(fields.get(0), "What is gold", buttons("Submit Answer").get(0));
		// No result dialog appears until every playing team has submitted.
		assertNull(dialog());
		submit(fields.get(1), "What is silver", buttons("Submit Answer").get(1));
		int first = scores.get(playing.get(0)) + 250, second = scores.get(playing.get(1)) - 100;
		assertEquals("And the winner is " + playing.get(first > second ? 0 : 1) + "!", closeDialog());
		assertTrue(announcements().contains(playing.get(0) + " answered Final Jeopardy correctly. $250 will be added"));
		assertTrue(announcements().contains(playing.get(1) + " answered Final Jeopardy incorrectly. $100 will be deducted"));
		assertEquals("-$" + -scores.get(order[0]), score(order[0]));
		assertEquals("$" + first, score(playing.get(0)));
		assertEquals("$" + second, score(playing.get(1)));
	}

	@Test
	void noFinalJeopardyWhenNoTeamIsAboveZero() throws Exception {
		// One team answering five questions wrong in quick play ends with no positive score, so
		// the game ends without Final Jeopardy.
		start(true, "Reds");
		for (int k = 0; k < 5; k++) {
			click(board().get(k));
			answer("What is Pluto");
		}
		assertTrue(closeDialog().startsWith("Since no team has a positive score we will not be playing Final Jeopardy"));
		assertTrue(board().stream().noneMatch(JButton::isEnabled));
		assertTrue(shown(JSlider.class).isEmpty());
	}

	@Test
	void quickPlayGoesToFinalJeopardyAfterFiveQuestions() throws Exception {
		start(true, "Reds");
		for (int k = 0; k < 5; k++) {
			// Quick play still shows all 25 board buttons.
			assertEquals(25, board().size());
			click(board().get(k));
			answer("What is " + ANSWERS[k][0]);
		}
		assertTrue(label("Final Jeopardy Round").isShowing());
		assertEquals(1, shown(JSlider.class).size());
	}

	@Test
	void restartPlaysTheSameGameAgain() throws Exception {
		String[] order = start(true, "Reds", "Blues", "Greens");
		// Three teams answer the $100 row correctly in turn, giving $200, $200 and $100, so all
		// three can bet.
		for (int k = 0; k < 5; k++) {
			click(board().get(k));
			answer("What is " + ANSWERS[k][0]);
		}
		assertEquals(3, shown(JSlider.class).size());
		for (JButton bet : buttons("Set Bet"))
			click(bet);
		List<JTextField> fields = shown(JTextField.class);
		for (int i = 0; i < 3; i++)
			submit(fields.get(i), "What is gold", buttons("Submit Answer").get(i));
		closeDialog();

		click(menuItem("Restart This Game"));
		assertEquals(25, board().size());
		assertTrue(board().stream().allMatch(JButton::isEnabled));
		for (String team : order)
			assertEquals("$0", score(team));
		assertTrue(announcements().startsWith("Welcome to Jeopardy!\n"));
		assertTrue(announcements().contains(" has been randomly selected to go first."));
		// Restart draws a new first team, so the turn order is read again.
		order = firstTeamFirst(order);
		String[] plan = {"Mars", "the Nile", "Pluto", "Jupiter", "the Amazon"};
		int[] pick = {0, 1, 2, 5, 6};
		// Picks 0, 1, 2, 5 and 6 are worth 100, 100, 100, 200 and 200. With Pluto wrong for the
		// Inventors question, order[0] and order[1] each reach $300 and order[2] falls to -$100.
		for (int k = 0; k < 5; k++) {
			click(board().get(pick[k]));
			answer("What is " + plan[k]);
			if (k == 0)
				assertEquals("$100", score(order[0]));
		}
		assertEquals(2, shown(JSlider.class).size());
		for (JButton bet : buttons("Set Bet"))
			click(bet);
		// Both remaining teams submit without typing; the expected $299 shows that the untouched
		// bet cost each of them $1, giving a tie.
		for (JButton submit : buttons("Submit Answer"))
			click(submit);
		String message = closeDialog();
		assertTrue(message.startsWith("The game ended in a tie.  The winners are "), message);
		assertTrue(message.contains(order[0]) && message.contains(order[1]) && !message.contains(order[2]), message);
		assertEquals("$299", score(order[0]));
		// The team left out is not judged again on its answer from the first game.
		assertFalse(announcements().contains(" correctly."));
	}

	@Test
	void chooseNewGameFileReturnsToAClearedWelcomeScreen() throws Exception {
		start(true, "Reds", "Blues");
		// A question is left open before leaving, so the reset must also work mid-question.
		click(board().get(0));
		click(menuItem("Choose New Game File"));
		assertNull(gui.getJMenuBar());
		assertFalse(button("Start Jeopardy").isEnabled());
		assertEquals(1, shown(JTextField.class).size());
		assertEquals("", shown(JTextField.class).get(0).getText());

		start(false, "Greens");
		assertEquals("$0", score("Greens"));
		assertTrue(board().stream().allMatch(JButton::isEnabled));
	}

	// ---- driving the window ----

	/** Starts a game from the welcome screen; returns the teams in turn order, the first drawn first. */
	private String[] start(boolean quickPlay, String... names) throws Exception {
		enterTeams(quickPlay, SAMPLE, names);
		click(button("Start Jeopardy"));
		return firstTeamFirst(names);
	}

	/**
	 * Takes the name before " has been randomly selected", minus the welcome line, and rotates the
	 * names to start there. With Reds, Blues, Greens and Blues drawn, this gives Blues, Greens,
	 * Reds.
	 */
	private String[] firstTeamFirst(String[] names) throws Exception {
		String text = announcements();
		String first = text.substring(0, text.indexOf(" has been randomly selected")).replace("Welcome to Jeopardy!\n", "");
		int at = List.of(names).indexOf(first);
		String[] order = new String[names.length];
		for (int i = 0; i < names.length; i++)
			order[i] = names[(at + i) % names.length];
		return order;
	}

	private void enterTeams(boolean quickPlay, File file, String... names) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The slider is set before the names so that enough name fields are showing to receive
			// them.
			shown(JSlider.class).get(0).setValue(names.length);
			shown(JCheckBox.class).get(0).setSelected(quickPlay);
		});
		setText(shown(JTextField.class), names);
		chooseFile(file, true);
	}

	/** Picks the file in the dialog that "Choose File" opens, or highlights it and cancels. */
	private void chooseFile(File file, boolean approve) throws Exception {
		click(button("Choose File"));
		// The chooser is found inside the dialog that the click opened.
		JFileChooser chooser = (JFileChooser) find(dialog(), JFileChooser.class::isInstance).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file.getAbsoluteFile());
			if (approve)
				chooser.approveSelection();
			else
				chooser.cancelSelection();
		});
	}

	/** Types an answer to the open question and submits it. */
	private void answer(String text) throws Exception {
		List<JTextField> field = shown(JTextField.class);
		// Exactly one answer field must be showing, so a leftover or missing field fails here.
		assertEquals(1, field.size());
		submit(field.get(0), text, button("Submit Answer"));
	}

	/** Sets the text and clicks in one event, so no focus change can clear the text between them. */
	private void submit(JTextField field, String text, JButton button) throws Exception {
		SwingUtilities.invokeLater(() -> {
			field.setText(text);
			button.doClick();
		});
		idle();
	}

	private void setText(List<JTextField> fields, String... texts) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < texts.length; i++)
				fields.get(i).setText(texts[i]);
		});
	}

	/** Clicks later, so that a modal dialog the click opens does not hold up the test. */
	private void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		idle();
	}

	/**
	 * Each empty invokeAndWait returns only after the events queued before it have run, and three
	 * rounds also let events posted by those events run.
	 */
	private void idle() throws Exception {
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Board buttons are the showing buttons whose text starts with "$". Answered ones stay in the
	 * list, so indexes keep their meaning.
	 */
	private List<JButton> board() throws Exception {
		return onEdt(() -> {
			List<JButton> board = new ArrayList<>();
			for (JButton button : shown(JButton.class))
				if (button.getText().startsWith("$"))
					board.add(button);
			return board;
		});
	}

	/**
	 * Labels are in tree order, and a score is the label right after the team's name whose text
	 * looks like "$100" or "-$200"; null if no such pair is found.
	 */
	private String score(String team) throws Exception {
		return onEdt(() -> {
			List<Component> labels = find(gui, c -> c instanceof JLabel && c.isShowing());
			for (int i = 0; i < labels.size() - 1; i++)
				if (((JLabel) labels.get(i)).getText().equals(team)
						&& ((JLabel) labels.get(i + 1)).getText().matches("-?\\$\\d+"))
					return ((JLabel) labels.get(i + 1)).getText();
			return null;
		});
	}

	/**
	 * The announcement area is the showing text area that begins with the welcome line, or null if
	 * none does.
	 */
	private String announcements() throws Exception {
		return onEdt(() -> {
			for (JTextArea area : shown(JTextArea.class))
				if (area.getText().startsWith("Welcome to Jeopardy!"))
					return area.getText();
			return null;
		});
	}

	private JMenuItem menuItem(String text) {
		return (JMenuItem) find(gui.getJMenuBar().getMenu(0).getPopupMenu(),
				c -> c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)).get(0);
	}

	private JButton button(String text) {
		return buttons(text).get(0);
	}

	private List<JButton> buttons(String text) {
		List<JButton> found = new ArrayList<>();
		for (JButton button : shown(JButton.class))
			if (button.getText().equals(text))
				found.add(button);
		return found;
	}

	/**
	 * Label text is trimmed before comparing, and a missing label fails the test with an
	 * AssertionError.
	 */
	private JLabel label(String text) {
		for (JLabel label : shown(JLabel.class))
			if (label.getText().trim().equals(text))
				return label;
		throw new AssertionError("no label " + text);
	}

	private <T extends Component> List<T> shown(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : find(gui, c -> type.isInstance(c) && c.isShowing()))
			found.add(type.cast(c));
		return found;
	}

	/**
	 * Depth-first walk that tests every descendant of root, but not root itself.
	 */
	private static List<Component> find(Container root, Predicate<Component> test) {
		List<Component> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (test.test(c))
				found.add(c);
			if (c instanceof Container)
				found.addAll(find((Container) c, test));
		}
		return found;
	}

	/** The modal dialog now showing, waiting a little for one to come up; null if none does. */
	private JDialog dialog() throws Exception {
		// Polls about every 25 ms, up to 20 times, for roughly half a second in all.
		for (int tries = 0; tries < 20; tries++) {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					return (JDialog) window;
			Thread.sleep(25);
		}
		return null;
	}

	/** Closes the message dialog now showing and returns its message. */
	private String closeDialog() throws Exception {
		JDialog dialog = dialog();
		List<Component> panes = find(dialog, JOptionPane.class::isInstance);
		// The message is null when the dialog holds no JOptionPane, such as a file chooser.
		String message = panes.isEmpty() ? null : String.valueOf(((JOptionPane) panes.get(0)).getMessage());
		SwingUtilities.invokeLater(dialog::dispose);
		idle();
		return message;
	}

	/**
	 * The task runs on the event thread. The arrays carry its result and any Exception back out of
	 * the lambda, and the Exception is rethrown on the test thread.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = task.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}
}
