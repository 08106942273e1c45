/*
 * Holds one festival entry: its id, level, type, date type and name. It can write itself as a
 * hand-built JSON string and sorts by level first, then by festival type. Three of the type
 * constants share the value 0, so nothing that compares festivalType can tell them apart.
 */
package com.velviria.feast.core;

import java.io.Serializable;

public class Feast implements Serializable, Comparable<Feast> {

	/**
	 * FESTIVAL_TYPE_DAO, FESTIVAL_TYPE_FO and FESTIVAL_TYPE_INTERNATION all equal 0.
	 */
	public final static int FESTIVAL_TYPE_DAO = 0;
	public final static int FESTIVAL_TYPE_FO = 0;
	public final static int FESTIVAL_TYPE_INTERNATION = 0;
	// 国家法定节假日
	public final static int FESTIVAL_TYPE_NATIVE = 1;
	// 传统节假日
	public final static int FESTIVAL_TYPE_TRADITION = 2;

	public int level;// 节日级别
	public int festivalType;// 节日类型
	public int dateType;// 日期类型
	public int id;
	public String name;

	public Feast(int id, int level, int festivalType, int dateType, String name) {
		this.id = id;
		this.level = level;
		this.name = name;
		this.festivalType = festivalType;
		this.dateType = dateType;
	}

	/**
	 * Writes "k":v, with a trailing comma. Only String values are quoted, and their contents
	 * aren't escaped. A null name is not an instanceof String, so it is written bare as null.
	 */
	private StringBuilder append(StringBuilder sb, String k, Object v) {
		sb.append("\"" + k + "\":");
		if (v instanceof String) {
			sb.append("\"" + v + "\"");
		} else {
			sb.append(v);
		}
		sb.append(",");
		return sb;
	}

	/**
	 * Produces, for example, {"id":1,"level":2,"name":"x","festvialType":1,"dateType":0}. Readers
	 * must use the key spelled "festvialType".
	 */
	public String toJson() {
		StringBuilder sb = new StringBuilder("{");
		sb = append(sb, "id", this.id);
		sb = append(sb, "level", this.level);
		sb = append(sb, "name", this.name);
		sb = append(sb, "festvialType", this.festivalType);
		sb = append(sb, "dateType", this.dateType);
		// Removes the comma left by the last append so the object ends cleanly before "}".
		sb.setLength(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public String toString() {
		return "Feast [level=" + level + ", festivalType=" + festivalType
				+ ", dateType=" + dateType + ", id=" + id + ", name=" + name
				+ "]";
	}

	@Override
	public int compareTo(Feast another) {
		// Lower level sorts first. On a tie, festivalType is reversed: with equal levels, this
		// type 1 against another's type 2 gives -(1-2) = 1, so type 2 comes first.
		int r = this.level - another.level;
		if (r == 0) {
			return -(this.festivalType - another.festivalType);
		}
		return r;
	}
}
