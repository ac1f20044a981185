package app.geometry;

public class Outline {
	public int width;
	public int height;
	public int[] cells;
	public Outline(int _width,int _height,int[] _cells){
		width=_width;
		height=_height;
		cells=_cells;
	}
}
