/*
 * A plain holder of the tournament filter, filled by SearchTournamentsActivity and read when the
 * request is built.
 */
package com.telbeza.search;

import java.util.Date;

/**
 * Filter of the tournament search screen, sent with the search request.
 */
class SearchCriteria {
	String query;
	String city;
	String postalCode;
	String country;
	Date startDate;
	Date endDate;
	boolean strictDate;
	/**
	 * When true, the request never carries city, postal code or country.
	 */
	boolean useLocation;

	void setUseLocation(boolean useLocation) {
		this.useLocation = useLocation;
	}

	void setCountry(String country) {
		this.country = country;
	}
}
