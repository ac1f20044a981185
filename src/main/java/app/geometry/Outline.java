/*
 * Plain holder for a progress value, a command and a cells array.
 */
package app.geometry;

public class Outline {
	public int progress;
	public int command;
	public int[] cells;
	public Outline(int _progress,int _command,int[] _cells){
		progress=_progress;
		command=_command;
		cells=_cells;
	}
}
