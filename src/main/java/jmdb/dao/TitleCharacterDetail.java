/*
 * Bundles a movie title, a character in it and a movie id; the public constructor stores all three
 * through the protected setters, so callers outside the package and subclasses can only read them.
 */
package jmdb.dao;

public class TitleCharacterDetail {
	String movieTitle = null;
	String characterName = null;
	String imdbMovieId = null;
	
	/**
	 * Hidden so every instance comes from the three-argument constructor, though any argument may
	 * still be null.
	 */
	private TitleCharacterDetail(){}
	
	public TitleCharacterDetail(String movieTitle, String characterName, String imdbMovieId){
		setMovieTitle(movieTitle);
		setCharacterName(characterName);
		setImdbMovieId(imdbMovieId);
	}
	
	
	public String getMovieTitle() {
		return movieTitle;
	}

	protected void setMovieTitle(String movie_title) {
		this.movieTitle = movie_title;
	}
	
	public String getCharacterName() {
		return characterName;
	}

	protected void setCharacterName(String character_name) {
		this.characterName = character_name;
	}
	
	public String getImdbMovieId() {
		return imdbMovieId;
	}

	protected void setImdbMovieId(String imdb_movie_id) {
		this.imdbMovieId = imdb_movie_id;
	}
}
