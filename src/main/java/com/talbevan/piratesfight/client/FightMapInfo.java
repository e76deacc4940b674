/*
 * Serializable holder for a fight map's title, description and two team command lists, sent to the
 * 3D screen as the "commands" intent extra.
 */
package com.talbevan.piratesfight.client;

import java.io.Serializable;
import java.util.List;

public class FightMapInfo implements Serializable {

	/**
	 * The lists are raw and kept by reference; they must hold Serializable elements for the intent
	 * extra to serialize.
	 */
	private List commands1;
	private List commands2;
	protected String mapTitle;

	public List getCommands1() {
		return commands1; 
	}

	public void setCommands1(List commands1) {
		this.commands1 = commands1;
	}

	public List getCommands2() {
		return commands2;
	}

	public void setCommands2(List commands2) {
		this.commands2 = commands2;
	}

	public String getMapTitle() {
		return mapTitle;
	}

	public void setMapTitle(String mapTitle) {
		this.mapTitle = mapTitle;
	}

	protected String mapDesc;

	public void setMapDesc(String mapDesc) {
		this.mapDesc = mapDesc;
	}

}
