/*
 * Checks GamePlay.readFile against the sample game and against copies of it with one piece of text
 * replaced, written to a JUnit temporary directory. Each case compares the message readFile
 * returns, which is the empty string when the file loads.
 */
package RenteDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The game file rules of GamePlay.readFile, checked on the sample game and broken copies of it. */
class GameFileTest {
	static final String SAMPLE = "games/sample.txt";
	@TempDir
	Path dir;

	/**
	 * Writes the text to a new temporary file under dir and returns readFile's message for a
	 * single team.
	 */
	private String read(String text) throws IOException {
		Path file = Files.createTempFile(dir, "game", ".txt");
		Files.writeString(file, text);
		return new GamePlay().readFile(file.toFile(), new String[] {"Reds"});
	}

	private String readSampleWith(String from, String to) throws IOException {
		String sample = Files.readString(Path.of(SAMPLE));
		// Fails if the text to replace is absent, so a case can never pass by quietly checking the
		// unchanged sample.
		assertTrue(sample.contains(from), from);
		return read(sample.replace(from, to));
	}

	@Test
	void sampleLoadsWithARecordContinuedOnTheNextLine() {
		GamePlay game = new GamePlay();
		assertEquals("", game.readFile(new File(SAMPLE), new String[] {"Reds", "Blues"}));
		assertEquals("Planets", game.getCategories()[0]);
		assertEquals(500, game.getPointValues()[4]);
		assertEquals("This planet rolls on its side, with an axial tilt of about 98 degrees.",
				game.chooseQuestion("planets", 500));
		assertEquals(2, game.getTeams().length);
	}

	@Test
	void headerLinesAreChecked() throws IOException {
		assertEquals("Incorrect number of categories.",
				readSampleWith("Planets::Rivers::Inventors::Animals::Capitals", "Planets::Rivers::Inventors::Animals"));
		assertEquals("Duplicate categories identified.",
				readSampleWith("Planets::Rivers::", "Planets::planets::"));
		// The lowercase fj is still refused as a category, so the test expects that check to
		// ignore case.
		assertTrue(readSampleWith("::Capitals\n", "::fj\n").startsWith("FJ, exit, and replay"));
		assertEquals("Formatting errors on the point values line.", readSampleWith("100::200::", "100::2OO::"));
		assertEquals("Duplicate point values found.", readSampleWith("100::200::", "100::100::"));
	}

	@Test
	void recordsMustFillEverySlotOnce() throws IOException {
		assertEquals("Question number 1 has an invalid category.",
				readSampleWith("::Planets::100::", "::Oceans::100::"));
		assertEquals("Invalid point value provided on question 1", readSampleWith("::Planets::100::", "::Planets::150::"));
		assertEquals("More than one question with the same category and point value. The error was found on question 2.",
				readSampleWith("::Planets::200::", "::Planets::100::"));
		assertEquals("More than one final jeopardy question found.",
				readSampleWith("::Capitals::500::This is the capital of Kenya.", "::FJ::Kenya's capital?"));
		// Deletes the last record line entirely, so the file ends one question short.
		assertEquals("Unable to read question 26.", readSampleWith("::Capitals::500::This is the capital of Kenya.::Nairobi\n", ""));
		assertEquals("Extra information found in the file", readSampleWith("::gold\n", "::gold\n::Extra::100::Q::A\n"));
		// Dropping the trailing "::gold" field leaves the final record one field short.
		assertEquals("Not all elements of question 26 were found.", readSampleWith("::gold\n", "\n"));
		// A path with no file behind it yields a message prefixed with "File Error: " rather than
		// an exception.
		assertTrue(new GamePlay().readFile(new File("games/none.txt"), new String[] {"Reds"}).startsWith("File Error: "));
	}
}
