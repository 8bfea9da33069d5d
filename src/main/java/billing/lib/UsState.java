/*
 * Fixed lookup table of US states, the federal district and territories, each with a two-letter
 * abbreviation and, for most entries, a list of cities. Callers reach the table through
 * getStatesForCountry with "US" or getStates, look up an entry by abbreviation, and format its
 * upper-case name for display. Instances are only created inside the class, so the table is the
 * complete set.
 */
package billing.lib;

public class UsState {

	/**
	 * Entries are ordered by name; those built without a city array, such as several territories,
	 * get null cities.
	 */
	private static final UsState[] STATES = new UsState[] {
			// @formatter:off
			new UsState("US", "ALABAMA", "AL", new String[] { "Birmingham", "Huntsville", "Mobile", "Montgomery", "Tuscaloosa" }),
			new UsState("US", "ALASKA", "AK", new String[] { "Anchorage", "Fairbanks" }),
			new UsState("US", "AMERICAN SAMOA", "AS"),
			new UsState("US", "ARIZONA", "AZ", new String[] { "Chandler", "Glendale", "Mesa", "Phoenix", "Tucson" }),
			new UsState("US", "ARKANSAS", "AR", new String[] { "Fayetteville", "Fort Smith", "Little Rock" }),
			new UsState("US", "CALIFORNIA", "CA", new String[] { "Anaheim", "Bakersfield", "Chula Vista", "Fontana", "Fremont", "Fresno", "Irvine", "Long Beach",
							"Los Angeles", "Modesto", "Oakland", "Oxnard", "Riverside", "Sacramento", "San Bernardino", "San Diego", "San Francisco",
							"San Jose", "Santa Ana", "Stockton" }),
			new UsState("US", "COLORADO", "CO", new String[] { "Aurora", "Colorado Springs", "Denver" }),
			new UsState("US", "CONNECTICUT", "CT", new String[] { "Bridgeport", "Hartford", "New Haven" }),
			new UsState("US", "DELAWARE", "DE", new String[] { "Wilmington" }),
			new UsState("US", "DISTRICT OF COLUMBIA", "DC", new String[] { "Washington" }),
			new UsState("US", "FEDERATED STATES OF MICRONESIA", "FM"),
			new UsState("US", "FLORIDA", "FL", new String[] { "Hialeah", "Jacksonville", "Miami", "Orlando", "St. Petersburg", "Tallahassee", "Tampa" }),
			new UsState("US", "GEORGIA", "GA", new String[] { "Atlanta", "Augusta", "Columbus", "Savannah" }),
			new UsState("US", "GUAM GU", "GU"),
			new UsState("US", "HAWAII", "HI", new String[] { "Honolulu" }),
			new UsState("US", "IDAHO", "ID", new String[] { "Boise" }),
			new UsState("US", "ILLINOIS", "IL", new String[] { "Aurora", "Chicago", "Rockford" }),
			new UsState("US", "INDIANA", "IN", new String[] { "Evansville", "Fort Wayne", "Indianapolis" }),
			new UsState("US", "IOWA", "IA", new String[] { "Des Moines" }),
			new UsState("US", "KANSAS", "KS", new String[] { "Kansas City", "Overland Park", "Wichita" }),
			new UsState("US", "KENTUCKY", "KY", new String[] { "Lexington", "Louisville" }),
			new UsState("US", "LOUISIANA", "LA", new String[] { "Baton Rouge", "New Orleans", "Shreveport" }),
			new UsState("US", "MAINE", "ME", new String[] { "Portland" }),
			new UsState("US", "MARSHALL ISLANDS", "MH"),
			new UsState("US", "MARYLAND", "MD", new String[] { "Baltimore" }),
			new UsState("US", "MASSACHUSETTS", "MA", new String[] { "Boston", "Cambridge", "Lowell", "Springfield", "Worcester" }),
			new UsState("US", "MICHIGAN", "MI", new String[] { "Detroit", "Grand Rapids" }),
			new UsState("US", "MINNESOTA", "MN", new String[] { "Minneapolis", "Saint Paul" }),
			new UsState("US", "MISSISSIPPI", "MS", new String[] { "Jackson" }),
			new UsState("US", "MISSOURI", "MO", new String[] { "Kansas City", "Springfield", "St. Louis" }),
			new UsState("US", "MONTANA", "MT", new String[] { "Billings" }),
			new UsState("US", "NEBRASKA", "NE", new String[] { "Lincoln", "Omaha" }),
			new UsState("US", "NEVADA", "NV", new String[] { "Henderson", "Las Vegas", "Reno" }),
			new UsState("US", "NEW HAMPSHIRE", "NH", new String[] { "Manchester" }),
			new UsState("US", "NEW JERSEY", "NJ", new String[] { "Jersey City", "Newark" }),
			new UsState("US", "NEW MEXICO", "NM", new String[] { "Albuquerque" }),
			new UsState("US", "NEW YORK", "NY", new String[] { "New York" }),
			new UsState("US", "NORTH CAROLINA", "NC", new String[] { "Charlotte", "Durham", "Fayetteville", "Greensboro", "Raleigh", "Winston-Salem" }),
			new UsState("US", "NORTH DAKOTA", "ND", new String[] { "Fargo" }),
			new UsState("US", "NORTHERN MARIANA ISLANDS", "MP"),
			new UsState("US", "OHIO", "OH", new String[] { "Akron", "Cincinnati", "Cleveland", "Columbus", "Dayton", "Toledo" }),
			new UsState("US", "OKLAHOMA", "OK", new String[] { "Oklahoma City", "Tulsa" }),
			new UsState("US", "OREGON", "OR", new String[] { "Eugene", "Portland", "Salem" }),
			new UsState("US", "PALAU", "PW"),
			new UsState("US", "PENNSYLVANIA", "PA", new String[] { "Allentown", "Philadelphia", "Pittsburgh" }),
			new UsState("US", "PUERTO RICO", "PR", new String[] { "San Juan" }),
			new UsState("US", "RHODE ISLAND", "RI", new String[] { "Providence", "Warwick" }),
			new UsState("US", "SOUTH CAROLINA", "SC", new String[] { "Charleston", "Columbia", "North Charleston" }),
			new UsState("US", "SOUTH DAKOTA", "SD", new String[] { "Sioux Falls" }),
			new UsState("US", "TENNESSEE", "TN", new String[] { "Chattanooga", "Clarksville", "Knoxville", "Memphis", "Nashville" }),
			new UsState("US", "TEXAS", "TX", new String[] { "Arlington", "Austin", "Corpus Christi", "Dallas", "El Paso", "Fort Worth", "Houston", "Laredo",
							"Plano", "San Antonio" }),
			new UsState("US", "UTAH", "UT", new String[] { "Provo", "Salt Lake City", "West Valley City" }),
			new UsState("US", "VERMONT", "VT", new String[] { "Burlington" }),
			new UsState("US", "VIRGIN ISLANDS", "VI"),
			new UsState("US", "VIRGINIA", "VA", new String[] { "Alexandria", "Chesapeake", "Hampton", "Newport News", "Norfolk", "Richmond", "Virginia Beach" }),
			new UsState("US", "WASHINGTON", "WA", new String[] { "Bellevue", "Everett", "Kent", "Redmond", "Seattle", "Spokane", "Tacoma", "Vancouver" }),
			new UsState("US", "WEST VIRGINIA", "WV", new String[] { "Charleston", "Huntington" }),
			new UsState("US", "WISCONSIN", "WI", new String[] { "Green Bay", "Madison", "Milwaukee" }),
			new UsState("US", "WYOMING", "WY", new String[] { "Casper", "Cheyenne" })
			// @formatter:on
	};

