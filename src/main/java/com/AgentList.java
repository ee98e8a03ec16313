/*
 * Turns JSON text into page data: parse reads a set of page header keys and a "list" array of
 * rows, then sizes the entries array to that array's length so count and entries.length agree.
 */
package com;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class AgentList {

	public AgentList() {
	}

	AgentList parent;

	private static int TYPE_ONE = 10;

	private static int TYPE_TWO = 11;

	private static int TYPE_THREE = 20;

	private static int TYPE_FOUR = 21;

	private static int TYPE_FIVE = 30;

	private int pageSize;

	private int fullListSize;

	private int page;

	private int firstRecordIndex;

	private int count;

	private String guid;

	private String listType;

	private AgentList[] entries;

	private String agentId;

	private String username;

	private String screenName;

	private String userFullname;

	private int status;

	/**
	 * Any failure is caught and printed, leaving count and entries unchanged. This covers
	 * malformed text, a top-level value that is not an object, or a missing "list" key that makes
	 * list null.
	 */
	private void parse(String s) {
		try {
			// JSON데이터를 넣어 JSON Object 로 만들어준다.
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = (JSONObject) jsonParser.parse(s);
			Object obj = jsonObject.get("pageSize");
			obj = jsonObject.get("fullListSize");
			obj = jsonObject.get("page");
			obj = jsonObject.get("firstRecordIndex");
			obj = jsonObject.get("guid");
			obj = jsonObject.get("listType");
			JSONArray list = (JSONArray) jsonObject.get("list");
			count = list.size();
			// A zero-length list gives count 0 and an empty array.
			entries = new AgentList[count];

			for (int i = 0; i < count; i++) {
				JSONObject row = (JSONObject) list.get(i);
				obj = row.get("agentId");
				obj = row.get("username");
				obj = row.get("screenName");
				obj = row.get("userFullname");
				obj = row.get("status");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AgentList(AgentList agentList) {
	}
}
