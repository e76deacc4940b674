/*
 * Aiming model: FLAT takes the lower launch root, MORTAR the higher.
 */
package com.talbevan.aiming;

public enum TrajectoryType {
	FLAT, MORTAR
}
