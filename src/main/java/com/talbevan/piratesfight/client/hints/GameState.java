/*
 * Keeps four process-wide integers as public static fields. The setters only assign them, so every
 * caller reads and writes the same shared values.
 */
package com.talbevan.piratesfight.client.hints;

public class GameState {

	public static int first;
	public static int second;
	public static int third;
	public static int fourth;
	
	public static void setFirst(int first) {
		GameState.first = first;
	}
	
	public static void setSecond(int second) {
		GameState.second = second;
	}
	
	public static void setThird(int third) {
		GameState.third = third;
	}
	
	public static void setFourth(int fourth) {
		GameState.fourth = fourth;
	}
	
}
