/*
 * Base class for a task that TaskManager steps through TaskState values. Every transition sets the
 * state and overwrites startTime with the given time, so startTime holds the time of the latest
 * transition or updateTime call. The state is null until a caller or subclass sets it, and
 * TaskManager only picks up tasks in UNDONE.
 */
package com.talbevan.piratesfight.client.task;

public abstract class Task {
    protected int id;
    protected long duration;
    protected long startTime;

    protected TaskState state;

    public void activate(long time) {
        state = TaskState.ACTIVATED;
        startTime = time;
    }

    public void startTask(long time) {
        state = TaskState.STATED;
        startTime = time;
    }

    public void updateTime(long time) {
        startTime = time;
    }

    public void finish(long time) {
        state = TaskState.FINISHED;
        startTime = time;
    }

    public TaskState getState() {
        return state;
    }

    /**
     * Always true here; subclasses can override it to hold a task back or to make TaskManager drop
     * it.
     */
    public boolean isRunnable() {
        return true;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getId() {
        return id;
    }
}
