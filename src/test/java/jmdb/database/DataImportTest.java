/*
 * Checks the parsers of the import files. Each DataImport subclass is built from a path, a header
 * line to search for and a number of lines to skip after that header, plus an encoding for the TSV
 * ones. readAll drains a parser the way the import does, through isDataAvailable, getData and
 * getResArray. Real data comes from the gzipped files under src/test/resources/imdb. Edge cases
 * come from small temporary files written in ISO-8859-1, gzipped when asked, which deleteTmpFiles
 * removes after each test. The assertions cover record counts and first keys, split fields, error
 * codes and lines for bad or missing input, positioning on the first data line, and bytes read.
 */
package jmdb.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * The parsers read the import files of src/test/resources/imdb (described in parsers.md) to the
 * records the import inserts; DataImport positions, unpacks and decodes them.
 */
public class DataImportTest {

	/**
	 * The path is relative, so the tests run from the project root.
	 */
	private static final String DIR = "src/test/resources/imdb/";
	/**
	 * These are first keys as they appear in the data. EP is an episode title and M3 a TV title.
	 */
	private static final String M1 = "The Silent Harbour (1998)", M2 = "Midnight Garden (2003)",
			EP = "\"Harbour Lights\" (2005) {The Storm (#1.2)}", M3 = "Iron Valley (2010) (TV)";
	/**
	 * This is the dash line after which the person lists start. With skip 0, record lines follow
	 * it directly.
	 */
	private static final String PERSONS = "----\t\t\t------";

	/**
	 * Collects every file made by tmpFile, for deletion after each test. A failed delete is
	 * ignored.
	 */
	private final List<File> tmpFiles = new ArrayList<File>();

	@After
	public void deleteTmpFiles() {
		for (File f : tmpFiles) {
			f.delete();
		}
	}

	/** Reads every record the way the import does, on until the input is used up. */
	private static List<String[]> readAll(DataImport p) {
		List<String[]> records = new ArrayList<String[]>();
		// getData returns false for a skipped or bad line while more input follows. So the loop
		// runs on isDataAvailable and keeps only the calls that produced a record.
		while (p.isDataAvailable()) {
			if (p.getData()) {
				// The clone keeps each collected record unchanged even if the parser reuses its
				// array on the next call.
				records.add(p.getResArray().clone());
			}
		}
		p.close();
		return records;
	}

	private String tmpFile(String suffix, String text, boolean gzip) throws Exception {
		// createTempFile gives a unique name. The suffix mirrors real names, ".list.gz" for
		// gzipped text.
		File f = File.createTempFile("dataimport", suffix);
		tmpFiles.add(f);
		OutputStream out = new FileOutputStream(f);
		if (gzip) {
			// Closing the GZIP stream writes its trailer and closes the file stream it wraps.
			out = new GZIPOutputStream(out);
		}
		// ISO-8859-1 writes one byte per char, so the file length is known in advance for the
		// getBytesRead check.
		out.write(text.getBytes("ISO-8859-1"));
		out.close();
		return f.getPath();
	}

