/*
 * Integer rectangle whose edges may be stored in either order after mirroring. Width, height and
 * intersection tests use the absolute extent, while normalize reorders the stored edges. Scaling
 * is fixed point, with 10000 meaning 1.
 */
package app.tileset;

public class Rect {

	int left;
	int top;
	int right;
	int bottom;

	public Rect() {
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}

	public Rect(Rect src) {
		set(src);
	}

	public int getLeft() {
		return left;
	}

	public void translate(float dx, float dy) {
		top = -top;
		bottom = -bottom;
		left = (int) (left + dx);
		top = (int) (top + dy);
		right = (int) (right + dx);
		bottom = (int) (bottom + dy);
	}

	/**
	 * A mirror negates both edges on its axis, so (2,3,8,9) with bit 2 becomes (-2,3,-8,9), with
	 * left now larger than right.
	 */
	public void transform(int transform) {
		if (transform != 0) {
			// 2 mirrors horizontally, 1 mirrors vertically, 4 swaps the axes
			if ((transform & 2) != 0) {
				left = -left;
				right = -right;
			}
			if ((transform & 1) != 0) {
				top = -top;
				bottom = -bottom;
			}
			if ((transform & 4) != 0) {
				int temp = left;
				left = top;
				top = temp;
				temp = right;
				right = bottom;
				bottom = temp;
			}
		}
	}

	/**
	 * Integer division truncates toward zero, so -15 at scale 15000 becomes -22. The product
	 * overflows an int once a coordinate times the scale passes Integer.MAX_VALUE.
	 */
	public void scale(int scaleX, int scaleY) {
		left = (left * scaleX / 10000);
		top = (top * scaleY / 10000);
		right = (right * scaleX / 10000);
		bottom = (bottom * scaleY / 10000);
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void set(Rect src) {
		if (src != null) {
			this.left = src.left;
			this.top = src.top;
			this.right = src.right;
			this.bottom = src.bottom;
		} else {
			this.left = 0;
			this.top = 0;
			this.right = 0;
			this.bottom = 0;
		}

	}

	public int getTop() {
		return this.top;
	}

	/**
	 * Both rectangles are reordered first, and touching edges count as intersecting: (10,0,0,10)
	 * against (10,5,20,20) gives true because both reach x 10.
	 */
	public boolean intersects(int left, int top, int right, int bottom) {
		int rleft;
		int rtop;
		int rright;
		int rbottom;
		int x, y;

		if (this.left < this.right) {
			rleft = this.left;
			rright = this.right;
		} else {
			rleft = this.right;
			rright = this.left;
		}
		if (this.top < this.bottom) {
			rtop = this.top;
			rbottom = this.bottom;
		} else {
			rtop = this.bottom;
			rbottom = this.top;
		}
		if (left > right) {
			x = right;
			right = left;
			left = x;
		}
		if (top > bottom) {
			y = bottom;
			bottom = top;
			top = y;
		}
		return (rleft <= right && rright >= left && rtop <= bottom && rbottom >= top);
	}

	public boolean intersects(Rect rect) {
		if (rect != null) {
			return intersects(rect.left, rect.top, rect.right, rect.bottom);
		}
		return false;
	}

	public int getRight() {
		return this.right;
	}

	public int getBottom() {
		return this.bottom;
	}

	public int getWidth() {
		return left < right ? right - left : left - right;
	}

	public int getHeight() {
		return top < bottom ? bottom - top : top - bottom;
	}

	public void normalize() {
		if (left > right) {
			int temp = left;
			left = right;
			right = temp;
		}
		if (top > bottom) {
			int temp = top;
			top = bottom;
			bottom = temp;
		}
	}

}
