/*
 * Orders tasks ascending by id by subtracting one id from the other; ids 3 and 7 give -4, so task
 * 3 sorts first.
 */
package com.talbevan.piratesfight.client.task;

import java.util.Comparator;

class TaskOrderComparator implements Comparator {

  final TaskManager manager;

  TaskOrderComparator(TaskManager taskmanager) {
    super();
    manager = taskmanager;
  }

   public int compare(Object obj,Object obj1) {
        return compareIds((Task)obj,(Task)obj1);
    }

  public int compareIds(Task task, Task task1)
    {
        return task.getId() - task1.getId();
    }
}
