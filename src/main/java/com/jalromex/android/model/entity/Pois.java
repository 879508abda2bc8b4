/*
 * Immutable record of an id, a name and a numeric rank, all set once in the constructor.
 */
package com.jalromex.android.model.entity;

public class Pois {
	private final String mId;
	private final double mRank;
	private final String mName;

	public Pois(String id, String name, double rank) {
		this.mId = id;
		this.mName = name;
		this.mRank = rank;
	}

	public String getId() {
		return mId;
	}

	public double getRank() {
		return mRank;
	}

	public String getName() {
		return mName;
	}

	@Override
	public String toString() {
		return (mName);
	}
}
