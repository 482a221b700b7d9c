/*
 * Turns the saved game state into one pipe-separated string and passes it to
 * NetInterface.doUpdateData for storage. NetInterface.doLoadData parses the same layout back. The
 * lazily created singleton holds no state of its own; the values come from Var and the static
 * isFirstHelpPlay flag, which is stored with them.
 */
package com.alsaren.common;

public class HttpIfaces {

	private static HttpIfaces httpIfaces = null;
	public static int isFirstHelpPlay = 0;
	public static String GameID = "P10089";

	private HttpIfaces() {

	}

	public static HttpIfaces getInstance() {
		if (httpIfaces == null) {
			httpIfaces = new HttpIfaces();
		}
		return httpIfaces;
	}

	public boolean httpUpdateData() {

		// On other platforms propStr and otherStr are not rebuilt, so whatever they last held is
		// what gets written.
		if (NetInterface.getInstance().gameSpId == NetInterface.SP_JC_XS
				|| NetInterface.getInstance().gameSpId == NetInterface.SP_GD_ZY) {
			Var.propStr = Var.item[0] + "|" + Var.item[1];
			for (int i = 0; i < 5; i++) {
				Var.propStr = Var.propStr + "|" + Var.item[i + 2];
			}

			Var.otherStr = Var.passGate + "|" + Var.life;
			// There are 3 × 3 = 9 scores, so the record is 7 item counts, passGate, life, 9
			// scores, the help flag and the weapon level. That makes 20 fields, exactly the count
			// doLoadData requires.
			int max = (Var.AllDiffcult * Var.AllGate);
			for (int j = 0; j < max; j++) {
				Var.otherStr = Var.otherStr + "|" + Var.score[j];
			}
			Var.otherStr = Var.otherStr + "|" + isFirstHelpPlay;

			Var.otherStr = Var.otherStr + "|" + Var.playerWeaponLevel;

		}
		NetInterface.getInstance().doUpdateData(
				Var.propStr + "|" + Var.otherStr);

		return true;
	}

}
