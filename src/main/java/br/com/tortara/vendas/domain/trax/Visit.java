/*
 * Holds a session uid, a store number, a visit date as a string and a list of scenes, all final
 * and read only by toString.
 */
package br.com.tortara.vendas.domain.trax;

import java.util.List;

public final class Visit {
	
	private final String sessionUid;
	
	private final String storeNumber;
	
	private final String visitDate;
	
	private final List<Scene> scenes;

	public Visit(String sessionUid, String storeNumber, String visitDate, List<Scene> scenes) {
		this.sessionUid = sessionUid;
		this.storeNumber = storeNumber;
		this.visitDate = visitDate;
		// Keeps the caller's list reference, so later changes to that list appear in this visit.
		this.scenes = scenes;
	}

	@Override
	public String toString() {
		return "Visit [session_uid=" + sessionUid + ", store_number=" + storeNumber + ", visit_date=" + visitDate
				+ ", scenes=" + scenes + "]";
	}

}
