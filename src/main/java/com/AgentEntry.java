/*
 * Declares key, value, kind, note, level and owner fields; the constructor assigns none.
 */
package com;

final class AgentEntry {
	
	private AgentEntry(AgentList agentList) {
	}

	private AgentList owner;

	private String key;

	private String value;

	private String kind;

	private String note;

	private int level;
}
