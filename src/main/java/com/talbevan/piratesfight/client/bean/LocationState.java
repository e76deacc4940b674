package com.talbevan.piratesfight.client.bean;

/**
 * How a battle location stands for the player; the result panel tells a win (first or repeated) from the rest.
 */
public enum LocationState {

    ACTIVE, WIN, WIN_REPEAT, LOSE
}
