package brarezo.pattern;

/**
 * One dot of the 3x3 grid. of gives one shared instance per dot, so drawn cells compare with a
 * pattern's cells by equals.
 */
public class Cell {

	private static final Cell[][] CELLS = new Cell[3][3];

	static {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				CELLS[row][column] = new Cell(row, column);
			}
		}
	}

	private final int row;
	private final int column;

	private Cell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public static Cell of(int row, int column) {
		return CELLS[row][column];
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

}
