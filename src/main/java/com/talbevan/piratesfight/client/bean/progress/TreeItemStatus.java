package com.talbevan.piratesfight.client.bean.progress;

/**
 * A tree item is open (bought or usable), closed, or can be opened now with experience.
 */
public enum TreeItemStatus {
    OPEN, CLOSE, AVAILABLE_FOR_OPEN
}