	/**
	 * "US" for every entry in the table.
	 */
	public final String countryCode;
	/**
	 * Stored in upper case; getDisplayName derives the mixed-case form.
	 */
	public final String stateName;
	/**
	 * Matched ignoring case by findByAbbreviation.
	 */
	public final String abbreviation;
	/**
	 * Null rather than empty for entries built without cities, so callers must check before
	 * iterating.
	 */
	public final String[] cities;

	/**
	 * Used for entries without a city list; delegates with null cities.
	 */
	private UsState(String countryCode, String stateName, String abbreviation) {
		this(countryCode, stateName, abbreviation, null);
	}

	private UsState(String countryCode, String stateName, String abbreviation, String[] cities) {
		this.countryCode = countryCode;
		this.stateName = stateName;
		this.abbreviation = abbreviation;
		this.cities = cities;
	}

	/**
	 * Linear scan of the US table ignoring case, so "ny" finds NEW YORK; a null or unknown
	 * abbreviation returns null.
	 */
	public static UsState findByAbbreviation(String abbreviation) {
		if (abbreviation != null) {
			for (UsState state : getStates()) {
				if (state.abbreviation.equalsIgnoreCase(abbreviation))
					return state;
			}
		}
		return null;
	}

	/**
	 * Returns the STATES array itself rather than a copy, so writing into it changes every later
	 * lookup.
	 */
	public static UsState[] getStates() {
		return getStatesForCountry("US");
	}

	/**
	 * Only "US", in any case, yields the table; any other code, including null, gives null rather
	 * than an empty array.
	 */
	public static UsState[] getStatesForCountry(String countryCode) {
		return countryCode != null && countryCode.equalsIgnoreCase("US") ? STATES : null;
	}

	/**
	 * Upper-cases the first character and lower-cases the whole rest of the name, so "NEW YORK"
	 * becomes "New york" and "GUAM GU" becomes "Guam gu"; later words are not capitalized.
	 */
	public String getDisplayName() {
		return stateName.substring(0, 1).toUpperCase() + stateName.substring(1).toLowerCase();
	}
}
