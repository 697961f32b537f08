/*
 * Environment block of the test-result XML; a null list writes no taxonomy elements.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import java.util.List;

/**
 * Unannotated, so each Taxonomy is written as a taxonomy element.
 */
public class Environment {
	private List<Taxonomy> taxonomy;

	public List<Taxonomy> getTaxonomy() {
		return taxonomy;
	}

	public void setTaxonomy(List<Taxonomy> taxonomy) {
		this.taxonomy = taxonomy;
	}
}
