/*
 * Pairs a project name with a list of visits; the list reference is kept as given, and toString
 * prints snake_case labels.
 */
package br.com.tortara.vendas.domain.trax;

import java.util.List;

public final class VisitsBatch {
	
	private final String projectName;
	
	private final List<Visit> visits;

	public VisitsBatch(String projectName, List<Visit> visits) {
		this.projectName = projectName;
		this.visits = visits;
	}

	@Override
	public String toString() {
		return "VisitsBatch [project_name=" + projectName + ", visits=" + visits + "]";
	}

}
