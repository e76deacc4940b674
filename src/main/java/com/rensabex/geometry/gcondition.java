package com.rensabex.geometry;

/**
 * Filter for collision queries, read by the native side: condition holds the test to apply on
 * each of the four argument channels, args the values it is tested against (for example an
 * object id and a side, which gobject.setArgs puts on each object).
 */
public class gcondition {
	public final int[] condition = new int[4];
	public final int[] args = new int[4];

	public void setCondition(int cond0, int cond1, int cond2, int cond3){
		condition[0] = cond0;
		condition[1] = cond1;
		condition[2] = cond2;
		condition[3] = cond3;
	}

	public void setArgs(int arg0, int arg1, int arg2, int arg3){
		args[0] = arg0;
		args[1] = arg1;
		args[2] = arg2;
		args[3] = arg3;
	}
}
