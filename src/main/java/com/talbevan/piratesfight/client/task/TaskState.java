/*
 * Lifecycle states of a Task, from waiting (UNDONE) through FINISHED.
 */
package com.talbevan.piratesfight.client.task;

public enum TaskState {
    UNDONE,
    ACTIVATED,
    STATED,
    FINISHED;
}
