package com.talbevan.piratesfight.client.bean.progress;

/**
 * The status of a ProgressActionResponse: OK and the tree errors for GET_TREE and OPEN_ITEM, the
 * TRANS_ values for SEND_SHIP_EXP.
 */
public enum ProgressActionStatus {
    OK, ERROR, UNDEFINED_ACTION, TREE_NOT_EXIST, NOT_AVAILABLE_FOR_OPEN, NOT_EXPERIENCE_FOR_OPEN,
    TRANS_OK, TRANS_NO_EXP, TRANS_NO_MONEY, TRANS_ERROR
}
