/*
 * One wall comment, sortable by ts, with a time label built by getDate.
 */
package com.pelrivo.library.server;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class WallPost implements Comparable<WallPost> {

	private Long ts;
	public String txt;
	public String name;

	public String getDate () {

		StringBuilder s = new StringBuilder();
		if (ts != null) {

			// ts is in epoch seconds, so it is scaled to milliseconds; a post not from today gets
			// a date line first, and a null ts gives an empty label.
			DateTime postTime = new DateTime(ts * 1000);
			if(!postTime.toLocalDate().equals(LocalDate.now())) {
				s.append(postTime.toString("E, dd.MM.yyyy"));
				s.append("\n");
			}

			s.append(postTime.toString("HH.mm"));
			s.append(" Uhr");
		}

		return s.toString();
	}

	@Override
	public int compareTo (WallPost another) {
		// Both posts need a non-null ts, since Long.compareTo unboxes both values.
		return ts.compareTo(another.ts);
	}
}
