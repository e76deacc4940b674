package com.talbevan.piratesfight.client.bean.progress;

/**
 * What a ProgressActionRequest asks for.
 */
public enum ProgressAction {
    GET_TREE, GET_SHIPS, OPEN_ITEM, SEND_SHIP_EXP
}
