/*
 * Holds one notepad row. The three-argument constructor leaves id at 0 for a note not yet stored,
 * and the four-argument one is used when reading rows back. id has no setter.
 */
package app.db;

public class Note {
	public int id;
	public String content;
	public String date;
	public int bgflag;
	public int getBgflag() {
		return bgflag;
	}
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public int getId() {
		return id;
	}
	
	public void setBgflag(int bgflag) {
		this.bgflag = bgflag;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Note(String content, String date, int bgflag) {
		super();
		this.content = content;
		this.date = date;
		this.bgflag = bgflag;
	}
	public Note(int id, String content, String date, int bgflag) {
		super();
		this.id = id;
		this.content = content;
		this.date = date;
		this.bgflag = bgflag;
	}
	
	
}