	@Test
	public void everyImportFileGivesItsRecords() {
		// Each row holds the parser with its file, header and lines to skip, then the expected
		// record count, then the first field of the first record. The ratings and block lists skip
		// 2 lines after their header.
		Object[][] files = {
			{ new DataImportType14(DIR + "movies.list.gz", "MOVIES LIST", 1), 5, "\"Harbour Lights\" (2005)" },
			{ new DataImportType14(DIR + "keywords.list.gz", "8: THE KEYWORDS LIST", 1), 4, EP },
			{ new DataImportType14(DIR + "production-companies.list.gz", "PRODUCTION COMPANIES LIST", 1), 2, M2 },
			{ new DataImportType14(DIR + "countries.list.gz", "COUNTRIES LIST", 1), 6, "\"Harbour Lights\" (2005)" },
			{ new DataImportType13(DIR + "release-dates.list.gz", "RELEASE DATES LIST", 1), 6, EP },
			{ new DataImportType14(DIR + "genres.list.gz", "8: THE GENRES LIST", 1), 7, "\"Harbour Lights\" (2005)" },
			{ new DataImportType14(DIR + "color-info.list.gz", "COLOR INFO LIST", 1), 3, M3 },
			{ new DataImportType14(DIR + "technical.list.gz", "TECHNICAL LIST", 1), 3, M2 },
			{ new DataImportType4(DIR + "business.list.gz", "BUSINESS LIST", 1), 1, M1 },
			{ new DataImportType5(DIR + "ratings.list.gz", "MOVIE RATINGS REPORT", 2), 4, M1 },
			{ new DataImportType14(DIR + "running-times.list.gz", "RUNNING TIMES LIST", 1), 3, M2 },
			{ new DataImportType14(DIR + "language.list.gz", "LANGUAGE LIST", 1), 4, EP },
			{ new DataImportType14(DIR + "distributors.list.gz", "DISTRIBUTORS LIST", 1), 1, M1 },
			{ new DataImportType3(DIR + "aka-titles.list.gz", "AKA TITLES LIST", 1), 3, M2 },
			{ new DataImportType3(DIR + "german-aka-titles.list.gz", "AKA TITLES LIST", 1), 2, "\"Harbour Lights\" (2005)" },
			{ new DataImportType3(DIR + "italian-aka-titles.list.gz", "AKA TITLES LIST", 1), 1, M2 },
			{ new DataImportType4(DIR + "plot.list.gz", "PLOT SUMMARIES LIST", 1), 2, M1 },
			{ new DataImportType2(DIR + "actors.list.gz", PERSONS, 0), 5, "Stone, Peter (I)" },
			{ new DataImportType2(DIR + "actresses.list.gz", PERSONS, 0), 3, "Fairchild, Anna" },
			{ new DataImportType4(DIR + "biographies.list.gz", "BIOGRAPHY LIST", 1), 2, "Walker, Tom" },
			{ new DataImportType3(DIR + "aka-names.list.gz", "AKA NAMES LIST", 1), 3, "Fairchild, Anna" },
			{ new DataImportType2(DIR + "directors.list.gz", PERSONS, 0), 4, "Brennan, Sean" },
			{ new DataImportType2(DIR + "producers.list.gz", PERSONS, 0), 4, "Brennan, Sean" },
			{ new DataImportType2(DIR + "miscellaneous.list.gz", PERSONS, 0), 2, "Grant, Lucy" },
			{ new DataImportType2(DIR + "writers.list.gz", PERSONS, 0), 3, "Brennan, Sean" },
			{ new DataImportType2(DIR + "composers.list.gz", PERSONS, 0), 2, "Moreau, Julien" },
			{ new DataImportType2(DIR + "cinematographers.list.gz", PERSONS, 0), 1, "Tanaka, Ken" },
			{ new DataImportType2(DIR + "editors.list.gz", PERSONS, 0), 2, "Novak, Eva" },
			{ new DataImportType2(DIR + "production-designers.list.gz", PERSONS, 0), 1, "Rossi, Marco" },
			{ new DataImportType2(DIR + "costume-designers.list.gz", PERSONS, 0), 1, "Lef\u00e8vre, Claire" },
			{ new DataImportType4(DIR + "mpaa-ratings-reasons.list.gz", "MPAA RATINGS REASONS LIST", 1), 1, M2 },
			{ new DataImportType17(DIR + "quotes.list.gz", "QUOTES LIST", 2), 2, M1 },
			{ new DataImportType17(DIR + "trivia.list.gz", "FILM TRIVIA", 2), 1, M1 },
			{ new DataImportType17(DIR + "taglines.list.gz", "TAG LINES LIST", 2), 1, M2 },
			{ new DataImportType17(DIR + "goofs.list.gz", "GOOFS LIST", 2), 1, M1 },
			{ new DataImportType14(DIR + "certificates.list.gz", "CERTIFICATES LIST", 1), 3, M2 },
			{ new DataImportType15(DIR + "movie-links.list.gz", "MOVIE LINKS LIST", 1), 2, M2 },
			{ new DataImportType16(DIR + "literature.list.gz", "LITERATURE LIST", 1), 1, M2 },
			{ new DataImportType14(DIR + "locations.list.gz", "LOCATIONS LIST", 1), 2, M2 },
			{ new DataImportType17(DIR + "alternate-versions.list.gz", "ALTERNATE VERSIONS LIST", 2), 1, M1 },
			{ new DataImportType17(DIR + "crazy-credits.list.gz", "CRAZY CREDITS", 2), 1, M2 },
			{ new DataImportType14(DIR + "sound-mix.list.gz", "SOUND-MIX LIST", 1), 2, M2 },
			{ new DataImportType18(DIR + "soundtracks.list.gz", "SOUNDTRACKS", 2), 2, M1 },
			{ new DataImportTypeV1TSVTitleBasics(DIR + "title.basics.tsv.gz", "tconst", 0, "UTF-8"), 5, "tt0100001" },
			{ new DataImportTypeV1TSVTitleAkas(DIR + "title.akas.tsv.gz", "titleId", 0, "UTF-8"), 3, "tt0100001" },
			{ new DataImportTypeV1TSVTitleEpisode(DIR + "title.episode.tsv.gz", "tconst", 0, "UTF-8"), 1, "tt0100004" },
			{ new DataImportTypeV1TSVTitleRatings(DIR + "title.ratings.tsv.gz", "tconst", 0, "UTF-8"), 3, "tt0100001" },
			{ new DataImportTypeV1TSVNameBasics(DIR + "name.basics.tsv.gz", "nconst", 0, "UTF-8"), 5, "nm0200001" },
			{ new DataImportTypeV1TSVTitleCrew(DIR + "title.crew.tsv.gz", "tconst", 0, "UTF-8"), 3, "tt0100001" },
			{ new DataImportTypeV1TSVTitlePrincipals(DIR + "title.principals.tsv.gz", "tconst", 0, "UTF-8"), 2, "tt0100001" } };
		for (Object[] file : files) {
			List<String[]> records = readAll((DataImport) file[0]);
			// The class name alone is not unique across rows, so the expected key is added to name
			// a failing row.
			String name = file[0].getClass().getSimpleName() + " " + file[2];
			assertEquals(name, file[1], records.size());
			// Field 0 is the record key: a title, a person name or a TSV id.
			assertEquals(name, file[2], records.get(0)[0]);
		}
	}

