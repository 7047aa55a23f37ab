/*
 * Pairs a long bonusPointTotal with two lists, one of LeaderIntegralInfo and one of
 * LeaderScoreInfo, each held by reference and null until set.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class LeaderIntegralData {
	/**
	 * Not summed from list: it stays 0 until setBonusPointTotal runs, whatever credits the entries
	 * hold.
	 */
	private long bonusPointTotal;
	private List<LeaderIntegralInfo> list;
	private List<LeaderScoreInfo> scorelist;

	public void setBonusPointTotal(long bonusPointTotal) {
		this.bonusPointTotal = bonusPointTotal;
	}

	public List<LeaderIntegralInfo> getList() {
		return list;
	}

	public void setList(List<LeaderIntegralInfo> list) {
		this.list = list;
	}

	public List<LeaderScoreInfo> getScorelist() {
		return scorelist;
	}

	public void setScorelist(List<LeaderScoreInfo> scorelist) {
		this.scorelist = scorelist;
	}
}
