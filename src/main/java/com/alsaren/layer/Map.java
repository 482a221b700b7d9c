package com.alsaren.layer;

import com.alsaren.common.Var;

/**
 * Level data of the three gates: the tile grid and the spawn lists LayerEnemy reads. All
 * positions are map columns (32 px each). Every list is sorted by column and ends before column
 * 130, where LayerEnemy brings in the gate's boss. The static lists choose by Var.curGate; any
 * other value gives gate 1.
 */
public class Map {

	/** Screen y of map row 0. LayerBg sets it before the map is built. */
	public static int offsetY = 47;

	/** Floor tile, as a map value: tile 0 of the gate's tile set. */
	private static final byte FLOOR_TILE = 1;

	/**
	 * Every gate has the same grid, one floor row; LayerBg picks the gate's tile set, and gate 2's
	 * draws that row as the river.
	 */
	public Map(int gate) {
	}

	/**
	 * [row][col] grid, Var.totalRow x Var.totalCol. 0 is empty, n is tile n-1. A new array is made
	 * on every call, because LayerBg changes it in place.
	 */
	public byte[][] getMapArray() {
		byte[][] mapArray = new byte[Var.totalRow][Var.totalCol];
		// The bottom row is the floor: the hero's feet stand on its top edge, y 10*32+47 = 367.
		int i = Var.totalCol;
		while (--i >= 0) {
			mapArray[Var.totalRow - 1][i] = FLOOR_TILE;
		}
		return mapArray;
	}

	/**
	 * 路人敌人 [total, rounds, column per round..., count per round..., types...]. Enemy j of a
	 * round stands at column + j.
	 */
	public static int[] getMapEnemy_Road() {
		switch (Var.curGate) {
		case 2:
			return new int[] { 19, 9,
					16, 28, 42, 56, 66, 80, 96, 104, 118,
					2, 2, 3, 1, 2, 3, 1, 3, 2,
					0, 8, 8, 7, 1, 8, 2, 4, 7, 7, 8, 2, 6, 3, 8, 7, 1, 2, 8 };
		case 3:
			return new int[] { 23, 10,
					16, 28, 40, 52, 60, 72, 84, 96, 106, 120,
					2, 3, 2, 1, 3, 1, 3, 2, 3, 3,
					0, 2, 2, 5, 0, 6, 6, 3, 2, 5, 1, 4, 6, 2, 5, 3, 2, 1, 6, 2, 2, 5, 6 };
		default:
			return new int[] { 18, 8,
					16, 30, 44, 58, 70, 86, 100, 114,
					2, 2, 3, 1, 3, 2, 3, 2,
					0, 0, 0, 1, 0, 2, 0, 3, 1, 2, 6, 6, 6, 2, 1, 0, 2, 6 };
		}
	}

	/**
	 * 主角敌人 [total, rounds, column per round..., count per round..., types..., ways...]. Way 4
	 * enters at the left edge, 1 at the right edge.
	 */
	public static int[] getMapEnemy_Hero() {
		switch (Var.curGate) {
		case 2:
			return new int[] { 7, 4,
					22, 48, 74, 100,
					1, 2, 2, 2,
					6, 0, 2, 6, 1, 8, 6,
					1, 4, 1, 1, 4, 4, 1 };
		case 3:
			return new int[] { 10, 5,
					20, 44, 68, 90, 114,
					1, 2, 2, 3, 2,
					2, 5, 1, 2, 6, 0, 2, 6, 2, 5,
					4, 1, 4, 4, 1, 4, 4, 1, 1, 4 };
		default:
			return new int[] { 7, 4,
					25, 50, 80, 108,
					1, 2, 2, 2,
					0, 1, 0, 0, 6, 2, 1,
					4, 1, 4, 4, 1, 4, 1 };
		}
	}

	/**
	 * 障碍物敌人 [total, rounds, count per round..., types...]. A round comes out each time a
	 * barrier flagged 1 is broken, so there is one round per flagged barrier.
	 */
	public static int[] getMapEnemy_Barrier() {
		switch (Var.curGate) {
		case 2:
			return new int[] { 6, 3,
					2, 2, 2,
					8, 7, 0, 2, 8, 1 };
		case 3:
			return new int[] { 7, 3,
					2, 3, 2,
					2, 5, 0, 2, 6, 5, 2 };
		default:
			return new int[] { 4, 2,
					2, 2,
					0, 1, 2, 0 };
		}
	}

	/**
	 * 障碍物 [count, columns..., types..., enemy flags...], at most 10. Types 10 wood case, 11
	 * bottle, 16 water stone.
	 */
	public static int[] getMapBarrier_Road() {
		switch (Var.curGate) {
		case 2:
			return new int[] { 4,
					34, 62, 88, 112,
					16, 10, 16, 11,
					1, 0, 1, 1 };
		case 3:
			return new int[] { 5,
					24, 46, 78, 100, 112,
					10, 11, 10, 11, 10,
					0, 1, 1, 0, 1 };
		default:
			return new int[] { 4,
					36, 64, 92, 120,
					10, 11, 10, 11,
					1, 0, 1, 0 };
		}
	}

	/**
	 * 陷阱 [count, columns..., types...], at most 18. Types 12 ground, 13 falling, 14 falling
	 * lightning, 15 swinging lightning.
	 */
	public static int[] getMapTrap_Road() {
		switch (Var.curGate) {
		case 2:
			return new int[] { 4,
					38, 70, 92, 108,
					14, 15, 14, 13 };
		case 3:
			return new int[] { 6,
					34, 56, 66, 88, 110, 118,
					12, 14, 13, 12, 14, 15 };
		default:
			return new int[] { 3,
					40, 76, 104,
					12, 13, 12 };
		}
	}
}