	@Test
	public void tsvParsersTakeEightDigitIds() throws Exception {
		// These ids have eight digits after tt or nm, one more than the ids in the data files.
		String tt = "tt10100006", nm = "nm10200006";
		// Each file is a header line the parser looks for, then one record. "\\N" writes backslash
		// N, the TSV marker for a missing value.
		DataImport[] parsers = {
			new DataImportTypeV1TSVTitleBasics(tmpFile(".tsv", "tconst\n" + tt + "\tmovie\tA\tA\t0\t2021\t\\N\t99\tDrama\n", false), "tconst", 0, "UTF-8"),
			new DataImportTypeV1TSVTitleAkas(tmpFile(".tsv", "titleId\n" + tt + "\t1\tA\tDE\tde\t\\N\t\\N\t0\n", false), "titleId", 0, "UTF-8"),
			new DataImportTypeV1TSVTitleEpisode(tmpFile(".tsv", "tconst\ntt10100007\t" + tt + "\t1\t2\n", false), "tconst", 0, "UTF-8"),
			new DataImportTypeV1TSVTitleRatings(tmpFile(".tsv", "tconst\n" + tt + "\t6.6\t66\n", false), "tconst", 0, "UTF-8"),
			new DataImportTypeV1TSVNameBasics(tmpFile(".tsv", "nconst\n" + nm + "\tA\t1990\t\\N\tdirector\t" + tt + "\n", false), "nconst", 0, "UTF-8"),
			new DataImportTypeV1TSVTitleCrew(tmpFile(".tsv", "tconst\n" + tt + "\t" + nm + "\tnm0200003," + nm + "\n", false), "tconst", 0, "UTF-8"),
			new DataImportTypeV1TSVTitlePrincipals(tmpFile(".tsv", "tconst\n" + tt + "\t" + nm + ",nm0200001\n", false), "tconst", 0, "UTF-8") };
		for (DataImport p : parsers) {
			assertEquals(p.getClass().getSimpleName(), 1, readAll(p).size());
		}
	}

	@Test
	public void newParsersSplitTheirRecords() {
		// Person records are key, title, character, note, with null where a part is absent. get(1)
		// is the second record.
		List<String[]> actors = readAll(new DataImportType2(DIR + "actors.list.gz", PERSONS, 0));
		assertArrayEquals(new String[] { "Stone, Peter (I)", M1, "Narrator", "(voice)" }, actors.get(1));
		assertArrayEquals(new String[] { "Walker, Tom", EP, "Himself", null }, actors.get(2));
		assertArrayEquals(new String[] { "Hale, Oliver", M2, null, "(novel)" },
				readAll(new DataImportType2(DIR + "writers.list.gz", PERSONS, 0)).get(2));
		assertArrayEquals(new String[] { M1, "Silent Harbor (1998)", "(USA) (alternative spelling)" },
				readAll(new DataImportType3(DIR + "aka-titles.list.gz", "AKA TITLES LIST", 1)).get(2));
		// The PL lines, a blank line and the BY line are joined with newlines into one text per
		// title.
		assertArrayEquals(new String[] { M1, "PL: A lighthouse keeper on a remote island finds a wrecked boat and a\n"
				+ "PL: message that leads him into an old smuggling mystery.\n\nBY: Test Author" },
				readAll(new DataImportType4(DIR + "plot.list.gz", "PLOT SUMMARIES LIST", 1)).get(0));
		// A rating record is title, rank, votes and distribution, all as strings.
		assertArrayEquals(new String[] { M3, "5.2", "9", ".....12.11" },
				readAll(new DataImportType5(DIR + "ratings.list.gz", "MOVIE RATINGS REPORT", 2)).get(3));
		// TSV fields stay as written, with \N not turned into null, while the UTF-8 è arrives
		// decoded.
		assertArrayEquals(new String[] { "nm0200004", "Claire Lef\u00e8vre", "\\N", "\\N", "costume_designer", "tt0100001" },
				readAll(new DataImportTypeV1TSVNameBasics(DIR + "name.basics.tsv.gz", "nconst", 0, "UTF-8")).get(3));
	}

