/*
 * Runs at most one task at a time from its list. Each update either picks the first UNDONE task
 * that is runnable and activates it, or advances the current task: it starts the task once it has
 * been active longer than its duration, refreshes its time while started, and releases it when
 * finished or no longer runnable. completeTask finishes tasks by id and saves the ids of completed
 * tasks through PreferencesHelper. The constructor also adds a hidden two-frame hand hint to the
 * activity's HUD.
 */
package com.talbevan.piratesfight.client.task;

import android.os.SystemClock;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.gui.HandHint;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TaskManager {
    private final String EXECUTED_TASKS_LIST_PREFERENCE_ID = "TaskManager.executedTasks";
    private List tasks;
    private List executedTasks;

    private Task currentTask;

    private HandHint handHint;

    public TaskManager(Activity3D activity) {
        tasks = new ArrayList();
        // Ids saved by earlier completeTask calls; an absent preference gives an empty list.
        executedTasks = PreferencesHelper.getIntList(EXECUTED_TASKS_LIST_PREFERENCE_ID);
        if (executedTasks == null) executedTasks = new ArrayList();

        handHint = new HandHint(10, 0.0F, 0.0F);
        handHint.setTextures(new String[]{"battle/hand_1.png", "battle/hand_2.png"});
        handHint.setDuration(1000L);
        handHint.setVisible(false);
        activity.hud.addChild(handHint);
    }

    public void sortTasks() {
        // Sorts ascending by id, so update's first match is the lowest-id eligible task.
        Collections.sort(tasks, new TaskOrderComparator(this));
    }

    public synchronized void update(long time) {
        // Selection and activation happen in one call; the duration check starts on later calls.
        if (currentTask == null) {
            // Activate the first pending task that is allowed to run
            for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
                Task task = (Task) iterator.next();

                if (task.getState() == TaskState.UNDONE && task.isRunnable()) {
                    currentTask = task;
                    currentTask.activate(time);
                    break;
                }
            }
        } else {
            if (!currentTask.isRunnable()) {
                // The dropped task keeps its current state, so a task dropped while ACTIVATED or
                // STATED is never picked again, because selection requires UNDONE.
                currentTask = null;
            }
            else if (currentTask.getState() == TaskState.STATED) {
                currentTask.updateTime(time);
            }
            else if (currentTask.getState() == TaskState.ACTIVATED) {
                // The wait is strictly longer than the duration: activated at 1000 with duration
                // 500, the task is still waiting at 1500 and starts at 1501.
                if (time - currentTask.getStartTime() > currentTask.getDuration()) {
                    currentTask.startTask(time);
                }
            }
            else if (currentTask.getState() == TaskState.FINISHED) {
                // Releasing the task lets the next update pick the next UNDONE task.
                currentTask = null;
            }
        }
    }

    public void completeTask(int id) {
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
            Task task = (Task) iterator.next();

            if (task.getId() == id) {
                // UNDONE, ACTIVATED and STATED all fall through to finish, with the time taken
                // from SystemClock.elapsedRealtime(); a task that is already FINISHED keeps its
                // original finish time.
                switch (task.getState()) {
                    case UNDONE:
                    case ACTIVATED:
                    case STATED:
                        task.finish(SystemClock.elapsedRealtime());
                    default:
                        break;
                }

                // Persist the completed task ids
                if (!executedTasks.contains(id)) {
                    // The list is saved only when a new id is added, and only for ids that match a
                    // task in the list.
                    executedTasks.add(id);
                    PreferencesHelper.putIntList(EXECUTED_TASKS_LIST_PREFERENCE_ID, executedTasks);
                }
            }
        }
    }
}
