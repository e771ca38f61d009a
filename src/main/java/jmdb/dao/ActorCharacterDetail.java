/*
 * Bundles an actor name, the character they play and a person id; the public constructor stores
 * all three through the protected setters, so callers outside the package and subclasses can only
 * read them.
 */
package jmdb.dao;

public class ActorCharacterDetail {
	String actorName = null;
	String characterName = null;
	String imdbPersonId = null;
	
	/**
	 * Hidden so every instance comes from the three-argument constructor, though any argument may
	 * still be null.
	 */
	private ActorCharacterDetail(){}
	
	public ActorCharacterDetail(String actorName, String characterName, String imdbPersonId){
		setActorName(actorName);
		setCharacterName(characterName);
		setImdbPersonId(imdbPersonId);
	}

	public String getActorName() {
		return actorName;
	}

	protected void setActorName(String actor_name){
		this.actorName = actor_name;
	}
	
	public String getCharacterName() {
		return characterName;
	}

	protected void setCharacterName(String character_name){
		this.characterName = character_name;
	}
	
	public String getImdbPersonId() {
		return imdbPersonId;
	}

	protected void setImdbPersonId(String imdb_person_id){
		this.imdbPersonId = imdb_person_id;
	}
}