	@Test
	public void badLinesGiveErrorCodeOneAndTheListEndsAtTheDashLine() throws Exception {
		// Trace: an indented title with no person before it fails, and "No tab here" fails. The
		// Doe line gives name, title, character from [X], and null, with <1> dropped. The blank
		// and dash lines end the list, so Later, Al is never read.
		DataImport persons = new DataImportType2(tmpFile(".list", PERSONS + "\n\t\t\tOrphan (2000)\nNo tab here\n"
				+ "Doe, Jo\tA (2000)  [X]  <1>\n\n-----------\nLater, Al\tB (2001)\n", false), PERSONS, 0);
		assertFalse(persons.getData());
		assertEquals(1, persons.getErrorCode());
		// The error line keeps the rejected input exactly, including its leading tabs.
		assertEquals("\t\t\tOrphan (2000)", persons.getErrorLine());
		assertFalse(persons.getData());
		assertEquals("No tab here", persons.getErrorLine());
		// The code is set back to 0 so the later check shows that the end of the list adds no new
		// error.
		persons.setErrorCode(0);
		assertTrue(persons.getData());
		assertArrayEquals(new String[] { "Doe, Jo", "A (2000)", "X", null }, persons.getResArray());
		assertFalse(persons.getData());
		assertEquals(0, persons.getErrorCode());
		persons.close();

		// With a null header and skip 0, parsing starts at the first line. An aka with no title
		// before it and the "see" line are refused with code 1, yet the aka of A (2000) still
		// forms a record.
		DataImport akas = new DataImportType3(tmpFile(".list", "   (aka Early (1990))\nA (2000)\n   (see B)\n   (aka C (2000))\n", false), null, 0);
		assertFalse(akas.getData());
		assertFalse(akas.getData());
		assertEquals(1, akas.getErrorCode());
		assertTrue(akas.getData());
		assertArrayEquals(new String[] { "A (2000)", "C (2000)", null }, akas.getResArray());
		akas.close();

		// A line with distribution and votes but no rank or title is rejected with code 1.
		DataImport ratings = new DataImportType5(tmpFile(".list", "      0000001222  1532\n", false), null, 0);
		assertFalse(ratings.getData());
		assertEquals(1, ratings.getErrorCode());
		ratings.close();
	}

	@Test
	public void dataImportPositionsOnTheFirstDataLineOfPlainAndGzipFiles() throws Exception {
		// The header is THE LIST, and skip 2 passes over "========" and "skipped". The line "head"
		// before the header is ignored, so the first data line is A (2000).
		String text = "head\nTHE LIST\n========\nskipped\nA (2000)\t\tv\n";
		for (String path : new String[] { tmpFile(".list", text, false), tmpFile(".list.gz", text, true) }) {
			DataImport p = new DataImportType14(path, "THE LIST", 2);
			assertTrue(p.getData());
			// "A (2000)\t\tv" gives title, null, v, null.
			assertArrayEquals(new String[] { "A (2000)", null, "v", null }, p.getResArray());
			assertFalse(p.isDataAvailable());
			// Bytes are counted as stored on disk, so after the last line the count equals the
			// file length, gzipped or not.
			assertEquals(new File(path).length(), p.getBytesRead());
			p.close();
			// A header that never appears yields no records, not an exception.
			assertTrue(readAll(new DataImportType14(path, "NO SUCH LIST", 0)).isEmpty());
		}

		// A file name expected to be absent from the temp dir, so constructing the parser must
		// cope with a missing file.
		String missing = new File(System.getProperty("java.io.tmpdir"), "dataimport-missing.list.gz").getPath();
		DataImport p = new DataImportType14(missing, "THE LIST", 2);
		assertFalse(p.isDataAvailable());
		assertFalse(p.getData());
		// Code 3 marks the file that could not be opened, and the error line holds its path.
		assertEquals(3, p.getErrorCode());
		assertEquals(missing, p.getErrorLine());
	}

	/**
	 * Type17 groups a "# title" line with the "- " lines after it into one record. Blank lines
	 * before the first "#" are passed over.
	 */
	@Test
	public void blockParsersSkipBlankLinesBeforeTheFirstEntry() throws Exception {
		// Type17 used to throw a NullPointerException on blank lines before its first "#" line.
		assertArrayEquals(new String[] { "A (2000)", "- x" },
				readAll(new DataImportType17(tmpFile(".list", "\n\n# A (2000)\n- x\n", false), null, 0)).get(0));
	}
}
