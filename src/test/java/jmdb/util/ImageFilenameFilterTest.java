/*
 * Calls each filter's accept with file names, checking which names count as images of a given
 * title or person.
 */
package jmdb.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The file name rules by which a detail window finds the images of a title or a person in the
 * image repository.
 */
public class ImageFilenameFilterTest {

	/**
	 * The directory never exists, so every result here comes from the file name alone.
	 */
	private final File dir = new File("does-not-exist");

	@Test
	public void movieFilterMatchesTitleIdAndIndexOfAnyCase() {
		MovieImageFilenameFilter filter = new MovieImageFilenameFilter("Heat", "tt1234567");
		// The title matches regardless of case, may be followed by "#" and the matching id or
		// "#[n]", and must end in an image extension.
		assertTrue(filter.accept(dir, "Heat#tt1234567.jpg"));
		assertTrue(filter.accept(dir, "heat.PNG"));
		assertTrue(filter.accept(dir, "Heat#[2].gif"));
		assertFalse(filter.accept(dir, "Heat.txt"));
		// "Heat 2" is another title, not "Heat" with a suffix.
		assertFalse(filter.accept(dir, "Heat 2.jpg"));
		assertFalse(filter.accept(dir, "Heat#tt7654321.jpg"));
	}

	@Test
	public void filtersWithoutSearchStringAcceptNothing() {
		// A null search string makes the filter reject even an exact name.
		assertFalse(new MovieImageFilenameFilter(null, "tt1234567").accept(dir, "Heat.jpg"));
		assertFalse(new PersonImageFilenameFilter(null, null).accept(dir, "Pacino, Al.jpg"));
	}

	@Test
	public void personFilterQuotesTheName() {
		PersonImageFilenameFilter filter = new PersonImageFilenameFilter("Pacino, Al (I)", "nm0000199");
		assertTrue(filter.accept(dir, "Pacino, Al (I)#nm0000199#[1].jpeg"));
		assertTrue(filter.accept(dir, "pacino, al (i).jpg"));
		// The parentheses count as literal characters, so a name without them does not match.
		assertFalse(filter.accept(dir, "Pacino, Al I.jpg"));
	}
}
